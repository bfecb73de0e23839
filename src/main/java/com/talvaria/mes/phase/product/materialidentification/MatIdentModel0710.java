/*
 * Builds and holds the data behind the material identification phase. Input material templates,
 * one per material parameter, become header rows on refresh: one per master order step input, each
 * with planned, identified and accounted quantities and joined batch and sublot texts read through
 * the order step execution service. Master positions are resolved from the inherited osiMap
 * through the basic order step input service, and the same lookup feeds the consumption,
 * mandatory-identification and limit-check queries. Run state (chosen result, identification done,
 * blocked, sublots identified locally) is kept in fields. The result and the local sublots are
 * loaded lazily from the stored phase data rows on first use.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.parameter.product.consumpttype.MESParamConsumptType0200;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wip.ifc.AllocatedBatch;
import com.talvaria.mes.services.wip.ifc.ConsumptionOptions;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService.QuantityRangeCondition;
import com.talvaria.mes.services.wip.ifc.OrderStepInputSublot;
import com.talvaria.mes.shared.product.material.IdentifiedMaterialDAO0710;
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model of the material identification phase. It holds one header row per master position of each
 * input material of the phase, followed by one row per sublot identified for that position, and
 * the state of the current phase run (result button, identification done, blocked).
 */
public class MatIdentModel0710 extends MaterialModel0710<IdentifiedMaterialDAO0710, MESRtPhaseDataMatIdent0710, MESRtPhaseOutputMatIdent0710> {

    /**
     * Used only by logPhaseData, whose output appears only at debug level.
     */
    private static final Log LOG = LogFactory.getLog(MatIdentModel0710.class);

    /**
     * A master position of a material together with the batches allocated to it. An empty batch
     * set means the position is open to all batches.
     */
    public static class MasterOSIWithBatchAllocations {
        private final OrderStepInput osi;
        private final Set<Batch> allocatedBatches;

        /**
         * The given set is stored as passed, without a copy; getMasterOSIsWithBatchAllocations
         * always passes a fresh set built for that position.
         */
        public MasterOSIWithBatchAllocations(final OrderStepInput theOsi, final Set<Batch> theAllocatedBatches) {
            osi = theOsi;
            allocatedBatches = theAllocatedBatches;
        }

        public OrderStepInput getOsi() {
            return osi;
        }

        public Set<Batch> getAllocatedBatches() {
            return allocatedBatches;
        }
    }

    /** The input material parameters of the phase, one template row each. */
    private final List<IdentifiedMaterialDAO0710> inputMaterials = new ArrayList<>();

    /** Names of the sublots identified by this phase instance. */
    private Set<String> localIdentifiedSublots;

    /** The quantity range conditions determined by the last limit check, by master position key. */
    private final Map<Long, QuantityRangeCondition> quantityRangeConditions = new HashMap<>();

    /**
     * Null means not yet determined; getPhaseResult then fills it from the first phase data row,
     * else DONE.
     */
    private PhaseResult0710 phaseResult;

    /**
     * Changed only through setIdentificationDone; nothing in this class resets it.
     */
    private boolean identificationDone = false;

    /**
     * Once setPhaseBlocked sets it, it stays true for the life of this model, as no method here
     * clears it.
     */
    private boolean phaseBlocked = false;

    public MatIdentModel0710(final RtPhaseExecutorMatIdent0710 theExecutor) {
        super(theExecutor);
    }

    /**
     * The default unit of measure of the position: the unit of its planned quantity, else the unit
     * of its material.
     */
    public static IUnitOfMeasure getDefaultUoM(final OrderStepInput osi) {
        // A position with a planned quantity, say 5 kg, yields that quantity's unit (kg) even if
        // the part uses another unit; the part's unit is used only when there is no planned
        // quantity.
        if (osi.getPlannedQuantity() != null) {
            return osi.getPlannedQuantity().getUnitOfMeasure();
        }
        return MESNamedUDAPart.getUnitOfMeasure(osi.getPart());
    }

