package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out wire iterator (null when the first batch held everything). */
public final class InfoObjectWireIteratorEx3Holder
{
    public InfoObjectWireIteratorEx3 value;

    public InfoObjectWireIteratorEx3Holder()
    {
    }

    public InfoObjectWireIteratorEx3Holder(InfoObjectWireIteratorEx3 initial)
    {
        value = initial;
    }
}
