package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * <p>
 * This class is derived from {@link MESRtPhaseData} represents Runtime Phase
 * Data (DGT) content of LoadLU0610. Specific getters and setters for all MESGeneratedRtPhase
 * variables are implemented.
 *
 * @generated
 */
public abstract class MESGeneratedRtPhaseDataLoadLU0610 extends MESRtPhaseData {

	/**
	 * @generated
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatLoadLU0610";

	/**
	 * @generated
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Root constructor for Runtime Phase Data (DGT) content of LoadLU0610.
	 *
	 * @generated
	 */
	public MESGeneratedRtPhaseDataLoadLU0610(final long theRefId) {
		super(theRefId);
	}

	/**
	 * Copy-Constructor for Runtime Phase Data (DGT) content of LoadLU0610.
	 *
	 * @generated
	 */
	public MESGeneratedRtPhaseDataLoadLU0610(final MESGeneratedRtPhaseDataLoadLU0610 toCopy) {
		super(toCopy);
	}

	/**
	 * Constructor initializing Runtime Phase Data (DGT) content of LoadLU0610 from
	 * base {@link ATRow}.
	 *
	 * @generated
	 */
	public MESGeneratedRtPhaseDataLoadLU0610(final ATRow theBaseATRow) {
		super(theBaseATRow);
	}

	/**
	 * No args constructor
	 *
	 * @generated
	 */
	public MESGeneratedRtPhaseDataLoadLU0610() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
		// put code here, which must be executed only after ATRow refresh
	}

	/**
	 * @generated
	 */
	public String getTargetLU() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetLU"));
	}

	/**
	 * @generated
	 */
	public void setTargetLU(final String theTargetLU) {
		final String oldValue = getTargetLU();
		dgtATRow.setValue("RS_targetLU", StringUtilsEx.encodeStringForDB(theTargetLU));
		pcs.firePropertyChange("targetLU", oldValue, theTargetLU);
	}

	/**
	 * @generated
	 */
	public String getTargetLUBarcode() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetLUBarcode"));
	}

	/**
	 * @generated
	 */
	public void setTargetLUBarcode(final String theTargetLUBarcode) {
		final String oldValue = getTargetLUBarcode();
		dgtATRow.setValue("RS_targetLUBarcode", StringUtilsEx.encodeStringForDB(theTargetLUBarcode));
		pcs.firePropertyChange("targetLUBarcode", oldValue, theTargetLUBarcode);
	}

	/**
	 * @generated
	 */
	public byte[] getSublotsMovedToLU() {
		return (byte[]) (byte[]) dgtATRow.getValue("RS_sublotsMovedToLU");
	}

	/**
	 * @generated
	 */
	public void setSublotsMovedToLU(final byte[] theSublotsMovedToLU) {
		final byte[] oldValue = getSublotsMovedToLU();
		dgtATRow.setValue("RS_sublotsMovedToLU", theSublotsMovedToLU);
		pcs.firePropertyChange("sublotsMovedToLU", oldValue, theSublotsMovedToLU);
	}

	/**
	 * @generated
	 */
	public String getSelectedAction() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_selectedAction"));
	}

	/**
	 * @generated
	 */
	public void setSelectedAction(final String theSelectedAction) {
		final String oldValue = getSelectedAction();
		dgtATRow.setValue("RS_selectedAction", StringUtilsEx.encodeStringForDB(theSelectedAction));
		pcs.firePropertyChange("selectedAction", oldValue, theSelectedAction);
	}

	/**
	 * @generated
	 */
	public MeasuredValue getFreeLUCapacity() {
		return (MeasuredValue) dgtATRow.getValue("RS_freeLUCapacity");
	}

	/**
	 * @generated
	 */
	public void setFreeLUCapacity(final MeasuredValue theFreeLUCapacity) {
		final MeasuredValue oldValue = getFreeLUCapacity();
		dgtATRow.setValue("RS_freeLUCapacity", theFreeLUCapacity);
		pcs.firePropertyChange("freeLUCapacity", oldValue, theFreeLUCapacity);
	}

	/**
	 * @generated
	 */
	@Override
	protected Response prepareATRowForSave() {
		// put code here, which must be executed only before ATRow will be persisted
		final Response retVal = super.prepareATRowForSave();
		return retVal;
	}

}
