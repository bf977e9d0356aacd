package com.dranetor.sdk.occa.infostore;

import java.util.Collection;

/** One warning of a commit and the objects it concerns. */
public interface ICommitWarning
{
    Collection<Integer> getIDs();

    String getMessage();
}
