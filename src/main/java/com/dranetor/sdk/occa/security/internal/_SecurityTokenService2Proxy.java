package com.dranetor.sdk.occa.security.internal;

import com.dranetor.enterprise.ocaframework.IProxyHandler;
import com.dranetor.enterprise.ocaframework.ProxyHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.AuthServerInfo;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.OAuthRefreshTokenInfo;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.OAuthServerProperty;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.SecurityTokenService2Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.SecurityTokenServiceOperations;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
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
 * Proxy class that delegates all method calls to {@link IProxyHandler}.
 * Clients are supposed to overwrite {@link IProxyHandler} to implement custom
 * behaviour.
 */
class _SecurityTokenService2Proxy implements
        SecurityTokenService2Operations, com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.SecurityTokenService, IDLEntity {

    /**
     * Both _create_request overloads share one name, so only the parameter-type array tells them
     * apart. The handler receives whichever Method matches the overload that was called.
     */
    private static final Method _CREATE_REQUEST = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_create_request",
            new Class[] { com.dranetor.thirdparty.org.omg.CORBA.Context.class, String.class,
                    com.dranetor.thirdparty.org.omg.CORBA.NVList.class, com.dranetor.thirdparty.org.omg.CORBA.NamedValue.class });

    /**
     * Six-parameter overload. The type order must stay the same as the args array built in the
     * second _create_request.
     */
    private static final Method _CREATE_REQUEST_WITH_LISTS = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_create_request",
            new Class[] {
                    com.dranetor.thirdparty.org.omg.CORBA.Context.class,
                    String.class,
                    com.dranetor.thirdparty.org.omg.CORBA.NVList.class,
                    com.dranetor.thirdparty.org.omg.CORBA.NamedValue.class,
                    com.dranetor.thirdparty.org.omg.CORBA.ExceptionList.class,
                    com.dranetor.thirdparty.org.omg.CORBA.ContextList.class });

    /**
     * Looked up with a null parameter-type list, as are _GET_DOMAIN_MANAGERS, _GET_INTERFACE_DEF,
     * _NON_EXISTENT and _RELEASE. Their proxy methods likewise pass null args.
     */
    private static final Method _DUPLICATE = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_duplicate", null);

    private static final Method _GET_DOMAIN_MANAGERS = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_domain_managers", null);

    private static final Method _GET_INTERFACE_DEF = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_interface_def", null);

    private static final Method _GET_POLICY = ProxyHelper.method(com.dranetor.thirdparty.org.omg.CORBA.Object.class, "_get_policy",
            new Class[] { int.class });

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
            new Class[] {
                    com.dranetor.thirdparty.org.omg.CORBA.Policy[].class,
                    com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType.class });

    /**
     * Each constant is the Method handed to the handler for one operation. Its parameter-type list
     * must match the args array built in the forwarding method in count, order and type, with
     * int.class wherever the value is boxed to Integer.
     */
    private static final Method GENERATE_OAUTH_REFRESH_TOKEN = ProxyHelper.method(SecurityTokenService2Operations.class, "generateOAuthRefreshToken",
            new Class[] { String.class, String.class, String.class });

    private static final Method GENERATE_OAUTH_REFRESH_TOKEN_TO_CMS = ProxyHelper.method(SecurityTokenService2Operations.class,
            "generateOAuthRefreshTokenToCMS", new Class[] {
                    com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.OAuthServerProperty[].class, String.class });

    private static final Method GET_AUTH_SERVER_INFO_LIST = ProxyHelper.method(SecurityTokenService2Operations.class, "getAuthServerInfoList",
            new Class[] { String.class, String.class });

    private static final Method GET_OAUTH_ACCESS_TOKEN = ProxyHelper.method(SecurityTokenService2Operations.class, "getOAuthAccessToken",
            new Class[] { String.class, String.class });

    private static final Method GET_OAUTH_AUTHORIZATION_URI = ProxyHelper.method(SecurityTokenService2Operations.class, "getOAuthAuthorizationURI",
            new Class[] { String.class, String.class, String.class });

    private static final Method GET_OAUTH_REFRESH_TOKEN_INFO = ProxyHelper.method(SecurityTokenService2Operations.class, "getOAuthRefreshTokenInfo",
            new Class[] { String.class, String.class });

    private static final Method GET_OAUTH_REFRESH_TOKEN_INFO_LIST = ProxyHelper.method(SecurityTokenService2Operations.class, "getOAuthRefreshTokenInfoList",
            new Class[] { String.class });

    /**
     * This lookup uses SecurityTokenServiceOperations rather than SecurityTokenService2Operations.
     * So do GET_SAMLSSORESPONSE, GET_SAMLSSORESPONSE_HTTP_BODY, GET_SAPASSERTION_TICKET,
     * GET_SAPASSERTION_TICKET_FOR_USER and GET_SHA1SIGNATURE. Keep each lookup on the interface
     * class used here.
     */
    private static final Method GET_SAMLSLOREQUEST_HTTP_BODY = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSAMLSLORequestHttpBody",
            new Class[] { String.class, String.class });

    private static final Method GET_SAMLSSORESPONSE = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSAMLSSOResponse",
            new Class[] { String.class, String.class });

    private static final Method GET_SAMLSSORESPONSE_BY_HOST_AND_PORT = ProxyHelper.method(SecurityTokenService2Operations.class, "getSAMLSSOResponseByHostAndPort",
            new Class[] { String.class, String.class, int.class });

    private static final Method GET_SAMLSSORESPONSE_BY_HOST_AND_TENANT = ProxyHelper.method(SecurityTokenService2Operations.class, "getSAMLSSOResponseByHostAndTenant",
            new Class[] { String.class, String.class, int.class, String.class });

    /**
     * The third type is the StringHolder class, not String. It has to match the holder object
     * placed in args by getSAMLSSOResponseHttpBody.
     */
    private static final Method GET_SAMLSSORESPONSE_HTTP_BODY = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSAMLSSOResponseHttpBody",
            new Class[] { String.class, String.class, StringHolder.class });

    private static final Method GET_SAPASSERTION_TICKET = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSAPAssertionTicket",
            new Class[] { String.class, String.class });

    private static final Method GET_SAPASSERTION_TICKET_EX = ProxyHelper.method(SecurityTokenService2Operations.class, "getSAPAssertionTicketEx",
            new Class[] { String.class, String.class, String.class });

    private static final Method GET_SAPASSERTION_TICKET_FOR_USER = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSAPAssertionTicketForUser",
            new Class[] { String.class, int.class, String.class });

    private static final Method GET_SAPASSERTION_TICKET_FOR_USER_EX = ProxyHelper.method(SecurityTokenService2Operations.class,
            "getSAPAssertionTicketForUserEx", new Class[] { String.class,
                    int.class, String.class, String.class });

    private static final Method GET_SHA1SIGNATURE = ProxyHelper.method(SecurityTokenServiceOperations.class, "getSHA1Signature",
            new Class[] { String.class, String.class });

    private static final Method GET_SNCCONFIGURATION = ProxyHelper.method(SecurityTokenService2Operations.class, "getSNCConfiguration",
            new Class[] { String.class, String.class });

    private static final Method IS_OAUTH_ENABLED = ProxyHelper.method(SecurityTokenService2Operations.class, "isOAuthEnabled",
            new Class[] { String.class, String.class });

    private static final Method REVOKE_OAUTH_REFRESH_TOKEN = ProxyHelper.method(SecurityTokenService2Operations.class, "revokeOAuthRefreshToken",
            new Class[] { String.class, String.class });

    /**
     * Nine parameters, with the int port in third place. TEST_SAMLSSOCONNECTION_BY_HOST_AND_TENANT
     * below takes one more String at the end.
     */
    private static final Method TEST_SAMLSSOCONNECTION_BY_HOST_AND_PORT = ProxyHelper.method(SecurityTokenService2Operations.class,
            "testSAMLSSOConnectionByHostAndPort", new Class[] { String.class,
                    String.class, int.class, String.class, String.class,
                    String.class, String.class, String.class, String.class });

    /**
     * Ten parameters. This list differs from the by-host-and-port lookup only by the trailing
     * String, so the two arrays must not be swapped.
     */
    private static final Method TEST_SAMLSSOCONNECTION_BY_HOST_AND_TENANT = ProxyHelper.method(SecurityTokenService2Operations.class,
            "testSAMLSSOConnectionByHostAndTenant", new Class[] { String.class,
                    String.class, int.class, String.class, String.class,
                    String.class, String.class, String.class, String.class,
                    String.class });

    /**
     * Every operation forwards through this handler. Besides it, the proxy holds only the context
     * map.
     */
    private IProxyHandler m_handler;

    /**
     * Passed unchanged to every invoke. It is read at each call, so setContext affects only calls
     * made afterwards.
     */
    private Map m_context;

    /**
     * The context starts as IProxyHandler.NO_CONTEXT and keeps that value until setContext is
     * called.
     */
    _SecurityTokenService2Proxy(IProxyHandler handler) {
        m_handler = handler;
        m_context = IProxyHandler.NO_CONTEXT;
    }

    /**
     * Stores the given map as is. A null map here is handed to the handler on every call.
     */
    _SecurityTokenService2Proxy(IProxyHandler handler, Map context) {
        m_handler = handler;
        m_context = context;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it are seen by later
     * invoke calls.
     */
    public Map getContext() {
        return m_context;
    }

    /**
     * Replaces the map used for all later calls. Nothing is merged with the previous map.
     */
    public void setContext(Map context) {
        m_context = context;
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Request
     * _create_request(com.dranetor.thirdparty.org.omg.CORBA.Context
     * ctx, String operation, com.dranetor.thirdparty.org.omg.CORBA.
     * NVList arg_list,com.dranetor.thirdparty.org.omg.CORBA.
     * NamedValue result);
     */
    public Request _create_request(Context ctx, String operation, NVList arg_list,
            NamedValue result) {
        // The order must match the types of _CREATE_REQUEST: context, operation name, argument
        // list, result.
        Object[] args = { ctx, operation, arg_list, result };
        try {
            Object ret = m_handler.invoke(_CREATE_REQUEST, args, m_context);
            // A null from the handler comes back as a null Request. Only a non-null value of
            // another type fails the cast.
            return (Request) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Request
     * _create_request(com.dranetor.thirdparty.org.omg.CORBA.Context
     * ctx, String operation, com.dranetor.thirdparty.org.omg.CORBA.
     * NVList arg_list,com.dranetor.thirdparty.org.omg.CORBA.
     * NamedValue result,com.dranetor.thirdparty.org.omg.CORBA.
     * ExceptionList exclist,com.dranetor.thirdparty.org.omg.CORBA.
     * ContextList ctxlist);
     */
    public Request _create_request(Context ctx, String operation, NVList arg_list,
            NamedValue result, ExceptionList exclist, ContextList ctxlist) {
        // The order must match _CREATE_REQUEST_WITH_LISTS, with the exception list before the
        // context list.
        Object[] args = { ctx, operation, arg_list, result, exclist, ctxlist };
        try {
            Object ret = m_handler.invoke(_CREATE_REQUEST_WITH_LISTS, args, m_context);
            return (Request) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Object _duplicate();
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object _duplicate() {
        try {
            // Operations without parameters pass null as args rather than an empty array, so the
            // handler must accept a null argument list.
            Object ret = m_handler.invoke(_DUPLICATE, null, m_context);
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.DomainManager[]
     * _get_domain_managers();
     */
    public DomainManager[] _get_domain_managers() {
        try {
            Object ret = m_handler.invoke(_GET_DOMAIN_MANAGERS, null, m_context);
            return (DomainManager[]) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Object _get_interface_def();
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object _get_interface_def() {
        try {
            Object ret = m_handler.invoke(_GET_INTERFACE_DEF, null, m_context);
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Policy _get_policy(int
     * policy_type);
     */
    public Policy _get_policy(int policy_type) {
        // The int is boxed to Integer because the handler takes arguments as Object[]. The
        // Method's parameter type stays int.class.
        Object[] args = { new Integer(policy_type) };
        try {
            Object ret = m_handler.invoke(_GET_POLICY, args, m_context);
            return (Policy) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: int _hash(int maximum);
     */
    public int _hash(int maximum) {
        Object[] args = { new Integer(maximum) };
        try {
            Object ret = m_handler.invoke(_HASH, args, m_context);
            // The handler must return an Integer. A null result throws NullPointerException when
            // unboxed, and any other type throws ClassCastException. Both land in the catch below
            // and are rethrown unchanged.
            return ((Integer) ret).intValue();
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: boolean _is_a(String repository_id);
     */
    public boolean _is_a(String repository_id) {
        Object[] args = { repository_id };
        try {
            Object ret = m_handler.invoke(_IS_A, args, m_context);
            // As with _hash, the result must be a non-null Boolean. Otherwise the call ends in
            // NullPointerException or ClassCastException.
            return ((Boolean) ret).booleanValue();
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: boolean
     * _is_equivalent(com.dranetor.thirdparty.org.omg.CORBA.Object
     * other_object);
     */
    public boolean _is_equivalent(com.dranetor.thirdparty.org.omg.CORBA.Object other_object) {
        Object[] args = { other_object };
        try {
            Object ret = m_handler.invoke(_IS_EQUIVALENT, args, m_context);
            return ((Boolean) ret).booleanValue();
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: boolean _non_existent();
     */
    public boolean _non_existent() {
        try {
            Object ret = m_handler.invoke(_NON_EXISTENT, null, m_context);
            return ((Boolean) ret).booleanValue();
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: void _release();
     */
    public void _release() {
        try {
            // The handler's result is discarded. Only an exception from it reaches the caller.
            m_handler.invoke(_RELEASE, null, m_context);
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Request _request(String
     * operation);
     */
    public Request _request(String operation) {
        Object[] args = { operation };
        try {
            Object ret = m_handler.invoke(_REQUEST, args, m_context);
            return (Request) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.thirdparty.org.omg.CORBA.Object
     * _set_policy_override(
     * com.dranetor.thirdparty.org.omg.CORBA.Policy policies[],
     * com.dranetor.thirdparty.org.omg.CORBA.SetOverrideType set_add);
     */
    public com.dranetor.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy policies[],
            SetOverrideType set_add) {
        // The policies array travels as a single element, so args always has length two whatever
        // the number of policies. A null array is forwarded as a null element.
        Object[] args = { policies, set_add };
        try {
            Object ret = m_handler.invoke(_SET_POLICY_OVERRIDE, args, m_context);
            return (com.dranetor.thirdparty.org.omg.CORBA.Object) ret;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: void generateOAuthRefreshToken(String
     * authServerID, String altAuthServerAliasName, String arg3) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public void generateOAuthRefreshToken(String authServerID, String altAuthServerAliasName,
            String arg3) throws oca_abuse {
        Object[] args = { authServerID, altAuthServerAliasName, arg3 };
        try {
            // Void operation: whatever the handler returns is ignored.
            m_handler.invoke(GENERATE_OAUTH_REFRESH_TOKEN, args, m_context);
        } catch (oca_abuse ex) {
            // oca_abuse is the checked exception this operation declares. It must be caught before
            // Exception so it reaches the caller unchanged instead of hitting the RuntimeException
            // cast below. The same catch order holds in every operation that throws oca_abuse.
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.
     * OAuthRefreshTokenInfo
     * generateOAuthRefreshTokenToCMS(com.dranetor.enterprise.
     * ocaframework.idl.OCA.OCAsts.OAuthServerProperty[] authServerInfo, String
     * refreshToken) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    public OAuthRefreshTokenInfo generateOAuthRefreshTokenToCMS(OAuthServerProperty[] authServerInfo,
            String refreshToken) throws oca_abuse {
        // authServerInfo stays one element of args. Its OAuthServerProperty entries are not spread
        // into separate arguments.
        Object[] args = { authServerInfo, refreshToken };
        try {
            Object ret = m_handler.invoke(GENERATE_OAUTH_REFRESH_TOKEN_TO_CMS, args, m_context);
            return (OAuthRefreshTokenInfo) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.
     * AuthServerInfo[] getAuthServerInfoList(String serviceType, String
     * enterpriseID) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public AuthServerInfo[] getAuthServerInfoList(String serviceType, String enterpriseID)
            throws oca_abuse {
        Object[] args = { serviceType, enterpriseID };
        try {
            Object ret = m_handler.invoke(GET_AUTH_SERVER_INFO_LIST, args, m_context);
            // The handler must return an AuthServerInfo[] or null. An array of any other runtime
            // type fails the cast.
            return (AuthServerInfo[]) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getOAuthAccessToken(String
     * refreshToken, String tokenAlias) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getOAuthAccessToken(String refreshToken, String tokenAlias) throws oca_abuse {
        Object[] args = { refreshToken, tokenAlias };
        try {
            Object ret = m_handler.invoke(GET_OAUTH_ACCESS_TOKEN, args, m_context);
            // A null result is returned to the caller as is. No empty-string substitution happens
            // here.
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getOAuthAuthorizationURI(String
     * x_SESSION_ID, String tokenAlias, String stateH) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getOAuthAuthorizationURI(String x_SESSION_ID, String tokenAlias, String stateH)
            throws oca_abuse {
        Object[] args = { x_SESSION_ID, tokenAlias, stateH };
        try {
            // Three Strings in declared order; GET_OAUTH_AUTHORIZATION_URI lists exactly three
            // String types.
            Object ret = m_handler.invoke(GET_OAUTH_AUTHORIZATION_URI, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.
     * OAuthRefreshTokenInfo getOAuthRefreshTokenInfo(String refreshToken,
     * String authServerID) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public OAuthRefreshTokenInfo getOAuthRefreshTokenInfo(String refreshToken, String authServerID)
            throws oca_abuse {
        Object[] args = { refreshToken, authServerID };
        try {
            // refreshToken goes first and authServerID second, matching the lookup's two String
            // parameters.
            Object ret = m_handler.invoke(GET_OAUTH_REFRESH_TOKEN_INFO, args, m_context);
            // A null result is passed through. Only a non-null value of another type fails the
            // cast.
            return (OAuthRefreshTokenInfo) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.
     * OAuthRefreshTokenInfo[] getOAuthRefreshTokenInfoList(String arg0) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public OAuthRefreshTokenInfo[] getOAuthRefreshTokenInfoList(String arg0) throws oca_abuse {
        Object[] args = { arg0 };
        try {
            Object ret = m_handler.invoke(GET_OAUTH_REFRESH_TOKEN_INFO_LIST, args, m_context);
            // The result is cast as a whole array. The handler must return an
            // OAuthRefreshTokenInfo[] or null, not an Object[] holding such elements.
            return (OAuthRefreshTokenInfo[]) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAMLSLORequestHttpBody(String
     * sessionId, String arg1) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAMLSLORequestHttpBody(String sessionId, String arg1) throws oca_abuse {
        // sessionId and arg1 keep their declared order, matching the two String types in
        // GET_SAMLSLOREQUEST_HTTP_BODY.
        Object[] args = { sessionId, arg1 };
        try {
            Object ret = m_handler.invoke(GET_SAMLSLOREQUEST_HTTP_BODY, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAMLSSOResponse(String sessionId,
     * String arg1) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAMLSSOResponse(String sessionId, String arg1) throws oca_abuse {
        Object[] args = { sessionId, arg1 };
        try {
            Object ret = m_handler.invoke(GET_SAMLSSORESPONSE, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String
     * getSAMLSSOResponseByHostAndPort(String hostName, String arg1, int arg2)
     * throws oca_abuse;
     */
    @Override
    public String getSAMLSSOResponseByHostAndPort(String hostName, String arg1, int arg2)
            throws oca_abuse {
        // arg2 is boxed at index 2 to match int.class in GET_SAMLSSORESPONSE_BY_HOST_AND_PORT.
        Object[] args = { hostName, arg1, new Integer(arg2) };
        try {
            Object ret = m_handler.invoke(GET_SAMLSSORESPONSE_BY_HOST_AND_PORT, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String
     * getSAMLSSOResponseByHostAndTenant(String hostName, String arg1, int
     * arg2, String arg3) throws oca_abuse;
     */
    @Override
    public String getSAMLSSOResponseByHostAndTenant(String hostName, String arg1, int arg2,
            String arg3) throws oca_abuse {
        // Same layout as the by-host-and-port call, plus arg3 at index 3.
        Object[] args = { hostName, arg1, new Integer(arg2), arg3 };
        try {
            Object ret = m_handler.invoke(GET_SAMLSSORESPONSE_BY_HOST_AND_TENANT, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAMLSSOResponseHttpBody(String
     * x_SESSION_ID, String hostName,
     * com.dranetor.thirdparty.org.omg.CORBA.StringHolder arg2) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAMLSSOResponseHttpBody(String x_SESSION_ID, String hostName,
            StringHolder arg2) throws oca_abuse {
        // The StringHolder itself goes into args, not its value. Anything the handler stores in
        // arg2.value is therefore visible to the caller after the call returns, apart from the
        // String returned here.
        Object[] args = { x_SESSION_ID, hostName, arg2 };
        // The holder's value is not read or reset before the call. Whatever the caller put in it
        // reaches the handler unchanged.
        try {
            Object ret = m_handler.invoke(GET_SAMLSSORESPONSE_HTTP_BODY, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAPAssertionTicket(String sysId,
     * String client) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAPAssertionTicket(String sysId, String client) throws oca_abuse {
        Object[] args = { sysId, client };
        try {
            Object ret = m_handler.invoke(GET_SAPASSERTION_TICKET, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAPAssertionTicketEx(String
     * sysId, String client, String arg2) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAPAssertionTicketEx(String sysId, String client, String arg2)
            throws oca_abuse {
        Object[] args = { sysId, client, arg2 };
        try {
            // The extra arg2 sits at index 2, after sysId and client, as in
            // GET_SAPASSERTION_TICKET_EX.
            Object ret = m_handler.invoke(GET_SAPASSERTION_TICKET_EX, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAPAssertionTicketForUser(String
     * sysId, int mode, String user) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAPAssertionTicketForUser(String sysId, int mode, String user)
            throws oca_abuse {
        // mode is boxed at index 1, matching int.class in GET_SAPASSERTION_TICKET_FOR_USER.
        Object[] args = { sysId, new Integer(mode), user };
        try {
            Object ret = m_handler.invoke(GET_SAPASSERTION_TICKET_FOR_USER, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSAPAssertionTicketForUserEx(String
     * sysId, int mode, String user, String arg3) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSAPAssertionTicketForUserEx(String sysId, int mode, String user, String arg3)
            throws oca_abuse {
        // Same layout as getSAPAssertionTicketForUser, with arg3 appended at index 3.
        Object[] args = { sysId, new Integer(mode), user, arg3 };
        try {
            Object ret = m_handler.invoke(GET_SAPASSERTION_TICKET_FOR_USER_EX, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: String getSHA1Signature(String token, String
     * nonce) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public String getSHA1Signature(String token, String nonce) throws oca_abuse {
        Object[] args = { token, nonce };
        try {
            // The handler receives the token and the nonce in that order, as listed in
            // GET_SHA1SIGNATURE.
            Object ret = m_handler.invoke(GET_SHA1SIGNATURE, args, m_context);
            return (String) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature:
     * com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.
     * SNCConfiguration getSNCConfiguration(String x_SESSION_ID, String
     * configurationAlias) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.SNCConfiguration getSNCConfiguration(String x_SESSION_ID, String configurationAlias)
            throws oca_abuse {
        Object[] args = { x_SESSION_ID, configurationAlias };
        try {
            Object ret = m_handler.invoke(GET_SNCCONFIGURATION, args, m_context);
            // SNCConfiguration is named in full because it is not imported. The handler must
            // return that type or null, or the cast fails.
            return (com.dranetor.enterprise.ocaframework.idl.OCA.OCAsts.SNCConfiguration) ret;
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: boolean isOAuthEnabled(String
     * refreshTokenOrAuthServerInfo, String tokenAlias) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public boolean isOAuthEnabled(String refreshTokenOrAuthServerInfo, String tokenAlias)
            throws oca_abuse {
        Object[] args = { refreshTokenOrAuthServerInfo, tokenAlias };
        try {
            Object ret = m_handler.invoke(IS_OAUTH_ENABLED, args, m_context);
            // The handler must return a non-null Boolean here. A null result becomes a
            // NullPointerException rather than false.
            return ((Boolean) ret).booleanValue();
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: void revokeOAuthRefreshToken(String
     * refreshToken, String arg1) throws
     * com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
     */
    @Override
    public void revokeOAuthRefreshToken(String refreshToken, String arg1) throws oca_abuse {
        Object[] args = { refreshToken, arg1 };
        try {
            // Void operation: the handler's result is ignored, so only oca_abuse or a
            // RuntimeException signals failure.
            m_handler.invoke(REVOKE_OAUTH_REFRESH_TOKEN, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: void testSAMLSSOConnectionByHostAndPort(
     * String x_SESSION_ID, String hostName, int port, String samlSource,
     * String certificate, String remoteUserAliasName, String
     * localUserAliasName, String privateKeyAliasName, String audienceURI)
     * throws oca_abuse;
     */
    @Override
    public void testSAMLSSOConnectionByHostAndPort(String x_SESSION_ID, String hostName, int port,
            String samlSource, String certificate, String remoteUserAliasName,
            String localUserAliasName, String privateKeyAliasName, String audienceURI)
            throws oca_abuse {
        // Nine elements with port boxed at index 2. The order follows the declared parameters and
        // the lookup's type list.
        Object[] args = { x_SESSION_ID, hostName, new Integer(port), samlSource, certificate,
                remoteUserAliasName, localUserAliasName, privateKeyAliasName, audienceURI };
        try {
            m_handler.invoke(TEST_SAMLSSOCONNECTION_BY_HOST_AND_PORT, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

    /**
     * PROSYNC: original signature: void testSAMLSSOConnectionByHostAndTenant(
     * String x_SESSION_ID, String hostName, int port, String arg3, String
     * certificate, String arg5, String arg6, String arg7, String arg8, String
     * arg9) throws oca_abuse;
     */
    @Override
    public void testSAMLSSOConnectionByHostAndTenant(String x_SESSION_ID, String hostName,
            int port, String arg3, String certificate, String arg5, String arg6, String arg7,
            String arg8, String arg9) throws oca_abuse {
        // Ten elements. x_SESSION_ID, hostName and the boxed port take indexes 0 to 2, arg3 index
        // 3, certificate index 4, and arg5 to arg9 indexes 5 to 9.
        Object[] args = { x_SESSION_ID, hostName, new Integer(port), arg3, certificate, arg5,
                arg6, arg7, arg8, arg9 };
        try {
            m_handler.invoke(TEST_SAMLSSOCONNECTION_BY_HOST_AND_TENANT, args, m_context);
        } catch (oca_abuse ex) {
            throw ex;
        } catch (Exception ex) {
            // rethrow a RuntimeException as is; anything else fails the cast
            throw (RuntimeException) ex;
        }
    }

}
