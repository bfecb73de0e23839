package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.List;

/**
 * MFC operation parameter user define attributes
 */
public class MESNamedUDAMFC {

    /**
     * Attribute for the list of additional successors of the MFC.
     */
    public static final String UDA_ADDITIONALSUCCESSORS = "X_additionalSuccessors"; //$NON-NLS-1$
    /**
     * The SQL_ names in this class follow the same suffix pattern as the getter types: _S for this
     * list, _I for Long and choice-list values, and _V for MeasuredValue.
     */
    public static final String SQL_UDA_ADDITIONALSUCCESSORS = "X_additionalSuccessors_S"; //$NON-NLS-1$

    /**
     * Attribute for automated consumption of the MFC.
     */
    public static final String UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption"; //$NON-NLS-1$
    public static final String SQL_UDA_AUTOMATEDCONSUMPTION = "X_automatedConsumption_I"; //$NON-NLS-1$

    /**
     * Attribute for the container type, stored as value of a {@link IMESChoiceElement}.
     */
    public static final String UDA_CONTAINERTYPE = "X_containerType"; //$NON-NLS-1$
    /**
     * containerType holds the numeric value of a choice element, not its meaning. Hence it ends in
     * _I.
     */
    public static final String SQL_UDA_CONTAINERTYPE = "X_containerType_I"; //$NON-NLS-1$

    /**
     * Attribute for the container usage, stored as value of a {@link IMESChoiceElement}.
     */
    public static final String UDA_CONTAINERUSAGE = "X_containerUsage"; //$NON-NLS-1$
    public static final String SQL_UDA_CONTAINERUSAGE = "X_containerUsage_I"; //$NON-NLS-1$

    /**
     * Attribute for Conversion factor to capacity.
     */
    public static final String UDA_CONVFACTORTOCAPACITY = "X_convFactorToCapacity"; //$NON-NLS-1$
    public static final String SQL_UDA_CONVFACTORTOCAPACITY = "X_convFactorToCapacity_V"; //$NON-NLS-1$

    /**
     * Attribute for the conversion factor to the output material of the MFC.
     */
    public static final String UDA_CONVERSIONTOOUTPUT = "X_conversionToOutput"; //$NON-NLS-1$
    public static final String SQL_UDA_CONVERSIONTOOUTPUT = "X_conversionToOutput_V"; //$NON-NLS-1$

    /**
     * Attribute for whether the MFC is merged with the product output.
     */
    public static final String UDA_ISMERGEDWITHPRODUCTOUTPUT = "X_isMergedWithProductOutput"; //$NON-NLS-1$
    public static final String SQL_UDA_ISMERGEDWITHPRODUCTOUTPUT = "X_isMergedWithProductOutput_I"; //$NON-NLS-1$

    /**
     * Attribute for the material in parameter key.
     */
    public static final String UDA_MATERIALINPARAMETERKEY = "X_materialInParameterKey"; //$NON-NLS-1$
    public static final String SQL_UDA_MATERIALINPARAMETERKEY = "X_materialInParameterKey_I"; //$NON-NLS-1$

    /**
     * Attribute for the material out parameter key.
     */
    public static final String UDA_MATERIALOUTPARAMETERKEY = "X_materialOutParameterKey"; //$NON-NLS-1$
    public static final String SQL_UDA_MATERIALOUTPARAMETERKEY = "X_materialOutParameterKey_I"; //$NON-NLS-1$

    /**
     * Attribute for whether the material of this parameter must not be identified.
     */
    public static final String UDA_MUSTNOTBEIDENTIFIED = "X_mustNotBeIdentified"; //$NON-NLS-1$
    public static final String SQL_UDA_MUSTNOTBEIDENTIFIED = "X_mustNotBeIdentified_I"; //$NON-NLS-1$

    /**
     * Attribute for MFC planned quantity in
     */
    public static final String UDA_PLANNEDQUANTITYIN = "X_plannedQuantityIn"; //$NON-NLS-1$
    public static final String SQL_UDA_PLANNEDQUANTITYIN = "X_plannedQuantityIn_V"; //$NON-NLS-1$

