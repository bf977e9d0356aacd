/*
 * Gives access to a stored SMTP destination object whose schedule settings sit in a nested
 * property bag. unpack loads the object through the base class and puts one string handler on its
 * top-level properties. getScheduleOptions makes sure the schedule-options bag exists, puts the
 * same handler on it, and wraps it in an SMTPOptions. initialize always throws, so usable
 * instances come only through unpack.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.stringhandler.StringHandler;
import com.dranetor.celib.stringhandler.StringHandlerFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.smtp.ISMTP;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class SMTP
        extends AbstractInfoObject
        implements ISMTP
{
    private static final ILogger LOG = LoggerManager.getLogger( "com.dranetor.sdk.plugin.destination.smtp.internal.SMTP" );

    /**
     * One handler per instance, shared by the top-level property bag and the schedule-options bag.
     */
    private StringHandler m_encrypter = StringHandlerFactory.getDefaultStringHandler();

    // This password is used to hide the real password from the end-user.
    static final String DUMMY_PASSWORD = "********";

    /**
     * This is called when somebody tries to create a new instance of this object.
     * These are not supportable operations through SDK.
     */
    @Override
    public void initialize( ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type ) throws SDKException
    {
        // Creating a new SMTP object through this class is refused on every call.
        throw new SDKException.PluginInitialization( "CrystalEnterprise.Smtp" );
    }

    @Override
    public void unpack( ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj )
    {
        // The cast requires properties() to return a PropertyBag; any other type throws
        // ClassCastException.
        super.unpack( session, collection, obj );
        ((PropertyBag)properties()).setStringHandler( m_encrypter );
    }


    @Override
    public Object getScheduleOptions()
    {
        IProperty pSchedule = getProperty( PropertyIDs.SI_DEST_SCHEDULEOPTIONS );

        if ( pSchedule==null)
        {
            // A missing schedule-options property is added as an empty bag property, so the lookup
            // below has an entry.
            pSchedule = properties().add( PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, IProperty.PROP_BAG );
        }
        PropertyBag scheduleOptionsBag = ( PropertyBag )pSchedule.getValue();
        // The handler is set only when the property holds a bag; with a null value, SMTPOptions is
        // initialized with null.
        if (scheduleOptionsBag != null)
        {
           scheduleOptionsBag.setStringHandler(m_encrypter);
        }
       
        LOG.assertNotNull( pSchedule,
        "pSchedule is null." );
        // The options work directly on the schedule options bag.
        SMTPOptions smtpOptions = new SMTPOptions();
        smtpOptions.initialize( scheduleOptionsBag );

        // Each call builds a new SMTPOptions over the same bag; callers cast the Object result to
        // ISMTPOptions.
        return smtpOptions;
    }
}
