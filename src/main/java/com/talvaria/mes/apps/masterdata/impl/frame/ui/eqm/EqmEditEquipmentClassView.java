/*
 * Builds and drives the tabbed editor view for an equipment class. It adds a basic property tab,
 * then whatever tabs the superclass adds, then entities, style, change-history and status-history
 * tabs. Each pane gets the edited holder objectToEdit and identifiers made from the holder's
 * object type plus a category string. Two drop actions built on the edited object are appended to
 * the superclass's common drop actions. assignEntity and unassignEntity change the holder and
 * refresh the entities tab. Refresh, save, read-only and destruct calls are forwarded to the
 * panes, and refresh and read-only are ignored until createUI has finished.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignEntityToClassDropAction;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm.EqmAssignTemplateEntityToClassDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * Equipment Asset class view
 */
public class EqmEditEquipmentClassView extends AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentClassDataHolder> {

	private static final long serialVersionUID = 1L;

	/**
	 * Category suffixes that createMarathonIdentifier and createHelpIdentifier combine with the
	 * object type to form each tab's identifier and help id.
	 */
	private static final String BASIC_CATEGORY = "Basic";
	private static final String STYLE_CATEGORY = "Style";
	private static final String ENTITIES_CATEGORY = "Entities";
	private static final String STATUS_HISTORY_CATEGORY = "StatusHistory";
	private static final String CHANGE_HISTORY_CATEGORY = "ChangeHistory";

	private MDTPropertyPanel basicPropertyPanel;
	private EqmEditEquipmentStylePanel stylePanel;
	private EqmAssignedEntitiesPane entitiesPanel;
	private EqmChangeHistoryClassPane changeHistoryPanel;
	private EqmStatusHistoryPane statusHistoryPanel;

	/**
	 * Field initializers run after the superclass constructor returns, so both actions capture
	 * whatever objectToEdit holds at that moment; destruct clears them.
	 */
	private transient IDropTargetAction assignEntityToClassDropTargetAction = new EqmAssignEntityToClassDropAction(
			(short) 1, objectToEdit);
	private transient IDropTargetAction assignTemplateEntityToClassDropTargetAction = new EqmAssignTemplateEntityToClassDropAction(
			(short) 1, objectToEdit);

	/**
	 * @param editor
	 *            owner editor
	 * @param editObject
	 *            the equipment class to edit
	 */
	public EqmEditEquipmentClassView(MDTEditorInstance editor, IEquipmentClassDataHolder editObject) {
		super(editor, editObject);
	}

	@Override
	protected void createUI() {
		// create initial view
		createBasicPane();
		// The basic tab is added before the superclass adds its tabs, and the remaining panes
		// follow after it.
		super.createUI();

		// create additional panes
		createEntitiesPane();
		createStylePane();
		createEqmChangeHistoryOfClassPane();
		createEqmStatusHistoryOfClassPane();

		// Marks the view as built. objectWasRefreshed and setReadOnly return early until this
		// runs, because the panel fields are still null before then.
		setUICreated();
	}

	@Override
	protected List<IDropTargetAction> getCommonDropTargetActions() {
		// A new list is built on every call: superclass actions first, then the two assignment
		// actions, so changing a returned list does not affect later calls.
		List<IDropTargetAction> list = new ArrayList<IDropTargetAction>();
		list.addAll(super.getCommonDropTargetActions());
		list.add(assignEntityToClassDropTargetAction);
		list.add(assignTemplateEntityToClassDropTargetAction);

		return list;
	}

