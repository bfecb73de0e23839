/*
 * Shows the stations assigned to a work center in the shared assigned-objects table. The base asks
 * for the holder's station list, wraps each station in a WkcStation, and calls removeAssignment
 * when the delete action named by DELETE_ACTION fires. The work center holder is both the source
 * of the list and the target of the unassign call.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcWorkCenterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.workcenter.WkcEditorController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractAssignedObjectsPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WkcAssignedStationsPane extends AbstractAssignedObjectsPane<IWkcWorkCenterDataHolder, IWkcStationDataHolder> {
	private static final long serialVersionUID = 1L;
	private static final String DELETE_ACTION = "removeAssignedStation";

	public WkcAssignedStationsPane(String marathonIdToUse, IWkcWorkCenterDataHolder objectToEdit, String helpIdentifier,
			MESAbstractEditorInstance editor) {
		super(marathonIdToUse, objectToEdit, helpIdentifier, editor);

	}

	/**
	 * Thin adapter that exposes a station holder's identifier and description through getters and
	 * returns the holder itself as the wrapped object.
	 */
	public static class WkcStation extends AbstractAssignedObjectsPane.AbstractAssignedObject<IWkcStationDataHolder> {
		private final IWkcStationDataHolder myStationHolder;

		public WkcStation(IWkcStationDataHolder dataHolderToWrap) {
			this.myStationHolder = dataHolderToWrap;
		}

		public String getIdentifier() {
			return this.myStationHolder.getIdentifier();
		}

		public String getDescription() {
			return this.myStationHolder.getDescription();
		}

		@Override
		public IWkcStationDataHolder getWrappedObject() {
			return this.myStationHolder;
		}
		@Override
		public String toString() {
			return this.myStationHolder.toString();
		}
	}

	@Override
	protected List<IWkcStationDataHolder> getAssignedObjects() {
		// Returns whatever list the holder gives, with no copy or filtering here.
		return this.objectToEdit.getAssignedStations();
	}

	@Override
	protected WkcStation getWrappedObject(IWkcStationDataHolder assignedObject) {
		return new WkcStation(assignedObject);
	}

	@Override
	protected Class getWrappedObjectClass() {
		return WkcStation.class;
	}

	@Override
	protected boolean removeAssignment(IWkcStationDataHolder assignedObject) {
		// Delegates the unassign to the editor controller singleton and passes on its boolean, so
		// that call decides the outcome.
		return WkcEditorController.getInstance().doUnassignStationFromWorkCenter(assignedObject, this.objectToEdit);
	}

	@Override
	protected String getDeleteActionName() {
		return DELETE_ACTION;
	}

	@Override
	protected void refreshAssignedObjects() {
		this.objectToEdit.refreshAssignedStations();
	}

	@Override
	protected List<Integer> getFixedWidthColumnIndexes() {
		// An empty list means no column is given a fixed width.
		return Collections.emptyList();
	}

}
