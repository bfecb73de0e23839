package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to collect static methods to handle a reprint of sublot labels, replace a
 * sublot-related label.
 */
public class ActionSublotHelper0610 {

	/** prefix of 'reprint sublot' key. */
	public static final String KEY_ACTION_REPRINT_SUBLOT = "ActionReprintSublotLabel";

	/** prefix of 'replace sublot' key. */
	public static final String KEY_ACTION_REPLACE_SUBLOT = "ActionReplaceSublot";

	/** Parameter of 'reprint label' key. */
	private static final String PARAMETER_REPRINT_LABEL = "Reprint label";

	/** Parameter of 'replace sublot' key. */
	private static final String PARAMETER_REPLACE_SUBLOT = "Replace target sublot";

	/** Action to sublot index separator. */
	private static final String SEPARATOR_SUBLOT_INDEX = "@";

	private static final String DISPLAYTXT_REPRINTLABEL = "displayText_reprintLabel";

	private static final String DISPLAYTXT_REPLACE_SUBLOT = "displayText_replaceSublot";

	private static final String DISPLAYTXT_ALREADYREPLACED_SUBLOT = "displayText_alreadyReplacedLabel";

	private static final String EXCEPTION_EXT_REPLACE_SUBLOT = "confirmReplaceSublotExtensionExceptionText";

	private static final String EXCEPTION_EXT_REPRINT_SUBLOT = "confirmReprintLabelExtensionExceptionText";

	private static final String MSGID_REPLACE_SUBLOT_NOTALLOWED = "ReplaceSublotNotAllowed_ErrorMsg";

	protected static final Log LOGGER = LogFactory.getLog(ActionSublotHelper0610.class);

	// hidden constructor for static class
	private ActionSublotHelper0610() {
	}

	/** @return sublot index contained in the action property name. */
	public static int getIndexPrintSublotFromPropertyName(final String propertyName) {
		// Everything after the first "@" is parsed as the index, e.g. "ActionReplaceSublot@4"
		// gives 4. Reprint and replace names share this separator, so one parser serves both. A
		// name without "@" makes parseInt throw NumberFormatException.
		return Integer.parseInt(propertyName.substring(propertyName.indexOf(SEPARATOR_SUBLOT_INDEX)
				+ SEPARATOR_SUBLOT_INDEX.length()));
	}

	/**
	 * Generate property key for UI change.
	 * 
	 * @param idx
	 *            to use
	 * @return to use
	 */
	private static String getPropertyNamePrintSublot(final int idx) {
		// Must stay the inverse of getIndexPrintSublotFromPropertyName, e.g. index 0 gives
		// "ActionReprintSublotLabel@0".
		return KEY_ACTION_REPRINT_SUBLOT + SEPARATOR_SUBLOT_INDEX + idx;
	}

	/**
	 * Generate property key for UI change.
	 *
	 * @param idx
	 *            to use
	 * @return to use
	 */
	private static String getPropertyNameReplaceSublot(final int idx) {
		// Same format as the reprint key, e.g. index 1 gives "ActionReplaceSublot@1".
		return KEY_ACTION_REPLACE_SUBLOT + SEPARATOR_SUBLOT_INDEX + idx;
	}