    @Override
    protected void addNewInputMaterial(final IMESMaterialParameter matParam) {
        // initMatInputList starts a new list, so the templates start anew with it.
        if (matInputList.isEmpty()) {
            inputMaterials.clear();
        }
        // Each template is a header row carrying only ID, description and MFC position;
        // refreshMaterialsList later copies these onto new rows and adds key, quantities and batch
        // texts.
        final IdentifiedMaterialDAO0710 material = new IdentifiedMaterialDAO0710();
        material.setMaterialID(matParam.getMaterialIdentifier());
        material.setDescription(matParam.getMaterialShortDescription());
        material.setMfcPosition(matParam.getMFCPosition());
        material.setIsHeader(true);
        inputMaterials.add(material);
        // The template also goes straight into the displayed list, so the grid shows it before a
        // refresh replaces matInputList.
        matInputList.add(material);
    }

    /**
     * Rebuilds the material list from the order step: one row per master position of each input
     * material, with the batches and sublots identified for it.
     */
    @Override
    public void refreshMaterialsList() {
        // Without the order step input map no position can be resolved, so the current list,
        // templates included, stays as it is.
        if (osiMap == null) {
            return;
        }
        final Map<String, List<OrderStepInput>> masterOSIsOfMaterial = getMasterOSIsOfMaterial();
        final List<IdentifiedMaterialDAO0710> headers = new ArrayList<>();
        final Set<String> doneMaterials = new HashSet<>();

        for (final IdentifiedMaterialDAO0710 template : inputMaterials) {
            // Set.add returns false for a repeated material ID, so a material given by several
            // parameters yields its positions only once, from the first template.
            if (!doneMaterials.add(template.getMaterialID())) {
                continue;
            }
            final List<OrderStepInput> masterOSIs = masterOSIsOfMaterial.get(template.getMaterialID());
            // A material with no positions in the order step keeps its bare template as its row,
            // without key, quantities or batch texts.
            if (masterOSIs == null || masterOSIs.isEmpty()) {
                headers.add(template);
                continue;
            }
            for (final OrderStepInput masterOSI : masterOSIs) {
                // Example: material M with master positions P1 and P2 yields two header rows that
                // share M's ID and description, but each has its own position, key, quantities and
                // status.
                final IdentifiedMaterialDAO0710 header = new IdentifiedMaterialDAO0710();
                header.setMaterialID(template.getMaterialID());
                header.setDescription(template.getDescription());
                header.setMfcPosition(MESNamedUDAOrderStepInput.getPosition(masterOSI));
                header.setIsHeader(true);
                header.setOsiKey(masterOSI.getKey());
                header.setDefaultUoM(getDefaultUoM(masterOSI));
                setPlannedQtyWithLimits(header, masterOSI);
                header.setProcessedQtyMV(MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(masterOSI));
                header.setAccountedQtyMV(MESNamedUDAOrderStepInput.getTotalAccountedQuantity(masterOSI));
                header.setStatusString(getDisplayStringQtyRangeConditionAndCompletedInfo(masterOSI));
                initAllocBatchesSublotOnMaterial(header, masterOSI);
                headers.add(header);
            }
        }

        // Sorting happens after all materials are collected, so rows of different materials are
        // ordered by MFC position rather than by template order.
        sortMaterialByMFCPos(headers);
        // The list is replaced, not amended: rows from earlier refreshes are dropped, while
        // inputMaterials keeps the templates for the next refresh.
        matInputList = headers;
    }

