package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithExceptionRowModel0300;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithWarnigRowModel0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.datahandler.DataHandlerFactory0100;
import com.talvaria.mes.phase.writecontextdata.datahandler.IDataHandler0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * One key/value row of the context data table. Value conversion is delegated to the handler for
 * the row's data type.
 */
public class ContextDataWrapper0100 implements IDataWrapper0100, ITableWithExceptionRowModel0300, ITableWithWarnigRowModel0300 {

	private String dataKey;
	private Object dataValue;

	/**
	 * Field name of the data key column
	 */
	final static String DATA_KEY = "dataKey";

	/**
	 * Field name of the data value column
	 */
	final static String DATA_VALUE = "valueAsString";

	private MESRtPhaseDataWriteCtxData0100 phaseData;
	private PhaseDataTypeDefinition0100 dataType;
	private final String bundleID;
	private boolean isOverridden = false;

	/**
	 * Constructor.
	 * 
	 * @param argPhaseData
	 *            the phase data this wrapper is using
	 * @param argDataType
	 *            the data type of this wrapper (equal to the data type in the phase data)
	 * @param argBundle
	 *            the process parameter bundle associated with this wrapper
	 */
	public ContextDataWrapper0100(MESRtPhaseDataWriteCtxData0100 argPhaseData, PhaseDataTypeDefinition0100 argDataType, IS88ProcessParameterBundle argBundle) {
		// Restores a row from stored phase data, including its override flag, so a reloaded
		// overridden row is still marked.
		this.dataType = argDataType;
		this.bundleID = argBundle.getUserDefinedIdentifier();

		this.phaseData = argPhaseData;
		this.dataKey = argPhaseData.getContextKey();

		IDataHandler0100 handler = DataHandlerFactory0100.getHandler(dataType);
		this.dataValue = handler.getValueFromPhaseData(argPhaseData);

		this.isOverridden = argPhaseData.getIsOverridden();
	}

	/**
	 * Constructor for a wrapper without phase data. The phase data has to be initialized with it (see
	 * {@link ContextDataWrapper0100#initPhaseData(MESRtPhaseDataWriteCtxData0100)}).
	 * 
	 * @param argDataType
	 *            the data type of this wrapper
	 * @param argBundle
	 *            the process parameter bundle associated with this wrapper
	 * @param argExecutor
	 *            used to determine the data key and value
	 */
	public ContextDataWrapper0100(PhaseDataTypeDefinition0100 argDataType, IS88ProcessParameterBundle argBundle, AbstractPhaseExecutor0200 argExecutor) {

		// phaseData stays null until initPhaseData is called; updatePhaseData before that fails on
		// the null reference.
		this.dataType = argDataType;
		this.bundleID = argBundle.getUserDefinedIdentifier();

		IDataHandler0100 handler = DataHandlerFactory0100.getHandler(dataType);
		dataKey = handler.getDataKey(argExecutor, argBundle);
		dataValue = handler.getDataValue(argExecutor, argBundle);
	}

	@Override
	public String getUniqueName() {
		// For example, bundle "B1" and key "Lot" give "B1_Lot". Rows with the same bundle and key
		// get the same name.
		return bundleID + "_" + this.getDataKey();
	}

	@Override
	public boolean isExceptionAssociated(String fieldName) {
		// fieldName must not be null. Only the value column is ever marked, and only once the row
		// has been overridden.
		if (!fieldName.equals(DATA_VALUE)) {
			return false;
		}

		if (isOverridden) {
			return true;
		}

		return false;
	}

	@Override
	public String getValueAsString() {
		IDataHandler0100 handler = DataHandlerFactory0100.getHandler(dataType);

		return handler.getDisplayStringOfValue(dataValue);
	}

	protected void setValue(Object value) {
		this.dataValue = value;
	}

	@Override
	public WarningLevel getWarningLevel(String argFieldName) {

		// This wrapper never reports a warning for any field.
		return WarningLevel.NO_WARNING;

	}

	@Override
	public Object getDataValue() {
		return this.dataValue;
	}

	@Override
	public String getDataKey() {
		return this.dataKey;
	}

	public MESRtPhaseDataWriteCtxData0100 getPhaseData() {
		return this.phaseData;
	}

	public PhaseDataTypeDefinition0100 getDataType() {
		return this.dataType;
	}

	/**
	 * Init the given phase data with the values of this wrapper and let this wrapper use it. Multiple initialization calls
	 * overwrite each other.
	 */
	public void initPhaseData(MESRtPhaseDataWriteCtxData0100 argPhaseData) {
		argPhaseData.setRowType(dataType.getTypeAsLong());
		argPhaseData.setBundleId(this.bundleID);
		// The stored record always starts out not overridden, whatever this wrapper's own flag
		// says.
		argPhaseData.setIsOverridden(false);
		argPhaseData.setContextKey(getDataKey());

		IDataHandler0100 dataHandler = DataHandlerFactory0100.getHandler(dataType);
		dataHandler.setPhaseData(argPhaseData, getDataValue());

		this.phaseData = argPhaseData;
	}

	@Override
	public void updatePhaseData(Object overrideValue) {

		IDataHandler0100 dataHandler = DataHandlerFactory0100.getHandler(dataType);
		// Writes the value to the phase data first and marks it overridden. The wrapper's value
		// and flag are then set to match, so the value column reports an exception.
		dataHandler.setPhaseData(this.phaseData, overrideValue);
		this.phaseData.setIsOverridden(true);
		this.setValue(overrideValue);
		this.isOverridden = true;
	}

}
