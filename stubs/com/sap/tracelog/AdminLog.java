// Stand-in: a plain replacement for the trace-log library's administrator log, over
// java.util.logging. It is not the library itself.
package com.sap.tracelog;

import java.util.logging.Logger;

/** Messages for the administrator. */
public final class AdminLog
{
    private static final Logger LOG = Logger.getLogger("com.sap.tracelog.AdminLog");

    private AdminLog()
    {
    }

    public static void Warning(String format, Object[] args)
    {
        LOG.warning(String.format(format, args));
    }
}
