/*
 * Turns a batch production record's process data for one named phase into values for a
 * JasperReports report: a sorted list of pause intervals, a count of executions that recorded a
 * trigger timestamp, the timeout period as text, and localized strings. The methods keep no state
 * of their own and query the document again on each call. The pause list depends on getDateValue,
 * which maps unset or unparseable attributes to null, and on the ordering defined by
 * PauseEvent0200. Subclasses choose the message catalog.
 */
package com.talvaria.mes.commons.shared.phase.trigger.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.trigger.AbstractRtPhaseExecutorETOTriggerInstance0200;
import com.talvaria.mes.commons.shared.phase.trigger.ParameterHelper0200;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessValueWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;

public abstract class AbstractTriggerPhaseScriptlet0200 extends JRDefaultScriptlet {
    
    /**
     * Supplies the message catalog name used by getLocalizedMessage.
     */
    protected abstract String getMessageCatName();
    
    public List<PauseEvent0200> getPhasePauseCollection(final IBatchProductionRecordDocumentWrapper aBprDocument, final String aPhaseName) {
        List<PauseEvent0200> phasePauseCollection = new ArrayList<PauseEvent0200>();
        
        // One entry per recorded execution of the phase; each may or may not carry pause data.
        List<IProcessDataWrapper> aPhaseExecutions = aBprDocument.getProcessDataOfPhase(aPhaseName);
        for (IProcessDataWrapper aPhaseExecution : aPhaseExecutions) {
            Date pauseStarted = getDateValue(aPhaseExecution, "pauseStarted");
            Date pauseCompleted = getDateValue(aPhaseExecution, "pauseCompleted");
            
            // exclude entry without any pause information
            if (pauseStarted == null && pauseCompleted == null) {
                continue;
            }
            
            // Entries with only one of the two dates are kept, so an open pause with no completion
            // still appears.
            phasePauseCollection.add(new PauseEvent0200(pauseStarted, pauseCompleted));            
        }
        
        // Sorts chronologically by start, then completion, with missing dates first.
        Collections.sort(phasePauseCollection);
        
        return phasePauseCollection;
        
    }
    
    public Date getDateValue(final IProcessDataWrapper aPhaseExecution, final String aAttributeId) {
        IProcessValueWrapper processValueWrapper = aPhaseExecution.getProcessValueWrapper(aAttributeId);
        
        // attribute not set for process data
        if (StringUtils.isEmpty(processValueWrapper.getStringValue())) {
            return null;
        }

        try {
            return processValueWrapper.getDateValue();
        } catch (XmlException e) {
            // cannot parse date, return null
            return null;
        }
    }
    
    public long getNumberOfTriggerEvents(final IBatchProductionRecordDocumentWrapper aBprDocument, final String aPhaseName) {
        long occurrencesCount = 0;

        List<IProcessDataWrapper> aPhaseExecutions = aBprDocument.getProcessDataOfPhase(aPhaseName);
        
        for (IProcessDataWrapper aPhaseExecution : aPhaseExecutions) {
            // An execution counts only if its trigger timestamp string is non-empty; the value is
            // not parsed.
            if (StringUtils.isNotEmpty(aPhaseExecution.getProcessValue("triggerTimestamp"))) {
                occurrencesCount++;
            }    
        }
        
        return occurrencesCount;
    }
    
    public String getTimeoutPeriod(final IBatchProductionRecordDocumentWrapper aBprDocument, final String aPhaseName) {
        // Reads the "Timeout period" parameter's value for the phase and passes it, with the
        // executor's DEFAULT_TIMEOUT, to getDurationWithDefault; a null result becomes an empty
        // string.
        return ObjectUtils.toString(ParameterHelper0200.getDurationWithDefault(ParameterHelper0200.getDurationParameterAttributeValue(aBprDocument, aPhaseName, "Timeout period", "value"), AbstractRtPhaseExecutorETOTriggerInstance0200.DEFAULT_TIMEOUT));
    }
    
    public String getLocalizedMessage(final String aKey) {
        return I18nMessageUtility.getLocalizedMessage(getMessageCatName(), aKey);
    }

}
