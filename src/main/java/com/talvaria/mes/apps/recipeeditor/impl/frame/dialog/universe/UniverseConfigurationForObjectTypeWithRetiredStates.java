package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;

import java.util.List;

/**
 * Domain object for configuration object types. Can be used for any scenario that needs this meta data
 * (like loading data into combo or table or instantiating filter and data post processors for particular columns).
 * Sets usage of universe with or without retired objects.
 *
 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectType
 */
public class UniverseConfigurationForObjectTypeWithRetiredStates
        extends UniverseConfigurationForObjectTypeWithFilterCriteria {
    /**
     * Indicates whether retired objects shall be taken into account.
     *
     * @see #UniverseConfigurationForObjectTypeWithRetiredStates(IUniverseObjectType, boolean)
     */
    private final boolean excludeRetiredStates;

    /**
     * Sets parameters.
     *
     * @param universeObjectType indicates for which object the UNIV config shall be looked for
     * @param hideRetiredStates if <code>true</code> the retired objects shall be filtered out, otherwise they shall be
     *                          part of the returned data
     */
    public UniverseConfigurationForObjectTypeWithRetiredStates(IUniverseObjectType universeObjectType,
                                                               boolean hideRetiredStates) {
        // No extra where condition, so only the retired-state setting filters the data.
        this(universeObjectType, hideRetiredStates, null);
    }

    /**
     * Sets complete parameter list.
     *
     * @param universeObjectType indicates for which object the UNIV config shall be looked for
     * @param hideRetiredStates if <code>true</code> the retired objects shall be filtered out, otherwise they shall be
     *                          part of the returned data
     * @param whereConditionBuilder the builder for the where condition that shall be applied; may be <code>null</code>
     */
    public UniverseConfigurationForObjectTypeWithRetiredStates(IUniverseObjectType universeObjectType,
                                                               boolean hideRetiredStates,
                                                               IUniverseWhereConditionBuilder whereConditionBuilder) {
        super(universeObjectType, whereConditionBuilder);

        this.excludeRetiredStates = hideRetiredStates;
    }

    /**
     * The narrowed return type gives access to the reader overloads that take the retired-state
     * flag.
     */
    @Override
    protected UniverseDataReaderForObjectsWithRetiredState getReader() {
        return UniverseDataReaderForObjectsWithRetiredState.getInstance();
    }

    @Override
    public List<List<Object>> getData() {
        String whereConditionToAdd = getWhereConditionToAdd();
        UniverseObject univObject = getUniverseObject();

        // A null condition becomes an empty array, not an array holding null. The reader then gets
        // either no extra conditions or exactly one.
        return whereConditionToAdd == null ? getReader().getData(univObject, excludeRetiredStates, new String[0])
                : getReader().getData(univObject, excludeRetiredStates, new String[] {whereConditionToAdd});
    }

    @Override
    public List<List<Object>> getObjectData(long intidAttributeValue) {
        String whereConditionToAdd = getWhereConditionToAdd();
        UniverseObject univObject = getUniverseObject();

        // Same rule as getData: an empty array without a condition, otherwise a one-element array.
        return whereConditionToAdd == null ? //
                getReader().getObjectData(univObject, intidAttributeValue, excludeRetiredStates, new String[0])
                : getReader().getObjectData(univObject,
                                            intidAttributeValue,
                                            excludeRetiredStates,
                                            new String[] {whereConditionToAdd});
    }

    /**
     * getObjectData is dispatched to this class, so when retired objects are excluded, a retired
     * object reports as not existing.
     */
    @Override
    public boolean existsObject(long intidAttributeValue) {
        List<List<Object>> data = getObjectData(intidAttributeValue);
        return !data.isEmpty();
    }
}
