/*
 * Supplies the batch-specific parts for starting an order step from a scanned target-batch
 * barcode: a parser for that barcode template, the BATCH processing type, message ids for no match
 * and several matches, and the query that matches order steps by batch name and, when the barcode
 * carried one, by part number. The base class does the scan handling and decides between starting
 * a step and filtering the grid.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ITargetBatchBarcodeParser;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import org.apache.commons.lang3.StringUtils;

public class OrderStepStarterByBatchScan extends OrderStepStarterByScan
{
    private final static String MSGID_NO_ORDERSTEP_FOUND = "noOrderStepFound_Batch_ErrorMsg";
    private final static String MSGID_MULTIPLE_ORDERSTEPS_FOUND = "multipleOrderStepsFound_Batch_ErrorMsg";
    
    public OrderStepStarterByBatchScan()
    {
        super(ServiceFactory.newMESObject(ITargetBatchBarcodeParser.class), S88ProcessingType.BATCH);
    }

    @Override
    String getSQLQueryToFindOrderStep(String scannedNumber, String partIdentifier)
    {
        // single quotes are doubled so that scanned values cannot break out of the SQL literal
        String whereClause = String.format(" AND BATCH.batch_name = '%s' ", StringUtils.replace(scannedNumber, "'", "''")); //$NON-NLS-1$

        // A null or empty part identifier adds no part condition, so the same batch name used for
        // several parts can return more than one row.
        if(!StringUtils.isEmpty(partIdentifier))
        {
            whereClause = whereClause + String.format(" AND PART.part_number = '%s'", StringUtils.replace(partIdentifier, "'", "''")); //$NON-NLS-1$
        }
        
        // Only order_step_key is selected because the base class reads column 0 of each row as the
        // key; the appended conditions start with AND so they extend the grid's own WHERE text.
        return " SELECT ORDER_STEP.order_step_key " + StartableBatchesGrid.getFromAndWhere() + whereClause;
    }

    @Override
    String getNoOrderStepErrorMsgId()
    {
        return MSGID_NO_ORDERSTEP_FOUND;
    }

    @Override
    String getMultipleOrderStepsErrorMsgId()
    {
        return MSGID_MULTIPLE_ORDERSTEPS_FOUND;
    }
}
