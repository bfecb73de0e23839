package com.talvaria.mes.services.s88.ifc.execution;

/**
 * Base class for a phase data attribute descriptor. Every attribute has a label,
 * a String identifier and a data type.
 */

public abstract class AbstractPhaseDataAttributeDescriptor implements IPhaseDataAttributeDescriptor {

    /**
     * Stored exactly as passed with no null checks, so the getters may return null.
     */
    private final String label;
    private final Class dataType;
    /**
     * Not final, but in this class only the constructor assigns it.
     */
    private String identifier;

    protected AbstractPhaseDataAttributeDescriptor(final String theLabel, final String theIdentifier, final Class theDataType) {
        this.label = theLabel;
        this.identifier = theIdentifier;
        this.dataType = theDataType;
    }

    /**
     * Gets the label of the attribute.
     *
     * @return label for the attribute
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Gets an identifier to distinguish between the recipe attributes.
     *
     * @return Identifier for the phase data attribute.
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns data type of this attribute expressed with <code>java.lang.Class</code>.
     *
     * @return the data type of the attribute
     */
    @Override
    public Class getDataType() {
        return dataType;
    }

}
