/*
 * Builds queries over X_S88StatusGraphTrigger rows by chaining column conditions and returns the
 * matches as IMESS88StatusGraphTrigger objects. Every for... method passes a fixed column name and
 * the caller's value to an inherited condition method of MESATObjectFilter. It returns the result
 * cast to the trigger filter interface, so conditions can be chained before getFilteredObjects
 * runs the query. The String and Boolean conditions are public. The status graph conditions are
 * protected and match the referenced graph by its key.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTriggerFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTriggerFilter;

import java.util.List;

/**
 * Each for... method casts the inherited method's result to IMESS88StatusGraphTriggerFilter. The
 * cast throws ClassCastException if that result does not implement the interface.
 */
public abstract class MESGeneratedS88StatusGraphTriggerFilter extends MESATObjectFilter implements IMESGeneratedS88StatusGraphTriggerFilter {

    private static final long serialVersionUID = 1L;

    /**
     * AT definition queried by this filter. It is handed to the superclass once, in the
     * constructor.
     */
    protected static final String ATDEFINITION_NAME = "X_S88StatusGraphTrigger";

    /**
     * Uses the server supplied by the caller.
     */
    public MESGeneratedS88StatusGraphTriggerFilter(final Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Delegates to the server constructor with the server PCContext.getServerImpl() returns when
     * the filter is created.
     */
    public MESGeneratedS88StatusGraphTriggerFilter() {
        this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESS88StatusGraphTrigger> getFilteredObjects() {
        // Runs the accumulated conditions through the shared MESATObject helper. The interface
        // class argument makes the result a typed List of triggers.
        return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraphTrigger.class);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDescriptionContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameContaining("X_description", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDescriptionEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameEqualTo("X_description", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDescriptionNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameNotEqualTo("X_description", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDescriptionStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameStartingWith("X_description", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDisplayNameContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameContaining("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDisplayNameEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameEqualTo("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDisplayNameNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameNotEqualTo("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forDisplayNameStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameStartingWith("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forIdentifierContaining(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameContaining("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forIdentifierEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forIdentifierNotEqualTo(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forIdentifierStartingWith(final String value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameStartingWith("X_identifier", value);
    }

    /**
     * A null graph becomes a null column value. Otherwise the graph's key is compared with
     * X_statusGraph.
     */
    protected IMESS88StatusGraphTriggerFilter forStatusGraphEqualTo(final IMESS88StatusGraph value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameEqualTo("X_statusGraph", value == null ? null : value.getKey());
    }

    /**
     * Same mapping as forStatusGraphEqualTo, with the not-equal condition.
     */
    protected IMESS88StatusGraphTriggerFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameNotEqualTo("X_statusGraph", value == null ? null : value.getKey());
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forSystemCreatedEqualTo(final Boolean value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameEqualTo("X_systemCreated", value);
    }

    @Override
    public IMESS88StatusGraphTriggerFilter forSystemCreatedNotEqualTo(final Boolean value) throws DatasweepException {
        return (IMESS88StatusGraphTriggerFilter) forColumnNameNotEqualTo("X_systemCreated", value);
    }

}
