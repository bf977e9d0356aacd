/*
 * Runs the client and server sides of a multi-round Windows Active Directory logon and carries the
 * state between rounds in per-thread storage. On the client, startLogin picks one of three routes
 * and records it as the session kind: an encrypted external SSO token, the native NativeWinAdSSO
 * singleton, or Kerberos, which is a JAAS LoginContext plus a privileged GSS action run under
 * Subject.doAs. continueLogin then sends each later server reply to the same route. On the server,
 * acceptLogin logs the server in through JAAS and feeds each incoming token to a server action.
 * Parameters, session kind, the subject and action pair and the cached SSO token all live in one
 * ThreadInfo in a static ThreadLocal, so setClientParasSeq, startLogin and every continueLogin for
 * one logon must run on the same thread; the code returns 1 when another round is needed and 2
 * when the exchange is over.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.torvevia.bcm.BCM;
import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.holder.ObjectHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.stringhandler.CryptoFactory;
import com.dranetor.celib.stringhandler.SIStringHandler;
import com.dranetor.celib.stringhandler.StrongStringHandler;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.AbstractSecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.ISecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.LogonCred;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivilegedAction;
import java.util.Locale;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;

public class SecWinADAuthentication extends AbstractSecurityPlugIn implements ISecurityPlugIn {

    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.SecWinADAuthentication");

    /**
     * Session kinds; the value is stored per thread and, for 1 and 4, also written as the first
     * byte of each packet, while 5 only selects the native branch in continueLogin.
     */
    private static final int KIND_KERB = 1;
    private static final int KIND_EXTERN_SSO = 4;
    private static final int KIND_NATIVE_SSO = 5;

    /**
     * First of the four newline-separated fields in every Kerberos ID string; continueKerbLogin
     * rejects a reply whose first field differs.
     */
    private static final String SSO_PROVIDER = "GSSAPI";
    /**
     * Put in the server-session-id field of the first Kerberos packet, before any server id has
     * been received.
     */
    private static final String NO_KEY = "NOKEY";
    /**
     * Separates the ID fields written by packKerbBuffer; unPackKerbBuffer splits on the same "\n".
     */
    private static final String DELIMITER = "\n";

    /**
     * The external SSO token is the marker, then the packed user name, then this separator.
     */
    private static final String SSO_MARKER = "#SSOINFO#";
    private static final String CCR_SEPARATOR = "*";
    /**
     * Appended to the SSO token, the SSO message and the last Kerberos ID field; the length
     * prefixes include it, and readers drop it again.
     */
    private static final String NULL_TERMINATOR = "\0";

    // error text, also used as part of the key seed for the SSO token
    private static final String GEN_ERROR_MSG =
            "SecWinAD Error: an unknown error occurred in CCCRHandler::ParseClientResponse().\n";
    /**
     * Fixed second field of every Kerberos ID string this class writes.
     */
    private static final String CLIENT_SESSION_ID = "0";
    /**
     * Written in place of the server address in the first SSO packet; its eight bytes match
     * ADDRESS_SIZE so the packet layout stays fixed.
     */
    private static final byte[] ZERO_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0 };

    // buffer size
    private static final int KIND_BUF_SIZE = 1;
    /**
     * Every length prefix is four bytes, big-endian, written by writeMessageLength and decoded by
     * the shift loops in the unpack methods.
     */
    private static final int LENGTH_BUF_SIZE = 4;
    /**
     * Width of each address field in SSO packets and of the byte form of the client session id.
     */
    private static final int ADDRESS_SIZE = 8;

    /**
     * JAAS configuration entry used for the server login in acceptLogin; the client side uses a
     * separate initiate entry.
     */
    private static final String CONFIG_FILE_SERVER_ENTRY = "com.torvevia.security.jgss.accept";
    /**
     * System property whose value, when present, is handed to the server-side callback handler as
     * the login password.
     */
    private static final String SYS_PROP_PASSWORD = "com.torvevia.security.jgss.password";

    // per-thread login state
    private static ThreadLocal sm_threadLocal = new ThreadLocal();

    /**
     * Simple class to store a Subject and Action pair for use between startLogin and
     * continueLogin
     */
    private static class SessionInfo {
        /**
         * Subject under which the action is run with Subject.doAs on each round.
         */
        private Subject m_subject;
        /**
         * Holds either a SecWinADAction (client) or a SecWinADServerAction (server); callers cast
         * it back to the type they stored.
         */
        private PrivilegedAction m_action;

        public Subject getSubject() {
            return m_subject;
        }

        public void setSubject(Subject subject) {
            m_subject = subject;
        }

        public PrivilegedAction getAction() {
            return m_action;
        }

        public void setAction(PrivilegedAction action) {
            m_action = action;
        }
    }

    /**
     * This class is for holding information that is only valid during the current thread
     * of execution.
     */
    public static class ThreadInfo {
        /**
         * Set by setClientParasSeq and read by both startLogin overloads and
         * constructUserAtDomain.
         */
        public SecWinADParameters m_param;
        /**
         * Subject and action kept between rounds; null once an exchange finishes or fails.
         */
        public SessionInfo m_session;
        /**
         * An int field, so it reads 0 until setSessionKind runs; 0 matches no kind and
         * continueLogin sends it to the Kerberos branch.
         */
        public int m_kind;
        /**
         * Unencrypted SSO token from the first SSO pass, without its trailing terminator, reused
         * by the second pass.
         */
        public String m_userCredential;
    }

    public SecWinADAuthentication() {
        super();
    }

    @Override
    public boolean needParams() {
        return true;
    }

    @Override
    public void setClientParasSeq(IProperties props) throws SDKException {
        // Parses the properties and stores them for this thread; an SDKException from
        // ExtractParameters, such as uninitialized parameters, is rethrown, while any other
        // exception, for example a props object that is not a PropertyBag, is dropped and no
        // parameters are stored.
        try {
            SecWinADParameters param = ExtractParameters(props);
            setSecWinParam(param);
        } catch (SDKException sdkE) {
            throw sdkE;
        } catch (Exception e) {
            // other failures are ignored
        }
    }

    /**
     * The startlogin for win ad is kind of special. It may return the status as
     * LOGON_CONTINUE or LOGON_SUCCEED. In other words, the logon is not finished after
     * a call to this function. Beside, to continue the login, the function
     * continueLogin(), instead of startLogin(), should be called.
     */
    @Override
    public int startLogin(String userName, char[] password, String serverName, OutputStream out) throws SDKException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("startLogin(): enter");
        }

        // Null means setClientParasSeq has not stored parameters on this thread.
        SecWinADParameters params = getSecWinParam();
        if (params == null) {
            LOG.error("Couldn't get SecWinADParameters");
            throw new SDKException.Unexpected();
        }

        // A zero or negative availability value is reported through SecWinADError as an
        // unavailable module.
        if (params.m_AVAIL <= 0) {
            LOG.error("secWinAD is not available");
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_S_DLL_UNAVAILABLE, new String[] { "secWinAD" }, null);
        }

        // A user name with an empty password selects external SSO only when a vendor is
        // configured; without one the call falls through to Kerberos with that empty password,
        // because the native branch below needs an empty user name too.
        if (userName != null && userName.length() != 0 && (password == null || password.length == 0)) {
            if (params.isSSOVendorSet()) {
                setSessionKind(KIND_EXTERN_SSO);
                return GenerateClientSSOContext(userName, null, out);
            }
        }

        // if username and password are not provided, we should try native SSO for AD.
        if ((userName == null || userName.isEmpty()) && (password == null || password.length == 0)) {
            // Stored before the native attempt; if the attempt fails with an Error, the Kerberos
            // branch below overwrites it.
            setSessionKind(KIND_NATIVE_SSO);

            try {
                NativeWinAdSSO sso = NativeWinAdSSO.getInstance();
                LOG.debug("SSO parameters: avail=" + params.m_AVAIL + ", domain=" + params.m_DEFAULT_DOMAIN+
                        ", spn=" + params.m_SERVER_SSPI_SPN + ", vendor=" + params.m_SSO_VENDOR);
                
                // A non-zero status is returned to the caller as is and no native login is
                // started.
                int status = sso.setClientParameters(params, 99999 /*dummy sessionId*/);
                if (status == 0) {
                    // A null password is passed to the native code as an empty string.
                    status = sso.startLogin(userName, password == null ? "" : new String(password), serverName, out);
                }

                return status;
            } catch (Error e) {
                //cannot load native sso, continue using java GSS
                LOG.debug("cannot use native SSO: " + e);
            }
        }

        // Reached when no SSO branch returned, including after an Error from the native path, so
        // continueLogin will go to continueKerbLogin.
        setSessionKind(KIND_KERB);
        return startKerbLogin(params, new LogonCred(userName, password), out);
    }

    /**
     * Begins a Kerberos login with an existing GSS credential and manager.
     */
    @Override
    public int startLogin(GSSCredential userCreds, GSSManager manager, String serverName, OutputStream out) throws SDKException {
        // Takes only the Kerberos route; the given credential and manager replace the JAAS
        // password login done in startKerbLogin.
        if (LOG.isDebugEnabled())
            LOG.debug("startLogin(): enter");

        SecWinADParameters params = getSecWinParam();
        if (params == null) {
            LOG.error("Couldn't get SecWinADParameters");
            throw new SDKException.Unexpected();
        }

        if (params.m_AVAIL <= 0) {
            LOG.error("secWinAD is not available");
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_S_DLL_UNAVAILABLE, new String[] { "secWinAD" }, null);
        }

        setSessionKind(KIND_KERB);
        return startKerbLogin(params, new LogonCred(userCreds, manager), out);
    }

    @Override
    public int startLogin(String userName, char[] password, String serverName, String useEmailAddress, String authType, OutputStream out)
            throws SDKException {

        // Always throws, so callers of this plug-in cannot use the email form.
        throw new UnsupportedOperationException("logon with email is not supported in WinAD authentication");

    }

    @Override
    public int continueLogin(byte[] inBuffer, OutputStream outBuffer) throws SDKException {
        // Uses the kind stored by startLogin on this thread; with no thread state it is KIND_KERB,
        // and continueKerbLogin then fails with Unexpected because no session info exists.
        int sessionKind = getSessionKind();

        if (sessionKind == KIND_EXTERN_SSO) {
            return GenerateClientSSOContext(null, inBuffer, outBuffer);
        } else if (sessionKind == KIND_NATIVE_SSO) {
            // The native singleton keeps its own state between rounds; nothing here is read or
            // written for it.
            NativeWinAdSSO sso = NativeWinAdSSO.getInstance();
            return sso.continueLogin(inBuffer, outBuffer);
        } else {
            return continueKerbLogin(inBuffer, outBuffer);
        }

    }

    @Override
    public int acceptLogin(byte[] inBuffer, OutputStream outBuffer, ObjectHolder userCred) throws SDKException {
        // No stored session means this is the first server round on this thread, so the server
        // logs in afresh; a stored session is reused for the next token.
        SessionInfo sessionInfo = getSessionInfo();
        if (sessionInfo == null) {
            // create the callback handler
            SecWinADCallBackHandler handler = new SecWinADCallBackHandler();

            //set the login password for later jgss use
            String serverPwd = System.getProperties().getProperty(SYS_PROP_PASSWORD);
            if (serverPwd != null) {
                // Without the property the handler gets no password from this method.
                handler.setPassword(serverPwd.toCharArray());
            }

            LoginContext lc = null;
            try {
                lc = new LoginContext(CONFIG_FILE_SERVER_ENTRY, handler);
            } catch (LoginException le) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("Cannot create LoginContext. " + le.getMessage());
                }
                throw new SDKException.ExceptionWrapper(le);
            }

            try {
                lc.login();
            } catch (LoginException le) {
                if (LOG.isErrorEnabled()) {
                    LOG.error("Server logon failed. " + le.getMessage());
                }
                throw new SDKException.ExceptionWrapper(le);
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug("Server logon succeeded!");
            }

            // create the subject
            Subject subject = lc.getSubject();

            // create the action

            SecWinADServerAction action = new SecWinADServerAction();

            // Kept in a local only; it becomes thread state at the end, and only when another
            // round is needed.
            sessionInfo = new SessionInfo();
            sessionInfo.setSubject(subject);
            sessionInfo.setAction(action);
        } else {
            // Cleared before the token is processed, so a failure in this round leaves no session
            // behind; it is stored again at the end if the exchange continues.
            setSessionInfo(null);
        }
        Subject subject = sessionInfo.getSubject();
        SecWinADServerAction action = (SecWinADServerAction) sessionInfo.getAction();

        // Filled by unPackKerbBuffer with provider, sender session id, receiver context id and
        // user name, in that order.
        String[] outArr = new String[4];
        ByteArrayOutputStream outToken = new ByteArrayOutputStream();

        // process the input data
        if (!unPackKerbBuffer(inBuffer, outArr, outToken)) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Unpack data failed.");
            }
            throw new SDKException.Unexpected();
        }

        // The client's sender session id goes back as the server-session-id field of the reply;
        // the receiver context id is not used.
        String senderSessionID = outArr[1];
        String userName = outArr[3];

        action.setToken(outToken.toByteArray());

        // The server action's result chooses the outcome: a GSSException is thrown wrapped, a
        // GSSCredential is handed to the caller as the delegated credential with result 2, null
        // also ends with 2 but no credential, and anything else is a reply token sent with result
        // 1.
        Object token = Subject.doAs(subject, action);
        if (token instanceof GSSException) {
            throw new SDKException.ExceptionWrapper((GSSException) token);
        } else if (token instanceof GSSCredential) {
            userCred.set(token);
            return 2;
        }

        if (token == null) {
            if (LOG.isWarnEnabled()) {
                LOG.warn("acceptLogin: credential is not delegated.");
            }
            return 2;
        }

        // prepare the out buffer
        if (!packKerbBuffer(userName, senderSessionID, (byte[]) token, outBuffer)) {
            if (LOG.isErrorEnabled()) {
                LOG.error("pack buffer failed.");
            }
            throw new SDKException.Unexpected();
        }

        // Stored so the next acceptLogin on this thread reuses the same subject and action instead
        // of logging in again.
        setSessionInfo(sessionInfo);
        return 1;
    }

    /**
     * Two passes, chosen by inBuf: null builds and encrypts the first token and returns 1, while a
     * server reply builds the response and returns 2.
     */
    private int GenerateClientSSOContext(String userName, byte[] inBuf, OutputStream out) throws SDKException {

        if (inBuf == null) {
            // this is the first time we are being called
            SIStringHandler encrypt = new SIStringHandler();
            // The packed form from SIStringHandler, not the raw name, is what goes between the
            // marker and the separator.
            String userToken = encrypt.pack(userName); // pack the username
            userToken = SSO_MARKER + userToken;
            userToken = userToken + CCR_SEPARATOR;

            // NB: we need to cache the original userToken for use in the 2nd pass.
            setUserCredential(userToken);

            // append null
            userToken = userToken + NULL_TERMINATOR;

            // Exceptions from the random draw, key making or packing are all reported as
            // CANNOT_GENERATE_SEC_CONTEXT.
            try {
                // generate a random number, this is the ClientSession
                int randomInt = BCM.random();
                // generates and returns the session-id used for this client
                String clientSessionID = getSessionId(randomInt);

                // key seed: session id + error text + session id
                String ssSeed1 = clientSessionID;

                String ssSeed2 = GEN_ERROR_MSG;
                // Seed is id, error text, id: a random value of 42 gives "42" followed by
                // GEN_ERROR_MSG followed by "42".
                String ssSeed = ssSeed1;
                ssSeed = ssSeed + ssSeed2;
                ssSeed = ssSeed + ssSeed1;

                // The 3DES key comes from the seed, and the token with its terminator is packed
                // with that key.
                StrongStringHandler crypt = new StrongStringHandler(CryptoFactory.getCrypto("3DES"));

                byte[] key = crypt.makeKey(ssSeed);
                String encrypted = crypt.pack(userToken, key);
                // The client address field carries the same random value in byte form, so 42 is
                // written as seven zero bytes then 42.
                PackSSOBuffer(null, getSessionIdInBytes(randomInt), encrypted, out);
            } catch (Exception e) {
                SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, e);
            }
            // The server must answer before the logon can finish, so the caller is told to
            // continue.
            return 1;
        }

        // Error text from AuthUtil for code 2, passed into GenerateResponseNoIP below.
        String errString = AuthUtil.GetErrorString(2);


        // UnPackSSOBuffer writes the first eight-byte field of the reply into clientAddress and
        // the second into serverAddress; PackSSOBuffer then writes serverAddress first, so the
        // reply's two fields go back in the opposite order.
        ByteArrayOutputStream serverAddress = new ByteArrayOutputStream();
        ByteArrayOutputStream clientAddress = new ByteArrayOutputStream();
        ByteArrayOutputStream returnedMsg = new ByteArrayOutputStream();

        // split the server reply into the two addresses and the returned message
        UnPackSSOBuffer(inBuf, serverAddress, clientAddress, returnedMsg);


        // If unpacking fails the message stays empty, the decode below is asked for length -1 and
        // throws inside the try, which is reported as CANNOT_GENERATE_SEC_CONTEXT.
        byte[] byteReturnedMsg = returnedMsg.toByteArray();

        try {
            // The cached first-pass token is upper-cased with the English locale, and the server
            // message is decoded without its last byte, the terminator.
            String response = AuthUtil.GenerateResponseNoIP(errString, getUserCredential().toUpperCase(Locale.ENGLISH),
                                                                new String(byteReturnedMsg, 0, byteReturnedMsg.length - 1, "UTF-8"));

            PackSSOBuffer(serverAddress.toByteArray(), clientAddress.toByteArray(), response, out);
        } catch (Exception e) {
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, e);
        }
        // No further round follows the response in this route.
        return 2;
    }

    private int startKerbLogin(SecWinADParameters params, LogonCred logoninfo, OutputStream out) throws SDKException {

        // Both the password and the credential routes require Kerberos to be enabled in the
        // parameters.
        if (!params.m_KERBEROS_ENABLED) {
            LOG.error("kerberos is disabled");
            throw new SDKException.WinADNotSupported();
        }

        // A bare name gets the default domain appended, so the subject and the ID string carry
        // user@domain.
        String userAtDomain = constructUserAtDomain(logoninfo.GetUsername());
        Subject subject = null;
        SecWinADAction action = null;

        // The password route logs in through JAAS to obtain a subject; the credential route gives
        // the action the caller's GSS objects and runs it under an empty Subject.
        if (logoninfo.UsePassword()) {

            char[] password = logoninfo.GetPassword();

            // create the callback
            SecWinADCallBackHandler handler = new SecWinADCallBackHandler();

            handler.setUserName(userAtDomain);
            handler.setPassword(password);

            // create the login context
            LoginContext lc = null;
            try {
                // Both a LoginException and a SecurityException from building the context are
                // reported as a denied logon.
                lc = new LoginContext("com.torvevia.security.jgss.initiate", handler);
            } catch (LoginException le) {
                LOG.error("Cannot create LoginContext. " + le.getMessage());
                SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_LOGON_DENIED, null, le);
            } catch (SecurityException se) {
                LOG.error("Cannot create LoginContext. " + se.getMessage());
                SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_LOGON_DENIED, null, se);
            }

            try {
                lc.login();
            } catch (LoginException le) {
                LOG.error("Authentication failed. " + le.getMessage());
                SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_LOGON_DENIED, null, le);
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug("Authentication succeeded!");
            }

            //create the subject
            subject = lc.getSubject();

            // create the action
            action = new SecWinADAction();
            // The action needs the principal name and the parameters before it is run.
            action.setName(userAtDomain);
            action.setParam(params);
        } else {

            action = new SecWinADAction();
            action.setCredential(logoninfo.GetGSSCredential());
            action.setManager(logoninfo.GetGSSManager());
            action.setParam(params);

            subject = new Subject();
        }

        // Null means there is nothing to send and the logon is done; a GSSException is reported;
        // any other result is treated as the initial token bytes.
        Object initToken = Subject.doAs(subject, action);
        if (initToken == null) {
            // The action is released and any earlier session cleared, so a later continueLogin on
            // this thread finds no session.
            action.release();

            if (getSessionInfo() != null) {
                getSessionInfo().setAction(null);
                getSessionInfo().setSubject(null);
                setSessionInfo(null);
            }

            // no token to send: the logon is already complete
            return 2;
        }
        if (initToken instanceof GSSException) {
            LOG.warn("GSSException is thrown" + ((GSSException) initToken).getMessage());
            action.release();

            if (getSessionInfo() != null) {
                getSessionInfo().setAction(null);
                getSessionInfo().setSubject(null);
                setSessionInfo(null);
            }
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, (GSSException) initToken);
        }

        // Stored before packing so continueKerbLogin can run the same action under the same
        // subject on the server's reply.
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setSubject(subject);
        sessionInfo.setAction(action);
        setSessionInfo(sessionInfo);

        // The first packet carries NO_KEY because no server session id is known yet.
        if (!packKerbBuffer(userAtDomain, NO_KEY, (byte[]) initToken, out)) {
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, null);
        }

        if (LOG.isDebugEnabled())
            LOG.debug("startLogin(): exit");

        return 1;
    }

    private int continueKerbLogin(byte[] inBuffer, OutputStream outBuffer) throws SDKException {

        // Needs the session stored by startKerbLogin on this same thread; without it the round
        // fails with Unexpected.
        SessionInfo sessionInfo = getSessionInfo();
        if (sessionInfo == null) {
            LOG.error("No session info is available");
            throw new SDKException.Unexpected();
        }

        Subject subject = sessionInfo.getSubject();
        if (subject == null) {
            LOG.error("No subject is available");
            throw new SDKException.Unexpected();
        }

        SecWinADAction action = (SecWinADAction) sessionInfo.getAction();
        if (action == null) {
            LOG.error("No action is available");
            throw new SDKException.Unexpected();
        }

        String[] outArr = new String[4];
        ByteArrayOutputStream outToken = new ByteArrayOutputStream();

        // process the input data
        if (!unPackKerbBuffer(inBuffer, outArr, outToken)) {
            LOG.error("Unpack data failed.");
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, null);
        }

        // Only the expected provider name is accepted in the first field of the reply.
        if (!outArr[0].equals(SSO_PROVIDER)) {
            LOG.error("Unexpected SSO Provider");
            throw new SDKException.Unexpected();
        }
        // The server's sender session id is echoed back as the server-session-id field of the next
        // packet.
        String serverSessionID = outArr[1];
        String userPlusDomain = outArr[3];

        action.setToken(outToken.toByteArray());

        // A GSSException releases the action and clears the session before it is reported, so no
        // stale state is left for this thread.
        Object token = Subject.doAs(subject, action);

        if (token instanceof GSSException) {
            LOG.error("GSSException " + ((GSSException) token).getMessage());

            action.release();

            getSessionInfo().setAction(null);
            getSessionInfo().setSubject(null);
            setSessionInfo(null);

            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, (GSSException) token);
        }

        // Packed before the null check, so a finished exchange still sends a packet, with a
        // zero-length token.
        if (!packKerbBuffer(userPlusDomain, serverSessionID, (byte[]) token, outBuffer)) {

            LOG.error("pack buffer failed.");
            SecWinADError.ThrowException(SecWinADError.IDS_ERR_WINAD_CANNOT_GENERATE_SEC_CONTEXT, null, null);
        }

        // A null token means the context is complete; state is cleared and the caller is told the
        // logon is finished.
        if (token == null) {
            action.release();
            getSessionInfo().setAction(null);
            getSessionInfo().setSubject(null);
            setSessionInfo(null);
            return 2;
        }
        return 1;
    }

    /**
     * Layout: one kind byte (4), eight bytes server address, eight bytes client address, four-byte
     * length, the UTF-8 message, then one terminator byte; write failures are logged and turned
     * into false.
     */
    private boolean PackSSOBuffer(byte[] serverAddress, byte[] clientAddress, String msg, OutputStream out) {
        try {
            byte[] kind = new byte[KIND_BUF_SIZE];
            kind[0] = KIND_EXTERN_SSO;

            out.write(kind);

            // if serverAddress is null, we pass 0 into the stream
            out.write(serverAddress == null ? ZERO_BYTES : serverAddress);

            out.write(clientAddress);

            // need a null terminator here
            int msgLen = msg.length() + 1;

            writeMessageLength(msgLen, out);

            out.write(msg.getBytes("UTF-8"));
            out.write(NULL_TERMINATOR.getBytes("UTF-8"));
        } catch (Exception e) {
            LOG.error("Couldn't write to OutputStream", e);
            return false;
        }
        return true;
    }

    /**
     * Reverse of PackSSOBuffer's layout; returns false and writes nothing for a buffer too short
     * for the fixed fields or with the wrong kind.
     */
    private boolean UnPackSSOBuffer(byte[] inBuf, OutputStream serverAddress, OutputStream clientAddress, OutputStream msg) {

        // check for minimum length, i.e. KIND + 2 * ADDRESS + LENGTH = 1 + 8 + 8 + 4 = 21
        if (inBuf.length < 21) {

            LOG.error("Invalid in buffer, there is not enough content.");
            return false;
        }

        int bufferIndex = 0;

        // The kind byte is read signed and must equal 4.
        int kind = (int) inBuf[bufferIndex++];
        if (kind != KIND_EXTERN_SSO) {
            LOG.error("Invalid session kind, must be extern sso.");
            return false;
        }
        try
        {
            // The first address field goes to the clientAddress parameter and the second to
            // serverAddress.
            clientAddress.write(inBuf, bufferIndex, ADDRESS_SIZE); // write out
                                                               // ClientAddress
                                                               // to the OutputStream
            bufferIndex += ADDRESS_SIZE; // increment by ADDRESS_SIZE bytes

            serverAddress.write(inBuf, bufferIndex, ADDRESS_SIZE); // write out
                                                               // ServerAddress
                                                               // to the OutputStream
            bufferIndex += ADDRESS_SIZE; // increment by ADDRESS_SIZE bytes

            int msgBufferLength = 0;

            // Big-endian decode; the bytes 00 00 01 02 give 258, and masking with 0xFF keeps each
            // byte from being sign-extended.
            for (int i = 0; i < LENGTH_BUF_SIZE; i++) { // LENGTH_BUF_SIZE is
                                                    // the length of msgBuffer
                msgBufferLength = (msgBufferLength << 8) | (inBuf[bufferIndex++] & 0x00FF); // shift
                                                                                     // to
                                                                                     // 0x00000000
                                                                                     // -
                                                                                     // 0xFF000000
            }

            // The message must fit in the bytes that remain; bytes beyond the stated length are
            // ignored.
            if (inBuf.length - bufferIndex < msgBufferLength) {
                LOG.error("Invalid in buffer, there is not enough content.");
                return false;
            }

            // The message is copied with its terminator, which GenerateClientSSOContext strips
            // when decoding.
            msg.write(inBuf, bufferIndex, msgBufferLength); // write out
                                                        // returnedBuffer to
                                                        // the
                                                        // OutputStream
        } catch (UnsupportedEncodingException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("UnPackSSOBuffer() unsupported encoding, msg=" + e.getMessage(), e);
            }
            return false;
        } catch (IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("UnPackSSOBuffer() ioexception, msg=" + e.getMessage(), e);
            }
            return false;
        }
        return true;
    }

    /**
     * Writes one Kerberos packet: kind byte 1, four-byte ID length, the UTF-8 ID string, four-byte
     * token length, token. For user "bob@EX" and NO_KEY the ID string "GSSAPI\n0\nNOKEY\nbob@EX\0"
     * is 7+2+6+7 = 22 bytes, so the ID length bytes are 00 00 00 16.
     */
    private boolean packKerbBuffer(String userPlusDomain, String serverSessionID, byte[] inToken, OutputStream out) {

        try {
            StringBuffer ssId = new StringBuffer();
            ssId.append(SSO_PROVIDER);
            ssId.append(DELIMITER);

            //client session id is 0 to be compatible.
            ssId.append(CLIENT_SESSION_ID);
            ssId.append(DELIMITER);

            //server session id
            ssId.append(serverSessionID);
            ssId.append(DELIMITER);

            //an empty user name is rejected
            if (userPlusDomain.trim().length() == 0) {
                // Nothing has reached out yet, so a rejected empty or blank user name leaves the
                // stream untouched.
                return false;
            }
            ssId.append(userPlusDomain);
            ssId.append(NULL_TERMINATOR);

            // Marks the packet as Kerberos, which unPackKerbBuffer checks first.
            byte[] kind = new byte[KIND_BUF_SIZE];
            kind[0] = KIND_KERB;
            out.write(kind);

            // the length counts the UTF-8 bytes written below, not the characters
            int idLength = ssId.toString().getBytes("UTF-8").length;
            writeMessageLength(idLength, out);

            byte[] ssIdBuffer = ssId.toString().getBytes("UTF-8");
            out.write(ssIdBuffer); //write session id buffer

            // A null token is sent as length 0 with no token bytes, which keeps the packet shape
            // the same.
            if (inToken == null)
                inToken = new byte[0];

            int tokenLength = inToken.length;
            writeMessageLength(tokenLength, out);
            out.write(inToken); //write jgss token
        } catch (IOException e) {
            LOG.error("can't write to outputstream. " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Fills outArr with the four ID fields and copies the token to outToken; returns false on a
     * short buffer or wrong kind, after which earlier writes may already have filled outArr.
     */
    private boolean unPackKerbBuffer(byte[] inBuffer, String[] outArr, OutputStream outToken) {

        try
        {

            int inBufferLength = inBuffer.length;

            //a simple check for the fixed fields, KIND + ID LENGTH + TOKEN LENGTH = 1 + 4 + 4 = 9
            if (inBufferLength < 9) {
                // Too short to hold even the kind byte and the two length prefixes.
                LOG.error("Invalid inBuffer, there is not enough content.");
                return false;
            }

            //KIND should be always 1
            int bufferIndex = 0;
            int kind = (int) inBuffer[bufferIndex++];
            // Only kind 1 packets are Kerberos packets; an SSO packet is rejected here.
            if (kind != KIND_KERB) {
                LOG.error("Invalid session kind, must be kerberos.");
                return false;
            }

            //read ID length
            int idBufferLength = 0;

            // Same big-endian decode as for the SSO length: 00 00 00 16 gives an ID length of 22.
            for (int i = 0; i < LENGTH_BUF_SIZE; i++) {
                //LENGTH_BUF_SIZE is the length of idBuffer length
                idBufferLength = (idBufferLength << 8) | (inBuffer[bufferIndex] & 0x00FF); //shift to 0x00000000 - 0xFF000000
                bufferIndex++;
            }

            // The stated ID length must fit in the remaining bytes before the string is decoded.
            if ((inBufferLength - bufferIndex) < idBufferLength) {
                LOG.error("Invalid inBuffer, there is not enough content");
                return false;
            }

            String idBuffer = new String(inBuffer, bufferIndex, idBufferLength, "UTF-8");

            // retrieve the sso id parts from idBuffer, split it to SSO_PROVIDERS, senderSessionId, receiverContextId, userName respectively
            // NB we need to declare explicitly \n
            String[] idBuffers = idBuffer.split("\n");

            outArr[0] = idBuffers[0]; //sso provider
            outArr[1] = idBuffers[1]; //sender session id
            outArr[2] = idBuffers[2]; //receiver context id
            if (idBuffers[3].length() == 0) {
                outArr[3] = "";
            } else {
                // The last character, the terminator written by packKerbBuffer, is removed, so
                // "bob@EX\0" becomes "bob@EX".
                outArr[3] = idBuffers[3].substring(0, idBuffers[3].length() - 1); //username plus domain string
            }

            // need to add to bufferIndex
            bufferIndex += idBufferLength;

            // Four bytes must remain for the token length after the ID string.
            if ((inBufferLength - bufferIndex) < LENGTH_BUF_SIZE) {
                LOG.error("Invalid in buffer, there is not enough content.");
                return false;
            }

            //read token
            int tokenBufferLength = 0;

            for (int i = 0; i < LENGTH_BUF_SIZE; i++) {
                // LENGTH_BUF_SIZE is the length of tokenBuffer length
                tokenBufferLength = (tokenBufferLength << 8) | (inBuffer[bufferIndex++] & 0x00FF); // shift to 0x00000000 - 0xFF000000
            }

            // The token must fit in what remains; any trailing bytes after it are ignored.
            if ((inBufferLength - bufferIndex) < tokenBufferLength) {
                LOG.error("Invalid in buffer, there is not enough content.");
                return false;
            }
            // write to the outputStream
            outToken.write(inBuffer, bufferIndex, tokenBufferLength);

        } catch (IOException e) {
            LOG.error("can't write to outputstream. " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Writes the length big-endian; 258 becomes 00 00 01 02, and the unsigned shifts write a
     * negative value as its two's-complement bytes.
     */
    private void writeMessageLength(int msgLen, OutputStream out) throws IOException {
        byte[] msgLengthBuffer = new byte[LENGTH_BUF_SIZE];

        msgLengthBuffer[0] = (byte) ((msgLen >>> 24) & 0xFF);
        msgLengthBuffer[1] = (byte) ((msgLen >>> 16) & 0xFF);
        msgLengthBuffer[2] = (byte) ((msgLen >>> 8) & 0xFF);
        msgLengthBuffer[3] = (byte) (msgLen & 0xFF);

        out.write(msgLengthBuffer);
    }

    /**
     * Builds the eight-byte address form of the client session id: four zero bytes, then the id
     * big-endian. The second loop runs index 5 to 8 with shifts 24, 16, 8, 0 into positions 4 to
     * 7, so 0x01020304 gives 00 00 00 00 01 02 03 04.
     */
    private byte[] getSessionIdInBytes(int id) {
        byte[] tmpBuff = new byte[ADDRESS_SIZE];

        for (int i = 0; i < ADDRESS_SIZE / 2; i++) {
            // first 4 bytes are set to 0
            tmpBuff[i] = 0;
        }

        for (int index = ADDRESS_SIZE / 2 + 1; index <= ADDRESS_SIZE; index++) {
            int shift = 8 * (ADDRESS_SIZE - index);
            int temp = (id >>> shift & 0xff);

            tmpBuff[index - 1] = (byte) temp; //shift to 0x00 - 0xFF
        }
        return tmpBuff;
    }

    private String getSessionId(int id) {
        // Plain decimal text of the id, so -5 gives "-5"; this is the text used in the SSO key
        // seed.
        return (new Integer(id)).toString();
    }

    /**
     * Extract Parameters associated with this plug-in.
     */
    private SecWinADParameters ExtractParameters(IProperties props) throws SDKException {
        // props must be a PropertyBag or the cast throws, which setClientParasSeq drops.
        SecWinADParameters params = new SecWinADParameters();
        PropertyBag bag = (PropertyBag) props;

        params.m_AVAIL = bag.getInt(PropertyIDs.SI_AVAIL);
        params.m_DEFAULT_DOMAIN = bag.getString(PropertyIDs.SI_DEFAULT_DOMAIN);
        params.m_CACHE_SECCONTEXT = bag.getBoolean(PropertyIDs.SI_CACHE_SECCONTEXT);

        params.m_KERBEROS_ENABLED = bag.getBoolean(PropertyIDs.SI_KERBEROS_ENABLED);
        params.m_SSO_ENABLED = bag.getBoolean(PropertyIDs.SI_SSO_ENABLED);
        params.m_SERVER_SSPI_SPN = bag.getString(PropertyIDs.SI_SERVER_SSPI_SPN);
        params.m_SSO_VENDOR = bag.getInt(PropertyIDs.SI_SSO_VENDOR);

        // Parameters that fail isInitialized raise Unexpected, which setClientParasSeq passes on
        // to its caller.
        if (!params.isInitialized()) {
            throw new SDKException.Unexpected();
        }

        return params;
    }

    private SecWinADParameters getSecWinParam() throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below 
        {
            // Null when this thread has never stored any state; startLogin turns that into
            // Unexpected.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                return null;
            }
            return threadInfo.m_param;
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("getSecWinParam() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private void setSecWinParam(SecWinADParameters param) throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below
        {
            // Like the other setters, this creates the ThreadInfo on first use and changes only
            // its own field, so the other per-thread values survive.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                threadInfo = new ThreadInfo();
            }
            threadInfo.m_param = param;
            sm_threadLocal.set(threadInfo);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("setSecWinParam() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private SessionInfo getSessionInfo() throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below 
        {
            // Null when there is no thread state or no round in progress.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                return null;
            }
            return threadInfo.m_session;
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("getSessionInfo() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private void setSessionInfo(SessionInfo session) throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below 
        {
            // Passing null ends the current exchange for this thread but keeps the parameters,
            // kind and cached token.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                threadInfo = new ThreadInfo();
            }
            threadInfo.m_session = session;
            sm_threadLocal.set(threadInfo);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("setSessionInfo() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private int getSessionKind() throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below 
        {
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            // With no thread state the kind defaults to Kerberos.
            if (threadInfo == null) {
                return KIND_KERB;
            }
            return threadInfo.m_kind;
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("getSessionKind() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private void setSessionKind(int kind) throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below 
        {
            // Called by startLogin before each route so continueLogin can dispatch later rounds.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                threadInfo = new ThreadInfo();
            }
            threadInfo.m_kind = kind;
            sm_threadLocal.set(threadInfo);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("setSessionKind() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private String getUserCredential() throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below
        {
            // Null when the first SSO pass has not run on this thread.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                return null;
            }
            return threadInfo.m_userCredential;
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("getUserCredential() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    private void setUserCredential(String cred) throws SDKException {
        try//If necessary an exception will be handled at the Unexpected() below
        {
            // Called only by the first SSO pass, with the token before its terminator is added.
            ThreadInfo threadInfo = (ThreadInfo) sm_threadLocal.get();
            if (threadInfo == null) {
                threadInfo = new ThreadInfo();
            }
            threadInfo.m_userCredential = cred;
            sm_threadLocal.set(threadInfo);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("setUserCredential() , msg=" + e.getMessage(), e);
            }
            throw new SDKException.Unexpected();
        }
    }

    /**
     * Null in gives null out; a name without "@" gets "@" and the default domain appended, so
     * "bob" with domain "EX" becomes "bob@EX", while "bob@OTHER" is returned unchanged.
     */
    private String constructUserAtDomain(String userName) throws SDKException {
        if (userName == null) {
            return null;
        }

        int index = userName.indexOf("@");

        if (index == -1) //construct user@domain
        {
            StringBuffer userAtDomain = new StringBuffer();
            // Reads the same parameters startLogin already checked for null on this thread.
            SecWinADParameters params = getSecWinParam();

            userAtDomain.append(userName);
            userAtDomain.append("@");
            userAtDomain.append(params.m_DEFAULT_DOMAIN);
            return userAtDomain.toString();
        } else {
            //no need to do anything
            return userName;
        }
    }
}
