package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.collections.ISimpleCache;
import com.dranetor.celib.collections.SimpleCache;
import com.dranetor.sdk.exception.SDKException;
import com.sap.tracelog.AdminLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Directory service based on raw socket connections.
 */
public class RawSocketDirectory implements IDirectory
{
    //
    // The protocol for connecting is:
    // client:
    // send <kind name> to server
    // server:
    // send <IOR>       (length prefixed) to client
    // send <ObjectId>  (length prefixed) to client (discarded here)
    // close connection
    // client:
    // close connection
    //
    private static final ILogger LOG = LoggerManager
            .getLogger("com.dranetor.enterprise.ocaframework.RawSocketDirectory");

    /**
     * m_socketTimeout is the desired socket timeout value (in milliseconds)
     * waiting for a connection to open. A value of zero or less means a
     * blocking connect. The default is 20 seconds.
     */
    private int m_socketTimeout = 20000;

    /**
     * Constructor for our socket-based directory service.
     */
    public RawSocketDirectory()
    {
        // the socket timeout value can be overridden by a system property
        Properties props = (Properties) System.getProperties().clone();
        // A non-numeric value makes Integer.parseInt throw NumberFormatException out of the
        // constructor. A value of zero or less makes find() use a blocking connect.
        if (props
                .getProperty("businessobjects.enterprise.socket.time_out") != null)
        {
            m_socketTimeout = Integer
                    .parseInt(props
                            .getProperty("businessobjects.enterprise.socket.time_out"));
        }
    }

    /**
     * IPv4Family and IPv6Family decide which best-address bucket an address joins in
     * findMainPublicAddress. UnknownFamily addresses are logged and skipped there.
     */
    public enum InetFamily
    {
        UnknownFamily, IPv4Family, IPv6Family
    }

    /**
     * Find the families of an IP address.
     * 
     * @param addr
     *            the IP address to test
     * @return the address family of addr
     */
    private static InetFamily getFamily(InetAddress addr)
    {
        // Any InetAddress that is neither an Inet6Address nor an Inet4Address maps to
        // UnknownFamily.
        if (addr instanceof Inet6Address)
        {
            return InetFamily.IPv6Family;
        }
        else if (addr instanceof Inet4Address)
        {
            return InetFamily.IPv4Family;
        }
        return InetFamily.UnknownFamily;
    }

    /**
     * The default is 1800000 ms, which is 30 minutes. This field is not final because the static
     * initializer may replace it from a system property before the cache is built.
     */
    private static int INET_ADDRESS_CACHE_TIMEOUT = 1800000;

    /**
     * Cache for mapping host names to their associated {@link InetAddress}
     * instances. The timeout can be set by the system property
     * {@code businessobjects.enterprise.inet.address.cache.timeout}.
     */
    private static SimpleCache INET_ADDRESS_CACHE;

    /**
     * Keyed by the upper-cased host name, so case variants of one host share a single flag, while
     * the address cache itself is keyed by the name as given.
     */
    private static Map<String, Boolean> HOST_IS_REMOTE = new HashMap<String, Boolean>();

    /**
     * Cache refresh helper.
     */
    private static ISimpleCache.IRefreshHelper INET_ADDRESS_CACHE_HELPER;

