/*
 * Builds queries over X_UFUserFilter rows and returns the matches as IMESUFUserFilter objects.
 * Each forX method adds one condition on a single column by calling an inherited forColumnName
 * method with a column-name constant from MESGeneratedUFUserFilter, then casts that call's result
 * to IMESUFUserFilterFilter. getFilteredObjects passes the filter to
 * MESATObject.getFilteredMESATObjectList to run the accumulated conditions. Boolean columns offer
 * only equal and not-equal; numeric columns add an inclusive lower and an exclusive upper bound;
 * string columns add containing and starting-with; the named filter is passed as the object
 * itself.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilterFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFUserFilterFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/** Filter specific to {@link MESGeneratedUFUserFilter} object class */
public abstract class MESGeneratedUFUserFilterFilter extends MESATObjectFilter implements IMESGeneratedUFUserFilterFilter {

    private static final long serialVersionUID = 1L;
    /**
     * Must equal the string returned by MESGeneratedUFUserFilter.getATDefinitionName so this
     * filter queries the definition those objects are built from.
     */
    protected static final String ATDEFINITION_NAME = "X_UFUserFilter";

    public MESGeneratedUFUserFilterFilter(Server server) {
        // Queries run against the given server for this definition name.
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedUFUserFilterFilter() {
        // Without an explicit server, PCContext.getServerImpl() supplies one.
        this(PCContext.getServerImpl());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<IMESUFUserFilter> getFilteredObjects() {
        // The raw list is returned as a typed list without checking its elements here, so a wrong
        // element type would surface only when an element is read.
        List result = MESATObject.getFilteredMESATObjectList(this, IMESUFUserFilter.class);
        return result;
    }

    public IMESUFUserFilterFilter forDistinctOnlyEqualTo(Boolean distinctOnly) throws DatasweepException {
        // Every forX method casts the inherited call's result to IMESUFUserFilterFilter; a result
        // that does not implement that interface throws ClassCastException.
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_DISTINCTONLY, distinctOnly);
    }

    public IMESUFUserFilterFilter forDistinctOnlyNotEqualTo(Boolean distinctOnly) throws DatasweepException {
        // A Boolean column supports only equality tests, so no range or text methods exist for it.
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_DISTINCTONLY, distinctOnly);
    }

