package com.talvaria.mes.services.s88.ifc.execution;

/**
 * Describes a phase data attribute, i.e. a column of the phase data rows delivered by a phase data provider.
 *
 */
public interface IPhaseDataAttributeDescriptor
    {
    public String getLabel();

    public String getIdentifier();

    /**
     * Type of the values in this column. The shown implementations cast value arguments to it
     * without checking.
     */
    public Class getDataType();

    /**
     * Display text, as opposed to the persistence string produced by the method below.
     */
    public String getDisplayStringForValue( Object value );

    /**
     * Converts the transient data value that corresponds to this attribute descriptor to a String persistence format.
     * The String representation of the value should be considered a persistence format, not a display format.
     *
     * @param value the transient value
     *
     * @return the persistent representation of the value
     */
    public String convertValueToPersistentString( Object value );

    /**
     * Creates a transient data value that corresponds to this attribute descriptor from its String persistence format.
     *
     * @param stringRep the persistent representation of the value
     *
     * @return the newly created transient value
     */
    public Object createValueFromPersistentString( String stringRep );
    }
