// Stand-in: a plain replacement for the trace-log library's event records, over
// java.util.logging. It is not the library itself.
package com.sap.tracelog;

import java.util.logging.Level;
import java.util.logging.Logger;

/** A trace event of one unit and severity; println writes a line of it. */
public final class EventInfo
{
    private final String m_unit;
    private final Level m_level;

    private EventInfo(String unit, Level level)
    {
        m_unit = unit;
        m_level = level;
    }

    public void println(String text)
    {
        Logger.getLogger(m_unit).log(m_level, text);
    }

    /** Builds an EventInfo step by step: unit, detail level, then severity. */
    public static final class Make
    {
        private String m_unit = "";

        public static Make eventInfo()
        {
            return new Make();
        }

        public Make unit(String unit)
        {
            m_unit = unit;
            return this;
        }

        /** The extra-large detail level; every level is logged alike here. */
        public Make XL()
        {
            return this;
        }

        public EventInfo Assert()
        {
            return new EventInfo(m_unit, Level.SEVERE);
        }
    }
}
