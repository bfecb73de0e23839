package com.talvaria.mes.apps.recipeeditor.impl.report.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Helper class for printing reports of operations.
 */
public final class OperationReportHelper extends AbstractRecipeEntityReportHelper<IMESRtOperation>
{
   
   /**
    * This is the one stateless instance behind the static entry point. The private constructor
    * prevents any other instance.
    */
   private static final OperationReportHelper INSTANCE = new OperationReportHelper();

   // *** Constructors *** //

   /**
    * Constructor. Object table constructor which hides this constructor from the client.
    */
   private OperationReportHelper()
   {}

   /**
    * Prints an operation report.
    *
    * @param pRecipeElement Any recipe element.
    * @param pEditor An editor which owns the recipe element.
    * @param pObjectCache An instance of {@link IObjectCache}.
    */
   public static void printOperationReport(IRecipeElement pRecipeElement, MESAbstractEditorInstance pEditor, IObjectCache pObjectCache)
   {
      // Operation reports always apply the state filter.
      INSTANCE.printRecipeElementReport(pRecipeElement, pEditor, IMESRtOperation.class, true, pObjectCache, "Operation");
   }

   @Override
   protected IMESReport createReport(IMESRtOperation pRuntimeOperation, boolean pNeedExceptions, boolean pIsStateFilterNeeded, IObjectCache pObjectCache)
   {      
      // pNeedExceptions is not forwarded, because the operation report call takes only the entity,
      // the state filter flag and the cache.
      return getBatchReportService().createOperationReport(pRuntimeOperation, pIsStateFilterNeeded, pObjectCache);
   }
}
