/*
 * Implements a custom-mapped-attribute info object that adds tracing around initialization and
 * event-listener lookup. For event source 2, it wraps the inherited listener so that events on a
 * still-new object fail with a plugin-initialization error. It also exposes the object's attribute
 * list, which is built lazily over the SI_ATTRIBUTES sub-bag, and a map from attribute names to
 * friendly names built from that list. Both traced methods share a static nesting counter: they
 * increment it around the real work and decrement it in a finally block, so a nested traced call
 * sees a valid counter and does not open a second trace scope.
 */
package com.torvevia.sdk.plugin.desktop.custommappedattribute.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.plugin.desktop.custommappedattribute.IAttribute;
import com.torvevia.sdk.plugin.desktop.custommappedattribute.IAttributes;
import com.torvevia.sdk.plugin.desktop.custommappedattribute.ICustomMappedAttribute;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.sap.tracelog.Scope;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomMappedAttribute extends AbstractInfoObject implements ICustomMappedAttribute
{
	/** A logger of this class. */
	private static final ILogger LOG = LoggerManager.getLogger("com.torvevia.sdk.plugin.desktop.custommappedattribute.internal.CustomMappedAttribute");
	/**
	 * Cached attribute wrapper, created on the first getAttributes call and reused afterwards.
	 * Access to it goes through synchronized methods.
	 */
	private Attributes m_attrs;

	@SuppressWarnings("unchecked")
	@Override
	public void initialize(ISecuritySession session, IInfoObjects boss, ObjectID_Ex id, short initMask) throws SDKException
	{
		// Open a trace scope only for the outermost traced call.
		boolean traced = !LoggingContextAspect.ajc$cflowCounter$0.isValid();
		// The holder and scoper exist only when this call opened the trace scope, and pop needs
		// both of them.
		BooleanHolder setBySDK = null;
		Scope.Scoper scoper = null;
		if (traced)
		{
			setBySDK = new BooleanHolder();
			scoper = TraceHelper.push("CustomMappedAttribute", "initialize", setBySDK);
		}
		try
		{
			// The counter is raised before the superclass call and lowered in finally, so it stays
			// balanced even when initialization throws.
			LoggingContextAspect.ajc$cflowCounter$0.inc();
			try
			{
				super.initialize(session, boss, id, initMask);
			}
			finally
			{
				LoggingContextAspect.ajc$cflowCounter$0.dec();
			}
		}
		finally
		{
			if (traced)
			{
				TraceHelper.pop(scoper, setBySDK);
			}
		}
	}

	/**
 	 * {@inheritDoc}
 	 */
	@SuppressWarnings("unchecked")
	@Override
	public IInfoObjectEventListener getInfoObjectEventListener(int eventSource)
	{
		// Open a trace scope only for the outermost traced call.
		boolean traced = !LoggingContextAspect.ajc$cflowCounter$0.isValid();
		BooleanHolder setBySDK = null;
		Scope.Scoper scoper = null;
		if (traced)
		{
			setBySDK = new BooleanHolder();
			scoper = TraceHelper.push("CustomMappedAttribute", "getInfoObjectEventListener", setBySDK);
		}
		try
		{
			LoggingContextAspect.ajc$cflowCounter$0.inc();
			try
			{
				IInfoObjectEventListener superListener = super.getInfoObjectEventListener(eventSource);
				// Only event source 2 gets the extra check. Other sources get the inherited
				// listener unchanged.
				if (eventSource == 2)
				{
					final IInfoObjectEventListener sl = superListener;
					superListener = new AbstractInfoObjectEventListener()
					{
						@Override
						protected IInfoObjectEventListener getSuperEventListener()
						{
							// The wrapper reports the original listener as its super listener.
							return sl;
						}

						@Override
						protected void processEvent(IInfoObjectEvent event) throws SDKException
						{

							// Rejects the event while the object is still new. Otherwise it
							// returns without doing anything further.
							if (CustomMappedAttribute.this.isNew())
							{
								throw new SDKException.PluginInitialization("CrystalEnterprise.CustomMappedAttribute");
							}
						}
					};
				}
				return superListener;
			}
			finally
			{
				LoggingContextAspect.ajc$cflowCounter$0.dec();
			}
		}
		finally
		{
			if (traced)
			{
				TraceHelper.pop(scoper, setBySDK);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized Map<String, String> getAttributeNameMapping() throws SDKException
	{
		// Keys are attribute names. If two attributes share a name, the later friendly name wins,
		// and an empty attribute list gives an empty map.
		Map<String, String> retMap = new HashMap<String, String>();
		IAttributes attrs = getAttributes();
		Iterator<IAttribute> iter = attrs.iterator();
		while (iter.hasNext())
		{
			IAttribute attr = iter.next();
			retMap.put(attr.getName(), attr.getFriendlyName());

		}
		return retMap;
	}

	public synchronized IAttributes getAttributes() throws SDKException
	{
		if (m_attrs == null)
		{
			// The cast requires properties() to return a PropertyBag, and fails otherwise.
			PropertyBag mainBag = (PropertyBag) properties();
			PropertyBag bag = mainBag.getPropertyBag(PropertyIDs.SI_ATTRIBUTES);
			if (bag == null)
			{
				// When the object has no attribute array yet, an empty one is added to its
				// properties, so the wrapper always has a bag to work on.
				bag = mainBag.addArray(PropertyIDs.SI_ATTRIBUTES).getPropertyBag();
			}
			m_attrs = new Attributes(bag);
		}
		return m_attrs;
	}
}
