package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.PalletWeighingParameter;
import com.talvaria.mes.services.wd.ifc.SublotLabelInfosPallet;
import com.talvaria.mes.shared.product.wd.LabelPrinter0610;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.xerces.dom.DeferredElementImpl;

/**
 * Methods for pallet weighing.
 */
public class PalletWeighingMethodWDWeigh0610 {
   
   /**
    * The executor.
    */
   private final RtPhaseExecutorWDWeigh0610 executor;

   /**
    * Constructor.
    * 
    * @param executor
    *           the executor
    */
   public PalletWeighingMethodWDWeigh0610(final RtPhaseExecutorWDWeigh0610 executor) {
      this.executor = executor;
   }

   /**
    * Returns the Phase model.
    * 
    * @return the phase model.
    */
   private IWDWeighModel0610 getModel() {
      return executor.getModel();
   }

   /**
    * configure the underweight dialog for pallets.
    * 
    * @param dialog
    *           the dialog
    */
   public void configureUnderweightDialog(final UnderweighDialog0610 dialog) {
      
      // disable "keep target open" accordingly
      dialog.disableKeepTargetOption();
   }

   /**
    * Open target, print pallet label.
    * 
    * @param targetSublotsToPrint
    *           the labels to print
    */
   public void printPalletContainerSublotLabels(final List<Sublot> targetSublotsToPrint) {

      // Labels are numbered from 1 in list order, so three sublots get indexes 1, 2 and 3. The
      // container count, scale weight and OSI are read once and are the same on every label.
      long labelIndex = 1;
      long numberOfContainers = getModel().getNumberOfContainersOnPallet();
      IMeasuredValue scaleWeight = getModel().getScaleWeight();
      OrderStepInput selectedOSI = getModel().getSelectedOSI();

      // An empty list prints nothing.
      for (Sublot toPrint : targetSublotsToPrint) {
         LabelPrinter0610.printPalletContainerSublotLabel(toPrint, selectedOSI,
               new SublotLabelInfosPallet(labelIndex, numberOfContainers, scaleWeight));
         labelIndex++;
      }
   }

   /**
    * Prints a pallet container sublot label.
    * 
    * @param sublotToPrint
    *           the sublot to be printed
    * 
    * @param numOfSublotsToBePrinted
    *           needed to create the label text.
    * @param orderStepInputOfPhase
    *           the osi
    */
   public void printPalletContainerSublotLabel(final Sublot sublotToPrint, final int numOfSublotsToBePrinted,
         final OrderStepInput orderStepInputOfPhase) {

      // Unlike the pallet method above, the container count here is the number of printed sublots
      // and the weight is the actual quantity for the current OSI. The given sublot count goes
      // into the index slot.
      long numContainersOnPallet = getModel().getPrintedSublots().size();
      LabelPrinter0610.printPalletContainerSublotLabel(sublotToPrint, orderStepInputOfPhase, new SublotLabelInfosPallet(
            (long) numOfSublotsToBePrinted, numContainersOnPallet, getModel().getActualQtyForCurrentOSI()));
   }

   /**
    * Finish the weighing operation for pallet weighing.
    * 
    * @return a Finish result bean
    */
   public FinishResultBean finishPallet() {
      
      // A WarehouseRuntimeException does not reach this method. It is recorded in the model inside
      // finishPalletIntern, so the model is still reset afterwards.
      FinishResultBean resultBean;
      try {
         // Always passes true for a changed source batch.
         resultBean = finishPalletIntern(true);
         // Set the use-by date of the target sublots
         RtPhaseExecutorWDWeigh0610.setSublotUseByDate(getModel(), resultBean.getTargetSublots());
         
         // Reset model only if finish succeeded!
         getModel().setTargetSublot(null);
         getModel().setManualWeighInputMode(false);
         getModel().setKeepTarget(false);
      } catch (DatasweepException e) {
         // Both checked exceptions skip the model reset, so the target sublot and keep-target flag
         // stay as they were.
         throw new MESRuntimeException(e);
      } catch (MESException e) {
         throw new MESRuntimeException(e);
      }
      
      return resultBean;
   }

