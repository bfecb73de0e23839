/*
 * Builds query conditions over the X_UiUsecaseConfiguration definition. Each for method adds one
 * condition on one column by calling the matching generic ATRowFilter method with a column-name
 * constant from MESGeneratedUiUsecaseConfiguration. It then returns that call's result cast to
 * IMESUiUsecaseConfigurationFilter. Callers set the conditions first and then call
 * getFilteredObjects, which runs the query and wraps each row. getByID in
 * MESUiUsecaseConfiguration follows this order and ignores the returned value.
 */
package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESGeneratedUiUsecaseConfigurationFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfigurationFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedUiUsecaseConfigurationFilter
       extends ATRowFilter
       implements IMESGeneratedUiUsecaseConfigurationFilter {

  /**
   * Fixed serialization version for this filter; keep it unless the serialized form changes
   * incompatibly.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Must stay equal to the constant of the same name in MESGeneratedUiUsecaseConfiguration, whose
   * column names the conditions below use.
   */
  private static final String ATDEFINITION_NAME = "X_UiUsecaseConfiguration";

  public MESGeneratedUiUsecaseConfigurationFilter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Uses the server that PCContext supplies when this constructor runs; to query a different
   * server, pass a Server to the other constructor.
   */
  public MESGeneratedUiUsecaseConfigurationFilter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Gives the same result as MESGeneratedUiUsecaseConfiguration.getFilteredObjects(this): the rows
   * matching the conditions set so far, each built as MESUiUsecaseConfiguration.
   */
  public List<IMESUiUsecaseConfiguration> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESUiUsecaseConfiguration.class);
  }

  /**
   * The string columns ID and PRIVILEGE offer Containing, EqualTo, NotEqualTo and StartingWith.
   * For example, forIDStartingWith with a prefix selects IDs that begin with that prefix, while
   * forIDEqualTo requires the whole ID to match.
   */
  @Override
  public IMESUiUsecaseConfigurationFilter forIDContaining(String values) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameContaining(MESGeneratedUiUsecaseConfiguration.COL_NAME_ID, values);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forIDEqualTo(String value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_ID, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forIDNotEqualTo(String value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameNotEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_ID, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forIDStartingWith(String values) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameStartingWith(MESGeneratedUiUsecaseConfiguration.COL_NAME_ID, values);
  }

  /**
   * The XML column holds bytes, so only equality and inequality conditions exist for it, and the
   * whole byte array is the compared value.
   */
  @Override
  public IMESUiUsecaseConfigurationFilter forXMLEqualTo(byte[] value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_XML, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forXMLNotEqualTo(byte[] value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameNotEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_XML, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPRIVILEGEContaining(String values) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameContaining(MESGeneratedUiUsecaseConfiguration.COL_NAME_PRIVILEGE, values);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPRIVILEGEEqualTo(String value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_PRIVILEGE, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPRIVILEGENotEqualTo(String value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameNotEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_PRIVILEGE, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPRIVILEGEStartingWith(String values) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameStartingWith(MESGeneratedUiUsecaseConfiguration.COL_NAME_PRIVILEGE, values);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPOSITIONEqualTo(Long value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_POSITION, value);
  }

  /**
   * GreaterThanOrEqualTo includes its bound and LessThan excludes it: with value 10, a row at
   * position 10 matches the first condition and not the second.
   */
  @Override
  public IMESUiUsecaseConfigurationFilter forPOSITIONGreaterThanOrEqualTo(Long value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_POSITION, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPOSITIONLessThan(Long value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameLessThan(MESGeneratedUiUsecaseConfiguration.COL_NAME_POSITION, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forPOSITIONNotEqualTo(Long value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameNotEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_POSITION, value);
  }

  /**
   * The administrative flag offers only EqualTo and NotEqualTo, because a Boolean column has no
   * useful order.
   */
  @Override
  public IMESUiUsecaseConfigurationFilter forISADMINISTRATIVEEqualTo(Boolean value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_ISADMINISTRATIVE, value);
  }

  @Override
  public IMESUiUsecaseConfigurationFilter forISADMINISTRATIVENotEqualTo(Boolean value) throws DatasweepException {
    return (IMESUiUsecaseConfigurationFilter) forColumnNameNotEqualTo(MESGeneratedUiUsecaseConfiguration.COL_NAME_ISADMINISTRATIVE, value);
  }

}
