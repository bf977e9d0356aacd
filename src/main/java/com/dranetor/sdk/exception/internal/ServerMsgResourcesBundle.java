package com.dranetor.sdk.exception.internal;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the server's messages, keyed by message id, in the resource bundle
 * com/dranetor/sdk/exception/internal/ServerMsgResources.
 */
public final class ServerMsgResourcesBundle
{
    private static final String BUNDLE = "com.dranetor.sdk.exception.internal.ServerMsgResources";

    private ServerMsgResourcesBundle()
    {
    }

    /** The text of the message id in the locale, or the id itself when there is none. */
    public static String getString(String key, Locale locale)
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.getDefault() : locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
