package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant stored under RS_RtParEqTplStChckDef0100. It keeps the parent's columns, and the
 * parent constructors apply the same defaults.
 */
public class MESRtParamEqTplStChckDef0100
    extends MESParamEqTplStChckDef0100
{
  /**
   * Constant field holding the name of the related AT-definition
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParEqTplStChckDef0100";

  /**
   * @return the name of the ATDefinition
   */
  @Override
  @SuppressWarnings("HiddenField")
  public String getATDefinitionName()
  {
    // The override is required: the inherited method would return the parent's own static
    // constant.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor
   * 
   * @param key
   *          the key in the general table
   */
  public MESRtParamEqTplStChckDef0100(final long key)
  {
    super(key);
  }

  /**
   * copy constructor
   * 
   * @param source
   *          Source object
   */
  public MESRtParamEqTplStChckDef0100(final MESParamEqTplStChckDef0100 source)
  {
    super(source);
  }

  /**
   * Constructor
   * 
   * @param baseATRow
   *          the base at-row
   */
  public MESRtParamEqTplStChckDef0100(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Constructor
   */
  public MESRtParamEqTplStChckDef0100()
  {
    super();
  }

}
