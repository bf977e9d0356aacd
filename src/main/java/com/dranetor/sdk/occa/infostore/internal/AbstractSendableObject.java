package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.properties.IBagUnpacker;
import com.dranetor.celib.properties.IPropertyChangeListener;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.CePropertyID;
import com.dranetor.sdk.occa.infostore.IDeliverToInboxPrincipals;
import com.dranetor.sdk.occa.infostore.IDestination;
import com.dranetor.sdk.occa.infostore.IDestinations;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IFollowable;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.ISchedulingInfo;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.infostore.ISecurityInfo2;
import com.dranetor.sdk.occa.infostore.ISendable;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.pluginmgr.internal.PluginMgrFactory;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Set;

/**
 * AbstractSendableObject is the base class for InfoObjects that can be sent to other destinations.
 */
public abstract class AbstractSendableObject extends InfoObject implements IInfoObject, IPersistInfoObject, ISendableInfoObject, IPersistRights, ISendable, IFollowable
{

    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.infostore.internal.AbstractSendableObject");

    /** 
     * the scheduling information for this report
     */
    private SchedulingInfo m_schedulingInfo;

    /**
     * The followers of this doc.
     */
    private DocFollowers m_followers;


    protected AbstractSendableObject()
    {
        IPropertyChangeListener jobListener = new IPropertyChangeListener()
        {
            public void propertyChange(Property p)
            {
                // This runs on every change in the scheduling bag. It raises flag 8 * 64 * 1024 =
                // 524288 on this object first, and only then forwards the change to the
                // SI_SCHEDULEINFO item of the root bag, so the root sees the nested edit.
                setFlag(8 * 64 * 1024);
                getRootBag().getItem(PropertyIDs.SI_SCHEDULEINFO).propertyChange(p);
            }
        };
        // The scheduling bag is created here with the listener above attached. Every later edit
        // made through m_schedulingInfo therefore marks this object and notifies the root bag.
        m_schedulingInfo = new SchedulingInfo((SDKPropertyBag) getRootBag().addPropertyBag(PropertyIDs.SI_SCHEDULEINFO, jobListener).getPropertyBag());
        
    }

    /**
     * Initializing
     *
     * @param session  
     * @param collection 
     * @param id  
     * @param type 
     */
    @Override
	public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
        throws SDKException
    {
        super.initialize(session, collection, id, type);

        // Initialize the scheduling info
        m_schedulingInfo.initialize(this, session, true);
        m_schedulingInfo.setStringHandler(s_encryptor);
    }

    /**
     * Reset dirty flags of self and data members (e.g. SchedulerInfo).
     */
    @Override
	public void cleanupChanges()
    {
        // The base state is cleaned up first, then the scheduling info. Flag 8388608, raised in
        // prepareCommit for a dirty existing object, is cleared only here.
        super.cleanupChanges();

        m_schedulingInfo.cleanupChanges();

        // At this point, nothing will really need the current state anymore,
        // so it is valid to clear the status flags.
        clearFlag(8 * 1024 * 1024);
    }

    /**
     * Unpack
     *
     * @param session  
     * @param collection 
     * @param obj
     */
    @Override
	public void unpack(ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj)
    {
        super.unpack(session, collection, obj);

        // super.unpack has already used the shared unpacker for the base object. It is now
        // re-initialized on the wire object's scheduling bag before the scheduling info reads from
        // it.
        IBagUnpacker unpacker = getUnpacker();
        // Give the unpacker the scheduling bag to unpack.
        unpacker.initialize(obj.scheduleInfo);

        // Unpack scheduling info and record change notifications
        m_schedulingInfo.unpack(unpacker, this, session);
        // The string handler is reattached after every unpack, as it is after initialize and
        // initFromSerialization. It is always set after the scheduling info has been (re)loaded.
        m_schedulingInfo.setStringHandler(s_encryptor);

    }

	/**
	 * UseAsDelegate
	 *
	 * @param info
	 */
	@Override
	public void useAsDelegate(IInternalInfoObject info)
	{
		super.useAsDelegate(info);

		// The scheduling info is replaced only when the delegate has one; otherwise the current
		// one is kept. The cast requires the delegate's scheduling info to be a SchedulingInfo, or
		// a ClassCastException follows.
		ISchedulingInfo scheInfo = info.getSchedulingInfo();
		if(scheInfo != null)
			m_schedulingInfo = (SchedulingInfo)scheInfo;
	}

