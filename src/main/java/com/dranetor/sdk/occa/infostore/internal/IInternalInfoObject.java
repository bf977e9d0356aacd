package com.dranetor.sdk.occa.infostore.internal;

/**
 * The object flags that the store reads and sets.
 */
public interface IInternalInfoObject
{
    /** Flag of an object that is not yet on the server. */
    int FLAG_NEW = 0x100000;

    boolean isFlagSet(int flag);

    void setFlag(int flag);

    boolean isNew();
}
