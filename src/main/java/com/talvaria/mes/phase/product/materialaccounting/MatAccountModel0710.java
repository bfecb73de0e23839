/*
 * Keeps the state of the material accounting phase and turns the order step data into the rows the
 * view shows. addNewInputMaterial collects one template row per input material parameter.
 * refreshMaterialsList then builds one header per master order step input, using
 * getMasterOSIsOfMaterial to fold split and replaced positions into their master. Each header is
 * followed by rows for its identified sublots, and matInputList and materialList are swapped in
 * together at the end. The class also keeps the quantities booked in this instance by order step
 * input key, the modified flag, and the phase result. That result is read lazily from the phase
 * data and written to the phase output, and the parameters are read with fallback defaults. osiMap
 * must be set before refreshing; without it nothing is rebuilt.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.OSILock;
import com.talvaria.mes.commons.base.ifc.OSILockCollection;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.parameter.product.accountcalc.AccountCalculation0200;
import com.talvaria.mes.parameter.product.accountcalc.MESParamAccountCalc0200;
import com.talvaria.mes.parameter.product.excptenabledef.MESParamExcptEnableDef0200;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710;
import com.talvaria.mes.shared.product.material.AccountMaterialDAO0710.AccountType;
import com.talvaria.mes.shared.product.material.MaterialModel0710;
import com.talvaria.mes.shared.product.material.PhaseResult0710;
import com.talvaria.mes.shared.product.material.util.MaterialHelper0710;
import com.talvaria.mes.shared0400.product.util.ParamClassConstants0400;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Model of the material accounting phase. The input material list holds one header row per master
 * position of each input material of the phase; the material list adds, below each header, one row
 * per sublot identified for that position with its identified, consumed, sampled, wasted and
 * returned quantities.
 */
public class MatAccountModel0710 extends MaterialModel0710<AccountMaterialDAO0710, MESRtPhaseDataMatAccount0710, MESRtPhaseOutputMatAccount0710> {

    /** The input material parameters of the phase, one template row each. */
    private final List<AccountMaterialDAO0710> inputMaterials = new ArrayList<>();

    /** Header rows followed by their sublot rows. */
    private List<AccountMaterialDAO0710> materialList = new ArrayList<>();

    /** The quantities booked by this phase instance, by order step input key. */
    private final Map<Long, Map<TransactionSubtype, IMeasuredValue>> accountedInThisPhaseInstance = new HashMap<>();

    /**
     * Null until getPhaseResult loads it or setPhaseResult sets it; a null set through
     * setPhaseResult makes the next get reload it.
     */
    private PhaseResult0710 phaseResult;

    /**
     * Only set through setModified; isModified also looks at the phase data.
     */
    private boolean modified = false;

    public MatAccountModel0710(final RtPhaseExecutorMatAccount0710 theExecutor) {
        super(theExecutor);
    }

    /**
     * Converts the value to the target unit of measure with the given converter; without a target
     * unit or converter the value is returned as it is.
     */
    public static IMeasuredValue convertMeasuredValue(final MeasuredValue value, final IUnitOfMeasure targetUoM,
                                                      final IMeasuredValueConverter converter) throws MESIncompatibleUoMException {
        // The canConvert check means incompatible units return the value unchanged instead of
        // throwing; the declared exception can then only come from convert itself.
        if (value == null || targetUoM == null || converter == null || !converter.canConvert(value.getUnitOfMeasure(), targetUoM)) {
            return value;
        }
        return converter.convert(value, targetUoM);
    }

    @Override
    protected void addNewInputMaterial(final IMESMaterialParameter matParam) {
        // initMatInputList starts a new list, so the templates start anew with it.
        if (matInputList.isEmpty()) {
            inputMaterials.clear();
        }
        final AccountMaterialDAO0710 material = new AccountMaterialDAO0710();
        material.setMaterialID(matParam.getMaterialIdentifier());
        material.setDescription(matParam.getMaterialShortDescription());
        material.setMfcPosition(matParam.getMFCPosition());
        // The template serves directly as the header when its material has no master position.
        material.setIsHeader(true);
        // The same object goes into both lists; refreshMaterialsList later replaces matInputList,
        // but inputMaterials keeps the templates for every rebuild.
        inputMaterials.add(material);
        matInputList.add(material);
    }

