/*
 * Supplies the bundle attribute as process parameter data, reporting its description as the data
 * text.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamParBundleAttr0200 extends MESGeneratedParamParBundleAttr0200 implements IMESProcessParameterData {
   public MESParamParBundleAttr0200(long key) {
      super(key);
   }

   public MESParamParBundleAttr0200(MESParamParBundleAttr0200 source) {
      super(source);
   }

   public MESParamParBundleAttr0200(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESParamParBundleAttr0200() {
   }

   public String getDataAsString() {
      // A null description gives an empty string, so callers never get null.
      return StringUtils.defaultString(this.getDescription());
   }
}
