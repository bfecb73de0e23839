// Stand-in for com.talvaria.smartedit.SmartEdit (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.smartedit;

public class SmartEdit extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
