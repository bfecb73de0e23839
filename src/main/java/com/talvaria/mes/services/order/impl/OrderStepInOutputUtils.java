/*
 * Creates, splits and replaces the inputs and outputs of an order step, finds the inputs that
 * produce a given output, and logs work-center changes when a step is saved. A split copy is
 * numbered "<base>-<n>", where n counts the inputs that already share its origin name. Replacing
 * an input with an alternative part walks the input→output→input chain recursively. Each link
 * whose part matches gets an alternative, and the replaced object is cancelled. Finding producing
 * inputs runs a raw SQL query, turns the row keys into step objects, and then checks the rows that
 * remain. Saving with a work-center record compares the stored work centers with the current ones
 * inside one transaction.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.OrderStepInputHelper;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.order.ifc.EnumOrderChangeType;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateless helper used through INSTANCE; the private constructor stops any other instance from
 * being created.
 */
final class OrderStepInOutputUtils {
    private static final String EXC_MSGPCK_NAME = "ui_Order";
    /**
     * Fixed split suffix for alternatives, so an alternative input or output is always numbered
     * "<replaced number>-1" however many splits exist.
     */
    private static final Long ALTERNATIVE_OSI_SPLIT_NUMBER = 1L;
    static final OrderStepInOutputUtils INSTANCE = new OrderStepInOutputUtils();
    /**
     * Placeholders, in order: the output key, the identified status value, and an extra OR
     * condition. Inputs are joined to the output through a GUID reference matching the output's
     * guid. The extra condition either admits inputs with a sublot and a consumed quantity, or is
     * "0=1" so that only the status test counts.
     */
    private static final String SQL_SELECT_PRODUCING_OSI = "from ORDER_STEP_OUTPUT oso%ninner join ORDER_STEP os on (os.order_step_key=oso.order_step_key)%ninner join ORDER_STEP_INPUT osi on (osi.order_step_key=os.order_step_key)%ninner join UDA_OrderStepInput uda_osi on (uda_osi.object_key=osi.osi_key)%ninner join GUID_REFERENCE uuid on (uuid.owner_type=119 and uuid.owner_key=osi.osi_key and uuid.guid=oso.oso_guid)%nwhere oso.oso_key=%s%nand (uda_osi.X_status_I=%s or (%s))";
    /**
     * Column positions in each raw row, in the same order as the descriptors built in
     * selectProducingOSIListRaw.
     */
    private static final int KEY_IDX = 0;
    private static final int SUBLOT_IDX = 1;
    private static final int ACTUAL_QTY_IDX = 2;

    private OrderStepInOutputUtils() {
    }

    /**
     * Keeps the source part and passes no split number, so the suffix is derived from how many
     * inputs share the origin name.
     */
    OrderStepInput duplicateOrderStepInput(OrderStepInput srcOSI, MeasuredValue plannedQty, boolean saveOrderStep) throws DatasweepException, MESException {
        return duplicateOrderStepInput(srcOSI, srcOSI.getPart(), plannedQty, saveOrderStep, null);
    }

