/*
 * Preserves the recipe-editor package name for the string cell editor and its nested factory; each
 * is an empty subclass of the client-framework class with the same simple name, so all behaviour
 * comes from the superclass and callers using this name keep working.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * @deprecated instead use {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESStringCellEditor}
 */
@Deprecated
@SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
public class MESStringCellEditor extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESStringCellEditor {

    private static final long serialVersionUID = 1L;

    /**
     * @deprecated instead use {@link com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESStringCellEditor.MesStringCellEditorFactory}
     */
    @Deprecated
    @SuppressFBWarnings(value = "NM_SAME_SIMPLE_NAME_AS_SUPERCLASS", justification = "same name to stay compatible")
    public static class MesStringCellEditorFactory
            extends com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESStringCellEditor.MesStringCellEditorFactory {

    }
}
