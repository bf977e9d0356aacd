package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.Collection;

/** One error of a commit and the objects it concerns. */
public interface ICommitError
{
    /** The ids of the objects the error concerns; empty when the server named none. */
    Collection<Integer> getIDs();

    SDKException getException();
}
