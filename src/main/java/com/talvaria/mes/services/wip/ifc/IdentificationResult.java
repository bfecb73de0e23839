package com.talvaria.mes.services.wip.ifc;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;

/**
 * Value object which stores the following results after
 * an identification operation:
 * <ul>
 * <li> the IdentificationChecks which have been performed
 * <li> the order step input position of the identified sublot (if the identification has been successful)
 * <li> the order step input sublot for the identified sublot (if the identification has been successful)
 * </ul>
 *
 */
public class IdentificationResult {
	
	/**
	 * Both constructors set the check suite; there are no setters, so none of the fields change
	 * after construction.
	 */
	private IIdentificationCheckSuite identificationCheckSuite;
	private OrderStepInputPosition orderStepInputPosition;
	private OrderStepInputSublot orderStepInputSublot;
	
	
	public IdentificationResult(
		IIdentificationCheckSuite anIdentificationCheckSuite,
		OrderStepInputPosition anOrderStepInputPosition,
		OrderStepInputSublot anOrderStepInputSublot) {
		
		this.identificationCheckSuite = anIdentificationCheckSuite;
		this.orderStepInputPosition = anOrderStepInputPosition;
		this.orderStepInputSublot = anOrderStepInputSublot;
	}
	
	/**
	 * The position and the osi sublot stay null, so callers must check the getters for null.
	 */
	public IdentificationResult(IIdentificationCheckSuite anIdentificationCheckSuite) {
		this(anIdentificationCheckSuite, null, null);
	}


	public IIdentificationCheckSuite getIdentificationCheckSuite() {
		return identificationCheckSuite;
	}

	public OrderStepInputPosition getOrderStepInputPosition() {
		return orderStepInputPosition;
	}

	public OrderStepInputSublot getOrderStepInputSublot() {
		return orderStepInputSublot;
	}

}
