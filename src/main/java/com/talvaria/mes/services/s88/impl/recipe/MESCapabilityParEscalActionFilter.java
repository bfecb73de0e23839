package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalActionFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParEscalActionFilter;

/**
 * This class is the implementation of {@link IMESCapabilityParEscalActionFilter}.
 */
public class MESCapabilityParEscalActionFilter extends MESGeneratedCapabilityParEscalActionFilter implements
      IMESCapabilityParEscalActionFilter {

   /**
    * The serialization version identifier.
    */
   private static final long serialVersionUID = 1L;


   /**
    * Constructs a new instance for the specified server.
    * 
    * @param server
    *           the server
    */
   public MESCapabilityParEscalActionFilter(Server server) {
      // Passes the server through to the generated filter; this class adds no filter criteria of
      // its own.
      super(server);
   }


   /**
    * Default constructor.
    */
   public MESCapabilityParEscalActionFilter() {
      // All filter behavior comes from the generated superclass.
      super();
   }

}
