/*
 * Runtime variant that keeps all of its parent's description and parameter-data behaviour but
 * points at a different table definition.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamParBundleAttr0200 extends MESParamParBundleAttr0200 {
   /**
    * Hides the parent's constant, but only the overridden getATDefinitionName below actually
    * switches the table.
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParParBundleAttr0200";

   public String getATDefinitionName() {
      return "RS_RtParParBundleAttr0200";
   }

   public MESRtParamParBundleAttr0200(long key) {
      super(key);
   }

   /**
    * Takes the non-runtime parent type, so any MESParamParBundleAttr0200 can serve as the copy
    * source.
    */
   public MESRtParamParBundleAttr0200(MESParamParBundleAttr0200 source) {
      super(source);
   }

   public MESRtParamParBundleAttr0200(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESRtParamParBundleAttr0200() {
   }
}
