/*
 * Offers each of the six methods IMESLDTag adds with a Response return type, including
 * requiresSave and refresh, which return boolean in IMESLDTag.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagPNuts;

public interface IMESLDTagPNuts extends IMESGeneratedLDTagPNuts {

  Response refresh();

  Response requiresSave();

  Response getEngineeringUnit();

  Response getTagIdentifier();

  Response getDisplayIndex();

  Response getLDType();

}
