package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.scales.Range;

import javax.swing.JComponent;

/**
 * abstract Strategy class for the different weighing methods of the Tare Phase.
 */
public abstract class AbstractWeighingMethodTare0610 {
	
	/**
	 * creates and returns the procedure UI for manual container tare input
	 */
	public abstract JComponent createInputPanelManualTare();
	
	/**
	 * creates and returns the exception UI for offline tare input
	 */
	public abstract JComponent createExceptionInputPanelOfflineTare();
	
	/**
	 * creates and returns the UI to be displayed in column 3 when the tare phase is finished.
	 */
	public abstract JComponent createThirdColumnCompletedUI();
	
	/**
	 * checks conditions for the tare phase - any precondition of the real time phase logic shall / can be checked here.
	 * if the conditions are met, it returns true and the phase is completed with an ok result. 
	 * if the conditions are not met, then it returns false and the phase is repeatable
	 * 
	 * @return true if the phase can be completed
	 */
	public abstract boolean performPhaseCompletionCheck();
	
	/**
	 * returns the tare which was last input for an exception tare.
	 * 
	 * @return the offline tare, or null if the input was invalid
	 */
	public abstract MeasuredValue getOfflineTare();
	
	/**
	 * get the currently displayed tare type.
	 * 
	 * @return the tare type
	 */
	public abstract IMESChoiceElement getTareType();
	
	/**
	 * called on the client to sync the UI entries for the exception tare into the procedure UI field
	 */
	public abstract void syncOfflineTarePanelToActiveUI();
	
	/**
	 * method called on the client to block the input after offline tare was sent onto the server.
	 */
	public abstract void blockInput();
	
	/**
	 * Fills the procedure input panel with the tare currently held in the model.
	 */
	public abstract void presetInputPanelWithOfflineTare();
	
	/**
	 * method that returns the component to be focused by default.
	 * 
	 * @return the component to focus
	 */
	public abstract JComponent getDefaultFocusComponent();	

	/**
	 * corrects the resolution of the measured tare value to the scale of the scales.
	 * @return the corrected tare of the model
	 */
	protected IMeasuredValue correctTareResolution(final IWDTareModel0610 model) {
		int scale = 0;
		try {
			// The decimal scale comes from the scales range that the current scales load falls
			// into, so the load must be set first. For example, when that range's scale is 3, a
			// tare held with one decimal is reset to three decimals.
			scale = Range.getScale(model.getSelectedScalesEquipment().getRanges(), model.getScalesLoad());
			// The tare is replaced only when its scale differs, so a tare already at the range's
			// scale is kept as it is.
			if (model.getTare().getScale() != scale) {
				model.setTare(model.getTare().setScale(scale));
			}
		} catch (Exception ex) {
			// Any failure here, including a null equipment, tare or load, surfaces as an unchecked
			// MESRuntimeException.
			throw new MESRuntimeException("Problem correcting the tare model's scale.", ex);
		}

		// Returns the model's tare after correction, so the caller gets the same value the model
		// now holds.
		return model.getTare();
	}	
}