    /**
     * Rebuilds the header rows from the master positions and the sublot rows from the sublots
     * identified for them.
     */
    @Override
    public void refreshMaterialsList() {
        // Without the OSI map the previous lists are kept unchanged.
        if (osiMap == null) {
            return;
        }
        final IOrderStepExecutionService oseService = MaterialHelper0710.getOrderStepExecutionService();
        final Map<String, List<OrderStepInput>> masterOSIsOfMaterial = getMasterOSIsOfMaterial();
        final List<AccountMaterialDAO0710> headers = new ArrayList<>();
        final Map<AccountMaterialDAO0710, List<AccountMaterialDAO0710>> rowsOfHeader = new HashMap<>();
        final Set<String> doneMaterials = new HashSet<>();

        for (final AccountMaterialDAO0710 template : inputMaterials) {
            // Set.add returns false for a repeated material ID, so two parameters for the same
            // material produce its headers only once.
            if (!doneMaterials.add(template.getMaterialID())) {
                continue;
            }
            final List<OrderStepInput> masterOSIs = masterOSIsOfMaterial.get(template.getMaterialID());
            // A material without any master position is shown by its template alone, with no OSI
            // key, totals or sublot rows.
            if (masterOSIs == null || masterOSIs.isEmpty()) {
                headers.add(template);
                continue;
            }
            for (final OrderStepInput masterOSI : masterOSIs) {
                // Each master position gets a fresh header whose position and totals come from
                // that order step input, not from the parameter.
                final AccountMaterialDAO0710 header = new AccountMaterialDAO0710();
                header.setMaterialID(template.getMaterialID());
                header.setDescription(template.getDescription());
                header.setMfcPosition(MESNamedUDAOrderStepInput.getPosition(masterOSI));
                header.setIsHeader(true);
                header.setOsiKey(masterOSI.getKey());
                header.setOrderStepInput(masterOSI);
                setPlannedQtyWithLimits(header, masterOSI);
                header.setIdentifiedQtyMV(MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(masterOSI));
                header.setQtyMV(AccountType.CONSUMED, MESNamedUDAOrderStepInput.getTotalConsumedQuantity(masterOSI));
                header.setQtyMV(AccountType.SAMPLED, MESNamedUDAOrderStepInput.getTotalSampledQuantity(masterOSI));
                header.setQtyMV(AccountType.WASTED, MESNamedUDAOrderStepInput.getTotalWastedQuantity(masterOSI));
                header.setStatusString(getDisplayStringQtyRangeConditionAndCompletedInfo(masterOSI));

                final List<AccountMaterialDAO0710> rows = new ArrayList<>();
                for (final OrderStepInputSublot osiSublot : oseService.getIdentifiedOSISublots(masterOSI, true, true)) {
                    // Released sublots are dropped unless they have a consumed quantity; released
                    // sublots with consumption stay listed.
                    if (osiSublot.isReleased() && osiSublot.getConsumedQuantity() == null) {
                        continue;
                    }
                    rows.add(createSublotRow(template, header, osiSublot));
                }
                // Counts only the rows kept after the filter above.
                header.setCountIdentifiedSublots(rows.size());
                // Complete only with at least one row and every row complete, i.e. released; a
                // header without rows is never complete.
                header.setAccountComplete(!rows.isEmpty() && rows.stream().allMatch(AccountMaterialDAO0710::isAccountComplete));
                headers.add(header);
                // The header objects themselves are the keys used to find their rows again after
                // sorting.
                rowsOfHeader.put(header, rows);
            }
        }

        // Only the headers are sorted; each header's rows are put back directly under it in the
        // loop below.
        sortMaterialByMFCPos(headers);
        final List<AccountMaterialDAO0710> newMaterialList = new ArrayList<>();
        for (final AccountMaterialDAO0710 header : headers) {
            newMaterialList.add(header);
            // Null for template headers, which have no rows.
            final List<AccountMaterialDAO0710> rows = rowsOfHeader.get(header);
            if (rows != null) {
                newMaterialList.addAll(rows);
            }
        }
        // Both lists are assigned only at the end, so an exception thrown while building rows
        // leaves the old lists in place.
        matInputList = headers;
        materialList = newMaterialList;
    }

