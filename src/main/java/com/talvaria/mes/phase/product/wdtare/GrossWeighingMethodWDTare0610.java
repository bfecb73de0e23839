package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Scales;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Concrete Strategy Class for the GROSS weighing method
 */
public class GrossWeighingMethodWDTare0610 extends AbstractWeighingMethodTare0610 {
	private static final String GROSS_CONTAINER_TARE_INPUT_MSG_ID = "gross_container_tare"; //$NON-NLS-1$
	
	private IWDTareModel0610 model;
	
	/**
	 * UI which consists of 1 TextField for tare input and 1 optional selectbox for tare UOM input
	 * in on-line mode there will be only 1 textfield optionally with UOM as label.
	 */
	public static class InputPanelManualTareGross extends JPanel {
		private static final long serialVersionUID = 1L;

		private IWDTareModel0610 model;
		private JTextField tareInputTextField;
		private PhaseToggleUomOfScalesButton0610 tareInputUoM;
		private boolean isManualScale;

		public InputPanelManualTareGross(final IWDTareModel0610 theModel) {
			model = theModel;
			isManualScale = model.isManualScale();
			setOpaque(false);
			createUIActive();
		}
		
		/**
		 * This constructor takes the manual-scale flag from the caller instead of the model, which
		 * decides whether the unit toggle is built.
		 */
		public InputPanelManualTareGross(final IWDTareModel0610 theModel, final boolean isTransient) {
			model = theModel;
			isManualScale = isTransient;
			setOpaque(false);
			createUIActive();
		}		
		
		/**
		 * Active UI (must be visible and editable)
		 */
		private void createUIActive() {
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			if (isManualScale) {
				Pair pair = ManualScalesValueHelper0610.addManualScaleValueAndUoMInput(
						model.getSelectedScalesEquipment(),
						"", "", "PhaseToggleUomOfScalesButton_TareUoM", this);
				// The pair holds the text field first and the unit toggle second. In the other
				// branch tareInputUoM stays null, so every use of it is guarded by isManualScale.
				tareInputTextField = (JTextField) pair.getFirst();
				tareInputTextField.setHorizontalAlignment(SwingConstants.TRAILING);
				// A minimum width of 80 keeps GridBagLayout from collapsing the field, and the
				// height follows the field's preferred height.
				tareInputTextField.setMinimumSize(
					new Dimension(
						80,
						tareInputTextField.getPreferredScrollableViewportSize().height ));
				tareInputUoM = (PhaseToggleUomOfScalesButton0610) pair.getSecond();
			} else {
				tareInputTextField = ManualScalesValueHelper0610.addManualScaleValueInput(
						model.getSelectedScalesEquipment(),
						I18nMessageUtility.getLocalizedMessage("wd_Tare0610", GROSS_CONTAINER_TARE_INPUT_MSG_ID),
						"Gross_label", "Gross_UoM", this, gridBagConstraints);
			}
		}
		
		public JTextField getTareInputTextField() {
			return tareInputTextField;
		}		
		
		/**
		 * returns the tare read from the textfields if input was valid, otherwise
		 * null is returned
		 * 
		 * @return tare as measured value. 
		 */
		public MeasuredValue getTare() {			
			MeasuredValue tare = null;
			
			try {
				if (isManualScale) {
					tare = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(
							tareInputTextField.getText(), tareInputUoM.getUnitOfMeasure(),
							model.getSelectedScalesEquipment());
				} else {
					tare = ManualScalesValueHelper0610.parseManualScaleValueInput(
							tareInputTextField.getText(), model.getSelectedScalesEquipment());
				}
			} catch (WDManualScaleInputParseException0610 exc) {
				WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[0]);
				return null;
			} catch (WDManualScaleInputIncompatiblePrecisionException0610 exc) {
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg", new Object[0]);
				return null;
			}
				
