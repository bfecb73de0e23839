/*
 * Concrete filter for RS_ParamGWeighMethod0510 rows that only forwards its two constructors and
 * adds no conditions of its own.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.Server;

public class MESParamGWeighMethod0510Filter extends MESGeneratedParamGWeighMethod0510Filter 
{
  private static final long serialVersionUID = 1L;
  
  public MESParamGWeighMethod0510Filter(Server server) 
  {
    super(server);
  }
  
  public MESParamGWeighMethod0510Filter() 
  {
    super();
  }

}
