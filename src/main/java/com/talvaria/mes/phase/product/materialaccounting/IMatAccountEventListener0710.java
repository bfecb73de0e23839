package com.talvaria.mes.phase.product.materialaccounting;

/**
 * Callbacks for user actions on material accounting: account the selected rows, refresh, record a
 * warehouse error and the done, stop and continue buttons, plus a request to enable or disable the
 * Confirm button.
 */
public interface IMatAccountEventListener0710 {

	/**
	 * Accounts the rows selected in the view.
	 */
	void onAccount();

	/**
	 * Reloads the material list.
	 */
	void onRefresh();

	/**
	 * Records the last warehouse error as an exception.
	 */
	void onWarehouseErrorRecordRequest();

	/**
	 * enables/disables the Confirm button
	 * @param enabled enabled when true otherwise disabled
	 */
	void enableConfirmButton(boolean enabled);

	/**
	 * activated when the done button is pressed
	 */
	void onDoneButtonPressed();

	/**
	 * activated when the stop Button is pressed
	 */
	void onStopButtonPressed();

	/**
	 * activated when the continue Button is pressed
	 */
	void onContinueButtonPressed();
}
