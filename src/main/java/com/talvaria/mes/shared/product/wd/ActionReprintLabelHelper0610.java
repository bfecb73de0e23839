package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to collect static methods to handle label reprints within actions.
 */
public class ActionReprintLabelHelper0610 {

	/** prefix of 'reprint label' key. */
	public static final String KEY_ACTION_REPRINT_LABEL = "ActionReprintLabel";

	/** Parameter of 'reprint label' key. */
	private static final String PARAMETER_REPRINT_LABEL = "Reprint label";

	/** Key to label index separator. */
	private static final String SEPARATOR_LABEL_INDEX = "@";

	private static final String DISPLAYTXT_REPRINTLABEL = "displayText_reprintSimpleLabel";

	protected static final Log LOGGER = LogFactory.getLog(ActionReprintLabelHelper0610.class);

	// hidden constructor for static class
	private ActionReprintLabelHelper0610() {
	}

	/**
	 * Split reprint label property key and return the label index.
	 * 
	 * @param propertyName
	 *            to split
	 * @return index
	 */
	public static int getIndexPrintLabelFromPropertyName(final String propertyName) {

		// Everything after the first "@" is parsed as the index, e.g. "ActionReprintLabel@3" gives
		// 3. If there is no "@", indexOf returns -1, the whole name is parsed, and parseInt throws
		// NumberFormatException.
		return Integer.parseInt(propertyName.substring(propertyName.indexOf(SEPARATOR_LABEL_INDEX)
				+ SEPARATOR_LABEL_INDEX.length()));
	}

	/**
	 * Generate property key for UI change to trigger the reprint of a label.
	 *
	 * @param idx
	 *            to use
	 * @return action reprint label key
	 */
	private static String getPropertyNamePrintLabel(final int idx) {
		// Must stay the inverse of getIndexPrintLabelFromPropertyName, e.g. index 2 gives
		// "ActionReprintLabel@2".
		return KEY_ACTION_REPRINT_LABEL + SEPARATOR_LABEL_INDEX + idx;
	}

	/**
	 * Trigger an action to reprint an label. This is the action to start the reprint action.
	 *
	 * @param propertyName
	 *            to use
	 * @param additionalInfo
	 *            to use
	 * @param executor
	 *            to use
	 */
	public static void fillConfirmReprintLabelAction(final String propertyName,
			final String additionalInfo, final AbstractWeighPhaseBaseExecutor0610 executor) {

		AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_REPRINT_LABEL,
				propertyName, executor, additionalInfo);
	}

	/**
	 * Display GUI elements for all reprint labels. {@link #reprintLabel(String)}.
	 * 
	 * @param actinView
	 *            panel
	 * @param labels
	 *            to print
	 * @param additionalInfos
	 *            add. info about labels
	 */
	public static void createActionPanels4PrintLabels(AbstractWeighActionView0610 actinView,
			List<String> labels, List<String> additionalInfos) {
		// i indexes both lists in parallel. additionalInfos may be shorter than labels or hold
		// nulls; such rows get an empty info text.
		int i = 0;
		for (String label : labels) {
			// perform Reprint Label
			String infoSublot = "";
			if (i < additionalInfos.size() && additionalInfos.get(i) != null) {
				infoSublot = additionalInfos.get(i);
			}
			// The index is post-incremented, so the first row gets 0 and its button becomes the
			// default focus of the view.
			actinView.add(createActionPanelPrintLabel(actinView, label, infoSublot, i++));
			// A separator follows every row, including the last one.
			actinView.add(new PhaseSeparator());
		}
	}

	/**
	 * Create a new panel that allows to print the current label a second time.
	 *
	 * @param actinView
	 *            To use
	 * @param label
	 *            currenty label
	 * @param additionalInfo
	 *            add. info about label
	 * @param idx
	 *            current index
	 * @return panel
	 */
	private static JPanel createActionPanelPrintLabel(final AbstractWeighActionView0610 actinView,
			final String label, final String additionalInfo, final int idx) {
		JPanel panel = PhaseSwingHelper
				.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		// identify unique action
		String propertyNamePrintLabel = getPropertyNamePrintLabel(idx);

		// create label to the left hand
		final JLabel infoLabel = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
				DISPLAYTXT_REPRINTLABEL));
		// never visible in the client
		infoLabel.setName(KEY_ACTION_REPRINT_LABEL + "Info" + label);
		panel.add(infoLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		// add info about sublot
		if (StringUtils.isNotEmpty(additionalInfo)) {
			final JLabel nameLabel = new JLabel(additionalInfo);
			nameLabel.setName(KEY_ACTION_REPRINT_LABEL + "Name" + additionalInfo);
			panel.add(nameLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
		}
		// create green confirm button.
		final ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout())
				.getConfirmButton();
		// The button name uses the row index, so button names stay distinct even when label texts
		// repeat.
		confirmButton.setName(KEY_ACTION_REPRINT_LABEL + "ConfirmButton" + idx);
		// Only the first row sets the default focus of the whole view. Every panel still gets its
		// own focus policy on the next line.
		if (idx == 0) {
			actinView.setDefaultFocusComponentView(confirmButton);
		}
		AbstractWeighActionView0610.setDefaultFocusComponent(panel, confirmButton);
		// bind button to view
		actinView.configureViewPropertyButton(confirmButton, propertyNamePrintLabel);
		return panel;
	}

	/**
	 * Reprint a label based on its label ID.
	 * 
	 * @param labelID
	 *            to identify
	 * @throws MESPrintException
	 *             in case of missing printer
	 */
	public static void reprintLabel(final String labelID) throws MESPrintException {
		MESLabelHelper.reprint(labelID, false, false, null);
	}

}
