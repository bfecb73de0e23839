package com.talvaria.mes.phase.product.wdprintreport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Generated base class of the runtime phase data of the print report phase
 */
public class MESGeneratedRtPhaseDataWDPrintReport0610 extends MESRtPhaseData {
  /**
   * This must equal the definition name in the filter class, because both address the same AT
   * table.
   */
  protected static final String ATDEFINITION_NAME = "RS_PhDatWDPrintReport0610";

  /**
   * Method which is used to get the name of the AT definition
   */
  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor with parameter RtElementKey
   * 
   * @param rtElementKey Long
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610(long rtElementKey) {
    super(rtElementKey);
  }

  /**
   * Copy constructor
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610(MESGeneratedRtPhaseDataWDPrintReport0610 rtElementCopy) {
    super(rtElementCopy);
  }

  /**
   * Constructor with parameter base ATRow
   * 
   * @param baseATRow ATRow
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Default constructor
   */
  public MESGeneratedRtPhaseDataWDPrintReport0610() {
    super();
  }

  /**
   * Static creator method to create filter object with server
   * 
   * @param server
   * @return MESRtPhaseDataWDPrintReport0610Filter
   */
  public static MESRtPhaseDataWDPrintReport0610Filter createFilter(Server server) {
    return new MESRtPhaseDataWDPrintReport0610Filter(server);
  }

  /**
   * Static creator method to create filter object without server
   * 
   * @return MESRtPhaseDataWDPrintReport0610Filter
   */
  public static MESRtPhaseDataWDPrintReport0610Filter createFilter() {
    return new MESRtPhaseDataWDPrintReport0610Filter();
  }

  /**
   * Static creator method to get MESRtPhaseDataWDPrintReport0610 objects filtered via filter
   * 
   * @param filter MESRtPhaseDataWDPrintReport0610Filter
   * @return List<MESRtPhaseDataWDPrintReport0610> filtered objects
   */
  public static List<MESRtPhaseDataWDPrintReport0610> getFilteredObjects(MESRtPhaseDataWDPrintReport0610Filter filter) {
    // Each matching row comes back wrapped as MESRtPhaseDataWDPrintReport0610.
    return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataWDPrintReport0610.class);
  }

  /**
   * Forwards the superclass result unchanged.
   */
  @Override
  public boolean refresh() {
    if (!super.refresh()) {
      return false;
    }
    return true;
  }

  /**
   * Get parameter ReportPrinted
   * 
   * @return Boolean
   */
  public Boolean getReportPrinted() {
    // Returns null while the column is unset, so callers must check for null before unboxing.
    return (Boolean) dgtATRow.getValue("RS_reportPrinted");
  }

  /**
   * Set parameter ReportPrinted
   * 
   * @param value Boolean
   */
  public void setReportPrinted(Boolean value) {
    // The old value is read before the write, so the property change event carries both the old
    // and the new value.
    Boolean oldValue = getReportPrinted();
    dgtATRow.setValue("RS_reportPrinted", value);
    // The event name has no RS_ prefix, unlike the column name. Listeners subscribe by this event
    // name.
    pcs.firePropertyChange("reportPrinted", oldValue, value);
  }

  /**
   * Get parameter ORDERSTEPINPUTKEY
   * 
   * @return Long
   */
  public Long getOrderStepInputKey() {
    return (Long) dgtATRow.getValue("RS_orderStepInputKey");
  }

  /**
   * Set parameter ORDERSTEPINPUTKEY
   * 
   * @param value Long
   */
  public void setOrderStepInputKey(Long value) {
    // Uses the same read-before-write order as setReportPrinted.
    Long oldValue = getOrderStepInputKey();
    dgtATRow.setValue("RS_orderStepInputKey", value);
    pcs.firePropertyChange("orderStepInputKey", oldValue, value);
  }

  /**
   * Persistence errors from the superclass save reach the caller as DatasweepException.
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(Time time, String comment, AccessPrivilege privilege) throws DatasweepException {
    Response response = new Response();
    if (response.isError()) {
      throw new DatasweepException(response);
    }
    super.Save(time, comment, privilege);
  }
}
