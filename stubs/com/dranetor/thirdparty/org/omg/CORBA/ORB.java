// Stand-in for the repackaged CORBA ORB: an in-process ORB. A servant gets an "IOR:" string when
// it is first turned into a string, and the string finds the same servant again in this process.
package com.dranetor.thirdparty.org.omg.CORBA;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;

public class ORB
{
    /** Shared by every ORB of the process, so that client and server stand-in see one registry. */
    private static final Map<String, Object> s_servants = new HashMap<String, Object>();
    private static final Map<Object, String> s_iors = new IdentityHashMap<Object, String>();
    private static long s_nextKey = 1;

    protected ORB()
    {
    }

    public static ORB init(String[] args, Properties props)
    {
        return new ORB();
    }

    /** Registers the servant when it is new and returns its "IOR:" string. */
    public String object_to_string(Object obj)
    {
        synchronized (s_servants)
        {
            String ior = s_iors.get(obj);
            if (ior == null)
            {
                ior = String.format("IOR:%016x%08x", s_nextKey++, System.identityHashCode(obj));
                s_iors.put(obj, ior);
                s_servants.put(ior, obj);
            }
            return ior;
        }
    }

    /** The servant registered under the string; an unknown string raises BAD_PARAM. */
    public Object string_to_object(String ior)
    {
        synchronized (s_servants)
        {
            Object obj = ior == null ? null : s_servants.get(ior);
            if (obj == null)
            {
                throw new BAD_PARAM("no object for " + ior);
            }
            return obj;
        }
    }

    /** Registers the servant, as turning it into a string does. */
    public void connect(Object obj)
    {
        object_to_string(obj);
    }

    /** Unregisters the servant: its string is unknown from now on and it no longer exists. */
    public void disconnect(Object obj)
    {
        synchronized (s_servants)
        {
            String ior = s_iors.remove(obj);
            if (ior != null)
            {
                s_servants.remove(ior);
            }
        }
    }

    static boolean isConnected(Object obj)
    {
        synchronized (s_servants)
        {
            return s_iors.containsKey(obj);
        }
    }
}
