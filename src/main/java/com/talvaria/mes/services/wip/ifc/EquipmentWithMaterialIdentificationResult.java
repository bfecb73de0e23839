package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuitePhaseCustomized;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *  Object containing the warnings/errors retrieved during an <q>identify material</q> operation.
 *
 */
public class EquipmentWithMaterialIdentificationResult implements Cloneable {

    /**
     * All three lists are non-null after any constructor, because the base constructor allocates
     * them before the others add to them.
     */
    private Collection<String> materialCheckErrorList;
    private Collection<String> materialCheckExceptionList;
    private Collection<String> materialCheckWarningList;

    /**
     * Both stay null unless the constructor taking an IdentificationResult sets them.
     */
    private OrderStepInputPosition orderStepInputPosition = null;
    private OrderStepInputSublot orderStepInputSublot = null;

    /**
     * Fixed at construction. The sublot list is stored as given, without a copy, so later changes
     * by the caller show through getAllCurrentSublots.
     */
    private final String equipmentIdentifier;
    private final Sublot baseSublot;
    private final Sublot currentSublot;
    private final List<Sublot> allCurrentSublots;

    /**
     * Creates a result with empty message lists.
     *
     * @param eqIdentifier the equipment identifier
     * @param theBaseSublot the base sublot
     * @param theCurrentSublot the current sublot
     * @param theCurrentSublotList all current sublots
     */
    public EquipmentWithMaterialIdentificationResult(String eqIdentifier, Sublot theBaseSublot,
            Sublot theCurrentSublot, List<Sublot> theCurrentSublotList) {
        equipmentIdentifier = eqIdentifier;
        baseSublot = theBaseSublot;
        currentSublot = theCurrentSublot;
        allCurrentSublots = theCurrentSublotList;

        // Allocated here so every other constructor can add to the lists right after calling
        // this(...).
        allocateMaterialCheckErrorList();
        allocateMaterialCheckExceptionList();
        allocateMaterialCheckWarningList();
    }

    /**
     * Creates a result taking the messages from the given check suite, if any.
     *
     * @param eqIdentifier the equipment identifier
     * @param checkSuite the check suite providing the messages, may be <code>null</code>
     * @param theBaseSublot the base sublot
     * @param theCurrentSublot the current sublot
     * @param theCurrentSublotList all current sublots
     */
    public EquipmentWithMaterialIdentificationResult(String eqIdentifier,
            IIdentificationCheckSuitePhaseCustomized checkSuite, Sublot theBaseSublot,
            Sublot theCurrentSublot, List<Sublot> theCurrentSublotList) {

        this(eqIdentifier, theBaseSublot, theCurrentSublot, theCurrentSublotList);

        // Without a check suite the result keeps three empty lists.
        if (checkSuite == null) {
            return;
        }

        // Replaces the error list with at most one entry, the suite's error message, and only if
        // it is non-empty.
        copyMaterialCheckErrorList(checkSuite.getErrorMessage());

        // the exception message refers to the first sublot information available
        if (theBaseSublot != null) {
            copyMaterialCheckExceptionList(checkSuite.getExtendedExceptionMessage(theBaseSublot));
        } else if (theCurrentSublot != null) {
            copyMaterialCheckExceptionList(checkSuite.getExtendedExceptionMessage(theCurrentSublot));
        } else if (theCurrentSublotList != null) {
            // Reached only when both single sublots are null. If the list is null too, the
            // exception list stays empty.
            copyMaterialCheckExceptionList(checkSuite.getExtendedExceptionMessage(theCurrentSublotList));
        }

        // Warnings come as separate entries from the underlying check suite, with empty ones
        // skipped. getCheckSuite() must return non-null here.
        copyMaterialCheckWarningList(checkSuite.getCheckSuite().getWarningList());
    }