    /**
     * Master positions by material ID, in the order of the order step inputs. Split and replaced
     * positions lead to their master, which is listed once.
     */
    @Override
    public Map<String, List<OrderStepInput>> getMasterOSIsOfMaterial() {
        // A LinkedHashMap keeps the materials in osiMap's iteration order, and
        // getMasterOSIsForPhase flattens them in that order.
        final Map<String, List<OrderStepInput>> result = new LinkedHashMap<>();
        if (osiMap == null) {
            return result;
        }
        final IBasicOrderStepInputService basicOSIServ = ServiceFactory.getService(IBasicOrderStepInputService.class);
        for (final Map.Entry<String, List<OrderStepInput>> entry : osiMap.entrySet()) {
            final List<OrderStepInput> masterOSIs = new ArrayList<>();
            for (final OrderStepInput osi : entry.getValue()) {
                // When the service returns null, the position itself is taken as its own master.
                final OrderStepInput masterOSI = basicOSIServ.getMasterOSIForOSI(osi);
                final OrderStepInput toAdd = masterOSI != null ? masterOSI : osi;
                // Example: master A and a position split from A both resolve to A, so A is listed
                // once; contains compares by equals and scans the list each time.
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
        // The per-material lists are only concatenated; no duplicate check is made across
        // materials.
        final List<OrderStepInput> result = new ArrayList<>();
        for (final List<OrderStepInput> masterOSIs : getMasterOSIsOfMaterial().values()) {
            result.addAll(masterOSIs);
        }
        return result;
    }

    /**
     * The master positions checked against their quantity limits at completion.
     */
    public List<OrderStepInput> getMasterOSISForLimitChecks() {
        // Returns every master position of the phase, resolved anew through the service on each
        // call.
        return getMasterOSIsForPhase();
    }

    /**
     * Master positions with the batches allocated to them, by material ID.
     */
    public Map<String, List<MasterOSIWithBatchAllocations>> getMasterOSIsWithBatchAllocations() {
        // A plain HashMap, so unlike getMasterOSIsOfMaterial the material order is not kept; the
        // order of positions within a material is kept.
        final Map<String, List<MasterOSIWithBatchAllocations>> result = new HashMap<>();
        for (final Map.Entry<String, List<OrderStepInput>> entry : getMasterOSIsOfMaterial().entrySet()) {
            final List<MasterOSIWithBatchAllocations> items = new ArrayList<>();
            for (final OrderStepInput masterOSI : entry.getValue()) {
                items.add(new MasterOSIWithBatchAllocations(masterOSI, getAllocatedBatches(masterOSI)));
            }
            result.put(entry.getKey(), items);
        }
        return result;
    }

    private Set<Batch> getAllocatedBatches(final OrderStepInput masterOSI) {
        // Collecting into a set drops a batch that is allocated more than once to the same
        // position.
        final Set<Batch> batches = new HashSet<>();
        try {
            for (final AllocatedBatch allocatedBatch : MaterialHelper0710.getOrderStepExecutionService().getAllocatedBatches(masterOSI)) {
                batches.add(allocatedBatch.getBatch());
            }
        } catch (MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
        }
        return batches;
    }

    /**
     * Sets the batch and sublot texts of a header material from the batches allocated to its
     * master position and the sublots identified for it.
     */
    public void initAllocBatchesSublotOnMaterial(final IdentifiedMaterialDAO0710 material) {
        // Searches the master positions by key; if the material's osiKey matches none, for example
        // on a bare template row, the material is left unchanged.
        for (final OrderStepInput masterOSI : getMasterOSIsForPhase()) {
            if (masterOSI.getKey() == material.getOsiKey()) {
                initAllocBatchesSublotOnMaterial(material, masterOSI);
                return;
            }
        }
    }

    private void initAllocBatchesSublotOnMaterial(final IdentifiedMaterialDAO0710 material, final OrderStepInput masterOSI) {
        final List<String> batchNames = new ArrayList<>();
        for (final Batch batch : getAllocatedBatches(masterOSI)) {
            batchNames.add(batch.getUniqueName());
        }
        final List<String> sublotNames = new ArrayList<>();
        final List<String> displayStrings = new ArrayList<>();
        for (final OrderStepInputSublot osiSublot : MaterialHelper0710.getOrderStepExecutionService()
            .getIdentifiedOSISublots(masterOSI, false, false)) {
            // Skips sublots whose identification was released without any consumption; released
            // sublots that were consumed still show, as do all unreleased ones.
            if (osiSublot.isReleased() && osiSublot.getConsumedQuantity() == null) {
                continue;
            }
            sublotNames.add(osiSublot.getSublotName());
            // No logistic unit is passed here, so the two-part batch and sublot form is always
            // used.
            displayStrings.add(createRelatedBatchesSublotsDisplayString(osiSublot.getBatchName(), osiSublot.getSublotName(), ""));
        }
        // Empty lists join to an empty string, so a position without allocations or
        // identifications gets blank texts rather than null.
        material.setBatch(StringUtils.join(batchNames, MATERIAL_ID_DELIMITER_IN_DATA));
        material.setSublot(StringUtils.join(sublotNames, MATERIAL_ID_DELIMITER_IN_DATA));
        material.setRelatedBatchesSublotsDisplayString(StringUtils.join(displayStrings, StringConstants.LINE_BREAK));
    }

    /**
     * Batch and sublot as "batch/sublot", or with the logistic unit between them when one is given.
     */
    public String createRelatedBatchesSublotsDisplayString(final String batchName, final String sublotName, final String logisticUnit) {
        // A null logistic unit and an empty one are treated alike.
        if (StringUtils.isEmpty(logisticUnit)) {
            return IdentifiedMaterialDAO0710.getDisplayString(batchName, sublotName);
        }
        return IdentifiedMaterialDAO0710.getDisplayString(batchName, logisticUnit, sublotName);
    }

    public MESRtPhaseDataMatIdent0710 addRtPhaseData() {
        return (MESRtPhaseDataMatIdent0710) getRtPhase().addRtPhaseData();
    }

    public IMeasuredValue convertMeasuredValue(final MeasuredValue value, final IUnitOfMeasure targetUoM,
                                               final IMeasuredValueConverter converter) {
        // If any argument is missing, the value is returned unconverted and still in its own unit,
        // so callers must not assume targetUoM afterwards.
        if (value == null || targetUoM == null || converter == null) {
            return value;
        }
        try {
            return converter.convert(value, targetUoM);
        } catch (MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
        }
    }

    /* ---------------- consumption ---------------- */

    /**
     * Auto consume comes from the consumption configuration parameter; without it nothing is
     * consumed automatically.
     */
    public boolean getAutoConsume() {
        final MESParamConsumptType0200 param = executor.getProcessParameterData(MESParamConsumptType0200.class,
            ParamClassConstants0400.PARAMETER_INVENTORY_CORRECTION);
        // A missing parameter and an unset or null flag both count as false.
        return param != null && Boolean.TRUE.equals(param.getAutoConsume());
    }

    /**
     * The sublot is consumed with accounting, its identification is kept; the executor deletes the
     * sublot logically itself.
     */
    public ConsumptionOptions getConsumptionOptions(final OrderStepInput osi) {
        // The same options are returned for every position.
        return new ConsumptionOptions().setReleaseIdentification(false).setDeleteSublot(false);
    }

    /**
     * The positions holding sublots identified by this phase instance that are not consumed yet.
     */
    public List<OrderStepInput> getOSIsOfSublotsToConsume() {
        final List<OrderStepInput> result = new ArrayList<>();
        for (final OrderStepInput masterOSI : getMasterOSIsForPhase()) {
            for (final OrderStepInputSublot osiSublot : MaterialHelper0710.getOrderStepExecutionService()
                .getIdentifiedOSISublots(masterOSI, false, false)) {
                // All four must hold: the sublot is not released, nothing is consumed yet, this
                // phase instance identified it according to the local set, and its position has a
                // sublot attached. The list is not deduplicated, so a position holding two such
                // sublots appears twice.
                if (!osiSublot.isReleased() && osiSublot.getConsumedQuantity() == null
                    && isLocallyIdentified(osiSublot.getSublotName())
                    && osiSublot.getOrderStepInput().getAttachSublot() != null) {
                    result.add(osiSublot.getOrderStepInput());
                }
            }
        }
        return result;
    }

    /**
     * True if a position that needs material (planned quantity mode other than NONE) has no sublot
     * identified at all.
     */
    public boolean hasMandatoryPositionsWithoutIdentifications() {
        for (final OrderStepInput masterOSI : getMasterOSIsForPhase()) {
            // Positions whose planned quantity mode is NONE need no material and never count.
            if (PlannedQuantityMode.NONE.equals(getPlannedQuantityMode(masterOSI))) {
                continue;
            }
            // Returns at the first mandatory position without identifications; the service is
            // called with different flag values than those used for display in
            // initAllocBatchesSublotOnMaterial.
            if (MaterialHelper0710.getOrderStepExecutionService().getIdentifiedOSISublots(masterOSI, true, true).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- local identifications ---------------- */

    private Set<String> getLocalIdentifiedSublots() {
        // Built once from the phase data rows. Afterwards the add and remove methods change only
        // this in-memory set, not the stored rows.
        if (localIdentifiedSublots == null) {
            localIdentifiedSublots = new HashSet<>();
            final List<MESRtPhaseDataMatIdent0710> rows = getAllRtPhaseData();
            if (rows != null) {
                for (final MESRtPhaseDataMatIdent0710 row : rows) {
                    // Null Booleans count as false: a row qualifies only if it is not a header, is
                    // marked locally identified and is not marked unidentified.
                    if (!Boolean.TRUE.equals(row.getIsHeader()) && Boolean.TRUE.equals(row.getLocalIdentified())
                        && !Boolean.TRUE.equals(row.getIsUnidentified())) {
                        localIdentifiedSublots.add(row.getSublotIDStr());
                    }
                }
            }
        }
        return localIdentifiedSublots;
    }

    public boolean isLocallyIdentified(final String sublotName) {
        // The first call of any of these three methods loads the set from the phase data.
        return getLocalIdentifiedSublots().contains(sublotName);
    }

    public void addLocalIdentifiedSublot(final Sublot sublot) {
        getLocalIdentifiedSublots().add(sublot.getUniqueName());
    }

    public void removeLocalIdentifiedSublot(final Sublot sublot) {
        getLocalIdentifiedSublots().remove(sublot.getUniqueName());
    }

    /* ---------------- phase run state ---------------- */

    /**
     * The result chosen with the Done, Stop and Continue buttons. Before any choice it is the
     * result stored in the phase data, else DONE.
     */
    public PhaseResult0710 getPhaseResult() {
        // Passing null to setPhaseResult makes the next call here read the stored rows again.
        if (phaseResult == null) {
            phaseResult = PhaseResult0710.DONE;
            final List<MESRtPhaseDataMatIdent0710> rows = getAllRtPhaseData();
            // Only the first row's result is read. A missing or empty result keeps DONE, while
            // text that names no PhaseResult0710 constant makes valueOf throw
            // IllegalArgumentException.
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
        return PhaseResult0710.DONE.equals(getPhaseResult());
    }

    public boolean isIdentificationDone() {
        return identificationDone;
    }

    public void setIdentificationDone(final boolean done) {
        identificationDone = done;
    }

    /**
     * With "Enable loop" a run of the phase takes one identification, then the phase must loop.
     */
    public boolean mustLoop() {
        // A missing parameter or unset flag means no loop, which also keeps the Stop and Continue
        // buttons out of the main view.
        final MESParamBoolean0100 param = executor.getProcessParameterData(MESParamBoolean0100.class,
            ParamClassConstants0400.PARAMETER_ENABLE_LOOP);
        return param != null && Boolean.TRUE.equals(param.getEnabled());
    }

    public void setPhaseBlocked() {
        phaseBlocked = true;
    }

    public boolean isPhaseBlocked() {
        return phaseBlocked;
    }

    @Override
    public boolean isBlockedByWarehouseError() {
        // Depends only on the inherited record of whether the last warehouse call failed.
        return lastWarehouseCallFailed();
    }

    public void clearQuantityRangeConditions() {
        quantityRangeConditions.clear();
    }

    /**
     * Holds one condition per master key; a later check of the same position replaces the earlier
     * condition.
     */
    public void setQuantityRangeCondition(final OrderStepInput masterOSI, final QuantityRangeCondition condition) {
        quantityRangeConditions.put(Long.valueOf(masterOSI.getKey()), condition);
    }

    /* ---------------- completion ---------------- */

    /**
     * Writes the chosen result to the phase output.
     */
    public void setPhaseOutputData() {
        final MESRtPhaseOutputMatIdent0710 output = getRtPhaseOutput();
        if (output != null) {
            // Without an output object nothing is written; the value stored is the result's key,
            // and if no result was chosen it is the lazily loaded default.
            output.setResult(getPhaseResult().getKey());
        }
    }

    /**
     * Logs the phase data rows at debug level, headed by the given text.
     */
    public void logPhaseData(final String headline) {
        // Returns before building the text, so no phase data is read when debug logging is off.
        if (!LOG.isDebugEnabled()) {
            return;
        }
        final StringBuilder sb = new StringBuilder(headline);
        final List<MESRtPhaseDataMatIdent0710> rows = getAllRtPhaseData();
        if (rows != null) {
            for (final MESRtPhaseDataMatIdent0710 row : rows) {
                // Each row starts a new line after the headline.
                sb.append(StringConstants.LINE_BREAK);
                sb.append("materialID: ").append(row.getMaterialID());
                sb.append(" mfcPos: ").append(row.getMfcPos());
                sb.append(" isHeader: ").append(row.getIsHeader());
                sb.append(" batch: ").append(row.getBatchIDStr());
                sb.append(" sublot: ").append(row.getSublotIDStr());
                sb.append(" logisticUnit: ").append(row.getLogisticUnitID());
                sb.append(" identifiedQty: ").append(row.getIdentifiedQty());
                sb.append(" unidentified: ").append(row.getIsUnidentified());
                sb.append(" localIdentified: ").append(row.getLocalIdentified());
                sb.append(" result: ").append(row.getResult());
            }
        }
        LOG.debug(sb.toString());
    }
}
