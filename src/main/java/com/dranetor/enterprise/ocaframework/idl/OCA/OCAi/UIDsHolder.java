package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of CUIDs. */
public final class UIDsHolder
{
    public String[] value;

    public UIDsHolder()
    {
    }

    public UIDsHolder(String[] initial)
    {
        value = initial;
    }
}
