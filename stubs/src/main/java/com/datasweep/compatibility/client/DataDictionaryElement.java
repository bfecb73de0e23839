// Stand-in for com.datasweep.compatibility.client.DataDictionaryElement (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DataDictionaryElement extends Keyed implements INamedUDA {
    private boolean hidden;
    private boolean editable;
    private String editorClassName;
    private boolean mandatory;
    public boolean getMandatory() {
        return mandatory;
    }
    public boolean getHidden() {
        return hidden;
    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public boolean getEditable() {
        return editable;
    }
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    public String getEditorClassName() {
        return editorClassName;
    }

    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    private String categoryId;
    private String validatorClassName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getValidatorClassName() {
        return validatorClassName;
    }

    private Categorical parent;

    public Categorical getParent() {
        return parent;
    }
}
