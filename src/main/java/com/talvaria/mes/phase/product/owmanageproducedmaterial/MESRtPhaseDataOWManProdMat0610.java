package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

/**
 * Phase instance class for phase OWManProdMat/06.10.
 * Although extending a generated abstract class this class must be implemented and cannot be abstract, as we must instantiate it with the
 * "key".
 */
public class MESRtPhaseDataOWManProdMat0610 extends MESGeneratedRtPhaseDataOWManProdMat0610
      implements
         IMESRtPhaseData,
         IMESRtPhaseOSOData
  {

    /**
     * constructor for a new ATRow using the key
     * 
     * @param key
     */
    public MESRtPhaseDataOWManProdMat0610( long key )
    {
      super( key );
    }

    /**
     * copy constructor
     * 
     * @param r MESRtPhaseDataOWManProdMat0610
     */
    public MESRtPhaseDataOWManProdMat0610( MESRtPhaseDataOWManProdMat0610 r )
    {
      super( r );
    }

    /**
     * constructor using a base row
     * 
     * @param baseATRow, the base row
     */
    public MESRtPhaseDataOWManProdMat0610( ATRow baseATRow )
    {
      super( baseATRow );
    }

    /**
     * constructor for new ATRow
     */
    public MESRtPhaseDataOWManProdMat0610()
    {
      super();
    }

    public Boolean getLastContainerIdentified()
    {
      return super.getLastContaiIdentified();
    }

    /**
     * The setter counterpart of the method above. Values written through either name land in the
     * same generated field.
     */
    public void setLastContainerIdentified( Boolean value )
    {
      super.setLastContaiIdentified( value );
    }

  }
