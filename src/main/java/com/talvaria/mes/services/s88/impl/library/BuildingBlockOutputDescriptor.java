package com.talvaria.mes.services.s88.impl.library;

import com.talvaria.activityset.PersistentValue;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Immutable output descriptor. The name, display name and data type are required; the persistence
 * class is optional.
 */
public class BuildingBlockOutputDescriptor implements IBuildingBlockOutputDescriptor {
    /**
     * Output name must match this regular expression.
     */
    private static final String ALLOWED_NAME_REGEX = "[a-zA-Z_][a-zA-Z_0-9]*";

    /**
     * Output name must match this regular expression.
     */
    private static final Pattern ALLOWED_NAME_PATTERN = Pattern.compile(ALLOWED_NAME_REGEX);

    private final String name;
    private final String displayName;
    private final Class dataType;
    private final Class<? extends PersistentValue> persistenceClass;

    /**
     * Create a new instance without a custom persistence class.
     *
     * @param myName
     *            the unique name of the output of a building block; Must match
     *            the regular expression [a-zA-Z_][a-zA-Z_0-9]*.
     * @param myDisplayName
     *            The display name of the output.
     * @param myDataType
     *            the data type of the output
     */
    public BuildingBlockOutputDescriptor(String myName, String myDisplayName, Class myDataType) {
        this(myName, myDisplayName, myDataType, null);
    }

    /**
     * Create a new instance.
     * 
     * @param myName
     *            the unique name of the output of a building block; Must match
     *            the regular expression [a-zA-Z_][a-zA-Z_0-9]*.
     * @param myDisplayName
     *            The display name of the output.
     * @param myDataType
     *            The data type of the output.
     * @param customPersistenceClass
     *            Custom persistence class used to persist the output (may be
     *            null).
     */
    public BuildingBlockOutputDescriptor(String myName, String myDisplayName, Class myDataType,
            Class<? extends PersistentValue> customPersistenceClass) {
        // The checks run in order, so a null name is reported before an invalid display name or
        // type. customPersistenceClass may be null.
        if (myName == null) {
            throw new IllegalArgumentException("name must not be null");
        } else if (!ALLOWED_NAME_PATTERN.matcher(myName).matches()) {
            throw new IllegalArgumentException(
                    "name must match the regular expression [a-zA-Z_][a-zA-Z_0-9]* (This is a bug in the phase implementation!)");
        } else if (myDisplayName == null) {
            throw new IllegalArgumentException("displayName must not be null");
        } else if (myDataType == null) {
            throw new IllegalArgumentException("dataType must not be null");
        }
        this.name = myName;
        this.displayName = myDisplayName;
        this.dataType = myDataType;
        this.persistenceClass = customPersistenceClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Class getDataType() {
        return dataType;
    }

    @Override
    public Class<? extends PersistentValue> getCustomPersistenceClass() {
        return persistenceClass;
    }

    public boolean canOutputBeMappedToActivitySetVariable() {
        // Array types cannot be mapped; for example String[] gives false and String gives true.
        return !getDataType().isArray();
    }

    /**
     * Name, type and persistence class are kept. A null newDisplayName makes the constructor
     * throw.
     */
    public IBuildingBlockOutputDescriptor createCopyWithDisplayName(String newDisplayName) {
        return new BuildingBlockOutputDescriptor(getName(), newDisplayName, getDataType(),
                getCustomPersistenceClass());
    }

    /**
     * Compares this instance with the other instance, but ignores the display
     * name.
     * 
     * @see #equals(Object)
     * 
     * @param other
     *            the other instance
     * @return true if this entity is equal to the provided one (ignoring the
     *         display name)
     */
    public boolean equalsExceptForDisplayName(IBuildingBlockOutputDescriptor other) {
        // Accepts any implementation of the interface; the display name is not compared.
        if (other == null) {
            return false;
        }
        return Objects.equals(this.name, other.getName()) && Objects.equals(this.dataType, other.getDataType())
                && Objects.equals(this.persistenceClass, other.getCustomPersistenceClass());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so subclass instances are never equal. Other
        // implementations can only be compared through equalsExceptForDisplayName.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }

        BuildingBlockOutputDescriptor other = (BuildingBlockOutputDescriptor) obj;
        return equalsExceptForDisplayName(other) && Objects.equals(this.displayName, other.displayName);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same four fields as equals. Name, type and display name are never null after
        // construction; only the persistence class needs a null check.
        result = prime * result + name.hashCode();
        result = prime * result + dataType.hashCode();
        result = prime * result + (persistenceClass == null ? 0 : persistenceClass.hashCode());
        result = prime * result + displayName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
