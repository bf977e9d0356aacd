package com.dranetor.sdk.occa.pluginmgr;

/**
 * The description of one plugin.
 */
public interface IPluginInfo
{
    String getProgID();

    String getKind();

    /** The object type the server gives objects of the plugin. */
    short getType();

    /** The folder new objects of the plugin go under. */
    int getRootFolderID();

    boolean isSchedulable();

    boolean isSupportCategoryContent();

    boolean isTranslatable();

    boolean isManagedDestination();

    /** The plugin's security part; an IInternalPluginSecurityInfo. */
    Object getSecurityInfo();
}
