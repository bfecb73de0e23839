/*
 * An unchecked exception with an optional message; because it is a RuntimeException, callers need
 * not declare or catch it.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

public class ModificationFailedException extends RuntimeException {

    private static final long serialVersionUID = 8258095205472286525L;

    public ModificationFailedException() {
        super();
    }

    public ModificationFailedException(String string) {
        super(string);
    }
}
