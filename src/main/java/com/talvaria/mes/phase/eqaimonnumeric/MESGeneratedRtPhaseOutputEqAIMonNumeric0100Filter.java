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
 * Generated RtPhaseOutput filter for phase EqAIMonNumeric0100.
 */
public class MESGeneratedRtPhaseOutputEqAIMonNumeric0100Filter extends ATRowFilter {

  /**
   * Each for... method casts to MESRtPhaseOutputEqAIMonNumeric0100Filter, so filter chains must be
   * built on that subclass. The serial version stays fixed so that serialized filters can still be
   * read.
   */
  private static final long serialVersionUID = 1L;

  /** Corresponding AT_DEFINITION.name for phase EqAIMonNumeric0100. */
  private static final String ATDEFINITION_NAME = MESGeneratedRtPhaseOutputEqAIMonNumeric0100.ATDEFINITION_NAME;

  /**
   * Creates the filter using the given database connection.
   * 
   * @param server Database connection.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100Filter(Server server) {
    // ATDEFINITION_NAME is taken from the output class, so this filter and the rows it returns
    // always share one definition name.
    super(server, ATDEFINITION_NAME);
  }


  /**
   * Creates the filter using the current server connection.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100Filter() {
    // The connection is taken from PCContext once, when the filter is built, and kept afterwards.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Returns the objects matching this filter.
   * 
   * @return The filtered output objects.
   */
  public List<MESRtPhaseOutputEqAIMonNumeric0100> getFilteredObjects() {
    // Rows come back as the refined output type, and only conditions added before this call apply.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqAIMonNumeric0100.class);
  }

  /**
   * Filter for parent phase equal to.
   * 
   * @param phase The parent phase.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forParentEqualTo(IMESRtPhase phase) throws DatasweepException {
    // A null phase throws NullPointerException from getKey before the condition is added.
    // forParentNotEqualTo behaves the same way.
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameEqualTo("X_parent",
          phase.getKey()));
  }

  /**
   * Filter for parent phase not equal to.
   * 
   * @param phase The parent phase.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forParentNotEqualTo(IMESRtPhase phase) throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("X_parent",
        phase.getKey()));
  }

  /**
   * Filter for column RS_monitoringException equal to.
   * 
   * @param monitoringException Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forMonitoringExceptionEqualTo(final Boolean monitoringException)
      throws DatasweepException {
    // Filters exist only for the three outputs that the output class describes, and only as equal
    // and not-equal. Each argument is passed to the column condition unchanged, null included.
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_monitoringException",
        monitoringException));
  }

  
  
  /**
   * Filter for column RS_monitoringException not equal to.
   * 
   * @param monitoringException Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forMonitoringExceptionNotEqualTo(final Boolean monitoringException)
    throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_monitoringException",
      monitoringException));
  }
  

  
  /**
   * Filter for column RS_value equal to.
   * 
   * @param value Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forValueEqualTo(final MeasuredValue value)
      throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_value",
        value));
  }

  
  
  /**
   * Filter for column RS_value not equal to.
   * 
   * @param value Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forValueNotEqualTo(final MeasuredValue value)
    throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_value",
      value));
  }
  

  /**
   * Filter for column RS_valueTimestamp equal to.
   * 
   * @param valueTimestamp Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forValueTimestampEqualTo(final Time valueTimestamp)
      throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameEqualTo("RS_valueTimestamp",
        valueTimestamp));
  }

  
  
  /**
   * Filter for column RS_valueTimestamp not equal to.
   * 
   * @param valueTimestamp Output.
   * @return The filter itself, for applying multiple filters on a phase data type.
   * @throws DatasweepException
   */
  public MESRtPhaseOutputEqAIMonNumeric0100Filter forValueTimestampNotEqualTo(final Time valueTimestamp)
    throws DatasweepException {
    return ((MESRtPhaseOutputEqAIMonNumeric0100Filter) forColumnNameNotEqualTo("RS_valueTimestamp",
      valueTimestamp));
  }
   
  

}
