/*
 * Reads the plugin table once, at class initialization, into two insertion-ordered maps keyed by
 * upper-cased ProgID and kind. Lookups try ProgID first and then kind, ignoring case, and
 * factories come from the matching PluginInfo. Any failure while reading turns class
 * initialization into an ExceptionInInitializerError.
 */
package com.dranetor.sdk.occa.pluginmgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The plugin manager over the plugin table, the data file plugins.txt beside this class: one
 * plugin a line, "ProgID kind type rootFolderID category flags factoryClass", where flags is a
 * comma list or "-" and the factory class may be "-".
 */
class PluginMgr implements IPluginMgr, IPluginFactoryResolver
{
    private static final PluginMgr s_instance = new PluginMgr();

    /** The plugins by upper-case ProgID and by upper-case kind, in the table's order. */
    private final Map<String, PluginInfo> m_byProgID = new LinkedHashMap<String, PluginInfo>();
    private final Map<String, PluginInfo> m_byKind = new LinkedHashMap<String, PluginInfo>();

    private PluginMgr()
    {
        // A missing resource gives a null stream, and the InputStreamReader then throws
        // NullPointerException, which the catch below wraps.
        try (InputStream in = PluginMgr.class.getResourceAsStream("plugins.txt"))
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                // Fields are split on runs of whitespace, so no field may contain a space. A line
                // with fewer than seven fields throws ArrayIndexOutOfBoundsException, and a
                // non-numeric type or folder id throws NumberFormatException.
                String[] f = line.split("\\s+");
                PluginInfo info = new PluginInfo(f[0], f[1], Short.parseShort(f[2]), Integer.parseInt(f[3]), f[4],
                    new HashSet<String>("-".equals(f[5]) ? List.<String>of() : Arrays.asList(f[5].split(","))),
                    "-".equals(f[6]) ? null : f[6]);
                // Locale.ROOT keeps upper-casing independent of the default locale. A repeated
                // ProgID replaces the earlier entry but keeps its first position, while
                // putIfAbsent makes a repeated kind resolve to the first plugin listed with it.
                m_byProgID.put(f[0].toUpperCase(Locale.ROOT), info);
                m_byKind.putIfAbsent(f[1].toUpperCase(Locale.ROOT), info);
            }
        }
        catch (IOException | RuntimeException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    static PluginMgr getInstance()
    {
        return s_instance;
    }

    public IPluginInfo getPluginInfo(Object key) throws SDKException
    {
        // String.valueOf turns a null key into "null", which then goes through the normal lookup.
        return find(String.valueOf(key));
    }

    private PluginInfo find(String key) throws SDKException
    {
        String upper = key.toUpperCase(Locale.ROOT);
        PluginInfo info = m_byProgID.get(upper);
        // A key that is one plugin's ProgID and another plugin's kind resolves to the ProgID's
        // plugin.
        if (info == null)
            info = m_byKind.get(upper);
        if (info == null)
            throw new SDKException.PluginNotFound(key);
        return info;
    }

    public IPluginInfo[] getPlugins(String category)
    {
        List<IPluginInfo> plugins = new ArrayList<IPluginInfo>();
        for (PluginInfo info : m_byProgID.values())
        {
            // A null category matches nothing and gives an empty array.
            if (info.getCategory().equalsIgnoreCase(category))
                plugins.add(info);
        }
        return plugins.toArray(new IPluginInfo[0]);
    }

    public Object getPluginInterface(String progID, String which) throws SDKException
    {
        IPluginFactory factory = getPluginFactory(null, progID);
        if (factory == null)
            throw new SDKException.PluginNotFound(progID + "." + which);
        return factory.makePlugin(which);
    }

    public IPluginFactory getPluginFactory(ISecuritySession session, String key) throws SDKException
    {
        // An unknown key throws PluginNotFound, and a plugin without a factory class gives null.
        // The session is not used.
        return find(key).getFactory();
    }
}
