package com.talvaria.mes.services.s88.impl.recipe.equipment;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.impl.recipe.equipment.generated.MESGeneratedEquipmentPropertyReqFilter;

/**
 * Generated class with business methods
 */
public class MESEquipmentPropertyReqFilter 
    extends MESGeneratedEquipmentPropertyReqFilter implements IMESEquipmentPropertyReqFilter {
   private static final long serialVersionUID = 1L;
    
   /**
    * Constructor for a (newly created) MESEquipmentPropertyReqFilter for the server given
    * 
    * @param server server
    */
   public MESEquipmentPropertyReqFilter(Server server) {
      // Binds the filter to the given server; the no-argument constructor below leaves it unbound.
      super(server);
   }
   
   /**
    * Default constructor. For DCs use constructor with server.
    */
   public MESEquipmentPropertyReqFilter() {
      // default constructor
   }

}
