/*
 * Implements the InfoStoreEx4 CORBA interface by forwarding every call to an IProxyHandler. Each
 * method packs its arguments into an Object array, boxing ints. It passes that array to invoke
 * together with a Method resolved once at class load and the current context map, then unboxes or
 * casts the result. The CORBA Object methods declare no checked exception, so every failure leaves
 * them unchecked; the service operations let oca_abuse through as declared. The only state is the
 * handler and the context map, which setContext can swap for later calls.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.enterprise.ocaframework.IProxyHandler;
import com.dranetor.enterprise.ocaframework.ProxyHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx3Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectIDExsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectsBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ServerGroupsRefsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.UIDsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder;
import com.dranetor.thirdparty.org.omg.CORBA.Context;
import com.dranetor.thirdparty.org.omg.CORBA.ContextList;
import com.dranetor.thirdparty.org.omg.CORBA.DomainManager;
import com.dranetor.thirdparty.org.omg.CORBA.ExceptionList;
import com.dranetor.thirdparty.org.omg.CORBA.NVList;
import com.dranetor.thirdparty.org.omg.CORBA.NamedValue;
import com.dranetor.thirdparty.org.omg.CORBA.Policy;
import com.dranetor.thirdparty.org.omg.CORBA.Request;
import com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType;
import com.dranetor.thirdparty.org.omg.CORBA.StringHolder;
import com.dranetor.thirdparty.org.omg.CORBA.portable.IDLEntity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Proxy class that delegates all method calls of the InfoStore service to {@link IProxyHandler}.
 */
