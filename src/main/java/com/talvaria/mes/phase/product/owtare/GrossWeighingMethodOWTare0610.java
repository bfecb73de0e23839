package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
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
 * Implements Gross driven Weighing method
 * Tare is weighed in manually
 *
 */
public class GrossWeighingMethodOWTare0610 extends AbstractWeighingMethodTare0610 {

	/**
	 * Message id of the localized label for the value-only input used when the panel is not built
	 * for a manual scale.
	 */
	private static final String GROSS_CONTAINER_TARE_INPUT_MSG_ID = "gross_container_tare";
	private IOWTareModel0610 model;

	/**
	 * Swing panel for weighing the tare of the container manually.
	 */
	public static class InputPanelManualTareGross extends JPanel {
		/** Serial version UID. */
		private static final long serialVersionUID = 1L;
		private IOWTareModel0610 model;
		private JTextField tareInputTextField; // input contains tare value either manual or offline
		/**
		 * Only assigned when isManualScale is true; it stays null otherwise, so every use below is
		 * guarded by that flag.
		 */
		private PhaseToggleUomOfScalesButton0610 tareInputUoM;
		private boolean isManualScale;
		
		/**
		 * Constructor
		 * @param model the weighing model
		 */
		public InputPanelManualTareGross(final IOWTareModel0610 model) {
			this.model = model;
			// This constructor takes the manual-scale flag from the model; the other one lets the
			// caller build a value-only panel for a manual scale.
			this.isManualScale = this.model.isManualScale();
			setOpaque(false);
			createUIActive();
		}
		
		/**
		 * Constructor with explicit manual scale flag
		 * @param model the weighing model
		 * @param isManualScale whether the panel is built for a manual scale
		 */
		public InputPanelManualTareGross(final IOWTareModel0610 model, final boolean isManualScale) {
			this.model = model;
			this.isManualScale = isManualScale;
			setOpaque(false);
			createUIActive();
		}
		
		/**
		 * Creates the input fields of the panel.
		 */
		private void createUIActive() {
			// create valueAndUoMPanel based on GridBagLayout
			setLayout(new GridBagLayout());
			
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			// A manual scale gets a value field plus a unit-of-measure toggle button; otherwise
			// only a value field is added with the given constraints.
			if (this.isManualScale) {
				final Pair valueAndUoMTare = ManualScalesValueHelper0610.addManualScaleValueAndUoMInput(
						this.model.getSelectedScalesEquipment(), "", "", "PhaseToggleUomOfScalesButton_TareUoM", this);
				this.tareInputTextField = (JTextField) valueAndUoMTare.getFirst(); // tareInput
				tareInputTextField.setHorizontalAlignment(SwingConstants.TRAILING);
				// Keeps the field at least 80 pixels wide so the GridBagLayout cannot collapse it;
				// the height follows the field's preferred viewport height.
				tareInputTextField.setMinimumSize(
						new Dimension(80,
								tareInputTextField.getPreferredScrollableViewportSize().height));
				this.tareInputUoM = (PhaseToggleUomOfScalesButton0610) valueAndUoMTare.getSecond(); // tareInputUoM
			} else {
				
				this.tareInputTextField = ManualScalesValueHelper0610.addManualScaleValueInput(this.model.getSelectedScalesEquipment(),
					I18nMessageUtility.getLocalizedMessage("wd_Tare0610", GROSS_CONTAINER_TARE_INPUT_MSG_ID), "Gross_label", "Gross_UoM", this,
					constraints);
			}
		}
		

		/**
		 * 
		 * @return the tare input text field
		 */
		public JTextField getTareInputTextField() {
			return this.tareInputTextField;
		}

		/**
		 * Provides the entered tare value and reformats the input field with it.
		 * 
		 * @return the entered tare value, or null when errors occur
		 */
		public MeasuredValue getTare() {
			// Parse and precision failures show an error dialog and return null, so callers must
			// treat null as rejected input.
			MeasuredValue tare;
			try {
				if (this.isManualScale) {
					tare = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(
							this.tareInputTextField.getText(),
							this.tareInputUoM.getUnitOfMeasure(), this.model.getSelectedScalesEquipment());
				} else {
					tare = ManualScalesValueHelper0610.parseManualScaleValueInput(
							this.tareInputTextField.getText(), this.model.getSelectedScalesEquipment());
				}
            } catch (final WDManualScaleInputParseException0610 parseException) {
				WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg");
				return null;
			} catch (final WDManualScaleInputIncompatiblePrecisionException0610 parseException) {
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
				return null;
			}

			// A null result from the parser passes through without a dialog.
			if (tare != null) {
			    
			    // check tare value
	            if (tare.signum()==-1) {
	                WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg");
	                return null;
	            }
	            // As a side effect the field text is rewritten in display format, so each call to
	            // getTare may change what the user sees.
	            final MeasuredValue mvTareCorrected = MeasuredValueUtilities.createScalar(tare);
	            this.tareInputTextField.setText(MeasuredValueUtilities.toDisplayString(mvTareCorrected));
	        }
			
			return tare;
		}


