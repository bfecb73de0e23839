package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.audittrail.impl.model.ObjectAuditTrailWithTimeRevisionFilter;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Returns all the audit trail revisions within the audit trail node as parameterized for the parent node.
 */
public class RetrieveAuditTrailRevisionsFromObject extends BasicDataHandler {

    /** one second */
    public static final long ONE_SECOND = 1L;

    /**
     * Get revisions to show for the view model of the parent tree node of the
     * current audit trail node or of the runtime input parameter.
     * It also updates the model's cached revision list.
     * 
     * @return list of {@link ObjectRevisionInfoModel}.
     */
    public Object executeHandler() {
        // Returns an empty list, and caches it, unless the model carries flag 0x10.
        List<ObjectRevisionInfoModel> modelList = new ArrayList<ObjectRevisionInfoModel>();
        
        ObjectAuditTrailWithTimeRevisionFilter objAuditTrailTimeFilter = null;
        
        // Without runtime input, the parent node's data must be a model with flag 1, as set by
        // ExecuteAuditTrailFilter.
        if (getRuntimeInputParameters() == null || getRuntimeInputParameters().isEmpty()) {
            IDataNode parentNode = getDataNode().getParent();
            objAuditTrailTimeFilter = (ObjectAuditTrailWithTimeRevisionFilter) parentNode.getData();
            if ((objAuditTrailTimeFilter.getCustomData() & 1L) == 0) {
                throw new MESRuntimeException(
                        "objAuditTrailTimeFilter.customData "
                        + "has to contain CUSTOMDATA_FROMAUDITTRAIL!");
            }
        } else {
            // the filter model is passed as runtime input parameter with key 1
            @SuppressWarnings("rawtypes")
            Map inputParams = getRuntimeInputParameters();
            // The key is the autoboxed Integer 1. The model must carry flag 2, as set by
            // ShowAuditTrail.
            objAuditTrailTimeFilter = (ObjectAuditTrailWithTimeRevisionFilter) inputParams.get(1);
            if ((objAuditTrailTimeFilter.getCustomData() & 2L) == 0) {
                throw new MESRuntimeException(
                        "objAuditTrailTimeFilter.customData "
                        + "has to contain CUSTOMDATA_FROMACTIVEOBJECT!");
            }
        }
        
        // Revisions are loaded only when bit 0x10 is set in the custom data.
        if ((objAuditTrailTimeFilter.getCustomData() & 0x10L) != 0) {
            IAuditTrail objectAuditTrail = objAuditTrailTimeFilter.getCachedAuditTrail();
            // Reuses the model's cached audit trail if there is one. A trail fetched from the
            // service is not stored back into the model.
            if (objectAuditTrail == null) {
                IAuditTrailService auditTrailService =
                    ServiceFactory.getService(IAuditTrailService.class);
                objectAuditTrail = auditTrailService.getAuditTrail(objAuditTrailTimeFilter);
            }  
            List<IObjectRevisionInfo> objRevisions;
            // Example: 10:15:30.450 is searched from 10:15:30.000 to 10:15:30.999, with no
            // separate point-of-time argument.
            if (objAuditTrailTimeFilter.getPointOfTime() != null) {
                // a point of time is searched as the whole second it lies in
                Time pointStartTime = roundMilliSecs(objAuditTrailTimeFilter.getPointOfTime(), false);
                Time pointEndTime = roundMilliSecs(objAuditTrailTimeFilter.getPointOfTime(), true);
                objRevisions = objectAuditTrail.getRevisions(null, pointStartTime, pointEndTime,
                        objAuditTrailTimeFilter.getUser(), objAuditTrailTimeFilter.getTypeOfEntry());
            } else {
                // The point of time is null here and stays null. Start is rounded down and end up,
                // and both are written back into the model, so the UI sees the rounded values.
                objAuditTrailTimeFilter.setPointOfTime(roundMilliSecs(objAuditTrailTimeFilter.getPointOfTime(), true));
                objAuditTrailTimeFilter.setStartTime(roundMilliSecs(objAuditTrailTimeFilter.getStartTime(), false));
                objAuditTrailTimeFilter.setEndTime(roundMilliSecs(objAuditTrailTimeFilter.getEndTime(), true));
                objRevisions = objectAuditTrail.getRevisions(objAuditTrailTimeFilter.getPointOfTime(),
                        objAuditTrailTimeFilter.getStartTime(), objAuditTrailTimeFilter.getEndTime(),
                        objAuditTrailTimeFilter.getUser(), objAuditTrailTimeFilter.getTypeOfEntry());
            }
            
            for (IObjectRevisionInfo objectRevisionInfo : objRevisions) {
                // Null revision entries are skipped.
                if (objectRevisionInfo != null) {
                    ObjectRevisionInfoModel model = objectAuditTrail.createModel(objectRevisionInfo);
                    modelList.add(model);
                }
            }
        }
        // Replaces the model's cached revision list on every call, even with an empty list.
        objAuditTrailTimeFilter.setCachedAuditTrailRevisions(modelList);

        return modelList;
    }

    /**
     * round milliseconds detail to seconds
     * 
     * @param timeToRound that is to get their milliseconds rounded
     * @param upperBound: if true round upwards else rounded downwards
     * @return rounded time
     */
    private Time roundMilliSecs(Time timeToRound, boolean upperBound) {
        Time timeOut = timeToRound;
        if (timeOut != null) {
            if (timeOut.getMillis() != 0) {
                timeOut = timeOut.addMillis(-1 * timeOut.getMillis());
            }
            if (upperBound) {
                timeOut = timeOut.addSeconds(1L).addMillis(-1);
            }
        }
        return timeOut;
    }
}
