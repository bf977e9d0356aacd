package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

/** IDL struct: a server group choice, the id of a server group and how it is to be used. */
public final class ServerGroup_Ref implements IDLEntity
{
    private static final long serialVersionUID = 1L;

    public int machine;
    public int machineChoice;

    public ServerGroup_Ref()
    {
    }

    public ServerGroup_Ref(int machine, int machineChoice)
    {
        this.machine = machine;
        this.machineChoice = machineChoice;
    }
}
