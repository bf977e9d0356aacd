/*
 * Forwards the XRL4 InfoStore operations to an IProxyHandler. The inherited Ex4 proxy serves the
 * older operations over the same handler and context. Each operation boxes its arguments into an
 * Object array in parameter order and hands them, with its cached Method and getContext(), to the
 * handler. Out values come back through the holder arguments. oca_abuse and unchecked exceptions
 * reach the caller unchanged.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.IProxyHandler;
import com.dranetor.enterprise.ocaframework.ProxyHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorBatch_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIterator_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStore_XRL4Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectsBatch_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob_xrl4;
import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Proxy class of the InfoStore service on the confidential channel: the Ex4 operations as the
 * Ex4 proxy forwards them, plus the XRL4 ones, all through {@link IProxyHandler}.
 */
class _InfoStore_XRL4Proxy extends _InfoStoreEx4Proxy implements
        InfoStore_XRL4Operations, com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStore_XRL4, IDLEntity {

    /**
     * Resolved once when the class initializes, from the operation name and parameter types. A
     * change to an operation's signature must be mirrored in its Class array here and in the two
     * lookups below.
     */
    private static final Method COMMIT_EX_XRL4 = ProxyHelper.method(InfoStore_XRL4Operations.class, "commitEx_XRL4",
            new Class[] { int.class, int.class, info_wire_ob_xrl4[].class, InfoWireObjects_XRL4Holder.class, SeqAnyHolder.class, SeqAnyHolder.class });

    private static final Method QUERY_XRL4 = ProxyHelper.method(InfoStore_XRL4Operations.class, "query_XRL4",
            new Class[] { int.class, int.class, String.class, InfoWireObjects_XRL4Holder.class, InfoObjectWireIterator_XRL4Holder.class });

    private static final Method BATCH_QUERY_XRL4 = ProxyHelper.method(InfoStore_XRL4Operations.class, "batchQuery_XRL4",
            new Class[] { int.class, String[].class, InfoWireObjectsBatch_XRL4Holder.class, InfoObjectWireIteratorBatch_XRL4Holder.class });

    /**
     * The handler the XRL4 operations go through; the same one is also passed to the superclass.
     */
    private IProxyHandler m_handler;

    _InfoStore_XRL4Proxy(IProxyHandler handler) {
        super(handler);
        m_handler = handler;
    }

    /**
     * The context map goes to the superclass, and each call below passes it to the handler through
     * getContext().
     */
    _InfoStore_XRL4Proxy(IProxyHandler handler, Map context) {
        super(handler, context);
        m_handler = handler;
    }

    @Override
    public int commitEx_XRL4(int version, int commitArg, info_wire_ob_xrl4[] objs, InfoWireObjects_XRL4Holder out,
            SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse {
        // The order must match COMMIT_EX_XRL4's parameter types. The ints are boxed, while the
        // array and the three holders go in as they are so the handler can fill the holders for
        // the caller.
        Object[] args = { Integer.valueOf(version), Integer.valueOf(commitArg), objs, out, errors, warnings };
        try {
            // The handler returns the operation's int result as an Object, so it is cast to
            // Integer and unboxed here.
            return ((Integer) m_handler.invoke(COMMIT_EX_XRL4, args, getContext())).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    @Override
    public int query_XRL4(int version, int flags, String query, InfoWireObjects_XRL4Holder out,
            InfoObjectWireIterator_XRL4Holder itr) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(flags), query, out, itr };
        try {
            return ((Integer) m_handler.invoke(QUERY_XRL4, args, getContext())).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    @Override
    public void batchQuery_XRL4(int version, String[] queries, InfoWireObjectsBatch_XRL4Holder out,
            InfoObjectWireIteratorBatch_XRL4Holder itrs) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), queries, out, itrs };
        try {
            // The operation is void, so the handler's result is ignored and the results reach the
            // caller through the out and itrs holders.
            m_handler.invoke(BATCH_QUERY_XRL4, args, getContext());
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }
}
