package com.dranetor.sdk.plugin.desktop.user.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.Property;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.ISDKElement;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

/**
 * An alias is a view over one property bag, with the ID stored in combined form, authority then
 * ":" then the bare ID.
 */
class UserAlias implements IUserAlias, ISDKElement
{
    private final static ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.desktop.user.internal.UserAlias");

    private IProperties m_aliasProperties;
    protected IPluginInfo[] m_pluginInfo;
    protected ISecuritySession m_session;
    /**
     * The key is the name property, which is also the only thing equals and hashCode compare.
     */
    static final Integer KEY_ID = PropertyIDs.SI_NAME;

    UserAlias(ISecuritySession _session)
    {
        m_aliasProperties = new SDKPropertyBag();
        m_session = _session;
        m_pluginInfo = null;
    }

    UserAlias(IProperties aliasProperties, ISecuritySession sess)
    {
        // The supplied bag is used directly, not copied, so changes made through this alias show
        // up in it.
        m_aliasProperties = aliasProperties;
        m_session = sess;
        m_pluginInfo = null;
    }

    /**
     * Helper method check the passed-in name.
     */
    void checkName(String name)
    {
        if (name == null)
        {
            throw new NullPointerException();
        }

        if (name.length() == 0)
        {
            throw new IllegalArgumentException(name);
        }

        int index = name.indexOf(":");
        if (index == -1)
        {
            throw new IllegalArgumentException(name);
        }

        // the authority before ":" is not checked here
        String idAuth = name.substring(0, index);
    }

    /**
     * Helper method check the passed-in id.
     */
    void checkID(String id)
    {

        // A null id throws NullPointerException here.
        int index = id.indexOf(":");
        if (index == -1)
        {
            throw new IllegalArgumentException(id);
        }

        String idAuth = id.substring(0, index);

        // With no session, only the ":" check applies and the authority is not validated.
        if (m_session != null)
        {
            if (m_pluginInfo == null)
            {
                try
                {
                    // The plugin list is looked up once per alias and then cached. If the lookup
                    // fails, the ID passes unchecked and the lookup is tried again on the next
                    // call.
                    IPluginMgr pluginMgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", m_session);
                    m_pluginInfo = pluginMgr.getPlugins("auth");
                }
                catch (SDKException sdke)
                {
                    // just return.
                    return;
                }
            }

            boolean found = false;
            // Plugin ProgIDs are matched case-sensitively, while "secExternal" below is accepted
            // in any case.
            for (int i = 0; i < m_pluginInfo.length; ++i)
            {
                if (idAuth.compareTo(m_pluginInfo[i].getProgID()) == 0)
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                // check if is "secExternal"
                if (idAuth.equalsIgnoreCase("secExternal"))
                {
                    found = true;
                }
            }
            if (!found)
            {
                throw new IllegalArgumentException(id);
            }
        }
    }

    /**
     * Helper method check the passed-in params.
     */
    void CheckParams(String name, String id)
    {
        checkName(name);
        checkID(id);
    }

