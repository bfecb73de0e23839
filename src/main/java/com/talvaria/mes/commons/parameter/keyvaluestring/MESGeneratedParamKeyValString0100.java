package com.talvaria.mes.commons.parameter.keyvaluestring;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamKeyValString0100 extends BulkSaveableMESATObject {

	/**
	 * Name of the AT definition behind these rows. MESRtParamKeyValString0100 overrides
	 * getATDefinitionName, so code that must respect subclasses should call the method rather than
	 * read this constant.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamKeyValString0100";

	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamKeyValString0100(long key) {
		super(key);
	}

	public MESGeneratedParamKeyValString0100(
			MESGeneratedParamKeyValString0100 copy) {
		super(copy);
	}

	public MESGeneratedParamKeyValString0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new object of this AT definition. To actually store this object
	 * it is necessary to call Save() *and* CommitToDB().
	 * 
	 * @see BulkSaveable BulkSaveable
	 */
	public MESGeneratedParamKeyValString0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/* start of DATAKEY getters/setters */

	/**
	 * @return the value of the attribute DATAKEY with the ATRow speaking column
	 *         name RS_DataKey
	 */
	public String getDataKey() {
		// The cast requires the RS_DataKey column to hold a String.
		return (String) dgtATRow.getValue("RS_DataKey");
	}

	/**
	 * Sets the value of the attribute DATAKEY to the new value.
	 * 
	 * @param value
	 *            the new DATAKEY
	 */
	public void setDataKey(String value) {
		// The old value is read before the write so the property change event carries both the
		// previous and the new key.
		String oldValue = getDataKey();
		dgtATRow.setValue("RS_DataKey", value);
		pcs.firePropertyChange("dataKey", oldValue, value);
	}

	/* end of DATAKEY getters/setters */

	/* start of DATAVALUE getters/setters */

	/**
	 * @return the value of the attribute DATAVALUE with the ATRow speaking
	 *         column name RS_DataValue
	 */
	public String getDataValue() {
		return (String) dgtATRow.getValue("RS_DataValue");
	}

	/**
	 * Sets the value of the attribute DATAVALUE to the new value.
	 * 
	 * @param value
	 *            the new DATAVALUE
	 */
	public void setDataValue(String value) {
		// The old value is read before the write so listeners of "dataValue" receive both values.
		String oldValue = getDataValue();
		dgtATRow.setValue("RS_DataValue", value);
		pcs.firePropertyChange("dataValue", oldValue, value);
	}

	/* end of DATAVALUE getters/setters */

	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Final, so subclasses cannot change how a row is saved. The capitalised name comes from the
	 * super class, which is why the naming warning is suppressed.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time time, String comment,
			AccessPrivilege apOverride) throws DatasweepException {
		super.Save(time, comment, apOverride);
	}
}
