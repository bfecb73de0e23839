/*
 * Runs the material accounting phase: it starts listening for messages on start, turns view events
 * into accounting, refresh and result changes, and on completion releases open sublots and writes
 * report and output data. Accounting goes from onAccount through accountSublots(selectedRows),
 * which reloads the order step, expands the selection into incomplete sublot rows, sums their
 * identified quantity and shows AccountQuantitiesDialog0710. It then books each sublot under its
 * own order step input lock. The model holds the shared state: the material list, the quantities
 * booked in this phase instance and the last warehouse error. The completion check and refresh
 * compare those booked quantities with current ones to find sublots that another instance
 * accounted afterwards.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.commons.base.ifc.OSILock;
import com.talvaria.mes.commons.base.ifc.OSILockCollection;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.s88.ifc.IS88SignedActionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wip.ifc.UpdateAccountStatusOptions;
import com.talvaria.mes.shared.product.material.AbstractMaterialPhaseExecutor0710;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710.AccountType;
import com.talvaria.mes.shared.product.material.PhaseResult0710;
import com.talvaria.mes.shared.product.material.messaging.MatIdentMessage0710Controller;
import com.talvaria.mes.shared.product.material.util.MaterialHelper0710;
import com.talvaria.mes.shared0400.product.ui.basics.util.ProductPhaseSwingHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Phase executor class for the material accounting phase
 *
 */
@SuppressWarnings("PMD.ClassWithOnlyPrivateConstructorsShouldBeFinal")
public class RtPhaseExecutorMatAccount0710 extends AbstractMaterialPhaseExecutor0710<MatAccountModel0710, MatAccountView0710, AbstractPhaseExceptionView0200<MatAccountModel0710>, RtPhaseActionViewMatAccount0710> implements IMatAccountEventListener0710 {

    /**
     * Exception key requested after sublots have been accounted
     */
    public static final String KEY_ACCOUNT_CONGIG_EXC = "AccountConfigException";
    /**
     * Created in start(); it stays null until then, which is why performPhaseCompletion checks it
     * before stopping message reception.
     */
    private MatIdentMessage0710Controller messageController;

    /**
     * Constructor for a runtime phase
     * @param inPhaseCompleter the phase completer
     * @param inRtPhase the runtime phase
     */
    public RtPhaseExecutorMatAccount0710(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
    }

    /**
     * Constructor for a phase and an order step
     * @param inPhase the phase
     * @param inStep current order step
     */
    public RtPhaseExecutorMatAccount0710(IMESPhase inPhase, ActivitySetStep inStep) {
        super(inPhase, inStep);
    }

    /**
     * Builds and starts the message controller with this executor as its target, then passes any
     * change the model already holds to the view, so the view shows as modified from the start.
     */
    @Override
    protected void start() {
        messageController = new MatIdentMessage0710Controller(this);
        messageController.startReceivingMessages();
        if(model.isModified()) {
            getView().setModified();
        }
    }
    
    /**
     * Collects the order step inputs of every non-header row whose accounting is not complete and
     * releases their sublots in one service call. An empty list returns before any lock is taken.
     * All inputs are locked together in a try-with-resources, so the lock collection is closed
     * after the release. Checked failures are wrapped in MESRuntimeException. It is called only
     * from performPhaseCompletion when the phase result is DONE.
     */
    private void releaseSublots() {
        final List<OrderStepInput> listSublots = new ArrayList<>();
        for(final AccountMaterialDAO0710 dao : model.getMaterialList()) {
            if(!dao.isHeader() && !dao.isAccountComplete()) {
                listSublots.add(dao.getOrderStepInput());
            }
        }
        if(listSublots.isEmpty()) {
            return;
        }
        try(final OSILockCollection lockCollection = new OSILockCollection(listSublots, getRtPhase())) {
            // If another owner held the lock, the order step is reloaded so the release works on
            // current data.
            if (lockCollection.isOwnerChange()) {
                model.getOrderStep(true);
            }
            MaterialHelper0710.getOrderStepExecutionService().releaseOSISublots(listSublots);
        } catch (final MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException
                | MESSublotOperationNotAllowedException | DatasweepException | OSILock.LockException e) {
            throw new MESRuntimeException(e);
        }
    }
    
