// Stand-in for com.datasweep.plantops.property.editor.NumberDocument (host platform client API, not served): a PlainDocument taking only valid characters, only the members the project calls.
package com.datasweep.plantops.property.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;

    protected boolean isValid(char c) {
        return Character.isDigit(c);
    }

    protected boolean isValid(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!isValid(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (isValid(str)) {
            super.insertString(offs, str, a);
        }
    }
}
