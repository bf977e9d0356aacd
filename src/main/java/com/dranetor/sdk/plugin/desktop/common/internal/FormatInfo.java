/*
 * Keeps a document's export-format settings in one property bag and hands format-specific reads
 * and writes to an options object built by reflection. The stored document kind picks that
 * object's class. With a session, the class name comes from the publishable plugin options;
 * without one, it comes from three fixed class names. getReflectionObject loads the class through
 * the plugin factory's class loader when one is found, otherwise through the thread context
 * loader, and calls a constructor that takes the same bag. The no-argument and session-only
 * constructors leave the bag null, so initialize must run before any method that reads it.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.publication.IPublishablePluginOptions;
import com.torvevia.sdk.plugin.desktop.publication.internal.PublishablePluginOptions;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ISchedulingInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;
import com.dranetor.sdk.occa.pluginmgr.internal.IPluginFactoryResolver;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginInfo;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.common.IDocumentObjects;
import com.dranetor.sdk.plugin.desktop.common.IFormatInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FormatInfo implements IFormatInfo
{
    /**
     * Backing bag for every setting here; it is also passed into each options object and the
     * DocumentObjects wrapper built by this class. It stays null until a three-argument
     * constructor supplies it or initialize creates it.
     */
    private PropertyBag m_FormatOptionsBag;
    /**
     * Passed as the second constructor argument to options classes built by getFormatInfoOptions;
     * the two-argument-free constructors leave it null.
     */
    private ISchedulingInfo m_schedulingInfo;
    /**
     * When non-null, the accepted document kinds and their options class names come from the
     * publishable plugin list instead of the fixed names below.
     */
    private ISecuritySession m_session;
    private IDocumentObjects m_documentObjects;

    /**
     * Fallback class names, used only when no session is set.
     */
    private static String formatOptionsClass_CR = "com.dranetor.sdk.plugin.desktop.report.internal.ReportFormatOptions";
    private static String formatOptionsClass_Webi = "com.dranetor.sdk.plugin.desktop.common.internal.WebiFormatOptions";
    private static String formatOptionsClass_FC = "com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientFormatOptionsImpl";

    public FormatInfo()
    {
    }

    public FormatInfo(ISecuritySession session)
    {
        m_session = session;
    }

    public FormatInfo(PropertyBag FormatInfoKeysBag, ISchedulingInfo schedInfo)
    {
        // Passes a null session, so kind checks fall back to the fixed list of five names.
        this(FormatInfoKeysBag, schedInfo,null);
    }

    public FormatInfo(PropertyBag FormatInfoKeysBag, ISchedulingInfo schedInfo, ISecuritySession mySession)
    {
        m_FormatOptionsBag = FormatInfoKeysBag;
        m_schedulingInfo = schedInfo;
        m_session=mySession;
    }

    public void initialize()
    {
        // A caller-supplied bag is kept; an empty one is created only when none was given.
        if (m_FormatOptionsBag == null)
        {
            m_FormatOptionsBag = new SDKPropertyBag();
        }
    }

    public IProperties properties()
    {
        // A caller-supplied bag that is not an IProperties makes this cast throw
        // ClassCastException.
        return (IProperties) m_FormatOptionsBag;
    }

    public String getSourceDocumentKind()
    {
        return m_FormatOptionsBag.getString(PropertyIDs.SI_FORMATINFO_DOCKIND);
    }

    public void setSourceDocumentKind(String srcDocKind)
            throws SDKException
    {
        if(m_session!=null)
        {
           // Kinds are matched with contains, which compares with equals, so the name must match a
           // list element exactly.
           List publishable = PublishablePluginOptions.getPublishablePlugins(m_session);

           if(!publishable.contains(srcDocKind))
           {
               throw new SDKException.InvalidArg(PropertyIDs.SI_FORMATINFO_DOCKIND.intValue());
           }
            m_FormatOptionsBag.addItem(PropertyIDs.SI_FORMATINFO_DOCKIND, srcDocKind, 0);

        }
        else
        {
            // Without a session only these five names are accepted, and a null srcDocKind throws
            // NullPointerException here rather than InvalidArg.
            if (srcDocKind.equals("CrystalReport") || srcDocKind.equals("Webi") || srcDocKind.equals("FullClient")
                || srcDocKind.equals("FullClientAddin") || srcDocKind.equals("FullClientTemplate"))
            {
                m_FormatOptionsBag.addItem(PropertyIDs.SI_FORMATINFO_DOCKIND, srcDocKind, 0);
            }
            else
            {
                throw new SDKException.InvalidArg(PropertyIDs.SI_FORMATINFO_DOCKIND.intValue());

            }
        }

    }

    /**
     * Builds a new options object on every call, with no caching. Without a session an
     * unrecognised kind returns null, as does a session plugin that has no format definition
     * class. For example, "FullClientAddin" with no session builds the class in
     * formatOptionsClass_FC.
     */
    public Object getFormatOptionsObject(String kind) throws SDKException
    {
        Object objFormatOptions = null;
        if(m_session!=null)
        {
            IPublishablePluginOptions pluginOptions = PublishablePluginOptions
                                                            .getPublishablePluginOptions(m_session, kind);
            // The plugin options returned for the kind are used directly, with no null check.
            String formatOptionClass = pluginOptions.getFormatDefinitionClass();
            if (formatOptionClass == null)
                return null;
            objFormatOptions = getFormatInfoOptions(kind, formatOptionClass);
        }
        else if (kind.equals("CrystalReport"))
        {
            objFormatOptions = getFormatInfoOptions(kind, formatOptionsClass_CR);

        }
        else if (kind.equals("Webi"))
        {
            objFormatOptions = getFormatInfoOptions(kind, formatOptionsClass_Webi);
        }
        else if (kind.equals("FullClient") || kind.equals("FullClientAddin") || kind.equals("FullClientTemplate"))
        {
            objFormatOptions = getFormatInfoOptions(kind, formatOptionsClass_FC);
        }
        return objFormatOptions;
    }

    public String getFormatString()
    {
        return m_FormatOptionsBag.getString(PropertyIDs.SI_FORMAT);
    }

    public void setFormatString(String format)
    {
        m_FormatOptionsBag.setProperty(PropertyIDs.SI_FORMAT, format);
    }

    public int getFormat() throws SDKException
    {
        String kind = getSourceDocumentKind();
        // A missing or empty kind defaults to CrystalReport, the same default getClassName uses.
        if (kind == null || kind.equals(""))
        {
            kind = "CrystalReport";
        }
        return getFormat(kind);
    }

    /**
     * Finds a public no-argument getFormat on the options object and unboxes its Integer result.
     * Every failure is rethrown as InvalidArg naming this method, and the original cause is
     * dropped. That includes a null options object for an unknown kind, a missing method, or a
     * non-Integer return.
     */
    public int getFormat(String kind) throws SDKException
    {
        String mname = "getFormat";
        Object objFormatOptions = getFormatOptionsObject(kind);
        try
        {
            Class[] types = new Class[0];
            Method method = objFormatOptions.getClass().getMethod( mname, types );

            // getMethod finds only public methods, but the declaring class may itself be
            // non-public, so access is opened before invoke.
            if ( ! method.isAccessible() )
                method.setAccessible( true );

            Integer result = (Integer) method.invoke( objFormatOptions );
            return result.intValue();
        }
        catch( Exception e )
        {
            throw new SDKException.InvalidArg( "Invalid exception in FormatInfo." + mname );
        }
    }

    public void setFormat(String kind, int format) throws SDKException
    {
        String mname = "setFormat";
        Object objFormatOptions = getFormatOptionsObject(kind);
        try
        {
            Class[] types = { int.class };
            Method method = objFormatOptions.getClass().getMethod( mname, types );

            if ( ! method.isAccessible() )
                method.setAccessible( true );

            // invoke takes an Object array, so the int is boxed here and unboxed by reflection to
            // match the int parameter found above.
            Object[] paras = {new Integer(format)};
            method.invoke( objFormatOptions, paras );
        }
        catch( Exception e )
        {
            throw new SDKException.InvalidArg( "Invalid exception in FormatInfo." + mname );
        }
    }

    /**
     * The no-argument form supports only CrystalReport. A missing or other kind throws InvalidArg
     * before any reflection runs.
     */
    public boolean isUseExportOptionsInReport()
            throws SDKException
    {
        String kind = getSourceDocumentKind();
        if (kind == null || kind.equals(""))
            throw new SDKException.InvalidArg();
        if (!kind.equals("CrystalReport"))
            throw new SDKException.InvalidArg();
        return isUseExportOptionsInReport(kind);
    }

    public void setUseExportOptionsInReport(boolean value)
            throws SDKException
    {
        String kind = getSourceDocumentKind();
        if (kind == null || kind.equals(""))
            throw new SDKException.InvalidArg();
        if (!kind.equals("CrystalReport"))
            throw new SDKException.InvalidArg();
        setUseExportOptionsInReport(kind, value);
    }

    /**
     * Unlike the no-argument form, this overload does not restrict the kind. Any kind whose
     * options class has a public isUseExportOptionsInReport() works, and the result must be a
     * Boolean.
     */
    public boolean isUseExportOptionsInReport(String kind) throws SDKException
    {
        String mname = "isUseExportOptionsInReport";
        Object objFormatOptions = getFormatOptionsObject(kind);
        try
        {
            Class[] types = new Class[0];
            Method method = objFormatOptions.getClass().getMethod( mname, types );

            if ( ! method.isAccessible() )
                method.setAccessible( true );

            Boolean result = (Boolean) method.invoke( objFormatOptions );
            return result.booleanValue();
        }
        catch( Exception e )
        {
            throw new SDKException.InvalidArg( "Invalid exception in FormatInfo." + mname );
        }
    }

    public void setUseExportOptionsInReport(String kind, boolean value) throws SDKException
    {
        String mname = "setUseExportOptionsInReport";
        Object objFormatOptions = getFormatOptionsObject(kind);
        try
        {
            Class[] types = { boolean.class };
            Method method = objFormatOptions.getClass().getMethod( mname, types );

            if ( ! method.isAccessible() )
                method.setAccessible( true );

            // Boxed for the same reason as in setFormat; the lookup above uses the primitive
            // boolean.class, so a Boolean-typed setter would not be found.
            Object[] paras = {new Boolean(value)};
            method.invoke( objFormatOptions, paras );
        }
        catch( Exception e )
        {
            throw new SDKException.InvalidArg( "Invalid exception in FormatInfo." + mname );
        }
    }

    /**
     * Builds the wrapper once and caches it, so later calls return the same object even if the
     * nested bag is replaced afterwards.
     */
    public IDocumentObjects getSelectedDocumentObjects() throws SDKException
    {

        if (m_documentObjects == null)
        {
            PropertyBag DocObjectBag = m_FormatOptionsBag.getPropertyBag(PropertyIDs.SI_SELECTED_DOCUMENT_OBJECTS);

            // When the nested bag is absent, an empty one is added under
            // SI_SELECTED_DOCUMENT_OBJECTS. This way the wrapper is always backed by a bag held
            // inside m_FormatOptionsBag.
            if (DocObjectBag == null)
            {
                 Property bagprop = m_FormatOptionsBag.addPropertyBag(PropertyIDs.SI_SELECTED_DOCUMENT_OBJECTS, null);
                 DocObjectBag = bagprop.getPropertyBag();
            }
            m_documentObjects = new DocumentObjects(DocObjectBag);
        }
        return m_documentObjects;
    }

    /**
     * The target class must declare a constructor taking exactly (PropertyBag, ISchedulingInfo).
     * The current field values are passed, including nulls.
     */
    public Object getFormatInfoOptions(String kind, String clsName)
            throws SDKException
    {
        Class clsPropertyBag = PropertyBag.class;

        Class clsScheduling = ISchedulingInfo.class;
        Class[] parameters = {clsPropertyBag, clsScheduling};
        Object[] paras = {m_FormatOptionsBag, m_schedulingInfo};

        return getReflectionObject( kind, clsName, parameters, paras);
    }

    // For CrystalReport DocKind Only
    public Object getCRFormatInterface()
            throws SDKException
    {
        // The class is chosen from the numeric format by getClassName, and its constructor takes
        // only the bag. An unmapped format yields an empty class name, which then goes into the
        // reflective load.
        String clsName = getClassName();

        Class clsPropertyBag = PropertyBag.class;

        Class[] parameters = {clsPropertyBag};
        Object[] paras = {m_FormatOptionsBag};

        return getReflectionObject( "CrystalReport", clsName, parameters, paras);
    }

    /**
     * Loads className and calls its declared constructor with matching parameter types. kind is
     * used only to pick the plugin class loader.
     */
    private Object getReflectionObject(String kind, String className, Class[] constParameters, Object[] parameters)
            throws SDKException
    {
        try
        {
            Class cls = null;
            IPluginFactoryResolver resolver = PluginInfo.getPluginFactoryResolver();
            if (resolver != null)
            {
                // When a factory exists for the kind, its own class loader is used, so classes
                // packaged with that plugin can be found.
                IPluginFactory factory =  resolver.getPluginFactory(null,kind);
                if (factory != null)
                {
                    // load the class through the plugin's own class loader
                    cls = factory.getClass().getClassLoader().loadClass(className);
                }
            }

            // Used when there is no resolver or no factory for the kind.
            if (cls == null)
            {
                cls = Thread.currentThread().getContextClassLoader().loadClass(className);
            }

            Object instance = null;

            // Array classes have no constructors, so null is returned for them.
            if (!cls.isArray())
            {
                // getDeclaredConstructor also finds non-public constructors, and setAccessible
                // lets them be called.
                Constructor c = cls.getDeclaredConstructor(constParameters);
                if (!c.isAccessible())
                    c.setAccessible(true);
                instance = c.newInstance(parameters);
            }
            return instance;
        }
        catch (ClassNotFoundException exp)
        {
            // Each checked reflective failure becomes InvalidArg carrying the class name. That
            // includes an exception thrown inside the constructor, which arrives wrapped in
            // InvocationTargetException.
            throw new SDKException.InvalidArg(className);
        }
        catch (NoSuchMethodException exp)
        {
            throw new SDKException.InvalidArg(className);
        }
        catch (IllegalAccessException exp)
        {
            throw new SDKException.InvalidArg(className);
        }
        catch (InstantiationException exp)
        {
            throw new SDKException.InvalidArg(className);
        }
        catch (InvocationTargetException exp)
        {
            throw new SDKException.InvalidArg(className);
        }
    }


    // For CrystalReport DocKind Only
    private String getClassName()
            throws SDKException
    {
        // Defaults a missing kind to CrystalReport, then reads the format through the options
        // object. Any failure there surfaces as getFormat's InvalidArg.
        String kind = getSourceDocumentKind();
        if (kind == null || kind.length() == 0)
        {
            kind = "CrystalReport";
        }

        int format = getFormat(kind);

        // Codes not listed below leave this empty. For example, format 3 yields PDFFormat, but
        // format 7 or 12 yields "".
        String clsName = "";
        switch(format)
        {
            case 3:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.PDFFormat";
                break;
            case 2:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.WordFormat";
                break;
            case 4:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.RichTextFormat";
                break;
            case 11:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.RichTextFormatEditable";
                break;
            case 1:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.ExcelFormat";
                break;
            case 9:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.ExcelDataOnlyFormat";
                break;
            case 13:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.XMLFormat";
                break;
            case 5:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.TextFormatPlain";
                break;
            case 6:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.TextFormatPaginated";
                break;
            case 10:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.TextFormatTabSeparatedText";
                break;
            case 8:
                clsName = "com.dranetor.sdk.plugin.desktop.report.internal.TextFormatCharacterSeparated";
                break;
        }

        return clsName;
    }

}
