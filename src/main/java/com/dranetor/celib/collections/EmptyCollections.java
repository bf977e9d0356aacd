/*
 * Exposes the JDK's immutable empty Set as one shared constant; changing it throws.
 */
package com.dranetor.celib.collections;

import java.util.Collections;
import java.util.Set;

/** Shared immutable empty collections. */
public final class EmptyCollections
{
    public static final Set SET = Collections.EMPTY_SET;

    private EmptyCollections()
    {
    }
}
