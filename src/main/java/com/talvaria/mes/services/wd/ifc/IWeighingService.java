package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;

import java.util.Collection;
import java.util.List;

/**
 * The prorate methods come in check and apply pairs for OrderStepInputs and OrderStepOutputs.
 * Check methods return the verified collection, while apply methods return the affected one. All
 * of them report rejection through the ProrateFactor exceptions rather than a return value.
 */
public interface IWeighingService extends IMESService {
    
    /**
     * Returns the default target location for the current weighing
     * 
     * @return the target Location
     */
    Location getTargetLocation() ;
    
    /**
     * returns the produced base UoM quantity on outputs
     * 
     * @param orderStepOutputs
     * @return IMeasuredValue
     */
    IMeasuredValue getProducedQuantity(final List<OrderStepOutput> orderStepOutputs);
    
    /**
     * Retrieves produced quantity including consumption for yield calculation
     *
     * @param orderStepOutputs
     * @return IMeasuredValue
     */
    IMeasuredValue getProducedInclConsumedQuantity(List<OrderStepOutput> orderStepOutputs);
    
    /**
     * Retrieve produced quantity of sublots
     * 
     * @param sublots
     * @param targetUoM
     * @return IMeasuredValue
     */
    IMeasuredValue getProducedQuantityOfSublots(Collection<Sublot> sublots, IUnitOfMeasure targetUoM);
    
    /**
     * Calculates the yield factor from produced and consumed quantities
     * 
     * @param producedQuantity
     * @param consumedQuantity
     * @return IMeasuredValue
     */
    IMeasuredValue calculateYield(final IMeasuredValue producedQuantity, final IMeasuredValue consumedQuantity);
    
    /**
     * Takes produced and planned quantities, unlike calculateYield, which takes produced and
     * consumed. Its IMeasuredValue result has the type the prorate check and apply methods expect
     * as their factor.
     */
    IMeasuredValue calculateProrateFactor(final IMeasuredValue producedQuantity, final IMeasuredValue plannedQuantity);

    /**
     * Checks if a prorateFactor is applicable to OrderStepInputs
     *
     * @param prorateFactor
     * @param osis
     * @return the verified OrderStepInputs
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    Collection<OrderStepInput> checkIsProrateFactorApplicableToOrderStepInputs(final IMeasuredValue prorateFactor, final Collection<OrderStepInput> osis) throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException,
            ProrateFactorNoEligibleOSIOSOException;
    
    /**
     * Apply the given prorateFactor to OrderStepInputs
     * 
     * @param prorateFactor
     * @param osis
     * @return the affected OrderStepInputs
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    Collection<OrderStepInput> applyProrateFactorToOrderStepInputs(final IMeasuredValue prorateFactor, final Collection<OrderStepInput> osis) throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException,
            ProrateFactorNoEligibleOSIOSOException;

    /**
     * Apply the given prorateFactor as initial factor to OrderStepInputs
     *
     * @param prorateFactor
     * @param osis
     * @return the affected OrderStepInputs
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    Collection<OrderStepInput> applyInitialProrateFactorToOrderStepInputs(final IMeasuredValue prorateFactor, final Collection<OrderStepInput> osis) throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException,
            ProrateFactorNoEligibleOSIOSOException;

    /**
     * Takes no factor, so unlike the other apply methods it cannot throw
     * ProrateFactorInvalidValueException. It can still reject with the other two ProrateFactor
     * exceptions.
     */
    Collection<OrderStepInput> applyZeroProrateFactorToOrderStepInputs(final Collection<OrderStepInput> osis) throws ProrateFactorNotApplicableException,
            ProrateFactorNoEligibleOSIOSOException;

    /**
     * Checks if a prorateFactor is applicable to OrderStepOutputs
     * 
     * @param prorateFactor
     * @param oso
     * @return the verified OrderStepOutputs
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */    
    Collection<OrderStepOutput> checkIsProrateFactorApplicableToOrderStepOutputs(final IMeasuredValue prorateFactor, final Collection<OrderStepOutput> oso) throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
        ProrateFactorNoEligibleOSIOSOException;
    
    /**
     * Apply the given prorateFactor to OrderStepOutputs
     * 
     * @param prorateFactor
     * @param oso
     * @return the affected OrderStepOutputs
     * @throws ProrateFactorInvalidValueException
     * @throws ProrateFactorNotApplicableException
     * @throws ProrateFactorNoEligibleOSIOSOException
     */
    Collection<OrderStepOutput> applyProrateFactorToOrderStepOutputs(final IMeasuredValue prorateFactor, final Collection<OrderStepOutput> oso) throws ProrateFactorInvalidValueException, ProrateFactorNotApplicableException, 
        ProrateFactorNoEligibleOSIOSOException;

    /**
     * Output-side counterpart of the zero-factor method for inputs. It likewise cannot throw
     * ProrateFactorInvalidValueException. There is no initial-factor variant for outputs.
     */
    Collection<OrderStepOutput> applyZeroProrateFactorToOrderStepOutputs(final Collection<OrderStepOutput> oso) throws ProrateFactorNotApplicableException,
            ProrateFactorNoEligibleOSIOSOException;

    /**
     * Calculate weighing completion status according to the actualQuantityLimit,
     * the planned quantity and its tolerances
     * 
     * @param oso
     *            an OrderStepOutput for which to calculate the completion status
     * @param actualQuantity
     *            the actualQuantity in base UoM (RecipeUoM is expected).
     * @param limits
     *            the actualQuantityLimit of the associated recipe position. Can be empty (then only limits from tolerances are used).
     * @return completion status
     */
    OSOPositionStatus calculateCompletionStatus(final OrderStepOutput oso, final IMeasuredValue actualQuantity, final Limits limits);
    
    /**
     * Calculate weighing completion status and save it to the database
     * 
     * @param oso
     *            an OrderStepOutput for which to calculate the completion status
     * @param actualQuantity
     *            the actualQuantity in base UoM (RecipeUoM is expected).
     * @param limits
     *            the actualQuantityLimit of the associated recipe position. Can be empty (then only limits from tolerances are used).
     * @param saveCompletionStatus
     *            if true, then also saves the value of completion status to DB
     */
    void calculateAndSaveCompletionStatus(final OrderStepOutput oso, final IMeasuredValue actualQuantity, final Limits limits, boolean saveCompletionStatus);
}
