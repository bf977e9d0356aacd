package com.dranetor.sdk.occa.infostore;

import java.util.Collection;

/** The errors of a commit. */
public interface ICommitErrors extends Collection<ICommitError>
{
}
