package com.dranetor.sdk.occa.security.internal;

/** Reads logon tokens, which have the form "cms@token". */
public final class TokenReader
{
    private TokenReader()
    {
    }

    /** The token without its leading "cms@". */
    public static String extractTokenWithoutLeadingCMS(String logonToken)
    {
        return logonToken.substring(logonToken.indexOf('@') + 1);
    }
}
