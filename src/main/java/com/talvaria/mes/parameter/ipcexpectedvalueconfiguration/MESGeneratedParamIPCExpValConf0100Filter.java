package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/** Generated class for [RS_ParamIPCExpValConf0100]. PLEASE DO NOT CHANGE MANUALLY! **/
public abstract class MESGeneratedParamIPCExpValConf0100Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;
  /**
   * Private, so a subclass cannot reuse it. A runtime filter passes its own definition name
   * through the protected constructor.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamIPCExpValConf0100";

  public MESGeneratedParamIPCExpValConf0100Filter(Server srv) {
    super(srv, ATDEFINITION_NAME);
  }
  
  public MESGeneratedParamIPCExpValConf0100Filter() {
    // Uses the server from PCContext, so this constructor only works once a client context is
    // available.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Lets a subclass query a different AT definition with the same columns while keeping every
   * column predicate below.
   */
  protected MESGeneratedParamIPCExpValConf0100Filter(Server srv, String atDefinitionName) {
    super(srv, atDefinitionName);
  }

  /**
   * Get filtered object list.
   *
   * @return the list of filtered objects. If there are no search results the list is empty.
   */
  public List<MESParamIPCExpValConf0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESParamIPCExpValConf0100.class);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getEnabled -> RS_Enabled. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
    // Each predicate is added to this filter and returns it, so calls can be chained before
    // getFilteredObjects().
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameEqualTo("RS_Enabled", value);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getEnabled -> RS_Enabled. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameNotEqualTo("RS_Enabled", value);
  }

  /** Parameter Name<br/>
   * Related to: ParamIPCExpValConf0100.getExpectedValueName -> RS_ExpectedValueName. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forExpectedValueNameEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameEqualTo("RS_ExpectedValueName", value);
  }

  /** Parameter Name<br/>
   * Related to: ParamIPCExpValConf0100.getExpectedValueName -> RS_ExpectedValueName. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forExpectedValueNameNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameNotEqualTo("RS_ExpectedValueName", value);
  }

  /** Parameter Name<br/>
   * Related to: ParamIPCExpValConf0100.getExpectedValueName -> RS_ExpectedValueName. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forExpectedValueNameContaining(String value)
      throws DatasweepException {
    // Containing matches the text anywhere in the column, and StartingWith matches only a prefix.
    // Both work on the stored value.
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameContaining("RS_ExpectedValueName", value);
  }

  /** Parameter Name<br/>
   * Related to: ParamIPCExpValConf0100.getExpectedValueName -> RS_ExpectedValueName. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forExpectedValueNameStartingWith(String value)
      throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameStartingWith("RS_ExpectedValueName", value);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getShowInExecution -> RS_ShowInExecution. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forShowInExecutionEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameEqualTo("RS_ShowInExecution", value);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getShowInExecution -> RS_ShowInExecution. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forShowInExecutionNotEqualTo(Boolean value)
      throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameNotEqualTo("RS_ShowInExecution", value);
  }

  /** Message displayed on user if the expected value is not valid upon step/lot start<br/>
   * Related to: ParamIPCExpValConf0100.getMessage -> RS_Message. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forMessageEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameEqualTo("RS_Message", value);
  }

  /** Message displayed on user if the expected value is not valid upon step/lot start<br/>
   * Related to: ParamIPCExpValConf0100.getMessage -> RS_Message. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forMessageNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameNotEqualTo("RS_Message", value);
  }

  /** Message displayed on user if the expected value is not valid upon step/lot start<br/>
   * Related to: ParamIPCExpValConf0100.getMessage -> RS_Message. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forMessageContaining(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameContaining("RS_Message", value);
  }

  /** Message displayed on user if the expected value is not valid upon step/lot start<br/>
   * Related to: ParamIPCExpValConf0100.getMessage -> RS_Message. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forMessageStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameStartingWith("RS_Message", value);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getRiskAssessment -> RS_RiskAssessment. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forRiskAssessmentEqualTo(Long value) throws DatasweepException {
    // Filters compare stored column values. The getter defaults for risk assessment and
    // showInExecution are not applied here, so rows with a null column may not match a query for
    // the default value.
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameEqualTo("RS_RiskAssessment", value);
  }

  /** <br/>
   * Related to: ParamIPCExpValConf0100.getRiskAssessment -> RS_RiskAssessment. Role: VARIABLE.**/
  public MESGeneratedParamIPCExpValConf0100Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException {
    return (MESGeneratedParamIPCExpValConf0100Filter) forColumnNameNotEqualTo("RS_RiskAssessment", value);
  }

}
