package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLibPNuts;

/**
 * MESPhaseLibPNuts
 *
 * Retrieves property nuts for an instance of {@link IMESPhaseLib}.
 */
public interface IMESPhaseLibPNuts extends IMESGeneratedPhaseLibPNuts {

  /**
   * Each method mirrors one on IMESPhaseLib but returns a Response instead of the plain value.
   */
  Response supportsDynamicProcessParameters();

  @Override
  Response getUsageContext();

  Response getPhaseLibNameDerivedFrom();

}
