package com.talvaria.mes.services.commons.impl.order.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderContext;

/**
 * Generated base implementation class for the ATDefinition {@code X_OrderContext}.
 * In general, this class should not be modified. If necessary, one can
 * add a new Java source file to this same package, which directly or indirectly extends
 * this class, and achieve the desired behavior.
 */
public abstract class MESGeneratedOrderContext extends BulkSaveableMESATObject implements IMESGeneratedOrderContext
{
	/**
	 * Returns the ATDefinition name, i.e. "X_OrderContext"
	 */
	@Override
	public String getATDefinitionName()
	{
		return "X_OrderContext";
	}


	/**
	 * The instance of the reference field handler for the <i>Order</i> attribute. 
	 */
	private final MESATObjectReferenceFieldHandler<ProcessOrderItem> refOrder =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ProcessOrderItem.class,
					"X_order");


	/**
	 * Constructor - used to instantiate a skeleton of this class, much like using the {@code null} value.
	 * The method {@link #isValid() } will return false for such an object.
	 * 
	 * @param key The key of the object. Typically 0, which results in an invalid instance.
	 */
	public MESGeneratedOrderContext( long key )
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
	public MESGeneratedOrderContext( MESGeneratedOrderContext source )
	{
		super(source);
	    // Carries over the Order reference state from the source, so the copy does not start with
	    // an empty reference handler.
	    refOrder.initFromCopyConstructor(source.refOrder);
	}
	
	
	/**
	 * Constructor - must be used to instantiate a skeleton of this class. 
	 * 
	 * @param baseATObject The underlying ATRow. Cannot be null
	 */
	public MESGeneratedOrderContext( final ATRow baseATObject )
	{
		super(baseATObject);
	}


	/**
	 * Default (empty) constructor.
	 * Semantically, it is equivalent to using the "null" value.
	 */
	public MESGeneratedOrderContext( )
	{
		super();
	}


	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The handler resynchronises the cached ProcessOrderItem from the refreshed row before the
		// superclass refresh runs.
		refOrder.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}


	@Override
	public ProcessOrderItem getOrder()
	{
		// The Order is resolved through the reference handler rather than read directly from the
		// row.
		return (ProcessOrderItem)refOrder.getReference();
	}


	public void setOrder( ProcessOrderItem value )
	{
		// The handler stores the item and fires the "order" event on this object's listeners
		// itself.
		refOrder.setReference(value, this.pcs, "order" );
	}


	@Override
	public Boolean getProductionRelevant()
	{
		// May return null when the column has no value, so callers should not unbox it without a
		// check.
		return (Boolean)dgtATRow.getValue("X_productionRelevant");
	}


	@Override
	public void setProductionRelevant( Boolean value )
	{
		final Boolean oldValue = getProductionRelevant( );
		// The old value is read before the write so the event carries both states.
		dgtATRow.setValue("X_productionRelevant", value );
		firePropertyChange("productionRelevant", oldValue, value);
	}


	@Override
	protected Response prepareATRowForSave()
	{
		final Response rsp = super.prepareATRowForSave();
		// The superclass prepares the row first. The handler then writes the Order reference into
		// the row and reports into the same response.
		refOrder.prepareATRowForSave(rsp);		
		return rsp;
	}
}
