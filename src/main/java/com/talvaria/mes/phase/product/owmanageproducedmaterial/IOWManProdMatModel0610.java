package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IOWCommonWeighModel0610;

import java.util.EnumSet;
import java.util.List;

/**
 * This is the model for the Output Weighing Manage Produced Material V06.10 phase.
 */
public interface IOWManProdMatModel0610 extends IOWCommonWeighModel0610<MESRtPhaseDataOWManProdMat0610> {

	/**
	 * This method get the rows for the grid.
	 *
	 * @param statuses the Sublot output statuses to include.
	 * @return the rows for the grid.
	 */
	List<OWManProdMatRow0610> getRowListForGrid(final EnumSet<SublotOutputStatus> statuses);

	/**
	 * Request a refresh of the Sublots and Containers the next time they are needed.
	 */
	void requestLazyRefreshOfSublotsAndContainers();

	/**
	 * This method get all items that the user prepared.
	 *
	 * @return the list of prepared items.
	 */
	List<IIdentifiedItem0610> getPreparedItems();

	/**
	 * This method get the items filtered by Sublot output status.
	 *
	 * @param status the SublotOutputStatus to filter.
	 * @return the filtered list.
	 */
	List<IIdentifiedItem0610> getFilteredItems(final SublotOutputStatus status);

	/**
	 * This method get the items filtered by Sublot output statuses.
	 *
	 * @param filter the EnumSet with the statuses to filter.
	 * @return the filtered list.
	 */
	List<IIdentifiedItem0610> getFilteredItems(final EnumSet<SublotOutputStatus> filter);

	/**
	 * This method find the last Sublot from the order step output.
	 *
	 * @return the Sublot object or null if not found.
	 */
	Sublot findLastSublotFromOSO();

	/**
	 * This method find the last Sublot from phase data.
	 *
	 * @return the last Sublot object or null if not found.
	 */
	Sublot getLastSublotFromPhaseData();

	/**
	 * This method find the last Container from phase data.
	 *
	 * @return the last Container or null if not found.
	 */
	IMESContainerEquipment getLastContainerFromPhaseData();

	/**
	 * This method get the minimum required number of items (Sublots or Containers).
	 *
	 * @return the minimum number of required items.
	 */
	long getMinimumRequiredItems();

	/**
	 * This method get the maximum required number of items (Sublots or Containers).
	 *
	 * @return the maximum number of required items.
	 */
	long getMaximumRequiredItems();

	/**
	 * This method get the minimum number of required Sublots as String.
	 *
	 * @return the minimum number of required Sublots as String.
	 */
	String getMinimumNumberOfRequiredSublotsAsString();

	/**
	 * This method gets the maximum number of required Sublots as String.
	 *
	 * @return the maximum number of required Sublots as String.
	 */
	String getMaximumNumberOfRequiredSublotsAsString();

	/**
	 * This method determine if the minimum number of required items was specified.
	 *
	 * @return true if the minimum was specified.
	 */
	boolean isMinimumNumberOfRequiredItemsSpecified();

	/**
	 * This method determine if the maximum number of required items was specified.
	 *
	 * @return true if the maximum was specified.
	 */
	boolean isMaximumNumberOfRequiredItemsSpecified();

	/**
	 * This method determine if the number of Sublots (minimum and/or maximum) was specified.
	 *
	 * @return true if the number was specified.
	 */
	boolean isNumberOfRequiredSublotsSpecified();

	/**
	 * This method get the incoming prorate factor from the parameter.
	 *
	 * @return the quantity from the parameter.
	 */
	MeasuredValue getIncomingProrateFactorFromParameter();

	/**
	 * Return the incoming prorate factor.
	 *
	 * @return the incoming prorate factor.
	 */
	IMeasuredValue getIncomingProrateFactor();

	/**
	 * Set the incoming prorate factor to the model.
	 *
	 * @param prorateFactor the prorate factor.
	 */
	void setIncomingProrateFactor(final IMeasuredValue prorateFactor);

	/**
	 * Return true, if the model provides information about the
	 * 'CONTINUE' button has been pressed on the output UI.
	 *
	 * @return true, if the 'CONTINUE' is pressed.
	 */
	boolean isContinue();

	/**
	 * Return true, if the model provides information about the
	 * 'DONE' button has been pressed on the output UI.
	 *
	 * @return true, if the 'DONE' is pressed.
	 */
	boolean isDone();

	/**
	 * Return the used result from the output.
	 *
	 * @return the result
	 */
	OWManProdMatOutputResult0610 getResult();

	/**
	 * Set the result from the output.
	 *
	 * @param result the current result status.
	 */
	void setResult(final OWManProdMatOutputResult0610 result);

	/**
	 * This method calculate the new yield.
	 *
	 * @return the calculated new yield.
	 */
	IMeasuredValue calculateYield();

	/**
	 * The method returns the calculated incoming prorate factor.
	 *
	 * @return the calculated value
	 */
	IMeasuredValue calculateProrateFactor();

	/**
	 * This method get the produced quantity.
	 *
	 * @return the produced quantity as MeasuredValue.
	 */
	IMeasuredValue getProducedQty();

	/**
	 * This method calculate and return the new position status for the order step output.
	 *
	 * @return the new position status.
	 */
	OSOPositionStatus getCalculatedOSOPositionStatus();

	/**
	 * This method calculates and sets the calculated position status to the model.
	 */
	void calculateOSOPositionStatus();

	/**
	 * This method sets the position status for the 'DONE' state.
	 */
	void setPositionStatusForDoneState();

	/**
	 * This method get the produced materialIdentifier to show.
	 *
	 * @return the materialIdentifier of the materialUnit.
	 */
	String getProducedMaterialIdentifier();

	/**
	 * This method get the produced batch to show.
	 *
	 * @return the batch of the materialUnit.
	 */
	String getBatchIdentifier();

	/**
	 * This method determine the limits.
	 *
	 * @return the limits.
	 */
	Limits determineLimits();

	/**
	 * Write the given yield and prorate factor to the phase data.
	 *
	 * @param prorateFactor the prorate factor.
	 * @param yield the yield
	 */
	void writePhaseData(final IMeasuredValue prorateFactor, final IMeasuredValue yield);

	/**
	 * Set the Sublot output status to 'RECORDING'.
	 *
	 * @param sublot the Sublot to set to 'RECORDING' output status
	 * @exception MESSublotOperationNotAllowedException - if the operation is not allowed for the Sublot.
	 */
	void setSublotOutputStatusToRecording(final Sublot sublot) throws MESSublotOperationNotAllowedException;

	/**
	 * Reset the Sublot output status from 'RECORDING' status.
	 *
	 * @param sublot the Sublot to reset.
	 */
	void resetSublotOutputStatusFromRecording(final Sublot sublot);
}
