package com.talvaria.mes.phase.product.owscaleselection;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.shared.product.wd.IOWCommonWeighModel0610;
import com.talvaria.mes.shared.product.wd.IScaleSelectionModel0610;

import java.util.List;

/**
 * Model for the scale selection phase, typed to MESRtPhaseDataOWScaleSelect0610 as its runtime
 * data row.
 */
public interface IOWScaleSelectionModel0610 extends IOWCommonWeighModel0610<MESRtPhaseDataOWScaleSelect0610>, IScaleSelectionModel0610
{
    /**
     * The blocked flag and its reason are set through separate calls, and nothing here keeps the
     * two in step.
     */
    boolean getBlocked();

    void setBlocked(boolean desiredVal);

    String getBlockedReason();

    void setBlockedReason(String desiredVal);

    /**
     * @return Scale Equipment which should be mounted on a corresponding trigger station
     */
    IMESScaleEquipment getSharedScales();

    /**
     * @param sharedScales Scale Equipment which should be mounted on a corresponding trigger station
     */
    void setSharedScales(IMESScaleEquipment sharedScales);

    /**
     * Indicates, whether usage of shared scale is allowed.
     * @return true if the usage of the shared scales is allowed, otherwise false.
     */
    boolean isUseOfSharedScalesAllowed();

    /**
     * @param useOfSharedScalesAllowed true, if usage of shared scale is allowed, otherwise false.
     */
    void setUseOfSharedScalesAllowed(boolean useOfSharedScalesAllowed);

    /**
     * Indicates, whether usage of shared scale is allowed.
     * @return true if the usage of the shared scales is allowed, otherwise false.
     */
    boolean isSharedScalesAllowed();

    /**
     * @param isSharedScalesAllowed true, if usage of the shared scale is allowed, otherwise false.
     */
    void setSharedScalesAllowed(boolean isSharedScalesAllowed);

    /**
     * Compares the current scale with the shared scale returned by getSharedScales.
     */
    boolean isCurrentScaleSharedScales();

    /**
     * Allowed and available scales are exposed as two separate lists, so callers must pick the one
     * that fits their check.
     */
    List<IMESScaleEquipment> getAllowedScales();

    List<IMESScaleEquipment> getAvailableScales();

    /** 
     * Sets the IMESScaleEquipment, which should be preselected
     */
    void setSuggestedScalesEquipment(IMESScaleEquipment scaleEquipment);

    /**
     * Returns the scale set through setSuggestedScalesEquipment, which is the one meant to be
     * preselected.
     */
    IMESScaleEquipment getSuggestedScalesEquipment();

    List<IMESChoiceElement> getAllOWWeighingMethods();

    /**
     * A subset of getAllOWWeighingMethods can be offered here; check single methods with
     * isWMSupportedByOperationMode.
     */
    List<IMESChoiceElement> getAllowedWeighingMethods();

    /** 
     * Sets the IMESChoiceElement, which should be preselected
     */
    void setSuggestedWeighingMethod(IMESChoiceElement weighingMethod);

    /**
     * The suggested method has only a setter; the operator's current choice is read here.
     */
    IMESChoiceElement getSelectedWeighingMethod();

    void setSelectedWeighingMethod(IMESChoiceElement weighingMethod);

    boolean isOfflineScaleIsSigned();

    void setOfflineScaleIsSigned(boolean offlineScaleIsSigned);

    /**
     * Indicates, if the specified weighingMethod is supported by the current OperationMode
     * @param weighingMethod EnumWeighingMethods
     */
    boolean isWMSupportedByOperationMode(IMESChoiceElement weighingMethod);

    /**
     * @return true, if no weighing method defined on WD parameter. Operator should select it manually.
     */
    boolean isOperatorWMSelectionRequired();

    /**
     * Pairs with isOperatorWMSelectionRequired, which is true when the WD parameter defines no
     * method.
     */
    IMESChoiceElement getDefaultWeighingMethod();

    /**
     * Input will be prohibited when required information to carry out the phase  was provided from remote instance.
     */
    boolean isInputBlocked();

    /**
     * Defines if all required resources for controlling a shared scale (area, stand, operation mode) resource  was initialized.
     * @return true, if a valid shared scale resource (with area, stand, operation mode) was initialized, otherwise false.
     */
    boolean wasScalesResourceInitialized();

    /**
     * Determines if the scale selection is required.
     */
    boolean isScalesSelectionRequired();
}
