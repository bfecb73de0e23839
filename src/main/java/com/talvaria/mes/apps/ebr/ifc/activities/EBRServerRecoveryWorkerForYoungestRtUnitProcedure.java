/*
 * Shared base for workers that act on youngest runtime unit procedures; each subclass passes a
 * recovery type whose fast bean reader conditions pick the candidate rows.
 * getYoungestRtUnitProceduresToRecover fetches the matching keys and loads each unit procedure
 * through the S88 execution service. It records them with updateNotFixedObjectsMap and returns
 * only those detected 3 times or fewer. Subclasses then send their own message for each returned
 * unit procedure.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for recovery workers that deal with youngest runtime unit procedures. 
 * Child classes deal with the concrete recovery type.
 */
abstract class EBRServerRecoveryWorkerForYoungestRtUnitProcedure extends RecoveryWorkerWithHistoryForNotFixedObjects
{
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerForYoungestRtUnitProcedure.class);

    /**
     * Set once by the subclass constructor; it decides which conditions the key query uses.
     */
    private final RtUnitProcedureRecoveryType recoveryType;

    EBRServerRecoveryWorkerForYoungestRtUnitProcedure(final RtUnitProcedureRecoveryType specificType)
    {
        recoveryType = specificType;
    }

    /**
     * Each entry is keyed by the unit procedure key and carries the control recipe key of its
     * parent runtime procedure as the second value.
     */
    protected void updateNotFixedObjectsMapRtUnitProcedure(final List<IMESRtUnitProcedure> rtUnitProceduresToRecover)
    {
        final List<NotFixedObjectInfo> rtUnitProcedureInfos = new ArrayList<>();
        for (IMESRtUnitProcedure rtUnitProcedure : rtUnitProceduresToRecover)
        {
            rtUnitProcedureInfos.add(
                    new NotFixedObjectInfo(Long.valueOf(rtUnitProcedure.getKey()), Long.valueOf(rtUnitProcedure.getParent().getControlRecipeKey())));
        }
        updateNotFixedObjectsMap(rtUnitProcedureInfos);
    }

    /**
     * The map is updated before any count is read, so the counts include this run's findings.
     * formatStringFoundTooOften receives the count as its first %s and the unit procedure details
     * as its second.
     */
    protected List<IMESRtUnitProcedure> getYoungestRtUnitProceduresToRecover(final String formatStringFoundTooOften)
    {
        final List<Long> youngestRtUPKeys = getYoungestRtUnitProcedureKeys();
        final List<IMESRtUnitProcedure> youngestRtUnitProcedures = getMESRtUnitProcedures(youngestRtUPKeys);
        updateNotFixedObjectsMapRtUnitProcedure(youngestRtUnitProcedures);
        final List<IMESRtUnitProcedure> youngestRtUnitProceduresToFix = new ArrayList<>();

        for (final IMESRtUnitProcedure rtUnitProcedure : youngestRtUnitProcedures)
        {
            int detectionCountForNotFixedObject = getDetectionCountForNotFixedObject(Long.valueOf(rtUnitProcedure.getKey()));
            // At 4 or more detections the unit procedure is only logged and left out of the
            // returned list.
            if (detectionCountForNotFixedObject <= 3)
            {
                youngestRtUnitProceduresToFix.add(rtUnitProcedure);
            }
            else
            {
                LOGGER.warn(String.format(formatStringFoundTooOften, Integer.valueOf(detectionCountForNotFixedObject),
                        S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)));
            }
        }
        return youngestRtUnitProceduresToFix;
    }

    /**
     * Builds the query statement from RtUnitProcedureFBRModel and the recovery type's conditions,
     * then fetches only the keys of the matching rows.
     */
    private List<Long> getYoungestRtUnitProcedureKeys()
    {
        final IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();

        final List conditions = recoveryType.createFastBeanReaderConditions(fastBeanReader);
        final String queryStatement = fastBeanReader.getQueryStatement(RtUnitProcedureFBRModel.class, conditions, null);

        final List<Long> rtUPKeys = fastBeanReader.fetchKeys(RtUnitProcedureFBRModel.class, true, queryStatement);
        return rtUPKeys;
    }

    /**
     * Loads one unit procedure per key with a separate service call, keeping the order of the
     * keys.
     */
    private List<IMESRtUnitProcedure> getMESRtUnitProcedures(final List<Long> rtUPKeys)
    {
        final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);

        final List<IMESRtUnitProcedure> rtUPs = new ArrayList<>(rtUPKeys.size());
        for (final Long rtUPKey : rtUPKeys)
        {
            rtUPs.add(executionService.getRtUnitProcedure(rtUPKey.longValue()));
        }
        return rtUPs;
    }
}
