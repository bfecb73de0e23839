package com.talvaria.mes.commons.base.ifc.serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Header that is written into {@link ObjectOutputStream} before {@link Serializable} objects are written. The header
 * consists of 12 bytes in total:
 * <ul>
 * <li>4 byte identifier: "FTPS"</li>
 * <li>4 byte version id (a positive int value)</li>
 * <li>4 reserved bytes that are currently unused</li>
 * </ul>
 */
public class SerializationHeader
{
    private static final Log LOGGER = LogFactory.getLog(SerializationHeader.class);

    /**
     * The four identifier bytes that readFromStream compares against to decide whether a header is
     * present.
     */
    private static final byte[] ID = new byte[] {'F', 'T', 'P', 'S'};

    private static final int RESERVED_INT = 0;

    private final int version;

    /**
     * Constructor of {@link SerializationHeader}. The version number must be set by the implementer (not automatically)
     * but it is strongly advised to use a suitable serial version id for object model classes like in the FactoryTalk
     * MES Object Model for example.
     * 
     * @param theVersion version - must be a positive value
     */
    public SerializationHeader(int theVersion)
    {
        // Zero is rejected too. A header read from a stream with a version of zero or less makes
        // readFromStream throw here.
        if (theVersion <= 0)
        {
            throw new IllegalArgumentException("theVersion must be positive");
        }

        this.version = theVersion;
    }

    /**
     * Returns the version id.
     * <p>
     * This method is suitable to allow transformation of old structures in case of changes of data structure.
     * 
     * @return version id
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * Writes the header into the specified stream
     * 
     * @param stream required
     * @throws IOException In case of IO errors
     */
    public void write(OutputStream stream) throws IOException
    {
        writeToStream(stream, this);
    }

    /**
     * Method used for writing in the client context
     * 
     * @param stream stream
     * @param serializationHeader header
     *
     * @throws IOException exception
     */
    public static void writeToStream(OutputStream stream, SerializationHeader serializationHeader) throws IOException
    {
        // Produces the 12 bytes that readFromStream expects: the 4 identifier bytes, the version
        // as a big-endian int, then the reserved 0.
        DataOutputStream dos = new DataOutputStream(stream);
        dos.write(ID);
        dos.writeInt(serializationHeader.getVersion());
        dos.writeInt(RESERVED_INT);
    }

    /**
     * Reads a {@link SerializationHeader}. If the stream contains a {@link SerializationHeader} than a
     * {@link SerializationHeader} instance with the version id from the header will be created. If the stream does not
     * contain a {@link SerializationHeader}, <tt>null</tt> is returned.
     * <p>
     * In case of trouble while reading from stream, it is recommended to close stream to avoid side effect.
     * </p>
     * 
     * @param stream stream
     * @return SerializationHeader instance if succeeded, otherwise <tt>null</tt>
     *
     * @throws IOException exception
     */
    public static SerializationHeader readFromStream(InputStream stream) throws IOException
    {
        DataInputStream dis = new DataInputStream(stream);
        if (dis.markSupported())
        {
            // The mark lets a stream without a header be rewound to its first byte. The limit
            // covers the 4 identifier bytes read before the reset.
            dis.mark(ID.length + 1);
        }

        byte[] id = new byte[ID.length];
        // A short read counts as no header, the same as a mismatching identifier.
        if (dis.read(id) == id.length && Arrays.equals(id, ID))
        {
            int version = dis.readInt();

            int reserved = dis.readInt();
            // A non-zero reserved value is only logged. The header is still accepted.
            if (reserved != RESERVED_INT)
            {
                LOGGER.warn("unexpected reserved value " + reserved);
            }

            return new SerializationHeader(version);
        }
        else
        {
            // Rewinds to the mark, where supported, so the caller can read the stream from its start.
            if (dis.markSupported())
            {
                dis.reset();
            }
            LOGGER.warn("no serialization header found");
            return null;
        }
    }

}
