package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttrFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParTriggerAttrFilter;

/**
 * This class is the implementation of {@link IMESCapabilityParTriggerAttrFilter}.
 */
public class MESCapabilityParTriggerAttrFilter extends MESGeneratedCapabilityParTriggerAttrFilter implements
      IMESCapabilityParTriggerAttrFilter {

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
   public MESCapabilityParTriggerAttrFilter(Server server) {
      // Passes the server through to the generated filter; this class adds no filter criteria of
      // its own.
      super(server);
   }


   /**
    * Default constructor.
    */
   public MESCapabilityParTriggerAttrFilter() {
      // All filter behavior comes from the generated superclass.
      super();
   }

}
