package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Static accessors for the named UDAs of a ProcessBomItem. Each getter casts the stored object to
 * its declared type, so a stored object of another type throws ClassCastException and a null UDA
 * comes back as null. Each setter hands its argument to setUDA unchanged.
 */
public class MESNamedUDAProcessBomItem {

	/**
	 * The UDA_ constants are the keys passed to getUDA and setUDA. Changing one makes every
	 * accessor for that attribute address a different UDA. Each is listed with an SQL_ constant
	 * built from the same stem plus a suffix.
	 */
	public static final String UDA_CONVFACTOR = "X_ConvFactor"; //$NON-NLS-1$
	public static final String SQL_UDA_CONVFACTOR = "X_ConvFactor_V"; //$NON-NLS-1$
	public static final String UDA_CONVOFFSET = "X_ConvOffset"; //$NON-NLS-1$
	public static final String SQL_UDA_CONVOFFSET = "X_ConvOffset_V"; //$NON-NLS-1$
	public static final String UDA_CONVSOURCEUOM = "X_ConvSourceUoM"; //$NON-NLS-1$
	public static final String SQL_UDA_CONVSOURCEUOM = "X_ConvSourceUoM_91"; //$NON-NLS-1$
	public static final String UDA_CONVTARGETUOM = "X_ConvTargetUoM"; //$NON-NLS-1$
	public static final String SQL_UDA_CONVTARGETUOM = "X_ConvTargetUoM_91"; //$NON-NLS-1$
	public static final String UDA_UNITOFMEASURE = "X_UnitOfMeasure"; //$NON-NLS-1$
	public static final String SQL_UDA_UNITOFMEASURE = "X_UnitOfMeasure_91"; //$NON-NLS-1$
	public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods"; //$NON-NLS-1$
	public static final String SQL_UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods_I"; //$NON-NLS-1$
	public static final String UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption"; //$NON-NLS-1$
	public static final String SQL_UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption_I"; //$NON-NLS-1$
	public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod"; //$NON-NLS-1$
	public static final String SQL_UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod_I"; //$NON-NLS-1$
	public static final String UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute"; //$NON-NLS-1$
	public static final String SQL_UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute_V"; //$NON-NLS-1$
	public static final String UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative"; //$NON-NLS-1$
	public static final String SQL_UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative_V"; //$NON-NLS-1$
	public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute"; //$NON-NLS-1$
	public static final String SQL_UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute_V"; //$NON-NLS-1$
	public static final String UDA_MATERIALTYPE = "X_materialType"; //$NON-NLS-1$
	public static final String SQL_UDA_MATERIALTYPE = "X_materialType_I"; //$NON-NLS-1$
	public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency"; //$NON-NLS-1$
	public static final String SQL_UDA_PLANNEDPOTENCY = "X_plannedPotency_V"; //$NON-NLS-1$
	public static final String UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode"; //$NON-NLS-1$
	public static final String SQL_UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode_I"; //$NON-NLS-1$
	public static final String UDA_POSITION = "X_position"; //$NON-NLS-1$
	public static final String SQL_UDA_POSITION = "X_position_S"; //$NON-NLS-1$
	public static final String UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed"; //$NON-NLS-1$
	public static final String SQL_UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed_I"; //$NON-NLS-1$
	public static final String UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated"; //$NON-NLS-1$
	public static final String SQL_UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated_I"; //$NON-NLS-1$
	public static final String UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished"; //$NON-NLS-1$
	public static final String SQL_UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished_I"; //$NON-NLS-1$
	public static final String UDA_QUANTITYFIXED = "X_quantityFixed"; //$NON-NLS-1$
	public static final String SQL_UDA_QUANTITYFIXED = "X_quantityFixed_I"; //$NON-NLS-1$
	public static final String UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus"; //$NON-NLS-1$
	public static final String SQL_UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus_I"; //$NON-NLS-1$
	public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute"; //$NON-NLS-1$
	public static final String SQL_UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute_V"; //$NON-NLS-1$
	public static final String UDA_WEIGHINGSEQUENCE = "X_weighingSequence"; //$NON-NLS-1$
	public static final String SQL_UDA_WEIGHINGSEQUENCE = "X_weighingSequence_I"; //$NON-NLS-1$
	public static final String UDA_WEIGHINGTYPE = "X_weighingType"; //$NON-NLS-1$
	public static final String SQL_UDA_WEIGHINGTYPE = "X_weighingType_I"; //$NON-NLS-1$

