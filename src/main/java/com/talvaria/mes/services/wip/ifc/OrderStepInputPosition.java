package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.OrderUtils;

/**
 * Represents an order step input position (OSIP) in an order. All quantities are 
 * indicated in terms of the UoM of the part it refers to. Implemented 
 * as an immutable object.
 */
public final class OrderStepInputPosition {
    
    /**
     * Converts the planned quantity to the UoM of the OSI's part so that all quantities of the
     * position share one unit. For processing type 2 it returns null, which also makes the
     * remaining quantity null.
     */
    public static IMeasuredValue getPlannedQuantityInUoMOfPart(OrderStepInput osi) throws MESIncompatibleUoMException {
    	if(osi.getProcessingType() == 2) {
    		// No planned quantity is provided for processing type 2
        	return null;
        }

        return OrderUtils.convertMVToUoMOfPart(osi.getPlannedQuantity(), osi.getPart());                
    }
    
    /**
     * Constructor
     * 
     * @param theOriginOSI Corresponding order step input in database
     * @throws IllegalArgumentException If theOriginOSI is null
     * @throws MESIncompatibleUoMException Order quantity and identified quantity are expressed
     * in incompatible units of measure
     */
    public OrderStepInputPosition(OrderStepInput theOriginOSI) throws MESIncompatibleUoMException {
        if(theOriginOSI == null) {
            throw new IllegalArgumentException("theOriginOSI must not be null");
        }
        originOSI = theOriginOSI;
        // Both this field and totalIdentifiedQuantity must be set before the remaining quantity is
        // computed at the step below, because that calculation reads them.
        plannedQuantityInUoMOfPart = getPlannedQuantityInUoMOfPart(originOSI);        
        totalIdentifiedQuantity = MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(originOSI);
        totalConsumedQuantity = MESNamedUDAOrderStepInput.getTotalConsumedQuantity(originOSI);
        totalSampledQuantity = MESNamedUDAOrderStepInput.getTotalSampledQuantity(originOSI);
        totalWastedQuantity = MESNamedUDAOrderStepInput.getTotalWastedQuantity(originOSI);
        
        totalRemainingQuantity = calcTotalRemainingQuantityToIdentify();
        
        final Long numIdentified = MESNamedUDAOrderStepInput.getTotalNumIdentifiedSublots(originOSI);
        // A missing UDA is read as zero sublots, so the count is never null.
        totalNumIdentifiedSublots = numIdentified != null ? numIdentified.intValue() : 0;		// If null, no sublot has been identified at all
    }
    
    /**
     * Updates the OSIP with the specified fields
     * 
     * @param updatedOSI Updated order step input
     * @param updatedTotalIdentifiedQuantity The new total identified quantity
     * @param updatedNumIdentifiedSublots The new number of identified sublots
     * @return Updated OSIP. The receiver is not modified
     * @throws MESIncompatibleUoMException The planned quantity and the identified
     * quantity are given in incompatible units of measure
     */
    public OrderStepInputPosition updateAfterIdentification(OrderStepInput updatedOSI, 
    		IMeasuredValue updatedTotalIdentifiedQuantity, int updatedNumIdentifiedSublots) throws MESIncompatibleUoMException {
    	
    	// The planned, consumed, sampled and wasted values are copied from this instance, not
    	// reread from updatedOSI. Only the identified quantity and the sublot count change, and
    	// the remaining quantity is recomputed. The receiver stays unchanged.
    	return new OrderStepInputPosition(updatedOSI, getPlannedQuantity(), updatedTotalIdentifiedQuantity,
    			getTotalConsumedQuantity(), getTotalSampledQuantity(), getTotalWastedQuantity(), 
    			updatedNumIdentifiedSublots);
    }

