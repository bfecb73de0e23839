package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * This class provides a non-generated RtPhaseOutputWDDefineOrder0200.
 */
public class MESRtPhaseOutputWDDefineOrder0200 
   extends MESGeneratedRtPhaseOutputWDDefineOrder0200
   implements IMESRtPhaseOutput
{
/**
 * Constructs a RtPhaseOutputWDDefineOrder0200 instance with the specified Unique Identifier.
 *
 * @param key the unique identifier
 */
   public MESRtPhaseOutputWDDefineOrder0200(long key)
   {
      // Every constructor only delegates, so all field handling comes from the generated
      // superclass and this class only adds the IMESRtPhaseOutput interface.
      super(key);
    }

/**
 * Constructs a new instance of the specified data type given an existing instance of the same.
 *
 * @param object an existing instance of this data type
 */
   public MESRtPhaseOutputWDDefineOrder0200(MESRtPhaseOutputWDDefineOrder0200 object)
   {
      super(object);
   }

   /**
    * Constructs a new instance of the specified data type as a duplicate of an existing ATRow.
    *
    * @param row ATRow instance on which this is based
    */
   public MESRtPhaseOutputWDDefineOrder0200(ATRow row)
   {
      super(row);
   }

   /**
    * No-argument constructor, delegating like the others; it has no Javadoc of its own.
    */
   public MESRtPhaseOutputWDDefineOrder0200()
   {
      super();
   }
}
