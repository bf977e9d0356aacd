package com.dranetor.sdk.plugin.destination.common;

import java.util.List;

/**
 * The options of scheduling to a destination.
 */
public interface IDestinationScheduleOptions
{
    /** The files sent to the destination, as a list that writes through to the options. */
    List getInputFiles();
}
