package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * Extension of {@link MESParamUoMDefinition0100} for AT 'RS_RtParUoMDefinition0100'.
 * 
 */
public class MESRtParamUoMDefinition0100 extends MESParamUoMDefinition0100
{
  // Constants
  protected static final String ATDEFINITION_NAME = "RS_RtParUoMDefinition0100";

  /**
   * Only the AT name changes. Columns, accessors and saving are all inherited, so the Rt AT must
   * provide an RS_UoM column.
   */
  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  // Constructors
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_RtParUoMDefinition0100' for an existing AT Row
   *
   * @param id Unique PLMConnect identifier
   */
  public MESRtParamUoMDefinition0100(long id)
  {
    super(id);
  }
  
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_RtParUoMDefinition0100' as a copy of another PLMConnect object of type 'RS_ParamUoMDefinition0100'
   *
   * @param copyFrom another instance of this PLMConnect type
   */
  public MESRtParamUoMDefinition0100(MESParamUoMDefinition0100 copyFrom)
  {
    // Accepts any MESParamUoMDefinition0100, including one that is not an Rt instance. The copy
    // still reports the Rt AT name through getATDefinitionName.
    super(copyFrom);
  }
  
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_RtParUoMDefinition0100' as a wrapper for an AT row.
   *
   * @param atRow a MATSY AT row representing a PLM object
   */
  public MESRtParamUoMDefinition0100(ATRow atRow)
  {
    super(atRow);
  }
  
  /**
   * Constructor to create a new, empty instance of PLMConnect implementation class for AT 'RS_RtParUoMDefinition0100'.
   */
  public MESRtParamUoMDefinition0100()
  {
    // Empty instance; getATDefinitionName already reports the Rt AT, even before any value is set.
    super();
  }
}
