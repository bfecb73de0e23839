package com.talvaria.mes.commons.nameduda.ifc;

/**
 * Named UDA accessors for OrderStepInput.
 * The UDA names are held in the UDA_ constants of this class.
 */
public class MESNamedUDAOrderStepInput {
	/**
	 * These names must match the UDAs defined on OrderStepInput. Each getter and setter of one
	 * pair uses the same constant, so reads and writes always address the same UDA.
	 */
	public static final String UDA_ACCOUNTTYPE = "X_accountType";
	public static final String UDA_ACTUALPOTENCY = "X_actualPotency";
	public static final String UDA_ADDEDQUANTITY = "X_addedQuantity";
	public static final String UDA_ALLOCATEDSUBLOT = "X_allocatedSublot";
	public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
	public static final String UDA_ALTERNATIVEOSI = "X_alternativeOSI";
	public static final String UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption";
	public static final String UDA_CONSUMEDQUANTITY = "X_consumedQuantity";
	public static final String UDA_CONTAINERTYPE = "X_containerType";
	public static final String UDA_CONTAINERUSAGE = "X_containerUsage";
	public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
	public static final String UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute";
	public static final String UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative";
	public static final String UDA_HASBEENCONSUMED = "X_hasBeenConsumed";
	public static final String UDA_INTENDEDSPLITKEEPTARGETSL = "X_intendedSplitKeepTargetSL";
	public static final String UDA_ISIMPLICITSPLIT = "X_isImplicitSplit";
	public static final String UDA_ISSPITCOPY = "X_isSpitCopy";
	public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
	public static final String UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";
	public static final String UDA_MATERIALINPARAMETERMRKEY = "X_materialInParameterMRKey";
	public static final String UDA_MATERIALTYPE = "X_materialType";
	public static final String UDA_MUSTNOTBEIDENTIFIED = "X_mustNotBeIdentified";
	public static final String UDA_NOMINALLOWERTOLERANCEABS = "X_nominalLowerToleranceAbs";
	public static final String UDA_NOMINALQUANTITY = "X_nominalQuantity";
	public static final String UDA_NOMINALUPPERTOLERANCEABS = "X_nominalUpperToleranceAbs";
	public static final String UDA_NUMBER = "X_number";
	public static final String UDA_ORIGINOSINAME = "X_originOSIName";
	public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
	public static final String UDA_POSITION = "X_position";
	public static final String UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed";
	public static final String UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated";
	public static final String UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished";
	public static final String UDA_QUANTITYFIXED = "X_quantityFixed";
	public static final String UDA_REPLACEDBYOSI = "X_replacedByOSI";
	public static final String UDA_REPLACEDOSI = "X_replacedOSI";
	public static final String UDA_SAMPLEDQUANTITY = "X_sampledQuantity";
	public static final String UDA_SCALENAME = "X_scaleName";
	public static final String UDA_SCALERELEASED = "X_scaleReleased";
	public static final String UDA_SOURCECONTAINERKEY = "X_sourceContainerKey";
	public static final String UDA_SPLITNUMBER = "X_splitNumber";
	public static final String UDA_STATUS = "X_status";
	public static final String UDA_SUBLOTIDENTCHECKS = "X_sublotIdentChecks";
	public static final String UDA_TARE = "X_tare";
	public static final String UDA_TARETYPE = "X_tareType";
	public static final String UDA_TARGETCONTAINER = "X_targetContainer";
	public static final String UDA_TARGETSUBLOT = "X_targetSublot";
	public static final String UDA_TOTALACTUALQUANTITY = "X_totalActualQuantity";
	public static final String UDA_TOTALCONSUMEDQUANTITY = "X_totalConsumedQuantity";
	public static final String UDA_TOTALIDENTIFIEDQUANTITY = "X_totalIdentifiedQuantity";
	public static final String UDA_TOTALNUMIDENTIFIEDSUBLOTS = "X_totalNumIdentifiedSublots";
	public static final String UDA_TOTALNUMTARGETSUBLOTS = "X_totalNumTargetSublots";
	public static final String UDA_TOTALPOSITIONSTATUS = "X_totalPositionStatus";
	public static final String UDA_TOTALREMAININGQUANTITY = "X_totalRemainingQuantity";
	public static final String UDA_TOTALSAMPLEDQUANTITY = "X_totalSampledQuantity";
	public static final String UDA_TOTALWASTEDQUANTITY = "X_totalWastedQuantity";
	public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
	public static final String UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";
	public static final String UDA_USEDLOWERTOLERANCEABSOLUTE = "X_usedLowerToleranceAbsolute";
	public static final String UDA_USEDUPPERTOLERANCEABSOLUTE = "X_usedUpperToleranceAbsolute";
	public static final String UDA_WASTEDQUANTITY = "X_wastedQuantity";
	public static final String UDA_WEIGHINGMETHOD = "X_weighingMethod";
	public static final String UDA_WEIGHINGTYPE = "X_weighingType";
	public static final String UDA_WORKCENTER = "X_workCenter";

