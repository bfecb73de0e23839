package com.talvaria.mes.services.commons.impl.order.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChange;

/**
 * Generated base implementation class for the ATDefinition {@code X_OrderChange}.
 * In general, this class should not be modified. If necessary, one can
 * add a new Java source file to this same package, which directly or indirectly extends
 * this class, and achieve the desired behavior.
 */
public abstract class MESGeneratedOrderChange extends MESATObject implements IMESGeneratedOrderChange
{
	/**
	 * Returns the ATDefinition name, i.e. "X_OrderChange"
	 */
	@Override
	public String getATDefinitionName()
	{
		return "X_OrderChange";
	}


	/**
	 * The instance of the reference field handler for the <i>Signature</i> attribute. 
	 */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refSignature =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class,
					"X_signature");


	/**
	 * Constructor - used to instantiate a skeleton of this class, much like using the {@code null} value.
	 * The method {@link #isValid() } will return false for such an object.
	 * 
	 * @param key The key of the object. Typically 0, which results in an invalid instance.
	 */
	public MESGeneratedOrderChange( long key )
	{
		super(key);
	}


	/**
	 * Copy constructor. Creates a new object using the "deep copy" mechanism, i.e. 
	 * calling the copy constructor method of the superclass.
	 * A direct copy of the attributes of the Java object argument is made (only "one-level")
	 *  
	 * @param source The object whose content is to be copied. Cannot be null.
	 */
	public MESGeneratedOrderChange( MESGeneratedOrderChange source )
	{
		super(source);
	    // Carries over the Signature reference state from the source, so the copy does not start
	    // with an empty reference handler.
	    refSignature.initFromCopyConstructor(source.refSignature);
	}
	
	
	/**
	 * Constructor - must be used to instantiate a skeleton of this class. 
	 * 
	 * @param baseATObject The underlying ATRow. Cannot be null
	 */
	public MESGeneratedOrderChange( final ATRow baseATObject )
	{
		super(baseATObject);
	}


	/**
	 * Default (empty) constructor.
	 * Semantically, it is equivalent to using the "null" value.
	 */
	public MESGeneratedOrderChange( )
	{
		super();
	}


	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The handler resynchronises its cached Signature from the refreshed row before the
		// superclass refresh runs, so later logic sees the new reference.
		refSignature.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}


	@Override
	public IMESChoiceElement getChangeType()
	{
		// Only the numeric choice value is stored in X_changeType. Each call resolves it again
		// against the "OrderChangeType" choice list.
		return MESChoiceListHelper.getChoiceElement("OrderChangeType",(Long)dgtATRow.getValue("X_changeType"));
	}


	@Override
	public final String getChangeTypeAsMeaning()
	{
		// getChangeType is evaluated twice, so each call does two choice-list lookups. The result
		// is null when no element resolves.
		return null == getChangeType() ? null : getChangeType().getMeaning();
	}


	@Override
	public final Long getChangeTypeAsValue()
	{
		// Returns the stored choice value as seen through the resolved element. It is null when
		// the element cannot be resolved, even if the column holds a number.
		return null == getChangeType() ? null : getChangeType().getValue();
	}


	public void setChangeType( IMESChoiceElement newElement )
	{
		// The old element and its meaning and value are captured before the row is written, so the
		// events below can report the previous state.
		final IMESChoiceElement oldElement = getChangeType();
		final String oldElementAsMeaning = null != oldElement ? oldElement.getMeaning() : null;
		final String newElementAsMeaning = null != newElement ? newElement.getMeaning() : null;
		final Long oldElementAsValue = null != oldElement ? oldElement.getValue() : null;
		final Long newElementAsValue = null != newElement ? newElement.getValue() : null;
		// Only the numeric value goes to the row; the meaning is never stored. A null element
		// clears the column.
		dgtATRow.setValue("X_changeType", newElementAsValue );
		// Three events are fired, one per view of the same column, so listeners bound to the
		// meaning or the value are notified as well.
		firePropertyChange("changeType", oldElement, newElement);
		firePropertyChange("changeTypeAsMeaning", oldElementAsMeaning, newElementAsMeaning);
		firePropertyChange("changeTypeAsValue", oldElementAsValue, newElementAsValue );
	}


	public final void setChangeTypeAsMeaning( final String value )
	{
		// A null meaning clears the change type. Otherwise the meaning is resolved through the
		// "OrderChangeType" list, and that element is stored.
		setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("OrderChangeType", value));
	}


	public final void setChangeTypeAsValue( final Long value )
	{
		// Same as the meaning setter, but the element is looked up by numeric value.
		setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("OrderChangeType", value));
	}


	@Override
	public String getDescription()
	{
		return (String)dgtATRow.getValue("X_description");
	}


	public void setDescription( String value )
	{
		// The old value is read before the write so the event carries the before and after values.
		final String oldValue = getDescription( );
		dgtATRow.setValue("X_description", value );
		firePropertyChange("description", oldValue, value);
	}


	@Override
	public String getLoggedInUser()
	{
		return (String)dgtATRow.getValue("X_loggedInUser");
	}


	public void setLoggedInUser( String value )
	{
		final String oldValue = getLoggedInUser( );
		dgtATRow.setValue("X_loggedInUser", value );
		firePropertyChange("loggedInUser", oldValue, value);
	}


	@Override
	public String getLoggedInUserFirstName()
	{
		return (String)dgtATRow.getValue("X_loggedInUserFirstName");
	}


	public void setLoggedInUserFirstName( String value )
	{
		final String oldValue = getLoggedInUserFirstName( );
		dgtATRow.setValue("X_loggedInUserFirstName", value );
		firePropertyChange("loggedInUserFirstName", oldValue, value);
	}


	@Override
	public String getLoggedInUserLastName()
	{
		return (String)dgtATRow.getValue("X_loggedInUserLastName");
	}


	public void setLoggedInUserLastName( String value )
	{
		final String oldValue = getLoggedInUserLastName( );
		dgtATRow.setValue("X_loggedInUserLastName", value );
		firePropertyChange("loggedInUserLastName", oldValue, value);
	}


	@Override
	public Long getProcessOrderItemKey()
	{
		return (Long)dgtATRow.getValue("X_processOrderItemKey");
	}


	public void setProcessOrderItemKey( Long value )
	{
		final Long oldValue = getProcessOrderItemKey( );
		dgtATRow.setValue("X_processOrderItemKey", value );
		firePropertyChange("processOrderItemKey", oldValue, value);
	}


	@Override
	public IMESSignature getSignature()
	{
		return (IMESSignature)refSignature.getReference();
	}


	public void setSignature( IMESSignature value )
	{
		// The reference handler updates the reference and fires the "signature" event on this
		// object's listeners itself.
		refSignature.setReference(value, this.pcs, "signature" );
	}


	@Override
	public Time getTimestamp()
	{
		return (Time)dgtATRow.getValue("X_timestamp");
	}


	public void setTimestamp( Time value )
	{
		final Time oldValue = getTimestamp( );
		dgtATRow.setValue("X_timestamp", value );
		firePropertyChange("timestamp", oldValue, value);
	}


	@Override
	protected Response prepareATRowForSave()
	{
		// The superclass prepares the row first. The handler then writes the Signature reference
		// into the row and reports into the same response.
		final Response rsp = super.prepareATRowForSave();
		refSignature.prepareATRowForSave(rsp);		
		return rsp;
	}
}
