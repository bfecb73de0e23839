/*
 * Stores the runtime data of the tare phase in one row of the attribute table RS_PhDatWDTare0610,
 * held in dgtATRow. Each getter reads one RS_ column and casts it to its Java type. Each setter
 * reads the old value, writes the new one and fires a property change on pcs. Tare type strings
 * are decoded for the UI when read and encoded for the database when written. Static helpers build
 * filters and run them through MESATObject, and Save checks a Response before handing the row to
 * the superclass save.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

public class MESGeneratedRtPhaseDataWDTare0610 extends MESRtPhaseData {

	/** \brief Attribute table name. */
	protected static final String ATDEFINITION_NAME = "RS_PhDatWDTare0610";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedRtPhaseDataWDTare0610(final long row) {
		super(row);
	}

	public MESGeneratedRtPhaseDataWDTare0610(final MESGeneratedRtPhaseDataWDTare0610 source) {
		super(source);
	}

	public MESGeneratedRtPhaseDataWDTare0610(final ATRow atRow) {
		super(atRow);
	}

	/**
	 * \brief Default constructor.
	 */
	public MESGeneratedRtPhaseDataWDTare0610() {
		super();
	}

	/**
	 *  \brief Create an UM filter with the server connection to the object server.
	 *  \param server The server connection to the object server.
	 *  \return Returns the UM filter.
	 */
	public static MESRtPhaseDataWDTare0610Filter createFilter(final Server server) {
		return new MESRtPhaseDataWDTare0610Filter(server);
	}

	/**
	 *  \brief Create an UM filter.
	 *  \return Returns the UM filter.
	 */
	public static MESRtPhaseDataWDTare0610Filter createFilter() {
		return new MESRtPhaseDataWDTare0610Filter();
	}

	/**
	 *  \brief Get the list of UM's satisfied by the passed filter.
	 *  \param filter The filter which specifies the search conditions.
	 *  \return Returns the filtered UM list.
	 */
	public static List<MESRtPhaseDataWDTare0610> getFilteredObjects(final MESRtPhaseDataWDTare0610Filter filter) {
		// The class argument makes the returned list hold MESRtPhaseDataWDTare0610 objects, not
		// this generated base type.
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataWDTare0610.class);
	}

	@Override
	public boolean refresh() {
		// Passes through the result of the superclass refresh: false when it fails, otherwise
		// true.
		if(!super.refresh()) {
			return false;
		}
		return true;
	}

	public MeasuredValue getTareValue() {
		return (MeasuredValue) dgtATRow.getValue("RS_tareValue");
	}
	
	public void setTareValue(final MeasuredValue newTareValue) {
		// The old value is read before the write so listeners on pcs receive both the previous and
		// the new value. Every setter below keeps this read, write and fire order.
		MeasuredValue oldTareValue = getTareValue();
		dgtATRow.setValue("RS_tareValue", newTareValue);
		// The property name drops the RS_ prefix of the column name. For example, column
		// RS_tareValue is reported as tareValue.
		pcs.firePropertyChange("tareValue", oldTareValue, newTareValue);
	}

	public Long getWeighingMethodValue() {
		// The weighing method is kept as a Long column. The cast throws ClassCastException if the
		// row holds a value of another type.
		return (Long) dgtATRow.getValue("RS_weighingMethodValue");
	}
	
	public void setWeighingMethodValue(final Long newWeighingMethodValue) {
		Long oldWeighingMethodValue = getWeighingMethodValue();
		dgtATRow.setValue("RS_weighingMethodValue", newWeighingMethodValue);
		pcs.firePropertyChange("weighingMethodValue", oldWeighingMethodValue, newWeighingMethodValue);
	}

	public MeasuredValue getPalletTare() {
		return (MeasuredValue) dgtATRow.getValue("RS_palletTare");
	}
	
	public void setPalletTare(final MeasuredValue newPalletTare) {
		MeasuredValue oldPalletTare = getPalletTare();
		dgtATRow.setValue("RS_palletTare", newPalletTare);
		pcs.firePropertyChange("palletTare", oldPalletTare, newPalletTare);
	}

	public MeasuredValue getContainerOnPalletTare() {
		return (MeasuredValue) dgtATRow.getValue("RS_containerOnPalletTare");
	}
	
	public void setContainerOnPalletTare(final MeasuredValue newContainerOnPalletTare) {
		MeasuredValue oldContainerOnPalletTare = getContainerOnPalletTare();
		dgtATRow.setValue("RS_containerOnPalletTare", newContainerOnPalletTare);
		pcs.firePropertyChange("containerOnPalletTare", oldContainerOnPalletTare, newContainerOnPalletTare);
	}

	public Long getContainerOnPalletNo() {
		return (Long) dgtATRow.getValue("RS_containerOnPalletNo");
	}
	
	public void setContainerOnPalletNo(final Long newContainerOnPalletNo) {
		Long oldContainerOnPalletNo = getContainerOnPalletNo();
		dgtATRow.setValue("RS_containerOnPalletNo", newContainerOnPalletNo);
		pcs.firePropertyChange("containerOnPalletNo", oldContainerOnPalletNo, newContainerOnPalletNo);
	}

	public Long getOrderStepInputKey() {
		return (Long) dgtATRow.getValue("RS_orderStepInputKey");
	}

	public void setOrderStepInputKey(final Long newOrderStepInputKey) {
		Long oldOrderStepInputKey = getOrderStepInputKey();
		dgtATRow.setValue("RS_orderStepInputKey", newOrderStepInputKey);
		pcs.firePropertyChange("orderStepInputKey", oldOrderStepInputKey, newOrderStepInputKey);
	}

	public String getTareType() {
		// Decoding on read and encoding in the setter mean callers see the UI form of the string
		// while the column holds the database form.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tareType"));
	}

	public void setTareType(final String newTareType) {
		String oldTareType = getTareType();
		dgtATRow.setValue("RS_tareType", StringUtilsEx.encodeStringForDB(newTareType));
		// Both values in the event are UI-form strings: the old one comes decoded from getTareType
		// and the new one is the argument before encoding.
		pcs.firePropertyChange("tareType", oldTareType, newTareType);
	}

	public Long getSplitPosition() {
		return (Long) dgtATRow.getValue("RS_splitPosition");
	}
	
	public void setSplitPosition(final Long newSplitPosition) {
		Long oldSplitPosition = getSplitPosition();
		dgtATRow.setValue("RS_splitPosition", newSplitPosition);
		pcs.firePropertyChange("splitPosition", oldSplitPosition, newSplitPosition);
	}

	public Boolean getManualScale() {
		// A caller that unboxes this into a boolean gets a NullPointerException if the row returns
		// null for the column.
		return (Boolean) dgtATRow.getValue("RS_manualScale");
	}
	
	public void setManualScale(final Boolean newManualScale) {
		Boolean oldManualScale = getManualScale();
		dgtATRow.setValue("RS_manualScale", newManualScale);
		pcs.firePropertyChange("manualScale", oldManualScale, newManualScale);
	}

	public Boolean getSourceContTareUsed() {
		return (Boolean) dgtATRow.getValue("RS_sourceContTareUsed");
	}
	
	public void setSourceContTareUsed(final Boolean newSourceContTareUsed) {
		Boolean oldSourceContTareUsed = getSourceContTareUsed();
		dgtATRow.setValue("RS_sourceContTareUsed", newSourceContTareUsed);
		pcs.firePropertyChange("sourceContTareUsed", oldSourceContTareUsed, newSourceContTareUsed);
	}

	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws DatasweepException {
		Response response = new Response();
		// An error response throws DatasweepException before super.Save runs, so nothing is saved
		// in that case.
		if (response.isError()) {
			throw new DatasweepException(response);
		}

		// The superclass persists the row with the given time, comment and access privilege.
		super.Save(time, comment, accessPrivilege);
	}

}
