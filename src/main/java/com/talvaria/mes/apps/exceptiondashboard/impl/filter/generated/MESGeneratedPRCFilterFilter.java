/*
 * Implements the query contract by mapping each for... call onto the matching inherited
 * column-condition method, using the logical column names from IMESGeneratedPRCFilter. Each result
 * is cast to IMESPRCFilterFilter. The cast relies on the inherited method returning an object that
 * implements that interface; otherwise a ClassCastException is thrown. getFilteredObjects passes
 * this filter and IMESPRCFilter.class to MESATObject, which builds the typed result list.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilterFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Base class for generic filtering of IMESGeneratedPRCFilter objects
 */
public abstract class MESGeneratedPRCFilterFilter extends MESATObjectFilter implements IMESGeneratedPRCFilterFilter
{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Must equal IMESGeneratedPRCFilter.ATDEFINITION_NAME, or queries target a different
	 * definition than the records use.
	 */
	protected static final String ATDEFINITION_NAME = "X_PRCFilter";
	
	/**
	 * Constructor.
	 * @param serverHandle		the server handle to be used
	 */
	public MESGeneratedPRCFilterFilter( Server serverHandle )
	{
		// Binds the filter to the X_PRCFilter definition on the given server.
		super(serverHandle, ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor
	 */
	public MESGeneratedPRCFilterFilter() 
	{
		// Uses the server from PCContext, so the no-argument form works only where that context
		// supplies one.
		this( PCContext.getServerImpl() );
	}
	
	
	/**
	 * Retrieve all objects that satisfy the criteria. 
	 * @return	a list of all satisfying IMESPRCFilter objects
	 */
	@Override
	public List<IMESPRCFilter> getFilteredObjects()
	{
		// The class argument determines the element type of the returned list.
		return MESATObject.getFilteredMESATObjectList( this, IMESPRCFilter.class );
	}
	
	
	@Override
	public IMESPRCFilterFilter forFilterCriteriaEqualTo( byte[] filterCriteria ) throws DatasweepException
	{
		// The ternary yields the argument unchanged in both branches, so null reaches the
		// inherited method as null and its handling decides what null matches.
		return (IMESPRCFilterFilter)forColumnNameEqualTo( IMESGeneratedPRCFilter.COL_NAME_FILTERCRITERIA, ( null == filterCriteria ) ? null : filterCriteria);
	}
	@Override
	public IMESPRCFilterFilter forFilterCriteriaNotEqualTo( byte[] filterCriteria ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameNotEqualTo( IMESGeneratedPRCFilter.COL_NAME_FILTERCRITERIA, ( null == filterCriteria ) ? null : filterCriteria);
	}


	@Override
	public IMESPRCFilterFilter forNameContaining( String name ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameContaining( IMESGeneratedPRCFilter.COL_NAME_NAME, ( null == name ) ? null : name);
	}

	@Override
	public IMESPRCFilterFilter forNameEqualTo( String name ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameEqualTo( IMESGeneratedPRCFilter.COL_NAME_NAME, ( null == name ) ? null : name);
	}

	@Override
	public IMESPRCFilterFilter forNameNotEqualTo( String name ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameNotEqualTo( IMESGeneratedPRCFilter.COL_NAME_NAME, ( null == name ) ? null : name);
	}

	@Override
	public IMESPRCFilterFilter forNameStartingWith( String name ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameStartingWith( IMESGeneratedPRCFilter.COL_NAME_NAME, ( null == name ) ? null : name);
	}


	@Override
	public IMESPRCFilterFilter forTypeEqualTo( Long value) throws DatasweepException
	{
		// Pass the numeric choice value, for example from getTypeAsValue, because setType writes
		// that Long into the type column.
		return (IMESPRCFilterFilter)forColumnNameEqualTo( IMESGeneratedPRCFilter.COL_NAME_TYPE, ( ( null != value ) ? value : null ) );
	}
	
	@Override
	public IMESPRCFilterFilter forTypeGreaterThanOrEqualTo( Long value ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameGreaterThanOrEqualTo( IMESGeneratedPRCFilter.COL_NAME_TYPE, ( ( null != value ) ? value : null ) );
	}
	
	@Override
	public IMESPRCFilterFilter forTypeLessThan( Long value ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameLessThan( IMESGeneratedPRCFilter.COL_NAME_TYPE, ( ( null != value ) ? value : null ) );
	}
	
	@Override
	public IMESPRCFilterFilter forTypeNotEqualTo( Long value) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameNotEqualTo( IMESGeneratedPRCFilter.COL_NAME_TYPE, ( ( null != value ) ? value : null ) );
	}

	@Override
	public IMESPRCFilterFilter forUserEqualTo( User user ) throws DatasweepException
	{
		// The User object is passed as is; turning it into a column value happens in the inherited
		// method.
		return (IMESPRCFilterFilter)forColumnNameEqualTo( IMESGeneratedPRCFilter.COL_NAME_USER, ( null == user ) ? null : user);
	}
	@Override
	public IMESPRCFilterFilter forUserNotEqualTo( User user ) throws DatasweepException
	{
		return (IMESPRCFilterFilter)forColumnNameNotEqualTo( IMESGeneratedPRCFilter.COL_NAME_USER, ( null == user ) ? null : user);
	}

}
