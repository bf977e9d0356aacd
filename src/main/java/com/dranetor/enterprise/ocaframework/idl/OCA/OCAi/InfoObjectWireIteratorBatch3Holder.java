package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of wire iterators, one per query. */
public final class InfoObjectWireIteratorBatch3Holder
{
    public InfoObjectWireIteratorEx3[] value;

    public InfoObjectWireIteratorBatch3Holder()
    {
    }

    public InfoObjectWireIteratorBatch3Holder(InfoObjectWireIteratorEx3[] initial)
    {
        value = initial;
    }
}
