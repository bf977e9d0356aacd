package com.dranetor.sdk.occa.filerepository.internal;

import com.dranetor.sdk.exception.SDKException;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Defines a File that is either local or remote to it's client. The File
 * object itself is never serialized; after deserialization it is only
 * restored when the BoundFile is read back on the machine that created it.
 * In either case, getPath() will return the path from which the file may be
 * retrieved. If local, the File can be obtained with a call to getFile().
 */
public class BoundFile implements Serializable
{
    /**
     * Changing this value makes streams written with the old value unreadable.
     */
    private static final long serialVersionUID = 0;
    /**
     * The path of the file.
     */
    private final String m_path;
    /**
     * The File. It is null after deserialization on a machine other than the
     * one that created this BoundFile.
     */
    private transient File m_file;
    /**
     * The size (in bytes) of the file.
     */
    private long m_size;
    /**
     * The Machine ID that generated this BoundFile.
     */
    private Object m_machineID = s_machineID;
    /**
     * The Machine ID for this context. That is, if you are instantiating a
     * BoundFile locally, you will get an ID that is found on that machine only.
     */
    private static final Object s_machineID;
    static
    {
        // Get the local machine's inet address. If that fails, get "localhost"
        Object machineID = null;
        try
        {
            InetAddress address = InetAddress.getLocalHost();
            // A wildcard address identifies no particular machine, so it is rejected and the
            // "localhost" fallback is used instead.
            if (!address.isAnyLocalAddress())
            {
                machineID = address;
            }
        }
        catch (UnknownHostException e)
        {
            // fall back to "localhost" below
        }
        if (machineID == null)
        {
            machineID = "localhost";
        }
        s_machineID = machineID;
    }

    /**
     * Constructs a BoundFile object based on provided local path. If this
     * BoundFile is to be persisted (serialized), you should not maintain
     * reference to this File instance after construction as the File is
     * transient.
     * 
     * @param root this file's root location. This should directly point to the
     *            actual file, not the located parent.
     */
    public BoundFile(String root)
    {
        m_path = root;
        // m_size stays 0 until writeObject runs; getSize reads the file directly while m_file is
        // set.
        m_file = new File(root);
    }

    /**
     * Return the local path to the this BoundFile, The path will represent the
     * correct path whether this BoundFile is remote or local.
     * 
     * @return local path to remote or local file.
     */
    public String getPath()
    {
        return m_path;
    }

    /**
     * Get the size, in bytes, of this File. The size is stored here to avoid
     * multiple network calls.
     * 
     * @return if File is remote, this will return the file size at the time
     *         of serialization, otherwise it returns the size based on a IO to
     *         disk at the time of the method call.
     */
    public long getSize()
    {
        // m_file is null only after deserialization on another machine, where the size captured at
        // serialization time is all there is.
        return (m_file == null) ? m_size : m_file.length();
    }

    /**
     * Gets the File associated with this BoundFile.
     * 
     * @throws SDKException.FileNotFound thrown if no File is available, i.e.
     *             this BoundFile is remote.
     */
    public File getFile() throws SDKException
    {
        if (m_file == null)
        {
            throw new SDKException.FileNotFound(m_path);
        }
        return m_file;
    }

    /**
     * Return whether or not this BoundFile was created on the same machine
     * as the caller.
     * 
     * @return whether or not this is local to client
     */
    public boolean isLocal()
    {
        // This compares references, not equals(). It holds only for BoundFiles built in this JVM,
        // or read back here, because readObject swaps in s_machineID.
        return m_machineID == s_machineID;
    }

    /**
     * Save the state of this BoundFile to a serialized stream. The File object
     * is not persisted, however the size of the file is (updated if it has
     * changed).
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // refresh file size
        if (m_file != null)
        {
            // The size is captured now so a reader on another machine, who has no File, still gets
            // it.
            m_size = m_file.length();
        }
        out.defaultWriteObject();
    }

    /**
     * Read the state of the BoundFile from a serialized stream. If this file is
     * local (read on the same machine that created it), then we will construct
     * a local File object that matches the returned path, otherwise the File
     * remains null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Two machines that both fell back to "localhost" compare equal here.
        if (s_machineID.equals(m_machineID))
        {
            m_file = new File(m_path);
            // Replacing the deserialized equal copy with the static instance lets the == test in
            // isLocal succeed.
            m_machineID = s_machineID;
        }
    }
}
