package com.dranetor.sdk.occa.infostore;

/** An object a commit renamed, because its name was taken. */
public interface IRenameRecord
{
    int getID();

    String getCUID();

    String getPreviousName();

    String getNewName();
}