    /**
     * Creates a result taking the messages from the given check suite and the order step input position and sublot
     * from the given identification result.
     *
     * @param eqIdentifier the equipment identifier
     * @param checkSuite the check suite providing the messages, may be <code>null</code>
     * @param matidentResult the material identification result
     * @param theBaseSublot the base sublot
     * @param theCurrentSublot the current sublot
     * @param theCurrentSublotList all current sublots
     */
    public EquipmentWithMaterialIdentificationResult(String eqIdentifier,
            IIdentificationCheckSuitePhaseCustomized checkSuite, IdentificationResult matidentResult, Sublot theBaseSublot,
            Sublot theCurrentSublot, List<Sublot> theCurrentSublotList) {

        // Messages are taken from checkSuite first. matidentResult must not be null, since it is
        // dereferenced without a check.
        this(eqIdentifier, checkSuite, theBaseSublot, theCurrentSublot, theCurrentSublotList);

        orderStepInputPosition = matidentResult.getOrderStepInputPosition();
        orderStepInputSublot = matidentResult.getOrderStepInputSublot();
    }


    /**
     * Creates a result holding the given messages; empty messages are skipped.
     *
     * @param eqIdentifier the equipment identifier
     * @param errorMsg the error message
     * @param exceptionMsg the exception message
     * @param warningMsg the warning message
     * @param theBaseSublot the base sublot
     * @param theCurrentSublot the current sublot
     * @param theCurrentSublotList all current sublots
     */
    public EquipmentWithMaterialIdentificationResult(String eqIdentifier, String errorMsg, String exceptionMsg, String warningMsg,
            Sublot theBaseSublot, Sublot theCurrentSublot, List<Sublot> theCurrentSublotList) {

        this(eqIdentifier, theBaseSublot, theCurrentSublot, theCurrentSublotList);

        // Null and empty messages are both skipped, so these lists hold only non-empty strings.
        if (StringUtils.isNotEmpty(errorMsg)) {
            this.materialCheckErrorList.add(errorMsg);
        }
        if (StringUtils.isNotEmpty(exceptionMsg)) {
            this.materialCheckExceptionList.add(exceptionMsg);
        }
        if (StringUtils.isNotEmpty(warningMsg)) {
            this.materialCheckWarningList.add(warningMsg);
        }
    }

    /**
     * appends the warning/error/exception messages of the specified {@link IIdentificationCheckSuitePhaseCustomized}
     *  checkSuite to this object
     *
     * @param checkSuite
     *            - the {@link IIdentificationCheckSuitePhaseCustomized} which contains the resulting messages
     */
    public void appendCheckSuiteResult(IIdentificationCheckSuitePhaseCustomized checkSuite) {
        // Adds to the existing lists instead of replacing them, so several suites can be merged
        // into one result. checkSuite must not be null.
        appendMaterialCheckErrorList(checkSuite.getCheckSuite().getErrorList());
        appendMaterialCheckExceptionList(checkSuite.getCheckSuite().getExceptionList());
        appendMaterialCheckWarningList(checkSuite.getCheckSuite().getWarningList());
    }

    @Override
    @SuppressFBWarnings(value = "CN_IDIOM_NO_SUPER_CALL", justification="used constructors to build up.'")
    public EquipmentWithMaterialIdentificationResult clone() {
        // Built through constructors instead of super.clone(). The null check suite gives the
        // clone empty message lists. Only the identifier, the sublots and the order step input
        // position and sublot carry over, and the sublot list is shared, not copied.
        IdentificationResult result = new IdentificationResult(null, getOrderStepInputPosition(), getOrderStepInputSublot());

        return new EquipmentWithMaterialIdentificationResult(equipmentIdentifier, null, result, baseSublot, currentSublot,
                allCurrentSublots);
    }

    /**
     * @return the equipmentIdentifier
     */
    public String getEquipmentIdentifier() {
        return equipmentIdentifier;
    }

    /**
     * @return the baseSublot
     */
    public Sublot getBaseSublot() {
        return baseSublot;
    }

    /**
     * @return the currentSublot
     */
    public Sublot getCurrentSublot() {
        return currentSublot;
    }

    /**
     * @return the allCurrentSublots
     */
    public List<Sublot> getAllCurrentSublots() {
        return allCurrentSublots;
    }

    /**
     * @return the orderStepInputPosition
     */
    public OrderStepInputPosition getOrderStepInputPosition() {
        return orderStepInputPosition;
    }

