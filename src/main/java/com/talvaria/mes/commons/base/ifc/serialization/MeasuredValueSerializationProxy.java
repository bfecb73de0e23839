/*
 * Stores a measured value as its decimal amount, unit symbol and scale so it can be serialized; on
 * deserialization readResolve swaps this proxy for a new MeasuredValue built from those three
 * fields.
 */
package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Helper class for serialization of {@link MeasuredValue}s.
 *
 */
public class MeasuredValueSerializationProxy implements Serializable {

	private static final long serialVersionUID = -923893614967256910L;

	private final BigDecimal value;
	
	private final String uomSymbol;
	
	private final int scale;

	public MeasuredValueSerializationProxy(final MeasuredValue mv) {
		this.value = mv.getValue();
		this.uomSymbol = mv.getSymbol();
		this.scale = mv.getScale();
	}
	
	public MeasuredValue createMeasuredValue() {
		return PCContext.getFunctions().createMeasuredValue(value, uomSymbol, scale);
	}
	
	/**
	 * Code reading the stream gets the rebuilt MeasuredValue in place of this proxy.
	 */
	private Object readResolve() {
		return createMeasuredValue();
	}

}
