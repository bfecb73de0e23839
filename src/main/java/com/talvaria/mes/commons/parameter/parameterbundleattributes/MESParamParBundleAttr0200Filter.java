/*
 * Query filter for these attribute records that adds nothing to its generated parent; it can be
 * built with or without a server.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.Server;

public class MESParamParBundleAttr0200Filter extends MESGeneratedParamParBundleAttr0200Filter {
   private static final long serialVersionUID = 1L;

   public MESParamParBundleAttr0200Filter(Server server) {
      super(server);
   }

   public MESParamParBundleAttr0200Filter() {
   }
}
