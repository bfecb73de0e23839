/*
 * Sorts order step input models by MFC position and split number, leaving the ordering rules to an
 * OrderStepInputNumberComparator. sort first collects the positions of the list being sorted and
 * builds that comparator from them through the POSITION_ONLY factory. It then wraps the comparator
 * in this adapter, which turns each model into a position and split number pair for every
 * comparison. The constructor is private, so instances come only from sort.
 */
package com.talvaria.mes.services.order.impl.mfc;

import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItem;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorModel;
import com.talvaria.mes.services.wd.ifc.OrderStepInputNumberComparator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
* {@link Comparator} for comparing {@link IOrderStepMFCItemInputModel} by MFC position and split number.
*/
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
        justification = "serializablity not supported")
class OrderStepMFCItemInputModelByMFCPositionComparator implements Comparator<IOrderStepMFCItemInputModel> {
    
    private final OrderStepInputNumberComparator comparator;

    private OrderStepMFCItemInputModelByMFCPositionComparator(final OrderStepInputNumberComparator osiComparator) {
        comparator = osiComparator;
    }
    
    @Override
    public int compare(final IOrderStepMFCItemInputModel o1, final IOrderStepMFCItemInputModel o2) {
        return comparator.compare(createComparatorModel(o1), createComparatorModel(o2));
    }

    private OrderStepInputComparatorModel createComparatorModel(final IOrderStepMFCItemInputModel o1) {
        // A new comparator model is built on every comparison rather than cached, so a sort
        // creates one pair of models per comparison.
        return new OrderStepInputComparatorModel(o1.getMfcPosition(), o1.getSplitNumber());
    }

    public static void sort(final List<IOrderStepMFCItemInputModel> listOfOSIs, final boolean descending) {
        final List<String> positionsList = listOfOSIs.stream()
            .map(IOrderStepMFCItem::getMfcPosition)
            .collect(Collectors.toList());
        // The comparator is created per call from this list's positions, so it is not reused
        // between lists.
        final OrderStepInputNumberComparator nativeComparator = OrderStepInputComparatorFactory.POSITION_ONLY.createFromPositions(positionsList);

        final Comparator<IOrderStepMFCItemInputModel> comparator = new OrderStepMFCItemInputModelByMFCPositionComparator(nativeComparator);
        // Descending order uses a reversed comparator instead of reversing the list afterwards, so
        // items that compare equal keep their input order in both directions, because
        // Collections.sort is stable.
        Collections.sort(listOfOSIs, descending ? Collections.reverseOrder(comparator) : comparator);
    }
}
