package com.talvaria.mes.phase.product.wdscaleselection;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.shared.product.wd.IScaleSelectionModel0610;
import com.talvaria.mes.shared.product.wd.IWDCommonWeighModel0610;

import java.util.List;

/**
 * Interface for scale selection model
 */
public interface IWDScaleSelectionModel0610 extends
		IScaleSelectionModel0610, IWDCommonWeighModel0610<MESRtPhaseDataWDScaleSelect0610> {

	/**
	 * Sets the suggested scales equipment
	 *
	 * @param scale the suggested scale
	 */
	void setSuggestedScalesEquipment(final IMESScaleEquipment scale);

	/**
	 * Returns the suggested scales equipment
	 *
	 * @return the suggested scale
	 */
	IMESScaleEquipment getSuggestedScalesEquipment();

	/**
	 * Returns the available scales
	 *
	 * @return the available scales
	 */
	List<IMESScaleEquipment> getAvailableScales();

	/**
	 * Returns the allowed scales
	 *
	 * @return the allowed scales
	 */
	List<IMESScaleEquipment> getAllowedScales();

	/**
	 * Sets the suggested weighing method
	 *
	 * @param weighingMethod the suggested weighing method
	 */
	void setSuggestedWeighingMethod(final IMESChoiceElement weighingMethod);

	/**
	 * Returns a selected weighing method
	 *
	 * @return the selected weighing method
	 */
	IMESChoiceElement getSelectedWeighingMethod();


	/**
	 * Sets the selected weighing method
	 *
	 * @param weighingMethod the selected weighing method
	 */
	void setSelectedWeighingMethod(final IMESChoiceElement weighingMethod);
	
	/**
	 * Returns <code>true</code> when the offline scale is signed
	 *
	 * @return <code>true</code> when scale is signed
	 */
	boolean isOfflineScaleIsSigned();

	/**
	 * Sets whether the offline scale is signed.
	 *
	 * @param isSigned <code>true</code> when scale is signed
	 */
	void setOfflineScaleIsSigned(final boolean isSigned);

	/**
	 * BLOCKED if <code>true</code>
	 *
	 * @return BLOCKED if the scale is blocked
	 */
	boolean getBlocked();

	/**
	 * BLOCKED
	 *
	 * @param blocked the value if the scale is blocked
	 */
	void setBlocked(boolean blocked);

	/**
	 * @return textual form of blocked reason, if blocked
	 */
	String getBlockedReason();

	/**
	 * Blocked reason
	 *
	 * @param blockedReason textual form
	 */
	void setBlockedReason(String blockedReason);
	
	/**
	 * @return information if input is blocked in general
	 */
	boolean isInputBlocked();
	
	/**
	 * @return <code>true</code>, if scale resource was initialized
	 */
	boolean wasScalesResourceInitialized();
	
	/**
	 * @return <code>true</code>, if scale selection is required
	 */
	boolean isScalesSelectionRequired();
}
