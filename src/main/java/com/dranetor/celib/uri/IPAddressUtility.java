package com.dranetor.celib.uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * Tells IP address literals from host names.
 */
public final class IPAddressUtility
{
    private static final Pattern IPV4 = Pattern.compile(
        "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private IPAddressUtility()
    {
    }

    /** Whether the text is a dotted-quad IPv4 literal. */
    public static boolean isIpv4(String address)
    {
        return address != null && IPV4.matcher(address).matches();
    }

    /**
     * Whether the text is an IPv6 literal without brackets. A text with a colon is never a host
     * name, so parsing it resolves no name.
     */
    public static boolean isIpv6(String address)
    {
        if (address == null || address.indexOf(':') < 0 || address.startsWith("["))
            return false;
        try
        {
            InetAddress.getByName(address);
            return true;
        }
        catch (UnknownHostException e)
        {
            return false;
        }
    }
}
