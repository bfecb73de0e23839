package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * INTERNAL only! -- Inherit from MESParamTargetLUMode0100Filter in this package
 */
public abstract class MESGeneratedParamTargetLUMode0100Filter extends MESATObjectFilter
{
   private static final long serialVersionUID = 1L;
   /**
    * Must match the object's AT definition so that filtered rows can be built as
    * MESParamTargetLUMode0100.
    */
   private static final String ATDEFINITION_NAME = "RS_ParamTargetLUMode0100";

   public MESGeneratedParamTargetLUMode0100Filter(Server aServer)
   {
      super(aServer, ATDEFINITION_NAME);
   }
   
   public MESGeneratedParamTargetLUMode0100Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Lets a subclass query another AT definition that has the same RS_Mode column.
    */
   protected MESGeneratedParamTargetLUMode0100Filter(Server aServer, String anAtDefinitionName)
   {
      super(aServer, anAtDefinitionName);
   }

   @Override
   public List<MESParamTargetLUMode0100> getFilteredObjects()
   {
      // Subclasses inherit this, so the runtime filter also returns MESParamTargetLUMode0100
      // instances.
      return MESATObject.getFilteredMESATObjectList( this, MESParamTargetLUMode0100.class);
   }

   /**
    * add a filter criterion for field mode to be equal to
    * @param aMode
    * @return this
    * @throws DatasweepException
   **/
   public MESGeneratedParamTargetLUMode0100Filter forModeEqualTo(Long aMode) throws DatasweepException
   {
      // Compares against the stored long value, so pass a TargetLogisticUnitMode0100 longValue().
      return (MESGeneratedParamTargetLUMode0100Filter) this.forColumnNameEqualTo( "RS_Mode", aMode);
   }

   /**
    * add a filter criterion for field mode to be not equal to
    * @param aMode
    * @return this
    * @throws DatasweepException
   **/
   public MESGeneratedParamTargetLUMode0100Filter forModeNotEqualTo(Long aMode) throws DatasweepException
   {
      return (MESGeneratedParamTargetLUMode0100Filter) this.forColumnNameNotEqualTo( "RS_Mode", aMode);
   }

}
