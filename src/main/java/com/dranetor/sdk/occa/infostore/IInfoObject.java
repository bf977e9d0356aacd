/*
 * Declares one info store object as the SDK sees it: its numeric id and its CUID, GUID and RUID,
 * its names, kind, parent, state flags, property bag and server-kept parts. Of the getters, only
 * those for the string ids, ProgID, parent and files declare SDKException.
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.IProperties;

/**
 * An object of the info store: its identity, place and properties.
 */
public interface IInfoObject
{
    int getID();

    String getCUID() throws SDKException;

    String getGUID() throws SDKException;

    String getRUID() throws SDKException;

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    String getKind();

    String getProgID() throws SDKException;

    int getParentID();

    void setParentID(int parentID);

    String getParentCUID() throws SDKException;

    /** The parent object, read from the server. */
    IInfoObject getParent() throws SDKException;

    boolean isInstance();

    boolean isDirty();

    /**
     * CategoryContentInfoObject builds its category-id sets from this bag, so subtypes read their
     * own properties through here.
     */
    IProperties properties();

    Integer[] propertyIDs();

    IFiles getFiles() throws SDKException;

    IProcessingInfo getProcessingInfo();

    ISchedulingInfo getSchedulingInfo();

    ISecurityInfo getSecurityInfo();
}
