/*
 * Builds queries over RS_ParamSetBoolProp0200 rows. Each for... method adds one column condition
 * and hands back this same filter, so conditions chain before getFilteredObjects passes the filter
 * and the target class to MESATObject.getFilteredMESATObjectList. The no-argument constructor
 * takes its server from PCContext. The protected constructor lets a subclass reuse every condition
 * against another definition name. RS_Property supports equal, not equal, containing and
 * starting-with, while the Boolean and Long columns support only equal and not equal.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

// ________________ Generated code ________________________
public abstract class MESGeneratedParamSetBoolProp0200Filter extends MESATObjectFilter
{

  private static final long serialVersionUID = 1L;
  /**
   * Private, so a subclass cannot read it and instead names its own definition through the
   * protected constructor.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamSetBoolProp0200";

  public MESGeneratedParamSetBoolProp0200Filter(Server dgtServerObj)
  {
    super(dgtServerObj, ATDEFINITION_NAME);
  }

  public MESGeneratedParamSetBoolProp0200Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Passes subATDefn in place of RS_ParamSetBoolProp0200, so the same column conditions then apply
   * to the other definition's rows.
   */
  protected MESGeneratedParamSetBoolProp0200Filter(Server dgtServerObj, String subATDefn)
  {
    super(dgtServerObj, subATDefn);
  }

  public List<MESParamSetBoolProp0200> getFilteredObjects()
  {
    // Rows are wrapped as MESParamSetBoolProp0200; the runtime filter overrides this method to
    // build MESRtParamSetBoolProp0200.
    return MESATObject.getFilteredMESATObjectList(this, MESParamSetBoolProp0200.class);
  }

  public MESGeneratedParamSetBoolProp0200Filter forPropertyEqualTo(String compareValue) throws DatasweepException
  {
    // The cast always holds: the result is this filter, as the generated base type; every
    // condition below works the same way.
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameEqualTo("RS_Property", compareValue);
  }

  public MESGeneratedParamSetBoolProp0200Filter forPropertyNotEqualTo(String compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameNotEqualTo("RS_Property", compareValue);
  }

  /**
   * Substring match on RS_Property; forPropertyStartingWith differs only in anchoring the text at
   * the start of the column.
   */
  public MESGeneratedParamSetBoolProp0200Filter forPropertyContaining(String compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameContaining("RS_Property", compareValue);
  }

  public MESGeneratedParamSetBoolProp0200Filter forPropertyStartingWith(String compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameStartingWith("RS_Property", compareValue);
  }

  /**
   * The Boolean passes unchanged to forColumnNameEqualTo, so a null compareValue is handled
   * however that base method handles it.
   */
  public MESGeneratedParamSetBoolProp0200Filter forValueEqualTo(Boolean compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameEqualTo("RS_Value", compareValue);
  }

  public MESGeneratedParamSetBoolProp0200Filter forValueNotEqualTo(Boolean compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameNotEqualTo("RS_Value", compareValue);
  }

  /**
   * RS_Source holds the Long code of an AutomationPropertySource0200 choice, for example the
   * PROCESS_PARAMETER code that MESParamSetBoolProp0200 stores by default.
   */
  public MESGeneratedParamSetBoolProp0200Filter forSourceEqualTo(Long compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameEqualTo("RS_Source", compareValue);
  }

  public MESGeneratedParamSetBoolProp0200Filter forSourceNotEqualTo(Long compareValue) throws DatasweepException
  {
    return (MESGeneratedParamSetBoolProp0200Filter) forColumnNameNotEqualTo("RS_Source", compareValue);
  }
}
