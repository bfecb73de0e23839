/*
 * Wraps an IMeasuredValue for sorting, equality and display in Swing phases. Equality and hashing
 * follow the wrapped value, and drawing yields right-aligned label text or the NULL_VALUE
 * placeholder. Comparison delegates to the measured value but turns any failure into a logged
 * error instead of throwing.
 */
package com.talvaria.mes.shared0200.product.datatypes;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.ui.extensions.IDrawable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeasuredValueWrapper implements Comparable<MeasuredValueWrapper>, IDrawable {

	private IMeasuredValue value;
	private static final Log LOGGER = LogFactory.getLog(MeasuredValueWrapper.class);
	@Override
	public int compareTo(MeasuredValueWrapper otherValue) {
		// Any exception from the comparison, including the one a null value here causes, is logged
		// and answered with -1, so this wrapper is then ordered before the other.
		try { 
			return value.compareTo(otherValue.getMValue());
		} catch (Exception e) {
			LOGGER.error(e.getLocalizedMessage());
			return -1;
		}
	}
	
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
		MeasuredValueWrapper other = (MeasuredValueWrapper) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}
	
	public MeasuredValueWrapper(IMeasuredValue value) {
		this.value = value;
	}

	public IMeasuredValue getMValue() {
		return value;
	}
	
	/**
	 * The measured value's toString is the displayed text; no formatting is applied here.
	 */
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
