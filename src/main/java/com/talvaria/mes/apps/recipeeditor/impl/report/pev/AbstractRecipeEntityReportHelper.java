package com.talvaria.mes.apps.recipeeditor.impl.report.pev;

import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.commons.ifc.MESReportPreviewUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Dimension;

/** Helper class for printing reports of recipe elements. */
public abstract class AbstractRecipeEntityReportHelper<T extends IRuntimeEntity>
{
   
   /** An object hiding constructor. */
   protected AbstractRecipeEntityReportHelper() {}

   /**
    * Creates a recipe element's report and shows it in a preview window. The given recipe element
    * must be an instance of {@link IControlRecipeElement}.
    *
    * @param pRecipeElement A recipe element of class {@link IControlRecipeElement}.
    * @param pEditor The editor which owns the {@code pRecipeElement} recipe element.
    * @param pRTEntityClass The class of the last runtime entity.
    * @param pIsStateFilterNeeded The state filter can be applied on the report.
    * @param pObjectCache An instance of {@link IObjectCache}.
    * @param pWindowKeySuffix Suffix of the key identifying the preview window.
    */
   protected void printRecipeElementReport(IRecipeElement pRecipeElement, MESAbstractEditorInstance pEditor, Class<T> pRTEntityClass, boolean pIsStateFilterNeeded, IObjectCache pObjectCache, String pWindowKeySuffix)
   {      
      // getRuntimeEntity returns null both for elements that are not control recipe elements and
      // for last runtime entities of another class, so no further checks are needed here.
      IRuntimeEntity rtEntity = getRuntimeEntity(pRecipeElement, pRTEntityClass);
      if (rtEntity == null)
      {
         // A null entity means this element cannot produce a report of this kind; nothing is shown
         // and no error is raised.
         return;
      }

      // This cast cannot fail, because getRuntimeEntity has already checked the entity with
      // pRTEntityClass.isInstance.
      IMESReport rtEntityReport = createReport(pEditor, (T) rtEntity, pIsStateFilterNeeded, pObjectCache);

      // createReport may return null, and then no preview is opened.
      if (rtEntityReport != null)
      {
         showReport(rtEntity.getBasicName(), rtEntityReport, pWindowKeySuffix, pEditor);
         // The report is destructed right after the preview call returns. Nothing else in this
         // class keeps a reference to it.
         rtEntityReport.destruct();
      }
   }

   // *** Internal Methods *** //

   /**
    * Checks whether the given recipe element is of a valid type for checking for existing reports.
    * If it is, then gets the run-time entity form it for report creation.
    *
    * @param pRecipeElement A recipe element instance, can be {@code null}.
    * @param pRTEntityClass The class of the last runtime entity.
    * @return Returns a run-time entity of a valid recipe element, or {@code null} if the model
    * element cannot generate reports.
    */
   @SuppressWarnings("unchecked")
   private T getRuntimeEntity(IRecipeElement pRecipeElement, Class<T> pRTEntityClass)
   {      
      // instanceof is false for null, so a null element also returns null here.
      if (!(pRecipeElement instanceof IControlRecipeElement))
      {
         return null;
      }     
      
      final IRuntimeEntity lastRuntimeEntity = ((IControlRecipeElement) pRecipeElement).getLastRuntimeEntity();
      
      // isInstance is false for null, so an element without a last runtime entity returns null. An
      // entity of another kind, such as a phase when an operation report is asked for, also
      // returns null.
      if (!pRTEntityClass.isInstance(lastRuntimeEntity))
      {
         return null;
      }      
      
      return (T) lastRuntimeEntity;
   }
   
   /**
    * Creates the report of the given run-time entity while showing a wait cursor.
    *
    * @param pEditor The editor whose desktop pane shows the wait cursor.
    * @param pRTEntity A non-null run-time entity.
    * @param pIsStateFilterNeeded The state filter can be applied on the report.
    * @param pObjectCache An instance of {@link IObjectCache}.
    * @return Returns an instance of {@link IMESReport}.
    */
   private IMESReport createReport(MESAbstractEditorInstance pEditor, T pRTEntity, boolean pIsStateFilterNeeded, IObjectCache pObjectCache)
   {      
      // try-with-resources resets the wait cursor even when report creation throws.
      try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor(pEditor.getDesktopPane()))
      {
         // Reports opened from the editor always pass true for pNeedExceptions. Each subclass
         // decides whether to forward it.
         return createReport(pRTEntity, true, pIsStateFilterNeeded, pObjectCache);
      }      
   }

   /**
    * @return Returns an instance of {@link IBatchReportService}.
    */
   protected IBatchReportService getBatchReportService()
   {
      // The service is looked up on every call rather than kept in a field.
      return ServiceFactory.getService(IBatchReportService.class);
   }

   /**
    * @param pRuntimeEntity
    * @param pNeedExceptions
    * @param pIsStateFilterNeeded
    * @param pObjectCache
    * @return Returns an instance of {@link IMESReport}.
    */
   protected abstract IMESReport createReport(T pRuntimeEntity, boolean pNeedExceptions, boolean pIsStateFilterNeeded, IObjectCache pObjectCache);

   private static void showReport(String pModelElementName, IMESReport pRtEntityReport, String pWindowKeySuffix, MESAbstractEditorInstance pEditor)
   {
      // The preview opens at 1000 x 800. The suffix from each subclass ("Operation", "Phase",
      // "UnitProcedure") tells apart the preview windows of the three report kinds.
      MESReportPreviewUtil.showReportPreviewForm(BatchReportPreviewHelper.getReportPreviewForm(pModelElementName, pRtEntityReport, null, false, true, "PS-BatchReport",
                                                                                                "S88RuntimeEntityReportPreview_Title"), pEditor,
                                                 "ReportPreviewDialog", new Dimension(1000, 800), null, pWindowKeySuffix);
   }

}
