/*
 * Abstract base for filters on the X_GHSStatement AT definition. Criteria methods add conditions
 * on the identifier text column or the numeric type column through the inherited MESATObjectFilter
 * methods and return the result cast to the filter interface, so calls can be chained.
 * getFilteredObjects runs the query and returns the rows as GHS statement objects.
 */
package com.talvaria.mes.services.recipe.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.ifc.generated.IMESGeneratedGHSStatementFilter;

import java.util.List;

/**
 * MES class filter generated for X_GHSStatement ATDefinition.
 */
public abstract class MESGeneratedGHSStatementFilter extends MESATObjectFilter 
	implements IMESGeneratedGHSStatementFilter 
{
	private static final long serialVersionUID = 1L;
	/**
	 * AT Definition Name of the AT that can be filtered here.
	 */
	protected static final String ATDEFINITION_NAME = "X_GHSStatement";

	/**
	 * @param server Server from context
	 */
	public MESGeneratedGHSStatementFilter(Server server) 
	{
		// The AT definition name tells the base filter which AT table to query.
		super(server, ATDEFINITION_NAME);
	}	
	
	public MESGeneratedGHSStatementFilter() 
	{
		// Without an explicit server, the filter uses the server from the current PCContext.
		this(PCContext.getServerImpl());
	}	
	
	/**
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#getFilteredObjects()
	 */
	@Override
	public List<IMESGHSStatement> getFilteredObjects() 
	{
		// Rows are requested by the IMESGHSStatement interface type, unlike the part/RS hint
		// filter, which passes its implementation class.
		return MESATObject.getFilteredMESATObjectList(this, IMESGHSStatement.class);
	}	

	/* ghsIdentifier **************************************************************************************** */
	
	public IMESGHSStatementFilter forGhsIdentifierContaining(String ghsIdentifier) throws DatasweepException
	{
        // Matches identifiers that contain the given text anywhere, not only as an exact value.
        return (IMESGHSStatementFilter) forColumnNameContaining("X_ghsIdentifier", ghsIdentifier);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESGHSStatementFilter forGhsIdentifierEqualTo(String ghsIdentifier) throws DatasweepException
	{
        // The cast to Object selects the general object overload of the equality condition for the
        // string argument.
        return (IMESGHSStatementFilter) forColumnNameEqualTo("X_ghsIdentifier", (Object) ghsIdentifier);
	}	
	
	public IMESGHSStatementFilter forGhsIdentifierNotEqualTo(String ghsIdentifier) throws DatasweepException
	{
        return (IMESGHSStatementFilter) forColumnNameNotEqualTo("X_ghsIdentifier", ghsIdentifier);
	}	
	
	public IMESGHSStatementFilter forGhsIdentifierStartingWith(String ghsIdentifier) throws DatasweepException
	{
        // Matches identifiers whose text begins with the given value.
        return (IMESGHSStatementFilter) forColumnNameStartingWith("X_ghsIdentifier", ghsIdentifier);
	}	


	/* ghsType **************************************************************************************** */
	
	/**
	 * {@inheritDoc}
	 */
	public IMESGHSStatementFilter forGhsTypeEqualTo(Long value) throws DatasweepException 
	{
        // X_ghsType stores the Long value of a GHSStatementType choice element, as written by
        // MESGeneratedGHSStatement.setGhsType, so the value given here must be that numeric value,
        // not its meaning text.
        return (IMESGHSStatementFilter) forColumnNameEqualTo("X_ghsType", value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESGHSStatementFilter forGhsTypeGreaterThanOrEqualTo(Long value) throws DatasweepException 
	{
        // Combined with forGhsTypeLessThan, this narrows the choice values to a half-open numeric
        // range.
        return (IMESGHSStatementFilter) forColumnNameGreaterThanOrEqualTo("X_ghsType", value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESGHSStatementFilter forGhsTypeLessThan(Long value) throws DatasweepException 
	{
        return (IMESGHSStatementFilter) forColumnNameLessThan("X_ghsType", value);
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public IMESGHSStatementFilter forGhsTypeNotEqualTo(Long value) throws DatasweepException 
	{
        // Selects statements whose stored type value differs from the given choice value.
        return (IMESGHSStatementFilter) forColumnNameNotEqualTo("X_ghsType", value);
	}	
	

	/* End class cached Attributes ************************************************************************** */
}
