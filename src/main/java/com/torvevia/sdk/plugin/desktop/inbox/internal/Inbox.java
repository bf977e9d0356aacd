package com.torvevia.sdk.plugin.desktop.inbox.internal;

import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;

/**
 * Desktop plugin object for the Inbox kind: the folder of a user that receives the objects sent
 * to the user.
 */
public class Inbox extends AbstractInfoObject
    implements IInbox
{
}
