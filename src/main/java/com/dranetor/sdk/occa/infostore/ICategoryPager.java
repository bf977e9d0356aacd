package com.dranetor.sdk.occa.infostore;

/** Pages through the top categories (paging members come with the pagers). */
public interface ICategoryPager
{
}
