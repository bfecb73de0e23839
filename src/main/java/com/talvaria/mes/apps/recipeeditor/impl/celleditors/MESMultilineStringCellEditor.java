/*
 * Keeps the old recipe-editor name for the multiline string cell editor and its factory by
 * subclassing the client-framework classes of the same simple name and adding nothing, so existing
 * references through this package still compile and resolve. Both the editor and the nested
 * factory inherit all their behaviour from their superclasses.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * @deprecated instead use {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor}
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
public class MESMultilineStringCellEditor extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor {

    private static final long serialVersionUID = 1L;

    /**
     * @deprecated instead use
     *             {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor.MesMultilineStringCellEditorFactory}
     */
    @Deprecated
    @SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
    public static class MesMultilineStringCellEditorFactory
            extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor.MesMultilineStringCellEditorFactory {
    }
}
