package com.dranetor.sdk.occa.security.internal;

/**
 * Which services talk over the confidential channel, where wire objects travel sealed with the
 * session key. A service uses it only when the system property
 * "com.dranetor.sdk.confidentialChannel.&lt;service id&gt;" is "true"; it is off by default.
 */
public final class ConfidentialChannelService
{
    public enum ServiceID
    {
        POST_LOGON
    }

    private ConfidentialChannelService()
    {
    }

    public static boolean isEnabled(ServiceID id)
    {
        return Boolean.getBoolean("com.dranetor.sdk.confidentialChannel." + id.name());
    }
}
