/*
 * Turns a scanned barcode into an order step in the current EBR cockpit. barcodeScanned checks the
 * parser's prefix, parses the barcode and passes the mandatory identifier and optional part to
 * startOrderStep. startOrderStep runs the subclass's SQL through PCContext and then reports no
 * match, starts the single match, or filters the startable batches grid when several match.
 * Subclasses supply the parser, processing type, query and message ids. The current cockpit must
 * be a CockpitController, otherwise a MESRuntimeException is thrown.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.barcodeparser.ITemplateBasedBarcodeParserWithPart;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class starts an orderstep, based on the scanned values. 
 */
public abstract class OrderStepStarterByScan  
{
    private static final Log LOGGER = LogFactory.getLog(OrderStepStarterByScan.class);
    protected static final String MSGCAT = "ui_StartProcessing";  //$NON-NLS-1$
    /**
     * parse fills the values that getMandatoryIdentifier and getPartIdentifier return, so those
     * reads must follow parse for the same barcode; a subclass that overrides barcodeScanned may
     * pass null here.
     */
    protected final ITemplateBasedBarcodeParserWithPart barcodeParser;
    private S88ProcessingType processingType;

    /**
     * Finds the corresponding OrderStep by scanning the code and opens the OrderStep in the cockpit
     * 
     * @param parser barcode parser for the scanned barcode
     * @param theProcessingType the processing type of the order steps
     * 
     */
    public OrderStepStarterByScan(
            ITemplateBasedBarcodeParserWithPart parser,
            S88ProcessingType theProcessingType)
    {
        barcodeParser = parser;
        this.processingType = theProcessingType;
       
    }
    
    /**
     * Each row's first column must be text that Long.valueOf accepts, or a NumberFormatException
     * is thrown. Only the first row's key is used: with one row that step is started, and with
     * several rows it only supplies the order name for the filter.
     */
    protected void startOrderStep(String scannedBatchNumber, String partNumber)
    {
        List<String[]> orderSteps = getOrderSteps(scannedBatchNumber, partNumber);
        
        if (orderSteps.isEmpty())
        {
            showError(I18nMessageUtility.getLocalizedMessage(MSGCAT, getNoOrderStepErrorMsgId(), new String[] { scannedBatchNumber }));
        }
        else
        {
            IProductionExecutionClient productionExecutionClient = ServiceFactory.getService(IProductionExecutionClient.class);
            if(productionExecutionClient.getCurrentCockpit() instanceof CockpitController)
            {
                CockpitController cockpit = (CockpitController)productionExecutionClient.getCurrentCockpit();
                
                Long anOsKey = Long.valueOf(orderSteps.get(0)[0]);
                
                //Start order step if only one order step is available, otherwise apply filter on cockpit action list
                if (orderSteps.size() > 1)
                {
                    // With several matches nothing is started and the user chooses from the
                    // filtered grid; for example, two steps on batch B1 filter the grid by B1 when
                    // batch identifiers are unique.
                    cockpit.applyFilterOnStartableBatchesGrid(getFilterCriteriaAllOrdersteps(scannedBatchNumber, anOsKey));
                }
                else
                {
                    cockpit.startOrderstep(anOsKey);
                }
            }
            else
            {
                throw new MESRuntimeException("getCurrentCockpit() must be an instance of CockpitController"); //$NON-NLS-1$
            }
        }
    }

    /**
     * The unchecked cast relies on getArrayDataFromActive returning its rows as String arrays.
     */
    @SuppressWarnings("unchecked")
    private List<String[]> getOrderSteps(String scannedNumber, String partIdentifier)
    {
        // Select the order steps matching the identifier and the optional part from the scanned barcode
        String sqlQuery = getSQLQueryToFindOrderStep(scannedNumber, partIdentifier);

        return (List<String[]>)PCContext.getFunctions().getArrayDataFromActive(sqlQuery);
    }
    
    /**
     * When the batch service reports unique batch identifiers, the trimmed scanned number is the
     * filter text. Otherwise the filter is the order name reached through the first matched step's
     * control recipe and process order item, so only that order's steps are shown.
     */
    private String getFilterCriteriaAllOrdersteps(String scannedBatchNumber, Long anOsKey)
    {
        IBatchService batchService = ServiceFactory.getService(IBatchService.class);

        if (batchService.areBatchIdentifiersUnique())
        {
            return scannedBatchNumber.trim();
        }
        else
        {
            return PCContext.getFunctions().getOrderStepByKey(anOsKey).getControlRecipe().getProcessOrderItem().getOrderName();
        }
    }

    protected void showError(String errorString)
    {
        // display the error message in a dialog
        ErrorDialog errorDialog = new ErrorDialog();
        errorDialog.showDialog(errorString);
    }

    /**
     * Returns true whenever the barcode carries this parser's prefix, even if parsing fails or the
     * identifier is empty, so the caller treats it as handled; it returns false only for a barcode
     * without that prefix.
     */
    protected boolean barcodeScanned(final String barcode)
    {
   

        if (barcodeParser.barcodeStartsWithPrefix(barcode))
        {
            try
            {
                barcodeParser.parse(barcode);
            }
            catch(MESInvalidBarcodeException mibe)
            {
                LOGGER.error("Illegal barcode scanned:", mibe);  //$NON-NLS-1$
                // A malformed barcode with the right prefix is only logged; no dialog is shown and
                // it still counts as handled.
                return true; 
            }
            
            String scannedNumber = barcodeParser.getMandatoryIdentifier();

            if (StringUtils.isNotEmpty(scannedNumber))
            {
                if(LOGGER.isDebugEnabled())
                    LOGGER.debug(String.format("Valid barcode found: '%s'", barcode)); //$NON-NLS-1$
                startOrderStep(scannedNumber, barcodeParser.getPartIdentifier());
            }
            else
            {
                if(LOGGER.isDebugEnabled())
                    LOGGER.debug(String.format("The mandatory identifier of the barcode is: '%s'", scannedNumber)); //$NON-NLS-1$
            }
            return true;
        }

        if(LOGGER.isDebugEnabled())
            LOGGER.debug(String.format("ignoring barcode '%s' because it does not start with the expected prefix '%s'", barcode, barcodeParser.getPrefix())); //$NON-NLS-1$
        return false;
    }

    /**
     * Expects a parser that has already parsed the barcode; an empty identifier is ignored without
     * a message, and the part is read from the given parser rather than from the field.
     */
    protected void processBarcode(ITemplateBasedBarcodeParserWithPart parser, final String barcode,
            final String scannedNumber)
    {
        if(StringUtils.isNotEmpty(scannedNumber))
        {
            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug(String.format("Valid barcode found: '%s'", barcode)); //$NON-NLS-1$
            }


            startOrderStep(scannedNumber, parser.getPartIdentifier());
        }
    }

    /**
     * Returns the SQL query to find the order steps for the scanned values
     * @param scannedNumber the scanned identifier
     * @param partIdentifier the optional scanned part
     * @return the SQL query
     */
    abstract String getSQLQueryToFindOrderStep(String scannedNumber, String partIdentifier);
    
    abstract String getNoOrderStepErrorMsgId();
    
    abstract String getMultipleOrderStepsErrorMsgId();

    protected S88ProcessingType getProcessingType()
    {
        return processingType;
    }
}