	/**
	 * The class has only static members, so the private constructor keeps it from being
	 * instantiated.
	 */
	private MESNamedUDAOrderStepInput() {
		//Not allowed
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getAccountType( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The raw UDA value is cast to Long. A stored value of another type throws
			// ClassCastException, which the catch wraps. Every failure from getUDA, including a
			// NullPointerException for a null obj, reaches the caller as an unchecked
			// RuntimeException with the original as cause.
			return (java.lang.Long)obj.getUDA(UDA_ACCOUNTTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAccountType( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// setUDA takes the value first and the UDA name second. A null val is passed straight
			// through.
			obj.setUDA(val, UDA_ACCOUNTTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getActualPotency( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returns the MeasuredValue held in the UDA. Any other stored type fails the cast and
			// is wrapped.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_ACTUALPOTENCY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setActualPotency( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			// The MeasuredValue is stored as given. A null clears the UDA.
			obj.setUDA(val, UDA_ACTUALPOTENCY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getAddedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_ADDEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAddedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_ADDEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.Sublot getAllocatedSublot( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returns the Sublot object held in the UDA. A stored value of another type fails the
			// cast inside the try and is wrapped.
			return (com.datasweep.compatibility.client.Sublot)obj.getUDA(UDA_ALLOCATEDSUBLOT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAllocatedSublot( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.Sublot val) {
		try {
			// The Sublot object is stored as the UDA value. A null clears it.
			obj.setUDA(val, UDA_ALLOCATEDSUBLOT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getAllowedWeighingMethods( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_ALLOWEDWEIGHINGMETHODS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAllowedWeighingMethods( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_ALLOWEDWEIGHINGMETHODS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getAlternativeOSI( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_ALTERNATIVEOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAlternativeOSI( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_ALTERNATIVEOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getAutomatedConsumption( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_AUTOMATEDCONSUMPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setAutomatedConsumption( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_AUTOMATEDCONSUMPTION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getConsumedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_CONSUMEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setConsumedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_CONSUMEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getContainerType( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The stored Long is resolved in the "ContainerType" choice list on every call. This
			// list name must stay the same as in setContainerTypeAsMeaning, or a value written by
			// meaning is read back through a different list.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerType", (java.lang.Long)obj.getUDA(UDA_CONTAINERTYPE));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getContainerTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Calls getContainerType twice, so the UDA is read and the choice list consulted
			// twice. When the first call gives null, this returns null instead of calling
			// getMeaning on it.
			return null == getContainerType(obj) ? null : getContainerType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getContainerTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads the same UDA as getContainerType but skips the choice-list lookup. The number
			// comes back even when no element matches it.
			return (java.lang.Long)obj.getUDA(UDA_CONTAINERTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerType( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Only the element's numeric value is stored, not the element itself. A null element
			// clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA without any lookup. Otherwise the meaning is resolved
			// in the "ContainerType" list and only its Long value is stored. If the lookup yields
			// null, the NullPointerException from getValue is wrapped in RuntimeException like any
			// other failure.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerType", val).getValue(), UDA_CONTAINERTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the raw number with no choice-list lookup, so a value that is not in
			// "ContainerType" is not rejected here.
			obj.setUDA(val, UDA_CONTAINERTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getContainerUsage( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The stored Long is resolved in the "ContainerUsage" list on each call.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerUsage", (java.lang.Long)obj.getUDA(UDA_CONTAINERUSAGE));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getContainerUsageAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getContainerUsage(obj) ? null : getContainerUsage(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getContainerUsageAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_CONTAINERUSAGE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerUsage( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERUSAGE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerUsageAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise only the Long looked up in "ContainerUsage"
			// is stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerUsage", val).getValue(), UDA_CONTAINERUSAGE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setContainerUsageAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_CONTAINERUSAGE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getDefaultWeighingMethod( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Uses the "WeighingMethod" list, the same one UDA_WEIGHINGMETHOD uses, so both UDAs
			// take their numbers from one list.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod", (java.lang.Long)obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getDefaultWeighingMethodAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getDefaultWeighingMethod(obj) ? null : getDefaultWeighingMethod(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getDefaultWeighingMethodAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setDefaultWeighingMethod( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_DEFAULTWEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setDefaultWeighingMethodAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise the meaning is resolved in "WeighingMethod"
			// and only its Long is stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue(), UDA_DEFAULTWEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setDefaultWeighingMethodAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_DEFAULTWEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getExpectedScrapAbsolute( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_EXPECTEDSCRAPABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setExpectedScrapAbsolute( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_EXPECTEDSCRAPABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getExpectedScrapRelative( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_EXPECTEDSCRAPRELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setExpectedScrapRelative( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_EXPECTEDSCRAPRELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getHasBeenConsumed( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Kept as a Long. Any interpretation of the number is left to the caller.
			return (java.lang.Long)obj.getUDA(UDA_HASBEENCONSUMED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setHasBeenConsumed( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_HASBEENCONSUMED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getIntendedSplitKeepTargetSL( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_INTENDEDSPLITKEEPTARGETSL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setIntendedSplitKeepTargetSL( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_INTENDEDSPLITKEEPTARGETSL);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getIsImplicitSplit( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Kept as a Long. Any interpretation of the number is left to the caller.
			return (java.lang.Long)obj.getUDA(UDA_ISIMPLICITSPLIT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setIsImplicitSplit( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_ISIMPLICITSPLIT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getIsSpitCopy( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_ISSPITCOPY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setIsSpitCopy( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_ISSPITCOPY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getLowerToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The absolute and relative tolerances are separate UDAs. Nothing here derives one
			// from the other.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_LOWERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setLowerToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_LOWERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getLowerToleranceRelative( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_LOWERTOLERANCERELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setLowerToleranceRelative( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_LOWERTOLERANCERELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getMaterialInParameterMRKey( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returned as a plain Long key. It is not resolved to an object here.
			return (java.lang.Long)obj.getUDA(UDA_MATERIALINPARAMETERMRKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setMaterialInParameterMRKey( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_MATERIALINPARAMETERMRKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getMaterialType( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The stored Long is resolved in the "MaterialType" list on each call.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("MaterialType", (java.lang.Long)obj.getUDA(UDA_MATERIALTYPE));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getMaterialTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getMaterialType(obj) ? null : getMaterialType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getMaterialTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_MATERIALTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setMaterialType( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_MATERIALTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setMaterialTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise only the Long looked up in "MaterialType"
			// is stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("MaterialType", val).getValue(), UDA_MATERIALTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setMaterialTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_MATERIALTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getMustNotBeIdentified( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_MUSTNOTBEIDENTIFIED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setMustNotBeIdentified( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_MUSTNOTBEIDENTIFIED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getNominalLowerToleranceAbs( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Nominal and used tolerances are separate UDAs. Writing one does not touch the other.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_NOMINALLOWERTOLERANCEABS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setNominalLowerToleranceAbs( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_NOMINALLOWERTOLERANCEABS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getNominalQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_NOMINALQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setNominalQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_NOMINALQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getNominalUpperToleranceAbs( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_NOMINALUPPERTOLERANCEABS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setNominalUpperToleranceAbs( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_NOMINALUPPERTOLERANCEABS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.String getNumber( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// UDA_NUMBER holds a String, not a numeric type. Any other stored type fails the cast.
			return (java.lang.String)obj.getUDA(UDA_NUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setNumber( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.String val) {
		try {
			obj.setUDA(val, UDA_NUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.String getOriginOSIName( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.String)obj.getUDA(UDA_ORIGINOSINAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setOriginOSIName( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.String val) {
		try {
			obj.setUDA(val, UDA_ORIGINOSINAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getPlannedPotency( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_PLANNEDPOTENCY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setPlannedPotency( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_PLANNEDPOTENCY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.String getPosition( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// UDA_POSITION holds a String. Any other stored type fails the cast.
			return (java.lang.String)obj.getUDA(UDA_POSITION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setPosition( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.String val) {
		try {
			obj.setUDA(val, UDA_POSITION);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getPrintLabelSourceConsumed( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_PRINTLABELSOURCECONSUMED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setPrintLabelSourceConsumed( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELSOURCECONSUMED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getPrintLabelTargetCreated( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_PRINTLABELTARGETCREATED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setPrintLabelTargetCreated( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELTARGETCREATED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getPrintLabelTargetFinished( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_PRINTLABELTARGETFINISHED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setPrintLabelTargetFinished( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_PRINTLABELTARGETFINISHED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getQuantityFixed( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_QUANTITYFIXED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setQuantityFixed( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_QUANTITYFIXED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getReplacedByOSI( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// UDA_REPLACEDBYOSI and UDA_REPLACEDOSI are separate UDAs. Setting one never updates
			// the other.
			return (java.lang.Long)obj.getUDA(UDA_REPLACEDBYOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setReplacedByOSI( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Only this UDA is written. The counterpart UDA_REPLACEDOSI on any other input is not
			// touched.
			obj.setUDA(val, UDA_REPLACEDBYOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getReplacedOSI( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_REPLACEDOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setReplacedOSI( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_REPLACEDOSI);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getSampledQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_SAMPLEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setSampledQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_SAMPLEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.String getScaleName( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.String)obj.getUDA(UDA_SCALENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setScaleName( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.String val) {
		try {
			obj.setUDA(val, UDA_SCALENAME);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getScaleReleased( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_SCALERELEASED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setScaleReleased( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_SCALERELEASED);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getSourceContainerKey( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returned as a plain Long key. It is not resolved to an object here.
			return (java.lang.Long)obj.getUDA(UDA_SOURCECONTAINERKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setSourceContainerKey( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_SOURCECONTAINERKEY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getSplitNumber( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_SPLITNUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setSplitNumber( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_SPLITNUMBER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getStatus( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The list name is "OrderStepInputStatus", not a name taken from the UDA. The getter
			// and setStatusAsMeaning must keep using the same list name.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", (java.lang.Long)obj.getUDA(UDA_STATUS));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getStatusAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Two calls to getStatus mean two UDA reads. A null element gives a null meaning.
			return null == getStatus(obj) ? null : getStatus(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getStatusAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_STATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setStatus( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the status.
			obj.setUDA(null == val ? null : val.getValue(), UDA_STATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setStatusAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the status. Otherwise the meaning is resolved in
			// "OrderStepInputStatus", and a lookup failure is wrapped in RuntimeException.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", val).getValue(), UDA_STATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setStatusAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number as given, with no check against "OrderStepInputStatus".
			obj.setUDA(val, UDA_STATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.String getSublotIdentChecks( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returned as the stored String. No parsing happens here.
			return (java.lang.String)obj.getUDA(UDA_SUBLOTIDENTCHECKS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setSublotIdentChecks( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.String val) {
		try {
			obj.setUDA(val, UDA_SUBLOTIDENTCHECKS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTare( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TARE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTare( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TARE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getTareType( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The stored Long is resolved in the "TareType" list. This UDA is separate from
			// UDA_TARE, which holds the measured tare.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("TareType", (java.lang.Long)obj.getUDA(UDA_TARETYPE));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getTareTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getTareType(obj) ? null : getTareType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getTareTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_TARETYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTareType( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_TARETYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTareTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise only the Long looked up in "TareType" is
			// stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("TareType", val).getValue(), UDA_TARETYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTareTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_TARETYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.Equipment getTargetContainer( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returns the Equipment held in the UDA. Any other stored type fails the cast and is
			// wrapped.
			return (com.datasweep.compatibility.client.Equipment)obj.getUDA(UDA_TARGETCONTAINER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTargetContainer( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.Equipment val) {
		try {
			obj.setUDA(val, UDA_TARGETCONTAINER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.Sublot getTargetSublot( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returns the Sublot held in the UDA. This is separate from UDA_ALLOCATEDSUBLOT.
			return (com.datasweep.compatibility.client.Sublot)obj.getUDA(UDA_TARGETSUBLOT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTargetSublot( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.Sublot val) {
		try {
			obj.setUDA(val, UDA_TARGETSUBLOT);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalActualQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Totals are stored values and are not computed here. Setting a per-step quantity such
			// as ConsumedQuantity leaves TotalConsumedQuantity unchanged.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALACTUALQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalActualQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALACTUALQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalConsumedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Written independently of UDA_CONSUMEDQUANTITY. Any sum has to be kept in step by the
			// caller.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALCONSUMEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalConsumedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALCONSUMEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalIdentifiedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALIDENTIFIEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalIdentifiedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALIDENTIFIEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getTotalNumIdentifiedSublots( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_TOTALNUMIDENTIFIEDSUBLOTS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalNumIdentifiedSublots( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_TOTALNUMIDENTIFIEDSUBLOTS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getTotalNumTargetSublots( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_TOTALNUMTARGETSUBLOTS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalNumTargetSublots( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_TOTALNUMTARGETSUBLOTS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getTotalPositionStatus( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_TOTALPOSITIONSTATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalPositionStatus( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			obj.setUDA(val, UDA_TOTALPOSITIONSTATUS);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalRemainingQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALREMAININGQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalRemainingQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALREMAININGQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalSampledQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALSAMPLEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalSampledQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALSAMPLEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getTotalWastedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_TOTALWASTEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setTotalWastedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_TOTALWASTEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getUpperToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_UPPERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setUpperToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_UPPERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getUpperToleranceRelative( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_UPPERTOLERANCERELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setUpperToleranceRelative( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_UPPERTOLERANCERELATIVE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getUsedLowerToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Independent of the nominal and plain lower tolerance UDAs. The value is stored as
			// given.
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_USEDLOWERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setUsedLowerToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_USEDLOWERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getUsedUpperToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_USEDUPPERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setUsedUpperToleranceAbsolute( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_USEDUPPERTOLERANCEABSOLUTE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.MeasuredValue getWastedQuantity( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(UDA_WASTEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWastedQuantity( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.MeasuredValue val) {
		try {
			obj.setUDA(val, UDA_WASTEDQUANTITY);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getWeighingMethod( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Shares the "WeighingMethod" list with UDA_DEFAULTWEIGHINGMETHOD. Writing this UDA
			// does not change the default one.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod", (java.lang.Long)obj.getUDA(UDA_WEIGHINGMETHOD));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getWeighingMethodAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getWeighingMethod(obj) ? null : getWeighingMethod(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getWeighingMethodAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_WEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingMethod( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_WEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingMethodAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise only the Long looked up in "WeighingMethod"
			// is stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue(), UDA_WEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingMethodAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_WEIGHINGMETHOD);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getWeighingType( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// The stored Long is resolved in the "WeighingType" list on each call.
			return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingType", (java.lang.Long)obj.getUDA(UDA_WEIGHINGTYPE));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static String getWeighingTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Reads and resolves the UDA twice. A null element gives a null meaning.
			return null == getWeighingType(obj) ? null : getWeighingType(obj).getMeaning();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static java.lang.Long getWeighingTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			return (java.lang.Long)obj.getUDA(UDA_WEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingType( com.datasweep.compatibility.client.OrderStepInput obj, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement val ) {
		try {
			// Stores only the element's value. A null element clears the UDA.
			obj.setUDA(null == val ? null : val.getValue(), UDA_WEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingTypeAsMeaning( com.datasweep.compatibility.client.OrderStepInput obj,  String val) {
		try {
			// A null meaning clears the UDA. Otherwise only the Long looked up in "WeighingType"
			// is stored.
			obj.setUDA(null == val ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingType", val).getValue(), UDA_WEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWeighingTypeAsValue( com.datasweep.compatibility.client.OrderStepInput obj,  java.lang.Long val) {
		try {
			// Stores the number without any choice-list check.
			obj.setUDA(val, UDA_WEIGHINGTYPE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Retrieve UDA value
	 * @param obj Object who's UDA should be retrieved.
	 * @return Value of the UDA
	 */
	public static com.datasweep.compatibility.client.WorkCenter getWorkCenter( com.datasweep.compatibility.client.OrderStepInput obj ) {
		try {
			// Returns the WorkCenter held in the UDA. Any other stored type fails the cast and is
			// wrapped.
			return (com.datasweep.compatibility.client.WorkCenter)obj.getUDA(UDA_WORKCENTER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set UDA value
	 * @param obj Object who's UDA should be set.
	 * @param val Value to set
	 */
	public static void setWorkCenter( com.datasweep.compatibility.client.OrderStepInput obj,  com.datasweep.compatibility.client.WorkCenter val) {
		try {
			obj.setUDA(val, UDA_WORKCENTER);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
