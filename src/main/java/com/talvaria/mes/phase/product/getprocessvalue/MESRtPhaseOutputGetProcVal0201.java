package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Persistent runtime class for AT definition RS_PhOutGetProcVal0201
 *
 */
public class MESRtPhaseOutputGetProcVal0201 extends MESGeneratedRtPhaseOutputGetProcVal0201  implements IMESRtPhaseOutput
{

   /**
    * Construct a new instance for a given key
    *
    * @param pKey the key
    */
   public MESRtPhaseOutputGetProcVal0201(long pKey)
   {
      // Instances expose two outputs, "uom" (String) and "mval" (MeasuredValue), in that order.
      // getUom decodes for the UI what setUom encoded for the database.
      super(pKey);
   }

   /**
    * Construct a new instance as a copy of an existing phase output AT-Object 
    *
    * @param pSource the source phase output AT-Object
    */
   public MESRtPhaseOutputGetProcVal0201(MESRtPhaseOutputGetProcVal0201 pSource)
   {
      super(pSource);
   }

   /**
    * Constructs a new instance using data taken from pATRow
    *
    * @param pATRow A Datasweep ATRow containing data for this object.
    */
   public MESRtPhaseOutputGetProcVal0201(ATRow pATRow)
   {
      super(pATRow);
   }

   /**
    * Constructs a new persistent instance that is not yet in the database.
    *
    */
   public MESRtPhaseOutputGetProcVal0201()
   {
      // Nothing reaches the database until Save is called.
      super();
   }
}
