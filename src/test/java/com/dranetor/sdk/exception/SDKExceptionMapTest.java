/*
 * Checks how SDKException.map turns server errors and framework errors into SDK exceptions by
 * error code, and how SDKExceptionsCollector raises what it has gathered when it is closed.
 */
package com.dranetor.sdk.exception;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreException;

import org.junit.jupiter.api.Test;

class SDKExceptionMapTest
{
    @Test
    void serverErrorsMapByCode()
    {
        assertInstanceOf(SDKException.InvalidQuery.class, SDKException.map(new oca_abuse(48043, "bad")));
        assertInstanceOf(SDKException.ObjectNotFound.class, SDKException.map(new oca_abuse(48044, "gone")));
        assertInstanceOf(SDKException.AccessViolation.class, SDKException.map(new oca_abuse(48045, "no")));
        assertInstanceOf(SDKException.ObjectAlreadyExists.class, SDKException.map(new oca_abuse(48167, "dup")));
        // A code with no mapping falls back to Unexpected.
        assertInstanceOf(SDKException.Unexpected.class, SDKException.map(new oca_abuse(1, "?")));
        // A CommunicationError without a cause maps to ServerConnectionRefused.
        assertInstanceOf(SDKException.ServerConnectionRefused.class,
            SDKException.map(new OCAFrameworkException.CommunicationError("cms", null)));
        // With a server error as its cause, the cause's code wins over the communication failure.
        assertInstanceOf(SDKException.InvalidQuery.class,
            SDKException.map(new OCAFrameworkException.CommunicationError("cms", new oca_abuse(48043, "bad"))));
    }

    @Test
    void collectorRaisesALoneExceptionAsItIsAndSeveralAsABatch()
    {
        SDKExceptionsCollector collector = new SDKExceptionsCollector();
        // getBatchErrorIDs is expected to hold the error code 48167, not the 7 passed in the
        // array.
        InfoStoreException dup = InfoStoreException.map(new oca_abuse(48167, "dup", new int[] { 7 }));
        collector.collect(dup);
        // With only one collected exception, close rethrows that same instance instead of wrapping
        // it in a batch.
        assertSame(dup, assertThrows(InfoStoreException.class, collector::close));
        assertArrayEquals(new int[] { 48167 }, dup.getBatchErrorIDs());

        collector.collect(new SDKException.InvalidArg());
        // The collector still holds dup, so adding InvalidArg makes two, and close throws an
        // SDKBatchException that lists both.
        assertEquals(2, assertThrows(SDKBatchException.class, collector::close).getExceptions().size());
    }
}
