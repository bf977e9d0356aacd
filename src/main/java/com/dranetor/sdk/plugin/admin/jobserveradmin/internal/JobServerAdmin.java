/*
 * Administers a job server: initialize binds the server object, its container and the first hosted
 * service whose CUID matches a fixed value. The getters and setters then read or write the
 * container's config properties, or read named metrics through inherited helpers. getDestinations
 * builds destination wrappers from the server's named destinations only when the destination-list
 * metric's URL names the "JSDL" class, and caches them in m_dests. commit commits each cached
 * destination first, then the service admin.
 */
package com.dranetor.sdk.plugin.admin.jobserveradmin.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.plugin.desktop.common.IConfigProperties;
import com.torvevia.sdk.plugin.desktop.common.IConfiguredContainer;
import com.torvevia.sdk.plugin.desktop.common.IConfiguredService;
import com.torvevia.sdk.plugin.desktop.common.IConfiguredServices;
import com.dranetor.celib.exception.SILibException;
import com.dranetor.celib.uri.ObURL;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.IInternalInfoStore;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerAdmin;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerDestination;
import com.dranetor.sdk.plugin.desktop.server.IServer;
import com.dranetor.sdk.plugin.desktop.server.IServerDestinations;

import java.util.Set;

class JobServerAdmin extends AbstractServerAdmin implements IJobServerAdmin {

   private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.sdk.plugin.admin.jobserveradmin.internal.JobServerAdmin");
   private static final String s_jobServerDestinationListClassName = "JSDL";
   /**
    * Destination wrappers from the last getDestinations call that took the JSDL branch; commit
    * walks this array.
    */
   private IJobServerDestination[] m_dests;
   /**
    * Set only when a hosted service's CUID matches in initialize; otherwise it stays null.
    */
   private IConfiguredService m_configuredService = null;
   private IConfiguredContainer m_configuredContainer = null;
   private IServer m_serverObj = null;

   public void initialize(String loginSessionToken, Object soAdmin, String soProgID, IInfoObject soObject, IInternalInfoStore soStore) throws SDKException {
      super.initialize(loginSessionToken, soAdmin, soProgID, soObject, soStore);
      this.initServiceAdmin("JobServerAdmin");
      // For any other soObject, the server, container and service fields stay null, yet the
      // property methods and getDestinations dereference them.
      if (soObject instanceof IServer) {
         this.getServiceAdmin().setServerObject((IServer) soObject);
         this.m_serverObj = (IServer) soObject;
         this.m_configuredContainer = ((IServer) soObject).getContainer();
         IConfiguredServices svcer = ((IServer) soObject).getHostedServices();
         Object[] svcIDArr = svcer.getConfiguredServiceIDs().toArray();

         // Stops at the first matching CUID; if none matches, m_configuredService keeps its null
         // value.
         for(int i = 0; i < svcIDArr.length; ++i) {
            Integer svcID = (Integer) svcIDArr[i];
            IConfiguredService svc = svcer.get(svcID);
            if (svc.getCUID().equals("Aevwbbdd8atBvhFtwxx6uFA")) {
               this.m_configuredService = svc;
               break;
            }
         }
      }
   }

   public int getMaxJobs() throws SDKException {
      IConfigProperties cp = this.m_configuredContainer.getConfigProps();
      return this.getIntProp("maxJobs", cp);
   }

   public void setMaxJobs(int i) throws SDKException {
      // Zero and negative counts are rejected, e.g. setMaxJobs(0) throws InvalidArg before any
      // property is written.
      if (i <= 0) {
         throw new SDKException.InvalidArg(i);
      } else {
         IConfigProperties cp = this.m_configuredContainer.getConfigProps();
         // Writes go through the service admin, whose commit is called at the end of commit.
         this.getServiceAdmin().setServerProperty("maxJobs", new Integer(i), cp);
      }
   }

   public String getObjectTypeName() throws SDKException {
      return this.getStringMetric("ISPROP_IPROC_OBJTYPENAME");
   }

   public String getDLLName() throws SDKException {
      return this.getStringMetric("ISPROP_IPROC_DLLNAME");
   }

   public int getCurrentJobs() throws SDKException {
      return this.getIntMetric("ISPROP_IPROC_CURJOBS");
   }

   public int getTotalJobs() throws SDKException {
      return this.getIntMetric("ISPROP_IPROC_TOTALJOBS");
   }

   public int getFailedCreated() throws SDKException {
      return this.getIntMetric("ISPROP_IPROC_FAILEDCREATED");
   }

   public String getTempDir() throws SDKException {
      IConfigProperties cp = this.m_configuredContainer.getConfigProps();
      return this.getStringProp("dir", cp);
   }

   /**
    * The value is passed as given, with no check for null or empty text.
    */
   public void setTempDir(String s) throws SDKException {
      IConfigProperties cp = this.m_configuredContainer.getConfigProps();
      this.getServiceAdmin().setServerProperty("dir", s, cp);
   }

   public int getProcType() throws SDKException {
      return this.getIntMetric("ProcType");
   }

   public IJobServerDestination[] getDestinations(IInfoStore is) throws SDKException {
      // The metric holds a URL string; a parse failure is rethrown as URIFormat with that text.
      String targetProgID = this.getStringMetric("ISPROP_DEST_LIST");
      ObURL targetObURL = null;

      try {
         targetObURL = new ObURL(targetProgID);
      } catch (SILibException e) {
         throw new SDKException.URIFormat(targetProgID, e);
      }

      targetObURL.getProperties();
      String targetClass = targetObURL.getClassName();
      // For any other class no wrappers are built and the previous m_dests is returned, which is
      // null if no earlier call reached this branch.
      if (s_jobServerDestinationListClassName.equals(targetClass)) {
         IServerDestinations namedDestination = this.m_serverObj.getServerDestinations();
         Set destProgIDs = namedDestination.getDestinationProgIDs();
         Object[] progIDArray = destProgIDs.toArray();
         // Each call replaces the cache, so wrappers returned by earlier calls are no longer
         // committed by commit; array order follows the set's iteration order.
         this.m_dests = new IJobServerDestination[progIDArray.length];

         for(int i = 0; i < progIDArray.length; ++i) {
            // Every wrapper shares this admin's service admin, and each prog ID is cast to String.
            this.m_dests[i] = new JobServerDestination(namedDestination.getServerDestination((String)progIDArray[i]), this.getServiceAdmin());
         }

         return this.m_dests;
      } else {
         return this.m_dests;
      }
   }

   public void commit() throws SDKException {
      // With nothing cached, only the service admin is committed.
      if (this.m_dests != null) {
         for(int i = 0; i < this.m_dests.length; ++i) {
            // The cast below needs each element to be a JobServerDestination; getDestinations
            // fills m_dests with only that type.
            LOG.assertTrue(this.m_dests[i] instanceof JobServerDestination);
            JobServerDestination jsDest = (JobServerDestination)this.m_dests[i];
            jsDest.commit();
         }
      }

      // Runs after the destination commits, so the service admin commit always comes last.
      this.getServiceAdmin().commit();
   }
}
