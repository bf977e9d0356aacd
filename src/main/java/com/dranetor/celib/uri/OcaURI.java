package com.dranetor.celib.uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A service URI such as "osca:iiop://host;KEY=value;FLAG": the part up to the first ';' and the
 * properties after it.
 */
public class OcaURI
{
    private final Map<String, String> m_properties = new LinkedHashMap<String, String>();

    public OcaURI(String uri)
    {
        String[] parts = uri.split(";");
        for (int i = 1; i < parts.length; i++)
        {
            int eq = parts[i].indexOf('=');
            if (eq < 0)
                m_properties.put(parts[i], "");
            else
                m_properties.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
    }

    public Map<String, String> getProperties()
    {
        return m_properties;
    }
}
