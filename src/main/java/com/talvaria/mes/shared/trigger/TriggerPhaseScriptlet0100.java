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

/**
 * Base for report scriptlets that read trigger phase data from the batch production record.
 * Subclasses supply the message category used for localized texts.
 */
public abstract class TriggerPhaseScriptlet0100 extends JRDefaultScriptlet {

  public static class PauseEvent implements Comparable<PauseEvent> {
    private final Date pauseStarted;
    private final Date pauseCompleted;

    /**
     * Built only from the pause values of one process data record. Either date may be null.
     */
    PauseEvent(Date pauseStarted, Date pauseCompleted) {
      this.pauseStarted = pauseStarted;
      this.pauseCompleted = pauseCompleted;
    }

    /**
     * Get the time the pause was started.
     * 
     * @return Date pause was started.
     */
    public Date getPauseStarted() {
      if (pauseStarted == null) {
        return null;
      }
      // Date is mutable, so a copy is returned to keep the event unchanged by callers.
      return new Date(pauseStarted.getTime());
    }

    /**
     * Get the time the pause was completed.
     * 
     * @return Date the pause was completed
     */
    public Date getPauseCompleted() {
      if (pauseCompleted == null) {
        return null;
      }
      return new Date(pauseCompleted.getTime());
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Uses the same two fields as equals, so equal events hash alike.
      result = prime * result + ((pauseCompleted == null) ? 0 : pauseCompleted.hashCode());
      result = prime * result + ((pauseStarted == null) ? 0 : pauseStarted.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      PauseEvent other = (PauseEvent) obj;
      if (pauseCompleted == null) {
        if (other.pauseCompleted != null) {
          return false;
        }
      } else if (!pauseCompleted.equals(other.pauseCompleted)) {
        return false;
      }
      if (pauseStarted == null) {
        if (other.pauseStarted != null) {
          return false;
        }
      } else if (!pauseStarted.equals(other.pauseStarted)) {
        return false;
      }
      return true;
    }

    @Override
    public int compareTo(final PauseEvent otherEvent) {
      final int compStarted = compareDate(getPauseStarted(), otherEvent.getPauseStarted());
      if (compStarted != 0) {
        return compStarted;
      }
      final Date completedThis = getPauseCompleted();
      final Date completedOther = otherEvent.getPauseCompleted();
      return compareDate(completedThis, completedOther);
    }

    /**
     * A missing date sorts before any present date, and two missing dates count as equal.
     */
    private int compareDate(Date dateA, Date dateB) {
      return ObjectUtilsEx.compare(dateA, dateB);
    }

  }

  /**
   * Retrieve all pause events in sorted order from this phase. Use pause started,
   * pause completed values. Process Data Start and Process, Data Complete values
   * are not used.
   * 
   * @param prrDoc BatchProductionRecordDocument wrapper.
   * @param phaseName java.lang.String Identifier for the Recipe Phase
   * @return List up pause events
   */
  public List<PauseEvent> getPhasePauseCollection(final IBatchProductionRecordDocumentWrapper prrDoc,
      final String phaseName) {
    List<PauseEvent> pauseEvents = new ArrayList<>();
    final List<IProcessDataWrapper> processDataList = prrDoc.getProcessDataOfPhase(phaseName);
    for (final IProcessDataWrapper processData : processDataList) {
      final Date pauseStarted = getDateValue(processData, "pauseStarted");
      final Date pauseCompleted = getDateValue(processData, "pauseCompleted");
      // Process data with neither pause value is skipped, but a pause with only a start or only a
      // completion is kept, with null for the missing side.
      if (pauseStarted != null || pauseCompleted != null) {
        pauseEvents.add(new PauseEvent(pauseStarted, pauseCompleted));
      }
    }

    // Sorted by pause start, then by pause completion.
    Collections.sort(pauseEvents);
    return pauseEvents;
  }

  private Date getDateValue(final IProcessDataWrapper processData, final String valueIdentifier) {
    final IProcessValueWrapper pvWrapper = processData.getProcessValueWrapper(valueIdentifier);
    // An empty string value means no date without trying to parse it. A value that cannot be read
    // as a date also yields null instead of failing the report.
    if (StringUtils.isNotEmpty(pvWrapper.getStringValue())) {
      try {
        return pvWrapper.getDateValue();
      } catch (XmlException ignore) {
        // Ignore. Means there is no date value
      }
    }
    return null;
  }

  /**
   * Get the number of times the phase was triggered.
   * 
   * @param prrDoc BatchProductionRecordDocument wrapper.
   * @param phaseName Phase Identifier for which to count the trigger events
   * @return the number of trigger events.
   */
  public long getNumberOfTriggerEvents(final IBatchProductionRecordDocumentWrapper prrDoc,
      final String phaseName) {
    long count = 0;
    final List<IProcessDataWrapper> processDataList = prrDoc.getProcessDataOfPhase(phaseName);
    for (final IProcessDataWrapper processData : processDataList) {
      // Each process data record with a non-empty trigger timestamp counts once. A phase with no
      // such records gives 0.
      if (StringUtils.isNotEmpty(processData.getProcessValue("triggerTimestamp"))) {
        count += 1;
      }
    }

    return count;
  }

  /**
   * Get the timeout period configured for this Trigger Phase.
   * 
   * @param prrDoc BatchProductionRecordDocument wrapper.
   * @param phaseName Phase Identifier for which to get the timeout period
   * @return String the configured timeout period as defined in the phase.
   */
  public String getTimeoutPeriod(final IBatchProductionRecordDocumentWrapper prrDoc, final String phaseName) {
    final MESDuration timeoutPeriod = ParameterHelper0100.getDurationParameterAttributeValue(prrDoc, phaseName,
        "Timeout period",
        "value");
    final MESDuration timeoutDuration = ParameterHelper0100.getDurationWithDefault(timeoutPeriod, RtPhaseExecutorETOTriggerInstance0100.DEFAULT_TIMEOUT);
    // An empty string is returned only when even the default gives no duration.
    if (timeoutDuration != null) {
      return timeoutDuration.toString();
    }
    return StringUtils.EMPTY;
  }

  /** Get the localized string value for the (internationalized) message name. **/
  public String getLocalizedMessage(final String messageName) {
    return I18nMessageUtility.getLocalizedMessage(getMessageCatName(), messageName);
  }

  /**
   * Get the name of the Message Category that is matching the base name of the
   * file (including localized counterparts).
   * 
   * @return String the base name of the message category. All localized
   *         counterparts must have the same name including the added local
   *         information
   */
  protected abstract String getMessageCatName();
}
