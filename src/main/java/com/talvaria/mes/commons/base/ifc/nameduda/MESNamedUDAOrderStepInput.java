package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Static accessors for the named User Defined Attributes of an OrderStepInput. Each getter casts
 * the Object from getUDA to the declared type, and each setter passes its value to setUDA. Both
 * wrap DatasweepException in MESRuntimeException. Choice-list attributes get six accessors:
 * element, meaning and raw Long, each with a read and a write. No method checks obj for null, so a
 * null obj throws NullPointerException at the getUDA or setUDA call.
 */
public class MESNamedUDAOrderStepInput {

    /**
     * Each attribute has two names. The UDA_ name is what the accessors below pass to getUDA and
     * setUDA, and the SQL_ name is that name plus a suffix. When renaming an attribute, keep both
     * names of a pair in step.
     */
    public static final String UDA_ACCOUNTTYPE = "X_accountType";
    /**
     * In this class, SQL_ names ending in _I belong to Long or choice-list attributes, and _V to
     * MeasuredValue. _S belongs to String, plus X_mfcNames, which is a List of String.
     */
    public static final String SQL_UDA_ACCOUNTTYPE = "X_accountType_I";
    public static final String UDA_ACTUALPOTENCY = "X_actualPotency";
    public static final String SQL_UDA_ACTUALPOTENCY = "X_actualPotency_V";
    public static final String UDA_ADDEDQUANTITY = "X_addedQuantity";
    public static final String SQL_UDA_ADDEDQUANTITY = "X_addedQuantity_I";
    public static final String UDA_ALLOCATEDSUBLOT = "X_allocatedSublot";
    public static final String SQL_UDA_ALLOCATEDSUBLOT = "X_allocatedSublot_106";
    public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
    public static final String SQL_UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods_I";
    public static final String UDA_ALTERNATIVEOSI = "X_alternativeOSI";
    public static final String SQL_UDA_ALTERNATIVEOSI = "X_alternativeOSI_I";
    public static final String UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption";
    public static final String SQL_UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption_I";
    public static final String UDA_COMMENT = "X_comment";
    public static final String SQL_UDA_COMMENT = "X_comment_S";
    public static final String UDA_CONSUMEDQUANTITY = "X_consumedQuantity";
    public static final String SQL_UDA_CONSUMEDQUANTITY = "X_consumedQuantity_V";
    public static final String UDA_CONTAINERTYPE = "X_containerType";
    public static final String SQL_UDA_CONTAINERTYPE = "X_containerType_I";
    public static final String UDA_CONTAINERUSAGE = "X_containerUsage";
    public static final String SQL_UDA_CONTAINERUSAGE = "X_containerUsage_I";
    public static final String UDA_DCSPERFORMER = "X_dcsPerformer";
    public static final String SQL_UDA_DCSPERFORMER = "X_dcsPerformer_S";
    public static final String UDA_DCSSUBLOTCONSUMED = "X_dcsSublotConsumed";
    public static final String SQL_UDA_DCSSUBLOTCONSUMED = "X_dcsSublotConsumed_I";
    public static final String UDA_DCSSYSTEM = "X_dcsSystem";
    public static final String SQL_UDA_DCSSYSTEM = "X_dcsSystem_S";
    public static final String UDA_DCSTIMESTAMP = "X_dcsTimestamp";
    /**
     * In this pair only, the SQL_ constant name carries an extra _UTC and the value ends in _u.
     * This differs from the suffix pattern of the other pairs.
     */
    public static final String SQL_UDA_DCSTIMESTAMP_UTC = "X_dcsTimestamp_u";
    public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
    public static final String SQL_UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod_I";
    public static final String UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute";
    public static final String SQL_UDA_EXPECTEDSCRAPABSOLUTE = "X_expectedScrapAbsolute_V";
    public static final String UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative";
    public static final String SQL_UDA_EXPECTEDSCRAPRELATIVE = "X_expectedScrapRelative_V";
    public static final String UDA_HASBEENCONSUMED = "X_hasBeenConsumed";
    public static final String SQL_UDA_HASBEENCONSUMED = "X_hasBeenConsumed_I";
    public static final String UDA_IDENTIFIEDQUANTITY = "X_identifiedQuantity";
    public static final String SQL_UDA_IDENTIFIEDQUANTITY = "X_identifiedQuantity_V";
    public static final String UDA_INTENDEDSPLITKEEPTARGETSL = "X_intendedSplitKeepTargetSL";
    public static final String SQL_UDA_INTENDEDSPLITKEEPTARGETSL = "X_intendedSplitKeepTargetSL_I";
    public static final String UDA_ISIMPLICITSPLIT = "X_isImplicitSplit";
    public static final String SQL_UDA_ISIMPLICITSPLIT = "X_isImplicitSplit_I";
    public static final String UDA_ISMERGEDWITHPRODUCTOUTPUT = "X_isMergedWithProductOutput";
    public static final String SQL_UDA_ISMERGEDWITHPRODUCTOUTPUT = "X_isMergedWithProductOutput_I";
    public static final String UDA_ISQUANTITYINCREASED = "X_isQuantityIncreased";
    public static final String SQL_UDA_ISQUANTITYINCREASED = "X_isQuantityIncreased_I";
    /**
     * The attribute is spelled isSpitCopy in the constant, the string and both accessors. Any
     * lookup by name has to use this spelling.
     */
    public static final String UDA_ISSPITCOPY = "X_isSpitCopy";
    public static final String SQL_UDA_ISSPITCOPY = "X_isSpitCopy_I";
    public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
    public static final String SQL_UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute_V";
    public static final String UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";
    public static final String SQL_UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative_V";
    public static final String UDA_MATERIALINPARAMETERMRKEY = "X_materialInParameterMRKey";
    public static final String SQL_UDA_MATERIALINPARAMETERMRKEY = "X_materialInParameterMRKey_I";
    public static final String UDA_MATERIALPARAMETERKEY = "X_materialParameterKey";
    public static final String SQL_UDA_MATERIALPARAMETERKEY = "X_materialParameterKey_I";
    public static final String UDA_MATERIALTYPE = "X_materialType";
    public static final String SQL_UDA_MATERIALTYPE = "X_materialType_I";
    public static final String UDA_MFCNAMES = "X_mfcNames";
    public static final String SQL_UDA_MFCNAMES = "X_mfcNames_S";
    public static final String UDA_MUSTNOTBEIDENTIFIED = "X_mustNotBeIdentified";
    public static final String SQL_UDA_MUSTNOTBEIDENTIFIED = "X_mustNotBeIdentified_I";
    public static final String UDA_NOMINALLOWERTOLERANCEABS = "X_nominalLowerToleranceAbs";
    public static final String SQL_UDA_NOMINALLOWERTOLERANCEABS = "X_nominalLowerToleranceAbs_V";
    public static final String UDA_NOMINALQUANTITY = "X_nominalQuantity";
    public static final String SQL_UDA_NOMINALQUANTITY = "X_nominalQuantity_V";
    public static final String UDA_NOMINALUPPERTOLERANCEABS = "X_nominalUpperToleranceAbs";
    public static final String SQL_UDA_NOMINALUPPERTOLERANCEABS = "X_nominalUpperToleranceAbs_V";
    public static final String UDA_NUMBER = "X_number";
    public static final String SQL_UDA_NUMBER = "X_number_S";
    public static final String UDA_ORIGINOSINAME = "X_originOSIName";
    public static final String SQL_UDA_ORIGINOSINAME = "X_originOSIName_S";
    public static final String UDA_ORIGINALPLANNEDQUANTITY = "X_originalPlannedQuantity";
    public static final String SQL_UDA_ORIGINALPLANNEDQUANTITY = "X_originalPlannedQuantity_V";
    public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
    public static final String SQL_UDA_PLANNEDPOTENCY = "X_plannedPotency_V";
    public static final String UDA_PLANNEDQTYNOTYETCALCULATED = "X_plannedQtyNotYetCalculated";
    public static final String SQL_UDA_PLANNEDQTYNOTYETCALCULATED = "X_plannedQtyNotYetCalculated_I";
    public static final String UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode";
    public static final String SQL_UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode_I";
    public static final String UDA_POSITION = "X_position";
    public static final String SQL_UDA_POSITION = "X_position_S";
    public static final String UDA_PRINTLABELCOMMENT = "X_printLabelComment";
    public static final String SQL_UDA_PRINTLABELCOMMENT = "X_printLabelComment_S";
    public static final String UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed";
    public static final String SQL_UDA_PRINTLABELSOURCECONSUMED = "X_printLabelSourceConsumed_I";
    public static final String UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated";
    public static final String SQL_UDA_PRINTLABELTARGETCREATED = "X_printLabelTargetCreated_I";
    public static final String UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished";
    public static final String SQL_UDA_PRINTLABELTARGETFINISHED = "X_printLabelTargetFinished_I";
    public static final String UDA_QUANTITYFIXED = "X_quantityFixed";
    public static final String SQL_UDA_QUANTITYFIXED = "X_quantityFixed_I";
    public static final String UDA_REPLACEDBYOSI = "X_replacedByOSI";
    public static final String SQL_UDA_REPLACEDBYOSI = "X_replacedByOSI_I";
    public static final String UDA_REPLACEDOSI = "X_replacedOSI";
    public static final String SQL_UDA_REPLACEDOSI = "X_replacedOSI_I";
    public static final String UDA_SAMPLEDQUANTITY = "X_sampledQuantity";
    public static final String SQL_UDA_SAMPLEDQUANTITY = "X_sampledQuantity_V";
    public static final String UDA_SCALENAME = "X_scaleName";
    public static final String SQL_UDA_SCALENAME = "X_scaleName_S";
    public static final String UDA_SCALERELEASED = "X_scaleReleased";
    public static final String SQL_UDA_SCALERELEASED = "X_scaleReleased_I";
    public static final String UDA_SOURCECONTAINERKEY = "X_sourceContainerKey";
    public static final String SQL_UDA_SOURCECONTAINERKEY = "X_sourceContainerKey_I";
    public static final String UDA_SPLITNUMBER = "X_splitNumber";
    public static final String SQL_UDA_SPLITNUMBER = "X_splitNumber_I";
    public static final String UDA_STATUS = "X_status";
    public static final String SQL_UDA_STATUS = "X_status_I";
    public static final String UDA_SUBLOTIDENTCHECKS = "X_sublotIdentChecks";
    public static final String SQL_UDA_SUBLOTIDENTCHECKS = "X_sublotIdentChecks_S";
    public static final String UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus";
    public static final String SQL_UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus_I";
    public static final String UDA_TARE = "X_tare";
    public static final String SQL_UDA_TARE = "X_tare_V";
    public static final String UDA_TARETYPE = "X_tareType";
    public static final String SQL_UDA_TARETYPE = "X_tareType_I";
    public static final String UDA_TARGETCONTAINER = "X_targetContainer";
    public static final String SQL_UDA_TARGETCONTAINER = "X_targetContainer_12";
    public static final String UDA_TARGETSUBLOT = "X_targetSublot";
    public static final String SQL_UDA_TARGETSUBLOT = "X_targetSublot_106";
    public static final String UDA_TOTALACCOUNTSTATUS = "X_totalAccountStatus";
    public static final String SQL_UDA_TOTALACCOUNTSTATUS = "X_totalAccountStatus_I";
    public static final String UDA_TOTALACCOUNTEDQUANTITY = "X_totalAccountedQuantity";
    public static final String SQL_UDA_TOTALACCOUNTEDQUANTITY = "X_totalAccountedQuantity_V";
    public static final String UDA_TOTALACTUALQUANTITY = "X_totalActualQuantity";
    public static final String SQL_UDA_TOTALACTUALQUANTITY = "X_totalActualQuantity_V";
    public static final String UDA_TOTALCONSUMEDQUANTITY = "X_totalConsumedQuantity";
    public static final String SQL_UDA_TOTALCONSUMEDQUANTITY = "X_totalConsumedQuantity_V";
    public static final String UDA_TOTALIDENTIFIEDQUANTITY = "X_totalIdentifiedQuantity";
    public static final String SQL_UDA_TOTALIDENTIFIEDQUANTITY = "X_totalIdentifiedQuantity_V";
    public static final String UDA_TOTALNUMIDENTIFIEDSUBLOTS = "X_totalNumIdentifiedSublots";
    public static final String SQL_UDA_TOTALNUMIDENTIFIEDSUBLOTS = "X_totalNumIdentifiedSublots_I";
    public static final String UDA_TOTALNUMTARGETSUBLOTS = "X_totalNumTargetSublots";
    public static final String SQL_UDA_TOTALNUMTARGETSUBLOTS = "X_totalNumTargetSublots_I";
    public static final String UDA_TOTALPOSITIONSTATUS = "X_totalPositionStatus";
    public static final String SQL_UDA_TOTALPOSITIONSTATUS = "X_totalPositionStatus_I";
    public static final String UDA_TOTALREMAININGQUANTITY = "X_totalRemainingQuantity";
    public static final String SQL_UDA_TOTALREMAININGQUANTITY = "X_totalRemainingQuantity_V";
    public static final String UDA_TOTALSAMPLEDQUANTITY = "X_totalSampledQuantity";
    public static final String SQL_UDA_TOTALSAMPLEDQUANTITY = "X_totalSampledQuantity_V";
    public static final String UDA_TOTALWASTEDQUANTITY = "X_totalWastedQuantity";
    public static final String SQL_UDA_TOTALWASTEDQUANTITY = "X_totalWastedQuantity_V";
    public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
    public static final String SQL_UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute_V";
    public static final String UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";
    public static final String SQL_UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative_V";
    public static final String UDA_USEDLOWERTOLERANCEABSOLUTE = "X_usedLowerToleranceAbsolute";
    public static final String SQL_UDA_USEDLOWERTOLERANCEABSOLUTE = "X_usedLowerToleranceAbsolute_V";
    public static final String UDA_USEDUPPERTOLERANCEABSOLUTE = "X_usedUpperToleranceAbsolute";
    public static final String SQL_UDA_USEDUPPERTOLERANCEABSOLUTE = "X_usedUpperToleranceAbsolute_V";
    public static final String UDA_WASTEDQUANTITY = "X_wastedQuantity";
    public static final String SQL_UDA_WASTEDQUANTITY = "X_wastedQuantity_V";
    public static final String UDA_WEIGHINGMETHOD = "X_weighingMethod";
    public static final String SQL_UDA_WEIGHINGMETHOD = "X_weighingMethod_I";
    public static final String UDA_WEIGHINGSEQUENCE = "X_weighingSequence";
    public static final String SQL_UDA_WEIGHINGSEQUENCE = "X_weighingSequence_I";
    public static final String UDA_WEIGHINGTYPE = "X_weighingType";
    public static final String SQL_UDA_WEIGHINGTYPE = "X_weighingType_I";
    public static final String UDA_WORKCENTER = "X_workCenter";
    public static final String SQL_UDA_WORKCENTER = "X_workCenter_51";

