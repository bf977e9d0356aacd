/*
 * The size is read from the bag afresh on each call, so writes by others are seen. add and remove
 * shift items to keep the names without gaps and bump modCount, which lets AbstractList iterators
 * notice the change.
 */
package com.dranetor.celib.properties;

import java.util.AbstractList;

/**
 * A list view of an array bag: item i is the property named String.valueOf(i + 1), and the
 * property under the total id holds the count. Changes write through to the bag.
 */
public class PropertyArrayHelper extends AbstractList
{
    private final PropertyBag m_bag;
    private final Integer m_totalID;

    public PropertyArrayHelper(PropertyBag bag, Integer totalID)
    {
        m_bag = bag;
        m_totalID = totalID;
    }

    private static Integer itemID(int index)
    {
        // define registers the name too, so an index never used before still gets an id.
        return IDHelper.define(String.valueOf(index + 1));
    }

    public int size()
    {
        // An absent total reads as 0, so such a bag looks empty.
        return m_bag.getInt(m_totalID);
    }

    public Object get(int index)
    {
        if (index < 0 || index >= size())
            throw new IndexOutOfBoundsException(String.valueOf(index));
        return m_bag.getValue(itemID(index));
    }

    public Object set(int index, Object value)
    {
        Object old = get(index);
        m_bag.setProperty(itemID(index), value);
        return old;
    }

    public void add(int index, Object value)
    {
        int size = size();
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException(String.valueOf(index));
        // Copies from the end so nothing is overwritten before it is read: with size 3 and index
        // 1, "4" gets "3", then "3" gets "2", then "2" takes the value.
        for (int i = size; i > index; i--)
            m_bag.setProperty(itemID(i), m_bag.getValue(itemID(i - 1)));
        m_bag.setProperty(itemID(index), value);
        m_bag.setProperty(m_totalID, Integer.valueOf(size + 1));
        modCount++;
    }

    public Object remove(int index)
    {
        Object old = get(index);
        int size = size();
        for (int i = index; i < size - 1; i++)
            m_bag.setProperty(itemID(i), m_bag.getValue(itemID(i + 1)));
        // After the shift the last name holds a copy, so it is dropped.
        m_bag.remove(itemID(size - 1));
        m_bag.setProperty(m_totalID, Integer.valueOf(size - 1));
        modCount++;
        return old;
    }
}
