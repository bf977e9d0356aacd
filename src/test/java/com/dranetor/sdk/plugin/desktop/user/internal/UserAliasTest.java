/*
 * Runs user aliases against a session from an in-process management server. It checks how an alias
 * ID string splits into authority and ID, how the alias type follows from the authority, and which
 * authorities initialize refuses.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.occa.security.internal.SecuritySession;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** A user alias checks its authority against the authentication plugins of the plugin manager. */
@Timeout(60)
class UserAliasTest
{
    @Test
    void aliasIdJoinsAuthorityAndIdAndUnknownAuthoritiesAreRefused() throws Exception
    {
        // try-with-resources closes the server when the test ends, even after a failed assertion.
        try (ManagementServer server = new ManagementServer())
        {
            // The session is built from the server's own name and the token that logging on as
            // "tester" returns.
            SecuritySession session = new SecuritySession(server.getName(), "tester", server.logon("tester"));
            SDKPropertyBag bag = new SDKPropertyBag();
            UserAlias alias = new UserAlias(bag, session);
            // The full "secEnterprise:7" is stored as SI_ID, while getID returns only the part
            // after the colon ("7") and getAuthentication the part before it.
            alias.initialize("secEnterprise:tester", "secEnterprise:7", false);
            assertEquals("secEnterprise:7", bag.getString(PropertyIDs.SI_ID));
            assertEquals("7", alias.getID());
            assertEquals("secEnterprise", alias.getAuthentication());
            assertEquals(IUserAlias.ENTERPRISE, alias.getType());

            UserAlias windows = new UserAlias(session);
            windows.initialize("secWinAD:DOMAIN\\tester", "secWinAD:S-1-5-21", false);
            // An authority other than secEnterprise makes the alias THIRD_PARTY.
            assertEquals(IUserAlias.THIRD_PARTY, windows.getType());
            // made by name alone: the authority comes from the name
            UserAlias named = new UserAlias(session);
            named.initialize("secEnterprise:newcomer", false);
            assertEquals("secEnterprise", named.getAuthentication());
            assertEquals(IUserAlias.ENTERPRISE, named.getType());
            // not a plugin, but accepted in any case
            new UserAlias(session).initialize("ext:tester", "SECEXTERNAL:9", false);
            // secNone is refused with IllegalArgumentException, and so is the bare ID "7", which
            // has no authority prefix.
            assertThrows(IllegalArgumentException.class, () -> new UserAlias(session).initialize("secNone:tester", "secNone:7", false));
            assertThrows(IllegalArgumentException.class, () -> new UserAlias(session).initialize("secEnterprise:tester", "7", false));
        }
    }
}
