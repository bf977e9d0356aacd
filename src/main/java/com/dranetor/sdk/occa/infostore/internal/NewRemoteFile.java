/*
 * Models a destination file that comes into being by copying an existing repository object, with
 * most upload, download and streaming entry points turned off. initialize binds the source object
 * and the destination URL, and must run before any other call. Size and root path are read from
 * the source object. commit copies the source to the destination path once, and abort stops that
 * copy from happening. Each traced public method checks a per-thread control-flow counter: outside
 * any traced call it runs through a trace scope, otherwise it calls its implementation directly.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.exception.SILibException;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.uri.FrsURL;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.filerepository.internal.IFileRepositoryObject;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.IStreamingDownloadFile;
import com.dranetor.sdk.occa.infostore.IStreamingFile;
import com.dranetor.sdk.occa.infostore.IStreamingUploadFile;
import com.sap.tracelog.Scope;

import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * State is per instance and is not guarded by any lock. m_done is the one flag shared by commit
 * and abort, and whichever runs first decides whether the copy ever happens.
 */
class NewRemoteFile extends AbstractFile implements IRemoteFile {
   /**
    * The source object whose content is copied on commit. It also supplies the size, the root path
    * and the original URL, and it receives setFallback.
    */
   private IFileRepositoryObject m_fileObject;
   /**
    * The destination, built by joining the container URL and the relative path. getURL,
    * getFilePath and commit all read it.
    */
   private FrsURL m_newFileURL;
   /**
    * Cached size. Zero means not yet known, so getSize asks the source object for the size.
    */
   private long m_size;
   /**
    * Copied once from the source object in initialize. getRootPath returns this copy and does not
    * ask the source object again.
    */
   private String m_rootPath;
   /**
    * Set by a successful commit or by any abort. Once true, later commits do nothing.
    */
   private boolean m_done;
   /**
    * One AspectJ static join point per traced public method, built once when the class loads. Each
    * advice method reads its declaring type name and method name to label the trace scope.
    */
   private static JoinPoint.StaticPart jpDownloadFile;
   private static JoinPoint.StaticPart jpDownloadBytes;
   private static JoinPoint.StaticPart jpDownloadStream;
   private static JoinPoint.StaticPart jpOverwriteFile;
   private static JoinPoint.StaticPart jpOverwriteFileEncrypted;
   private static JoinPoint.StaticPart jpOverwriteBytes;
   private static JoinPoint.StaticPart jpAppendFile;
   private static JoinPoint.StaticPart jpAppendBytes;
   private static JoinPoint.StaticPart jpGetInputStream;
   private static JoinPoint.StaticPart jpGetFilePath;
   private static JoinPoint.StaticPart jpGetSize;
   private static JoinPoint.StaticPart jpGetRootPath;
   private static JoinPoint.StaticPart jpCommit;
   private static JoinPoint.StaticPart jpAbort;
   private static JoinPoint.StaticPart jpGetStreamingFile;
   private static JoinPoint.StaticPart jpGetStreamingDownloadFile;
   private static JoinPoint.StaticPart jpGetStreamingUploadFile;
   private static JoinPoint.StaticPart jpGetStreamingUploadFileSize;
   private static JoinPoint.StaticPart jpSetFallback;

   static {
      // Runs before any instance exists, so every join point field is set before a public method
      // can pass one to its advice.
      initJoinPoints();
   }

   /**
    * Binds this file to a source repository object and a destination URL. The relative path is
    * split at its last '/': "a/b/c.rpt" gives the name "c.rpt" and the subdirectory "a/b".
    * With no '/', only the name is set. With a trailing '/', as in "a/", the name is empty. A null
    * relative path throws NullPointerException before the URL is built.
    */
   void initialize(IFileRepositoryObject fileObject, String destContainerURL, String destRelativePath, long fileSize) throws SDKException {
      // Only SILibException is caught here, and it is converted to SDKException.URIFormat carrying
      // the relative path. Any other exception passes through unchanged.
      try {
         this.m_fileObject = fileObject;
         // lastIndexOf splits at the last '/' only. For "x/y/z", "x/y" becomes the subdirectory
         // and "z" becomes the name.
         int delimIndex = destRelativePath.lastIndexOf('/');
         if(delimIndex == -1) {
            this.setActualName(destRelativePath);
         } else {
            this.setActualName(destRelativePath.substring(delimIndex + 1));
            this.setDestSubDir(destRelativePath.substring(0, delimIndex));
         }

         // No separator is added between the two strings. A container "C/" and path "a/b.rpt" give
         // "C/a/b.rpt", while a container "C" gives "Ca/b.rpt".
         this.m_newFileURL = new FrsURL(destContainerURL + destRelativePath);
         this.m_size = fileSize;
         // Reached only when the URL parses. On a parse failure, m_size and m_rootPath keep their
         // old values, but m_fileObject and the name were already assigned above.
         this.m_rootPath = fileObject.getRootPath();
      } catch (SILibException e) {
         // The exception skips the reset of m_done below, so a failed initialize leaves the flag
         // as it was before.
         throw new SDKException.URIFormat(destRelativePath, e);
      }

      // Done after the try, so a successful initialize re-arms commit even on an instance that was
      // committed or aborted before.
      this.m_done = false;
   }

