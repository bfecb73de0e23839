package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents unit of measurement for a parameter.
 * 
 */
public class MESParamUoMDefinition0100 extends MESGeneratedParamUoMDefinition0100 implements IMESProcessParameterData
{
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_ParamUoMDefinition0100' for an existing AT Row
   *
   * @param id Unique PLMConnect identifier
   */
  public MESParamUoMDefinition0100(long id)
  {
    super(id);
  }
  
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_ParamUoMDefinition0100' as a copy of another PLMConnect object of type 'RS_ParamUoMDefinition0100'
   *
   * @param copyFrom another instance of this PLMConnect type
   */
  public MESParamUoMDefinition0100(MESParamUoMDefinition0100 copyFrom)
  {
    super(copyFrom);
  }
  
  /**
   * Constructor to create a new instance of PLMConnect implementation class for AT 'RS_ParamUoMDefinition0100' as a wrapper for an AT row.
   *
   * @param atRow a MATSY AT row representing a PLM object
   */
  public MESParamUoMDefinition0100(ATRow atRow)
  {
    super(atRow);
  }
  
  /**
   * Constructor to create a new, empty instance of PLMConnect implementation class for AT 'RS_ParamUoMDefinition0100'.
   */
  public MESParamUoMDefinition0100()
  {
    // The new object is empty, so getUoM returns null and getDataAsString returns "" until setUoM
    // is called.
    super();
  }

  @Override
  public String getDataAsString()
  {
    // A null UoM becomes an empty string, so callers never get null. For example, an undefined UoM
    // gives "" and "kg" gives "kg".
    return StringUtils.defaultString(getUoM());
  }
}
