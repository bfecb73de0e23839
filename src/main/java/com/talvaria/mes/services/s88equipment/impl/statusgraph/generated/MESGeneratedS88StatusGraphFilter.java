/*
 * Builds queries over X_S88StatusGraph rows. Every condition method hands a fixed column name and
 * the caller's value to an inherited forColumnName method and casts the result to
 * IMESS88StatusGraphFilter. getFilteredObjects then turns the matching rows into
 * IMESS88StatusGraph objects. Text columns offer Containing, EqualTo, NotEqualTo and StartingWith;
 * the Long column X_purpose offers EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphFilter;
import java.util.List;

/**
 * Filter over X_S88StatusGraph rows. Each forX method adds one column condition and returns the filter for chaining.
 */
public abstract class MESGeneratedS88StatusGraphFilter extends MESATObjectFilter implements IMESGeneratedS88StatusGraphFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * AT definition whose rows this filter queries; equal to the one the entity class reads.
     */
    protected static final String ATDEFINITION_NAME = "X_S88StatusGraph";

    public MESGeneratedS88StatusGraphFilter(Server server)
    {
        // Passing ATDEFINITION_NAME ties every column name used by the condition methods below to
        // that AT definition.
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedS88StatusGraphFilter()
    {
        // Delegates to the server constructor with the server from PCContext, looked up once when
        // the filter is built.
        this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESS88StatusGraph> getFilteredObjects()
    {
        // The list element type comes from the class argument, and the conditions added through
        // the methods below decide which rows end up in the list.
        return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraph.class);
    }

    @Override
    public IMESS88StatusGraphFilter forDescriptionContaining(String value) throws DatasweepException
    {
        // The cast requires the object returned by the base method to implement
        // IMESS88StatusGraphFilter, which this abstract class does not declare itself. If it does
        // not, a ClassCastException is thrown, so these methods work only for filters whose
        // runtime class implements that interface.
        return (IMESS88StatusGraphFilter) forColumnNameContaining("X_description", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameEqualTo("X_description", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameNotEqualTo("X_description", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDescriptionStartingWith(String value) throws DatasweepException
    {
        // This is a prefix match on X_description, whereas the Containing form accepts the value
        // at any position.
        return (IMESS88StatusGraphFilter) forColumnNameStartingWith("X_description", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDisplayNameContaining(String value) throws DatasweepException
    {
        // The same four text operators as for X_description, applied to X_displayName; only the
        // column name differs.
        return (IMESS88StatusGraphFilter) forColumnNameContaining("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDisplayNameEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameEqualTo("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDisplayNameNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameNotEqualTo("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphFilter forDisplayNameStartingWith(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameStartingWith("X_displayName", value);
    }

    @Override
    public IMESS88StatusGraphFilter forIdentifierContaining(String value) throws DatasweepException
    {
        // X_identifier is another text column with the same four operators and the same cast
        // requirement.
        return (IMESS88StatusGraphFilter) forColumnNameContaining("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphFilter forIdentifierEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphFilter forIdentifierNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameNotEqualTo("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphFilter forIdentifierStartingWith(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameStartingWith("X_identifier", value);
    }

    @Override
    public IMESS88StatusGraphFilter forPurposeEqualTo(Long value) throws DatasweepException
    {
        // X_purpose holds the numeric choice value that the entity's setPurpose writes, not the
        // meaning, so callers pass a Long such as the one returned by getPurposeAsValue.
        return (IMESS88StatusGraphFilter) forColumnNameEqualTo("X_purpose", value);
    }

    @Override
    public IMESS88StatusGraphFilter forPurposeGreaterThanOrEqualTo(Long value) throws DatasweepException
    {
        // GreaterThanOrEqualTo is inclusive and LessThan is exclusive, so bounds of 2 and 5 admit
        // the purpose values 2, 3 and 4.
        return (IMESS88StatusGraphFilter) forColumnNameGreaterThanOrEqualTo("X_purpose", value);
    }

    @Override
    public IMESS88StatusGraphFilter forPurposeLessThan(Long value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameLessThan("X_purpose", value);
    }

    @Override
    public IMESS88StatusGraphFilter forPurposeNotEqualTo(Long value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameNotEqualTo("X_purpose", value);
    }

    @Override
    public IMESS88StatusGraphFilter forShortDescriptionContaining(String value) throws DatasweepException
    {
        // X_shortDescription gets the same four text operators as X_description, each matching
        // only this column.
        return (IMESS88StatusGraphFilter) forColumnNameContaining("X_shortDescription", value);
    }

    @Override
    public IMESS88StatusGraphFilter forShortDescriptionEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88StatusGraphFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameNotEqualTo("X_shortDescription", value);
    }

    @Override
    public IMESS88StatusGraphFilter forShortDescriptionStartingWith(String value) throws DatasweepException
    {
        return (IMESS88StatusGraphFilter) forColumnNameStartingWith("X_shortDescription", value);
    }

}
