/*
 * Shows a read-only multi-line message about a bundle's configuration errors in place of the
 * bundle's normal input panel. The constructor builds one row holding a small left inset and the
 * message label. The text comes from localized resources and the model's own error text. Data and
 * input calls are ignored because the panel has nothing to fill or edit.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigurationErrorPanel0210 extends AbstractBaseBundlePanel0210  {
	/** Serial version UUID. */
	private static final long serialVersionUID = 1L;

	/** Logger. */
	protected static final Log LOGGER = LogFactory.getLog(ConfigurationErrorPanel0210.class);

	public ConfigurationErrorPanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);

		add(createPhaseErrorPanel(model, pb));
	}

	private Component createPhaseErrorPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
		// The wrap width is a sum of fixed amounts and the layout's middle and right column
		// widths, so it follows any change to those column widths.
		JLabel errorMsgLabel = PhaseSwingHelper.createMultiLineLabel(getErrorMessage(model, pb),
				  200
				+ PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
				+ PhaseColumnLayout.RIGHT_COLUMN_WIDTH
				+ 190 - 18);
		// Set name for testing.
		errorMsgLabel.setName(errorMsgLabel.getName() + "_ErrorMessage");

		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		// A fixed 9-pixel horizontal gap keeps the message off the panel's left edge.
		panel.add(Box.createRigidArea(new Dimension(9, 0)));
		panel.add(errorMsgLabel);

		return panel;
	}

	private String getErrorMessage(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
		String errorMessage = model.getConfigurationErrors(pb);

		StringBuilder errorMsg = new StringBuilder();

		String pbName = model.getProcessParameterBundleDescriptionLabel(pb);
		// The localized header names the bundle by its description label and is separated from the
		// model's error text by a line break.
		errorMsg.append(I18nMessageUtility.getLocalizedMessage(
				"PhaseGetValues0210", "WrongConfig_ErrorMsg", new String[] { pbName } ));
		errorMsg.append(StringConstants.LINE_BREAK);
		errorMsg.append(errorMessage);
		// The repair-or-abort hint is appended only while the phase is ACTIVE. For any other
		// status the message ends with the model's error text.
		if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			errorMsg.append(I18nMessageUtility.getLocalizedMessage(
					"PhaseGetValues0210", "RepairOrAbort_ErrorMsg"));
		}

		return errorMsg.toString();
	}

	@Override
	public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
		// No special data to set
	}

	@Override
	public void enableInput(boolean enabled) {
		// No input
	}
}
