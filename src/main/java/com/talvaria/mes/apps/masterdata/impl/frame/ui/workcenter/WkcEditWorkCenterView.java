/*
 * Editor view for a work center with up to three tabs, built in this order by createUI: basic
 * properties, assigned stations and change history. The stations and history tabs are only built
 * when the edited object has the work-center type. A drop-target action bound to the edited work
 * center is added to the base view's common drop actions. assignStation and unassignStation change
 * the holder's station list, refresh the stations table and bring that tab to the front. Refresh,
 * save and destruct are forwarded to the panes.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcObjectType;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.ui.dnd.workcenter.WkcAssignStationToWorkcenterDropAction;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetAction;

import java.util.ArrayList;
import java.util.List;

public class WkcEditWorkCenterView extends AbstractMDTEditMasterDataView<IWkcWorkCenterDataHolder> {
	private static final long serialVersionUID = 1L;
	private static final String BASIC_CATEGORY = "Basic";
	private static final String STATION_CATEGORY = "Station";
	private static final String CHANGE_HISTORY_CATEGORY = "ChangeHistory";

	private MDTPropertyPanel basicPropertyPanel;
	private WkcAssignedStationsPane stationsPanel;
	private WkcChangeHistoryWorkCenterPane changeHistoryPanel;

	/**
	 * Field initialisers run after the superclass constructor returns, so the action is built with
	 * whatever objectToEdit holds by then. Marking the field transient keeps it out of serialized
	 * state.
	 */
	private transient IDropTargetAction assignStationsToWorkcenterDropTargetAction = new WkcAssignStationToWorkcenterDropAction(
			1, this.objectToEdit);


	public WkcEditWorkCenterView(MDTEditorInstance myEditor, IWkcWorkCenterDataHolder workcenterToEdit) {
		super(myEditor, workcenterToEdit);
	}

	protected void createUI() {
		createBasicPane();
		createStationsPane();
		createChangeHistoryPane();

	}

    /**
     * {@inheritDoc}
     */

    @Override
    protected List<IDropTargetAction> getCommonDropTargetActions() {
        // A fresh list keeps the base's actions first and appends this view's action after them,
        // without changing the list the base returned.
        List<IDropTargetAction> result = new ArrayList<>();
        result.addAll(super.getCommonDropTargetActions());
        result.add(this.assignStationsToWorkcenterDropTargetAction);
        return result;
    }
    
    /**
	 * Create the basic pane.
	 */

	private void createBasicPane() {
		String marathonId = createMarathonIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, BASIC_CATEGORY);
		String helpId = createHelpIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, BASIC_CATEGORY);
		this.basicPropertyPanel = new MDTPropertyPanel(marathonId, helpId);

		addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), this.basicPropertyPanel);
		this.basicPropertyPanel.setObject(this.objectToEdit);

	}

	private void createStationsPane() {
		// Same guard as createChangeHistoryPane: other object types get no stations tab, and
		// stationsPanel stays null.
		if (this.objectToEdit.getObjectType() != WkcObjectType.WKC_WORKCENTER_TYPE) {
			return;
		}
		String marathonId = createMarathonIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, STATION_CATEGORY);
		String helpId = createHelpIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, STATION_CATEGORY);
		this.stationsPanel = new WkcAssignedStationsPane(marathonId, this.objectToEdit, helpId, getEditor());

		addTab(MDTEditorMessages.getMessage("EditViewStationsPane_Label"), this.stationsPanel);
	}

	private void createChangeHistoryPane() {
		if (this.objectToEdit.getObjectType() != WkcObjectType.WKC_WORKCENTER_TYPE) {
			return;
		}
		String marathonId = createMarathonIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, CHANGE_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(WkcObjectType.WKC_WORKCENTER_TYPE, CHANGE_HISTORY_CATEGORY);
		this.changeHistoryPanel = new WkcChangeHistoryWorkCenterPane(marathonId, this.objectToEdit, helpId);

		this.changeHistoryPanel.createUI();

		addTab(MDTEditorMessages.getMessage("EditViewChangeHistoryPane_Label"),
				this.changeHistoryPanel);
	}

	@Override
	public void setReadOnly(boolean readOnlyToUse) {
		// The local holds the inverse of the argument, so both panels are enabled only when the
		// view is not read-only. The history pane is left as it is.
		boolean readOnly = !readOnlyToUse;
		this.basicPropertyPanel.setEnabled(readOnly);
		this.stationsPanel.setEnabled(readOnly);
	}

	public boolean isStationsTabSelected() {
		// True only when the stations pane is the selected tab.
		return getSelectedComponent().equals(this.stationsPanel);
	}

	public boolean assignStation(IWkcStationDataHolder stationToAssign) {
		IWkcWorkCenterDataHolder workCenterDataHolder = getEditObject();
		// Assigning a station that is already assigned adds no duplicate and skips the table
		// refresh, but the stations tab is still brought forward and true is returned.
		if (!workCenterDataHolder.hasAssignedStation(stationToAssign)) {
			workCenterDataHolder.assignStation(stationToAssign);
			this.stationsPanel.refreshTableModel();
		}
		if (!isStationsTabSelected()) {
			setSelectedComponent(this.stationsPanel);
		}
		return true;
	}

	public boolean unassignStation(IWkcStationDataHolder stationToAssign) {
		IWkcWorkCenterDataHolder workCenterDataHolder = getEditObject();
		// Mirror of assignStation: a station that is not assigned is left alone, yet the stations
		// tab is still selected and the result is always true.
		if (workCenterDataHolder.hasAssignedStation(stationToAssign)) {
			workCenterDataHolder.removeAssignedStation(stationToAssign);
			this.stationsPanel.refreshTableModel();
		}
		if (!isStationsTabSelected()) {
			setSelectedComponent(this.stationsPanel);
		}
		return true;
	}

	@Override
	public void objectWasRefreshed() {
		super.objectWasRefreshed();
		// The stations table and the history pane are both updated after the base refresh.
		this.stationsPanel.refresh();
		this.changeHistoryPanel.objectRefreshed();
	}

	@Override
	public void objectWasSaved() {
		super.objectWasSaved();
		this.changeHistoryPanel.objectSaved();
	}

	@Override
	public void destruct() {
		// Same teardown order as the station view. In addition, the drop action field is cleared
		// so the view no longer holds a reference to it.
		removeAll();
		super.destruct();
		if (this.basicPropertyPanel != null) {
			this.basicPropertyPanel.destruct();
			this.basicPropertyPanel = null;
		}
		if (this.stationsPanel != null) {
			this.stationsPanel.destruct();
			this.stationsPanel = null;
		}

		if (this.changeHistoryPanel != null) {
			this.changeHistoryPanel.destruct();
			this.changeHistoryPanel = null;
		}

		this.assignStationsToWorkcenterDropTargetAction = null;
	}

}
