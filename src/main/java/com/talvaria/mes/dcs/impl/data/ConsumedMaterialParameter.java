/*
 * Mutable parameter bean for reporting material consumed against an order. It holds the order, the
 * material and its BOM position, the batch and sublot, the quantity and unit, the time and the
 * performer. It also carries two flags: one for consuming the material completely and one for
 * marking the entry as mistaken. Each setter stores its argument and returns this for chaining,
 * and toString lists all fields in a fixed order through DataHelper.appendField.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * ConsumedMaterialParameter
 */
public class ConsumedMaterialParameter implements IConsumedMaterialParameter
{

	private String orderID;
	private String materialID;
	private String materialPosition;
	private String batchID;
	private Calendar timestamp;
	private BigDecimal quantity;
	private String unitOfMeasure;
	private String performer;
	private String sublotID;
	/**
	 * Read by consumeCompletely() and written by setConsumeCompletely(); it starts as false.
	 */
	private boolean consumeComletely;
	/**
	 * The explicit false matches the Java default; only setIsMistaken changes it.
	 */
	private boolean isMistaken = false;

	@Override
	public String getOrderID()
	{
		return this.orderID;
	}

	@Override
	public IConsumedMaterialParameter setOrderID(String orderID)
	{
		this.orderID = orderID;
		return this;
	}

	@Override
	public String getMaterialID()
	{
		return this.materialID;
	}

	@Override
	public IConsumedMaterialParameter setMaterialID(String materialID)
	{
		this.materialID = materialID;
		return this;
	}

	@Override
	public String getMaterialPosition()
	{
		return this.materialPosition;
	}

	@Override
	public IConsumedMaterialParameter setMaterialPosition(String materialPosition)
	{
		this.materialPosition = materialPosition;
		return this;
	}

	@Override
	public String getBatchID()
	{
		return this.batchID;
	}

	@Override
	public IConsumedMaterialParameter setBatchID(String batchID)
	{
		this.batchID = batchID;
		return this;
	}

	@Override
	public Calendar getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public IConsumedMaterialParameter setTimestamp(Calendar timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}

	@Override
	public BigDecimal getQuantity()
	{
		return this.quantity;
	}

	@Override
	public IConsumedMaterialParameter setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
		return this;
	}

	@Override
	public String getUnitOfMeasure()
	{
		return this.unitOfMeasure;
	}

	@Override
	public IConsumedMaterialParameter setUnitOfMeasure(String unitOfMeasure)
	{
		this.unitOfMeasure = unitOfMeasure;
		return this;
	}

	@Override
	public String getPerformer()
	{
		return this.performer;
	}

	@Override
	public IConsumedMaterialParameter setPerformer(String performer)
	{
		this.performer = performer;
		return this;
	}

	@Override
	public String getSublotID()
	{
		return this.sublotID;
	}

	@Override
	public IConsumedMaterialParameter setSublotID(String sublotID)
	{
		this.sublotID = sublotID;
		return this;
	}

	/**
	 * Uses a verb-style accessor name rather than an is/get prefix.
	 */
	@Override
	public boolean consumeCompletely()
	{
		return this.consumeComletely;
	}

	@Override
	public IConsumedMaterialParameter setConsumeCompletely(boolean consumeComletely)
	{
		this.consumeComletely = consumeComletely;
		
		return this;
	}
	
	
	@Override
	public boolean isMistaken() 
	{
		return isMistaken;
	}

	@Override
	public IConsumedMaterialParameter setIsMistaken(boolean isMistaken) 
	{
		this.isMistaken = isMistaken;
		return this;
	}

	@Override
	public String toString()
	{
		final StringBuilder result = new StringBuilder();
		
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// also changes the printed text.
		DataHelper.appendField(result, "OrderID:             ", getOrderID());
		DataHelper.appendField(result, "MaterialID:          ", getMaterialID());
		DataHelper.appendField(result, "BomPosition:         ", getMaterialPosition());
		DataHelper.appendField(result, "BatchID:             ", getBatchID());
		// Precondition: quantity must be set before toString is called. toPlainString avoids
		// exponent notation, and the unit follows with no separator, so 1E+3 with "kg" prints as
		// "1000kg".
		DataHelper.appendField(result, "Quantity:            ", getQuantity().toPlainString() + getUnitOfMeasure());
		DataHelper.appendField(result, "Performer:           ", getPerformer());
		DataHelper.appendField(result, "Sublot:              ", getSublotID());
		// Booleans are written as the literal words true or false.
		DataHelper.appendField(result, "ConsumeCompletey:    ", consumeCompletely() ? "true" : "false");
		DataHelper.appendField(result, "IsMistaken:          ", isMistaken() ? "true" : "false");
		
		return result.toString();
	}
}
