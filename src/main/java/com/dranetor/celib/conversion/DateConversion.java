package com.dranetor.celib.conversion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates as query text.
 */
public final class DateConversion
{
    private DateConversion()
    {
    }

    /** The date as a query value, "yyyy-MM-dd HH:mm:ss.SSS" in the zone (UTC when null). */
    public static String convertToQueryString(Date date, TimeZone zone)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(zone == null ? TimeZone.getTimeZone("UTC") : zone);
        return format.format(date);
    }
}