	/**
	 * protected constructor to prevent instantiation of this class
	 */
	protected MESNamedUDAProcessBomItem() {}

	/**
	 * gets the value of the UDA ConvFactor
	 * @param obj
	 * @return the value of the UDA ConvFactor
	 */
	public static MeasuredValue getConvFactor(final ProcessBomItem obj) {
		try {
			// A null ProcessBomItem fails with NullPointerException before the try can wrap
			// anything, and this holds for every accessor in this class.
			return (MeasuredValue)obj.getUDA(UDA_CONVFACTOR);
		} catch (DatasweepException e) {
			// The checked DatasweepException is rethrown as the cause of an unchecked
			// MESRuntimeException. Callers therefore need not declare it. Every accessor below
			// closes with this same pattern.
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ConvFactor
	 * @param obj
	 * @param val
	 */
	public static void setConvFactor(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			// setUDA takes the value first and the UDA name second, while getUDA takes only the
			// name. New accessors must keep this argument order.
			obj.setUDA(val, UDA_CONVFACTOR);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA ConvOffset
	 * @param obj
	 * @return the value of the UDA ConvOffset
	 */
	public static MeasuredValue getConvOffset(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_CONVOFFSET);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ConvOffset
	 * @param obj
	 * @param val
	 */
	public static void setConvOffset(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_CONVOFFSET);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA ConvSourceUoM
	 * @param obj
	 * @return the value of the UDA ConvSourceUoM
	 */
	public static UnitOfMeasure getConvSourceUoM(final ProcessBomItem obj) {
		try {
			// The UoM UDAs hold UnitOfMeasure objects. A value of another type written through a
			// different path surfaces here as ClassCastException.
			return (UnitOfMeasure)obj.getUDA(UDA_CONVSOURCEUOM);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ConvSourceUoM
	 * @param obj
	 * @param val
	 */
	public static void setConvSourceUoM(final ProcessBomItem obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_CONVSOURCEUOM);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA ConvTargetUoM
	 * @param obj
	 * @return the value of the UDA ConvTargetUoM
	 */
	public static UnitOfMeasure getConvTargetUoM(final ProcessBomItem obj) {
		try {
			return (UnitOfMeasure)obj.getUDA(UDA_CONVTARGETUOM);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ConvTargetUoM
	 * @param obj
	 * @param val
	 */
	public static void setConvTargetUoM(final ProcessBomItem obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_CONVTARGETUOM);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA UnitOfMeasure
	 * @param obj
	 * @return the value of the UDA UnitOfMeasure
	 */
	public static UnitOfMeasure getUnitOfMeasure(final ProcessBomItem obj) {
		try {
			return (UnitOfMeasure)obj.getUDA(UDA_UNITOFMEASURE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA UnitOfMeasure
	 * @param obj
	 * @param val
	 */
	public static void setUnitOfMeasure(final ProcessBomItem obj, final UnitOfMeasure val) {
		try {
			obj.setUDA(val, UDA_UNITOFMEASURE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA AllowedWeighingMethods
	 * @param obj
	 * @return the value of the UDA AllowedWeighingMethods
	 */
	public static Long getAllowedWeighingMethods(final ProcessBomItem obj) {
		try {
			// Long-typed UDAs come back boxed, so an unset UDA is returned as null. Unboxing the
			// result into a primitive long at the caller would then throw NullPointerException.
			return (Long)obj.getUDA(UDA_ALLOWEDWEIGHINGMETHODS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA AllowedWeighingMethods
	 * @param obj
	 * @param val
	 */
	public static void setAllowedWeighingMethods(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_ALLOWEDWEIGHINGMETHODS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA AutomatedConsumption
	 * @param obj
	 * @return the value of the UDA AutomatedConsumption
	 */
	public static Long getAutomatedConsumption(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_AUTOMATEDCONSUMPTION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA AutomatedConsumption
	 * @param obj
	 * @param val
	 */
	public static void setAutomatedConsumption(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_AUTOMATEDCONSUMPTION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA DefaultWeighingMethod in its choicelist representation
	 * @param obj
	 * @return the value of the UDA DefaultWeighingMethod in its choicelist representation
	 */
	public static IMESChoiceElement getDefaultWeighingMethod(final ProcessBomItem obj) {
		try {
			// The raw Long is resolved against the "WeighingMethod" choice list. The element
			// getter and the setter from a meaning must name the same list. Otherwise a value
			// written through a meaning would be resolved in a different list when read back.
			return MESChoiceListHelper.getChoiceElement("WeighingMethod", (Long)obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD)); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA DefaultWeighingMethod in its meaning representation
	 * @param obj
	 * @return the value of the UDA DefaultWeighingMethod in its meaning representation
	 */
	public static String getDefaultWeighingMethodAsMeaning(final ProcessBomItem obj) {
		// Returns null when no choice element is found, and otherwise the element's meaning. The
		// UDA is read and resolved twice, once for the null test and once for the result.
		return null == getDefaultWeighingMethod(obj) ? null : getDefaultWeighingMethod(obj).getMeaning();
	}

	/**
	 * gets the value of the UDA DefaultWeighingMethod in its value representation
	 * @param obj
	 * @return the value of the UDA DefaultWeighingMethod in its value representation
	 */
	public static Long getDefaultWeighingMethodAsValue(final ProcessBomItem obj) {
		try {
			// Returns the stored number without a choice list lookup, so it also returns values
			// that have no element in the list.
			return (Long)obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA DefaultWeighingMethod from a choicelist representation
	 * @param obj
	 * @param val
	 */
	public static void setDefaultWeighingMethod(final ProcessBomItem obj, final IMESChoiceElement val) {
		try {
			// A null element clears the UDA instead of being dereferenced. Otherwise only the
			// element's numeric value is stored, not the element itself.
			obj.setUDA(null == val ? null : val.getValue(), UDA_DEFAULTWEIGHINGMETHOD);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA DefaultWeighingMethod from a meaning representation
	 * @param obj
	 * @param val
	 */
	public static void setDefaultWeighingMethodAsMeaning(final ProcessBomItem obj, final String val) {
		try {
			// A null meaning clears the UDA. A non-null meaning is first looked up in the choice
			// list. If getChoiceElement yields null for that meaning, getValue() throws
			// NullPointerException, and that exception is not wrapped in MESRuntimeException.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue(), UDA_DEFAULTWEIGHINGMETHOD); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA DefaultWeighingMethod from a value representation
	 * @param obj
	 * @param val
	 */
	public static void setDefaultWeighingMethodAsValue(final ProcessBomItem obj, final Long val) {
		try {
			// Stores the number as given, with no check that it exists in the "WeighingMethod"
			// list. A value with no element first shows up when getDefaultWeighingMethod resolves
			// it.
			obj.setUDA(val, UDA_DEFAULTWEIGHINGMETHOD);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA ExpectedScrapAbsolute
	 * @param obj
	 * @return the value of the UDA ExpectedScrapAbsolute
	 */
	public static MeasuredValue getExpectedScrapAbsolute(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_EXPECTEDSCRAPABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ExpectedScrapAbsolute
	 * @param obj
	 * @param val
	 */
	public static void setExpectedScrapAbsolute(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_EXPECTEDSCRAPABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA ExpectedScrapRelative
	 * @param obj
	 * @return the value of the UDA ExpectedScrapRelative
	 */
	public static MeasuredValue getExpectedScrapRelative(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_EXPECTEDSCRAPRELATIVE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA ExpectedScrapRelative
	 * @param obj
	 * @param val
	 */
	public static void setExpectedScrapRelative(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_EXPECTEDSCRAPRELATIVE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA LowerToleranceAbsolute
	 * @param obj
	 * @return the value of the UDA LowerToleranceAbsolute
	 */
	public static MeasuredValue getLowerToleranceAbsolute(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_LOWERTOLERANCEABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA LowerToleranceAbsolute
	 * @param obj
	 * @param val
	 */
	public static void setLowerToleranceAbsolute(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_LOWERTOLERANCEABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA MaterialType in its choicelist representation
	 * @param obj
	 * @return the value of the UDA MaterialType in its choicelist representation
	 */
	public static IMESChoiceElement getMaterialType(final ProcessBomItem obj) {
		try {
			// Same pattern as DefaultWeighingMethod, but resolved against the "MaterialType" list.
			return MESChoiceListHelper.getChoiceElement("MaterialType", (Long)obj.getUDA(UDA_MATERIALTYPE)); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA MaterialType in its meaning representation
	 * @param obj
	 * @return the value of the UDA MaterialType in its meaning representation
	 */
	public static String getMaterialTypeAsMeaning(final ProcessBomItem obj) {
		// Reads and resolves the UDA twice, as getDefaultWeighingMethodAsMeaning does.
		return null == getMaterialType(obj) ? null : getMaterialType(obj).getMeaning();
	}

	/**
	 * gets the value of the UDA MaterialType in its value representation
	 * @param obj
	 * @return the value of the UDA MaterialType in its value representation
	 */
	public static Long getMaterialTypeAsValue(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_MATERIALTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA MaterialType from a choicelist representation
	 * @param obj
	 * @param val
	 */
	public static void setMaterialType(final ProcessBomItem obj, final IMESChoiceElement val) {
		try {
			// A null element clears the UDA; otherwise only its numeric value is stored.
			obj.setUDA(null == val ? null : val.getValue(), UDA_MATERIALTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA MaterialType from a meaning representation
	 * @param obj
	 * @param val
	 */
	public static void setMaterialTypeAsMeaning(final ProcessBomItem obj, final String val) {
		try {
			// The meaning must resolve in the "MaterialType" list, the same list the element
			// getter uses. A null meaning clears the UDA.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("MaterialType", val).getValue(), UDA_MATERIALTYPE); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA MaterialType from a value representation
	 * @param obj
	 * @param val
	 */
	public static void setMaterialTypeAsValue(final ProcessBomItem obj, final Long val) {
		try {
			// Accepts any Long, including null to clear the UDA, without consulting the
			// "MaterialType" list.
			obj.setUDA(val, UDA_MATERIALTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PlannedPotency
	 * @param obj
	 * @return the value of the UDA PlannedPotency
	 */
	public static MeasuredValue getPlannedPotency(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_PLANNEDPOTENCY);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PlannedPotency
	 * @param obj
	 * @param val
	 */
	public static void setPlannedPotency(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_PLANNEDPOTENCY);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PlannedQuantityMode in its choicelist representation
	 * @param obj
	 * @return the value of the UDA PlannedQuantityMode in its choicelist representation
	 */
	public static IMESChoiceElement getPlannedQuantityMode(final ProcessBomItem obj) {
		try {
			// Resolved against the "PlannedQuantityMode" list. The setter from a meaning below
			// uses the same list.
			return MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", (Long)obj.getUDA(UDA_PLANNEDQUANTITYMODE)); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PlannedQuantityMode in its meaning representation
	 * @param obj
	 * @return the value of the UDA PlannedQuantityMode in its meaning representation
	 */
	public static String getPlannedQuantityModeAsMeaning(final ProcessBomItem obj) {
		// Reads and resolves the UDA twice, once for the null test and once for the meaning.
		return null == getPlannedQuantityMode(obj) ? null : getPlannedQuantityMode(obj).getMeaning();
	}

	/**
	 * gets the value of the UDA PlannedQuantityMode in its value representation
	 * @param obj
	 * @return the value of the UDA PlannedQuantityMode in its value representation
	 */
	public static Long getPlannedQuantityModeAsValue(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_PLANNEDQUANTITYMODE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PlannedQuantityMode from a choicelist representation
	 * @param obj
	 * @param val
	 */
	public static void setPlannedQuantityMode(final ProcessBomItem obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_PLANNEDQUANTITYMODE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PlannedQuantityMode from a meaning representation
	 * @param obj
	 * @param val
	 */
	public static void setPlannedQuantityModeAsMeaning(final ProcessBomItem obj, final String val) {
		try {
			// A null meaning clears the UDA. A non-null one must resolve in "PlannedQuantityMode"
			// before its value can be stored.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", val).getValue(), UDA_PLANNEDQUANTITYMODE); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PlannedQuantityMode from a value representation
	 * @param obj
	 * @param val
	 */
	public static void setPlannedQuantityModeAsValue(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_PLANNEDQUANTITYMODE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA Position
	 * @param obj
	 * @return the value of the UDA Position
	 */
	public static String getPosition(final ProcessBomItem obj) {
		try {
			return (String)obj.getUDA(UDA_POSITION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA Position
	 * @param obj
	 * @param val
	 */
	public static void setPosition(final ProcessBomItem obj, final String val) {
		try {
			obj.setUDA(val, UDA_POSITION);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PrintLabelSourceConsumed
	 * @param obj
	 * @return the value of the UDA PrintLabelSourceConsumed
	 */
	public static Long getPrintLabelSourceConsumed(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_PRINTLABELSOURCECONSUMED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PrintLabelSourceConsumed
	 * @param obj
	 * @param val
	 */
	public static void setPrintLabelSourceConsumed(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELSOURCECONSUMED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PrintLabelTargetCreated
	 * @param obj
	 * @return the value of the UDA PrintLabelTargetCreated
	 */
	public static Long getPrintLabelTargetCreated(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_PRINTLABELTARGETCREATED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PrintLabelTargetCreated
	 * @param obj
	 * @param val
	 */
	public static void setPrintLabelTargetCreated(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELTARGETCREATED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA PrintLabelTargetFinished
	 * @param obj
	 * @return the value of the UDA PrintLabelTargetFinished
	 */
	public static Long getPrintLabelTargetFinished(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_PRINTLABELTARGETFINISHED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA PrintLabelTargetFinished
	 * @param obj
	 * @param val
	 */
	public static void setPrintLabelTargetFinished(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELTARGETFINISHED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA QuantityFixed
	 * @param obj
	 * @return the value of the UDA QuantityFixed
	 */
	public static Long getQuantityFixed(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_QUANTITYFIXED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA QuantityFixed
	 * @param obj
	 * @param val
	 */
	public static void setQuantityFixed(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_QUANTITYFIXED);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA SublotQualityStatus in its choicelist representation
	 * @param obj
	 * @return the value of the UDA SublotQualityStatus in its choicelist representation
	 */
	public static IMESChoiceElement getSublotQualityStatus(final ProcessBomItem obj) {
		try {
			// The list used here is "SublotStatus", not a list named after the UDA. This getter
			// and the setter from a meaning below name the same list and must change together.
			return MESChoiceListHelper.getChoiceElement("SublotStatus", (Long)obj.getUDA(UDA_SUBLOTQUALITYSTATUS)); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA SublotQualityStatus in its meaning representation
	 * @param obj
	 * @return the value of the UDA SublotQualityStatus in its meaning representation
	 */
	public static String getSublotQualityStatusAsMeaning(final ProcessBomItem obj) {
		// Resolves through getSublotQualityStatus, so the lookup also uses the "SublotStatus"
		// list, and it does so twice.
		return null == getSublotQualityStatus(obj) ? null : getSublotQualityStatus(obj).getMeaning();
	}

	/**
	 * gets the value of the UDA SublotQualityStatus in its value representation
	 * @param obj
	 * @return the value of the UDA SublotQualityStatus in its value representation
	 */
	public static Long getSublotQualityStatusAsValue(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_SUBLOTQUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA SublotQualityStatus from a choicelist representation
	 * @param obj
	 * @param val
	 */
	public static void setSublotQualityStatus(final ProcessBomItem obj, final IMESChoiceElement val) {
		try {
			// A null element clears the UDA; otherwise only its numeric value is stored.
			obj.setUDA(null == val ? null : val.getValue(), UDA_SUBLOTQUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA SublotQualityStatus from a meaning representation
	 * @param obj
	 * @param val
	 */
	public static void setSublotQualityStatusAsMeaning(final ProcessBomItem obj, final String val) {
		try {
			// Uses the same "SublotStatus" list as the element getter, so the number stored here
			// is resolved in that list when read back.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", val).getValue(), UDA_SUBLOTQUALITYSTATUS); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA SublotQualityStatus from a value representation
	 * @param obj
	 * @param val
	 */
	public static void setSublotQualityStatusAsValue(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_SUBLOTQUALITYSTATUS);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA UpperToleranceAbsolute
	 * @param obj
	 * @return the value of the UDA UpperToleranceAbsolute
	 */
	public static MeasuredValue getUpperToleranceAbsolute(final ProcessBomItem obj) {
		try {
			return (MeasuredValue)obj.getUDA(UDA_UPPERTOLERANCEABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA UpperToleranceAbsolute
	 * @param obj
	 * @param val
	 */
	public static void setUpperToleranceAbsolute(final ProcessBomItem obj, final MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_UPPERTOLERANCEABSOLUTE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA WeighingSequence
	 * @param obj
	 * @return the value of the UDA WeighingSequence
	 */
	public static Long getWeighingSequence(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_WEIGHINGSEQUENCE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA WeighingSequence
	 * @param obj
	 * @param val
	 */
	public static void setWeighingSequence(final ProcessBomItem obj, final Long val) {
		try {
			obj.setUDA(val, UDA_WEIGHINGSEQUENCE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA WeighingType in its choicelist representation
	 * @param obj
	 * @return the value of the UDA WeighingType in its choicelist representation
	 */
	public static IMESChoiceElement getWeighingType(final ProcessBomItem obj) {
		try {
			// Resolved against the "WeighingType" list. Keep this name equal in this getter and in
			// the setter from a meaning.
			return MESChoiceListHelper.getChoiceElement("WeighingType", (Long)obj.getUDA(UDA_WEIGHINGTYPE)); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * gets the value of the UDA WeighingType in its meaning representation
	 * @param obj
	 * @return the value of the UDA WeighingType in its meaning representation
	 */
	public static String getWeighingTypeAsMeaning(final ProcessBomItem obj) {
		// Reads and resolves the UDA twice, like the other meaning getters.
		return null == getWeighingType(obj) ? null : getWeighingType(obj).getMeaning();
	}

	/**
	 * gets the value of the UDA WeighingType in its value representation
	 * @param obj
	 * @return the value of the UDA WeighingType in its value representation
	 */
	public static Long getWeighingTypeAsValue(final ProcessBomItem obj) {
		try {
			return (Long)obj.getUDA(UDA_WEIGHINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA WeighingType from a choicelist representation
	 * @param obj
	 * @param val
	 */
	public static void setWeighingType(final ProcessBomItem obj, final IMESChoiceElement val) {
		try {
			obj.setUDA(null == val ? null : val.getValue(), UDA_WEIGHINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA WeighingType from a meaning representation
	 * @param obj
	 * @param val
	 */
	public static void setWeighingTypeAsMeaning(final ProcessBomItem obj, final String val) {
		try {
			// A null meaning clears the UDA. A non-null one is converted to its stored number
			// through the "WeighingType" list.
			obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("WeighingType", val).getValue(), UDA_WEIGHINGTYPE); //$NON-NLS-1$
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * sets the value of the UDA WeighingType from a value representation
	 * @param obj
	 * @param val
	 */
	public static void setWeighingTypeAsValue(final ProcessBomItem obj, final Long val) {
		try {
			// Like the other AsValue setters, this accepts any Long, including null to clear the
			// UDA.
			obj.setUDA(val, UDA_WEIGHINGTYPE);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
	}

}
