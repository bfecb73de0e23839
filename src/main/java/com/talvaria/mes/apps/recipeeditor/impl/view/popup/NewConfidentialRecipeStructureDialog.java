package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.S88CommonFileActionHandler;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for confidential objects that let the user define a (valid and non used) identifier for the new S88 master
 * recipe.
 * 
 */
public class NewConfidentialRecipeStructureDialog extends AbstractCreateRootEntityDialog implements IDestructible {

	private static final long serialVersionUID = 1L;

	/** The width of the dialog. */
	private static final int DIALOG_WIDTH = 450;

	/** The height of the dialog. */
	private static final int DIALOG_HEIGHT = 150;

	/** The initial building recipe variables. */
	private AttributesForRecipeStructure initialBuildingRecipeData;

	/** The list of available access privileges */
	private List<AccessPrivilege> listOfAccessPrivileges;

	/**
	 * Creates an instance of this dialog class with the given parent component and the localized title of the dialog.
	 * 
	 * @param theParentComponent the parent component of the new dialog
	 * @param dialogtitleID the key for the title to show on the dialog title bar
	 * @param attribs the attributes of the root element for initialization of the dialog fields
	 * @param apList the list of access privileges to be displayed to the user
	 * @param actionHandler to check for duplicates and handle others actions
	 */
	private NewConfidentialRecipeStructureDialog(Component theParentComponent, String dialogtitleID,
			AttributesForRecipeStructure attribs, List<AccessPrivilege> apList, S88CommonFileActionHandler actionHandler) {
		// Fixed initial size of 450 by 150.
		super(theParentComponent, dialogtitleID, new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		initialBuildingRecipeData = attribs;
		// The button listener is created before the access privilege list is assigned, so that
		// list is still null until the next line.
		createButtonsForButtonPanel(new ConfidentialRecipeStructureDialogActionListener(this, attribs
				.getRecipeStructureType(), actionHandler));
		listOfAccessPrivileges = apList;
	}

	@Override
	public JComponent createContentPanel() {

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderUtility.createEmptyBorder(12, 12, 12, 12));

		// Labels come from the bean info of the IMESMasterRecipe implementation class, so they
		// match the master recipe's property names.
		contentPanel.add(createFieldsPanel(ExtendedBeanUtility.getExtendedBeanInfo(ObjectFactory.getInstance()
				.getImplementationClass(IMESMasterRecipe.class))), BorderLayout.NORTH);
		// These calls must follow createFieldsPanel, because they act on the fields it has just
		// created.
		mandatoryTextChanged();
		initIdentifierField();
		initAccessPrivilegeConfidentialObject(initialBuildingRecipeData.getAccessPrivilegeConfidentialObject());
		return contentPanel;
	}

	/**
	 * Create the fields panel.
	 * 
	 * @param ebi the extended bean info for the object being edited
	 * @return the JPanel with all fields filled in
	 */
	private JPanel createFieldsPanel(ExtendedBeanInfo ebi) {

		GridBagLayout gridbag = new GridBagLayout();
		JPanel fieldsPanel = new JPanel(gridbag);

		// The bean info must define a "name" property, otherwise the descriptor is null and
		// reading its display name fails.
		ExtendedPropertyDescriptor pd = ebi.getExtendedPropertyDescriptor("name");

		GridBagConstraints c = new GridBagConstraints();
		// Row 0 holds the label, a 2-pixel strut and the name field, row 1 a 12-pixel vertical
		// gap, and row 2 the privilege label, strut and combo box.
		c.gridy = 0;
		c.gridx = 0;
		c.weighty = 0.0;
		c.weightx = 0.0;
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;

		// Label
		fieldsPanel.add(new JLabel(pd.getDisplayName()), c);

		// spacing
		c.gridx++;
		fieldsPanel.add(Box.createHorizontalStrut(2), c);

		// Textfield
		JTextField nameField = createIdentifierField(initialBuildingRecipeData.getName(), pd);
		c.gridx++;
		// Only the field column gets weight 1.0, so it absorbs all extra width; the weight is
		// reset to 0.0 before the next row's label.
		c.weightx = 1.0;
		fieldsPanel.add(nameField, c);

		c.gridy++;
		c.gridx = 0;
		fieldsPanel.add(Box.createVerticalStrut(12), c);

		// Combobox for access privileges
		c.gridy++;
		c.gridx = 0;
		c.weightx = 0.0;
		ExtendedPropertyDescriptor accessPrivilegeDescriptor = ebi.getExtendedPropertyDescriptor("accessPrivilegeConfidentialObject");
		fieldsPanel.add(new JLabel(accessPrivilegeDescriptor.getDisplayName()), c);

		c.gridx++;
		fieldsPanel.add(Box.createHorizontalStrut(2), c);

		JComboBox accessPrivCombo = creatAccessPrivilegeConfidentialObjectComboBox(accessPrivilegeDescriptor.getName(), listOfAccessPrivileges);
		c.gridx++;
		c.weightx = 1.0;
		fieldsPanel.add(accessPrivCombo, c);

		return fieldsPanel;
	}

