package com.torvevia.celib.utils;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time passed since it was made.
 */
public final class StopWatch
{
    private final long m_start = System.nanoTime();

    private StopWatch()
    {
    }

    /** A stop watch started now. */
    public static StopWatch getInstance()
    {
        return new StopWatch();
    }

    public long getElapsedTime(TimeUnit unit)
    {
        return unit.convert(System.nanoTime() - m_start, TimeUnit.NANOSECONDS);
    }
}
