/*
 * Builds query criteria for runtime phase data rows stored under the RS_PhDatEqAISetOPCVals0100
 * definition. These rows carry equipment identification, a property with its numeric, Boolean or
 * string value, low and high limits with their enabled and overridden flags, and automation and
 * data type columns. Each filter is bound to a server and that definition name when it is
 * constructed. Each for... method passes one column name and value to the inherited
 * forColumnName... call and returns the filter typed as the concrete subclass, so conditions can
 * be chained. getFilteredObjects is then called last to fetch the matching rows as typed objects.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.math.BigDecimal;
import java.util.List;

public abstract class MESGeneratedRtPhaseDataEqAISetOPCVals0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Column names used below, such as RS_property and X_parent, are looked up within this
	 * definition, so it must name the definition that actually holds those columns.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatEqAISetOPCVals0100";
	
	/**
	 * Use this constructor when a specific Server is already at hand; the filter queries that
	 * server rather than the one held by PCContext.
	 */
	public MESGeneratedRtPhaseDataEqAISetOPCVals0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Takes the server from PCContext.getServerImpl(), so this constructor needs a context whose
	 * server has been set before the filter is built.
	 */
	public MESGeneratedRtPhaseDataEqAISetOPCVals0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Passes this filter and the concrete row class to MESATObject.getFilteredMESATObjectList, so
	 * the list holds MESRtPhaseDataEqAISetOPCVals0100 objects. Call it after the for... conditions
	 * have been added, because each condition is set on this same filter object.
	 */
	public List<MESRtPhaseDataEqAISetOPCVals0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqAISetOPCVals0100.class);
	}
	
	/**
	 * Matches on the phase's key in the X_parent column, not on the phase object itself. A null
	 * phase throws NullPointerException at value.getKey() before any condition is set. The cast
	 * succeeds only if the inherited call returns a MESRtPhaseDataEqAISetOPCVals0100Filter, and
	 * otherwise it throws ClassCastException.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}
	/**
	 * Same key lookup as forParentEqualTo, so a null phase fails here in the same way.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	
	/**
	 * String columns get four operations each: equal, not equal, containing and starting-with. The
	 * value is passed on unchanged, so how null or case is treated is left to the inherited call.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqIdentifierEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_eqIdentifier", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqIdentifierNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_eqIdentifier", value);
	}	
	/**
	 * Containing and starting-with are offered only on String columns. Numeric, Boolean and parent
	 * columns have only equal and not equal.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqIdentifierContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_eqIdentifier", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqIdentifierStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_eqIdentifier", value);
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqShortDescriptionEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_eqShortDescription", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqShortDescriptionNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_eqShortDescription", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqShortDescriptionContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_eqShortDescription", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forEqShortDescriptionStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_eqShortDescription", value);
	}	
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_property", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_property", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_property", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_property", value);
	}

	/**
	 * Numeric columns are compared as measured values. A non-null BigDecimal is first wrapped by
	 * MeasuredValueUtilities.createMV with an empty unit argument. A null BigDecimal skips the
	 * wrap and is passed on as null. For example, 12.5 becomes a measured value built from 12.5
	 * before it reaches forColumnNameEqualTo.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forNumericValueEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_numericValue", (value == null ? null : MeasuredValueUtilities.createMV(value, "")));
	}
	/**
	 * Uses the same null check and wrapping as forNumericValueEqualTo, so equal and not equal
	 * compare like-typed values.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forNumericValueNotEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_numericValue", (value == null ? null : MeasuredValueUtilities.createMV(value, "")));
	}
	
	/**
	 * Boolean columns take the Boolean object as is, so null can be passed through as well as true
	 * and false.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forBooleanValueEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_booleanValue", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forBooleanValueNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_booleanValue", value);
	}	
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forStringValueEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_stringValue", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forStringValueNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_stringValue", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forStringValueContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_stringValue", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forStringValueStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_stringValue", value);
	}
	
	/**
	 * The enabled flags for the value, low limit and high limit are separate columns. Filtering on
	 * one enabled flag says nothing about the others.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forValueIsEnabledEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_valueIsEnabled", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forValueIsEnabledNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_valueIsEnabled", value);
	}
	
	/**
	 * The low limit uses the same measured-value wrapping as the numeric value, so a limit such as
	 * 0.5 is wrapped before comparison and null stays null.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLowEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_low", (value == null ? null : MeasuredValueUtilities.createMV(value, "")));
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLowNotEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_low", (value == null ? null : MeasuredValueUtilities.createMV(value, "")));
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLowIsEnabledEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_lowIsEnabled", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLowIsEnabledNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_lowIsEnabled", value);
	}
	
	/**
	 * The high limit is wrapped in the same way as the low limit and the numeric value.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forHighEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_high", (value == null ? null : MeasuredValueUtilities.createMV(value, ""))); 
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forHighNotEqualTo(BigDecimal value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_high", (value == null ? null : MeasuredValueUtilities.createMV(value, ""))); 
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forHighIsEnabledEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_highIsEnabled", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forHighIsEnabledNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_highIsEnabled", value);
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forAutomationSetEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_automationSet", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forAutomationSetNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_automationSet", value);
	}
	
	/**
	 * The unit of measure is filtered as plain text, separate from the measured values above,
	 * which are built with an empty unit argument.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forUomEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_uom", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forUomNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_uom", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forUomContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_uom", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forUomStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_uom", value);
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLiveDataTypeEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_liveDataType", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLiveDataTypeNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_liveDataType", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLiveDataTypeContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_liveDataType", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forLiveDataTypeStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_liveDataType", value);
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsInputAtEquipmentEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_isInputAtEquipment", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsInputAtEquipmentNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_isInputAtEquipment", value);
	}
	
	/**
	 * There are three override flags, one each for the value, the low limit and the high limit.
	 * Each is filtered on its own column.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsValueOverriddenEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_isValueOverridden", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsValueOverriddenNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_isValueOverridden", value);
	}	
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsLowValueOverriddenEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_isLowValueOverridden", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsLowValueOverriddenNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_isLowValueOverridden", value);
	}
	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsHighValueOverriddenEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_isHighValueOverridden", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forIsHighValueOverriddenNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_isHighValueOverridden", value);
	}	
	
	/**
	 * The property data type is a String column with all four operations, separate from the live
	 * data type column filtered above.
	 */
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyDataTypeEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_propertyDataType", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyDataTypeNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_propertyDataType", value);
	}	
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyDataTypeContaining(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameContaining("RS_propertyDataType", value);
	}
	public MESRtPhaseDataEqAISetOPCVals0100Filter forPropertyDataTypeStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseDataEqAISetOPCVals0100Filter)forColumnNameStartingWith("RS_propertyDataType", value);
	}
}
