package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

/**
 * The InfoStore service's query and id operations. Every operation takes the caller's interface
 * version first.
 */
public interface InfoStoreEx3Operations
{
    /**
     * Runs the query. out gets the first batch of objects; itr gets an iterator over the rest, or
     * null when the first batch holds all. Returns the number of objects in out.
     */
    int queryEx3(int version, int flags, String query, InfoWireObjects3Holder out, InfoObjectWireIteratorEx3Holder itr) throws oca_abuse;

    /** Hands out numIDs fresh object ids, each with a fresh CUID. */
    void prepare_commitEx3(int version, int numIDs, InfoWireObjectIDExsHolder ids) throws oca_abuse;

    /** Hands out num fresh CUIDs. */
    void getUIDsEx3(int version, int num, UIDsHolder uids) throws oca_abuse;

    /** Runs each query as queryEx3 does; both out arrays have one entry per query. */
    void batchQuery(int version, String[] queries, InfoWireObjectsBatch3Holder out, InfoObjectWireIteratorBatch3Holder itrs) throws oca_abuse;
}