			// A parse can also return null without throwing; that null is returned as is.
			if (tare != null)
			{
				// Only negative values are rejected; zero passes.
				if (tare.signum() == -1) {
					WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[0]);
					return null;
				}
				//display the measured value as a scalar (without precision)
				MeasuredValue scalarTare = MeasuredValueUtilities.createScalar(tare);
				// Parsing has a side effect: the field is rewritten in scalar display form,
				// without precision.
				tareInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalarTare));
			}
			return tare;
		}
		
		/**
		 * copies the content from another InputPanelManualTare into this one if possible.
		 * 
		 * @param pTareInputPanel the partnered Tare Input Panel from which the content shall be copied.
		 */
		public void copyContent(final InputPanelManualTareGross pTareInputPanel) {
			//copy tare value
			tareInputTextField.setText(pTareInputPanel.getTareInputTextField().getText());			
		}

		/**
		 * disables fields
		 */
		public void blockInput() {
			tareInputTextField.setEnabled(false);
			if (isManualScale) {
				tareInputUoM.setEnabled(false);
			}
		}
		
		/**
		 * initializes the fields with the value of the offline tare.
		 */
		public void presetFieldsWithOfflineTare() {
			IMeasuredValue tare = model.getTare();
			if (tare != null) {
				String stringDisplay = BigDecimalUtilities.toStringAsDecimal(tare.getValue());
				tareInputTextField.setText(stringDisplay);
				if (isManualScale)  {
					tareInputUoM.setUnitOfMeasure(tare.getUnitOfMeasure());
				}
			}
		}		
	}
	
	/**
	 * These stay null until the create methods run, so focus, block, preset and sync need the
	 * procedure panel created first.
	 */
	private InputPanelManualTareGross inputPanelManualTare = null;
	private InputPanelManualTareGross exceptionInputPanelOfflineTare = null;
	
	/**
	 * Default constructor
	 * 
	 * @param theModel model for the Tare Phase
	 */
	public GrossWeighingMethodWDTare0610(final IWDTareModel0610 theModel) {
		this.model = theModel;
	}
	
	/**
	 * creates and returns the procedure UI for manual container tare input
	 */
	@Override
	public JComponent createInputPanelManualTare() {
		inputPanelManualTare = new InputPanelManualTareGross(model);
		// Gives the procedure field a different name from the exception field, tareInputException,
		// so the two can be told apart.
		inputPanelManualTare.getTareInputTextField().setName("tareInput");
		return inputPanelManualTare;
	}

	/**
	 * creates and returns the exception UI for offline tare input : 
	 * 1) copy the content from procedure tare input UI
	 * 2) in case the source container tare is already present, then the tare input is not editable. 
	 * 
	 */
	@Override
	public JComponent createExceptionInputPanelOfflineTare() {
		
		if (model.isManualScale()) {
			// Both branches end with a plain text field and no unit toggle: the explicit false
			// here, and the model's false flag in the other branch.
			exceptionInputPanelOfflineTare = new InputPanelManualTareGross(model, false);
		} else {
			exceptionInputPanelOfflineTare = new InputPanelManualTareGross(model);
		}
		
		final JTextField tareInputTextField = exceptionInputPanelOfflineTare.getTareInputTextField();
		tareInputTextField.setName("tareInputException");
		
		// The procedure panel must already exist, since its text is copied here.
		exceptionInputPanelOfflineTare.copyContent(inputPanelManualTare);
		
		//for the offline tare we allow source container tare.
		//so update the input textfield
		if (model.hasSourceContainerTare()) {
			// The typed value is overwritten with the container tare in the scales unit, and the
			// field is then locked.
			IMeasuredValue containerTare = model.getCurrentSourceContainer().getTareOfContainer(); 
			//update TextField
			tareInputTextField.setText(
					BigDecimalUtilities.toStringAsDecimal(
							((IMeasuredValue) GrossWeighingMethodWDTare0610.this.convertToScalesUOM(
									containerTare, model.getSelectedScalesEquipment())
							).getValue()));
			//block TextField only for tare
			tareInputTextField.setEditable(false);
			// Both non-editable and disabled, so the value can be neither typed over nor focused.
			tareInputTextField.setEnabled(false);
		}
		return exceptionInputPanelOfflineTare;
	}

	/**
	 * checks conditions for the tare phase - any precondition of the real time phase logic shall / can be checked here.
	 * if the conditions are met, it returns true and the phase is completed with an ok result. 
	 * if the conditions are not met, then it returns false and the phase is repeatable
	 * 
	 * @return true if the phase can be completed
	 */	
	@Override
	public boolean performPhaseCompletionCheck() {
		IMESScaleEquipment selectedScalesEquipment = model.getSelectedScalesEquipment();
		
		MeasuredValue newTare = null;
		if (model.hasSourceContainerTare()) {
			// A source container tare takes precedence over whatever was typed, after conversion
			// into the scales unit.
			newTare = this.convertToScalesUOM((MeasuredValue) model.getCurrentSourceContainer().getTareOfContainer(), selectedScalesEquipment);
		} else {
			// May show an error dialog and yield null; checkTareValue then decides whether the
			// phase repeats.
			newTare = inputPanelManualTare.getTare();
		}
		
		//(1) check if the tare is valid
		if (!RtPhaseExecutorWDTare0610.checkTareValue(newTare, model)) {
			// invalid tare value -> repeat the phase
			return false;
		}
		
		//(2) check if the entered tare is within scale's limits for the given scales load
		if (!RtPhaseExecutorWDTare0610.checkScalesRestrictionForGivenWeight(newTare, model)) {
			// phase-return not ok, so repeat the phase
			return false;
		}
		
		// tare is ok -> store it in the model for further use
		model.setTare(newTare);
		
		// (3) set the tare on the scales if it is a scales device.	
		if (!model.isManualScale()) {
			// The scales steps run only for a real scales device; a manual scale completes once
			// the tare is stored.
			Scales theScales = model.getAndConnectToSelectedScales();
			
			if (!WDScalesHelper0610.isScalesResourceOnline(true)) {
				// phase-return not ok, so repeat the phase
				return false;
		
			} else if (!RtPhaseExecutorWDTare0610.checkScalesLoad(model)) {
				// phase-return not ok, so repeat the phase
				return false;
			} else {
				//Invoke the tare action on the scales device!
				MeasuredValue resultOfOperation = WDScalesHelper0610.sendTareToScale(selectedScalesEquipment, theScales,
						(MeasuredValue) correctTareResolution(model));
				
				// A null result means the device did not accept the tare, so any tare on the
				// scales is cleared before the phase repeats.
				if (resultOfOperation == null) {
					WDScalesHelper0610.tareClearScale(selectedScalesEquipment, theScales);
					// phase-return not ok, so repeat the phase
					return false;
				}
			}
		}
		return true;		
	}

	/**
	 * Converts the Container Tare (which is always measured value at the moment) to measured
	 * value for selected Scales Equipment.
	 *
	 * @param aContainerTare - container tare value
	 * @param mesScales - scales equipment whose unit of measure is used
	 * @return     MeasuredValue for the container tare in Scales Property UOM
	 */
	private MeasuredValue convertToScalesUOM(final IMeasuredValue aContainerTare,
										    final IMESScaleEquipment mesScales) {
		// The unit of the first range, index 0, is taken as the scales unit for the whole
		// conversion.
		IUnitOfMeasure scalesUOM = mesScales.getRange(0).getUnitOfMeasure();
		
		try {
			return (MeasuredValue) aContainerTare.convert(scalesUOM);
		} catch (Exception exc) {
			// Any conversion failure, such as incompatible units, becomes an unchecked exception.
			throw new MESRuntimeException("Cannot convert container tare to unit of measure of current scales.", exc);
		}
	}	
	
	/**
	 * returns the tare which was last input in the exception tare input UI. 
	 */
	@Override
	public MeasuredValue  getOfflineTare() {
		// Like the procedure panel, this shows an error dialog and returns null on invalid input.
		// The exception panel must have been created first.
		return exceptionInputPanelOfflineTare.getTare();
	}	

	/**
	 * get the currently displayed tare type.
	 * 
	 * @return the tare type
	 */
	@Override
	public IMESChoiceElement getTareType() {
		if (model.isManualScale()) {
			// A manual scale yields OFFLINE and a scales device yields MANUAL.
			return EnumTareType.OFFLINE;
		} else {
			return EnumTareType.MANUAL;
		}
	}	
	
	/**
	 * copy the content of the offline tare exception UI into the procedure UI.
	 */
	@Override
	public void syncOfflineTarePanelToActiveUI() {
		inputPanelManualTare.copyContent(exceptionInputPanelOfflineTare); 
	}

	/**
	 * method called on the client to block the input after offline tare was sent onto the server.
	 */	
	@Override
	public void blockInput() {
		inputPanelManualTare.blockInput();
	}

	@Override
	public void presetInputPanelWithOfflineTare() {
		inputPanelManualTare.presetFieldsWithOfflineTare();
	}
	
	/**
	 * creates the UI to be displayed in column 3 while the tare phase is finished.
	 * basically it only shows the tare with unit of measure of the scales property alias.
	 * This call assumes that tare is already stored in the model.
	 * 
	 */
	@Override
	public JComponent createThirdColumnCompletedUI() {
		JLabel lblCompletedUI = PhaseSwingHelper.createJLabelMedium("", "Tare");
		
		// Expects the tare to be stored in the model already, as performPhaseCompletionCheck does
		// before it returns true.
		lblCompletedUI.setText(WDTarePhaseView0610.getTareString(model.getTare()));
		
		return lblCompletedUI;
	}

	@Override
	public JComponent getDefaultFocusComponent() {
		return inputPanelManualTare.getTareInputTextField();
	}
}