   /**
    * Finish the weighing operation for pallet weighing.
    * 
    * @param sourceBatchChanged
    *           sourceBatch changed
    * 
    * @return a Finish result bean
    */
   private FinishResultBean finishPalletIntern(final boolean sourceBatchChanged) throws DatasweepException, MESException {

      // we need the osi
      OrderStepInput selectedOSI = getModel().getSelectedOSI();

      // we need the total net weight of the pallet.
      MeasuredValue totalPalletNetWeight = getModel().getActualQtyForCurrentOSI();

      // needed for pallet weighing
      long numberOfContainersOnPallet = getModel().getNumberOfContainersOnPallet();
      // The model must return a MeasuredValue implementation here, or the cast throws
      // ClassCastException.
      MeasuredValue tareOfContainersOnPallet = (MeasuredValue) getModel().getContainerOnPalletTare();

      boolean logicalDeleteSublot = getModel().getSourceSublotToBeDeletedUponFinish();

      FinishResultBean finishResult = new FinishResultBean();

      // A split is required for an underweigh unless the underweight exception was signed.
      boolean splitRequired = (IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH == getModel().getWeighingCondition()
            && !executor.isExceptionSigned("ExceptionCheckKeyConfirmUnderweight"));

      // Target sublots are only to be created for a dispense operation.
      PalletWeighingParameter weighingParameter = new PalletWeighingParameter(selectedOSI, getModel().getRtPhase())
            .setNumberOfContainersOnPallet(numberOfContainersOnPallet)
            .setTotalPalletNetWeight(totalPalletNetWeight)
            .setTareOfContainersOnPallet(tareOfContainersOnPallet)
            .setSourceBatchChanged(sourceBatchChanged)
            .setLogicalDeleteSublot(logicalDeleteSublot)
            .setWeighingCondition(getModel().getWeighingCondition())
            .setSplitRequired(splitRequired)
            .setShallCreateTargetSublot(WeighingOperationType0610.isDispense(executor));

      WarehouseRuntimeException e1 = null;
      List<Sublot> targetSublots = new ArrayList<>();

      // A warehouse failure can still carry the sublots that were produced, either as an array or
      // as a List. A null result leaves the list empty.
      try {
         targetSublots = WDOSIServiceHelper0610.finishAndSplitIfNeededForPallet(weighingParameter);
      } catch (WarehouseRuntimeException rte) {
         e1 = rte;
         Object result = e1.getResult();
         if (result != null) {
            if (result.getClass().isArray()) {
               targetSublots = Arrays.asList((Sublot[]) result);
            } else {
               // Assumes any non-array result is a List of Sublot.
               targetSublots = (List<Sublot>) result;
            }
         }
      }

      // Store the Sublots in the model
      if (!targetSublots.isEmpty()) {
         getModel().setTargetSublotsPhaseData(targetSublots);
      }

      // The bean always gets a non-null list, possibly empty.
      finishResult.setTargetSublots(targetSublots);

      // Set whether or not a split happened.
      finishResult.setOpenSplitOSI(getLastOsi(selectedOSI));
      
      // Record the WH error in the model for display in the execution dialog.
      if (e1 != null) {
         getModel().setLastWarehouseExceptionAndError(e1, "FinishPositionWarehouseError_ErrorMsg");
      } else {
         // Clears an error left by an earlier finish, so it is not shown again.
         getModel().resetLastWarehouseExceptionAndError();
      }
      
      return finishResult;
   }

   /**
    * Returns the last OSI of the BOM item that the given OSI belongs to.
    */
   private OrderStepInput getLastOsi(final OrderStepInput presentOsi) {
      IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
      return osiService.getLastOSIOfBomItem(presentOsi);
   }

   /**
    * Finish result bean - for pallet.
    */
   static class FinishResultBean {

      private List<Sublot> targetSublots;

      private OrderStepInput openSplitOSI;

      /**
       * Getter for TargetSublot objects.
       * 
       * @return the target sublots.
       */
      public List<Sublot> getTargetSublots() {
         return targetSublots;
      }

      /**
       * Setter for TargetSublot objects.
       * 
       * @param targetSublots
       *           the new target sublots.
       */
      public void setTargetSublots(final List<Sublot> targetSublots) {
         this.targetSublots = targetSublots;
      }

      /**
       * Re-open the same material for an underweight case.
       * 
       * @return the osi for "underweight re-open".
       */
      public OrderStepInput getOpenSplitOSI() {
         return openSplitOSI;
      }

      /**
       * Setter for an OSI for an underweight re-open.
       * 
       * @param openSplitOSI
       *           the OSI
       */
      public void setOpenSplitOSI(final OrderStepInput openSplitOSI) {
         this.openSplitOSI = openSplitOSI;
      }
   }