	/**
	 * Obtains the edited attributes for the recipe structure. This method must be called only when the dialog was
	 * closed with the OK result.
	 * 
	 * @return the edited attributes
	 */
	public AttributesForRecipeStructure getAttributes() {
		// The structure type is carried over from the initial data, since the dialog offers no way
		// to edit it.
		return new AttributesForRecipeStructure(getFieldIdentifier(),
				initialBuildingRecipeData.getRecipeStructureType(), getAccessPrivilegeConfidentialObject());
	}

	/**
	 * Displays a confidential dialog to create a new master recipe, library master recipe, unit procedure library, or
	 * operation library. The dialog closes only when the user clicks the cancel button or the OK button and the custom
	 * data is valid.
	 * 
	 * @param parentComponent the parent component of the dialog
	 * @param dialogtitleID the key for the title to show on the dialog title bar
	 * @param attribs the attributes of the new recipe structure for setting as defaults on the dialog
	 * @param apList the list of access privileges to be displayed to the user
	 * @param actionHandler to check for duplicates and handle others actions
	 * @return the new dialog instance
	 */
	public static NewConfidentialRecipeStructureDialog showCreateNewRecipeStructureDialog(Component parentComponent,
			String dialogtitleID, AttributesForRecipeStructure attribs, List<AccessPrivilege> apList, 
			S88CommonFileActionHandler actionHandler) {
		NewConfidentialRecipeStructureDialog dialog = new NewConfidentialRecipeStructureDialog(parentComponent,
				dialogtitleID, attribs, apList, actionHandler);
		showCenteredDialog(dialog);
		return dialog;
	}

	@Override
	public void destruct() {
		if (!wasDestructed()) {
			super.destruct();
			listOfAccessPrivileges = null;
		}
	}

	/**
	 * The action listener of the confidential dialog's OK and Cancel buttons.
	 * 
	 */
	private static class ConfidentialRecipeStructureDialogActionListener implements ActionListener, IDestructible {

		/** The dialog reference. */
		private NewConfidentialRecipeStructureDialog dialog;

		/** The root element type. */
		private AttributesForRecipeStructure.RecipeStructureRootType recipeStructureRootType;

		/** The handler for the dialog action and to check for duplicates. */
		private S88CommonFileActionHandler commonActionHandler;

		/**
		 * Constructs a new ConfidentialRecipeStructureDialogActionListener.
		 * 
		 * @param aDialog the dialog instance
		 * @param type the root type of the structure being created
		 * @param actionHandler the S88CommonFileActionHandler
		 */
		ConfidentialRecipeStructureDialogActionListener(NewConfidentialRecipeStructureDialog aDialog,
				AttributesForRecipeStructure.RecipeStructureRootType type, S88CommonFileActionHandler actionHandler) {
			dialog = aDialog;
			recipeStructureRootType = type;
			commonActionHandler = actionHandler;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String name = dialog.getFieldIdentifier();
			RecipeStructureType rst = recipeStructureRootType.getRecipeStructureType();
			// This descriptor, with an empty second value and recipe hierarchy level, is built
			// only for the duplicate check.
			RecipeStructureDescriptor rsd = new RecipeStructureDescriptor(name, "", HierarchyLevel.RECIPE, rst);
			// When a duplicate is reported, the method returns early and the dialog stays open for
			// the user to correct the identifier.
			if (commonActionHandler.checkForDuplicate(rsd, true)) {
				return;
			}

			dialog.setDialogResult(JOptionPane.OK_OPTION);
			// The result is set before dispose so callers reading it after the dialog closes see
			// OK.
			dialog.dispose();
		}

		@Override
		public void destruct() {
			// Destruction is tracked through the dialog field, so a second call does nothing.
			if (!wasDestructed()) {
				dialog = null;
				recipeStructureRootType = null;
				commonActionHandler = null;
			}
		}

		public boolean wasDestructed() {
			return dialog == null;
		}

	}
}
