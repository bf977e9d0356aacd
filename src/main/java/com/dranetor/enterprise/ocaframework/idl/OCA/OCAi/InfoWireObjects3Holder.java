package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sequence of wire objects. */
public final class InfoWireObjects3Holder
{
    public info_wire_ob3[] value;

    public InfoWireObjects3Holder()
    {
    }

    public InfoWireObjects3Holder(info_wire_ob3[] initial)
    {
        value = initial;
    }
}
