// Stand-in for com.talvaria.smartedit.SmartEdit (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.smartedit;

public class SmartEdit extends com.datasweep.compatibility.ui.CControl {

    private static final long serialVersionUID = 1L;

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private final EditorSupportControl editorSupportControl = new EditorSupportControl();
    private com.talvaria.datadictionary.ExtendedPropertyDescriptor propertyDescriptor;
    private String alternativeEditorSupportClass;
    private boolean labelVisible = true;

    public void setPropertyDescriptor(com.talvaria.datadictionary.ExtendedPropertyDescriptor propertyDescriptor) {
        this.propertyDescriptor = propertyDescriptor;
    }

    public void setAlternativeEditorSupportClass(String alternativeEditorSupportClass) {
        this.alternativeEditorSupportClass = alternativeEditorSupportClass;
    }

    public void setValueOnly(Object value) {
        this.value = value;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public EditorSupportControl getEditorSupportControl() {
        return editorSupportControl;
    }
}
