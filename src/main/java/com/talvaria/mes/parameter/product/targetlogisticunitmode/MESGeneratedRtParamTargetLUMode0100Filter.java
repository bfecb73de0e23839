/*
 * Runs the parent's mode criteria against the runtime AT definition and builds each matching row
 * as a runtime object.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Runtime variant with the same RS_Mode criteria. It queries RS_RtParTargetLUMode0100 through the
 * protected two-argument constructor.
 */
public abstract class MESGeneratedRtParamTargetLUMode0100Filter extends MESGeneratedParamTargetLUMode0100Filter
{
   private static final long serialVersionUID = 1L;
   /**
    * Hides the parent's private constant; both constructors pass this name, so the parent's
    * definition is not queried.
    */
   private static final String ATDEFINITION_NAME = "RS_RtParTargetLUMode0100";

   public MESGeneratedRtParamTargetLUMode0100Filter(Server aServer)
   {
      super(aServer, ATDEFINITION_NAME);
   }

   public MESGeneratedRtParamTargetLUMode0100Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamTargetLUMode0100> getFilteredObjects()
   {
      // Overrides the parent so rows are built as MESRtParamTargetLUMode0100, while the declared
      // list type stays the parent's.
      return MESATObject.getFilteredMESATObjectList( this, MESRtParamTargetLUMode0100.class);
   }
}
