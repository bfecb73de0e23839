package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * This class is the superclass to all {@link com.talvaria.mes.commons.base.ifc.objects.IMESATObject} implementations that model the ATDefinition 
 * <code>RS_ParamKeyValMVal0100</code>. It is automatically generated and should not be changed manually.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public abstract class MESGeneratedParamKeyValMVal0100 extends BulkSaveableMESATObject {
	/**
	 * The definition name of this ATObject.
	 */
	@Override
	public String getATDefinitionName() {
		// Subclasses that model another AT definition must override this method, because the
		// constant below is static and resolved in this class only.
		return ATDEFINITION_NAME;
	}

	/**
	 * Must match the AT definition whose columns RS_DataKey and RS_DataValue are read and written
	 * below.
	 */
	protected static final String ATDEFINITION_NAME   = "RS_ParamKeyValMVal0100";

	// constructors
	/**
	 * {@inheritDoc}
	 */
	public MESGeneratedParamKeyValMVal0100(long oid) {
		super(oid);
	}

	public MESGeneratedParamKeyValMVal0100(
			MESGeneratedParamKeyValMVal0100 source) {
		super(source);
	}

	public MESGeneratedParamKeyValMVal0100(ATRow dgtATRow) {
		super(dgtATRow);
	}

	/** 
	 * @exclude 
	 * only to be used for object creation!
	 */
	public MESGeneratedParamKeyValMVal0100() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/** 
	 * attribute: 'RS_DataKey', getter for the java type 'String'
	 *
	 * @return the value of the column 'RS_DataKey'
	 */
	public String getDataKey() {
		// The cast assumes the column holds a String; any other stored type throws
		// ClassCastException.
		return (String) dgtATRow.getValue("RS_DataKey");
	}

	/** 
	 * attribute: 'RS_DataKey', setter for the java type 'String'
	 *
	 * @param dataKey the new value of the column 'RS_DataKey'
	 */
	public void setDataKey(final String dataKey) {
		// Read before the row is overwritten so the change event reports the previous value; after
		// setValue it would return the new one.
		final String oldValue = getDataKey();
		this.dgtATRow.setValue("RS_DataKey", dataKey);
		// Listeners register under the bean name "dataKey", not the column name "RS_DataKey".
		this.pcs.firePropertyChange("dataKey", oldValue, dataKey);
	}

	/** 
	 * attribute: 'RS_DataValue', getter for the java type 'MeasuredValue'
	 *
	 * @return the value of the column 'RS_DataValue'
	 */
	public MeasuredValue getDataValue() {
		return (MeasuredValue) dgtATRow.getValue("RS_DataValue");
	}

	/** 
	 * attribute: 'RS_DataValue', setter for the java type 'MeasuredValue'
	 *
	 * @param dataValue the new value of the column 'RS_DataValue'
	 */
	public void setDataValue(final MeasuredValue dataValue) {
		final MeasuredValue oldValue = getDataValue();
		this.dgtATRow.setValue("RS_DataValue", dataValue);
		this.pcs.firePropertyChange("dataValue", oldValue, dataValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// Final so no subclass can change how this object is saved.
		super.Save(time, comment, accessPrivilege);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Response prepareATRowForSave(
			boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

}
