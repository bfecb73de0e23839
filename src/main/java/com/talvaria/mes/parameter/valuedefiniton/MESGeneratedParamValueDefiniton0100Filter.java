package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 *!com.talvaria.mes.parameter.valuedefiniton.MESGeneratedParamValueDefiniton0100Filter/!
 */
public class MESGeneratedParamValueDefiniton0100Filter extends ATRowFilter {
  private static final long serialVersionUID = 1L;
  /**
   * Shared with the object class so that filters and objects address the same AT definition.
   */
  private static final String ATDEFINITION_NAME = MESGeneratedParamValueDefiniton0100.ATDEFINITION_NAME;

  /**
   * Constructs a MESParamValueDefiniton0100Filter. The assigned server is used to retrieve the correct
   * ATDefintion schema.
   *
   * @param server The server where the objects live which should be filtered.
   */
  public MESGeneratedParamValueDefiniton0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructs a MESParamValueDefiniton0100Filter. The server is retrieved from PCContext.
   *
   * @see com.talvaria.mes.commons.base.ifc.services.PCContext
   */
  public MESGeneratedParamValueDefiniton0100Filter() {
    // Needs a server in PCContext; otherwise use the constructor that takes a Server.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Constructs a new MESGeneratedParamValueDefiniton0100Filter with the attributedefinition identified by
   * the specified name.
   *
   * @param server The server where the objects live which should be filtered.
   * @param atDefinitionName The name of the attributedefinition to filter
   */
  protected MESGeneratedParamValueDefiniton0100Filter(Server server, String atDefinitionName) {
    // Lets a subclass query a different AT definition with the same columns, as the Rt filter
    // does.
    super(server, atDefinitionName);
  }

  /**
   * Returns the list of all MESGeneratedParamValueDefiniton0100 objects matching this filter.
   *
   * @return A (potentially empty) list of MESGeneratedParamValueDefiniton0100 objects.
   */

  public List<MESParamValueDefiniton0100> getFilteredObjects() {
    // Rows are wrapped as MESParamValueDefiniton0100; the runtime filter overrides this method to
    // build MESRtParamValueDefiniton0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamValueDefiniton0100.class);
  }

  /**
   * Column names here must match the ones the object class reads and writes. The cast always
   * holds: the result is this filter, as the generated base type.
   */
  public MESGeneratedParamValueDefiniton0100Filter forDefaultValueKeyEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameEqualTo("RS_DefaultValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forDefaultValueKeyNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameNotEqualTo("RS_DefaultValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forDefaultValueKeyContaining(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameContaining("RS_DefaultValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forDefaultValueKeyStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameStartingWith("RS_DefaultValueKey", value);
  }

  /**
   * The expected value methods mirror the default value ones on RS_ExpectedValueKey. Each returns
   * a filter, so criteria can be chained.
   */
  public MESGeneratedParamValueDefiniton0100Filter forExpectedValueKeyEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameEqualTo("RS_ExpectedValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forExpectedValueKeyNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameNotEqualTo("RS_ExpectedValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forExpectedValueKeyContaining(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameContaining("RS_ExpectedValueKey", value);
  }

  public MESGeneratedParamValueDefiniton0100Filter forExpectedValueKeyStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamValueDefiniton0100Filter) forColumnNameStartingWith("RS_ExpectedValueKey", value);
  }
}
