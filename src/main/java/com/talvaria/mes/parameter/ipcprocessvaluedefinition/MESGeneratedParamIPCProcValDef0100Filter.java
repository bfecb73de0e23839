/*
 * Each filter is bound to a server and an AT definition name when it is built. The public
 * constructors always use RS_ParamIPCProcValDef0100, and the protected one lets a subclass query
 * another definition. Each forX method adds one column criterion through a MESATObjectFilter
 * helper. It then casts the result back so calls can be chained. getFilteredObjects runs the
 * accumulated criteria and wraps each matching row in the class passed to the helper.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Builds queries over the RS_ParamIPCProcValDef0100 columns. The criteria methods return this
 * filter as this base type so calls can be chained, on runtime filters too.
 */
public abstract class MESGeneratedParamIPCProcValDef0100Filter extends MESATObjectFilter
{
   private static final long serialVersionUID = 1L;
   /**
    * Only the protected constructor can override this name; both public constructors always pass
    * it.
    */
   private static final String ATDEFINITION_NAME = "RS_ParamIPCProcValDef0100";

   public MESGeneratedParamIPCProcValDef0100Filter(Server server)
   {
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedParamIPCProcValDef0100Filter()
   {
      // The server is taken from PCContext, so this constructor only works where PCContext can
      // supply a server implementation.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   protected MESGeneratedParamIPCProcValDef0100Filter(Server server, String atdefinitionName)
   {
      super(server, atdefinitionName);
   }

   /**
    * Generics are erased, so the raw cast is unchecked; the element type rests entirely on the
    * class argument given to the helper.
    */
   @SuppressWarnings({ "rawtypes", "unchecked" })
   @Override
   public List<MESParamIPCProcValDef0100> getFilteredObjects()
   {
      // Rows are turned into MESParamIPCProcValDef0100 objects; the runtime filter overrides this
      // to build MESRtParamIPCProcValDef0100.
      return (List) MESATObject.getFilteredMESATObjectList(this, MESParamIPCProcValDef0100.class);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forUoMEqualTo(String value) throws DatasweepException
   {
      // The cast succeeds only if the helper returns a MESGeneratedParamIPCProcValDef0100Filter,
      // normally this same instance. Otherwise it throws ClassCastException.
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameEqualTo("RS_UoM", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forUoMNotEqualTo(String value) throws DatasweepException
   {
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameNotEqualTo("RS_UoM", value);
   }

   /**
    * Substring and prefix matching exist only for UoM, the one String column; precision and the
    * flag offer just equality and inequality.
    */
   public MESGeneratedParamIPCProcValDef0100Filter forUoMContaining(String value) throws DatasweepException
   {
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameContaining("RS_UoM", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forUoMStartingWith(String value) throws DatasweepException
   {
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameStartingWith("RS_UoM", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forPrecisionEqualTo(Long value) throws DatasweepException
   {
      // The value is compared against the stored RS_Precision column as a Long.
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameEqualTo("RS_Precision", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forPrecisionNotEqualTo(Long value) throws DatasweepException
   {
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameNotEqualTo("RS_Precision", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forValueEditableEqualTo(Boolean value) throws DatasweepException
   {
      // This matches the stored column. MESParamIPCProcValDef0100.getValueEditable reports TRUE
      // for a null column, so a stored null and TRUE are different values here.
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameEqualTo("RS_ValueEditable", value);
   }

   public MESGeneratedParamIPCProcValDef0100Filter forValueEditableNotEqualTo(Boolean value) throws DatasweepException
   {
      return (MESGeneratedParamIPCProcValDef0100Filter) forColumnNameNotEqualTo("RS_ValueEditable", value);
   }
}
