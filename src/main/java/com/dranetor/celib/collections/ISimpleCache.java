package com.dranetor.celib.collections;

import com.dranetor.sdk.exception.SDKException;

/** A cache whose entries are made, and made again when outdated, by a refresh helper. */
public interface ISimpleCache
{
    /** The cached value of the key, refreshed first when it is missing, expired or outdated. */
    Object get(Object key, Object[] args, IRefreshHelper helper) throws RefreshException;

    interface IRefreshHelper
    {
        boolean isCacheOutdated(Object cached, Object[] args);

        Object refresh(Object key, Object[] args) throws SDKException;
    }

    /** A refresh failed; the cause is the helper's exception. */
    class RefreshException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public RefreshException(Object key, Throwable cause)
        {
            super("cannot refresh " + key, cause);
        }
    }
}
