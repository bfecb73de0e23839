/*
 * Wraps one row of the AT definition RS_PhDatEqAIMonNumeric0100, which holds the equipment
 * identifier and description, the condition, the monitor duration, the result, the measured value
 * with its timestamp, failure flag and uom, the timeout state and the live data type. Each getter
 * reads a named column from the inherited dgtATRow. Each setter reads the old value, writes the
 * new one and then fires a property change on pcs. String columns pass through StringUtilsEx
 * encoding on write and decoding on read, while other types are stored as given. Static helpers
 * build a filter and load the matching rows, and Save hands persistence to the superclass.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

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

public class MESGeneratedRtPhaseDataEqAIMonNumeric0100 extends MESRtPhaseData {

	/**
	 * Name of the AT definition whose rows this class maps; getATDefinitionName returns it.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatEqAIMonNumeric0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * The argument constructors only hand the object id, source object or ATRow to the
	 * MESRtPhaseData constructor, and touch no column here.
	 */
	public MESGeneratedRtPhaseDataEqAIMonNumeric0100(final long atOID) {
		super(atOID);
	}

	public MESGeneratedRtPhaseDataEqAIMonNumeric0100(final MESGeneratedRtPhaseDataEqAIMonNumeric0100 source) {
		super(source);
	}

	public MESGeneratedRtPhaseDataEqAIMonNumeric0100(final ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedRtPhaseDataEqAIMonNumeric0100() {
	}

	/**
	 * getFilteredObjects expects a filter built here; this overload binds it to the given server,
	 * and the next one relies on the filter's no-argument constructor.
	 */
	public static MESRtPhaseDataEqAIMonNumeric0100Filter createFilter(final Server server) {
		return new MESRtPhaseDataEqAIMonNumeric0100Filter(server);
	}

	public static MESRtPhaseDataEqAIMonNumeric0100Filter createFilter() {
		return new MESRtPhaseDataEqAIMonNumeric0100Filter();
	}

	/**
	 * returns a list of objects of this type based on the specified filter
	 * 
	 * @param filter
	 *            Filter for filtering the objects
	 * @return List of object that fit to the filter
	 */
	public static List<MESRtPhaseDataEqAIMonNumeric0100> getFilteredObjects(
			final MESRtPhaseDataEqAIMonNumeric0100Filter filter) {
		List<MESRtPhaseDataEqAIMonNumeric0100> result;
		// Each matching row comes back typed as MESRtPhaseDataEqAIMonNumeric0100, the class passed
		// as the result type.
		result = MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataEqAIMonNumeric0100.class);
		return result;
	}

	@Override
	public boolean refresh() {
		// Returns false as soon as the superclass refresh fails; no extra state is reloaded here,
		// so a successful superclass refresh yields true.
		if (!super.refresh()) {
			return false;
		}

		return true;
	}

	/**
	 * The column holds the DB-encoded form written by the setter, and it is decoded before it is
	 * returned.
	 */
	public String getEqIdentifier() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_eqIdentifier"));
	}

	public void setEqIdentifier(String eqIdentifier) {
		// Reading the old value before setValue is what lets the event carry the previous value;
		// swapping the order would report the new value as both old and new.
		String oldValue = this.getEqIdentifier();
		// The row stores the encoded string, while the event below carries the plain string the
		// caller passed.
		this.dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(eqIdentifier));
		pcs.firePropertyChange("eqIdentifier", oldValue, eqIdentifier);
	}

	public String getEqShortDescription() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_eqShortDescription"));
	}

	public void setEqShortDescription(String eqShortDescription) {
		String oldValue = this.getEqShortDescription();
		this.dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(eqShortDescription));
		pcs.firePropertyChange("eqShortDescription", oldValue, eqShortDescription);
	}

	public String getCondition() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_condition"));
	}

	public void setCondition(String condition) {
		String oldValue = this.getCondition();
		this.dgtATRow.setValue("RS_condition", StringUtilsEx.encodeStringForDB(condition));
		pcs.firePropertyChange("condition", oldValue, condition);
	}

	public String getMonitorDuration() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_monitorDuration"));
	}

	public void setMonitorDuration(String monitorDuration) {
		String oldValue = this.getMonitorDuration();
		this.dgtATRow.setValue("RS_monitorDuration", StringUtilsEx.encodeStringForDB(monitorDuration));
		pcs.firePropertyChange("monitorDuration", oldValue, monitorDuration);
	}

	public String getResult() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_result"));
	}

	public void setResult(String result) {
		String oldValue = this.getResult();
		this.dgtATRow.setValue("RS_result", StringUtilsEx.encodeStringForDB(result));
		pcs.firePropertyChange("result", oldValue, result);
	}

	/**
	 * MeasuredValue, Time and Boolean columns skip StringUtilsEx and are cast straight from the
	 * row value.
	 */
	public MeasuredValue getValue() {
		return (MeasuredValue) this.dgtATRow.getValue("RS_value");
	}

	public void setValue(MeasuredValue value) {
		MeasuredValue oldValue = this.getValue();
		this.dgtATRow.setValue("RS_value", value);
		pcs.firePropertyChange("value", oldValue, value);
	}

	public Time getValueTimestamp() {
		return (Time) this.dgtATRow.getValue("RS_valueTimestamp");
	}

	public void setValueTimestamp(Time valueTimestamp) {
		Time oldValue = this.getValueTimestamp();
		this.dgtATRow.setValue("RS_valueTimestamp", valueTimestamp);
		pcs.firePropertyChange("valueTimestamp", oldValue, valueTimestamp);
	}

	public Boolean getValueAIFailed() {
		return (Boolean) this.dgtATRow.getValue("RS_valueAIFailed");
	}

	/**
	 * Same read-old, write, fire order as the string setters, but the value is stored without
	 * encoding.
	 */
	public void setValueAIFailed(Boolean valueAIFailed) {
		Boolean oldValue = this.getValueAIFailed();
		this.dgtATRow.setValue("RS_valueAIFailed", valueAIFailed);
		pcs.firePropertyChange("valueAIFailed", oldValue, valueAIFailed);
	}

	public String getUom() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_uom"));
	}

	public void setUom(String uom) {
		String oldValue = this.getUom();
		this.dgtATRow.setValue("RS_uom", StringUtilsEx.encodeStringForDB(uom));
		pcs.firePropertyChange("uom", oldValue, uom);
	}

	public Boolean getTimedOut() {
		return (Boolean) this.dgtATRow.getValue("RS_timedOut");
	}

	public void setTimedOut(Boolean timedOut) {
		Boolean oldValue = this.getTimedOut();
		this.dgtATRow.setValue("RS_timedOut", timedOut);
		pcs.firePropertyChange("timedOut", oldValue, timedOut);
	}

	public Time getTimeoutTimestamp() {
		return (Time) this.dgtATRow.getValue("RS_timeoutTimestamp");
	}

	public void setTimeoutTimestamp(Time timeoutTimestamp) {
		Time oldValue = this.getTimeoutTimestamp();
		this.dgtATRow.setValue("RS_timeoutTimestamp", timeoutTimestamp);
		pcs.firePropertyChange("timeoutTimestamp", oldValue, timeoutTimestamp);
	}

	public String getLiveDataType() {
		return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_liveDataType"));
	}

	public void setLiveDataType(String liveDataType) {
		String oldValue = this.getLiveDataType();
		this.dgtATRow.setValue("RS_liveDataType", StringUtilsEx.encodeStringForDB(liveDataType));
		pcs.firePropertyChange("liveDataType", oldValue, liveDataType);
	}

	/**
	 * The capitalised name comes from the overridden superclass method, hence
	 * the FindBugs naming suppression.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		Response response = new Response();
		if (response.isError()) {
			throw new DatasweepException(response);
		}
		// Persistence is left to the superclass Save, which receives the time, comment and access
		// privilege unchanged.
		super.Save(time, comment, accessPrivilege);
	}

}
