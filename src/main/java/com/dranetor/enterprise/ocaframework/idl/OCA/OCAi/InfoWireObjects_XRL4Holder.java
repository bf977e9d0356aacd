package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of sealed wire objects. */
public final class InfoWireObjects_XRL4Holder
{
    public info_wire_ob_xrl4[] value;

    public InfoWireObjects_XRL4Holder()
    {
    }

    public InfoWireObjects_XRL4Holder(info_wire_ob_xrl4[] initial)
    {
        value = initial;
    }
}
