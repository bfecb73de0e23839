package com.talvaria.mes.parameter.intervaldefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter for <code>RS_ParamIntervallDef0100</code>
 *
 * @generated
 */
public abstract class MESGeneratedParamIntervallDef0100Filter extends MESATObjectFilter {
  /**
   * FOR INTERNAL USE ONLY
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the proficy appl table
   */
  private static final String ATDEFINITION_NAME = "RS_ParamIntervallDef0100";

  /**
   * Constructor
   */
  public MESGeneratedParamIntervallDef0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESGeneratedParamIntervallDef0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Constructor for sub classes
   */
  protected MESGeneratedParamIntervallDef0100Filter(Server server, String atDefinitionName) {
    super(server, atDefinitionName);
  }

  /**
   * Get the list of objects matching this filter
   */
  public List<MESParamIntervallDef0100> getFilteredObjects() {
    return MESATObject
        .getFilteredMESATObjectList(this, MESParamIntervallDef0100.class);

  }

  /**
   * Sets the 'delayCount' in the filter as value criterion
   */
  public MESGeneratedParamIntervallDef0100Filter forDelayCountEqualTo(Long pDelayCount) throws DatasweepException {
    return (MESGeneratedParamIntervallDef0100Filter) forColumnNameEqualTo("RS_DelayCount", pDelayCount);
  }

  /**
   * Sets the 'delayCount' in the filter as NOT value criterion
   */
  public MESGeneratedParamIntervallDef0100Filter forDelayCountNotEqualTo(Long pDelayCount) throws DatasweepException {
    return (MESGeneratedParamIntervallDef0100Filter) forColumnNameNotEqualTo("RS_DelayCount", pDelayCount);
  }

  /**
   * Sets the 'cycleCount' in the filter as value criterion
   */
  public MESGeneratedParamIntervallDef0100Filter forCycleCountEqualTo(Long pCycleCount) throws DatasweepException {
    return (MESGeneratedParamIntervallDef0100Filter) forColumnNameEqualTo("RS_CycleCount", pCycleCount);
  }

  /**
   * Sets the 'cycleCount' in the filter as NOT value criterion
   */
  public MESGeneratedParamIntervallDef0100Filter forCycleCountNotEqualTo(Long pCycleCount) throws DatasweepException {
    return (MESGeneratedParamIntervallDef0100Filter) forColumnNameNotEqualTo("RS_CycleCount", pCycleCount);
  }
}
