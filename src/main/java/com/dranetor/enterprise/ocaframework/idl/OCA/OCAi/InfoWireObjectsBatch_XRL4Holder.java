package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of sealed wire object sequences, one per query. */
public final class InfoWireObjectsBatch_XRL4Holder
{
    public info_wire_ob_xrl4[][] value;

    public InfoWireObjectsBatch_XRL4Holder()
    {
    }

    public InfoWireObjectsBatch_XRL4Holder(info_wire_ob_xrl4[][] initial)
    {
        value = initial;
    }
}