		/**
		 * Copies over the input of fields of the source panel passed to this method
		 * to the current (target) fields.
		 * 
		 * @param source the source panel to obtain the input content from for copying
		 */
		public void copyContent(final InputPanelManualTareGross source) {
			// Only the text is copied; the unit-of-measure selection of the source panel is not
			// transferred.
			this.tareInputTextField.setText(source.getTareInputTextField().getText());
		}

		/**
		 * @see AbstractWeighingMethodTare0610#blockInput()
		 */
		public void blockInput() {
			this.tareInputTextField.setEnabled(false);
			if (this.isManualScale) {
				this.tareInputUoM.setEnabled(false);
				this.tareInputUoM.setFocusable(false);
			}
			// Disabling focus as well keeps the blocked field from being reached by keyboard
			// navigation.
			this.tareInputTextField.setFocusable(false);
		}

		/**
		 * @see AbstractWeighingMethodTare0610#presetInputPanelWithOfflineTare()
		 */
		public void presetFieldsWithOfflineTare() {
			final IMeasuredValue tare = this.model.getTare();
			if (tare != null) {
				// The value is written as a plain decimal string; the unit is only restored where
				// a toggle button exists.
				final String tareValue = BigDecimalUtilities.toStringAsDecimal(tare.getValue());
				this.tareInputTextField.setText(tareValue);
				if (this.isManualScale) {
					this.tareInputUoM.setUnitOfMeasure(tare.getUnitOfMeasure());
				}
			}
		}

	}
	
	/** Panel of manual tare weighing GrossWeighingMethodOWTare0610 */
	private InputPanelManualTareGross inputPanelManualTare = null;
	
	/** 
	 * The input panel to enter the offline container tare when the weighing scale is
	 * not available for some reason. The enabled state is controlled directly by the calling 
	 * code.
	 */
	private InputPanelManualTareGross exceptionInputPanelOfflineTare = null;
	
	/**
	 * @param model
	 *            Model of data in this Weigh and Dispense Process Phase
	 */
	public GrossWeighingMethodOWTare0610(IOWTareModel0610 model) {
		this.model = model;
	}

	@Override
	public JComponent createInputPanelManualTare() {
		// Named "tareInput" to tell it apart from the exception panel field named
		// "tareInputException".
		this.inputPanelManualTare = new InputPanelManualTareGross(model);
		this.inputPanelManualTare.getTareInputTextField().setName("tareInput");
		return this.inputPanelManualTare;
	}

	@Override
	public JComponent createExceptionInputPanelOfflineTare() {
		// Both branches give a panel without a unit toggle: the else branch only runs when
		// model.isManualScale() is false.
		if (model.isManualScale()) {
			this.exceptionInputPanelOfflineTare = new InputPanelManualTareGross(model, false);
		} else {
			this.exceptionInputPanelOfflineTare = new InputPanelManualTareGross(model);
		}
		this.exceptionInputPanelOfflineTare.getTareInputTextField().setName("tareInputException");
		// fill it with current manual input
		this.exceptionInputPanelOfflineTare.copyContent(this.inputPanelManualTare);
		return this.exceptionInputPanelOfflineTare;
	}

