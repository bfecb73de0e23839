// Stand-in for com.jidesoft.grid.RowStripeTableStyleProvider (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class RowStripeTableStyleProvider {

	private java.awt.Color[] rowColors;

	public RowStripeTableStyleProvider() {
	}

	public RowStripeTableStyleProvider(java.awt.Color[] rowColors) {
		this.rowColors = rowColors;
	}
}
