package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Collects all order steps for an order which are displayed in order model as
 * read-only and sorted according to their actual start date and relative
 * position in a activity set diagram.
 */
public class RetrieveOrderStepsForOrderModel extends BasicDataHandler {

    // ---------------- Constants --------------------------------------------------------------------------------------

    private static final Log LOGGER = LogFactory.getLog(RetrieveOrderStepsForOrderModel.class);

    // ---------------- Overriding Methods -----------------------------------------------------------------------------

    /**
     * @see com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler#executeHandler()
     */
    @Override
    public Object executeHandler() {
        IOrderModel orderModel = getAffectedObject(IOrderModel.class);
        ControlRecipe controlRecipe = orderModel.getControlRecipe();
        // With no control recipe there are no order steps, and null is returned instead of an
        // empty list.
        if (controlRecipe == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Vector<OrderStep> orderSteps = controlRecipe.getOrderSteps();
        // Sorts the vector held by the control recipe itself, not a copy, and returns that same
        // vector.
        Collections.sort(orderSteps, OrderStepComparator.INSTANCE);

        return orderSteps;
    }

    /**
     * Order step comparator that compares Order Steps primarily by actual
     * starting date time and secondary based on the uniquely identified
     * activity set step the order step derives from. If the actual starting date
     * is not set for both the given executions, the activity set step of the
     * order step will be used to compare. Depending on the configuration, the
     * activity set steps are compared either by the sequence number or by their
     * center coordinates. For the coordinates, the Y coordinate is taken for
     * comparison first, then the X coordinate if the Y coordinates are equal.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    public static enum OrderStepComparator implements Comparator<OrderStep> {

        /**
         * Singleton
         */
        INSTANCE;

        /**
         * Service Constants
         */
        private static final IS88RecipeService RECIPE_SERVICE = ServiceFactory
                .getService(IS88RecipeService.class);

        /**
         * The logical order step comparison configuration
         */
        private boolean compareBySequenceNumber = false;

        /**
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(OrderStep orderStep1, OrderStep orderStep2) {
            Time effectiveStart1 = MESNamedUDAOrderStep.getActualStartDate(orderStep1);
            Time effectiveStart2 = MESNamedUDAOrderStep.getActualStartDate(orderStep2);
            // With sequence comparison configured, actual start dates are ignored entirely.
            // Otherwise the diagram position decides only when neither step has started.
            if (compareBySequenceNumber || effectiveStart1 == null && effectiveStart2 == null) {
                return compareUnitProcedures(getUnitProcedureForOs(orderStep1), getUnitProcedureForOs(orderStep2));
            }

            // A started step always sorts before one that has not started, so steps not yet
            // started go last.
            if (effectiveStart1 == null) {
                return 1;
            }

            if (effectiveStart2 == null) {
                return -1;
            }

            // Both started: the earlier actual start comes first.
            return Time.compare(effectiveStart1, effectiveStart2);
        }

        /**
         * Accesses the unit procedure for given order step
         *
         * @param orderStep
         *            The DS Order Step of which the unit procedure shall be
         *            retrieved
         * @return the retrieved unit procedure
         */
        private IMESUnitProcedure getUnitProcedureForOs(OrderStep orderStep) {
            try {
                // Comparator.compare cannot declare the checked DatasweepException, so it is
                // rethrown unchecked, which aborts the whole sort.
                return RECIPE_SERVICE.getUnitProcedureForOs(orderStep);
            } catch (DatasweepException ex) {
                throw new MESRuntimeException("Unexpected exception when retrieving unit procedure of order step", ex);
            }
        }

        /**
         * Compares the unit procedures via their corresponding activity set
         * steps, either by sequence number or by center coordinates depending on
         * the configuration. A missing unit procedure is sorted last.
         *
         * @param up1
         *            procedure for the first activity set step
         * @param up2
         *            procedure for the second activity set step
         * @return see {@link Comparator#compare(Object, Object)}
         */
        private int compareUnitProcedures(IMESUnitProcedure up1, IMESUnitProcedure up2) {
            // A step without a unit procedure sorts after any step that has one.
            if (up1 == null) {
                return 1;
            }
            if (up2 == null) {
                return -1;
            }
            // Both lookups throw when no matching activity set step exists, which aborts the sort
            // instead of comparing against null.
            ActivitySetStep step1 = findActivitySetStepOfUnitProcedure(up1);
            ActivitySetStep step2 = findActivitySetStepOfUnitProcedure(up2);
            if (compareBySequenceNumber) {
                return compareActivitySetStepsBySequenceNumber(step1, step2);
            }
            return compareActivitySetStepsByCoordinates(step1, step2);

        }

        /**
         * Finds the activity set step corresponding to a given unit procedure
         * in the recipe model
         *
         * @param up
         *            the unit procedure
         * @return The activity set step of the unit procedure's parent activity
         *         set whose recipe entity name equals the name of the unit
         *         procedure.
         */
        private ActivitySetStep findActivitySetStepOfUnitProcedure(IMESUnitProcedure up) {
            // Matching is by name: the unit procedure's name must equal the recipe entity name
            // stored on a step of its parent's activity set.
            return findActivitySetStepForEntityName(up.getName(), up.getParent().getActivitySet());
        }

        /**
         * Finds the activity set step for a given entityName in a given activity
         * set
         *
         * @param entityName
         *            the entity name (common for procedural element and
         *            activity set step)
         * @param activitySet
         *            the enclosing activity set
         * @return the searched activity step
         */
        private ActivitySetStep findActivitySetStepForEntityName(final String entityName,
                ActivitySet activitySet) {
            // The first step whose recipe entity name matches wins, so a duplicate name later in
            // the set is never returned.
            for (ActivitySetStep activitySetStep : new ArrayList<>(activitySet.getSteps())) {
                if (entityName.equals(MESNamedUDAActivitySetStep.getRecipeEntityName(activitySetStep))) {
                    return activitySetStep;
                }
            }
            // Never returns null; an absent step is treated as an error.
            throw new MESRuntimeException(
                    String.format("Expected ActivitySetStep with name '%s' not found", entityName));

        }

        /**
         * Compares two activity set steps with respect to smaller sequence
         * number first. If sequence numbers are equal, the name is used
         * instead. Missing sequence numbers count as 0.
         *
         * @param step1
         *            first activity set step
         * @param step2
         *            second activity set step
         * @return see {@link Comparator#compare(Object, Object)}
         */
        private int compareActivitySetStepsBySequenceNumber(ActivitySetStep step1, ActivitySetStep step2) {
            // The same step on both sides compares equal without reading sequence numbers, so no
            // tie warning is logged for it.
            if (step1.equals(step2)) {
                return 0;
            }
            Long sequenceNumber1 = getSequenceNumber(step1);
            Long sequenceNumber2 = getSequenceNumber(step2);
            // A missing sequence number reads as 0, so an unnumbered step sorts ahead of steps
            // numbered 1 or higher, e.g. before a step with 10.
            int comparison = sequenceNumber1.compareTo(sequenceNumber2);
            if (comparison != 0) {
                return comparison;
            }
            String activityName1 = step1.getName();
            String activityName2 = step2.getName();
            LOGGER.warn(String.format("Activity set steps %s and %s have same sequence number: %d", activityName1,
                    activityName2, sequenceNumber1));
            // Equal sequence numbers fall back to the step name; StringUtils.compare orders a null
            // name before any other name.
            return StringUtils.compare(activityName1, activityName2);
        }

        /**
         * Accesses the sequence number for a given activity set step. If it is
         * not configured, a warning is logged and a default number is returned.
         *
         * @param step
         *            activity set step
         * @return the sequence number as long
         */
        private Long getSequenceNumber(ActivitySetStep step) {
            Long result = MESNamedUDAActivitySetStep.getSequenceNumber(step);
            if (result != null) {
                return result;
            }
            LOGGER.warn(String.format("Activity set step %s has no sequence number", step.getName()));
            // Default of 0 keeps the comparison going instead of failing on a missing number.
            return 0L;

        }

        /**
         * Compares two activity set steps with respect to smaller y-position
         * first. If both steps have the same y-position, the x-position is used.
         * If both x-positions are also equal, the nodes names are used instead.
         *
         * @param step1
         *            first activity set step
         * @param step2
         *            second activity set step
         * @return see {@link Comparator#compare(Object, Object)}
         */
        private int compareActivitySetStepsByCoordinates(ActivitySetStep step1, ActivitySetStep step2) {
            // Identical steps compare equal up front, so no coordinate lookups or tie warnings
            // happen for them.
            if (Objects.equals(step1, step2)) {
                return 0;
            }

            Float y1 = getYEdge(step1);
            Float y2 = getYEdge(step2);
            // Smaller center Y first, and X decides only on equal Y. For example, a step at (300,
            // 100) sorts before a step at (50, 200).
            int compareResult = Float.compare(y1, y2);
            if (compareResult != 0) {
                return compareResult;
            }
            Float x1 = getXEdge(step1);
            Float x2 = getXEdge(step2);
            compareResult = Float.compare(x1, x2);
            if (compareResult != 0) {
                return compareResult;
            }
            String activityName1 = step1.getName();
            String activityName2 = step2.getName();
            // The message prints X before Y, the reverse of the comparison order.
            LOGGER.warn(String.format("Activity set steps %s and %s have same coordinates: [%f, %f]", activityName1,
                    activityName2, x1, y1));
            return StringUtils.compare(activityName1, activityName2);
        }

        /**
         * @param step
         *            activity set step
         * @return the center y-axis position of the node, 0 if not set
         */
        private Float getYEdge(ActivitySetStep step) {

            Float result = MESNamedUDAActivitySetStep.getEdCenterY(step);
            if (result != null) {
                return result;
            }
            LOGGER.warn(String.format("Activity set step %s has no Y edge", step.getName()));
            // A missing coordinate counts as 0, so such a step sorts among the smallest positions.
            return 0f;
        }

        /**
         * @param step
         *            activity set step
         * @return the center x-axis position of the node, 0 if not set
         */
        private Float getXEdge(ActivitySetStep step) {

            Float result = MESNamedUDAActivitySetStep.getEdCenterX(step);
            if (result != null) {
                return result;
            }
            LOGGER.warn(String.format("Activity set step %s has no X edge", step.getName()));
            return 0f;
        }
    }
}
