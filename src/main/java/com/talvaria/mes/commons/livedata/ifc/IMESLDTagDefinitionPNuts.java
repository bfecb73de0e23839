/*
 * Response-returning counterparts of the three methods IMESLDTagDefinition adds, including the
 * setter setLDType, which also reports through a Response.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagDefinitionPNuts;

public interface IMESLDTagDefinitionPNuts extends IMESGeneratedLDTagDefinitionPNuts {

  Response requiresSave();

  Response getLDType();

  Response setLDType(short ldType);

}