    // protected constructor
    protected MESNamedUDAOrderStepInput() {
    }

    /**
     * Gets the value of the X_accountType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getAccountType(final OrderStepInput obj) {
        try {
            // A null from getUDA passes the cast and comes back as null. A stored object of
            // another type throws ClassCastException here, not later at the caller.
            return ((java.lang.Long) obj.getUDA(UDA_ACCOUNTTYPE));
        } catch (DatasweepException e) {
            // DatasweepException is checked. Wrapping it lets every accessor here omit a throws
            // clause. Since none declares one, MESRuntimeException has to be unchecked. The
            // original exception is kept as the cause.
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_accountType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setAccountType(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // setUDA takes the value first and the attribute name second, while getUDA takes the
            // name alone. A null val is passed through unchanged.
            obj.setUDA(val, UDA_ACCOUNTTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_actualPotency User Defined Attribute. The value
     * type of the X_actualPotency attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getActualPotency(final OrderStepInput obj) {
        try {
            // The cast checks the type only. No unit or number is converted on the way out.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_ACTUALPOTENCY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_actualPotency User Defined Attribute. The value
     * type of the X_actualPotency attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setActualPotency(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // The MeasuredValue goes to setUDA as given, with no unit check or conversion here.
            obj.setUDA(val, UDA_ACTUALPOTENCY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_addedQuantity User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getAddedQuantity(final OrderStepInput obj) {
        try {
            // Read as a Long, not a MeasuredValue, so the value carries no unit of its own.
            return ((java.lang.Long) obj.getUDA(UDA_ADDEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_addedQuantity User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setAddedQuantity(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // A null val is handed to setUDA unchanged.
            obj.setUDA(val, UDA_ADDEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_allocatedSublot User Defined Attribute. The value
     * type of the X_allocatedSublot attribute is
     * <code>com.datasweep.compatibility.client.Sublot</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.Sublot getAllocatedSublot(final OrderStepInput obj) {
        try {
            // Returns the Sublot object held in the attribute. Null passes the cast.
            return ((com.datasweep.compatibility.client.Sublot) obj.getUDA(UDA_ALLOCATEDSUBLOT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_allocatedSublot User Defined Attribute. The value
     * type of the X_allocatedSublot attribute is
     * <code>com.datasweep.compatibility.client.Sublot</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setAllocatedSublot(final OrderStepInput obj, final com.datasweep.compatibility.client.Sublot val) {
        try {
            // The Sublot reference is stored as given, and this method does not check whether it
            // exists.
            obj.setUDA(val, UDA_ALLOCATEDSUBLOT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_allowedWeighingMethods User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getAllowedWeighingMethods(final OrderStepInput obj) {
        try {
            // A plain Long with no choice-list lookup, unlike X_defaultWeighingMethod and
            // X_weighingMethod, which both resolve against "WeighingMethod".
            return ((java.lang.Long) obj.getUDA(UDA_ALLOWEDWEIGHINGMETHODS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_allowedWeighingMethods User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setAllowedWeighingMethods(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Stored as given and not checked against the "WeighingMethod" list.
            obj.setUDA(val, UDA_ALLOWEDWEIGHINGMETHODS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_alternativeOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getAlternativeOSI(final OrderStepInput obj) {
        try {
            // Held as a Long, not as an OrderStepInput object, so callers resolve it themselves.
            return ((java.lang.Long) obj.getUDA(UDA_ALTERNATIVEOSI));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_alternativeOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setAlternativeOSI(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // A null val is passed to setUDA unchanged.
            obj.setUDA(val, UDA_ALTERNATIVEOSI);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_automatedConsumption User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getAutomatedConsumption(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean, so callers compare numbers. This class gives the
            // values no meaning.
            return ((java.lang.Long) obj.getUDA(UDA_AUTOMATEDCONSUMPTION));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_automatedConsumption User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setAutomatedConsumption(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here, because no range check is made.
            obj.setUDA(val, UDA_AUTOMATEDCONSUMPTION);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_comment User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getComment(final OrderStepInput obj) {
        try {
            // A stored non-String value throws ClassCastException here.
            return ((java.lang.String) obj.getUDA(UDA_COMMENT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_comment User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setComment(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Null and the empty string are both passed to setUDA as they are, and this method
            // does not treat them alike.
            obj.setUDA(val, UDA_COMMENT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_consumedQuantity User Defined Attribute. The
     * value type of the X_consumedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getConsumedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_CONSUMEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_consumedQuantity User Defined Attribute. The
     * value type of the X_consumedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setConsumedQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. Nothing here updates X_totalConsumedQuantity to match.
            obj.setUDA(val, UDA_CONSUMEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_containerType (internal name: X_containerType_I)

    /**
     * Gets the X_containerType User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getContainerType(final OrderStepInput obj) {
        try {
            // Only the list's numeric value is stored in the attribute. This resolves it against
            // the "ContainerType" list on every call, so a renamed list breaks every reader.
            return (MESChoiceListHelper.getChoiceElement("ContainerType", ((java.lang.Long) obj
                    .getUDA(UDA_CONTAINERTYPE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_containerType choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getContainerTypeAsMeaning(final OrderStepInput obj) {
        // Both the null test and the meaning read call getContainerType, so the attribute is read
        // and looked up twice per call. Null means no element was found for the stored value.
        return ((getContainerType(obj) == null) ? null : getContainerType(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_containerType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getContainerTypeAsValue(final OrderStepInput obj) {
        try {
            // Same read as getContainerType without the list lookup. Use it when the stored number
            // itself is needed, for example to copy it to another object.
            return ((java.lang.Long) obj.getUDA(UDA_CONTAINERTYPE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_containerType User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerType(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute by storing null. Otherwise only the element's
            // value is stored, and the list the element came from is not checked here.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_CONTAINERTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_containerType User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerTypeAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. Otherwise the meaning is looked up in
            // "ContainerType" and its value stored. The lookup result is used without a null test,
            // so the meaning has to belong to that list.
            obj.setUDA(((val == null) ? null
                    : MESChoiceListHelper.getChoiceElement("ContainerType", val).getValue()), UDA_CONTAINERTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_containerType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerTypeAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Stores the number with no list lookup, so this method does not check it against
            // "ContainerType". getContainerType later resolves whatever was stored.
            obj.setUDA(val, UDA_CONTAINERTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_containerUsage (internal name: X_containerUsage_I)

    /**
     * Gets the X_containerUsage User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getContainerUsage(final OrderStepInput obj) {
        try {
            // Resolves the stored Long against the "ContainerUsage" list, which is separate from
            // the one used for X_containerType.
            return (MESChoiceListHelper.getChoiceElement("ContainerUsage", ((java.lang.Long) obj
                    .getUDA(UDA_CONTAINERUSAGE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_containerUsage choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getContainerUsageAsMeaning(final OrderStepInput obj) {
        // Calls getContainerUsage twice, reading and resolving the attribute each time. Null when
        // no element is found.
        return ((getContainerUsage(obj) == null) ? null : getContainerUsage(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_containerUsage User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getContainerUsageAsValue(final OrderStepInput obj) {
        try {
            // Returns the stored number with no list lookup, so it also works for values the list
            // does not hold.
            return ((java.lang.Long) obj.getUDA(UDA_CONTAINERUSAGE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_containerUsage User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerUsage(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element stores null and so clears the attribute. Otherwise only getValue() of
            // the element is written.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_CONTAINERUSAGE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_containerUsage User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerUsageAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must exist in
            // "ContainerUsage", because the lookup result is dereferenced directly.
            obj.setUDA(((val == null) ? null
                    : MESChoiceListHelper.getChoiceElement("ContainerUsage", val).getValue()), UDA_CONTAINERUSAGE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_containerUsage User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setContainerUsageAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number and skips the "ContainerUsage" lookup.
            obj.setUDA(val, UDA_CONTAINERUSAGE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_dcsPerformer User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getDcsPerformer(final OrderStepInput obj) {
        try {
            // Read as a String. Null passes the cast.
            return ((java.lang.String) obj.getUDA(UDA_DCSPERFORMER));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_dcsPerformer User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setDcsPerformer(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given. The value is not checked against any user list here.
            obj.setUDA(val, UDA_DCSPERFORMER);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_dcsSublotConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getDcsSublotConsumed(final OrderStepInput obj) {
        try {
            // A Long, not a Boolean, and the class gives its values no meaning.
            return ((java.lang.Long) obj.getUDA(UDA_DCSSUBLOTCONSUMED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_dcsSublotConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setDcsSublotConsumed(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_DCSSUBLOTCONSUMED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_dcsSystem User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getDcsSystem(final OrderStepInput obj) {
        try {
            // Read as a String. Null passes the cast.
            return ((java.lang.String) obj.getUDA(UDA_DCSSYSTEM));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_dcsSystem User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setDcsSystem(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given and not checked here.
            obj.setUDA(val, UDA_DCSSYSTEM);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_dcsTimestamp User Defined Attribute. The value
     * type of the X_dcsTimestamp attribute is
     * <code>com.datasweep.compatibility.ui.Time</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.ui.Time getDcsTimestamp(final OrderStepInput obj) {
        try {
            // Typed as com.datasweep.compatibility.ui.Time, from the ui package rather than the
            // client package used by the other object types here.
            return ((com.datasweep.compatibility.ui.Time) obj.getUDA(UDA_DCSTIMESTAMP));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_dcsTimestamp User Defined Attribute. The value
     * type of the X_dcsTimestamp attribute is
     * <code>com.datasweep.compatibility.ui.Time</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setDcsTimestamp(final OrderStepInput obj, final com.datasweep.compatibility.ui.Time val) {
        try {
            // The Time object is stored as given. This method does no time-zone conversion.
            obj.setUDA(val, UDA_DCSTIMESTAMP);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_defaultWeighingMethod (internal name:
    // X_defaultWeighingMethod_I)

    /**
     * Gets the X_defaultWeighingMethod User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getDefaultWeighingMethod(final OrderStepInput obj) {
        try {
            // Resolves against the "WeighingMethod" list, the same list X_weighingMethod uses.
            // Values are therefore comparable between the two attributes.
            return (MESChoiceListHelper.getChoiceElement("WeighingMethod", ((java.lang.Long) obj
                    .getUDA(UDA_DEFAULTWEIGHINGMETHOD))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_defaultWeighingMethod choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getDefaultWeighingMethodAsMeaning(final OrderStepInput obj) {
        // Reads and resolves the attribute twice through getDefaultWeighingMethod. Null when no
        // element is found.
        return ((getDefaultWeighingMethod(obj) == null) ? null : getDefaultWeighingMethod(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_defaultWeighingMethod User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getDefaultWeighingMethodAsValue(final OrderStepInput obj) {
        try {
            // The raw number, with no "WeighingMethod" lookup.
            return ((java.lang.Long) obj.getUDA(UDA_DEFAULTWEIGHINGMETHOD));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_defaultWeighingMethod User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setDefaultWeighingMethod(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. The element is not checked to come from
            // "WeighingMethod".
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_DEFAULTWEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_defaultWeighingMethod User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setDefaultWeighingMethodAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be in "WeighingMethod",
            // since getValue() is called on the lookup result without a null test.
            obj.setUDA(((val == null) ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue()),
                    UDA_DEFAULTWEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_defaultWeighingMethod User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setDefaultWeighingMethodAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number, unchecked against "WeighingMethod".
            obj.setUDA(val, UDA_DEFAULTWEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_expectedScrapAbsolute User Defined Attribute. The
     * value type of the X_expectedScrapAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getExpectedScrapAbsolute(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_EXPECTEDSCRAPABSOLUTE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_expectedScrapAbsolute User Defined Attribute. The
     * value type of the X_expectedScrapAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setExpectedScrapAbsolute(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given, independent of X_expectedScrapRelative. Nothing here keeps the two
            // consistent.
            obj.setUDA(val, UDA_EXPECTEDSCRAPABSOLUTE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_expectedScrapRelative User Defined Attribute. The
     * value type of the X_expectedScrapRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getExpectedScrapRelative(final OrderStepInput obj) {
        try {
            // Although it is relative, this is read as a MeasuredValue, like the absolute value.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_EXPECTEDSCRAPRELATIVE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_expectedScrapRelative User Defined Attribute. The
     * value type of the X_expectedScrapRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setExpectedScrapRelative(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given, independent of X_expectedScrapAbsolute.
            obj.setUDA(val, UDA_EXPECTEDSCRAPRELATIVE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_hasBeenConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getHasBeenConsumed(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean, so compare numbers rather than truth values.
            return ((java.lang.Long) obj.getUDA(UDA_HASBEENCONSUMED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_hasBeenConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setHasBeenConsumed(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_HASBEENCONSUMED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_identifiedQuantity User Defined Attribute. The
     * value type of the X_identifiedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getIdentifiedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_IDENTIFIEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_identifiedQuantity User Defined Attribute. The
     * value type of the X_identifiedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setIdentifiedQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. X_totalIdentifiedQuantity is not updated by this call.
            obj.setUDA(val, UDA_IDENTIFIEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_intendedSplitKeepTargetSL User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getIntendedSplitKeepTargetSL(final OrderStepInput obj) {
        try {
            // Read as a Long, with no choice-list lookup.
            return ((java.lang.Long) obj.getUDA(UDA_INTENDEDSPLITKEEPTARGETSL));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_intendedSplitKeepTargetSL User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setIntendedSplitKeepTargetSL(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_INTENDEDSPLITKEEPTARGETSL);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_isImplicitSplit User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getIsImplicitSplit(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_ISIMPLICITSPLIT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_isImplicitSplit User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setIsImplicitSplit(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_ISIMPLICITSPLIT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_isMergedWithProductOutput User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getIsMergedWithProductOutput(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_ISMERGEDWITHPRODUCTOUTPUT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_isMergedWithProductOutput User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setIsMergedWithProductOutput(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_ISMERGEDWITHPRODUCTOUTPUT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_isQuantityIncreased User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getIsQuantityIncreased(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_ISQUANTITYINCREASED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_isQuantityIncreased User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setIsQuantityIncreased(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_ISQUANTITYINCREASED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_isSpitCopy User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getIsSpitCopy(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_ISSPITCOPY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_isSpitCopy User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setIsSpitCopy(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_ISSPITCOPY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_lowerToleranceAbsolute User Defined Attribute.
     * The value type of the X_lowerToleranceAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getLowerToleranceAbsolute(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCEABSOLUTE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_lowerToleranceAbsolute User Defined Attribute.
     * The value type of the X_lowerToleranceAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setLowerToleranceAbsolute(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_upperToleranceAbsolute. This method does not check that
            // the lower bound stays below the upper.
            obj.setUDA(val, UDA_LOWERTOLERANCEABSOLUTE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_lowerToleranceRelative User Defined Attribute.
     * The value type of the X_lowerToleranceRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getLowerToleranceRelative(final OrderStepInput obj) {
        try {
            // Although it is relative, this is read as a MeasuredValue.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_LOWERTOLERANCERELATIVE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_lowerToleranceRelative User Defined Attribute.
     * The value type of the X_lowerToleranceRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setLowerToleranceRelative(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of the absolute tolerance. Nothing here derives one from the
            // other.
            obj.setUDA(val, UDA_LOWERTOLERANCERELATIVE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_materialInParameterMRKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getMaterialInParameterMRKey(final OrderStepInput obj) {
        try {
            // Held as a Long key, not as the object it refers to.
            return ((java.lang.Long) obj.getUDA(UDA_MATERIALINPARAMETERMRKEY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_materialInParameterMRKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setMaterialInParameterMRKey(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. The key is not checked to exist.
            obj.setUDA(val, UDA_MATERIALINPARAMETERMRKEY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_materialParameterKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getMaterialParameterKey(final OrderStepInput obj) {
        try {
            // Held as a Long key, not as the object it refers to.
            return ((java.lang.Long) obj.getUDA(UDA_MATERIALPARAMETERKEY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_materialParameterKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setMaterialParameterKey(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. The key is not checked to exist.
            obj.setUDA(val, UDA_MATERIALPARAMETERKEY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_materialType (internal name: X_materialType_I)

    /**
     * Gets the X_materialType User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getMaterialType(final OrderStepInput obj) {
        try {
            // Resolves the stored Long against the "MaterialType" list.
            return (MESChoiceListHelper.getChoiceElement("MaterialType", ((java.lang.Long) obj
                    .getUDA(UDA_MATERIALTYPE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_materialType choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getMaterialTypeAsMeaning(final OrderStepInput obj) {
        // Calls getMaterialType twice, so the attribute is read and resolved twice. Null when no
        // element is found.
        return ((getMaterialType(obj) == null) ? null : getMaterialType(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_materialType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getMaterialTypeAsValue(final OrderStepInput obj) {
        try {
            // Returns the stored number without a list lookup.
            return ((java.lang.Long) obj.getUDA(UDA_MATERIALTYPE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_materialType User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setMaterialType(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Only the element's value is stored.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_MATERIALTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_materialType User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setMaterialTypeAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be present in
            // "MaterialType", because the lookup result is used directly.
            obj.setUDA(((val == null) ? null
                    : MESChoiceListHelper.getChoiceElement("MaterialType", val).getValue()), UDA_MATERIALTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_materialType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setMaterialTypeAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Stores the number with no "MaterialType" lookup.
            obj.setUDA(val, UDA_MATERIALTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_mfcNames User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.util.List<java.lang.String> getMfcNames(final OrderStepInput obj) {
        try {
            // This is the one cast here that the unchecked warning actually concerns. Only the
            // List type is checked at runtime, not its elements. A non-String element throws
            // ClassCastException only when a caller reads it as String.
            return ((java.util.List<java.lang.String>) obj.getUDA(UDA_MFCNAMES));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_mfcNames User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setMfcNames(final OrderStepInput obj, final java.util.List<java.lang.String> val) {
        try {
            // The list reference is passed to setUDA as given. Whether setUDA copies it is not
            // decided here.
            obj.setUDA(val, UDA_MFCNAMES);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_mustNotBeIdentified User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getMustNotBeIdentified(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_MUSTNOTBEIDENTIFIED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_mustNotBeIdentified User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setMustNotBeIdentified(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_MUSTNOTBEIDENTIFIED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_nominalLowerToleranceAbs User Defined Attribute.
     * The value type of the X_nominalLowerToleranceAbs attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getNominalLowerToleranceAbs(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_NOMINALLOWERTOLERANCEABS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_nominalLowerToleranceAbs User Defined Attribute.
     * The value type of the X_nominalLowerToleranceAbs attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setNominalLowerToleranceAbs(final OrderStepInput obj,
                                                   final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_usedLowerToleranceAbsolute and X_lowerToleranceAbsolute.
            obj.setUDA(val, UDA_NOMINALLOWERTOLERANCEABS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_nominalQuantity User Defined Attribute. The value
     * type of the X_nominalQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getNominalQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_NOMINALQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_nominalQuantity User Defined Attribute. The value
     * type of the X_nominalQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setNominalQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. X_originalPlannedQuantity is left unchanged.
            obj.setUDA(val, UDA_NOMINALQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_nominalUpperToleranceAbs User Defined Attribute.
     * The value type of the X_nominalUpperToleranceAbs attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getNominalUpperToleranceAbs(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_NOMINALUPPERTOLERANCEABS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_nominalUpperToleranceAbs User Defined Attribute.
     * The value type of the X_nominalUpperToleranceAbs attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setNominalUpperToleranceAbs(final OrderStepInput obj,
                                                   final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_usedUpperToleranceAbsolute and X_upperToleranceAbsolute.
            obj.setUDA(val, UDA_NOMINALUPPERTOLERANCEABS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_number User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getNumber(final OrderStepInput obj) {
        try {
            // Despite the name, this is read as a String, not a number.
            return ((java.lang.String) obj.getUDA(UDA_NUMBER));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_number User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setNumber(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given. No numeric parsing is done.
            obj.setUDA(val, UDA_NUMBER);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_originOSIName User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getOriginOSIName(final OrderStepInput obj) {
        try {
            // Read as a String name, not as an OrderStepInput.
            return ((java.lang.String) obj.getUDA(UDA_ORIGINOSINAME));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_originOSIName User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setOriginOSIName(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given. The name is not checked to exist.
            obj.setUDA(val, UDA_ORIGINOSINAME);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_originalPlannedQuantity User Defined Attribute.
     * The value type of the X_originalPlannedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getOriginalPlannedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_ORIGINALPLANNEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_originalPlannedQuantity User Defined Attribute.
     * The value type of the X_originalPlannedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setOriginalPlannedQuantity(final OrderStepInput obj,
                                                  final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_nominalQuantity.
            obj.setUDA(val, UDA_ORIGINALPLANNEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_plannedPotency User Defined Attribute. The value
     * type of the X_plannedPotency attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getPlannedPotency(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_PLANNEDPOTENCY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_plannedPotency User Defined Attribute. The value
     * type of the X_plannedPotency attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setPlannedPotency(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_actualPotency.
            obj.setUDA(val, UDA_PLANNEDPOTENCY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_plannedQtyNotYetCalculated User Defined
     * Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getPlannedQtyNotYetCalculated(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_PLANNEDQTYNOTYETCALCULATED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_plannedQtyNotYetCalculated User Defined
     * Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPlannedQtyNotYetCalculated(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. Setting it does not trigger any calculation here.
            obj.setUDA(val, UDA_PLANNEDQTYNOTYETCALCULATED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_plannedQuantityMode (internal name:
    // X_plannedQuantityMode_I)

    /**
     * Gets the X_plannedQuantityMode User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getPlannedQuantityMode(final OrderStepInput obj) {
        try {
            // Resolves the stored Long against the "PlannedQuantityMode" list.
            return (MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", ((java.lang.Long) obj
                    .getUDA(UDA_PLANNEDQUANTITYMODE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_plannedQuantityMode choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getPlannedQuantityModeAsMeaning(final OrderStepInput obj) {
        // Reads and resolves the attribute twice through getPlannedQuantityMode. Null when no
        // element is found.
        return ((getPlannedQuantityMode(obj) == null) ? null : getPlannedQuantityMode(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_plannedQuantityMode User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getPlannedQuantityModeAsValue(final OrderStepInput obj) {
        try {
            // The raw number, with no list lookup.
            return ((java.lang.Long) obj.getUDA(UDA_PLANNEDQUANTITYMODE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_plannedQuantityMode User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setPlannedQuantityMode(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Otherwise only its value is written.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_PLANNEDQUANTITYMODE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_plannedQuantityMode User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setPlannedQuantityModeAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be in
            // "PlannedQuantityMode", since getValue() is called on the lookup result directly.
            obj.setUDA(((val == null) ? null
                    : MESChoiceListHelper.getChoiceElement("PlannedQuantityMode", val).getValue()), UDA_PLANNEDQUANTITYMODE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_plannedQuantityMode User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPlannedQuantityModeAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number, unchecked against "PlannedQuantityMode".
            obj.setUDA(val, UDA_PLANNEDQUANTITYMODE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_position User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getPosition(final OrderStepInput obj) {
        try {
            // Read as a String, not a number, so ordering by it is textual.
            return ((java.lang.String) obj.getUDA(UDA_POSITION));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_position User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPosition(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given, with no format check.
            obj.setUDA(val, UDA_POSITION);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_printLabelComment User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getPrintLabelComment(final OrderStepInput obj) {
        try {
            // Read as a String. Null passes the cast.
            return ((java.lang.String) obj.getUDA(UDA_PRINTLABELCOMMENT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_printLabelComment User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPrintLabelComment(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given.
            obj.setUDA(val, UDA_PRINTLABELCOMMENT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_printLabelSourceConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getPrintLabelSourceConsumed(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_PRINTLABELSOURCECONSUMED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_printLabelSourceConsumed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPrintLabelSourceConsumed(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_PRINTLABELSOURCECONSUMED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_printLabelTargetCreated User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getPrintLabelTargetCreated(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_PRINTLABELTARGETCREATED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_printLabelTargetCreated User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPrintLabelTargetCreated(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_PRINTLABELTARGETCREATED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_printLabelTargetFinished User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getPrintLabelTargetFinished(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_PRINTLABELTARGETFINISHED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_printLabelTargetFinished User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setPrintLabelTargetFinished(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_PRINTLABELTARGETFINISHED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_quantityFixed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getQuantityFixed(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_QUANTITYFIXED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_quantityFixed User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setQuantityFixed(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. Setting it does not lock the quantity fields in this class.
            obj.setUDA(val, UDA_QUANTITYFIXED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_replacedByOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getReplacedByOSI(final OrderStepInput obj) {
        try {
            // Held as a Long, not as an OrderStepInput object.
            return ((java.lang.Long) obj.getUDA(UDA_REPLACEDBYOSI));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_replacedByOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setReplacedByOSI(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Written independently of X_replacedOSI on this or the other object. Linking both
            // directions is up to the caller.
            obj.setUDA(val, UDA_REPLACEDBYOSI);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_replacedOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getReplacedOSI(final OrderStepInput obj) {
        try {
            // Held as a Long, not as an OrderStepInput object.
            return ((java.lang.Long) obj.getUDA(UDA_REPLACEDOSI));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_replacedOSI User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setReplacedOSI(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Written independently of X_replacedByOSI.
            obj.setUDA(val, UDA_REPLACEDOSI);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_sampledQuantity User Defined Attribute. The value
     * type of the X_sampledQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getSampledQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_SAMPLEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_sampledQuantity User Defined Attribute. The value
     * type of the X_sampledQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setSampledQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. X_totalSampledQuantity is not updated by this call.
            obj.setUDA(val, UDA_SAMPLEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_scaleName User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getScaleName(final OrderStepInput obj) {
        try {
            // Read as a String name.
            return ((java.lang.String) obj.getUDA(UDA_SCALENAME));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_scaleName User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setScaleName(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given. The scale is not checked to exist.
            obj.setUDA(val, UDA_SCALENAME);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_scaleReleased User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getScaleReleased(final OrderStepInput obj) {
        try {
            // Read as a Long, not a Boolean.
            return ((java.lang.Long) obj.getUDA(UDA_SCALERELEASED));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_scaleReleased User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setScaleReleased(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted here.
            obj.setUDA(val, UDA_SCALERELEASED);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_sourceContainerKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getSourceContainerKey(final OrderStepInput obj) {
        try {
            // Held as a Long key, not as a container object.
            return ((java.lang.Long) obj.getUDA(UDA_SOURCECONTAINERKEY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_sourceContainerKey User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setSourceContainerKey(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. The key is not checked to exist.
            obj.setUDA(val, UDA_SOURCECONTAINERKEY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_splitNumber User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getSplitNumber(final OrderStepInput obj) {
        try {
            // Read as a Long.
            return ((java.lang.Long) obj.getUDA(UDA_SPLITNUMBER));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_splitNumber User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setSplitNumber(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. Uniqueness among splits is not checked here.
            obj.setUDA(val, UDA_SPLITNUMBER);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_status (internal name: X_status_I)

    /**
     * Gets the X_status User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getStatus(final OrderStepInput obj) {
        try {
            // The list is named "OrderStepInputStatus", not after the attribute.
            // X_totalAccountStatus and X_totalPositionStatus are plain Longs and are not resolved
            // through any list.
            return (MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", ((java.lang.Long) obj
                    .getUDA(UDA_STATUS))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_status choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getStatusAsMeaning(final OrderStepInput obj) {
        // Calls getStatus twice, so the attribute is read and resolved twice. Null when no element
        // is found.
        return ((getStatus(obj) == null) ? null : getStatus(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_status User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getStatusAsValue(final OrderStepInput obj) {
        try {
            // Returns the stored number with no "OrderStepInputStatus" lookup.
            return ((java.lang.Long) obj.getUDA(UDA_STATUS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_status User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setStatus(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the status. Only the element's value is written, and its list
            // is not checked.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_STATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_status User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setStatusAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the status. A non-null meaning must be in
            // "OrderStepInputStatus", because the lookup result is dereferenced.
            obj.setUDA(
                    ((val == null) ? null : MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", val)
                            .getValue()), UDA_STATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_status User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setStatusAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw status number with no list lookup.
            obj.setUDA(val, UDA_STATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_sublotIdentChecks User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.String getSublotIdentChecks(final OrderStepInput obj) {
        try {
            // Read as one String. Splitting it into separate checks is up to the caller.
            return ((java.lang.String) obj.getUDA(UDA_SUBLOTIDENTCHECKS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_sublotIdentChecks User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setSublotIdentChecks(final OrderStepInput obj, final java.lang.String val) {
        try {
            // Stored as given, with no format check.
            obj.setUDA(val, UDA_SUBLOTIDENTCHECKS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_sublotQualityStatus (internal name:
    // X_sublotQualityStatus_I)

    /**
     * Gets the X_sublotQualityStatus User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getSublotQualityStatus(final OrderStepInput obj) {
        try {
            // The list is "SublotStatus", not named after the attribute.
            return (MESChoiceListHelper.getChoiceElement("SublotStatus", ((java.lang.Long) obj
                    .getUDA(UDA_SUBLOTQUALITYSTATUS))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_sublotQualityStatus choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getSublotQualityStatusAsMeaning(final OrderStepInput obj) {
        // Reads and resolves the attribute twice through getSublotQualityStatus. Null when no
        // element is found.
        return ((getSublotQualityStatus(obj) == null) ? null : getSublotQualityStatus(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_sublotQualityStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getSublotQualityStatusAsValue(final OrderStepInput obj) {
        try {
            // The raw number, with no "SublotStatus" lookup.
            return ((java.lang.Long) obj.getUDA(UDA_SUBLOTQUALITYSTATUS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_sublotQualityStatus User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setSublotQualityStatus(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Only getValue() of the element is stored.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_SUBLOTQUALITYSTATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_sublotQualityStatus User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setSublotQualityStatusAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be in "SublotStatus",
            // since the lookup result is used without a null test.
            obj.setUDA(((val == null) ? null : MESChoiceListHelper.getChoiceElement("SublotStatus", val).getValue()),
                    UDA_SUBLOTQUALITYSTATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_sublotQualityStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setSublotQualityStatusAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number, unchecked against "SublotStatus".
            obj.setUDA(val, UDA_SUBLOTQUALITYSTATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_tare User Defined Attribute. The value type of
     * the X_tare attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTare(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_TARE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_tare User Defined Attribute. The value type of
     * the X_tare attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTare(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_tareType.
            obj.setUDA(val, UDA_TARE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_tareType (internal name: X_tareType_I)

    /**
     * Gets the X_tareType User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getTareType(final OrderStepInput obj) {
        try {
            // Resolves the stored Long against the "TareType" list.
            return (MESChoiceListHelper.getChoiceElement("TareType", ((java.lang.Long) obj
                    .getUDA(UDA_TARETYPE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_tareType choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getTareTypeAsMeaning(final OrderStepInput obj) {
        // Calls getTareType twice, reading and resolving the attribute each time. Null when no
        // element is found.
        return ((getTareType(obj) == null) ? null : getTareType(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_tareType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getTareTypeAsValue(final OrderStepInput obj) {
        try {
            // Returns the stored number without a list lookup.
            return ((java.lang.Long) obj.getUDA(UDA_TARETYPE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_tareType User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setTareType(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Only the element's value is written.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_TARETYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_tareType User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setTareTypeAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be present in
            // "TareType", because getValue() is called on the lookup result.
            obj.setUDA(((val == null) ? null : MESChoiceListHelper.getChoiceElement("TareType", val).getValue()),
                    UDA_TARETYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_tareType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setTareTypeAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Stores the number with no "TareType" lookup.
            obj.setUDA(val, UDA_TARETYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_targetContainer User Defined Attribute. The value
     * type of the X_targetContainer attribute is
     * <code>com.datasweep.compatibility.client.Equipment</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.Equipment getTargetContainer(final OrderStepInput obj) {
        try {
            // Read as Equipment, the type this attribute holds for the target container.
            return ((com.datasweep.compatibility.client.Equipment) obj.getUDA(UDA_TARGETCONTAINER));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_targetContainer User Defined Attribute. The value
     * type of the X_targetContainer attribute is
     * <code>com.datasweep.compatibility.client.Equipment</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTargetContainer(final OrderStepInput obj, final com.datasweep.compatibility.client.Equipment val) {
        try {
            // The Equipment reference is stored as given.
            obj.setUDA(val, UDA_TARGETCONTAINER);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_targetSublot User Defined Attribute. The value
     * type of the X_targetSublot attribute is
     * <code>com.datasweep.compatibility.client.Sublot</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.Sublot getTargetSublot(final OrderStepInput obj) {
        try {
            // Returns the Sublot object held in the attribute. Null passes the cast.
            return ((com.datasweep.compatibility.client.Sublot) obj.getUDA(UDA_TARGETSUBLOT));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_targetSublot User Defined Attribute. The value
     * type of the X_targetSublot attribute is
     * <code>com.datasweep.compatibility.client.Sublot</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTargetSublot(final OrderStepInput obj, final com.datasweep.compatibility.client.Sublot val) {
        try {
            // Written independently of X_allocatedSublot.
            obj.setUDA(val, UDA_TARGETSUBLOT);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalAccountStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getTotalAccountStatus(final OrderStepInput obj) {
        try {
            // A plain Long with no choice-list lookup, unlike X_status.
            return ((java.lang.Long) obj.getUDA(UDA_TOTALACCOUNTSTATUS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalAccountStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalAccountStatus(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_TOTALACCOUNTSTATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalAccountedQuantity User Defined Attribute.
     * The value type of the X_totalAccountedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalAccountedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_TOTALACCOUNTEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalAccountedQuantity User Defined Attribute.
     * The value type of the X_totalAccountedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalAccountedQuantity(final OrderStepInput obj,
                                                 final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. Nothing in this class recomputes the total from other fields.
            obj.setUDA(val, UDA_TOTALACCOUNTEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalActualQuantity User Defined Attribute. The
     * value type of the X_totalActualQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalActualQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_TOTALACTUALQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalActualQuantity User Defined Attribute. The
     * value type of the X_totalActualQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalActualQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. Nothing in this class keeps it in step with the other totals.
            obj.setUDA(val, UDA_TOTALACTUALQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalConsumedQuantity User Defined Attribute. The
     * value type of the X_totalConsumedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalConsumedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_TOTALCONSUMEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalConsumedQuantity User Defined Attribute. The
     * value type of the X_totalConsumedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalConsumedQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_consumedQuantity.
            obj.setUDA(val, UDA_TOTALCONSUMEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalIdentifiedQuantity User Defined Attribute.
     * The value type of the X_totalIdentifiedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalIdentifiedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_TOTALIDENTIFIEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalIdentifiedQuantity User Defined Attribute.
     * The value type of the X_totalIdentifiedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalIdentifiedQuantity(final OrderStepInput obj,
                                                  final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_identifiedQuantity.
            obj.setUDA(val, UDA_TOTALIDENTIFIEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalNumIdentifiedSublots User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getTotalNumIdentifiedSublots(final OrderStepInput obj) {
        try {
            // Read as a Long count.
            return ((java.lang.Long) obj.getUDA(UDA_TOTALNUMIDENTIFIEDSUBLOTS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalNumIdentifiedSublots User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalNumIdentifiedSublots(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Written independently of X_totalNumTargetSublots. Neither is counted here.
            obj.setUDA(val, UDA_TOTALNUMIDENTIFIEDSUBLOTS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalNumTargetSublots User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getTotalNumTargetSublots(final OrderStepInput obj) {
        try {
            // Read as a Long count.
            return ((java.lang.Long) obj.getUDA(UDA_TOTALNUMTARGETSUBLOTS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalNumTargetSublots User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalNumTargetSublots(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. The count is not derived from sublots here.
            obj.setUDA(val, UDA_TOTALNUMTARGETSUBLOTS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalPositionStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getTotalPositionStatus(final OrderStepInput obj) {
        try {
            // A plain Long with no choice-list lookup, unlike X_status.
            return ((java.lang.Long) obj.getUDA(UDA_TOTALPOSITIONSTATUS));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalPositionStatus User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalPositionStatus(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted, because no range check is made.
            obj.setUDA(val, UDA_TOTALPOSITIONSTATUS);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalRemainingQuantity User Defined Attribute.
     * The value type of the X_totalRemainingQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalRemainingQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_TOTALREMAININGQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalRemainingQuantity User Defined Attribute.
     * The value type of the X_totalRemainingQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalRemainingQuantity(final OrderStepInput obj,
                                                 final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. It is not derived from the planned or consumed quantities here.
            obj.setUDA(val, UDA_TOTALREMAININGQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalSampledQuantity User Defined Attribute. The
     * value type of the X_totalSampledQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalSampledQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_TOTALSAMPLEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalSampledQuantity User Defined Attribute. The
     * value type of the X_totalSampledQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalSampledQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_sampledQuantity.
            obj.setUDA(val, UDA_TOTALSAMPLEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_totalWastedQuantity User Defined Attribute. The
     * value type of the X_totalWastedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getTotalWastedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_TOTALWASTEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_totalWastedQuantity User Defined Attribute. The
     * value type of the X_totalWastedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setTotalWastedQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_wastedQuantity.
            obj.setUDA(val, UDA_TOTALWASTEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_upperToleranceAbsolute User Defined Attribute.
     * The value type of the X_upperToleranceAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getUpperToleranceAbsolute(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCEABSOLUTE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_upperToleranceAbsolute User Defined Attribute.
     * The value type of the X_upperToleranceAbsolute attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setUpperToleranceAbsolute(final OrderStepInput obj,
                                                 final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_lowerToleranceAbsolute. The bounds are not checked
            // against each other here.
            obj.setUDA(val, UDA_UPPERTOLERANCEABSOLUTE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_upperToleranceRelative User Defined Attribute.
     * The value type of the X_upperToleranceRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getUpperToleranceRelative(final OrderStepInput obj) {
        try {
            // Although it is relative, this is read as a MeasuredValue.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_UPPERTOLERANCERELATIVE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_upperToleranceRelative User Defined Attribute.
     * The value type of the X_upperToleranceRelative attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setUpperToleranceRelative(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_upperToleranceAbsolute.
            obj.setUDA(val, UDA_UPPERTOLERANCERELATIVE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_usedLowerToleranceAbsolute User Defined
     * Attribute. The value type of the X_usedLowerToleranceAbsolute attribute
     * is <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getUsedLowerToleranceAbsolute(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_USEDLOWERTOLERANCEABSOLUTE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_usedLowerToleranceAbsolute User Defined
     * Attribute. The value type of the X_usedLowerToleranceAbsolute attribute
     * is <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setUsedLowerToleranceAbsolute(final OrderStepInput obj,
                                                     final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_nominalLowerToleranceAbs and X_lowerToleranceAbsolute.
            obj.setUDA(val, UDA_USEDLOWERTOLERANCEABSOLUTE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_usedUpperToleranceAbsolute User Defined
     * Attribute. The value type of the X_usedUpperToleranceAbsolute attribute
     * is <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getUsedUpperToleranceAbsolute(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj
                    .getUDA(UDA_USEDUPPERTOLERANCEABSOLUTE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_usedUpperToleranceAbsolute User Defined
     * Attribute. The value type of the X_usedUpperToleranceAbsolute attribute
     * is <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setUsedUpperToleranceAbsolute(final OrderStepInput obj,
                                                     final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written independently of X_nominalUpperToleranceAbs and X_upperToleranceAbsolute.
            obj.setUDA(val, UDA_USEDUPPERTOLERANCEABSOLUTE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_wastedQuantity User Defined Attribute. The value
     * type of the X_wastedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.MeasuredValue getWastedQuantity(final OrderStepInput obj) {
        try {
            // Null passes the cast. Any other type throws ClassCastException.
            return ((com.datasweep.compatibility.client.MeasuredValue) obj.getUDA(UDA_WASTEDQUANTITY));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_wastedQuantity User Defined Attribute. The value
     * type of the X_wastedQuantity attribute is
     * <code>com.datasweep.compatibility.client.MeasuredValue</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setWastedQuantity(final OrderStepInput obj, final com.datasweep.compatibility.client.MeasuredValue val) {
        try {
            // Written as given. X_totalWastedQuantity is not updated by this call.
            obj.setUDA(val, UDA_WASTEDQUANTITY);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_weighingMethod (internal name:
    // X_weighingMethod_I)

    /**
     * Gets the X_weighingMethod User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getWeighingMethod(final OrderStepInput obj) {
        try {
            // Resolves against "WeighingMethod", the same list used by X_defaultWeighingMethod.
            return (MESChoiceListHelper.getChoiceElement("WeighingMethod", ((java.lang.Long) obj
                    .getUDA(UDA_WEIGHINGMETHOD))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_weighingMethod choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getWeighingMethodAsMeaning(final OrderStepInput obj) {
        // Reads and resolves the attribute twice through getWeighingMethod. Null when no element
        // is found.
        return ((getWeighingMethod(obj) == null) ? null : getWeighingMethod(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_weighingMethod User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getWeighingMethodAsValue(final OrderStepInput obj) {
        try {
            // The raw number, with no "WeighingMethod" lookup.
            return ((java.lang.Long) obj.getUDA(UDA_WEIGHINGMETHOD));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_weighingMethod User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingMethod(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Its list is not checked here.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_WEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_weighingMethod User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingMethodAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must be in "WeighingMethod",
            // since the lookup result is dereferenced directly.
            obj.setUDA(((val == null) ? null : MESChoiceListHelper.getChoiceElement("WeighingMethod", val).getValue()),
                    UDA_WEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_weighingMethod User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingMethodAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number, unchecked against "WeighingMethod".
            obj.setUDA(val, UDA_WEIGHINGMETHOD);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_weighingSequence User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getWeighingSequence(final OrderStepInput obj) {
        try {
            // Read as a Long.
            return ((java.lang.Long) obj.getUDA(UDA_WEIGHINGSEQUENCE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_weighingSequence User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingSequence(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Any Long is accepted. Order among inputs is not checked here.
            obj.setUDA(val, UDA_WEIGHINGSEQUENCE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    // Choice List-based field X_weighingType (internal name:
    // X_weighingType_I)

    /**
     * Gets the X_weighingType User Defined Attribute as choice element.
     */
    @SuppressWarnings("unchecked")
    public static IMESChoiceElement getWeighingType(final OrderStepInput obj) {
        try {
            // Resolves the stored Long against the "WeighingType" list.
            return (MESChoiceListHelper.getChoiceElement("WeighingType", ((java.lang.Long) obj
                    .getUDA(UDA_WEIGHINGTYPE))));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the meaning of the X_weighingType choice element, or null if not set.
     */
    @SuppressWarnings("unchecked")
    public static String getWeighingTypeAsMeaning(final OrderStepInput obj) {
        // Calls getWeighingType twice, so the attribute is read and resolved twice. Null when no
        // element is found.
        return ((getWeighingType(obj) == null) ? null : getWeighingType(obj).getMeaning());
    }

    /**
     * Gets the raw value of the X_weighingType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static java.lang.Long getWeighingTypeAsValue(final OrderStepInput obj) {
        try {
            // Returns the stored number without a list lookup.
            return ((java.lang.Long) obj.getUDA(UDA_WEIGHINGTYPE));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_weighingType User Defined Attribute from a choice element.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingType(final OrderStepInput obj, final IMESChoiceElement val) {
        try {
            // A null element clears the attribute. Only its value is stored.
            obj.setUDA(((val == null) ? null : val.getValue()), UDA_WEIGHINGTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the X_weighingType User Defined Attribute from a choice element meaning.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingTypeAsMeaning(final OrderStepInput obj, final String val) {
        try {
            // A null meaning clears the attribute. A non-null meaning must exist in
            // "WeighingType", because the lookup result is used without a null test.
            obj.setUDA(((val == null) ? null : MESChoiceListHelper.getChoiceElement("WeighingType", val).getValue()),
                    UDA_WEIGHINGTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the raw value of the X_weighingType User Defined Attribute.
     */
    @SuppressWarnings("unchecked")
    public static void setWeighingTypeAsValue(final OrderStepInput obj, final java.lang.Long val) {
        try {
            // Writes the raw number with no "WeighingType" lookup.
            obj.setUDA(val, UDA_WEIGHINGTYPE);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Gets the value of the X_workCenter User Defined Attribute. The value type
     * of the X_workCenter attribute is
     * <code>com.datasweep.compatibility.client.WorkCenter</code>.
     */
    @SuppressWarnings("unchecked")
    public static com.datasweep.compatibility.client.WorkCenter getWorkCenter(final OrderStepInput obj) {
        try {
            // Read as a WorkCenter object. Null passes the cast.
            return ((com.datasweep.compatibility.client.WorkCenter) obj.getUDA(UDA_WORKCENTER));
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sets the value of the X_workCenter User Defined Attribute. The value type
     * of the X_workCenter attribute is
     * <code>com.datasweep.compatibility.client.WorkCenter</code>.
     */
    @SuppressWarnings("unchecked")
    public static void setWorkCenter(final OrderStepInput obj, final com.datasweep.compatibility.client.WorkCenter val) {
        try {
            // The WorkCenter reference is stored as given.
            obj.setUDA(val, UDA_WORKCENTER);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

}
