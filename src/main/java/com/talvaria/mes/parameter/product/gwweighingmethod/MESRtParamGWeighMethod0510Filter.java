/*
 * Concrete filter that passes the given server, or none, to
 * MESGeneratedRtParamGWeighMethod0510Filter and adds no members of its own.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.Server;

public class MESRtParamGWeighMethod0510Filter extends MESGeneratedRtParamGWeighMethod0510Filter 
{
  private static final long serialVersionUID = 1L;
  
  public MESRtParamGWeighMethod0510Filter(Server server) 
  {
    super(server);
  }
  
  public MESRtParamGWeighMethod0510Filter() 
  {
    super();
  }

}
