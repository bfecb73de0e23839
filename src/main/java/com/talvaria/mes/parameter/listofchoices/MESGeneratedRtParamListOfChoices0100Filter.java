/*
 * Runs the same RS_ChoiceItems queries against the RS_RtParListOfChoices0100 definition and builds
 * MESRtParamListOfChoices0100 objects from the matching rows.
 */
package com.talvaria.mes.parameter.listofchoices;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

//GENERATED CODE, DO NOT CHANGE


public class MESGeneratedRtParamListOfChoices0100Filter extends MESGeneratedParamListOfChoices0100Filter

{
   private static final long serialVersionUID = 1L;
   private static final String ATDEFINITION_NAME = "RS_RtParListOfChoices0100";
   
   public MESGeneratedRtParamListOfChoices0100Filter(Server server)
   {
      // Goes through the protected base constructor, since the public ones bind
      // RS_ParamListOfChoices0100.
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedRtParamListOfChoices0100Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }


   /**
    * The declared list type stays MESParamListOfChoices0100, which the runtime class extends, so
    * callers of the base filter need no change.
    */
   @Override
   public List<MESParamListOfChoices0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamListOfChoices0100.class);
    }
}
