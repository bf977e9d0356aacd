package com.torvevia.sdk.plugin.desktop.personalcategory.internal;

import com.torvevia.sdk.plugin.desktop.category.internal.Category;

/**
 * Desktop plugin object for the PersonalCategory kind: a category of one user, whose contents
 * list it among their personal categories.
 */
public class PersonalCategory extends Category
{
}
