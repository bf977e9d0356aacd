package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/**
 * IDL struct: an info object on the confidential channel. It is an info_wire_ob3 whose packed
 * properties travel sealed with the session key (see WireObConversion).
 */
public final class info_wire_ob_xrl4 implements IDLEntity
{
    private static final long serialVersionUID = 1L;

    public int uid;
    public int flags;
    public int operation;
    public byte[] props;

    public info_wire_ob_xrl4()
    {
    }

    public info_wire_ob_xrl4(int uid, int flags, int operation, byte[] props)
    {
        this.uid = uid;
        this.flags = flags;
        this.operation = operation;
        this.props = props;
    }
}
