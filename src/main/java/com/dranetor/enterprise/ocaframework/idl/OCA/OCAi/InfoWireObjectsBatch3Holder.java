package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of wire object sequences, one per query. */
public final class InfoWireObjectsBatch3Holder
{
    public info_wire_ob3[][] value;

    public InfoWireObjectsBatch3Holder()
    {
    }

    public InfoWireObjectsBatch3Holder(info_wire_ob3[][] initial)
    {
        value = initial;
    }
}
