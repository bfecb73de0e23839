package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATRow;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

/**
 * Wrapper for {@link ATRow} to make it serializable. Once the serializable is set the {@link ATRow} is not allowed to
 * change anymore.
 * 
 * @see ATRowSerializationProxy
 */
public class SerializableATRowWrapper implements Serializable
{
    private static final long serialVersionUID = -2343195446487260024L;

    private transient ATRow atRow;

    /**
     * Transient and never restored, so this is null after deserialization. It is only read while
     * writing.
     */
    private final transient Collection<String> columnsToIgnore;

    /**
     * Writes all columns of the given {@link ATRow} as serializable.
     * 
     * @param theATRow the ATRow to write serializable, not <code>null</code>
     */
    public SerializableATRowWrapper(ATRow theATRow)
    {
        this(theATRow, null);
    }

    /**
     * Writes all columns of the given {@link ATRow} as serializable, excluding those in theColumnsToIgnore.
     * 
     * @param theATRow the ATRow to write serializable, not <code>null</code>
     * @param theColumnsToIgnore columns of theATRow that should not be part of the serializable (may be
     *            <code>null</code>)
     */
    public SerializableATRowWrapper(ATRow theATRow, Collection<String> theColumnsToIgnore)
    {
        this.atRow = theATRow;
        this.columnsToIgnore = theColumnsToIgnore;
    }

    public ATRow get()
    {
        return atRow;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        stream.defaultWriteObject();

        // Fields first, then the row as a proxy. readObject reads in the same order and casts the
        // second object to ATRow, so the two methods must stay in step.
        stream.writeObject(new ATRowSerializationProxy(atRow, columnsToIgnore));
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        // This must come before reading the row because the fields were written before the proxy.
        stream.defaultReadObject();

        atRow = (ATRow) stream.readObject();
    }

}
