// Stand-in for com.datasweep.plantops.property.editor.DlgMeasuredValue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.swing.JBaseDialog;

import java.awt.Component;

public class DlgMeasuredValue extends JBaseDialog {
	private static final long serialVersionUID = 1L;

	private final MeasuredValue result;

	public DlgMeasuredValue(Component parent, MeasuredValue value, ServerImpl server) {
		this.result = value;
	}

	public boolean showDialog() {
		return false;
	}

	public MeasuredValue getResult() {
		return result;
	}
}
