/*
 * Builds a plain-text report of recipe structure statistics for an S88 file and shows it in a
 * scrollable text area that can be copied to the clipboard and has a help link. The static show
 * method creates the dialog and displays it, and display sets the localized title first.
 * gatherStatistics computes the statistics once and stores them in a field that every append
 * helper reads. It writes the title and a blank line, then one line per count in a fixed order.
 * Each line uses a message key built from an enum's camel-case name or a fixed key, with the count
 * formatted as a decimal number. destruct clears the fields once and then delegates to the
 * superclass.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.commons.ifc.dialogs.TextAreaWithClipboardSupport;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDAbstractCopyToClipboardDialog;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureStatistics;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Implements the statistics dialog that displays statistics about a recipe structure.
 *
 */
public class DisplayStatisticsDialog extends RDAbstractCopyToClipboardDialog implements IHelpURLProvider {

	private static final long serialVersionUID = 1L;
	private static final String HELP_MSG_ID = "Statistics_Dialog";
	private static final String WINDOW_KEY = "statisticsDialog";
	/**
	 * The preferred size is 400 pixels wide by 305 pixels high.
	 */
	private static final Dimension PREFERRED_SIZE = new Dimension(400,305);
	/**
	 * The "%d" format gives plain decimal digits with no grouping, so a count of 1200 is written
	 * as "1200".
	 */
	private static final String NUMBER_FORMAT_STRING = "%d"; //$NON-NLS-1$
	/**
	 * Created in createContentPanel and read by copyContentToClipboard, so copying needs the
	 * content panel to exist first.
	 */
	private TextAreaWithClipboardSupport statisticsTextComponent;
	private IS88File file;
	/**
	 * Set only in gatherStatistics, which must run before any append helper reads it.
	 */
	private RecipeStructureStatistics statistics;

	/**
	 * Creates and immediately displays a statistics dialog for the provided file.
	 * 
	 * @param parent the frame that serves as the parent of this dialog
	 * @param s88file the S88 file available for statistics
	 */
	public static void show(JFrame parent, IS88File s88file) {
		new DisplayStatisticsDialog(parent, s88file).display();
	}

	/**
	 * The constructor is private, so show is the only way to create the dialog.
	 */
	private DisplayStatisticsDialog(JFrame parent, IS88File s88file) {
		super(parent, WINDOW_KEY);
		file = s88file;
		setPreferredSize(PREFERRED_SIZE);
	}
	
	@Override
	public JComponent createContentPanel() {
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		String s = gatherStatistics();
		
		statisticsTextComponent = new TextAreaWithClipboardSupport();
		statisticsTextComponent.setTextAndUpdateRows(s);
		statisticsTextComponent.setName("PlainErrorTextTextArea");
		panel.add(new JScrollPane(statisticsTextComponent), BorderLayout.CENTER);
		
		return panel;
	}

	private String gatherStatistics() {
		// The wait cursor stays up while the statistics are computed and is restored when the
		// block exits, including on an exception.
		try (AutoWaitCursor cursor = new AutoWaitCursor(this)) {
			statistics = RecipeStructureStatistics.create(file.getRecipeStructureModel());
			StringBuilder builder = new StringBuilder();
			builder.append(getLocalizedTitle()).append(":");
			builder.append(StringConstants.LINE_BREAK).append(StringConstants.LINE_BREAK);
			
			// Element lines are written only for levels that the file's own hierarchy level is
			// above or equal to. The parameter, MFC, requirement, condition and expression lines
			// are always written.
			appendRecipeElements(HierarchyLevel.UNIT_PROCEDURE, builder);
			appendRecipeElements(HierarchyLevel.OPERATION, builder);
			appendRecipeElements(HierarchyLevel.PHASE, builder);
			appendParameters(ParameterType.PROCESS, builder);
			appendParameters(ParameterType.MATERIAL, builder);
			// The MFC summary sits between the material parameter line and the privilege parameter
			// line.
			appendMFCInformation(builder);
			appendParameters(ParameterType.PRIVILEGE, builder);
			appendParameters(ParameterType.CAPABILITY, builder);
			appendParameters(ParameterType.EQUIPMENT, builder);
			appendParameters(ParameterType.EQUIPMENT_REQUIREMENT, builder);
			appendAdditionalEquipmentPropertyRequirements(builder);
			appendTransitionConditions(builder);
			appendParameterInputExpressions(builder);
			return builder.toString();
		}
	}