    /**
     * Merge
     *
     * @param wireObj
     */
    @Override
	public void merge(info_wire_ob3 wireObj)
    {
        super.merge(wireObj);

        IBagUnpacker unpacker = getUnpacker();
        // Same order as in unpack: the base merge comes first, then the shared unpacker is pointed
        // at the scheduling bag.
        unpacker.initialize(wireObj.scheduleInfo);
        m_schedulingInfo.merge(unpacker);
    }

	/**
	 * GetSchedulingInfo
	 */
	@Override
	public ISchedulingInfo getSchedulingInfo()
	{
		return m_schedulingInfo;
	}

	@Override
	public String getGUID() throws SDKException
	{
		return super.getGUID();
	}

	@Override
	public String getCUID() throws SDKException
	{
		return super.getCUID();
	}

	@Override
	public String getRUID() throws SDKException
	{
		return super.getRUID();
	}

	private void prepareCommit() throws SDKException
	{

		// This flag (8 * 1024 * 1024 = 8388608) is set only for objects that already exist and
		// whose scheduling info is dirty. It must be tested before
		// m_schedulingInfo.prepareCommit(), because that call cleans up the scheduling changes and
		// isDirty() would no longer report them.
		if(!isNew() && m_schedulingInfo.isDirty())
			setFlag(8 * 1024 * 1024); 
		// now, we must notify the scheduling info that it is being persisted. It will cleanup its changes and 
		// must therefore read all values that will be persisted from the underlying bag
		m_schedulingInfo.prepareCommit();

		LOG.debug("exit: prepareCommit()");
	}

	private void prepareSchedule() throws SDKException
	{

		m_schedulingInfo.prepareSchedule();
		LOG.debug("exit: prepareSchedule()");
	}

	final void prepareSendTo() throws SDKException
	{
		// The destination check comes after the scheduling info is prepared but before any
		// property is written. If it throws InvalidOperation, the prog ID and parent ID are left
		// unchanged.
		m_schedulingInfo.prepareSendTo();
		
		// verify the destination is supported
		if(!isDestinationSupported(this,getSession())) {
			throw new SDKException.InvalidOperation();
		}
		
		setProperty(CePropertyID.SI_PROGID_MACHINE, "CrystalEnterprise.Destination");
		// Since the destination is not yet created, we must start off by setting
		// its parent ID to the destinations folder.
		setParentID(49);		
	}

	final void prepareDeliveryToInbox() throws SDKException
	{
		// There are no pre-requisites for DeliverToInbox. The only requirement is that the parent ID is set
		// to the parent ID of user inbox folder (60).
		setParentID(60);
		LOG.debug("exit: prepareDeliveryToInbox()");
	}

    /**
     * Runs for event type 12. Both the follower and unfollower lists, and their pending add and
     * delete lists, are dropped from the local bag, so the copy starts with none.
     */
    final void afterCopy() throws SDKException
    {
        // The follower and unfollower properties are not carried over to the copied document.
        m_props.removeLocal(PropertyIDs.SI_DOC_FOLLOWERS);
        m_props.removeLocal(PropertyIDs.SI_ADM_ADD_SI_DOC_FOLLOWERS);
        m_props.removeLocal(PropertyIDs.SI_ADM_DEL_SI_DOC_FOLLOWERS);
        m_props.removeLocal(PropertyIDs.SI_DOC_UNFOLLOWERS);
        m_props.removeLocal(PropertyIDs.SI_ADM_ADD_SI_DOC_UNFOLLOWERS);
        m_props.removeLocal(PropertyIDs.SI_ADM_DEL_SI_DOC_UNFOLLOWERS);
        LOG.debug("exit: afterCopy()");
    }

