package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime counterpart stored under RS_RtParGWeighMethod0510. It inherits the method and meaning
 * accessors and their change events.
 */
public class MESRtParamGWeighMethod0510 extends MESParamGWeighMethod0510
{
  /**
   * Hides the superclass constant. The getATDefinitionName override below is what makes instances
   * use the runtime definition.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParGWeighMethod0510";
  
  
  /**
   * Returns the AT definition name of this object.
   * @return The AT definition name
   */
  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
   * Creates a new instance of a MESRtParamGWeighMethod0510 object.
   * @param id The ID of this object
   */
  public MESRtParamGWeighMethod0510(long id)
  {
    super(id);
  }

  /**
   * Creates a new instance of a MESRtParamGWeighMethod0510 object as a copy of the given one.
   * @param method The object to copy
   */
  public MESRtParamGWeighMethod0510(MESParamGWeighMethod0510 method)
  {
    super(method); 
  }

  

  /**
   * Creates a new instance of a MESRtParamGWeighMethod0510 object based on the given ATRow.
   * @param row The ATRow object for this object
   */
  public MESRtParamGWeighMethod0510(ATRow row)
  {
    super(row);
  }
  
  public MESRtParamGWeighMethod0510() {
    super();
  }
}
