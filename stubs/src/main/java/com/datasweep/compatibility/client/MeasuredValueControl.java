// Stand-in for com.datasweep.compatibility.client.MeasuredValueControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class MeasuredValueControl extends JPanel {
	private static final long serialVersionUID = 1L;

	protected JTextField tfMeasuredValue = new JTextField();
	private MeasuredValue value;

	public void setValue(MeasuredValue value) {
		this.value = value;
	}
}
