/*
 * Filter for querying the phase data rows of OWManProdMat/06.10. It adds no behaviour of its own:
 * both constructors pass straight to the generated superclass, one with a given Server and one
 * without.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataOWManProdMat0610Filter
      extends
         MESGeneratedRtPhaseDataOWManProdMat0610Filter
      implements
         IMESRtPhaseDataFilter
  {
    private static final long serialVersionUID = 1L;

    /**
     * constructor with server
     * 
     * @param server
     */
    public MESRtPhaseDataOWManProdMat0610Filter( Server server )
    {
      super( server );
    }

    /**
     * constructor
     */
    public MESRtPhaseDataOWManProdMat0610Filter()
    {
      super();
    }

  }