	/**
	 * Trigger an action to reprint an label. This is the action to start the reprint action.
	 * 
	 * @param propertyName
	 *            to use
	 * @param executor
	 *            to use
	 * @param printedTargetSublot
	 *            to use
	 */
	public static void fillConfirmReprintLabelAction(final String propertyName,
			final AbstractWeighPhaseBaseExecutor0610 executor, final Sublot printedTargetSublot) {

		// Fill sublot name and batch name in exception text
		String sublotName = AbstractWeighView0610.getSublotName(printedTargetSublot);
		// getSublotName accepts null, but getBatch and getPart are called on printedTargetSublot
		// directly, so it must not be null.
		String batchName = AbstractWeighView0610.getBatchName(printedTargetSublot.getBatch());
		// The message arguments are, in order: sublot name, batch identifier, part number and
		// material short description. They must match the placeholders of the message resource.
		AbstractWeighExceptionView0610.fillParameterizedException(
				PARAMETER_REPRINT_LABEL,
				propertyName,
				executor,
				I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
						EXCEPTION_EXT_REPRINT_SUBLOT, new Object[] {
								sublotName, batchName, printedTargetSublot.getPart()
								.getPartNumber(),
								WDHelper0610.getMaterialShortDescription(printedTargetSublot.getPart()) }));
	}

	/**
	 * Trigger an action to replace an sublot. This is the action to start the replace sublot
	 * action after an confirmation dialog.
	 * 
	 * @param propertyName
	 *            to use
	 * @param executor
	 *            to use
	 * @param replaceTargetSublot
	 *            to use
	 */
	public static void fillConfirmReplaceSublotAction(final String propertyName,
			final AbstractWeighPhaseBaseExecutor0610 executor, final Sublot replaceTargetSublot) {

		// Fill sublot name and batch name in exception text
		String sublotName = AbstractWeighView0610.getSublotName(replaceTargetSublot);
		// As in the reprint action, replaceTargetSublot must not be null, since getBatch and
		// getPart are called on it directly.
		String batchName = AbstractWeighView0610.getBatchName(replaceTargetSublot.getBatch());
		AbstractWeighExceptionView0610.fillParameterizedException(
				PARAMETER_REPLACE_SUBLOT,
				propertyName,
				executor,
				I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
						EXCEPTION_EXT_REPLACE_SUBLOT, new Object[] {
								sublotName, batchName, replaceTargetSublot.getPart()
								.getPartNumber(),
								WDHelper0610.getMaterialShortDescription(replaceTargetSublot.getPart()) }));

	}

	/**
	 * Display GUI elements for all reprint labels. {@link #reprintTargetSublotLabel(Sublot)}.
	 * 
	 * @param actionView
	 *            panel
	 * @param sublots
	 *            to print
	 */
	public static void createActionPanels4PrintSublot(AbstractWeighActionView0610 actionView,
			List<Sublot> sublots) {
		// The first row gets index 0, and its button becomes the default focus of the view.
		int i = 0;
		for (Sublot sublot : sublots) {
			// perform Reprint Label
			actionView.add(createActionPanelPrintSublot(actionView, sublot, i++));
			actionView.add(new PhaseSeparator());
		}
	}

	/**
	 * Display GUI elements for all replace label actions.
	 * {@link #fillConfirmReplaceSublotAction(String, AbstractWeighPhaseBaseExecutor0610, Sublot)}.
	 * {@link #replaceTargetSublot(Sublot, OrderStep, boolean)}.
	 * 
	 * @param actionView
	 *            panel
	 * @param sublots
	 *            to print
	 */
	public static void createActionPanels4ReplaceSublot(AbstractWeighActionView0610 actionView,
			List<Sublot> sublots) {
		int i = 0;
		// Disable whole action view when target sublot replace shall be disabled
		boolean sublotReplacementEnabled = true;
		// Permission is decided once, from the first sublot only, and applies to every row. With
		// an empty list nothing is checked and no row is added.
		if(!sublots.isEmpty()) {
			OrderStepInput targetOSI = findOSIForReplacingTargetSublot(sublots.get(0), actionView
					.getModel().getOrderStep());
			// Both checks must pass. If the weighing situation forbids it, isAllowedToReplace is
			// not called at all.
			sublotReplacementEnabled = isAllowedInWeighingSituation(targetOSI)
					&& WDOSIServiceHelper0610.isAllowedToReplace(targetOSI);
		}
		
		for (Sublot sublot : sublots) {
			// perform Replace Sublot
			JPanel replaceActionPanel = createActionPanelReplaceSublot(actionView, sublot, i++);
			// Rows that are not allowed are still added, disabled, so the sublots stay listed.
			if (!sublotReplacementEnabled) {
				WDHelper0610.disableComponentTree(replaceActionPanel);
			}
			actionView.add(replaceActionPanel);
			actionView.add(new PhaseSeparator());
		}
	}

	/**
	 * Create a new panel that allows to print the current label a second time.
	 *
	 * @param actionView
	 *            To use
	 * @param sublot
	 *            sublot for reprint
	 * @param idx
	 *            current index
	 * @return panel
	 */
	private static JPanel createActionPanelPrintSublot(final AbstractWeighActionView0610 actionView,
			final Sublot sublot, final int idx) {
		JPanel panel = PhaseSwingHelper
				.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		// identify unique action
		String propertyNamePrintSublot = getPropertyNamePrintSublot(idx);

		// create label to the left hand
		final JLabel infoLabel = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
				DISPLAYTXT_REPRINTLABEL));
		// never visible in the client
		infoLabel.setName(KEY_ACTION_REPRINT_SUBLOT + "Info"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		panel.add(infoLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		// add info about sublot
		final JLabel nameLabel = new JLabel(AbstractWeighActionView0610.getSublotName(sublot));
		nameLabel.setName(KEY_ACTION_REPRINT_SUBLOT + "Name"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		panel.add(nameLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
		// create green confirm button.
		final ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout())
				.getConfirmButton();
		confirmButton.setName(KEY_ACTION_REPRINT_SUBLOT + "ConfirmButton"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		// Only the first row sets the default focus of the whole view.
		if (idx == 0) {
			actionView.setDefaultFocusComponentView(confirmButton);
		}
		AbstractWeighActionView0610.setDefaultFocusComponent(panel, confirmButton);
		// bind button to view
		actionView.configureViewPropertyButton(confirmButton, propertyNamePrintSublot);
		return panel;
	}

	/**
	 * Create a new panel that allows to replace the target sublot.
	 *
	 * @param actionView
	 *            To use
	 * @param sublot
	 *            are of the sublot that shall replaced by other sublot
	 * @param idx
	 *            current index
	 * @return panel
	 */
	public static JPanel createActionPanelReplaceSublot(final AbstractWeighActionView0610 actionView,
			final Sublot sublot, final int idx) {
		JPanel panel = PhaseSwingHelper
				.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
		panel.setUI(new PhaseExceptionPanelUI(panel));
		// identify unique action
		String propertyNameReplaceSublot = getPropertyNameReplaceSublot(idx);

		// create label to the left hand
		String labelKey = !WDAbstractWeighModel0610.wasTargetSublotReplaced(sublot) ? DISPLAYTXT_REPLACE_SUBLOT
				: DISPLAYTXT_ALREADYREPLACED_SUBLOT;
		// An already replaced sublot shows a different text in the first column.
		final JLabel infoLabel = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
				labelKey));
		// never visible in the client
		infoLabel.setName(KEY_ACTION_REPLACE_SUBLOT + "Info"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		panel.add(infoLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		// add info about sublot
		final JLabel nameLabel = new JLabel(AbstractWeighActionView0610.getSublotName(sublot));
		nameLabel.setName(KEY_ACTION_REPLACE_SUBLOT + "Name"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		panel.add(nameLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
		// create green confirm button.
		final ConfirmButton confirmButton = ((PhaseColumnLayout) panel.getLayout())
				.getConfirmButton();
		confirmButton.setName(KEY_ACTION_REPLACE_SUBLOT + "ConfirmButton"
				+ AbstractWeighActionView0610.getSublotName(sublot));
		// Only sublots not yet replaced get their button bound to the view property. Replaced rows
		// keep a disabled button and panel, so no replace event can come from them.
		if (!WDAbstractWeighModel0610.wasTargetSublotReplaced(sublot)) {
			// bind button to view
			actionView.configureViewPropertyButton(confirmButton, propertyNameReplaceSublot);
		} else {
			// deactivate this row
			confirmButton.setEnabled(false);
			panel.setEnabled(false);
		}
		return panel;
	}

	/**
	 * Check for target sublot if a label exists. {@link #reprintTargetSublotLabel(Sublot)}.
	 *
	 * @param sublot
	 *            to use
	 * @return false in case of no label
	 */
	public static boolean doesTargetSublotLabelExists(final Sublot sublot) {
		ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
		// A label counts as existing when the sublot service returns a non-null label ID.
		return sublotService.getSublotLabelID(sublot) != null;
	}

	/**
	 * Reprint a label based on its label ID. {@link #doesTargetSublotLabelExists(Sublot)}.
	 * 
	 * @param sublot
	 *            to identify
	 * @throws MESPrintException
	 *             in case of missing printer
	 */
	public static void reprintTargetSublotLabel(final Sublot sublot) throws MESPrintException {
		ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
		// The label ID is looked up again at print time rather than taken from an earlier check.
		MESLabelHelper.reprint(sublotService.getSublotLabelID(sublot), false, false, null);
	}

	/** @return OSI Result for replacing target sublot */
	public static OrderStepInput findOSIForReplacingTargetSublot(final Sublot sublot,
			final OrderStep os) {
		// Find all target sublots of OSI s of the os
		List<OrderStepInput> completedOSIs = new ArrayList<OrderStepInput>();
		// Candidates are inputs of this order step whose target sublot matches by key and whose
		// status is finished.
		List<OrderStepInput> osis = os.getOrderStepInputItems();
		for (OrderStepInput osi : osis) {
			Sublot result = MESNamedUDAOrderStepInput.getTargetSublot(osi);
			if (result != null && sublot.getKey() == result.getKey()) {
				IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(osi);
				if (EnumOrderStepInputStatus.isFinishedStatus(status)) {
					completedOSIs.add(osi);
				}
			}
		}

		// Check only last position order step inputs, search descending at the position field
		IWDOrderStepInputService osiService = ServiceFactory
				.getService(IWDOrderStepInputService.class);

		// After sorting by position the last element is taken. If no finished input matches, the
		// result is null.
		completedOSIs = osiService.sortByPosition(completedOSIs, true);
		int length = completedOSIs.size();
		OrderStepInput osIforReplace = null;
		if (length >= 1) {
			osIforReplace = completedOSIs.get(length - 1);
		}
		return osIforReplace;
	}

	/**
	 * Replace a target sublot. {@link #checkReplaceTargetSublotAllowed(Sublot, OrderStep)}, after
	 * replacing the target sublot always the next step should called.
	 * 
	 * @param sublot
	 *            to use
	 * @param os
	 *            to use
	 * @param isCampaign
	 *            to use
	 */
	public static void replaceTargetSublot(final Sublot sublot, final OrderStep os,
			boolean isCampaign) {
		// Both this method and checkReplaceTargetSublotAllowed use this lookup, so the check and
		// the replacement act on the same input.
		OrderStepInput master = findOSIForReplacingTargetSublot(sublot, os);

		// The input returned here replaces master, so the binding below applies to the new input.
		master = WDOSIServiceHelper0610.replaceOSIUsingCalculatedRemainingQty(master);
		// A failed bind to the current work center throws and aborts the replacement.
		if (!WDOSIServiceHelper0610.bindOSItoWorkcenter(master)) {
			throw new MESRuntimeException("Bind OrderStepInput to current work center failed.");
		}
	}

	/** @return osi replacing is allowed? */
	public static boolean checkReplaceTargetSublotAllowed(final Sublot sublot, final OrderStep os) {
		OrderStepInput master = findOSIForReplacingTargetSublot(sublot, os);

		IBasicOrderStepInputService osiService = ServiceFactory
				.getService(IBasicOrderStepInputService.class);
		// Only OSI_MAY_REPLACED counts as allowed. Any other result shows an error dialog and
		// returns false.
		boolean ok = osiService.checkReplaceTargetSublotAllowed(master) ==
				IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_MAY_REPLACED;
		if (!ok) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", MSGID_REPLACE_SUBLOT_NOTALLOWED);
		}
		return ok;
	}

	/**
	 * Replacing target sublot within weighing situation only allowed if no scale is selected.
	 * 
	 * @return sublot Replacing is allowed?
	 */
	public static boolean isAllowedInWeighingSituation(final OrderStepInput osiToReplace) {
		IBasicOrderStepInputService orderStepInputBasicService = ServiceFactory
				.getService(IBasicOrderStepInputService.class);
		// The decision is based on the master input of the given input, not on the input itself.
		final OrderStepInput master = orderStepInputBasicService.getMasterOSIForOSI(osiToReplace);

		IMESChoiceElement type = MESNamedUDAOrderStep.getType(master.getOrderStep());
		// Steps that do not weigh always allow replacement.
		if (EnumRouteStepTypes.NONWEIGHING == type) {
			// No target weighing
			return true;
		}
		OSIPositionStatus currentPosition = OSIPositionStatus.get(master);
		// A position that is not in process allows replacement regardless of the scale.
		if (!OSIPositionStatus.IN_PROCESS.equals(currentPosition)) {
			// position is not in process
			return true;
		}
		// For an in-process weighing position, replacement is allowed only while no scale is
		// selected.
		return ScalesResource.getInstance().getScaleEqm() == null;
	}
}
