package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.services.eto.ifc.server.EventTriggeredOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recovery worker for templates that were completed on the client but not ended on the server. It synchronizes the
 * end of these templates on the server.
 */
public class EBRServerRecoveryWorkerTemplateEnd extends RecoveryWorkerWithHistoryForNotFixedObjects
{
    /** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerTemplateEnd.class);

    @Override
    public void runRecoveryWorker()
    {
        Set<IMESOperationRtTemplate> unsynchronizedTemplatesToEnd = EventTriggeredOperationASStepActivity.getUnsynchronizedTemplatesToEnd();

        // NotFixedObjectInfo list for updating the 'not fixed objects' map
        List<NotFixedObjectInfo> stepEventsListAsNotFixedObjectsToCheck = new ArrayList<>();

        for (IMESOperationRtTemplate rtTemplate : unsynchronizedTemplatesToEnd)
        {
            // Each template is tracked by its own key, together with the control recipe key
            // reached through its unit procedure's parent.
            stepEventsListAsNotFixedObjectsToCheck.add(new NotFixedObjectInfo(rtTemplate.getKey(), rtTemplate
                    .getRtUnitProcedure().getParent().getControlRecipeKey()));
        }

        // Update map of 'not fixed objects' and their detection counters.
        updateNotFixedObjectsMap(stepEventsListAsNotFixedObjectsToCheck);

        // This second pass runs after the map update, so the counts read here include the current
        // scan.
        for (IMESOperationRtTemplate rtTemplate : unsynchronizedTemplatesToEnd)
        {
            int detectionCount = getDetectionCountForNotFixedObject(rtTemplate.getKey());

            // Up to three detections the end is synchronized again. After that the template is
            // only logged.
            if (detectionCount > 3)
            {
                LOGGER.warn("Found template that was not ended on the server although it has already been completed on the client. "
                        + " However this template was already found "
                        + detectionCount
                        + " times. Will not attempt to fix it. Please check why it could not be fixed. Template details: "
                        + S88ContextLogger.getOperationRtTemplateInfos(rtTemplate));
            } else
            {
                EventTriggeredOperationASStepActivity.synchronizeEndedTemplate(rtTemplate);
            }
        }
    }
}
