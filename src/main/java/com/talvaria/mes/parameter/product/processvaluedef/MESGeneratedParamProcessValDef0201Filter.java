package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated code.
 *
 * This class defines the filter for the object model of AT definition
 * "RS_ParamProcessValDef0201".
 */
public class MESGeneratedParamProcessValDef0201Filter extends ATRowFilter
{

   private static final long serialVersionUID = 1L;

   /**
    * Private, so subclasses choose another definition through the protected constructor instead of
    * hiding this name.
    */
   private static final String ATDEFINITION_NAME = "RS_ParamProcessValDef0201";

   /**
    * Instantiates a new filter with specific dgtServer.
    *
    * @param dgtServer
    *           DTLServer
    */
   public MESGeneratedParamProcessValDef0201Filter(final Server dgtServer)
   {
      super(dgtServer, ATDEFINITION_NAME);
   }

   /**
    * Instantiates a new filter with factory PC server connection.
    */
   public MESGeneratedParamProcessValDef0201Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   /**
    * Lets a subclass query a different AT definition that has the same RS_UoM and RS_ValueEditable
    * columns.
    */
   protected MESGeneratedParamProcessValDef0201Filter(Server dgtServer, String strBaseATName)
   {
      super(dgtServer, strBaseATName);
   }

   /**
    * Rows are wrapped as MESParamProcessValDef0201; the runtime filter overrides this method to
    * build MESRtParamProcessValDef0201.
    */
   public List<MESParamProcessValDef0201> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESParamProcessValDef0201.class);
   }

   /**
    * The cast always holds: the result is this filter, as the generated base type, so runtime
    * filters can chain too. The same holds for every for... method below.
    */
   public MESGeneratedParamProcessValDef0201Filter forUoMEqualTo(String uoM) throws DatasweepException
   {
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameEqualTo("RS_UoM", uoM);
   }

   public MESGeneratedParamProcessValDef0201Filter forUoMNotEqualTo(String uoM) throws DatasweepException
   {
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameNotEqualTo("RS_UoM", uoM);
   }

   public MESGeneratedParamProcessValDef0201Filter forUoMContaining(String uoM) throws DatasweepException
   {
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameContaining("RS_UoM", uoM);
   }

   public MESGeneratedParamProcessValDef0201Filter forUoMStartingWith(String uoM) throws DatasweepException
   {
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameStartingWith("RS_UoM", uoM);
   }

   public MESGeneratedParamProcessValDef0201Filter forValueEditableEqualTo(Boolean valueEditable) throws DatasweepException
   {
      // Compares against the Boolean as given. Rows whose stored flag is unset hold null.
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameEqualTo("RS_ValueEditable", valueEditable);
   }

   public MESGeneratedParamProcessValDef0201Filter forValueEditableNotEqualTo(Boolean valueEditable) throws DatasweepException
   {
      return (MESGeneratedParamProcessValDef0201Filter) forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
   }

}
