/*
 * Starts order steps from a scanned treatment ID, which is matched as it stands against the
 * X_treatmentID_S column of the process order item instead of being parsed with a barcode
 * template. With a processing type it searches only batch or only workflow order steps; with null
 * (combined mode) it runs both queries and classifies the result. One match is started in the
 * cockpit. Several matches produce an error dialog and, unless both kinds were found in combined
 * mode, a filter on the matching grid. The boolean result tells the caller whether the scan was
 * taken.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.commons.ifc.configuration.TreatmentIDUIConfiguration;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderStepStarterByTreatmentIDScan extends OrderStepStarterByScan
{
    /**
     * The combined-mode id is used only when both batch and workflow steps match; the plain
     * multiple-match id always comes with a grid filter.
     */
    private final static String MSGID_NO_ORDERSTEP_FOUND = "noOrderStepFound_TreatmentID_ErrorMsg";  //$NON-NLS-1$
    private final static String MSGID_MULTIPLE_ORDERSTEPS_FOUND = "multipleOrderStepsFound_TreatmentID_ErrorMsg";  //$NON-NLS-1$
    private final static String MSGID_MULTIPLE_ORDERSTEPS_FOUND_COMBINED_MODE = "multipleOrderStepsFoundScanFromCockpit_TreatmentID_ErrorMsg";  //$NON-NLS-1$
    
    /**
     * Records which queries returned rows; it decides which grid is filtered and which message is
     * shown for several matches.
     */
    private enum ResultType {NO_ORDER_STEPS, ONLY_ORDER_RELATED, ONLY_WORKFLOW_RELATED, ALL_KINDS_OF_ORDER_STEPS};
    
    /**
     * Set once in the constructor; true means there is no single processing type, so both kinds of
     * order step are searched.
     */
    private boolean combinedMode;
    
    public OrderStepStarterByTreatmentIDScan(S88ProcessingType processingType)
    {
        // No template parser is passed because the raw barcode is the treatment ID; this class
        // overrides barcodeScanned, the base method that reads the parser.
        super(null, processingType);
        
        combinedMode = (processingType==null);  // null processing type means: search batches and workflows
    }

    @Override
    protected boolean barcodeScanned(final String barcode)
    {
        // With the treatment ID UI extensions switched off, each scan returns false so it is left
        // to other handlers.
        if (!TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions())
        {
            return false;
        }

        if (StringUtils.isEmpty(barcode))
        {
            return false; // ignore empty barcode scannings
        }
        return startOrderStep(barcode);
    }
    
    @SuppressWarnings("unchecked")
    private boolean startOrderStep(final String treatmentID)
    {
        Pair<List<String[]>, ResultType> foundOrderStepsPair = getOrderStepsBySQL(treatmentID);
        List<String[]> foundOrderSteps = foundOrderStepsPair.getFirst();
        ResultType foundOrderStepsResult = foundOrderStepsPair.getSecond();
        // In combined mode an empty result returns false with no dialog, so another handler can
        // still take the barcode; in single mode the no-match message is shown, but false is still
        // returned.
        if (foundOrderSteps.isEmpty())
        {
            if (!combinedMode)
            {
                showError(I18nMessageUtility.getLocalizedMessage(MSGCAT, getNoOrderStepErrorMsgId(), new String[] { treatmentID }));
            }
            return false;
        }
        else
        {
            IProductionExecutionClient productionExecutionClient = ServiceFactory.getService(IProductionExecutionClient.class);
            if(productionExecutionClient.getCurrentCockpit() instanceof CockpitController)
            {
                CockpitController cockpit  = (CockpitController)productionExecutionClient.getCurrentCockpit();
                
                Long anOsKey = Long.valueOf(foundOrderSteps.get(0)[0]);

                //Start order step if only one order step is available, otherwise apply filter on cockpit action list
                if (foundOrderSteps.size() > 1)
                {
                    String msgid;
                    // When both batch and workflow steps match in combined mode, no grid is
                    // filtered and the combined-mode message is shown. Otherwise
                    // ONLY_ORDER_RELATED filters the batches grid and any other result filters the
                    // workflows grid; for example, two matches in WORKFLOW mode filter the
                    // workflows grid by the treatment ID.
                    if (combinedMode && foundOrderStepsResult == ResultType.ALL_KINDS_OF_ORDER_STEPS)
                    {
                        msgid = MSGID_MULTIPLE_ORDERSTEPS_FOUND_COMBINED_MODE;
                    }
                    else
                    {
                        if (foundOrderStepsResult == ResultType.ONLY_ORDER_RELATED)
                        {
                            cockpit.applyFilterOnStartableBatchesGrid(treatmentID);
                        }
                        else
                        {
                            cockpit.applyFilterOnStartableWorkflowsGrid(treatmentID);
                        }
                        msgid = getMultipleOrderStepsErrorMsgId();
                    }
                    showError(I18nMessageUtility.getLocalizedMessage(MSGCAT, msgid, new String[] { treatmentID }));
                }
                else
                {
                    cockpit.startOrderstep(anOsKey);
                }
                // true means the scan was handled, whether a step was started or the user was
                // asked to choose.
                return true;
            }
   
            else
            {
                throw new MESRuntimeException("getCurrentCockpit() must be an instance of CockpitController"); //$NON-NLS-1$
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private Pair<List<String[]>, ResultType> getOrderStepsBySQL(final String treatmentID)
    {
        List<String[]> orderSteps = null;
        ResultType resultType = null;
        // Batch rows come before workflow rows in the merged list. Example: 0 batch rows and 1
        // workflow row give ONLY_WORKFLOW_RELATED and a list of size 1, so that workflow step is
        // started.
        if (combinedMode)
        {
            String sqlQueryToFindOrderStep = getSQLQueryToFindOrderStep(treatmentID, S88ProcessingType.BATCH);
            List<String[]> orderStepsBatches = new ArrayList<String[]>(PCContext.getFunctions().getArrayDataFromActive(sqlQueryToFindOrderStep));
            sqlQueryToFindOrderStep = getSQLQueryToFindOrderStep(treatmentID, S88ProcessingType.WORKFLOW);
            List<String[]> orderStepsWorkflows =new ArrayList<String[]>(PCContext.getFunctions().getArrayDataFromActive(sqlQueryToFindOrderStep));
            if(!orderStepsBatches.isEmpty() && !orderStepsWorkflows.isEmpty())
            {
                resultType = ResultType.ALL_KINDS_OF_ORDER_STEPS;
            }
            else if (orderStepsBatches.isEmpty() && !orderStepsWorkflows.isEmpty())
            {
                resultType = ResultType.ONLY_WORKFLOW_RELATED;
            }
            else if (!orderStepsBatches.isEmpty() && orderStepsWorkflows.isEmpty())
            {
                resultType = ResultType.ONLY_ORDER_RELATED;
            }
            else
            {
                resultType = ResultType.NO_ORDER_STEPS;
            }
            
            orderSteps = new ArrayList<String[]>();
            orderSteps.addAll(orderStepsBatches);
            orderSteps.addAll(orderStepsWorkflows);
        }
        else
        {
            String sqlQueryToFindOrderStep = getSQLQueryToFindOrderStep(treatmentID, getProcessingType());
            // In single mode the list from the query is returned as it is, without the copy made
            // in combined mode.
            orderSteps = PCContext.getFunctions().getArrayDataFromActive(sqlQueryToFindOrderStep);
            if (orderSteps.isEmpty())
            {
                resultType = ResultType.NO_ORDER_STEPS;
            }
            else
            {
                // Any type other than BATCH counts as workflow-related here, because types other
                // than BATCH and WORKFLOW already threw in getSQLQueryToFindOrderStep.
                if(getProcessingType() == S88ProcessingType.BATCH)
                {
                    resultType = ResultType.ONLY_ORDER_RELATED;
                }
                else
                {
                    resultType = ResultType.ONLY_WORKFLOW_RELATED;
                }
            }
        }
        
        return new Pair<List<String[]>, ResultType>(orderSteps, resultType);
    }
    
    /**
     * Takes the FROM/WHERE text of the grid that matches the type and appends the treatment ID
     * condition; the column name is inserted through %s as a fixed literal. Only BATCH and
     * WORKFLOW are accepted.
     */
    private String getSQLQueryToFindOrderStep(final String treatmentID, S88ProcessingType processingType)
    {
        // single quotes are doubled so that the scanned value cannot break out of the SQL literal
        String whereClause = String.format(" AND UDA_ProcessOrderItem.%s = '%s' ", "X_treatmentID_S", StringUtils.replace(treatmentID, "'", "''"));  //$NON-NLS-1$
        String fromAndWhere;
        
        switch (processingType)
        {
        case BATCH:
            fromAndWhere = StartableBatchesGrid.getFromAndWhere();
            break;
        case WORKFLOW:
            fromAndWhere = StartableWorkflowOrdersGrid.getFromAndWhere();
            break;            
        default:
            throw new MESRuntimeException("invalid processing type" + getProcessingType());  //$NON-NLS-1$
        }
        
        return "SELECT ORDER_STEP.order_step_key " + fromAndWhere + whereClause;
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

    /**
     * The two-string form from the base class is not supported here; queries are built by the
     * overload that takes a processing type, and a call to this form throws
     * UnsupportedOperationException.
     */
    @Override
    String getSQLQueryToFindOrderStep(String scannedNumber, String partIdentifier)
    {
        throw new UnsupportedOperationException();
    }
}
