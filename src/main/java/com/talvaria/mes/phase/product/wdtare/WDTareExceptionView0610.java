/*
 * Builds the exception panel of the tare weighing phase, stacking a fall-through panel from the
 * superclass, a redo zero panel and an offline tare panel. The offline tare confirm button fires
 * the OFFLINE_TARE view property with the value from getOfflineTare. That method either asks the
 * weighing method helper or parses the view's own text field. Both panels are disabled for a
 * manual scale, and the redo zero panel also when the selected scale cannot zero. The static fill
 * methods record the matching parameterized exception on the executor.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WDTareExceptionView0610 extends WDOWAbstractWeighExceptionView0610<IWDTareModel0610> {
	private static final long serialVersionUID = 1L;

	/**
	 * Parameter IDs passed to fillParameterizedException, kept apart from the public property
	 * constants that name the fired view properties.
	 */
	private static final String PARAMETERID_REDO_ZERO = "Redo zero";
	private static final String PARAMETERID_OFFLINE_TARE = "Use offline tare";

	/**
	 * Property constant that notifies that the "continue with manual tare" button
	 * has been clicked.
	 */
	public static final String OFFLINE_TARE = "OFFLINE_TARE";
	/** Property constant that notifies that the "Redo zero" button has been clicked. */
	public static final String REDO_ZERO = "REDO_ZERO";

	/**
	 * Property constant that notifies View w.r.t. ReferenceTareCheckDialog
	 */
	public static final String REFERENCE_TARE_CHECK_KEY = "ReferenceTareCheckKey";

	/**
	 * Only created when weighingMethodHelper is null, so it stays null in the helper path, where
	 * getOfflineTare never reads it.
	 */
	private JTextField tareInput;

	/**
	 * When non-null, this helper supplies both the offline tare input panel and the tare value.
	 */
	private AbstractWeighingMethodTare0610 weighingMethodHelper;

	/**
	 * Creates an instance of the tare exception view.
	 *
	 * @param delegate delegate
	 * @param wmHelper weighing method helper, may be null
	 */
	public WDTareExceptionView0610(final IDelegate0610<IWDTareModel0610> delegate,
		AbstractWeighingMethodTare0610 wmHelper) {
		super(delegate);
		weighingMethodHelper = wmHelper;
	}

	@Override
	protected void createUI() {
		// A vertical box lays the panels out top to bottom in the order they are added, with a
		// separator after each.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(createFallThroughPanel());
		add(new PhaseSeparator());
		add(createRedoZeroPanel());
		add(new PhaseSeparator());
		add(createOfflineTarePanel());
		add(new PhaseSeparator());
	}

	private JPanel createRedoZeroPanel() {
		JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		panel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Tare0610",
				"ManualRedoZeroExceptionText"), "InstructionText1"),
				PhaseColumnLayout.Column.FIRST_COLUMN);
		// The confirm button of this panel is handed to configureViewPropertyButton with
		// REDO_ZERO.
		configureViewPropertyButton(((PhaseColumnLayout) panel.getLayout()).getConfirmButton(), REDO_ZERO);

		// The || short-circuits, so the scale's zero capability is only queried when the scale is
		// not manual.
		if (getModel().isManualScale() || !getModel().getSelectedScalesEquipment().getCanZero()) {
			WDHelper0610.disableComponentTree(new Component[] { panel });
		}

		return panel;
	}

	private JPanel createOfflineTarePanel() {
		JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		panel.add(PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("wd_Tare0610",
				"ManualTareExceptionText"), "InstructionText1"),
				PhaseColumnLayout.Column.FIRST_COLUMN);

		// input field
		Container inputComponent = null;
		// The input component comes from the helper when one was given; otherwise a manual scale
		// value field is built for the selected scale.
		if (weighingMethodHelper != null) {
			inputComponent = weighingMethodHelper.createExceptionInputPanelOfflineTare();
		} else {
			tareInput = ManualScalesValueHelper0610.createManualScaleValueInput(getModel().getSelectedScalesEquipment(),
					"", "tare_label", "uom_Label");
			// The field's parent container, not the field itself, is placed in the second column.
			inputComponent = tareInput.getParent();
		}
		panel.add(inputComponent, PhaseColumnLayout.Column.SECOND_COLUMN);
		((PhaseColumnLayout) panel.getLayout()).getConfirmButton()
				.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						// The new value is the parsed tare, or null when parsing failed and an
						// error dialog was already shown.
						WDTareExceptionView0610.this.fireViewPropertyChange(OFFLINE_TARE, null,
								WDTareExceptionView0610.this.getOfflineTare());
					}
				});

		// Unlike redo zero, this panel is disabled only for a manual scale, not when the scale
		// cannot zero.
		if (getModel().isManualScale()) {
			WDHelper0610.disableComponentTree(new Component[] { panel });
		}
		return panel;
	}

	/**
	 * Returns the offline tare from the input component.
	 *
	 * @return the offline tare from the input component.
	 */
	public MeasuredValue getOfflineTare() {
		if (weighingMethodHelper != null) {
			return weighingMethodHelper.getOfflineTare();
		} else {
			MeasuredValue tareMV = null;
			try {
				// Parsing is done against the selected scale, so the text must match that scale's
				// precision; each failure shows a dialog and yields null.
				tareMV = ManualScalesValueHelper0610.parseManualScaleValueInput(tareInput.getText(), getModel().getSelectedScalesEquipment());
			} catch (WDManualScaleInputParseException0610 e) {
				WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[] { });
				return null;
			} catch (WDManualScaleInputIncompatiblePrecisionException0610 e) {
				WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg", new Object[] { });
				return null;
			}

			// A negative value is rejected with the same message as a parse error, while zero is
			// accepted; for example, a parsed -0.5 has signum -1 and returns null.
			if (tareMV.signum() == -1) {
				WDHelper0610.showErrorDialog("wd_Tare0610", "parseTarePlain_ErrorMsg", new Object[] { });
				return null;
			}

			return tareMV;
		}
	}

	/**
	 * Fills the offline tare exception into the given exception handler.
	 *
	 * @param tareString the string representation of the tare
	 * @param executor the exception handler
	 */
	static void fillOfflineTareException(final String tareString, final RtPhaseExecutorWDTare0610 executor) {
		// The tare string is inserted into a localized description that is passed along with the
		// parameter ID and property name.
		AbstractWeighExceptionView0610.fillParameterizedException(PARAMETERID_OFFLINE_TARE, OFFLINE_TARE, executor,
				I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ManualTareIDPrefixExceptionText", new Object[] { tareString }));
	}

	/**
	 * Fills the manual redo zero exception into the given exception handler.
	 *
	 * @param executor the exception handler
	 */
	static void fillRedoZeroException(final RtPhaseExecutorWDTare0610 executor) {
		// Unlike the offline tare case, no description text is passed.
		AbstractWeighExceptionView0610.fillParameterizedException(PARAMETERID_REDO_ZERO, REDO_ZERO, executor);
	}
}
