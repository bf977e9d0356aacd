package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

/**
 * An info object of a destination plugin: it hands out the options that scheduling to the
 * destination uses.
 */
public interface IDestinationPlugin
{
    /** The destination's schedule options, read and written through this object's properties. */
    Object getScheduleOptions() throws SDKException;
}
