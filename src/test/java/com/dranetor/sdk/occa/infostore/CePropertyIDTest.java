/*
 * Checks that property names and their Integer IDs map both ways, that the SDK's and the
 * framework's PropertyIDs agree, and that names defined at run time get stable IDs.
 */
package com.dranetor.sdk.occa.infostore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.dranetor.sdk.properties.internal.PropertyIDs;

import org.junit.jupiter.api.Test;

class CePropertyIDTest
{
    @Test
    void namesAndIdsMapBothWays()
    {
        assertEquals("SI_DESCRIPTION", CePropertyID.idToName(CePropertyID.SI_DESCRIPTION));
        assertEquals(CePropertyID.SI_DESCRIPTION, CePropertyID.define("SI_DESCRIPTION"));
        assertEquals(PropertyIDs.SI_NAME, com.dranetor.enterprise.ocaframework.PropertyIDs.SI_NAME);
        assertNotEquals(CePropertyID.SI_KEYWORD, CePropertyID.SI_DESCRIPTION);

        // A name unknown before gets an ID on its first define, and defining it again returns the
        // same ID.
        Integer fresh = CePropertyID.define("MY_RUNTIME_PROPERTY");
        assertEquals(fresh, CePropertyID.define("MY_RUNTIME_PROPERTY"));
        assertEquals("MY_RUNTIME_PROPERTY", CePropertyID.idToName(fresh));
    }

    @Test
    void folderNameIdsFollowOneAnother()
    {
        int base = PropertyIDs.SI_FOLDER_NAME0.intValue();
        // SI_FOLDER_NAMEn IDs are consecutive, so NAME3 is the NAME0 ID plus 3 and the reverse
        // lookup of the ID plus 2 gives NAME2.
        assertEquals(base + 3, PropertyIDs.define("SI_FOLDER_NAME3").intValue());
        assertEquals("SI_FOLDER_NAME2", PropertyIDs.idToName(Integer.valueOf(base + 2)));
    }
}
