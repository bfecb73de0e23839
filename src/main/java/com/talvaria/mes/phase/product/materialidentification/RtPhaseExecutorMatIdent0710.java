/*
 * Runs a material identification phase: an operator scans a barcode or types a sublot or logistic
 * unit name, and the entry is resolved to a sublot, or to a logistic unit with its sublots. Each
 * sublot is then matched to an order step input position, checked by an identification check suite
 * and identified while the affected positions are locked. The handlers onIdent, onManualIdent,
 * onAdditionalIdent and undo first store the resolved entry in identifiedItem, and the checks,
 * identification, undo and message building read it afterwards. Manual, additional, undo and
 * force-completion actions open a signature through displayException under a context key, and
 * exceptionTransactionCallback does the work for that key. Runtime phase data hold one header row
 * per material plus one row per identified sublot, kept current by generateReportData and
 * updateDataRows, and completion runs checks and, with auto consumption on, consumes and logically
 * deletes attached sublots.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseWarningDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.OSILock;
import com.talvaria.mes.commons.base.ifc.OSILockCollection;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;
import com.talvaria.mes.services.wip.ifc.IdentificationSublot;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;
import com.talvaria.mes.services.wip.ifc.exceptions.MESMultipleSublotsIdentificationException;
import com.talvaria.mes.shared.product.material.AbstractMaterialDAO0710;
import com.talvaria.mes.shared.product.material.AbstractMaterialPhaseExecutor0710;
import com.talvaria.mes.shared.product.material.IIdentifiedItem0710;
import com.talvaria.mes.shared.product.material.IdentifiedItem0710;
import com.talvaria.mes.shared.product.material.IdentifiedMaterialDAO0710;
import com.talvaria.mes.shared.product.material.PhaseResult0710;
import com.talvaria.mes.shared.product.material.choicelist.ChoiceLists0710;
import com.talvaria.mes.shared.product.material.ident.IPhaseIdentificationCheckSuite0710;
import com.talvaria.mes.shared.product.material.messaging.MatIdentMessage0710Controller;
import com.talvaria.mes.shared.product.material.util.MaterialHelper0710;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;
import com.talvaria.mes.shared0400.product.ui.basics.util.ProductPhaseSwingHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The generic arguments bind this executor to its model, main view, exception view and action
 * view. The listener interface is how those views report button presses, barcode identification,
 * manual identification and undo requests back to this class.
 */
