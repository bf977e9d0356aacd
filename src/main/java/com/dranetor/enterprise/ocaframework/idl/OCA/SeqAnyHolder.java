package com.dranetor.enterprise.ocaframework.idl.OCA;

import com.dranetor.thirdparty.org.omg.CORBA.Any;

/** Holder of an out sequence of Any. */
public final class SeqAnyHolder {

    public Any[] value;

    public SeqAnyHolder() {
    }

    public SeqAnyHolder(Any[] initial) {
        value = initial;
    }
}
