package com.talvaria.mes.phase.product.wdprintreport;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated base filter for the runtime phase data of the print report phase
 */
public class MESGeneratedRtPhaseDataWDPrintReport0610Filter extends ATRowFilter {
  /** SVUID */
  private static final long serialVersionUID = 1L;
  /**
   * This duplicates the data class's definition name. Keep both in sync.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatWDPrintReport0610";

  /**
   * Constructor with parameter server
   * 
   * @param server Server
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructor using the default server
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610Filter() {
    // Binds to the server from PCContext when the filter is constructed.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Get MESRtPhaseDataWDPrintReport0610 objects filtered via this filter
   * 
   * @return List<MESRtPhaseDataWDPrintReport0610> filtered objects
   */
  public List<MESRtPhaseDataWDPrintReport0610> getFilteredObjects() {
    // Results are typed as the concrete data class, not this generated base.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataWDPrintReport0610.class);
  }

  /**
   * Set the parent which is equal search parameter
   * 
   * @param parent IMESRtPhase
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
    // parent must not be null. Its key is matched against the X_parent column.
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameEqualTo("X_parent", parent.getKey());
  }

  /**
   * Set the parent which is not equal search parameter
   * 
   * @param parent IMESRtPhase
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
    // parent must not be null. Rows whose X_parent equals its key are excluded.
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
  }

  /**
   * Set the ReportPrinted which is equal search parameter
   * 
   * @param reportPrinted Boolean
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forReportPrintedEqualTo(Boolean reportPrinted)
      throws DatasweepException {
    // Matches on the stored printed flag. Combine it with forParentEqualTo to narrow the search to
    // one phase.
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameEqualTo("RS_reportPrinted", reportPrinted);
  }

  /**
   * Set the ReportPrinted which is not equal search parameter
   * 
   * @param reportPrinted Boolean
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forReportPrintedNotEqualTo(Boolean reportPrinted)
      throws DatasweepException {
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameNotEqualTo("RS_reportPrinted", reportPrinted);
  }

  /**
   * Set the OrderStepInputKey which is equal search parameter
   * 
   * @param orderStepInputKey Long
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forOrderStepInputKeyEqualTo(Long orderStepInputKey)
      throws DatasweepException {
    // The executor sets this column to null when the phase completes.
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameEqualTo("RS_orderStepInputKey", orderStepInputKey);
  }

  /**
   * Set the OrderStepInputKey which is not equal search parameter
   * 
   * @param orderStepInputKey Long
   * @return MESRtPhaseDataWDPrintReport0610Filter
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDPrintReport0610Filter forOrderStepInputKeyNotEqualTo(Long orderStepInputKey)
      throws DatasweepException {
    return (MESRtPhaseDataWDPrintReport0610Filter) forColumnNameNotEqualTo("RS_orderStepInputKey", orderStepInputKey);
  }
}
