/*
 * Builds repository queries over X_UFDefaultFilterProps rows and returns the matches as
 * IMESUFDefaultFilterProps objects. Each for... method adds one condition on one column by
 * delegating to the generic forColumnName... methods of MESATObjectFilter. It then returns the
 * result cast to the specific filter interface, so conditions can be chained before
 * getFilteredObjects runs the query. The server is fixed at construction, either passed in or
 * taken from PCContext.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterProps;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterPropsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFDefaultFilterPropsFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * [GENERATED] Class.
 * This class is a filter for MESATObjects of type X_UFDefaultFilterProps.
 */
public abstract class MESGeneratedUFDefaultFilterPropsFilter extends MESATObjectFilter implements IMESGeneratedUFDefaultFilterPropsFilter {	

	//++++++++++++++++++++++++++++++++++++++  AT-Definition: X_UFDefaultFilterProps +++++++++++++++++++++++++++++++++++++++
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the base constructor to choose the table. It must equal the value returned by
	 * getATDefinitionName() in MESGeneratedUFDefaultFilterProps.
	 */
	protected static final String ATDEFINITION_NAME = "X_UFDefaultFilterProps";


	public MESGeneratedUFDefaultFilterPropsFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

    /**
     * Default Constructor.
     * Sets the default Server.
     */
	public MESGeneratedUFDefaultFilterPropsFilter() {
		// Chains to the server constructor, using whatever server PCContext supplies when this
		// filter is created.
		this(PCContext.getServerImpl());
	}
	
	/**
	 * Returns filtered objects from repository.
	 */
	public List<IMESUFDefaultFilterProps> getFilteredObjects() {
		// Hands this filter and the wanted interface to the shared MESATObject helper, which runs
		// the query and returns the typed list, so no cast is needed here.
		return MESATObject.getFilteredMESATObjectList(this, IMESUFDefaultFilterProps.class);
	}

	public IMESUFDefaultFilterPropsFilter forNamedFilterEqualTo(final NamedFilter value) throws DatasweepException {
		// The column literals repeat the COL_NAME_ constants of MESGeneratedUFDefaultFilterProps,
		// so a renamed column must change in both places. The NamedFilter object itself is passed
		// as the value, not reduced to a key.
		return (IMESUFDefaultFilterPropsFilter) forColumnNameEqualTo("X_NamedFilter", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forNamedFilterNotEqualTo(final NamedFilter value) throws DatasweepException {
		// The cast succeeds only when the base method returns an object that implements
		// IMESUFDefaultFilterPropsFilter. Otherwise it throws ClassCastException.
		return (IMESUFDefaultFilterPropsFilter) forColumnNameNotEqualTo("X_NamedFilter", value);
	}
		
	public IMESUFDefaultFilterPropsFilter forPropertyNameContaining(final String value) throws DatasweepException {
		// Containing and StartingWith exist only for this String column. The Long columns get
		// EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan instead.
		return (IMESUFDefaultFilterPropsFilter) forColumnNameContaining("X_PropertyName", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyNameEqualTo(final String value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameEqualTo("X_PropertyName", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyNameNotEqualTo(final String value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameNotEqualTo("X_PropertyName", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyNameStartingWith(final String value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameStartingWith("X_PropertyName", value);
	}
		
	public IMESUFDefaultFilterPropsFilter forPropertyTypeEqualTo(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameEqualTo("X_PropertyType", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyTypeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// The lower bound is inclusive: value 5 matches property type 5.
		// forPropertyTypeLessThan(5) excludes 5.
		return (IMESUFDefaultFilterPropsFilter) forColumnNameGreaterThanOrEqualTo("X_PropertyType", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyTypeLessThan(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameLessThan("X_PropertyType", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forPropertyTypeNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameNotEqualTo("X_PropertyType", value);
	}
		
	public IMESUFDefaultFilterPropsFilter forSortIndexEqualTo(final Long value) throws DatasweepException {
		// Sort index values pass straight through as Long, and a null argument reaches the base
		// method unchanged.
		return (IMESUFDefaultFilterPropsFilter) forColumnNameEqualTo("X_SortIndex", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forSortIndexGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameGreaterThanOrEqualTo("X_SortIndex", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forSortIndexLessThan(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameLessThan("X_SortIndex", value);
	}
	
	public IMESUFDefaultFilterPropsFilter forSortIndexNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFDefaultFilterPropsFilter) forColumnNameNotEqualTo("X_SortIndex", value);
	}
		
//-------------------------------------- AT-Definition: X_UFDefaultFilterProps ---------------------------------------

}
