package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

import java.util.List;

/**
 * PNuts interface for {@link IS88RtOperationAttachmentService}.
 */
public interface IS88RtOperationAttachmentServicePNuts extends IMESServicePNuts {
    /**
     * PNuts interface for IS88RtOperationAttachmentService.isRtOperationAttachedToAnyStation.
     */
    Response isRtOperationAttachedToAnyStation(IMESRtOperation rtOperation);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.isRtOperationAttachedToDevice.
     */
    Response isRtOperationAttachedToDevice(IMESRtOperation rtOperation, Station station, String deviceName);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.isRtOperationAttachedToWorkCenter.
     */
    Response isRtOperationAttachedToWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getWorkCenterOfRtUnitProcedure.
     */
    Response getWorkCenterOfRtUnitProcedure(IMESRtUnitProcedure rtParent);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.createRtOpStation2RASFilter.
     */
    Response createRtOpStation2RASFilter();

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAllAttachedRtOperationsForOrderStep.
     */
    Response getAllAttachedRtOperationsForOrderStep(OrderStep orderStep);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAttachedMappingsForDevice.
     */
    Response getAttachedMappingsForDevice(Station station, String deviceName, RtOperationAttachmentMode attachmentType, IS88RtOperationAttachmentService.RunType runType);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAttachedMappingsForRtOperation.
     */
    Response getAttachedMappingsForRtOperation(IMESRtOperation attachedRtOpStation);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAttachedRtOperationsForDevice.
     */
    Response getAttachedRtOperationsForDevice(Station station, String deviceName, RtOperationAttachmentMode attachmentType, IS88RtOperationAttachmentService.RunType runType);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAttachedRtOperationsForServerRunOnly.
     */
    Response getAttachedRtOperationsForServerRunOnly();

    /**
     * PNuts interface for IS88RtOperationAttachmentService.getAttachedRtOperationsForWorkCenter.
     */
    Response getAttachedRtOperationsForWorkCenter(WorkCenter workCenter, RtOperationAttachmentMode attachmentType);


    /**
     * Returns the currently attached RtOperation2RAS-Mappings to RtOperations in RUNNING state.
     *
     * @param rtOperationsInRunning
     *          the RtOperations which will be used for fetching the RtOperation2RAS-Mappings
     * @return  the found RtOperation2RAS-Mappings
     */
    Response getRtOpStation2RAS(List rtOperationsInRunning);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.attachAllOperationsForResumedOrderStep.
     */
    Response attachAllOperationsForResumedOrderStep(long persistentOrderKey, WorkCenter workCenter);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.attachRtOperationToDevice.
     */
    Response attachRtOperationToDevice(IMESRtOperation rtOperation, WorkCenter workCenter, Station station, String deviceName, RtOperationAttachmentMode attachmentType);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.attachRtOperationToWorkCenter.
     */
    Response attachRtOperationToWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter, RtOperationAttachmentMode attachmentType);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.deleteAttachmentsForTerminatedRtOperation.
     */
    Response deleteAttachmentsForTerminatedRtOperation(IMESRtOperation rtOperation);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.deleteAttachmentsForTerminatedRtUnitProcedure.
     */
    Response deleteAttachmentsForTerminatedRtUnitProcedure(List rtParents);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.detachAllOperationsForHeldOrderStep.
     */
    Response detachAllOperationsForHeldOrderStep(OrderStep orderStep);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.detachRtOperationFromDevice.
     */
    Response detachRtOperationFromDevice(IMESRtOperation rtOperation, Station station, String deviceName);

    /**
     * PNuts interface for IS88RtOperationAttachmentService.unattachRtOperationFromDevice.
     */
    Response unattachRtOperationFromDevice(IMESRtOperation rtOperation, Station station, String deviceName);
}
