package com.dranetor.sdk.plugin.destination.common;

import java.util.Collection;

/**
 * The output of a destination grouped by document: for each document id, its own collection C of
 * entries T.
 */
public interface IDestinationOutputByDocs<T, C extends Collection>
{
    /** The output of the document, made empty when the document has none yet. */
    C getOutput(int docID);
}
