package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;

import java.util.List;

/**
 * Domain object for configuration object types. Can be used for any scenario that needs this meta data
 * (like loading data into combo or table or instantiating filter and data post processors for particular columns).
 * Extension of UniverseConfigurationForObjectType: additional where condition that shall be added to queries can
 * be set.
 *
 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectType
 */
public class UniverseConfigurationForObjectTypeWithFilterCriteria extends UniverseConfigurationForObjectType {

    /**
     * The identifier of the object type for which the configuration is needed.
     */
    private final String universeObjTypeName;

    /**
     * The builder to create the where condition to be added to all data retrieval queries
     *
     * @see #getWhereConditionToAdd()
     */
    private final IUniverseWhereConditionBuilder builderForWhereCondition;

    /**
     * Sets parameters.
     *
     * @param univObjectType indicates for which object the UNIV config shall be looked for
     * @param builderForWhereCondition the builder for the where condition that shall be applied for all data queries;
     *                                 may be <code>null</code>
     */
    public UniverseConfigurationForObjectTypeWithFilterCriteria(IUniverseObjectType univObjectType,
                                                                IUniverseWhereConditionBuilder builderForWhereCondition) {
        // The object type identifier is stored so the builder can be asked for a condition on each
        // query.
        super(univObjectType);
        this.universeObjTypeName = univObjectType.getIdentifier();
        this.builderForWhereCondition = builderForWhereCondition;
    }

    /**
     * Returns the where condition to be added to the data queries.
     *
     * @return the where condition, or <code>null</code> if no builder for the where condition is set
     */
    protected final String getWhereConditionToAdd() {
        // Without a builder, no extra condition is added to any query.
        if (builderForWhereCondition == null) {
            return null;
        }

        // Built again on every call, so each query uses the builder's current condition.
        return builderForWhereCondition.buildWhereCondition(universeObjTypeName);
    }

    @Override
    public List<List<Object>> getData() {
        // existsObject is inherited and goes through getObjectData, so the extra condition also
        // decides whether an object exists.
        return getReader().getData(getUniverseObject(), getWhereConditionToAdd());
    }

    @Override
    public List<List<Object>> getObjectData(long intidAttributeValue) {
        return getReader().getObjectData(getUniverseObject(), intidAttributeValue, getWhereConditionToAdd());
    }
}