    private AccountMaterialDAO0710 createSublotRow(final AccountMaterialDAO0710 template, final AccountMaterialDAO0710 header,
                                                   final OrderStepInputSublot osiSublot) {
        final AccountMaterialDAO0710 row = new AccountMaterialDAO0710();
        row.setMaterialID(template.getMaterialID());
        row.setDescription(template.getDescription());
        // The row takes the header's position and OSI key, but the order step input of the sublot
        // itself, which may be a split or replacement position.
        row.setMfcPosition(header.getMaterialMfcPosition());
        row.setIsHeader(false);
        row.setOsiKey(header.getOsiKey());
        row.setOrderStepInput(osiSublot.getOrderStepInput());
        row.setBatch(osiSublot.getBatchName());
        row.setSublot(osiSublot.getSublotName());
        final IMeasuredValue identifiedQty;
        final IMeasuredValue accountedQty;
        try {
            // The original identified quantity wins when present, so the returned quantity is
            // measured against what was first identified.
            identifiedQty = osiSublot.getOriginalIdentifiedQuantity() != null ? osiSublot.getOriginalIdentifiedQuantity()
                : osiSublot.getIdentifiedQuantity();
            accountedQty = osiSublot.getAccountedQuantity();
        } catch (MESIncompatibleUoMException e) {
            // The checked unit-of-measure exception is rethrown unchecked, which aborts the whole
            // refresh.
            throw new MESRuntimeException(e);
        }
        row.setIdentifiedQtyMV(identifiedQty);
        row.setQtyMV(AccountType.CONSUMED, osiSublot.getConsumedQuantity());
        row.setQtyMV(AccountType.SAMPLED, osiSublot.getSampledQuantity());
        row.setQtyMV(AccountType.WASTED, osiSublot.getWastedQuantity());
        // The returned quantity is what is left of the identified quantity once accounted.
        if (accountedQty != null && identifiedQty != null) {
            // E.g. identified 10 kg and accounted 7 kg give returned 3 kg; the converter of the
            // material's part allows the two values to be in different units.
            row.setQtyMV(AccountType.RETURNED, MeasuredValueUtilities.subtractWithoutException(identifiedQty, accountedQty,
                MeasuredValueUtilities.getMVConverter(osiSublot.getOrderStepInput().getPart())));
        }
        // A row counts as accounted once it has an accounted quantity, and as complete only once
        // its sublot is released; the two are independent.
        row.setAccounted(accountedQty != null);
        row.setAccountComplete(osiSublot.isReleased());
        return row;
    }

    /**
     * @return the header rows, each followed by the rows of its identified sublots
     */
    public List<AccountMaterialDAO0710> getMaterialList() {
        return materialList;
    }

    /**
     * Re-reads the order step so that the header rows carry the final totals.
     */
    public void refreshHeaderRowsOnComplete() {
        // Order matters: refreshMaterialsList reads the totals from the order step inputs, so the
        // order step has to be read again first.
        getOrderStep(true);
        refreshMaterialsList();
    }

    /**
     * Master positions by material ID, in the order of the order step inputs. Split and replaced
     * positions lead to their master, which is listed once.
     */
    @Override
    public Map<String, List<OrderStepInput>> getMasterOSIsOfMaterial() {
        // A LinkedHashMap keeps the materials in the order osiMap yields them.
        final Map<String, List<OrderStepInput>> result = new LinkedHashMap<>();
        if (osiMap == null) {
            return result;
        }
        final IBasicOrderStepInputService basicOSIServ = ServiceFactory.getService(IBasicOrderStepInputService.class);
        for (final Map.Entry<String, List<OrderStepInput>> entry : osiMap.entrySet()) {
            final List<OrderStepInput> masterOSIs = new ArrayList<>();
            for (final OrderStepInput osi : entry.getValue()) {
                // No master means the input is a master itself, so it is used directly.
                final OrderStepInput masterOSI = basicOSIServ.getMasterOSIForOSI(osi);
                final OrderStepInput toAdd = masterOSI != null ? masterOSI : osi;
                // contains compares the list entries, so two splits of one master add that master
                // only once.
                if (!masterOSIs.contains(toAdd)) {
                    masterOSIs.add(toAdd);
                }
            }
            result.put(entry.getKey(), masterOSIs);
        }
        return result;
    }

    @Override
    public List<OrderStepInput> getMasterOSIsForPhase() {
        final List<OrderStepInput> result = new ArrayList<>();
        // Duplicates are removed only within one material, not across materials.
        for (final List<OrderStepInput> masterOSIs : getMasterOSIsOfMaterial().values()) {
            result.addAll(masterOSIs);
        }
        return result;
    }

    /**
     * Updates the total account status of the as-produced positions, whose planned quantity may
     * have changed.
     */
    public void updateTotalAccountStatus() {
        final List<OrderStepInput> asProducedOSIs = getMasterOSIsOfMaterialWithAsProduced();
        if (asProducedOSIs.isEmpty()) {
            return;
        }
        // Locks all as-produced positions for the update and releases them when the block ends;
        // when isOwnerChange reports true, the order step is read again before updating.
        try (OSILockCollection lockCollection = new OSILockCollection(asProducedOSIs, getRtPhase())) {
            if (lockCollection.isOwnerChange()) {
                getOrderStep(true);
            }
            for (final OrderStepInput osi : asProducedOSIs) {
                MaterialHelper0710.getOrderStepExecutionService().updateTotalAccountStatus(osi);
            }
        } catch (OSILock.LockException | MESException e) {
            // Lock and service failures are rethrown unchecked after try-with-resources has closed
            // the lock collection.
            throw new MESRuntimeException(e);
        }
    }

    /* ---------------- parameters ---------------- */

    public MESParamExcptEnableDef0200 getAccountConfig() {
        return executor.getProcessParameterData(MESParamExcptEnableDef0200.class, ParamClassConstants0400.PARAMETER_ACC_CONFIG);
    }

