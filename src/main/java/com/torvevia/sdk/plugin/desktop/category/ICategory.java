package com.torvevia.sdk.plugin.desktop.category;

/** A category that groups info objects. */
public interface ICategory extends com.dranetor.sdk.occa.infostore.IInfoObject
{
}
