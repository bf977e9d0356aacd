/*
 * Carries an out parameter: the callee stores a sealed wire iterator in value, and the caller
 * reads it after the call.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

/** Holder of an out sealed wire iterator. */
public final class InfoObjectWireIterator_XRL4Holder
{
    public InfoObjectWireIterator_XRL4 value;

    public InfoObjectWireIterator_XRL4Holder()
    {
    }

    public InfoObjectWireIterator_XRL4Holder(InfoObjectWireIterator_XRL4 initial)
    {
        value = initial;
    }
}
