package com.dranetor.sdk.occa.security;

import com.dranetor.sdk.exception.SDKException;

/** The signed-on user: its id and the ids of its personal objects. */
public interface IUserInfo
{
    int getUserID() throws SDKException;

    /** The id of the user's personal object of the kind ("FavoritesFolder", "PersonalCategory", "Inbox"). */
    int getPersonalObjectID(String kind) throws SDKException;
}
