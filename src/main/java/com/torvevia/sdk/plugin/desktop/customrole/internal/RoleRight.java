/*
 * Models one right held by a role: base ID, right kind, owner flag, applicable kind, scope and
 * granted flag, kept both in fields and, for specified rights, in a property bag that setters
 * update together with the fields. One constructor normalizes explicit values through the plugin
 * manager, and the other reads them unchecked from an existing bag. Both finish by deriving the
 * authentic ID and the cached type IDs. A persist right is attached afterwards through
 * makePersistRightID or setPersistRight, and the description, category and collection lookups read
 * through it.
 */
package com.torvevia.sdk.plugin.desktop.customrole.internal;

import com.torvevia.sdk.plugin.desktop.customrole.IRoleRight;
import com.dranetor.celib.misc.ObjectUtils;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IRightBase;
import com.dranetor.sdk.occa.infostore.IRightID;
import com.dranetor.sdk.occa.infostore.RightDescriptor;
import com.dranetor.sdk.occa.infostore.internal.DescriptionID;
import com.dranetor.sdk.occa.infostore.internal.IPersistRightID;
import com.dranetor.sdk.occa.infostore.internal.IPluginNotFoundRight;
import com.dranetor.sdk.occa.infostore.internal.PluginNotFoundRight;
import com.dranetor.sdk.occa.infostore.internal.RightID;
import com.dranetor.sdk.occa.infostore.internal.SecurityPacker;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.SecurityIDs;
import com.dranetor.sdk.occa.security.internal.SecurityValidator;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Locale;
import java.util.Map;

