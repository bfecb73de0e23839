package com.talvaria.mes.phase.product.materialidentification;

/**
 * Callbacks for user actions on material identification, such as identify, undo, refresh and the
 * done, stop and continue buttons, plus a request to enable or disable the Confirm button.
 */
public interface IMatIdentEventListener0710 {
	/**
	 * New Id should be added to the Id List
	 * */
	void onIdent();
	
	/**
	 * Handles an identification entered by hand for the given lot, unlike onIdent, which takes no
	 * argument.
	 */
	void onManualIdent(String lot);
	
	/**
	 * removes a Id from the Id List
	 * @param matID
	 */
	void onUndoIdent(String matID);
	
	/**
	 * initiates the handling of an additional ident
	 * @param text add. ident. text
	 */
	void onAdditionalIdent(String text);
	
	/**
	 * initiates undoing an ident action
	 * @param text ident. text
	 */
	void onUndoIdentAction(String text);
	
	/** event method that should be called for MSE phases that record
	 * warehouse errors
	 */
	void onWarehouseErrorRecordRequest();
	
	/**
	 * method for initiating force completion
	 */
	void onForceCompletion();
	
	/**
	 * enables/disables the Confirm button
	 * @param enabled enabled when true otherwise disabled 
	 */
	void enableConfirmButton(boolean enabled);
	
	/**
	 * method for initiating a refresh of the Ident Actions
	 */
	void onRefresh();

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
