package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

/**
 * What a commit did: the errors and warnings of its objects, the failure that stopped it, and the
 * objects it renamed.
 */
public interface ICommitResult
{
    ICommitErrors getErrors();

    ICommitWarnings getWarnings();

    /** The failure that stopped the whole commit, or null. */
    SDKException getFatalException();

    List<IRenameRecord> getRenameResults();
}