    /**
     * Reloads the order step and the material list first, because initRowsToAccount matches the
     * selected rows against the refreshed list with indexOf, which uses equals. Both early returns
     * follow an error dialog that has already been shown.
     */
    private void accountSublots(final List<AccountMaterialDAO0710> selectedRows) {
        model.getOrderStep(true);
        model.refreshMaterialsList();

        final List<AccountMaterialDAO0710> sublotsToAccount = new ArrayList<>();
        final boolean totalConsumption;
        try {
            totalConsumption = initRowsToAccount(selectedRows, sublotsToAccount);
        } catch(final MESException e) {
            // initRowsToAccount has already shown the reason, so the exception is only a signal to
            // stop.
            return;
        }
        final IMeasuredValue identifiedQty = calcTotalQuantity(sublotsToAccount);
        if(identifiedQty == null) {
            return;
        }
        accountSublots(sublotsToAccount, identifiedQty, totalConsumption);
    } 
    
    /**
     * Precondition: the list is not empty, which initRowsToAccount guarantees. The material ID of
     * the first row is the reference. Any row with another material shows an error and returns
     * null, so rows for A, A, B stop at the third row and nothing is summed. Otherwise identified
     * quantities are added with addMV, starting from null.
     */
    private IMeasuredValue calcTotalQuantity(final List<AccountMaterialDAO0710> sublotsToAccount) {
        IMeasuredValue totalQty = null;
        String matID = sublotsToAccount.get(0).getMaterialID();
        for(final AccountMaterialDAO0710 dao : sublotsToAccount) {
            if(!dao.getMaterialID().equals(matID)) {
                ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "RowsDiffMaterialTxt"));
                return null;
            }
            totalQty = MaterialHelper0710.addMV(totalQty, dao.getIdentifiedQtyMV());
        }
        return totalQty;
    }

    /**
     * Fills sublotsToAccount and returns the total consumption flag. Each failure shows a
     * localized error, then throws a bare MESException. A header row pulls in its sublots. A
     * sublot row is replaced by its refreshed entry and skipped if its accounting is already
     * complete. Example: one single sublot gives false, so its quantities are entered in the
     * dialog; two sublots, or any header, give true.
     */
    private boolean initRowsToAccount(final List<AccountMaterialDAO0710> selectedRows, final List<AccountMaterialDAO0710> sublotsToAccount) throws MESException {
        if(selectedRows.isEmpty()) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "NoRowSelectedTxt"));
            throw new MESException();
        }
        boolean foundHeaderRow = false;
        for(final AccountMaterialDAO0710 selectedRow : selectedRows) {
            if(selectedRow.isHeader()) {
                addAllRowsForHeader(sublotsToAccount, selectedRow);
                foundHeaderRow = true;
            } else {
                final int idx = model.getMaterialList().indexOf(selectedRow);
                // A selected row missing from the refreshed list means it is no longer there after
                // the reload.
                if(idx < 0) {
                    ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "SublotNotIdentified"));
                    throw new MESException();
                } else {
                    final AccountMaterialDAO0710 dao = model.getMaterialList().get(idx);
                    if(!dao.isAccountComplete()) {
                        sublotsToAccount.add(dao);
                    }
                }
            }
        }
        // This is reached when every selected row was already complete, for example a header whose
        // sublots were all accounted.
        if(sublotsToAccount.isEmpty()) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "AllRowsAccountedTxt"));
            throw new MESException();
        }
        return foundHeaderRow || sublotsToAccount.size() > 1; //total consumption is true for header selected or multiple sublots
    }

    /**
     * A header with neither a batch nor any identified sublot is refused. Otherwise incomplete
     * non-header rows are added when their batch equals the header's batch. When the header has no
     * batch, rows are matched on the OSI key instead.
     */
    private void addAllRowsForHeader(final List<AccountMaterialDAO0710> sublotsToAccount, final AccountMaterialDAO0710 headerRow) throws MESException {
        if(headerRow.getBatch() == null && headerRow.getCountIdentifiedSublots() == 0) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "NoSublotsIdentified", new Object[] {headerRow.getMaterialIDStr()}));
            throw new MESException();
        }
        for(final AccountMaterialDAO0710 dao : model.getMaterialList()) {
            if(!dao.isHeader() && !dao.isAccountComplete()) {
                if(headerRow.getBatch() != null && headerRow.getBatch().equals(dao.getBatch())) {
                    sublotsToAccount.add(dao);
                }
                if(headerRow.getBatch() == null && headerRow.getOsiKey() == dao.getOsiKey()) {
                    sublotsToAccount.add(dao);
                }
            }
        }
    }

    /**
     * Builds the current quantities, then shows the quantities dialog. The dialog receives the
     * summed identified quantity and whether this is single-sublot accounting. Cancel returns
     * before anything is booked or marked modified. Each sublot is then booked in list order under
     * its own lock. A read or booking error ends the loop early. The finally block still signs the
     * actions collected so far and marks the model modified. Only a loop that runs to its end
     * reaches performAfterAccountSublots.
     */
    private void accountSublots(final List<AccountMaterialDAO0710> sublotsToAccount, final IMeasuredValue identifiedQty, final boolean totalConsumption) {
        final Map<AccountType, IMeasuredValue> currentQtys = generateCurrentQtysMap(sublotsToAccount, totalConsumption);
        AccountQuantitiesDialog0710 qtyViewDlg = new AccountQuantitiesDialog0710(getAccessPrivilegePhaseAction(),PhaseExecutorHelper.getPrivilegeParameterPhaseAction(getPhase()));
        if(qtyViewDlg.showDialog(identifiedQty, !totalConsumption, model.getCalcConfig(), currentQtys) == PhaseDialog.DialogEvent.CANCEL_OPTION.getValue()) {
            return;
        }
        
        // Only the latest warehouse exception is kept; an earlier one is overwritten by the next.
        WarehouseRuntimeException lastWHException = null;
        final List<String> actions = new ArrayList<>();
        try {
            for (final AccountMaterialDAO0710 sublotToAccount : sublotsToAccount) {
                final AccountingQuantities accountingQuantities = getQuantitiesForAccount(totalConsumption, sublotToAccount,
                        qtyViewDlg);
                // The dialog quantities could not be read and the error was shown; sublots already
                // booked stay booked.
                if(!accountingQuantities.success) {
                    return;
                }

                final OrderStepInput currentOStepInput = sublotToAccount.getOrderStepInput();
                // The lock covers the single order step input and is released when this try block
                // ends, before the next sublot.
                try (final OSILock orderStepLock = new OSILock(currentOStepInput, getRtPhase())) {
                    if (orderStepLock.isOwnerChange()) {
                        model.getOrderStep(true);
                    }

                    // Books consumption, sample and waste for this input and updates its account
                    // status. Whether the account quantity includes sample and waste follows the
                    // model setting.
                    MaterialHelper0710.getOrderStepExecutionService().setConsumptionQuantities(currentOStepInput,
                            accountingQuantities.quantities, "",
                            new UpdateAccountStatusOptions().updateAccountStatus()
                                    .accountQtyIncludesSampleAndWaste(getModel().getIncludeSampleAndWaste()));
                    // The action line and the booked quantities are recorded only after the
                    // service call returned. The booked quantities are what checkForChanges later
                    // compares with the current ones.
                    actions.add(accountingQuantities.actionInfo);
                    model.addAccountedInThisPhaseInstance(currentOStepInput, accountingQuantities.quantities);
                    setExceptionRequested(KEY_ACCOUNT_CONGIG_EXC);
                } catch (final MESException | DatasweepException e) {
                    ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
                    return;
                } catch (final OSILock.LockException e) {
                    throw new MESRuntimeException(e);
                } catch (final WarehouseRuntimeException whe) {
                    actions.add(accountingQuantities.actionInfo);
                    lastWHException = whe;
                }
                // Reached only after a successful booking or a warehouse exception, since the
                // other catches return or throw.
                sublotToAccount.setAccounted(true);
            }
        } finally {
            // A signed action is written only when the dialog produced a signature executor and at
            // least one action was recorded. The first row's material string is put in front, so
            // the text starts with the material, followed by one line per sublot.
            if (qtyViewDlg.getSignatureExecutor() != null && !actions.isEmpty()) {
                final AccountMaterialDAO0710 firstRow = sublotsToAccount.get(0);
                actions.add(0, firstRow.calculateMatDisplayString());
                createSignedAction(qtyViewDlg.getSignatureExecutor(), actions);
                updateReportData(firstRow.getMaterialID(), firstRow.getMfcPosition(),
                        String.valueOf(firstRow.getOsiKey()), Collections.emptyList(), null, false, true);
            }
            model.setModified(true);
        }
        performAfterAccountSublots(lastWHException);      
    }

    private void createSignedAction(final IESignatureExecutor sigExecutor, final List<String> actions) {
        StringBuilder actionsBuilder = new StringBuilder();
        actionsBuilder.append(actions.stream().collect(Collectors.joining("\n")));
        final IS88SignedActionService signedActionService =
                ServiceFactory.getService(IS88SignedActionService.class);
        signedActionService.createAndSaveSignedAction(actionsBuilder.toString(), getRtPhase(), sigExecutor);
    }
    
    /**
     * Result of reading one sublot's quantities. success is false when the dialog values could not
     * be read. quantities maps each transaction subtype to its amount, and actionInfo is the
     * localized line for the signature.
     */
    private static class AccountingQuantities {
        private final Boolean success;
        private final Map<TransactionSubtype, IMeasuredValue> quantities;
        private final String actionInfo;
        
        private AccountingQuantities(final Boolean success, final Map<TransactionSubtype, IMeasuredValue> quantities, final String actionInfo) {
            this.success = success;
            this.quantities = quantities;
            this.actionInfo = actionInfo;
        }
    }
    
    /**
     * With total consumption, the whole identified quantity is consumed and sample, waste and
     * returned are zero in its unit, so 12.5 kg becomes consumed 12.5 kg and 0 kg for the others.
     * Otherwise all values come from the dialog, and a MESException shows an error and sets
     * success to false. The action text is built in both cases from batch, sublot and the four
     * quantities.
     */
    private AccountingQuantities getQuantitiesForAccount(final boolean totalConsumption, final AccountMaterialDAO0710 dao, final AccountQuantitiesDialog0710 qtyViewDlg) {
        final Map<TransactionSubtype, IMeasuredValue> quantities = new HashMap<>();
        Boolean success = Boolean.TRUE;
        MeasuredValue returned = null;
        if(totalConsumption) {
            quantities.put(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, dao.getIdentifiedQtyMV());
            quantities.put(TransactionSubtype.SAMPLE, MeasuredValueUtilities.createMV(BigDecimal.ZERO, dao.getIdentifiedQtyMV().getUnitOfMeasure()));
            quantities.put(TransactionSubtype.WASTE, MeasuredValueUtilities.createMV(BigDecimal.ZERO, dao.getIdentifiedQtyMV().getUnitOfMeasure()));
            returned = MeasuredValueUtilities.createMV(BigDecimal.ZERO, dao.getIdentifiedQtyMV().getUnitOfMeasure());
        } else {
            try {
                quantities.put(TransactionSubtype.SAMPLE, qtyViewDlg.getSamlpedQuantity());
                quantities.put(TransactionSubtype.WASTE, qtyViewDlg.getWastedQuantity());
                quantities.put(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL, qtyViewDlg.getConsumedQuantity());
                returned = qtyViewDlg.getReturnedQuantity();
            } catch(final MESException e) {
                ProductPhaseSwingHelper.showErrorDlg(e.getLocalizedMessage());
                success = Boolean.FALSE;
            }
        }
        // The returned quantity is not put into the map, so it appears only in the signature text
        // and is not passed to setConsumptionQuantities.
        String consumedQuantity = MeasuredValueUtilities.toDisplayString(quantities.get(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL));
        String sampledQuantity = MeasuredValueUtilities.toDisplayString(quantities.get(TransactionSubtype.SAMPLE));
        String wastedQuantity = MeasuredValueUtilities.toDisplayString(quantities.get(TransactionSubtype.WASTE));
        String returnedQuantity = MeasuredValueUtilities.toDisplayString(returned);
        String action = I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                "PhaseActionSignatureInfo", new String[] {dao.getBatch(), dao.getSublot(),
                consumedQuantity, sampledQuantity, wastedQuantity, returnedQuantity});
        return new AccountingQuantities(success, quantities, action);
    }
    
    /**
     * Reloads the order step and list so the view shows the booked state. A warehouse exception is
     * stored in the model with its error key, then shown as a warehouse error message.
     */
    private void performAfterAccountSublots(final WarehouseRuntimeException lastWHException) {
        model.getOrderStep(true);
        model.refreshMaterialsList();
        if (lastWHException != null) {
            model.setLastWarehouseExceptionAndError(lastWHException, "AccountSublotsWarehouseError_Error"); //$NON-NLS-1$
            ProductPhaseSwingHelper.showErrorDlg(model.createWarehouseErrorMessage("PhaseProductAccountMaterial0710", null, true));
            
        }
    }

    /**
     * Current quantities are supplied only for single-sublot accounting of a row already marked
     * accounted. Each AccountType then maps to that row's present quantity. In every other case
     * the dialog receives null.
     */
    private Map<AccountType, IMeasuredValue> generateCurrentQtysMap(final List<AccountMaterialDAO0710> sublotsToAccount, final boolean totalConsumption) {
        Map<AccountType, IMeasuredValue> currentQuantities = null;
        if(!totalConsumption && sublotsToAccount.get(0).isAccounted()) {
            currentQuantities = new EnumMap<>(AccountType.class);
            for(final AccountType accType : AccountType.values()) {
                currentQuantities.put(accType, sublotsToAccount.get(0).getQtyMV(accType));
            }
        }
        return currentQuantities;
    }
    
    /**
     * Both message events lead to the same refresh, given that the order step operation is a
     * predecessor.
     */
    @Override
    public void handleOSOCompleted(final Long osoKey) {     
        handleOSOCompletedOrSublotProducedFor(osoKey); 
    }
    
    @Override
    public void handleSublotProducedFor(final Long osoKey) {
        handleOSOCompletedOrSublotProducedFor(osoKey); 
    }
    
    /**
     * Events for order step operations that are not predecessors are ignored. The order step is
     * reloaded first, so the planned quantity, total account status, input list and material list
     * are rebuilt from fresh data before the view is refreshed.
     */
    private void handleOSOCompletedOrSublotProducedFor(final Long osoKey) {
        if(isOSOPredecessor(osoKey)) {
            model.getOrderStep(true);
            model.tryCalcPlannedQtyForDynAsProduced();
            model.updateTotalAccountStatus();
            model.initMatInputList();
            model.refreshMaterialsList();
            getView().refreshView();
        }
    }
    
    /**
     * On the first call, when the runtime phase has no data entries, one entry is created for each
     * material input row, with its header flag, position, description and quantities. Later calls
     * create nothing; they update the quantities, status and result of header entries whose
     * material ID matches an input row. The raw cast treats the input list as
     * AccountMaterialDAO0710 rows. It always returns true.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected boolean generateReportData() {
        final List<MESRtPhaseDataMatAccount0710> allRtPhaseDataEntries = model.getAllRtPhaseData();
        if(allRtPhaseDataEntries.isEmpty()) {
            for (final AccountMaterialDAO0710 accountMaterialsDAO : (List<AccountMaterialDAO0710>) (List) model.getMatInputList()) {
                final MESRtPhaseDataMatAccount0710 rtData = addRtPhaseData();
                rtData.setMaterialID(model.createPhaseDataMaterialID(accountMaterialsDAO));
                // A null description is stored as a single space.
                rtData.setMaterialDescription(accountMaterialsDAO.getDescription() == null ? " " : accountMaterialsDAO.getDescription());
                rtData.setMfcPos(accountMaterialsDAO.getMfcPosition());
                rtData.setIsHeader(accountMaterialsDAO.isHeader());

                rtData.setIdentifiedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getIdentifiedQtyMV()));
                rtData.setConsumedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.CONSUMED)));
                rtData.setWastedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.WASTED)));
                rtData.setSampledQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.SAMPLED)));
                rtData.setReturnedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.RETURNED)));
                rtData.setPlannedQtyWithLimits(accountMaterialsDAO.getPlannedQtyWithLimits());
                rtData.setAccountingStatus(accountMaterialsDAO.getStatusString());
                rtData.setResult(model.getPhaseResult().getKey());
            }
        } else {
            for (final AccountMaterialDAO0710 accountMaterialsDAO : (List<AccountMaterialDAO0710>) (List) model.getMatInputList()) {
                // Only header entries are matched here, so the sublot entries from
                // generateDataRowsForSublots keep their values.
                allRtPhaseDataEntries.stream().filter(rtData -> {
                    return rtData.getIsHeader() && rtData.getMaterialID().equals(model.createPhaseDataMaterialID(accountMaterialsDAO));
                }).forEach(rtData -> {
                    rtData.setIdentifiedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getIdentifiedQtyMV()));
                    rtData.setConsumedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.CONSUMED)));
                    rtData.setWastedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.WASTED)));
                    rtData.setSampledQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.SAMPLED)));
                    rtData.setReturnedQty(MeasuredValueUtilities.toMeasuredValue(accountMaterialsDAO.getQtyMV(AccountType.RETURNED)));
                    rtData.setPlannedQtyWithLimits(accountMaterialsDAO.getPlannedQtyWithLimits());
                    rtData.setAccountingStatus(accountMaterialsDAO.getStatusString());
                    rtData.setResult(model.getPhaseResult().getKey());
                });
            }
        }
        return true;
    }
    
    /**
     * Adds a new data entry for every non-header row on each call, with batch and sublot IDs and
     * the material's manufacturing position. It is called in performPhaseCompletion after
     * generateReportData. Unlike header entries, these get no planned quantity or accounting
     * status.
     */
    protected void generateDataRowsForSublots() {
        for (final AccountMaterialDAO0710 dao : model.getMaterialList()) {
            if (dao.isHeader()) {
                continue;
            }
            final MESRtPhaseDataMatAccount0710 dataEntitySublot = addRtPhaseData();
            dataEntitySublot.setMaterialID(model.createPhaseDataMaterialID(dao));
            dataEntitySublot.setMaterialDescription(dao.getDescription() == null ? " " : dao.getDescription());
            dataEntitySublot.setIsHeader(dao.isHeader());
            dataEntitySublot.setMfcPos(dao.getMaterialMfcPosition());
            dataEntitySublot.setBatchID(dao.getBatch());
            dataEntitySublot.setSublotID(dao.getSublot());

            dataEntitySublot.setIdentifiedQty(MeasuredValueUtilities.toMeasuredValue(dao.getIdentifiedQtyMV()));
            dataEntitySublot.setConsumedQty(MeasuredValueUtilities.toMeasuredValue(dao.getQtyMV(AccountType.CONSUMED)));
            dataEntitySublot.setWastedQty(MeasuredValueUtilities.toMeasuredValue(dao.getQtyMV(AccountType.WASTED)));
            dataEntitySublot.setSampledQty(MeasuredValueUtilities.toMeasuredValue(dao.getQtyMV(AccountType.SAMPLED)));
            dataEntitySublot.setReturnedQty(MeasuredValueUtilities.toMeasuredValue(dao.getQtyMV(AccountType.RETURNED)));
            dataEntitySublot.setResult(model.getPhaseResult().getKey());
        }
    }

    /**
     * @return number of sublots that still need to be accounted
     */
    public int getUnaccountedSublotsCount() {
        // Counts non-header rows that are neither marked accounted nor complete. Example: one
        // header with three sublots, one accounted and one complete, gives 1.
        int count = 0;
        for (final AccountMaterialDAO0710 dao : model.getMaterialList()) {
            if (dao.isHeader() || dao.isAccounted() || dao.isAccountComplete()) {
                continue;
            }
            ++count;
        }
        return count;
    }

    /**
     * Adds a new RT phase data entry to the runtime phase.
     */
    protected final MESRtPhaseDataMatAccount0710 addRtPhaseData() {
        // The cast requires the runtime phase to create MESRtPhaseDataMatAccount0710 entries.
        return (MESRtPhaseDataMatAccount0710) getRtPhase().addRtPhaseData();
    }

    /**
     * @return the RT phase data of the runtime phase
     */
    protected final MESRtPhaseDataMatAccount0710 getRtPhaseData() {
        return (MESRtPhaseDataMatAccount0710) getRtPhase().getRtPhaseData();
    }
    
    /**
     * Marks as modified each header entry whose material ID, built from materialID and osoNumber,
     * matches.
     */
    @Override
    protected void updateDataRows(final String materialID, final String mfcPosition, final String osoNumber,
            final List<Sublot> statisticsSublots, final String internalUPID, boolean updateSublotOnly) {
       
        final List<MESRtPhaseDataMatAccount0710> allRtPhaseDataEntries = model.getAllRtPhaseData();
        final String m = model.createPhaseDataMaterialID(materialID, osoNumber);
        for(final MESRtPhaseDataMatAccount0710 rtData : allRtPhaseDataEntries) {
            if (rtData.getIsHeader() && m.equals(rtData.getMaterialID())) {
                rtData.setIsModified(true);
            }
        }
    }

    @Override
    protected MatAccountModel0710 createModel() {
        return new MatAccountModel0710(this);
    }

    @Override
    protected MatAccountView0710 createView(final MatAccountModel0710 theModel) {
        return new MatAccountView0710(model, this);
    }
    
    /**
     * The order step is initialized on the model before the exception view is built on it.
     */
    @Override
    protected MatAccountExceptionView0710 createExceptionView(final MatAccountModel0710 theModel) {
        model.initOrderStep();
        return new MatAccountExceptionView0710(model, this);
    }
    
    /**
     * Same order step initialization as for the exception view, done before the action view is
     * created.
     */
    @Override
    protected RtPhaseActionViewMatAccount0710 createActionView(final MatAccountModel0710 theModel) {
        model.initOrderStep();
        return new RtPhaseActionViewMatAccount0710(model);
    }

    /**
     * Stops message reception if start ran, and releases open sublots only for a DONE result.
     * Header rows are refreshed before the report data copies their quantities. Header entries are
     * written first, then sublot entries, and finally the output data.
     */
    @Override
    protected void performPhaseCompletion() {
        if(messageController != null) {
            messageController.stopReceivingMessages();
        }
        if(model.isPhaseResultDone()) {
            releaseSublots();
        }
        model.refreshHeaderRowsOnComplete();
        generateReportData();
        generateDataRowsForSublots();
        getModel().setPhaseOutputData();
    }
    
    /**
     * Warning dialog with a single OK button, used to report sublots changed by another instance.
     */
    private static class WarningDialog extends PhaseDialog {
        private WarningDialog() {
            super(PhaseDialog.DialogType.WARNING);
            addCloseButtonProtected(OK_MSG, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.OK_OPTION);
        }
    }
    
    /**
     * Completion is refused while a warehouse error blocks the phase. The data is reloaded and
     * checked for changes by another instance. If changes are found, the warning is shown and the
     * quantities booked in this instance are cleared, so a second attempt passes this check. A
     * DONE result then runs the completion exception checks; other results complete directly.
     */
    @Override
    protected boolean performPhaseCompletionCheck() {
        if(model.isBlockedByWarehouseError()) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "SignWarehouseError_Error"));  //$NON-NLS-1$
            return false;
        }
        model.getOrderStep(true);
        model.refreshMaterialsList();
        getView().refreshView();
        if(checkForChanges(false)) { 
            model.clearQtysAccountedInPhaseInstance();
            return false;
        }
        if(model.isPhaseResultDone()) {
            return new MatAccountCompletionExceptions0710(this).checkAndHandleExceptions();
        }
        return true;
    }

    /**
     * For each sublot row with quantities booked in this phase instance, compares consumed,
     * sampled and wasted, but not returned, with the current values. Example: booked 10 kg
     * consumed but now 8 kg adds that sublot's ID. Incompatible units become a runtime exception.
     * The warning text depends on whether refresh or completion called it. Returns true when any
     * sublot differs.
     */
    private boolean checkForChanges(final boolean fromRefreshButton) {
        final List<String> modified = new ArrayList<>();
        for(final AccountMaterialDAO0710 dao : model.getMaterialList()) {
            if(!dao.isHeader()) {
                Map<TransactionSubtype, IMeasuredValue> accountedQuantities = model.getAccountedInThisPhaseInstance(dao.getOrderStepInput());
                try {
                    if(accountedQuantities != null) {
                        if(MeasuredValueUtilities.compare(dao.getQtyMV(AccountType.CONSUMED), accountedQuantities.get(TransactionSubtype.CONSUMPTION_INPUT_MATERIAL)) != 0 ||
                                MeasuredValueUtilities.compare(dao.getQtyMV(AccountType.SAMPLED), accountedQuantities.get(TransactionSubtype.SAMPLE)) != 0 ||
                                MeasuredValueUtilities.compare(dao.getQtyMV(AccountType.WASTED), accountedQuantities.get(TransactionSubtype.WASTE)) != 0) {
                            modified.add(dao.getSublot());
                        }
                    }
                } catch(final MESIncompatibleUoMException e) {
                    throw new MESRuntimeException(e);
                }
            }
        }
        if(!modified.isEmpty()) {
            String messageKey;
            if(fromRefreshButton) {
                messageKey = "ModificationsDetectedOnRefresh";
            } else {
                messageKey = "ModificationsDetectedOnComplete";
            }
            String modifiedSublots = modified.stream().collect(Collectors.joining(", "));
            LOGGER.warn("Some sublots accounted in this instance were accounted in another instance afterwards: " + modifiedSublots);
            final String message = I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", messageKey, new Object[] {modifiedSublots});
            new WarningDialog().showDialog(message);
        }
        return !modified.isEmpty();
    }
    
    @Override
    protected void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord, final IESignatureExecutor sigExecutor) {
        
    }
    
    /**
     * A signed warehouse error record clears the stored warehouse exception. A signed completion
     * check starts auto completion. Both run under a wait cursor, which the try-with-resources
     * closes afterwards.
     */
    @Override
    public void exceptionSigned(final String checkKey) {
        if("RECORD_WAREHOUSE_ERROR_CHECK_KEY".equals(checkKey)) {
            try(AutoWaitCursor cursor = new AutoWaitCursor(getView())) {
                getModel().resetLastWarehouseExceptionAndError();
            }
        } else if(MatAccountCompletionExceptions0710.isCompletionCheck(checkKey)) {
            try(AutoWaitCursor cursor = new AutoWaitCursor(getView())) {
               triggerAutoCompleteAfterReturnFromExceptionView();
            }
        }
    }

    /**
     * Reloads and warns about changes before clearing the quantities booked in this instance, so
     * each change is reported only once.
     */
    @Override
    public void onRefresh() {
        model.getOrderStep(true);
        model.refreshMaterialsList();
        checkForChanges(true);
        getView().refreshView();
        model.clearQtysAccountedInPhaseInstance();
    }

    /**
     * Refused while a warehouse error blocks the phase; otherwise the rows the view reports as
     * changed are the selection to account. The view is then refreshed and marked modified if
     * accounting set the model flag.
     */
    @Override
    public void onAccount() {
        if(model.isBlockedByWarehouseError()) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "SignWarehouseError_Error"));  //$NON-NLS-1$
            return;
        }
        accountSublots(getView().getChangedRows());
        getView().refreshView();
        if(model.isModified()) {
            getView().setModified();
        }
    }

    @Override
    public void onWarehouseErrorRecordRequest() {
        model.fillRecordWarehouseErrorException("PhaseProductAccountMaterial0710", null);
    }

    /**
     * Sets only the phase result. DONE later makes completion run the exception checks and release
     * the remaining sublots.
     */
    @Override
    public void onDoneButtonPressed() {
        model.setPhaseResult(PhaseResult0710.DONE);
    }

    @Override
    public void onContinueButtonPressed() {
        model.setPhaseResult(PhaseResult0710.CONTINUE);
    }

    @Override
    public void onStopButtonPressed() {
        model.setPhaseResult(PhaseResult0710.STOP);
    }
}
