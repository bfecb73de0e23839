package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * The typed filter class for the AT-Definition.
 */
public abstract class MESGeneratedParamIPCRangeConf0100Filter extends MESATObjectFilter {

  /**
   * The version of the serialized object
   */
  private static final long serialVersionUID = 1L;

  /**
   * The name of the AT-class the filter should operate on.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamIPCRangeConf0100";

  /**
   * The constructor creates a new Filter object with the given parameters.
   * @param server The server to use for the filter.
   */
  public MESGeneratedParamIPCRangeConf0100Filter(Server server) {
    // Binds the filter to RS_ParamIPCRangeConf0100. The runtime subclass instead uses the
    // protected constructor to aim the same column filters at another definition.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * The constructor creates a new Filter object using the current server.
   */
  public MESGeneratedParamIPCRangeConf0100Filter() {
    // Takes the server from PCContext, so it depends on the current context having one.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * The constructor creates a new Filter object with the given parameters.
   * @param server The server to use for the filter.
   * @param atdefinitionName Name of the associated AT Definition
   */
  protected MESGeneratedParamIPCRangeConf0100Filter(Server server, String atdefinitionName) {
    // Protected so that only subclasses can change the definition. The RS_ column names used by
    // the for... methods must also exist in any definition passed here.
    super(server, atdefinitionName);
  }

  /**
   * The method gathers the objects matching the filter values.
   * @return List The filtered values.
   */
  public List<MESParamIPCRangeConf0100> getFilteredObjects() {
    // The element class passed is MESParamIPCRangeConf0100; the runtime filter overrides this to
    // pass MESRtParamIPCRangeConf0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamIPCRangeConf0100.class);
  }

  /**
   * Filters for enabled equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
    // Every for... method casts the result of the inherited call, which is this filter, to
    // MESGeneratedParamIPCRangeConf0100Filter, so runtime filters can chain calls too.
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_Enabled", value);
  }

  /**
   * Filters for enabled not equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_Enabled", value);
  }

  /**
   * Filters for lowerLimitName equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forLowerLimitNameEqualTo(String value) throws DatasweepException {
    // The string must match the column in the definition exactly. The bean name lowerLimitName is
    // used only in property change events.
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_LowerLimitName", value);
  }

  /**
   * Filters for lowerLimitName not equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forLowerLimitNameNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_LowerLimitName", value);
  }

  /**
   * Filters for lowerLimitName containing the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forLowerLimitNameContaining(String value) throws DatasweepException {
    // Containing and StartingWith exist only for the string columns. The Boolean and Long columns
    // offer only equal and not-equal tests.
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameContaining(
        "RS_LowerLimitName", value);
  }

  /**
   * Filters for lowerLimitName starting with the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forLowerLimitNameStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameStartingWith(
        "RS_LowerLimitName", value);
  }

  /**
   * Filters for upperLimitName equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forUpperLimitNameEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_UpperLimitName", value);
  }

  /**
   * Filters for upperLimitName not equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forUpperLimitNameNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_UpperLimitName", value);
  }

  /**
   * Filters for upperLimitName containing the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forUpperLimitNameContaining(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameContaining(
        "RS_UpperLimitName", value);
  }

  /**
   * Filters for upperLimitName starting with the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forUpperLimitNameStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameStartingWith(
        "RS_UpperLimitName", value);
  }

  /**
   * Filters for showInExecution equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forShowInExecutionEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_ShowInExecution", value);
  }

  /**
   * Filters for showInExecution not equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forShowInExecutionNotEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_ShowInExecution", value);
  }

  /**
   * Filters for message equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forMessageEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_Message", value);
  }

  /**
   * Filters for message not equal to the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forMessageNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_Message", value);
  }

  /**
   * Filters for message containing the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forMessageContaining(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameContaining(
        "RS_Message", value);
  }

  /**
   * Filters for message starting with the given value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forMessageStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameStartingWith(
        "RS_Message", value);
  }

  /**
   * Filters for riskAssessment equal to the given choice value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forRiskAssessmentEqualTo(Long value) throws DatasweepException {
    // Compare against the choice-list value, such as the value of the RiskClass high element, not
    // against the localized text.
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameEqualTo(
        "RS_RiskAssessment", value);
  }

  /**
   * Filters for riskAssessment not equal to the given choice value.
   */
  public MESGeneratedParamIPCRangeConf0100Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException {
    return (MESGeneratedParamIPCRangeConf0100Filter) forColumnNameNotEqualTo(
        "RS_RiskAssessment", value);
  }
}
