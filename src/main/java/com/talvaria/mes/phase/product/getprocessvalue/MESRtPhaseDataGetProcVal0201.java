package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.shared0200.product.validation.IOneValuePhaseData;

/**
 * Persistent runtime class for AT definition RS_PhDatGetProcVal0201
 *
 */
public class MESRtPhaseDataGetProcVal0201 extends MESGeneratedRtPhaseDataGetProcVal0201  implements IMESRtPhaseData, IOneValuePhaseData<MeasuredValue>
{

   /**
    * Construct a new instance for a given key
    *
    * @param pKey the key
    */
   public MESRtPhaseDataGetProcVal0201(long pKey)
   {
      super(pKey);
   }

   /**
    * Construct a new instance as a copy of an existing phase data AT-Object 
    *
    * @param pSource the source phase data AT-Object
    */
   public MESRtPhaseDataGetProcVal0201(MESRtPhaseDataGetProcVal0201 pSource)
   {
      super(pSource);
   }

   /**
    * Constructs a new instance using data taken from pATRow
    *
    * @param pATRow A Datasweep ATRow containing data for this object.
    */
   public MESRtPhaseDataGetProcVal0201(ATRow pATRow)
   {
      super(pATRow);
   }

   /**
    * Constructs a new persistent instance that is not yet in the database.
    *
    */
   public MESRtPhaseDataGetProcVal0201()
   {
      // Values set here stay in the local row until Save writes them.
      super();
   }

   // -----------------------------------------------------------------------------------------------------------------
   // --- BEGIN (OPTIONAL) EXTENSIONS --------- BEGIN (OPTIONAL) EXTENSIONS --------- BEGIN (OPTIONAL) EXTENSIONS -----
   // -----------------------------------------------------------------------------------------------------------------

   @Override
   public MeasuredValue getValue()
   {
      // Reads the same RS_ProcessValue column as getProcessValue, so the single value seen through
      // IOneValuePhaseData has no storage of its own.
      return getProcessValue();
   }

   @Override
   public void setValue(MeasuredValue pValue)
   {
      // Goes through setProcessValue so listeners get the "processValue" change event; only the
      // local row changes until Save is called.
      setProcessValue(pValue);
   }

   // --- END (OPTIONAL) EXTENSIONS ----------- END (OPTIONAL) EXTENSIONS ----------- END (OPTIONAL) EXTENSIONS -------
}
