package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;

/// This class encapsulates all UDA accessors for the UDAs of object type OrderStepOutput.
public class MESNamedUDAOrderStepOutput
{
    /// Utility class, do not instantiate
    protected MESNamedUDAOrderStepOutput() {}

    /// Uses the given object as entry point to read and return the typed named UDA '.allowedWeighingMethods'.
    public static Long getAllowedWeighingMethods(final OrderStepOutput obj)
    {
        // getUDA returns Object, so this cast throws ClassCastException if the stored value is not
        // a Long. The checked DatasweepException is rewrapped as the unchecked
        // MESRuntimeException, so callers need no throws clause. A null obj fails with
        // NullPointerException before any UDA access; every accessor below follows this pattern.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_ALLOWEDWEIGHINGMETHODS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.allowedWeighingMethods'.
    public static void setAllowedWeighingMethods(final OrderStepOutput obj, final Long val)
    {
        // The value goes to setUDA unchanged, and null is passed through. This UDA is read and
        // written as a plain Long, with no mapping through the "WeighingMethod" list used by
        // defaultWeighingMethod and weighingMethod.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_ALLOWEDWEIGHINGMETHODS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.alternativeOSO'.
    public static Long getAlternativeOSO(final OrderStepOutput obj)
    {
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_ALTERNATIVEOSO);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.alternativeOSO'.
    public static void setAlternativeOSO(final OrderStepOutput obj, final Long val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_ALTERNATIVEOSO);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.comment'.
    public static String getComment(final OrderStepOutput obj)
    {
        try {return (java.lang.String)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_COMMENT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.comment'.
    public static void setComment(final OrderStepOutput obj, final String val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_COMMENT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerType'.
    public static IMESChoiceElement getContainerType(final OrderStepOutput obj)
    {
        // The stored Long is resolved against the "ContainerType" choice list, so the result
        // depends on that list as well as on the UDA. getContainerTypeAsValue returns the raw
        // stored number without the lookup.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerType",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_CONTAINERTYPE));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerType' as meaning string.
    public static String getContainerTypeAsMeaning(final OrderStepOutput obj)
    {
        // The choice getter runs once for the null test and again for the meaning, so the UDA is
        // read and looked up in the "ContainerType" list twice. A null element gives a null
        // meaning, and exceptions from either call pass through unchanged.
        return null==MESNamedUDAOrderStepOutput.getContainerType(obj)?null:MESNamedUDAOrderStepOutput.getContainerType(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerType' as list choice value.
    public static Long getContainerTypeAsValue(final OrderStepOutput obj)
    {
        // Same UDA as getContainerType, read without the list lookup. The number comes back as
        // stored, whether or not "ContainerType" has a matching element.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_CONTAINERTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerType'.
    public static void setContainerType(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's numeric value is written, and the list it came from is not recorded
        // with it. A null element clears the UDA.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_CONTAINERTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerType' as meaning string.
    public static void setContainerTypeAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning string is turned into its list value through "ContainerType" before it is
        // stored, so the UDA holds the number, never the text. A null meaning clears the UDA
        // without consulting the list.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerType",val).getValue(), MESNamedUDAOrderStepOutput.UDA_CONTAINERTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerType' as list choice value.
    public static void setContainerTypeAsValue(final OrderStepOutput obj, final Long val)
    {
        // The Long is written as given, with no check against the "ContainerType" list. Any value
        // stored here is resolved through that list only when getContainerType reads it back.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_CONTAINERTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerUsage'.
    public static IMESChoiceElement getContainerUsage(final OrderStepOutput obj)
    {
        // The stored Long is resolved in the "ContainerUsage" list. getContainerUsageAsValue
        // returns the stored number without this lookup.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerUsage",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_CONTAINERUSAGE));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerUsage' as meaning string.
    public static String getContainerUsageAsMeaning(final OrderStepOutput obj)
    {
        // getContainerUsage runs twice, once for the null test and once for the meaning. A null
        // element yields null rather than an exception.
        return null==MESNamedUDAOrderStepOutput.getContainerUsage(obj)?null:MESNamedUDAOrderStepOutput.getContainerUsage(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.containerUsage' as list choice value.
    public static Long getContainerUsageAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "ContainerUsage" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_CONTAINERUSAGE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerUsage'.
    public static void setContainerUsage(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears containerUsage.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_CONTAINERUSAGE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerUsage' as meaning string.
    public static void setContainerUsageAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "ContainerUsage" before storing. A null meaning clears
        // the UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ContainerUsage",val).getValue(), MESNamedUDAOrderStepOutput.UDA_CONTAINERUSAGE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.containerUsage' as list choice value.
    public static void setContainerUsageAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "ContainerUsage".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_CONTAINERUSAGE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.defaultWeighingMethod'.
    public static IMESChoiceElement getDefaultWeighingMethod(final OrderStepOutput obj)
    {
        // defaultWeighingMethod and weighingMethod both resolve through "WeighingMethod", so a raw
        // value copied from one UDA to the other keeps its meaning.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_DEFAULTWEIGHINGMETHOD));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.defaultWeighingMethod' as meaning string.
    public static String getDefaultWeighingMethodAsMeaning(final OrderStepOutput obj)
    {
        // getDefaultWeighingMethod runs twice here, so the UDA read and the list lookup both
        // happen twice. A null element yields null.
        return null==MESNamedUDAOrderStepOutput.getDefaultWeighingMethod(obj)?null:MESNamedUDAOrderStepOutput.getDefaultWeighingMethod(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.defaultWeighingMethod' as list choice value.
    public static Long getDefaultWeighingMethodAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "WeighingMethod" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_DEFAULTWEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.defaultWeighingMethod'.
    public static void setDefaultWeighingMethod(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears defaultWeighingMethod, and
        // weighingMethod is left untouched.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_DEFAULTWEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.defaultWeighingMethod' as meaning string.
    public static void setDefaultWeighingMethodAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "WeighingMethod" before storing. A null meaning clears
        // the UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod",val).getValue(), MESNamedUDAOrderStepOutput.UDA_DEFAULTWEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.defaultWeighingMethod' as list choice value.
    public static void setDefaultWeighingMethodAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "WeighingMethod".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_DEFAULTWEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.lowerToleranceAbsolute'.
    public static MeasuredValue getLowerToleranceAbsolute(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_LOWERTOLERANCEABSOLUTE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.lowerToleranceAbsolute'.
    public static void setLowerToleranceAbsolute(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only the absolute lower tolerance is written. The relative one is a separate UDA, and
        // nothing here keeps the two consistent.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_LOWERTOLERANCEABSOLUTE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.lowerToleranceRelative'.
    public static MeasuredValue getLowerToleranceRelative(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_LOWERTOLERANCERELATIVE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.lowerToleranceRelative'.
    public static void setLowerToleranceRelative(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only the relative lower tolerance is written. lowerToleranceAbsolute keeps whatever
        // value it had.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_LOWERTOLERANCERELATIVE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.materialParameterKey'.
    public static Long getMaterialParameterKey(final OrderStepOutput obj)
    {
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_MATERIALPARAMETERKEY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.materialParameterKey'.
    public static void setMaterialParameterKey(final OrderStepOutput obj, final Long val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_MATERIALPARAMETERKEY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.mfcNames'.
    @SuppressWarnings("unchecked")
    public static List<String> getMfcNames(final OrderStepOutput obj)
    {
        // The cast to List<String> is unchecked, so only the list itself is type-checked here. A
        // list holding elements that are not Strings passes this line and fails with
        // ClassCastException wherever an element is first used as a String.
        try {return (java.util.List<java.lang.String>)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_MFCNAMES);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.mfcNames'.
    public static void setMfcNames(final OrderStepOutput obj, final List<String> val)
    {
        // The list is passed to setUDA as given. Its SQL name carries the same _S suffix as the
        // plain String UDAs.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_MFCNAMES);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.nominalTargetWeight'.
    public static MeasuredValue getNominalTargetWeight(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.nominalTargetWeight'.
    public static void setNominalTargetWeight(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only nominalTargetWeight is written. Its LTL and UTL limits and targetWeight are
        // separate UDAs and stay unchanged.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.nominalTargetWeightLTLAbs'.
    public static MeasuredValue getNominalTargetWeightLTLAbs(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHTLTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.nominalTargetWeightLTLAbs'.
    public static void setNominalTargetWeightLTLAbs(final OrderStepOutput obj, final MeasuredValue val)
    {
        // The nominal lower limit is stored apart from targetWeightLTLAbs. Setting one never
        // updates the other.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHTLTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.nominalTargetWeightUTLAbs'.
    public static MeasuredValue getNominalTargetWeightUTLAbs(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHTUTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.nominalTargetWeightUTLAbs'.
    public static void setNominalTargetWeightUTLAbs(final OrderStepOutput obj, final MeasuredValue val)
    {
        // The nominal upper limit is stored apart from targetWeightUTLAbs. Setting one never
        // updates the other.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_NOMINALTARGETWEIGHTUTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.number'.
    public static String getNumber(final OrderStepOutput obj)
    {
        try {return (java.lang.String)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_NUMBER);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.number'.
    public static void setNumber(final OrderStepOutput obj, final String val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_NUMBER);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.originalPlannedQuantity'.
    public static MeasuredValue getOriginalPlannedQuantity(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_ORIGINALPLANNEDQUANTITY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.originalPlannedQuantity'.
    public static void setOriginalPlannedQuantity(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Written independently of plannedQuantity. Nothing in this class copies one into the
        // other.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_ORIGINALPLANNEDQUANTITY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.plannedPotency'.
    public static MeasuredValue getPlannedPotency(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PLANNEDPOTENCY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.plannedPotency'.
    public static void setPlannedPotency(final OrderStepOutput obj, final MeasuredValue val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PLANNEDPOTENCY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.plannedQuantity'.
    public static MeasuredValue getPlannedQuantity(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.plannedQuantity'.
    public static void setPlannedQuantity(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only plannedQuantity is written. originalPlannedQuantity keeps its earlier value, so the
        // two can differ.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITY);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.plannedQuantityMode'.
    public static IMESChoiceElement getPlannedQuantityMode(final OrderStepOutput obj)
    {
        // The stored Long is resolved in the "PlannedQuantityMode" list. The raw number is
        // available from getPlannedQuantityModeAsValue without the lookup.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("PlannedQuantityMode",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITYMODE));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.plannedQuantityMode' as meaning string.
    public static String getPlannedQuantityModeAsMeaning(final OrderStepOutput obj)
    {
        // The choice getter is called twice, for the null test and for the meaning. A null element
        // yields null.
        return null==MESNamedUDAOrderStepOutput.getPlannedQuantityMode(obj)?null:MESNamedUDAOrderStepOutput.getPlannedQuantityMode(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.plannedQuantityMode' as list choice value.
    public static Long getPlannedQuantityModeAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "PlannedQuantityMode" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITYMODE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.plannedQuantityMode'.
    public static void setPlannedQuantityMode(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears plannedQuantityMode.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITYMODE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.plannedQuantityMode' as meaning string.
    public static void setPlannedQuantityModeAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "PlannedQuantityMode" before storing. A null meaning
        // clears the UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("PlannedQuantityMode",val).getValue(), MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITYMODE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.plannedQuantityMode' as list choice value.
    public static void setPlannedQuantityModeAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "PlannedQuantityMode".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PLANNEDQUANTITYMODE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.position'.
    public static String getPosition(final OrderStepOutput obj)
    {
        try {return (java.lang.String)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_POSITION);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.position'.
    public static void setPosition(final OrderStepOutput obj, final String val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_POSITION);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.preparedSublots'.
    @SuppressWarnings("unchecked")
    public static List<Sublot> getPreparedSublots(final OrderStepOutput obj)
    {
        // The cast to List<Sublot> is unchecked, so element types are not verified here. A foreign
        // element surfaces as ClassCastException only when a caller uses it as a Sublot.
        try {return (java.util.List<com.datasweep.compatibility.client.Sublot>)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PREPAREDSUBLOTS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.preparedSublots'.
    public static void setPreparedSublots(final OrderStepOutput obj, final List<Sublot> val)
    {
        // The Sublot list is passed to setUDA as given. Null is forwarded unchanged.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PREPAREDSUBLOTS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.printLabelComment'.
    public static String getPrintLabelComment(final OrderStepOutput obj)
    {
        try {return (java.lang.String)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PRINTLABELCOMMENT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.printLabelComment'.
    public static void setPrintLabelComment(final OrderStepOutput obj, final String val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PRINTLABELCOMMENT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.prorateFactor'.
    public static MeasuredValue getProrateFactor(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_PRORATEFACTOR);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.prorateFactor'.
    public static void setProrateFactor(final OrderStepOutput obj, final MeasuredValue val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_PRORATEFACTOR);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.quantityFixed'.
    public static Long getQuantityFixed(final OrderStepOutput obj)
    {
        // Read as a plain Long with no choice-list mapping.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_QUANTITYFIXED);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.quantityFixed'.
    public static void setQuantityFixed(final OrderStepOutput obj, final Long val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_QUANTITYFIXED);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.scaleName'.
    public static String getScaleName(final OrderStepOutput obj)
    {
        try {return (java.lang.String)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_SCALENAME);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.scaleName'.
    public static void setScaleName(final OrderStepOutput obj, final String val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_SCALENAME);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.status'.
    public static Long getStatus(final OrderStepOutput obj)
    {
        // Read as a plain Long with no choice-list mapping, unlike sublotQualityStatus.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_STATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.status'.
    public static void setStatus(final OrderStepOutput obj, final Long val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_STATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.sublotQualityStatus'.
    public static IMESChoiceElement getSublotQualityStatus(final OrderStepOutput obj)
    {
        // The list name "SublotStatus" differs from the UDA name. It must match the name in
        // setSublotQualityStatusAsMeaning, or reads and meaning-based writes will resolve against
        // different lists.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("SublotStatus",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_SUBLOTQUALITYSTATUS));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.sublotQualityStatus' as meaning string.
    public static String getSublotQualityStatusAsMeaning(final OrderStepOutput obj)
    {
        // getSublotQualityStatus is called twice, each time reading the UDA and looking it up in
        // "SublotStatus". A null element yields null.
        return null==MESNamedUDAOrderStepOutput.getSublotQualityStatus(obj)?null:MESNamedUDAOrderStepOutput.getSublotQualityStatus(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.sublotQualityStatus' as list choice value.
    public static Long getSublotQualityStatusAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "SublotStatus" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_SUBLOTQUALITYSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.sublotQualityStatus'.
    public static void setSublotQualityStatus(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears sublotQualityStatus.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_SUBLOTQUALITYSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.sublotQualityStatus' as meaning string.
    public static void setSublotQualityStatusAsMeaning(final OrderStepOutput obj, final String val)
    {
        // Same "SublotStatus" list as the getter. A meaning that is translated here comes back
        // from getSublotQualityStatus only if both use this name.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("SublotStatus",val).getValue(), MESNamedUDAOrderStepOutput.UDA_SUBLOTQUALITYSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.sublotQualityStatus' as list choice value.
    public static void setSublotQualityStatusAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "SublotStatus".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_SUBLOTQUALITYSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.tare'.
    public static MeasuredValue getTare(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.tare'.
    public static void setTare(final OrderStepOutput obj, final MeasuredValue val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.tareType'.
    public static IMESChoiceElement getTareType(final OrderStepOutput obj)
    {
        // The stored Long is resolved in the "TareType" list. The tare value itself lives in a
        // separate MeasuredValue UDA read by getTare.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("TareType",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARETYPE));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.tareType' as meaning string.
    public static String getTareTypeAsMeaning(final OrderStepOutput obj)
    {
        // getTareType is called twice, for the null test and for the meaning. A null element
        // yields null.
        return null==MESNamedUDAOrderStepOutput.getTareType(obj)?null:MESNamedUDAOrderStepOutput.getTareType(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.tareType' as list choice value.
    public static Long getTareTypeAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "TareType" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARETYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.tareType'.
    public static void setTareType(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears tareType, and tare is left
        // untouched.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_TARETYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.tareType' as meaning string.
    public static void setTareTypeAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "TareType" before storing. A null meaning clears the
        // UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("TareType",val).getValue(), MESNamedUDAOrderStepOutput.UDA_TARETYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.tareType' as list choice value.
    public static void setTareTypeAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "TareType".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARETYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.targetWeight'.
    public static MeasuredValue getTargetWeight(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.targetWeight'.
    public static void setTargetWeight(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only targetWeight is written. Its four limit UDAs (LTL/UTL, Abs/Rel) and
        // nominalTargetWeight keep their values and must be set separately.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHT);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.targetWeightLTLAbs'.
    public static MeasuredValue getTargetWeightLTLAbs(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTLTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.targetWeightLTLAbs'.
    public static void setTargetWeightLTLAbs(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Writes the absolute lower limit alone. targetWeightLTLRel is independent and is not
        // derived from it.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTLTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.targetWeightLTLRel'.
    public static MeasuredValue getTargetWeightLTLRel(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTLTLREL);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.targetWeightLTLRel'.
    public static void setTargetWeightLTLRel(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Writes the relative lower limit alone. targetWeightLTLAbs is not recomputed.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTLTLREL);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.targetWeightUTLAbs'.
    public static MeasuredValue getTargetWeightUTLAbs(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTUTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.targetWeightUTLAbs'.
    public static void setTargetWeightUTLAbs(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Writes the absolute upper limit alone. targetWeightUTLRel is independent.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTUTLABS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.targetWeightUTLRel'.
    public static MeasuredValue getTargetWeightUTLRel(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTUTLREL);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.targetWeightUTLRel'.
    public static void setTargetWeightUTLRel(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Writes the relative upper limit alone. targetWeightUTLAbs is not recomputed.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TARGETWEIGHTUTLREL);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.totalPositionStatus'.
    public static Long getTotalPositionStatus(final OrderStepOutput obj)
    {
        // Read as a plain Long with no choice-list mapping. It is a separate UDA from status.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_TOTALPOSITIONSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.totalPositionStatus'.
    public static void setTotalPositionStatus(final OrderStepOutput obj, final Long val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_TOTALPOSITIONSTATUS);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.upperToleranceAbsolute'.
    public static MeasuredValue getUpperToleranceAbsolute(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_UPPERTOLERANCEABSOLUTE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.upperToleranceAbsolute'.
    public static void setUpperToleranceAbsolute(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only the absolute upper tolerance is written. upperToleranceRelative is neither read nor
        // adjusted.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_UPPERTOLERANCEABSOLUTE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.upperToleranceRelative'.
    public static MeasuredValue getUpperToleranceRelative(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_UPPERTOLERANCERELATIVE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.upperToleranceRelative'.
    public static void setUpperToleranceRelative(final OrderStepOutput obj, final MeasuredValue val)
    {
        // Only the relative upper tolerance is written. upperToleranceAbsolute is neither read nor
        // adjusted.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_UPPERTOLERANCERELATIVE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingMethod'.
    public static IMESChoiceElement getWeighingMethod(final OrderStepOutput obj)
    {
        // The list is shared with defaultWeighingMethod, and both getters return elements of the
        // same list for equal stored values.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_WEIGHINGMETHOD));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingMethod' as meaning string.
    public static String getWeighingMethodAsMeaning(final OrderStepOutput obj)
    {
        // getWeighingMethod is called twice, for the null test and for the meaning. A null element
        // yields null.
        return null==MESNamedUDAOrderStepOutput.getWeighingMethod(obj)?null:MESNamedUDAOrderStepOutput.getWeighingMethod(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingMethod' as list choice value.
    public static Long getWeighingMethodAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "WeighingMethod" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_WEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingMethod'.
    public static void setWeighingMethod(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears weighingMethod, and
        // defaultWeighingMethod is left untouched.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_WEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingMethod' as meaning string.
    public static void setWeighingMethodAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "WeighingMethod" before storing. A null meaning clears
        // the UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingMethod",val).getValue(), MESNamedUDAOrderStepOutput.UDA_WEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingMethod' as list choice value.
    public static void setWeighingMethodAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "WeighingMethod".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_WEIGHINGMETHOD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingType'.
    public static IMESChoiceElement getWeighingType(final OrderStepOutput obj)
    {
        // The stored Long is resolved in the "WeighingType" list, which is separate from the
        // "WeighingMethod" list used by the weighing method UDAs.
        try {return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingType",(java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_WEIGHINGTYPE));}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingType' as meaning string.
    public static String getWeighingTypeAsMeaning(final OrderStepOutput obj)
    {
        // getWeighingType is called twice, for the null test and for the meaning. A null element
        // yields null.
        return null==MESNamedUDAOrderStepOutput.getWeighingType(obj)?null:MESNamedUDAOrderStepOutput.getWeighingType(obj).getMeaning();
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.weighingType' as list choice value.
    public static Long getWeighingTypeAsValue(final OrderStepOutput obj)
    {
        // Raw stored number, with no "WeighingType" lookup.
        try {return (java.lang.Long)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_WEIGHINGTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingType'.
    public static void setWeighingType(final OrderStepOutput obj, final IMESChoiceElement val)
    {
        // Only the element's value is stored. A null element clears weighingType.
        try {obj.setUDA((null==val)?null:val.getValue(), MESNamedUDAOrderStepOutput.UDA_WEIGHINGTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingType' as meaning string.
    public static void setWeighingTypeAsMeaning(final OrderStepOutput obj, final String val)
    {
        // The meaning is translated through "WeighingType" before storing. A null meaning clears
        // the UDA without a lookup.
        try {obj.setUDA((null==val)?null:com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("WeighingType",val).getValue(), MESNamedUDAOrderStepOutput.UDA_WEIGHINGTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.weighingType' as list choice value.
    public static void setWeighingTypeAsValue(final OrderStepOutput obj, final Long val)
    {
        // The raw Long is stored without checking it against "WeighingType".
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_WEIGHINGTYPE);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.workCenter'.
    public static WorkCenter getWorkCenter(final OrderStepOutput obj)
    {
        // The cast fails with ClassCastException if the stored object is not a WorkCenter.
        try {return (com.datasweep.compatibility.client.WorkCenter)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_WORKCENTER);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.workCenter'.
    public static void setWorkCenter(final OrderStepOutput obj, final WorkCenter val)
    {
        // The WorkCenter object is passed to setUDA. Null is forwarded unchanged.
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_WORKCENTER);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to read and return the typed named UDA '.yield'.
    public static MeasuredValue getYield(final OrderStepOutput obj)
    {
        try {return (com.datasweep.compatibility.client.MeasuredValue)obj.getUDA(MESNamedUDAOrderStepOutput.UDA_YIELD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /// Uses the given object as entry point to write and set the typed named UDA '.yield'.
    public static void setYield(final OrderStepOutput obj, final MeasuredValue val)
    {
        try {obj.setUDA(val, MESNamedUDAOrderStepOutput.UDA_YIELD);}
        catch (com.datasweep.compatibility.client.DatasweepException e) {throw new MESRuntimeException(e);}
    }

    /**
     * Each UDA_ string is the key its accessor pair passes to getUDA and setUDA, so changing it
     * changes which attribute they read and write. The paired SQL_ constant repeats the name with
     * a suffix, and the two must be renamed together.
     */
    public static final String UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods";
    /**
     * Throughout this class the suffix follows the accessor type: _I for Long and choice-list
     * UDAs, _S for String and the String list, and _V for MeasuredValue. Object-typed UDAs carry a
     * numeric suffix instead, kept as it stands.
     */
    public static final String SQL_UDA_ALLOWEDWEIGHINGMETHODS = "X_allowedWeighingMethods_I";

    public static final String UDA_ALTERNATIVEOSO = "X_alternativeOSO";
    public static final String SQL_UDA_ALTERNATIVEOSO = "X_alternativeOSO_I";

    public static final String UDA_COMMENT = "X_comment";
    public static final String SQL_UDA_COMMENT = "X_comment_S";

    public static final String UDA_CONTAINERTYPE = "X_containerType";
    public static final String SQL_UDA_CONTAINERTYPE = "X_containerType_I";

    public static final String UDA_CONTAINERUSAGE = "X_containerUsage";
    public static final String SQL_UDA_CONTAINERUSAGE = "X_containerUsage_I";

    public static final String UDA_CONTAINERS = "X_containers";
    public static final String SQL_UDA_CONTAINERS = "X_containers_64";

    public static final String UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod";
    public static final String SQL_UDA_DEFAULTWEIGHINGMETHOD = "X_defaultWeighingMethod_I";

    public static final String UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute";
    public static final String SQL_UDA_LOWERTOLERANCEABSOLUTE = "X_lowerToleranceAbsolute_V";

    public static final String UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative";
    public static final String SQL_UDA_LOWERTOLERANCERELATIVE = "X_lowerToleranceRelative_V";

    public static final String UDA_MATERIALPARAMETERKEY = "X_materialParameterKey";
    public static final String SQL_UDA_MATERIALPARAMETERKEY = "X_materialParameterKey_I";

    public static final String UDA_MFCNAMES = "X_mfcNames";
    public static final String SQL_UDA_MFCNAMES = "X_mfcNames_S";

    public static final String UDA_NOMINALTARGETWEIGHT = "X_nominalTargetWeight";
    public static final String SQL_UDA_NOMINALTARGETWEIGHT = "X_nominalTargetWeight_V";

    public static final String UDA_NOMINALTARGETWEIGHTLTLABS = "X_nominalTargetWeightLTLAbs";
    public static final String SQL_UDA_NOMINALTARGETWEIGHTLTLABS = "X_nominalTargetWeightLTLAbs_V";

    public static final String UDA_NOMINALTARGETWEIGHTUTLABS = "X_nominalTargetWeightUTLAbs";
    public static final String SQL_UDA_NOMINALTARGETWEIGHTUTLABS = "X_nominalTargetWeightUTLAbs_V";

    public static final String UDA_NUMBER = "X_number";
    public static final String SQL_UDA_NUMBER = "X_number_S";

    public static final String UDA_ORIGINALPLANNEDQUANTITY = "X_originalPlannedQuantity";
    public static final String SQL_UDA_ORIGINALPLANNEDQUANTITY = "X_originalPlannedQuantity_V";

    public static final String UDA_PLANNEDPOTENCY = "X_plannedPotency";
    public static final String SQL_UDA_PLANNEDPOTENCY = "X_plannedPotency_V";

    public static final String UDA_PLANNEDQUANTITY = "X_plannedQuantity";
    public static final String SQL_UDA_PLANNEDQUANTITY = "X_plannedQuantity_V";

    public static final String UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode";
    public static final String SQL_UDA_PLANNEDQUANTITYMODE = "X_plannedQuantityMode_I";

    public static final String UDA_POSITION = "X_position";
    public static final String SQL_UDA_POSITION = "X_position_S";

    public static final String UDA_PREPAREDSUBLOTS = "X_preparedSublots";
    public static final String SQL_UDA_PREPAREDSUBLOTS = "X_preparedSublots_106";

    public static final String UDA_PRINTLABELCOMMENT = "X_printLabelComment";
    public static final String SQL_UDA_PRINTLABELCOMMENT = "X_printLabelComment_S";

    public static final String UDA_PRORATEFACTOR = "X_prorateFactor";
    public static final String SQL_UDA_PRORATEFACTOR = "X_prorateFactor_V";

    public static final String UDA_QUANTITYFIXED = "X_quantityFixed";
    public static final String SQL_UDA_QUANTITYFIXED = "X_quantityFixed_I";

    public static final String UDA_SCALENAME = "X_scaleName";
    public static final String SQL_UDA_SCALENAME = "X_scaleName_S";

    public static final String UDA_STATUS = "X_status";
    public static final String SQL_UDA_STATUS = "X_status_I";

    public static final String UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus";
    public static final String SQL_UDA_SUBLOTQUALITYSTATUS = "X_sublotQualityStatus_I";

    public static final String UDA_TARE = "X_tare";
    public static final String SQL_UDA_TARE = "X_tare_V";

    public static final String UDA_TARETYPE = "X_tareType";
    public static final String SQL_UDA_TARETYPE = "X_tareType_I";

    public static final String UDA_TARGETWEIGHT = "X_targetWeight";
    public static final String SQL_UDA_TARGETWEIGHT = "X_targetWeight_V";

    public static final String UDA_TARGETWEIGHTLTLABS = "X_targetWeightLTLAbs";
    public static final String SQL_UDA_TARGETWEIGHTLTLABS = "X_targetWeightLTLAbs_V";

    public static final String UDA_TARGETWEIGHTLTLREL = "X_targetWeightLTLRel";
    public static final String SQL_UDA_TARGETWEIGHTLTLREL = "X_targetWeightLTLRel_V";

    public static final String UDA_TARGETWEIGHTUTLABS = "X_targetWeightUTLAbs";
    public static final String SQL_UDA_TARGETWEIGHTUTLABS = "X_targetWeightUTLAbs_V";

    public static final String UDA_TARGETWEIGHTUTLREL = "X_targetWeightUTLRel";
    public static final String SQL_UDA_TARGETWEIGHTUTLREL = "X_targetWeightUTLRel_V";

    public static final String UDA_TOTALPOSITIONSTATUS = "X_totalPositionStatus";
    public static final String SQL_UDA_TOTALPOSITIONSTATUS = "X_totalPositionStatus_I";

    public static final String UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute";
    public static final String SQL_UDA_UPPERTOLERANCEABSOLUTE = "X_upperToleranceAbsolute_V";

    public static final String UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative";
    public static final String SQL_UDA_UPPERTOLERANCERELATIVE = "X_upperToleranceRelative_V";

    public static final String UDA_WEIGHINGMETHOD = "X_weighingMethod";
    public static final String SQL_UDA_WEIGHINGMETHOD = "X_weighingMethod_I";

    public static final String UDA_WEIGHINGTYPE = "X_weighingType";
    public static final String SQL_UDA_WEIGHINGTYPE = "X_weighingType_I";

    public static final String UDA_WORKCENTER = "X_workCenter";
    public static final String SQL_UDA_WORKCENTER = "X_workCenter_51";

    public static final String UDA_YIELD = "X_yield";
    public static final String SQL_UDA_YIELD = "X_yield_V";
}
