/*
 * Swing dialog that collects a building block's attributes (identifier, revision, short
 * description, access privilege, optional usage-as-group choice, categories and optional
 * checkboxes) above a filterable table of existing building blocks at the same hierarchy level.
 * Typing an identifier filters the table, and double-clicking a row copies that block's attributes
 * into the fields. The static show methods build the dialog with different checkbox combinations
 * and show it centered, and callers then read getAttributes and the flag getters. The button
 * listener rejects an empty name, a name and revision that already exist, or one already open in
 * the editor before setting the OK result. destruct releases fields, listeners and child
 * components.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.S88CommonFileActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.helper.ChoiceElementWrapper;
import com.talvaria.mes.clientfw.docking.ifc.help.ContextHelpButtonForDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveAsBuildingBlockDialog extends AbstractCreateRootEntityDialog
		implements IFilterableTablePanelListener, IDestructible, IHelpURLProvider {
	/**
	 * Used only to log a double-clicked row whose object could no longer be reloaded.
	 */
	private static final Log LOGGER = LogFactory.getLog(SaveAsBuildingBlockDialog.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the dialog size to the superclass constructor.
	 */
	private static final int DIALOG_WIDTH = 850;
	private static final int DIALOG_HEIGHT = 450;

	/**
	 * Width factors handed to createLabel. The first is used for identifier, access privilege,
	 * usage, category and checkbox labels, the second for revision, and the third for short
	 * description.
	 */
	private static final float FIRST_COL_LABEL_WIDTH_FACTOR = 1;
	private static final float SECOND_COL_LABEL_WIDTH_FACTOR = 0.8f;
	private static final float THIRD_COL_LABEL_WIDTH_FACTOR = 1.2f;

	private JTextField fieldRevision;
	private JTextField fieldShortDescr;
	private JTextField fieldCategory1;
	private JTextField fieldCategory2;
	private JTextField fieldCategory3;

	/**
	 * Created only when showAddToSetlist is set; isSetListFlagSet reports false while it stays
	 * null.
	 */
	private JCheckBox setlistFlag = null;
	/**
	 * Created only when showOpenInNewTabCheckBox is set; isOpenInNewTabFlagSet reports false while
	 * it stays null.
	 */
	private JCheckBox openInNewTabCheckBox = null;

	private ContextHelpButtonForDialogs helpButton;

	/**
	 * Initial values for every field, the preselected access privilege and the preselected
	 * usage-as-group entry.
	 */
	private transient AttributesForCustomLibraryEntity initialBuildingBlockData;
	private HierarchyLevel level;
	private final boolean showAddToSetlist;
	/**
	 * Stays null for levels without usage-as-group support; getAllowedUsagesAsGroup then falls
	 * back to ENTITY only.
	 */
	private JComboBox usageAsGroupComboBox;
	private final boolean showOpenInNewTabCheckBox;

	private FilterableTablePanel existingBuildingBlocksPanel;
	/**
	 * Open-explorer model of the current perspective; refresh and table binding both read it.
	 */
	private transient UniverseModelForOpenExplorer existingBuildingBlocksData;

	private final String helpMessageId;

	private final boolean refreshDataOnInit = true;

	/**
	 * Stores the options that createFieldsPanel and the static factories rely on, then hands a
	 * BuildingBlockDialogActionListener bound to this dialog to the button panel.
	 */
	public SaveAsBuildingBlockDialog(java.awt.Component parentComponent,
			String titleID, HierarchyLevel theLevel, AttributesForCustomLibraryEntity attribs,
			boolean showAddToSetlistField, boolean showOpenInNewTabField, String theHelpMessageId) {
		super(parentComponent, titleID, new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

		this.level = theLevel;
		this.initialBuildingBlockData = attribs;
		this.showAddToSetlist = showAddToSetlistField;
		this.showOpenInNewTabCheckBox = showOpenInNewTabField;
		this.helpMessageId = theHelpMessageId;

		createButtonsForButtonPanel(new BuildingBlockDialogActionListener(this));
	}

	/**
	 * Save is enabled only if the superclass allows it and the trimmed revision is non-empty, so a
	 * revision of "  " trims to "" and keeps it disabled.
	 */
	@Override
	protected boolean isSaveButtonSensitive() {
		return super.isSaveButtonSensitive() && !StringUtils.isEmpty(getFieldRevision());
	}

	/**
	 * Beyond the superclass checks, colors the revision field's background according to whether it
	 * holds non-blank text.
	 */
	@Override
	protected void mandatoryTextChanged() {
		super.mandatoryTextChanged();
		final boolean requiredTextFieldsHaveValues = !StringUtils.isEmpty(getFieldRevision());
		adaptBackgroundColor(this.fieldRevision, requiredTextFieldsHaveValues);
	}

	/**
	 * Keeps the table filter equal to the identifier text, so typing "Mix" narrows the list to
	 * matching rows.
	 */
	@Override
	protected void fireIdentifierTextChanged() {
		this.existingBuildingBlocksPanel.setFilterText(getFieldIdentifier());
	}

	/**
	 * Order matters here: the table panel must exist before its data is set, and the data must be
	 * loaded first because its object class supplies the labels for the fields panel.
	 */
	public JComponent createContentPanel() {
		// large, explorer-like dialog
		final JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderUtility.createEmptyBorder(12, 12, 12, 12));
		existingBuildingBlocksPanel = new FilterableTablePanel(1);
		contentPanel.add(existingBuildingBlocksPanel, BorderLayout.CENTER);
		// The returned data dictionary class of the listed object type provides the property
		// descriptors whose display names label the fields.
		final Class classOfVisibleColumns = initExistingBuildingBlocksData();
		contentPanel.add(createFieldsPanel(ExtendedBeanUtility.getExtendedBeanInfo(classOfVisibleColumns)),
				BorderLayout.NORTH);

		// make sure dialog is initialized with a valid state on fields content
		mandatoryTextChanged();
		// These two calls need fieldRevision and the table panel, which exist only after the
		// panels above are built.
		fireIdentifierTextChanged();

		initIdentifierField();
		// The access privilege selection starts from the initial attributes, just as a
		// double-clicked row later overrides it.
		initAccessPrivilegeConfidentialObject(initialBuildingBlockData.getAccessPrivilegeConfidentialObject());

		// Registered last, so row events reach the dialog only once all fields exist.
		existingBuildingBlocksPanel.setListener(this);
		return contentPanel;
	}

	/**
	 * Stacks rows vertically with 12-pixel gaps. The last row before the button row is the
	 * checkbox rows when present, otherwise a 6-pixel strut.
	 */
	private JPanel createFieldsPanel(final ExtendedBeanInfo ebi) {
		final JPanel contentPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		JPanel firstLinePanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
		addIdentifierAndShortDescription(firstLinePanel, ebi);
		contentPanel.add(firstLinePanel);

		contentPanel.add(Box.createVerticalStrut(12));

		addAccessPrivilegePanel(ebi, contentPanel);
		
		// The usage row and its gap appear only for levels that support usage as group; otherwise
		// usageAsGroupComboBox stays null.
		if (HierarchyLevelAndStructureTypeTraits.isUsageAsGroupSupported(level)) {
			addUsageAsGroupField(contentPanel);
			contentPanel.add(Box.createVerticalStrut(12));
		}

		JPanel categoryPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
		addCategoryFields(categoryPanel, ebi);
		contentPanel.add(categoryPanel);

		if (showAddToSetlist) {
			contentPanel.add(Box.createVerticalStrut(12));
			JPanel lastLinePanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
			addSetListFlag(lastLinePanel);
			contentPanel.add(lastLinePanel);
		}
		if (showOpenInNewTabCheckBox) {
			// With both checkboxes shown, the open-in-new-tab row follows the setlist row with a
			// 6-pixel gap; alone it gets 12.
			int gap = 12;
			if (showAddToSetlist) {
				gap = 6;
			}
			contentPanel.add(Box.createVerticalStrut(gap));
			JPanel lastLinePanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
			addOpenInNewTabFlag(lastLinePanel);
			contentPanel.add(lastLinePanel);
		}
		// Keeps a small gap above the button row when no checkbox row was added.
		if (!showAddToSetlist && !showOpenInNewTabCheckBox) {
			contentPanel.add(Box.createVerticalStrut(6));
		}

		contentPanel.add(createUpperButtonRow());
		return contentPanel;
	}

	/**
	 * Horizontal glue pushes the refresh and help buttons to the right edge. The help button is
	 * kept in a field so destruct can release it.
	 */
	private JPanel createUpperButtonRow() {
		JPanel topBar = createBoxLayoutPanel(BoxLayout.X_AXIS);
		topBar.setBorder(BorderUtility.createSectionBorder(6));
		topBar.add(Box.createHorizontalGlue());
		topBar.add(createRefreshButton());
		helpButton = new ContextHelpButtonForDialogs(this);
		topBar.add(helpButton);
		return topBar;
	}

	/**
	 * Clicking reloads the existing building blocks through RefreshActionListener.
	 */
	private JButton createRefreshButton() {
		JButton refreshButton = new JButton();
		final String iconName = "refresh";
		final String tooltip = SFCEditorMessages.getMessage("RefreshUniverseButton_Hint");
		SFCEditorFactory.setButtonIcon(refreshButton, iconName, SFCEditorFactory.getToggledIconName(iconName),
				tooltip, true, true, false);
		refreshButton.addActionListener(new RefreshActionListener());
		return refreshButton;
	}

	@Override
	public String getHelpURL() {
		// Resolves the help link from the message id given by the factory method, depending on the
		// active perspective.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpMessageId);
	}

	/**
	 * Builds one row of three label and field pairs whose labels come from the "name", "revision"
	 * and "shortDescription" descriptors. Only the revision field is registered as mandatory here;
	 * destruct removes that registration again.
	 */
	private void addIdentifierAndShortDescription(final JPanel contentPanel, final ExtendedBeanInfo ebi) {
		ExtendedPropertyDescriptor edIdent = ebi.getExtendedPropertyDescriptor("name");
		contentPanel.add(createLabel(edIdent.getDisplayName(), FIRST_COL_LABEL_WIDTH_FACTOR));
		contentPanel.add(Box.createHorizontalStrut(2));
		contentPanel.add(
				createIdentifierField(initialBuildingBlockData.getName(), edIdent));
		contentPanel.add(Box.createHorizontalStrut(12));
		contentPanel.add(Box.createHorizontalGlue());

		ExtendedPropertyDescriptor edRev = ebi.getExtendedPropertyDescriptor("revision");
		contentPanel.add(createLabel(edRev.getDisplayName(), SECOND_COL_LABEL_WIDTH_FACTOR));
		contentPanel.add(Box.createHorizontalStrut(2));
		fieldRevision = createTextField(
				initialBuildingBlockData.getRevision(), edRev);
		addMandatoryLister(fieldRevision);
		contentPanel.add(fieldRevision);
		contentPanel.add(Box.createHorizontalStrut(12));
		contentPanel.add(Box.createHorizontalGlue());

		ExtendedPropertyDescriptor edShortDescr = ebi
				.getExtendedPropertyDescriptor("shortDescription");
		contentPanel.add(
				createLabel(edShortDescr.getDisplayName(), THIRD_COL_LABEL_WIDTH_FACTOR));
		contentPanel.add(Box.createHorizontalStrut(2));
		fieldShortDescr = createTextField(
				initialBuildingBlockData.getShortDescription(), edShortDescr);
		contentPanel.add(fieldShortDescr);
	}
	
	/**
	 * The access privilege row is added only when the current user has at least one access
	 * privilege for confidential objects; with an empty list the dialog shows no such selector.
	 */
	private void addAccessPrivilegePanel(final ExtendedBeanInfo ebi, final JPanel fieldsPanel) {
		List<AccessPrivilege> apList = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class)
				.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
		if (!apList.isEmpty()) {
			addAccessPrivilegePanel(ebi, fieldsPanel, apList);
		}
	}

	/**
	 * Builds the labelled combo box row and appends a 12-pixel gap after it, so the caller adds no
	 * spacing of its own.
	 */
	private void addAccessPrivilegePanel(final ExtendedBeanInfo ebi, final JPanel fieldsPanel,
			final List<AccessPrivilege> apList) {
		final JPanel firstLinePanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
		
		ExtendedPropertyDescriptor edAccessPrivilege = ebi
				.getExtendedPropertyDescriptor("accessPrivilegeConfidentialObject");
		firstLinePanel.add(createLabel(edAccessPrivilege.getDisplayName(), FIRST_COL_LABEL_WIDTH_FACTOR));
		firstLinePanel.add(Box.createHorizontalStrut(2));
		firstLinePanel.add(creatAccessPrivilegeConfidentialObjectComboBox(edAccessPrivilege.getName(), apList));

		fieldsPanel.add(firstLinePanel);
		fieldsPanel.add(Box.createVerticalStrut(12));
	}

	/**
	 * Categories 1 and 2 are always shown. Category 3 appears only when its descriptor is not
	 * hidden, otherwise fieldCategory3 stays null.
	 */
	private void addCategoryFields(final JPanel contentPanel, final ExtendedBeanInfo ebi) {
		JPanel categoriesPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
		fieldCategory1 = addCategory(categoriesPanel, ebi, "category1", initialBuildingBlockData.getCategory1());
		categoriesPanel.add(Box.createVerticalStrut(12));
		fieldCategory2 = addCategory(categoriesPanel, ebi, "category2", initialBuildingBlockData.getCategory2());

		boolean show3rdCategoryField = !ebi.getExtendedPropertyDescriptor("category3").isHidden();
		if (show3rdCategoryField) {
			categoriesPanel.add(Box.createVerticalStrut(12));
			fieldCategory3 = addCategory(categoriesPanel, ebi, "category3", initialBuildingBlockData.getCategory3());
		}
		contentPanel.add(categoriesPanel);
	}

	/**
	 * Adds a labelled field to categoriesPanel and returns the field so the caller can keep it for
	 * reading and for filling from a selected row.
	 */
	private JTextField addCategory(JPanel categoriesPanel, ExtendedBeanInfo ebi, String categoryPropertyName,
			String initialCategoryValue) {
		JPanel categoryPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);
		ExtendedPropertyDescriptor categoryFieldDescriptor = ebi.getExtendedPropertyDescriptor(categoryPropertyName);
		categoryPanel.add(createLabel(categoryFieldDescriptor.getDisplayName(), FIRST_COL_LABEL_WIDTH_FACTOR));
		categoryPanel.add(Box.createHorizontalStrut(2));
		JTextField textField = createTextField(initialCategoryValue, categoryFieldDescriptor);
		categoryPanel.add(textField);
		categoryPanel.add(Box.createHorizontalStrut(12));
		categoryPanel.add(Box.createHorizontalGlue());
		categoriesPanel.add(categoryPanel);
		return textField;
	}

	/**
	 * Fills the combo from the "BuildingBlockUsageAsGroup" choice list and wraps a
	 * DatasweepException in an MESRuntimeException. The preselected entry is the choice whose
	 * value equals the bit set computed from the initial allowed usage types.
	 */
	private void addUsageAsGroupField(final JPanel contentPanel) {
		JPanel panel = createBoxLayoutPanel(BoxLayout.X_AXIS);
		panel.add(createLabel(getEditorMessage("usageAsGroup_label"), FIRST_COL_LABEL_WIDTH_FACTOR));
		panel.add(Box.createHorizontalStrut(2));
		List<IMESChoiceElement> usageTypes;
		try {
			usageTypes = MESChoiceListHelper.getChoiceElements("BuildingBlockUsageAsGroup");
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		}
		List<ChoiceElementWrapper> usageTypesWrapped = usageTypes.stream().map(ChoiceElementWrapper::new)
				.collect(Collectors.toList());
		usageAsGroupComboBox = new JComboBox(usageTypesWrapped.toArray());
		usageAsGroupComboBox.setName("usageAsGroupComboBox");
		IMESChoiceElement selected = MESChoiceListHelper.getChoiceElement("BuildingBlockUsageAsGroup",
				Long.valueOf(BuildingBlockUsageType.getBitSetFromUsageTypes(initialBuildingBlockData.getAllowedUsageTypes())));
		usageAsGroupComboBox.setSelectedItem(new ChoiceElementWrapper(selected));
		panel.add(usageAsGroupComboBox);
		contentPanel.add(panel);
	}

	/**
	 * Adds the label and the setlist checkbox to the given row; the trailing glue keeps the pair
	 * at the left.
	 */
	private void addSetListFlag(final JPanel contentPanel) {
		contentPanel.add(createLabel(getEditorMessage("setlistFlag_label"), FIRST_COL_LABEL_WIDTH_FACTOR));
		contentPanel.add(Box.createHorizontalStrut(-2));
		setlistFlag = createCheckBox(true);
		contentPanel.add(setlistFlag);
		contentPanel.add(Box.createHorizontalStrut(12));
		contentPanel.add(Box.createHorizontalGlue());
	}

	/**
	 * Same layout as the setlist row, for the open-in-new-tab checkbox.
	 */
	private void addOpenInNewTabFlag(final JPanel contentPanel) {
		contentPanel.add(createLabel(getEditorMessage("openInNewTabFlag_label"), FIRST_COL_LABEL_WIDTH_FACTOR));
		contentPanel.add(Box.createHorizontalStrut(-2));
		openInNewTabCheckBox = createCheckBox(true);
		contentPanel.add(openInNewTabCheckBox);
		contentPanel.add(Box.createHorizontalStrut(12));
		contentPanel.add(Box.createHorizontalGlue());
	}

	/**
	 * Trimmed, so a typed "1.0 " is checked, enabled on and saved as "1.0". The other field
	 * getters return text untrimmed.
	 */
	private String getFieldRevision() {
		return fieldRevision.getText().trim();
	}

	private String getFieldShortDescr() {
		return fieldShortDescr.getText();
	}

	private String getFieldCategory1() {
		return fieldCategory1.getText();
	}

	private String getFieldCategory2() {
		return fieldCategory2.getText();
	}

	/**
	 * Returns null when the third category field was hidden and never created.
	 */
	private String getFieldCategory3() {
		return fieldCategory3 == null ? null : fieldCategory3.getText();
	}

	/**
	 * Every attribute set built by this dialog carries the custom building block type.
	 */
	private Long getBBType() {
		return IBuildingBlockTemplate.BB_TYPE_CUSTOM_VALUE;
	}
	
	/**
	 * Without a combo the result is always {ENTITY}; otherwise the selected choice value is
	 * decoded as a bit set into usage types.
	 */
	private Set<BuildingBlockUsageType> getAllowedUsagesAsGroup() {
		if (usageAsGroupComboBox == null) {
			return Collections.singleton(BuildingBlockUsageType.ENTITY);
		}
		return BuildingBlockUsageType.getUsageTypesFromBitSet(((ChoiceElementWrapper) usageAsGroupComboBox.getSelectedItem()).getChoiceValue());
	}

	public HierarchyLevel getLevel() {
		return level;
	}

	public boolean isSetListFlagSet() {
		if (this.setlistFlag != null) {
			return this.setlistFlag.isSelected();
		}
		return false;
	}

	public boolean isOpenInNewTabFlagSet() {
		if (this.openInNewTabCheckBox != null) {
			return this.openInNewTabCheckBox.isSelected();
		}
		return false;
	}

	/**
	 * Builds a new attribute object from the current field contents, so it reflects any values
	 * copied in from a double-clicked row.
	 */
	public AttributesForCustomLibraryEntity getAttributes() {
		return new AttributesForCustomLibraryEntity(getFieldIdentifier(),
				getFieldRevision(), getFieldCategory1(), getFieldCategory2(), getFieldCategory3(),
				getFieldShortDescr(), getBBType(), getAccessPrivilegeConfidentialObject(), getAllowedUsagesAsGroup());
	}

	/**
	 * Uses a title derived from "saveAsBB" for the level and shows both the setlist and the
	 * open-in-new-tab checkboxes.
	 */
	public static SaveAsBuildingBlockDialog showSaveSelectionAsBuildingBlockDialog(java.awt.Component parentComponent,
			HierarchyLevel level, AttributesForCustomLibraryEntity attributes, String theHelpMessageId) {
		return showSaveAsBuildingBlockDialog(parentComponent,
				S88CommonFileActionHandler.getTitleMessageId("saveAsBB", level, RecipeStructureType.BUILDING_BLOCK),
				level, attributes, true, true, theHelpMessageId);
	}

	/**
	 * Shows neither checkbox.
	 */
	public static SaveAsBuildingBlockDialog showCreateNewBuildingBlockDialog(java.awt.Component parentComponent,
			String titleID, HierarchyLevel level, AttributesForCustomLibraryEntity attribs, String theHelpMessageId) {
		return showSaveAsBuildingBlockDialog(parentComponent, titleID, level, attribs, false, false, theHelpMessageId);
	}

	/**
	 * Shows only the setlist checkbox.
	 */
	public static SaveAsBuildingBlockDialog showSaveAsBuildingBlockDialog(java.awt.Component parentComponent,
			String titleID, HierarchyLevel level, AttributesForCustomLibraryEntity attribs, String theHelpMessageId) {
		return showSaveAsBuildingBlockDialog(parentComponent, titleID, level, attribs, true, false, theHelpMessageId);
	}

	/**
	 * Shows neither checkbox, like the create variant but reached with the caller's own title id.
	 */
	public static SaveAsBuildingBlockDialog showRenameBuildingBlockDialog(java.awt.Component parentComponent,
			String titleID, HierarchyLevel level, AttributesForCustomLibraryEntity attribs, String theHelpMessageId) {
		return showSaveAsBuildingBlockDialog(parentComponent, titleID, level, attribs, false, false, theHelpMessageId);
	}

	/**
	 * Shared by all the public factories. The dialog is returned after showCenteredDialog, so the
	 * caller reads the result and attributes from it.
	 */
	private static SaveAsBuildingBlockDialog showSaveAsBuildingBlockDialog(java.awt.Component parentComponent,
			String titleID, HierarchyLevel level, AttributesForCustomLibraryEntity attribs,
			boolean showAddToSetlistCheckBox, boolean showOpenInNewTabCheckBox, String theHelpMessageId) {
		SaveAsBuildingBlockDialog dialog = new SaveAsBuildingBlockDialog(parentComponent,
				titleID, level, attribs, showAddToSetlistCheckBox, showOpenInNewTabCheckBox, theHelpMessageId);
		showCenteredDialog(dialog);
		return dialog;
	}

	/**
	 * Takes the open-explorer model of the current perspective from the editor instance that
	 * contains this dialog, then loads its building block data.
	 */
	private Class initExistingBuildingBlocksData() {
		RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(this);
		existingBuildingBlocksData = rdEditorInstance
				.getModelForOpenExplorer(rdEditorInstance.getPerspectiveManager().getCurrentPerspective());
		return refreshExistingBuildingBlocksData();
	}

	/**
	 * Reloads the building block object type for this level from the model, then rebinds the
	 * table. The refresh button calls it too.
	 */
	private Class refreshExistingBuildingBlocksData() {
		IUniverseObjectType objectType = existingBuildingBlocksData
				.getUniverseObjectTypeOfS88Structure(RecipeStructureType.BUILDING_BLOCK, level);
		existingBuildingBlocksData.refresh(objectType);
		return setExistingBuildingBlocksData();
	}

	/**
	 * A wait cursor is shown while the table model is bound. The return value is the data
	 * dictionary class id of the object type's implementation class.
	 */
	private Class setExistingBuildingBlocksData() {
		try (AutoWaitCursor awc = new AutoWaitCursor(getRootPane())) {
			IUniverseObjectType objectType = existingBuildingBlocksData
					.getUniverseObjectTypeOfS88Structure(RecipeStructureType.BUILDING_BLOCK, level);
			IExplorerTableModel tableModel = existingBuildingBlocksData.getTableModel(objectType);
			hideInvisibleColumns(tableModel);
			existingBuildingBlocksPanel.setData(tableModel);
			return DataDictionaryClass.getClassId(objectType.getImplementationClassName());
		}
	}

	/**
	 * setData on FilterableTablePanel changes model but does not delete the hidden
	 * columns (see context menu in search results table). Therefore calling
	 * setData() ones is not enough to make the table show only the wanted columns.
	 * 
	 * @param originalTableModel
	 */
	private void hideInvisibleColumns(final IExplorerTableModel originalTableModel) {
		// A set gives constant-time membership checks in the loop below.
		final int[] visibleGridColumnIndices = originalTableModel.getVisibleGridColumnIndices();
		Set<Integer> visibleGridColumnIndicesSet = new HashSet<>();
		for (int colIndex : visibleGridColumnIndices) {
			visibleGridColumnIndicesSet.add(colIndex);
		}

		// Showing all columns first clears hides left from an earlier binding. Then every column
		// not in the visible set is hidden; with 5 columns and visible indices {0, 2}, columns 1,
		// 3 and 4 are hidden.
		existingBuildingBlocksPanel.showAllColumns();
		for (int colIndex = 0; colIndex < originalTableModel.getColumnCount(); colIndex++) {
			if (!visibleGridColumnIndicesSet.contains(colIndex)) {
				existingBuildingBlocksPanel.hideColumn(colIndex);
			}
		}
	}

	@Override
	public void onResultTableLineDoubleClicked(TableModel tableModel, int rowIndex) {
		IUniverseTableModel universeTableModel = (IUniverseTableModel) tableModel;
		ObjectDescriptor objectDescriptor = universeTableModel.getObjectDescriptor(rowIndex);

		Object refreshedObjectInstance = ObjectDescriptorUtils.getRefreshedObjectInstance(objectDescriptor);
		// A null instance means the object can no longer be retrieved. The user is told and the
		// row is dropped so it can't be chosen again.
		if (refreshedObjectInstance == null) {
			LOGGER.error("could not retrieve " + objectDescriptor);
			SingletonProviderRecipeDesigner.getDialogSupport().errorDialog(this,
					"SelectedObjectDeletedInDatabase_ErrorMsg");

			// remove the object from the table model
			universeTableModel.removeObject(rowIndex);
			return;
		}

		// The cast relies on the table listing only the BUILDING_BLOCK object type, which is the
		// type it is bound to above.
		IBuildingBlockTemplate selectedBuildingBlock = (IBuildingBlockTemplate) refreshedObjectInstance;
		String buildingBlockID = selectedBuildingBlock.getName();
		String buildingBlockRevision = selectedBuildingBlock.getRevision();
		setIdentifierField(buildingBlockID);
		fieldRevision.setText(buildingBlockRevision);
		fieldShortDescr.setText(selectedBuildingBlock.getShortDescription());
		initAccessPrivilegeConfidentialObject(selectedBuildingBlock.getAccessPrivilegeConfidentialObject());
		fieldCategory1.setText(selectedBuildingBlock.getCategory1());
		fieldCategory2.setText(selectedBuildingBlock.getCategory2());
		// The third category is copied only when its field exists.
		if (fieldCategory3 != null) {
			fieldCategory3.setText(selectedBuildingBlock.getCategory3());
		}
	}

	@Override
	public void onResultTableLineSelected(TableModel tableModel, int rowIndex) {
		// disregard
	}

	/**
	 * Static so it holds the dialog only through the field below, which destruct clears.
	 */
	private static class BuildingBlockDialogActionListener
			implements ActionListener, IDestructible {

		private SaveAsBuildingBlockDialog dialog;

		BuildingBlockDialogActionListener(SaveAsBuildingBlockDialog aDialog) {
			this.dialog = aDialog;
		}

		/**
		 * Builds a descriptor from name, revision, the dialog's level and BUILDING_BLOCK and asks
		 * the persistence service whether it exists. A DatasweepException is rethrown as an
		 * MESRuntimeException carrying the name.
		 */
		private boolean customBuildingBlockAlreadyExists(String customBuildingBlockName, String revision) {
			HierarchyLevel bbLevel = this.dialog.getLevel();
			RecipeStructureType type = RecipeStructureType.BUILDING_BLOCK;
			IRecipeStructureDescriptor descriptor = new RecipeStructureDescriptor(customBuildingBlockName, revision,
					bbLevel, type);
			IRecipePersistenceService recipePersistenceService = ServiceFactory
					.getService(IRecipePersistenceService.class);
			try {
				return recipePersistenceService.existsRecipeStructureModel(descriptor);
			} catch (DatasweepException e) {
				throw new MESRuntimeException(
						"Error when reading recipe structure model: " + descriptor.getName(), e);
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			ISFCEditorDialogs dialogService = SingletonProviderRecipeDesigner.getDialogSupport();
			try {
				String customBuildingBlockName = dialog.getFieldIdentifier();
				if (StringUtils.isEmpty(customBuildingBlockName)) {
					// Thrown into the catch below, which reports it as a failure dialog and then
					// disposes without an OK result.
					throw new MESRuntimeException("Name must not be empty!");
				}
				String revision = dialog.getFieldRevision();
				RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(dialog.getParentComponent());

				if (customBuildingBlockAlreadyExists(customBuildingBlockName, revision)) {
					dialogService.informationDialog(rdEditorInstance.getFrame(),
							"BuildingBlockAlreadyExistent_ErrorMsg");
					return;
				}
				RecipeDesignerModel recipeModel = rdEditorInstance.getModel();

				HierarchyLevel level = dialog.getLevel();
				IS88File s88File = recipeModel.getS88FileByDescriptor(
						new RecipeStructureDescriptor(customBuildingBlockName, revision, level,
								RecipeStructureType.BUILDING_BLOCK));

				// A non-null file means a building block with the same name, revision and level is
				// already open in this editor's model.
				if (s88File != null) {
					dialogService.informationDialog(rdEditorInstance.getFrame(),
							"BuildingBlockAlreadyOpen_ErrorMsg");
					return;
				}

				dialog.setDialogResult(JOptionPane.OK_OPTION);
			} catch (RuntimeException exception) {
				dialogService.exceptionDialog(dialog.getParentComponent(),
						"CreatingBuildingBlockFailed_ErrorMsg", exception);
			}
			// Reached after success and after a caught exception, but not after either information
			// dialog.
			dialog.dispose();
		}

		@Override
		public void destruct() {
			if (!wasDestructed()) {
				dialog = null;
			}
		}

		public boolean wasDestructed() {
			return dialog == null;
		}
	}

	@Override
	public void destruct() {
		if (!wasDestructed()) {
			super.destruct();
			removeMandatoryLister(fieldRevision);
			fieldRevision = null;
			fieldShortDescr = null;
			fieldCategory1 = null;
			fieldCategory2 = null;
			fieldCategory3 = null;
			setlistFlag = null;
			openInNewTabCheckBox = null;
			helpButton.destruct();
			helpButton = null;
			existingBuildingBlocksPanel.destruct();
			existingBuildingBlocksPanel = null;
			existingBuildingBlocksData = null;
		}
	}

	/**
	 * Works without a dialog instance: in the universe-explorer model of the editor's current
	 * perspective, it marks the entry with the file's object type and key as selected.
	 */
	public static void addCustomBuildingBlockToSetList(IS88File cbbFile, RDEditorInstance editorInstance) {
		UniverseModelForUniverseExplorer modelForUniverseExplorer = editorInstance
				.getModelForUniverseExplorer(editorInstance.getPerspectiveManager().getCurrentPerspective());
		modelForUniverseExplorer.setObjectSelected(modelForUniverseExplorer.getUniverseObjectTypeForFile(cbbFile),
				cbbFile.getKey(), true);
	}

	/**
	 * An inner, non-static class so it can call the enclosing dialog's
	 * refreshExistingBuildingBlocksData.
	 */
	private class RefreshActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			refreshExistingBuildingBlocksData();
		}
	}
}
