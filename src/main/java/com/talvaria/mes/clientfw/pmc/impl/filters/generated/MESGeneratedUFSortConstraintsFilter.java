/*
 * Builds queries over X_UFSortConstraints rows and returns the matches as IMESUFSortConstraints
 * objects. Each forX method adds one condition on a single column by calling an inherited
 * forColumnName method with a column-name constant from MESGeneratedUFSortConstraints, then casts
 * that call's result to IMESUFSortConstraintsFilter. getFilteredObjects hands the filter to
 * MESATObject.getFilteredMESATObjectList to run the accumulated conditions. Numeric columns offer
 * equal, not-equal, inclusive lower bound and exclusive upper bound; string columns add containing
 * and starting-with; the user-filter reference is compared by its key.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraintsFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/** Filter specific to {@link MESGeneratedUFSortConstraints} object class */
public abstract class MESGeneratedUFSortConstraintsFilter extends MESATObjectFilter implements IMESGeneratedUFSortConstraintsFilter {

    private static final long serialVersionUID = 1L;
    /**
     * Must equal the string returned by MESGeneratedUFSortConstraints.getATDefinitionName so the
     * filter queries the same definition the objects are built from.
     */
    protected static final String ATDEFINITION_NAME = "X_UFSortConstraints";

    public MESGeneratedUFSortConstraintsFilter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedUFSortConstraintsFilter() {
        // Without an explicit server, the one from PCContext.getServerImpl() is used.
        this(PCContext.getServerImpl());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<IMESUFSortConstraints> getFilteredObjects() {
        // The raw list is returned as a typed list without checking its elements here, so a wrong
        // element type would only fail when an element is read.
        List result = MESATObject.getFilteredMESATObjectList(this, IMESUFSortConstraints.class);
        return result;
    }

    public IMESUFSortConstraintsFilter forAttributeEqualTo(Long attribute) throws DatasweepException {
        // Every forX method casts the inherited call's result to IMESUFSortConstraintsFilter; that
        // cast throws ClassCastException if the result does not implement the interface.
        return (IMESUFSortConstraintsFilter) forColumnNameEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTE, attribute);
    }

    /**
     * Inclusive lower bound: a value of 5 keeps rows whose attribute is 5 or more.
     */
    public IMESUFSortConstraintsFilter forAttributeGreaterThanOrEqualTo(Long attribute) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTE, attribute);
    }

    /**
     * Exclusive upper bound: a value of 5 keeps rows whose attribute is 4 or less, so it pairs
     * with the inclusive lower bound to form a half-open range.
     */
    public IMESUFSortConstraintsFilter forAttributeLessThan(Long attribute) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameLessThan(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTE, attribute);
    }

    public IMESUFSortConstraintsFilter forAttributeNotEqualTo(Long attribute) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameNotEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTE, attribute);
    }

    /**
     * Containing and starting-with conditions are offered only for string columns.
     */
    public IMESUFSortConstraintsFilter forAttributeIdentifierContaining(String attributeIdentifier) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameContaining(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTEIDENTIFIER, attributeIdentifier);
    }

    public IMESUFSortConstraintsFilter forAttributeIdentifierEqualTo(String attributeIdentifier) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTEIDENTIFIER, attributeIdentifier);
    }

    public IMESUFSortConstraintsFilter forAttributeIdentifierNotEqualTo(String attributeIdentifier) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameNotEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTEIDENTIFIER, attributeIdentifier);
    }

    public IMESUFSortConstraintsFilter forAttributeIdentifierStartingWith(String attributeIdentifier) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameStartingWith(MESGeneratedUFSortConstraints.COL_NAME_ATTRIBUTEIDENTIFIER, attributeIdentifier);
    }

    public IMESUFSortConstraintsFilter forEnabledEqualTo(Boolean enabled) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ENABLED, enabled);
    }

    public IMESUFSortConstraintsFilter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameNotEqualTo(MESGeneratedUFSortConstraints.COL_NAME_ENABLED, enabled);
    }

    public IMESUFSortConstraintsFilter forSortOrderEqualTo(Long sortOrder) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameEqualTo(MESGeneratedUFSortConstraints.COL_NAME_SORTORDER, sortOrder);
    }

    /**
     * With 1 here and 3 in forSortOrderLessThan, the two bounds cover sort orders 1 and 2.
     */
    public IMESUFSortConstraintsFilter forSortOrderGreaterThanOrEqualTo(Long sortOrder) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedUFSortConstraints.COL_NAME_SORTORDER, sortOrder);
    }

    public IMESUFSortConstraintsFilter forSortOrderLessThan(Long sortOrder) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameLessThan(MESGeneratedUFSortConstraints.COL_NAME_SORTORDER, sortOrder);
    }

    public IMESUFSortConstraintsFilter forSortOrderNotEqualTo(Long sortOrder) throws DatasweepException {
        return (IMESUFSortConstraintsFilter) forColumnNameNotEqualTo(MESGeneratedUFSortConstraints.COL_NAME_SORTORDER, sortOrder);
    }

    public IMESUFSortConstraintsFilter forUserFilterEqualTo(IMESUFUserFilter userFilter) throws DatasweepException {
        // The reference column is matched by key: a user filter whose getKey() is 42 becomes the
        // Long 42, and a null user filter passes null through instead of calling getKey().
        return (IMESUFSortConstraintsFilter) forColumnNameEqualTo(MESGeneratedUFSortConstraints.COL_NAME_USERFILTER, (userFilter == null) ? null : Long.valueOf(userFilter.getKey()));
    }

    public IMESUFSortConstraintsFilter forUserFilterNotEqualTo(IMESUFUserFilter userFilter) throws DatasweepException {
        // Same key conversion and null handling as the equal-to variant.
        return (IMESUFSortConstraintsFilter) forColumnNameNotEqualTo(MESGeneratedUFSortConstraints.COL_NAME_USERFILTER, (userFilter == null) ? null : Long.valueOf(userFilter.getKey()));
    }

}
