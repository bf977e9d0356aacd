/*
 * Holds one row of the plugin table and answers the IPluginInfo questions from it. Each boolean is
 * a membership test on the row's flag set. The object is also its own security info, and
 * updateRoles works through the factory, which getFactory builds from the class name on first use
 * and caches.
 */
package com.dranetor.sdk.occa.pluginmgr.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;

import java.util.Set;

/**
 * One plugin of the plugin table: its ProgID, kind, type, root folder, flags and factory class.
 */
public class PluginInfo implements IPluginInfo, IInternalPluginSecurityInfo
{
    private final String m_progID;
    private final String m_kind;
    private final short m_type;
    private final int m_rootFolderID;
    private final String m_category;
    private final Set<String> m_flags;
    private final String m_factoryClass;
    private IPluginFactory m_factory;

    PluginInfo(String progID, String kind, short type, int rootFolderID, String category, Set<String> flags, String factoryClass)
    {
        m_progID = progID;
        m_kind = kind;
        m_type = type;
        m_rootFolderID = rootFolderID;
        m_category = category;
        // The set is stored as given. Flag names match case-sensitively, so a row flag
        // "Schedulable" leaves isSchedulable false.
        m_flags = flags;
        // Null when the table gives "-" for the factory class, and getFactory then returns null.
        m_factoryClass = factoryClass;
    }

    /** The resolver that finds plugin factories: the plugin table. */
    public static IPluginFactoryResolver getPluginFactoryResolver()
    {
        return PluginMgr.getInstance();
    }

    public String getProgID()
    {
        return m_progID;
    }

    public String getKind()
    {
        return m_kind;
    }

    public short getType()
    {
        return m_type;
    }

    public int getRootFolderID()
    {
        return m_rootFolderID;
    }

    String getCategory()
    {
        return m_category;
    }

    public boolean isSchedulable()
    {
        return m_flags.contains("schedulable");
    }

    public boolean isSupportCategoryContent()
    {
        return m_flags.contains("content");
    }

    public boolean isTranslatable()
    {
        return m_flags.contains("translatable");
    }

    public boolean isManagedDestination()
    {
        return m_flags.contains("managed");
    }

    public Object getSecurityInfo()
    {
        return this;
    }

    /** A desktop plugin's factory brings its roles up to date; other plugins have none. */
    public void updateRoles() throws SDKException
    {
        IPluginFactory factory = getFactory();
        // A null factory, or one that is not a desktop factory, fails this test and nothing
        // happens. A factory that cannot be made throws PluginNotFound from getFactory instead.
        if (factory instanceof IDesktopPluginFactory)
            ((IDesktopPluginFactory)factory).updateRoles();
    }

    /** The plugin's factory, made once from its class; null when the plugin has none. */
    synchronized IPluginFactory getFactory() throws SDKException
    {
        // Because the method is synchronized, concurrent first calls build only one factory. A
        // failed attempt leaves m_factory null, so the next call tries again.
        if (m_factory == null && m_factoryClass != null)
        {
            try
            {
                m_factory = (IPluginFactory)Class.forName(m_factoryClass).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException | ClassCastException e)
            {
                // Covers a missing class or constructor, a constructor that throws, and a class
                // that is not an IPluginFactory. All of these are reported as PluginNotFound for
                // this ProgID, and the cause is dropped.
                throw new SDKException.PluginNotFound(m_progID);
            }
        }
        return m_factory;
    }

    public String toString()
    {
        return m_progID;
    }
}
