package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated PhaseData filter for phase EqAIMonNumeric0100.
 */
public class MESGeneratedRtPhaseDataEqAIMonNumeric0100Filter extends ATRowFilter {

  /**
   * Each for... method below casts the chained result to MESRtPhaseDataEqAIMonNumeric0100Filter,
   * so the cast succeeds only when that result is an instance of that subclass. Build filter
   * chains on the subclass, not on this class directly. The serial version stays fixed so that
   * filters serialized earlier can still be read.
   */
  private static final long serialVersionUID = 1L;

  /** Corresponding AT_DEFINITION.name for phase EqAIMonNumeric0100. */
  private static final String ATDEFINITION_NAME = "RS_PhDatEqAIMonNumeric0100";

  /**
   * Creates the filter using the given database connection.
   * 
   * @param server Database connection.
   */
  public MESGeneratedRtPhaseDataEqAIMonNumeric0100Filter(Server server) {
    // The definition name decides which table the filter queries. It must match the definition
    // that this phase's RtPhaseData rows use, or the filter reads the wrong table.
    super(server, ATDEFINITION_NAME);
  }


  /**
   * Creates the filter using the current server connection.
   */
  public MESGeneratedRtPhaseDataEqAIMonNumeric0100Filter() {
    // The server is read from PCContext once, at construction. The filter keeps that connection
    // even if the context changes later.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Returns the objects matching this filter.
   * 
   * @return The filtered phase data objects.
   */
  public List<MESRtPhaseDataEqAIMonNumeric0100> getFilteredObjects() {
    // The refined class is passed so that each row comes back as MESRtPhaseDataEqAIMonNumeric0100,
    // the type that implements IMESRtPhaseData. Only the conditions added before this call take
    // part in the query.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqAIMonNumeric0100.class);
  }

  /**
   * Filter for parent phase equal to.
   * 
   * @param phase The parent phase.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forParentEqualTo(IMESRtPhase phase) throws DatasweepException {
    // This matches the parent phase's key stored in X_parent. A null phase throws
    // NullPointerException from getKey before any condition is added.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("X_parent",
          phase.getKey()));
  }

  /**
   * Filter for parent phase not equal to.
   * 
   * @param phase The parent phase.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forParentNotEqualTo(IMESRtPhase phase) throws DatasweepException {
    // This uses the same X_parent key as forParentEqualTo, and a null phase fails the same way.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("X_parent",
        phase.getKey()));
  }

  /**
   * Filter for column RS_eqIdentifier equal to.
   * 
   * @param eqIdentifier .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqIdentifierEqualTo(String eqIdentifier)
      throws DatasweepException {
    // The String columns each get four variants: equal, not equal, containing and starting with.
    // The last two match text. For example, "PT" matches "PT-101" with starting-with, and matches
    // both "PT-101" and "XPT2" with containing.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_eqIdentifier",
        eqIdentifier));
  }

  
  
  /**
   * Filter for column RS_eqIdentifier not equal to.
   * 
   * @param eqIdentifier .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqIdentifierNotEqualTo(String eqIdentifier)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_eqIdentifier",
        eqIdentifier));
  }

   

  
  
  /**
   * Filter for column RS_eqIdentifier containing sub string.
   * 
   * @param eqIdentifier .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqIdentifierContaining(String eqIdentifier)
      throws DatasweepException {
    // Containing matches the argument anywhere in the stored identifier, so a short argument can
    // match many pieces of equipment at once.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_eqIdentifier",
        eqIdentifier));
  }

    
  
  
  
  /**
   * Filter for column RS_eqIdentifier starting with string.
   * 
   * @param eqIdentifier .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqIdentifierStartingWith(String eqIdentifier)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_eqIdentifier",
        eqIdentifier));
  }

   
  
  
  /**
   * Filter for column RS_eqShortDescription equal to.
   * 
   * @param eqShortDescription .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqShortDescriptionEqualTo(String eqShortDescription)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_eqShortDescription",
        eqShortDescription));
  }

 
  
  
  /**
   * Filter for column RS_eqShortDescription not equal to.
   * 
   * @param eqShortDescription .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqShortDescriptionNotEqualTo(String eqShortDescription)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_eqShortDescription",
        eqShortDescription));
  }

   

  
  
  /**
   * Filter for column RS_eqShortDescription containing sub string.
   * 
   * @param eqShortDescription .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqShortDescriptionContaining(String eqShortDescription)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_eqShortDescription",
        eqShortDescription));
  }

    
  
  
  
  /**
   * Filter for column RS_eqShortDescription starting with string.
   * 
   * @param eqShortDescription .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forEqShortDescriptionStartingWith(String eqShortDescription)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_eqShortDescription",
        eqShortDescription));
  }

  

  
  /**
   * Filter for column RS_condition equal to.
   * 
   * @param condition .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forConditionEqualTo(String condition)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_condition",
        condition));
  }

  
  
  /**
   * Filter for column RS_condition not equal to.
   * 
   * @param condition .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forConditionNotEqualTo(String condition)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_condition",
        condition));
  }

   

  
  
  /**
   * Filter for column RS_condition containing sub string.
   * 
   * @param condition .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forConditionContaining(String condition)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_condition",
        condition));
  }

    
  
  
  
  /**
   * Filter for column RS_condition starting with string.
   * 
   * @param condition .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forConditionStartingWith(String condition)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_condition",
        condition));
  }

  

  
  /**
   * Filter for column RS_monitorDuration equal to.
   * 
   * @param monitorDuration .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forMonitorDurationEqualTo(String monitorDuration)
      throws DatasweepException {
    // The duration is passed as a String, so the text variants compare characters, not amounts.
    // Starting with "1" matches "10" and "120" alike, and equal-to "10" does not match "10.0".
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_monitorDuration",
        monitorDuration));
  }

  
  
  /**
   * Filter for column RS_monitorDuration not equal to.
   * 
   * @param monitorDuration .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forMonitorDurationNotEqualTo(String monitorDuration)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_monitorDuration",
        monitorDuration));
  }

   

  
  
  /**
   * Filter for column RS_monitorDuration containing sub string.
   * 
   * @param monitorDuration .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forMonitorDurationContaining(String monitorDuration)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_monitorDuration",
        monitorDuration));
  }

    
  
  
  
  /**
   * Filter for column RS_monitorDuration starting with string.
   * 
   * @param monitorDuration .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forMonitorDurationStartingWith(String monitorDuration)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_monitorDuration",
        monitorDuration));
  }

  

  
  /**
   * Filter for column RS_result equal to.
   * 
   * @param result .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forResultEqualTo(String result)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_result",
        result));
  }

  
  
  /**
   * Filter for column RS_result not equal to.
   * 
   * @param result .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forResultNotEqualTo(String result)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_result",
        result));
  }

   

  
  
  /**
   * Filter for column RS_result containing sub string.
   * 
   * @param result .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forResultContaining(String result)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_result",
        result));
  }

    
  
  
  
  /**
   * Filter for column RS_result starting with string.
   * 
   * @param result .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forResultStartingWith(String result)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_result",
        result));
  }

  

  
  
  /**
   * Filter for column RS_value equal to.
   * 
   * @param value .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueEqualTo(MeasuredValue value)
      throws DatasweepException {
    // The MeasuredValue, Time and Boolean columns get only equal and not-equal variants, with no
    // text matching. A range of values cannot be expressed through these methods.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_value",
        value));
  }

 
  
  
  /**
   * Filter for column RS_value not equal to.
   * 
   * @param value .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueNotEqualTo(MeasuredValue value)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_value",
        value));
  }

   

  

  
  
  /**
   * Filter for column RS_valueTimestamp equal to.
   * 
   * @param valueTimestamp .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueTimestampEqualTo(Time valueTimestamp)
      throws DatasweepException {
    // The timestamp must match exactly. No before or after variant exists for this column or for
    // RS_timeoutTimestamp.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_valueTimestamp",
        valueTimestamp));
  }

 
  
  
  /**
   * Filter for column RS_valueTimestamp not equal to.
   * 
   * @param valueTimestamp .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueTimestampNotEqualTo(Time valueTimestamp)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_valueTimestamp",
        valueTimestamp));
  }

   

  

  
  
  /**
   * Filter for column RS_valueAIFailed equal to.
   * 
   * @param valueAIFailed .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueAIFailedEqualTo(Boolean valueAIFailed)
      throws DatasweepException {
    // The parameter is the Boolean wrapper, not boolean, so null can be passed and is handed on
    // unchanged to the column condition. RS_timedOut follows the same pattern.
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_valueAIFailed",
        valueAIFailed));
  }

 
  
  
  /**
   * Filter for column RS_valueAIFailed not equal to.
   * 
   * @param valueAIFailed .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forValueAIFailedNotEqualTo(Boolean valueAIFailed)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_valueAIFailed",
        valueAIFailed));
  }

   

  
  /**
   * Filter for column RS_uom equal to.
   * 
   * @param uom .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forUomEqualTo(String uom)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_uom",
        uom));
  }

  
  
  /**
   * Filter for column RS_uom not equal to.
   * 
   * @param uom .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forUomNotEqualTo(String uom)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_uom",
        uom));
  }

   

  
  
  /**
   * Filter for column RS_uom containing sub string.
   * 
   * @param uom .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forUomContaining(String uom)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_uom",
        uom));
  }

    
  
  
  
  /**
   * Filter for column RS_uom starting with string.
   * 
   * @param uom .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forUomStartingWith(String uom)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_uom",
        uom));
  }

  

  
  
  /**
   * Filter for column RS_timedOut equal to.
   * 
   * @param timedOut .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forTimedOutEqualTo(Boolean timedOut)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_timedOut",
        timedOut));
  }

 
  
  
  /**
   * Filter for column RS_timedOut not equal to.
   * 
   * @param timedOut .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forTimedOutNotEqualTo(Boolean timedOut)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_timedOut",
        timedOut));
  }

   

  

  
  
  /**
   * Filter for column RS_timeoutTimestamp equal to.
   * 
   * @param timeoutTimestamp .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forTimeoutTimestampEqualTo(Time timeoutTimestamp)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_timeoutTimestamp",
        timeoutTimestamp));
  }

 
  
  
  /**
   * Filter for column RS_timeoutTimestamp not equal to.
   * 
   * @param timeoutTimestamp .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forTimeoutTimestampNotEqualTo(Time timeoutTimestamp)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_timeoutTimestamp",
        timeoutTimestamp));
  }

   

  
  /**
   * Filter for column RS_liveDataType equal to.
   * 
   * @param liveDataType .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forLiveDataTypeEqualTo(String liveDataType)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_liveDataType",
        liveDataType));
  }

  
  
  /**
   * Filter for column RS_liveDataType not equal to.
   * 
   * @param liveDataType .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forLiveDataTypeNotEqualTo(String liveDataType)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_liveDataType",
        liveDataType));
  }

   

  
  
  /**
   * Filter for column RS_liveDataType containing sub string.
   * 
   * @param liveDataType .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forLiveDataTypeContaining(String liveDataType)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameContaining("RS_liveDataType",
        liveDataType));
  }

    
  
  
  
  /**
   * Filter for column RS_liveDataType starting with string.
   * 
   * @param liveDataType .
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter forLiveDataTypeStartingWith(String liveDataType)
      throws DatasweepException {
    return ((MESRtPhaseDataEqAIMonNumeric0100Filter) forColumnNameStartingWith("RS_liveDataType",
        liveDataType));
  }
    
  
  

}