    /**
     * Checks if destination is supported for sending document. Always true for objects
     * that support unmanaged destinations.
     * 
     * @param infoObject
     * @param session
     * @return
     * @throws SDKException
     */ 
    public static boolean isDestinationSupported(IInfoObject infoObject, ISecuritySession session) throws SDKException {
    	
    	
    	// The caller's object must implement ISendableInfoObject, or this cast throws.
    	ISendableInfoObject persistInfoObject = (ISendableInfoObject) infoObject;
    	
    	// When unmanaged destinations are supported, true is returned without looking at any
    	// destination.
    	if(!persistInfoObject.isUnmanagedDestinationSupported()) {
    		IDestination dest = null;
    		ISchedulingInfo sinfo = infoObject.getSchedulingInfo();
    		
    		try
    		{
    			// With several destinations getDestination() throws DeprecatedMethodAccessed. Only
    			// the first destination is then checked, and an empty list means "not supported".
    			dest = sinfo.getDestination();
    		}
    		catch(SDKRuntimeException.DeprecatedMethodAccessed ex)	//in case of multiple destinations
    		{
    			IDestinations dests = infoObject.getSchedulingInfo().getDestinations();
    			int size = dests.size();
    			if (size > 0){
    				dest = (IDestination)dests.get(0);
    			}
    			else {
    				return false;
    			}
    		}

    		// SMTP destinations skip the plugin lookup. Note that isSMTPLinkDestination also
    		// forces attachments off on the destination as a side effect.
    		if(!isSMTPLinkDestination(dest)) { //if destination is SMTPLink, we don't need the step that
											//checks for registered SMTP plugin
    			String progID = dest.getName();
    			IPluginMgr mgr = (IPluginMgr)PluginMgrFactory.getFactory().makeOCCA("", session);
    			IPluginInfo info = mgr.getPluginInfo(progID);
    	    	if(!info.isManagedDestination()) {
    	    		return false;
    	    	}
    		}
    	}

	    return true;
    }

    /**
     * Returns whether unmanaged destinations are supported for sending documents out by the system.
     * False by default.
     *      
     * @return
     */
    @Override
    public boolean isUnmanagedDestinationSupported() {
    	return false;
    }
    
    /**
     *  Invoked when adding/editing a destination for documents and publications.
     *  Checks if destination is SMTP Link to disable "Enable Attachments" option.
     *  The method will simply return if the destination is not SMTP Link.
     *  If the flag is turned on, unset it.
     *  
     *  @param dest
     *  @return true if destination is SMTP Link
     */
    private static boolean isSMTPLinkDestination(IDestination dest) {
		String destProgID = dest.getName();
		// The prog ID is compared without regard to case. For SMTP, the schedule options bag is
		// created if it is absent (flag IProperty.PROP_BAG, the same one used for the principals bag
		// below). SI_SMTP_ENABLEATTACHMENTS ends up FALSE whether it was true, missing, or had a
		// null value.
		if ("CrystalEnterprise.Smtp".equalsIgnoreCase(destProgID)) {
			// unset "Enable Attachments" and set it in IDestination
			IProperties destProperties = dest.properties();
			if (destProperties != null){								
				IProperty scheduleOptionsProp = destProperties.getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
				if (scheduleOptionsProp == null) {							
					scheduleOptionsProp = destProperties.add(PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, IProperty.PROP_BAG);
				}

				IProperties scheduleOptions = (IProperties)scheduleOptionsProp.getValue();					
				IProperty isAttachmentEnabledProp = scheduleOptions.getProperty(PropertyIDs.SI_SMTP_ENABLEATTACHMENTS);
				if (isAttachmentEnabledProp != null && isAttachmentEnabledProp.getValue() != null){
					Boolean isAttachmentEnabled = (Boolean)isAttachmentEnabledProp.getValue();
					if (isAttachmentEnabled.booleanValue()) {
						isAttachmentEnabledProp.setValue(Boolean.FALSE);
					}
				}
				else {
					scheduleOptions.add(PropertyIDs.SI_SMTP_ENABLEATTACHMENTS, Boolean.FALSE, 0);
				}
			}
			// true is returned even when the destination has no properties and nothing was
			// changed.
			return true;
		}
		return false;
    }

	/**
	 * Copy
	 *
	 * @param session  
	 * @param collection 
	 * @param id  
	 * @param source 
	 * @param mode 
	 */
	public void copy(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, IInfoObject source, int mode)
		throws SDKException
	{
		super.copy(session, collection, id, source, mode);
	}
        
        /**
         * Delete
         */
        public void delete()
        {
            super.delete();
        }

	/**
	 * SetInstanceOperationFlag
	 */
	public void setInstanceOperationFlag()
	{
		super.setInstanceOperationFlag();
	}

