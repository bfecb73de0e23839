// Stand-in for com.datasweep.compatibility.ui.CContainer (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class CContainer extends CControl {
	private static final long serialVersionUID = 1L;

	public CComponent[] getControls() {
		return new CComponent[0];
	}

	public int getControlCount() {
		return getControls().length;
	}

	public CComponent getControl(int index) {
		return getControls()[index];
	}

	public CControl findNextTabIndex(int tabIndex) {
		return null;
	}

	private int layoutStyle;
	private int gridLayoutColumns;
	private int gridLayoutRows;
	private int flowAlignment;
	private int hgap;
	private int vgap;

	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	public void setGridLayoutColumns(int gridLayoutColumns) {
		this.gridLayoutColumns = gridLayoutColumns;
	}

	public void setGridLayoutRows(int gridLayoutRows) {
		this.gridLayoutRows = gridLayoutRows;
	}

	public void setFlowAlignment(int flowAlignment) {
		this.flowAlignment = flowAlignment;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	public CComponent findNamedControl(String name) {
		return null;
	}

	public CControl findActivityControl(String name) {
		return null;
	}

	public int getControlIndex(CComponent control) {
		return java.util.Arrays.asList(getControls()).indexOf(control);
	}

	public boolean contains(CComponent control) {
		return isAncestorOf(control);
	}

	public void update() {
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getAllControls_(java.util.List controls) {
		for (CComponent control : getControls()) {
			controls.add(control);
			if (control instanceof CContainer) {
				((CContainer) control).getAllControls_(controls);
			}
		}
	}
}
