/*
 * Caches values in the caller's map, locking on that map. A hit needs an entry younger than the
 * timeout that the helper does not call outdated. Anything else makes the helper refresh it.
 */
package com.dranetor.celib.collections;

import com.dranetor.sdk.exception.SDKException;

import java.util.Map;

/** An {@link ISimpleCache} over a map; an entry expires the given number of milliseconds after it was made. */
public class SimpleCache implements ISimpleCache
{
    private final Map m_map;
    private final long m_timeout;

    public SimpleCache(Map map, int timeout)
    {
        m_map = map;
        m_timeout = timeout;
    }

    public Object get(Object key, Object[] args, IRefreshHelper helper) throws RefreshException
    {
        long now = System.currentTimeMillis();
        synchronized (m_map)
        {
            Entry entry = (Entry)m_map.get(key);
            // With timeout 1000, an entry made at 5000 serves a get at 5999 but not one at 6000;
            // timeout 0 always refreshes.
            if (entry != null && now - entry.m_time < m_timeout && !helper.isCacheOutdated(entry.m_value, args))
                return entry.m_value;
        }
        Object value;
        try
        {
            // Runs outside the lock, so two callers may refresh one key at once. On failure the
            // old entry stays.
            value = helper.refresh(key, args);
        }
        catch (SDKException e)
        {
            throw new RefreshException(key, e);
        }
        synchronized (m_map)
        {
            m_map.put(key, new Entry(value, now));
        }
        return value;
    }

    private static class Entry
    {
        final Object m_value;
        final long m_time;

        Entry(Object value, long time)
        {
            m_value = value;
            m_time = time;
        }
    }
}
