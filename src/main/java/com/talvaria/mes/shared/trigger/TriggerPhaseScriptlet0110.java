/*
 * Report scriptlet helpers that read one runtime phase's process data from a batch production
 * record document. For each phase they build a sorted list of pause start/completion pairs, count
 * the entries that carry a trigger timestamp, and format the timeout period parameter. Each data
 * method first asks the document for the phase's process data list, then reads named process
 * values from every entry. Localized texts come from a message catalog whose name each subclass
 * supplies through getMessageCatName.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessValueWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

public abstract class TriggerPhaseScriptlet0110 extends JRDefaultScriptlet {

  /**
   * A pause event consists of a start date and completed date.
   * 
   * It is possible that a pause event has no start and just a completed date.
   */
  public static class PauseEvent implements Comparable<PauseEvent> {

    private final Date pauseStarted;
    private final Date pauseCompleted;



    /**
     * Either date may be null, but getPhasePauseCollection never builds an event with both dates
     * missing.
     */
    PauseEvent(final Date started, final Date completed) {
      pauseStarted = started;
      pauseCompleted = completed;
    }


    /**
     * Returns a copy, so callers cannot change the date held by this event; the completion getter
     * below does the same.
     */
    public Date getPauseStarted() {
      if (pauseStarted == null)
        return null;
      return new Date(pauseStarted.getTime());
    }


    public Date getPauseCompleted() {
      if (pauseCompleted == null)
        return null;
      return new Date(pauseCompleted.getTime());
    }


    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Mixes both dates into the hash, with null counting as 0. This keeps hashCode consistent
      // with equals, which treats two null dates as equal.
      result = prime * result + ((pauseCompleted == null) ? 0 : pauseCompleted.hashCode());
      result = prime * result + ((pauseStarted == null) ? 0 : pauseStarted.hashCode());
      return result;
    }


    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;

      if (obj == null)
        return false;

      if (getClass() != obj.getClass())
        return false;

      PauseEvent rhs = (PauseEvent) obj;
      if (pauseCompleted == null) {
        if (rhs.pauseCompleted != null)
          return false;
      } else if (!pauseCompleted.equals(rhs.pauseCompleted))
        return false;

      if (pauseStarted == null) {
        if (rhs.pauseStarted != null)
          return false;
      } else if (!pauseStarted.equals(rhs.pauseStarted))
        return false;

      return true;
    }


    /**
     * Orders by start date, then by completion date. A missing date sorts before any present date.
     */
    @Override
    public int compareTo(PauseEvent o) {
      int compareDate = compareDate(pauseStarted, o.getPauseStarted());
      if (compareDate != 0)
        return compareDate;
      return compareDate(pauseCompleted, o.getPauseCompleted());
    }


    // Missing dates sort before present dates and are equal to each other.
    private int compareDate(Date left, Date right) {
      return ObjectUtilsEx.compare(left, right);
    }
  }



  public List<PauseEvent> getPhasePauseCollection(final IBatchProductionRecordDocumentWrapper doc,
      final RecipeElementType rtPhase) {
    List<PauseEvent> result = new ArrayList<PauseEvent>();
    // The entries are read in document order, and each may carry a pause start, a pause
    // completion, both or neither.
    List<IProcessDataWrapper> pdws = doc.getProcessDataListOfRuntimePhase(rtPhase);

    for (IProcessDataWrapper pdw : pdws) {
      Date pauseStarted = getDateValue(pdw, "pauseStarted");
      Date pauseCompleted = getDateValue(pdw, "pauseCompleted");

      // Skip entries without any pause date.
      if (pauseStarted != null || pauseCompleted != null) {
        result.add(new PauseEvent(pauseStarted, pauseCompleted));
      }
    }
    // Sorting uses PauseEvent.compareTo, so the list is ordered by start date and then by
    // completion date.
    Collections.sort(result);

    return result;
  }


  /**
   * Returns null when the named value's string is empty or cannot be parsed as a date. The
   * XmlException is swallowed so that one malformed entry loses only that date and does not abort
   * the whole collection.
   */
  private Date getDateValue(final IProcessDataWrapper pdw, final String ppt) {
    IProcessValueWrapper pvw = pdw.getProcessValueWrapper(ppt);
    if (StringUtils.isNotEmpty(pvw.getStringValue())) {
      try {
        return pvw.getDateValue();
      } catch (XmlException e) {
        // Nothing to do, return null
      }
    }
    return null;
  }


  public long getNumberOfTriggerEvents(final IBatchProductionRecordDocumentWrapper doc,
      final RecipeElementType rtPhase) {
    // Only entries whose triggerTimestamp string is non-empty are counted. For example, three
    // entries with values "x", "" and null give 1.
    long counter = 0;
    List<IProcessDataWrapper> pdws = doc.getProcessDataListOfRuntimePhase(rtPhase);
    for (IProcessDataWrapper pdw : pdws) {
      if (StringUtils.isNotEmpty(pdw.getProcessValue("triggerTimestamp")))
        counter++;
    }
    return counter;
  }


  public String getTimeoutPeriod(final IBatchProductionRecordDocumentWrapper doc,
      final RecipeElementType rtPhase) {
    // Read out the parameter "Timeout period".
    MESDuration duration = ParameterHelper0110.getDurationParameterAttributeValue(doc, rtPhase,
        "Timeout period", "value");
    // The parsed parameter is combined with the executor's default timeout. The null check below
    // returns an empty string when no duration results.
    MESDuration timeoutPeriod = ParameterHelper0110.getDurationWithDefault(duration,
        RtPhaseExecutorETOTriggerInstance0110.DEFAULT_TIMEOUT);

    if (timeoutPeriod != null)
      return timeoutPeriod.toString();
    else
      return "";
  }


  /**
   * The message id is resolved against the catalog named by the subclass.
   */
  public String getLocalizedMessage(String msgId) {
    return I18nMessageUtility.getLocalizedMessage(this.getMessageCatName(), msgId);
  }


  protected abstract String getMessageCatName();

} // com.talvaria.mes.shared.trigger.TriggerPhaseScriptlet0110
