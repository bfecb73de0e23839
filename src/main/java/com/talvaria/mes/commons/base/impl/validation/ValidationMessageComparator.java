package com.talvaria.mes.commons.base.impl.validation;

import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This comparator sorts multiple validation messages ascending by their sort index.
 */
public class ValidationMessageComparator 
implements Comparator<IValidationMessage>, Serializable {

	private static final long serialVersionUID = 6957577911040191544L;
	private static final int LESS	 = -1;
	private static final int EQUAL	 =  0;
	private static final int GREATER =  1;

	/**
	 * Constructs an instance of the validation message comparator.
	 */
	public ValidationMessageComparator() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(IValidationMessage msg1, IValidationMessage msg2) {
		final int sortIndex1 = msg1.getSortIndex();
		final int sortIndex2 = msg2.getSortIndex();
		// Relational operators are used instead of subtraction, which could overflow:
		// Integer.MIN_VALUE minus 1 wraps to Integer.MAX_VALUE and would invert the order.
		if (sortIndex1 < sortIndex2) {
			return LESS;
		} else if (sortIndex1 > sortIndex2) {
			return GREATER;
		}
		// Equal indexes return 0, so a stable sort keeps their input order.
		return EQUAL;
	}
}
