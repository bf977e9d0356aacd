/*
 * Checks that a list view over an array-shaped property bag writes through to it: each insert or
 * remove renumbers the string-keyed items, which start at "1", and keeps the count stored under
 * SI_TOTAL in step.
 */
package com.dranetor.celib.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class PropertyArrayHelperTest
{
    @Test
    void listViewWritesThroughToTheArrayBag()
    {
        PropertyBag bag = new PropertyBag();
        PropertyBag items = bag.addArray(IDHelper.define("SI_SERVERGROUPS")).getPropertyBag();
        Integer total = IDHelper.define("SI_TOTAL");
        List list = new PropertyArrayHelper(items, total);
        list.add("a");
        list.add("c");
        // Inserting at index 1 moves "c" from key "2" to key "3", so key "2" then holds "b".
        list.add(1, "b");
        assertEquals(List.of("a", "b", "c"), List.copyOf(list));
        assertEquals(3, items.getInt(total));
        assertEquals("b", items.getString("2"));

        list.remove(0);
        assertEquals(List.of("b", "c"), List.copyOf(list));
        assertEquals(2, items.getInt(total));
        assertEquals(null, items.getItem(IDHelper.define("3")));
    }
}
