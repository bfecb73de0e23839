/*
 * Deprecated empty subclass keeping the old impl-package name. All behavior is inherited from the
 * same-named ifc-package editor.
 */
package com.talvaria.mes.clientfw.pmc.impl.property.editor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@Deprecated
@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"},
justification = "same name to stay compatible")
public class MESMultilineTextPropertyEditor extends
    com.talvaria.mes.clientfw.pmc.ifc.property.editor.MESMultilineTextPropertyEditor { 
    
}
