/*
 * Filter for querying the phase output rows of OWManProdMat/06.10. It adds no behaviour of its
 * own: both constructors hand over directly to the generated superclass, one with a given Server
 * and one without.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputOWManProdMat0610Filter
      extends
         MESGeneratedRtPhaseOutputOWManProdMat0610Filter
      implements
         IMESRtPhaseOutputFilter
  {

    private static final long serialVersionUID = 1L;

    /**
     * constructor with server
     * 
     * @param server
     */
    public MESRtPhaseOutputOWManProdMat0610Filter( Server server )
    {
      super( server );
    }

    /**
     * constructor
     */
    public MESRtPhaseOutputOWManProdMat0610Filter()
    {
      super();
    }
  }
