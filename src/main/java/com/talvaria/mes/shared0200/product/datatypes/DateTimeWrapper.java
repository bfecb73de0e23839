/*
 * Wraps a Time value so it can be sorted, used as a key and drawn in a Swing phase. Ordering,
 * equality and hashing all delegate to the wrapped value. The drawing methods turn it into
 * right-aligned label text, or the NULL_VALUE placeholder when nothing is wrapped.
 */
package com.talvaria.mes.shared0200.product.datatypes;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DateTimeWrapper implements Comparable<DateTimeWrapper>, IDrawable {

	private Time value;
	
	public Time getValue() {
		return value;
	}
	
	/**
	 * Delegates straight to Time.compareTo, so this wrapper's own value must be non-null; the
	 * other wrapper's value is passed on unchecked.
	 */
	public int compareTo(DateTimeWrapper otherValue) {
		return this.value.compareTo(otherValue.getValue());
	}
	
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null value contributes 0, giving 31 * 1 + 0 = 31, which keeps two null-wrapping
		// instances equal in hash as they are in equals.
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DateTimeWrapper other = (DateTimeWrapper) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}
	
	public DateTimeWrapper (Time value) {
		this.value = value;
	}

	public String getDrawString() {
		if (value == null)
			return NULL_VALUE;
		else
			return value.toString();
	}

	public JComponent getUIComponent(int width) {
		JLabel retval = ProductPhaseSwingHelper.createJLabel(getDrawString(), width);
		retval.setHorizontalAlignment(JTextField.RIGHT);
		return retval;
	}

}
