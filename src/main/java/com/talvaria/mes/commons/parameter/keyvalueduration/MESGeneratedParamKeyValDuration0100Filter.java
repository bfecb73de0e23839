package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated Class for {@link MESATObject}
 * Storing data key value pairs of type MESDuration.
 *
 * This class may be overriden in case of extending the underlying activity template.
 */
public abstract class MESGeneratedParamKeyValDuration0100Filter extends MESATObjectFilter {

  /**
   * Keeps serialized filter instances compatible while the class shape is unchanged.
   */
  private static final long serialVersionUID = 1L;

  /** Name of the underlying activity template. */
  private static final String ATDEFINITION_NAME = "RS_ParamKeyValDuration0100";

  /**
   * Creates a new filter instance with the specified server instance.
   * @param server the server instance required for the instantiation of the underlying filter instance
   */
  public MESGeneratedParamKeyValDuration0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Creates a new filter instance with the server instance provided by {@link PCContext}.
   */
  public MESGeneratedParamKeyValDuration0100Filter() {
    // Uses the server from PCContext, so it only works where that context has been set up.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Creates a new filter instance with the specified server instance and ATDefinition name. This constructor should be
   * used for filtering subclasses of the activity template.
   * @param server the server instance required for the instantiation of the underlying filter instance
   * @param atDefinitionName the name of the underlying activity template of the filtered objects
   */
  protected MESGeneratedParamKeyValDuration0100Filter(Server server, String atDefinitionName) {
    // Lets subclasses filter another template that has the same RS_DataKey and RS_DataValue
    // columns, such as the runtime template.
    super(server, atDefinitionName);
  }

  /* ----------------------------------------------------------------------- */
  /* execute */

  public List<MESParamKeyValDuration0100> getFilteredObjects() {
    // Every result row is wrapped as MESParamKeyValDuration0100; the runtime filter overrides
    // this to build MESRtParamKeyValDuration0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValDuration0100.class);
  }

  /* ----------------------------------------------------------------------- */
  /* filter */
  /* ----------------------------------------------------------------------- */

  /* RS_DataKey */

  /** For data key equal to the specified value */
  public MESGeneratedParamKeyValDuration0100Filter forDataKeyEqualTo(String dataKey) throws DatasweepException {
    // Column names must match the attribute names that the entity accessors use. The cast returns
    // the generated base type so that runtime filters can chain calls too.
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameEqualTo("RS_DataKey", dataKey);
  }

  /** For data key not equal to the specified value */
  public MESGeneratedParamKeyValDuration0100Filter forDataKeyNotEqualTo(String dataKey) throws DatasweepException {
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameNotEqualTo("RS_DataKey", dataKey);
  }

  /** For data key containing the specified string */
  public MESGeneratedParamKeyValDuration0100Filter forDataKeyContaining(String dataKey) throws DatasweepException {
    // Substring match on the key; use forDataKeyEqualTo for an exact key.
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameContaining("RS_DataKey", dataKey);
  }

  /** For data key starting with the specified string */
  public MESGeneratedParamKeyValDuration0100Filter forDataKeyStartingWith(String dataKey) throws DatasweepException {
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameStartingWith("RS_DataKey", dataKey);
  }

  /* RS_DataValue */

  /** For data value equal to the specified value */
  public MESGeneratedParamKeyValDuration0100Filter forDataValueEqualTo(MESDuration dataValue) throws DatasweepException {
    // Durations only offer equality tests; there are no containing or starting-with variants as
    // there are for the key.
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameEqualTo("RS_DataValue",
        dataValue != null ? Long.valueOf(MESDuration.toLong(dataValue)) : null);
  }

  /** For data value not equal to the specified value */
  public MESGeneratedParamKeyValDuration0100Filter forDataValueNotEqualTo(MESDuration dataValue) throws DatasweepException {
    return (MESGeneratedParamKeyValDuration0100Filter)forColumnNameNotEqualTo("RS_DataValue",
        dataValue != null ? Long.valueOf(MESDuration.toLong(dataValue)) : null);
  }

}
