package com.dranetor.sdk.properties;

import java.util.Set;

/**
 * A set of SDK elements kept in an info object's properties.
 */
public interface ISDKSet<E> extends Set<E>
{
}
