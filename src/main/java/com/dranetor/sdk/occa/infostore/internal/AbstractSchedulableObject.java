/*
 * Implements the schedulable info object. Each instance carries a separate processing-info
 * property bag, held in m_processingInfo, beside its ordinary properties. Most public methods pass
 * through the shared LoggingContextAspect counter. When no enclosing call has raised it, the call
 * goes through a static advice method that opens a TraceHelper scope and then runs the matching
 * private body. Otherwise the body runs directly. The bodies keep the processing info in step with
 * base-class unpack, merge, initialize and cleanup, and run commit and schedule preparation from
 * event listeners. They also build instance queries and format job server error bags into
 * localized messages.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.multilingual.fallback.LocaleConversion;
import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.IBagUnpacker;
import com.dranetor.celib.properties.IPropertyChangeListener;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.occa.infostore.ISchedulable;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.infostore.ISecurityInfo2;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.ISupportJobServer;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;
import com.sap.tracelog.Scope;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base implementation for all schedulable objects.
 */
public abstract class AbstractSchedulableObject extends AbstractSendableObject
   implements ISchedulable, IInfoObject, IPersistInfoObject, IPersistRights, ISupportJobServer
{
   /**
    * Created in the static block only after the join points are built; used for the debug exit
    * messages and the info messages in checkFilesBag.
    */
   private static final ILogger LOG;

   /**
    * Registers the processing-info bag under SI_PROCESSINFO in the root bag before any other
    * method can reach m_processingInfo, so the field is non-null from construction onward.
    */
   protected AbstractSchedulableObject()
   {
      super();

      // Any change inside the processing-info bag sets flag 524288 on this object. It also
      // forwards the changed property to the root bag's SI_PROCESSINFO item, so a change made deep
      // inside the nested bag is seen at the root level.
      IPropertyChangeListener jobListener = new IPropertyChangeListener()
      {
         public void propertyChange(Property property)
         {
            setFlag(524288);
            getRootBag().getItem(PropertyIDs.SI_PROCESSINFO).propertyChange(property);
         }
      };

      // addPropertyBag returns the new item, and its bag is cast to SDKPropertyBag; ProcessingInfo
      // wraps that same bag, so edits through m_processingInfo reach the root bag and trigger
      // jobListener.
      m_processingInfo = new ProcessingInfo(
         (SDKPropertyBag)(getRootBag().addPropertyBag(
            PropertyIDs.SI_PROCESSINFO, jobListener).getPropertyBag()));
   }

   /**
    * Initialize the instance.
    *
    * @param session       the infostore object
    * @param collection    the parent collection
    * @param id            the id struct
    * @param type          the type of object
    * @throws SDKException if there is an error initializing
    */
   public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
      throws SDKException
   {
      // Guard used by every traced public method. While the counter is not valid, no enclosing
      // call in this control flow has raised it, so the advice opens a trace scope and runs
      // initializeBody. When a traced or pass-through method is already on the stack, the body
      // runs directly and no second scope is opened.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         initializeAdvice(this, session, collection, id, type, LoggingContextAspect.aspectOf(), null, initializeJoinPoint);
         return;
      }
      initializeBody(session, collection, id, type);
   }

   /**
    * Not traced: it only raises the counter, so guarded methods reached from the base class run
    * their bodies directly.
    */
   public void useAsDelegate(IInternalInfoObject obj)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.useAsDelegate(obj);

         IProcessingInfo processingInfo = obj.getProcessingInfo();
         // A delegate without processing info leaves the bag created by the constructor in place,
         // rather than setting the field to null.
         if(processingInfo != null)
         {
            // The cast requires the delegate's processing info to be a ProcessingInfo; any other
            // implementation throws ClassCastException here, after the base delegation has already
            // happened.
            m_processingInfo = (ProcessingInfo)processingInfo;
         }
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   /**
    * Clears the change state of this object and of its processing info.
    */
   public void cleanupChanges()
   {
      // cleanupChangesBody clears base changes, then processing-info changes, then flag 8388608.
      // So after this call prepareCommit must find the bag dirty again before it sets that flag.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         cleanupChangesAdvice(this, LoggingContextAspect.aspectOf(), null, cleanupChangesJoinPoint);
         return;
      }
      cleanupChangesBody();
   }

   /**
    * Unpack from a wire object.
    * @param session    the session
    * @param collection the collection
    * @param obj        the wire object
    */
   public void unpack(ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj)
   {
      // Entry for filling this object from a wire object; unpackBody reads both the base data and
      // the wire object's processingInfo field.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         unpackAdvice(this, session, collection, obj, LoggingContextAspect.aspectOf(), null, unpackJoinPoint);
         return;
      }
      unpackBody(session, collection, obj);
   }


   /**
    * Same guard as unpack; mergeBody merges the wire object's processingInfo into the existing bag
    * instead of unpacking it afresh.
    */
   public void merge(info_wire_ob3 wireObj)
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         mergeAdvice(this, wireObj, LoggingContextAspect.aspectOf(), null, mergeJoinPoint);
         return;
      }
      mergeBody(wireObj);
   }

   /**
    * Returns the Properties for processing this IInfoObject.
    *
    * @return  processing info for this object
    */
   public IProcessingInfo getProcessingInfo()
   {
      // Returns the live field, not a copy, so callers editing it change this object's
      // processing-info bag and fire jobListener.
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return m_processingInfo;
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The identity getters here only wrap the base call in a counter increment, so they are never
    * given a trace scope of their own.
    */
   public String getGUID() throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return super.getGUID();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public String getCUID() throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return super.getCUID();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public String getRUID() throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return super.getRUID();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Runs from the type 2 listener built in getInfoObjectEventListenerBody. Only an existing
    * object whose processing info is dirty gets flag 8388608; new objects never get it here.
    * cleanupChangesBody clears the flag.
    */
   final void prepareCommit() throws SDKException
   {
      if (!isNew() && m_processingInfo.isDirty())
      {
         setFlag(8388608);
      }
      // Runs after the flag test, so a copy of SI_FILES made now does not affect whether flag
      // 8388608 is set on this call.
      checkFilesBag();
      LOG.debug("exit: prepareCommit()");
   }

   /**
    * Runs from the type 3 listener. It first refreshes SI_FILES in the processing info, then
    * writes SI_PREFERRED_VIEWING_LOCALE there.
    */
   final void prepareSchedule()
   {
      checkFilesBag();

      // store the session's effective preferred viewing locale in the processing info
      try
      {
         // If the session throws SDKException, the locale property is not written, and scheduling
         // continues with whatever value the bag already held.
         Locale pvl = m_session.getEffectivePreferredViewingLocale();
         // The Java Locale is converted to the string form stored in the bag before setProperty.
         String spvl = LocaleConversion.fromJavaLocale(pvl);
         m_processingInfo.properties().setProperty(PropertyIDs.SI_PREFERRED_VIEWING_LOCALE, spvl);
      }
      catch (SDKException sdke)
      {
         // ignored
      }

      LOG.debug("exit: prepareSchedule()");
   }

   // work shared by prepareCommit and prepareSchedule
   private void checkFilesBag()
   {
      // copy SI_FILES into the processingInfo property bag if this is a new object
      // or if SI_FILES has changed
      IProperty filesProp = properties().getProperty(PropertyIDs.SI_FILES);
      // When the object has no SI_FILES property at all, nothing is copied and the processing info
      // is left as it is.
      if (filesProp != null)
      {
         // For a new object the copy is made only when the processing info lacks SI_FILES. So the
         // second of two calls, commit then schedule, does not replace the first copy.
         if (isNew())
         {
            LOG.info("checkFilesBag(): new object, copying SI_FILES");
            // copy filesProp to processingInfo if not there already
            if (m_processingInfo.properties().getProperty(PropertyIDs.SI_FILES) == null)
            {
               // The copied bag is stored first and then read back. The source property's flags
               // are applied to the stored property, so both carry the same flags.
               m_processingInfo.properties().setProperty(PropertyIDs.SI_FILES, ((PropertyBag)filesProp.getValue()).copy());
               IProperty prop = m_processingInfo.properties().getProperty(PropertyIDs.SI_FILES);
               ((Property)prop).setFlags(filesProp.getFlags());
            }
         }
         else
         {
            // For an existing object the value must be a PropertyBag; any other value type is
            // skipped without copying.
            Object value = filesProp.getValue();
            if (value instanceof PropertyBag)
            {
               // Only a dirty files bag is copied. This replaces any earlier SI_FILES in the
               // processing info, unlike the new-object branch.
               if (((PropertyBag)value).isDirty())
               {
                  LOG.info("checkFilesBag(): SI_FILES is dirty, copying");
                  // copy filesProp to processingInfo
                  m_processingInfo.properties().setProperty(PropertyIDs.SI_FILES, ((PropertyBag)filesProp.getValue()).copy());
                  IProperty prop = m_processingInfo.properties().getProperty(PropertyIDs.SI_FILES);
                  ((Property)prop).setFlags(filesProp.getFlags());
               }
            }
         }
      }

      LOG.debug("exit: checkFilesBag()");
   }

   /**
    * Traced wrapper; copyBody adds nothing beyond the base copy, so the processing info is not
    * touched by this class during a copy.
    */
   public void copy(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, IInfoObject source, int mode)
      throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         copyAdvice(this, session, collection, id, source, mode, LoggingContextAspect.aspectOf(), null, copyJoinPoint);
         return;
      }
      copyBody(session, collection, id, source, mode);
   }

   /**
    * Traced wrapper around the base delete with no extra processing-info handling.
    */
   public void delete()
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         deleteAdvice(this, LoggingContextAspect.aspectOf(), null, deleteJoinPoint);
         return;
      }
      deleteBody();
   }

   /**
    * Traced wrapper; the body only delegates to the base implementation.
    */
   public void setInstanceOperationFlag()
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         setInstanceOperationFlagAdvice(this, LoggingContextAspect.aspectOf(), null, setInstanceOperationFlagJoinPoint);
         return;
      }
      setInstanceOperationFlagBody();
   }

   /**
    * Traced wrapper; rights saving is done entirely by the base class, and SDKException from it
    * passes through the advice unchanged.
    */
   public void saveRights2(ISecRightsAdmin rightsAdmin) throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         saveRights2Advice(this, rightsAdmin, LoggingContextAspect.aspectOf(), null, saveRights2JoinPoint);
         return;
      }
      saveRights2Body(rightsAdmin);
   }

   /**
    * Title, description, ID and parent accessors only raise the counter around the base call,
    * which keeps nested guarded calls from opening extra trace scopes.
    */
   public String getDescription()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getDescription();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public void setDescription(String desc)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.setDescription(desc);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public int getID()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getID();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public boolean isInstance()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.isInstance();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public int getParentID()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getParentID();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Returns the base property IDs; no processing-info IDs are added here.
    */
   public Integer[] propertyIDs()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.propertyIDs();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Gives the object's own properties, not the processing-info bag; callers wanting job settings
    * use getProcessingInfo instead.
    */
   public IProperties properties()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.properties();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The guard test is inverted compared with the void methods, but the two paths are the same.
    * The advice returns Object, so its result is cast back to ISecurityInfo.
    */
   public ISecurityInfo getSecurityInfo()
   {
      if (LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return getSecurityInfoBody();
      }
      return (ISecurityInfo)getSecurityInfoAdvice(this, LoggingContextAspect.aspectOf(), null, getSecurityInfoJoinPoint);
   }

   public String getTitle()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getTitle();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   public void setTitle(String title)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.setTitle(title);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The advice result is cast back to IFiles; SDKException from the base getFiles reaches the
    * caller through either path.
    */
   public IFiles getFiles() throws SDKException
   {
      if (LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return getFilesBody();
      }
      return (IFiles)getFilesAdvice(this, LoggingContextAspect.aspectOf(), null, getFilesJoinPoint);
   }

   /**
    * Same guarded form as getFiles, returning the base program ID string.
    */
   public String getProgID() throws SDKException
   {
      if (LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return getProgIDBody();
      }
      return (String)getProgIDAdvice(this, LoggingContextAspect.aspectOf(), null, getProgIDJoinPoint);
   }


   public String getParentCUID() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getParentCUID();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The advice returns a boxed Boolean, which Conversions.booleanValue unwraps to the primitive
    * result.
    */
   public boolean isDeepCopySupported()
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return Conversions.booleanValue(isDeepCopySupportedAdvice(this, LoggingContextAspect.aspectOf(), null, isDeepCopySupportedJoinPoint));
      }
      return isDeepCopySupportedBody();
   }

   public void setParentID(int parentID)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.setParentID(parentID);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   /**
    * Traced wrapper around the base update; the processing info is not refreshed by this class
    * here.
    */
   public void update(ISecuritySession session, IInfoObject source) throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         updateAdvice(this, session, source, LoggingContextAspect.aspectOf(), null, updateJoinPoint);
         return;
      }
      updateBody(session, source);
   }


   /**
    * Unlike the other overrides, the category getters neither raise the counter nor trace; they
    * only widen nothing and call the base.
    */
   protected Set getCorporateCategories() throws SDKException
   {
      return super.getCorporateCategories();
   }

   protected Set getPersonalCategories() throws SDKException
   {
      return super.getPersonalCategories();
   }

   /**
    * Event listener lookup is where commit and schedule preparation are attached; see
    * getInfoObjectEventListenerBody for which types are wrapped.
    */
   public IInfoObjectEventListener getInfoObjectEventListener(int type)
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return (IInfoObjectEventListener)getInfoObjectEventListenerAdvice(this, type, LoggingContextAspect.aspectOf(), null, getInfoObjectEventListenerJoinPoint);
      }
      return getInfoObjectEventListenerBody(type);
   }

   /**
    * @see com.dranetor.sdk.occa.infostore.ISchedulable#getInstances
    * @return The collection of instances of the given schedulable object.
    */
   public IInfoObjects getInstances() throws SDKException
   {
      // Calls the three-argument overload with property set 1 and no pattern or sort, through the
      // guard, so only one trace scope results.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return (IInfoObjects)getInstancesAdvice(this, LoggingContextAspect.aspectOf(), null, getInstancesJoinPoint);
      }
      return getInstancesBody();
   }

   /**
    * Gets the instances of the given schedulable object, with filtering and sorting
    * of the results.
    *
    * @param propertySet The properties to load; one of 7, 1, 4 or 2
    * @param searchPattern  The SearchPattern used for filtering the results
    * @param sortType  The sorting for the instances
    *
    * @return The collection of instances of the given object.
    * @throws SDKException if the property set is not accepted or the query fails
    */
   public IInfoObjects getInstances(int propertySet, SearchPattern searchPattern, SortType sortType)
      throws SDKException
   {
      // Parameter checks, the parent-ID filter and the default sort are applied in
      // getInstancesWithPatternBody.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return (IInfoObjects)getInstancesWithPatternAdvice(this, propertySet, searchPattern, sortType, LoggingContextAspect.aspectOf(), null, getInstancesWithPatternJoinPoint);
      }
      return getInstancesWithPatternBody(propertySet, searchPattern, sortType);
   }

   /**
    * Delegates to the two-argument overload with property set 1 and no pattern.
    */
   public IInfoObject getLatestInstance() throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return (IInfoObject)getLatestInstanceAdvice(this, LoggingContextAspect.aspectOf(), null, getLatestInstanceJoinPoint);
      }
      return getLatestInstanceBody();
   }

   /**
    * Returns null rather than throwing when no instance matches.
    */
   public IInfoObject getLatestInstance(int propertySet, SearchPattern searchPattern)
      throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         return (IInfoObject)getLatestInstanceWithPatternAdvice(this, propertySet, searchPattern, LoggingContextAspect.aspectOf(), null, getLatestInstanceWithPatternJoinPoint);
      }
      return getLatestInstanceWithPatternBody(propertySet, searchPattern);
   }

   /**
    * Adds this object to a fresh collection and hands it to the info store's schedule call.
    */
   public void schedule() throws SDKException
   {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         scheduleAdvice(this, LoggingContextAspect.aspectOf(), null, scheduleJoinPoint);
         return;
      }
      scheduleBody();
   }

   /**
    * The message pattern is looked up by SI_RESOURCE_ID. For example, with id X, a found pattern
    * "Failed {0}" and an SI_SUBST_STRINGS value "job", the result is "Failed job". When the id has
    * no pattern, the missing-resource pattern is formatted with the id as argument 0 and the
    * substitution text as argument 1.
    */
   public String formatJobServerError(Locale locale, IProperties errorBag)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         // A bag without SI_RESOURCE_ID cannot be formatted at all and throws PropertyNotFound;
         // formatJobServerErrors lets that escape for the whole list.
         IProperty resourceID = errorBag.getProperty(PropertyIDs.SI_RESOURCE_ID);
         if (resourceID == null)
         {
            throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.SI_RESOURCE_ID);
         }

         // The id is taken from toString of the value, so a numeric id works as well as a string
         // id.
         String id = resourceID.getValue().toString();

         String pattern = ServerMsgResourcesBundle.getString(id, locale);
         // Records whether the lookup succeeded before pattern is replaced, because every later
         // branch formats differently for a missing id.
         boolean foundID = pattern != null;
         if (!foundID)
         {
            pattern = ServerMsgResourcesBundle.getMissingResourcePattern(locale);
         }

         String errorMsg;

         // SI_SUBST_STRINGS is optional and may be absent, a nested bag of arguments, or a single
         // value.
         IProperty substStrings = errorBag.getProperty(PropertyIDs.SI_SUBST_STRINGS);
         if(substStrings == null)
         {
            // A found pattern with no arguments is returned as is, without passing through
            // MessageFormat, so quotes and braces in it stay literal.
            if(foundID)
            {
               errorMsg = pattern;
            }
            else
            {
               // no parameter to replace, format the default missing pattern
               errorMsg = MessageFormat.format(pattern, new String[] { id, "" });
            }
         }
         else
         {
            // A non-bag value counts as one argument and is used through toString.
            Object value = substStrings.getValue();
            if(value instanceof PropertyBag)
            {
               // the substitution parameter substStrings is a PropertyBag,
               // do PropertyArrayHelper on it
               PropertyArrayHelper substArray = new PropertyArrayHelper((PropertyBag) value, PropertyIDs.SI_TOTAL);
               // PropertyArrayHelper reads the bag as an array whose count is SI_TOTAL; the
               // argument array has exactly that many slots, filled in iteration order.
               Object[] argArray = new Object[substArray.size()];
               int i = 0;
               for (Iterator e = substArray.iterator(); e.hasNext();)
               {
                  Object nextArg = e.next();
                  // An argument that is itself a property bag is treated as a nested error and
                  // formatted by a recursive call, so the argument becomes its message text. Deep
                  // nesting recurses once per level.
                  if(nextArg instanceof IProperties)
                  {
                     // recursive call
                     argArray[i] = formatJobServerError(locale, (IProperties)nextArg);
                  }
                  else
                  {
                     argArray[i] = nextArg;
                  }
                  i++;
               }

               // With a found pattern each element is a separate argument. With three arguments
               // and "{0}/{1}/{2}", all three are placed.
               if(foundID)
               {
                  errorMsg = MessageFormat.format(pattern, argArray);
               }
               else
               {
                  // concatenate the substitution strings into a single parameter
                  errorMsg = MessageFormat.format(pattern, new String[] { id, concatenateStrings(argArray) });
               }
            }
            else
            {
               // the substitution parameter substStrings is not a PropertyBag
               // so just format it
               if(foundID)
               {
                  // A single non-bag value fills only placeholder {0} of the found pattern;
                  // further placeholders have no argument.
                  errorMsg = MessageFormat.format(pattern, new String[] { value.toString() });
               }
               else
               {
                  // use two substitution parameters
                  errorMsg = MessageFormat.format(pattern, new String[] { id, value.toString() });
               }
            }
         }

         return errorMsg;
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Returns one message per error. When SI_TOTAL is absent the bag itself is one error, giving a
    * one-element list.
    */
   public List<String> formatJobServerErrors(Locale locale, IProperties errorBag)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         List errorList = new ArrayList();
         // The presence of SI_TOTAL decides whether the bag is read as a single error or as an
         // array of error bags.
         IProperty totalErr = errorBag.getProperty(PropertyIDs.SI_TOTAL);
         if(totalErr == null)
         {
            // only one error object -- the error properties bag itself
            // not a collection of error objects
            String error = formatJobServerError(locale, errorBag);
            errorList.add(error);
         }
         else
         {
            PropertyArrayHelper statusInfoBag = new PropertyArrayHelper((PropertyBag) errorBag, PropertyIDs.SI_TOTAL);
            // An SI_TOTAL that yields zero entries is rejected with PropertyNotFound, so a
            // present-but-empty array never returns an empty list.
            if(statusInfoBag.size() == 0)
            {
               throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.SI_TOTAL);
            }

            for(int currStatusIdx = 0; currStatusIdx < statusInfoBag.size(); currStatusIdx++)
            {
               // Each entry must be an IProperties bag; any other element type fails the cast with
               // ClassCastException.
               IProperties propBag = (IProperties) statusInfoBag.get(currStatusIdx);
               String error = formatJobServerError(locale, propBag);
               errorList.add(error);
            }
         }
         return errorList;
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

    /**
     * Commit level accessors only raise the counter around the base call.
     */
    public void setCommitLevel(int level) throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            super.setCommitLevel(level);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    public int getCommitLevel()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return super.getCommitLevel();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Joins the argument strings with no separator, so {"a", "b"} becomes "ab"; used only when the
     * id had no pattern.
     */
    private static String concatenateStrings(Object[] strings)
    {
       StringBuffer buf = new StringBuffer();
       for(int i=0; i < strings.length; i++)
       {
          Object string = strings[i];
          // A null element would throw NullPointerException here, since toString is called on each
          // entry.
          buf.append(string.toString());
       }

       return buf.toString();
    }

   /**
    * Initializes this <code>IInfoObject</code> from the supplied serialized data.
    * @param session Security session for the new info object.
    * @param packedRootProps Packed root properties to use for initialization.
    * @param packedSerProps Packed serialized properties to use for initialization.
    * @param files IFiles of the file being deserialized
    * @param securityInfo ISecurityInfo of the file being deserialized
    * @param securityInfo2 ISecurityInfo2 of the file being deserialized
    * @throws SDKException if the initialization fails
    */
   public void initFromSerialization(
       ISecuritySession session
      ,String packedRootProps
      ,String packedSerProps
      ,IFiles files
      ,ISecurityInfo securityInfo
      ,ISecurityInfo2 securityInfo2
      )
      throws SDKException
   {
      // Base deserialization runs first; initFromSerializationBody then sets the processing info's
      // string handler.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid())
      {
         initFromSerializationAdvice(this, session, packedRootProps, packedSerProps, files, securityInfo, securityInfo2,
            LoggingContextAspect.aspectOf(), null, initFromSerializationJoinPoint);
         return;
      }
      initFromSerializationBody(session, packedRootProps, packedSerProps, files, securityInfo, securityInfo2);
   }

   /**
    * Reads SI_STARTTIME from the ordinary properties, not from the processing-info bag, inside a
    * counter increment.
    */
   public Date getStartTime()
    {
     LoggingContextAspect.ajc$cflowCounter$0.inc();
     try
     {
        return properties().getDate(PropertyIDs.SI_STARTTIME);
     }
     finally
     {
        LoggingContextAspect.ajc$cflowCounter$0.dec();
     }
    }

   /**
    * Same as getStartTime but for SI_ENDTIME.
    */
   public Date getEndTime()
    {
     LoggingContextAspect.ajc$cflowCounter$0.inc();
     try
     {
        return properties().getDate(PropertyIDs.SI_ENDTIME);
     }
     finally
     {
        LoggingContextAspect.ajc$cflowCounter$0.dec();
     }
    }

    // processing info
   private ProcessingInfo m_processingInfo;


   /**
    * Each static part describes one guarded method. The advice reads only its declaring type name
    * and method name, and initJoinPoints fills all of these fields before any instance exists.
    */
   private static JoinPoint.StaticPart initializeJoinPoint;


   private static JoinPoint.StaticPart cleanupChangesJoinPoint;


   private static JoinPoint.StaticPart unpackJoinPoint;


   private static JoinPoint.StaticPart mergeJoinPoint;


   private static JoinPoint.StaticPart copyJoinPoint;


   private static JoinPoint.StaticPart deleteJoinPoint;


   private static JoinPoint.StaticPart setInstanceOperationFlagJoinPoint;


   private static JoinPoint.StaticPart saveRights2JoinPoint;


   private static JoinPoint.StaticPart getSecurityInfoJoinPoint;


   private static JoinPoint.StaticPart getFilesJoinPoint;


   private static JoinPoint.StaticPart getProgIDJoinPoint;


   private static JoinPoint.StaticPart isDeepCopySupportedJoinPoint;


   private static JoinPoint.StaticPart updateJoinPoint;


   private static JoinPoint.StaticPart getInfoObjectEventListenerJoinPoint;


   private static JoinPoint.StaticPart getInstancesJoinPoint;


   private static JoinPoint.StaticPart getInstancesWithPatternJoinPoint;


   private static JoinPoint.StaticPart getLatestInstanceJoinPoint;


   private static JoinPoint.StaticPart getLatestInstanceWithPatternJoinPoint;


   private static JoinPoint.StaticPart scheduleJoinPoint;


   private static JoinPoint.StaticPart initFromSerializationJoinPoint;

   /**
    * Runs once at class load. The join points are built before the logger, and both exist before
    * any constructor or advice can run.
    */
   static
   {
      initJoinPoints();
      LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject");
   }

   /**
    * The base initialize runs first, then the unpacker's content is merged into the processing
    * info. The string handler is set last, so merged values are in place before s_encryptor is
    * attached.
    */
   private final void initializeBody(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type)
      throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.initialize(session, collection, id, type);

         IBagUnpacker unpacker = this.getUnpacker();
         unpacker.initialize("");
         this.m_processingInfo.merge(unpacker);
         this.m_processingInfo.setStringHandler(s_encryptor);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object initializeAdvice(AbstractSchedulableObject self, ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      // Reduces the declaring type to its simple name for the trace scope, so
      // "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject" becomes
      // "AbstractSchedulableObject". A name with no dot is kept whole.
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      // The holder passed to push is the same one passed to pop, so pop receives whatever state
      // push recorded. The finally block pops even when the body throws SDKException.
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.initializeBody(session, collection, id, type);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * The order matters: base changes, then processing-info changes, then flag 8388608, which
    * prepareCommit set for an existing object with dirty processing info.
    */
   private final void cleanupChangesBody()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.cleanupChanges();
         this.m_processingInfo.cleanupChanges();
         this.clearFlag(8388608);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   /**
    * Returns null because the wrapped method is void; the public cleanupChanges ignores the return
    * value.
    */
   private static final Object cleanupChangesAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.cleanupChangesBody();
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * The base unpack handles the main properties. The processing info is then unpacked separately
    * from the wire object's processingInfo field and given s_encryptor as its string handler.
    */
   private final void unpackBody(ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.unpack(session, collection, obj);

         // initialize the unpacker with the processing info
         IBagUnpacker unpacker = this.getUnpacker();
         unpacker.initialize(obj.processingInfo);

         // unpack the processing info
         this.m_processingInfo.unpack(unpacker);
         this.m_processingInfo.setStringHandler(s_encryptor);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object unpackAdvice(AbstractSchedulableObject self, ISecuritySession session, IInfoObjects collection, info_wire_ob3 obj, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.unpackBody(session, collection, obj);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Unlike unpackBody, this merges into the existing processing info and does not set the string
    * handler again. It relies on the handler set by an earlier unpack, initialize or
    * deserialization.
    */
   private final void mergeBody(info_wire_ob3 wireObj)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.merge(wireObj);

         IBagUnpacker unpacker = this.getUnpacker();
         unpacker.initialize(wireObj.processingInfo);
         this.m_processingInfo.merge(unpacker);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   /**
    * Same scope handling as the other advice methods; the trace scope is named after merge.
    */
   private static final Object mergeAdvice(AbstractSchedulableObject self, info_wire_ob3 wireObj, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.mergeBody(wireObj);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Adds only the counter around the base copy; the processing info keeps whatever the
    * constructor or base class put there.
    */
   private final void copyBody(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, IInfoObject source, int mode)
      throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.copy(session, collection, id, source, mode);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object copyAdvice(AbstractSchedulableObject self, ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, IInfoObject source, int mode, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.copyBody(session, collection, id, source, mode);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Counter-wrapped base delete.
    */
   private final void deleteBody()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.delete();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object deleteAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.deleteBody();
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Counter-wrapped base call; no processing-info change is made for instance operations here.
    */
   private final void setInstanceOperationFlagBody()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.setInstanceOperationFlag();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object setInstanceOperationFlagAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.setInstanceOperationFlagBody();
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Counter-wrapped base rights save; exceptions pass through unchanged.
    */
   private final void saveRights2Body(ISecRightsAdmin rightsAdmin) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.saveRights2(rightsAdmin);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object saveRights2Advice(AbstractSchedulableObject self, ISecRightsAdmin rightsAdmin, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.saveRights2Body(rightsAdmin);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Returns the base security info inside the counter increment.
    */
   private final ISecurityInfo getSecurityInfoBody()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getSecurityInfo();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   /**
    * Returns the body's result directly, as Object, from inside the trace scope.
    */
   private static final Object getSecurityInfoAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getSecurityInfoBody();
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Returns the base files object; it is not the SI_FILES copy held in the processing info.
    */
   private final IFiles getFilesBody() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getFiles();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getFilesAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getFilesBody();
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   private final String getProgIDBody() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.getProgID();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getProgIDAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getProgIDBody();
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Returns the base answer unchanged.
    */
   private final boolean isDeepCopySupportedBody()
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return super.isDeepCopySupported();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object isDeepCopySupportedAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         // The primitive result is boxed because every advice method returns Object.
         return Conversions.booleanObject(self.isDeepCopySupportedBody());
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Counter-wrapped base update.
    */
   private final void updateBody(ISecuritySession session, IInfoObject source) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.update(session, source);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object updateAdvice(AbstractSchedulableObject self, ISecuritySession session, IInfoObject source, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.updateBody(session, source);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Types other than 2 and 3 get the base listener unchanged. For types 2 and 3 a wrapper is
    * returned that runs prepareCommit or prepareSchedule and exposes the base listener as its
    * super listener.
    */
   private final IInfoObjectEventListener getInfoObjectEventListenerBody(int type)
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Captured as a final local so that both anonymous listeners can return it from
         // getSuperEventListener.
         final IInfoObjectEventListener superListener = super.getInfoObjectEventListener(type);

         IInfoObjectEventListener listener = superListener;

         // 2: before save, 3: before schedule
         if (type == 2)
         {
            // processEvent ignores the event itself and only prepares the processing info for
            // saving.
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
            // The schedule listener runs prepareSchedule, which also copies SI_FILES, like the
            // commit path.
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
         return listener;
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getInfoObjectEventListenerAdvice(AbstractSchedulableObject self, int type, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getInfoObjectEventListenerBody(type);
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Calls the public three-argument getInstances. The counter is already raised, so the guard
    * there takes the direct body path with no second trace scope.
    */
   private final IInfoObjects getInstancesBody() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return this.getInstances(1, null, null);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getInstancesAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getInstancesBody();
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Only property sets 7, 1, 4 and 2 are accepted; any other value throws InvalidArg before a
    * query is built.
    */
   private final IInfoObjects getInstancesWithPatternBody(int propertySet, SearchPattern searchPattern, SortType sortType) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         if((propertySet != 7) && (propertySet != 1) && (propertySet != 4) && (propertySet != 2))
         {
            throw new SDKException.InvalidArg("propertySet");
         }
         // The caller's pattern is copied before the parent ID is set, so the caller's own object
         // is left untouched. The no-argument overloads pass null here.
         SearchPattern pattern = new SearchPattern(searchPattern);
         // The parent ID always becomes this object's ID, replacing any parent ID the caller put
         // in the pattern.
         pattern.setParentID(this.getID());
         SortType theSort = new SortType(sortType);
         // If the caller's sort already uses update time in either direction it is kept as given.
         // Otherwise descending update time is added as a further dimension.
         if(!theSort.contains(ISortDimension.UPDATE_TS_ASC) && !theSort.contains(ISortDimension.UPDATE_TS_DESC))
         {
            theSort.addSortDimension(ISortDimension.UPDATE_TS_DESC);
         }
         String whereClause = QuerySettings.generateWhereClause(pattern);
         // Appended to every generated where clause, so only instance objects match.
         whereClause += " AND (SI_INSTANCE = 1)";
         // A fresh info store is made from the session's APS name and session for each query.
         IInternalInfoStore infoStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA(this.getSession().getAPSName(),
         this.getSession());
         QuerySettings query = new QuerySettings(infoStore,
                                                 "CI_INFOOBJECTS,CI_APPOBJECTS,CI_SYSTEMOBJECTS",
                                                 QuerySettings.ToFields(propertySet),
                                                 whereClause,
                                                 QuerySettings.getOrderClause(theSort));
         // Searches the three named tables with the fields for the chosen property set, the
         // combined where clause and the order clause.
         return query.executeQuery();
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getInstancesWithPatternAdvice(AbstractSchedulableObject self, int propertySet, SearchPattern searchPattern, SortType sortType, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getInstancesWithPatternBody(propertySet, searchPattern, sortType);
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Uses property set 1 and no pattern through the public overload, so the trace scope is opened
    * only once.
    */
   private final IInfoObject getLatestInstanceBody() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         return this.getLatestInstance(1, null);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getLatestInstanceAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getLatestInstanceBody();
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * Validates the property set with the same four values as getInstancesWithPatternBody before
    * building anything.
    */
   private final IInfoObject getLatestInstanceWithPatternBody(int propertySet, SearchPattern searchPattern) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         IInfoObject obj = null;
         if((propertySet != 7) && (propertySet != 1) && (propertySet != 4) && (propertySet != 2))
         {
            throw new SDKException.InvalidArg("propertySet");
         }
         SearchPattern pattern = new SearchPattern(searchPattern);
         pattern.setParentID(this.getID());
         // The caller cannot choose the order here: newest update time always comes first. The
         // entry taken below is therefore the first matching instance in that order.
         SortType sort = new SortType();
         sort.addSortDimension(ISortDimension.UPDATE_TS_DESC);
         String strSort = QuerySettings.getOrderClause(sort);
         IInternalInfoStore infoStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA(this.getSession().getAPSName(),
         this.getSession());
         QuerySettings query = new QuerySettings(infoStore,
                                                 "CI_INFOOBJECTS, CI_APPOBJECTS, CI_SYSTEMOBJECTS",
                                                 QuerySettings.ToFields(propertySet),
                                                 QuerySettings.generateWhereClause(pattern) + " AND (SI_INSTANCE = 1)",
                                                 strSort,
                                                 1);
         IInfoObjects objs = query.executeQuery();
         // An empty result gives null; otherwise the first object returned is used.
         if(objs.size() == 0)
         {
            obj = null;
         }
         else
         {
            obj = (IInfoObject)objs.get(0);
         }
         return obj;
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object getLatestInstanceWithPatternAdvice(AbstractSchedulableObject self, int propertySet, SearchPattern searchPattern, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         return self.getLatestInstanceWithPatternBody(propertySet, searchPattern);
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * The info store is made from the session, and this object is added to a new collection so it
    * can be scheduled through the collection-based schedule call.
    */
   private final void scheduleBody() throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         IInternalInfoStore infoStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA(this.getSession().getAPSName(),
         this.getSession());
         IInfoObjects objs = infoStore.newInfoObjectCollection();
         ((InfoObjects)objs).add(this);
         infoStore.schedule(objs);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object scheduleAdvice(AbstractSchedulableObject self, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.scheduleBody();
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }


   /**
    * After base deserialization, the processing info gets s_encryptor as its string handler, as in
    * initialize and unpack.
    */
   private final void initFromSerializationBody(ISecuritySession session, String packedRootProps, String packedSerProps, IFiles files, ISecurityInfo securityInfo, ISecurityInfo2 securityInfo2) throws SDKException
   {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try
      {
         super.initFromSerialization(session, packedRootProps, packedSerProps, files, securityInfo, securityInfo2);

         m_processingInfo.setStringHandler(s_encryptor);
      }
      finally
      {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }


   private static final Object initFromSerializationAdvice(AbstractSchedulableObject self, ISecuritySession session, String packedRootProps, String packedSerProps, IFiles files, ISecurityInfo securityInfo, ISecurityInfo2 securityInfo2, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart joinPoint)
      throws SDKException
   {
      String __className_forclass = joinPoint.getSignature().getDeclaringTypeName();
      int __lastIndexOf_forclass = __className_forclass.lastIndexOf('.');
      if(__lastIndexOf_forclass != -1)
      {
         __className_forclass = __className_forclass.substring(__lastIndexOf_forclass + 1);
      }
      String __methodName_forclass = joinPoint.getSignature().getName();
      BooleanHolder __setBySDK_forclass = new BooleanHolder();
      Scope.Scoper __SDK_INTERNAL_TRACE_SCOPE = TraceHelper.push(__className_forclass, __methodName_forclass, __setBySDK_forclass);
      try
      {
         self.initFromSerializationBody(session, packedRootProps, packedSerProps, files, securityInfo, securityInfo2);
         return null;
      }
      finally
      {
         TraceHelper.pop(__SDK_INTERNAL_TRACE_SCOPE, __setBySDK_forclass);
      }
   }

   /**
    * Builds a method-execution static part for every guarded method, with its name, declaring
    * type, parameter types and names, exceptions and return type. The two getInstances and the two
    * getLatestInstance overloads share a method name, so their trace scopes carry the same names.
    */
   private static void initJoinPoints()
   {
      Factory factory = new Factory("AbstractSchedulableObject.java", AbstractSchedulableObject.class);

      initializeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initialize", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex:short", "session:collection:id:type", "com.dranetor.sdk.exception.SDKException", "void"), 90);
      cleanupChangesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cleanupChanges", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "", "void"), 110);
      getProgIDJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgID", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String"), 288);
      isDeepCopySupportedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isDeepCopySupported", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "", "boolean"), 296);
      updateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "update", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObject", "session:source", "com.dranetor.sdk.exception.SDKException", "void"), 304);
      getInfoObjectEventListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInfoObjectEventListener", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "int", "type", "", "com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener"), 316);
      getInstancesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInstances", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 346);
      getInstancesWithPatternJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInstances", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "int:com.dranetor.sdk.occa.infostore.SearchPattern:com.dranetor.sdk.occa.infostore.SortType", "propertySet:searchPattern:sortType", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObjects"), 353);
      getLatestInstanceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLatestInstance", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObject"), 375);
      getLatestInstanceWithPatternJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLatestInstance", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "int:com.dranetor.sdk.occa.infostore.SearchPattern", "propertySet:searchPattern", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IInfoObject"), 385);
      scheduleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "schedule", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 415);
      initFromSerializationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initFromSerialization", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:java.lang.String:java.lang.String:com.dranetor.sdk.occa.infostore.IFiles:com.dranetor.sdk.occa.infostore.ISecurityInfo:com.dranetor.sdk.occa.infostore.ISecurityInfo2", "session:packedRootProps:packedSerProps:files:securityInfo:securityInfo2", "com.dranetor.sdk.exception.SDKException", "void"), 530);
      unpackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unpack", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3", "session:collection:obj", "", "void"), 119);
      mergeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "merge", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3", "wireObj", "", "void"), 134);
      copyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copy", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.internal.ISecuritySession:com.dranetor.sdk.occa.infostore.IInfoObjects:com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex:com.dranetor.sdk.occa.infostore.IInfoObject:int", "session:collection:id:source:mode", "com.dranetor.sdk.exception.SDKException", "void"), 228);
      deleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delete", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "", "void"), 232);
      setInstanceOperationFlagJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setInstanceOperationFlag", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "", "void"), 236);
      saveRights2JoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveRights2", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "com.dranetor.sdk.occa.security.ISecRightsAdmin", "rightsAdmin", "com.dranetor.sdk.exception.SDKException", "void"), 240);
      getSecurityInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSecurityInfo", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "", "com.dranetor.sdk.occa.infostore.ISecurityInfo"), 272);
      getFilesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFiles", "com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IFiles"), 284);
   }

}