    /**
     * The timeout must be settled before the SimpleCache is constructed, because the cache
     * receives it only at construction.
     */
    static
    {
        Properties props = (Properties) System.getProperties().clone();

        if (props
                .getProperty("businessobjects.enterprise.inet.address.cache.timeout") != null)
        {
            // Starting from the default means an unparsable value leaves the timeout unchanged.
            // The assignment below then rewrites the same number.
            int config = INET_ADDRESS_CACHE_TIMEOUT;
            try
            {
                config = Integer
                        .parseInt(props
                                .getProperty("businessobjects.enterprise.inet.address.cache.timeout"));
            }
            catch (NumberFormatException e)
            {
                AdminLog
                        .Warning(
                                "Incorrect configuration for parameter '%s', using default of '%d' ms",
                                new Object[] {
                                        "businessobjects.enterprise.inet.address.cache.timeout",
                                        Integer.valueOf(INET_ADDRESS_CACHE_TIMEOUT) });
            }
            INET_ADDRESS_CACHE_TIMEOUT = config;
        }
        INET_ADDRESS_CACHE = new SimpleCache(new HashMap(), INET_ADDRESS_CACHE_TIMEOUT);

        INET_ADDRESS_CACHE_HELPER = new ISimpleCache.IRefreshHelper()
        {
            /**
             * Cached entries are never treated as outdated.
             */
            @Override
            public boolean isCacheOutdated(Object cached, Object[] args)
            {
                // This helper never forces a refresh by itself. How long an entry lives depends
                // only on the timeout passed to SimpleCache.
                return false;
            }

            /**
             * Given a host name (the key to query against) we return the array
             * of addresses associated with that hostname.
             * 
             * @param key
             *            to identity what requires refreshing
             * @param args
             *            context data for the refresh operation (not used)
             * @return refreshed cached instance
             * @throws SDKException
             *             on error
             */
            @Override
            public Object refresh(Object key, Object[] args) throws SDKException
            {
                boolean isDebug = LOG.isDebugEnabled();
                final String hostname = (String) key;
                // Locale.ENGLISH keeps the upper-casing independent of the default locale, so one
                // host always maps to one key.
                final String hostKey = hostname.toUpperCase(Locale.ENGLISH);
                try
                {
                    InetAddress[] hostAddresses = InetAddress
                            .getAllByName(hostname);
                    // A host with a single address is returned as resolved, without any interface
                    // lookup.
                    if (hostAddresses.length > 1)
                    {
                        Boolean hostIsRemote = HOST_IS_REMOTE.get(hostKey);
                        // Once a host is recorded as remote, it skips the interface lookup on
                        // later refreshes. A host recorded as local (false) is examined again each
                        // time.
                        if (hostIsRemote == null || !hostIsRemote)
                        {
                            // getByName yields one address for the name. When the machine name
                            // resolves to loopback, a public address is chosen from the full list
                            // instead.
                            InetAddress mainAddress = InetAddress
                                    .getByName(hostname);
                            if (mainAddress.isLoopbackAddress())
                            {
                                mainAddress = findMainPublicAddress(hostAddresses);
                            }
                            NetworkInterface iface = null;
                            try
                            {
                                iface = NetworkInterface
                                        .getByInetAddress(mainAddress);
                                // No local interface owning the address means the host is treated
                                // as remote.
                                hostIsRemote = (iface == null);
                            }
                            catch (SocketException ex)
                            {
                                LOG.error(mainAddress
                                        + ": cannot find network interface", ex);
                                throw new SDKException.InvalidHostSpecification(
                                        hostname);
                            }

                            if (isDebug)
                            {
                                LOG.debug("IRefreshHelper: " + hostname
                                        + " main address: " + mainAddress
                                        + " (remote: " + hostIsRemote + ")");
                            }
                            // The flag is stored even when false, so the condition above re-enters
                            // this block for local hosts.
                            HOST_IS_REMOTE.put(hostKey, hostIsRemote);
                            if (iface != null)
                            {
                                // Only a local host has its list narrowed to the addresses on the
                                // interface that owns its main address. A remote host keeps every
                                // resolved address.
                                hostAddresses = findLocalAddresses(iface,
                                        hostname, hostAddresses);
                            }
                        }
                    }

                    if (isDebug)
                    {
                        LOG.debug("IRefreshHelper: " + hostname
                                + " addresses: " + Arrays.toString(hostAddresses));
                    }
                    // The order of this array is the order in which find() tries to connect.
                    return hostAddresses;
                }
                catch (UnknownHostException ex)
                {
                    LOG.error(String.format("Unknown Host: %s", hostname), ex);
                    throw new SDKException.InvalidHostSpecification(hostname);
                }
            }

            /**
             * Compare two addresses, preferring a non-null, then a
             * non-loopback, then a non-link-local address, and otherwise
             * keeping the old one.
             * 
             * @param oldAddr
             *            the previous best address (can be {@code null})
             * @param newAddr
             *            the new address candidate (can be {@code null})
             * @return the best of both addresses {@code oldAddr} and
             *         {@code newAddr}
             * @category Helper
             */
            private InetAddress bestAddress(InetAddress oldAddr,
                    InetAddress newAddr)
            {
                if (oldAddr == null)
                {
                    LOG.info("best address: selecting " + newAddr);
                    return newAddr;
                }
                else if (newAddr == null)
                {
                    LOG.info("best address: selecting " + oldAddr);
                    return oldAddr;
                }
                else if (oldAddr.isLoopbackAddress())
                {
                    LOG.info("best address: selecting " + newAddr
                            + " instead of loopback " + oldAddr);
                    return newAddr;
                }
                else if (newAddr.isLoopbackAddress())
                {
                    LOG.info("best address: keeping " + oldAddr
                            + " instead of loopback " + newAddr);
                    return oldAddr;
                }
                else if (oldAddr.isLinkLocalAddress())
                {
                    LOG.info("best address: selecting " + newAddr
                            + " instead of link local " + oldAddr);
                    return newAddr;
                }
                else if (newAddr.isLinkLocalAddress())
                {
                    LOG.info("best address: keeping " + oldAddr
                            + " instead of link local " + newAddr);
                    return oldAddr;
                }
                else
                {
                    LOG.info("best address: keeping " + oldAddr + " instead of "
                            + newAddr);
                    return oldAddr;
                }
            }

            /**
             * Find the main public address given an array of host addresses.
             * 
             * <p>
             * The following rules apply in the order described:
             * <ol>
             * <li>prefer the non-loopback, non-link-local address</li>
             * <li>prefer IPv4 addresses</li>
             * </ol>
             * 
             * @param addresses
             *            all the addresses returned by
             *            InetAddress.getAllByName()
             * @return the main address
             * @category Helper
             */
            private InetAddress findMainPublicAddress(InetAddress[] addresses)
            {
                InetAddress addr4 = null, addr6 = null;

                for (InetAddress addr : addresses)
                {
                    switch (RawSocketDirectory.getFamily(addr))
                    {
                        case IPv4Family:
                            addr4 = bestAddress(addr4, addr);
                            break;
                        case IPv6Family:
                            addr6 = bestAddress(addr6, addr);
                            break;
                        case UnknownFamily:
                            LOG.error("not an IP address: " + addr);
                            break;
                    }
                }
                // IPv4 wins ties only because addr4 is passed as the old address. A loopback or
                // link-local IPv4 address still loses to an ordinary IPv6 address. If neither
                // family was seen, the result is null.
                return bestAddress(addr4, addr6);
            }

            /**
             * Find the local addresses of that host, given its interface and an
             * array all addresses associated with this host name.
             * 
             * <p>
             * The basic algorithm is to find the non-link-local addresses of an
             * interface, and return the addresses that are also contained in
             * the host addresses array.
             * 
             * <p>
             * Assume something went wrong and keep the host addresses if no
             * matches are found.
             * 
             * @param iface
             *            the network interface that has the host address
             * @param hostname
             *            the name of the host
             * @param hostAddresses
             *            the remote host addresses to match
             * @return only the addresses of hostAddresses that are local
             *         interface addresses
             * @throws UnknownHostException
             *             never
             * @category Helper
             */
            private InetAddress[] findLocalAddresses(NetworkInterface iface,
                    String hostname, InetAddress[] hostAddresses)
                    throws UnknownHostException
            {
                // The set gives a membership test by address equality against the resolved list.
                Set<InetAddress> validAddresses = new HashSet<InetAddress>(
                        Arrays.asList(hostAddresses));
                List<InetAddress> addresses = new ArrayList<InetAddress>();
                for (Enumeration<InetAddress> ifaceAddresses = iface
                        .getInetAddresses(); ifaceAddresses.hasMoreElements();)
                {
                    InetAddress address = ifaceAddresses.nextElement();
                    // Link-local interface addresses are excluded even when the host name resolves
                    // to them.
                    if (!address.isLinkLocalAddress()
                            && validAddresses.contains(address))
                    {
                        LOG.info(String.format("resolve host %s address %s",
                                hostname, address.getHostAddress()));
                        addresses.add(address);
                    }
                }

                // If nothing matched, the full resolved list is returned unchanged.
                if (!addresses.isEmpty())
                {
                    final InetAddress[] addressesArray = addresses
                            .toArray(new InetAddress[addresses.size()]);
                    return addressesArray;
                }
                else
                {
                    return hostAddresses;
                }
            }

        };
    }