    /**
     * Which quantity is calculated from the others in the accounting dialog; RETURN without a
     * configuration.
     */
    public AccountCalculation0200 getCalcConfig() {
        final MESParamAccountCalc0200 param = executor.getProcessParameterData(MESParamAccountCalc0200.class,
            ParamClassConstants0400.PARAMETER_CALC_CONFIG);
        // Both a missing parameter and a missing result give RETURN; a result that is not a
        // constant name makes valueOf throw IllegalArgumentException.
        final AccountCalculation0200 calculation = param != null && param.getResult() != null
            ? AccountCalculation0200.valueOf(param.getResult()) : null;
        return calculation != null ? calculation : AccountCalculation0200.RETURN;
    }

    public boolean getIncludeSampleAndWaste() {
        final MESParamBoolean0100 param = executor.getProcessParameterData(MESParamBoolean0100.class,
            ParamClassConstants0400.PARAMETER_ACC_INCLUDE_SAMPLE_WASTE);
        // Boolean.TRUE.equals treats a null enabled value as false, as in mustLoop.
        return param != null && Boolean.TRUE.equals(param.getEnabled());
    }

    /**
     * With "Enable loop" the phase may end with Continue or Stop besides Done.
     */
    public boolean mustLoop() {
        final MESParamBoolean0100 param = executor.getProcessParameterData(MESParamBoolean0100.class,
            ParamClassConstants0400.PARAMETER_ENABLE_LOOP);
        return param != null && Boolean.TRUE.equals(param.getEnabled());
    }

    /* ---------------- bookings of this instance ---------------- */

    public void addAccountedInThisPhaseInstance(final OrderStepInput osi, final Map<TransactionSubtype, IMeasuredValue> quantities) {
        // The quantities are copied, and the key is the OSI key as a Long; a second booking for
        // the same position replaces the first instead of adding to it.
        accountedInThisPhaseInstance.put(Long.valueOf(osi.getKey()), new HashMap<>(quantities));
    }

    public Map<TransactionSubtype, IMeasuredValue> getAccountedInThisPhaseInstance(final OrderStepInput osi) {
        // Null both for a null OSI and for a position without bookings in this instance.
        return osi == null ? null : accountedInThisPhaseInstance.get(Long.valueOf(osi.getKey()));
    }

    public void clearQtysAccountedInPhaseInstance() {
        accountedInThisPhaseInstance.clear();
    }

    /**
     * True once sublots were accounted in this phase, also when a header row of the phase data
     * was marked modified by an earlier view of it.
     */
    public boolean isModified() {
        // The flag short-circuits; otherwise only header rows of the phase data marked modified
        // count.
        if (modified) {
            return true;
        }
        final List<MESRtPhaseDataMatAccount0710> rows = getAllRtPhaseData();
        if (rows != null) {
            for (final MESRtPhaseDataMatAccount0710 row : rows) {
                if (Boolean.TRUE.equals(row.getIsHeader()) && Boolean.TRUE.equals(row.getIsModified())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setModified(final boolean isModified) {
        modified = isModified;
    }

    /* ---------------- phase result ---------------- */

    /**
     * The result chosen with the Done, Stop and Continue buttons. Before any choice it is the
     * result stored in the phase data, else DONE.
     */
    public PhaseResult0710 getPhaseResult() {
        if (phaseResult == null) {
            // DONE is set first, so no rows or an empty stored result give DONE; only the first
            // phase data row is read, and the value is cached afterwards.
            phaseResult = PhaseResult0710.DONE;
            final List<MESRtPhaseDataMatAccount0710> rows = getAllRtPhaseData();
            if (rows != null && !rows.isEmpty() && StringUtils.isNotEmpty(rows.get(0).getResult())) {
                phaseResult = PhaseResult0710.valueOf(rows.get(0).getResult());
            }
        }
        return phaseResult;
    }

    public void setPhaseResult(final PhaseResult0710 result) {
        phaseResult = result;
    }

    public boolean isPhaseResultDone() {
        // getPhaseResult reloads when the field is null, so this compares against a loaded or
        // chosen result.
        return PhaseResult0710.DONE.equals(getPhaseResult());
    }

    @Override
    public boolean isBlockedByWarehouseError() {
        // Blocked exactly while the last warehouse call is recorded as failed; the exception view
        // reads this to enable its panel.
        return lastWarehouseCallFailed();
    }

    /**
     * Writes the chosen result to the phase output.
     */
    public void setPhaseOutputData() {
        final MESRtPhaseOutputMatAccount0710 output = getRtPhaseOutput();
        if (output != null) {
            // Without a phase output nothing is written.
            output.setResult(getPhaseResult().getKey());
        }
    }
}
