package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

/**
 * An element of an SDK set: a view over one bag of properties.
 */
public interface ISDKElement
{
    /** Takes the bag as this element's own, after copying its current values into it. */
    void assumeProperties(IProperties bag);

    /** Copies this element's properties into the bag. */
    void copy(IProperties properties);
}
