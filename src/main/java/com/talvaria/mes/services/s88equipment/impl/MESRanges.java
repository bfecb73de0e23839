package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedRanges;

/**
 * The Class MESRanges.
 */
public class MESRanges extends MESGeneratedRanges implements IMESRanges {

   /**
    * Instantiates a new MESRanges.
    *
    * @param key the PK of the new MESRanges
    */
   public MESRanges(long key) {
      super(key);
   }

   /**
    * Instantiates a new MESRanges.
    *
    * @param aMESRanges instance to clone
    */
   public MESRanges(MESRanges aMESRanges) {
      super(aMESRanges);
   }

   /**
    * Instantiates a new MESRanges.
    *
    * @param baseATRow the base AT row
    */
   public MESRanges(ATRow baseATRow) {
      super(baseATRow);
   }

   /**
    * Instantiates a new MESRanges.
    */
   public MESRanges() {
      super();
   }

   /**
    * A new row always needs a save even when no field has changed; an existing row needs one only
    * when it has changed.
    */
   @Override
   public boolean requiresSave() {
      return this.isNew() || isChanged();
   }

}
