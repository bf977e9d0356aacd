package com.dranetor.sdk.example;

import com.dranetor.enterprise.ocaframework.server.ManagementServer;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.SecuritySession;

/**
 * The start of the SDK: starts the stand-in management server on 127.0.0.1 (port from the system
 * property managementserver.port, a free one when unset), signs on, opens the info store, creates
 * one folder under the root folder for each name given, commits, and queries them back by name.
 */
public class CreateFolders
{
    public static void main(String[] args) throws Exception
    {
        try (ManagementServer server = new ManagementServer())
        {
            String user = "Administrator";
            SecuritySession session = new SecuritySession(server.getName(), user, server.logon(user));
            IInfoStore infoStore = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", session);

            IPluginInfo folderPlugin = infoStore.getPluginMgr().getPluginInfo("Folder");
            IInfoObjects newFolders = infoStore.newInfoObjectCollection();
            for (String name : args)
            {
                IInfoObject folder = newFolders.add(folderPlugin);
                folder.setTitle(name);
                folder.setParentID(folderPlugin.getRootFolderID());
            }
            infoStore.commit(newFolders);

            for (String name : args)
            {
                IInfoObjects found = infoStore.query("SELECT SI_ID, SI_CUID, SI_NAME, SI_PARENTID FROM CI_INFOOBJECTS"
                    + " WHERE SI_KIND='Folder' AND SI_NAME='" + name + "'");
                for (Object obj : found)
                {
                    IInfoObject folder = (IInfoObject)obj;
                    System.out.println("ID=" + folder.getID() + " CUID=" + folder.getCUID() + " name="
                        + folder.getTitle() + " parent=" + folder.getParentID());
                }
            }
        }
    }
}
