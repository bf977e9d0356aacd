package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;

/** The rest of a query's result on the confidential channel. */
public interface InfoObjectWireIterator_XRL4Operations extends InfoObjectWireIteratorEx3Operations
{
    int getNextBatch_XRL4(int version, InfoWireObjects_XRL4Holder out, BooleanHolder more) throws oca_abuse;
}
