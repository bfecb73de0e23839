// Stand-in for com.jidesoft.grid.Property (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class Property {
	private String name;

	public String getName() {
		return name;
	}

	private String displayName;
	private Class<?> type;

	public Property() {
	}

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Always false here; JIDE returns true once child properties are added.
	 */
	public boolean hasChildren() {
		return false;
	}

	public Property(String name, String displayName, Class<?> type) {
		this.name = name;
		this.displayName = displayName;
		this.type = type;
	}

	private boolean editable = true;

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	private String description;
	private String category;
	private String focusDisplayName;
	private boolean expert;
	private boolean preferred;
	private boolean hidden;
	private com.jidesoft.converter.ConverterContext converterContext;
	private EditorContext editorContext;
	private int editorStyle;
	private final java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the plain name; JIDE joins parent names with dots.
	 */
	public String getFullName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFocusDisplayName() {
		return focusDisplayName;
	}

	public void setFocusDisplayName(String focusDisplayName) {
		this.focusDisplayName = focusDisplayName;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public com.jidesoft.converter.ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(EditorContext editorContext) {
		this.editorContext = editorContext;
	}

	public int getEditorStyle() {
		return editorStyle;
	}

	public void setEditorStyle(int editorStyle) {
		this.editorStyle = editorStyle;
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public java.beans.PropertyChangeListener[] getPropertyChangeListeners() {
		return propertyChangeSupport.getPropertyChangeListeners();
	}

	public java.beans.PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
		return propertyChangeSupport.getPropertyChangeListeners(propertyName);
	}

	public void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
}
