package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/**
 * IDL struct: an info object on the wire. The properties travel as one packed bag (see
 * WireOb3Unpacker); the object flags say what the commit does with the object (new, deleted, ...)
 * and operation is the commit operation (0 commit, 1 schedule, 2 send, 3 import, 4 deliver to
 * inbox, 5 schedule on the object itself).
 */
public final class info_wire_ob3 implements IDLEntity
{
    private static final long serialVersionUID = 1L;

    public int uid;
    public int flags;
    public int operation;
    public String props;

    public info_wire_ob3()
    {
    }

    public info_wire_ob3(int uid, int flags, int operation, String props)
    {
        this.uid = uid;
        this.flags = flags;
        this.operation = operation;
        this.props = props;
    }
}
