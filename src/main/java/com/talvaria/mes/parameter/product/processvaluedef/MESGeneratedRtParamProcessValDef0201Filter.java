package com.talvaria.mes.parameter.product.processvaluedef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated code.
 *
 * This class defines the filter for the object model of AT definition
 * "RS_RtParProcessValDef0201".
 */
public class MESGeneratedRtParamProcessValDef0201Filter extends MESGeneratedParamProcessValDef0201Filter
{

   private static final long serialVersionUID = 1L;

   /**
    * This shadows the parent's private constant. The columns stay the same, but queries go to the
    * runtime definition.
    */
   private static final String ATDEFINITION_NAME = "RS_RtParProcessValDef0201";

   /**
    * Instantiates a new filter with specific dgtServer.
    *
    * @param dgtServer
    *           DTLServer
    */
   public MESGeneratedRtParamProcessValDef0201Filter(final Server dgtServer)
   {
      super(dgtServer, ATDEFINITION_NAME);
   }

   /**
    * Instantiates a new filter with factory PC server connection.
    */
   public MESGeneratedRtParamProcessValDef0201Filter()
   {
      // Goes through the protected parent constructor so this name replaces the base definition
      // name.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamProcessValDef0201> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESRtParamProcessValDef0201.class);
   }
}
