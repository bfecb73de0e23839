// Stand-in for com.datasweep.plantops.property.editor.SmartTextField (host platform client API, not served): a JTextField, only the members the project calls.
package com.datasweep.plantops.property.editor;

import javax.swing.JTextField;

public class SmartTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    private int borderStyle;

    public void setBorderStyle(int value) {
        borderStyle = value;
    }
}
