package com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * Base class for object
 */
public abstract class MESGeneratedPRCFilter extends MESATObject implements IMESGeneratedPRCFilter
{
	
	/*
	 * References
	 */
	private final MESATObjectReferenceFieldHandler<User> refUser = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class, COL_NAME_USER);
	
	/**
	 * This must return the same name the filter class uses, or the objects and the queries refer
	 * to different AT definitions.
	 */
	@Override
	public String getATDefinitionName() {
		return IMESGeneratedPRCFilter.ATDEFINITION_NAME;
	}


	public MESGeneratedPRCFilter(long key)
	{
		super(key);
	}
	
	/**
	 * Shallow deep copy constructor
	 * @param source	the source of the copy
	 */
	public MESGeneratedPRCFilter(MESGeneratedPRCFilter source)
	{
		// refUser is set by a field initializer, so it is assigned only after super(source)
		// returns. Copying the reference must therefore come after this call.
		super(source);
		
		// copy references
		refUser.initFromCopyConstructor( source.refUser );
			
	}
	
	/**
	 * Constructor for the case that class is used as base for other class using aliased objects
	 * @param baseATRow	the AT row to create the object from
	 */
	public MESGeneratedPRCFilter( ATRow baseATRow )
	{
		super(baseATRow);
	}
	
	/**
	 * Default constructor to be called via Class.newInstance
	 */
	public MESGeneratedPRCFilter()
	{
		// usually not needed since there must be no direct instantiation, but in this case
		// it is needed to instantiate via "newInstance"
	}
	
	/*
	 * #synchronizeAfterATRowRefresh
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// first sync members of related objects
		
		refUser.synchronizeAfterATRowRefresh();
		
		// now go up into hierarchy
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public byte[] getFilterCriteria()
	{
		return (byte[])dgtATRow.getValue( COL_NAME_FILTERCRITERIA );
	}

	@Override
	public void setFilterCriteria( byte[] filterCriteria )
	{
		// The old value is read before the write so the change event carries the previous value.
		byte[] oldFilterCriteria = getFilterCriteria();
		
		// update the DG4 object
		dgtATRow.setValue( COL_NAME_FILTERCRITERIA, filterCriteria );
		firePropertyChange( PROP_NAME_FILTERCRITERIA, oldFilterCriteria, filterCriteria );
	}
	
	@Override
	public String getName()
	{
		return (String)dgtATRow.getValue( COL_NAME_NAME );
	}

	@Override
	public void setName( String name )
	{
		String oldName = getName();
		
		// update the DG4 object
		dgtATRow.setValue( COL_NAME_NAME, name );
		firePropertyChange( PROP_NAME_NAME, oldName, name );
	}
	@Override
	public IMESChoiceElement getType()
	{
		// The type is resolved from the stored Long on every call. This choice list name must
		// match the one used in setTypeAsMeaning and setTypeAsValue.
		return MESChoiceListHelper.getChoiceElement( "PRCFilterType", (Long)dgtATRow.getValue( COL_NAME_TYPE ) );
	}
	
	@Override
	final public String getTypeAsMeaning()
	{
		return ( null == getType() ) ? null : getType().getMeaning();
	}

	@Override
	final public Long getTypeAsValue()
	{
		return ( null == getType() ) ? null : getType().getValue();
	}
	
	@Override
	public void setType( IMESChoiceElement newElement )
	{
		IMESChoiceElement oldElement = getType();
		
		// A null element yields a null meaning and a null value, so clearing the type writes null
		// into the column.
		String oldMeaning = ( null != oldElement ) ? oldElement.getMeaning() : null;
		String newMeaning = ( null != newElement ) ? newElement.getMeaning() : null;
		
		Long oldValue = ( null != oldElement ) ? oldElement.getValue() : null;
		Long newValue = ( null != newElement ) ? newElement.getValue() : null;

		// update the DG4 object
		dgtATRow.setValue( COL_NAME_TYPE, newValue );
		// One change fires three events, named type, typeAsMeaning and typeAsValue, so listeners
		// on any of these views are updated. The row is written first so that listeners reading
		// back see the new value.
		firePropertyChange( PROP_NAME_TYPE, oldElement, newElement );
		firePropertyChange( PROP_NAME_TYPE + "AsMeaning", oldMeaning, newMeaning );
		firePropertyChange( PROP_NAME_TYPE + "AsValue", oldValue, newValue );
	}
	@Override
	final public void setTypeAsMeaning( String newMeaning )
	{
		setType( ( null == newMeaning ) ? null : (IMESChoiceElement )MESChoiceListHelper.getChoiceElement( "PRCFilterType", newMeaning ) );
	}
	
	@Override
	final public void setTypeAsValue( Long newValue )
	{
		setType( ( null == newValue ) ? null : (IMESChoiceElement )MESChoiceListHelper.getChoiceElement( "PRCFilterType", newValue ) );
	}
	
	@Override
	public User getUser()
	{
		return refUser.getReference();
	}

	@Override
	public void setUser( User target )
	{
		// No event is fired here. The handler receives the change support and the property name
		// and is responsible for the notification.
		refUser.setReference( target, pcs, PROP_NAME_USER );
	}
	
	/*
	 * #prepareATRowForSave
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		// first harvest result from subclasses
		Response response = super.prepareATRowForSave();
		
		// update the references and give ...
		refUser.prepareATRowForSave( response );
		
		// ... the result to any upper classes
		return response;
	}
}
