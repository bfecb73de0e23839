package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Phase instance output class for phase OWManProdMat/06.10.
 * Although extending a generated abstract class this class must be implemented and cannot be abstract, as we must instantiate it with the
 * "key".
 */
public class MESRtPhaseOutputOWManProdMat0610 extends MESGeneratedRtPhaseOutputOWManProdMat0610
      implements
         IMESRtPhaseOutput
  {

    /**
     * constructor for a new ATRow using the key
     * 
     * @param key
     */
    public MESRtPhaseOutputOWManProdMat0610( long key )
    {
      // All constructors only delegate to the generated superclass. Any row setup belongs there,
      // so none is added in this class.
      super( key );
    }

    /**
     * copy constructor
     * 
     * @param r MESRtPhaseOutputOWManProdMat0610
     */
    public MESRtPhaseOutputOWManProdMat0610( MESRtPhaseOutputOWManProdMat0610 r )
    {
      super( r );
    }

    /**
     * constructor using a base row
     * 
     * @param baseATRow, the base row
     */
    public MESRtPhaseOutputOWManProdMat0610( ATRow baseATRow )
    {
      super( baseATRow );
    }

    /**
     * constructor for new ATRow
     */
    public MESRtPhaseOutputOWManProdMat0610()
    {
      super();
    }

  }