	/**
	 * SaveRights
	 *
	 * @param rightsAdmin 
	 */
	public void saveRights(IRightsAdmin rightsAdmin) throws SDKException
	{
		super.saveRights(rightsAdmin);
	}

	/**
	 * SaveRights2
	 *
	 * @param rightsAdmin 
	 */
	public void saveRights2(ISecRightsAdmin rightsAdmin) throws SDKException
	{
		super.saveRights2(rightsAdmin);
	}

	@Override
	public String getDescription()
	{
		return super.getDescription();
	}

	@Override
	public void setDescription(String desc)
	{
		super.setDescription(desc);
	}

	@Override
	public int getID()
	{
		return super.getID();
	}

	@Override
	public boolean isInstance()
	{
		return super.isInstance();
	}

	@Override
	public int getParentID()
	{
		return super.getParentID();
	}

	@Override
	public Integer[] propertyIDs()
	{
		return super.propertyIDs();
	}

	@Override
	public IProperties properties()
	{
		return super.properties();
	}

	/**
	 * GetSecurityInfo
	 */
	public ISecurityInfo getSecurityInfo()
	{
		return super.getSecurityInfo();
	}

	@Override
	public String getTitle()
	{
		return super.getTitle();
	}

	@Override
	public void setTitle(String title)
	{
		super.setTitle(title);
	}

	/**
	 * GetFiles
	 */
	public IFiles getFiles() throws SDKException
	{
		return super.getFiles();
	}

	/**
	 * GetProgID
	 */
	public String getProgID() throws SDKException
	{
		return super.getProgID();
	}

	@Override
	public String getParentCUID() throws SDKException
	{
		return super.getParentCUID();
	}

	/**
	 * IsDeepCopySupported
	 */
	public boolean isDeepCopySupported()
	{
		return super.isDeepCopySupported();
	}

	@Override
	public void setParentID(int parentId)
	{
		super.setParentID(parentId);
	}

	/**
	 * Update
	 *
	 * @param session  
	 * @param source 
	 */
	public void update(ISecuritySession session, IInfoObject source) throws SDKException
	{
		super.update(session, source);
	}

    @Override
    protected Set getCorporateCategories() throws SDKException
    {
        return super.getCorporateCategories();
    }