    /**
     * Without useSplitNumber, the base is the origin input's number and the suffix is the count of
     * inputs sharing the origin name. For example, origin number "10" with one existing split
     * gives a count of 2, so the new number is "10-2". With useSplitNumber, the source's own
     * number is the base and the copied split-number UDA is kept.
     */
    OrderStepInput duplicateOrderStepInput(OrderStepInput srcOSI, Part part, MeasuredValue plannedQty, boolean saveOrderStep, Long useSplitNumber) throws DatasweepException, MESException {
        String baseNumber;
        Long osiSplitNumber;
        OrderStep os = srcOSI.getOrderStep();
        String osiNumber = MESNamedUDAOrderStepInput.getNumber(srcOSI);
        String originOSIName = MESNamedUDAOrderStepInput.getOriginOSIName(srcOSI);
        // The origin name is required to find the origin input and count siblings; an empty name
        // fails fast with IllegalArgumentException.
        if (StringUtils.isEmpty(originOSIName)) {
            throw new IllegalArgumentException("osi " + osiNumber + " has no origin osi name");
        }
        OrderStepInput firstSplitOsi = os.getOrderStepInput(originOSIName);
        if (useSplitNumber == null) {
            osiSplitNumber = getOSISplitNumber(os, originOSIName);
            baseNumber = MESNamedUDAOrderStepInput.getNumber(firstSplitOsi);
        } else {
            osiSplitNumber = useSplitNumber;
            baseNumber = MESNamedUDAOrderStepInput.getNumber(srcOSI);
        }
        // All UDAs are copied from the source after the add. Every runtime field therefore has to
        // be reset after the copy, or the new input would inherit consumption and tracking data.
        OrderStepInput duplOsi = os.addOrderStepInput(part, plannedQty, srcOSI.getProcessingType());
        OrderUtils.genericUDACopying("OrderStepInput", srcOSI, "OrderStepInput", duplOsi);
        MESNamedUDAOrderStepInput.setNumber(duplOsi, baseNumber + "-" + osiSplitNumber.toString());
        MESNamedUDAOrderStepInput.setIsSpitCopy(duplOsi, MesClassUtility.LONG_TRUE);
        if (useSplitNumber == null) {
            MESNamedUDAOrderStepInput.setSplitNumber(duplOsi, osiSplitNumber);
        }
        // Resets status, quantities, totals, container, target sublot and DCS fields, so the copy
        // starts as a fresh created input with no identified sublots.
        MESNamedUDAOrderStepInput.setStatus(duplOsi, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
        MESNamedUDAOrderStepInput.setHasBeenConsumed(duplOsi, null);
        MESNamedUDAOrderStepInput.setIdentifiedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setConsumedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setSampledQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setWastedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setTotalIdentifiedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setTotalConsumedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setTotalSampledQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setTotalWastedQuantity(duplOsi, null);
        MESNamedUDAOrderStepInput.setTotalNumIdentifiedSublots(duplOsi, 0L);
        MESNamedUDAOrderStepInput.setSourceContainerKey(duplOsi, null);
        MESNamedUDAOrderStepInput.setTargetSublot(duplOsi, null);
        MESNamedUDAOrderStepInput.setDcsPerformer(duplOsi, null);
        MESNamedUDAOrderStepInput.setDcsSublotConsumed(duplOsi, null);
        MESNamedUDAOrderStepInput.setDcsSystem(duplOsi, null);
        MESNamedUDAOrderStepInput.setDcsTimestamp(duplOsi, null);
        // Links the copy to the same outputs as the source; a refused association throws
        // MESException before anything is saved.
        copyOSIAssociations(srcOSI, duplOsi);
        // Saving is optional so that callers which make several changes can save the step once.
        if (saveOrderStep) {
            os.Save(null, null, PCContext.getDefaultAccessPrivilege());
        }
        return duplOsi;
    }

    /**
     * Counts every input of the step whose origin name matches, including the origin itself,
     * before the new copy is added. For the first split the count is 1, giving suffix "-1".
     */
    private Long getOSISplitNumber(OrderStep os, String originOsiName) {
        long splitNumber = 0;
        Iterator it = os.getOrderStepInputItems().iterator();
        while (it.hasNext()) {
            OrderStepInput currOSI = (OrderStepInput) it.next();
            if (originOsiName.equals(MESNamedUDAOrderStepInput.getOriginOSIName(currOSI))) {
                splitNumber++;
            }
        }
        return Long.valueOf(splitNumber);
    }

    private void copyOSIAssociations(OrderStepInput srcOSI, OrderStepInput duplOSI) throws MESException {
        // The helper returns an untyped list, so it is cast through a raw List to iterate it as
        // outputs.
        Iterator<OrderStepOutput> it = ((List<OrderStepOutput>) (List) OrderStepInputHelper.getAssociatedOrderStepOutputs(srcOSI)).iterator();
        while (it.hasNext()) {
            OrderStepOutput currOSO = it.next();
            if (!duplOSI.associateOrderStepOutput(currOSO)) {
                Object[] arguments = {MESNamedUDAOrderStepOutput.getNumber(currOSO)};
                throw new MESException("ui_Order", "CannotAssociateOSO", arguments);
            }
        }
    }

    /**
     * Mirror of copyOSIAssociations for outputs: the duplicate gets every input linked to the
     * source, and a refused link throws MESException.
     */
    private void copyOSOAssociations(OrderStepOutput srcOSO, OrderStepOutput duplOSO) throws MESException {
        Iterator it = srcOSO.getAssociatedOrderStepInputs().iterator();
        while (it.hasNext()) {
            OrderStepInput currOSI = (OrderStepInput) it.next();
            if (!duplOSO.associateOrderStepInput(currOSI)) {
                String osiNumber = MESNamedUDAOrderStepInput.getNumber(currOSI);
                throw new MESException("ui_Order", "CannotAssociateOSO", new Object[]{osiNumber});
            }
        }
    }

    /**
     * Adds an output with the source's part or a given part, copies all UDAs, numbers it "<source
     * number>-1", and sets status to the created value. Associations to inputs are copied as well.
     * The step is saved only when asked.
     */
    private OrderStepOutput duplicateOrderStepOutput(OrderStepOutput srcOSO, Part part, boolean saveOrderStep) throws DatasweepException, MESException {
        OrderStep os = srcOSO.getOrderStep();
        OrderStepOutput duplOSO = os.addOrderStepOutput(part, srcOSO.getProcessingType());
        OrderUtils.genericUDACopying("OrderStepOutput", srcOSO, "OrderStepOutput", duplOSO);
        String number = MESNamedUDAOrderStepOutput.getNumber(srcOSO);
        Long splitNumber = ALTERNATIVE_OSI_SPLIT_NUMBER;
        MESNamedUDAOrderStepOutput.setNumber(duplOSO, number + "-" + splitNumber);
        MESNamedUDAOrderStepOutput.setStatus(duplOSO, EnumOrderStepInputStatus.OSI_STATUS_CREATED.getValue());
        copyOSOAssociations(srcOSO, duplOSO);
        if (saveOrderStep) {
            os.Save(null, null, PCContext.getDefaultAccessPrivilege());
        }
        return duplOSO;
    }

    /**
     * Works in three steps: query raw rows, resolve them to step inputs kept by status or
     * consumption, then validate the raw rows that match the kept inputs. Validation depends on
     * the result keeping the row order of the query.
     */
    protected List<OrderStepInput> calcProducingOSIList(OrderStep orderStep, OrderStepOutput oso, boolean useInputQty0) {
        List<String[]> readerResult = selectProducingOSIListRaw(oso, useInputQty0);
        List<OrderStepInput> result = convertToOSIList(readerResult, orderStep, useInputQty0);
        assertProducingOrderStepInputList(result, readerResult, useInputQty0);
        return result;
    }

    private List<String[]> selectProducingOSIListRaw(OrderStepOutput oso, boolean useInputQty0) {
        FastLaneReader fastLaneReader = new FastLaneReader();
        ColumnDescriptor[] descriptors = {new ColumnDescriptor("osi.osi_key"), new ColumnDescriptor("osi.sublot_key"), new ColumnDescriptor("osi.actual_quantity")};
        // With useInputQty0 the query also admits inputs that are not identified but have a sublot
        // and a consumed quantity; otherwise "0=1" disables that branch.
        String inputQty0Addition = useInputQty0 ? "osi.sublot_key != 0 and uda_osi.X_consumedQuantity_V is not null" : "0=1";
        long inputStatus = EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.getValue();
        return fastLaneReader.executeQueryUnformatted(descriptors, false, String.format(SQL_SELECT_PRODUCING_OSI, Long.valueOf(oso.getKey()), Long.valueOf(inputStatus), inputQty0Addition));
    }

    /**
     * Each key is looked up on the in-memory step, and rows with no matching input are skipped. An
     * input is kept if its object status is identified, or, in the quantity-0 mode, if its row has
     * a sublot and its consumed quantity is neither null nor zero. The result keeps the row order.
     */
    private List<OrderStepInput> convertToOSIList(List<String[]> readerResult, OrderStep orderStep, boolean useInputQty0) {
        List<OrderStepInput> result = new ArrayList<>(readerResult.size());
        for (String[] row : readerResult) {
            OrderStepInput osi = orderStep.getOrderStepInput(Long.parseLong(row[0]));
            if (osi != null && (isIdentified(osi) || (useInputQty0 && !StringUtils.isEmpty(row[1]) && !MeasuredValueUtilities.isNullOrZero(MESNamedUDAOrderStepInput.getConsumedQuantity(osi))))) {
                result.add(osi);
            }
        }
        return result;
    }

    /**
     * Compares the choice element read from the UDA with the identified enum constant through
     * equals.
     */
    private boolean isIdentified(OrderStepInput osi) {
        IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(osi);
        return ((Object) EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED).equals(status);
    }

    /**
     * After trimming, each remaining row must have a sublot key. An actual quantity is also
     * required unless useInputQty0, because in that mode consumed-only inputs may lack one. A
     * violation throws MESRuntimeException.
     */
    private void assertProducingOrderStepInputList(List<OrderStepInput> osiList, List<String[]> readerResult, boolean useInputQty0) {
        removeFilterOSIFromRawList(osiList, readerResult);
        for (String[] row : readerResult) {
            if (StringUtils.isEmpty(row[1])) {
                throw new MESRuntimeException("one of the OrderStepInputs has no attached Sublot");
            }
            if (StringUtils.isEmpty(row[2]) && !useInputQty0) {
                throw new MESRuntimeException("one of the OrderStepInputs has no actual qty");
            }
        }
    }

    // Drops raw rows whose key does not match the filtered OSI at the same position
    private void removeFilterOSIFromRawList(List<OrderStepInput> osiList, List<String[]> readerResult) {
        // Assumes osiList is an ordered subsequence of the raw rows, as convertToOSIList builds
        // it. Rows are removed at position i until the key there matches. For example, row keys
        // [5,7,9] with kept keys [7,9] remove 5 and leave [7,9].
        for (int i = 0; i < osiList.size(); i++) {
            OrderStepInput osi = osiList.get(i);
            while (osi.getKey() != Long.parseLong(readerResult.get(i)[0])) {
                readerResult.remove(i);
            }
        }
    }

    /**
     * Creates and saves the alternative input, then sets its planning and weighing attributes.
     * Weighing methods and potency are set only when not null, so otherwise the copied values
     * stay. The four tolerances are always overwritten, even with null. The returned list starts
     * with the alternative input, followed by every alternative output and input created down the
     * chain in the order they were found.
     */
    List<Dependent> createAlternativeOSI(OrderStepInput inputToReplace, Part part, Long plannedQuantityMode, MeasuredValue plannedQuantity, String position, Long weighingType, Long allowedWeighingMethods, Long defaultWeighingMethod, MeasuredValue toleranceLowerRelative, MeasuredValue toleranceUpperRelative, MeasuredValue toleranceLowerAbsolute, MeasuredValue toleranceUpperAbsolute, MeasuredValue plannedPotency) throws DatasweepException, MESException {
        OrderStepInput altOSI = createAlternativeOSI(inputToReplace, part, plannedQuantity);
        MESNamedUDAOrderStepInput.setPlannedQuantityModeAsValue(altOSI, plannedQuantityMode);
        MESNamedUDAOrderStepInput.setPosition(altOSI, position);
        MESNamedUDAOrderStepInput.setWeighingTypeAsValue(altOSI, weighingType);
        if (allowedWeighingMethods != null) {
            MESNamedUDAOrderStepInput.setAllowedWeighingMethods(altOSI, allowedWeighingMethods);
        }
        if (defaultWeighingMethod != null) {
            MESNamedUDAOrderStepInput.setDefaultWeighingMethodAsValue(altOSI, defaultWeighingMethod);
        }
        MESNamedUDAOrderStepInput.setLowerToleranceRelative(altOSI, toleranceLowerRelative);
        MESNamedUDAOrderStepInput.setUpperToleranceRelative(altOSI, toleranceUpperRelative);
        MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(altOSI, toleranceLowerAbsolute);
        MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(altOSI, toleranceUpperAbsolute);
        if (plannedPotency != null) {
            MESNamedUDAOrderStepInput.setPlannedPotency(altOSI, plannedPotency);
        }
        List<Dependent> newMFCs = new Vector<>();
        newMFCs.add(altOSI);
        propagateToSuccessorOSO(inputToReplace, altOSI, part, newMFCs);
        return newMFCs;
    }

    /**
     * Duplicates with split number 1 and saves, giving "<replaced number>-1". The original planned
     * quantity is set only in AS_DEFINED mode. The alternative and the replaced input point to
     * each other by key, and the alternative is marked as not a split copy.
     */
    private OrderStepInput createAlternativeOSI(OrderStepInput osiToReplace, Part part, MeasuredValue plannedQuantity) throws DatasweepException, MESException {
        OrderStepInput altOSI = duplicateOrderStepInput(osiToReplace, part, plannedQuantity, true, ALTERNATIVE_OSI_SPLIT_NUMBER);
        PlannedQuantityMode plannedQuantityMode = PlannedQuantityMode.valueOf(MESNamedUDAOrderStepInput.getPlannedQuantityMode(osiToReplace));
        if (PlannedQuantityMode.AS_DEFINED.equals(plannedQuantityMode)) {
            MESNamedUDAOrderStepInput.setOriginalPlannedQuantity(altOSI, plannedQuantity);
        }
        MESNamedUDAOrderStepInput.setReplacedOSI(altOSI, osiToReplace.getKey());
        MESNamedUDAOrderStepInput.setStatus(altOSI, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
        MESNamedUDAOrderStepInput.setAlternativeOSI(altOSI, MesClassUtility.LONG_TRUE);
        MESNamedUDAOrderStepInput.setIsSpitCopy(altOSI, MesClassUtility.LONG_FALSE);
        MESNamedUDAOrderStepInput.setReplacedByOSI(osiToReplace, altOSI.getKey());
        // The replaced input is cancelled and all batches allocated to it are released through the
        // material management service.
        MESNamedUDAOrderStepInput.setStatus(osiToReplace, EnumOrderStepInputStatus.OSI_STATUS_CANCELLED);
        // Sets the alternative flag to false only when it is unset, so a replaced input that was
        // itself an alternative keeps its true flag.
        if (MESNamedUDAOrderStepInput.getAlternativeOSI(osiToReplace) == null) {
            MESNamedUDAOrderStepInput.setAlternativeOSI(osiToReplace, MesClassUtility.LONG_FALSE);
        }
        IMatMgmtSupportService service = ServiceFactory.getService(IMatMgmtSupportService.class);
        service.deallocateAllBatchesForOrderStepInput(osiToReplace);
        return altOSI;
    }

    /**
     * Not saved here. Duplicates as "<number>-1" with the new part, flags it as an alternative,
     * cancels the replaced output, and forces its alternative flag to false.
     */
    private OrderStepOutput createAlternativeOSO(OrderStepOutput osoToReplace, Part part) throws DatasweepException, MESException {
        OrderStepOutput altOSO = duplicateOrderStepOutput(osoToReplace, part, false);
        MESNamedUDAOrderStepOutput.setAlternativeOSO(altOSO, MesClassUtility.LONG_TRUE);
        MESNamedUDAOrderStepOutput.setStatus(osoToReplace, EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.getValue());
        Long altOSOValue = MESNamedUDAOrderStepOutput.getAlternativeOSO(osoToReplace);
        if (!MesClassUtility.LONG_FALSE.equals(altOSOValue)) {
            MESNamedUDAOrderStepOutput.setAlternativeOSO(osoToReplace, MesClassUtility.LONG_FALSE);
        }
        return altOSO;
    }

    /**
     * Only outputs with the same part as the switched input are replaced, meaning the material
     * passes through unchanged; outputs with other parts stay linked to the alternative input.
     * This method and propagateToSuccessorOSI recurse into each other until a link changes part or
     * has no successors.
     */
    private void propagateToSuccessorOSO(OrderStepInput switchedOSI, OrderStepInput altOSI, Part altPart, List<Dependent> newMFCs) throws DatasweepException, MESException {
        for (OrderStepOutput osoToReplace : (List<OrderStepOutput>) (List) OrderStepInputHelper.getAssociatedOrderStepOutputs(switchedOSI)) {
            if (Objects.equals(osoToReplace.getPart(), switchedOSI.getPart())) {
                OrderStepOutput altOSO = createAlternativeOSO(osoToReplace, altPart);
                // The alternative input inherited the old output link when its associations were
                // copied, so that link is swapped for the new alternative output.
                altOSI.removeAssociatedOrderStepOutput(osoToReplace);
                altOSI.associateOrderStepOutput(altOSO);
                newMFCs.add(altOSO);
                propagateToSuccessorOSI(osoToReplace, altOSO, altPart, newMFCs);
            }
        }
    }

    /**
     * Mirror of propagateToSuccessorOSO for the inputs fed by a replaced output. Each replacing
     * input reuses the planned quantity of the input it replaces, and each alternative output is
     * relinked to its new inputs.
     */
    private void propagateToSuccessorOSI(OrderStepOutput switchedOSO, OrderStepOutput altOSO, Part altPart, List<Dependent> newMFCs) throws DatasweepException, MESException {
        Iterator it = switchedOSO.getAssociatedOrderStepInputs().iterator();
        while (it.hasNext()) {
            OrderStepInput osiToReplace = (OrderStepInput) it.next();
            if (Objects.equals(osiToReplace.getPart(), switchedOSO.getPart())) {
                OrderStepInput altOSI = createAlternativeOSI(osiToReplace, altPart, osiToReplace.getPlannedQuantity());
                altOSO.removeAssociatedOrderStepInput(osiToReplace);
                altOSO.associateOrderStepInput(altOSI);
                newMFCs.add(altOSI);
                propagateToSuccessorOSO(osiToReplace, altOSI, altPart, newMFCs);
            }
        }
    }

    /**
     * Creates an origin input numbered "I-<number>" with processing type 1 and links it to an
     * existing output. The step is then saved, and a failed save response is turned into a
     * DatasweepException.
     */
    OrderStepInput createOrderStepInputManually(OrderStep os, String number, Part partIn, OrderStepOutput oso, MeasuredValue plannedQuantity) throws DatasweepException, MESException {
        OrderStepInput osi = createOriginOrderStepInput(os, "I-" + number, partIn, plannedQuantity, 1);
        String osoNumber = MESNamedUDAOrderStepOutput.getNumber(oso);
        boolean associated = osi.associateOrderStepOutput(oso);
        if (!associated) {
            // The output number is passed as both message arguments.
            throw new MESException("ui_Order", "ExceptionCannotassociateOSOtoOSI", new Object[]{osoNumber, osoNumber});
        }
        Response saveResponse = os.save(null, null, PCContext.getDefaultAccessPrivilege());
        if (!saveResponse.isOk()) {
            throw new DatasweepException(saveResponse);
        }
        return osi;
    }

    /**
     * Like the overload above, but it also creates an output numbered "O-<number>" with the same
     * planned quantity before linking the two.
     */
    OrderStepInput createOrderStepInputManually(OrderStep os, String number, Part partIn, Part partOut, MeasuredValue plannedQuantity) throws DatasweepException, MESException {
        OrderStepInput osi = createOriginOrderStepInput(os, "I-" + number, partIn, plannedQuantity, 1);
        OrderStepOutput oso = os.addOrderStepOutput(partOut, 1);
        String osoNumber = "O-" + number;
        MESNamedUDAOrderStepOutput.setNumber(oso, osoNumber);
        MESNamedUDAOrderStepOutput.setPlannedQuantity(oso, plannedQuantity);
        boolean associated = osi.associateOrderStepOutput(oso);
        if (!associated) {
            throw new MESException("ui_Order", "ExceptionCannotassociateOSOtoOSI", new Object[]{osoNumber, osoNumber});
        }
        Response saveResponse = os.save(null, null, PCContext.getDefaultAccessPrivilege());
        if (!saveResponse.isOk()) {
            throw new DatasweepException(saveResponse);
        }
        return osi;
    }

    /**
     * The origin name is set to the input's own name, so getOSISplitNumber counts the origin among
     * its splits; the split number starts at 0.
     */
    protected static OrderStepInput createOriginOrderStepInput(OrderStep os, String osiNumber, Part part, MeasuredValue plannedQuantity, int processingType) {
        OrderStepInput osi = os.addOrderStepInput(part, plannedQuantity, processingType);
        MESNamedUDAOrderStepInput.setNumber(osi, osiNumber);
        MESNamedUDAOrderStepInput.setOriginOSIName(osi, osi.getName());
        MESNamedUDAOrderStepInput.setIsSpitCopy(osi, MesClassUtility.LONG_FALSE);
        MESNamedUDAOrderStepInput.setSplitNumber(osi, 0L);
        MESNamedUDAOrderStepInput.setTotalNumIdentifiedSublots(osi, 0L);
        MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
        return osi;
    }

    /**
     * Static null guards that raise MESRuntimeException naming this class and method instead of
     * failing on the dereference.
     */
    static OrderStep getOrderStepForOrderStepInput(OrderStepInput osi) {
        if (osi == null) {
            throw new MESRuntimeException(INSTANCE.getClass().getName() + ".getOrderStepForOrderStepInput(): osi must not be null");
        }
        return osi.getOrderStep();
    }

    static OrderStep getOrderStepForOrderStepOutput(OrderStepOutput oso) {
        if (oso == null) {
            throw new MESRuntimeException(INSTANCE.getClass().getName() + ".getOrderStepForOrderStepOutput(): oso must not be null");
        }
        return oso.getOrderStep();
    }

    /**
     * Does nothing unless the step is changed or new. The change record is created before
     * saveOrderStep because it reads the stored work centers to compare with the current ones. Any
     * exception from the transaction is wrapped in MESRuntimeException.
     */
    public static void saveOrderStepWithWCAssignmentOrderChangeRecord(final OrderStep os, final IMESSignature signature) {
        try {
            TransactionInterceptor.callInTransactionImpl(() -> {
                if (os.isChanged() || os.isNew()) {
                    OrderStepInOutputUtils.createOrderChangeRecord(os, signature);
                    IMESOrderStepService mesOrderStepService = ServiceFactory.getService(IMESOrderStepService.class);
                    mesOrderStepService.saveOrderStep(os);
                }
                return null;
            });
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Reads the stored step rows by key and fails if none are found. Names of rows that have a
     * work center form the old list, and the step's current work-center UDA forms the new list. An
     * entry is written only when the joined strings differ. For example, old "WC1<sep>WC2" against
     * new "WC1" produces a change entry holding both strings.
     */
    private static void createOrderChangeRecord(OrderStep orderStep, IMESSignature signature) {
        IFastBeanReader fbr = FastBeanReaderSingletonProvider.getFastBeanReader();
        IFastBeanReaderFilter fastBeanReaderFilter = fbr.createFilter(OrderStepUDAModel.class);
        fastBeanReaderFilter.forPropertyEqualTo("key", orderStep.getKey());
        List<OrderStepUDAModel> oldWc = fbr.fetchData(fastBeanReaderFilter);
        if (oldWc.isEmpty()) {
            throw new MESRuntimeException("Problem fetching order " + orderStep.getControlRecipe().getName() + ", OS key=" + orderStep.getKey() + " data");
        }
        String oldWCs = getLocalizedMessage(oldWc.stream().filter(os -> os.getWorkCenter() != null)
                .map(OrderStepUDAModel::getWorkCenterName).collect(Collectors.toList()));
        List<WorkCenter> workCenters = MESNamedUDAOrderStep.getWorkCenters(orderStep);
        // A null or empty list both become null, so a step with no work centers before or after
        // compares as unchanged.
        String newWCs = workCenters == null ? null : getLocalizedMessage(workCenters.stream().map(WorkCenter::getName).collect(Collectors.toList()));
        boolean isWorkflowOrder = OrderUtils.isWorkflowOrder(orderStep.getControlRecipe().getProcessOrderItem());
        if (!StringUtils.equals(newWCs, oldWCs)) {
            IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
            String msgText;
            long msgCode;
            // Workflow orders use a separate message key and change type; both messages take the
            // step number.
            if (isWorkflowOrder) {
                msgText = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeWCAssignmentWorkflow_msg", new Object[]{MESNamedUDAOrderStep.getNumber(orderStep)});
                msgCode = EnumOrderChangeType.CHANGE_TYPE_WC_ASSIGNMENT_WORKFLOW.longValue();
            } else {
                msgText = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeWCAssignment_msg", new Object[]{MESNamedUDAOrderStep.getNumber(orderStep)});
                msgCode = EnumOrderChangeType.CHANGE_TYPE_WC_ASSIGNMENT.longValue();
            }
            orderService.createOrderChangeEntry(orderStep.getControlRecipe().getProcessOrderItem(), msgCode, msgText, oldWCs, newWCs, signature);
        }
    }

    /**
     * Joins the names with a localized separator and no trailing separator. It returns null for
     * null or empty input, so the record stores null rather than an empty string.
     */
    private static String getLocalizedMessage(List<String> elements) {
        if (elements == null || elements.isEmpty()) {
            return null;
        }
        String elementSeparator = I18nMessageUtility.getLocalizedMessage("ui_Order", "OrderChangeListSeparator");
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = elements.iterator();
        while (it.hasNext()) {
            String element = it.next();
            sb.append(element);
            if (it.hasNext()) {
                sb.append(elementSeparator);
            }
        }
        return sb.toString();
    }
}
