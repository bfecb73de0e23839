/*
 * Wraps one RS_ParamKeyValBigDec0100 row as an object with a string key and a decimal value. Each
 * getter reads its column from dgtATRow. Each setter writes the column and then fires a
 * property-change event through pcs. The decimal is held in the row as a MeasuredValue, so the
 * value accessors convert between that form and BigDecimal. Constructors, refresh, save
 * preparation and Save pass straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;

/**
 * AT definition: RS_ParamKeyValBigDec0100<br>
 */
public abstract class MESGeneratedParamKeyValBigDec0100 extends BulkSaveableMESATObject
{
	/**
	 * Returned by getATDefinitionName; MESRtParamKeyValBigDec0100 hides this constant and
	 * overrides that method to name its own definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamKeyValBigDec0100";

	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	//	Constructors, synchronize, prepareATRow for save, Save
	/**
	 * Constructor for object creation by key.
	 */
	public MESGeneratedParamKeyValBigDec0100(long key)
	{
		super(key);
	}

	/**
	 * "Copy Constructor" Constructor to init the cached properties from a given object.
	 */
	public MESGeneratedParamKeyValBigDec0100(MESGeneratedParamKeyValBigDec0100 sourceObj)
	{
		super(sourceObj);
	}

	public MESGeneratedParamKeyValBigDec0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Constructor to create a new, empty object.
	 */
	public MESGeneratedParamKeyValBigDec0100()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}

	public String getDataKey()
	{
		return (String) dgtATRow.getValue("RS_DataKey");
	}

	public void setDataKey(String newValue)
	{
		// The old value is read before the write, because afterwards the row already holds the new
		// one and the event could not carry the previous value.
		String oldDataKey = getDataKey();
		dgtATRow.setValue("RS_DataKey", newValue);
		pcs.firePropertyChange("dataKey", oldDataKey, newValue);
	}

	public BigDecimal getDataValue()
	{
		MeasuredValue measuredValue = (MeasuredValue) dgtATRow.getValue("RS_DataValue");
		// A null column reads as null instead of failing on the MeasuredValue.
		return measuredValue != null ? measuredValue.getValue() : null;
	}

	public void setDataValue(BigDecimal newValue)
	{
		BigDecimal oldDataValue = getDataValue();
		// Null is stored as null rather than wrapped, which the getter's null check relies on; the
		// event carries BigDecimal values, not the stored MeasuredValue.
		MeasuredValue newDataValue = newValue != null ? MeasuredValueUtilities.createMV(newValue, "") : null;
		dgtATRow.setValue("RS_DataValue", newDataValue);
		pcs.firePropertyChange("dataValue", oldDataValue, newValue);
	}

	// Save
	@Override
	public Response prepareATRowForSave(boolean isBulkSave)
	{
		Response prepareATRowForSaveResponse = super.prepareATRowForSave(isBulkSave);
		return prepareATRowForSaveResponse;
	}

	/**
	 * The capitalised name comes from the superclass, hence the suppressed naming warning; final
	 * stops subclasses from changing how the row is saved.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time time, String commitText, AccessPrivilege commitPrivilege)
			throws DatasweepException
	{
		super.Save(time, commitText, commitPrivilege);
	}
}
