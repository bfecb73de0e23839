/*
 * Declares the service contract for binding runtime operations to work centers and to devices,
 * where a device is a Station plus a device name string. Callers attach, query and then detach or
 * delete these bindings. The queries return either the operations themselves or the
 * IMESRtOpStation2RAS mapping records behind them. Device queries also take an attachment mode and
 * a RunType. Order-step holds and resumes detach and re-attach all operations of an order step in
 * bulk.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.execution.AttachRtOperationToDeviceFailedException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

import java.util.List;

public interface IS88RtOperationAttachmentService extends IMESService {

	/**
	 * Passed as the last argument of the device queries to narrow which attachments are returned.
	 */
	public enum RunType {
		CLIENT_SIDE_ONLY,
		SERVER_RUN_ONLY,
		ALL_TYPES;
	}
	
	public void attachRtOperationToWorkCenter(final IMESRtOperation rtOperation,
			final WorkCenter workCenter, final RtOperationAttachmentMode attachmentMode) throws DatasweepException;

	/**
	 * Besides DatasweepException, this can throw AttachRtOperationToDeviceFailedException, so
	 * callers must handle a device attach failing on its own.
	 */
	public void attachRtOperationToDevice(final IMESRtOperation rtOperation, final WorkCenter workCenter,
			final Station station, final String materialHandlerDeviceName, final RtOperationAttachmentMode attachmentMode)
					throws DatasweepException, AttachRtOperationToDeviceFailedException;

	public boolean isRtOperationAttachedToWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter) throws DatasweepException;

	public boolean isRtOperationAttachedToAnyStation(IMESRtOperation rtOperation) throws DatasweepException;

	public boolean isRtOperationAttachedToDevice(IMESRtOperation rtOperation, final Station station,
			final String deviceName) throws DatasweepException;

	public List<IMESRtOperation> getAttachedRtOperationsForWorkCenter(WorkCenter workCenterToUse, final RtOperationAttachmentMode attachmentMode)
			throws DatasweepException;

	/**
	 * Returns attached RtOperations for device.
	 */
	public List<IMESRtOperation> getAttachedRtOperationsForDevice(final Station station, final String deviceName,
			final RtOperationAttachmentMode attachmentMode, final RunType runType) throws DatasweepException;

	public List<IMESRtOperation> getAttachedRtOperationsForServerRunOnly() throws DatasweepException;

	/**
	 * Same arguments as getAttachedRtOperationsForDevice, but returns the mapping records instead
	 * of the operations.
	 */
	public List<IMESRtOpStation2RAS> getAttachedMappingsForDevice(final Station station, final String deviceName,
			final RtOperationAttachmentMode attachmentMode, final RunType runType) throws DatasweepException;

	public List<IMESRtOpStation2RAS> getAttachedMappingsForRtOperation(final IMESRtOperation rtOperation)
			throws DatasweepException;

	public IMESRtOpStation2RASFilter createRtOpStation2RASFilter();

	public void detachRtOperationFromDevice(final IMESRtOperation rtOperation, final Station station, final String deviceName)
			throws DatasweepException;

	public void unattachRtOperationFromDevice(final IMESRtOperation rtOperation, final Station station, final String deviceName)
			throws DatasweepException;

	public List<IMESRtOpStation2RAS> getRtOpStation2RAS(final List<Long> rtOpStation2RASKeys) throws DatasweepException;

	/**
	 * Takes a list of terminated unit procedures so many can be cleaned up in one call.
	 */
	public void deleteAttachmentsForTerminatedRtUnitProcedure(final List<IMESRtUnitProcedure> rtUnitProcedures)
			throws DatasweepException;

	/**
	 * Single-operation form of the method above; it declares no checked exception.
	 */
	public void deleteAttachmentsForTerminatedRtOperation(final IMESRtOperation rtOperation);

	public void detachAllOperationsForHeldOrderStep(final OrderStep orderStep) throws DatasweepException;
	
	/**
	 * A resume is keyed by the order-step key and takes the work center from the caller, while a
	 * hold takes the OrderStep object itself.
	 */
	public void attachAllOperationsForResumedOrderStep(final long orderStepKey, final WorkCenter workCenter) throws DatasweepException;
	
	public List<IMESRtOpStation2RAS> getAllAttachedRtOperationsForOrderStep(final OrderStep os) throws DatasweepException;
	
	public WorkCenter getWorkCenterOfRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure);

}
