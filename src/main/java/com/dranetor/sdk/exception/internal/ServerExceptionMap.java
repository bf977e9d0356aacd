package com.dranetor.sdk.exception.internal;

import com.dranetor.sdk.exception.ServerExceptionCode;

/**
 * Turns the error codes the server sends into {@link ServerExceptionCode}s.
 */
public final class ServerExceptionMap
{
    private ServerExceptionMap()
    {
    }

    /** The kind of the server's error code; UNKNOWN for a code of no known kind. */
    public static ServerExceptionCode mapServerExceptionCode(int errCode)
    {
        for (ServerExceptionCode code : ServerExceptionCode.values())
        {
            if (code.getCode() == errCode)
                return code;
        }
        return ServerExceptionCode.UNKNOWN;
    }
}
