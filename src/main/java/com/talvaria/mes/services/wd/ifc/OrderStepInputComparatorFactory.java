package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Compares {@link OrderStepInput order step inputs}.<br>
 * It compares the Weighing Order, if this is not (always) possible the position is used for comparison: if the positions are numeric first.<br>
 * In the case of both position fields are the same, no strict weak ordering is guaranteed.
 */
public enum OrderStepInputComparatorFactory {

    /**
     * According to the position, compared with the string or the numeric position comparator (depending
     * on the {@link #allNumeric(Collection) numeric position in one list} calculation); equal positions are compared by split number.<br>
     */
    POSITION_ONLY {

        @Override
        public int compare(final OrderStepInputComparatorModel aLhs, final OrderStepInputComparatorModel aRhs, final PositionComparator positionComparator) {
            return OrderStepInputComparatorModel.comparePosition(aLhs, aRhs, positionComparator);
        }
    },

    /**
     * According to the weighing sequence; an equal weighing sequence is compared by split number.<br>
     * If neither order step input has a weighing sequence, the position comparator is used.<br>
     * This comparator imposes orderings that are inconsistent with equals.
     */
    WEIGHING_SEQUENCE {

        @Override
        public int compare(final OrderStepInputComparatorModel aLhs, final OrderStepInputComparatorModel aRhs, final PositionComparator positionComparator) {
            return OrderStepInputComparatorModel.compareWeighingSequence(aLhs, aRhs, positionComparator);
        }
    };

    /**
     * Builds new models on each call, so the UDA values are read again for every comparison made
     * during a sort.
     */
    int compare(final OrderStepInput lhs, final OrderStepInput rhs, final PositionComparator positionComparator) {
        return compare( //
                new OrderStepInputComparatorModel(lhs), //
                new OrderStepInputComparatorModel(rhs), //
                positionComparator);
    }

    public abstract int compare(OrderStepInputComparatorModel lhs, OrderStepInputComparatorModel rhs, PositionComparator positionComparator);

    public Comparator<OrderStepInput> create(final OrderStepInput aOrderStepInput, final OrderStepInput... aOrderStepInputs) {
        final List<OrderStepInput> list = new ArrayList<>();
        list.add(aOrderStepInput);
        if (aOrderStepInput != null) {
            list.addAll(Arrays.asList(aOrderStepInputs));
        }
        return create(list);
    }

    /**
     * Creates an ascending comparator.<br>
     * The comparator decides the comparison method based on the position fields of the given collection:<br>
     * Is every position field a number, numeric comparator is used and for the other case the position is used without any further calculation.
     * @param aOrderStepInputs A collection which must not be <code>null</code> neither they. Any amount of elements is allowed.
     * @return A comparator which decides the comparison method based on the position fields.
     */
    public OrderStepInputNumberComparator create(final Collection<OrderStepInput> aOrderStepInputs) {
        // Ascending by default.
        return create(aOrderStepInputs, true);
    }

    /**
     * Creates a comparator.<br>
     * The comparator decides the comparison method based on the position fields of the given collection:<br>
     * Is every position field a number, numeric comparator is used and for the other case the position is used without any further calculation.
     * @param aOrderStepInputs A collection which must not be <code>null</code> neither they. Any amount of elements is allowed.
     * @param ascendingOrder true for an ascending order
     * @return A comparator which decides the comparison method based on the position fields.
     */
    public OrderStepInputNumberComparator create(final Collection<OrderStepInput> aOrderStepInputs, final boolean ascendingOrder) {

        // Positions are read once here; the numeric or string choice stays fixed for the
        // comparator's lifetime, even if positions change later or other OSIs are compared with
        // it.
        return createFromPositions(aOrderStepInputs.stream() //
                .map(MESNamedUDAOrderStepInput::getPosition) //
                .collect(Collectors.toList()), ascendingOrder);
    }

    public OrderStepInputNumberComparator createFromPositions(final Collection<String> positions) {
        return createFromPositions(positions, true);
    }

    public OrderStepInputNumberComparator createFromPositions(final Collection<String> positions, final boolean ascendingOrder) {
        // Example: positions "9" and "10" are all numeric, so 9 sorts before 10; with "9", "10"
        // and "A1", string order applies and "10" sorts before "9". An empty collection counts as
        // all numeric.
        final PositionComparator positionComparator = allNumeric(positions) ? PositionComparator.POSITION_NUMERIC : PositionComparator.POSITION_STRING;

        return new OrderStepInputNumberComparator(this, positionComparator, ascendingOrder);
    }

    private boolean allNumeric(final Collection<String> strings) {
        // A single null, empty, decimal or out-of-range position, for example "1.5", switches the
        // whole collection to string comparison.
        try {
            for (String string : strings) {
                assertNumeric(string);
            }
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    private void assertNumeric(final String string) {
        // Called only for its NumberFormatException; the parsed value is discarded.
        Long.valueOf(string);
    }

}
