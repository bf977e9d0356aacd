/*
 * Orders server addresses written as "host[:port]" strings. Strings equal ignoring case compare
 * equal; any other pair is parsed into APSInfo records, which sort first by port and then by host
 * ignoring case. APSInfo strips IPv6 brackets, uses IPAddressUtility to mark the host as IPv4,
 * IPv6 or neither, and prints itself back in host:port form.
 */
package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.uri.IPAddressUtility;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Comparator;

class APSComparator
  implements Comparator
{
  static class APSInfo
    implements Comparable
  {
    private String m_aps;
    private int m_port;
    private int m_ipVersion;
    private static final int DEFAULT_PORT = 6400;
    private static final int INVALID_PORT = -1;

    APSInfo(String aps) {
      try {
        // Parse "host[:port]" by treating it as the authority of an HTTP URI
        URI uri = new URI("http://" + aps);
        if (uri.getHost() == null)
          throw new URISyntaxException(aps, "no host");
        aps = uri.getHost();
        if (aps.startsWith("[") && aps.endsWith("]"))
            aps = aps.substring(1, aps.length() - 1);
        // URI.getPort gives -1 when no port is written, so "myhost" keeps port -1, prints as just
        // the host and sorts before any explicit port.
        this.m_port = uri.getPort();
      }
      catch (URISyntaxException ex)
      {
        logger.debug(aps + ": cannot parse hostname and port");
        // Here aps is still the raw input, so the whole string becomes the host, with port 6400.
        this.m_port = DEFAULT_PORT;
      }
      setAps(aps);
    }

    String getAps() {
      return this.m_aps;
    }
    void setAps(String aps) {
      this.m_aps = aps;
      if (IPAddressUtility.isIpv6(this.m_aps))
        this.m_ipVersion = 6;
      else if (IPAddressUtility.isIpv4(this.m_aps))
        this.m_ipVersion = 4;
      else
        this.m_ipVersion = -1;
    }

    int getPort() {
      return this.m_port;
    }
    void setPort(int port) {
      this.m_port = port;
    }

    boolean isFQDN() {
      // Only a dotted name that is not an IP literal counts, so "localhost" is false.
      return (this.m_ipVersion < 0) && (this.m_aps.indexOf('.') >= 0);
    }
    boolean isIPv4() {
      return this.m_ipVersion == 4;
    }
    boolean isIPv6() {
      return this.m_ipVersion == 6;
    }

    public int compareTo(Object obj)
    {
      if (obj instanceof APSInfo) {
        APSInfo other = (APSInfo)obj;
        int port = other.getPort();
        if (port == this.m_port) {
          String otherAPS = other.getAps();
          return this.m_aps.compareToIgnoreCase(otherAPS);
        }
        // When ports differ, the lower port sorts first whatever the host, e.g. "b:80" before
        // "a:443".
        return this.m_port < port ? -1 : 1;
      }
      throw new ClassCastException(obj.getClass().getName());
    }

    public String toString()
    {
      if (this.m_port == INVALID_PORT)
        return this.m_aps;
      if (isIPv6()) {
        return String.format("[%s]:%d", this.m_aps, this.m_port);
      }
      return this.m_aps + ":" + this.m_port;
    }

    public boolean equals(Object obj) {
      // Through compareTo, a non-APSInfo argument throws ClassCastException instead of returning
      // false, and null throws NullPointerException.
      return compareTo(obj) == 0;
    }

    public int hashCode()
    {
      // Hosts equal ignoring case must hash alike, as equals compares them ignoring case.
      return this.m_aps.toLowerCase(java.util.Locale.ROOT).hashCode() ^ this.m_port * 65537;
    }
  }

  private static final ILogger logger = LoggerManager.getLogger(APSComparator.class);

  public int compare(Object a, Object b)
  {
    if (a instanceof String && b instanceof String) {
      String s1 = (String)a;
      String s2 = (String)b;

      if (s1.equalsIgnoreCase(s2)) {
        return 0;
      }

      APSInfo info1 = new APSInfo(s1);
      APSInfo info2 = new APSInfo(s2);

      return info1.compareTo(info2);
    }

    // Mixed or non-string arguments rely on a's own Comparable; if a is not Comparable, the cast
    // throws ClassCastException.
    return ((Comparable)a).compareTo(b);
  }
}
