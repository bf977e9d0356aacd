package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A document-like info object. It is linked to categories by the ids in its SI_CORPORATE_CATEGORIES
 * and SI_PERSONAL_CATEGORIES arrays.
 */
public abstract class AbstractContentObject extends AbstractInfoObject implements IContent, ICategoryContent
{
    /** The object starts at the commit level given, over the properties (a new bag for null). */
    protected AbstractContentObject(int commitLevel, IProperties properties)
    {
        super(properties);
        try
        {
            setCommitLevel(commitLevel);
        }
        catch (SDKException e)
        {
            throw new SDKRuntimeException.UnexpectedCause(e);
        }
    }

    public Set getCorporateCategories() throws SDKException
    {
        return categories(PropertyIDs.SI_CORPORATE_CATEGORIES);
    }

    public Set getPersonalCategories() throws SDKException
    {
        return categories(PropertyIDs.SI_PERSONAL_CATEGORIES);
    }

    /** The ids of the array under the id; reading adds an empty array when there is none. */
    private Set categories(Integer id)
    {
        PropertyBag ids = m_props.getPropertyBag(id);
        if (ids == null)
            ids = m_props.addArray(id).getPropertyBag();
        return new IDSet(new PropertyArrayHelper(ids, PropertyIDs.SI_TOTAL));
    }

    /** A set over a list of ids: adding an id it holds already changes nothing. */
    private static final class IDSet extends AbstractSet
    {
        private final List m_ids;

        IDSet(List ids)
        {
            m_ids = ids;
        }

        public Iterator iterator()
        {
            return m_ids.iterator();
        }

        public int size()
        {
            return m_ids.size();
        }

        public boolean add(Object id)
        {
            if (m_ids.contains(id))
                return false;
            return m_ids.add(id);
        }
    }
}