    /**
     * Resolves the name to an array of {@link InetAddress} instances, using
     * the address cache.
     * 
     * @param hostName
     *            The name to resolve, nonnull.
     * @return The resolved addresses.
     * @throws UnknownHostException
     *             if the host name cannot be resolved
     */
    public static InetAddress[] resolveHostName(String hostName)
            throws UnknownHostException
    {
        // The cache key is the host name exactly as given, so "Host" and "host" are cached
        // separately.
        try
        {
            return (InetAddress[]) INET_ADDRESS_CACHE.get(hostName, null, INET_ADDRESS_CACHE_HELPER);
        }
        catch (ISimpleCache.RefreshException e)
        {
            // A RefreshException from the cache is reported to callers as UnknownHostException for
            // the requested name.
            throw new UnknownHostException(hostName);
        }
    }

    @Override
    public IPropertyBag[] find(final ServerSpec spec, final String uri,
            final String propIDs, final int mode) throws OCAFrameworkException
    {
        final String svr = spec.getAPS();
        final String targetSearchName = spec.getName();
        final String kind = spec.getKind();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("find(): svr=" + svr + ",target=" + targetSearchName
                    + ",kind=" + kind + ",uri=" + uri);
        }

        Socket iorSocket = null;
        String iorString = null;
        String hostName = svr;
        // 6400 is used when svr carries no port part.
        int portNumber = 6400;

