package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.scales.Range;

import javax.swing.JComponent;

/**
 * Interface to be implemented by all weighing methods
 */
public abstract class AbstractWeighingMethodTare0610 {

	/**
	 * Creates UI Component to input a manual tare value
	 * @return the UI component to input a manual tare value
	 */
	public abstract JComponent createInputPanelManualTare();

	/**
	 * Creates the exception panel for helping capture manual tare values
	 * which are obtained offline as exception scenario
	 * @return the UI component for inputting offline tare values
	 */
	public abstract JComponent createExceptionInputPanelOfflineTare();
	
	/**
	 * Creates the UI component to display the tare value on the active UI's third column
	 * once the phase has completed.
	 * @return the UI component to display the tare on the active UI phase completed part (e.g. third column)
	 */
	public abstract JComponent createThirdColumnCompletedUI();

	/**
	 * Performs phase completion check (check if the tare is valid, check if the scales behave
	 * according to its data sheet when having user input as tare, etc.)
	 *
	 * @return false if check conditions are not met (main exception scenario), true otherwise
	 */
	public abstract boolean performPhaseCompletionCheck();

	/**
	 * {@code GrossWeighingMethodOWTare0610} specific
	 * @return the tare value to be recorded offline
	 */
	public abstract MeasuredValue getOfflineTare();

	/**
	 * @return the tare type of this weighing method
	 */
	public abstract IMESChoiceElement getTareType(); 


	/**
	 * Performs the synchronization between the panel used to input the offline tare value and the
	 * main panel's tare input value.
	 */
	public abstract void syncOfflineTarePanelToActiveUI();

	/**
	 * Typically called as part of the pause phase scenario.
	 * This method blocks / disables all user input.
	 * It is specific for those weighing methods with manual input of
	 * the tare.
	 */
	public abstract void blockInput();

	/**
	 * Checks if an offline tare was previously captured and then initialize
	 * the input of that weighing method with that value so that the signing user only
	 * has to verify / accept / reject the value.
	 */
	public abstract void presetInputPanelWithOfflineTare();

	/**
	 * Corrects the tare value of the model according to the scales resolution
	 * before usage.
	 * 
	 * @param model
	 *            the weigh tare model to extract scales ranges from for scale
	 *            calculation
	 * @return the current tare model tare value; as a side effect the
	 *         resolution of the current tare value is corrected in the tare model
	 */
	protected IMeasuredValue correctTareResolution(final IOWTareModel0610 model) {

		// If the tare has a different resolution than the scales, the tare is corrected
		// to the resolution of the scales
		try {
			// The precision comes from the scales range that applies to the current scales load,
			// so the same equipment can yield a different precision at a different load.
			final int correctScalePrecision = Range.getScale(model.getSelectedScalesEquipment().getRanges(),
					model.getScalesLoad());
			// The model tare is only replaced when the precisions differ; a tare already at the
			// scales precision is left as it is and setTare is not called.
			if (model.getTare().getScale() != correctScalePrecision) {
				// The rescaled value is stored back into the model, so every later model.getTare()
				// sees the corrected resolution.
				final IMeasuredValue correctTare = model.getTare().setScale(correctScalePrecision);
				model.setTare(correctTare);
			}
		} catch (final Exception e) {
			// Any failure in the range lookup or the rescaling is wrapped as a runtime exception
			// with its cause, so callers handle no checked exception.
			throw new MESRuntimeException("Problem correcting the tare model's scale.", e);
		}
		// Returns the model's tare after the correction, so the caller sends exactly the value the
		// model now holds.
		return model.getTare();
	}
	
	/**
	 * Returns the swing component that should be used as default focus.
	 *
	 * @return the default focus component
	 */
	public abstract JComponent getDefaultFocusComponent();
}
