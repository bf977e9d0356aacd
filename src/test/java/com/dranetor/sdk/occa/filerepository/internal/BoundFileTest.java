/*
 * Checks a BoundFile that names a file by its path. On the machine where it was made, it gives the
 * path, the size and the File itself, also after Java serialisation. A serialised copy whose
 * machine ID differs keeps its size but can no longer give a File.
 */
package com.dranetor.sdk.occa.filerepository.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BoundFileTest
{
    @Test
    void localFileGivesPathSizeAndFile(@TempDir Path dir) throws Exception
    {
        // 1234 zero bytes give a known length to check getSize against.
        Path path = Files.write(dir.resolve("report.rpt"), new byte[1234]);
        BoundFile bound = new BoundFile(path.toString());
        assertEquals(path.toString(), bound.getPath());
        assertEquals(1234, bound.getSize());
        assertTrue(bound.isLocal());
        assertEquals(path.toFile(), bound.getFile());

        BoundFile back = roundTrip(bound);
        assertTrue(back.isLocal());
        assertEquals(path.toFile(), back.getFile());
    }

    @Test
    void fileFromAnotherMachineKeepsItsSizeButHasNoFile(@TempDir Path dir) throws Exception
    {
        Path path = Files.write(dir.resolve("remote.rpt"), new byte[77]);
        BoundFile bound = new BoundFile(path.toString());
        // m_machineID is set by reflection to another value, so that after a round trip the bound
        // file no longer counts as local.
        Field machine = BoundFile.class.getDeclaredField("m_machineID");
        machine.setAccessible(true);
        machine.set(bound, "other-machine");

        BoundFile remote = roundTrip(bound);
        assertFalse(remote.isLocal());
        assertEquals(77, remote.getSize());
        // The path still exists on this machine, yet a file that is not local refuses getFile with
        // FileNotFound.
        assertThrows(SDKException.FileNotFound.class, remote::getFile);
    }

    /**
     * Writes the object with ObjectOutputStream and reads it back, so only its serialised state
     * survives.
     */
    private static BoundFile roundTrip(BoundFile bound) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(bound);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            return (BoundFile)in.readObject();
        }
    }
}