        // An index of -1 means svr has no port part. Otherwise the host is the text before the
        // index and the port is the text after it.
        int index = APSServerHandler.findPortIndex(svr);
        if (index != -1)
        {
            hostName = svr.substring(0, index);

            try
            {
                // A non-numeric port fails here with InvalidCMSPort, before any name lookup.
                portNumber = Integer.parseInt(svr.substring(index + 1));
            }
            catch (NumberFormatException e)
            {
                LOG.error("find(): svr=" + svr, e);
                throw new OCAFrameworkException.InvalidCMSPort(svr, e);
            }
        }

        try
        {
            InetAddress[] allAddresses = resolveHostName(hostName);
            // Addresses are tried in resolved order, and the first successful connect ends the
            // loop.
            for (int i = 0; i < allAddresses.length; ++i)
            {
                final InetAddress address = allAddresses[i];
                try
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("RawSocketDirectory::find() m_socketTimeout="
                                + m_socketTimeout);
                    }
                    if (m_socketTimeout > 0)
                    {
                        iorSocket = new Socket();
                        // Binding to null picks an ephemeral port and a local address before the
                        // timed connect.
                        iorSocket.bind(null);
                        iorSocket.connect(new InetSocketAddress(address,
                                portNumber), m_socketTimeout);
                    }
                    else
                    {
                        iorSocket = new Socket(address, portNumber);
                    }
                    break;
                }
                // in case there are more addresses to try and this didn't work
                catch (ConnectException e)
                {
                    // Only ConnectException moves on to the next address. On the last address it
                    // is rethrown and becomes NotFoundInDirectory below. A connect timeout raises
                    // SocketTimeoutException, which is not a ConnectException, so it ends the loop
                    // without trying later addresses.
                    if (i == allAddresses.length - 1)
                    {
                        throw e;
                    }
                    else
                    {
                        continue;
                    }
                }
                catch (IllegalArgumentException e)
                {
                    // if hostname is a valid address, but the port is not
                    // valid, a runtime IllegalArgumentException is thrown. The socket already
                    // bound on the timeout path is closed here; a failed connect closes its own.
                    if (iorSocket != null)
                    {
                        iorSocket.close();
                    }
                    if (LOG.isInfoEnabled())
                    {
                        LOG.info("find(): hostName=" + hostName + ",svr="
                                + svr + ",port=" + portNumber, e);
                    }
                    throw new OCAFrameworkException.InvalidCMSPort(svr, e);
                }
            }
        }
        catch (java.net.UnknownHostException e)
        {
            // If the host name cannot be resolved, retry with the
            // unqualified host name (the part before the first dot).
            if (LOG.isInfoEnabled())
            {
                LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                        + ",port=" + portNumber, e);
            }

            // Only names containing a dot get a second attempt. For example, "cms.example.com" is
            // retried as "cms".
            int pos = hostName.indexOf('.');

            if (pos == -1)
            {
                throw new OCAFrameworkException.NotFoundInDirectory(svr, e);
            }

            hostName = hostName.substring(0, pos);

            try
            {
                // This retry bypasses the address cache and the connect timeout, and connects with
                // the plain Socket constructor.
                iorSocket = new Socket(hostName, portNumber);
            }
            catch (java.net.UnknownHostException ex)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                            + ",port=" + portNumber, ex);
                }
                throw new OCAFrameworkException.NotFoundInDirectory(svr, ex);
            }
            catch (java.io.IOException ex)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                            + ",port=" + portNumber, ex);
                }
                throw new OCAFrameworkException.NotFoundInDirectory(svr, ex);
            }
        }
        catch (java.io.IOException e)
        {
            if (LOG.isInfoEnabled())
            {
                LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                        + ",port=" + portNumber, e);
            }
            throw new OCAFrameworkException.NotFoundInDirectory(svr, e);
        }

        DataOutputStream out = null;
        DataInputStream in = null;
        try
        {
            // Set timeout to avoid indefinite read blocking in case of
            // unexpected failure
            final int timeoutMS = 10 * 1000; // milliseconds
            // The 10000 ms read timeout covers every readInt and readFully below. Exceeding it
            // raises an IOException, which is reported as NotFoundInDirectory.
            iorSocket.setSoTimeout(timeoutMS);

            out = new DataOutputStream(iorSocket.getOutputStream());
            in = new DataInputStream(iorSocket.getInputStream());
        }
        catch (java.io.IOException e)
        {
            if (LOG.isInfoEnabled())
            {
                LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                        + ",port=" + portNumber, e);
            }
            try
            {
                iorSocket.close();
            }
            catch (java.io.IOException e1)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("find(): failed to close socket: "
                            + e1.getMessage(), e1);
                }
            }
            throw new OCAFrameworkException.NotFoundInDirectory(svr, e);
        }

        try
        {
            // The kind name is written without a length prefix or terminator. Only the server
            // replies carry a length.
            out.write(kind.getBytes("ISO-8859-1")); // message body
            out.flush();
            // readInt consumes a 4-byte big-endian length.
            int inLen = in.readInt(); // message length
            // The cap of 5 * 1024 = 5120 bytes bounds the buffer allocated from a length sent by
            // the peer. A negative length is rejected as well.
            if (inLen < 0 || inLen > 5 * 1024)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                            + ",port=" + portNumber);
                }
                throw new OCAFrameworkException.NotFoundInDirectory(svr, null);
            }

            byte[] inBytes = new byte[inLen]; // message body
            in.readFully(inBytes, 0, inLen);
            // ISO-8859-1 maps each byte to exactly one char, so the string length equals inLen.
            iorString = new String(inBytes, "ISO-8859-1");
            LOG.assertTrue(iorString.startsWith("IOR"),
                    "find(): iorString should start with \"IOR\"");
            inBytes = null;
            // The object id is read in full and then dropped, consuming the rest of the reply as
            // the protocol describes.
            inLen = in.readInt(); // message length (object id)
            if (inLen < 0 || inLen > 5 * 1024)
            {
                if (LOG.isInfoEnabled())
                {
                    LOG.info("find(): hostName=" + hostName + ",svr=" + svr
                            + ",port=" + portNumber);
                }
                throw new OCAFrameworkException.NotFoundInDirectory(svr, null);
            }
            inBytes = new byte[inLen]; // message body
            in.readFully(inBytes, 0, inLen);
            inBytes = null;
        }
        catch (java.io.IOException ioe)
        {
            throw new OCAFrameworkException.NotFoundInDirectory(svr, ioe);
        }
        finally
        {
            // in and out are non-null here because a failure creating them already threw. Each
            // close is guarded separately so that one failure cannot skip the others.
            try
            {
                in.close();
            }
            catch (java.io.IOException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(
                            "find(): failed to close data input stream: "
                                    + e.getMessage(), e);
                }
            }
            try
            {
                out.close();
            }
            catch (java.io.IOException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(
                            "find(): failed to close data output stream: "
                                    + e.getMessage(), e);
                }
            }
            try
            {
                iorSocket.close();
            }
            catch (java.io.IOException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("find(): failed to close socket: "
                            + e.getMessage(), e);
                }
            }
        }

        // At this point we have the IOR for the kind. We can create
        // a FrameworkPropertyBag from the IOR to contain the result:
        IPropertyBag[] props = new IPropertyBag[1];
        // The result is always a single bag holding only SI_SERVER_IOR.
        props[0] = new FrameworkPropertyBag();
        ((FrameworkPropertyBag) props[0]).setProperty(
                com.dranetor.sdk.properties.internal.PropertyIDs.SI_SERVER_IOR, iorString);

        return props;
    }
}
