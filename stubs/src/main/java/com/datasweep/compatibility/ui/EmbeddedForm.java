// Stand-in for com.datasweep.compatibility.ui.EmbeddedForm (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class EmbeddedForm extends CControl {
	private static final long serialVersionUID = 1L;

	private Form dsForm;

	public Form getDsForm() {
		return dsForm;
	}

	private boolean scrollable;
	private String dsFormName;
	private Form topParent;

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setDsForm(Form dsForm) {
		this.dsForm = dsForm;
	}

	public void setDsForm(Form dsForm, boolean dispose) {
		this.dsForm = dsForm;
	}

	public void setDsForm(String dsFormName) {
		this.dsFormName = dsFormName;
	}

	public Form getTopParent() {
		return topParent;
	}
}
