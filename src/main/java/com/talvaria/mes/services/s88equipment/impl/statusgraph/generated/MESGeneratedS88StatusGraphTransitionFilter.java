/*
 * Builds queries over rows of the X_S88StatusGraphTransition AT definition by chaining column
 * conditions, then returns the matching rows as typed transition objects. Each for... method pairs
 * one fixed column name with the caller's value and hands both to an inherited column-condition
 * method of MESATObjectFilter. It returns the result cast to the transition filter interface, so
 * conditions can be chained before getFilteredObjects runs the query. Conditions on the from
 * state, to state, trigger and status graph compare the column with the referenced object's key,
 * not the object itself. Methods without @Override are protected and are not part of the public
 * filter interface.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransitionFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransitionFilter;

import java.util.List;

/**
 * Every for... method casts the value returned by the inherited condition method to
 * IMESS88StatusGraphTransitionFilter. The cast succeeds only when that object implements the
 * interface; otherwise it throws ClassCastException.
 */
public abstract class MESGeneratedS88StatusGraphTransitionFilter extends MESATObjectFilter implements IMESGeneratedS88StatusGraphTransitionFilter {

    private static final long serialVersionUID = 1L;

    /**
     * AT definition whose columns all conditions refer to. It is fixed once through the superclass
     * constructor, so one filter instance never spans two definitions.
     */
    protected static final String ATDEFINITION_NAME = "X_S88StatusGraphTransition";

    /**
     * Binds the filter to a server the caller already holds, instead of the one from PCContext.
     */
    public MESGeneratedS88StatusGraphTransitionFilter(final Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Binds the filter to whatever server PCContext.getServerImpl() reports at construction time.
     * A later change of that server does not affect this instance.
     */
    public MESGeneratedS88StatusGraphTransitionFilter() {
        this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESS88StatusGraphTransition> getFilteredObjects() {
        // Passes this filter and the interface class to the shared static helper. The accumulated
        // conditions therefore come back as a List of IMESS88StatusGraphTransition rather than as
        // untyped objects.
        return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraphTransition.class);
    }

    /**
     * The X_conditionDescription conditions come in four forms: containing, equal, not equal and
     * starting with. For example, forConditionDescriptionStartingWith("A").forToStateEqualTo(s)
     * adds two conditions to the same filter before getFilteredObjects is called.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forConditionDescriptionContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameContaining("X_conditionDescription", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forConditionDescriptionEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_conditionDescription", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forConditionDescriptionNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_conditionDescription", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forConditionDescriptionStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameStartingWith("X_conditionDescription", value);
    }

    /**
     * A null state becomes a null column value instead of failing on getKey(). A non-null state is
     * matched by its key, so two distinct objects carrying the same key select the same rows.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forFromStateEqualTo(final IMESS88StatusGraphState value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_fromState", value == null ? null : value.getKey());
    }

    /**
     * Uses the same null-to-null and object-to-key mapping as forFromStateEqualTo, but with the
     * not-equal condition.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forFromStateNotEqualTo(final IMESS88StatusGraphState value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_fromState", value == null ? null : value.getKey());
    }

    /**
     * The identifier conditions are protected, so only subclasses and classes in this package can
     * add them. The transition filter interface does not declare them.
     */
    protected IMESS88StatusGraphTransitionFilter forIdentifierContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameContaining("X_identifier", value);
    }

    protected IMESS88StatusGraphTransitionFilter forIdentifierEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_identifier", value);
    }

    protected IMESS88StatusGraphTransitionFilter forIdentifierNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    protected IMESS88StatusGraphTransitionFilter forIdentifierStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameStartingWith("X_identifier", value);
    }

    /**
     * The Long value goes to the inherited condition unchanged, null included.
     */
    protected IMESS88StatusGraphTransitionFilter forNextActionIdEqualTo(final Long value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_nextActionId", value);
    }

    /**
     * Together with forNextActionIdLessThan, this gives X_nextActionId a lower and an upper
     * comparison. A range is expressed by chaining the two on one filter.
     */
    protected IMESS88StatusGraphTransitionFilter forNextActionIdGreaterThanOrEqualTo(final Long value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameGreaterThanOrEqualTo("X_nextActionId", value);
    }

    protected IMESS88StatusGraphTransitionFilter forNextActionIdLessThan(final Long value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameLessThan("X_nextActionId", value);
    }

    protected IMESS88StatusGraphTransitionFilter forNextActionIdNotEqualTo(final Long value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_nextActionId", value);
    }

    /**
     * X_pnutsCondition is treated as a plain String column. Each of these four conditions compares
     * text only.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forPnutsConditionContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameContaining("X_pnutsCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forPnutsConditionEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_pnutsCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forPnutsConditionNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_pnutsCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forPnutsConditionStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameStartingWith("X_pnutsCondition", value);
    }

    /**
     * Status graph conditions are protected, unlike the state and trigger conditions. They use the
     * same null-to-null and object-to-key mapping.
     */
    protected IMESS88StatusGraphTransitionFilter forStatusGraphEqualTo(final IMESS88StatusGraph value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_statusGraph", value == null ? null : value.getKey());
    }

    protected IMESS88StatusGraphTransitionFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_statusGraph", value == null ? null : value.getKey());
    }

    /**
     * Matches the to-state column by the given state's key. A null state is passed on as a null
     * column value.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forToStateEqualTo(final IMESS88StatusGraphState value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_toState", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forToStateNotEqualTo(final IMESS88StatusGraphState value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_toState", value == null ? null : value.getKey());
    }

    /**
     * Matches X_trigger by the key of the given trigger. A null trigger passes a null value
     * instead of throwing.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forTriggerEqualTo(final IMESS88StatusGraphTrigger value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_trigger", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forTriggerNotEqualTo(final IMESS88StatusGraphTrigger value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_trigger", value == null ? null : value.getKey());
    }

    /**
     * X_uiCondition gets the same four text conditions as the Pnuts condition, applied to its own
     * column.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forUiConditionContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameContaining("X_uiCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUiConditionEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_uiCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUiConditionNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_uiCondition", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUiConditionStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameStartingWith("X_uiCondition", value);
    }

    /**
     * X_usedConditionRefs is filtered as a single String. The containing and starting-with forms
     * match text within that stored value.
     */
    @Override
    public IMESS88StatusGraphTransitionFilter forUsedConditionRefsContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameContaining("X_usedConditionRefs", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUsedConditionRefsEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameEqualTo("X_usedConditionRefs", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUsedConditionRefsNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameNotEqualTo("X_usedConditionRefs", value);
    }

    @Override
    public IMESS88StatusGraphTransitionFilter forUsedConditionRefsStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTransitionFilter) forColumnNameStartingWith("X_usedConditionRefs", value);
    }

}
