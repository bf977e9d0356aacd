package com.torvevia.sdk.plugin.desktop.recyclebin;

/** An object that can be restored from the recycle bin. */
public interface IRecycleBinObject
{
}
