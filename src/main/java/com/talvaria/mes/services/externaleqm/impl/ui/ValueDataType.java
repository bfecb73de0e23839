package com.talvaria.mes.services.externaleqm.impl.ui;

/**
 * Data types of values handled by the test UI.
 */
public enum ValueDataType {
	/**
	 * Reordering the constants changes their ordinal() and values() order.
	 */
	STRING, DECIMAL, LONG, BOOLEAN, DURATION, DATETIME, MEASUREDVALUE;
}
