package com.dranetor.celib.properties;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A set of property bags queried by property values. Bags are held by identity. An indexed
 * property compares values with its comparator; any other property compares them with equals.
 */
public class QBSet
{
    private final Set<PropertyBag> m_bags = newBagSet();
    private final Map<Integer, Comparator> m_comparators = new HashMap<Integer, Comparator>();

    public QBSet(Integer[] indexProperties, Comparator[] comparators)
    {
        for (int i = 0; i < indexProperties.length; i++)
            addIndex(indexProperties[i], comparators[i]);
    }

    private static Set<PropertyBag> newBagSet()
    {
        return Collections.newSetFromMap(new IdentityHashMap<PropertyBag, Boolean>());
    }

    /** A null comparator compares with equals. */
    public synchronized void addIndex(Integer prop, Comparator comparator)
    {
        m_comparators.put(prop, comparator);
    }

    /** False when the bag is already in the set. */
    public synchronized boolean add(PropertyBag bag)
    {
        return m_bags.add(bag);
    }

    /** The live bags of the set. */
    public Set<PropertyBag> bags()
    {
        return m_bags;
    }

    /** A new set of the bags that have every term's property with a matching value. */
    public synchronized Set query(Query query)
    {
        Set<PropertyBag> results = newBagSet();
        for (PropertyBag bag : m_bags)
        {
            if (matches(bag, query))
                results.add(bag);
        }
        return results;
    }

    private boolean matches(PropertyBag bag, Query query)
    {
        for (Map.Entry<Integer, Object> term : query.m_terms.entrySet())
        {
            Object value = bag.getValue(term.getKey());
            if (value == null)
                return false;
            Comparator comparator = m_comparators.get(term.getKey());
            boolean equal = comparator == null ? term.getValue().equals(value) : comparator.compare(term.getValue(), value) == 0;
            if (!equal)
                return false;
        }
        return true;
    }

    public synchronized void removeAll(Collection bags)
    {
        for (Iterator iter = bags.iterator(); iter.hasNext();)
            m_bags.remove(iter.next());
    }

    public synchronized String toString()
    {
        return m_bags.toString();
    }

    /** Terms of property id and value that a bag must all match. */
    public static class Query
    {
        private final Map<Integer, Object> m_terms = new LinkedHashMap<Integer, Object>();

        public void addTerm(Integer prop, Object value)
        {
            m_terms.put(prop, value);
        }

        public void removeTerm(Integer prop)
        {
            m_terms.remove(prop);
        }

        public String toString()
        {
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<Integer, Object> term : m_terms.entrySet())
            {
                if (buf.length() > 0)
                    buf.append(" AND ");
                buf.append(IDHelper.idToName(term.getKey())).append('=').append(term.getValue());
            }
            return buf.toString();
        }
    }
}
