/*
 * Supplies the station-specific parts that the generic assignment support needs to manage the
 * stations assigned to a work center: the stations persisted for the owning work center, the
 * station data handler, and the message IDs reported when a station has unsaved changes or cannot
 * be locked while its work center is saved or deleted.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignmentSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.List;

public class WkcAssignmentSupportStationsToWorkCenter
		extends
			AbstractAssignmentSupport<WkcWorkCenterDataHolder, IWkcStationDataHolder, IMESStation> {

	WkcAssignmentSupportStationsToWorkCenter(
			WkcWorkCenterDataHolder owningObject, MESPropertyChangeSupport pcs) {
		super(owningObject, pcs);
	}

	@Override
	protected List<IMESStation> getPersistentBackendAssignments() {
		// Reads the stations the database holds for the owning work center's backend object.
		return owner.getObject().getStationsFromDB();
	}

	@Override
	protected IDataHandler getDataHandlerOfAssignedObjects() {
		// Assigned stations are resolved through the station type's shared handler, which
		// WkcObjectType creates on first use.
		return WkcObjectType.WKC_STATION_TYPE.getDataHandler();
	}

	@Override
	protected String getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges() {
		return "StationToLockHasUnsavedChanges_ErrorMsg";
	}

	@Override
	protected String getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges() {
		return "StationToLockForDeletionOfWorkCenterHasUnsavedChanges_ErrorMsg";
	}

	@Override
	protected String getMessageIdCannotLockObjectForSaveOfMaster() {
		return "CannotLockStation_ErrorMsg";
	}

	@Override
	protected String getMessageIdCannotLockObjectForDeletionOfMaster() {
		return "CannotLockStationForDeletionOfWorkCenter_ErrorMsg";
	}

}