    /**
     * Constructor for member init
     * 
     * @throws MESIncompatibleUoMException The planned quantity and the identified
     * quantity are given in incompatible units of measure
     */
    private OrderStepInputPosition(OrderStepInput theOriginOSI, IMeasuredValue thePlannedQuantity, 
    		IMeasuredValue theTotalIdentifiedQuantity, 
            IMeasuredValue theTotalConsumedQuantity, IMeasuredValue theTotalSampledQuantity, IMeasuredValue theTotalWastedQuantity, 
            int numIdentifiedSublots) throws MESIncompatibleUoMException {
        // Unlike the public constructor, the planned quantity is stored as given with no
        // conversion. Callers must pass it already in the UoM of the part.
        if(theOriginOSI == null) {
            throw new IllegalArgumentException("theOriginOSI must not be null");
        }
        originOSI = theOriginOSI;
        plannedQuantityInUoMOfPart = thePlannedQuantity;        
        totalIdentifiedQuantity = theTotalIdentifiedQuantity;
        totalConsumedQuantity = theTotalConsumedQuantity;
        totalSampledQuantity = theTotalSampledQuantity;
        totalWastedQuantity = theTotalWastedQuantity;
        // This must follow the assignments of the planned and identified quantities above, because
        // the calculation reads those fields.
        totalRemainingQuantity = calcTotalRemainingQuantityToIdentify();
        totalNumIdentifiedSublots = numIdentifiedSublots;
    }
        
    /**
     * Returns the origin order step input of the position
     * 
     * @return The origin order step input
     */
    public OrderStepInput getOriginOSI() {
        return originOSI;
    }

    /**
     * Returns the OSI number 
     * 
     * @return The OSI number
     */
    public String getNumber() {
        return MESNamedUDAOrderStepInput.getNumber(originOSI);
    }
    
    /**
     * Returns the position name of the OSI
     * 
     * @return The position name
     */
    public String getPosition() {
        return MESNamedUDAOrderStepInput.getPosition(originOSI);
    }

    
    /**
     * Returns the material part number
     * 
     * @return The material part number of the position. Delegates to the 
     * principal material part stored with the OSI
     */
    public String getMaterialIdentifier() {
        return getOriginOSI().getPart().getPartNumber();
    }

    /**
     * Returns the material description
     * 
     * @return The material description of the position. Delegates to the 
     * principal material part stored with the OSI
     */
    public String getMaterialDescription() {
        return getOriginOSI().getPart().getDescription();
    }

    
    /**
     * Returns the planned quantity of material of the OSIP
     * 
     * @return The planned quantity of the OSIP. The quantity is expressed
     * in the UoM of the principal material part of the OSIP
     */
    public IMeasuredValue getPlannedQuantity() {
        return plannedQuantityInUoMOfPart;
    }
    
    /**
     * Returns the total quantity identified for the position
     * 
     * @return The total quantity identified for the order step 
     * Input. The quantity is expressed
     * in the UoM of the principal material part of the OSIP. The method
     * can return null to indicate that nothing has been identified at 
     * all
     */
    public IMeasuredValue getTotalIdentifiedQuantity() {
        return totalIdentifiedQuantity;
    }
    
    
    /**
     * Returns the total quantity consumed so far for the order step input.
     * 
     * @return The total consumed quantity of the order step 
     * Input. The quantity is expressed
     * in the UoM of the principal material part of the OSIP. The method
     * can return null to indicate that nothing has been Consumed at 
     * all
     */
    public IMeasuredValue getTotalConsumedQuantity() {
        return totalConsumedQuantity;
    }

    /**
     * Returns the total quantity sampled for the position
     * 
     * @return The total quantity sampled for the position. The quantity is expressed
     * in the UoM of the principal material part of the OSIP. The method
     * can return null to indicate that no quantity has been sampled at 
     * all
     */
    public IMeasuredValue getTotalSampledQuantity() {
        return totalSampledQuantity;
    }

    /**
     * Returns the total quantity wasted for the position
     * 
     * @return The total quantity wasted for the position. The quantity is expressed
     * in the UoM of the principal material part of the OSIP. The method
     * can return null to indicate that no quantity has been wasted at 
     * all
     */
    public IMeasuredValue getTotalWastedQuantity() {
        return totalWastedQuantity;
    }

    /**
     * Returns the total accounted quantity for the position
     * 
     * @return The total accounted quantity for the position. The quantity is expressed
     * in the UoM of the principal material part of the OSIP. The method
     * can return null to indicate that no quantity has been accounted at all
     * @throws MESIncompatibleUoMException The individual quantities are given in
     * incompatible units of measure
     */
    public IMeasuredValue getTotalAccountedQuantity() throws MESIncompatibleUoMException {
        // Unlike the other getters, this reads the OSI's UDAs on every call instead of using the
        // values captured at construction. It can therefore differ from the sum of
        // getTotalConsumedQuantity, getTotalSampledQuantity and getTotalWastedQuantity.
        return OrderStepInputHelper.getTotalAccountedQuantity(originOSI);
    }
    
