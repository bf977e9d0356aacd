package com.dranetor.sdk.occa.infostore.internal;

/**
 * An object of a plugin whose objects can be put in categories, when the plugin has no class of
 * its own.
 */
public class CategoryContentInfoObject extends InfoObject
{
}
