/*
 * Builds the exception view of the scale selection phase: a fall-through panel, a panel to confirm
 * an offline scale and a panel to confirm the scale load manually, stacked vertically between
 * separators. State comes from the IWDScaleSelectionModel0610 reached through getModel(), and the
 * two action panels are disabled when the model says they do not apply. The offline-scale confirm
 * button is tied to SELECT_OFFLINE_SCALE, the same key fillSelectOfflineScaleException uses to
 * record the exception with the selected scale's name.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.ConfirmScaleLoadExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Phase exception view for scale selection phase.
 */
public class ScaleSelectionExceptionView0610 extends WDOWAbstractWeighExceptionView0610<IWDScaleSelectionModel0610> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed as the first argument to fillParameterizedException, next to the SELECT_OFFLINE_SCALE
	 * key.
	 */
	private static final String PARAMETER_SELECT_OFFLINE_SCALE = "Select offline scale";
	/**
	 * Shared by the panel's confirm button and the filled exception, so both must keep the same
	 * value.
	 */
	public static final String SELECT_OFFLINE_SCALE = "SelectOfflineScale";
	
	public static final String EXCEPTION_CHECK_KEY_CONFIRM_SCALE_LOAD_MANUALLY = "CONFIRM_SCALE_LOAD_MANUALLY";

	/**
	 * Set only in createUI; null until then.
	 */
	private ConfirmScaleLoadExceptionView0610 confirmScaleLoadView;

	public ScaleSelectionExceptionView0610(final IDelegate0610<IWDScaleSelectionModel0610> delegate) {
		super(delegate);
	}

	protected void createUI() {
		// The vertical box layout shows the panels top to bottom in the order they are added.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(createFallThroughPanel());
		add(new PhaseSeparator());

		final JPanel offlineScalePanel = createSelectOfflineScalePanel();
		add(offlineScalePanel);
		// The panel is still added but disabled, so it shows without taking input, for a manual
		// scale, a quantity entry method or blocked input.
		if (getModel().isManualScale()
				|| EnumWeighingMethods.isQuantityEntry(getModel().getSelectedWeighingMethod())
				|| getModel().isInputBlocked()) {
			WDHelper0610.disableComponentTree(new Component[] { offlineScalePanel });
		}
		add(new PhaseSeparator());

		confirmScaleLoadView = new ConfirmScaleLoadExceptionView0610(this);
		final JPanel confirmScalePanel = confirmScaleLoadView.createConfirmScaleLoadManuallyPanel();
		add(confirmScalePanel);
		// Unlike the offline panel, this one hinges on the scales being loaded: disabled until
		// they are, and also for quantity entry or blocked input.
		if (!getModel().isScalesLoaded()
				|| EnumWeighingMethods.isQuantityEntry(getModel().getSelectedWeighingMethod())
				|| getModel().isInputBlocked()) {
			WDHelper0610.disableComponentTree(new Component[] { confirmScalePanel });
		}
		add(new PhaseSeparator());
	}

	/**
	 * Returns null if createUI has not run yet.
	 */
	public ConfirmScaleLoadExceptionView0610 getConfirmScaleLoadView() {
		return confirmScaleLoadView;
	}
	
	/**
	 * @return panel for selecting offline scale
	 */
	private JPanel createSelectOfflineScalePanel() {
		// Two columns, the first wider: label on the left, selected scale name on the right.
		final JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		
		panel.setUI(new PhaseExceptionPanelUI(panel));
		panel.add(PhaseSwingHelper.createJLabelSmall(
				I18nMessageUtility.getLocalizedMessage("wd_SelectScale0610", "SelectOfflineScaleExceptionLabel"),"SelectOfflineScale"),
				PhaseColumnLayout.Column.FIRST_COLUMN);

		final JPanel scaleIdPanel = PhaseSwingHelper.createPanel();
		scaleIdPanel.setLayout(new BorderLayout());
		// Falls back to an empty label when no scale is selected or the scale has no name.
		String scaleId = "";
		final IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
		if (selectedScalesEquipment != null && selectedScalesEquipment.getName() != null) {
			scaleId = selectedScalesEquipment.getName();
		} 
		scaleIdPanel.add(PhaseSwingHelper.createJLabelSmall(scaleId, "ScaleID"));
		panel.add(scaleIdPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

		((PhaseColumnLayout) panel.getLayout()).getConfirmButton().setName("ConfirmButtonSelectOfflineScale");
		// Links the confirm button, named just before, to the SELECT_OFFLINE_SCALE property.
		configureViewPropertyButton(((PhaseColumnLayout) panel.getLayout()).getConfirmButton(), SELECT_OFFLINE_SCALE); 
		return panel;
	}
	
	/**
	 * Fill the select offline scale exception.
	 *
	 * @param executor the RtPhaseExecutorWDScaleSelect0610
	 */
	static void fillSelectOfflineScaleException(final RtPhaseExecutorWDScaleSelect0610 executor) {
		// Reads the selected scale's name with no null check, so a scale must be selected before
		// this is called; the name fills the localized exception text.
		AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_SELECT_OFFLINE_SCALE, SELECT_OFFLINE_SCALE, executor,
				I18nMessageUtility.getLocalizedMessage("wd_SelectScale0610", "SelectOfflineScaleIDPrefixExceptionText", new Object[] {
						executor.getModel().getSelectedScalesEquipment().getName() }));
	}

}
