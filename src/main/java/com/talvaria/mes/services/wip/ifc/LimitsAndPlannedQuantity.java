/*
 * Holds the planned quantity, fixed at construction, and optional lower and upper limits that stay
 * null until their setters are called. The null checks below report which of the limits exist.
 */
package com.talvaria.mes.services.wip.ifc;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * Value object class representing the limits and the planned quantity
 * for an order step input.
 */
public class LimitsAndPlannedQuantity
{
	private IMeasuredValue plannedQuantity;
	private IMeasuredValue lowerLimit;
	private IMeasuredValue upperLimit;
	
	public LimitsAndPlannedQuantity(IMeasuredValue inPlannedQuantity)
    {
		plannedQuantity = inPlannedQuantity;
    }
   
	
	public IMeasuredValue getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(IMeasuredValue lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	public IMeasuredValue getUpperLimit() {
		return upperLimit;
	}
	public void setUpperLimit(IMeasuredValue upperLimit) {
		this.upperLimit = upperLimit;
	}
	public IMeasuredValue getPlannedQuantity() {
		return plannedQuantity;
	}


	/**
	 * True when neither limit has been set, or both were set back to null.
	 */
	public boolean noLimitsDefined() {
		return this.upperLimit == null && this.lowerLimit == null;
	}

	public boolean isLowerLimitDefined() {
	    return this.lowerLimit != null;
	}

	public boolean isUpperLimitDefined() {
	    return this.upperLimit != null;
	}
	
	@Override
	public String toString() {
		// With only an upper limit set, the text reads [null...P...U], where P and U are the
		// string forms of the planned quantity and the upper limit.
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append(this.lowerLimit);
		builder.append("...");
		builder.append(this.plannedQuantity);
		builder.append("...");
		builder.append(this.upperLimit);
		builder.append("]");
		
		return builder.toString();
	}
}
