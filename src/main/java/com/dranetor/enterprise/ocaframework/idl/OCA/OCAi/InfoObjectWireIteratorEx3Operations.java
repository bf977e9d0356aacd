package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;

/** The rest of a query's result, batch by batch. */
public interface InfoObjectWireIteratorEx3Operations
{
    /** Puts the next batch into out and whether more follow into more; returns the batch size. */
    int getNextBatchEx3(int version, InfoWireObjects3Holder out, BooleanHolder more) throws oca_abuse;

    /** Releases the iterator on the server. */
    void free();
}
