package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Phase data of the Output Weighing Manage Produced Material V06.10 phase.
 * 
 */
public abstract class MESGeneratedRtPhaseDataOWManProdMat0610 extends MESRtPhaseData {

	/**
	 * All getters and setters read and write columns of the AT definition with this name. Each
	 * column name is "RS_" plus the property name, for example "RS_yield" for yield.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatOWManProdMat0610";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Reconstruct persistent instance from database having key.
	 * 
	 * @param key database key
	 */
	public MESGeneratedRtPhaseDataOWManProdMat0610(long key) {
		super(key);
	}

	/**
	 * Copy constructor
	 * 
	 * @param source
	 *            Copied phase instance.
	 */
	public MESGeneratedRtPhaseDataOWManProdMat0610(MESGeneratedRtPhaseDataOWManProdMat0610 source) {
		super(source);
	}

	/**
	 * Instance created from ATRow.
	 * 
	 * @param baseATRow the underlying ATRow
	 */
	public MESGeneratedRtPhaseDataOWManProdMat0610(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Instance created as new.
	 */
	public MESGeneratedRtPhaseDataOWManProdMat0610() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Dedicated getter for the lastSublotKey property.
	 */
	public Long getLastSublotKey() {
		// The column value is cast directly. A value of another type throws ClassCastException,
		// while a missing value comes back as null.
		return (Long) dgtATRow.getValue("RS_lastSublotKey");
	}

	/**
	 * Dedicated setter for the lastSublotKey property.
	 */
	public void setLastSublotKey(Long value) {
		// The old value is read before the column is written, so the change event carries both the
		// previous and the new value. The same pattern is used by every setter below.
		Long oldValue = getLastSublotKey();
		dgtATRow.setValue("RS_lastSublotKey", value);
		// The event uses the property name without the "RS_" prefix, while the row column carries
		// it. Listeners must register for the short name.
		pcs.firePropertyChange("lastSublotKey", oldValue, value);
	}

	/**
	 * Dedicated getter for the lastSublotIdentified property.
	 */
	public Boolean getLastSublotIdentified() {
		return (Boolean) dgtATRow.getValue("RS_lastSublotIdentified");
	}

	/**
	 * Dedicated setter for the lastSublotIdentified property.
	 */
	public void setLastSublotIdentified(Boolean value) {
		Boolean oldValue = getLastSublotIdentified();
		dgtATRow.setValue("RS_lastSublotIdentified", value);
		pcs.firePropertyChange("lastSublotIdentified", oldValue, value);
	}

	/**
	 * Dedicated getter for the lastContainerKey property.
	 */
	public Long getLastContainerKey() {
		return (Long) dgtATRow.getValue("RS_lastContainerKey");
	}

	/**
	 * Dedicated setter for the lastContainerKey property.
	 */
	public void setLastContainerKey(Long value) {
		Long oldValue = getLastContainerKey();
		dgtATRow.setValue("RS_lastContainerKey", value);
		pcs.firePropertyChange("lastContainerKey", oldValue, value);
	}

	/**
	 * Dedicated getter for the lastContaiIdentified property.
	 */
	public Boolean getLastContaiIdentified() {
		// Column and event names use this exact spelling. A rename must keep
		// "RS_lastContaiIdentified" in step with the AT definition.
		return (Boolean) dgtATRow.getValue("RS_lastContaiIdentified");
	}

	/**
	 * Dedicated setter for the lastContaiIdentified property.
	 */
	public void setLastContaiIdentified(Boolean value) {
		Boolean oldValue = getLastContaiIdentified();
		dgtATRow.setValue("RS_lastContaiIdentified", value);
		pcs.firePropertyChange("lastContaiIdentified", oldValue, value);
	}

	/**
	 * Dedicated getter for the prorateFactor property.
	 */
	public MeasuredValue getProrateFactor() {
		// MeasuredValue columns are stored and returned as they are, with no encoding step, unlike
		// the String columns.
		return (MeasuredValue) dgtATRow.getValue("RS_prorateFactor");
	}

	/**
	 * Dedicated setter for the prorateFactor property.
	 */
	public void setProrateFactor(MeasuredValue value) {
		MeasuredValue oldValue = getProrateFactor();
		dgtATRow.setValue("RS_prorateFactor", value);
		pcs.firePropertyChange("prorateFactor", oldValue, value);
	}

	/**
	 * Dedicated getter for the yield property.
	 */
	public MeasuredValue getYield() {
		return (MeasuredValue) dgtATRow.getValue("RS_yield");
	}

	/**
	 * Dedicated setter for the yield property.
	 */
	public void setYield(MeasuredValue value) {
		MeasuredValue oldValue = getYield();
		dgtATRow.setValue("RS_yield", value);
		pcs.firePropertyChange("yield", oldValue, value);
	}

	/**
	 * Dedicated getter for the isDone property.
	 */
	public Boolean getIsDone() {
		// The result is a Boolean object. Unboxing it to boolean throws NullPointerException when
		// the column holds no value.
		return (Boolean) dgtATRow.getValue("RS_isDone");
	}

	/**
	 * Dedicated setter for the isDone property.
	 */
	public void setIsDone(Boolean value) {
		Boolean oldValue = getIsDone();
		dgtATRow.setValue("RS_isDone", value);
		pcs.firePropertyChange("isDone", oldValue, value);
	}

	/**
	 * Dedicated getter for the orderStepOutputKey property.
	 */
	public Long getOrderStepOutputKey() {
		return (Long) dgtATRow.getValue("RS_orderStepOutputKey");
	}

	/**
	 * Dedicated setter for the orderStepOutputKey property.
	 */
	public void setOrderStepOutputKey(Long value) {
		Long oldValue = getOrderStepOutputKey();
		dgtATRow.setValue("RS_orderStepOutputKey", value);
		pcs.firePropertyChange("orderStepOutputKey", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableIsSublot property.
	 */
	public Boolean getTableIsSublot() {
		return (Boolean) dgtATRow.getValue("RS_tableIsSublot");
	}

	/**
	 * Dedicated setter for the tableIsSublot property.
	 */
	public void setTableIsSublot(Boolean value) {
		Boolean oldValue = getTableIsSublot();
		dgtATRow.setValue("RS_tableIsSublot", value);
		pcs.firePropertyChange("tableIsSublot", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableMatIdent property.
	 */
	public String getTableMatIdent() {
		// String columns are always decoded on read and encoded on write. The row therefore holds
		// the database form, and callers only ever see the UI form.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tableMatIdent"));
	}

	/**
	 * Dedicated setter for the tableMatIdent property.
	 */
	public void setTableMatIdent(String value) {
		// The old value comes from the getter, so it is already decoded. Old and new values in the
		// event are then both in UI form.
		String oldValue = getTableMatIdent();
		// Strings are encoded for the database before storing. The event still reports the value
		// as passed in, not the encoded form.
		dgtATRow.setValue("RS_tableMatIdent", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("tableMatIdent", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableMatShortDesc property.
	 */
	public String getTableMatShortDesc() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tableMatShortDesc"));
	}

	/**
	 * Dedicated setter for the tableMatShortDesc property.
	 */
	public void setTableMatShortDesc(String value) {
		String oldValue = getTableMatShortDesc();
		dgtATRow.setValue("RS_tableMatShortDesc", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("tableMatShortDesc", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableSublotIdent property.
	 */
	public String getTableSublotIdent() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tableSublotIdent"));
	}

	/**
	 * Dedicated setter for the tableSublotIdent property.
	 */
	public void setTableSublotIdent(String value) {
		String oldValue = getTableSublotIdent();
		dgtATRow.setValue("RS_tableSublotIdent", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("tableSublotIdent", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableBatch property.
	 */
	public String getTableBatch() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tableBatch"));
	}

	/**
	 * Dedicated setter for the tableBatch property.
	 */
	public void setTableBatch(String value) {
		String oldValue = getTableBatch();
		dgtATRow.setValue("RS_tableBatch", StringUtilsEx.encodeStringForDB(value));
		pcs.firePropertyChange("tableBatch", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableTare property.
	 */
	public MeasuredValue getTableTare() {
		return (MeasuredValue) dgtATRow.getValue("RS_tableTare");
	}

	/**
	 * Dedicated setter for the tableTare property.
	 */
	public void setTableTare(MeasuredValue value) {
		MeasuredValue oldValue = getTableTare();
		dgtATRow.setValue("RS_tableTare", value);
		pcs.firePropertyChange("tableTare", oldValue, value);
	}

	/**
	 * Dedicated getter for the tablePlannedQty property.
	 */
	public MeasuredValue getTablePlannedQty() {
		return (MeasuredValue) dgtATRow.getValue("RS_tablePlannedQty");
	}

	/**
	 * Dedicated setter for the tablePlannedQty property.
	 */
	public void setTablePlannedQty(MeasuredValue value) {
		MeasuredValue oldValue = getTablePlannedQty();
		dgtATRow.setValue("RS_tablePlannedQty", value);
		pcs.firePropertyChange("tablePlannedQty", oldValue, value);
	}

	/**
	 * Dedicated getter for the tablePlannedQtyOrig property.
	 */
	public MeasuredValue getTablePlannedQtyOrig() {
		// This column is separate from tablePlannedQty. Neither setter touches the other, so
		// keeping the two in step is up to the caller.
		return (MeasuredValue) dgtATRow.getValue("RS_tablePlannedQtyOrig");
	}

	/**
	 * Dedicated setter for the tablePlannedQtyOrig property.
	 */
	public void setTablePlannedQtyOrig(MeasuredValue value) {
		MeasuredValue oldValue = getTablePlannedQtyOrig();
		dgtATRow.setValue("RS_tablePlannedQtyOrig", value);
		pcs.firePropertyChange("tablePlannedQtyOrig", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableProducedQty property.
	 */
	public MeasuredValue getTableProducedQty() {
		return (MeasuredValue) dgtATRow.getValue("RS_tableProducedQty");
	}

	/**
	 * Dedicated setter for the tableProducedQty property.
	 */
	public void setTableProducedQty(MeasuredValue value) {
		MeasuredValue oldValue = getTableProducedQty();
		dgtATRow.setValue("RS_tableProducedQty", value);
		pcs.firePropertyChange("tableProducedQty", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableRemainingQty property.
	 */
	public MeasuredValue getTableRemainingQty() {
		return (MeasuredValue) dgtATRow.getValue("RS_tableRemainingQty");
	}

	/**
	 * Dedicated setter for the tableRemainingQty property.
	 */
	public void setTableRemainingQty(MeasuredValue value) {
		MeasuredValue oldValue = getTableRemainingQty();
		dgtATRow.setValue("RS_tableRemainingQty", value);
		pcs.firePropertyChange("tableRemainingQty", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableStatus property.
	 */
	public Long getTableStatus() {
		// The status is kept as a plain Long. No mapping to or check against a status type happens
		// in this class.
		return (Long) dgtATRow.getValue("RS_tableStatus");
	}

	/**
	 * Dedicated setter for the tableStatus property.
	 */
	public void setTableStatus(Long value) {
		Long oldValue = getTableStatus();
		dgtATRow.setValue("RS_tableStatus", value);
		pcs.firePropertyChange("tableStatus", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableLimitLower property.
	 */
	public MeasuredValue getTableLimitLower() {
		return (MeasuredValue) dgtATRow.getValue("RS_tableLimitLower");
	}

	/**
	 * Dedicated setter for the tableLimitLower property.
	 */
	public void setTableLimitLower(MeasuredValue value) {
		MeasuredValue oldValue = getTableLimitLower();
		dgtATRow.setValue("RS_tableLimitLower", value);
		pcs.firePropertyChange("tableLimitLower", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableLimitUpper property.
	 */
	public MeasuredValue getTableLimitUpper() {
		return (MeasuredValue) dgtATRow.getValue("RS_tableLimitUpper");
	}

	/**
	 * Dedicated setter for the tableLimitUpper property.
	 */
	public void setTableLimitUpper(MeasuredValue value) {
		MeasuredValue oldValue = getTableLimitUpper();
		dgtATRow.setValue("RS_tableLimitUpper", value);
		pcs.firePropertyChange("tableLimitUpper", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableSublotsMin property.
	 */
	public Long getTableSublotsMin() {
		// No relation between the minimum and maximum is enforced here. Each is stored exactly as
		// given, null included.
		return (Long) dgtATRow.getValue("RS_tableSublotsMin");
	}

	/**
	 * Dedicated setter for the tableSublotsMin property.
	 */
	public void setTableSublotsMin(Long value) {
		Long oldValue = getTableSublotsMin();
		dgtATRow.setValue("RS_tableSublotsMin", value);
		pcs.firePropertyChange("tableSublotsMin", oldValue, value);
	}

	/**
	 * Dedicated getter for the tableSublotsMax property.
	 */
	public Long getTableSublotsMax() {
		return (Long) dgtATRow.getValue("RS_tableSublotsMax");
	}

	/**
	 * Dedicated setter for the tableSublotsMax property.
	 */
	public void setTableSublotsMax(Long value) {
		Long oldValue = getTableSublotsMax();
		dgtATRow.setValue("RS_tableSublotsMax", value);
		pcs.firePropertyChange("tableSublotsMax", oldValue, value);
	}

	/**
	 * Prepares the ATRow for insert/update to database.
	 * 
	 */
	@Override
	protected Response prepareATRowForSave() {
		// No extra preparation is added. Saving relies entirely on the superclass.
		return super.prepareATRowForSave();
	}

}
