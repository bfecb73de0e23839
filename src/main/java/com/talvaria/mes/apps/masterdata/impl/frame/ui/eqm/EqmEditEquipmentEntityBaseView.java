/*
 * Builds and drives the tabbed editor view for an equipment entity of type T. It adds a basic
 * property tab, then the superclass tabs, then classes, change-history and status-history tabs,
 * each named from the holder's object type plus a category string. One drop action built on the
 * edited object is appended to the superclass drop actions. assignClass and unassignClass update
 * the entity's class assignments and refresh the classes tab, while refresh, save, read-only and
 * destruct calls are forwarded to the panes. enableEqPropertyPanes chooses its argument from the
 * editor's edit and restricted modes.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignClassToEntityDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;

import java.util.ArrayList;
import java.util.List;

public class EqmEditEquipmentEntityBaseView<T extends IEquipmentEntityBaseDataHolder> extends
		AbstractEqmEditViewWithDynamicPropertyPanes<T> {

	private static final long serialVersionUID = 1L;
	private MDTPropertyPanel basicPropertyPanel;
	private EqmAssignedClassesPane classesPanel;
	private EqmChangeHistoryEntityPane changeHistoryPanel;
	private EqmStatusHistoryPane statusHistoryPanel;

	private static final String BASIC_CATEGORY = "Basic";
	private static final String CLASSES_CATEGORY = "Classes";
	private static final String CHANGE_HISTORY_CATEGORY = "ChangeHistory";
	private static final String STATUS_HISTORY_CATEGORY = "StatusHistory";

	/**
	 * This initializer runs after the superclass constructor returns, so the action captures
	 * whatever objectToEdit holds at that moment.
	 */
	private transient IDropTargetAction assignClassToEntityDropTargetAction = new EqmAssignClassToEntityDropAction(
			(short) 1, objectToEdit);

	/**
	 * @param editor
	 *            owner editor
	 * @param editObject
	 *            the equipment entity to edit
	 */
	public EqmEditEquipmentEntityBaseView(MDTEditorInstance editor, T editObject) {
		super(editor, editObject);
	}

	@Override
	protected void createUI() {
		// create initial view
		this.createBasicPane();
		// The basic tab is added before the superclass tabs, and the classes and history tabs
		// follow after them.
		super.createUI();

		// create additional panes
		this.createClassesPane();
		this.createEqmChangeHistoryOfEntityPane();
		this.createEqmStatusHistoryOfEntityPane();

	}

	@Override
	protected List<IDropTargetAction> getCommonDropTargetActions() {
		// A new list is built on every call: superclass actions first, then the class-assignment
		// action.
		List<IDropTargetAction> list = new ArrayList<IDropTargetAction>();
		list.addAll(super.getCommonDropTargetActions());
		list.add(assignClassToEntityDropTargetAction);

		return list;
	}

	/**
	 * Create basic tab
	 */
	private void createBasicPane() {
		// The panel comes from an overridable factory method, so a subclass can supply a different
		// basic panel that is still added first and bound to objectToEdit.
		basicPropertyPanel = createPropertyPanelOfBasicPane(
				createMarathonIdentifier(getEditObject().getObjectType(), BASIC_CATEGORY),
				createHelpIdentifier(getEditObject().getObjectType(), BASIC_CATEGORY));
		addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), basicPropertyPanel);
		basicPropertyPanel.setObject(objectToEdit);
	}

	/**
	 * Creates a new instance for a property panel through the parameters.
	 * 
	 * @param identifier
	 *            identifier of the panel
	 * @param helpId
	 *            help identifier of the panel
	 * @return a new MDTPropertyPanel
	 */
	protected MDTPropertyPanel createPropertyPanelOfBasicPane(final String identifier, final String helpId) {
		return new MDTPropertyPanel(identifier, helpId);
	}

	private void createEqmChangeHistoryOfEntityPane() {

		String identifier = createMarathonIdentifier(getEditObject().getObjectType(), CHANGE_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(getEditObject().getObjectType(), CHANGE_HISTORY_CATEGORY);
		this.changeHistoryPanel = new EqmChangeHistoryEntityPane(identifier, this.objectToEdit, helpId);
		// The pane builds its own content before it is added as a tab.
		this.changeHistoryPanel.createUI();
		addTab(MDTEditorMessages.getMessage("EditViewChangeHistoryPane_Label"), changeHistoryPanel);

	}

	private void createEqmStatusHistoryOfEntityPane() {

		String identifier = createMarathonIdentifier(getEditObject().getObjectType(), STATUS_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(getEditObject().getObjectType(), STATUS_HISTORY_CATEGORY);
		// The cast requires the entity holder to also implement IStatusControlledMasterDataHolder.
		this.statusHistoryPanel = new EqmStatusHistoryPane(identifier, (IStatusControlledMasterDataHolder) objectToEdit,
				helpId);
		this.statusHistoryPanel.createUI();
		addTab(MDTEditorMessages.getMessage("EditViewStatusHistoryPane_Label"), statusHistoryPanel);

	}

	private void createClassesPane() {
		String identifier = createMarathonIdentifier(getEditObject().getObjectType(), CLASSES_CATEGORY);
		String helpId = createHelpIdentifier(getEditObject().getObjectType(), CLASSES_CATEGORY);
		classesPanel = new EqmAssignedClassesPane(identifier, objectToEdit, helpId, getEditor());
		addTab(MDTEditorMessages.getMessage("EditViewClassesPane_Label"), classesPanel);
	}

	private boolean isClassTabSelected() {
		// Compares by identity with classesPanel.
		return getSelectedComponent() == classesPanel;
	}

	public boolean assignClass(IEquipmentClassDataHolder eqClass) {
		IEquipmentEntityBaseDataHolder entity = getEditObject();
		// A class that is already assigned leaves the entity and the table unchanged. In every
		// case the classes tab is brought to the front and true is returned.
		if (!entity.hasAssignedClass(eqClass)) {
			entity.assignClass(eqClass);
			this.classesPanel.refreshTableModel();

		}

		if (!isClassTabSelected()) {
			setSelectedComponent(classesPanel);
		}

		return true;
	}

	public boolean unassignClass(IEquipmentClassDataHolder eqClass) {
		IEquipmentEntityBaseDataHolder entity = getEditObject();
		// Only an assigned class is removed, and only then is the table refreshed.
		if (entity.hasAssignedClass(eqClass)) {
			entity.removeAssignedClass(eqClass);
			this.classesPanel.refreshTableModel();

		}

		if (!isClassTabSelected()) {
			setSelectedComponent(classesPanel);
		}

		return true;
	}

	@Override
	public void objectWasRefreshed() {
		// Returns until the view reports its UI as created, because the panel fields are null
		// before createUI runs.
		if (!isUICreated()) {
			return;
		}

		// Here the superclass refresh runs before the basic panel is re-bound, and then the
		// classes and change-history panes refresh.
		super.objectWasRefreshed();
		basicPropertyPanel.setObject(objectToEdit);
		this.classesPanel.refresh();
		this.changeHistoryPanel.objectRefreshed();
	}

	@Override
	public void objectWasSaved() {
		super.objectWasSaved();
		this.changeHistoryPanel.objectSaved();
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		if (!isUICreated()) {
			return;
		}

		// readOnly true disables the basic and classes panels. The history panes are left as they
		// are.
		boolean enabled = !readOnly;
		basicPropertyPanel.setEnabled(enabled);
		this.classesPanel.setEnabled(enabled);
		super.setReadOnly(readOnly);
	}

	@Override
	protected void enableEqPropertyPanes(final boolean force) {
		// Edit mode takes precedence. With edit mode on, true is passed. With edit mode off,
		// restricted on and an editable entity, readOnly is false and false is passed. With
		// neither mode on, the superclass method is not called.
		boolean editModeEnabled = getEditor().isEditModeEnabled();
		boolean restrictedModeEnabled = getEditor().isRestrictedModeEnabled();

		if (getEditor().isEditModeEnabled()) {
			super.enableEqPropertyPanes(editModeEnabled);
		} else if (restrictedModeEnabled) {
			IEquipmentEntityBaseDataHolder entity = objectToEdit;
			boolean readOnly = !entity.getObject().isEditable();

			super.enableEqPropertyPanes(readOnly);
		}

		// When edit mode is on but the holder is read-only, the toolbars of the three property
		// panes and the status-graphs panel, all superclass fields, recompute their sensitivity.
		if (editModeEnabled && objectToEdit.isReadOnly()) {
			specificationPropertyPane.updateSensitivityOfToolbar();
			processPropertyPane.updateSensitivityOfToolbar();
			engineeringPropertyPane.updateSensitivityOfToolbar();

			statusGraphsPanel.updateSensitivityOfToolbar();
		}
	}

	@Override
	public void destruct() {
		// Detaches the child components, runs the superclass teardown, and then destructs each
		// pane that exists and clears its field.
		this.removeAll();
		super.destruct();

		if (null != this.classesPanel) {
			this.classesPanel.destruct();
			this.classesPanel = null;
		}

		if (null != this.changeHistoryPanel) {
			this.changeHistoryPanel.destruct();
			this.changeHistoryPanel = null;
		}

		if (null != this.statusHistoryPanel) {
			this.statusHistoryPanel.destruct();
			this.statusHistoryPanel = null;
		}

		if (null != this.basicPropertyPanel) {
			this.basicPropertyPanel.destruct();
			this.basicPropertyPanel = null;
		}

		this.assignClassToEntityDropTargetAction = null;
	}
}
