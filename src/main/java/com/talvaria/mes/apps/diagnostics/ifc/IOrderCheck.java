/*
 * Contract for one diagnostic check of a named order, reporting an issue count.
 */
package com.talvaria.mes.apps.diagnostics.ifc;

public interface IOrderCheck {
	public String getDescription();
	public int run(String resultPath, String orderName);
}
