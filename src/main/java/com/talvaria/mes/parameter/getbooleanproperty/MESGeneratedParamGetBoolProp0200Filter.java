package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Code generated - manual changes will be overwritten 
 */
public abstract class MESGeneratedParamGetBoolProp0200Filter extends MESATObjectFilter
{

  private static final long serialVersionUID = 1L;
  /**
   * Must match the constant in MESGeneratedParamGetBoolProp0200 so that queries return rows of the
   * same AT the objects are bound to.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamGetBoolProp0200";

  /**
   * Constructor
   *
   * Create a query that returns objects of AT "RS_ParamGetBoolProp0200"
   */
  public MESGeneratedParamGetBoolProp0200Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructor with default server use.
   */
  public MESGeneratedParamGetBoolProp0200Filter()
  {
    // Takes the server from PCContext instead of from the caller.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Constructor
   * 
   * Create a query that returns objects of AT given by ATDefinitionname
   * 
   * This constructor is for internal usage mainly. In general users should always create specialized MES object filters.
   * 
   * @param server
   *          of which to create this query
   * @param aATDefinitionname
   *          of the AT whose objects shall be returned by this query
   */
  protected MESGeneratedParamGetBoolProp0200Filter(Server server, String aATDefinitionname)
  {
    // Lets MESGeneratedRtParamGetBoolProp0200Filter reuse the property filters against a different
    // AT name.
    super(server, aATDefinitionname);
  }

  @Override
  public List<MESParamGetBoolProp0200> getFilteredObjects()
  {
    // Builds MESParamGetBoolProp0200; the runtime filter overrides this to build
    // MESRtParamGetBoolProp0200.
    return MESATObject.getFilteredMESATObjectList(this, MESParamGetBoolProp0200.class);
  }


  /**
   * Filter "property" to include only records with value equal to given "attrValue".
   * @param attrValue
   *          String value to be used for filtering
   * @return Reference to this filter (also for chaining)
   * @throws DatasweepException
   */
  public MESGeneratedParamGetBoolProp0200Filter forPropertyEqualTo(String attrValue) throws DatasweepException
  {
    // Uses the same column name as getProperty and setProperty, so the filters match what the
    // setter writes.
    return (MESGeneratedParamGetBoolProp0200Filter)forColumnNameEqualTo("RS_Property", attrValue);
  }
  /**
   * Filter "property" to include only records with value not equal to given "attrValue".
   * @param attrValue
   *          String value to be used for filtering
   * @return Reference to this filter (also for chaining)
   * @throws DatasweepException
   */
  public MESGeneratedParamGetBoolProp0200Filter forPropertyNotEqualTo(String attrValue) throws DatasweepException
  {
    return (MESGeneratedParamGetBoolProp0200Filter)forColumnNameNotEqualTo("RS_Property", attrValue);
  }
  /**
   * Filter "property" to include only records with value containing given "subString".
   * @param subString
   *          String value to be used for filtering
   * @return Reference to this filter (also for chaining)
   * @throws DatasweepException
   */
  public MESGeneratedParamGetBoolProp0200Filter forPropertyContaining(String subString) throws DatasweepException
  {
    return (MESGeneratedParamGetBoolProp0200Filter)forColumnNameContaining("RS_Property", subString);
  }
  /**
   * Filter "property" to include only records with value starting with given "subString".
   * @param subString
   *          String value to be used for filtering
   * @return Reference to this filter (also for chaining)
   * @throws DatasweepException
   */
  public MESGeneratedParamGetBoolProp0200Filter forPropertyStartingWith(String subString) throws DatasweepException
  {
    return (MESGeneratedParamGetBoolProp0200Filter)forColumnNameStartingWith("RS_Property", subString);
  }
}
