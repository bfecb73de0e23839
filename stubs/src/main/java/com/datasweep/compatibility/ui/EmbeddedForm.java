// Stand-in for com.datasweep.compatibility.ui.EmbeddedForm (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class EmbeddedForm extends CControl {
	private static final long serialVersionUID = 1L;

	private Form dsForm;

	public Form getDsForm() {
		return dsForm;
	}
}
