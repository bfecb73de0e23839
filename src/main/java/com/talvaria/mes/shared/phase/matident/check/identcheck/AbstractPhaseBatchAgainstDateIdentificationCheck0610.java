/*
 * Wraps a subclass date check for use in a phase. It creates the check, passes its first parameter
 * on as offset days, and builds an extended failure message from the batch and sublot names, the
 * expected date and the batch's actual date.
 */
package com.talvaria.mes.shared.phase.matident.check.identcheck;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheck0610;
import com.talvaria.mes.shared.phase.matident.check.PhaseCheckConfiguration0610;

import java.util.List;
import java.util.Map;

public abstract class AbstractPhaseBatchAgainstDateIdentificationCheck0610 extends AbstractPhaseIdentificationCheck0610<Sublot> {
    
    private static final String MSG_ID_BATCH_TXT  = "BatchTxt";



    public AbstractPhaseBatchAgainstDateIdentificationCheck0610(CheckType argType, String argCheckKey,
            PhaseCheckConfiguration0610 checkConfig, List<Object> argParams, Map<String, Object> argContext) {
        // Every subclass registers under this same fixed check name.
        super(argType, "CheckBatchExpiryDate", argCheckKey, checkConfig, argParams, argContext);
    }


    @Override
    public IIdentificationCheck createIdentificationCheck() {
        // The check must be stored first, because the offset setter and getDateToCompare both
        // reach it through getIdentificationCheck.
        setIdentificationCheck(createCheckBatchAgainstDate());
        
        List<Object> params = getParams();
        // The first parameter must be a Long. With no parameters the offset stays 0.
        if (params != null && params.size() > 0) {
            ((AbstractCheckBatchAgainstDate0610)getIdentificationCheck().getImplementationInstance()).setOffsetDays(((Long) params.get(0)).longValue());
        }
        return getIdentificationCheck();
    }


    protected abstract AbstractCheckBatchAgainstDate0610 createCheckBatchAgainstDate();
    
    /**
     * The cast relies on createIdentificationCheck having stored a check whose implementation
     * instance is the date check.
     */
    private Time getDateToCompare(Batch argBatch) {
        return ((AbstractCheckBatchAgainstDate0610)getIdentificationCheck().getImplementationInstance()).getDateToCompare(argBatch);
    }

    @Override
    public String getExtendedMessage(Sublot argObject) {
        StringBuilder builder = new StringBuilder(getMessage());

        List<Object> params = getParams();
        // Details are added only when parameters exist; otherwise only the base message is
        // returned.
        if (params != null && params.size() > 0) {
            appendMessage(builder, MSG_ID_BATCH_TXT, argObject.getBatch().getUniqueName(), argObject.getUniqueName());
            
            // The expected date is the current server time plus the offset, so an offset of 30
            // shows the date 30 days from now.
            Time time = PCContext.getCurrentServerTime().addDays(((Long) params.get(0)).longValue());
            
            appendMessage(builder, getExpectedValueMsgCatId(), MESDateUtility.getLocalizedDateTime(time, IMESDateFormatConfig.DATE_ALONE));

            Time dateToCompare = getDateToCompare(argObject.getBatch());
            // A batch without the date shows an empty actual value instead of failing.
            String s = dateToCompare == null ? "" : MESDateUtility.getLocalizedDateTime(dateToCompare, IMESDateFormatConfig.DATE_ALONE);
            appendMessage(builder, getActualValueMsgCatId(), s);
        }
        return builder.toString();
    }
    
    /**
     * Subclasses give the catalog IDs used for the expected and actual labels.
     */
    public abstract String getExpectedValueMsgCatId();
    
    public abstract String getActualValueMsgCatId();

}
