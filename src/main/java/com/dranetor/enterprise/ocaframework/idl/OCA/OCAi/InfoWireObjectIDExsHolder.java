package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of object ids and CUIDs. */
public final class InfoWireObjectIDExsHolder
{
    public ObjectID_Ex[] value;

    public InfoWireObjectIDExsHolder()
    {
    }

    public InfoWireObjectIDExsHolder(ObjectID_Ex[] initial)
    {
        value = initial;
    }
}