    @Override
    protected Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }

	/**
	 * Given an event listener for a specific event type, get the infoobject listener for it.
	 * 
	 * @param type
	 * @return InfoObject Event Listener
	 */
	public IInfoObjectEventListener getInfoObjectEventListener(int type)
	{

        final IInfoObjectEventListener superListener = super.getInfoObjectEventListener(type);

		IInfoObjectEventListener listener = superListener;
		// Only event types 2 (commit), 3 (schedule), 7 (send to), 10 (inbox) and 12 (after copy)
		// are wrapped. Any other type gets the base listener unchanged. Each wrapper hands back
		// superListener so the base handling stays chained.
		if (type == 2)
		{
			// commit
			listener = new AbstractInfoObjectEventListener()
			{
				protected void processEvent(IInfoObjectEvent event) throws SDKException
				{
					prepareCommit();
				}

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
			};
		}
        else if (type == 3)
		{
			// schedule
			listener = new AbstractInfoObjectEventListener()
			{
				protected void processEvent(IInfoObjectEvent event) throws SDKException
				{
					prepareSchedule();
				}

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
			};
		}
        else if (type == 7)
		{
			// send to destination
			listener = new AbstractInfoObjectEventListener()
			{
				protected void processEvent(IInfoObjectEvent event) throws SDKException
				{
					prepareSendTo();
				}

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
			};
		}
        else if (type == 10)
		{
			// delivery to inbox
			listener = new AbstractInfoObjectEventListener()
			{
				protected void processEvent(IInfoObjectEvent event) throws SDKException
				{
					prepareDeliveryToInbox();
				}

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
			};
		}
        else if (type == 12)
        {
            // after copy
            listener = new AbstractInfoObjectEventListener()
            {
                protected void processEvent(IInfoObjectEvent event) throws SDKException
                {
                    afterCopy();
                }

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
            };
        }
        return listener;
	}

	/**
	 * GetSendToDestination
	 */
	public IDestination getSendToDestination() throws SDKException
	{
		// The sendable check runs before the scheduling info is touched.
		checkSendable(this, null);

        ISchedulingInfo sinfo = getSchedulingInfo();
        IDestination dest = null;
        
        try
        {
			dest = sinfo.getDestination();
		}
        catch(SDKRuntimeException.DeprecatedMethodAccessed ex)	//in case of multiple destinations
        {
    		// Unlike isDestinationSupported, an empty destination list does not give "none": a new
    		// entry is added. This getter can therefore modify the scheduling info.
    		IDestinations dests = sinfo.getDestinations();
            int size = dests.size();
            if (size > 0){
            	dest = (IDestination)dests.get(0);
            }
            else {
            	dest = dests.add("");
            }
        }
       
		return dest;
	}

	/**
	 * InitFromSerialization
	 *
	 * @param session			 
	 * @param packedRootProps 
	 * @param packedSerProps 
	 * @param files 
	 * @param securityInfo 
	 * @param securityInfo2 
	 */
	public void initFromSerialization(ISecuritySession session, String packedRootProps, String packedSerProps, IFiles files,
									  ISecurityInfo securityInfo, ISecurityInfo2 securityInfo2)
		throws SDKException
	{
		super.initFromSerialization(session, packedRootProps, packedSerProps, files, securityInfo, securityInfo2);
		// false is passed here, while initialize() passes true for the same parameter.
		m_schedulingInfo.initialize(this, session, false);
		m_schedulingInfo.setStringHandler(s_encryptor);
	}

	/**
	 * GetDeliverToInboxPrincipals
	 *
	 */
	public IDeliverToInboxPrincipals getDeliverToInboxPrincipals() throws SDKException
	{
		// If the principals bag is absent it is created on first access, so calling this getter
		// can add SI_DELIVER_TO_PRINCIPALS to the object.
		PropertyBag deliveryToInboxPrinsBag = (PropertyBag)properties().getProperties(PropertyIDs.SI_DELIVER_TO_PRINCIPALS, true);

		if(deliveryToInboxPrinsBag == null)
		{
			// create the property bag.
			deliveryToInboxPrinsBag = (PropertyBag)properties().add(PropertyIDs.SI_DELIVER_TO_PRINCIPALS,null,IProperty.PROP_BAG).getValue();
		}

		return new DeliverToInboxPrincipals(deliveryToInboxPrinsBag);
	}

    /**
     * Get the followers. Note that the followers are lazily created on the first call
     * of this method.
     *
     * @return set of user IDs for the followers
     * @throws SDKException
     */
    public Set<Integer> getFollowers() throws SDKException
    {
        return getFollowers(null);
    }

    /**
     * Get the followers. Note that the followers are lazily created on the first call
     * of this method.
     * 
     * @param parent parent info object for syncing followers
     * @return set of user IDs for the followers
     * @throws SDKException
     */
    public Set<Integer> getFollowers(IInfoObject parent) throws SDKException
    {
        // The set is created once. The parent is used only on that first call, so a later call
        // with a different parent gets the existing set.
        if (m_followers == null) {
            m_followers = new DocFollowers(this, parent);
        }
        return m_followers;
    }


	/**
	 * Follow
	 *
     * @param userID (Integer) the user ID
     * @return true if the set of followers is modified as a result
     * of this operation.
     * @throws SDKException
     */
    public boolean follow(int userID) throws SDKException
    {
        // follow and unfollow use the no-parent overload. If either runs before
        // getFollowers(parent), the set is built without a parent.
        return getFollowers().add(new Integer(userID));
	}

    /**
     * Unfollow
     *
     * @param userID (Integer) the user ID
     * @return true if the set of followers is modified as a result
     * of this operation.
     * @throws SDKException
     */
    public boolean unfollow(int userID) throws SDKException
    {
        return getFollowers().remove(new Integer(userID));
    }

    /**
     * Whether this InfoObject has StreamWork discussion enabled.
     * @return
     */
    public boolean hasStreamWorkDiscussion()
    {
        // True if either the StreamWork discussion property or the general discussion property is
        // true.
        return this.properties().getBoolean(PropertyIDs.SI_DOC_HAS_STREAMWORK_DISCUSSION) || this.properties().getBoolean(PropertyIDs.SI_DOC_DISCUSSION);
    }

}
