package com.talvaria.mes.apps.recipeeditor.impl.report.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Helper class for printing reports of phases.
 */
public final class PhaseReportHelper extends AbstractRecipeEntityReportHelper<IMESRtPhase>
{
   
   /**
    * This is the one stateless instance behind the static entry point. The private constructor
    * prevents any other instance.
    */
   private static final PhaseReportHelper INSTANCE = new PhaseReportHelper();

   // *** Constructors *** //

   /**
    * Constructor. Object table constructor which hides this constructor from the client.
    */
   private PhaseReportHelper()
   {}

   /**
    * Prints a phase report.
    *
    * @param pRecipeElement Any recipe element.
    * @param pEditor An editor which owns the recipe element.
    * @param pObjectCache An instance of {@link IObjectCache}.
    */
   public static void printPhaseReport(IRecipeElement pRecipeElement, MESAbstractEditorInstance pEditor, IObjectCache pObjectCache)
   {
      // Phase reports are created without the state filter, unlike operation and unit procedure
      // reports.
      INSTANCE.printRecipeElementReport(pRecipeElement, pEditor, IMESRtPhase.class, false, pObjectCache, "Phase");
   }

   @Override
   protected IMESReport createReport(IMESRtPhase pRuntimePhase, boolean pNeedExceptions, boolean pIsStateFilterNeeded, IObjectCache pObjectCache)
   {
      // This is the only helper that forwards pNeedExceptions, which is true when called through
      // printRecipeElementReport.
      return getBatchReportService().createPhaseReport(pRuntimePhase, pNeedExceptions, pIsStateFilterNeeded, pObjectCache);
   }
}
