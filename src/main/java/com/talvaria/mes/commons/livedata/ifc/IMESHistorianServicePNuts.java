/*
 * Mirrors each of the eight IMESHistorianService methods with a Response return type. The getters,
 * verifyTagPath and even the void setHistorianAccessPassword all report through a Response.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IMESHistorianServicePNuts extends IMESServicePNuts {

  Response getDefaultHistorianAIServer();

  Response getDefaultHistorianAccessServer();

  Response getDefaultHistorianProvider();

  Response getDefaultHistorianServer();

  Response getHistorianAccessPassword(String theHistorianOLEDBInstanceName);

  Response getHistorianAccessUser(String theHistorianOLEDBInstanceName);

  /**
   * Unlike IMESHistorianService.verifyTagPath, this declares no SQLException, so an implementation
   * cannot let that checked exception escape.
   */
  Response verifyTagPath(String historianAIServer,
                         String historianProvider,
                         String historianAccessServer,
                         String historianServer,
                         String theUser,
                         String thePassword,
                         String tagPath,
                         Long expectedDataType);

  Response setHistorianAccessPassword(String theHistorianOLEDBInstanceName,
                                      String theNewPassword);
  

}