public class RtPhaseExecutorMatIdent0710
      extends
      AbstractMaterialPhaseExecutor0710<MatIdentModel0710, MatIdentView0710, MatIdentExceptionView0710, ActionView0710>
      implements IMatIdentEventListener0710 {

   /**
    * A single space that is written into phase data text fields in place of an empty string.
    * isWorkAroundEmptyValueSetAndDoClear treats it as equal to an empty value, so once a field
    * holds it, later updates do not rewrite it or count it as a change. createPhaseData also uses
    * it for a null material description.
    */
   static final String WORK_AROUND_BLOB_VALUE_FOR_EMPTY = " ";

   /**
    * Context keys passed to displayException. The same key comes back in
    * exceptionTransactionCallback and exceptionSigned, where it selects the action to carry out,
    * and getActionInfo maps each key to a parameter name and a message ID.
    */
   public static final String KEY_MANUAL_EXC     = "ManualIdentException";
   public static final String KEY_UNDO_EXC       = "UndoIdentException";
   public static final String KEY_ADDITIONAL_ACTION = "AdditionalIdentAction";
   public static final String KEY_UNDO_ACTION       = "UndoIdentAction";
   public static final String KEY_IDENTIFICATION    = "Identification";
   
   /**
    * The parameter name is used to read the exception text and risk class for force completion.
    * KEY_FORCE_COMPLETION is the context key and is also the prefix that getMsgIdCompletionError
    * puts on completion error message IDs.
    */
   private static final String PARAM_FORCE_COMPLETION = "Force completion";
   public static final String KEY_FORCE_COMPLETION = "ForceCompletion";

   /**
    * All localized texts come from this pack, except the warehouse-block message, which is read
    * from the "PhaseProductMaterial0710" pack.
    */
   public static final String MSG_PACK = "PhaseProductIdentifyMaterial0710";

   /**
    * Stored on the model together with a warehouse exception whenever consumption or logical
    * deletion of a sublot fails.
    */
   private static final String CONSUME_SUBLOT_WAREHOUSE_ERROR_MSG_ID = "ConsumeSublotWarehouseError_Error";

   private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorMatIdent0710.class);

   /**
    * Built by initChecks from the phase parameters and the allocated batches. An unsigned
    * identification clears it and creates new suites, while a signed one reads the suites left by
    * the earlier pass, so the two must run on the same instance in that order.
    */
   private IPhaseIdentificationCheckSuite0710 identCheckSuite;

   /**
    * Both lists are filled by checkForUndoForLogisticUnit with the sublots of a logistic unit that
    * may be undone, and are cleared at the start of each such check. getSublotsForUndo and
    * buildParamsForUndo read them afterwards, so they only reflect the latest logistic unit check.
    */
   private final List<String> sublotNamesForUndoLUIdentification = new ArrayList<>();
   private final List<Sublot> sublotsForUndoLUIdentification     = new ArrayList<Sublot>();
   /**
    * Created in start and stopped in performPhaseCompletion, which checks for null because
    * completion can run without start having created it.
    */
   private MatIdentMessage0710Controller messageController;
   /**
    * The sublot or logistic unit the current action works on. It is replaced on every
    * identification, manual, additional or undo request before any check runs. Later steps such as
    * getSublotsToIdentify, checkForUndo and getActionInfo assume it has been set.
    */
   private IIdentifiedItem0710 identifiedItem;

   public RtPhaseExecutorMatIdent0710(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase) {
      super(inPhaseCompleter, inRtPhase);
   }

   public RtPhaseExecutorMatIdent0710(IMESPhase inPhase, ActivitySetStep inStep) {
      super(inPhase, inStep);
   }

   /**
    * The checks are built before the report data because the check suite is needed by later
    * identification calls. The runtime phase is saved only when generateReportData created rows or
    * changed a field. Message reception starts last, after the phase data exist.
    */
   protected void start() {
      initChecks();

      if (generateReportData()) {
         saveRtPhase();
      }

      messageController = new MatIdentMessage0710Controller(this);
      messageController.startReceivingMessages();
   }

   private String getI18nError(String msgId) {
      return I18nMessageUtility.getLocalizedMessage(MSG_PACK, msgId);
   }

   /**
    * Returns false at once when auto consumption is on, because getCompletionErrors uses
    * hasMandatoryPositionsWithoutIdentifications in that case. Otherwise it returns true at the
    * first master position whose planned quantity mode is not NONE and that is not completed.
    * Positions with mode NONE never count as open.
    */
   private boolean isMandatoryPositionOpen() {
      if (getModel().getAutoConsume()) {
         return false;
      }

      for (OrderStepInput masterOsi : getModel().getMasterOSIsForPhase()) {
         if (isPlannedQtyModeNone(masterOsi)) {
            continue;
         }

         boolean isPositionOpen = !getModel().isPositionCompleted(masterOsi);
         if (isPositionOpen) {
            return true;
         }
      }

      return false;
   }

   private boolean isPlannedQtyModeNone(OrderStepInput masterOsi) {
      return PlannedQuantityMode.NONE.equals(getModel().getPlannedQuantityMode(masterOsi));
   }

   /**
    * Without auto consumption there is nothing to consume, so true is returned. Otherwise all
    * positions holding sublots to consume are locked together for the whole loop, and a lock
    * failure is rethrown as a runtime exception.
    */
   private boolean consumeSublots() {
      if (!getModel().getAutoConsume()) {
         return true;
      }

      WarehouseRuntimeException warehouseException = null;
      List<OrderStepInput> osis = getModel().getOSIsOfSublotsToConsume();
      try (OSILockCollection osis2Lock = new OSILockCollection(osis, getRtPhase())) {
         // When the lock changes owner, getOrderStep(true) is called again so that consumption
         // works on the order step as it stands after the lock change.
         if (osis2Lock.isOwnerChange()) {
            getModel().getOrderStep(true);
         }
         // Every position is processed even after one of them reports a warehouse error, so a
         // single failure does not stop the others from being consumed.
         for (OrderStepInput osi : osis) {
            WarehouseRuntimeException osiWarehouseException = consumeSublot(osi);
            if (osiWarehouseException != null) {
               warehouseException = osiWarehouseException;
            }
         }
      } catch (OSILock.LockException e1) {
         throw new MESRuntimeException(e1);
      }

      // The last warehouse exception returned for any position is checked here. On failure the error is
      // shown and false is returned, and the caller locks the complete button.
      if (warehouseException != null) {
         getModel().setLastWarehouseExceptionAndError(warehouseException, CONSUME_SUBLOT_WAREHOUSE_ERROR_MSG_ID);
         ProductPhaseSwingHelper.showErrorDlg(
               getModel().createWarehouseErrorMessage(MSG_PACK, null, true));
         return false;
      }

      // On success, any warehouse error stored by an earlier attempt is cleared from the model.
      getModel().resetLastWarehouseExceptionAndError();

      return true;
   }

   /**
    * Consumes the full current quantity of the sublot attached to the position, then deletes that
    * sublot logically. UoM, negative-quantity and not-allowed errors are rethrown as runtime
    * exceptions. Warehouse errors are returned instead of thrown, and an error from the deletion
    * replaces one from the consumption.
    */
   private WarehouseRuntimeException consumeSublot(OrderStepInput osi) {
      WarehouseRuntimeException warehouseException = null;
      Sublot sublot = osi.getAttachSublot();
      // The quantity is read before consumption, so the whole sublot quantity as it stands now is
      // booked.
      MeasuredValue quantity = sublot.getQuantity();

      try {
         MaterialHelper0710.getOrderStepExecutionService().consumeSublotAttachedToOrderStepInput(osi, quantity,
               getModel().getConsumptionOptions(osi), "");
      } catch (MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException
            | MESSublotOperationNotAllowedException e) {
         throw new MESRuntimeException(e);
      } catch (WarehouseRuntimeException e) {
         warehouseException = e;
         // the logical deletion is done even after a warehouse error
      }

      try {
         deleteSublotLogically(ServiceFactory.getService(ISublotService.class), osi, sublot);

      } catch (MESQuantityExceedsAllowedVariationException e) {
         throw new MESRuntimeException(e);
      } catch (WarehouseRuntimeException e) {
         warehouseException = e;
      }

      return warehouseException;
   }

   /**
    * Deletes the sublot logically with a transaction history context built for the position's
    * order step. The context uses the consumption-of-input-material subtype and an empty remark.
    */
   private void deleteSublotLogically(ISublotService sublotService, OrderStepInput osi, Sublot sublot)
         throws MESQuantityExceedsAllowedVariationException {
      TransactionHistoryContext transActionHistoryContext = MaterialHelper0710.getMESOrderService()
            .configureTransactionHistoryContext(null, osi.getOrderStep());
      transActionHistoryContext.setTransactionHistorySubtype(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL);
      transActionHistoryContext.setRemark("");
      sublotService.deleteSublotLogically(sublot, transActionHistoryContext);
   }

   private Sublot getSublotByBarcode(String code) throws MESInvalidBarcodeException {
      return ServiceFactory.getService(IMFCService.class).getSublotFromBarcode(code);
   }

   /**
    * Searches sublots by exact name. One hit is returned. More than one raises NotUniqueSublotTxt,
    * and none or a null list raises SublotNotExistTxt, so the method never returns null.
    */
   private Sublot getSublotByIdentifier(String sublotNameOrErpID) throws MESException {
      Sublot result = null;

      SublotFilter sublotFilter = PCContext.getFunctions().createSublotFilter().forNameEqualTo(sublotNameOrErpID);
      List<Sublot> resultList = PCContext.getFunctions().getFilteredSublots(sublotFilter);

      if ((resultList != null) && (resultList.size() == 1)) {
         result = resultList.get(0);

      } else if ((resultList != null) && (resultList.size() > 1)) {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "NotUniqueSublotTxt", //$NON-NLS-1$
               new Object[] { sublotNameOrErpID });
         throw new MESException(message);
      } else {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "SublotNotExistTxt", //$NON-NLS-1$
               new Object[] { sublotNameOrErpID });
         throw new MESException(message);
      }

      return result;
   }

   /**
    * Asks the warehouse service with an empty identifier and the barcode. A warehouse error is
    * only logged and then reported like a missing unit, as LUNotExistTxt. On success, the first
    * element of the returned pair is the result.
    */
   private String getLogisticUnitByBarcode(String barcode) throws MESException {
      String logisticUnit = null;
      boolean found = false;
      Pair<String, ?> rc = null;
      try {
         rc = WAREHOUSE_SERVICE.getLogisticUnit("", barcode);
         found = rc != null;
      } catch (WarehouseRuntimeException warehouseErrorException) {
         LOGGER.error("Warehouse error occurred while retrieving logistic unit by barcode", warehouseErrorException);
      }

      if (found) {
         logisticUnit = rc.getFirst();
      } else {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUNotExistTxt", //$NON-NLS-1$
               new Object[] { barcode });
         throw new MESException(message);
      }
      return logisticUnit;
   }

   /**
    * Same as the barcode lookup, except that the identifier is passed and the barcode is left
    * empty.
    */
   private String getLogisticUnitByIdentifier(String logisticUnitID) throws MESException {
      boolean found = false;
      String logisticUnit = null;
      Pair<String, ?> rc = null;

      try {
         rc = WAREHOUSE_SERVICE.getLogisticUnit(logisticUnitID, "");
         found = rc != null;
      } catch (WarehouseRuntimeException warehouseErrorException) {
         LOGGER.error("Warehouse error occurred while retrieving logistic unit by identifier", warehouseErrorException);
      }

      if (found) {
         logisticUnit = rc.getFirst();
      } else {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUNotExistTxt", //$NON-NLS-1$
               new Object[] { logisticUnitID });
         throw new MESException(message);
      }
      return logisticUnit;
   }

   /**
    * Tries a sublot first and falls back to a logistic unit only when the warehouse application is
    * available. If nothing is found, the last exception caught is rethrown: a logistic unit error
    * replaces a barcode error. If no exception was caught, a runtime exception naming the barcode
    * is thrown instead.
    */
   private IIdentifiedItem0710 getIdentifiedItemByBarcode(String barcode) throws MESException {
      IIdentifiedItem0710 identifiedItem = null;
      Sublot sublot = null;
      MESException ex = null;
      try {
         sublot = getSublotByBarcode(barcode);
      } catch (MESInvalidBarcodeException e) {
         ex = e;
         LOGGER.debug("Fetching sublot from barcode failed.", e);
      }

      if (sublot != null) {
         identifiedItem = IdentifiedItem0710.createItem(sublot);
      } else if (getModel().isWarehauseApplicationAvailable()) {
         try {
            String logisticUnit = getLogisticUnitByBarcode(barcode);

            if (logisticUnit != null) {
               identifiedItem = IdentifiedItem0710.createItem(logisticUnit);
            }
         } catch (MESException e) {
            ex = e;
            LOGGER.debug("Fetching logistic unit from barcode failed.", e);
         }
      }
      if (identifiedItem == null) {
         if (ex != null) {
            throw ex;
         } else {
            throw new MESRuntimeException("Could not load anything based on barcode " + barcode);
         }
      }

      // A logistic unit without sublots is rejected here, after the lookup, because identifying it
      // would have nothing to do.
      if (identifiedItem.isLogisticUnit() && identifiedItem.getSublotsOfLogisticUnit().isEmpty()) {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUIdentNoSublotsTxt", //$NON-NLS-1$
               new Object[] { identifiedItem.getName() });
         throw new MESException(message);
      }

      return identifiedItem;
   }

   /**
    * Same order as the barcode variant, but the error texts of both lookups are joined. For
    * example, when both fail the user sees the sublot message, a line break, then the logistic
    * unit message. When the warehouse application is unavailable, only the sublot message is
    * shown.
    */
   private IIdentifiedItem0710 getIdentifiedItemByIdentifier(String identifierID) throws MESException {
      IIdentifiedItem0710 identifiedItem = null;
      Sublot sublot = null;
      String errorText = "";
      try {
         sublot = getSublotByIdentifier(identifierID);
      } catch (MESException e) {
         errorText = e.getLocalizedMessage();
         LOGGER.debug("Fetching sublot from identifier failed.", e);
      }

      if (sublot != null) {
         identifiedItem = IdentifiedItem0710.createItem(sublot);
      } else if (getModel().isWarehauseApplicationAvailable()) {
         try {
            String logisticUnit = getLogisticUnitByIdentifier(identifierID);

            if (logisticUnit != null) {
               identifiedItem = IdentifiedItem0710.createItem(logisticUnit);
            }
         } catch (MESException e) {
            errorText = "".equals(errorText) ? e.getLocalizedMessage()
                  : errorText + StringConstants.LINE_BREAK + e.getLocalizedMessage();
            LOGGER.debug("Fetching logistic unit from identifier failed.", e);
         }
      }

      if (identifiedItem == null) {
         throw new MESException(errorText);
      }

      if (identifiedItem.isLogisticUnit() && identifiedItem.getSublotsOfLogisticUnit().isEmpty()) {
         String message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUIdentNoSublotsTxt", //$NON-NLS-1$
               new Object[] { identifiedItem.getName() });
         throw new MESException(message);
      }

      return identifiedItem;
   }

   /**
    * Disables the check named "Allocation check configuration" when no material input with this
    * sublot's part number carries a batch string. Otherwise the returned list is empty and all
    * checks stay active.
    */
   private List<String> getDisabledChecks(Sublot sublot) {
      Map<String, Object> allocatedBatches = getAllocatedBatches(sublot.getPart().getPartNumber());
      List<String> disabledChecks = new ArrayList<>();

      if (allocatedBatches.size() == 0) {
         disabledChecks.add("Allocation check configuration");
      }

      return disabledChecks;
   }

   /**
    * The signature executor selects the pass. Null means a first, unsigned pass that clears all
    * suites so createCheckSuite builds new ones. A non-null executor means a signed pass that
    * reuses the suites from that earlier pass. The shared suite is returned so the caller can read
    * the collected errors and exceptions.
    */
   private IPhaseIdentificationCheckSuite0710 performIdentification(IESignatureExecutor signatureExecutor,
         boolean isPostAction) throws MESException, DatasweepException {

      getModel().getOrderStep(true);

      if (signatureExecutor == null) {
         identCheckSuite.clearCheckSuites();
      }

      Pair<List<IdentificationSublot>, Map<Sublot, OrderStepInput>> identificationData = getSublotsToIdentify(
            signatureExecutor, isPostAction);
      List<IdentificationSublot> identificationSublots = identificationData.getFirst();
      Map<Sublot, OrderStepInput> sublotOSIMap = identificationData.getSecond();

      // A set is used so that a position targeted by several sublots of one logistic unit is
      // locked only once.
      Set<OrderStepInput> osisToBeLocked = new HashSet<>(sublotOSIMap.values());
      try (OSILockCollection osis2Lock = new OSILockCollection(osisToBeLocked, getRtPhase())) {
         if (osis2Lock.isOwnerChange()) {
            getModel().getOrderStep(true);
         }

         // Identification and post-processing both run inside the lock, so data rows, allocations
         // and any post-action consumption are recorded while the positions are still held.
         Map<Sublot, IdentificationResult> identificationRes = identifySublotsForOSIs(identificationSublots);
         postIdentificationProcessing(isPostAction, sublotOSIMap, identificationRes);
      } catch (OSILock.LockException e1) {
         throw new MESRuntimeException(e1);
      }

      return identCheckSuite;
   }

   /**
    * If the service reports that several sublots caused problems, the partial result map carried
    * by that exception is used instead. The order step is requested again and each sublot is
    * refreshed, so later steps see the state the partial run left behind.
    */
   private Map<Sublot,IdentificationResult> identifySublotsForOSIs(final List<IdentificationSublot> identificationSublots)
               throws MESException, DatasweepException{
      Map<Sublot, IdentificationResult> identificationRes = null;
      try {
         identificationRes = MaterialHelper0710.getOrderStepExecutionService().identifySublotsForOSIsAndSplitIfNecessary(identificationSublots);
      } catch (MESMultipleSublotsIdentificationException mmsie) {
         if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(mmsie.getMessage());
         }
         identificationRes = mmsie.getIdentificationResultMap();
         getModel().getOrderStep(true);

         for (Map.Entry<Sublot,IdentificationResult> entry2 : identificationRes.entrySet()) {
            entry2.getKey().refresh();
         }
      }

      return identificationRes;

   }


   /**
    * Nothing is recorded unless every result's check suite is OK; in that case the caller reports
    * the problems from the shared suite. For each sublot it adds a data row, refreshes header
    * allocations and, for post actions, consumes the sublot. The runtime phase is then saved once
    * for the whole item.
    */
   private void postIdentificationProcessing(final boolean isPostAction, final Map<Sublot, OrderStepInput> sublotOSIMap,
         Map<Sublot, IdentificationResult> identificationRes) {

      if (isIdentificationResultOK(identificationRes.values())) {
         boolean identificationMade = true;
         getModel().getOrderStep(identificationMade);
         // The logistic unit ID is stored on each new row so that a later undo of the whole unit
         // can find these rows again through getSublotNamesForUndo.
         String logisticUnitID = identifiedItem.isLogisticUnit() ? identifiedItem.getLogisticUnit() : null;

            for (Map.Entry<Sublot, IdentificationResult> entry : identificationRes.entrySet()) {
               Sublot sublot = entry.getKey();
               OrderStepInput osi = sublotOSIMap.get(sublot);
               String mfcPosition = MESNamedUDAOrderStepInput.getPosition(osi);
               // The position key is passed as the order step key, with identification set to
               // true. The material ID built from the part number and this key must match an
               // existing header row.
               updateReportData(
                     sublot.getPart().getPartNumber(),
                     mfcPosition,
                     String.valueOf(osi.getKey()),
                     Collections.singletonList(sublot),
                     logisticUnitID,
                     identificationMade,
                     false);

               updateAllocatedSublotsOnHeaderMaterialAndPhaseData(osi);

               // Only post actions (additional identification) consume right away, using the
               // position sublot returned by identification.
               if (isPostAction) {
                  consumeSublotOnAction(entry.getValue().getOrderStepInputSublot());
               }
            }

            saveRtPhase();
            getModel().setIdentificationDone(identificationMade);
            getModel().refreshMaterialsList();
         }
   }

   /**
    * Finds the first material of the input list whose position key matches, reinitialises its
    * allocated batches and sublot, and rewrites the header rows. If no material matches, nothing
    * changes.
    */
   private void updateAllocatedSublotsOnHeaderMaterialAndPhaseData(OrderStepInput masterOSI) {
      for (IdentifiedMaterialDAO0710 material : getModel().getMatInputList()) {
         if (material.getOsiKey() == masterOSI.getKey()) {
            getModel().initAllocBatchesSublotOnMaterial(material);
            updateHeaderPhaseData();
            break;
         }
      }
   }

   /**
    * For each sublot of the current item it resolves the target position first, so an unmatched
    * sublot aborts the whole item before anything is identified. The signed path refreshes the
    * sublot, reuses its suite and attaches the executor along with the texts of the failed checks.
    * The returned map is keyed by sublot, so it is how post-processing finds each sublot's
    * position.
    */
   private Pair<List<IdentificationSublot>, Map<Sublot,OrderStepInput>> getSublotsToIdentify(final IESignatureExecutor signatureExecutor, boolean isPostAction) throws MESException, DatasweepException {
      final IOrderStepExecutionService orderStepExecutionService = MaterialHelper0710.getOrderStepExecutionService();
      List<IdentificationSublot> identificationSublots = new ArrayList<>();
      List<Sublot> sublotsToIdentify = identifiedItem.getSublots();
      Map<Sublot, OrderStepInput> identificationOsis = new HashMap<>();

      for (Sublot sublot : sublotsToIdentify) {
         OrderStepInput osi = getRelatedOSI(sublot, isPostAction);

         List<IESignatureExecutor> lastSelectedChoice = null;
         IIdentificationCheckSuite checkSuite;
         ArrayList<String> additionalExceptions = new ArrayList<>();

         if (signatureExecutor != null) {
            sublot.refresh();
            checkSuite = identCheckSuite.getCheckSuite(sublot);
            lastSelectedChoice = setupSignatureExecutor(signatureExecutor, additionalExceptions, checkSuite);
         } else {
            checkSuite = identCheckSuite.createCheckSuite(sublot, getDisabledChecks(sublot));
         }

         IdentificationSublot identificationSublot = orderStepExecutionService.createIdentificationSublotData(sublot,
               null, orderStepExecutionService.getOrderStepInputPosition(osi), lastSelectedChoice, null, checkSuite,
               additionalExceptions);

         identificationSublots.add(identificationSublot);
         identificationOsis.put(sublot, osi);
      }

      return new Pair<>(identificationSublots, identificationOsis);
   }

   /**
    * Returns true for an empty collection, and false as soon as one result's check suite is not
    * OK.
    */
   private boolean isIdentificationResultOK(final Collection<IdentificationResult> identificationResults) {
      boolean result = true;

      for (IdentificationResult ir : identificationResults) {
         if (!ir.getIdentificationCheckSuite().isOk()) {
            result = false;
            break;
         }
      }

      return result;
   }


   /**
    * Either branch ends by storing the undoable master positions on identifiedItem, which
    * undoIdent later locks, or by throwing UndoCheckFailedException.
    */
   private void checkForUndo() throws MESIncompatibleUoMException, UndoCheckFailedException {
      if (identifiedItem.isSublot()) {
         checkForUndoForSublot();
      } else {
         checkForUndoForLogisticUnit();
      }
   }

   /**
    * Carries an optional detail text beside the main message. undo shows the detail in a details
    * dialog, and undoIdent appends it on a new line.
    */
   private static class UndoCheckFailedException extends MESException {
      private static final long serialVersionUID = 1L;
      private final String detailedMessage;

      private UndoCheckFailedException(String aMessagePackName, String aMessageID, Object[] aParams,
            String detailedMessage) {
         super(aMessagePackName, aMessageID, aParams, detailedMessage);
         this.detailedMessage = detailedMessage;
      }

      public String getDetailedMessage() {
         return detailedMessage;
      }

   }

   /**
    * Searches the part's master positions for identified entries with this sublot's name. An entry
    * counts if it is not released or has a consumed quantity. The first one that is not released
    * and has no accounted quantity is undoable and ends the search. If none is undoable, the
    * message tells whether a counted entry was found (SublotsConsumedTxt) or none at all
    * (SublotNotFound).
    */
   private void checkForUndoForSublot() throws MESIncompatibleUoMException, UndoCheckFailedException {
      Sublot sublotForUndoIdent = identifiedItem.getSublot();
      boolean sublotConsumedOrReleased = false;

      getModel().getOrderStep(true);
      IOrderStepExecutionService orderStepService = MaterialHelper0710.getOrderStepExecutionService();

      List<OrderStepInput> masterOSIs = getModel().getMasterOSIsOfMaterial()
            .get(sublotForUndoIdent.getPart().getPartNumber());

      for (OrderStepInput masterOSI : masterOSIs) {
         List<OrderStepInputSublot> identifiedSublots = orderStepService.getIdentifiedOSISublots(masterOSI, false,
               false);

         for (OrderStepInputSublot identifiedSublot : identifiedSublots) {

            // Entries that are released and have no consumed quantity are ignored completely, so
            // they cannot turn the result into SublotsConsumedTxt.
            if (identifiedSublot.getSublot().getUniqueName().equals(sublotForUndoIdent.getUniqueName())
                  && (!identifiedSublot.isReleased() || identifiedSublot.getConsumedQuantity() != null)) {
               if (!identifiedSublot.isReleased() && identifiedSublot.getAccountedQuantity() == null) {
                  identifiedItem.setMasterOSIs(Collections.singletonList(masterOSI));
                  return;
               }
               sublotConsumedOrReleased = true;
            }
         }
      }

      String messageId = sublotConsumedOrReleased ? "SublotsConsumedTxt" : "SublotNotFound";
      throw new UndoCheckFailedException(MSG_PACK, messageId,
            new Object[] { sublotForUndoIdent.getUniqueName() }, null);
   }

   /**
    * Takes the sublot names from the logistic unit's phase data rows, then sorts every matching
    * identified entry of the phase's master positions into undoable or consumed. Entries outside
    * the name list, and released ones with no consumed quantity, are skipped. The shared lists are
    * filled only after evaluateCheckForUndoResult passes.
    */
   private void checkForUndoForLogisticUnit() throws MESIncompatibleUoMException, UndoCheckFailedException {
      sublotNamesForUndoLUIdentification.clear();
      sublotsForUndoLUIdentification.clear();

      List<String> sublotNamesForUndo = getSublotNamesForUndo(identifiedItem.getLogisticUnit());
      if (sublotNamesForUndo.isEmpty()) {
         throw new UndoCheckFailedException(MSG_PACK, "LUUndoIdentNoSublotsTxt",
               new Object[] { identifiedItem.getName() }, null);
      }

      getModel().getOrderStep(true);

      IOrderStepExecutionService orderStepService = MaterialHelper0710.getOrderStepExecutionService();

      List<String> consumedSublotNames = new ArrayList<>();
      List<String> identifiedSublotNames = new ArrayList<>();
      List<Sublot> identifiedSublots = new ArrayList<>();
      List<OrderStepInput> identifiedOSIs = new ArrayList<>();
      for (OrderStepInput masterOsi : getModel().getMasterOSIsForPhase()) {
         List<OrderStepInputSublot> identifiedSublotsOSI = orderStepService.getIdentifiedOSISublots(masterOsi, false,
               false);
         for (OrderStepInputSublot identifiedSublotOSI : identifiedSublotsOSI) {
            // Because && binds tighter than ||, an entry is skipped when it is released without a
            // consumed quantity, or when its sublot name is not in the logistic unit's list.
            if (identifiedSublotOSI.isReleased() && identifiedSublotOSI.getConsumedQuantity() == null
                  || !sublotNamesForUndo.contains(identifiedSublotOSI.getSublot().getUniqueName())) {
               continue;
            }
            if (!identifiedSublotOSI.isReleased() && identifiedSublotOSI.getAccountedQuantity() == null) {
               identifiedSublotNames.add(identifiedSublotOSI.getSublot().getUniqueName());
               identifiedSublots.add(identifiedSublotOSI.getSublot());
               identifiedOSIs.add(masterOsi);
            } else {
               consumedSublotNames.add(identifiedSublotOSI.getSublot().getUniqueName());
            }
         }
      }
      evaluateCheckForUndoResult(sublotNamesForUndo, consumedSublotNames, identifiedSublotNames);
      sublotNamesForUndoLUIdentification.addAll(identifiedSublotNames);
      sublotsForUndoLUIdentification.addAll(identifiedSublots);
      identifiedItem.setMasterOSIs(identifiedOSIs);
   }

   /**
    * Collects the sublot names from rows that are not headers, not marked unidentified, and tagged
    * with this logistic unit ID. The logisticUnit argument must not be null.
    */
   private List<String> getSublotNamesForUndo(final String logisticUnit) {
      List<String> sublotNamesForUndo = new ArrayList<>();
      List<MESRtPhaseDataMatIdent0710> rtPhaseDataList = getModel().getAllRtPhaseData();
      for (MESRtPhaseDataMatIdent0710 rtPhaseData : rtPhaseDataList) {
         if (!rtPhaseData.getIsHeader() && !rtPhaseData.getIsUnidentified()
               && logisticUnit.equals(rtPhaseData.getLogisticUnitID())) {
            sublotNamesForUndo.add(rtPhaseData.getSublotIDStr());
         }
      }

      return sublotNamesForUndo;
   }


   /**
    * For a logistic unit this returns the shared list filled by the latest
    * checkForUndoForLogisticUnit call, so checkForUndo must have run first.
    */
   private List<Sublot> getSublotsForUndo() {
      List<Sublot> result;

      if (identifiedItem.isSublot()) {
         result = Collections.singletonList(identifiedItem.getSublot());
      } else {
         result = sublotsForUndoLUIdentification;
      }

      return result;
   }


   /**
    * Fails when every name is consumed. It also fails when some names are neither identified nor
    * consumed; those leftover names are listed in the detail text. For example, names [A,B,C] with
    * consumed [A] and identified [B] give 3 > 2, so C is listed. The removeAll calls change the
    * caller's local list, not a field.
    */
   private void evaluateCheckForUndoResult(final List<String> sublotNamesForUndo, final List<String> consumedSublotNames,
         final List<String> identifiedSublotNames) throws UndoCheckFailedException {

      if (LOGGER.isDebugEnabled()) {
         LOGGER.debug("CheckForUndo result evaluation for logistic unit " + identifiedItem.getName());
         LOGGER.debug("-- sublotNamesForUndo: "
               + StringUtilsEx.buildSeparatedListForUI(sublotNamesForUndo, Integer.MAX_VALUE, ","));
         LOGGER.debug("-- consumedSublots: "
               + StringUtilsEx.buildSeparatedListForUI(consumedSublotNames, Integer.MAX_VALUE, ","));
         LOGGER.debug("-- identifiedSublots: "
               + StringUtilsEx.buildSeparatedListForUI(identifiedSublotNames, Integer.MAX_VALUE, ","));
      }

      // if all sublots of LU are already physically consumed
      if (sublotNamesForUndo.size() == consumedSublotNames.size()) {
         throw new UndoCheckFailedException(MSG_PACK, "LUUndoIdentAllSublotsConsumedTxt",
               new Object[] { identifiedItem.getName() }, null);
      }

      // if at least one of the sublots of LU are not in consumed or identified state (they are undetermined)
      if (sublotNamesForUndo.size() > identifiedSublotNames.size() + consumedSublotNames.size()) {
         sublotNamesForUndo.removeAll(identifiedSublotNames);
         sublotNamesForUndo.removeAll(consumedSublotNames);
         String detailedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK,
               "LUUndoIdentNotIdentifiedDetailsTxt") + StringConstants.LINE_BREAK
               + StringUtilsEx.buildSeparatedListForUI(sublotNamesForUndo, Integer.MAX_VALUE,
                     StringConstants.LINE_BREAK);
         throw new UndoCheckFailedException(MSG_PACK, "LUUndoIdentSublotsNotIdentifiedTxt",
               new Object[] { identifiedItem.getName() }, detailedMessage);
      }

   }


   /**
    * Creates new suites and runs each sublot's checks against its target position without
    * identifying anything. The results are then shown by displayException before a signature is
    * requested.
    */
   private IPhaseIdentificationCheckSuite0710 executePreChecks(boolean isPostAction) throws MESException {
      identCheckSuite.clearCheckSuites();

      for (Sublot sublot : identifiedItem.getSublots()) {
         OrderStepInput osi = getRelatedOSI(sublot, isPostAction);

         IIdentificationCheckSuite checkSuite = identCheckSuite.createCheckSuite(sublot, getDisabledChecks(sublot));

         ExecuteCheckParameter iparam = new ExecuteCheckParameter(sublot, osi);
         checkSuite.executeCheck(iparam);
      }

      return identCheckSuite;
   }


   /**
    * Runs as the signed undo action. It locks the positions found by the earlier check and then
    * runs checkForUndo again, so the state is verified while the lock is held. Each sublot has its
    * identification released, the totals on its origin position reduced, its data row marked
    * unidentified and the header allocations refreshed. The order step is saved before the runtime
    * phase.
    */
   private void undoIdent() {
      List<OrderStepInput> masterOSIs = identifiedItem.getMasterOSIs();
      try (OSILockCollection osis2Lock = new OSILockCollection(masterOSIs, getRtPhase())) {
         if (osis2Lock.isOwnerChange()) {
            getModel().getOrderStep(true);
         }

         checkForUndo();
         String logisticUnitID = identifiedItem.isLogisticUnit() ? identifiedItem.getLogisticUnit() : null;

         for (Sublot sublot : getSublotsForUndo()) {
            // A sublot whose part number has no entry in the position map is skipped without
            // error.
            List<OrderStepInput> osis = getModel().getOsiMap().get(sublot.getPart().getPartNumber());

            if (osis != null) {
               OrderStepInput releasedOSI = releaseIdentificationOfSublot(sublot, osis);

               // update the total identified quantity and number of sublots of the unsplit OSI
               OrderStepInput unsplitOSI = getUnsplittedOSI(releasedOSI);
               ServiceFactory.getService(IOrderStepExecutionService.class)
                     .updateTotalIdentifiedQtyAndNumSublots(unsplitOSI, sublot, false);

               // Empty strings stand in when no released position or origin position was found.
               String unsplitOSIKey = unsplitOSI != null ? String.valueOf(unsplitOSI.getKey()) : "";
               String mfcPosition = releasedOSI != null ? MESNamedUDAOrderStepInput.getPosition(releasedOSI) : "";
               updateReportData(sublot.getPart().getPartNumber(), mfcPosition, unsplitOSIKey,
                     Collections.singletonList(sublot), logisticUnitID, false, false);
               updateAllocatedSublotsOnHeaderMaterialAndPhaseData(unsplitOSI);

               getModel().setIdentificationDone(false);
            }
         }

         // The order step is saved once, after all releases, within the locked block.
         getModel().getOrderStep(false).Save(null, "", PCContext.getDefaultAccessPrivilege());

      } catch (OSILock.LockException | MESIncompatibleUoMException | DatasweepException e1) {
         throw new MESRuntimeException(e1);
      } catch (UndoCheckFailedException e) {
         String message = e.getLocalizedMessage();
         if (StringUtils.isNotEmpty(e.getDetailedMessage())) {
            message += "\n" + e.getDetailedMessage();
         }
         throw new MESRuntimeException(message, e);
      }

      saveRtPhase();
      getModel().refreshMaterialsList();
   }

   /**
    * Releases the first position whose attached sublot has the same unique name and whose key
    * equals the identified-for position stored on the sublot. It returns that position, or null
    * when none matches, in which case nothing is released.
    */
   private OrderStepInput releaseIdentificationOfSublot(final Sublot sublotForUndoIdent,
         List<OrderStepInput> masterOsis) {
      IMFCService mfcService = ServiceFactory.getService(IMFCService.class);
      for (OrderStepInput osi : masterOsis) {
         Long identifiedForOSIKey = MESNamedUDASublot.getIdentifiedForOSI(sublotForUndoIdent);

         if (osi.getAttachSublot() != null
               && osi.getAttachSublot().getUniqueName().equals(sublotForUndoIdent.getUniqueName())
               && identifiedForOSIKey != null && (identifiedForOSIKey == osi.getKey())) {
            mfcService.releaseIdentification(sublotForUndoIdent, osi);
            return osi;
         }
      }

      return null;
   }

   /**
    * With exactly one matching position, that position is the result. With several, it picks from
    * the part's master positions those whose processing type is not 2, and uses that position only
    * if exactly one remains; otherwise CannotIdentifySublotBOMPosition. Example: candidates P1
    * (type 2) and P2 give P2. With none, CannotIdentifySublotMaterial.
    */
   private OrderStepInput getRelatedOSI(Sublot sublot, boolean isPostAction) throws MESException {
      List<OrderStepInput> osis = findAllMatchingOSIs(sublot, isPostAction);

      if (osis.size() == 1) {
         return osis.get(0);
      } else if (osis.size() > 1) {
         List<OrderStepInput> masterOSIs = new ArrayList<>();
         for (MatIdentModel0710.MasterOSIWithBatchAllocations item : getModel().getMasterOSIsWithBatchAllocations().get(sublot.getPart().getPartNumber())) {
            OrderStepInput osi = item.getOsi();
            if (osi.getProcessingType() == 2) {
               continue;
            }
            masterOSIs.add(osi);
         }

         if (masterOSIs.size() == 1) {
            return masterOSIs.get(0);
         } else {
            throw new MESException(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "CannotIdentifySublotBOMPosition",
                        new Object[] { sublot.getUniqueName() }));
         }
      } else {
         throw new MESException(
                  I18nMessageUtility.getLocalizedMessage(MSG_PACK, "CannotIdentifySublotMaterial"));
      }
   }

   /**
    * Matches in order of preference. A processing type 2 position whose allocated sublots include
    * this sublot returns alone at once. Next come positions whose allocated batches include the
    * sublot's batch, then positions without any allocation, and finally every candidate position.
    * An unknown part number gives an empty list.
    */
   private List<OrderStepInput> findAllMatchingOSIs(Sublot sublot, boolean isPostAction) {
      List<OrderStepInput> matchedOSIs = new ArrayList<>();
      List<MatIdentModel0710.MasterOSIWithBatchAllocations> masterOSIs = getModel()
            .getMasterOSIsWithBatchAllocations().get(sublot.getPart().getPartNumber());

      if (masterOSIs == null) {
         return Collections.emptyList();
      }

      // Post actions also consider completed positions. Normal identification skips positions that
      // are completed and whose planned quantity mode is not NONE.
      List<MatIdentModel0710.MasterOSIWithBatchAllocations> currentMasterOSIs = isPostAction ? masterOSIs
            : masterOSIs.stream().filter(val -> !isNotNonePositionCompleted(val.getOsi()))
                  .collect(Collectors.toList());

      for (MatIdentModel0710.MasterOSIWithBatchAllocations masterOSI : currentMasterOSIs) {
         OrderStepInput osi = masterOSI.getOsi();

         if (masterOSI.getAllocatedBatches().contains(sublot.getBatch())) {
            // the sublot itself is allocated to this position
            if (osi.getProcessingType() == 2 && MaterialHelper0710.getOrderStepExecutionService()
                  .getAllocatedSublots(osi).stream().anyMatch(as -> as.getSublot().equals(sublot))) {
               return Collections.singletonList(osi);
            } else {
               matchedOSIs.add(osi);
            }
         }
      }

      // If no position explicitly allows batch from sublot, try include position(s) with no allocations (Open To All)
      if (matchedOSIs.isEmpty()) {
         currentMasterOSIs.stream().filter(val -> val.getAllocatedBatches().isEmpty())
               .forEach(val -> matchedOSIs.add(val.getOsi()));
      }

      if (matchedOSIs.isEmpty()) {
         currentMasterOSIs.forEach(val -> matchedOSIs.add(val.getOsi()));
      }

      return matchedOSIs;
   }

   /**
    * True only for a completed position whose planned quantity mode is not NONE, so positions with
    * mode NONE always stay candidates.
    */
   private boolean isNotNonePositionCompleted(OrderStepInput osi) {
      return !isPlannedQtyModeNone(osi) && getModel().isPositionCompleted(osi);
   }

   /**
    * For every failed check, a copy of its exception texts is added to the executor's info and the
    * same texts are collected in additionalExceptions. The returned list always holds just the
    * given executor.
    */
   private List<IESignatureExecutor> setupSignatureExecutor(final IESignatureExecutor signatureExecutor,
         final List<String> additionalExceptions, final IIdentificationCheckSuite checkSuite) {
      List<IESignatureExecutor> lastSelectedChoice;
      for (int i = 0; i < checkSuite.size(); i++) {
         IIdentificationCheck check = checkSuite.get(i);
         if (!check.isOk()) {
            signatureExecutor.addInfo(new ArrayList<>(check.getExceptionList()));
            additionalExceptions.addAll(check.getExceptionList());
         }
      }

      lastSelectedChoice = new ArrayList<>();
      lastSelectedChoice.add(signatureExecutor);

      return lastSelectedChoice;
   }

   /**
    * Consumes only when auto consumption is on and the identified quantity is positive, and it
    * books the identified quantity rather than the sublot's quantity. Warehouse errors are stored
    * on the model without a dialog, and the deletion error replaces the consumption error.
    */
   private void consumeSublotOnAction(OrderStepInputSublot orderStepInputSublot) {
      if (orderStepInputSublot == null) {
         return;
      }

      IMeasuredValue measuredValue;
      try {
         measuredValue = orderStepInputSublot.getIdentifiedQuantity();
      } catch (MESIncompatibleUoMException e) {
         throw new MESRuntimeException(e);
      }

      WarehouseRuntimeException warehouseException = null;
      final IOrderStepExecutionService stpExecutionService = MaterialHelper0710.getOrderStepExecutionService();
      if (getModel().getAutoConsume() && measuredValue.signum() > 0) {
         try {
            stpExecutionService.consumeSublotAttachedToOrderStepInput(orderStepInputSublot.getOrderStepInput(),
                  measuredValue, true, "");
         } catch (MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException
               | MESSublotOperationNotAllowedException e) {
            throw new MESRuntimeException(e);
         } catch (WarehouseRuntimeException e) {
            warehouseException = e;
         }

         try {
            deleteSublotLogically(ServiceFactory.getService(ISublotService.class),
                  orderStepInputSublot.getOrderStepInput(), orderStepInputSublot.getSublot());
         } catch (MESQuantityExceedsAllowedVariationException e) {
            throw new MESRuntimeException(e);
         } catch (WarehouseRuntimeException e) {
            warehouseException = e;
         }

         if (warehouseException != null) {
            getModel().setLastWarehouseExceptionAndError(warehouseException, CONSUME_SUBLOT_WAREHOUSE_ERROR_MSG_ID);
         }
      }
   }

   /**
    * Reads the origin position name stored on the given position and returns the phase's master
    * position with that name. Returns null when no master position has that name.
    */
   private OrderStepInput getUnsplittedOSI(OrderStepInput osis) {
      OrderStepInput unsplittedOSI = null;
      String unsplittedOSIName = MESNamedUDAOrderStepInput.getOriginOSIName(osis);

      for (OrderStepInput inputOSI : getModel().getMasterOSIsForPhase()) {
         if (inputOSI.getName().equals(unsplittedOSIName)) {
            unsplittedOSI = inputOSI;
            break;
         }
      }
      return unsplittedOSI;
   }

   /**
    * Both message kinds lead to the same refresh, which happens only for predecessor operations.
    */
   public void handleOSOCompleted(Long osoKey) {
      handleOSOCompletedOrSublotProducedFor(osoKey);
   }

   public void handleSublotProducedFor(Long osoKey) {
      handleOSOCompletedOrSublotProducedFor(osoKey);
   }

   private void handleOSOCompletedOrSublotProducedFor(Long osoKey) {
      if (isOSOPredecessor(osoKey)) {
         refreshModelAndView(true);
      }
   }

   /**
    * The order step is fetched again before the input list is rebuilt. Only after an operation
    * completes does it try to calculate the planned quantity for dynamic as-produced positions.
    * onRefresh passes false.
    */
   private void refreshModelAndView(boolean afterOSOCompleted) {
      getModel().getOrderStep(true);

      if (afterOSOCompleted) {
         getModel().tryCalcPlannedQtyForDynAsProduced();
      }

      getModel().initMatInputList();
      getModel().refreshMaterialsList();
      getView().refreshView();

   }

   /**
    * When no rows exist yet, all rows are created and true is returned so the caller saves.
    * Otherwise existing rows are updated, and the result tells whether any field changed.
    */
   protected boolean generateReportData() {
      if (getModel().getAllRtPhaseData().isEmpty()) {
         createPhaseData();
         return true;
      }

      return updatePhaseData();
   }


   /**
    * Writes one header row per material input, copying quantities, display strings and status from
    * the material. Sublots already identified for the position by earlier phase instances are
    * added as data rows right after each header.
    */
   private void createPhaseData() {
      for (IdentifiedMaterialDAO0710 materialDAO : getModel().getMatInputList()) {
         MESRtPhaseDataMatIdent0710 rtPhaseData = getModel().addRtPhaseData();
         rtPhaseData.setMaterialID(getModel().createPhaseDataMaterialID(materialDAO));
         rtPhaseData.setMfcPos(materialDAO.getMfcPosition());
         rtPhaseData.setIsHeader(true);
         rtPhaseData.setMaterialDescription(
               materialDAO.getDescription() == null ? WORK_AROUND_BLOB_VALUE_FOR_EMPTY : materialDAO.getDescription());
         rtPhaseData.setPlannedQty((MeasuredValue) materialDAO.getPlannedQtyMV());
         rtPhaseData.setPlannedQtyWithLimits(materialDAO.getPlannedQtyWithLimits());
         rtPhaseData.setPlannedQtyDisplString(materialDAO.getPurePlannedQtyDisplayString());
         rtPhaseData.setIdentifiedQty((MeasuredValue) materialDAO.getProcessedQtyMV());
         // A comment is stored only when it is non-empty, encoded in the platform's default
         // charset.
         if (!StringUtils.isEmpty(materialDAO.getComment())) {
            rtPhaseData.setCommentToExecution(materialDAO.getComment().getBytes((Charset.defaultCharset())));
         }
         rtPhaseData.setBatchSublotDisplString(materialDAO.getRelatedBatchesSublotsDisplayString());
         rtPhaseData.setBatchIDStr(materialDAO.getBatch());
         rtPhaseData.setSublotIDStr(materialDAO.getSublot());
         rtPhaseData.setAccountedQty((MeasuredValue) materialDAO.getAccountedQtyMV());
         rtPhaseData.setAccountingStatus(materialDAO.getStatusString());
         rtPhaseData.setLocalIdentified(Boolean.FALSE);
         rtPhaseData.setResult(getModel().getPhaseResult().getKey());

         addAlreadyIdentifiedFromPreviousPhaseInstances(materialDAO);
      }

   }

   /**
    * Finds the material's master position with the material's position key and collects its
    * identified sublots that are not released or have a consumed quantity. Nothing is added when
    * the position is not found or no such sublot exists.
    */
   private void addAlreadyIdentifiedFromPreviousPhaseInstances(IdentifiedMaterialDAO0710 materialDAO) {
      Optional<OrderStepInput> osiOptional = getModel().getMasterOSIsOfMaterial()
            .get(materialDAO.getMaterialID()).stream()
            .filter(osi -> osi.getKey() == materialDAO.getOsiKey())
            .findFirst();

      if (osiOptional.isPresent()) {
         OrderStepInput osi = osiOptional.get();
         List<OrderStepInputSublot> alreadyIdentifiedOSISublots = MaterialHelper0710.getOrderStepExecutionService()
               .getIdentifiedOSISublots(osi, false, false).stream()
               .filter(osiSublot -> !osiSublot.isReleased() || osiSublot.getConsumedQuantity() != null)
               .collect(Collectors.toList());

         if (!alreadyIdentifiedOSISublots.isEmpty()) {
            String materialIDExt = getModel().createPhaseDataMaterialID(materialDAO);
            addAlreadyProcessedSublotsToPhaseData(materialIDExt, alreadyIdentifiedOSISublots);
         }
      }
   }


   /**
    * The original identified quantity is preferred over the current one. A UoM error is shown in a
    * dialog, and the row is then written with a null quantity. The local-identified flag comes
    * from the model's record of sublot names.
    */
   private void addAlreadyProcessedSublotsToPhaseData(final String materialIDExt, final List<OrderStepInputSublot> alreadyIdentifiedOSISublots) {
      for (OrderStepInputSublot alreadyIdentifiedOSISublot : alreadyIdentifiedOSISublots) {
         MESRtPhaseDataMatIdent0710 rtPhaseData = getModel().addRtPhaseData();
         rtPhaseData.setMaterialID(materialIDExt);
         rtPhaseData.setIsHeader(false);
         rtPhaseData.setMfcPos(MESNamedUDAOrderStepInput.getPosition(alreadyIdentifiedOSISublot.getOrderStepInput()));
         String batchName = alreadyIdentifiedOSISublot.getBatch().getUniqueName();
         rtPhaseData.setBatchIDStr(batchName);
         String sublotName = alreadyIdentifiedOSISublot.getSublot().getUniqueName();
         rtPhaseData.setSublotIDStr(sublotName);
         rtPhaseData.setBatchSublotDisplString(
               getModel().createRelatedBatchesSublotsDisplayString(batchName, sublotName, ""));

         // identifiedQty stays null when reading the quantity fails, so the row is still written
         // rather than skipped.
         IMeasuredValue identifiedQty = null;
         try {
            identifiedQty = alreadyIdentifiedOSISublot.getOriginalIdentifiedQuantity() != null
                  ? alreadyIdentifiedOSISublot.getOriginalIdentifiedQuantity()
                  : alreadyIdentifiedOSISublot.getIdentifiedQuantity();
         } catch (MESIncompatibleUoMException e) {
            ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
         }

         rtPhaseData.setIdentifiedQty((MeasuredValue) identifiedQty);
         rtPhaseData.setIsUnidentified(false);
         rtPhaseData.setResult(getModel().getPhaseResult().getKey());
         rtPhaseData.setLocalIdentified(getModel().isLocallyIdentified(sublotName));
      }
   }


   /**
    * The header update runs first into a variable, and the result update is the left operand of
    * ||, so both always run even though either one alone decides the outcome.
    */
   private boolean updatePhaseData() {
      boolean headerDataFieldsChanged = updateHeaderPhaseData();
      boolean phaseDataChanged = updateResultInPhaseData() || headerDataFieldsChanged;

      return phaseDataChanged;
   }

   /**
    * For each material, the header row is found (a missing one throws). Accounted quantity,
    * status, limits text and planned quantity text are copied when the material's value is
    * non-null and different, so null values leave the old ones in place. The batch and sublot
    * texts follow.
    */
   private boolean updateHeaderPhaseData() {
      List<MESRtPhaseDataMatIdent0710> rtPhaseData = getModel().getAllRtPhaseData();
      boolean fieldIsChanged = false;
      for (IdentifiedMaterialDAO0710 materialDAO : getModel().getMatInputList()) {
         String materialIDKey = getModel().createPhaseDataMaterialID(materialDAO);
         MESRtPhaseDataMatIdent0710 headerDataPhaseData = findHeaderDataRow(rtPhaseData, materialIDKey);

         IMeasuredValue accountedQtyMV = materialDAO.getAccountedQtyMV();

         if (accountedQtyMV != null && !accountedQtyMV.equals(headerDataPhaseData.getAccountedQty())) {
            headerDataPhaseData.setAccountedQty((MeasuredValue) accountedQtyMV);
            fieldIsChanged = true;
         }

         String status = materialDAO.getStatusString();

         if (status != null && !status.equals(headerDataPhaseData.getAccountingStatus())) {
            headerDataPhaseData.setAccountingStatus(status);
            fieldIsChanged = true;
         }

         String plannedQtyWithLimits = materialDAO.getPlannedQtyWithLimits();

         if (plannedQtyWithLimits != null && !plannedQtyWithLimits.equals(headerDataPhaseData.getPlannedQtyWithLimits())) {
            headerDataPhaseData.setPlannedQtyWithLimits(plannedQtyWithLimits);
            fieldIsChanged = true;
         }

         String plannedQty = materialDAO.getPurePlannedQtyDisplayString();

         if (plannedQty != null && !plannedQty.equals(headerDataPhaseData.getPlannedQtyDisplString())) {
            headerDataPhaseData.setPlannedQtyDisplString(plannedQty);
            fieldIsChanged = true;
         }

         if (updateSublotsAndBatches(materialDAO, headerDataPhaseData)) {
            fieldIsChanged = true;
         }
      }

      return fieldIsChanged;
   }

   /**
    * Three separate ifs rather than one || chain, so all three text fields are updated even after
    * one has changed.
    */
   private boolean updateSublotsAndBatches(IdentifiedMaterialDAO0710 materialDAO,
         MESRtPhaseDataMatIdent0710 headerDataPhaseData) {
      boolean someFieldChanged = false;

      if (updateBlobInRtPhaseDataFromMaterial(materialDAO, headerDataPhaseData,
            IdentifiedMaterialDAO0710::getRelatedBatchesSublotsDisplayString,
            MESRtPhaseDataMatIdent0710::getBatchSublotDisplString,
            MESRtPhaseDataMatIdent0710::setBatchSublotDisplString)) {
         someFieldChanged = true;
      }

      if (updateBlobInRtPhaseDataFromMaterial(materialDAO, headerDataPhaseData,
            AbstractMaterialDAO0710::getBatchStr,
            MESRtPhaseDataMatIdent0710::getBatchIDStr,
            MESRtPhaseDataMatIdent0710::setBatchIDStr)) {
         someFieldChanged = true;
      }

      if (updateBlobInRtPhaseDataFromMaterial(materialDAO, headerDataPhaseData,
            AbstractMaterialDAO0710::getSublot,
            MESRtPhaseDataMatIdent0710::getSublotIDStr,
            MESRtPhaseDataMatIdent0710::setSublotIDStr)) {
         someFieldChanged = true;
      }

      return someFieldChanged;
   }

   /**
    * Nulls become empty strings on both sides before they are compared. A write happens only when
    * the values differ and it is not the case of an empty new value over the single-space value.
    * Example: old "B1", new null gives "" versus "B1", which is written and then replaced by " ".
    * The next run sees "" versus " " and reports no change.
    */
   private boolean updateBlobInRtPhaseDataFromMaterial(IdentifiedMaterialDAO0710 materialDAO,
         MESRtPhaseDataMatIdent0710 headerDataPhaseData, Function<IdentifiedMaterialDAO0710, String> getterMaterial,
         Function<MESRtPhaseDataMatIdent0710, String> getter,
         BiConsumer<MESRtPhaseDataMatIdent0710, String> setter) {

      boolean someFieldChanged = false;
      final String newValue = convertNullToEmptyString(getterMaterial.apply(materialDAO));
      final String oldValue = convertNullToEmptyString(getter.apply(headerDataPhaseData));

      if (!newValue.equals(oldValue) && !isWorkAroundEmptyValueSetAndDoClear(newValue, oldValue)) {
         setter.accept(headerDataPhaseData, newValue);
         workAroundClearBlobBug(headerDataPhaseData, newValue, oldValue, setter, getter);
         someFieldChanged = true;
      }

      return someFieldChanged;
   }

   private boolean isWorkAroundEmptyValueSetAndDoClear(final String newValue, final String oldValue) {
      return newValue.equals("") && isWorkAroundValueForEmptySet(oldValue);
   }

   private String convertNullToEmptyString(String value) {
      return value != null ? value : "";
   }

   /**
    * Runs after the setter has written an empty value: when the old value was real text and the
    * getter still returns something non-empty, the single-space value is written instead. An error
    * is logged if the field is still not blank after that.
    */
   private void workAroundClearBlobBug(MESRtPhaseDataMatIdent0710 headerDataPhaseData, final String newValue,
         String oldValue, BiConsumer<MESRtPhaseDataMatIdent0710, String> setter,
         Function<MESRtPhaseDataMatIdent0710, String> getter) {
      if (StringUtils.isEmpty(newValue) && StringUtils.isNotEmpty(oldValue)
            && !isWorkAroundValueForEmptySet(oldValue) && StringUtils.isNotEmpty(getter.apply(headerDataPhaseData))) {
         setter.accept(headerDataPhaseData, WORK_AROUND_BLOB_VALUE_FOR_EMPTY);
         LOGGER.debug("######################## after writing blank " + getter.apply(headerDataPhaseData) + " oldValue="
               + oldValue);
         if (StringUtils.isNotBlank(getter.apply(headerDataPhaseData))) {
            LOGGER.error("************* WorkAround not successfull, blob not cleared. Value is "
                  + getter.apply(headerDataPhaseData));
         }
      }
   }

   private boolean isWorkAroundValueForEmptySet(String oldValue) {
      return WORK_AROUND_BLOB_VALUE_FOR_EMPTY.equals(oldValue);
   }

   /**
    * Copies the model's phase result key into every row, headers included, and reports whether any
    * row differed.
    */
   private boolean updateResultInPhaseData() {
      boolean someFieldChanged = false;
      String equivalentResultMaterialIdent = getModel().getPhaseResult().getKey();

      for (MESRtPhaseDataMatIdent0710 rtPhaseData : getModel().getAllRtPhaseData()) {
         if (!equivalentResultMaterialIdent.equals(rtPhaseData.getResult())) {
            rtPhaseData.setResult(equivalentResultMaterialIdent);
            someFieldChanged = true;
         }
      }
      return someFieldChanged;
   }

   /**
    * With identification set, it adds an active row per sublot, tagged with the logistic unit ID
    * and local flag, and adds the sublot's quantity to the header total. Otherwise it marks each
    * sublot's active row unidentified and subtracts that row's quantity. The header total is
    * written once at the end; an empty list rewrites it unchanged.
    */
   protected void updateDataRows(String materialID, String mfcPosition, String osKey, List<Sublot> sublots,
         String logisticUnitID, boolean identification) {
      List<MESRtPhaseDataMatIdent0710> rtPhaseData = getModel().getAllRtPhaseData();
      String materialIDKey = getModel().createPhaseDataMaterialID(materialID, osKey);
      MESRtPhaseDataMatIdent0710 headerDataPhaseData = findHeaderDataRow(rtPhaseData, materialIDKey);
      MeasuredValue resultQty = headerDataPhaseData.getIdentifiedQty();

      // The converter is built from the first sublot's part and is used for every sublot in the
      // list.
      IMeasuredValueConverter conv = !sublots.isEmpty()
            ? PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(sublots.get(0).getPart())
            : null;

      for (Sublot sublot : sublots) {
         if (identification) {
            MESRtPhaseDataMatIdent0710 newDataPhaseDataRow = getModel().addRtPhaseData();
            newDataPhaseDataRow.setMaterialID(materialIDKey);
            newDataPhaseDataRow.setMfcPos(mfcPosition);
            newDataPhaseDataRow.setIsHeader(false);
            String sublotBatchIdentifier = sublot.getBatch().getUniqueName();
            newDataPhaseDataRow.setBatchIDStr(sublotBatchIdentifier);
            String sublotIdentifier = sublot.getUniqueName();
            newDataPhaseDataRow.setSublotIDStr(sublotIdentifier);
            newDataPhaseDataRow.setBatchSublotDisplString(
                  getModel().createRelatedBatchesSublotsDisplayString(sublotBatchIdentifier, sublotIdentifier, ""));
            newDataPhaseDataRow.setLogisticUnitID(logisticUnitID);

            // The quantity is converted to the header's unit so that data rows and the header
            // total share one unit; for example, a header kept in kilograms receives a gram sublot
            // as kilograms.
            newDataPhaseDataRow.setIdentifiedQty((MeasuredValue)(getModel()).convertMeasuredValue(sublot.getQuantity(), resultQty.getUnitOfMeasure(), conv));
            newDataPhaseDataRow.setIsUnidentified(false);
            newDataPhaseDataRow.setLocalIdentified(true);
            newDataPhaseDataRow.setResult(getModel().getPhaseResult().getKey());

            getModel().addLocalIdentifiedSublot(sublot);
            try {
               // The converter is passed so that quantities in different units can be added.
               // Incompatible units abort with a runtime exception after the row has already been
               // added.
               resultQty = MeasuredValueUtilities.addArgsOptional(resultQty, sublot.getQuantity(), conv);
            } catch (MESIncompatibleUoMException incompatibleUoMException) {
               throw new MESRuntimeException(incompatibleUoMException);
            }
         } else {
            MESRtPhaseDataMatIdent0710 dataPhaseDataRow = findDataRowForSublot(rtPhaseData, materialIDKey, sublot);
            if (dataPhaseDataRow != null) {
               try {
                  // If subtraction fails, the error is shown in a dialog, but the row is still
                  // marked unidentified and the total keeps its old value.
                  resultQty = resultQty.subtract(dataPhaseDataRow.getIdentifiedQty());
               } catch (Exception e) {
                  ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
               }
               dataPhaseDataRow.setIsUnidentified(true);
               getModel().removeLocalIdentifiedSublot(sublot);
            }
         }
      }

      headerDataPhaseData.setIdentifiedQty(resultQty);
   }

   /**
    * Throws a runtime exception when no header row carries the material ID, so callers need the
    * header rows created by createPhaseData.
    */
   private MESRtPhaseDataMatIdent0710 findHeaderDataRow(List<MESRtPhaseDataMatIdent0710> rtPhaseData,
         String materialIDExt) {
      for (MESRtPhaseDataMatIdent0710 rtPhaseDataRow : rtPhaseData) {
         if (rtPhaseDataRow.getIsHeader() && rtPhaseDataRow.getMaterialID().equals(materialIDExt)) {
            return rtPhaseDataRow;
         }
      }
      throw new MESRuntimeException("The specified material ID cannot be found in the phase data");
   }

   /**
    * Returns the first non-header, still-identified row for the material and sublot name, or null,
    * in which case the caller changes nothing for that sublot.
    */
   private MESRtPhaseDataMatIdent0710 findDataRowForSublot(List<MESRtPhaseDataMatIdent0710> rtPhaseData,
         String materialIDExt, Sublot sublot) {
      for (MESRtPhaseDataMatIdent0710 rtPhaseDataRow : rtPhaseData) {
         if (!rtPhaseDataRow.getIsHeader() && rtPhaseDataRow.getMaterialID().equals(materialIDExt)
               && rtPhaseDataRow.getSublotIDStr().equals(sublot.getUniqueName())
               && !rtPhaseDataRow.getIsUnidentified()) {
            return rtPhaseDataRow;
         }
      }

      return null;
   }

   /**
    * Passing null collects allocated batches for all materials. Called from start and from
    * createActionView, and each call replaces the suite.
    */
   private void initChecks() {
      Map<String, Object> allocatedBatches = getAllocatedBatches(null);
      identCheckSuite = new PhaseIdentificationCheckSuite0710(getParameters(), allocatedBatches);
   }

   /**
    * Maps material ID to batch text for materials with a non-empty batch; a null search ID matches
    * all of them. A later material with the same ID overwrites an earlier entry.
    */
   private Map<String, Object> getAllocatedBatches(String searchForMaterialId) {
      Map<String, Object> allocatedBatches = new HashMap<>();
      List<IdentifiedMaterialDAO0710> materialList = getModel().getMatInputList();

      for (IdentifiedMaterialDAO0710 material : materialList) {
         String materialID = material.getMaterialIDStr();
         String batchInpUDA = material.getBatchStr();

         if (materialID != null && (searchForMaterialId == null || materialID.equals(searchForMaterialId))
               && !((batchInpUDA == null) || batchInpUDA.isEmpty())) {
            allocatedBatches.put(materialID, batchInpUDA);
         }
      }

      return allocatedBatches;
   }

   @Override
   protected MatIdentModel0710 createModel() {
      return new MatIdentModel0710(this);
   }

   @Override
   protected MatIdentView0710 createView(MatIdentModel0710 theModel) {
      return new MatIdentView0710(getModel(), this);
   }

   @Override
   protected MatIdentExceptionView0710 createExceptionView(MatIdentModel0710 theModel) {
      // The order step is initialised before the exception view is built.
      getModel().initOrderStep();
      return new MatIdentExceptionView0710(theModel, this);
   }

   @Override
   protected ActionView0710 createActionView(MatIdentModel0710 theModel) {

      // Only the youngest runtime phase instance gets an action view; older instances get null.
      // The order step, checks and material list are prepared before the view is built.
      if (!isYoungestRtPhaseInstance()) {
         return null;
      }

      getModel().initOrderStep();
      initChecks();
      getModel().refreshMaterialsList();
      return new ActionView0710(theModel, this);
   }

   private boolean isYoungestRtPhaseInstance() {
      IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
      return service.isYoungestRtPhase(getRtPhase());
   }

   /**
    * Stops message reception, then writes final report data before logging and setting output
    * data, so that the output reflects the last state.
    */
   protected void performPhaseCompletion() {
      if (messageController != null) {
         messageController.stopReceivingMessages();
      }

      generateReportData();

      getModel().logPhaseData("At Phase Completion");
      getModel().setPhaseOutputData();
   }

   /**
    * Refreshes first so that the checks read the current order step. The completion checks must
    * pass before any sublot is consumed, and a consumption failure locks the complete button.
    */
   protected boolean performPhaseCompletionCheck() {
      onRefresh();
      getView().reenableBarcodeScanning();

      if (!doCompletionChecks()) {
         return false;
      }
      if (!consumeSublots()) {
         getView().lockCompleteButton();
         return false;
      }
      return true;
   }


   /**
    * Structural errors block completion only when the result is DONE and no force completion was
    * signed. Limit checks run in every case that gets past this.
    */
   private boolean doCompletionChecks() {
      boolean doneButtonPressed = getModel().isPhaseResultDone();
      boolean forceCompletionSigned = isForceCompletionExceptionSigned();

      if (doneButtonPressed && !forceCompletionSigned) {
         String localizedError = getCompletionErrors(false);
         if (!StringUtils.isEmpty(localizedError)) {
            showErrorAndLockCompleteButton(localizedError);
            return false;
         }
      }
      return doLimitChecks();
   }

   private boolean isForceCompletionExceptionSigned() {
      return isExceptionSigned(KEY_FORCE_COMPLETION);
   }

   /**
    * A stored warehouse error blocks completion before any limit check. Otherwise the quantity
    * range conditions are cleared, and the completion exception handler decides; a false result
    * locks the complete button.
    */
   private boolean doLimitChecks() {
      if (getModel().isBlockedByWarehouseError()) {
         ProductPhaseSwingHelper.showErrorDlg(
               I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "SignWarehouseError_Error"));

         return false;
      }

      getModel().clearQuantityRangeConditions();

      final MatIdentCompletionExceptions0710 completionExceptionsHandler = new MatIdentCompletionExceptions0710(this);
      if (!completionExceptionsHandler.checkAndHandleExceptions()) {
      getView().lockCompleteButton();
         return false;
      }

      return true;
   }

   /**
    * Builds one text with a line break between entries, in this order: as-produced quantity still
    * missing, produced sublots not identified, then either auto-consume identifications or open
    * positions. Message IDs get the prefix "ForceCompletion" or "CannotComplete"; for example
    * "CannotCompleteSublotsToIdentify_Error".
    */
   private String getCompletionErrors(boolean forceCompletion) {
      StringBuilder sb = new StringBuilder();

      if (isAsProducedPlannedQtyNotYetCalculated()) {
         sb.append(getI18nError(getMsgIdCompletionError(forceCompletion, "AsProducedPredecessorStillOpen_Error")));
      }

      List<Sublot> sublotsToIdentify = getSublotsNeedToIdentify();
      if (!sublotsToIdentify.isEmpty()) {
         appendLineBreaksIfNeeded(sb);
         sb.append(getSublotsToIdentifyI18nError(forceCompletion, sublotsToIdentify));
      }

      if (getModel().getAutoConsume()) {
         if (getModel().hasMandatoryPositionsWithoutIdentifications()) {
            appendLineBreaksIfNeeded(sb);
            sb.append(getI18nError(getMsgIdCompletionError(forceCompletion, "NotAllMaterialIdentified_Error")));
         }
      } else if (isMandatoryPositionOpen()) {
         appendLineBreaksIfNeeded(sb);
         sb.append(getI18nError(getMsgIdCompletionError(forceCompletion, "MatIdentPositionStillOpen_Error")));
      }

      return sb.toString();
   }

   private String getMsgIdCompletionError(boolean forceCompletion, String mainPartMsgId) {
      return forceCompletion ? KEY_FORCE_COMPLETION + mainPartMsgId : "CannotComplete" + mainPartMsgId;
   }

   /**
    * Adds a separator only when the builder already holds text, so the result never starts with a
    * line break.
    */
   private void appendLineBreaksIfNeeded(final StringBuilder errorTextBuilder) {
      if (!StringUtils.isEmpty(errorTextBuilder.toString())) {
         errorTextBuilder.append(StringConstants.LINE_BREAK);
      }
   }

   /**
    * Sublot names are joined with ", " and passed as the single message parameter.
    */
   private String getSublotsToIdentifyI18nError(boolean forceCompletion, List<Sublot> sublotsToIdentify) {
      String sublotIDs = sublotsToIdentify.stream().map(Keyed::getName)
            .collect(Collectors.joining(", "));
      return I18nMessageUtility.getLocalizedMessage(MSG_PACK,
            getMsgIdCompletionError(forceCompletion, "SublotsToIdentify_Error"), new Object[] { sublotIDs });
   }

   private void showErrorAndLockCompleteButton(String errorMessage) {
      ProductPhaseSwingHelper.showErrorDlg(errorMessage);
      getView().lockCompleteButton();
   }

   /**
    * Only master positions of processing type 2 whose planned quantity mode is not NONE are asked
    * for produced sublots that are not identified yet.
    */
   private List<Sublot> getSublotsNeedToIdentify() {
      List<Sublot> sublotsToIdentify = new ArrayList<>();

      for (OrderStepInput masterOsi : getModel().getMasterOSIsForPhase()) {
         if (isPlannedQtyModeNone(masterOsi) ||
               masterOsi.getProcessingType() != 2) {
            continue;
         }

         sublotsToIdentify
         .addAll(MaterialHelper0710.getOrderStepExecutionService().getNotIdentifiedButProducedSublotsForTheOSI(masterOsi));
      }
      return sublotsToIdentify;
   }




   /**
    * Returns true at the first as-produced master position whose not-yet-calculated flag converts
    * to true, with true given as longToBool's second argument.
    */
   private boolean isAsProducedPlannedQtyNotYetCalculated() {
      for (OrderStepInput masterOsi : getModel().getMasterOSIsOfMaterialWithAsProduced()) {
         if (MesClassUtility.longToBool(MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(masterOsi), true)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Does the work of a signed action. Additional identification runs as a post action, manual and
    * barcode identification run as normal identifications, and both undo keys run undoIdent. Force
    * completion, warehouse recording and completion-check keys need nothing here, and any other
    * key throws.
    */
   protected void exceptionTransactionCallback(String context, IMESExceptionRecord exceptionRecord,
         IESignatureExecutor executor) {

      if (context.equals(KEY_ADDITIONAL_ACTION)) {
         handleIdentificationInTransaction(executor, true);
      } else if (context.equals(KEY_MANUAL_EXC)) {
         handleIdentificationInTransaction(executor, false);
      } else if (context.equals(KEY_UNDO_ACTION) || context.equals(KEY_UNDO_EXC)) {
         undoIdent();
      } else if (context.equals(KEY_IDENTIFICATION)) {
         handleIdentificationInTransaction(executor, false);
      } else if (KEY_FORCE_COMPLETION.equals(context) || context.equals("RECORD_WAREHOUSE_ERROR_CHECK_KEY") || MatIdentCompletionExceptions0710.isCompletionCheck(context)) {
         // do nothing
      } else {
         throw new MESRuntimeException("Action not supported! ");
      }
   }

   public void exceptionSigned(String context) {
      exceptionSigned(context, null);
   }

   /**
    * Recording a warehouse error clears it and triggers auto completion. Any other key refreshes
    * the view, and for additional identification a warehouse exception is shown, recorded and
    * cleared. After a force completion the done button is selected and disabled. Force completion
    * or any completion check then blocks the phase and triggers auto completion.
    */
   public void exceptionSigned(String context, final MESRuntimeException ex) {
      if ("RECORD_WAREHOUSE_ERROR_CHECK_KEY".equals(context)) {
         try (AutoWaitCursor cursor = new AutoWaitCursor(getView())) {
            getModel().resetLastWarehouseExceptionAndError();
            triggerAutoCompleteAfterReturnFromExceptionView();
         }
      } else {
         getView().refreshView();
         if (context.equals(KEY_ADDITIONAL_ACTION) && ex != null) {
            // The cast goes through Object so the instanceof test compiles on a reference typed as
            // MESRuntimeException.
            if ((Object) ex instanceof WarehouseRuntimeException) {
               WarehouseRuntimeException exc = (WarehouseRuntimeException) (Object) ex;
               getModel().setLastWarehouseExceptionAndError(exc, CONSUME_SUBLOT_WAREHOUSE_ERROR_MSG_ID);
               String message = getModel().createWarehouseErrorMessage(MSG_PACK, null, false);
               ProductPhaseSwingHelper.showErrorDlg(message);
               getModel().recordSystemTriggeredWarehouseInteractionException(message);
               getModel().resetLastWarehouseExceptionAndError();
            }
         }
      }

      boolean isForceCompletionSigned = KEY_FORCE_COMPLETION.equals(context);
      boolean isAnyCompletionCheckSigned = MatIdentCompletionExceptions0710.isCompletionCheck(context);
      boolean needToAutoCompleteAfterSigned = isForceCompletionSigned || isAnyCompletionCheckSigned;

      if (isForceCompletionSigned) {
         getView().selectDoneButtonAndDisable();
      }

      if (needToAutoCompleteAfterSigned) {
         getModel().setPhaseBlocked();
         triggerAutoCompleteAfterReturnFromExceptionViewWithWaitCursor();
      }
   }

   private void triggerAutoCompleteAfterReturnFromExceptionViewWithWaitCursor() {
      try (AutoWaitCursor cursor = new AutoWaitCursor(getView())) {
         triggerAutoCompleteAfterReturnFromExceptionView();
      }
   }


   /**
    * Any failure of the signed identification, and any error or exception text still collected by
    * the suite, is rethrown as a runtime exception carrying only the localized text.
    */
   private void handleIdentificationInTransaction(IESignatureExecutor signatureExecutor, boolean isPostAction) {
      IPhaseIdentificationCheckSuite0710 checkSuite;
      try {
         checkSuite = performIdentification(signatureExecutor, isPostAction);
      } catch (MESException | DatasweepException ex) {
         throw new MESRuntimeException(ex.getLocalizedMessage());
      }

      String error = checkSuite.getCollectedErrorMessage();
      if (!error.isEmpty()) {
         throw new MESRuntimeException(error);
      }

      String exception = checkSuite.getCollectedExceptionMessage();
      if (!exception.isEmpty()) {
         throw new MESRuntimeException(exception);
      }
   }

   @Override
   public void onWarehouseErrorRecordRequest() {
      getModel().fillRecordWarehouseErrorException(MSG_PACK, null);
   }

   /**
    * Runs the unsigned identification directly from the scanned barcode. A lookup or
    * identification failure is shown in a dialog and stops the request. Check errors and
    * exceptions are handled by evaluateIdentificationRequestResult.
    */
   @Override
   public void onIdent() {
      if (!isIdentificationAllowed()) {
         return;
      }

      IPhaseIdentificationCheckSuite0710 checkSuite;
      try {
         String barcode = getView().getEnteredBarcode();
         identifiedItem = getIdentifiedItemByBarcode(barcode);
         checkSuite = performIdentification(null, false);
      } catch (MESException | DatasweepException e) {
         ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
         return;
      }

      evaluateIdentificationRequestResult(checkSuite);
   }

   /**
    * The tests run in this order: a warehouse error and a finished must-loop identification each
    * show a message, while a blocked phase refuses without one.
    */
   private boolean isIdentificationAllowed() {
      if (getModel().isBlockedByWarehouseError()) {
         ProductPhaseSwingHelper.showErrorDlg(
               I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "SignWarehouseError_Error"));
         return false;
      } else if (noFurtherIdentification()) {
         showMustLoopError();
         return false;
      } else if (getModel().isPhaseBlocked()) {
         return false;
      }
      return true;
   }

   /**
    * Further identification is refused only when the phase must loop and an identification has
    * already been made.
    */
   private boolean noFurtherIdentification() {
      return getModel().mustLoop() && getModel().isIdentificationDone();
   }

   private void showMustLoopError() {
      ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "MustLoopAfterIdentification_Error"));
   }


   /**
    * Check errors are final: a logistic unit gets a details dialog, a sublot gets a plain one.
    * Exceptions open a warning; on confirmation, the extended text, prefixed with the unit's
    * message for a logistic unit, is submitted for signature under the highest risk. With neither,
    * the view is refreshed.
    */
   private void evaluateIdentificationRequestResult(IPhaseIdentificationCheckSuite0710 checkSuite) {
      String message = checkSuite.getCollectedErrorMessage();
      if (!message.isEmpty()) {  // if checks return error
         if (identifiedItem.isLogisticUnit()) {
            message = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUCannotIdentifyErrors_ErrorMsg",
                  new String[] { identifiedItem.getName() });

            ErrorDialogWithDetails errorDialog = new ErrorDialogWithDetails();
            errorDialog.showDialog(message, checkSuite.getCollectedErrorMessage());
         } else {
            ProductPhaseSwingHelper.showErrorDlg(checkSuite.getCollectedErrorMessage());
         }
      } else {
         String exceptionText = checkSuite.getCollectedExceptionMessage();

         if (!exceptionText.isEmpty()) {
            int ret = new PhaseWarningDialog().showDialog(exceptionText);
            // Only return value 0 continues to the signature; any other value drops the request
            // without recording anything.
            if (ret == 0) {
               String exceptionTextDetails = "";

               if (identifiedItem.isLogisticUnit()) {
                  StringBuilder sb = new StringBuilder();
                  sb.append(
                        I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUIdentMsg", new Object[] { identifiedItem.getName() }));
                  sb.append(StringConstants.LINE_BREAK);
                  sb.append(StringConstants.LINE_BREAK);
                  sb.append(checkSuite.getCollectedExtendedExceptionMessage());
                  exceptionTextDetails = sb.toString();
               }
               else {
                  exceptionTextDetails = checkSuite.getCollectedExtendedExceptionMessage();
               }

               long riskClazz = checkSuite.getCollectedMaxRisk();
               displayException(KEY_IDENTIFICATION, ChoiceLists0710.getRiskClass(Long.valueOf(riskClazz)), exceptionTextDetails);
            }
         } else {
            getView().refreshView();
         }

      }

   }

   /**
    * Only the must-loop rule is checked here; warehouse errors and a blocked phase are not tested.
    * Pre-checks run before the signature dialog is opened.
    */
   @Override
   public void onManualIdent(String sublotOrLogisticUnitID) {
      IPhaseIdentificationCheckSuite0710 checkSuite;

      try {
         if (noFurtherIdentification()) {
            showMustLoopError();
            return;
         }

         identifiedItem = getIdentifiedItemByIdentifier(sublotOrLogisticUnitID);
         checkSuite = executePreChecks(false);
         displayException(KEY_MANUAL_EXC, checkSuite);
      } catch (MESException e) {
         ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
      }
   }


   @Override
   public void onUndoIdent(String sublotOrLogisticUnitID) {
      undo(sublotOrLogisticUnitID, false);
   }


   /**
    * Has no must-loop test, and its pre-checks include completed positions because they run as a
    * post action.
    */
   @Override
   public void onAdditionalIdent(String sublotOrLogisticUnitID) {
      try {
         identifiedItem = getIdentifiedItemByIdentifier(sublotOrLogisticUnitID);

         IPhaseIdentificationCheckSuite0710 checkSuite = executePreChecks(true);
         displayException(KEY_ADDITIONAL_ACTION, checkSuite);
      } catch (MESException e) {
         ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
      }
   }


   @Override
   public void onUndoIdentAction(String sublotOrLogisticUnitID) {
      undo(sublotOrLogisticUnitID, true);
   }


   /**
    * The undo checks run before the signature and fill the shared logistic unit lists and the
    * master positions that buildParamsForUndo and undoIdent read later. A null suite is passed, so
    * no warning dialog appears and the text comes only from the parameter and the undo message.
    */
   private void undo(String sublotOrLogisticUnitID, boolean fromAction) {
      try {
         identifiedItem = getIdentifiedItemByIdentifier(sublotOrLogisticUnitID);
      } catch (MESException e) {
         ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
         return;
      }

      String contextKey;

      try {
         checkForUndo(); // runs the undo checks and collects the sublots to undo
         contextKey = fromAction ? KEY_UNDO_ACTION : KEY_UNDO_EXC;
      } catch (MESIncompatibleUoMException e1) {
         ProductPhaseSwingHelper.showErrorDlg(e1.getLocalizedMessage());
         return;

      } catch (UndoCheckFailedException e1) {
         if (StringUtils.isNotEmpty(e1.getDetailedMessage())) {
            ErrorDialogWithDetails errorDlg = new ErrorDialogWithDetails();
            errorDlg.showDialog(e1.getLocalizedMessage(), e1.getDetailedMessage());

         } else {
            ProductPhaseSwingHelper.showErrorDlg(e1.getLocalizedMessage());
         }
         return;
      }

      displayException(contextKey, null);
   }

   /**
    * Check errors show a dialog and return false. Otherwise the parameter text and summary form
    * the exception text, and a confirmed warning puts the extended check text in front of it and
    * raises the risk to the higher of the two. For example, parameter risk 1 and suite risk 3 give
    * 3.
    */
   private boolean displayException(String exceptionContext, IPhaseIdentificationCheckSuite0710 checkSuite) {
      if (checkSuite != null) {
         String exceptionError = checkSuite.getCollectedErrorMessage();
         if (!exceptionError.isEmpty()) {

            if (identifiedItem.isLogisticUnit()) {
               String caption = I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUCannotIdentifyErrors_ErrorMsg",
                     new String[] { identifiedItem.getName() });
               ErrorDialogWithDetails errorDialog = new ErrorDialogWithDetails();
               errorDialog.showDialog(caption, checkSuite.getCollectedErrorMessage());

            } else {
               ProductPhaseSwingHelper.showErrorDlg(checkSuite.getCollectedErrorMessage());
            }

            return false;
         }
      }

      StringBuilder additionalInfo = new StringBuilder();
      long riskClazz = getActionInfo(exceptionContext, additionalInfo);
      String exceptionText = additionalInfo.toString();

      if (checkSuite != null) {
         String exceptionMessage = checkSuite.getCollectedExceptionMessage();

         if (!exceptionMessage.isEmpty()) {
            int ret = new PhaseWarningDialog().showDialog(exceptionMessage);
            // Anything other than 0 from the warning dialog cancels before a signature is
            // requested.
            if (ret != 0) {
               return false;
            }

            StringBuilder exceptionSb = new StringBuilder();
            exceptionSb.append(checkSuite.getCollectedExtendedExceptionMessage());
            exceptionSb.append(StringConstants.LINE_BREAK);
            exceptionSb.append(StringConstants.LINE_BREAK);
            exceptionSb.append(exceptionText);

            exceptionText = exceptionSb.toString();

            riskClazz = Math.max(riskClazz, checkSuite.getCollectedMaxRisk());
         }
      }


      return displayException(exceptionContext, ChoiceLists0710.getRiskClass(Long.valueOf(riskClazz)), exceptionText);
   }


   /**
    * Handles only the two undo keys, manual identification and additional identification; any
    * other key throws. The parameter text, when present, comes first, and the localized summary
    * follows on a new line. The risk class is read from the parameter matching the key.
    */
   private long getActionInfo(String exceptionContext, StringBuilder outputParamsForUi) {
      String idParamName; // ID to get for parameter entry
      String idMsgExtendedSummary; // ID of message for additional action ui,
      String idMsgExceptionText; // ID to exception text for additional dialog
      Object[] params; // params for the additional info message

      // build params
      if (exceptionContext.equals(KEY_UNDO_EXC) || exceptionContext.equals(KEY_UNDO_ACTION)) {
         params = buildParamsForUndo();
      } else {
         params = new Object[] { identifiedItem.getDisplayString() };
      }

      switch (exceptionContext) {
      case KEY_MANUAL_EXC:
         idParamName = "Identify manually";
         idMsgExtendedSummary = identifiedItem.isLogisticUnit() ? "LUIdentMsg" : "IdentMsg";
         break;

      case KEY_ADDITIONAL_ACTION:
         idParamName = "Post - Identify additionally";
         idMsgExtendedSummary = identifiedItem.isLogisticUnit() ? "LUAdditionalIdentMsg" : "AdditionalIdentMsg";
         break;

      case KEY_UNDO_EXC:
         idParamName = "Undo identification";
         idMsgExtendedSummary = identifiedItem.isLogisticUnit() ? "LUUndoIdentMsg" : "UndoIdentMsg";
         break;

      case KEY_UNDO_ACTION:
         idParamName = "Post - Undo identification";
         idMsgExtendedSummary = identifiedItem.isLogisticUnit() ? "LUUndoIdentMsg" : "UndoIdentMsg";
         break;

      default:
         throw new MESRuntimeException("Action not supported! ");
      }

      // get exception text
      String idMsgExceptionParam;
      idMsgExceptionParam = idParamName;
      idMsgExceptionText = getModel().getExceptionTextFromParameter(idMsgExceptionParam);

      if (idMsgExceptionText != null) {
         outputParamsForUi.append(idMsgExceptionText);
      }

      appendMessage(outputParamsForUi, idMsgExtendedSummary, params);

      long riskClazz = getModel().getExceptionRiskFromParameter(idParamName).longValue();

      return riskClazz;
   }


   /**
    * For a logistic unit the single parameter is the unit ID followed by one line per undoable
    * sublot, built from its name and quantity. For a sublot the parameters are its display string
    * and its quantity text.
    */
   private Object[] buildParamsForUndo() {
      Object[] params;
      if (identifiedItem.isLogisticUnit()) {
         List<String> sublotElementMsgs = new ArrayList<>();
         for (Sublot sublotItem : sublotsForUndoLUIdentification) {
            sublotElementMsgs.add(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "LUUndoIdentSublotElementMsg",
                  new Object[] { sublotItem.getUniqueName(), getQtyDisplayString(sublotItem) }));
         }
         String sublotDetailList = identifiedItem.getLogisticUnit() + StringConstants.LINE_BREAK
               + StringUtilsEx.buildSeparatedListForUI(sublotElementMsgs, Integer.MAX_VALUE,
                     StringConstants.LINE_BREAK);
         params = new Object[] { sublotDetailList };
      } else {
         Sublot sublot = identifiedItem.getSublot();
         params = new Object[] { identifiedItem.getDisplayString(), getQtyDisplayString(sublot) };
      }
      return params;
   }


   private String getQtyDisplayString(Sublot sublot) {
      return new MeasuredValueWrapper(sublot.getQuantity()).getDrawString();
   }


   /**
    * Nothing is appended when the builder is null. Otherwise a line break is added first whenever
    * the builder already has text.
    */
   private void appendMessage(StringBuilder dispmess, String idMsgExtendedSummary, Object[] params) {
      if (dispmess != null) {
         if (dispmess.length() > 0) {
            dispmess.append(StringConstants.LINE_BREAK);
         }

         dispmess.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK, idMsgExtendedSummary, params));
      }
   }

   /**
    * The dialog text is the parameter's text when it is not blank, then the force completion text,
    * then the completion errors in their force form. The signature dialog opens only when there
    * are errors to force; otherwise NoErrorsToBeForced_Error is shown.
    */
   @Override
   public void onForceCompletion() {
      String exceptionTextFromParameter = getModel().getExceptionTextFromParameter(PARAM_FORCE_COMPLETION);
      StringBuilder additionalInfo = new StringBuilder();

      if (StringUtils.isNoneBlank(exceptionTextFromParameter)) {
         additionalInfo.append(exceptionTextFromParameter);
         additionalInfo.append(StringConstants.LINE_BREAK);
      }

      additionalInfo.append(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ForceCompletionExceptionText"));

      String completionErrors = getCompletionErrors(true);

      if (!StringUtils.isEmpty(completionErrors)) {
         additionalInfo.append(StringConstants.LINE_BREAK);
         additionalInfo.append(completionErrors);

         String exceptionText = additionalInfo.toString();
         long riskClazz = getModel().getExceptionRiskFromParameter(PARAM_FORCE_COMPLETION).longValue();
         displayException(KEY_FORCE_COMPLETION, ChoiceLists0710.getRiskClass(Long.valueOf(riskClazz)), exceptionText);
      } else {
         ProductPhaseSwingHelper
               .showErrorDlg(I18nMessageUtility.getLocalizedMessage(MSG_PACK, "NoErrorsToBeForced_Error"));
      }
   }

   @Override
   public void onRefresh() {
      boolean afterOSOCompleted = false;
      refreshModelAndView(afterOSOCompleted);
   }

   /**
    * The barcode is always put into the input field. Identification starts automatically only when
    * the phase is active and the model reports focus; otherwise the barcode stays in the field for
    * a manual request.
    */
   @Override
   protected void handleBarcode(String barcode) {
      super.handleBarcode(barcode);

      getView().getInputField().setText(barcode);
      if (getModel().getStatus().equals(IPhaseExecutor.Status.ACTIVE) &&
          getModel().isFocused()) {

         getView().getEventListener().onIdent();
      }
   }

   /**
    * The result set here is the one doCompletionChecks tests for DONE and updateResultInPhaseData
    * copies into every row.
    */
   @Override
   public void onDoneButtonPressed() {
      getModel().setPhaseResult(PhaseResult0710.DONE);
   }

   @Override
   public void onStopButtonPressed() {
      getModel().setPhaseResult(PhaseResult0710.STOP);
   }

   @Override
   public void onContinueButtonPressed() {
      getModel().setPhaseResult(PhaseResult0710.CONTINUE);
   }

}
