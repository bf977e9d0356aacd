package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL struct: the id and the CUID of an info object. */
public final class ObjectID_Ex implements IDLEntity
{
    private static final long serialVersionUID = 1L;

    public int uid;
    public String cuid;

    public ObjectID_Ex()
    {
    }

    public ObjectID_Ex(int uid, String cuid)
    {
        this.uid = uid;
        this.cuid = cuid;
    }
}
