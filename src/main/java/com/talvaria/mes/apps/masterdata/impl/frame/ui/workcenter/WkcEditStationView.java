/*
 * Editor view for a station with two tabs: a property panel for basic fields and a change-history
 * pane. createUI builds them in that order, and the history pane is only created when the edited
 * object has the station type. Refresh and save notifications are passed on to the history pane,
 * and destruct releases both panels.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.WkcObjectType;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTPropertyPanel;

public class WkcEditStationView extends AbstractMDTEditMasterDataView<IWkcStationDataHolder> {
	private static final long serialVersionUID = 1L;
	private static final String BASIC_CATEGORY = "Basic";
	private static final String CHANGE_HISTORY_CATEGORY = "ChangeHistory";

	private MDTPropertyPanel basicPropertyPanel;
	private WkcChangeHistoryStationPane changeHistoryPanel;

	public WkcEditStationView(MDTEditorInstance myEditor, IWkcStationDataHolder stationToEdit) {
		super(myEditor, stationToEdit);
	}

	protected void createUI() {
		createBasicPane();
		createChangeHistoryPane();

	}

	/**
	 * Create the basic pane.
	 */

	private void createBasicPane() {
		String marathonId = createMarathonIdentifier(WkcObjectType.WKC_STATION_TYPE, BASIC_CATEGORY);
		String helpId = createHelpIdentifier(WkcObjectType.WKC_STATION_TYPE, BASIC_CATEGORY);
		this.basicPropertyPanel = new MDTPropertyPanel(marathonId, helpId);
		addTab(MDTEditorMessages.getMessage("EditViewAssetPane_Label"), this.basicPropertyPanel);
		this.basicPropertyPanel.setObject(this.objectToEdit);

	}

	private void createChangeHistoryPane() {
		// Guard: for any other object type the pane and its tab are skipped, and
		// changeHistoryPanel stays null.
		if (this.objectToEdit.getObjectType() != WkcObjectType.WKC_STATION_TYPE) {
			return;
		}
		String marathonId = createMarathonIdentifier(WkcObjectType.WKC_STATION_TYPE, CHANGE_HISTORY_CATEGORY);
		String helpId = createHelpIdentifier(WkcObjectType.WKC_STATION_TYPE, CHANGE_HISTORY_CATEGORY);
		this.changeHistoryPanel = new WkcChangeHistoryStationPane(marathonId, this.objectToEdit, helpId);

		// The pane builds its contents before it is added as a tab.
		this.changeHistoryPanel.createUI();

		addTab(MDTEditorMessages.getMessage("EditViewChangeHistoryPane_Label"),
				this.changeHistoryPanel);
	}

	@Override
	public void setReadOnly(boolean readOnlyToUse) {
		boolean readOnly = readOnlyToUse;
		// Read-only disables the basic panel; the change-history tab is left as it is.
		this.basicPropertyPanel.setEnabled(!readOnly);
	}

	@Override
	public void objectWasRefreshed() {
		super.objectWasRefreshed();
		// Lets the history pane react after the base view has handled the refresh.
		this.changeHistoryPanel.objectRefreshed();
	}

	@Override
	public void objectWasSaved() {
		super.objectWasSaved();
		this.changeHistoryPanel.objectSaved();
	}

	@Override
	public void destruct() {
		// Tabs are removed first, then the base is torn down, then each panel is destroyed and its
		// field cleared. The null checks cover panels that were never built or were already
		// released.
		removeAll();
		super.destruct();
		if (this.basicPropertyPanel != null) {
			this.basicPropertyPanel.destruct();
			this.basicPropertyPanel = null;
		}
		if (this.changeHistoryPanel != null) {
			this.changeHistoryPanel.destruct();
			this.changeHistoryPanel = null;
		}
	}

}
