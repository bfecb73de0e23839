package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MESDeleteActionFailedException;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IBarcodeSupportingDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IPrintBarcodeExecutor;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data holder representing a station provided by the MES services.
 * 
 */
public class WkcStationDataHolder
		extends
			AbstractWkcDataHolder<IMESStation>
		implements
			IWkcStationDataHolder,IBarcodeSupportingDataHolder {

	/** Logger for this class */
	private static final Log LOGGER = LogFactory.getLog(WkcStationDataHolder.class);

	/**
	 * For internal temporary use only, holds the work center referenced by the
	 * station which is to be deleted, before delete
	 */
	private IMESWorkCenter tmpWorkCenter;

	public WkcStationDataHolder(IMESStation station) {
		super(station);
	}
	
	@Override
	public IPrintBarcodeExecutor getPrintBarcodeExecutor() {
		return WkcStationDataHandler.getPrintBarcodeExecutor();
	}

	@Override
	public WkcObjectType getObjectType() {
		return WkcObjectType.WKC_STATION_TYPE;
	}

	@Override
	public String getIdentifier() {
		return getObject().getIdentifier();
	}

	@Override
	public String getDescription() {
		return getObject().getDescription();
	}

	/**
	 * In addition to super method, this method locks the work center of the
	 * station which should be deleted.
	 */
	@Override
	protected void beforeDelete() throws MasterDataHolderException {

		super.beforeDelete();

		// The work center is remembered because afterDelete needs it to refresh and unlock. A
		// station without a work center skips locking entirely.
		tmpWorkCenter = getObject().getWorkCenter();
		if (tmpWorkCenter != null) {
			List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
			// Locking the work center keeps other users from editing it while one of its stations
			// is removed. Failure aborts the delete with the collected messages.
			if (!lockWorkCenterTemporarilyBeforeDelete(
					WkcObjectType.WKC_WORKCENTER_TYPE.getDataHandler()
							.getDataHolder(tmpWorkCenter), validationMessages)) {
				throw new MESDeleteActionFailedException(
						"Could not delete station '" + getIdentifier() + "'.",
						this, "CannotRemoveStation_ErrorMsg",
						validationMessages);
			}
		}
	}

	/**
	 * Tries to lock temporarily the specified work center.
	 * 
	 * @param associatedWorkCenter
	 *            A work center that has to be locked temporarily to avoid data
	 *            inconsistencies due to parallel editing by other users.
	 * 
	 * @param validationMessages
	 *            For collecting the error messages resulting from
	 *            unsuccessfully lock trials.
	 * 
	 * @return True if the work center could be locked, false otherwise.
	 */
	private boolean lockWorkCenterTemporarilyBeforeDelete(
			IMasterDataHolder associatedWorkCenter,
			List<IValidationMessage> validationMessages) {
		// This check runs before any lock attempt. A work center with unsaved changes relevant for
		// locking is not locked, and the delete is refused with its identifier in the message.
		if (associatedWorkCenter.hasUnsavedChangesRelevantForLocking()) {
			StandardValidationMessage message = new StandardValidationMessage();
			message.setMessageID(
					"CannotRemoveStationWorkCenterHasUnsavedChanges_ErrorMsg",
					new String[]{associatedWorkCenter.getIdentifier()});
			validationMessages.add(message);
			return false;
		}
		// A failed lock is reported as the work center being edited by another user.
		if (!MDTEditorMasterController.getInstance().lock(
				associatedWorkCenter, true, true)) {
			StandardValidationMessage message = new StandardValidationMessage();
			message.setMessageID(
					"CannotRemoveStationAssignedWorkCenterEditedByOtherUser_ErrorMsg",
					new String[]{associatedWorkCenter.getIdentifier()});
			validationMessages.add(message);
			return false;
		}
		return true;
	}

	/**
	 * In addition to super method, this method refreshes and unlocks the work
	 * center of the deleted station, if it was locked temporarily before delete
	 * and is not currently edited.
	 */
	@Override
	protected void afterDelete() {
		super.afterDelete();
		unlockAndRefreshAssociatedWorkCenterAfterDelete();
	}

	/**
	 * Unlocks and refreshes (if necessary) the work center of the station which
	 * was deleted, if it was locked before delete.
	 */
	private void unlockAndRefreshAssociatedWorkCenterAfterDelete() {
		// This is null when the station had no work center, in which case nothing was locked
		// before delete.
		if (tmpWorkCenter != null) {
			IMasterDataHolder dataHolder = WkcObjectType.WKC_WORKCENTER_TYPE
					.getDataHandler().getDataHolder(tmpWorkCenter);
			// A work center open in the editor is reloaded so it no longer shows the deleted
			// station, and it stays locked because the unlock below skips edited holders.
			if (dataHolder.isCurrentlyEdited()) {
				dataHolder.refresh();
			}
			MDTEditorMasterController.getInstance()
					.refreshObjectIfPresentInCurrentSearchModel(dataHolder);
			unlockTemporarilyLockedWorkCenter(dataHolder);
		}
	}

	/**
	 * Unlocks the given work center if it is currently locked but not being
	 * edited in the current UI session of this user (anymore).
	 * 
	 * @param associatedWorkCenter
	 *            The work center data holder that might be unlocked.
	 */
	private void unlockTemporarilyLockedWorkCenter(
			IMasterDataHolder associatedWorkCenter) {
		// Only a lock that no open editor depends on is released.
		if ((associatedWorkCenter.getLock() != null)
				&& !associatedWorkCenter.isCurrentlyEdited()) {
			// A failed unlock is only logged; the station is already deleted at this point.
			if (!MDTObjectLockManager.INSTANCE.unlock(associatedWorkCenter)) {
				LOGGER.warn("Could not unlock work center '"
						+ associatedWorkCenter.getIdentifier() + "'");
			} else {
				LOGGER.debug("Unlocked work center '"
						+ associatedWorkCenter.getIdentifier() + "'");
			}
		}
	}

	@Override
	public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders() {
		IMESWorkCenter workCenter = getObject().getWorkCenter();
		if (workCenter != null) {
			IDataHandler dataHandler = WkcObjectType.WKC_WORKCENTER_TYPE
					.getDataHandler();
			// Only a work center whose holder is already cached is reported, so no new holder is
			// built just to answer this call.
			if (dataHandler.isDataHolderWithKeyInCache(workCenter.getKey())) {
				return Collections.singleton(dataHandler
						.getDataHolder(workCenter));
			}
		}
		return Collections.emptyList();
	}

	@Override
	public List<IMasterDataHolder> getRelatedObjects() {
		// Stations report no related objects.
		return Collections.emptyList();
	}

	@Override
	public String getBarcode() {
		return getObject().getBarcode();
	}
}
