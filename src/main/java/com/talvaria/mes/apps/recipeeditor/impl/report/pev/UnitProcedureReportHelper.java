package com.talvaria.mes.apps.recipeeditor.impl.report.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Helper class for printing reports of unit procedures.
 */
public final class UnitProcedureReportHelper extends AbstractRecipeEntityReportHelper<IMESRtUnitProcedure>
{
   
   /**
    * This is the one stateless instance behind the static entry point. The private constructor
    * prevents any other instance.
    */
   private static final UnitProcedureReportHelper INSTANCE = new UnitProcedureReportHelper();

   // *** Constructors *** //

   /**
    * Constructor. Object table constructor which hides this constructor from the client.
    */
   private UnitProcedureReportHelper()
   {}

   /**
    * Prints a unit procedure report.
    *
    * @param pRecipeElement Any recipe element.
    * @param pEditor An editor which owns the recipe element.
    * @param pObjectCache An instance of {@link IObjectCache}.
    */
   public static void printUnitProcedureReport(IRecipeElement pRecipeElement, MESAbstractEditorInstance pEditor, IObjectCache pObjectCache)
   {
      // Unit procedure reports always apply the state filter.
      INSTANCE.printRecipeElementReport(pRecipeElement, pEditor, IMESRtUnitProcedure.class, true, pObjectCache, "UnitProcedure");
   }
   
   @Override
   protected IMESReport createReport(IMESRtUnitProcedure pRuntimeUnitProcedure, boolean pNeedExceptions, boolean pIsStateFilterNeeded, IObjectCache pObjectCache)
   {
      // A fixed true is passed in third position whatever pNeedExceptions holds, so the flag from
      // the base class has no effect on this report.
      return getBatchReportService().createUnitProcedureReport(pRuntimeUnitProcedure, pIsStateFilterNeeded, true, pObjectCache);
   }
}