    /**
     * @return the orderStepInputSublot
     */
    public OrderStepInputSublot getOrderStepInputSublot() {
        return orderStepInputSublot;
    }

    /**
     * concatenates all warning messages of the <code>IIdentificationCheckSuitePhaseCustomized</code> associated
     * with this {@link EquipmentWithMaterialIdentificationResult}
     *
     * @return  a string which contains line-by-line the messages of the collected warnings
     */
    public String getCombinedWarningMsgOfMaterialCheckSuite() {
        return getCombinedMsgOfMaterialCheckSuite(materialCheckWarningList);
    }

    /**
     * concatenates all error messages of the <code>IIdentificationCheckSuitePhaseCustomized</code> associated
     * with this {@link EquipmentWithMaterialIdentificationResult}
     *
     * @return  a string which contains line-by-line the messages of the collected errors
     */
    public String getCombinedErrorMsgOfMaterialCheckSuite() {
        return getCombinedMsgOfMaterialCheckSuite(materialCheckErrorList);
    }

    /**
     * concatenates all exception messages of the <code>IIdentificationCheckSuitePhaseCustomized</code> associated
     * with this {@link EquipmentWithMaterialIdentificationResult}
     *
     * @return  a string which contains line-by-line the messages of the collected exceptions
     */
    public String getCombinedExceptionMsgOfMaterialCheckSuite() {
        return getCombinedMsgOfMaterialCheckSuite(materialCheckExceptionList);
    }

    private String getCombinedMsgOfMaterialCheckSuite(Collection<String> msgList) {
        // For entries "a" and "b" this gives "a", LINE_BREAK, "b" in one string; an empty list
        // gives an empty string.
        return StringUtils.join(msgList, StringConstants.LINE_BREAK);
    }

    /**
     * @return the materialCheckErrorList
     */
    public Collection<String> getMaterialCheckErrorList() {
        // These getters return the live lists, so changes made by the caller alter this result.
        return materialCheckErrorList;
    }

    /**
     * @return the materialCheckExceptionList
     */
    public Collection<String> getMaterialCheckExceptionList() {
        return materialCheckExceptionList;
    }

    /**
     * @return the materialCheckWarningList
     */
    public Collection<String> getMaterialCheckWarningList() {
        return materialCheckWarningList;
    }

    private void allocateMaterialCheckErrorList() {
        materialCheckErrorList = new ArrayList<>();
    }

    private void appendMaterialCheckErrorList(Collection<String> list) {
        for(String s:list){
            if(StringUtils.isNotEmpty(s)){
                materialCheckErrorList.add(s);
            }
        }
    }

    /**
     * Replaces rather than appends: a fresh list is allocated first, so earlier errors are
     * dropped.
     */
    private void copyMaterialCheckErrorList(String s) {
        allocateMaterialCheckErrorList();
        if(StringUtils.isNotEmpty(s)){
            materialCheckErrorList.add(s);
        }
    }

    private void allocateMaterialCheckExceptionList() {
        materialCheckExceptionList = new ArrayList<>();
    }

    /**
     * Adds every entry as it is, including null or empty ones, unlike the error and warning
     * variants.
     */
    private void appendMaterialCheckExceptionList(Collection<String> list) {
        for(String s:list){
            materialCheckExceptionList.add(s);
        }
    }

    private void copyMaterialCheckExceptionList(String s) {
        allocateMaterialCheckExceptionList();
        if(StringUtils.isNotEmpty(s)){
            materialCheckExceptionList.add(s);
        }
    }

    private void allocateMaterialCheckWarningList() {
        materialCheckWarningList = new ArrayList<>();
    }

    private void appendMaterialCheckWarningList(Collection<String> list) {
        for(String s:list){
            if(StringUtils.isNotEmpty(s)){
                materialCheckWarningList.add(s);
            }
        }
    }

    /**
     * Replaces the warning list, then keeps only the non-empty entries of list.
     */
    private void copyMaterialCheckWarningList(Collection<String> list) {
        allocateMaterialCheckWarningList();
        appendMaterialCheckWarningList(list);
    }
}
