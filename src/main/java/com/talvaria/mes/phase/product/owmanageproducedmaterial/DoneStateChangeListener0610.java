package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.talvaria.mes.shared.product.wd.WDHelper0610;

/**
 *  This class should called to change the state from the DONE panel.
 *
 */
public class DoneStateChangeListener0610 implements IDoneStateEventListener0610 {

	private final RtPhaseExecutorOWManProdMat0610 executor;

	/**
	 * Creates the listener for the given executor.
	 *
	 * @param hostingExecutor the hosting executor.
	 */
	public DoneStateChangeListener0610(final RtPhaseExecutorOWManProdMat0610 hostingExecutor) {
		executor = hostingExecutor;
	}

	@Override
	public void stateChanged(final OWManProdMatOutputResult0610 outputResult) {
		// Only COMPLETED and WEIGH are accepted. Any other output result throws
		// IllegalArgumentException.
		switch (outputResult) {
		case COMPLETED:
			onDone();
			break;

		case WEIGH:
			onContinue();
			break;

		default:
			throw new IllegalArgumentException("Unsupported output result: " + outputResult);
		}

	}

	/**
	 * This method refresh the view according to the current state of the model ('DONE' or 'CONTINUE').
	 */
	@Override
	public void refreshDoneStateView() {
		final IOWManProdMatModel0610 model = getModel();

		// isDone is tested first, so DONE wins if the model reports both. If it reports neither,
		// the view is left as it is.
		if (model.isDone()) {
			onDone();
		} else if (model.isContinue()) {
			onContinue();
		}
	}

	/**
	 *  'DONE' state requested. Setup the panel.
	 */
	private void onDone() {
		// If the planned quantity check fails, only the error dialog is shown. The result stays
		// unchanged and no signature panel is added.
		if(!executor.performPlannedQuantityCheck()) {
			WDHelper0610.showErrorDialog("ow_ManProdMat0610", "plannedQuantityInvalid_ErrorMsg");
			return;
		}
		// The result is set before the view refresh, so the refreshed view already sees COMPLETED.
		getModel().setResult(OWManProdMatOutputResult0610.COMPLETED);

		getView().refreshView();
		getView().addCompletionSignaturePanel(executor);
	}

	/**
	 * 'CONTINUE' state requested. Calculate and set the new OSOPosition status
	 * and update the view accordingly.
	 */
	private void onContinue() {
		final IOWManProdMatModel0610 model = getModel();
		model.setResult(OWManProdMatOutputResult0610.WEIGH);
		model.calculateOSOPositionStatus();

		final OWManProdMatView0610 view = getView();
		view.updateYieldAndProrate(null, null);
		view.updateOSOPositionStatusInGrid();
		view.removeCompletionSignaturePanel(executor);
	}

	/**
	 * This method get the model object.
	 *
	 * @return the typed model object.
	 */
	private IOWManProdMatModel0610 getModel() {
		return executor.getModel();
	}

	/**
	 * This method get the view object.
	 *
	 * @return the typed view object.
	 */
	private OWManProdMatView0610 getView() {
		return executor.getView();
	}
}
