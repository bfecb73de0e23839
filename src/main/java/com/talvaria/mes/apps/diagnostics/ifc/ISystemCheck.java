/*
 * Contract for one system-wide diagnostic check that reports an issue count.
 */
package com.talvaria.mes.apps.diagnostics.ifc;

public interface ISystemCheck {
	public String getDescription();
	public int run(String resultPath);
}