   /**
    * The choice between the advice path and the direct call below is made fresh on each call, from
    * this thread's counter at that moment.
    */
   public boolean download(String localFile) throws SDKException {
      // Trace only when not already inside a traced SDK call.
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         // The advice returns a boxed Boolean. Conversions.booleanValue unboxes it back to the
         // primitive the interface declares.
         return Conversions.booleanValue(downloadFileAdvice(this, localFile, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpDownloadFile));
      }
      // Inside an already traced call, the implementation runs without opening a second trace
      // scope.
      return downloadFileImpl(this, localFile);
   }

   /**
    * Same dispatch as download(String), using the byte-array join point. Whichever path runs, the
    * result is false.
    */
   public boolean download(byte[] stream) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(downloadBytesAdvice(this, stream, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpDownloadBytes));
      }
      return downloadBytesImpl(this, stream);
   }

   public boolean download(OutputStream stream) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(downloadStreamAdvice(this, stream, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpDownloadStream));
      }
      return downloadStreamImpl(this, stream);
   }

   /**
    * Uses the join point built for the single-String signature. The overloads with more parameters
    * use their own join points, or none.
    */
   public boolean overwrite(String localFile) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(overwriteFileAdvice(this, localFile, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpOverwriteFile));
      }
      return overwriteFileImpl(this, localFile);
   }

   /**
    * The encryptFile flag is passed through the advice to the implementation unchanged.
    */
   public boolean overwrite(String localFile, boolean encryptFile) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(overwriteFileEncryptedAdvice(this, localFile, encryptFile, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpOverwriteFileEncrypted));
      }
      return overwriteFileEncryptedImpl(this, localFile, encryptFile);
   }

   /**
    * Returns false straight away: no trace scope, and the counter is never touched.
    */
   public boolean overwrite(String localFile, boolean encryptFile, boolean deleteLocalFile) throws SDKException {
      return false;
   }

   /**
    * Traced like the other overwrite overloads; the byte-array variant also yields false.
    */
   public boolean overwrite(byte[] stream) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(overwriteBytesAdvice(this, stream, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpOverwriteBytes));
      }
      return overwriteBytesImpl(this, stream);
   }

   /**
    * Like the three-argument overload, returns false with no trace scope and no counter change.
    */
   public boolean overwrite(InputStream stream) throws SDKException {
      return false;
   }

   /**
    * Both append overloads follow the same traced dispatch and return false.
    */
   public boolean append(String localFile) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(appendFileAdvice(this, localFile, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpAppendFile));
      }
      return appendFileImpl(this, localFile);
   }

   public boolean append(byte[] stream) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.booleanValue(appendBytesAdvice(this, stream, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpAppendBytes));
      }
      return appendBytesImpl(this, stream);
   }

   /**
    * Marks the counter for the length of the call even though it only throws. The finally block
    * restores the count before UnsupportedOperationException leaves.
    */
   public boolean isEncrypted() {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new UnsupportedOperationException();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Whichever path runs, the caller gets SDKException.InvalidOperation. The advice path pops its
    * trace scope first.
    */
   public InputStream getInputStream() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (InputStream)getInputStreamAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetInputStream);
      }
      return getInputStreamImpl(this);
   }

   /**
    * Returns the destination URL. m_newFileURL is null until initialize succeeds, so an earlier
    * call throws NullPointerException. The counter is still decremented by the finally block.
    */
   public String getURL() {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return this.m_newFileURL.toString();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Reports the source object's URL, in contrast to getURL, which reports the destination.
    */
   String getOriginalURL() {
      return this.m_fileObject.getURL();
   }

   /**
    * The path returned here is the same one commit hands to the source object's copy call.
    */
   public String getFilePath() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (String)getFilePathAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetFilePath);
      }
      return getFilePathImpl(this);
   }

   /**
    * The long comes back boxed from the advice and is unboxed with Conversions.longValue.
    */
   public long getSize() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return Conversions.longValue(getSizeAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetSize));
      }
      return getSizeImpl(this);
   }

   /**
    * Returns the root path captured in initialize, not a fresh value from the source object.
    */
   public String getRootPath() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (String)getRootPathAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetRootPath);
      }
      return getRootPathImpl(this);
   }

   /**
    * Always throws InvalidOperation and has no trace scope, but it still marks the counter while
    * it runs.
    */
   public String getLocalFilePath() throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The advice returns null for this void method, so its result is dropped and the method simply
    * returns.
    */
   public void commit() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         commitAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpCommit);
         return;
      }
      commitImpl(this);
   }

   /**
    * Declares no checked exception, and neither abortAdvice nor abortImpl throws one.
    */
   public void abort() {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         abortAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpAbort);
         return;
      }
      abortImpl(this);
   }

   /**
    * Every streaming accessor, with or without a size or chunk size, ends in InvalidOperation. The
    * trace scope is still pushed and popped on the advice path.
    */
   public IStreamingFile getStreamingFile() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IStreamingFile)getStreamingFileAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetStreamingFile);
      }
      return getStreamingFileImpl(this);
   }

   /**
    * chunkSize is passed along to the implementation and is not checked on the way.
    */
   public IStreamingDownloadFile getStreamingDownloadFile(int chunkSize) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IStreamingDownloadFile)getStreamingDownloadFileAdvice(this, chunkSize, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetStreamingDownloadFile);
      }
      return getStreamingDownloadFileImpl(this, chunkSize);
   }

   public IStreamingUploadFile getStreamingUploadFile() throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IStreamingUploadFile)getStreamingUploadFileAdvice(this, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetStreamingUploadFile);
      }
      return getStreamingUploadFileImpl(this);
   }

   /**
    * Uses its own join point, separate from the no-argument overload, so the two are told apart by
    * parameter list in the trace.
    */
   public IStreamingUploadFile getStreamingUploadFile(long size) throws SDKException {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IStreamingUploadFile)getStreamingUploadFileSizeAdvice(this, size, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpGetStreamingUploadFileSize);
      }
      return getStreamingUploadFileSizeImpl(this, size);
   }

   /**
    * Safe to call before initialize, because the implementation skips the source object when it is
    * null.
    */
   public void setFallback(boolean fallback) {
      if(!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         setFallbackAdvice(this, fallback, LoggingContextAspect.aspectOf(), (AroundClosure)null, jpSetFallback);
         return;
      }
      setFallbackImpl(this, fallback);
   }

   /**
    * Raises and lowers the counter around a constant result. Nothing between the two calls can
    * throw, so no finally block is needed.
    */
   private static final boolean downloadFileImpl(NewRemoteFile self, String localFile) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   /**
    * Wraps the implementation in a trace scope named after the simple class name and the method.
    * For example, "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile" becomes
    * "NewRemoteFile". A name with no '.' is used whole.
    */
   private static final Object downloadFileAdvice(NewRemoteFile self, String localFile, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      // The same BooleanHolder instance goes to both push and pop, so the pop receives whatever
      // state push left in it.
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      // The implementation sees a counter above zero while it runs. Any nested traced call made on
      // this thread therefore takes its direct path instead of opening another scope.
      try {
         result = Conversions.booleanObject(downloadFileImpl(self, localFile));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      // Returned as an Object because every advice method shares this shape. The public caller
      // unboxes or casts it.
      return result;
   }

   private static final boolean downloadBytesImpl(NewRemoteFile self, byte[] stream) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   /**
    * Same scope handling as downloadFileAdvice, for the byte-array download.
    */
   private static final Object downloadBytesAdvice(NewRemoteFile self, byte[] stream, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(downloadBytesImpl(self, stream));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   private static final boolean downloadStreamImpl(NewRemoteFile self, OutputStream stream) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   /**
    * Same scope handling as downloadFileAdvice. The OutputStream is passed through and never
    * written to.
    */
   private static final Object downloadStreamAdvice(NewRemoteFile self, OutputStream stream, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(downloadStreamImpl(self, stream));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   private static final boolean overwriteFileImpl(NewRemoteFile self, String localFile) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   private static final Object overwriteFileAdvice(NewRemoteFile self, String localFile, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(overwriteFileImpl(self, localFile));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Like the other boolean implementations: counter up, false, counter down. encryptFile is not
    * read.
    */
   private static final boolean overwriteFileEncryptedImpl(NewRemoteFile self, String localFile, boolean encryptFile) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   private static final Object overwriteFileEncryptedAdvice(NewRemoteFile self, String localFile, boolean encryptFile, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(overwriteFileEncryptedImpl(self, localFile, encryptFile));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   private static final boolean overwriteBytesImpl(NewRemoteFile self, byte[] stream) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   /**
    * Same scope handling as downloadFileAdvice, for the byte-array overwrite.
    */
   private static final Object overwriteBytesAdvice(NewRemoteFile self, byte[] stream, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(overwriteBytesImpl(self, stream));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   private static final boolean appendFileImpl(NewRemoteFile self, String localFile) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   private static final Object appendFileAdvice(NewRemoteFile self, String localFile, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(appendFileImpl(self, localFile));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   private static final boolean appendBytesImpl(NewRemoteFile self, byte[] stream) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      boolean result = false;
      LoggingContextAspect.ajc$cflowCounter$0.dec();
      return result;
   }

   private static final Object appendBytesAdvice(NewRemoteFile self, byte[] stream, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.booleanObject(appendBytesImpl(self, stream));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * The throw happens inside try so that the finally block lowers the counter before
    * InvalidOperation reaches the caller.
    */
   private static final InputStream getInputStreamImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * getInputStreamImpl never returns normally, so result is never assigned. The exception leaves
    * after the finally block pops the scope.
    */
   private static final Object getInputStreamAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getInputStreamImpl(self);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Wrapped in try/finally because getFilePath on the URL may throw, and the counter must still
    * be lowered.
    */
   private static final String getFilePathImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return self.m_newFileURL.getFilePath();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   private static final Object getFilePathAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getFilePathImpl(self);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Lazily fills the size cache. Initialized with 0, the first call asks the source object. If it
    * answers 4096, that value is stored and later calls return 4096 without asking again.
    */
   private static final long getSizeImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         // A source that really is zero bytes keeps m_size at 0, so every call asks the source
         // object again.
         if(self.m_size == 0L) {
            self.m_size = self.m_fileObject.getSize();
         }

         return self.m_size;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The primitive long is boxed with Conversions.longObject so it fits the shared Object return
    * of the advice methods.
    */
   private static final Object getSizeAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = Conversions.longObject(getSizeImpl(self));
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Declares no checked exception, unlike the public getRootPath. It only reads the cached field.
    */
   private static final String getRootPathImpl(NewRemoteFile self) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return self.m_rootPath;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   private static final Object getRootPathAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getRootPathImpl(self);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Copies the source object to the destination path and commits that copy. The flag makes a
    * second call, or a call after abort, do nothing.
    */
   private static final void commitImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         if(!self.m_done) {
            // The copy result's commit is called at once, so the copy never stays pending in this
            // object. An exception from copy or commit propagates before the flag is set.
            self.m_fileObject.copy(self.m_newFileURL.getFilePath()).commit();
            // Set only after both calls succeed. A failed commit leaves m_done false, so calling
            // commit again retries the copy.
            self.m_done = true;
         }
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same scope handling as downloadFileAdvice. An SDKException from the copy still pops the scope
    * before propagating.
    */
   private static final Object commitAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         commitImpl(self);
         // Null stands in for the void result. commit ignores it.
         result = null;
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Does no repository work: it only marks the file done, which turns any later commit into a
    * no-op.
    */
   private static final void abortImpl(NewRemoteFile self) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         // Also set after a successful commit, so abort then has no further effect.
         self.m_done = true;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same scope handling as downloadFileAdvice, for a void method that cannot throw a checked
    * exception.
    */
   private static final Object abortAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         abortImpl(self);
         result = null;
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Throws inside try so the counter is lowered before InvalidOperation leaves.
    */
   private static final IStreamingFile getStreamingFileImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   private static final Object getStreamingFileAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getStreamingFileImpl(self);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * chunkSize is accepted and not read, and the call always throws InvalidOperation.
    */
   private static final IStreamingDownloadFile getStreamingDownloadFileImpl(NewRemoteFile self, int chunkSize) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same scope handling as downloadFileAdvice. The thrown InvalidOperation passes out after the
    * pop.
    */
   private static final Object getStreamingDownloadFileAdvice(NewRemoteFile self, int chunkSize, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getStreamingDownloadFileImpl(self, chunkSize);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * No-argument upload variant. It throws the same way as the sized one below.
    */
   private static final IStreamingUploadFile getStreamingUploadFileImpl(NewRemoteFile self) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   private static final Object getStreamingUploadFileAdvice(NewRemoteFile self, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getStreamingUploadFileImpl(self);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * size is accepted and not read, and the call always throws InvalidOperation.
    */
   private static final IStreamingUploadFile getStreamingUploadFileSizeImpl(NewRemoteFile self, long size) throws SDKException {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         throw new SDKException.InvalidOperation();
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Labelled "getStreamingUploadFile" in the trace, like the no-argument overload, because the
    * scope name comes from the method name only.
    */
   private static final Object getStreamingUploadFileSizeAdvice(NewRemoteFile self, long size, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) throws SDKException {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         result = getStreamingUploadFileSizeImpl(self, size);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * The flag is forwarded to the source object and not stored here. A call made before initialize
    * is lost.
    */
   private static final void setFallbackImpl(NewRemoteFile self, boolean fallback) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         // Guards the call made before initialize, when m_fileObject is still null.
         if(self.m_fileObject != null) {
            self.m_fileObject.setFallback(fallback);
         }
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same scope handling as downloadFileAdvice, returning null for a void method.
    */
   private static final Object setFallbackAdvice(NewRemoteFile self, boolean fallback, LoggingContextAspect aspect, AroundClosure closure, JoinPoint.StaticPart joinPoint) {
      String className = joinPoint.getSignature().getDeclaringTypeName();
      int lastDot = className.lastIndexOf('.');
      if(lastDot != -1) {
         className = className.substring(lastDot + 1);
      }

      String methodName = joinPoint.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);

      Object result;
      try {
         setFallbackImpl(self, fallback);
         result = null;
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }

      return result;
   }

   /**
    * Builds each static part from a method signature. The parameter types and parameter names are
    * colon-separated lists, and "[B" is the JVM name for byte[].
    */
   private static void initJoinPoints() {
      // The file name and class given here are attached to every static part this factory creates.
      Factory factory = new Factory("NewRemoteFile.java", NewRemoteFile.class);
      // The declaring type string given here is what every advice method trims down to
      // "NewRemoteFile" for its trace scope.
      jpDownloadFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 84);
      jpDownloadBytes = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 88);
      jpDownloadStream = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "java.io.OutputStream", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 92);
      jpOverwriteFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 96);
      // Two parameters are written as "java.lang.String:boolean" and "localFile:encryptFile",
      // matching the two-argument overwrite.
      jpOverwriteFileEncrypted = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "java.lang.String:boolean", "localFile:encryptFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 100);
      jpOverwriteBytes = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 108);
      jpAppendFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "append", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 116);
      jpAppendBytes = factory.makeSJP("method-execution", factory.makeMethodSig("1", "append", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 120);
      // Empty parameter type and name strings describe a method with no arguments.
      jpGetInputStream = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInputStream", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.io.InputStream"), 128);
      jpGetFilePath = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFilePath", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String"), 140);
      jpGetSize = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSize", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "long"), 145);
      jpGetRootPath = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRootPath", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String"), 152);
      jpCommit = factory.makeSJP("method-execution", factory.makeMethodSig("1", "commit", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 160);
      // The empty exception string matches abort, which declares no checked exception.
      jpAbort = factory.makeSJP("method-execution", factory.makeMethodSig("1", "abort", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "", "void"), 167);
      jpGetStreamingFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingFile", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingFile"), 171);
      jpGetStreamingDownloadFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingDownloadFile", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "int", "chunkSize", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingDownloadFile"), 175);
      jpGetStreamingUploadFile = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingUploadFile", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingUploadFile"), 179);
      jpGetStreamingUploadFileSize = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingUploadFile", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "long", "size", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingUploadFile"), 183);
      // setFallback also declares no checked exception, so its exception string is empty as well.
      jpSetFallback = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFallback", "com.dranetor.sdk.occa.infostore.internal.NewRemoteFile", "boolean", "fallback", "", "void"), 187);
   }
}
