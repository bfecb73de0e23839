package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.utility.Limits;

import java.util.Collection;
import java.util.List;

/** Weighing Service functionality specific for PNuts.<br>
 * PNuts calculations of weighted percent values. */
public interface IWeighingServicePNuts extends IMESServicePNuts {

    /** Finds and validates the (first) target location of a given order step.
     *
     * @return     response containing the target location, not <code>null</code>
     */
    public Response getTargetLocation();

    /** Calculates the quantity ratio.
     *
     * @param actualQuantity   the actual quantity, not <code>null</code>
     * @param targetQuantity   the target quantity, not <code>null</code>
     * @return                 response containing the calculated quantity ratio, never <code>null</code>
     */
    public Response calculateProrateFactor(IMeasuredValue actualQuantity, IMeasuredValue targetQuantity);

    /** Calculates the yield of a quantity given a target quantity.<br>
     *
     * @param actualQuantity   the actual quantity, not <code>null</code>
     * @param targetQuantity   the target quantity, not <code>null</code>
     * @return                 response containing the calculated yield, never <code>null</code>
     */
    public Response calculateYield(IMeasuredValue actualQuantity, IMeasuredValue targetQuantity);

    /**
     * Calculates the produced inclusive the consumed quantity, where different units of measure permitted<br>
     * @param osis   list of order step inputs for which we determine the produced including the consumed quantity,
     *                                  must not be <code>null</code>
     * @return res   response containing the produced including the consumed quantity.
     *               If after trying to retrieve the quantities a <code>MESException</code> occured during the stack unwinding the list of occurred exceptions,
     *               that will contain the (one) exception, will be returned, never <code>null</code>
     */
    public Response getProducedInclConsumedQuantity(List osis);

    /**
     * Calculates the produced quantity, where different units of measure permitted<br>
     * @param osis   list of order step inputs for which we determine the produced quantity,
     *                                  must not be <code>null</code>
     * @return res   response containing the produced including the consumed quantity.
     *               If after trying to retrieve the quantities a <code>MESException</code> occured during the stack unwinding the list of occurred exceptions,
     *               that will contain the (one) exception, will be returned, never <code>null</code>
     */
    public Response getProducedQuantity(List osis);

    /**
     * Gets the produced quantity of a list of sublots (in specified unit of measure)<br>
     * @param sublots   the sublots for which we determine the quantities, must not be <code>null</code>
     * @param uom       the requested unit of measure in which the quantities of the sublots are converted, must not be <code>null</code>
     * @return res      response containing the produced including the consumed quantity.
     *                  If neither an exception occurred nor a return value will be determined, then the unit of measure is probably not valid
     *                  or the pconv is null.
     *                  If after trying to retrieve the quantities a <code>MESException</code> occured during the stack unwinding the list of occurred exceptions,
     *                  that will contain the (one) exception, will be returned, never <code>null</code>
     */
    public Response getProducedQuantityOfSublots(java.util.Collection sublots, IUnitOfMeasure uom);

    /** Calculates the product completion status.
     *
     * @param oso               the order step output for which the completion status is to be determined as
     *                          response data if an exception is given, or <code>null</code>
     * @param producedQty       the produced quantity including safety range and prorate factor
     * @param suggestedLimits   predefined error limit of produced quantity
     * @return                  response containing the calculated completion status, never <code>null</code>
     */
    public Response calculateCompletionStatus(OrderStepOutput oso, IMeasuredValue producedQty, Limits suggestedLimits);

    /** Applies an (initial) prorate factor to the given order step inputs.
     * This only sets the value but does not necessarily recalculate the weighting results.
     *
     * @param prorateFactor   the prorate factor to be set to the given order step inputs
     * @param osis            the order step inputs that should be weighted into the prorate factor
     * @return                response containing a boolean value (as response data) whether the initial prorate factor was applied successfully
     */
    public Response applyInitialProrateFactorToOrderStepInputs(IMeasuredValue prorateFactor, java.util.Collection osis);

    /** Applies a prorate factor to the given order step inputs
     *
     * @param prorateFactor   the prorate factor to be valued into the given order step inputs
     * @param osis            the order step inputs that should be weighted into the prorate factor
     * @return                response containing a boolean value (as response data) whether the prorate factors were applied successfully
     */
    public Response applyProrateFactorToOrderStepInputs(IMeasuredValue prorateFactor, java.util.Collection osis);

    /** Applies a prorate factor to the given order step outputs
     *
     * @param prorateFactor   the prorate factor to be set to the given order step outputs
     * @param osos            the order step outputs that should be weighted into the prorate factor
     * @return                response containing a boolean value (as response data) whether the prorate factors were applied successfully
     */
    public Response applyProrateFactorToOrderStepOutputs(IMeasuredValue prorateFactor, java.util.Collection osos);

    /** Applies a zero prorate factor to the given order step inputs
     *
     * @param osis   the order step inputs to which the prorate factor should be applied
     * @return       response containing a boolean value (as response data) whether the prorate factors were applied successfully
     */
    public Response applyZeroProrateFactorToOrderStepInputs(java.util.Collection osis);

    /** Applies a zero prorate factor to the given order step outputs
     *
     * @param osos   the order step outputs to which the prorate factor should be applied
     * @return       response containing a boolean value (as response data) whether the prorate factors were applied successfully
     */
    public Response applyZeroProrateFactorToOrderStepOutputs(java.util.Collection osos);

    /** Checks whether the given prorate factor is applicable on the given order step inputs
     *
     * @param prorateFactor   the prorate factor to be applied to the given order step inputs
     * @param osis            the order step inputs to which the prorate factor
     *                        should be applied, calling this method does not apply the prorate factor
     * @return                response containing a boolean (as response data) whether the prorate factors can be applied for the given position
     */
    public Response checkIsProrateFactorApplicableToOrderStepInputs(IMeasuredValue prorateFactor, java.util.Collection osis);

    /** Checks whether the given prorate factor is applicable on the given order step outputs
     *
     * @param prorateFactor   the prorate factor to be applied to the given order step inputs
     * @param osos            the order step outputs to which the prorate factor
     *                        should be applied, calling this method does not apply the prorate factor
     * @return                response containing a boolean (as response data) whether the prorate factors can be applied for the given position
     */
    public Response checkIsProrateFactorApplicableToOrderStepOutputs(IMeasuredValue prorateFactor, java.util.Collection osos);

    /** Calculates the product completion status and calculated weighing results.
     *
     * @param oso               the order step output for which the completion status is to be determined as
     *                          response data if an exception is given, or <code>null</code>
     * @param producedQty       the produced quantity including safety range and prorate factor
     * @param suggestedLimits   predefined error limit of produced quantity
     * @param updateValues      <code>true</code> if the results should be stored on the order step inputs and output
     * @return                  response containing the calculated completion status, never <code>null</code>
     */
    public abstract Response calculateAndSaveCompletionStatus(OrderStepOutput oso, IMeasuredValue producedQty, Limits suggestedLimits, boolean updateValues);
}
