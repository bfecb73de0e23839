/*
 * Runs configurable identification check suites on a sublot for an order step input and, when a
 * suite passes, attaches the sublot to that input and records the input's key in the sublot's
 * identified-for UDA. For a temporary sublot the checks receive its batch instead of the sublot.
 * Attaching, identifying and releasing run inside a transaction wrapper and under an order-step
 * database lock, with transaction history written before and after each change. Barcode methods
 * parse scanned codes against configured templates to load a sublot, or resolve a batch and create
 * an empty temporary sublot for it. Helper methods look up order step inputs and outputs by key,
 * consume temporary sublots when they are detached, and reset weighing inputs when a sublot is
 * unidentified.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.manager.OrderStepManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESMissingBarcodeDataException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseLockUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.inventory.ifc.CreateSublotInfo;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotBarcodeParser;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryHandler;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state apart from the logger. Only setIdentifiedFor and isIdentified synchronize on the
 * service instance, and each collaborating service is fetched from ServiceFactory on every call.
 */
public class MFCService implements IMFCService
{

   private static final Log LOGGER = LogFactory.getLog(MFCService.class);

   /**
    * Updates identified information of a sublot.
    * 
    * @param sublot
    *        The sublot which gets identified.
    * @param orderStepInput
    *        The order step input of the identification, or <code>null</code> for unidentified.
    */
   synchronized void setIdentifiedFor(final Sublot sublot, final OrderStepInput orderStepInput)
   {
      // The input's key is stored as a long, and 0 means "not identified". isIdentified,
      // releaseIdentification and findOrderStepInputWithAttachedSublot accept only keys greater
      // than 0, so a stored 0 counts the same as a missing value. Passing null clears the mark.
      MESNamedUDASublot.setIdentifiedForOSI(sublot, orderStepInput != null ? Long.valueOf(orderStepInput.getKey()).longValue() : 0L);
   }

   /**
    * Acts only on a temporary sublot that has no quality status yet. It copies the status
    * configured on the order step input and passes the input's order step as context. Nothing
    * happens for a null input, a regular sublot, or a sublot that already has a status.
    */
   private void initializeSublotQualityStatusForTemporarySublot(final Sublot sublot, final OrderStepInput orderStepInput)
   {
      ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
      if (orderStepInput != null)
      {
         if ( sublotService.isSublotTemporary(sublot) && sublotService.getSublotQualityStatus(sublot) == null)
         {
            sublotService.setSublotQualityStatus(sublot,
                  MESNamedUDAOrderStepInput.getSublotQualityStatus(orderStepInput),
                  null, null, null,
                  orderStepInput.getOrderStep());
         }
      }
   }

   /**
    * Determines whether a sublot is identified.
    * 
    * @param sublot
    *        The sublot.
    * @return <code>true</code> if identified, <code>false</code> otherwise.
    */
   @Override
   public synchronized boolean isIdentified(final Sublot sublot)
   {
      // A null UDA and a stored 0 both count as unidentified: a key of 0 gives false, a key of 12
      // gives true.
      Long oSIKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
      return oSIKey != null && oSIKey.longValue() > 0L;
   }

   private String validateBeanName(final String beanName)
   {
      // Null and zero-length names fail here. A blank name such as "   " passes this test and
      // fails the trimmed-length test below. The returned name therefore never has surrounding
      // whitespace: " checkA " becomes "checkA".
      if (beanName == null || beanName.length() < 1)
      {
         throw new IllegalArgumentException("Bean name must not be null or empty");
      }
      String trimmedBeanName = beanName.trim();
      if (trimmedBeanName.length() < 1)
      {
         throw new IllegalArgumentException("Bean name must not be empty");
      }
      return trimmedBeanName;
   }

   /**
    * Builds an identification check suite from bean names.
    * 
    * @param checkBeanNames
    *        The bean names to use for the suite.
    * @return The sublot identification check suite which was filled with the checks of the input bean names.
    * @throws IllegalArgumentException
    *         Thrown if an empty or null bean name is encountered.
    */
   IIdentificationCheckSuite getIdentificationSuite(final List<String> checkBeanNames)
   {
      // A null list yields an empty suite. One invalid name aborts the whole call with
      // IllegalArgumentException, so the caller never receives a partly filled suite.
      IIdentificationCheckSuite checkSuite = InventoryServiceProvider.getNewIdentificationCheckSuite();
      if (checkBeanNames != null)
      {
         for (String checkBeanName : checkBeanNames)
         {
            checkSuite.addCheck(InventoryServiceProvider.getNewIdentificationCheck(validateBeanName(checkBeanName)));
         }
      }
      return checkSuite;
   }

   /**
    * Uses given instances to create a new sublot identification check suite.
    * 
    * @param checkBeans
    *        The check instances to use for the suite.
    * @return The sublot identification check suite which was filled with the checks of the given instances. An empty
    *         suite is returned if no checks were given.
    */
   IIdentificationCheckSuite getIdentificationSuiteForBeans(final List<? extends IIdentificationCheck> checkBeans)
   {
      // Instances are added in list order as they come, without any validation.
      IIdentificationCheckSuite checkSuite = InventoryServiceProvider.getNewIdentificationCheckSuite();
      if (checkBeans != null)
      {
         for (IIdentificationCheck identificationCheck : checkBeans)
         {
            checkSuite.addCheck(identificationCheck);
         }
      }
      return checkSuite;
   }

