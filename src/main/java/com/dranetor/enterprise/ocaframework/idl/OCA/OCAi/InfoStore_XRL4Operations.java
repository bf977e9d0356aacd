/*
 * Adds sealed counterparts of commitEx4, queryEx3 and batchQuery that carry info_wire_ob_xrl4,
 * whose props are bytes instead of packed text.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;

/** The Ex4 operations on the confidential channel: the same calls with sealed wire objects. */
public interface InfoStore_XRL4Operations extends InfoStoreEx4Operations
{
    /**
     * Follows commitEx4 in its arguments and results, including the commitArg bit layout and the
     * returned batch id.
     */
    int commitEx_XRL4(int version, int commitArg, info_wire_ob_xrl4[] objs, InfoWireObjects_XRL4Holder out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse;

    int query_XRL4(int version, int flags, String query, InfoWireObjects_XRL4Holder out, InfoObjectWireIterator_XRL4Holder itr) throws oca_abuse;

    void batchQuery_XRL4(int version, String[] queries, InfoWireObjectsBatch_XRL4Holder out, InfoObjectWireIteratorBatch_XRL4Holder itrs) throws oca_abuse;
}