    /**
     * Attribute for MFC planned quantity out
     */
    public static final String UDA_PLANNEDQUANTITYOUT = "X_plannedQuantityOut"; //$NON-NLS-1$
    public static final String SQL_UDA_PLANNEDQUANTITYOUT = "X_plannedQuantityOut_V"; //$NON-NLS-1$

    /**
     * Internal protected constructor due to utility class
     */
    protected MESNamedUDAMFC() {
        //nothing to do...
    }

    /**
     * Get native user define attribute additionalSuccessors of a MFC
     *
     * @param obj The MFC in use
     * @return The additionalSuccessors
     */
    public static List<String> getAdditionalSuccessors(final MFC obj) {
        // Only DatasweepException is caught in this class, unlike the catch-all in the other
        // accessor classes. A ClassCastException, or a NullPointerException for a null obj,
        // reaches the caller unwrapped.
        try {
            // This cast to List<String> is unchecked, so only the List itself is checked at
            // runtime. A list holding other element types is returned as is and fails only when an
            // element is used as a String.
            return (List<String>) obj.getUDA(UDA_ADDITIONALSUCCESSORS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute AdditionalSuccessors for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of AdditionalSuccessors
     */
    public static void setAdditionalSuccessors(final MFC obj, final List<String> val) {
        try {
            // The list is passed to setUDA as given, and its elements are not checked here.
            obj.setUDA(val, UDA_ADDITIONALSUCCESSORS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_automatedConsumption" of a MFC
     *
     * @param obj The MFC in use
     * @return The automatedConsumption
     */
    public static Long getAutomatedConsumption(final MFC obj) {
        try {
            return (Long) obj.getUDA(UDA_AUTOMATEDCONSUMPTION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_automatedConsumption" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of automatedConsumption
     */
    public static void setAutomatedConsumption(final MFC obj, final Long val) {
        try {
            obj.setUDA(val, UDA_AUTOMATEDCONSUMPTION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute containerType of a MFC.
     *
     * @param obj The MFC in use
     * @return The containerType
     */
    public static IMESChoiceElement getContainerType(final MFC obj) {
        try {
            // The raw Long, which may be null, is handed to the lookup in the "ContainerType"
            // list. This list name must match the one used in setContainerTypeAsMeaning; otherwise
            // a value written by meaning is resolved against a different list.
            return MESChoiceListHelper.getChoiceElement("ContainerType", (Long) obj.getUDA(UDA_CONTAINERTYPE)); //$NON-NLS-1$
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_containerType" from a MFC as meaning.
     *
     * @param obj The MFC in use
     * @return The containerType as meaning
     */
    public static String getContainerTypeAsMeaning(final MFC obj) {
        // getContainerType runs twice here, so the attribute is read and looked up twice. The null
        // check keeps getMeaning from being called on a null lookup result.
        return (null == getContainerType(obj) ? null : getContainerType(obj).getMeaning());
    }

    /**
     * Get native user define attribute containerType of a MFC as value.
     *
     * @param obj The MFC in use
     * @return The containerType as value
     */
    public static Long getContainerTypeAsValue(final MFC obj) {
        try {
            // Returns the stored number directly, without going through the "ContainerType" choice
            // list.
            return (Long) obj.getUDA(UDA_CONTAINERTYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute containerType for a MFC.
     *
     * @param obj The MFC in use
     * @param val The new value of ChoiceList entry
     */
    public static void setContainerType(final MFC obj, final IMESChoiceElement val) {
        try {
            // A null element writes null. Otherwise only the element's numeric value is stored,
            // which is why the getters must look the element up again by that value.
            obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERTYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute containerType for a MFC from a String.
     *
     * @param obj The MFC in use
     * @param val The new value of ChoiceList entry
     */
    public static void setContainerTypeAsMeaning(final MFC obj, final String val) {
        try {
            // A null meaning writes null. A non-null meaning is resolved in "ContainerType" and
            // getValue is called on the result directly, so the meaning must have an entry in that
            // list.
            obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ContainerType", val).getValue(), //$NON-NLS-1$
                    UDA_CONTAINERTYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute containerType for a MFC as value.
     *
     * @param obj The MFC in use
     * @param val The new value as value
     */
    public static void setContainerTypeAsValue(final MFC obj, final Long val) {
        try {
            // The number is written without checking that the "ContainerType" list has an entry
            // for it.
            obj.setUDA(val, UDA_CONTAINERTYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute containerUsage of a MFC
     *
     * @param obj The MFC in use
     * @return The containerUsage
     */
    public static IMESChoiceElement getContainerUsage(final MFC obj) {
        try {
            // Same lookup as for containerType, but against the "ContainerUsage" list. The list
            // name must match the one in setContainerUsageAsMeaning.
            return MESChoiceListHelper.getChoiceElement("ContainerUsage", (Long) obj.getUDA(UDA_CONTAINERUSAGE)); //$NON-NLS-1$
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_containerUsage" from a MFC as meaning.
     *
     * @param obj The MFC in use
     * @return The containerUsage as meaning
     */
    public static String getContainerUsageAsMeaning(final MFC obj) {
        // The attribute is read and looked up twice. The null check keeps getMeaning from being
        // called on a null lookup result.
        return (null == getContainerUsage(obj) ? null : getContainerUsage(obj).getMeaning());
    }

    /**
     * Get native user define attribute containerUsage of a MFC as value.
     *
     * @param obj The MFC in use
     * @return The containerUsage as value
     */
    public static Long getContainerUsageAsValue(final MFC obj) {
        try {
            return (Long) obj.getUDA(UDA_CONTAINERUSAGE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_containerUsage" for a MFC.
     *
     * @param obj The MFC in use
     * @param val The new value of ChoiceList entry
     */
    public static void setContainerUsage(final MFC obj, final IMESChoiceElement val) {
        try {
            // A null element writes null. Otherwise only the element's numeric value is stored.
            obj.setUDA(null == val ? null : val.getValue(), UDA_CONTAINERUSAGE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_containerUsage" for a MFC from a String.
     *
     * @param obj The MFC in use
     * @param val The new value of ChoiceList entry
     */
    public static void setContainerUsageAsMeaning(final MFC obj, final String val) {
        try {
            // A non-null meaning must have an entry in "ContainerUsage", since getValue is called
            // on the lookup result directly.
            obj.setUDA(null == val ? null : MESChoiceListHelper.getChoiceElement("ContainerUsage", val).getValue(), //$NON-NLS-1$
                    UDA_CONTAINERUSAGE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_containerUsage" for a MFC as value.
     *
     * @param obj The MFC in use
     * @param val The new value as value
     */
    public static void setContainerUsageAsValue(final MFC obj, final Long val) {
        try {
            // The number is written without checking that the "ContainerUsage" list has an entry
            // for it.
            obj.setUDA(val, UDA_CONTAINERUSAGE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute convFactorToCapacity of a MFC.
     *
     * @param obj The MFC in use
     * @return The convFactorToCapacity
     */
    public static MeasuredValue getConvFactorToCapacity(final MFC obj) {
        try {
            // convFactorToCapacity is read as MeasuredValue. A plain number stored under this name
            // fails the cast, and the ClassCastException is not wrapped.
            return (MeasuredValue) obj.getUDA(UDA_CONVFACTORTOCAPACITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute convFactorToCapacity for a MFC.
     *
     * @param obj The MFC in use
     * @param val The new value of convFactorToCapacity
     */
    public static void setConvFactorToCapacity(final MFC obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_CONVFACTORTOCAPACITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_conversionToOutput" of a MFC
     *
     * @param obj The MFC in use
     * @return The conversionToOutput
     */
    public static MeasuredValue getConversionToOutput(final MFC obj) {
        try {
            return (MeasuredValue) obj.getUDA(UDA_CONVERSIONTOOUTPUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_conversionToOutput" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of conversionToOutput
     */
    public static void setConversionToOutput(final MFC obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_CONVERSIONTOOUTPUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_isMergedWithProductOutput" of a MFC
     *
     * @param obj The MFC in use
     * @return The isMergedWithProductOutput
     */
    public static Long getIsMergedWithProductOutput(final MFC obj) {
        try {
            // isMergedWithProductOutput is a Long, not a Boolean. A Boolean stored under this name
            // fails the cast and reaches the caller unwrapped.
            return (Long) obj.getUDA(UDA_ISMERGEDWITHPRODUCTOUTPUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_isMergedWithProductOutput" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value
     */
    public static void setIsMergedWithProductOutput(final MFC obj, final Long val) {
        try {
            obj.setUDA(val, UDA_ISMERGEDWITHPRODUCTOUTPUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute materialInParameterKey of a MFC
     *
     * @param obj The MFC in use
     * @return The materialInParameterKey
     */
    public static Long getMaterialInParameterKey(final MFC obj) {
        try {
            // The in and out parameter keys are separate attributes. Nothing here relates one to
            // the other.
            return (Long) obj.getUDA(UDA_MATERIALINPARAMETERKEY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute materialInParameterKey for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of materialInParameterKey
     */
    public static void setMaterialInParameterKey(final MFC obj, final Long val) {
        try {
            obj.setUDA(val, UDA_MATERIALINPARAMETERKEY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute materialOutParameterKey of a MFC
     *
     * @param obj The MFC in use
     * @return The materialOutParameterKey
     */
    public static Long getMaterialOutParameterKey(final MFC obj) {
        try {
            return (Long) obj.getUDA(UDA_MATERIALOUTPARAMETERKEY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute materialOutParameterKey for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of materialOutParameterKey
     */
    public static void setMaterialOutParameterKey(final MFC obj, final Long val) {
        try {
            obj.setUDA(val, UDA_MATERIALOUTPARAMETERKEY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_mustNotBeIdentified" of a MFC
     *
     * @param obj The MFC in use
     * @return The mustNotBeIdentified
     */
    public static Long getMustNotBeIdentified(final MFC obj) {
        try {
            return (Long) obj.getUDA(UDA_MUSTNOTBEIDENTIFIED);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_mustNotBeIdentified" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of mustNotBeIdentified
     */
    public static void setMustNotBeIdentified(final MFC obj, final Long val) {
        try {
            obj.setUDA(val, UDA_MUSTNOTBEIDENTIFIED);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_plannedQuantityIn" of a MFC
     *
     * @param obj The MFC in use
     * @return The plannedQuantityIn
     */
    public static MeasuredValue getPlannedQuantityIn(final MFC obj) {
        try {
            // Both planned quantities are MeasuredValue and are read independently. Nothing here
            // relates plannedQuantityIn to plannedQuantityOut or to conversionToOutput.
            return (MeasuredValue) obj.getUDA(UDA_PLANNEDQUANTITYIN);
        } catch (DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_plannedQuantityIn" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of plannedQuantityIn
     */
    public static void setPlannedQuantityIn(final MFC obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_PLANNEDQUANTITYIN);
        } catch (DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get native user define attribute "X_plannedQuantityOut" of a MFC
     *
     * @param obj The MFC in use
     * @return The plannedQuantityOut
     */
    public static MeasuredValue getPlannedQuantityOut(final MFC obj) {
        try {
            return (MeasuredValue) obj.getUDA(UDA_PLANNEDQUANTITYOUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set native user define attribute "X_plannedQuantityOut" for a MFC
     *
     * @param obj The MFC in use
     * @param val The new value of plannedQuantityOut
     */
    public static void setPlannedQuantityOut(final MFC obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_PLANNEDQUANTITYOUT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }
}
