/*
 * Wraps a possibly null String so it can be sorted, compared for equality and drawn as a
 * right-aligned label in Swing phases. Ordering goes through a null-tolerant comparison helper,
 * equality and hashing follow the wrapped string, and a null string is drawn as the NULL_VALUE
 * placeholder.
 */
package com.talvaria.mes.shared0200.product.datatypes;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class StringWrapper implements IDrawable, Comparable<StringWrapper> {

	private String value;

	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		StringWrapper other = (StringWrapper) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	/**
	 * A null value sorts before a non-null value; two null values are equal.
	 */
	public int compareTo(StringWrapper otherValue) {
		// The otherValue wrapper itself must be non-null; only the wrapped strings may be null.
		return ObjectUtilsEx.compare(this.value, otherValue.getValue());
	}

	/**
	 * The string is returned as is, with no conversion, so the drawn text is exactly the wrapped
	 * value.
	 */
	public String getDrawString() {
		if (value == null)
			return NULL_VALUE;
		else
			return value;
	}

	public JComponent getUIComponent(int width) {
		JLabel retval = ProductPhaseSwingHelper.createJLabel(getDrawString(),
				width);
		retval.setHorizontalAlignment(JTextField.RIGHT);
		return retval;
	}

	public String getValue() {
		return value;
	}

	public StringWrapper(String value) {
		this.value = value;
	}

}
