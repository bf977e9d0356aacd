/*
 * Checks that OAuth token attributes kept in a user's property bag are stored separately for each
 * authorization server, and that removing one server clears only that server's values.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dranetor.celib.properties.PropertyBag;

import java.util.List;

import org.junit.jupiter.api.Test;

class OAuthAttributesTest
{
    @Test
    void tokenDataIsKeptPerServerAndRemoved()
    {
        PropertyBag userBag = new PropertyBag();
        userBag.setProperty("SI_NAME", "jane");
        OAuthAttributes attributes = new OAuthAttributes(userBag);
        attributes.setExpiration("srvB", 1700L);
        attributes.setUsername("srvB", "jane@b");
        attributes.setUsername("srvA", "jane@a");

        // srvB was written first, yet the expected list puts srvA first, so the server CUIDs do
        // not come back in insertion order.
        assertEquals(List.of("srvA", "srvB"), List.copyOf(attributes.getAuthorizationServerCuids()));
        assertEquals(Long.valueOf(1700L), attributes.getExpiration("srvB"));
        assertEquals("jane@a", attributes.getUsername("srvA"));

        attributes.removeAttributes("srvB");
        assertNull(attributes.getExpiration("srvB"));
        assertNull(attributes.getUsername("srvB"));
        assertEquals(List.of("srvA"), List.copyOf(attributes.getAuthorizationServerCuids()));
        // Removing a server's attributes must leave the user's own properties, such as SI_NAME,
        // untouched.
        assertEquals("jane", userBag.getString("SI_NAME"));
    }
}
