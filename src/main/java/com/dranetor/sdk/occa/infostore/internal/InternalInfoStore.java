/*
 * Gives clients an info store over a remote service: it queries objects, commits changes to them,
 * hands out new IDs and CUIDs, and runs scheduling, sending, inbox delivery, import and
 * recycle-bin restore as commits with different flag values. Query and commit calls go through
 * m_wireStrategy, which init picks once per instance between two wire formats, so query, streaming
 * and commit code is written once against IWireStrategy and its Holder out-parameters. A commit
 * first sends packed object chunks to the server and folds errors, warnings and rename results
 * into a CommitResult. Only then does it commit file changes and, on older servers or when a
 * system property asks for it, rights changes for the surviving objects. Instances are
 * Externalizable: only the session and server name travel, and readExternal reconnects through
 * init.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.celib.utils.StopWatch;
import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.plugin.desktop.recyclebin.IRecycleBinObject;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinFilter;
import com.torvevia.sdk.plugin.desktop.recyclebin.RecycleBinOrder;
import com.torvevia.sdk.plugin.desktop.recyclebin.internal.RecycleBinObject;
import com.dranetor.celib.exception.UnexpectedPropertyValueRuntimeException;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.IBagUnpacker;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.AbstractStubHelper;
import com.dranetor.enterprise.ocaframework.IManagedService;
import com.dranetor.enterprise.ocaframework.IManagedServiceHelper;
import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.WireOb3Unpacker;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorBatch_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIteratorEx3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIterator_XRL4;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoObjectWireIterator_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx3Helper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4Helper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStoreEx4Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStore_XRL4Helper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoStore_XRL4Operations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectIDExsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectsBatch3Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjectsBatch_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.InfoWireObjects_XRL4Holder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ServerGroup_Ref;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ServerGroupsRefsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.UIDsHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob_xrl4;
import com.dranetor.enterprise.ocaframework.idl.OCA.SeqAnyHolder;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuseHelper;
import com.dranetor.sdk.exception.SDKBatchException;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKExceptionsCollector;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.exception.ServerExceptionCode;
import com.dranetor.sdk.exception.internal.ServerExceptionMap;
import com.dranetor.sdk.occa.infostore.CommitMode;
import com.dranetor.sdk.occa.infostore.ICommitError;
import com.dranetor.sdk.occa.infostore.ICommitErrors;
import com.dranetor.sdk.occa.infostore.ICommitResult;
import com.dranetor.sdk.occa.infostore.ICommitWarning;
import com.dranetor.sdk.occa.infostore.ICommitWarnings;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IPagingQuery;
import com.dranetor.sdk.occa.infostore.IRenameRecord;
import com.dranetor.sdk.occa.infostore.IStreamingQuery;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.pluginmgr.internal.IInternalPluginSecurityInfo;
import com.dranetor.sdk.occa.security.ISecRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ConfidentialChannelService;
import com.dranetor.sdk.occa.security.internal.IRightsAdmin;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.ISecuritySession3;
import com.dranetor.sdk.occa.security.internal.TokenReader;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;
import com.dranetor.thirdparty.org.omg.CORBA.Any;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;
import com.dranetor.thirdparty.org.omg.CORBA.StringHolder;
import com.sap.tracelog.EventInfo;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class InternalInfoStore implements IInternalInfoStore, IInfoStoreSecurity, INewID, Externalizable {
   private static final String LOGGER_NAME = "com.dranetor.sdk.occa.infostore.internal.InternalInfoStore";
   private static final ILogger LOG = LoggerManager.getLogger(LOGGER_NAME);
   /**
    * Read once from a system property. When true, rights are saved by the client after file
    * changes even on servers newer than version 1200. File-commit failures then also report the
    * objects whose security changes were skipped.
    */
   static final boolean s_isNonAtomicSecCommit = Boolean.getBoolean("businessobjects.enterprise.infostore.nonAtomicSecCommit");
   /**
    * Time budget for retrieving each streamed commit batch; it defaults to 10 s / 2 = 5000 ms when
    * the system property is absent.
    */
   private static final long s_batchCommitProcessingTimeoutInMS;
   /**
    * When a system property sets this, the streaming commit writes per-batch timing lines to the
    * trace; otherwise a shared no-op logger is used.
    */
   private static final boolean s_isBatchCommitTimingMeasured;
   private static final boolean s_infoStoreConfidentialChannelEnabled;
   /**
    * Cluster names whose desktop and meta plugin roles have already been updated by init; read and
    * written only while holding s_lock.
    */
   private static final Map<String, Boolean> s_initialized;
   private static final Object s_lock;
   /**
    * Upper bound on retries after the server rejects a commit chunk with the retry-operation error
    * code; the count spans a whole commitHelper call, not each chunk.
    */
   private static final int MAX_NUM_COMMIT_RETRY = 5;
   private IManagedService m_handler;
   private InfoStoreEx4Operations m_stub;
   private ISecuritySession m_session;
   private IPluginMgr m_pluginMgr;
   /**
    * Zero means no batch expiry is sent; a positive value reaches the server only inside the
    * parameter object built by createParamInfo.
    */
   private int m_batchExpiryTimeSeconds = 0;
   /**
    * Chosen in init and shared by commits, queries and streaming queries of this instance; each
    * generic helper binds its wildcard types again.
    */
   private IWireStrategy<?, ? extends InfoObjectWireIteratorEx3> m_wireStrategy;
   /**
    * Size limit of 2097152 (2 × 1024 × 1024) handed to every packing call, so that one server
    * commit call carries a bounded chunk.
    */
   private static final int s_maxCommitSize = 2097152;
   /**
    * Shared zero-length result that newIDs(0) returns without a server call.
    */
   private static final ObjectID_Ex[] EMPTY_ID;
   private static final IManagedService.IHelperFactory s_helperFactory;
   /**
    * Bit positions inside the int commit argument: the batch state takes bits 0 and 1, atomic
    * takes bit 2, leniency starts at bit 3 and the server's batch ID starts at bit 25.
    */
   private static final int ATOMIC_SHIFT = 2;
   private static final int LENIENCY_SHIFT = 3;
   private static final int BATCH_ID_SHIFT = 25;

   /**
    * Connects at once through init, so a constructed instance already has a handler, stub, wire
    * strategy and plugin manager. A framework failure is logged and mapped to an SDKException.
    */
   InternalInfoStore(String svr, ISecuritySession session) throws SDKException {
      super();
      try {
         if (LOG.isDebugEnabled()) {
            LOG.debug("InternalInfoStore(): server=" + svr + ",session=" + session);
         }

         this.init(svr, session);
      } catch (OCAFrameworkException e) {
         LOG.warn("server=" + svr + ",session=" + session, e);
         throw SDKException.map(e);
      }

      LOG.debug("InternalInfoStore(): exit");
   }

   /**
    * Public no-argument constructor needed by Externalizable; all fields stay null until
    * readExternal runs init.
    */
   public InternalInfoStore() {
      super();
   }

   /**
    * Only the session and the server name are written, and stub and strategy are rebuilt on read.
    * The write order must match the read order in readExternal.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      out.writeObject(this.m_session);
      out.writeUTF(this.m_handler.getSvr().getName());
   }

   /**
    * Reads in the order writeExternal wrote, then reconnects. Both failure types are wrapped in a
    * Serialization exception inside an IOException, because this method may only throw IOException
    * or ClassNotFoundException.
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      ISecuritySession session = (ISecuritySession)in.readObject();
      String svr = in.readUTF();

      try {
         this.init(svr, session);
      } catch (OCAFrameworkException e) {
         throw new IOException(new SDKException.Serialization(e));
      } catch (SDKException e) {
         throw new IOException(new SDKException.Serialization(e));
      }
   }

   public void commit(IInfoObjects objs) throws SDKException {
      this.commit(objs, false);
   }

   /**
    * Always sends a strict-mode commit with no rename pattern. It hands the collected result to
    * processCommitResult instead of returning it, so errors do not reach the caller as a result
    * object.
    */
   public void commit(IInfoObjects objs, boolean atomic) throws SDKException {
      ICommitResult result = this.commit(objs, atomic, CommitMode.STRICT);
      this.processCommitResult(result);
   }

   public ICommitResult commit(IInfoObjects objs, boolean atomic, CommitMode mode) {
      return this.commit(objs, atomic, mode, null);
   }

   /**
    * Runs the object commit first with flag 0; an SDKException while building the parameter object
    * becomes the result's only collected exception. File and rights changes run only when no fatal
    * exception was collected. Their failures are added to the result as commit errors rather than
    * thrown.
    */
   public ICommitResult commit(IInfoObjects objs, boolean atomic, CommitMode mode, String renamePattern) {
      CommitResult result = null;

      try {
         result = this.commitHelper(objs, 0, atomic, mode, this.createParamInfo(false, renamePattern));
      } catch (SDKException e) {
         result = new CommitResult();
         result.getExceptionsCollector().collect(e);
      }

      if (result.getFatalException() != null) {
         return result;
      }

      try {
         // File and rights changes are skipped for a session whose user URI equals this fixed
         // value.
         if (!this.m_session.getUserURI().equals("osca:iiop://;S2SDSCVRY=true")) {
            this.commitFileAndRightsChanges(objs, 0, result, atomic);
         }
      } catch (SDKException e) {
         this.packageSDKExceptions(e, result, null);
      }

      return result;
   }

   public ICommitResult commit(ICommitStream stream, boolean atomic, CommitMode mode) {
      return this.commit(stream, 0, atomic, mode);
   }

   /**
    * Streaming commit without a parameter object or callback. No rename pattern, test flag or
    * expiry time reaches the server on this path, even if m_batchExpiryTimeSeconds is set.
    */
   public ICommitResult commit(ICommitStream stream, int flags, boolean atomic, CommitMode mode) {
      return this.commit(this.m_wireStrategy, stream, flags, atomic, mode, null, null);
   }

   /**
    * Same as the six-argument commit, but the parameter object asks the server for a test commit.
    * createParamInfo always builds one here because testCommit is true.
    */
   public ICommitResult testCommit(ICommitStream stream, int flags, boolean atomic, CommitMode mode, String renamePattern, ICommitCallback callback) {
      CommitResult result = new CommitResult();

      try {
         return this.commit(this.m_wireStrategy, stream, flags, atomic, mode, this.createParamInfo(true, renamePattern), adaptCallback(callback));
      } catch (SDKException e) {
         result.getExceptionsCollector().collect(e);
         return result;
      }
   }

   /**
    * Wraps a plain ICommitCallback with adaptCallback so the streaming loop can also report
    * committed objects. An exception while building the parameter object yields a result holding
    * only that exception.
    */
   public ICommitResult commit(ICommitStream stream, int flags, boolean atomic, CommitMode mode, String renamePattern, ICommitCallback callback) {
      CommitResult result = new CommitResult();

      try {
         return this.commit(this.m_wireStrategy, stream, flags, atomic, mode, this.createParamInfo(false, renamePattern), adaptCallback(callback));
      } catch (SDKException e) {
         result.getExceptionsCollector().collect(e);
         return result;
      }
   }

   /**
    * Streams objects to the server in two phases. Phase one pulls time-bounded batches from the
    * stream, packs each into size-bounded chunks, commits every chunk with a batch argument and
    * merges server updates back, tracking failed or abandoned IDs. Phase two resets the stream and
    * commits file and rights changes for each object not in failedObjIds. Progress runs from 0 to
    * 0.5 in phase one and from 0.5 to 1 in phase two. An SDKException that escapes either phase
    * ends the work and is collected into the result.
    */
   private <P, I extends InfoObjectWireIteratorEx3> ICommitResult commit(IWireStrategy<P, I> wireStrategy, ICommitStream stream, int flags, boolean atomic, CommitMode mode, IInfoObject paramInfo, ICommitCallback2 callback) {
      int isAtomic = atomic ? 1 : 0;
      int isLenient = mode.toInteger();
      int batchID = 0;
      // Denominator for phase-one progress. It counts stream objects, while commitedSize counts
      // packed wire objects.
      long totalSize = stream.getSize();
      long commitedSize = 0L;
      boolean onHalt = false;
      boolean stopCommit = false;
      // One collection is reused for every batch of both phases and is cleared after each one.
      InfoObjects objs = (InfoObjects)this.newInfoObjectCollection();
      CommitResult result = new CommitResult();
      if (callback != null) {
         // A halt decided before any work makes the first pass send a single object with
         // BATCH_CANCEL and then stop.
         onHalt = callback.onHaltDecision();
      }

      try {
         int iUpdateStart = 0;
         // The parameter object rides at index 0 of the first batch only. iUpdateStart skips it
         // when updates go back to the stream, and both are reset once the first batch is cleared.
         if (paramInfo != null) {
            objs.add(0, paramInfo);
            iUpdateStart = 1;
         }

         long lostTimeFromLastBatchInMS = 0L;
         IBatchCommitLogger timingLogger;
         if (s_isBatchCommitTimingMeasured) {
            timingLogger = new BatchCommitLoggerImpl();
         } else {
            timingLogger = DummyBatchCommitLogger.getInstance();
         }

         // IDs named in errors, abandoned on halt or never reached. Phase two skips these, and
         // they are never reported to the stream or callback as committed.
         Set<Integer> failedObjIds = new HashSet<>();

         while(stream.hasNext() && !stopCommit) {
            timingLogger.atTopOfLoop(lostTimeFromLastBatchInMS);
            if (!onHalt) {
               // The budget shrinks by the time spent after the previous batch. For example, the
               // 5000 ms default minus 6200 ms lost gives max(1, -1200) = 1 ms, so the stream is
               // never asked with zero or negative time.
               long timeAvailable = Math.max(1L, s_batchCommitProcessingTimeoutInMS - lostTimeFromLastBatchInMS);
               objs.addAll(stream.nextWithAvailable(timeAvailable, TimeUnit.MILLISECONDS));
            } else {
               // On halt one object is still taken, so that a cancel can be sent to the server
               // before the loop stops.
               objs.add(stream.next());
               stopCommit = true;
            }

            timingLogger.objectsRetrieved(objs.size());
            // Packing may split objs into several chunks. The inner loop keeps calling
            // continuePack until it returns null or an empty array.
            P[] packed = wireStrategy.startPack(objs, flags);
            timingLogger.objectsPacked(packed);

            while(packed != null && packed.length > 0) {
               int batchState;
               if (!onHalt) {
                  // FINAL only when neither the stream nor the current collection has anything
                  // left to pack; otherwise the server keeps the batch open.
                  batchState = !stream.hasNext() && !objs.hasMoreToPack() ? CommitType.BATCH_FINAL : CommitType.BATCH_INPROG;
               } else {
                  batchState = CommitType.BATCH_CANCEL;
               }

               // batch state in the low bits, then the atomic flag, the leniency and the batch id
               int commitArg = batchState;
               commitArg |= isAtomic << ATOMIC_SHIFT;
               commitArg |= isLenient << LENIENCY_SHIFT;
               // Example: BATCH_INPROG 3, atomic 1 and leniency 1 give 3 | 4 | 8 = 15. With batch
               // ID 7 the argument becomes 15 + 7 × 2^25 = 234881039.
               commitArg |= batchID << BATCH_ID_SHIFT;
               Holder<P[]> out = new Holder<>();

               try {
                  SeqAnyHolder errors = new SeqAnyHolder();
                  SeqAnyHolder warnings = new SeqAnyHolder();
                  // The server returns the batch ID used in the next chunk's argument, so the
                  // first chunk of the whole stream is sent with batch ID 0.
                  batchID = wireStrategy.commit(commitArg, packed, out, errors, warnings);
                  // Errors here add IDs to failedObjIds: every object in objs when atomic,
                  // otherwise only the IDs each error names.
                  this.packageCommitOutParams(wireStrategy, objs, atomic, errors, warnings, failedObjIds, out, result, callback);
               } catch (oca_abuse e) {
                  // A server exception is mapped to an SDKException that escapes to the outer
                  // catch, which ends both phases.
                  throw InfoStoreException.map(e);
               }

               timingLogger.returnedFromCMSCommit();
               commitedSize += (long)packed.length;
               if (callback != null) {
                  // Phase one fills the first half of progress; for example, 50 of 200 packed
                  // gives 50 × 0.5 / 200 = 0.125.
                  callback.onProgressUpdate((float)commitedSize * 0.5F / (float)totalSize);
               }

               // Server-side changes are merged into the local objects before the next chunk is
               // packed, so the later onUpdate calls see them.
               wireStrategy.mergeInto(out.val, objs);
               if (!onHalt && callback != null) {
                  // The halt decision is polled after each chunk; once it is true it is not asked
                  // again inside this batch.
                  onHalt = callback.onHaltDecision();
               }

               if (onHalt) {
                  break;
               }

               packed = wireStrategy.continuePack(objs, flags);
               timingLogger.objectsPacked(packed);
            }

            StopWatch postBatchCommitTimer = StopWatch.getInstance();
            // After a halt, the objects that packing had not reached are marked failed. The
            // parameter object is never marked failed.
            if (onHalt) {
               // -1 stands for no parameter object in the comparison with the IDs returned by
               // abandonPack.
               int paramObjId = -1;
               if (null != paramInfo) {
                  paramObjId = paramInfo.getID();
               }

               Iterator<Integer> abandonedIter = objs.abandonPack().iterator();

               while(abandonedIter.hasNext()) {
                  int uncommittedId = abandonedIter.next();
                  if (paramObjId != uncommittedId) {
                     failedObjIds.add(uncommittedId);
                  }
               }
            }

            timingLogger.startsUpdatingStream();

            // Only objects not marked failed go back to the stream, and each is reported to the
            // callback both by ID and as the object.
            for(int i = iUpdateStart; i < objs.size(); ++i) {
               IInfoObject committedObj = (IInfoObject)objs.get(i);
               int objId = committedObj.getID();
               if (!failedObjIds.contains(objId)) {
                  stream.onUpdate(committedObj);
                  if (callback != null) {
                     callback.onCommitted(objId);
                     callback.onCommitted(committedObj);
                  }
               }
            }

            // Clearing also drops the parameter object, so later batches start at index 0.
            objs.clear();
            iUpdateStart = 0;
            if (callback != null) {
               onHalt = callback.onHaltDecision();
            }

            // Time spent updating the stream and callback is charged against the next batch's
            // retrieval budget.
            lostTimeFromLastBatchInMS = postBatchCommitTimer.getElapsedTime(TimeUnit.MILLISECONDS);
         }

         // Whatever a halt left in the stream counts as failed for phase two and is never
         // committed.
         while(stream.hasNext()) {
            IInfoObject unCommittedObj = stream.next();
            failedObjIds.add(unCommittedObj.getID());
         }

         // Phase two replays the whole stream from the start, so reset must give back the same
         // objects.
         stream.reset();
         commitedSize = 0L;
         // Denominator for phase-two progress; for example, 200 streamed with 20 failed gives 180.
         long successCount = totalSize - (long)failedObjIds.size();

         while(stream.hasNext()) {
            // Failed IDs are filtered out while reading, so each chunk holds only objects whose
            // object commit succeeded.
            for (IInfoObject curInfoObj : stream.nextWithAvailable(s_batchCommitProcessingTimeoutInMS, TimeUnit.MILLISECONDS)) {
               if (!failedObjIds.contains(curInfoObj.getID())) {
                  objs.add(curInfoObj);
               }
            }

            try {
               // Flag 3 is passed through so that rights are saved as an import. Every other flags
               // value commits file and rights changes with flag 0.
               if (flags == 3) {
                  this.commitFileAndRightsChanges(objs, 3, result, atomic);
               } else {
                  this.commitFileAndRightsChanges(objs, 0, result, atomic);
               }
            } catch (SDKException e) {
               // A chunk's failure becomes commit errors that are reported to the callback, and
               // the loop goes on with the next chunk.
               this.packageSDKExceptions(e, result, callback);
            }

            if (callback != null) {
               commitedSize += (long)objs.size();
               // For example, 90 of 180 successful objects done gives 0.5 + 90 × 0.5 / 180 = 0.75.
               callback.onProgressUpdate(0.5F + (float)commitedSize * 0.5F / (float)successCount);
            }

            for(int i = iUpdateStart; i < objs.size(); ++i) {
               stream.onUpdate((IInfoObject)objs.get(i));
            }

            objs.clear();
            iUpdateStart = 0;
         }
      } catch (SDKException e) {
         // Any SDKException not caught per chunk stops both phases; errors and warnings gathered
         // so far stay in the result.
         result.getExceptionsCollector().collect(e);
      }

      return result;
   }

   /**
    * Commits file changes, then rights changes, for the objects kept by
    * getFileAndRightsCommitObjects. A file failure aborts all file changes and throws an
    * InfoObjectFileCommitError listing each object's path and ID, so rights are never touched
    * after it. Rights are saved here only when the server version is 1200 or below or non-atomic
    * security commit is on, and never for flag 4. On success, local change tracking is cleared and
    * afterCommit runs.
    */
   private void commitFileAndRightsChanges(IInfoObjects objs, int flag, ICommitResult objsCommitResult, boolean atomic) throws SDKException {
      InfoObjects infoObjs = (InfoObjects)this.getFileAndRightsCommitObjects(objsCommitResult, objs, atomic);
      // A null or empty set does nothing, not even cleanupChanges; this happens, for instance, in
      // an atomic commit with errors where every object is new.
      if (infoObjs != null && infoObjs.size() > 0) {
         LOG.debug("commit(): Commiting file changes");
         SDKExceptionsCollector collector = infoObjs.commitFileChanges(null);
         // One failed file commit aborts the file changes of every object in the set.
         if (collector.size() > 0) {
            infoObjs.abortFileChanges(null);
            // Objects with pending security changes are reported as skipped only when this client
            // path would have saved their rights.
            if (this.m_session.getAPSVersion() <= 1200 || s_isNonAtomicSecCommit) {
               Set<Integer> objIDs = this.getIDsOfObjectsPendingSecurityUpdates(infoObjs, flag);
               if (objIDs.size() > 0) {
                  String ids = getIDsString(objIDs);
                  collector.collect(new SDKException.SecurityCommitError(ids, objIDs));
                  LOG.warn("commit(): skipping security commit");
               }
            }

            StringBuilder messages = new StringBuilder();
            StringBuilder si_id_list = new StringBuilder();
            Iterator infoObjIter = infoObjs.iterator();

            while(infoObjIter.hasNext()) {
               IInfoObject commitObject = (IInfoObject)infoObjIter.next();
               String objectPath = this.getObjectPath(commitObject);
               // The first ID opens the list, so objects 12 and 13 give SI_IDs: (12,13).
               if (si_id_list.length() == 0) {
                  si_id_list.append("SI_IDs: (");
                  si_id_list.append(commitObject.getID());
               } else {
                  si_id_list.append(",");
                  si_id_list.append(commitObject.getID());
               }

               messages.append(objectPath);
               messages.append("\n");
            }

            // The message ends up as each object path on its own line, then a blank line, the ID
            // list and two more newlines. For example: <Root/Doc><12>, <Root/Other><13>, then
            // SI_IDs: (12,13).
            if (si_id_list.length() > 0) {
               si_id_list.append(")");
               messages.append("\n");
               messages.append(si_id_list);
               messages.append("\n");
               messages.append("\n");
            }

            SDKException.InfoObjectFileCommitError infoObjectFileCommitError = new SDKException.InfoObjectFileCommitError(messages.toString(), collector.getAssembleExceptions());
            LOG.warn("commit(): failed to commit file changes, " + this.m_handler.getSvr() + ", aborting", infoObjectFileCommitError);
            throw infoObjectFileCommitError;
         }

         // Rights go through the client only when the server is at version 1200 or below or the
         // non-atomic property is set, and only when flag is not 4.
         if (!(this.m_session.getAPSVersion() > 1200 && !s_isNonAtomicSecCommit || flag == 4)) {
            try {
               if (LOG.isDebugEnabled()) {
                  LOG.debug("commit(): commiting right changes");
               }

               try {
                  // The extended admin is used first. Its batch is rolled back before any failure
                  // is rethrown, so no half-applied rights batch is left open.
                  ISecRightsAdmin admin = this.m_session.getRightsAdminEx();
                  admin.batch();

                  try {
                     infoObjs.saveRights2(admin);
                     if (flag == 3) {
                        // Import commits mark the rights batch as an import.
                        admin.setImport(true);
                     }

                     admin.commit();
                  } catch (SDKException e) {
                     LOG.error("commit(): failed to commit right changes, " + this.m_handler.getSvc(), e);
                     admin.rollback();
                     throw e;
                  } catch (Throwable e) {
                     LOG.error("commit(): failed to commit right changes, " + this.m_handler.getSvc(), e);
                     admin.rollback();
                     throw e;
                  }
               } catch (SDKException.RightsAdmin e) {
                  LOG.error("commitFileAndRightsChanges(): caught SDKException.RightsAdmin error", e);
               }

               // The second admin receives what saveRights writes and follows the same batch,
               // commit and rollback pattern.
               IRightsAdmin admin;
               try {
                  admin = this.m_session.getRightsAdmin();
                  admin.batch();

                  try {
                     infoObjs.saveRights(admin);
                     admin.commit();
                  } catch (SDKException e) {
                     LOG.error("commit(): failed to commit right changes, " + this.m_handler.getSvc(), e);
                     admin.rollback();
                     throw e;
                  } catch (Throwable e) {
                     LOG.error("commit(): failed to commit right changes, " + this.m_handler.getSvc(), e);
                     admin.rollback();
                     throw e;
                  }
               } catch (SDKException.RightsAdmin e) {
                  LOG.error("commitFileAndRightsChanges(): caught SDKException.RightsAdmin error", e);
               }
            } catch (Throwable e) {
               Set<Integer> objIds = this.getIDsOfObjectsPendingSecurityUpdates(infoObjs, flag);
               String idsStr = getIDsString(objIds);
               throw new SDKException.SecurityCommitError(idsStr, objIds, e);
            }
         }

         LOG.debug("commit(): cleaning changes");
         // Reached only when neither the file step nor the rights step threw. Clearing change
         // tracking keeps the same changes from being sent again.
         infoObjs.cleanupChanges();
         infoObjs.afterCommit();
         LOG.debug("commit(): exit");
      }

   }

   /**
    * Builds a display path such as <Root/Sales/Reports/Doc><42> for error messages. Each folder
    * name is inserted right after the opening bracket, so the last one inserted ends up first.
    * With parent Reports and SI_PATH [Sales, Root], the buffer goes <Reports/, then
    * <Sales/Reports/, then <Root/Sales/Reports/. A parent that is not a folder gives just
    * <Doc><42>. The extra query reloads the parent so that SI_PATH is available.
    */
   private String getObjectPath(IInfoObject infoObject) throws SDKException {
      StringBuilder buffer = new StringBuilder();
      buffer.append("<");
      IInfoObject parent = infoObject.getParent();
      if (parent instanceof IFolder) {
         String parentTitle = parent.getTitle() + '/';
         buffer.insert(1, parentTitle);
         String sQuery = "SELECT SI_PATH FROM CI_INFOOBJECTS WHERE SI_ID='" + parent.getID() + "'";
         IInfoObjects infoObjs = this.query(sQuery);
         if (infoObjs != null && infoObjs.size() > 0) {
            parent = (IInfoObject)infoObjs.get(0);
            String[] paths = ((IFolder)parent).getPath();
            if (paths != null && paths.length > 0) {
               String[] pathArray = paths;
               int pathCount = paths.length;

               for(int index = 0; index < pathCount; ++index) {
                  String path = pathArray[index];
                  parentTitle = path + '/';
                  buffer.insert(1, parentTitle);
               }
            }
         }
      }

      buffer.append(infoObject.getTitle());
      buffer.append(">");
      buffer.append("<");
      buffer.append(infoObject.getID());
      buffer.append(">");
      return buffer.toString();
   }

   /**
    * Without commit errors the input collection itself is returned. Otherwise objects with flag
    * FLAG_NEW set are dropped when the commit was atomic or when their own ID failed; all other
    * objects stay.
    */
   private IInfoObjects getFileAndRightsCommitObjects(ICommitResult objsCommitResult, IInfoObjects objs, boolean atomic) {
      ICommitErrors commitErrors = objsCommitResult.getErrors();
      Set<Integer> failedObjIds = new HashSet();
      Iterator errorIter = commitErrors.iterator();

      while(errorIter.hasNext()) {
         ICommitError error = (ICommitError)errorIter.next();
         // IDs from all errors are pooled; an error naming several objects marks each of them.
         failedObjIds.addAll(error.getIDs());
      }

      IInfoObjects toBeCommitted;
      if (failedObjIds.size() > 0) {
         toBeCommitted = this.newInfoObjectCollection();
         Iterator objIter = objs.iterator();

         while(objIter.hasNext()) {
            IInfoObject object = (IInfoObject)objIter.next();
            boolean isNewObj = object instanceof IInternalInfoObject && ((IInternalInfoObject)object).isFlagSet(IInternalInfoObject.FLAG_NEW);
            // Example: non-atomic, failed IDs {5}, new objects 5 and 6 and an existing object 7
            // keep 6 and 7; an atomic commit would keep only 7.
            if (!isNewObj || !atomic && !failedObjIds.contains(object.getID())) {
               toBeCommitted.add(object);
            }
         }
      } else {
         toBeCommitted = objs;
      }

      return toBeCommitted;
   }

   /**
    * Flag 4 always yields an empty set, matching commitFileAndRightsChanges, which never saves
    * rights for that flag.
    */
   private Set<Integer> getIDsOfObjectsPendingSecurityUpdates(IInfoObjects objs, int flag) {
      Set<Integer> objIDs = new HashSet();
      if (flag != 4) {
         Iterator objIter = objs.iterator();

         while(objIter.hasNext()) {
            Object obj = objIter.next();
            // Proxied elements are unwrapped before the cast so that isSecurityDirty can be read.
            if (!(obj instanceof InfoObject)) {
               obj = InfoObjects.unproxyElement(obj);
            }

            InfoObject infoObj = (InfoObject)obj;

            try {
               if (infoObj.isSecurityDirty()) {
                  objIDs.add(infoObj.getID());
               }
            } catch (SDKException ignored) {
               ;
            }
         }
      }

      return objIDs;
   }

   /**
    * Joins IDs with a comma and space in set iteration order. For example, {3, 7} builds "3, 7, "
    * and the last two characters are cut, giving "3, 7". An empty set returns early, so the cut
    * never runs on an empty builder.
    */
   private static String getIDsString(Set<Integer> ids) {
      if (ids.isEmpty()) {
         return "";
      } else {
         StringBuilder result = new StringBuilder();
         Iterator idIter = ids.iterator();

         while(idIter.hasNext()) {
            Integer id = (Integer)idIter.next();
            result.append(id.toString()).append(", ");
         }

         return result.toString().substring(0, result.length() - 2);
      }
   }

   /**
    * Turns the out-parameters of one server commit call into the result. Each error and warning
    * Any is extracted as an oca_abuse, wrapped, added to the result and passed to the callback.
    * When failedObjIds is given, an error marks the whole collection failed for atomic commits and
    * only its own IDs otherwise. commitHelper passes null to skip this tracking.
    */
   private <P> void packageCommitOutParams(IWireStrategy<P, ?> wireStrategy, IInfoObjects objs, boolean atomic, SeqAnyHolder errors, SeqAnyHolder warnings, Set<Integer> failedObjIds, Holder<P[]> out, CommitResult result, ICommitCallback callback) throws SDKException {
      Any[] errs = errors.value;
      Any[] warns = warnings.value;
      int i;
      CommitError ce;
      if (errs != null) {
         ICommitErrors ces = result.getErrors();
         Any[] errArray = errs;
         int errCount = errs.length;

         for(i = 0; i < errCount; ++i) {
            Any errAny = errArray[i];
            oca_abuse abuse = oca_abuseHelper.extract(errAny);
            ce = new CommitError(abuse);
            ces.add(ce);
            if (callback != null) {
               callback.onError(ce);
            }

            if (null != failedObjIds) {
               if (atomic) {
                  Iterator objIter = objs.iterator();

                  while(objIter.hasNext()) {
                     IInfoObject object = (IInfoObject)objIter.next();
                     failedObjIds.add(object.getID());
                  }
               } else {
                  failedObjIds.addAll(ce.getIDs());
               }
            }
         }
      }

      CommitWarning cw;
      if (warns != null) {
         ICommitWarnings cws = result.getWarnings();
         Any[] warnArray = warns;
         int warnCount = warns.length;

         for(i = 0; i < warnCount; ++i) {
            Any warnAny = warnArray[i];
            oca_abuse abuse = oca_abuseHelper.extract(warnAny);
            cw = new CommitWarning(abuse);
            cws.add(cw);
            if (callback != null) {
               callback.onWarning(cw);
            }
         }
      }

      // When the last returned wire object has ID 0, it is the parameter object echoed back, and
      // its renaming results are read into RenameRecords.
      if (out.val.length > 0 && wireStrategy.getID(out.val[out.val.length - 1]) == 0) {
         IInfoObject obj = wireStrategy.unpack(out.val[out.val.length - 1]);
         IProperties renameProps = obj.properties().getProperties(PropertyIDs.SI_INFOSTORE_RENAMING_RESULTS);
         if (renameProps != null) {
            List<IRenameRecord> renameResults = result.getRenameResults();

            // Records are numbered from 1 to SI_TOTAL under string keys; for example, SI_TOTAL 2
            // reads bags "1" and "2". Each record gives the ID, the CUID, the previous name and
            // the new name.
            for(i = 1; i <= renameProps.getInt(PropertyIDs.SI_TOTAL); ++i) {
               IProperties recordProps = renameProps.getProperties(Integer.toString(i));
               renameResults.add(new RenameRecord(recordProps.getInt(PropertyIDs.SI_ID), recordProps.getString(PropertyIDs.SI_CUID), recordProps.getProperties(PropertyIDs.SI_PREVIOUS).getString(PropertyIDs.SI_NAME), recordProps.getString(PropertyIDs.SI_NAME)));
            }
         }
      }

   }

   /**
    * File commit errors are recorded and their SDKException cause is unwrapped recursively. A file
    * error caused by a batch error therefore yields the file error plus each inner error. The
    * identity check keeps a self-caused exception from recursing forever.
    */
   private void packageSDKExceptions(SDKException sdke, CommitResult result, ICommitCallback2 callback) {
      if (sdke instanceof SDKException.InfoObjectFileCommitError) {
         this.packageCommitError(sdke, result, callback);
         Throwable cause = sdke.getCause();
         if (sdke != cause && cause instanceof SDKException) {
            this.packageSDKExceptions((SDKException)cause, result, callback);
         }
      } else if (sdke instanceof SDKBatchException) {
         Iterator exceptionIter = ((SDKBatchException)sdke).getExceptions().iterator();

         while(exceptionIter.hasNext()) {
            this.packageCommitError((SDKException)exceptionIter.next(), result, callback);
         }
      } else {
         this.packageCommitError(sdke, result, callback);
      }

   }

   /**
    * Each SDKException becomes one CommitError in the result and is reported to the callback when
    * there is one.
    */
   private void packageCommitError(SDKException sdke, CommitResult result, ICommitCallback2 callback) {
      CommitError commitError = new CommitError(sdke);
      result.getErrors().add(commitError);
      if (null != callback) {
         callback.onError(commitError);
      }

   }

   /**
    * Drops local changes and each object's lock, then commits the objects so the server sees the
    * release. Every element must be an InfoObject.
    */
   public void unlock(IInfoObjects objs) throws SDKException {
      Iterator objIter = objs.iterator();

      while(objIter.hasNext()) {
         InfoObject obj = (InfoObject)objIter.next();
         obj.cleanupChanges();
         obj.releaseLock();
      }

      ICommitResult result = this.commitHelper(objs, 0, false, CommitMode.STRICT);
      this.processCommitResult(result);
   }

   /**
    * Collections made here are bound to this store and its session, unlike the bare ones that
    * query fills.
    */
   public IInfoObjects newInfoObjectCollection() {
      IPersistInfoObjects objects = newInfoObjects();
      objects.initialize(this.m_session, this);
      return (IInfoObjects)objects;
   }

   public IProperties newPropertyCollection() {
      return new SDKPropertyBag();
   }

   public IPluginMgr getPluginMgr() {
      return this.m_pluginMgr;
   }

   public IInfoObjects query(String query) throws SDKException {
      return this.queryHelper(query, newInfoObjects());
   }

   /**
    * Fills serverGrps from machine to machineChoice for each returned group; a repeated machine
    * keeps the last value. Copies the common-pool flag out and returns true only when the server
    * returns 1.
    */
   public boolean getServerGroups(int objId, int userId, String machine, String choice, String propBagName, HashMap<Integer, Integer> serverGrps, BooleanHolder useCommonPool) throws SDKException {
      try {
         ServerGroupsRefsHolder serverGrpRefs = new ServerGroupsRefsHolder();
         com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder cCommonPool = new com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder();
         int ret = this.m_stub.getServerGroups(1400, objId, userId, machine, choice, propBagName, serverGrpRefs, cCommonPool);
         ServerGroup_Ref[] grpChoice = serverGrpRefs.value;

         for(int i = 0; i < grpChoice.length; ++i) {
            serverGrps.put(grpChoice[i].machine, grpChoice[i].machineChoice);
         }

         useCommonPool.set(cCommonPool.value);
         return ret == 1;
      } catch (oca_abuse e) {
         LOG.warn("getServerGroups(): failed, " + this.m_handler.getSvr(), e);
         throw SDKException.map(e);
      }
   }

   /**
    * A server return of 0 means the string holds a packed property bag, which is unpacked into a
    * new PropertyBag; any other code gives null.
    */
   public PropertyBag getClassificationLabels() throws SDKException {
      try {
         StringHolder classificationPropBag = new StringHolder();
         int ret = this.m_stub.getClassificationLabels(classificationPropBag);
         if (ret == 0) {
            IBagUnpacker unpacker = new WireOb3Unpacker();
            unpacker.initialize(classificationPropBag.value);
            PropertyBag bag = new PropertyBag();
            bag.unpack(unpacker);
            return bag;
         } else {
            return null;
         }
      } catch (oca_abuse e) {
         LOG.warn("getClassificationLabels(): failed, " + this.m_handler.getSvr(), e);
         throw SDKException.map(e);
      }
   }

   /**
    * The connection status counts only when the call returns 0; any other code gives false.
    */
   public boolean testClassificationConnection() throws SDKException {
      try {
         com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder retConnectionStatus = new com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder();
         int ret = this.m_stub.testClassificationConnection(retConnectionStatus);
         return ret == 0 ? retConnectionStatus.value : false;
      } catch (oca_abuse e) {
         LOG.warn("testClassificationConnection(): failed, " + this.m_handler.getSvr(), e);
         throw SDKException.map(e);
      }
   }

   public boolean setClassificationLabel(String frsPath, String strLabel) throws SDKException {
      return false;
   }

   public IInfoObjects[] query(String[] queries) throws SDKException {
      return this.batchQueryHelper(this.m_wireStrategy, queries);
   }

   /**
    * Runs all queries in one server call, then unpacks each answer, draining its iterator when the
    * first reply was not everything. An SDKException while unpacking one query is logged and
    * leaves that slot null, while the other queries go on; an oca_abuse is mapped and thrown.
    * Iterators are freed as soon as their query is done, and the finally block frees any that are
    * left after an exception.
    */
   private <P, I extends InfoObjectWireIteratorEx3> IInfoObjects[] batchQueryHelper(IWireStrategy<P, I> wireStrategy, String[] queries) throws SDKException {
      if (LOG.isInfoEnabled()) {
         LOG.info("batchQuery: aps=" + this.m_handler.getAPS() + ",queries=" + Arrays.toString(queries));
      }

      // Slots line up with the queries array by index.
      IInfoObjects[] infoObjsSeq = new InfoObjects[queries.length];
      Holder<P[][]> batchWireObjs = new Holder();
      Holder<I[]> batchItrHolder = new Holder();

      int currQuery;
      try {
         wireStrategy.batchQuery(queries, batchWireObjs, batchItrHolder);
         currQuery = 0;
      } catch (oca_abuse e) {
         LOG.warn("batchQuery(): failed, " + this.m_handler.getSvr(), e);
         throw SDKException.map(e);
      }

      try {
         for(; currQuery < queries.length; ++currQuery) {
            P[] wireObj = batchWireObjs.val[currQuery];
            I itr = batchItrHolder.val[currQuery];

            try {
               infoObjsSeq[currQuery] = unpackAll(wireStrategy, wireObj, itr, newInfoObjects());
               if (itr != null) {
                  // Cleared before free so that the finally block does not free it a second time.
                  batchItrHolder.val[currQuery] = null;
                  itr.free();
               }
            } catch (SDKException e) {
               LOG.warn("batchQuery(): unmarshalling failed, query=" + queries[currQuery] + "," + this.m_handler.getSvc(), e);
            } catch (oca_abuse e) {
               LOG.warn("batchQuery(): unmarshalling failed, query=" + queries[currQuery] + "," + this.m_handler.getSvc(), e);
               throw SDKException.map(e);
            }
         }
      } finally {
         for(int i = 0; i < batchItrHolder.val.length; ++i) {
            if (batchItrHolder.val[i] != null) {
               batchItrHolder.val[i].free();
               batchItrHolder.val[i] = null;
            }
         }

      }

      LOG.debug("batchQuery(): done");
      return infoObjsSeq;
   }

   /**
    * Unpacks the first reply. When the server handed back an iterator, it asks for at least one
    * more batch and keeps asking while moreData is true. finishUnpack runs once at the end, and
    * the caller frees the iterator.
    */
   private <P, I extends InfoObjectWireIteratorEx3> InfoObjects unpackAll(IWireStrategy<P, I> wireStrategy, P[] packed, I itr, InfoObjects dest) throws SDKException, oca_abuse {
      wireStrategy.startUnpackTo(packed, dest);
      if (itr != null) {
         LOG.info("unpackAll(): need more data");
         com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder moreData = new com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder();
         Holder<P[]> out = new Holder();

         do {
            wireStrategy.getNextBatch(itr, out, moreData);
            wireStrategy.continueUnpackTo(out.val, dest);
         } while(moreData.value);
      }

      dest.finishUnpack();
      return dest;
   }

   public IInfoObjects queryHelper(String query, InfoObjects objs) throws SDKException {
      return this.queryHelper(this.m_wireStrategy, query, objs);
   }

   /**
    * Runs a single query with the same drain-all unpacking as the batch form. The iterator is
    * freed even when unpacking throws, and server errors are mapped to SDKException.
    */
   private <P, I extends InfoObjectWireIteratorEx3> IInfoObjects queryHelper(IWireStrategy<P, I> wireStrategy, String query, InfoObjects objs) throws SDKException {
      if (LOG.isInfoEnabled()) {
         LOG.info("query: aps=" + this.m_handler.getAPS() + ",query=" + query);
      }

      try {
         Holder<P[]> out = new Holder();
         Holder<I> itrHolder = new Holder();
         wireStrategy.query(query, out, itrHolder);
         I itr = itrHolder.val;

         try {
            unpackAll(wireStrategy, out.val, itrHolder.val, objs);
            LOG.debug("query(): exit");
         } finally {
            if (itr != null) {
               itr.free();
            }

         }

         return objs;
      } catch (oca_abuse e) {
         LOG.warn("query(): failed, query=" + query + "," + this.m_handler.getSvr(), e);
         throw SDKException.map(e);
      }
   }

   /**
    * The query is sent at once by the StreamingQuery constructor; results are then pulled batch by
    * batch through next.
    */
   public IStreamingQuery getStreamingQuerySupport(String query) throws SDKException {
      if (LOG.isInfoEnabled()) {
         LOG.info("InternalInfoStore.getStreamingQuery(): aps=" + this.m_handler.getAPS() + ",query=" + query);
      }

      return new StreamingQuery(this.m_wireStrategy, query);
   }

   private static InfoObjects newInfoObjects() {
      return new InfoObjects();
   }

   /**
    * Flag 1, non-atomic. File and rights changes are not committed on this path, and local changes
    * are cleaned up only after processCommitResult returns.
    */
   public void schedule(IInfoObjects objects) throws SDKException {
      ICommitResult result = this.commitHelper(objects, 1, false, CommitMode.STRICT);
      this.processCommitResult(result);
      if (objects instanceof IPersistInfoObjects) {
         IPersistInfoObjects persistInfoObjects = (IPersistInfoObjects)objects;
         persistInfoObjects.cleanupChanges();
      }

   }

   public void schedule(IInfoObjects objects, boolean scheduleOnSelf, boolean atomic) throws SDKException {
      int flag = 1;
      // Flag 5 replaces flag 1 when scheduling on the object itself.
      if (scheduleOnSelf) {
         flag = 5;
      }

      ICommitResult result = this.commitHelper(objects, flag, atomic, CommitMode.STRICT);
      this.processCommitResult(result);
      if (objects instanceof IPersistInfoObjects) {
         IPersistInfoObjects persistInfoObjects = (IPersistInfoObjects)objects;
         persistInfoObjects.cleanupChanges();
      }

   }

   private CommitResult commitHelper(IInfoObjects objs, int flag, boolean atomic, CommitMode mode) {
      return this.commitHelper(objs, flag, atomic, mode, null);
   }

   private CommitResult commitHelper(IInfoObjects objs, int flag, boolean atomic, CommitMode mode, IInfoObject paramInfo) {
      return this.commitHelper(this.m_wireStrategy, objs, flag, atomic, mode, paramInfo);
   }

   /**
    * Commits a collection in packed chunks and returns the collected errors instead of throwing
    * for server or SDK failures. Non-atomic commits send each chunk as NO_BATCH. Atomic commits
    * chain chunks into one server batch and record every chunk, so that the whole batch can be
    * replayed after a retry error. Server updates are merged into the objects only after every
    * chunk went through. A parameter object sits at index 0 during the call and is removed in
    * finally.
    */
   private <P> CommitResult commitHelper(IWireStrategy<P, ?> wireStrategy, IInfoObjects objs, int flag, boolean atomic, CommitMode mode, IInfoObject paramInfo) {
      CommitResult result = new CommitResult();
      int numRetries = 0;
      if (paramInfo != null) {
         objs.add(0, paramInfo);
      }

      try {
         InfoObjects infoObjs = (InfoObjects)objs;
         if (LOG.isDebugEnabled()) {
            LOG.debug("commitHelper(): cms=" + this.m_handler.getAPS() + ", size=" + objs.size() + ", dirty=" + infoObjs.isDirty() + ", flag=" + flag);
         }

         List<P[]> recommitList = new ArrayList();
         List<P[]> updatesFromCMSList = new ArrayList();
         P[] packed = wireStrategy.startPack(infoObjs, flag);
         recommitList.add(packed);
         boolean packingMode = true;
         boolean restart = false;
         int isAtomic = atomic ? 1 : 0;
         int isLenient = mode.toInteger();
         int batchID = 0;
         Iterator<P[]> recommitIter = null;

         while(packed != null && packed.length > 0) {
            int commitArg;
            if (atomic) {
               int batchState;
               if (packingMode) {
                  // While packing, FINAL marks the chunk after which nothing remains to pack.
                  if (infoObjs.hasMoreToPack()) {
                     batchState = CommitType.BATCH_INPROG;
                  } else {
                     batchState = CommitType.BATCH_FINAL;
                  }
               } else if (recommitIter != null && recommitIter.hasNext() || infoObjs.hasMoreToPack()) {
                  batchState = CommitType.BATCH_INPROG;
               } else {
                  batchState = CommitType.BATCH_FINAL;
               }

               // The first chunk after a retry is sent without a batch ID, so the server opens a
               // new batch.
               if (restart) {
                  restart = false;
                  commitArg = batchState;
               } else {
                  commitArg = batchState | batchID << BATCH_ID_SHIFT;
               }
            } else {
               commitArg = CommitType.NO_BATCH;
            }

            commitArg |= isAtomic << ATOMIC_SHIFT;
            commitArg |= isLenient << LENIENCY_SHIFT;
            Holder<P[]> out = new Holder();
            if (LOG.isDebugEnabled()) {
               LOG.debug("commitHelper(): comitting ... , size=" + packed.length);
            }

            SeqAnyHolder errors = new SeqAnyHolder();
            SeqAnyHolder warnings = new SeqAnyHolder();

            try {
               batchID = wireStrategy.commit(commitArg, packed, out, errors, warnings);
               this.packageCommitOutParams(wireStrategy, objs, atomic, errors, warnings, null, out, result, null);
               // An atomic commit stops at the first chunk with errors, and the server updates
               // gathered so far are not merged.
               if (atomic && result.getErrors().size() > 0) {
                  return result;
               }
            } catch (oca_abuse abuse) {
               // Only the retry-operation error code is retried, at most MAX_NUM_COMMIT_RETRY
               // times per call: numRetries passes the check at 0 through 4, and a sixth such
               // error ends the commit with that error collected. Other codes end it at once.
               if (ServerExceptionMap.mapServerExceptionCode(abuse.errCode) == ServerExceptionCode.ERROR_INFOSTORE_RETRY_OPERATION && MAX_NUM_COMMIT_RETRY > numRetries++) {
                  if (atomic) {
                     // An atomic retry replays from the first recorded chunk and drops the updates
                     // from the abandoned attempt.
                     recommitIter = recommitList.iterator();
                     if (recommitIter != null && recommitIter.hasNext()) {
                        packed = recommitIter.next();
                        packingMode = false;
                        updatesFromCMSList.clear();
                        restart = true;
                        continue;
                     }

                     LOG.assertTrue(false, "Commit - Nothing to retry.  Should not happen");
                     throw abuse;
                  }
                  // A non-atomic retry resends the same chunk, because packed is unchanged.
                  continue;
               }
               throw abuse;
            }

            if (LOG.isDebugEnabled()) {
               LOG.debug("commitHelper(): out value size=" + out.val.length);
            }

            // Updates are only gathered here; an atomic retry may still discard them.
            updatesFromCMSList.add(out.val);
            // After the last replayed chunk, packing resumes where it stopped. In atomic mode each
            // newly packed chunk is recorded for a possible replay.
            if (packingMode || recommitIter == null || !recommitIter.hasNext()) {
               packingMode = true;
               packed = wireStrategy.continuePack(infoObjs, flag);
               if (atomic) {
                  recommitList.add(packed);
               }
            } else {
               packed = recommitIter.next();
            }
         }

         // Merging waits until the loop ends, so a replay cannot leave updates from a discarded
         // attempt in the objects.
         Iterator<P[]> updateIter = updatesFromCMSList.iterator();

         while(updateIter.hasNext()) {
            P[] update = updateIter.next();
            wireStrategy.mergeInto(update, infoObjs);
         }
      } catch (UnexpectedPropertyValueRuntimeException e) {
         // An unexpected property value is rethrown as a runtime exception instead of being
         // collected into the result.
         throw new SDKRuntimeException.UnexpectedCause(e);
      } catch (oca_abuse e) {
         LOG.error("commitHelper(): failed, " + this.m_handler.getSvr() + ", numRetries: " + numRetries, e);
         result.getExceptionsCollector().collect(InfoStoreException.map(e));
      } catch (SDKException e) {
         LOG.error("commitHelper(): failed", e);
         result.getExceptionsCollector().collect(e);
      } finally {
         // The parameter object is removed even on failure, so callers get their collection back
         // in the shape they passed it.
         if (paramInfo != null) {
            objs.remove(0);
         }

      }

      if (LOG.isDebugEnabled()) {
         LOG.debug("commitHelper(): exit");
      }

      return result;
   }

   /**
    * Flag 2 commit; only the object commit runs, with no file or rights step.
    */
   public void sendTo(IInfoObjects objs) throws SDKException {
      ICommitResult result = this.commitHelper(objs, 2, false, CommitMode.STRICT);
      this.processCommitResult(result);
   }

   /**
    * Flag 4 commit; the file step follows, but rights are never saved for this flag.
    */
   public void deliverToInbox(IInfoObjects objs) throws SDKException {
      ICommitResult result = this.commitHelper(objs, 4, false, CommitMode.STRICT);
      this.processCommitResult(result);
      this.commitFileAndRightsChanges(objs, 4, result, false);
   }

   /**
    * Flag 3 import. File and rights changes follow only after processCommitResult returns, and
    * rights are then marked as an import.
    */
   public void importObjects(IInfoObjects objs) throws SDKException {
      ICommitResult result = this.commitHelper(objs, 3, false, CommitMode.STRICT);
      this.processCommitResult(result);
      this.commitFileAndRightsChanges(objs, 3, result, false);
   }

   /**
    * Same as importObjects, but returns the result, so warnings and rename records stay visible to
    * the caller.
    */
   public ICommitResult importObjectsWithResult(IInfoObjects objs) throws SDKException {
      ICommitResult result = this.commitHelper(objs, 3, false, CommitMode.STRICT);
      this.processCommitResult(result);
      this.commitFileAndRightsChanges(objs, 3, result, false);
      return result;
   }

   public int getBatchExpiryTimeSeconds() {
      return this.m_batchExpiryTimeSeconds;
   }

   public void setBatchExpiryTimeSeconds(int batchExpiryTimeSeconds) {
      this.m_batchExpiryTimeSeconds = batchExpiryTimeSeconds;
   }

   /**
    * Creates the session folder on first use: a folder under parent 49, titled from the logon
    * token. When the commit fails with exactly one batch error ID, 48167, the folder is looked up
    * by name under parent 49 instead; no match becomes Unexpected. The ID is cached in the
    * session, so later calls only read it.
    */
   public int getSessionFolderID() throws SDKException {
      if (this.m_session.getSessionFolderID() == 0) {
         IInfoObjects objs = this.newInfoObjectCollection();
         IPluginInfo pluginInfo = this.m_pluginMgr.getPluginInfo("CrystalEnterprise.Folder");
         IInfoObject folder = objs.add(pluginInfo);
         folder.setParentID(49);
         String token = this.m_session.getLogonToken();
         String folderName = TokenReader.extractTokenWithoutLeadingCMS(token);
         folder.setTitle(folderName);

         try {
            this.commit(objs);
         } catch (InfoStoreException e) {
            int[] batchErrorIDs = e.getBatchErrorIDs();
            if (batchErrorIDs.length != 1 || batchErrorIDs[0] != 48167) {
               throw e;
            }

            objs = this.query("SELECT TOP 1 SI_ID FROM CI_INFOOBJECTS WHERE SI_NAME='" + folderName + "' and SI_PARENTID=" + 49);
            if (objs.size() <= 0) {
               throw new SDKException.Unexpected(e);
            }

            folder = (IInfoObject)objs.iterator().next();
         }

         this.m_session.setSessionFolderID(folder.getID());
      }

      return this.m_session.getSessionFolderID();
   }

   /**
    * Same lazy creation and lookup as getSessionFolderID, but the ID is kept in the restricted
    * slot of the session, which must implement ISecuritySession3.
    */
   public int getSessionFolderIDRestricted() throws SDKException {
      if (((ISecuritySession3)this.m_session).getSessionFolderIDRestricted() == 0) {
         IInfoObjects objs = this.newInfoObjectCollection();
         IPluginInfo pluginInfo = this.m_pluginMgr.getPluginInfo("CrystalEnterprise.Folder");
         IInfoObject folder = objs.add(pluginInfo);
         folder.setParentID(49);
         String token = this.m_session.getLogonToken();
         String folderName = TokenReader.extractTokenWithoutLeadingCMS(token);
         folder.setTitle(folderName);

         try {
            this.commit(objs);
         } catch (InfoStoreException e) {
            int[] batchErrorIDs = e.getBatchErrorIDs();
            if (batchErrorIDs.length != 1 || batchErrorIDs[0] != 48167) {
               throw e;
            }

            objs = this.query("SELECT TOP 1 SI_ID FROM CI_INFOOBJECTS WHERE SI_NAME='" + folderName + "' and SI_PARENTID=" + 49);
            if (objs.size() <= 0) {
               throw new SDKException.Unexpected(e);
            }

            folder = (IInfoObject)objs.iterator().next();
         }

         ((ISecuritySession3)this.m_session).setSessionFolderIDRestricted(folder.getID());
      }

      return ((ISecuritySession3)this.m_session).getSessionFolderIDRestricted();
   }

   @Deprecated
   public IPagingQuery getPagingQuery() throws SDKException {
      PagingQuery pquery = new PagingQuery();
      pquery.initialize(this);
      return pquery;
   }

   /**
    * Asks the server for numToCreate new CUIDs in one call; failures are mapped through
    * InfoStoreException.
    */
   public String[] getNewCUIDs(int numToCreate) throws SDKException {
      try {
         if (LOG.isInfoEnabled()) {
            LOG.info("getNewCUIDs(): requesting " + numToCreate);
         }

         UIDsHolder holder = new UIDsHolder();
         this.m_stub.getUIDsEx3(1400, numToCreate, holder);
         return holder.value;
      } catch (oca_abuse e) {
         LOG.warn("getNewCUIDs(): failed, " + this.m_handler.getSvr(), e);
         throw InfoStoreException.map(e);
      }
   }

   /**
    * Builds a bare object with type 0 and no plugin; the schedulable flag picks
    * SchedulableInfoObject over InfoObject.
    */
   public IInfoObject newInfoObject(ObjectID_Ex id, boolean schedulable) throws SDKException {
      InfoObject obj = schedulable ? new SchedulableInfoObject() : new InfoObject();
      obj.initialize(this.m_session, null, id, (short)0);
      return obj;
   }

   /**
    * plgKey is either a plugin info or a key that the plugin manager resolves. When no desktop
    * plugin class exists, a generic object is chosen from the schedulable and category-content
    * flags; for example, schedulable with category content gives
    * SchedulableCategoryContentInfoObject. Either way it is initialised with the plugin's type.
    */
   public IInfoObject newInfoObject(Object plgKey, ObjectID_Ex id) throws SDKException {
      IPluginInfo info;
      if (plgKey instanceof IPluginInfo) {
         info = (IPluginInfo)plgKey;
      } else {
         info = this.getPluginMgr().getPluginInfo(plgKey);
      }

      IInfoObject obj;
      try {
         obj = (IInfoObject)this.getPluginMgr().getPluginInterface(info.getProgID(), "desktop");
      } catch (SDKException.PluginNotFound pnf) {
         LOG.warn("Plugin not found: progid=" + info.getProgID() + '.', pnf);
         if (info.isSchedulable()) {
            if (info.isSupportCategoryContent()) {
               obj = new SchedulableCategoryContentInfoObject();
            } else {
               obj = new SchedulableInfoObject();
            }
         } else if (info.isSupportCategoryContent()) {
            obj = new CategoryContentInfoObject();
         } else {
            obj = new InfoObject();
         }
      }

      ((IPersistInfoObject)obj).initialize(this.m_session, null, id, info.getType());
      return obj;
   }

   public ObjectID_Ex[] getNewIDs(int numIDs) throws SDKException {
      return this.newIDs(numIDs);
   }

   public ObjectID_Ex newID() throws SDKException {
      ObjectID_Ex[] ids = this.newIDs(1);
      return ids[0];
   }

   /**
    * Zero returns the shared empty array without a server call; any other count is passed to the
    * server unchanged.
    */
   public ObjectID_Ex[] newIDs(int numIDs) throws SDKException {
      if (numIDs == 0) {
         return EMPTY_ID;
      } else {
         try {
            InfoWireObjectIDExsHolder out = new InfoWireObjectIDExsHolder();
            this.m_stub.prepare_commitEx3(1400, numIDs, out);
            return out.value;
         } catch (oca_abuse e) {
            throw SDKException.map(e);
         }
      }
   }

   public ISecuritySession getSecuritySession() {
      return this.m_session;
   }

   /**
    * Connects to the info store service and picks the wire format. XRL4 proxy and strategy are
    * used only when the confidential channel is enabled, the narrowed stub implements the XRL4
    * operations and the session has a key. Otherwise the Ex4 proxy is paired with the XRL3
    * strategy. The plugin manager comes from the same server and session.
    */
   private void init(String svr, ISecuritySession session) throws OCAFrameworkException, SDKException {
      String clusterName = session.getClusterName();
      this.m_handler = ServiceMgrFactory.getServiceMgr().getManagedService("NO_ID", "InfoStore", new ServerSpec(svr, "aps", session.getAPSName(), clusterName), session.getUserURI(), session.getLogonToken(), s_helperFactory);
      LOG.assertNotNull(this.m_handler, "m_handler is null.");
      if (s_infoStoreConfidentialChannelEnabled && ((IManagedServiceHelper)this.m_handler).getStub() instanceof InfoStore_XRL4Operations && session.getSessionKey() != null) {
         this.m_stub = new _InfoStore_XRL4Proxy(this.m_handler);
         this.m_wireStrategy = new XRL4WireStrategy();
      } else {
         this.m_stub = new _InfoStoreEx4Proxy(this.m_handler);
         this.m_wireStrategy = new XRL3WireStrategy();
      }
      this.m_pluginMgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA(svr, session);
      LOG.assertNotNull(this.m_pluginMgr, "m_pluginMgr is null.");
      this.m_session = session;
      // Plugin roles are updated once per cluster. The flag is stored only after both plugin loops
      // finish, so an exception leaves it unset and a later init tries again.
      synchronized(s_lock) {
         if (s_initialized.get(clusterName) == null) {
            if (LOG.isInfoEnabled()) {
               LOG.info("InternalInfoStore(): start initialization");
            }
            IPluginInfo[] desktopPlugins = this.m_pluginMgr.getPlugins("desktop");
            int pluginCount = desktopPlugins.length;

            int index;
            for(index = 0; index < pluginCount; ++index) {
               IPluginInfo plugin = desktopPlugins[index];
               IInternalPluginSecurityInfo securityInfo = (IInternalPluginSecurityInfo)plugin.getSecurityInfo();
               securityInfo.updateRoles();
            }
            IPluginInfo[] metaPlugins = this.m_pluginMgr.getPlugins("meta");
            pluginCount = metaPlugins.length;

            for(index = 0; index < pluginCount; ++index) {
               IPluginInfo plugin = metaPlugins[index];
               IInternalPluginSecurityInfo securityInfo = (IInternalPluginSecurityInfo)plugin.getSecurityInfo();
               securityInfo.updateRoles();
            }

            s_initialized.put(clusterName, Boolean.TRUE);
            if (LOG.isInfoEnabled()) {
               LOG.info("InternalInfoStore(): initialization completed");
            }
         }

      }
   }

   /**
    * Gathers the fatal exception, if any, and the exception of each CommitError, then closes the
    * collector only when at least one was gathered. Every error in the result must be a
    * CommitError.
    */
   private void processCommitResult(ICommitResult result) throws SDKException {
      SDKExceptionsCollector collector = new SDKExceptionsCollector();
      SDKException e = result.getFatalException();
      if (e != null) {
         collector.collect(e);
      }

      Iterator errorIter = result.getErrors().iterator();

      while(errorIter.hasNext()) {
         CommitError err = (CommitError)errorIter.next();
         collector.collect(err.getException());
      }

      if (collector.size() > 0) {
         collector.close();
      }

   }

   /**
    * Returns null when nothing needs to reach the server. Otherwise it builds a parameter object
    * carrying the test-commit flag, the rename pattern and a positive expiry time. A negative
    * expiry still creates the object but sets no expiry property; for example, -5 with no pattern
    * and no test gives a parameter object with none of the three properties.
    */
   private IInfoObject createParamInfo(boolean testCommit, String renamePattern) throws SDKException {
      if (!testCommit && renamePattern == null && this.m_batchExpiryTimeSeconds == 0) {
         return null;
      } else {
         InfoObject paramObj = new InfoObject();
         paramObj.initialize(this.m_session, null, new ObjectID_Ex(0, "AZEBpfhVGAdKiuhpCJ9Q974"), (short)62);
         if (testCommit) {
            paramObj.properties().setProperty(PropertyIDs.SI_INFOSTORE_USE_TEST_COMMIT, true);
         }

         if (renamePattern != null) {
            paramObj.properties().setProperty(PropertyIDs.SI_INFOSTORE_RENAMING_PATTERN, renamePattern);
         }

         if (this.m_batchExpiryTimeSeconds > 0) {
            paramObj.properties().setProperty(PropertyIDs.SI_BATCH_EXPIRY_TIME_SECONDS, this.m_batchExpiryTimeSeconds);
         }

         return paramObj;
      }
   }

   /**
    * Null stays null, and an ICommitCallback2 is used as is. Older callbacks are wrapped, and the
    * object form of onCommitted does nothing because they have no such method.
    */
   private static ICommitCallback2 adaptCallback(final ICommitCallback callback) {
      if (null == callback) {
         return null;
      } else if (callback instanceof ICommitCallback2) {
         return (ICommitCallback2)callback;
      } else {
         return new ICommitCallback2() {
            public void onCommitted(IInfoObject infoObj) {
            }

            public void onCommitted(int objectID) {
               callback.onCommitted(objectID);
            }

            public void onError(ICommitError error) {
               callback.onError(error);
            }

            public boolean onHaltDecision() {
               return callback.onHaltDecision();
            }

            public void onProgressUpdate(float fractionComplete) {
               callback.onProgressUpdate(fractionComplete);
            }

            public void onWarning(ICommitWarning warning) {
               callback.onWarning(warning);
            }
         };
      }
   }

   /**
    * Returns one page of recycle-bin objects. startPosition must be at least 1, batchSize at least
    * 0, and order and filter non-null; otherwise InvalidArg is thrown. The page runs from
    * startPosition to startPosition + batchSize - 1; for example, 1 and 50 give top 1-50, and
    * batchSize 0 gives an end one below the start.
    */
   public IInfoObjects getRecycleBinObjects(int startPosition, int batchSize, RecycleBinOrder order, RecycleBinFilter filter) throws SDKException {
      if (startPosition >= 1 && batchSize >= 0 && order != null && filter != null) {
         String userQuery = "select SI_ID from ci_systemobjects where si_cuid='AQbJ_w80vzFKoHvId1bZRIQ'";
         // isDelegatedAdmin is true when the query for this fixed CUID returns any row for the
         // session; it switches the descendant filter and the depth.
         boolean isDelegatedAdmin = this.query(userQuery).size() > 0;
         StringBuilder filterBuilder = new StringBuilder(filter.getFilterString());
         StringBuilder descendentsFilterBuilder = new StringBuilder();
         int depth = 1;
         int endPosition = startPosition + batchSize - 1;
         // With the flag, descendants of the object with that CUID are searched to depth 2 and
         // limited to SI_KIND RecycleBin. Without it, the search goes to depth 1 under folders
         // with that parent CUID that are owned by the current user.
         if (isDelegatedAdmin) {
            descendentsFilterBuilder.append("si_cuid='");
            descendentsFilterBuilder.append("AQbJ_w80vzFKoHvId1bZRIQ");
            descendentsFilterBuilder.append("'");
            filterBuilder.append(" AND (SI_KIND='RecycleBin')");
            depth = 2;
         } else {
            descendentsFilterBuilder.append("si_parent_cuid='");
            descendentsFilterBuilder.append("AQbJ_w80vzFKoHvId1bZRIQ");
            descendentsFilterBuilder.append("' and si_kind='folder' and si_ownerid=");
            descendentsFilterBuilder.append(this.m_session.getUserInfo().getUserID());
         }

         // The order clause is appended directly after the filter text.
         filterBuilder.append(order.m_orderClause);
         String rbQueryTemplate = "select top %d-%d static from ci_infoobjects where DESCENDANTS(\"si_name='Folder Hierarchy'\", \"%s\",%d) %s";
         // Placeholders in order: start, end, descendant filter, depth, then filter plus order.
         String queryStr = String.format(rbQueryTemplate, startPosition, endPosition, descendentsFilterBuilder.toString(), depth, filterBuilder.toString());
         return this.query(queryStr);
      } else {
         throw new SDKException.InvalidArg();
      }
   }

   /**
    * Prepends a renaming parameter and requires every element, the parameter included, to be an
    * IRecycleBinObject. It sets a fixed flag value on each and commits them as an import. The
    * collection has already been changed when InvalidArg is thrown.
    */
   public ICommitResult restore(IInfoObjects objs) throws SDKException {
      objs.add(0, RecycleBinObject.createRenamingParam(this.m_session));
      Iterator objIter = objs.iterator();

      while(objIter.hasNext()) {
         Object obj = objIter.next();
         if (!(obj instanceof IRecycleBinObject)) {
            throw new SDKException.InvalidArg();
         }

         InfoObject infoObj = (InfoObject)obj;
         infoObj.setFlag(538968064);
      }

      return this.importObjectsWithResult(objs);
   }

   static {
      s_batchCommitProcessingTimeoutInMS = Long.getLong("businessobjects.enterprise.infostore.batchCommitProcessingTimeoutInMS", TimeUnit.SECONDS.toMillis(10L) / 2L);
      s_isBatchCommitTimingMeasured = Boolean.getBoolean("businessobjects.enterprise.infostore.measureBatchCommitTiming");
      // Read once per class load; init also needs an XRL4-capable stub and a session key before it
      // uses XRL4.
      s_infoStoreConfidentialChannelEnabled = ConfidentialChannelService.isEnabled(ConfidentialChannelService.ServiceID.POST_LOGON);
      if (LOG.isDebugEnabled() && s_isNonAtomicSecCommit) {
         LOG.debug("Atomic security commit feature is off");
      }

      s_initialized = new HashMap();
      s_lock = new Object();
      EMPTY_ID = new ObjectID_Ex[0];
      s_helperFactory = new InfoStoreHelperFactory();
   }

   /**
    * Batch states for the low two bits of the commit argument. NO_BATCH is used only for
    * non-atomic chunks in commitHelper, and BATCH_CANCEL only after a halt in the streaming
    * commit.
    */
   private static class CommitType {
      private static final int NO_BATCH = 0;
      private static final int BATCH_FINAL = 1;
      private static final int BATCH_CANCEL = 2;
      private static final int BATCH_INPROG = 3;
   }

   private interface IWireStrategy<P, I extends InfoObjectWireIteratorEx3> {
      int getID(P packed);

      IInfoObject unpack(P packed) throws SDKException;

      P[] startPack(IPersistInfoObjects objs, int flags) throws SDKException;

      P[] continuePack(IPersistInfoObjects objs, int flags) throws SDKException;

      void startUnpackTo(P[] packed, IPersistInfoObjects dest) throws SDKException;

      void continueUnpackTo(P[] packed, IPersistInfoObjects dest) throws SDKException;

      void mergeInto(P[] packed, IPersistInfoObjects objs) throws SDKException;

      /**
       * Returns the server's batch ID for the next chunk's argument.
       */
      int commit(int batchArg, P[] packed, Holder<P[]> out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse;

      int query(String query, Holder<P[]> out, Holder<I> itr) throws oca_abuse;

      void batchQuery(String[] queries, Holder<P[][]> out, Holder<I[]> itrs) throws oca_abuse;

      int getNextBatch(I itr, Holder<P[]> out, com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder more) throws oca_abuse;
   }

   /**
    * XRL4 format: calls go through the stub cast to the XRL4 operations, and unpack converts a
    * wire object to the ob3 form with the session key before reading it.
    */
   private class XRL4WireStrategy implements IWireStrategy<info_wire_ob_xrl4, InfoObjectWireIterator_XRL4> {
      private XRL4WireStrategy() {
      }

      public int getID(info_wire_ob_xrl4 packed) {
         return packed.uid;
      }

      public IInfoObject unpack(info_wire_ob_xrl4 packed) throws SDKException {
         InfoObject obj = new InfoObject();
         obj.unpack(InternalInfoStore.this.m_session, null, WireObConversion.toWireOb3(packed, InternalInfoStore.this.m_session.getSessionKey()));
         return obj;
      }

      public info_wire_ob_xrl4[] startPack(IPersistInfoObjects objs, int flags) throws SDKException {
         return objs.startPack_XRL4(s_maxCommitSize, true, flags);
      }

      public info_wire_ob_xrl4[] continuePack(IPersistInfoObjects objs, int flags) throws SDKException {
         return objs.continuePack_XRL4(s_maxCommitSize, true, flags);
      }

      public void startUnpackTo(info_wire_ob_xrl4[] packed, IPersistInfoObjects dest) throws SDKException {
         dest.startUnpack(InternalInfoStore.this.m_session, InternalInfoStore.this, packed);
      }

      public void continueUnpackTo(info_wire_ob_xrl4[] packed, IPersistInfoObjects dest) throws SDKException {
         dest.continueUnpack(packed);
      }

      public void mergeInto(info_wire_ob_xrl4[] packed, IPersistInfoObjects objs) throws SDKException {
         objs.merge(packed);
      }

      public int commit(int batchArg, info_wire_ob_xrl4[] packed, Holder<info_wire_ob_xrl4[]> out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse {
         InfoWireObjects_XRL4Holder wireOut = new InfoWireObjects_XRL4Holder();
         int batchID = ((InfoStore_XRL4Operations)InternalInfoStore.this.m_stub).commitEx_XRL4(1400, batchArg, packed, wireOut, errors, warnings);
         out.val = wireOut.value;
         return batchID;
      }

      public int query(String query, Holder<info_wire_ob_xrl4[]> out, Holder<InfoObjectWireIterator_XRL4> itr) throws oca_abuse {
         InfoWireObjects_XRL4Holder wireOut = new InfoWireObjects_XRL4Holder();
         InfoObjectWireIterator_XRL4Holder wireItr = new InfoObjectWireIterator_XRL4Holder();
         int ret = ((InfoStore_XRL4Operations)InternalInfoStore.this.m_stub).query_XRL4(1400, 0, query, wireOut, wireItr);
         out.val = wireOut.value;
         itr.val = wireItr.value;
         return ret;
      }

      public void batchQuery(String[] queries, Holder<info_wire_ob_xrl4[][]> out, Holder<InfoObjectWireIterator_XRL4[]> itrs) throws oca_abuse {
         InfoWireObjectsBatch_XRL4Holder wireOuts = new InfoWireObjectsBatch_XRL4Holder();
         InfoObjectWireIteratorBatch_XRL4Holder wireItrs = new InfoObjectWireIteratorBatch_XRL4Holder();
         ((InfoStore_XRL4Operations)InternalInfoStore.this.m_stub).batchQuery_XRL4(1400, queries, wireOuts, wireItrs);
         out.val = wireOuts.value;
         itrs.val = wireItrs.value;
      }

      public int getNextBatch(InfoObjectWireIterator_XRL4 itr, Holder<info_wire_ob_xrl4[]> out, com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder more) throws oca_abuse {
         InfoWireObjects_XRL4Holder wireOut = new InfoWireObjects_XRL4Holder();
         int ret = itr.getNextBatch_XRL4(1400, wireOut, more);
         out.val = wireOut.value;
         return ret;
      }
   }

   /**
    * XRL3 format: uses the Ex4 operations of m_stub and unpacks wire objects directly.
    */
   private class XRL3WireStrategy implements IWireStrategy<info_wire_ob3, InfoObjectWireIteratorEx3> {
      private XRL3WireStrategy() {
      }

      public int getID(info_wire_ob3 packed) {
         return packed.uid;
      }

      public IInfoObject unpack(info_wire_ob3 packed) throws SDKException {
         InfoObject obj = new InfoObject();
         obj.unpack(InternalInfoStore.this.m_session, null, packed);
         return obj;
      }

      public info_wire_ob3[] startPack(IPersistInfoObjects objs, int flags) throws SDKException {
         return objs.startPack(s_maxCommitSize, true, flags);
      }

      public info_wire_ob3[] continuePack(IPersistInfoObjects objs, int flags) throws SDKException {
         return objs.continuePack(s_maxCommitSize, true, flags);
      }

      public void startUnpackTo(info_wire_ob3[] packed, IPersistInfoObjects dest) throws SDKException {
         dest.startUnpack(InternalInfoStore.this.getSecuritySession(), InternalInfoStore.this, packed);
      }

      public void continueUnpackTo(info_wire_ob3[] packed, IPersistInfoObjects dest) throws SDKException {
         dest.continueUnpack(packed);
      }

      public void mergeInto(info_wire_ob3[] packed, IPersistInfoObjects objs) throws SDKException {
         objs.merge(packed);
      }

      public int commit(int batchArg, info_wire_ob3[] packed, Holder<info_wire_ob3[]> out, SeqAnyHolder errors, SeqAnyHolder warnings) throws oca_abuse {
         InfoWireObjects3Holder wireOut = new InfoWireObjects3Holder();
         int batchID = InternalInfoStore.this.m_stub.commitEx4(1400, batchArg, packed, wireOut, errors, warnings);
         out.val = wireOut.value;
         return batchID;
      }

      public int query(String query, Holder<info_wire_ob3[]> out, Holder<InfoObjectWireIteratorEx3> itr) throws oca_abuse {
         InfoWireObjects3Holder wireOut = new InfoWireObjects3Holder();
         InfoObjectWireIteratorEx3Holder wireItr = new InfoObjectWireIteratorEx3Holder();
         int ret = InternalInfoStore.this.m_stub.queryEx3(1400, 0, query, wireOut, wireItr);
         out.val = wireOut.value;
         itr.val = wireItr.value;
         return ret;
      }

      public void batchQuery(String[] queries, Holder<info_wire_ob3[][]> out, Holder<InfoObjectWireIteratorEx3[]> itrs) throws oca_abuse {
         InfoWireObjectsBatch3Holder wireOuts = new InfoWireObjectsBatch3Holder();
         InfoObjectWireIteratorBatch3Holder wireItrs = new InfoObjectWireIteratorBatch3Holder();
         InternalInfoStore.this.m_stub.batchQuery(1400, queries, wireOuts, wireItrs);
         out.val = wireOuts.value;
         itrs.val = wireItrs.value;
      }

      public int getNextBatch(InfoObjectWireIteratorEx3 itr, Holder<info_wire_ob3[]> out, com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder more) throws oca_abuse {
         InfoWireObjects3Holder wireOut = new InfoWireObjects3Holder();
         int ret = itr.getNextBatchEx3(1400, wireOut, more);
         out.val = wireOut.value;
         return ret;
      }
   }

   /**
    * Supplies the managed service with a stub helper that narrows a remote reference to the newest
    * interface it supports.
    */
   private static class InfoStoreHelperFactory implements IManagedService.IHelperFactory {
      private InfoStoreHelperFactory() {
      }

      public IManagedService.IStubHelper makeHelper() {
         return new StubHelper();
      }

      private static class StubHelper extends AbstractStubHelper {
         private StubHelper() {
         }

         /**
          * Tries the XRL4 interface first and falls back on BAD_PARAM to Ex4, then Ex3. A
          * BAD_PARAM from the last narrow is not caught.
          */
         public Object narrow(com.dranetor.thirdparty.org.omg.CORBA.Object object) {
            try {
               return InfoStore_XRL4Helper.narrow(object);
            } catch (BAD_PARAM ex) {
               try {
                  return InfoStoreEx4Helper.narrow(object);
               } catch (BAD_PARAM e) {
                  return InfoStoreEx3Helper.narrow(object);
               }
            }
         }

         public void release(Object object) {
         }
      }
   }

   /**
    * Trace writer used only when batch commit timing is measured; every line carries a fixed
    * prefix.
    */
   private static class BatchCommitLoggerImpl implements InternalInfoStore.IBatchCommitLogger {
      private static final EventInfo TRACE_ASSERT;

      private BatchCommitLoggerImpl() {
      }

      private void log(String text) {
         TRACE_ASSERT.println("INTERNALINFOSTORE BATCH COMMIT METRICS - " + text);
      }

      public void atTopOfLoop(long lostTimeFromLastBatchInMS) {
         this.log("At the top of the loop.  Lost time from processing last batch (ms): " + lostTimeFromLastBatchInMS);
      }

      public void objectsRetrieved(int size) {
         this.log("Retrieved objects from stream.  Count: " + size);
      }

      public <T> void objectsPacked(T[] packed) {
         if (null != packed && 0 != packed.length) {
            this.log("Packed objects.  Count: " + packed.length);
         } else {
            this.log("No more objects to pack.");
         }

      }

      public void returnedFromCMSCommit() {
         this.log("Returned from CMS commit call.");
      }

      public void startsUpdatingStream() {
         this.log("Updating stream with object deltas from CMS.");
      }

      static {
         TRACE_ASSERT = EventInfo.Make.eventInfo().unit(LOGGER_NAME).XL().Assert();
      }
   }

   /**
    * Stateless no-op logger shared as one instance, so the streaming loop can call the logger
    * unconditionally.
    */
   private static class DummyBatchCommitLogger implements InternalInfoStore.IBatchCommitLogger {
      private static final DummyBatchCommitLogger SINGLETON = new DummyBatchCommitLogger();

      private DummyBatchCommitLogger() {
      }

      public static InternalInfoStore.IBatchCommitLogger getInstance() {
         return SINGLETON;
      }

      public void atTopOfLoop(long lostTimeFromLastBatchInMS) {
      }

      public void startsUpdatingStream() {
      }

      public void returnedFromCMSCommit() {
      }

      public void objectsRetrieved(int size) {
      }

      public <T> void objectsPacked(T[] packed) {
      }
   }

   private interface IBatchCommitLogger {
      void atTopOfLoop(long lostTimeFromLastBatchInMS);

      void startsUpdatingStream();

      void returnedFromCMSCommit();

      void objectsRetrieved(int size);

      <T> void objectsPacked(T[] packed);
   }

   /**
    * Mutable box used as an out-parameter by the wire strategies and the query helpers.
    */
   public static class Holder<T> {
      public T val;
   }

   /**
    * Pulls a query's results batch by batch. The constructor sends the query and keeps the first
    * batch and the server iterator, if any. The first next returns the first batch, and later
    * calls fetch through the iterator. The iterator is freed once the server reports no more data
    * or close is called.
    */
   private static class StreamingQuery<P, I extends InfoObjectWireIteratorEx3> implements IStreamingQuery {
      private I m_reader;
      private boolean m_firstBatchFetched = false;
      private final String m_query;
      private final P[] m_firstBatch;
      private final IWireStrategy<P, I> m_wireStrategy;

      public StreamingQuery(IWireStrategy<P, I> wireStrategy, String query) throws SDKException {
         this.m_query = query;
         this.m_wireStrategy = wireStrategy;

         try {
            Holder<P[]> wireObjs = new Holder<>();
            Holder<I> itrHolder = new Holder<>();
            this.m_wireStrategy.query(query, wireObjs, itrHolder);
            this.m_reader = itrHolder.val;
            this.m_firstBatch = wireObjs.val;
         } catch (oca_abuse e) {
            LOG.warn("StreamingQuery.getInitialBatch(): failed, query=" + query, e);
            throw SDKException.map(e);
         }
      }

      public boolean hasNext() throws SDKException {
         // True while the first batch is unread and non-empty, or while the iterator is open. An
         // empty first batch with an open iterator is still returned once, as an empty collection.
         return !this.m_firstBatchFetched && this.m_firstBatch != null && this.m_firstBatch.length > 0 || this.m_reader != null;
      }

      public IInfoObjects next() throws SDKException {
         P[] nextBatch;
         if (!this.hasNext()) {
            throw new SDKException.ObjectNotFound((Throwable)null);
         }

         if (InternalInfoStore.LOG.isInfoEnabled()) {
            InternalInfoStore.LOG.info("StreamingQuery.next(): has more data");
         }

         if (this.m_firstBatchFetched) {
            Holder<P[]> wireObjs = new Holder<>();
            com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder moreData = new com.dranetor.thirdparty.org.omg.CORBA.BooleanHolder();

            try {
               this.m_wireStrategy.getNextBatch(this.m_reader, wireObjs, moreData);
            } catch (oca_abuse e) {
               InternalInfoStore.LOG.warn("StreamingQuery.next(): query get next batch failed, query=" + this.m_query, e);
               throw SDKException.map(e);
            }

            // The last batch closes the reader, so hasNext turns false after that batch is
            // returned.
            if (!moreData.value) {
               this.close();
            }

            nextBatch = wireObjs.val;
         } else {
            nextBatch = this.m_firstBatch;
            this.m_firstBatchFetched = true;
         }

         // Each call returns a new collection; a null batch gives an empty one.
         InfoObjects objs = InternalInfoStore.newInfoObjects();
         if (nextBatch != null) {
            this.m_wireStrategy.startUnpackTo(nextBatch, objs);
            objs.finishUnpack();
         }

         return objs;
      }

      /**
       * A second call does nothing, because the reader is cleared after free.
       */
      public void close() throws SDKException {
         if (this.m_reader != null) {
            this.m_reader.free();
            this.m_reader = null;
         }

      }

      /**
       * Frees the server iterator on garbage collection if the caller never closed it; any error
       * there is ignored.
       */
      protected void finalize() throws Throwable {
         try {
            this.close();
         } catch (Throwable ignored) {
            ;
         }

         super.finalize();
      }
   }
}
