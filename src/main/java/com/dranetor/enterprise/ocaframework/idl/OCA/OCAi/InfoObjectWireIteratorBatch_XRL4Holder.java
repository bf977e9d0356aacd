package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of sealed wire iterators, one per query. */
public final class InfoObjectWireIteratorBatch_XRL4Holder
{
    public InfoObjectWireIterator_XRL4[] value;

    public InfoObjectWireIteratorBatch_XRL4Holder()
    {
    }

    public InfoObjectWireIteratorBatch_XRL4Holder(InfoObjectWireIterator_XRL4[] initial)
    {
        value = initial;
    }
}