   /**
    * Returns true if there are printed sublots.
    * 
    * @param printedSublots
    *           the printedSublots process data
    * 
    * @return true or false
    */
   public static Boolean hasPrintedSublots(final Object printedSublots) {
      // The argument must be a DeferredElementImpl. A null or empty "printedSublots" value gives
      // false.
      return !StringUtils.isEmpty(ReportScriptletHelper0610.getProcessValueString((DeferredElementImpl) printedSublots,
            "printedSublots"));
   }

   /**
    * Creates the printed sublots in localized text format.
    * 
    * @param printedSublots
    *           the printedSublots process data
    * @return the printed sublots as localized text
    */
   public static String getPrintedSublots(final Object printedSublots) {
      // Sublots of the target batch like "10000009003_0001 ; 10000009003_0002 ; 10000009003_0003"
      String localizedLabel = (I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "Report_Sublot_Separator") + " ");
      
      // Only the exact " ; " sequence splits. "A ; B" gives [A, B], which is joined as "A" +
      // separator + " " + "B". A value without the sequence is returned unchanged. The argument
      // must not be null.
      List<String> listOfSublots = Arrays.asList(printedSublots.toString().split(" ; "));
      
      return StringUtils.join(listOfSublots.iterator(), localizedLabel);
   }
   
   
   /**
    * Creates the printed sublots in localized text format.
    * 
    * @param printedSublots
    *           the printedSublots process data
    * @param targetBatch
    *           the name of the target batch
    * @param orderStepInputKey
    *           the key of the orderStepInput
    * @return the printed sublots as localized text
    */
   public static String getPrintedSublotsWithStrikeOut(final Object printedSublots, Object targetBatch, Object orderStepInputKey) {
	   
	   //get sublot label from properties.
       String localizedLabel = I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", "Report_Sublot_Separator") + " ";
       
       // Same split rule as getPrintedSublots, so both report variants list the same entries.
       List<String> listOfSublots = Arrays.asList(printedSublots.toString().split(" ; "));

       // index counts entries so the separator goes only between them: three sublots get two
       // separators.
       int index = 0;
       final int size = listOfSublots.size();
       final StringBuffer result = new StringBuffer();
       // The html wrapper makes the text render as markup, which is why each ident is escaped.
       result.append("<html>");
       // Both arguments must be Strings or null, or the casts throw ClassCastException.
       String batchIdent = (String) targetBatch;
       String orderStepInputKeyKey = (String) orderStepInputKey;
       for (String sublotIdent : listOfSublots) {
          index++;
          // One database query runs per listed sublot.
          if (isSublotReplaced(sublotIdent, batchIdent, orderStepInputKeyKey)) {
             result.append("<strike>");
             result.append(StringEscapeUtils.escapeHtml4(sublotIdent));
             result.append("</strike>");
          } else {
             // long ident
             result.append(StringEscapeUtils.escapeHtml4(sublotIdent));
          }

          // append ; only for not last one.
          if (index < size) {
             result.append(localizedLabel);
          }
       }

       result.append("</html>");
       return result.toString();
   }
   
   
   /**
    * True when the sublot with this name, in the named batch whose part matches the OSI's part,
    * has X_wasReplaced_I = 1.
    */
   private static boolean isSublotReplaced(String sublotIdent, String batchIdent, String orderStepInputKeyKey) {
      
      // The key is inserted unquoted, so only numeric keys can be part of the query
      if (orderStepInputKeyKey != null && !StringUtils.isNumeric(orderStepInputKeyKey)) {
         return false;
      }
      // Single quotes are doubled so a name containing an apostrophe stays inside its SQL string
      // literal.
      String sql = String.format("SELECT COUNT(*) FROM UDA_Sublot "
            + " WHERE UDA_Sublot.object_key IN "
            + " (SELECT SUBLOT.sublot_key FROM SUBLOT, BATCH, ORDER_STEP_INPUT WHERE BATCH.batch_name = '%s'"
                  + "      AND ORDER_STEP_INPUT.osi_key = %s     AND ORDER_STEP_INPUT.part_key = BATCH.part_key "
                  + "     AND SUBLOT.batch_key = BATCH.batch_key      AND SUBLOT.sublot_name='%s') AND UDA_Sublot.X_wasReplaced_I = 1",
            StringUtils.replace(batchIdent, "'", "''"), orderStepInputKeyKey,
            StringUtils.replace(sublotIdent, "'", "''"));
      List<String[]> values = PCContext.getFunctions().getArrayDataFromActive(sql, true);
      // Only a single row whose count is exactly "1" marks the sublot as replaced. No row or any
      // other count gives false.
      if (values.size()==1 && values.get(0)[0].equals("1")) {
         
         return true;
      }
      return false;
      
   }

}