public class RoleRight
    implements IRoleRight, IRightBase, IPersistRightID, IRightID
{

    public RoleRight(IPluginMgr pluginMgr, int id, Object kind, boolean owner, Object applicableKind, String scope, boolean granted, boolean specified)
        throws SDKException
    {
        m_pluginMgr = pluginMgr;
        m_baseID = id;
        // Kind and applicable kind are normalized before anything reads them, because
        // makeAuthenticID and the bag below both use the normalized values.
        m_kind = SecurityValidator.getRealKind(m_pluginMgr, kind);
        m_isOwner = owner;
        m_applicableKind = getRealApplicableKind(m_pluginMgr, applicableKind);
        m_scope = SecurityValidator.validateScope(scope);
        m_granted = granted;
        // When specified is false no bag is created and m_roleProperties stays null, so the
        // methods that write or read the bag need a specified right.
        if(specified)
        {
            m_roleProperties = new SDKPropertyBag();
            m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_ID, m_baseID);
            m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_KIND, m_kind);
            m_roleProperties.setProperty(PropertyIDs.SI_OWNER_RIGHT, m_isOwner);
            m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_APPLIES_TO_KIND, m_applicableKind);
            m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_SCOPE, m_scope);
            m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_GRANTED, m_granted);
        }
        m_specified = specified;
        // Runs last because it reads m_baseID, m_kind, m_isOwner and m_applicableKind, which must
        // all be set by then.
        makeAuthenticID();
    }

    /**
     * The caller's bag is kept by reference, not copied, so later setters change it. Values are
     * read without validation: a missing kind becomes "", a missing or empty applicable kind
     * becomes ANY, and the result always counts as specified.
     */
    public RoleRight(IPluginMgr pluginMgr, IProperties roleProperties)
        throws SDKException
    {
        m_roleProperties = roleProperties;
        m_pluginMgr = pluginMgr;
        m_baseID = m_roleProperties.getInt(PropertyIDs.SI_RIGHT_ID);
        m_kind = getKind(m_roleProperties);
        m_isOwner = m_roleProperties.getBoolean(PropertyIDs.SI_OWNER_RIGHT);
        m_applicableKind = getApplicableKind(m_roleProperties);
        m_scope = m_roleProperties.getString(PropertyIDs.SI_RIGHT_SCOPE);
        m_granted = m_roleProperties.getBoolean(PropertyIDs.SI_RIGHT_GRANTED);
        m_specified = true;
        makeAuthenticID();
    }

    /**
     * Builds a placeholder right from a bag, with the same defaults for kind and applicable kind
     * as the bag constructor.
     */
    static IPluginNotFoundRight getPluginNotFoundRight(IProperties properties)
    {
        IPluginNotFoundRight right = new PluginNotFoundRight(properties.getInt(PropertyIDs.SI_RIGHT_ID), getKind(properties), properties.getBoolean(PropertyIDs.SI_OWNER_RIGHT), properties.getString(PropertyIDs.SI_RIGHT_SCOPE), getApplicableKind(properties));
        right.setGranted(properties.getBoolean(PropertyIDs.SI_RIGHT_GRANTED));
        return right;
    }

    private static String getKind(IProperties properties)
    {
        String kind = properties.getString(PropertyIDs.SI_RIGHT_KIND);
        if(null == kind)
            return "";
        else
            return kind;
    }

    /**
     * Null and "" both map to ANY, so a bag without an applicable kind reads as "Any".
     */
    private static String getApplicableKind(IProperties properties)
    {
        String appliedKind = properties.getString(PropertyIDs.SI_RIGHT_APPLIES_TO_KIND);
        return appliedKind != null && !"".equals(appliedKind) ? appliedKind : ANY;
    }

    /**
     * The authentic ID is derived from base ID, kind and owner flag by the plugin manager. Type
     * IDs fall back to 0 when the kind is empty, or when the applicable kind is empty or ANY, so
     * no plugin lookup happens then.
     */
    private void makeAuthenticID()
        throws SDKException
    {
        m_authenticID = SecurityIDs.getAuthenticRightID(m_baseID, m_kind, m_isOwner, m_pluginMgr);
        m_typeID = SecurityValidator.isEmptyType(m_kind) ? 0 : SecurityValidator.getRightTypeID(m_pluginMgr, m_kind);
        m_applicableType = SecurityValidator.isEmptyType(m_applicableKind) || SecurityValidator.isANYKind(m_applicableKind) ? 0 : SecurityValidator.getRightTypeID(m_pluginMgr, m_applicableKind);
    }

    /**
     * Looks the persist right up by authentic ID and always replaces m_persistRight. For an owner
     * right with no entry, the non-owner counterpart is tried: 0x20000005 with bit 0x20000000
     * cleared gives 0x00000005. A new RightID then borrows that entry's collection, category and
     * description IDs. With a null map a bare RightID is always built.
     */
    void makePersistRightID(Map persistRightMap)
        throws SDKException
    {
        boolean ownerRight = getOwnerRight();
        IPersistRightID nonOwnerRight = null;
        if(persistRightMap != null)
        {
            m_persistRight = (IPersistRightID)persistRightMap.get(new Integer(m_authenticID));
            if(m_persistRight == null && ownerRight)
            {
                // clear the owner bit to look up the matching non-owner right
                int nonOwnerID = m_authenticID & 0xdfffffff;
                nonOwnerRight = (IPersistRightID)persistRightMap.get(new Integer(nonOwnerID));
            }
        }
        if(m_persistRight == null)
        {
            m_persistRight = new RightID(m_authenticID);
            ((RightID)m_persistRight).setPluginMgr(m_pluginMgr);
            if(nonOwnerRight != null)
            {
                ((RightID)m_persistRight).setCollectionID(nonOwnerRight.getCollectionID());
                ((RightID)m_persistRight).setCategoryID(nonOwnerRight.getCategoryID());
                ((RightID)m_persistRight).setDescriptionIDEx(nonOwnerRight.getDescriptionIDEx());
            }
        }
    }

    /**
     * Only fills an empty slot, so a persist right already attached is never replaced here.
     */
    public void setPersistRight(IPersistRightID persistRight)
    {
        if(m_persistRight == null)
            m_persistRight = persistRight;
    }

    /**
     * Each of the six right properties present in the current bag overwrites the same key in the
     * given bag, and keys absent here keep the given bag's values. The fields are not reread, and
     * the given bag then becomes this right's bag.
     */
    public void assumeProperties(IProperties bag)
    {
        copyProperty(PropertyIDs.SI_RIGHT_ID, bag);
        copyProperty(PropertyIDs.SI_RIGHT_KIND, bag);
        copyProperty(PropertyIDs.SI_OWNER_RIGHT, bag);
        copyProperty(PropertyIDs.SI_RIGHT_APPLIES_TO_KIND, bag);
        copyProperty(PropertyIDs.SI_RIGHT_SCOPE, bag);
        copyProperty(PropertyIDs.SI_RIGHT_GRANTED, bag);
        m_roleProperties = bag;
    }

    private void copyProperty(Integer key, IProperties bag)
    {
        IProperty p = (IProperty)m_roleProperties.get(key);
        if(p != null)
            bag.setProperty(key, p.getValue());
    }

    /**
     * Every entry of this right's bag goes into target, overwriting matching keys there.
     */
    public void copy(IProperties target)
    {
        target.putAll(m_roleProperties);
    }

    public void packSecurity(SecurityPacker packer, int storageID, boolean fDirtyOnly)
    {
    }

    public int getID()
    {
        return m_baseID;
    }

    public String getKind()
    {
        return m_kind;
    }

    public boolean getOwnerRight()
    {
        return m_isOwner;
    }

    /**
     * Example: base authentic ID 0x00000005 becomes 0x20000005 when set to true, and the reverse
     * when set to false.
     */
    public void setOwnerRight(boolean right)
    {
        m_roleProperties.setProperty(PropertyIDs.SI_OWNER_RIGHT, right);
        m_isOwner = right;
        // the owner bit of the authentic ID follows the flag (see makePersistRightID)
        m_authenticID = right ? m_authenticID | 0x20000000 : m_authenticID & 0xdfffffff;
    }

    public String getApplicableKind()
    {
        return m_applicableKind;
    }

    public void setApplicableKind(String kind)
        throws SDKException
    {
        // The bag and the field get the normalized kind, and the cached applicable type and
        // category type are recomputed.
        m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_APPLIES_TO_KIND, getRealApplicableKind(m_pluginMgr, kind));
        // Read back through the bag so the field holds exactly what was stored, with empty mapped
        // to ANY.
        m_applicableKind = getApplicableKind(m_roleProperties);
        // Clearing the cache makes getCategoryType recompute from the new applicable kind on its
        // next call.
        m_catType = null;
        makeAuthenticID();
    }

    public String getScope()
    {
        return m_scope;
    }

    public void setScope(String scope)
        throws SDKException
    {
        // Validation runs before either write, so a failing scope leaves the bag and the field
        // unchanged.
        String realScope = SecurityValidator.validateScope(scope);
        m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_SCOPE, realScope);
        m_scope = scope;
    }

    public boolean getGranted()
    {
        return m_granted;
    }

    public void setGranted(boolean fGranted)
    {
        m_roleProperties.setProperty(PropertyIDs.SI_RIGHT_GRANTED, fGranted);
        m_granted = fGranted;
    }

    /**
     * Kind, scope and applicable kind compare ignoring case, and the granted flag is not compared,
     * so two rights differing only in grant state are equal.
     */
    public boolean equals(Object rhs)
    {
        if(rhs instanceof RoleRight)
        {
            RoleRight rr = (RoleRight)rhs;
            return rr.getID() == getID() && ObjectUtils.equalsIgnoreCase(rr.getKind(), getKind()) && rr.getOwnerRight() == getOwnerRight() && ObjectUtils.equalsIgnoreCase(rr.getScope(), getScope()) && ObjectUtils.equalsIgnoreCase(rr.getApplicableKind(), getApplicableKind());
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        String kind = getKind();
        String applicableKind = getApplicableKind();
        // Granted is left out here too, and the strings hash ignoring case, matching equals. Scope
        // must be non-null.
        return getID() + (kind != null ? kind.toLowerCase(Locale.ROOT).hashCode() : 0) + Boolean.valueOf(getOwnerRight()).hashCode() + getScope().toLowerCase(Locale.ROOT).hashCode() + (applicableKind != null ? applicableKind.toLowerCase(Locale.ROOT).hashCode() : 0);
    }

    /**
     * Empty input or any casing of "any", such as "ANY", yields the constant "Any". Any other
     * value is resolved to its real kind through the plugin manager.
     */
    static String getRealApplicableKind(IPluginMgr pluginmgr, Object applicableKind)
        throws SDKException
    {
        if(SecurityValidator.isEmptyType(applicableKind) || (applicableKind instanceof String) && ANY.equalsIgnoreCase((String)applicableKind))
            return ANY;
        else
            return SecurityValidator.getRealKind(pluginmgr, applicableKind);
    }

    /**
     * Same shape as getRealApplicableKind, but it uses isANYKind for the ANY test and resolves a
     * prog ID instead of a kind.
     */
    static String getRealProgID(IPluginMgr pluginmgr, Object applicableKind)
        throws SDKException
    {
        if(SecurityValidator.isEmptyType(applicableKind) || SecurityValidator.isANYKind(applicableKind))
            return ANY;
        else
            return SecurityValidator.getRealProgID(pluginmgr, applicableKind);
    }

    /**
     * Produces semicolon-separated pairs in fixed order, for example
     * "right=5;kind=…;owner=false;scope=…;applicableKind=Any;granted=true".
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("right").append("=").append(getID());
        buf.append(";");
        buf.append("kind").append("=").append(getKind());
        buf.append(";");
        buf.append("owner").append("=").append(getOwnerRight());
        buf.append(";");
        buf.append("scope").append("=").append(getScope());
        buf.append(";");
        buf.append("applicableKind").append("=").append(getApplicableKind());
        buf.append(";");
        buf.append("granted").append("=").append(getGranted());
        return buf.toString();
    }

    /**
     * Returns "" until a persist right has been attached.
     */
    public String getDescription(Locale locale)
    {
        return m_persistRight == null ? "" : m_persistRight.getDescription(locale);
    }

    public String getCategory(Locale locale)
    {
        // The category text depends on getCategoryType, so it can change after setApplicableKind
        // clears the cache.
        return m_persistRight == null ? "" : ((RightID)m_persistRight).getCategory(locale, getCategoryType());
    }

    /**
     * Lazily cached. A positive type ID, derived from the right's own kind, wins as an Integer;
     * otherwise the applicable kind string is used. Example: type ID 0 with applicable kind "Any"
     * yields "Any".
     */
    Object getCategoryType()
    {
        if(m_catType == null)
        {
            m_catType = getApplicableKind();
            if(getRightPluginType() > 0)
                m_catType = new Integer(getRightPluginType());
        }
        return m_catType;
    }

    public String getCollection(Locale locale)
    {
        return m_persistRight == null ? "" : ((RightID)m_persistRight).getCollection(locale, getCategoryType());
    }

    public String getObjectType()
    {
        return getApplicableKind();
    }

    public int getApplicableType()
    {
        return m_applicableType;
    }

    public boolean isGranted()
    {
        return getGranted();
    }

    public boolean isSpecified()
    {
        return m_specified;
    }

    public RightDescriptor getRightDescriptor()
    {
        return new RightDescriptor(getID(), getKind(), getOwnerRight(), getScope(), getApplicableKind());
    }

    public boolean isOwner()
    {
        return getOwnerRight();
    }

    public int getBaseID()
    {
        return getID();
    }

    public String getRightPluginKind()
    {
        return getKind();
    }

    public int getRightPluginType()
    {
        return m_typeID;
    }

    int getAuthenticID()
    {
        return m_authenticID;
    }

    /**
     * Unlike getDescription this dereferences m_persistRight directly, so makePersistRightID or
     * setPersistRight must have run first; the same holds for the three getters below.
     */
    public String getDescriptionID()
    {
        return m_persistRight.getDescriptionID();
    }

    public DescriptionID getDescriptionIDEx()
    {
        return m_persistRight.getDescriptionIDEx();
    }

    public String getCategoryID()
    {
        return m_persistRight.getCategoryID();
    }

    public int getCollectionID()
    {
        return ((RightID)m_persistRight).getCollectionID(getCategoryType());
    }

    /**
     * Null for a right built with specified set to false; otherwise shared with whoever supplied
     * or adopted the bag.
     */
    private IProperties m_roleProperties;
    private IPluginMgr m_pluginMgr;
    /**
     * Set by makePersistRightID or setPersistRight; supplies descriptions, categories and
     * collections.
     */
    private IPersistRightID m_persistRight;
    private int m_baseID;
    private String m_kind;
    private boolean m_isOwner;
    private String m_applicableKind;
    private String m_scope;
    private boolean m_granted;
    private boolean m_specified;
    /**
     * 0 when the kind is empty; otherwise the plugin type of the kind, which also feeds
     * getCategoryType.
     */
    private short m_typeID;
    private int m_applicableType;
    /**
     * Derived in makeAuthenticID, with bit 0x20000000 kept in step with the owner flag by
     * setOwnerRight.
     */
    private int m_authenticID;
    /**
     * Cache for getCategoryType, holding either a String or an Integer; null means not yet
     * computed.
     */
    private Object m_catType;

    /**
     * Canonical spelling returned for empty or any-cased "any" applicable kinds.
     */
    static final String ANY = "Any";
}