	/**
	 * Create basic pane
	 */
	private void createBasicPane() {
		String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), BASIC_CATEGORY);
		String helpId = createHelpIdentifier(objectToEdit.getObjectType(), BASIC_CATEGORY);
		basicPropertyPanel = new MDTPropertyPanel(identifier, helpId);
		addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), basicPropertyPanel);
		basicPropertyPanel.setObject(objectToEdit);
	}

	private void createStylePane() {
		String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), STYLE_CATEGORY);
		String helpId = createHelpIdentifier(objectToEdit.getObjectType(), STYLE_CATEGORY);
		// The cast requires the edited holder to also implement IStylableMasterDataHolder,
		// otherwise a ClassCastException stops UI creation. The tab holds the scroll pane, not
		// stylePanel itself.
		stylePanel = new EqmEditEquipmentStylePanel((IStylableMasterDataHolder) getEditObject(), identifier, helpId);
		JScrollPane styleScrollPane = new JScrollPane(stylePanel);
		addTab(MDTEditorMessages.getMessage("EditViewStylePane_Label"), styleScrollPane);
	}

	private void createEntitiesPane() {
		String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), ENTITIES_CATEGORY);
		String helpId = createHelpIdentifier(objectToEdit.getObjectType(), ENTITIES_CATEGORY);
		entitiesPanel = new EqmAssignedEntitiesPane(identifier, objectToEdit, helpId, getEditor());
		addTab(MDTEditorMessages.getMessage("EditViewEntitiesPane_Label"), entitiesPanel);
	}

	private void createEqmChangeHistoryOfClassPane() {
		String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), CHANGE_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(objectToEdit.getObjectType(), CHANGE_HISTORY_CATEGORY);
		changeHistoryPanel = new EqmChangeHistoryClassPane(identifier, objectToEdit, helpId);
		// Both history panes build their content with createUI before they are added as tabs.
		changeHistoryPanel.createUI();
		addTab(MDTEditorMessages.getMessage("EditViewChangeHistoryPane_Label"), changeHistoryPanel);
	}

	private void createEqmStatusHistoryOfClassPane() {
		String identifier = createMarathonIdentifier(objectToEdit.getObjectType(), STATUS_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(objectToEdit.getObjectType(), STATUS_HISTORY_CATEGORY);
		// The cast requires the holder to also implement IStatusControlledMasterDataHolder.
		statusHistoryPanel = new EqmStatusHistoryPane(identifier, (IStatusControlledMasterDataHolder) objectToEdit,
				helpId);
		statusHistoryPanel.createUI();
		addTab(MDTEditorMessages.getMessage("EditViewStatusHistoryPane_Label"), statusHistoryPanel);

	}

	private boolean isEntityTabSelected() {
		// Used so the entities tab is selected only when it isn't already the selected component.
		return getSelectedComponent().equals(entitiesPanel);
	}

	public boolean assignEntity(IEquipmentEntityBaseDataHolder eqEntity) {
		IEquipmentClassDataHolder clazz = getEditObject();
		// An entity that is already assigned leaves the holder and the table untouched. In every
		// case the entities tab is brought to the front and true is returned.
		if (!clazz.hasAssignedEntity(eqEntity)) {
			clazz.assignEntity(eqEntity);
			entitiesPanel.refreshTableModel();

		}

		if (!isEntityTabSelected()) {
			setSelectedComponent(entitiesPanel);
		}

		return true;
	}

	public boolean unassignEntity(IEquipmentEntityBaseDataHolder eqEntity) {
		IEquipmentClassDataHolder clazz = getEditObject();
		// This mirrors assignEntity: only an assigned entity is removed, and only then is the
		// table refreshed.
		if (clazz.hasAssignedEntity(eqEntity)) {
			clazz.removeAssignedEntity(eqEntity);
			entitiesPanel.refreshTableModel();
		}

		if (!isEntityTabSelected()) {
			setSelectedComponent(entitiesPanel);
		}

		return true;
	}

	@Override
	public void objectWasRefreshed() {
		if (!isUICreated()) {
			return;
		}

		// Re-binds the basic panel to the current objectToEdit and refreshes the style panel
		// before the superclass refresh. The entities and change-history panes refresh after it.
		basicPropertyPanel.setObject(objectToEdit);
		stylePanel.objectRefreshed();
		super.objectWasRefreshed();
		entitiesPanel.refresh();
		changeHistoryPanel.objectRefreshed();

	}

	@Override
	public void objectWasSaved() {
		super.objectWasSaved();
		// Runs after the superclass has handled the save.
		this.changeHistoryPanel.objectSaved();
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		if (!isUICreated()) {
			return;
		}

		// readOnly true gives enabled false for the basic, style and entities panels. The history
		// panes are not toggled here.
		boolean enabled = !readOnly;
		basicPropertyPanel.setEnabled(enabled);
		stylePanel.setEnabled(enabled);
		entitiesPanel.setEnabled(enabled);
		super.setReadOnly(readOnly);
	}

	@Override
	public void destruct() {
		// Detaches all child components first, then runs the superclass teardown, then destructs
		// each pane and clears its field. The null checks cover a view destroyed before createUI
		// built its panes, or destroyed twice.
		this.removeAll();
		super.destruct();

		if (null != this.stylePanel) {
			this.stylePanel.destruct();
			this.stylePanel = null;
		}

		if (null != this.entitiesPanel) {
			this.entitiesPanel.destruct();
			this.entitiesPanel = null;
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

		this.assignEntityToClassDropTargetAction = null;
		this.assignTemplateEntityToClassDropTargetAction = null;
	}
}
