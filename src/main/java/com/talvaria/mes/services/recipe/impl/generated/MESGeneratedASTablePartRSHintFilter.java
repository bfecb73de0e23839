/*
 * Filters rows of the X_ASTablePartRSHint AT definition, which links parts to RS hints. Each
 * criteria method adds a condition on the fkRSHint or part column through the inherited
 * ATRowFilter methods and returns the result cast to the filter interface, so criteria can be
 * chained. getFilteredObjects then runs the filter and wraps each row as an MESASTablePartRSHint.
 */
package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHintFilter;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedASTablePartRSHintFilter;
import com.talvaria.mes.services.recipe.impl.MESASTablePartRSHint;

import java.util.List;

/**
 * MES class filter generated for X_ASTablePartRSHint ATDefinition.
 */
public class MESGeneratedASTablePartRSHintFilter extends ATRowFilter 
	implements IMESGeneratedASTablePartRSHintFilter 
{
	private static final long serialVersionUID = 1L;
	/**
	 * AT Definition Name of the AT that can be filtered here.
	 */
	protected static final String ATDEFINITION_NAME = "X_ASTablePartRSHint";

	/**
	 * @param server Server from context
	 */
	public MESGeneratedASTablePartRSHintFilter(Server server) 
	{
		// The AT definition name tells the base filter which AT table to query.
		super(server, ATDEFINITION_NAME);
	}	
	
	public MESGeneratedASTablePartRSHintFilter() 
	{
		// Without an explicit server, the filter uses the server from the current PCContext.
		this(PCContext.getServerImpl());
	}	
	
	/**
	 * @return the filtered rows wrapped as MES objects
	 */
	@Override
	public List<IMESASTablePartRSHint> getFilteredObjects() 
	{
		// Each matching row is returned wrapped in the implementation class MESASTablePartRSHint
		// rather than as a raw ATRow.
		return MESATObject.getFilteredMESATObjectList(this, MESASTablePartRSHint.class);
	}	

	/* fkRSHint **************************************************************************************** */
	
	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forFkRSHintEqualTo(Long value) throws DatasweepException 
	{
        // The column name constant comes from the generated row class, so the filter and the row
        // object refer to the same database column.
        return (IMESASTablePartRSHintFilter) forColumnNameEqualTo(MESGeneratedASTablePartRSHint.COL_NAME_FKRSHINT, value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forFkRSHintGreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
        // Used with forFkRSHintLessThan this forms a half-open range; for example 10 and 20 admit
        // keys 10 through 19 when both conditions apply.
        return (IMESASTablePartRSHintFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedASTablePartRSHint.COL_NAME_FKRSHINT, value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forFkRSHintLessThan(Long value) throws DatasweepException 
	{
        // The upper bound is exclusive: a value of 20 leaves out the key 20 itself.
        return (IMESASTablePartRSHintFilter) forColumnNameLessThan(MESGeneratedASTablePartRSHint.COL_NAME_FKRSHINT, value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forFkRSHintNotEqualTo(Long value) throws DatasweepException 
	{
        return (IMESASTablePartRSHintFilter) forColumnNameNotEqualTo(MESGeneratedASTablePartRSHint.COL_NAME_FKRSHINT, value);
	}	

	/* part **************************************************************************************** */	

	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forPartEqualTo(Part value) throws DatasweepException 
	{
        // The Part object is passed as the value of the part reference column, so rows are matched
        // on that reference and not on a name.
        return (IMESASTablePartRSHintFilter) forColumnNameEqualTo(MESGeneratedASTablePartRSHint.COL_NAME_PART, value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESASTablePartRSHintFilter forPartNotEqualTo(Part value) throws DatasweepException 
	{
        // Selects link rows belonging to any part other than the given one.
        return (IMESASTablePartRSHintFilter) forColumnNameNotEqualTo(MESGeneratedASTablePartRSHint.COL_NAME_PART, value);
	}	
	
	/* End class cached Attributes ************************************************************************** */
}
