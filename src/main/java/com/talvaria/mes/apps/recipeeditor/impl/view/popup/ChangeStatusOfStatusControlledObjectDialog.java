/*
 * Shows a dialog for changing the status of a status-controlled object held by a recipe designer
 * file. A three-by-two grid holds identifier, description, current status and a target-status
 * selector, above a result area for transition errors; a copy-to-clipboard button joins the base
 * buttons. Instances come only from showStatusDialog, because the constructor is private and wires
 * the save listener. The transitions offered come from the file's user-triggerable transitions,
 * and errors from a failed transition are formatted into the result area.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.Transition;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.ITransitionWrapper;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ChangeStatusOfStatusControlledObjectDialog extends BaseChangeStatusDialog {


	private static final long serialVersionUID = 1L;
	/** the help context id (refers to the online help feature) */
	private static final String HELP_MSG_ID = "ChangeObjectStatus_Dialog";
	/** Identifier for message "StatusDialog_Title" */
	private static final String MSG_ID_CHANGE_STATUS_DIALOG_TITLE = "StatusDialog_Title";
	/** Identifier for message "TransitionErrors_GroupBoxLabel" */
	private static final String MSG_ID_TRANSITION_ERRORS_GROUP_BOX_LABEL = "TransitionErrors_GroupBoxLabel";
	private static final int DIALOG_WIDTH = 900;
	private static final int DIALOG_HEIGHT = 300;
	private IStatusControlledRecipeDesignerFile file;

	/**
	 * The base class gets the title, help id and a fixed 900 by 300 size; the save listener is
	 * created with this dialog before any content is built.
	 */
	private ChangeStatusOfStatusControlledObjectDialog(Component dialogParentComponent, IStatusControlledRecipeDesignerFile file) {
		super(dialogParentComponent, MSG_ID_CHANGE_STATUS_DIALOG_TITLE, HELP_MSG_ID, DIALOG_WIDTH, DIALOG_HEIGHT);
		this.file = file;
		createButtons(new ChangeStatusOfStatusControlledObjectDialogActionListener(this));
	}

	private IStatusControlled getStatusControlledObject() {
		return file.getStatusControlledObject();
	}

	public static ChangeStatusOfStatusControlledObjectDialog showStatusDialog(Component parentComp, IStatusControlledRecipeDesignerFile file) {
		ChangeStatusOfStatusControlledObjectDialog dialog = new ChangeStatusOfStatusControlledObjectDialog(parentComp, file);
		dialog.showDialog();
		return dialog;
	}

	@Override
	public JComponent createContentPanel() {
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(VersioningHelper.createEmptyBorderWithDefaultGap());
		contentPanel.add(createFieldsPanel(), BorderLayout.NORTH);
		contentPanel.add(createResultPanel(MSG_ID_TRANSITION_ERRORS_GROUP_BOX_LABEL), BorderLayout.CENTER);
		// The focus order runs from the transition combo box to copy, save and cancel, so keyboard
		// users reach the selector first.
		final Component components[] = new Component[] {getStatusTransitionComboBox(), getCopyToClipBoardButton(), getSaveButton(), getCancelButton()};
		configureFocusTraversalPolicy(components);
		// Button sensitivity is updated only after all components exist, so the initial enabled
		// state matches the initial combo selection.
		updateButtonSensitivity();
		return contentPanel;
	}

	@Override
	protected void createButtons(IChangeStatusDialogSaveActionListener myOKActionListener) {
		// The copy button is created after the base buttons so that createButtonPanel can add it
		// through getCopyToClipBoardButton.
		super.createButtons(myOKActionListener);
		// create additional button
		createCopyToClipBoardButton();
	}

	@Override
	public ButtonPanel createButtonPanel() {
		ButtonPanel buttonPanel = super.createButtonPanel();
		// add the additional button
		buttonPanel.addButton(getCopyToClipBoardButton(), "ALTERNATIVE");
		// The order string fixes where the added alternative button sits relative to the base
		// buttons.
		buttonPanel.setButtonOrder("OAC");
		return buttonPanel;
	}

	/**
	 * Create the panel containing all general fields (class name, description, and object's current status name)
	 */
	private JPanel createFieldsPanel() {
		// The grid has six cells: identifier and description, current status and a filler, then
		// target status, leaving the last cell empty.
		GridLayout fieldsPanelLayout = new GridLayout(3, 2);
		JPanel fieldsPanel = new JPanel(fieldsPanelLayout);
		ExtendedBeanInfo ebi = ExtendedBeanUtility.getExtendedBeanInfo(getStatusControlledObject());
		addObjectDataFields(fieldsPanel, ebi);
		addCurrentStatusFields(fieldsPanel, ebi);
		addTargetStatusFields(fieldsPanel);
		// The combo box is configured after the target status panel is added, which is where it is
		// placed.
		configureStatusTransitionComboBox();
		return fieldsPanel;
	}

	IStatusControlledRecipeDesignerFile getFile() {
		return file;
	}

	/**
	 * Results are cleared whenever a different target is chosen, so errors from the previous
	 * transition are not shown with the new one.
	 */
	protected void targetStatusChanged(Transition selectedTransition) {
		// clear results when change of status is requested
		clearResults();
		super.targetStatusChanged(selectedTransition);
	}

	/**
	 * Adds Property Panels about the name, description etc. of the object
	 */
	protected void addObjectDataFields(final JPanel contentPanel, ExtendedBeanInfo ebi) {
		contentPanel.add(createIdentifierPanel(ebi));
		contentPanel.add(createDescriptionPanel(ebi));
	}

	private JPanel createIdentifierPanel(ExtendedBeanInfo ebi) {
		JPanel idPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor("identifier");
		// label: class name
		idPanel.add(VersioningHelper.createLabel(ebi.getBeanDescriptor().getDisplayName()));
		idPanel.add(Box.createHorizontalStrut(2));
		// text field: identifier
		String identifier = getStatusControlledObject().getIdentifier();
		idPanel.add(VersioningHelper.createTextField(identifier, epd));
		idPanel.add(Box.createHorizontalStrut(12));
		idPanel.add(Box.createHorizontalGlue());
		return idPanel;
	}

	private JPanel createDescriptionPanel(ExtendedBeanInfo ebi) {
		JPanel descriptionPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
		ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor("description");
		// label: description
		descriptionPanel.add(VersioningHelper.createLabel(epd.getDisplayName()));
		descriptionPanel.add(Box.createHorizontalStrut(2));
		// text field: description
		String descriptionInformation = getStatusControlledObject().getDescription();
		descriptionPanel.add(VersioningHelper.createTextField(descriptionInformation, epd));
		descriptionPanel.add(Box.createHorizontalStrut(12));
		descriptionPanel.add(Box.createHorizontalGlue());
		return descriptionPanel;
	}

	private void addTargetStatusFields(JPanel contentPanel) {
		contentPanel.add(createTargetStatusPanel());
	}

	/**
	 * Adds a line about current status
	 */
	private void addCurrentStatusFields(JPanel contentPanel, ExtendedBeanInfo ebi) {
		// current status
		ExtendedPropertyDescriptor statusPropDesc = ebi.getExtendedPropertyDescriptor("status");
		// The current status is shown by its localized name; the status descriptor supplies the
		// label and field settings.
		String statusText = getStatusControlledObject().getStatus().getLocalizedName();
		contentPanel.add(createCurrentStatusPanel(statusPropDesc, statusText));
		// just add an empty panel
		contentPanel.add(new JPanel());
	}

	@Override
	protected ITransitionWrapper[] getTransitionWrappers() {
		// Only transitions the user may trigger from the file's current status are offered.
		return createTransitionWrappers(file.getUserTriggerableTransitions(), file.getStatus());
	}

	public void displayTransitionErrors(List<com.datasweep.compatibility.client.Error> errors) {
		StringBuilder errorText = new StringBuilder();
		for (com.datasweep.compatibility.client.Error error : errors) {
			// Each error becomes one indented line ending in a <br> tag, and the combined text is
			// passed through formatResult before display.
			errorText.append("    ");
			// obtain formatted explanation
			if ("0050".equals(error.getMessageId())) {
				errorText.append(error.getArguments()[0]);
			} else {
				errorText.append(error.getFormatErrorMessage());
			}
			errorText.append("<br>");
		}
		String result = VersioningHelper.formatResult(errorText.toString());
		setResults(result);
	}

	@Override
	public void destruct() {
		// The guard keeps a second destruct call from reaching the base class again; file is
		// cleared after the base class is destructed.
		if (!wasDestructed()) {
			super.destruct();
			file = null;
		}
	}

	@Override
	protected void targetStatusChanged(Object obj) {
		targetStatusChanged((Transition)obj);
	}
}
