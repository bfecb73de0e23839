package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * View for applying manual weights and displaying release check
 * exception on screen for brick 'Release on Weigh and Release Scale' (RS).
 */
public class OWReleaseScaleExceptionView0610 extends OWAbstractWeighExceptionView0610<IOWReleaseScaleModel0610> {

	/** Serial UID */
	private static final long serialVersionUID = 1L;

	/** Parameter name of pseudo weigh exception */
	private static final String PARAMETER_RELEASE_CHECK = "Release check";
	
	/** Check Key. */
	/* package */static final String EXCEPTION_CHECK_KEY_RELEASE_FAILED = "ExceptionCheckKeyReleaseFailed";

	/** Parameter name of manual weigh exception */
	private static final String PARAMETER_ENTER_SCALE_VALUE_MANUALLY = "Enter scale value manually";

	/**
	 * Event that new manual scale value has been entered by dialog.
	 */
	/* package */static final String EVENT_MANUAL_SCALE_VALUE = "EventManualScaleValue";

	
	/** Check Key. */
	/* package */static final String EXCEPTION_CHECK_KEY_MANUAL_SCALE_VALUE = "ExceptionCheckKeyManualScaleValue";

	/** Result of manual scaling. */
	private JTextField manualScaleValue;

	/**
	 * Creates the dialog of the phase.
	 *
	 * @param delegate
	 *            The delegate.
	 */
	public OWReleaseScaleExceptionView0610(final IDelegate0610<IOWReleaseScaleModel0610> delegate) {
		super(delegate);
	}

	/**
	 * Override of super method: Creates the UI for enter scale value manually and for showing release-scale result.
	 */
	@Override
	protected void createUI() {
		// Components stack vertically; only the manual-entry exception panel is added.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(createManualScaleValueExceptionPanel());
	}

	/**
	 * Creates a panel suitable to add an exception to the given
	 * exception executor.
	 */
	private Component createManualScaleValueExceptionPanel() {
		JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		panel.add(
				PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "manualScaleValueExceptionText"),
						"EnterManually"),
				PhaseColumnLayout.Column.FIRST_COLUMN);

		// The input is bound to the currently selected scale equipment, which the parse in
		// EnterScaleValueManually also uses.
		manualScaleValue = ManualScalesValueHelper0610.createManualScaleValueInput(getModel().getSelectedScalesEquipment(), "",
				"manualScaleValueLabel", "enterManuallyUOM");
		manualScaleValue.setName("phaseEditEnterManually");

		// The helper's container holding the text field is added, not the bare field, so the field
		// must already sit inside a parent.
		panel.add(manualScaleValue.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN);

		ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout()).getConfirmButton();
		confirmButton.setName("ConfirmButtonEnterManually");

		// When the release check failed, no listener is attached, so confirming can never fire
		// EVENT_MANUAL_SCALE_VALUE.
		if (getModel().didScaleReleaseCheckFail()) {
			// disable confirm of manual-scale entry
			panel.setEnabled(false);
			manualScaleValue.setEnabled(false);
			confirmButton.setEnabled(false);
		} else {
			// enable functionality for accepting manual-scale-entry
			confirmButton.addActionListener(new EnterScaleValueManually());
		}

		// On a manual scale the whole panel is disabled even if the check passed; only otherwise
		// does the input get default focus.
		if (getModel().isManualScale()) {
			WDHelper0610.disableComponentTree(panel);
		} else {
			setDefaultFocusComponentView(manualScaleValue);
		}

		return panel;
	}

	/**
	 * Simple action listener to read manual scale value and raise an event.
	 */
	private class EnterScaleValueManually implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			String txt = manualScaleValue.getText();
			MeasuredValue measuredValue;
			try {
				// A parse or precision failure shows an error dialog and fires no event, leaving
				// the entered text as typed.
				measuredValue = ManualScalesValueHelper0610.parseManualScaleValueInput(txt, getModel().getSelectedScalesEquipment());
				// The old value is passed as null; the new value is the parsed MeasuredValue.
				fireViewPropertyChange(EVENT_MANUAL_SCALE_VALUE, null, measuredValue);
			} catch (WDManualScaleInputParseException0610 pnfe) {
				WDHelper0610.showErrorDialog("wd_ReleaseScale0610", "manualScaleValueExceptionText");
			} catch (WDManualScaleInputIncompatiblePrecisionException0610 wmsripe) {
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
			}
		}
	}

	/**
	 * Sets a new manual scale value.
	 *
	 * @param manualScaleVal
	 *            the manual scale value
	 * @param executor
	 *            the executor of this phase
	 */
	public static void fillManualScaleValueException(final MeasuredValue manualScaleVal, final RtPhaseExecutorOWReleaseScale0610 executor) {
		// The message embeds manualScaleVal.toString(), so a null value raises
		// NullPointerException.
		AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_ENTER_SCALE_VALUE_MANUALLY,
				EXCEPTION_CHECK_KEY_MANUAL_SCALE_VALUE, executor,
				I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "manualScaleValuePrefixExceptionText", new Object[] { manualScaleVal
						.toString() }));
	}

	/**
	 * Shows exception popup on the executor with the given parameters.
	 *
	 * @param executor
	 *            The executor.
	 */
	/* package */static void showExceptionDialogReleaseCheck(final RtPhaseExecutorOWReleaseScale0610 executor) {
		MeasuredValue releasedWeight = executor.getModel().getReleaseScaleWeight();

		// Manual-scale boundaries apply only when the scale is manual and the entered value is not
		// gross.
		boolean useManualScaleBoundaries = executor.getModel().isManualScale()
				&& !OperationContext0610.isEnteredValueGross(executor);
		IMeasuredValue[] checkLimits = executor.getModel().getReleaseCheckBoundary(useManualScaleBoundaries);
		// The first two boundary entries fill the first two placeholders and the released weight
		// the third. Fewer than two entries, or a null weight, throws before any dialog appears.
		String message = I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "extensionReleaseException_Text", new String[] {
				checkLimits[0].toString(), checkLimits[1].toString(), releasedWeight.toString() });
		AbstractWeighExceptionView0610.displayParametrizedExceptionDialog(PARAMETER_RELEASE_CHECK, EXCEPTION_CHECK_KEY_RELEASE_FAILED,
				executor, message);
	}

}