   @Override
   public List<String> getDefaultIdentificationChecks()
   {
      // fall-back solution
      IMESChoiceElement orderStepType = EnumRouteStepTypes.WEIGHING;
      // When no order step type is given, the checks configured for the weighing step type are
      // used.
      return getDefaultIdentificationChecks(orderStepType);
   }

   @Override
   public List<String> getDefaultIdentificationChecks(final IMESChoiceElement orderStepType)
   {
      return InventoryConfigurationSupport.getSublotIdentificationChecks(orderStepType);
   }

   private List<String> getDefaultIdentificationChecks(final OrderStepInput orderStepInput)
   {
      // The step type comes from the type UDA of the input's owning order step, so the input must
      // belong to an order step.
      return getDefaultIdentificationChecks(MESNamedUDAOrderStep.getType(orderStepInput.getOrderStep()));
   }

   @Transactional
   @Override
   public IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot,
         final OrderStepInput orderStepInput)
   {
      // Uses the configuration's type-independent check list. By contrast,
      // performIdentificationChecksForSublot(sublot, osi) chooses its list by order step type.
      return identifySublotForOrderStepInput(sublot, orderStepInput,
            InventoryConfigurationSupport.getSublotIdentificationChecks());
   }

   @Override
   public IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot,
         final OrderStepInput orderStepInput, final List<String> checkBeanNames)
   {
      // A null sublot or input fails with IllegalArgumentException before any check bean is
      // created.
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      return identifySublotForOrderStepInput(new ExecuteCheckParameter(sublot, orderStepInput), checkBeanNames);
   }

   @Override
   public IIdentificationCheckSuite identifySublotForOrderStepInput(final Sublot sublot,
         final OrderStepInput orderStepInput, final IIdentificationCheckSuite checkSuite)
   {
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      return identifySublotForOrderStepInput(new ExecuteCheckParameter(sublot, orderStepInput), checkSuite);
   }

   @Transactional
   @Override
   public IIdentificationCheckSuite identifySublotForOrderStepInput(final ExecuteCheckParameter parameterObject,
                                                                    final List<String> checkBeanNames)
   {
      // The modified parameter is built first, so missing arguments fail before any bean lookup.
      // The checks see the modified parameter, which holds the batch for a temporary sublot. The
      // identification update that follows still uses the original sublot from parameterObject.
      ExecuteCheckParameter modifiedParameterObject = getModifiedParameterObject(parameterObject);
      IIdentificationCheckSuite checkSuite = getIdentificationSuite(checkBeanNames);
      executeSuiteCheck(checkSuite, parameterObject, modifiedParameterObject);

      return checkSuite;
   }

   @Transactional
   @Override
   public IIdentificationCheckSuite identifySublotForOrderStepInput(final ExecuteCheckParameter parameterObject,
                                                                    final IIdentificationCheckSuite checkSuite)
   {
      // Follows the same path as the bean-name variant but runs the caller's suite. The suite is
      // returned so the caller can read the individual check results.
      executeSuiteCheck(checkSuite, parameterObject, getModifiedParameterObject(parameterObject));
      return checkSuite;
   }

   private ExecuteCheckParameter getModifiedParameterObject(final ExecuteCheckParameter parameterObject)
   {
      Sublot sublot = parameterObject.getSublot();
      OrderStepInput orderStepInput = parameterObject.getOrderStepInput();
      // The parameter object itself is not validated, only the sublot and input it carries.
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      IMESChoiceElement orderStepType = parameterObject.getContext();
      MesWeighingMode currentWeighingMode = parameterObject.getCurrentWeighingMode();
      ExecuteCheckParameter modifiedParameterObject;
      ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
      // Keeps the weighing mode, the context (step type) and the input. For a temporary sublot the
      // checks get its batch in place of the sublot, so they evaluate the batch rather than the
      // sublot.
      if (sublotService.isSublotTemporary(sublot))
      {
         Batch batch = sublot.getBatch();
         modifiedParameterObject = new ExecuteCheckParameter(currentWeighingMode, orderStepType, batch, orderStepInput);
      }
      else
      {
         modifiedParameterObject = new ExecuteCheckParameter(currentWeighingMode, orderStepType, sublot, orderStepInput);
      }
      return modifiedParameterObject;
   }

   private void executeSuiteCheck(final IIdentificationCheckSuite checkSuite,
           final ExecuteCheckParameter parameterObject,
           final ExecuteCheckParameter modifiedParameterObject)
   {
      // Identification data change only when the whole suite reports success. On failure nothing
      // is attached, and the suite with its results still goes back to the caller.
      if (checkSuite.executeCheck(modifiedParameterObject) == true)
      {
         updateDataAfterIdentification(parameterObject.getSublot(), parameterObject.getOrderStepInput());
      }
   }

   @Override
   public IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
         final OrderStepInput orderStepInput)
   {
      // The perform methods only run checks. Whatever the outcome, they never attach the sublot or
      // mark it identified, unlike identifySublotForOrderStepInput.
      return performIdentificationChecksForSublot(sublot, orderStepInput, getDefaultIdentificationChecks(orderStepInput));
   }

   @Override
   public IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
         final OrderStepInput orderStepInput, final List<String> checkBeanNames)
   {
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      IIdentificationCheckSuite checkSuite = getIdentificationSuite(checkBeanNames);
      // The checks receive the sublot as given, even a temporary one; the batch is not substituted
      // here.
      checkSuite.executeCheck(new ExecuteCheckParameter(sublot, orderStepInput));
      return checkSuite;
   }

   @Override
   public IIdentificationCheckSuite performIdentificationChecksForSublot(final Sublot sublot,
           final OrderStepInput orderStepInput, final IIdentificationCheckSuite checkSuite)
   {
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      checkSuite.executeCheck(new ExecuteCheckParameter(sublot, orderStepInput));
      return checkSuite;
   }

   @Override
   public IIdentificationCheckSuite performIdentificationChecksForBatch(final Batch batch,
         final OrderStepInput orderStepInput)
   {
      // Takes the default list chosen by the input's order step type, and hands the batch directly
      // to the checks.
      validateBatchAndOrderStepInput(batch, orderStepInput);
      IIdentificationCheckSuite checkSuite = getIdentificationSuite(getDefaultIdentificationChecks(orderStepInput));
      checkSuite.executeCheck(new ExecuteCheckParameter(batch, orderStepInput));
      return checkSuite;
   }

   /**
    * Updates the identification data after the identification was performed successfully: the sublot is attached to
    * the order step input and marked as identified for it.
    * 
    * @param sublot
    *        The sublot which was successfully identified by the identification checks.
    * @param orderStepInput
    *        The order step input involved by the identification.
    */
   @Transactional
   public void updateDataAfterIdentification(final Sublot sublot, final OrderStepInput orderStepInput)
   {
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      // With no history context supplied, updateIdentificationData builds one from the input's
      // order step with subtype IDENTIFICATION.
      updateIdentificationDataInTransaction(sublot, orderStepInput, TransactionSubtype.IDENTIFICATION, null);
   }

   @Transactional
   @Override
   public void updateDataAfterIdentification(final Sublot sublot, final OrderStepInput orderStepInput,
                                             final TransactionHistoryContext thContext)
   {
      validateSublotAndOrderStepInput(sublot, orderStepInput);
      updateIdentificationDataInTransaction(sublot, orderStepInput, TransactionSubtype.IDENTIFICATION, thContext);
   }

   /**
    * Creates a TransactionHistoryContext using the parameters passed and the process order item of the order step.
    * 
    * @param orderStep
    *           the order step
    * @param subType
    *           the transaction subtype
    * @param remark
    *           the remark on the transaction
    * @return the configured transaction history context
   */
   public TransactionHistoryContext createTxHistoryContext(final OrderStep orderStep, final TransactionSubtype subType, final String remark)
   {
      return configureTransactionHistoryContext(new TransactionHistoryContext(), orderStep, subType, remark);
   }

   /**
    * Configures a TransactionHistoryContext using the parameters passed and the process order item of the order step.
    * 
    * @param thContext
    *           the TransactionHistoryContext to be configured (may be null, in which case a
    *           TransactionHistoryContext will be constructed)
    * @param orderStep
    *           the order step
    * @param subType
    *           the transaction subtype
    * @param remark
    *           the remark on the transaction
    * @return the configured transaction history context
   */
   public TransactionHistoryContext configureTransactionHistoryContext(final TransactionHistoryContext thContext, 
           final OrderStep orderStep, final TransactionSubtype subType, final String remark)
   {
      // A supplied context is changed in place and returned. Its subtype, order step, order,
      // confidential object and remark are overwritten; any other settings already on it are kept.
      TransactionHistoryContext thCtx = thContext;
      if (null == thCtx)
      {
         thCtx = new TransactionHistoryContext();
      }
      thCtx.setTransactionHistorySubtype(subType);
      thCtx.setOrderStepIdentifier(orderStep);
      // The order identifier and the confidential-object access privilege both come from the
      // process order item that owns the step.
      ProcessOrderItem poi = ProcessOrderHelper.getProcessOrderItemOfOrderStep(orderStep);
      thCtx.setOrderIdentifier(poi);
      thCtx.setAccessPrivilegeConfidentialObject(MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(poi));
      thCtx.setRemark(remark);
      return thCtx;
   }

   @Transactional
   @Override
   public void releaseIdentification(final Sublot sublot, final OrderStepInput orderStepInput)
   {
      releaseIdentification(sublot, orderStepInput, null);
   }

   @Transactional
   @Override
   public void releaseIdentification(final Sublot sublot, final OrderStepInput orderStepInput,
                                     final TransactionHistoryContext thContext)
   {
      // Only a null sublot is rejected here. orderStepInput is dereferenced only when the sublot
      // carries an identified-for key greater than 0.
      if (sublot == null)
      {
         throw new IllegalArgumentException("Instance of " + Sublot.class.getName() + " expected.");
      }
      Long identifiedForOSIKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
      if (identifiedForOSIKey != null && identifiedForOSIKey.longValue() > 0L)
      {
         OrderStep orderStep = orderStepInput.getOrderStep();
         // Prefers the input the sublot is actually identified for, looked up within the given
         // input's order step. If that key belongs to no input of this step, the given input is
         // used for locking and history.
         OrderStepInput identifiedOSI = orderStep.getOrderStepInput(identifiedForOSIKey);
         OrderStepInput osi = identifiedOSI != null ? identifiedOSI : orderStepInput;
         // Clears the identified-for mark and saves it in its own transaction call. This runs
         // before the load-carrier check below.
         updateIdentificationDataInTransaction(sublot, osi, TransactionSubtype.RELEASE_IDENTIFICATION, thContext);
         // The load-carrier check runs after the identification has been cleared and saved. A
         // sublot with a load-carrier key then ends this call with MESRuntimeException.
         if (MESNamedUDASublot.getLoadCarrierKey(sublot) != null)
         {
            // Unloading or unidentifying a container is not supported.
            throw new MESRuntimeException("Unload/unIdentify of container not supported");
         }
      }
      else if (LOGGER.isInfoEnabled())
      {
         // For a sublot that is not identified, this only logs at info level: no history is
         // written and nothing changes.
         LOGGER.info(getClass().getName() + ".releaseIdentification(): "
                     + "sublot <" + sublot.getName() + "> was not identified"
                     + StringConstants.LINE_BREAK
                     + "==> nothing to do");
      }
   }

   /**
    * Updates the identification data of both, the involved sublot and order step input. Ensures that it is executed in
    * an active transaction.
    * 
    * @param sublot
    *        The loaded sublot.
    * @param osi
    *        The loaded order step input.
    * @param txSubtype
    *        The transaction subtype for history.
    * @param thContext
    *        The custom transaction history context (can be <code>null</code>)
    */
   private void updateIdentificationDataInTransaction(final Sublot sublot, final OrderStepInput osi,
                                           final TransactionSubtype txSubtype, final TransactionHistoryContext thContext)
   {
      try
      {
         // Routes the update through TransactionInterceptor so it always has an active
         // transaction, even when reached from a non-transactional public method. Any exception
         // from the body, checked or unchecked, is rethrown wrapped in MESRuntimeException.
         TransactionInterceptor.callInTransactionImpl(new Callable<Object>()
         {
            @Override
            public Object call() throws Exception
            {
               updateIdentificationData(sublot, osi, txSubtype, thContext);
               return null;
            }
         });
      }
      catch (Exception e)
      {
         throw new MESRuntimeException(e);
      }
   }

   /**
    * Updates the identification data of both, the involved sublot and order step input.
    * 
    * @param sublot
    *        The loaded sublot.
    * @param osi
    *        The loaded order step input.
    * @param txSubtype
    *        The transaction subtype for history.
    * @param thContext
    *        The custom transaction history context (can be <code>null</code>)
    */
   private void updateIdentificationData(final Sublot sublot, final OrderStepInput osi,
                             final TransactionSubtype txSubtype, final TransactionHistoryContext thContext)
   {
      // The order step is locked before any history record or sublot change. Other callers that
      // take the same lock on this step must wait until this transaction ends.
      DataBaseLockUtility.acquireDBLock(osi.getOrderStep()); // lock order step and get a corresponding DB-lock
      TransactionHistoryContext thCtx;
      // Both branches set the same remark and client context; they differ only in whether a new
      // context object is built or the caller's is reused.
      if (null == thContext)
      {
         final String remark = "Update data after identification - processing step";
         thCtx = createTxHistoryContext(osi.getOrderStep(), txSubtype, remark);
         thCtx.setClientContext(remark);
      }
      else
      {
         final String remark = "Update data after identification - processing step";
         thCtx = configureTransactionHistoryContext(thContext, osi.getOrderStep(), txSubtype, remark);
         thCtx.setClientContext(remark);
      }
      
      // History is captured for the sublot and its batch before and after the change, so the
      // record shows both states.
      TransactionHistoryHandler history = new TransactionHistoryHandler(TransactionType.CHANGE_OF_SUBLOT_DATA, txSubtype, thCtx);
      history.historyDataBefore(sublot.getBatch(), sublot);
      ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
      if(TransactionSubtype.RELEASE_IDENTIFICATION.equals(txSubtype))
      {
         // Release only clears the identified-for key. The sublot stays attached to the input and
         // is saved below.
         setIdentifiedFor(sublot, null);
      }
      else
      {
         // Identification path: if a different sublot is attached, it is unmarked, saved and
         // detached before the new sublot is attached. Detaching also fully consumes the old
         // sublot if it is temporary.
         Sublot sourceSublot = osi.getAttachSublot();
         // If another sublot is attached, reset its identification and detach it from the osi
         if (sourceSublot != null && !sublot.equals(sourceSublot))
         {
            // De-attach order step from the sublot which will be replaced
            setIdentifiedFor(sourceSublot, null);
            // An extra lock on the new sublot's batch row is taken only when the replaced sublot's
            // batch key is larger. For example, keys 30 (old) and 20 (new) lock batch 20, while
            // keys 20 and 30 take no extra lock.
            if (sourceSublot.getBatchKey() > sublot.getBatchKey())
            {
               DataBaseLockUtility.acquireDBLock("BATCH", "batch_key", sublot.getBatchKey());
            }
            // The replaced sublot's cleared mark is saved before detachSublot runs, which may
            // consume that sublot.
            sublotService.saveSublots(Collections.singletonList(sourceSublot));
            detachSublot(osi);
         }

         // Attach the sublot from which we got information to the order step input
         if (sourceSublot == null || !sublot.equals(sourceSublot))
         {
            Response attachResponse = osi.attachSublot(null, sublot, "", PCContext.getDefaultAccessPrivilege());
            // An error response aborts with its first message before the sublot is saved, and the
            // transaction wrapper passes this on as MESRuntimeException.
            if (attachResponse.isError())
            {
               throw new MESRuntimeException(attachResponse.getFirstErrorMessage());
            }
         }

         setIdentifiedFor(sublot, osi);
         // Runs after the mark is set; both changes are persisted by the save below.
         initializeSublotQualityStatusForTemporarySublot(sublot, osi);
      }
      
      // The sublot is saved on both the release and the identification path, and the after-history
      // reflects the saved state.
      sublotService.saveSublots(Collections.singletonList(sublot));
      history.historyDataAfter(sublot.getBatch(), sublot);
   }

   @Override
   public OrderStepInput findOrderStepInputWithAttachedSublot(final OrderStep orderStep,
                                                              final Sublot sublot)
   {
      // Null arguments raise MESRuntimeException here, not IllegalArgumentException as in the
      // validate helpers.
      if (orderStep == null)
      {
         throw new MESRuntimeException(getClass().getName() + ".findOrderStepInputWithAttachedSublot(): "
                                       + "orderStep must not be null");
      }
      if (sublot == null)
      {
         throw new MESRuntimeException(getClass().getName() + ".findOrderStepInputWithAttachedSublot(): "
                                       + "sublot must not be null");
      }
      // first search the OSI the sublot is identified for
      // --> in this case we can immediately return the correct OSI:
      Long oSIKey = MESNamedUDASublot.getIdentifiedForOSI(sublot);
      if (oSIKey != null && oSIKey.longValue() > 0L)
      {
         // The identified key may belong to an input of another order step. In that case this
         // lookup returns null and the scan below runs.
         OrderStepInput identifiedOSI = orderStep.getOrderStepInput(oSIKey.longValue());
         if (identifiedOSI != null)
         {
            return identifiedOSI;
         }
      }
      // next loop over all OSI and return the first one which has this sublot as attach_sublot
      List orderStepInputList = orderStep.getOrderStepInputItems();
      if (orderStepInputList != null)
      {
         // The first input whose attached sublot equals this sublot wins, even if the sublot is
         // not yet identified for it.
         for (Iterator iter = orderStepInputList.iterator(); iter.hasNext();)
         {
            OrderStepInput osi = (OrderStepInput) iter.next();
            if (sublot.equals( osi.getAttachSublot() ))
            {
               // OrderStepInput found! (also return OSI if it has not yet identified for this sublot)
               return osi;
            }
         }
      }
      // no corresponding OSI exists
      return null;
   }

   public Sublot getSublotFromBarcode(final String barcode) throws MESInvalidBarcodeException
   {
      // Wraps the single code in a one-element list.
      return getSublotFromBarcode( Collections.singletonList(barcode) );
   }
   
   public Sublot getSublotFromBarcode(final List<String> barcodes) throws MESInvalidBarcodeException
   {
      // The parser is stateful: parse fills it, and the identifier getters read the result. A new
      // instance is therefore created per call.
      ISublotBarcodeParser barcodeParser = ServiceFactory.newMESObject(ISublotBarcodeParser.class);
      // The codes are matched against the configured sublot templates. Codes that fit none of them
      // make the parser raise MESInvalidBarcodeException.
      barcodeParser.parse(barcodeParser.getMatchingBarcodeTemplateMap(
            barcodes, barcodeParser.getConfiguredBarcodeTemplates()));
      String sublotIdentifier = barcodeParser.getSublotIdentifier();
      String batchIdentifier = barcodeParser.getBatchIdentifier();
      // With unique batch identifiers, the parsed identifier is used as is. Otherwise it is
      // replaced by the name of the batch resolved from the batch and part identifiers. An empty
      // batch identifier reaches loadSublot unchanged.
      if (StringUtils.isNotEmpty(batchIdentifier))
      {
         if (!InventoryConfigurationSupport.areBatchIdentifiersUnique())
         {
            // Batch identifiers are not unique: determine the batch by batch and part identifier.
            batchIdentifier = determineCompoundBatchIdentifier(barcodes,
                                                               batchIdentifier,
                                                               barcodeParser.getPartIdentifier());
         }
      }
      Sublot sublot = 
            ServiceFactory.getService(ISublotService.class).loadSublot(batchIdentifier, sublotIdentifier);
      // The exception carries all scanned codes and NO_SUBLOT_FOUND.
      if (sublot == null)
      {
         throw new MESInvalidBarcodeException(barcodes, MESInvalidBarcodeException.Reason.NO_SUBLOT_FOUND);
      }
      return sublot;
   }

   /**
    * Constructs compound batch identifier based on batch number and material number.
    * 
    * @param barcodes
    *           For construction the errors and exceptions
    * @param pureBatchIdentifier
    *           Batch number only.
    * @param materialIdentifier
    *           Material. Must be present.
    * @return Compound batch key.
    * @throws MESInvalidBarcodeException
    *            If the material identifier is missing or no such batch exists.
    */
   protected String determineCompoundBatchIdentifier(final List<String> barcodes,
                                                     final String pureBatchIdentifier,
                                                     final String materialIdentifier)
                                                     throws MESInvalidBarcodeException
   {
      // The part identifier is required. When it is missing, NOT_ENOUGH_INFORMATION_FOR_BATCH is
      // raised before any lookup.
      if(StringUtils.isEmpty(materialIdentifier))
      {
         throw new MESInvalidBarcodeException(barcodes,
                                              MESInvalidBarcodeException.Reason.NOT_ENOUGH_INFORMATION_FOR_BATCH);
      }
      IBatchService batchService = ServiceFactory.getService(IBatchService.class);
      Batch batch = batchService.loadBatchByCompoundIdentifier(pureBatchIdentifier, materialIdentifier);
      if (null == batch)
      {
         throw new MESInvalidBarcodeException(barcodes, MESInvalidBarcodeException.Reason.NO_BATCH_FOUND);
      }
      // The batch name is returned because getSublotFromBarcode uses it as the batch identifier
      // for loadSublot.
      return batch.getName();
   }
   
   @Override
   public Sublot getSublotFromSublotOrBatchBarcode(final String barcode)
            throws MESInvalidBarcodeException
   {
      try
      {
         // Missing barcode data for a single code is reported as
         // NOT_ENOUGH_INFORMATION_FOR_SUBLOT. The list variant lets MESMissingBarcodeDataException
         // through instead.
         return getSublotFromSublotOrBatchBarcode(Collections.singletonList(barcode));
      }
      catch (MESMissingBarcodeDataException e)
      {
         throw new MESInvalidBarcodeException(barcode,
                                              MESInvalidBarcodeException.Reason.NOT_ENOUGH_INFORMATION_FOR_SUBLOT);
      }
      
   }
   
   @Override
   public Sublot getSublotFromSublotOrBatchBarcode(final List<String> barcodes) 
      throws MESInvalidBarcodeException, MESMissingBarcodeDataException
   {
      // The sublot path needs exactly one code that matches a sublot template. Anything else,
      // including two codes, goes the batch path.
      if (isValidSublotBarcode(barcodes))
      {
         return getSublotFromBarcode(barcodes);
      }
      else
      {
         Batch batch = getBatchFromBarcode(barcodes);
         // Every batch-barcode call creates a new empty temporary sublot for that batch; nothing
         // here looks for an existing one.
         return createEmptyTemporarySublot(batch);
      }
   }
 
   @Transactional
   @Override
   public Sublot createEmptyTemporarySublot(final Batch batch) 
   {
      return createEmptyTemporarySublot(batch, null);
   }
   
   @Transactional
   @Override
   public Sublot createEmptyTemporarySublot(final Batch batch, final TransactionHistoryContext thContext) 
   {
      assertBatchNotNull(batch);
      // The unit of measure comes from the batch UDA, or else from the unit of the batch quantity.
      // If neither is set, null is passed to createZero.
      UnitOfMeasure batchUom = MESNamedUDABatch.getUnitOfMeasure(batch);
      if (batchUom == null)
      {
         MeasuredValue quantity = batch.getQuantity();
         if (quantity != null)
         {
            batchUom = (UnitOfMeasure) quantity.getUnitOfMeasure();
         }
      }
      try
      {
         // Creates a zero quantity in the batch's unit; an incompatible unit surfaces as
         // MESRuntimeException. The material's default quality status is not applied. On
         // identification, initializeSublotQualityStatusForTemporarySublot sets a status only if
         // the sublot has none.
         MeasuredValue zeroQuantity = MeasuredValueUtilities.createZero(batchUom);
         CreateSublotInfo temporaryCreateSublotInfo =
               new CreateSublotInfo(batch, zeroQuantity, null)
                  .useDefaultSublotQualityStatusFromMaterial(false);
         ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
         return sublotService.createTemporarySublot(temporaryCreateSublotInfo, thContext);
      }
      catch (MESIncompatibleUoMException e)
      {
         throw new MESRuntimeException("Creation of temporary sublot failed", e);
      }
   }
   
   @Transactional
   @Override
   public void consumeCompletelyTemporarySublot(final OrderStepInput orderStepInput)
   {
      // With no attached sublot there is nothing to consume, and the method returns quietly.
      Sublot sublot = orderStepInput.getAttachSublot();
      if(sublot == null)
      {
         return;  // nothing to consume
      }
      consumeCompletelyTemporarySublot(orderStepInput, sublot);
   }
   
   private void consumeCompletelyTemporarySublot(final OrderStepInput orderStepInput, final Sublot sublot) 
   {
      ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
      // Only a temporary sublot that is not logically deleted is consumed. A regular sublot is
      // never touched here, and an already deleted one is skipped, so a repeated detach does not
      // consume it twice.
      if (sublotService.isSublotTemporary(sublot) && !sublotService.isSublotLogicallyDeleted(sublot))
      {
         TransactionSubtype transactionSubtype = TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL;
         final String clientContext = "Auto-Delete for W&D temporary source sublot";
         TransactionHistoryContext thCtx = createTxHistoryContext(orderStepInput.getOrderStep(), transactionSubtype, clientContext);
         try
         {
            // Consumes the sublot's whole current quantity against the input, with history subtype
            // PRODUCTION_OUTPUT_MATERIAL. A checked MESException is logged and rethrown unchecked,
            // which aborts the caller's detach.
            sublotService.consumeSublot(sublot,
                     sublot.getQuantity(),
                     true,
                     orderStepInput,
                     thCtx);
         }
         catch (MESException e)
         {
            LOGGER.error("DeleteTemporarySourceSublot(" + sublot.getName() + ")", e);
            throw new MESRuntimeException(e.getMessage(), e);
         }
      }
   }

   @Override
   public Batch getBatchFromBarcode(final String barcode) throws MESInvalidBarcodeException
   {
      try
      {
         // Missing data for a single code is mapped to an invalid-barcode exception with
         // NOT_ENOUGH_INFORMATION_FOR_BATCH.
         return getBatchFromBarcode(Collections.singletonList(barcode));
      }
      catch (MESMissingBarcodeDataException e)
      {
         throw new MESInvalidBarcodeException(barcode,
                                              MESInvalidBarcodeException.Reason.NOT_ENOUGH_INFORMATION_FOR_BATCH);
      }
   }
   
   @Override
   public Batch getBatchFromBarcode(final List<String> barcodes) 
         throws MESInvalidBarcodeException, MESMissingBarcodeDataException
   {
      ISublotBarcodeParser barcodeParser = ServiceFactory.newMESObject(ISublotBarcodeParser.class);
      List<String> barcodeTemplates = getBatchBarcodeTemplates();
      // An empty template list is treated as a configuration error and raised as a runtime
      // exception. A code that merely fails to match raises MESInvalidBarcodeException from the
      // parser.
      if (barcodeTemplates.isEmpty())
      {
         throw new MESRuntimeException(
               "No barcode configuration templates for batch identification available.");
      }
      barcodeParser.parse(barcodeParser.getMatchingBarcodeTemplateMap(barcodes, barcodeTemplates));
      
      String batchKey = barcodeParser.getBatchIdentifier();
      // The codes matched, but no batch identifier was extracted.
      if (StringUtils.isEmpty(batchKey))
      {
         throw new MESMissingBarcodeDataException(MESMissingBarcodeDataException.MissingData.BATCH);
      }
      
      IBatchService batchService = ServiceFactory.getService(IBatchService.class);
      Batch batch;
      // With unique batch identifiers, the batch is loaded by identifier alone. Otherwise the part
      // identifier is required (MissingData.PART if absent) and the compound lookup is used.
      if (InventoryConfigurationSupport.areBatchIdentifiersUnique())
      {
         batch = batchService.loadBatch(batchKey);
      }
      else
      {
         String materialNumber = barcodeParser.getPartIdentifier();
         if(StringUtils.isEmpty(materialNumber))
         {
            throw new MESMissingBarcodeDataException(MESMissingBarcodeDataException.MissingData.PART);
         }
         batch = batchService.loadBatchByCompoundIdentifier(batchKey, materialNumber);
      }
      if (batch == null)
      {
         // Reports NO_BATCH_FOUND with all scanned codes.
         throw new MESInvalidBarcodeException(barcodes, MESInvalidBarcodeException.Reason.NO_BATCH_FOUND);
      }
      return batch;
   }
   
   /**
    * Checks whether exactly one barcode is given and whether it matches the configured barcode templates.
    * @param barcodes the barcodes
    * @return whether the barcodes identify a sublot.
    */
   private boolean isValidSublotBarcode(final List<String> barcodes)
   {
      ISublotBarcodeParser barcodeParser = ServiceFactory.newMESObject(ISublotBarcodeParser.class);
      List<String> bcTemplates = 
            barcodeParser.getConfiguredBarcodeTemplates();
      // Only a single code can qualify. It is matched against the sublot templates but not parsed,
      // so unlike isValidBatchBarcode no extracted identifier is checked here.
      boolean isValid = (barcodes.size() == 1);
      if (isValid)
      { 
         try
         {
            barcodeParser.getMatchingBarcodeTemplateMap(barcodes, bcTemplates);
         } 
         catch (MESInvalidBarcodeException e)
         {
            isValid = false;
         }
      }
      return isValid;
   }
   
   /**
    * Checks whether the barcodes match the batch barcode templates and contain a batch identifier.
    * @param barcodes the barcodes
    * @return whether the barcodes identify a batch.
    */
   private boolean isValidBatchBarcode(final List<String> barcodes)
   {
      ISublotBarcodeParser barcodeParser = ServiceFactory.newMESObject(ISublotBarcodeParser.class);
      List<String> bcTemplates = getBatchBarcodeTemplates();
      // With no batch templates the result is false. Otherwise the codes must match a template and
      // yield a non-empty batch identifier; a code that fails to match returns false at once.
      boolean isValid = !bcTemplates.isEmpty();
      if (isValid)
      { 
         try
         {
            barcodeParser.parse(barcodeParser.getMatchingBarcodeTemplateMap(barcodes, bcTemplates));
         } 
         catch (MESInvalidBarcodeException e)
         {
            return false;
         } 
         isValid = !StringUtils.isEmpty(barcodeParser.getBatchIdentifier());
      }
      return isValid;
   }

   @Override
   public boolean isValidSublotOrBatchBarcode(String barcode)
   {
      // The sublot templates are tried first and the batch templates only if they fail; either
      // success gives true.
      List<String> barcodes = Collections.singletonList(barcode);
      // can we determine a sublot?
      boolean valid = isValidSublotBarcode(barcodes);
      if (!valid)
      {
         // or can we only determine a batch?
         valid = isValidBatchBarcode(barcodes);
      }
      return valid;
   }
   
   /**
    * @return batch barcode templates configured, at least the default template.
    */
   private List<String> getBatchBarcodeTemplates()
   {
      // The default batch template from the configuration support is passed together with the key
      // and description to the configuration lookup. getBatchFromBarcode still checks the result
      // for emptiness.
      List<String> defaultTemplates = Arrays.asList(InventoryConfigurationSupport.getDefaultBatchBarcodeTemplate());
      final String param = "LibraryHolder/services-inventory-impl.jar/BatchBarcodeTemplates";
      final String description = "Batch barcode templates. "
            + "Must be a list of template strings, whereas each template string must be of the form "
            + "<prefix><bbbb...b><pppp...p>";
      return MESConfiguration.getMESConfiguration().getList(param, defaultTemplates, description); 
   }
   
   @Transactional
   @Override
   public void detachSublot(final OrderStepInput orderStepInput)
   {
      // An attached temporary sublot is consumed before it is detached. An error response from
      // detaching aborts with its first message.
      consumeCompletelyTemporarySublot(orderStepInput);
      Response response = orderStepInput.detachSublot(null, "", PCContext.getDefaultAccessPrivilege());
      if (response.isError())
      {
         throw new MESRuntimeException(response.getFirstErrorMessage());
      }
   }
   
   /**
    * Finds the OrderStepInput for the key passed.
    * 
    * @param osiKey the OrderStepInput key
    * @return the OrderStepInput
    */
   public OrderStepInput getOsiByKey(final Long osiKey)
   {
      // A null key gives null; otherwise the lookup uses the server from the current PCContext.
      if (null == osiKey)
      {
         return null;
      }
      return getOsiByKey(osiKey, PCContext.getServerImpl());
   }
   
   /**
    * Finds the OrderStepInput for the key passed.
    * @param osiKey the OrderStepInput key
    * @param srv the server
    * @return the OrderStepInput
    */
   private OrderStepInput getOsiByKey(final Long osiKey, final ServerImpl srv)
   {
      if (null == osiKey)
      {
         return null;
      }
      // A new manager is created for each lookup. A DatasweepException is rethrown as
      // MESRuntimeException naming the key.
      OrderStepManager osMgr = new OrderStepManager(srv);
      try
      {
         return osMgr.getOrderStepInput(osiKey.longValue());
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Could not find OrderStepInput with key '" + osiKey + "'.", e);
      }
   }
   
   /**
    * Finds the OrderStepOutput for the key passed.
    * @param osoKey the OrderStepOutput key
    * @return the OrderStepOutput
    */
   public OrderStepOutput getOsoByKey(final Long osoKey)
   {
      if (null == osoKey)
      {
         return null;
      }
      // Same contract as getOsiByKey: a null key gives null, otherwise the context server is used.
      return getOsoByKey(osoKey, PCContext.getServerImpl());
   }
   
   /**
    * Finds the OrderStepOutput for the key passed.
    * @param osoKey the OrderStepOutput key
    * @param srv the server
    * @return the OrderStepOutput
    */
   private OrderStepOutput getOsoByKey(final Long osoKey, final ServerImpl srv)
   {
      if (null == osoKey)
      {
         return null;
      }
      OrderStepManager osMgr = new OrderStepManager(srv);
      try
      {
         return osMgr.getOrderStepOutput(osoKey.longValue());
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Could not find OrderstepOutput with key '" + osoKey + "'.", e);
      }
   }

   @Transactional
   @Override
   public void unidentifySublot(final Sublot sublot, final IESignatureExecutor sigExecutor) 
   {
      ServerImpl serverImpl = sublot.getServerImpl();
      // The input is resolved by its global key through the sublot's own server, not from a given
      // order step. A sublot with no key gives a null input.
      OrderStepInput osiTemp = getOsiByKey(MESNamedUDASublot.getIdentifiedForOSI(sublot), serverImpl);
      
      // The identification is released before the weighing input is reset, so the history records
      // the release first.
      releaseIdentification(sublot, osiTemp);
      
      // Only inputs with a weighing type are reset and unbound from their work center. A reset
      // failure raises MESRuntimeException before the unbind happens.
      if(MESNamedUDAOrderStepInput.getWeighingType(osiTemp) != null)
      {
         IWDOrderStepInputService wdOrderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
         try
         {
            wdOrderStepInputService.resetOSI(osiTemp);
         } 
         catch (InvalidDataException e)
         {
            throw new MESRuntimeException("unable to reset osi", e);
         }
         wdOrderStepInputService.unbindOSIFromWorkCenter(osiTemp);
      }
      
      // Any signature executor is saved last, after all data changes.
      if(sigExecutor != null)
      {
         sigExecutor.save();
      }
   }
   
   @Override
   public List<OrderStepOutput> getOrderStepOutputsOfSublot(Long sublotKey)
   {
      final IProducedSublotInfoService producedSublotInfoService = ServiceFactory.getService(IProducedSublotInfoService.class);
      // The result has one entry per produced-sublot record, in the order the service returns
      // them. A record without an output key yields a null entry, because getOsoByKey returns null
      // for a null key.
      List<IProducedSublotInfoFastBeanModel> producedSublotInfos = producedSublotInfoService.getProducedSublotInfos(sublotKey);
      List<OrderStepOutput> result = new ArrayList<OrderStepOutput>();
      for (IProducedSublotInfoFastBeanModel psi : producedSublotInfos)
      {
         OrderStepOutput oso = getOsoByKey(psi.getOSOKey());
         result.add(oso);
      }
      return result;
   }

   private void validateSublotAndOrderStepInput(final Sublot sublot, final OrderStepInput orderStepInput)
   {
      // Shared by the public entry points: a null sublot or input fails with
      // IllegalArgumentException before any work starts.
      assertSublotNotNull(sublot);
      assertOrderStepInputNotNull(orderStepInput);
   }

   private void validateBatchAndOrderStepInput(final Batch batch, final OrderStepInput orderStepInput)
   {
      assertBatchNotNull(batch);
      assertOrderStepInputNotNull(orderStepInput);
   }

   private void assertSublotNotNull(final Sublot sublot)
   {
      if (sublot == null)
      {
         throw new IllegalArgumentException("Sublot must not be null");
      }
   }

   private void assertBatchNotNull(final Batch batch)
   {
      if (batch == null)
      {
         // Unlike the sublot and input checks, this message names the expected class.
         throw new IllegalArgumentException("Instance of " + Batch.class.getName() + " expected.");
      }
   }

   private void assertOrderStepInputNotNull(final OrderStepInput orderStepInput)
   {
      if (orderStepInput == null)
      {
         throw new IllegalArgumentException("OrderStepInput must not be null");
      }
   }
}