class _InfoStoreEx4Proxy implements
        InfoStoreEx4Operations, com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4, IDLEntity {

    /**
     * The Methods of the CORBA Object operations are resolved once, when the class loads. Each
     * invoke names its operation by one of them, and the args array must line up with that
     * Method's parameter list.
     */
    private static final Method _CREATE_REQUEST = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_create_request",
            new Class[] { Context.class, String.class, NVList.class, NamedValue.class });

    /**
     * The second _create_request overload needs a Method of its own, because the name alone does
     * not tell the two apart.
     */
    private static final Method _CREATE_REQUEST_WITH_LISTS = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_create_request",
            new Class[] { Context.class, String.class, NVList.class, NamedValue.class, ExceptionList.class, ContextList.class });

    /**
     * Operations without parameters are looked up with null as their parameter types, and their
     * calls pass null in place of an args array.
     */
    private static final Method _DUPLICATE = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_duplicate", null);

    private static final Method _GET_DOMAIN_MANAGERS = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_domain_managers", null);

    private static final Method _GET_INTERFACE_DEF = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_interface_def", null);

    private static final Method _GET_POLICY = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_policy",
            new Class[] { int.class });

    /**
     * Declared with int.class, while the call passes a boxed Integer.
     */
    private static final Method _HASH = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_hash",
            new Class[] { int.class });

    private static final Method _IS_A = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_is_a",
            new Class[] { String.class });

    private static final Method _IS_EQUIVALENT = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_is_equivalent",
            new Class[] { com.dranetor.thirdparty.org.omg.CORBA.Object.class });

    private static final Method _NON_EXISTENT = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_non_existent", null);

    private static final Method _RELEASE = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_release", null);

    private static final Method _REQUEST = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_request",
            new Class[] { String.class });

    private static final Method _SET_POLICY_OVERRIDE = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_set_policy_override",
            new Class[] { Policy[].class, SetOverrideType.class });

    /**
     * One Method per operation, looked up on the interface that declares it; the parameter types
     * match the args arrays built below, with int.class where the value is boxed.
     */
    private static final Method QUERY_EX3 = ProxyHelper.method(InfoStoreEx3Operations.class, "queryEx3",
            new Class[] { int.class, int.class, String.class, InfoWireObjects3Holder.class, InfoObjectWireIteratorEx3Holder.class });

    private static final Method PREPARE_COMMIT_EX3 = ProxyHelper.method(InfoStoreEx3Operations.class, "prepare_commitEx3",
            new Class[] { int.class, int.class, InfoWireObjectIDExsHolder.class });

    private static final Method GET_UIDS_EX3 = ProxyHelper.method(InfoStoreEx3Operations.class, "getUIDsEx3",
            new Class[] { int.class, int.class, UIDsHolder.class });

    private static final Method BATCH_QUERY = ProxyHelper.method(InfoStoreEx3Operations.class, "batchQuery",
            new Class[] { int.class, String[].class, InfoWireObjectsBatch3Holder.class, InfoObjectWireIteratorBatch3Holder.class });

    private static final Method COMMIT_EX4 = ProxyHelper.method(InfoStoreEx4Operations.class, "commitEx4",
            new Class[] { int.class, int.class, info_wire_ob3[].class, InfoWireObjects3Holder.class, SeqAnyHolder.class, SeqAnyHolder.class });

    private static final Method GET_SERVER_GROUPS = ProxyHelper.method(InfoStoreEx4Operations.class, "getServerGroups",
            new Class[] { int.class, int.class, int.class, String.class, String.class, String.class, ServerGroupsRefsHolder.class, BooleanHolder.class });

    private static final Method GET_CLASSIFICATION_LABELS = ProxyHelper.method(InfoStoreEx4Operations.class, "getClassificationLabels",
            new Class[] { StringHolder.class });

    private static final Method TEST_CLASSIFICATION_CONNECTION = ProxyHelper.method(InfoStoreEx4Operations.class, "testClassificationConnection",
            new Class[] { BooleanHolder.class });

    /**
     * The four int.class entries match the four boxed Integers that checkRight below builds, in
     * the same order.
     */
    private static final Method CHECK_RIGHT = ProxyHelper.method(InfoStoreEx4Operations.class, "checkRight",
            new Class[] { int.class, int.class, int.class, int.class });

    /** Every operation forwards through this handler. */
    private IProxyHandler m_handler;

    /** Passed unchanged to every invoke. */
    private Map m_context;

    /**
     * Without a context map, every call passes IProxyHandler.NO_CONTEXT.
     */
    _InfoStoreEx4Proxy(IProxyHandler handler) {
        m_handler = handler;
        m_context = IProxyHandler.NO_CONTEXT;
    }

    /**
     * The map is kept as given, not copied, so changes the caller makes to it later reach every
     * call.
     */
    _InfoStoreEx4Proxy(IProxyHandler handler, Map context) {
        m_handler = handler;
        m_context = context;
    }

    public Map getContext() {
        return m_context;
    }

    /**
     * Replaces the map passed by every later invoke; calls already under way keep the one they
     * read.
     */
    public void setContext(Map context) {
        m_context = context;
    }

    /**
     * None of the CORBA Object methods declares a checked exception, so whatever invoke throws
     * must leave as a RuntimeException. The result is cast to the operation's return type, so the
     * handler must return an object of that type.
     */
    public Request _create_request(Context ctx, String operation, NVList arg_list,
            NamedValue result) {
        Object[] args = { ctx, operation, arg_list, result };
        try {
            return (Request) m_handler.invoke(_CREATE_REQUEST, args, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public Request _create_request(Context ctx, String operation, NVList arg_list,
            NamedValue result, ExceptionList exclist, ContextList ctxlist) {
        Object[] args = { ctx, operation, arg_list, result, exclist, ctxlist };
        try {
            return (Request) m_handler.invoke(_CREATE_REQUEST_WITH_LISTS, args, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * Returns whatever object the handler gives back, not this proxy.
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object _duplicate() {
        try {
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) m_handler.invoke(_DUPLICATE, null, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public DomainManager[] _get_domain_managers() {
        try {
            return (DomainManager[]) m_handler.invoke(_GET_DOMAIN_MANAGERS, null, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object _get_interface_def() {
        try {
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) m_handler.invoke(_GET_INTERFACE_DEF, null, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public Policy _get_policy(int policy_type) {
        Object[] args = { Integer.valueOf(policy_type) };
        try {
            return (Policy) m_handler.invoke(_GET_POLICY, args, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * The handler's result must be an Integer; a null result fails with NullPointerException on
     * intValue.
     */
    public int _hash(int maximum) {
        Object[] args = { Integer.valueOf(maximum) };
        try {
            return ((Integer) m_handler.invoke(_HASH, args, m_context)).intValue();
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * Boolean results are unboxed in the same way, so the handler must return a Boolean here.
     */
    public boolean _is_a(String repository_id) {
        Object[] args = { repository_id };
        try {
            return ((Boolean) m_handler.invoke(_IS_A, args, m_context)).booleanValue();
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public boolean _is_equivalent(com.dranetor.thirdparty.org.omg.CORBA.Object other_object) {
        Object[] args = { other_object };
        try {
            return ((Boolean) m_handler.invoke(_IS_EQUIVALENT, args, m_context)).booleanValue();
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public boolean _non_existent() {
        try {
            return ((Boolean) m_handler.invoke(_NON_EXISTENT, null, m_context)).booleanValue();
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * _release is forwarded like every other call, and whatever the handler returns is dropped.
     */
    public void _release() {
        try {
            m_handler.invoke(_RELEASE, null, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public Request _request(String operation) {
        Object[] args = { operation };
        try {
            return (Request) m_handler.invoke(_REQUEST, args, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    public com.dranetor.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy policies[],
            SetOverrideType set_add) {
        // The policies array sits in args as a single element, next to the override type.
        Object[] args = { policies, set_add };
        try {
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) m_handler.invoke(_SET_POLICY_OVERRIDE, args, m_context);
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * The two holders go into args as the same objects, so results the handler stores in them
     * reach the caller. The method's own result comes from the handler's Integer.
     */
    @Override
    public int queryEx3(int version, int flags, String query, InfoWireObjects3Holder out,
            InfoObjectWireIteratorEx3Holder itr) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(flags), query, out, itr };
        // oca_abuse is caught before Exception, so it leaves unchanged as the declared exception
        // instead of reaching the cast.
        try {
            return ((Integer) m_handler.invoke(QUERY_EX3, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * A void operation: the handler's return value is ignored, and the ids holder carries any
     * output.
     */
    @Override
    public void prepare_commitEx3(int version, int numIDs, InfoWireObjectIDExsHolder ids) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(numIDs), ids };
        try {
            m_handler.invoke(PREPARE_COMMIT_EX3, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * num is boxed like version; the uids holder receives what the handler fills in.
     */
    @Override
    public void getUIDsEx3(int version, int num, UIDsHolder uids) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(num), uids };
        try {
            m_handler.invoke(GET_UIDS_EX3, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * out and itrs are holders for the batch's objects and iterators, passed as the same objects
     * the caller gave.
     */
    @Override
    public void batchQuery(int version, String[] queries, InfoWireObjectsBatch3Holder out,
            InfoObjectWireIteratorBatch3Holder itrs) throws oca_abuse {
        // The queries array travels as one element.
        Object[] args = { Integer.valueOf(version), queries, out, itrs };
        try {
            m_handler.invoke(BATCH_QUERY, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * objs sits in args as one element, and out, errors and warnings are three holders the handler
     * can fill. The int result comes from the handler's Integer.
     */
    @Override
    public int commitEx4(int version, int commitArg, info_wire_ob3[] objs, InfoWireObjects3Holder out,
            SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(commitArg), objs, out, errors, warnings };
        try {
            return ((Integer) m_handler.invoke(COMMIT_EX4, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * Eight arguments are passed in the order of GET_SERVER_GROUPS's parameter types. The three
     * strings go as they are, null included, and the last two are holders.
     */
    @Override
    public int getServerGroups(int version, int objId, int userId, String machine, String choice,
            String propBagName, ServerGroupsRefsHolder groups, BooleanHolder commonPool) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(objId), Integer.valueOf(userId), machine, choice,
                propBagName, groups, commonPool };
        try {
            return ((Integer) m_handler.invoke(GET_SERVER_GROUPS, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * The only argument is the holder; the int result comes from the handler's Integer.
     */
    @Override
    public int getClassificationLabels(StringHolder bag) throws oca_abuse {
        Object[] args = { bag };
        try {
            return ((Integer) m_handler.invoke(GET_CLASSIFICATION_LABELS, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * status is a holder the handler can set; the method's own result is a separate int.
     */
    @Override
    public int testClassificationConnection(BooleanHolder status) throws oca_abuse {
        Object[] args = { status };
        try {
            return ((Integer) m_handler.invoke(TEST_CLASSIFICATION_CONNECTION, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }

    /**
     * All four ints are boxed in the order of CHECK_RIGHT's parameter types. InfoStoreRightsAdmin
     * calls this with 1400 as the version, and the server's int comes back unchanged.
     */
    @Override
    public int checkRight(int version, int rightID, int userID, int objID) throws oca_abuse {
        Object[] args = { Integer.valueOf(version), Integer.valueOf(rightID), Integer.valueOf(userID), Integer.valueOf(objID) };
        try {
            return ((Integer) m_handler.invoke(CHECK_RIGHT, args, m_context)).intValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            throw (RuntimeException) ex;
        }
    }
}
