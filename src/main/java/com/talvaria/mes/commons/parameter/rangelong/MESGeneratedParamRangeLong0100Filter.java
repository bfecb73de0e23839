package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over RS_ParamRangeLong0100. Each for-method adds one column condition on
 * RS_Minimum or RS_Maximum and returns the result cast to MESGeneratedParamRangeLong0100Filter.
 */
@SuppressWarnings("unused")
public abstract class MESGeneratedParamRangeLong0100Filter extends MESATObjectFilter
{
   private static final long serialVersionUID = 1L;

   /*__________________________________________________[ATTRIBUTES]___________________________________________________*/
   private static final String ATDEFINITION_NAME = "RS_ParamRangeLong0100";
  
   /*___________________________________________________[CONSTRUCTORS]_________________________________________________*/
   public MESGeneratedParamRangeLong0100Filter(Server server) 
   {
      super(server, ATDEFINITION_NAME);
   }
   
   public MESGeneratedParamRangeLong0100Filter() 
   {
      // The no-argument form takes the server from PCContext.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Lets subclasses reuse the same column conditions against another definition name.
    */
   protected MESGeneratedParamRangeLong0100Filter(Server server, String atDefinitionName)
   {
      super(server, atDefinitionName);
   }

   @SuppressWarnings("unchecked")
   public List<MESParamRangeLong0100> getFilteredObjects()
   {
      // Rows are wrapped as MESParamRangeLong0100; the runtime filter overrides this method. The
      // unchecked warning comes from the generic list conversion.
      return MESATObject.getFilteredMESATObjectList(this, MESParamRangeLong0100.class);
   }

   //Domain: Long Property: minimum
   public MESGeneratedParamRangeLong0100Filter forMinimumEqualTo(Long v)  throws DatasweepException
   {
      return (MESGeneratedParamRangeLong0100Filter) forColumnNameEqualTo("RS_Minimum", v);
   }

   public MESGeneratedParamRangeLong0100Filter forMinimumNotEqualTo(Long v) throws DatasweepException
   {
      return (MESGeneratedParamRangeLong0100Filter) forColumnNameNotEqualTo("RS_Minimum", v);
   }

   //Domain: Long Property: maximum
   public MESGeneratedParamRangeLong0100Filter forMaximumEqualTo(Long v) throws DatasweepException
   {
      return (MESGeneratedParamRangeLong0100Filter) forColumnNameEqualTo("RS_Maximum", v);
   }

   public MESGeneratedParamRangeLong0100Filter forMaximumNotEqualTo(Long v) throws DatasweepException
   {
      return (MESGeneratedParamRangeLong0100Filter) forColumnNameNotEqualTo("RS_Maximum", v);
   }

}