    /**
     * Initialize the alias properties bag.
     */
    void initialize(String name, String id, boolean disabled)
    {
        // Validation runs before any property is set, so a rejected name or id leaves the bag
        // unchanged.
        CheckParams(name, id);

        m_aliasProperties.setProperty(PropertyIDs.SI_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_ID, id);
        m_aliasProperties.setProperty(PropertyIDs.SI_DISABLED, disabled);

        m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, "");
    }

    /**
     * Initialize the alias properties bag with an email address.
     */
    void initialize(String name, String id, boolean disabled, String emailAddress)
    {
        CheckParams(name, id);

        m_aliasProperties.setProperty(PropertyIDs.SI_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_ID, id);
        m_aliasProperties.setProperty(PropertyIDs.SI_DISABLED, disabled);

        // A null and an empty address are both stored as "", so a bag built here always holds the
        // email property.
        if (emailAddress != null && !emailAddress.equals(""))
            m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, emailAddress);
        else
            m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, "");
    }

    /**
     * This overload sets no SI_ID and does no authority check. The name is stored under both
     * ADM_ALIAS_NAME and SI_NAME.
     */
    void initialize(String name, boolean disabled)
    {
        checkName(name);
        m_aliasProperties.setProperty(PropertyIDs.ADM_ALIAS_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_DISABLED, disabled);

        m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, "");
    }

    /**
     * Initialize the alias properties bag by name with an email address.
     */
    void initialize(String name, boolean disabled, String emailAddress)
    {
        checkName(name);
        m_aliasProperties.setProperty(PropertyIDs.ADM_ALIAS_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_NAME, name);
        m_aliasProperties.setProperty(PropertyIDs.SI_DISABLED, disabled);

        if (emailAddress != null && !emailAddress.equals(""))
            m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, emailAddress);
        else
            m_aliasProperties.setProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, "");
    }

    /**
     * Assume a Property of Properties.
     */
    public void assumeProperties(IProperties bag)
    {
        // Only properties present in the current bag are copied. Absent ones leave the target's
        // value as it is.
        copyProperty(PropertyIDs.SI_NAME, bag);
        copyProperty(PropertyIDs.SI_ID, bag);
        copyProperty(PropertyIDs.SI_DISABLED, bag);
        copyProperty(PropertyIDs.ADM_ALIAS_NAME, bag);
        copyProperty(PropertyIDs.SI_ALIAS_EMAIL_ADDRESS, bag);
        // Order matters here. The copies must happen before the bag is adopted, or the bag would
        // be copied onto itself. After this, all reads and writes go to the caller's bag.
        m_aliasProperties = bag;
    }

    /**
     * Copy the alias properties back out from the cached bag.
     */
    public void copy(IProperties properties)
    {
        // Keys already present in the target are overwritten by this alias's values.
        properties.putAll(m_aliasProperties);
    }


    /**
     * Returns the alias ID.
     */
    public String getID()
    {
        Property prop = (Property)m_aliasProperties.getProperty(PropertyIDs.SI_ID);
        LOG.assertNotNull(prop, "prop is null.");
        if (prop != null)
        {
            String strCombinedID = prop.getString();
            int index = strCombinedID.indexOf(":");
            // For "secLDAP:abc" this returns "abc". With no ":", indexOf gives -1, so the whole
            // string is returned.
            String strID = strCombinedID.substring(index + 1);
            return strID;
        }
        return null;
    }


    /**
     * Returns the Name of a User Alias.
     */
    public String getName()
    {
        Property prop = (Property)m_aliasProperties.getProperty(PropertyIDs.SI_NAME);
        LOG.assertNotNull(prop, "prop is null.");
        return (prop.getString());
    }

    /**
     * Returns the email address of the user alias object.
     * null is returned if the email address is not present.
     */
    public String getEmailAddress()
    {
        Property prop = (Property)m_aliasProperties.getProperty("SI_ALIAS_EMAIL_ADDRESS");
        if (prop != null)
        {
            return (String)prop.getValue();
        }
        // return null if email address property is not present
        return null;
    }

    /**
     * Sets the user's email address.
     */
    public void setEmailAddress(String email)
    {
        m_aliasProperties.setProperty("SI_ALIAS_EMAIL_ADDRESS", email);
    }

    /**
     * Returns the Type of authentication used by a User Alias.
     */
    public String getAuthentication()
    {
        Property prop = (Property)m_aliasProperties.getProperty(PropertyIDs.SI_ID);
        // An alias made by name alone has no ID yet; its name starts with the same authority.
        if (prop == null)
            prop = (Property)m_aliasProperties.getProperty(PropertyIDs.SI_NAME);
        LOG.assertNotNull(prop, "prop is null.");
        String strCombinedID = (prop.getString());
        int index = strCombinedID.indexOf(":");
        // For "secLDAP:abc" this returns "secLDAP".
        return strCombinedID.substring(0, index);
    }

    /**
     * Returns the Type of User Alias: 0 for enterprise, 1 for third party.
     */
    public int getType()
    {
        // The match is case-insensitive, so "SECENTERPRISE:7" also gives ENTERPRISE.
        if ("secEnterprise".equalsIgnoreCase(getAuthentication()))
        {
            return ENTERPRISE;
        }

        return THIRD_PARTY;
    }

    /**
     * Returns if a User Alias is disabled.
     */
    public boolean isDisabled()
    {
        Property prop = (Property)m_aliasProperties.getProperty(PropertyIDs.SI_DISABLED);
        LOG.assertNotNull(prop, "prop is null.");
        return prop.getBoolean();
    }

    /**
     * Sets the "disabled" state of a User Alias.
     */
    public void setDisabled(boolean newDisabled)
    {
        // Stores a Boolean object, which isDisabled reads back with getBoolean.
        Boolean newBoolean = newDisabled ? Boolean.TRUE : Boolean.FALSE;
        m_aliasProperties.setProperty(PropertyIDs.SI_DISABLED, newBoolean);
    }

    /**
     * Hashcode.
     */
    public int hashCode()
    {
        return getName().hashCode();
    }

    /**
     * Equality.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof UserAlias)
        {
            UserAlias alias = (UserAlias)obj;
            // Two aliases with the same name but different IDs or authorities compare equal.
            return alias.getName().equals(getName());
        }
        return false;
    }

    /**
     * Provides a string representation of a User Alias.
     */
    public String toString()
    {
        String temp =
            "ID=" + getID()
                + ", Authentication="
                + getAuthentication()
                + ", Name="
                + getName()
                + ",Type="
                + getType()
                + ",Disabled="
                + isDisabled();
        return (temp);
    }


    /**
     * Copy a property from here into a bag.
     */
    private void copyProperty(Integer id, IProperties bag)
    {
        IProperty property = m_aliasProperties.getProperty(id);
        if (property != null)
        {
            bag.setProperty(id, property.getValue());
        }
    }
}
