/*
 * Deprecated subclass under the impl-package name that forwards its three constructors to the
 * same-named ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESEditableEnumPropertyEditor extends
   com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESEditableEnumPropertyEditor { 
    
    public MESEditableEnumPropertyEditor() {
        super();
    }
    
    // Protected, so only subclasses and this package can set the editable flag without giving
    // dsName.
    protected MESEditableEnumPropertyEditor(boolean editable) {
        super(editable);
    }
    
    // Forwards dsName and the editable flag unchanged.
    public MESEditableEnumPropertyEditor(String dsName, boolean editable) {
        super(dsName, editable);
    }
}
