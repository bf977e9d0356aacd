package com.dranetor.sdk.plugin.destination.managed.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.managed.IManaged;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * This class implements the OCA InfoObject for managed disk objects.
 * <P>
 * There is not much functionality here beyond the generic util defined by IManaged.
 */
public class Managed extends AbstractInfoObject implements IManaged
{
    /**
     * This is the effective logger for this class. It's initialized with this class's name.
     */
    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.destination.managed.internal.Managed");

    /**
     * Default no-arg CTOR
     */
    Managed()
    {
    }

    /**
     * Initialize this infoobject. Always fails, since this plug-in cannot be initialized here.
     * 
     * @throws SDKException always
     */
    public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
            throws SDKException
    {
        // Throws on every call, so no state is ever set through this path; the exception names the
        // plug-in's prog id.
        throw new SDKException.PluginInitialization("CrystalEnterprise.Managed");
    }

    /**
     * Returns an IDestinationScheduleOptions that can be used to schedule this infoobject.
     * 
     * @return - the ManagedOptions object.
     */
    public Object getScheduleOptions()
    {
        final PropertyBag schedBag;
        // The existing schedule options property is reused; a new bag property is added only when
        // the object has none.
        IProperty pSchedOpt = getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
        if (pSchedOpt == null)
        {
            pSchedOpt = properties().add(PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, IProperty.PROP_BAG);
        }

        // Checked after the add, so a missing bag is reported here, both when it was found and
        // when it was just created.
        LOG.assertNotNull(pSchedOpt, "failed to retrieve or create the schedule options bag");

        // Take that re/created PropertyBag, and use it for the ManagedOptions
        schedBag = (PropertyBag)pSchedOpt.getValue();

        // Every call builds a new ManagedOptions on the bag held by this object's schedule options
        // property.
        return new ManagedOptions(schedBag);
    }
}
