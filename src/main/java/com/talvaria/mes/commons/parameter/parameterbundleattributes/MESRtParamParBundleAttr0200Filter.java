/*
 * Query filter for the runtime records with no behaviour beyond its generated parent; it can be
 * built with or without a server.
 */
package com.talvaria.mes.commons.parameter.parameterbundleattributes;

import com.datasweep.compatibility.client.Server;

public class MESRtParamParBundleAttr0200Filter extends MESGeneratedRtParamParBundleAttr0200Filter {
   private static final long serialVersionUID = 1L;

   public MESRtParamParBundleAttr0200Filter(Server server) {
      super(server);
   }

   public MESRtParamParBundleAttr0200Filter() {
   }
}