    /**
     * Returns the total remaining quantity to identify for this position
     * 
     * @return The remaining quantity to identify in terms of the UoM of OSI's part
     * or null if no planned quantity is available
     */
    public IMeasuredValue getTotalRemainingQuantity() {
        return totalRemainingQuantity;
    }

    /**
     * Object equality
     * 
     * @return True if and only if the object to compare to is an OSIP
     * object and the OSIs of both OSIPs match
     */
    @Override
    public boolean equals(Object other) {        
        // Identity rests on the OSI alone. Two positions for the same OSI with different
        // quantities are equal, which matches hashCode.
        if(other instanceof OrderStepInputPosition) {
            OrderStepInputPosition otherOSIPos = (OrderStepInputPosition)other;
            return originOSI.equals(otherOSIPos.getOriginOSI());
        }
        return false;
    }

    /**
     * Returns a hash code for the object. Delegates to the hash code function of
     * the underlying order step input object
     * 
     * @return The hash code of the object
     */
    @Override
    public int hashCode() {
        return originOSI.hashCode();
    }
    
    /**
     * Returns the number of the OSI position
     * 
     * @return The number of OSI position
     */
    @Override
    public String toString() {
        return MESNamedUDAOrderStepInput.getNumber(originOSI);
    }

    /**
     * Returns the total number of sublots identified for this position
     * 
     * @return The total number of sublots identified for this position. Zero means
     * that no sublot has been identified for this OSI
     */
	public int getTotalNumIdentifiedSublots() {
		return totalNumIdentifiedSublots;
	}
	
    /**
     * Indicates if the OSI is flagged for automated consumption
     * 
     * @return True if the automated consumption flag of the order step input is set
     */
	public boolean isAutomatedConsumption() {
	    // The flag is compared against LONG_TRUE, so null or any other value reads as false.
	    return LONG_TRUE.equals(MESNamedUDAOrderStepInput.getAutomatedConsumption(originOSI));
    }
	
    /**
     * Indicates if the automated consumption flag can still be changed. This
     * flag must not be changed anymore once a sublot is attached to the OSI
     * 
     * @return True if the automated consumption flag can still be changed;
     * False otherwise
     */
    public boolean canChangeAutomatedConsumptionFlag() {
        return originOSI.getAttachSublot() == null;
    }
	
    /**
     * Calculates the remaining quantity of the current OSIP
     * 
     * @throws MESIncompatibleUoMException The planned quantity and the identified
     * quantity are given in incompatible units of measure
     */
    private IMeasuredValue calcTotalRemainingQuantityToIdentify() throws MESIncompatibleUoMException {
    	return calcTotalRemainingQuantityToIdentify(plannedQuantityInUoMOfPart, totalIdentifiedQuantity);    	
    } 
    
    /**
     * The result is planned minus identified, clamped at zero, and is null when nothing is
     * planned. Example: planned 10 kg and identified 12 kg gives -2, which becomes 0 kg. Planned
     * 10 kg and identified 4 kg gives 6 kg.
     */
    public static IMeasuredValue calcTotalRemainingQuantityToIdentify(
    		IMeasuredValue thePlannedQuantityUoMOfPart, IMeasuredValue theTotalIdentifiedQuantity) 
    				throws MESIncompatibleUoMException {
    	
    	if(thePlannedQuantityUoMOfPart == null) {
            return null;
        }
            
        IMeasuredValue remainingQty = MeasuredValueUtilities.subtractArgsOptional(thePlannedQuantityUoMOfPart, 
                theTotalIdentifiedQuantity, null);
         
        // Ensure that steps with overtaken planned quantity are never regarded as "open"
        if(remainingQty != null && remainingQty.signum() < 0) {
            // The zero keeps the unit of the difference, so callers can still compare or display
            // it alongside the planned quantity.
            remainingQty = MeasuredValueUtilities.createZero(remainingQty.getUnitOfMeasure());
        }
        return remainingQty;
    }
    
	
	private static final Long LONG_TRUE = MesClassUtility.LONG_TRUE;
     
    private OrderStepInput originOSI;
    private IMeasuredValue plannedQuantityInUoMOfPart;
    private IMeasuredValue totalIdentifiedQuantity;
    private IMeasuredValue totalConsumedQuantity;
    private IMeasuredValue totalSampledQuantity;
    private IMeasuredValue totalWastedQuantity;
    private IMeasuredValue totalRemainingQuantity;
    private int totalNumIdentifiedSublots;
}
