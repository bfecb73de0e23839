package com.talvaria.mes.commons.base.ifc.exceptions;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

/**
 * This exception is thrown, if two units of measure are incompatible. This is in general the case 
 * if two physically different values should be compared or assigned to another if the underlying
 * base units differ. This is independent of scaling, e.g. gram and kg are compatible, but length 
 * and time are obviously not. 
 * 
 */
public class MESIncompatibleUoMException extends MESException
{
	private static final long serialVersionUID = 1L;

	
	/**
	 * Standard constructor to specify additional information.
	 * @param message    The additional information message.
	 * @param exc        The throwable base obtained from any exception.
	 */
	public MESIncompatibleUoMException(String message, Exception exc) {
		super(message, exc);
	}
	
	/** 
	 * Constructor for short style exception generation.
	 * @param message    The notation as information.
	 */
	public MESIncompatibleUoMException(String message) {
		super(message);		
	}

	/**
	 * Constructor with notation, two units and an associated exception.
	 * The notation is used as format string for the two units.
	 * @param message  The notation as information.
	 * @param uom1     The first unit involved in the exception.
	 * @param uom2     The second unit involved in the exception.
	 * @param exc      The throwable base obtained from any exception.
	 */
	public MESIncompatibleUoMException(String message, IUnitOfMeasure uom1, IUnitOfMeasure uom2, Exception exc) {
		// The message is a String.format pattern receiving the two unit strings; a null unit
		// prints as empty, and a null or malformed pattern throws before the exception exists.
		this(String.format(message, uom1 != null ? uom1.toString() : "", uom2 != null ? uom2.toString() : ""), exc);		
	}
	
	/**
	 * Short constructor with notation and description.
	 * @param message  The notation as information.
	 * @param uom1     The first unit involved in the exception.
	 * @param uom2     The second unit involved in the exception.
	 */	
	public MESIncompatibleUoMException(String message, IUnitOfMeasure uom1, IUnitOfMeasure uom2) {
		// Same formatting without a cause; a specifier beyond the two units has no argument and
		// throws.
		this(String.format(message, uom1 != null ? uom1.toString() : "", uom2 != null ? uom2.toString() : ""));
	}
	
	/**
	 * Constructor with default notation, two units and an associated exception.
	 * @param uom1  The first unit involved in the exception.
	 * @param uom2  The second unit involved in the exception.
	 * @param exc   The throwable base obtained from any exception.
	 */	
	public MESIncompatibleUoMException(IUnitOfMeasure uom1, IUnitOfMeasure uom2, Exception exc) {
		// Example: units printing as "g" and "s" give "incompatible UoMs: <g>, <s>"; a null second
		// unit gives "<g>, <>".
		this("incompatible UoMs: <%1$s>, <%2$s>", uom1, uom2, exc);
		
	}
	
	/**
	 * Short constructor which shows additional unit information in the notification message.
	 * @param uom1  The first unit involved in the exception.
	 * @param uom2  The second unit involved in the exception.
	 */
	public MESIncompatibleUoMException(IUnitOfMeasure uom1, IUnitOfMeasure uom2) {
		// Explicit argument indexes let a custom pattern use either unit in any order.
		this("incompatible UoMs: <%1$s>, <%2$s>", uom1, uom2);
	}	
}
