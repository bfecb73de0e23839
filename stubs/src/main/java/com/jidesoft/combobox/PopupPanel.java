// Stand-in for com.jidesoft.combobox.PopupPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class PopupPanel extends javax.swing.JPanel implements java.awt.ItemSelectable {
	private static final long serialVersionUID = 1L;

	public PopupPanel() {
	}

	public PopupPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	private String title;
	private boolean resizable;
	private java.awt.Component defaultFocusComponent;
	private Object selectedObject;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public void setDefaultFocusComponent(java.awt.Component defaultFocusComponent) {
		this.defaultFocusComponent = defaultFocusComponent;
	}

	public java.awt.Component getDefaultFocusComponent() {
		return defaultFocusComponent;
	}

	public Object getSelectedObject() {
		return selectedObject;
	}

	public void setSelectedObject(Object selectedObject) {
		setSelectedObject(selectedObject, true);
	}

	public void setSelectedObject(Object selectedObject, boolean fireEvent) {
		this.selectedObject = selectedObject;
		if (fireEvent) {
			fireItemStateChanged(new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, selectedObject, java.awt.event.ItemEvent.SELECTED));
		}
	}

	@Override
	public Object[] getSelectedObjects() {
		return selectedObject == null ? new Object[0] : new Object[] {selectedObject};
	}

	@Override
	public void addItemListener(java.awt.event.ItemListener listener) {
		listenerList.add(java.awt.event.ItemListener.class, listener);
	}

	@Override
	public void removeItemListener(java.awt.event.ItemListener listener) {
		listenerList.remove(java.awt.event.ItemListener.class, listener);
	}

	protected void fireItemStateChanged(java.awt.event.ItemEvent event) {
		for (java.awt.event.ItemListener listener : listenerList.getListeners(java.awt.event.ItemListener.class)) {
			listener.itemStateChanged(event);
		}
	}

	private boolean stretchToFit;

	public boolean isResizable() {
		return resizable;
	}

	public boolean isResetButtonVisible() {
		return false;
	}

	public boolean needsButtons() {
		// Always false here, even after setNeedButtons(true), while the real panel returns the
		// flag that setNeedButtons stored.
		return false;
	}

	public void setStretchToFit(boolean stretchToFit) {
		this.stretchToFit = stretchToFit;
	}

	private int editorStyle;

	public int getEditorStyle() {
		return editorStyle;
	}

	private boolean needButtons;

	public void setNeedButtons(boolean needButtons) {
		this.needButtons = needButtons;
	}
}