    public IMESUFUserFilterFilter forNamedFilterEqualTo(NamedFilter namedFilter) throws DatasweepException {
        // The NamedFilter, or null, is passed to the inherited condition method as given, with no
        // key conversion in this class.
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_NAMEDFILTER, namedFilter);
    }

    public IMESUFUserFilterFilter forNamedFilterNotEqualTo(NamedFilter namedFilter) throws DatasweepException {
        // Same value handling as the equal-to variant: the object or null is passed on unchanged.
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_NAMEDFILTER, namedFilter);
    }

    public IMESUFUserFilterFilter forNumberOfRowsEqualTo(Long numberOfRows) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_NUMBEROFROWS, numberOfRows);
    }

    public IMESUFUserFilterFilter forNumberOfRowsGreaterThanOrEqualTo(Long numberOfRows) throws DatasweepException {
        // Inclusive lower bound: 10 keeps rows whose row count is 10 or more.
        return (IMESUFUserFilterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedUFUserFilter.COL_NAME_NUMBEROFROWS, numberOfRows);
    }

    public IMESUFUserFilterFilter forNumberOfRowsLessThan(Long numberOfRows) throws DatasweepException {
        // Exclusive upper bound: 10 keeps rows whose row count is 9 or less; with a lower bound of
        // 5 the pair covers 5 through 9.
        return (IMESUFUserFilterFilter) forColumnNameLessThan(MESGeneratedUFUserFilter.COL_NAME_NUMBEROFROWS, numberOfRows);
    }

    public IMESUFUserFilterFilter forNumberOfRowsNotEqualTo(Long numberOfRows) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_NUMBEROFROWS, numberOfRows);
    }

    public IMESUFUserFilterFilter forObjectIdentifierContaining(String objectIdentifier) throws DatasweepException {
        // Matches the given text anywhere in the object identifier, while the starting-with
        // variant matches only at its start.
        return (IMESUFUserFilterFilter) forColumnNameContaining(MESGeneratedUFUserFilter.COL_NAME_OBJECTIDENTIFIER, objectIdentifier);
    }

    public IMESUFUserFilterFilter forObjectIdentifierEqualTo(String objectIdentifier) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_OBJECTIDENTIFIER, objectIdentifier);
    }

    public IMESUFUserFilterFilter forObjectIdentifierNotEqualTo(String objectIdentifier) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_OBJECTIDENTIFIER, objectIdentifier);
    }

    public IMESUFUserFilterFilter forObjectIdentifierStartingWith(String objectIdentifier) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameStartingWith(MESGeneratedUFUserFilter.COL_NAME_OBJECTIDENTIFIER, objectIdentifier);
    }

    public IMESUFUserFilterFilter forObjectTypeEqualTo(Long objectType) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_OBJECTTYPE, objectType);
    }

    public IMESUFUserFilterFilter forObjectTypeGreaterThanOrEqualTo(Long objectType) throws DatasweepException {
        // Inclusive lower bound on the object type, so the given value itself matches.
        return (IMESUFUserFilterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedUFUserFilter.COL_NAME_OBJECTTYPE, objectType);
    }

    public IMESUFUserFilterFilter forObjectTypeLessThan(Long objectType) throws DatasweepException {
        // Exclusive upper bound on the object type, so the given value itself does not match.
        return (IMESUFUserFilterFilter) forColumnNameLessThan(MESGeneratedUFUserFilter.COL_NAME_OBJECTTYPE, objectType);
    }

    public IMESUFUserFilterFilter forObjectTypeNotEqualTo(Long objectType) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_OBJECTTYPE, objectType);
    }

    public IMESUFUserFilterFilter forUserFilterNameContaining(String userFilterName) throws DatasweepException {
        // Matches the given text anywhere in the user filter name.
        return (IMESUFUserFilterFilter) forColumnNameContaining(MESGeneratedUFUserFilter.COL_NAME_USERFILTERNAME, userFilterName);
    }

    public IMESUFUserFilterFilter forUserFilterNameEqualTo(String userFilterName) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_USERFILTERNAME, userFilterName);
    }

    public IMESUFUserFilterFilter forUserFilterNameNotEqualTo(String userFilterName) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_USERFILTERNAME, userFilterName);
    }

    public IMESUFUserFilterFilter forUserFilterNameStartingWith(String userFilterName) throws DatasweepException {
        // Matches only names that begin with the given text.
        return (IMESUFUserFilterFilter) forColumnNameStartingWith(MESGeneratedUFUserFilter.COL_NAME_USERFILTERNAME, userFilterName);
    }

    public IMESUFUserFilterFilter forUserNameContaining(String userName) throws DatasweepException {
        // Matches the given text anywhere in the user name.
        return (IMESUFUserFilterFilter) forColumnNameContaining(MESGeneratedUFUserFilter.COL_NAME_USERNAME, userName);
    }

    public IMESUFUserFilterFilter forUserNameEqualTo(String userName) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameEqualTo(MESGeneratedUFUserFilter.COL_NAME_USERNAME, userName);
    }

    public IMESUFUserFilterFilter forUserNameNotEqualTo(String userName) throws DatasweepException {
        return (IMESUFUserFilterFilter) forColumnNameNotEqualTo(MESGeneratedUFUserFilter.COL_NAME_USERNAME, userName);
    }

    public IMESUFUserFilterFilter forUserNameStartingWith(String userName) throws DatasweepException {
        // Matches only user names that begin with the given text.
        return (IMESUFUserFilterFilter) forColumnNameStartingWith(MESGeneratedUFUserFilter.COL_NAME_USERNAME, userName);
    }

}
