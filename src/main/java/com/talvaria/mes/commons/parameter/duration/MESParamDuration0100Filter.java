/*
 * Concrete filter for duration parameters. Both constructors only delegate, and the no-argument
 * form leaves the server choice to the superclass.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.Server;

public class MESParamDuration0100Filter extends MESGeneratedParamDuration0100Filter {
   private static final long serialVersionUID = 1L;

   public MESParamDuration0100Filter(Server dgtServer) {
      super(dgtServer);
   }

   public MESParamDuration0100Filter() {
      super();
   }

}
