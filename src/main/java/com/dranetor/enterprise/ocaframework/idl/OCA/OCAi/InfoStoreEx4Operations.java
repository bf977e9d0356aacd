package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;
import com.dranetor.thirdparty.org.omg.CORBA.StringHolder;

/** The InfoStore service's commit, server-group, classification and rights-check operations, added to the Ex3 ones. */
public interface InfoStoreEx4Operations extends InfoStoreEx3Operations
{
    /**
     * Commits the objects. commitArg = batchState | atomic << 2 | leniency << 3 | batchID << 25,
     * with batchState 0 no batch, 1 final chunk, 2 cancel, 3 chunk in progress. out gets the
     * committed objects in the order sent; errors and warnings get one oca_abuse per problem.
     * Returns the batch id for the next chunk.
     */
    int commitEx4(int version, int commitArg, info_wire_ob3[] objs, InfoWireObjects3Holder out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse;

    /** The server groups for running the object for the user; returns 1 when there are any. */
    int getServerGroups(int version, int objId, int userId, String machine, String choice, String propBagName, ServerGroupsRefsHolder groups, BooleanHolder commonPool) throws oca_abuse;

    /** Puts the packed bag of classification labels into bag; returns 0 on success. */
    int getClassificationLabels(StringHolder bag) throws oca_abuse;

    /** Puts whether the classification service answers into status; returns 0 on success. */
    int testClassificationConnection(BooleanHolder status) throws oca_abuse;

    /** Whether the user holds the right on the object: 2 when granted. */
    int checkRight(int version, int rightID, int userID, int objID) throws oca_abuse;
}
