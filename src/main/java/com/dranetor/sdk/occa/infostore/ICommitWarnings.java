package com.dranetor.sdk.occa.infostore;

import java.util.Collection;

/** The warnings of a commit. */
public interface ICommitWarnings extends Collection<ICommitWarning>
{
}
