// Stand-in: a plain replacement for the trace-log library that the woven SDK code calls, over
// java.util.logging. It is not the library itself.
package com.sap.tracelog;

import java.util.logging.Level;
import java.util.logging.Logger;

/** A named trace scope of the current thread. */
public final class Scope
{
    private static final Logger LOG = Logger.getLogger("com.sap.tracelog.Scope");
    private static final ThreadLocal<Scoper> CURRENT = new ThreadLocal<Scoper>();

    private Scope()
    {
    }

    public static Scoper current()
    {
        return CURRENT.get();
    }

    public static Scoper enter(String name)
    {
        Scoper scoper = new Scoper(name, CURRENT.get());
        CURRENT.set(scoper);
        LOG.log(Level.FINEST, "enter {0}", name);
        return scoper;
    }

    /** An open scope; close ends it and makes its outer scope current again. */
    public static final class Scoper
    {
        private final String m_name;
        private final Scoper m_outer;

        Scoper(String name, Scoper outer)
        {
            m_name = name;
            m_outer = outer;
        }

        public void close()
        {
            LOG.log(Level.FINEST, "leave {0}", m_name);
            CURRENT.set(m_outer);
        }
    }
}
