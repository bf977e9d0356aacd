/*
 * Represents one file of a container that lives in a remote file repository, and lets callers
 * download, overwrite, append or stream content to it. Each download or write creates a repository
 * transaction held in m_fileTx. Download, overwrite and append return false while one is pending,
 * so commit() or abort() must end it before the next operation. Completed writes report size,
 * cipher key and name to the update listener in that order, then notify the owning info object;
 * writes on a shared file are handed to the container instead. When the repository supports hot
 * backup, new content goes to a destination renamed by FilenameGUIDHelper and the old URL is
 * removed on commit; otherwise the file object is checked out and overwritten in place. Public
 * methods run their bodies through a trace wrapper only on the outermost call, and the object can
 * be externalized together with its pending upload transaction.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.io.FileCleaner;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.filerepository.internal.BoundFile;
import com.dranetor.sdk.occa.filerepository.internal.FileCipherHelper;
import com.dranetor.sdk.occa.filerepository.internal.FileCipherKey;
import com.dranetor.sdk.occa.filerepository.internal.IFileRepository;
import com.dranetor.sdk.occa.filerepository.internal.IFileRepositoryObject;
import com.dranetor.sdk.occa.filerepository.internal.IFileTx;
import com.dranetor.sdk.occa.filerepository.internal.IPutFileTx;
import com.dranetor.sdk.occa.filerepository.internal.IPutStreamTx;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.IStreamingDownloadFile;
import com.dranetor.sdk.occa.infostore.IStreamingFile;
import com.dranetor.sdk.occa.infostore.IStreamingUploadFile;
import com.sap.tracelog.Scope;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RemoteFile extends AbstractFile implements IRemoteFile, IRemoteEncryptedFile, IStreamingUploadFile, Externalizable
{

    private static final ILogger LOG;
    /**
     * The one pending repository transaction (download, put, overwrite, append or stream upload);
     * null when idle. Download, overwrite and append return false while it is set, and commit()
     * and abort() reset it to null.
     */
    private IFileTx m_fileTx;
    /**
     * Base URL of the container; getURL appends this file's destination relative path to it, so it
     * must be set before any repository lookup.
     */
    private String m_containerURL;
    private IFileRepository m_fileRepository;
    /**
     * Repository handle for this file, fetched lazily by getFileObject; a read-only handle is
     * swapped for a checked-out one when a write needs it.
     */
    private IFileRepositoryObject m_fileObject;
    /**
     * Cached content size in bytes. Zero is treated as unknown, so getSize asks the repository
     * whenever it is 0.
     */
    private long m_fileSize;
    /**
     * Position of this file in the container. Every update-listener call returns the index to use
     * from then on, and the fields below keep using that returned value.
     */
    private int m_index;
    /**
     * When true, overwrite and append start pushing content during the call. When false, a file
     * overwrite is deferred: either a proxy transaction that overwrites at commit time or, in
     * hot-backup mode, a put built by commit() from m_localFile.
     */
    private boolean m_bUploadContentDuringOverwrite;
    private IFileUpdateListener m_updateListener;
    /**
     * Upper bound applied to streaming download chunk sizes; larger requests are clamped to it.
     */
    private static final int MAXIMUM_CHUNK_SIZE = 65535;
    private IFiles m_container;
    /**
     * True while the content is still shared through the container; the first overwrite or append
     * is routed through the container and clears the flag.
     */
    private boolean m_shared;
    private InfoObject m_obj;
    /**
     * Cipher key for the content; null means unencrypted. Append, streaming upload and putContent
     * throw when it is set.
     */
    private FileCipherKey m_key;
    /**
     * Local source of the last file overwrite. getLocalFilePath returns it while overwrites are
     * deferred, and commit() builds a put from it when no transaction exists.
     */
    private String m_localFile;
    /**
     * Absolute path of a local file to delete after the next successful commit; abort() clears it
     * so the file is kept.
     */
    private String m_localFileToDelete;
    /**
     * URL of the content replaced in hot-backup mode; commit() removes it only after the new
     * content is committed. It is not externalized.
     */
    private String m_urlToRemove;
    private ISecurityFiles m_securityFiles;
    /**
     * Copied onto the file object on every getFileObject call. It is not externalized, so a
     * deserialized instance starts from this initial true until setFallback is called.
     */
    private boolean m_fallback = true;

    /**
     * Required by Externalizable; such an instance is filled by readExternal and then
     * initFromSerialization.
     */
    public RemoteFile() {
    }

    /**
     * Builds the entry for one container slot. The container supplies the base URL and the cipher
     * key for the index; listener, security object and info object are kept for later write
     * notifications.
     */
    RemoteFile(IFileRepository fileRepository, String relativePath, IFileUpdateListener listener, ISecurityFiles support, long size, int index, boolean bUploadContentDuringOverwrite, IFiles container, boolean shared, InfoObject obj)
        throws SDKException
    {
        m_fileRepository = fileRepository;
        m_containerURL = container.getFRSPathURL();
        // Splits the path at the last slash: "a/b/c.txt" gives actual name "c.txt" and destination
        // sub-directory "a/b"; "c.txt" gives only the name and leaves the sub-directory untouched.
        int delimIndex = relativePath.lastIndexOf('/');
        if(delimIndex == -1) {
            setActualName(relativePath);
        } else {
            setActualName(relativePath.substring(delimIndex + 1));
            setDestSubDir(relativePath.substring(0, delimIndex));
        }
        m_fileSize = size;
        m_updateListener = listener;
        m_securityFiles = support;
        m_index = index;
        m_bUploadContentDuringOverwrite = bUploadContentDuringOverwrite;
        m_container = container;
        m_shared = shared;
        m_obj = obj;
        // The container stores keys as serialized strings per index; a null string means the slot
        // is not encrypted, so m_key stays null.
        String tempKey = ((Files)container).getCipherKey(index);
        m_key = tempKey == null ? null : new FileCipherKey(tempKey);
        // Nothing is queued for deferred upload or for deletion at construction.
        m_localFile = null;
        m_localFileToDelete = null;
    }

    /**
     * Restores the collaborators that writeExternal does not save. It must run after readExternal
     * and before other calls, because almost every operation uses the repository, the listener or
     * the security object.
     */
    void initFromSerialization(IFileUpdateListener listener, IFiles container, ISecurityFiles securityFiles, IFileRepository fileRepository, InfoObject obj)
    {
        m_updateListener = listener;
        m_container = container;
        m_fileRepository = fileRepository;
        m_securityFiles = securityFiles;
        m_obj = obj;
    }

    /**
     * Starts downloading the content into the named local file with the current key; the
     * transaction stays in m_fileTx until commit() or abort(). Returns false when another
     * transaction is pending.
     */
    @Override
    public boolean download(String localFile)
        throws SDKException
    {
        // Trace only the outermost SDK call; nested calls run the body directly
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(download_aroundBody1$advice(this, localFile, LoggingContextAspect.aspectOf(), null, ajc$tjp_0));
        return download_aroundBody0(this, localFile);
    }

    /**
     * Byte-array variant of download; same permission check and pending-transaction rule as the
     * file variant.
     */
    @Override
    public boolean download(byte[] stream)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(download_aroundBody3$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_1));
        return download_aroundBody2(this, stream);
    }

    /**
     * OutputStream variant of download; the stream is handed to the file object's download
     * transaction.
     */
    @Override
    public boolean download(OutputStream stream)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(download_aroundBody5$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_2));
        return download_aroundBody4(this, stream);
    }

    /**
     * Overwrites from a local file, unencrypted, without deleting the local file afterwards.
     */
    @Override
    public boolean overwrite(String localFile)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(overwrite_aroundBody7$advice(this, localFile, LoggingContextAspect.aspectOf(), null, ajc$tjp_3));
        return overwrite_aroundBody6(this, localFile);
    }

    /**
     * Overwrites unencrypted; deleteLocalFile asks commit() to delete the source file after a
     * successful commit.
     */
    @Override
    public boolean overwrite(String localFile, boolean deleteLocalFile)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(overwrite_aroundBody9$advice(this, localFile, deleteLocalFile, LoggingContextAspect.aspectOf(), null, ajc$tjp_4));
        return overwrite_aroundBody8(this, localFile, deleteLocalFile);
    }

    /**
     * Entry point all file-based overwrites reach. A shared file is replaced through the container
     * and stops being shared; otherwise overwriteHelper does the work and its result is returned.
     */
    public boolean overwrite(String localFile, boolean encryptFile, boolean deleteLocalFile)
        throws SDKException
    {
        // Only the local path and the delete flag go to the container here; the listener and info
        // object are not notified by this branch.
        if(m_shared)
        {
            m_container.replace(m_index, localFile, deleteLocalFile);
            m_shared = false;
            return true;
        } else
        {
            return overwriteHelper(localFile, encryptFile, deleteLocalFile);
        }
    }

    /**
     * Performs a file overwrite on a file this object owns. The steps are: permission check,
     * pending check, new key, prepare or start the transfer, then update size, listener, info
     * object and the delete request, in that order.
     */
    protected boolean overwriteHelper(String localFile, boolean encryptFile, boolean deleteLocalFile)
		throws SDKException
    {
        // Permission check shared by overwrite, append and streaming upload; it runs before the
        // pending-transaction check.
        m_securityFiles.checkRight(6);
        // A pending transaction blocks a second overwrite; the caller sees false and nothing
        // changes.
        if(m_fileTx != null)
            return false;
        // A file overwrite always replaces the key: a freshly generated one when encrypting, null
        // otherwise. updateCipherKey later pushes the new value to the container.
        m_key = encryptFile ? FileCipherHelper.generateKey() : null;
        if(m_fileRepository.isHotBackupFRSSupported())
        {
            String destFolder = ((IInternalFiles)m_container).getDestFolder();
            // Captured before the rename below so it holds the old location, which commit()
            // removes once the new content is stored.
            m_urlToRemove = getURL();
            // New content goes to a renamed destination, so the old and new objects exist side by
            // side until commit.
            setActualName(FilenameGUIDHelper.updateDestFileWithNewGUID(getActualName()));
            // Without this flag no transaction is created in hot-backup mode; commit() later
            // builds the put from m_localFile instead.
            if(m_bUploadContentDuringOverwrite)
            {
                m_fileTx = m_fileRepository.put(localFile, destFolder + getActualName(), m_key);
                // Only put transactions push content eagerly; any other transaction type is left
                // to commit().
                if(m_fileTx instanceof IPutFileTx)
                    ((IPutFileTx)m_fileTx).uploadContent();
            }
        } else
        {
            setActualName(getActualName());
            if(m_bUploadContentDuringOverwrite)
            {
                // Overwriting in place needs a writable, checked-out file object.
                getFileObject(true);
                m_fileTx = m_fileObject.overwrite(localFile, m_key);
                if(m_fileTx instanceof IPutFileTx)
                    ((IPutFileTx)m_fileTx).uploadContent();
            } else
            {
                // Defers the actual overwrite: the proxy checks out at construction to learn the
                // destination, but starts the transfer only on commit or destroy.
                m_fileTx = new OverwriteProxyTx(localFile, m_key);
            }
        }
        // File.length returns 0 for a missing file, so the recorded size is then 0 and getSize
        // will query the repository.
        File file = new File(localFile);
        m_fileSize = file.length();
        m_localFile = localFile;
        // Must follow the size and name changes above so the container records the new size, key
        // and name.
        doFileContainerUpdates();
        if(m_obj != null)
            m_obj.afterFileUpdate(m_index);
        // Only the request is recorded here; the file is deleted in commit() after the transaction
        // succeeds.
        if(deleteLocalFile)
            m_localFileToDelete = file.getAbsolutePath();
        return true;
    }

    /**
     * Overwrites from a byte array; a shared file is replaced through the container, otherwise
     * overwriteHelper(byte[]) runs.
     */
    @Override
    public boolean overwrite(byte stream[])
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(overwrite_aroundBody11$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_5));
        return overwrite_aroundBody10(this, stream);
    }

    /**
     * Byte-array overwrite. Unlike the file version it keeps the existing key and always creates a
     * transaction; the flag only decides whether upload starts now.
     */
    protected boolean overwriteHelper(byte stream[])
        throws SDKException
    {
        m_securityFiles.checkRight(6);
        if(m_fileTx != null)
            return false;
        if(m_fileRepository.isHotBackupFRSSupported())
        {
            String destFolder = ((IInternalFiles)m_container).getDestFolder();
            m_urlToRemove = getURL();
            setActualName(FilenameGUIDHelper.updateDestFileWithNewGUID(getActualName()));
            // Hot-backup path: a put to the renamed destination, with the old URL kept for removal
            // at commit.
            m_fileTx = m_fileRepository.put(stream, destFolder + getActualName());
        } else
        {
            setActualName(getActualName());
            getFileObject(true);
            m_fileTx = m_fileObject.overwrite(stream);
        }
        // With the flag off the content is left for the transaction's own commit.
        if(m_bUploadContentDuringOverwrite && (m_fileTx instanceof IPutFileTx))
            ((IPutFileTx)m_fileTx).uploadContent();
        // Size is the array length, e.g. a 4096-byte array records 4096 regardless of the previous
        // size.
        m_fileSize = stream.length;
        doFileContainerUpdates();
        if(m_obj != null)
            m_obj.afterFileUpdate(m_index);
        return true;
    }

    /**
     * Appends a local file's content. Refused for encrypted files; returns false if a transaction
     * is pending.
     */
    @Override
    public boolean append(String localFile)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(append_aroundBody13$advice(this, localFile, LoggingContextAspect.aspectOf(), null, ajc$tjp_6));
        return append_aroundBody12(this, localFile);
    }

    /**
     * Appends a byte array; same rules as the file variant.
     */
    @Override
    public boolean append(byte stream[])
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(append_aroundBody15$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_7));
        return append_aroundBody14(this, stream);
    }

    /**
     * Runs inside the SDK-call counter so nested calls see it, but it never opens a trace scope
     * itself.
     */
    @Override
    public boolean isEncrypted()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return m_key != null;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Plain concatenation of container URL and destination relative path; no separator is inserted
     * between them.
     */
    @Override
    public String getURL()
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return m_containerURL + getDestRelativePath();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Remote path as reported by the repository file object, fetched read-only if not yet loaded.
     */
    @Override
    public String getFilePath()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (String)getFilePath_aroundBody17$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_8);
        return getFilePath_aroundBody16(this);
    }

    /**
     * Returns the cached size, or asks the repository when the cache is 0.
     */
    @Override
    public long getSize()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.longValue(getSize_aroundBody19$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_9));
        return getSize_aroundBody18(this);
    }

    /**
     * Root path as reported by the repository file object.
     */
    @Override
    public String getRootPath()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (String)getRootPath_aroundBody21$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_10);
        return getRootPath_aroundBody20(this);
    }

    /**
     * Finds the local path of the content by the first case that applies: deferred overwrite
     * source, hot-backup put source, proxy source, then the file object's own local path.
     */
    @Override
    public String getLocalFilePath()
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Deferred overwrite: the content still sits in the caller's local file.
            if(m_localFile != null && !m_bUploadContentDuringOverwrite)
                return m_localFile;
            if(m_fileRepository.isHotBackupFRSSupported())
            {
                // A put transaction's source is returned as a string; a null source gives an empty
                // string rather than null.
                if(m_fileTx != null && (m_fileTx instanceof IPutFileTx))
                {
                    Object source = ((IPutFileTx)m_fileTx).getSource();
                    return source != null ? (String)source : "";
                }
            } else
            if(m_fileTx != null && (m_fileTx instanceof OverwriteProxyTx))
            {
                return ((BoundFile)((OverwriteProxyTx)m_fileTx).getSource()).getPath();
            }
            // No pending source, so the path comes from the repository file object.
            getFileObject(false);
            return m_fileObject.getLocalFilePath();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Finishes the pending transaction, including a deferred hot-backup put, then performs the
     * requested cleanup.
     */
    @Override
    public void commit()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
        {
            commit_aroundBody23$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_11);
            return;
        }
        commit_aroundBody22(this);
    }

    /**
     * Discards the pending transaction and cancels any requested local-file deletion; it never
     * throws.
     */
    @Override
    public void abort()
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
        {
            abort_aroundBody25$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_12);
            return;
        }
        abort_aroundBody24(this);
    }

    /**
     * Returns a streaming view over the read-only file object, after the download permission
     * check.
     */
    @Override
    public IStreamingFile getStreamingFile()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IStreamingFile)getStreamingFile_aroundBody27$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_13);
        return getStreamingFile_aroundBody26(this);
    }

    /**
     * Returns a chunked download view; chunkSize must be non-negative and is clamped to
     * MAXIMUM_CHUNK_SIZE.
     */
    @Override
    public IStreamingDownloadFile getStreamingDownloadFile(int chunkSize)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IStreamingDownloadFile)getStreamingDownloadFile_aroundBody29$advice(this, chunkSize, LoggingContextAspect.aspectOf(), null, ajc$tjp_14);
        return getStreamingDownloadFile_aroundBody28(this, chunkSize);
    }

    /**
     * Same as getStreamingUploadFile(0).
     */
    @Override
    public IStreamingUploadFile getStreamingUploadFile()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IStreamingUploadFile)getStreamingUploadFile_aroundBody31$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_15);
        return getStreamingUploadFile_aroundBody30(this);
    }

    /**
     * Prepares this object as a streaming upload target and returns it; content is then sent with
     * putContent.
     */
    @Override
    public IStreamingUploadFile getStreamingUploadFile(long size)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (IStreamingUploadFile)getStreamingUploadFile_aroundBody33$advice(this, size, LoggingContextAspect.aspectOf(), null, ajc$tjp_16);
        return getStreamingUploadFile_aroundBody32(this, size);
    }

    /**
     * Returns an input stream over a chunked download that is already opened.
     */
    @Override
    public InputStream getInputStream()
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return (InputStream)getInputStream_aroundBody35$advice(this, LoggingContextAspect.aspectOf(), null, ajc$tjp_17);
        return getInputStream_aroundBody34(this);
    }

    /**
     * Loads the repository file object as needed. A write request reuses the current handle only
     * if it is writable, otherwise checks out a new one; a read request reuses any existing
     * handle, writable or not.
     */
    private void getFileObject(boolean writable)
        throws SDKException
    {
        if(writable)
        {
            if(m_fileObject == null || !m_fileObject.isWritable())
                m_fileObject = m_fileRepository.checkout(getURL());
        } else
        if(m_fileObject == null)
            m_fileObject = m_fileRepository.get(getURL());
        // Applied on every call so a setFallback change reaches the handle on its next use.
        m_fileObject.setFallback(m_fallback);
    }

    /**
     * Order matters: each step passes the index returned by the previous listener call.
     */
    protected void doFileContainerUpdates()
    {
        updateSize();
        updateCipherKey();
        updateFileName();
    }

    /**
     * The listener may move the entry, so the returned index replaces m_index.
     */
    protected int updateSize()
    {
        m_index = m_updateListener.updateSize(m_index, this, m_fileSize);
        return m_index;
    }

    /**
     * Sends the serialized key, or null for an unencrypted file.
     */
    protected int updateCipherKey()
    {
        String value = m_key == null ? null : m_key.getSerializedString();
        m_index = m_updateListener.updateCipherKey(m_index, this, value);
        return m_index;
    }

    /**
     * Sends the current actual name, which may have just been renamed for a hot-backup write.
     */
    protected int updateFileName()
    {
        m_index = m_updateListener.updateFileName(m_index, this, getActualName());
        return m_index;
    }

    /**
     * Sends a whole array to the pending streaming upload.
     */
    @Override
    public boolean putContent(byte stream[])
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(putContent_aroundBody37$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_18));
        return putContent_aroundBody36(this, stream);
    }

    /**
     * Sends length bytes starting at offset to the pending streaming upload; returns false if none
     * is pending.
     */
    @Override
    public boolean putContent(byte stream[], int offset, int length)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.booleanValue(putContent_aroundBody39$advice(this, stream, offset, length, LoggingContextAspect.aspectOf(), null, ajc$tjp_19));
        return putContent_aroundBody38(this, stream, offset, length);
    }

    /**
     * Copies the stream into the pending streaming upload and returns the bytes sent; throws if
     * none is pending.
     */
    @Override
    public long putContent(InputStream stream)
        throws SDKException
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
            return Conversions.longValue(putContent_aroundBody41$advice(this, stream, LoggingContextAspect.aspectOf(), null, ajc$tjp_20));
        return putContent_aroundBody40(this, stream);
    }

    /**
     * Guard for operations that only work on plain content: append, streaming upload and
     * putContent.
     */
    private void abortIfEncryptionOn()
        throws SDKException.InvalidOperationOnEncryptedFile
    {
        if(m_key != null)
            throw new SDKException.InvalidOperationOnEncryptedFile();
    }

    /**
     * Writes fields in a fixed order that readExternal must mirror exactly. Collaborators,
     * m_urlToRemove and the fallback flag are not written.
     */
    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        // Only upload-type transactions are saved; a download transaction is dropped, so a
        // restored object has no pending transaction in that case.
        if((m_fileTx instanceof IPutFileTx) || (m_fileTx instanceof IPutStreamTx) || (m_fileTx instanceof OverwriteProxyTx))
        {
            // The boolean marker tells readExternal whether a transaction object follows.
            out.writeBoolean(true);
            out.writeObject(m_fileTx);
        } else
        {
            out.writeBoolean(false);
        }
        out.writeObject(m_containerURL);
        out.writeLong(m_fileSize);
        out.writeInt(m_index);
        out.writeBoolean(m_bUploadContentDuringOverwrite);
        out.writeBoolean(m_shared);
        out.writeObject(m_key);
        out.writeObject(m_localFile);
        out.writeObject(m_localFileToDelete);
    }

    /**
     * Reads the fields back in writeExternal's order; initFromSerialization must follow before the
     * object is used.
     */
    @Override
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        // The marker is read first; without it the next readObject would consume the container URL
        // as a transaction.
        boolean hasFileTx = in.readBoolean();
        if(hasFileTx)
            m_fileTx = (IFileTx)in.readObject();
        m_containerURL = (String)in.readObject();
        m_fileSize = in.readLong();
        m_index = in.readInt();
        m_bUploadContentDuringOverwrite = in.readBoolean();
        m_shared = in.readBoolean();
        m_key = (FileCipherKey)in.readObject();
        m_localFile = (String)in.readObject();
        m_localFileToDelete = (String)in.readObject();
    }

    /**
     * Replaces the key and reports it to the container; a null key marks the file unencrypted. The
     * info object is not notified.
     */
    @Override
    public void setKey(String key)
        throws SDKException
    {
        m_key = key == null ? null : new FileCipherKey(key);
        updateCipherKey();
    }

    /**
     * Stores the fallback flag; it reaches the file object on the next getFileObject call.
     */
    @Override
    public void setFallback(boolean fallback)
    {
        if(!LoggingContextAspect.ajc$cflowCounter$0.isValid())
        {
            setFallback_aroundBody43$advice(this, fallback, LoggingContextAspect.aspectOf(), null, ajc$tjp_21);
            return;
        }
        setFallback_aroundBody42(this, fallback);
    }

    /**
     * Body of download(String). The counter increment marks an SDK call in progress so nested
     * public calls skip tracing, and the finally block always undoes it.
     */
    private static final boolean download_aroundBody0(RemoteFile ajc$this, String localFile)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Runs before the pending check, so a caller without the download right gets the
            // check's outcome even when a transaction is pending.
            ajc$this.m_securityFiles.checkDownloadRight();
            if(ajc$this.m_fileTx == null)
            {
                // A read-only handle is enough for downloading.
                ajc$this.getFileObject(false);
                ajc$this.m_fileTx = ajc$this.m_fileObject.download(localFile, ajc$this.m_key);
                return true;
            } else
            {
                return false;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for download(String). The scope is named by the simple class name, e.g.
     * "com.x.RemoteFile" becomes "RemoteFile", and by the method name; the holder links push and
     * pop.
     */
    private static final Object download_aroundBody1$advice(RemoteFile ajc$this, String localFile, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(download_aroundBody0(ajc$this, localFile));
        }
        finally
        {
            // Pops the scope even when the body throws.
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of download(byte[]); same flow as the file variant.
     */
    private static final boolean download_aroundBody2(RemoteFile ajc$this, byte[] stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_securityFiles.checkDownloadRight();
            if(ajc$this.m_fileTx == null)
            {
                ajc$this.getFileObject(false);
                ajc$this.m_fileTx = ajc$this.m_fileObject.download(stream, ajc$this.m_key);
                return true;
            } else
            {
                return false;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for download(byte[]); boxes the boolean result for the wrapper's Object return.
     */
    private static final Object download_aroundBody3$advice(RemoteFile ajc$this, byte[] stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(download_aroundBody2(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of download(OutputStream); same flow as the file variant.
     */
    private static final boolean download_aroundBody4(RemoteFile ajc$this, OutputStream stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_securityFiles.checkDownloadRight();
            if(ajc$this.m_fileTx == null)
            {
                ajc$this.getFileObject(false);
                ajc$this.m_fileTx = ajc$this.m_fileObject.download(stream, ajc$this.m_key);
                return true;
            } else
            {
                return false;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for download(OutputStream).
     */
    private static final Object download_aroundBody5$advice(RemoteFile ajc$this, OutputStream stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(download_aroundBody4(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of overwrite(String): no encryption and no deletion of the local file.
     */
    private static final boolean overwrite_aroundBody6(RemoteFile ajc$this, String localFile)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.overwrite(localFile, false, false);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for overwrite(String).
     */
    private static final Object overwrite_aroundBody7$advice(RemoteFile ajc$this, String localFile, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(overwrite_aroundBody6(ajc$this, localFile));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of overwrite(String, boolean): no encryption; deletion as requested.
     */
    private static final boolean overwrite_aroundBody8(RemoteFile ajc$this, String localFile, boolean deleteLocalFile)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.overwrite(localFile, false, deleteLocalFile);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for overwrite(String, boolean).
     */
    private static final Object overwrite_aroundBody9$advice(RemoteFile ajc$this, String localFile, boolean deleteLocalFile, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(overwrite_aroundBody8(ajc$this, localFile, deleteLocalFile));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of overwrite(byte[]).
     */
    private static final boolean overwrite_aroundBody10(RemoteFile ajc$this, byte[] stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            if(ajc$this.m_shared)
            {
                // A shared file is replaced through the container with the bytes and this file's
                // name; the other arguments are passed as null.
                ajc$this.m_container.replace(ajc$this.m_index, stream, null, null, ajc$this.getName(), null);
                ajc$this.m_shared = false;
                return true;
            } else
            {
                return ajc$this.overwriteHelper(stream);
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for overwrite(byte[]).
     */
    private static final Object overwrite_aroundBody11$advice(RemoteFile ajc$this, byte[] stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(overwrite_aroundBody10(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of append(String). Order: encryption guard, permission check, pending check, then
     * either container append or repository append.
     */
    private static final boolean append_aroundBody12(RemoteFile ajc$this, String localFile)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Runs first, so an encrypted file throws InvalidOperationOnEncryptedFile before any
            // permission check.
            ajc$this.abortIfEncryptionOn();

            ajc$this.m_securityFiles.checkRight(6);
            if(ajc$this.m_fileTx != null)
                return false;
            if(ajc$this.m_shared)
            {
                // A shared file appends through the container, which is told not to delete the
                // local file; no size or listener update happens here.
                ajc$this.m_container.append(ajc$this.m_index, localFile, false);
                ajc$this.m_shared = false;
            } else
            {
                // Checked out before any rename, so the handle refers to the current location.
                ajc$this.getFileObject(true);
                // When the repository moves appended files, the hot-backup case gets a new name,
                // so getURL below gives the new destination.
                if(ajc$this.m_fileRepository.isAppendedFileMoved())
                    if(ajc$this.m_fileRepository.isHotBackupFRSSupported())
                        ajc$this.setActualName(FilenameGUIDHelper.updateDestFileWithNewGUID(ajc$this.getActualName()));
                    else
                        ajc$this.setActualName(ajc$this.getActualName());
                // The destination URL is read after the possible rename.
                ajc$this.m_fileTx = ajc$this.m_fileObject.append(localFile, ajc$this.getURL());
                if(ajc$this.m_bUploadContentDuringOverwrite && (ajc$this.m_fileTx instanceof IPutFileTx))
                    ((IPutFileTx)ajc$this.m_fileTx).uploadContent();
                File file = new File(localFile);
                // Adds the local file's length, e.g. a cached 1000 bytes plus a 250-byte file
                // gives 1250.
                ajc$this.m_fileSize += file.length();
                ajc$this.doFileContainerUpdates();
                if(ajc$this.m_obj != null)
                    ajc$this.m_obj.afterFileUpdate(ajc$this.m_index);
            }
            return true;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for append(String).
     */
    private static final Object append_aroundBody13$advice(RemoteFile ajc$this, String localFile, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(append_aroundBody12(ajc$this, localFile));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of append(byte[]); same flow as the file variant.
     */
    private static final boolean append_aroundBody14(RemoteFile ajc$this, byte[] stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.abortIfEncryptionOn();

            ajc$this.m_securityFiles.checkRight(6);
            if(ajc$this.m_fileTx != null)
                return false;
            if(ajc$this.m_shared)
            {
                ajc$this.m_container.append(ajc$this.m_index, stream);
                ajc$this.m_shared = false;
            } else
            {
                ajc$this.getFileObject(true);
                if(ajc$this.m_fileRepository.isAppendedFileMoved())
                    if(ajc$this.m_fileRepository.isHotBackupFRSSupported())
                        ajc$this.setActualName(FilenameGUIDHelper.updateDestFileWithNewGUID(ajc$this.getActualName()));
                    else
                        ajc$this.setActualName(ajc$this.getActualName());
                ajc$this.m_fileTx = ajc$this.m_fileObject.append(stream, ajc$this.getURL());
                if(ajc$this.m_bUploadContentDuringOverwrite && (ajc$this.m_fileTx instanceof IPutFileTx))
                    ((IPutFileTx)ajc$this.m_fileTx).uploadContent();
                // Adds the array length to the cached size.
                ajc$this.m_fileSize += stream.length;
                ajc$this.doFileContainerUpdates();
                if(ajc$this.m_obj != null)
                    ajc$this.m_obj.afterFileUpdate(ajc$this.m_index);
            }
            return true;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for append(byte[]).
     */
    private static final Object append_aroundBody15$advice(RemoteFile ajc$this, byte[] stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(append_aroundBody14(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getFilePath.
     */
    private static final String getFilePath_aroundBody16(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.getFileObject(false);
            return ajc$this.m_fileObject.getRemoteFilePath();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getFilePath; returns the string unboxed by the caller's cast.
     */
    private static final Object getFilePath_aroundBody17$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getFilePath_aroundBody16(ajc$this);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getSize. A file that really is empty records 0, so every call for it queries the
     * repository again.
     */
    private static final long getSize_aroundBody18(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            if(ajc$this.m_fileSize == 0L)
            {
                ajc$this.getFileObject(false);
                ajc$this.m_fileSize = ajc$this.m_fileObject.getSize();
            }
            return ajc$this.m_fileSize;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getSize; boxes the long.
     */
    private static final Object getSize_aroundBody19$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.longObject(getSize_aroundBody18(ajc$this));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getRootPath.
     */
    private static final String getRootPath_aroundBody20(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.getFileObject(false);
            return ajc$this.m_fileObject.getRootPath();
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getRootPath.
     */
    private static final Object getRootPath_aroundBody21$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getRootPath_aroundBody20(ajc$this);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of commit. Builds a deferred hot-backup put if needed, commits, deletes the requested
     * local file, clears state, then removes replaced content.
     */
    private static final void commit_aroundBody22(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Hot-backup overwrite without eager upload left no transaction, so the put is created
            // now from the recorded local file and current key.
            if(ajc$this.m_fileTx == null && ajc$this.m_localFile != null)
            {
                String destFolder = ((IInternalFiles)ajc$this.m_container).getDestFolder();
                ajc$this.m_fileTx = ajc$this.m_fileRepository.put(ajc$this.m_localFile, destFolder + ajc$this.getActualName(), ajc$this.m_key);
            }
            if(ajc$this.m_fileTx != null)
            {
                // If this throws, the state below stays as it was, so the transaction can still be
                // aborted.
                ajc$this.m_fileTx.commit();
                if(ajc$this.m_localFileToDelete != null)
                {
                    File localFile = new File(ajc$this.m_localFileToDelete);
                    // The cleaner registration is dropped only when deletion succeeded; a failed
                    // delete leaves it registered.
                    if(localFile.delete())
                        FileCleaner.unregisterCleanupTarget(localFile.getAbsolutePath());
                }
                ajc$this.m_fileTx = null;
                ajc$this.m_localFile = null;
                // Old content is removed only after the new content is committed, only for a
                // non-empty URL, and not when the repository reports that removal is handled
                // elsewhere.
                if(ajc$this.m_urlToRemove != null && ajc$this.m_urlToRemove.length() > 0 && !ajc$this.m_fileRepository.isRemoveHandledByCMS())
                    ajc$this.m_fileRepository.remove(ajc$this.m_urlToRemove).commit();
                ajc$this.m_urlToRemove = null;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for commit; returns null for the void method.
     */
    private static final Object commit_aroundBody23$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            commit_aroundBody22(ajc$this);
            return null;
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of abort. Destroys the pending transaction, ignoring its errors, and cancels the
     * local-file deletion.
     */
    private static final void abort_aroundBody24(RemoteFile ajc$this)
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            if(ajc$this.m_fileTx != null)
                try
                {
                    // Any SDKException from destroy is swallowed, and the finally block clears the
                    // transaction either way, so abort always leaves the object idle.
                    ajc$this.m_fileTx.destroy();
                }
                catch(SDKException e) { }
                finally
                {
                    ajc$this.m_fileTx = null;
                }
            // The local file is kept after an abort.
            ajc$this.m_localFileToDelete = null;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for abort.
     */
    private static final Object abort_aroundBody25$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            abort_aroundBody24(ajc$this);
            return null;
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getStreamingFile; does not touch m_fileTx, so it works while a transaction is
     * pending.
     */
    private static final IStreamingFile getStreamingFile_aroundBody26(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_securityFiles.checkDownloadRight();
            ajc$this.getFileObject(false);
            return new StreamingFile(ajc$this.m_fileObject);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getStreamingFile.
     */
    private static final Object getStreamingFile_aroundBody27$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getStreamingFile_aroundBody26(ajc$this);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getStreamingDownloadFile.
     */
    private static final IStreamingDownloadFile getStreamingDownloadFile_aroundBody28(RemoteFile ajc$this, int chunkSize)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_securityFiles.checkDownloadRight();
            // A negative size throws OutOfRange with the allowed range 0 to MAXIMUM_CHUNK_SIZE.
            if(chunkSize < 0)
                throw new SDKException.OutOfRange(chunkSize, 0, MAXIMUM_CHUNK_SIZE);
            // Clamps, e.g. 100000 becomes 65535 and 4096 stays 4096; 0 passes through unchanged.
            int _chunkSize = chunkSize <= MAXIMUM_CHUNK_SIZE ? chunkSize : MAXIMUM_CHUNK_SIZE;
            ajc$this.getFileObject(false);
            // The current key goes with the stream so encrypted content can be read.
            return new StreamingDownloadFile(ajc$this.m_fileObject, _chunkSize, ajc$this.m_key);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getStreamingDownloadFile.
     */
    private static final Object getStreamingDownloadFile_aroundBody29$advice(RemoteFile ajc$this, int chunkSize, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getStreamingDownloadFile_aroundBody28(ajc$this, chunkSize);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getStreamingUploadFile(); a size of 0 is passed on.
     */
    private static final IStreamingUploadFile getStreamingUploadFile_aroundBody30(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getStreamingUploadFile(0L);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getStreamingUploadFile().
     */
    private static final Object getStreamingUploadFile_aroundBody31$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getStreamingUploadFile_aroundBody30(ajc$this);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getStreamingUploadFile(long). The first call opens a stream transaction; later calls
     * return the same object while that stream is pending.
     */
    private static final IStreamingUploadFile getStreamingUploadFile_aroundBody32(RemoteFile ajc$this, long size)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A negative size throws InvalidArg before any other check.
            if(size < 0L)
                throw new SDKException.InvalidArg();
            ajc$this.abortIfEncryptionOn();

            ajc$this.m_securityFiles.checkRight(6);
            // No pending transaction: open a new stream upload sized by the caller.
            if(ajc$this.m_fileTx == null)
            {
                if(ajc$this.m_fileRepository.isHotBackupFRSSupported())
                {
                    String destFolder = ((IInternalFiles)ajc$this.m_container).getDestFolder();
                    ajc$this.setActualName(FilenameGUIDHelper.updateDestFileWithNewGUID(ajc$this.getActualName()));
                    // Hot-backup mode streams to a renamed destination; unlike overwriteHelper, no
                    // old URL is recorded for removal.
                    ajc$this.m_fileTx = ajc$this.m_fileRepository.put(size, destFolder + ajc$this.getActualName());
                } else
                {
                    ajc$this.setActualName(ajc$this.getActualName());
                    ajc$this.getFileObject(true);
                    // In-place mode checks out the file and overwrites it from the stream.
                    ajc$this.m_fileTx = ajc$this.m_fileObject.overwrite(size);
                }
                // The size restarts at 0 and grows with each putContent call.
                ajc$this.m_fileSize = 0L;
            } else
                if(!(ajc$this.m_fileTx instanceof IPutStreamTx))
                    throw new SDKException.InvalidOperation();
            // Returns this object, so the caller uses putContent here and then commit() or
            // abort().
            return ajc$this;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getStreamingUploadFile(long).
     */
    private static final Object getStreamingUploadFile_aroundBody33$advice(RemoteFile ajc$this, long size, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getStreamingUploadFile_aroundBody32(ajc$this, size);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of getInputStream. Chunk size 0 is passed through, and the file is opened before it is
     * wrapped.
     */
    private static final InputStream getInputStream_aroundBody34(RemoteFile ajc$this)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            IStreamingDownloadFile downloadFile = ajc$this.getStreamingDownloadFile(0);
            downloadFile.openFile();
            return new FRSInputStream(downloadFile);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for getInputStream.
     */
    private static final Object getInputStream_aroundBody35$advice(RemoteFile ajc$this, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return getInputStream_aroundBody34(ajc$this);
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of putContent(byte[]): sends the whole array from offset 0.
     */
    private static final boolean putContent_aroundBody36(RemoteFile ajc$this, byte[] stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.putContent(stream, 0, stream.length);
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for putContent(byte[]).
     */
    private static final Object putContent_aroundBody37$advice(RemoteFile ajc$this, byte[] stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(putContent_aroundBody36(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of putContent(byte[], int, int).
     */
    private static final boolean putContent_aroundBody38(RemoteFile ajc$this, byte[] stream, int offset, int length)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A null array is a no-op that reports success.
            if(stream == null)
                return true;
            // Without a pending stream upload nothing is sent and false is returned.
            if(!(ajc$this.m_fileTx instanceof IPutStreamTx))
            {
                return false;
            } else
            {
                ajc$this.abortIfEncryptionOn();

                ((IPutStreamTx)ajc$this.m_fileTx).putContent(stream, offset, length);
                // Adds the requested length, e.g. two calls of 400 bytes after
                // getStreamingUploadFile give 800; the listener and info object hear of each
                // chunk.
                ajc$this.m_fileSize += length;
                ajc$this.doFileContainerUpdates();
                if(ajc$this.m_obj != null)
                    ajc$this.m_obj.afterFileUpdate(ajc$this.m_index);
                return true;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for putContent(byte[], int, int).
     */
    private static final Object putContent_aroundBody39$advice(RemoteFile ajc$this, byte[] stream, int offset, int length, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.booleanObject(putContent_aroundBody38(ajc$this, stream, offset, length));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of putContent(InputStream). A null stream returns 0; a missing stream upload throws
     * InvalidOperation instead of returning false.
     */
    private static final long putContent_aroundBody40(RemoteFile ajc$this, InputStream stream)
        throws SDKException
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            if(stream == null)
                return 0L;
            if(!(ajc$this.m_fileTx instanceof IPutStreamTx))
            {
                throw new SDKException.InvalidOperation();
            } else
            {
                ajc$this.abortIfEncryptionOn();

                // The transaction reports how many bytes it copied; that count is added to the
                // size and returned.
                long size = ((IPutStreamTx)ajc$this.m_fileTx).putContent(stream);
                ajc$this.m_fileSize += size;
                ajc$this.doFileContainerUpdates();
                if(ajc$this.m_obj != null)
                    ajc$this.m_obj.afterFileUpdate(ajc$this.m_index);
                return size;
            }
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for putContent(InputStream); boxes the long count.
     */
    private static final Object putContent_aroundBody41$advice(RemoteFile ajc$this, InputStream stream, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
        throws SDKException
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            return Conversions.longObject(putContent_aroundBody40(ajc$this, stream));
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

    /**
     * Body of setFallback.
     */
    private static final void setFallback_aroundBody42(RemoteFile ajc$this, boolean fallback)
    {
        LoggingContextAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.m_fallback = fallback;
        }
        finally
        {
            LoggingContextAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Traced entry for setFallback.
     */
    private static final Object setFallback_aroundBody43$advice(RemoteFile ajc$this, boolean fallback, LoggingContextAspect ajc$aspectInstance, AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart)
    {
        String className = thisJoinPointStaticPart.getSignature().getDeclaringTypeName();
        int lastIndex = className.lastIndexOf('.');
        if(lastIndex != -1)
            className = className.substring(lastIndex + 1);
        String methodName = thisJoinPointStaticPart.getSignature().getName();
        BooleanHolder setBySDK = new BooleanHolder();
        Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
        try
        {
            setFallback_aroundBody42(ajc$this, fallback);
            return null;
        }
        finally
        {
            TraceHelper.pop(scoper, setBySDK);
        }
    }

	/**
	 * Defers an in-place overwrite until commit or destroy. As an inner class it uses the
	 * enclosing file's getFileObject and m_fileObject; it keeps the destination URL, bound local
	 * file and key, and creates the real overwrite transaction only when first needed. destroy
	 * marks it done, after which commit does nothing but return the destination.
	 */
	private class OverwriteProxyTx
		implements IFileTx, Serializable
	{

		private static final long serialVersionUID = 0L;
		private final String m_destPath;
		private final BoundFile m_localFile;
		private final FileCipherKey m_key;
		private transient IFileTx m_target;
		private boolean m_done;

		@Override
		public Object commit()
			throws SDKException
		{
			if(!m_done)
				getTarget().commit();
			return m_destPath;
		}

		@Override
		public void destroy()
			throws SDKException
		{
			if(!m_done)
			{
				getTarget().destroy();
				m_done = true;
			}
		}

		@Override
		public Object getDestination()
		{
			return m_destPath;
		}

		@Override
		public Object getSource()
		{
			return m_localFile;
		}

		private IFileTx getTarget()
			throws SDKException
		{
			if(m_target == null)
			{
				getFileObject(true);
				m_target = m_fileObject.overwrite(m_localFile.getFile().getPath(), m_key);
			}
			return m_target;
		}

        public OverwriteProxyTx(String localFile, FileCipherKey key)
			throws SDKException
        {
            m_localFile = new BoundFile(localFile);
            m_key = key;
            getFileObject(true);
            m_destPath = m_fileObject.getURL();
        }
	}


	/**
	 * Join points are built before the logger; every traced wrapper reads the join point fields,
	 * so they must be set before any public call.
	 */
	static 
	{
		initJoinPoints();
		LOG = LoggerManager.getLogger("com.dranetor.sdk.occa.infostore.internal.RemoteFile");
	}

	/**
	 * Static parts describing each traced public method, assigned once by initJoinPoints and
	 * passed to the matching wrapper.
	 */
	private static  JoinPoint.StaticPart ajc$tjp_0;
	private static  JoinPoint.StaticPart ajc$tjp_1;
	private static  JoinPoint.StaticPart ajc$tjp_10;
	private static  JoinPoint.StaticPart ajc$tjp_11;
	private static  JoinPoint.StaticPart ajc$tjp_12;
	private static  JoinPoint.StaticPart ajc$tjp_13;
	private static  JoinPoint.StaticPart ajc$tjp_14;
	private static  JoinPoint.StaticPart ajc$tjp_15;
	private static  JoinPoint.StaticPart ajc$tjp_16;
	private static  JoinPoint.StaticPart ajc$tjp_17;
	private static  JoinPoint.StaticPart ajc$tjp_18;
	private static  JoinPoint.StaticPart ajc$tjp_19;
	private static  JoinPoint.StaticPart ajc$tjp_2;
	private static  JoinPoint.StaticPart ajc$tjp_20;
	private static  JoinPoint.StaticPart ajc$tjp_21;
	private static  JoinPoint.StaticPart ajc$tjp_3;
	private static  JoinPoint.StaticPart ajc$tjp_4;
	private static  JoinPoint.StaticPart ajc$tjp_5;
	private static  JoinPoint.StaticPart ajc$tjp_6;
	private static  JoinPoint.StaticPart ajc$tjp_7;
	private static  JoinPoint.StaticPart ajc$tjp_8;
	private static  JoinPoint.StaticPart ajc$tjp_9;

    /**
     * Builds one static part per traced method. Signatures use modifier "1" (public in
     * java.lang.reflect.Modifier), JVM type names such as "[B" for byte[], colon-separated
     * parameter types and names, and empty strings where there are no parameters or exceptions.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("RemoteFile.java", RemoteFile.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 118);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 129);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRootPath", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String"), 350);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "commit", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "void"), 376);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "abort", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "", "void"), 398);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingFile", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingFile"), 411);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingDownloadFile", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "int", "chunkSize", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingDownloadFile"), 417);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingUploadFile", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingUploadFile"), 428);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamingUploadFile", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "long", "size", "com.dranetor.sdk.exception.SDKException", "com.dranetor.sdk.occa.infostore.IStreamingUploadFile"), 432);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInputStream", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.io.InputStream"), 456);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "putContent", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 494);
        // Three parameters, so both the type list and the name list hold three colon-separated
        // entries.
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "putContent", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "[B:int:int", "stream:offset:length", "com.dranetor.sdk.exception.SDKException", "boolean"), 498);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "download", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.io.OutputStream", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 140);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "putContent", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.io.InputStream", "stream", "com.dranetor.sdk.exception.SDKException", "long"), 512);
        // setFallback declares no exception, hence the empty exception string.
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFallback", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "boolean", "fallback", "", "void"), 574);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 151);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.lang.String:boolean", "localFile:deleteLocalFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 155);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "overwrite", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 216);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "append", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "java.lang.String", "localFile", "com.dranetor.sdk.exception.SDKException", "boolean"), 257);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "append", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "[B", "stream", "com.dranetor.sdk.exception.SDKException", "boolean"), 292);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFilePath", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "java.lang.String"), 335);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSize", "com.dranetor.sdk.occa.infostore.internal.RemoteFile", "", "", "com.dranetor.sdk.exception.SDKException", "long"), 340);
    }

}
