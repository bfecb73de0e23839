package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter class for MESParamPhaseLayout0200
 */
 public class MESGeneratedParamPhaseLayout0200Filter extends ATRowFilter {
  /** The class version for this serializable class. */
  private static final long serialVersionUID = 1L;
  
  /** The AT definition of this filter. */
  private static final String ATDEFINITION_NAME = "RS_ParamPhaseLayout0200";
  
  /**
   * Constructor with server in order to be able to set a remote server.
   */
  public MESGeneratedParamPhaseLayout0200Filter(Server server) {
    // Public constructors always fix the definition to RS_ParamPhaseLayout0200.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamPhaseLayout0200Filter() {
    // With no server given, the filter queries the server from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  
  /**
   * Constructor used by subclass.
   */
  protected MESGeneratedParamPhaseLayout0200Filter(Server server, String atDefinitionName) {
    // Lets a subclass reuse every filter method below against another AT definition; the runtime
    // filter passes RS_RtParPhaseLayout0200 here.
    super(server, atDefinitionName);
  }
  
  // ############################################################
  // Methods to get objects list
  // ############################################################

  public List<MESParamPhaseLayout0200> getFilteredObjects() {
    // Elements are MESParamPhaseLayout0200; the runtime filter overrides this method to build
    // MESRtParamPhaseLayout0200.
    return MESATObject.getFilteredMESATObjectList(this, MESParamPhaseLayout0200.class);
  }

  // ############################################################
  // Filter methods
  // ############################################################

  /**
   * Method to set a filter on the RS_PhaseLayoutType field. <br>
   * The filter is build on the following condition: <br>
   * <i>RS_PhaseLayoutType</i> = <i>specifiedPhaseLayoutType</i>
   * 
   * @param phaseLayoutType The value to filter on
   * @throws DatasweepException 
   * @return The filter object (for concatenation reasons)
   */
  public MESGeneratedParamPhaseLayout0200Filter forPhaseLayoutTypeEqualTo(Long phaseLayoutType) throws DatasweepException {
    // The cast always holds: the result is this filter, as the generated base type, so runtime
    // filters can chain too.
    return (MESGeneratedParamPhaseLayout0200Filter) forColumnNameEqualTo("RS_PhaseLayoutType", phaseLayoutType);
  }

  /**
   * Method to set a filter on the RS_PhaseLayoutType field. <br>
   * The filter is build on the following condition: <br>
   * <i>RS_PhaseLayoutType</i> != <i>specifiedPhaseLayoutType</i>
   * 
   * @param phaseLayoutType The value to filter on
   * @throws DatasweepException 
   * @return The filter object (for concatenation reasons)
   */
  public MESGeneratedParamPhaseLayout0200Filter forPhaseLayoutTypeNotEqualTo(Long phaseLayoutType) throws DatasweepException {
    // Same cast rule as forPhaseLayoutTypeEqualTo applies here.
    return (MESGeneratedParamPhaseLayout0200Filter) forColumnNameNotEqualTo("RS_PhaseLayoutType", phaseLayoutType);
  }
}
