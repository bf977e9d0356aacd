/*
 * Checks how CMS names of the form host:port are ordered, by port first and then by host without
 * regard to case. It also checks how a single name is parsed into an APSInfo that tells an IPv4
 * address, a bracketed IPv6 literal and a fully qualified name apart, and that gives the port and
 * the name back.
 */
package com.dranetor.enterprise.ocaframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class APSComparatorTest
{
    private final APSComparator m_comparator = new APSComparator();

    @Test
    void ordersCmsNamesByPortThenHostIgnoringCase()
    {
        assertEquals(0, m_comparator.compare("CMS1:6400", "cms1:6400"));
        assertEquals(0, m_comparator.compare("Alpha:6400", "ALPHA:6400"));
        assertTrue(m_comparator.compare("alpha:6400", "beta:6400") < 0);
        // a name without a port has port -1 and sorts before any explicit port
        assertTrue(m_comparator.compare("zeta", "alpha:6400") < 0);
        // Port decides before host: 6400 sorts ahead of 6401 even though "zeta" follows "alpha".
        assertTrue(m_comparator.compare("zeta:6400", "alpha:6401") < 0);
        // a host name that is no URI authority is compared as given
        assertTrue(m_comparator.compare("cms_a:6400", "cms_b:6400") < 0);
    }

    @Test
    void bracketedIpv6LiteralsAreParsed()
    {
        APSComparator.APSInfo info = new APSComparator.APSInfo("[fe80::1]:6400");
        assertTrue(info.isIPv6());
        assertEquals(6400, info.getPort());
        assertEquals("[fe80::1]:6400", info.toString());
        // Case is ignored inside the IPv6 literal too, so the two spellings compare equal.
        assertEquals(0, m_comparator.compare("[FE80::1]:6400", "[fe80::1]:6400"));
        assertTrue(new APSComparator.APSInfo("10.0.0.1:6400").isIPv4());
        assertTrue(new APSComparator.APSInfo("cms.example.com:6400").isFQDN());
    }
}
