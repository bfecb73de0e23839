/*
 * Stores the scale-selection phase's runtime choices (weighing method, scale equipment key, order
 * step input and output keys, work center name, split position) as columns of an ATRow. Each
 * getter reads one column; each setter first reads the old value, then writes the column, then
 * fires a property change with the old and new values so listeners see both. The work center name
 * is encoded on write and decoded on read, so callers only ever handle the UI form. All four
 * constructors and both overrides only delegate to the base class.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated Methods for class MESRtPhaseDataOWScaleSelect0610
 */
public abstract class MESGeneratedRtPhaseDataOWScaleSelect0610 extends MESRtPhaseData
{
	/**
	 * Holds the same AT definition name as the generated filter class, so that filter queries the
	 * rows this class reads and writes.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatOWScaleSelect0610";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor for the object with the given key.
	 */
	public MESGeneratedRtPhaseDataOWScaleSelect0610(long objectKey)
	{
		super(objectKey);
	}

	/**
	 * Default Copy Constructor
	 */
	public MESGeneratedRtPhaseDataOWScaleSelect0610(MESGeneratedRtPhaseDataOWScaleSelect0610 source)
	{
		super(source);
	}

	/**
	 * Default Constructor for datasweep Infrastructure
	 */
	public MESGeneratedRtPhaseDataOWScaleSelect0610(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Default Constructor - Do not use directly - Use Factory methods
	 */
	public MESGeneratedRtPhaseDataOWScaleSelect0610()
	{
		super();
	}

	// **************************** datasweep infrastructure, private stuff **************************** //
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		super.synchronizeAfterATRowRefresh();
	}

	// ********************************** User Methods ********************************* //
	public Long getWeighingMethod()
	{
		// The raw column value is cast to Long, so the column must hold a Long or null; the same
		// holds for the other Long getters.
		return (Long)dgtATRow.getValue("RS_weighingMethod");
	}
	public void setWeighingMethod(Long desiredVal)
	{
		// The old value is read before the write because after setValue the previous value is gone
		// and the change event could not report it.
		Long oldVal = getWeighingMethod();
		dgtATRow.setValue("RS_weighingMethod", desiredVal);
		pcs.firePropertyChange("weighingMethod", oldVal, desiredVal);
	}
	public Long getScalesEQMKey()
	{
		return (Long)dgtATRow.getValue("RS_scalesEQMKey");
	}
	public void setScalesEQMKey(Long desiredVal)
	{
		Long oldVal = getScalesEQMKey();
		dgtATRow.setValue("RS_scalesEQMKey", desiredVal);
		pcs.firePropertyChange("scalesEQMKey", oldVal, desiredVal);
	}
	public Long getOrderStepInputKey()
	{
		return (Long)dgtATRow.getValue("RS_orderStepInputKey");
	}
	public void setOrderStepInputKey(Long desiredVal)
	{
		Long oldVal = getOrderStepInputKey();
		dgtATRow.setValue("RS_orderStepInputKey", desiredVal);
		pcs.firePropertyChange("orderStepInputKey", oldVal, desiredVal);
	}
	public Long getOrderStepOutputKey()
	{
		return (Long)dgtATRow.getValue("RS_orderStepOutputKey");
	}
	public void setOrderStepOutputKey(Long desiredVal)
	{
		Long oldVal = getOrderStepOutputKey();
		dgtATRow.setValue("RS_orderStepOutputKey", desiredVal);
		pcs.firePropertyChange("orderStepOutputKey", oldVal, desiredVal);
	}
	/**
	 *	getWorkCenterName:
	 *	Name of work center, stored encoded in the database
	 */
	public String getWorkCenterName()
	{
		// Decoding happens on every read, so a row written by setWorkCenterName comes back in the
		// same form the caller passed in.
		return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_workCenterName"));
	}
	public void setWorkCenterName(String desiredVal)
	{
		// The old value is the decoded form, so the change event compares two UI-form strings
		// rather than an encoded DB value against a plain one.
		String oldVal = getWorkCenterName();
		// Encoding happens before storage, while the event below still carries the unencoded
		// desiredVal.
		dgtATRow.setValue("RS_workCenterName", StringUtilsEx.encodeStringForDB(desiredVal));
		pcs.firePropertyChange("workCenterName", oldVal, desiredVal);
	}
	public Long getSplitPosition()
	{
		return (Long)dgtATRow.getValue("RS_splitPosition");
	}
	public void setSplitPosition(Long desiredVal)
	{
		Long oldVal = getSplitPosition();
		dgtATRow.setValue("RS_splitPosition", desiredVal);
		pcs.firePropertyChange("splitPosition", oldVal, desiredVal);
	}

	/**
	 * Adds no preparation of its own; the save path is whatever the base class does.
	 */
	@Override
	protected Response prepareATRowForSave()
	{
		return super.prepareATRowForSave();
	}
}
