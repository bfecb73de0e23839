package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Holds the fields of an order step input which are used for comparison.
 */
public class OrderStepInputComparatorModel {

    private final Long weighingSequence;
    private final String position;
    private final Long splitNumber;

    /**
     * Values for the nullGreater flag of ObjectUtils.compare: NULL_LESS sorts null first,
     * NULL_GREATER sorts null last.
     */
    private static final boolean NULL_LESS = false;
    private static final boolean NULL_GREATER = true;

    /**
     * @param osi Must not be <code>null</code> but can have nullable field values.
     */
    public OrderStepInputComparatorModel(OrderStepInput osi) {
        this(MESNamedUDAOrderStepInput.getWeighingSequence(osi),
                      MESNamedUDAOrderStepInput.getPosition(osi),
                      MESNamedUDAOrderStepInput.getSplitNumber(osi));
    }

    public OrderStepInputComparatorModel(Long aWeighingSequence, String aPosition) {
        this(aWeighingSequence, aPosition, null);
    }

    public OrderStepInputComparatorModel(String aPosition) {
        this(null, aPosition, null);
    }

    public OrderStepInputComparatorModel(String aPosition, Long aSplitNumber) {
        this(null, aPosition, aSplitNumber);
    }

    public OrderStepInputComparatorModel(Long aWeighingSequence, String aPosition, Long aSplitNumber) {
        super();
        this.weighingSequence = aWeighingSequence;
        this.position = aPosition;
        this.splitNumber = aSplitNumber;
    }

    /**
     * Ties in position are broken by split number with null first; for example, one position with
     * split numbers null, 1 and 2 sorts in that order.
     */
    static int comparePosition(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs, PositionComparator positionComparator) {
        final int compare = positionComparator.compare(lhs, rhs);

        if (compare == 0) {
            return compareSplitNumberOnly(lhs, rhs);
        }
        else {
            return compare;
        }
    }

    public static int comparePositionString(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs) {
        return ObjectUtils.compare(lhs.position, rhs.position, NULL_LESS);
    }

    public static int comparePositionNumeric(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs) {
        // Both positions must parse as long; a null or non-numeric one throws
        // NumberFormatException, so this is meant for positions already found to be all numeric.
        return ObjectUtils.compare(Long.valueOf(lhs.position), Long.valueOf(rhs.position), NULL_LESS);
    }

    /**
     * Compares the models by weighing sequence and at second level by split number.
     * If neither model has a weighing sequence, the models are compared by the position comparator.
     * <p>
     * A model with a null weighing order is greater than every other model with a set weighing order.<br>
     * Else a model with lower weighing order is less than a model with higher weighing order.
     * @return <p>
     * <ul>
     * <li>An integer value less than <code>0</code>, if the lhs model is less than the rhs model.
     * <li>A <code>0</code> if lhs model is equal to rhs model.
     * <li>A integer value greater than <code>0</code>, if the lhs model is greater than the rhs model.
     * </ul>
     * @see Comparable
     */
    static int compareWeighingSequence(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs, PositionComparator positionComparator) {

        // Position decides only when both lack a weighing sequence, and then without the
        // split-number tie-break used in comparePosition. If only one has a sequence, it sorts
        // first: sequence 3 comes before null.
        if (lhs.weighingSequence == null && rhs.weighingSequence == null) {
            return positionComparator.compare(lhs, rhs);
        }

        int compare = compareWeighingSequenceOnly(lhs, rhs);
        // Equal sequences fall back to split number, not position, so two different positions with
        // the same sequence and split number compare as equal.
        if (compare == 0) {
            compare = compareSplitNumberOnly(lhs, rhs);
        }

        return compare;
    }

    private static int compareWeighingSequenceOnly(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs) {
        return ObjectUtils.compare(lhs.weighingSequence, rhs.weighingSequence, NULL_GREATER);
    }

    private static int compareSplitNumberOnly(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs) {
        return ObjectUtils.compare(lhs.splitNumber, rhs.splitNumber, NULL_LESS);
    }

    @Override
    public String toString() {
        return String.format("%s@%s, weighingSequence: %s, position: %s, splitNumber: %s", getClass().getSimpleName(), Integer.toHexString(hashCode()), weighingSequence,
                position, splitNumber);
    }

    /**
     * True only if every given model has a weighing sequence; with no models it returns true.
     */
    public static boolean hasWeighingSequence(OrderStepInputComparatorModel... models) {
        for (OrderStepInputComparatorModel model : models) {
            if (!model.hasWeighingSequence()) {
                return false;
            }
        }
        return true;
    }

    private boolean hasWeighingSequence() {
        return this.weighingSequence != null;
    }

}
