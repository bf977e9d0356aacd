package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of server group choices. */
public final class ServerGroupsRefsHolder
{
    public ServerGroup_Ref[] value;

    public ServerGroupsRefsHolder()
    {
    }

    public ServerGroupsRefsHolder(ServerGroup_Ref[] initial)
    {
        value = initial;
    }
}
