package com.talvaria.mes.phase.product.owmanageproducedmaterial;

/**
 * Listener for state changes of the "DONE" state of the phase.
 */
public interface IDoneStateEventListener0610 {

	/**
	 * This method is called when the output result of the phase
	 * is changed.
	 *
	 * @param outputResult  the selected output result.
	 */
	void stateChanged(final OWManProdMatOutputResult0610 outputResult);

	/**
	 * This method refresh the view according to the "DONE" state of the phase.
	 */
	void refreshDoneStateView();
}
