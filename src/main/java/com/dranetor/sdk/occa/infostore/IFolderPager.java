package com.dranetor.sdk.occa.infostore;

/** Pages through the top folders (paging members come with the pagers). */
public interface IFolderPager
{
}
