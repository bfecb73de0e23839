/*
 * Logarithmic axis whose label is the unit of measure passed in, so datasets can be matched to it
 * by that label.
 */
package com.talvaria.mes.shared.graph;

import org.jfree.chart.axis.LogarithmicAxis;

/**
 * Logarithmic range axis of a historical data chart. Its label is the unit of measure of the axis,
 * which is how datasets are matched to an axis.
 */
public class MyLogarithmicAxis extends LogarithmicAxis {

	private static final long serialVersionUID = 1L;

	public MyLogarithmicAxis(String unitOfMeasure) {
		super(unitOfMeasure);
	}
}
