/*
 * Holds static comparators for sorting runtime entities, context descriptors and pairs of
 * exception record and descriptor. The class cannot be instantiated; callers use the nested
 * classes or the shared pair comparator constant.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESComparableExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

/**
 * Helper comparators for the exception review model.
 */
final class ExceptionReviewModelHelper {

    /**
     * Comparator for pairs of exception record and context descriptor
     */
    static final Comparator<Pair<IMESExceptionRecord, ExceptionReviewModel.ExceptionRecordContextDescriptor>> EXCEPTION_PAIR_COMPARATOR = new MESExceptionPairRecordComparator();

    /** restricted constructor */
    private ExceptionReviewModelHelper() {

        // Throwing, not merely being private, also blocks creation through reflection or from
        // inside the class.
        throw new MESRuntimeException("cannot instantiate ExceptionReviewModelHelper");
    }

    /**
     * Sorts the {@link IRuntimeEntity} by name and instance count.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    static class RuntimeEntityComparator implements Comparator<IRuntimeEntity> {

        @Override
        public int compare(IRuntimeEntity o1, IRuntimeEntity o2) {

            // Names are compared first; the instance count only breaks ties, so "Mix" #2 sorts
            // before "Stir" #1 but after "Mix" #1.
            int compare = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getBasicName(), o2.getBasicName());

            if (compare == 0) {
                compare = o1.getInstanceCount().compareTo(o2.getInstanceCount());
            }

            return compare;
        }
    }

    /**
     * Sorts the {@link ExceptionReviewModel.ExceptionRecordContextDescriptor} by order type, order name, hierarchy
     * level, name and instance count.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    static class RuntimeEntityDescriptorComparator implements Comparator<ExceptionReviewModel.ExceptionRecordContextDescriptor> {

        @Override
        public int compare(ExceptionReviewModel.ExceptionRecordContextDescriptor o1, ExceptionReviewModel.ExceptionRecordContextDescriptor o2) {

            IProcessOrderItemModel orderModel = o1.getOrderModel();
            IProcessOrderItemModel orderModel1 = o2.getOrderModel();

            // Order kind has priority over every other key: a non-workflow order sorts before a
            // workflow order whatever their names, so "Z-Order" (not workflow) comes before
            // "A-Flow" (workflow).
            if (!orderModel.isWorkflowOrder() && orderModel1.isWorkflowOrder()) {
                return -1;
            } else if (orderModel.isWorkflowOrder() && !orderModel1.isWorkflowOrder()) {
                return 1;
            }

            // Reached only when both orders are of the same kind; a difference in order name
            // decides at once.
            int compare = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(orderModel.getName(), orderModel1.getName());

            if (compare != 0) {
                return compare;
            }

            HierarchyLevel hierarchyLevel = o1.getHierarchyLevel();
            HierarchyLevel hierarchyLevel1 = o2.getHierarchyLevel();

            // With both levels set, the descriptor whose level is above the other's sorts after
            // it, so lower levels come first within an order; equal levels fall through to the
            // name comparison.
            if (hierarchyLevel != null && hierarchyLevel1 != null) {
                if (hierarchyLevel.isAbove(hierarchyLevel1)) {
                    return 1;
                } else if (hierarchyLevel.isBelow(hierarchyLevel1)) {
                    return -1;
                }
            } else if (hierarchyLevel == null && hierarchyLevel1 == null) {
                // both without level: fall through to the name comparison
            } else if (hierarchyLevel == null) {
                // A descriptor without a level sorts before any descriptor that has one.
                return -1;
            } else {
                return 1;
            }

            // Last keys are basic name and then instance count, used only when kind, order name
            // and level all tie.
            compare = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getBasicName(), o2.getBasicName());

            if (compare == 0) {
                compare = Long.compare(o1.getInstanceCount(), o2.getInstanceCount());
            }

            return compare;
        }

    }

    /**
     * Compares two pairs by their {@link IMESExceptionRecord} using the {@link MESExceptionRecordComparator}.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    static class MESExceptionPairRecordComparator
            implements Comparator<Pair<IMESExceptionRecord, ExceptionReviewModel.ExceptionRecordContextDescriptor>> {

        @Override
        public int compare(Pair<IMESExceptionRecord, ExceptionReviewModel.ExceptionRecordContextDescriptor> o1,
                Pair<IMESExceptionRecord, ExceptionReviewModel.ExceptionRecordContextDescriptor> o2) {
            // Only the exception records are compared, cast to the comparable record type; the
            // context descriptors play no part, so two pairs with equal records rank equal
            // whatever their contexts.
            return new MESExceptionRecordComparator().compare((IMESComparableExceptionRecord) o1.getFirst(),
                    (IMESComparableExceptionRecord) o2.getFirst());
        }

    }

}
