package com.talvaria.mes.shared.basicuploadfile;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Calendar;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * contains data of a file (perhaps a large file)<br>
 * the data contains binary data as byte array and timestamp of file system<br>
 * since the binary data may contain large data it is very important to control memory dependencies <br>
 * therefor the data per file will be loaded only once! and immutable access will be guaranteed
 */
public class FileLoader0100 implements IDestructible {

    private static final Log LOGGER = LogFactory.getLog(FileLoader0100.class);

    private final String absolutePath;
    private byte[] asBinary;
    private final Time timestamp;

    /**
     * contains data of file
     * 
     * @param file
     *            to be wrapped
     */
    public FileLoader0100(File file) {
        // readFile never throws. A file that cannot be read gives empty data, while the path and
        // timestamp are still set.
        this(file.getAbsolutePath(), readFile(file), getFileTimestamp(file));
    }

    /**
     * this is a constructor for an immutable object <br>
     * the given byte array is stored without copying <br>
     * problems occur if this data is very large <br>
     * 
     * @param absolutePath
     *            to be stored
     * @param binaryData
     *            (no copy)
     * @param timestamp
     *            of file
     */
    @SuppressFBWarnings(value = "EI_EXPOSE_REP2", 
            justification = "avoid cloning large binary data, avoid OOM exception")
    public FileLoader0100(String absolutePath, byte[] binaryData, Time timestamp) {
        this.absolutePath = absolutePath;
        this.asBinary = binaryData;
        this.timestamp = timestamp;
    }

    private static byte[] readFile(File file) {
        // Mode "rw" is needed because an exclusive FileChannel lock requires a writable channel.
        try (RandomAccessFile raFile = new RandomAccessFile(file, "rw"); FileChannel channel = raFile.getChannel(); 
                FileLock lock = channel.lock()) {
            return readRandomAccessFile(raFile);
        } catch (Exception e) {
            // Any failure of the locked read falls back to a plain read-only open without a lock.
            LOGGER.debug("Unexpected error when reading file with lock", e);
            // try open without lock, for workaround
            try (RandomAccessFile raFile = new RandomAccessFile(file, "r")) {
                return readRandomAccessFile(raFile);
            } catch (Exception e1) {
                LOGGER.debug("Unexpected error when reading file without lock", e1);
                // If both attempts fail, the loader holds an empty array rather than null, so
                // wasDestructed stays false.
                return ArrayUtils.EMPTY_BYTE_ARRAY;
            }
        }
    }

    private static byte[] readRandomAccessFile(RandomAccessFile raFile) throws IOException {
        if (raFile == null) {
            return ArrayUtils.EMPTY_BYTE_ARRAY;
        }

        // The buffer is sized to the whole file in one allocation. A read returning fewer bytes is
        // only logged, and the unread tail stays zero.
        byte[] data = new byte[(int) raFile.length()];
        int noRead = raFile.read(data);
        if (noRead != raFile.length()) {
            LOGGER.info("Read " + noRead + " but " + raFile.length() + " expected to be read.");
        }

        return data;
    }

    private static Time getFileTimestamp(File file) {
        Calendar calendar = Calendar.getInstance();
        // lastModified is 0 for a file that cannot be queried, which gives a timestamp at the
        // epoch.
        calendar.setTimeInMillis(file.lastModified());
        return new Time(calendar);
    }

    /** @return file original file path */
    public String getAbsolutePath() {
        return this.absolutePath;
    }

    /** @return binary data (no copy) */
    @SuppressFBWarnings(value = "EI_EXPOSE_REP", 
            justification = "avoid cloning large binary data, avoid OOM exception")
    public byte[] getAsBinary() {
        // After destruct, callers get an empty array instead of null.
        if (wasDestructed()) {
            return ArrayUtils.EMPTY_BYTE_ARRAY;
        }

        return this.asBinary;
    }

    /** @return timestamp of file system */
    public Time getTimestamp() {
        return this.timestamp;
    }

    @Override
    public void destruct() {
        if (!wasDestructed()) {
            LOGGER.debug("Releasing file loader:" + getAbsolutePath());
            // Dropping the reference lets the possibly large array be collected. The null also
            // serves as the destructed marker.
            asBinary = null;
        }
    }

    @Override
    public boolean wasDestructed() {
        return asBinary == null;
    }
}