	/**
	 * Regarding the container tare
	 * @see AbstractWeighingMethodTare0610#performPhaseCompletionCheck()
	 */
	@Override
	public boolean performPhaseCompletionCheck() {
		// skip all checks if both the offline tare and the reference tare exceptions are signed
		if (!(model.getExecutor().isExceptionSigned("OFFLINE_TARE") && 
				model.getExecutor().isExceptionSigned("ReferenceTareCheckKey"))) {
			// extract the weight to be checked
			MeasuredValue tareOfContainer = null;
			// A target container tare takes precedence; the manual panel is then not parsed, so no
			// input dialogs can appear.
			if (model.hasTargetContainerTare()) {
				// ..use the tare of the target container if present
				tareOfContainer = (MeasuredValue) model.getCurrentTargetContainer().getTareOfContainer();
			} else {
				// ..use the tare value weighed in manually
				tareOfContainer = this.inputPanelManualTare.getTare();
			}
	
			// check weight for validity and scales restrictions
			if (!RtPhaseExecutorOWTare0610.checkTareValue(tareOfContainer, model)) {
				// The checks run before setTare, so the model never receives a tare that failed
				// them.
				return false;
			}
			if (!RtPhaseExecutorOWTare0610.checkScalesRestrictionForGivenWeight(tareOfContainer, model)) {
				return false;
			}
	
			// set the tare only after the checks passed
			model.setTare(tareOfContainer);
	
			// send to scales if the scales are not manual
			if (!model.isManualScale()) {
				IMESScaleEquipment activeScale = model.getSelectedScalesEquipment();
				// The scales connection is obtained in this branch whether or not the offline tare
				// exception is signed.
				Scales scale = model.getAndConnectToSelectedScales();
				// With the offline tare exception signed, the online and scales load checks are
				// skipped.
				if (!model.getExecutor().isExceptionSigned("OFFLINE_TARE")) {
					if (!WDScalesHelper0610.isScalesResourceOnline(true)) {
						// scale is not online
						return false;
					}
					if (!RtPhaseExecutorOWTare0610.checkScalesLoad(model)) {
						return false;
					}
				}
	
				// check reference tare...
				if (!model.getExecutor().isExceptionSigned("ReferenceTareCheckKey")) {
					// Uses model.getTare(), which now holds the tare that just passed the checks
					// above.
					if (!model.checkReferenceTare(model.getTare(), model.getTareType())) {
						return false;
					}
				}
				if (!model.getExecutor().isExceptionSigned("OFFLINE_TARE")) {
					// ...and send the tare to the scales
					if (WDScalesHelper0610.sendTareToScale(activeScale, scale, (MeasuredValue) correctTareResolution(model)) == null) {
						WDScalesHelper0610.tareClearScale(activeScale, scale);
						return false;
					}
				}
			} else {
				// run the reference tare check unless its exception is signed
				if (!model.getExecutor().isExceptionSigned("ReferenceTareCheckKey")) {
					// A manual scale gets no scales communication; only the reference tare check
					// applies.
					if (!model.checkReferenceTare(model.getTare(), model.getTareType())) {
						return false;
					}
				}
			}
		}
		// Also reached when both exceptions are signed, in which case no check runs and the model
		// tare is left unchanged.
		return true;
	}
	
	@Override
	public MeasuredValue getOfflineTare() {
		// Requires createExceptionInputPanelOfflineTare to have run; returns null when the offline
		// input is rejected.
		return this.exceptionInputPanelOfflineTare.getTare();
	}

	@Override
	public IMESChoiceElement getTareType() {
		// Manual scale or not
		if (model.isManualScale()) {
			// A manual scale yields tare type OFFLINE, any other scale MANUAL.
			return EnumTareType.OFFLINE;
		} else {
			return EnumTareType.MANUAL;
		}
	}
	
	@Override
	public void syncOfflineTarePanelToActiveUI() {
		// Does nothing if the exception panel was never created.
		if (this.exceptionInputPanelOfflineTare != null) {
			this.inputPanelManualTare.copyContent(this.exceptionInputPanelOfflineTare);
		}
	}
	@Override
	public void blockInput() {
		this.inputPanelManualTare.blockInput();
	}
	
	@Override
	public void presetInputPanelWithOfflineTare() {
		this.inputPanelManualTare.presetFieldsWithOfflineTare();
	}

	@Override
	public JComponent createThirdColumnCompletedUI() {
		final JLabel tareLabel = PhaseSwingHelper.createJLabelMedium("", "Tare"); //$NON-NLS-1$
		// Shows the model tare, i.e. the value stored by a successful completion check.
		tareLabel.setText(OWTarePhaseView0610.getTareString(this.model.getTare()));
		return tareLabel;
	}


	@Override
	public JComponent getDefaultFocusComponent() {
		return this.inputPanelManualTare.getTareInputTextField();
	}

}
