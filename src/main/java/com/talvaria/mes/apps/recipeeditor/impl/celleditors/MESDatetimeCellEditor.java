/*
 * Deprecated subclass that adds no behavior to the client framework date-time cell editor and its
 * factory. Both classes share their superclasses' simple names, which is why the superclasses are
 * referenced by fully qualified name and the matching FindBugs name warning is suppressed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Date and time cell editor.
 * 
 * @deprecated Use {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDatetimeCellEditor} instead
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "deprecated class")
public class MESDatetimeCellEditor extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDatetimeCellEditor {
    /**
     * Fixed serialVersionUID, so serialized instances keep matching this class as long as its
     * serial form is unchanged.
     */
    private static final long serialVersionUID = 6750148250192950466L;

    /**
     * Factory for {@link MESDatetimeCellEditor}.
     * 
     * @deprecated Use {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDatetimeCellEditor.MESDatetimeCellEditorFactory}
     *             instead
     */
    @Deprecated
    @SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "deprecated class")
    public static class MESDatetimeCellEditorFactory
        extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDatetimeCellEditor.MESDatetimeCellEditorFactory {}

}