	private void appendRecipeElements(HierarchyLevel level, StringBuilder result) {
		if (!file.getHierarchyLevel().isAboveOrEqual(level)) {
			return;
		}
		// The key is built from the level's camel-case name plus "s". For example, if
		// nameCamelCase returns "Phase", the key is "Statistics_Phases_Msg", with the formatted
		// count as its argument.
		result.append(getLocalizedMessage("Statistics_" + level.nameCamelCase() + "s_Msg",  //$NON-NLS-1$//$NON-NLS-2$
				String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfRecipeElements(level)))); 
		result.append(StringConstants.LINE_BREAK);
	}

	private void appendParameters(ParameterType parameterType, StringBuilder result) {
		// For example, a camel-case name of "Process" gives the key
		// "Statistics_ProcessParameters_Msg".
		result.append(getLocalizedMessage("Statistics_" + parameterType.nameCamelCase() + "Parameters_Msg", //$NON-NLS-1$//$NON-NLS-2$
				String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfParameters(parameterType))));
		result.append(StringConstants.LINE_BREAK);
	}

	private void appendMFCInformation(StringBuilder result) {
		String mfcItems = String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfMFCItems());
		String mfcInputs = String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfMFCInputs());
		String mfcOutputs = String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfMFCOutputs());
		String mfcTransfers = String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfMFCTransfers());
		// One message takes four arguments in the order items, inputs, outputs, transfers, and the
		// localized text must use them in that order.
		result.append(getLocalizedMessage("Statistics_MFCItems_Msg", mfcItems, mfcInputs, mfcOutputs, mfcTransfers));
		result.append(StringConstants.LINE_BREAK);
	}

	private void appendAdditionalEquipmentPropertyRequirements(StringBuilder result) {
		result.append(getLocalizedMessage("Statistics_AdditionalPropertyRequirements_Msg",
				String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfEquipmentPropertyRequirements())));
		result.append(StringConstants.LINE_BREAK);
	}

	private void appendTransitionConditions(StringBuilder result) {
		result.append(getLocalizedMessage("Statistics_TransitionConditions_Msg",
				String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfNonTrivialTransitionConditions())));
		result.append(StringConstants.LINE_BREAK);
	}
	
	private void appendParameterInputExpressions(StringBuilder result) {
		result.append(getLocalizedMessage("Statistics_ParameterInputExpressions_Msg",
				String.format(NUMBER_FORMAT_STRING, statistics.getNumberOfProcessParameterExpressions())));
		result.append(StringConstants.LINE_BREAK);
		
	}
	
	@Override
	protected void copyContentToClipboard() {
		statisticsTextComponent.copyTextToClipboard();
	}

	@Override
	public void display() {
		// The title is set before the superclass display runs, so the window shows the file name.
		setTitle(getLocalizedTitle());
		super.display();
	}
	
	private String getLocalizedTitle() {
		// The same text is also used as the report's first line, followed by a colon.
		return getLocalizedMessage("StatisticsDialog_Title", file.getFileName()); //$NON-NLS-1$
	}

	@Override
	public synchronized void destruct() {
		// The guard makes destruct idempotent, and synchronized keeps two concurrent calls from
		// both clearing the fields.
		if (this.wasDestructed()) { 
			return;
		}
		statisticsTextComponent = null;
		file = null;
		statistics = null;
		super.destruct();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHelpURL() {
		// The help link depends on the current perspective and uses the "Statistics_Dialog" link
		// id.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_MSG_ID);
	}
	
}
