package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated filter for RS_ParamTextValid0300.
 *
 * <br>
 * Provide custom logic by adding code to the subclass 'MESParamTextValid0300Filter'.
 * <br>
 */
public abstract class MESGeneratedParamTextValid0300Filter extends MESATObjectFilter {
  /** Serial Version UID. */
  private static final long serialVersionUID = 1L;

  /** ATDefinition name. */
  private static final String ATDEFINITION_NAME = "RS_ParamTextValid0300";

  /**
   * Create a filter for the given server.
   *
   * @param server use to filter on
   */
  public MESGeneratedParamTextValid0300Filter(final Server server) {
    // Binds every filter method below to RS_ParamTextValid0300.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Create a filter with default server.
   * 
   * @see PCContext#getServerImpl()
   */
  public MESGeneratedParamTextValid0300Filter() {
    // Uses the server from PCContext, so a context must already be available when this is called.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * ONLY use for sub classes.
   *
   * @param server  use to filter on
   * @param atDefId att definition id to use
   */
  protected MESGeneratedParamTextValid0300Filter(final Server server, String atDefId) {
    // Lets a subclass run the same column conditions against another AT definition. Its rows must
    // use the same column names (RS_ReferenceValue, RS_DefaultValue, RS_ValueEditable).
    super(server, atDefId);
  }

  /**
   * Get all objects from database by filtering on that object.
   *
   * @return the objects
   */
  public List<MESParamTextValid0300> getFilteredObjects() {
    // Runs the filter with all conditions added so far; each result is built as
    // MESParamTextValid0300.
    return MESATObject.getFilteredMESATObjectList(this, MESParamTextValid0300.class);
  }

  // FILTERS

  // GENERATED - don't modify, start block

  /**
   * Filter for 'Reference Value' equal to the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forReferenceValueEqualTo(String value) throws DatasweepException {
    // The column name must match the one the business object reads and writes. The cast returns
    // this filter as the generated base type, so conditions can be chained.
    return (MESGeneratedParamTextValid0300Filter) forColumnNameEqualTo("RS_ReferenceValue", value);
  }

  /**
   * Filter for 'Reference Value' NOT equal to the given value.
   * 
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forReferenceValueNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameNotEqualTo("RS_ReferenceValue", value);
  }

  /**
   * Filter for 'Reference Value' containing the given value.
   * 
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forReferenceValueContaining(String value) throws DatasweepException {
    // Containing and starting-with matching exist only for the text columns; their exact semantics
    // come from the base filter.
    return (MESGeneratedParamTextValid0300Filter) forColumnNameContaining("RS_ReferenceValue", value);
  }

  /**
   * Filter for 'Reference Value' starting with the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forReferenceValueStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameStartingWith("RS_ReferenceValue", value);
  }

  /**
   * Filter for 'Default Value' equal to the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forDefaultValueEqualTo(String value) throws DatasweepException {
    // Matches the stored column. An unset default is null in the row even though
    // MESParamTextValid0300 reports it as "".
    return (MESGeneratedParamTextValid0300Filter) forColumnNameEqualTo("RS_DefaultValue", value);
  }

  /**
   * Filter for 'Default Value' NOT equal to the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forDefaultValueNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameNotEqualTo("RS_DefaultValue", value);
  }

  /**
   * Filter for 'Default Value' containing the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forDefaultValueContaining(String value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameContaining("RS_DefaultValue", value);
  }

  /**
   * Filter for 'Default Value' starting with the given value.
   *
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forDefaultValueStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameStartingWith("RS_DefaultValue", value);
  }

  /**
   * Filter for 'Value Editable' equal to the given value.
   * 
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forValueEditableEqualTo(Boolean value) throws DatasweepException {
    // The editable flag only supports equal and not-equal conditions.
    return (MESGeneratedParamTextValid0300Filter) forColumnNameEqualTo("RS_ValueEditable", value);
  }

  /**
   * Filter for 'Value Editable' NOT equal to the given value.
   * 
   * @param value used for filter
   * @return this
   * @throws DatasweepException when something went wrong
   */
  public MESGeneratedParamTextValid0300Filter forValueEditableNotEqualTo(Boolean value) throws DatasweepException {
    return (MESGeneratedParamTextValid0300Filter) forColumnNameNotEqualTo("RS_ValueEditable", value);
  }

  // GENERATED - don't modify, end block
}
