/*
 * Round-trips property bags through the WireOb3 text form: pack turns a bag into a string, and an
 * unpacker initialised with that string fills a new bag. The first test checks that every value
 * type, property flags, null values and nested bags survive. The second checks that packing only
 * dirty properties sends the changed ones along with any nested bag that holds a change.
 */
package com.dranetor.enterprise.ocaframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Date;

import org.junit.jupiter.api.Test;

class WireOb3UnpackerTest {

    /**
     * Unpacks into an SDKPropertyBag, so that the test can check nested bags come back as the same
     * class.
     */
    private static PropertyBag unpack(String packed) {
        WireOb3Unpacker unpacker = new WireOb3Unpacker();
        unpacker.initialize(packed);
        PropertyBag bag = new SDKPropertyBag();
        bag.unpack(unpacker);
        return bag;
    }

    @Test
    void nestedBagWithEveryValueTypeRoundTrips() {
        PropertyBag bag = new SDKPropertyBag();
        // The name holds braces, a semicolon and a colon after digits, and it must come back
        // unchanged.
        bag.setProperty("SI_NAME", "a {name}; with 12:colons");
        // setFlags on the returned property checks that flags travel with the value.
        bag.setProperty("SI_ID", Integer.valueOf(-42)).setFlags(7);
        bag.setProperty("SI_SIZE", Long.valueOf(1L << 40));
        bag.setProperty("SI_RATIO", Double.valueOf(0.25));
        bag.setProperty("SI_INSTANCE", Boolean.TRUE);
        bag.setProperty("SI_CREATION_TIME", new Date(1234567890123L));
        // A null value must come back as a key that is present with a null value.
        bag.setProperty("SI_DESCRIPTION", null);
        PropertyBag files = bag.makeBag();
        files.setProperty("SI_TOTAL", Integer.valueOf(1));
        files.setProperty("SI_FILE1", "");
        bag.setProperty("SI_FILES", files);

        PropertyBag copy = unpack(WireOb3Unpacker.pack(bag, false));

        assertEquals("a {name}; with 12:colons", copy.getString("SI_NAME"));
        assertEquals(Integer.valueOf(-42), copy.getValue(copy.getProperty("SI_ID").getID()));
        assertEquals(7, copy.getProperty("SI_ID").getFlags());
        assertEquals(Long.valueOf(1L << 40), copy.getLong("SI_SIZE"));
        assertEquals(Double.valueOf(0.25), copy.getProperty("SI_RATIO").getValue());
        assertTrue(copy.getBoolean("SI_INSTANCE"));
        assertEquals(new Date(1234567890123L), copy.getDate("SI_CREATION_TIME"));
        assertTrue(copy.containsKey(copy.getProperty("SI_DESCRIPTION").getID()));
        assertNull(copy.getProperty("SI_DESCRIPTION").getValue());
        assertTrue(copy.getPropertyBag("SI_FILES") instanceof SDKPropertyBag);
        assertEquals(1, copy.getPropertyBag("SI_FILES").getInt("SI_TOTAL"));
        assertEquals("", copy.getPropertyBag("SI_FILES").getString("SI_FILE1"));
        // A freshly unpacked bag has nothing marked dirty.
        assertFalse(copy.isDirty());
        // An empty string unpacks to an empty bag rather than failing.
        assertTrue(unpack("").isEmpty());
    }

    @Test
    void dirtyOnlyPacksOnlyDirtyProperties() {
        PropertyBag bag = new PropertyBag();
        bag.setProperty("SI_NAME", "old");
        bag.setProperty("SI_KIND", "Folder");
        PropertyBag nested = bag.makeBag();
        nested.setProperty("SI_A", "a");
        nested.setProperty("SI_B", "b");
        bag.setProperty("SI_NESTED", nested);
        // After clearDirty only the changes to SI_NAME and the nested SI_B count as dirty.
        bag.clearDirty();
        bag.setProperty("SI_NAME", "new");
        nested.setProperty("SI_B", "b2");

        PropertyBag copy = unpack(WireOb3Unpacker.pack(bag, true));

        // Two top-level properties come back: the changed SI_NAME and SI_NESTED, which holds a
        // change, while SI_KIND is left out.
        assertEquals(2, copy.size());
        assertEquals("new", copy.getString("SI_NAME"));
        // The unchanged SI_A still arrives, so a nested bag that holds a change is packed whole.
        assertEquals("a", copy.getPropertyBag("SI_NESTED").getString("SI_A"));
        assertEquals("b2", copy.getPropertyBag("SI_NESTED").getString("SI_B"));
        assertNull(copy.getProperty("SI_KIND"));
    }
}
