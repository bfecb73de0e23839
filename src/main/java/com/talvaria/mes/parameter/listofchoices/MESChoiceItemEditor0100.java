/*
 * Keeps the old editor name working by subclassing MESChoiceItemCellEditor unchanged, with a
 * nested factory that likewise only extends the newer factory.
 */
package com.talvaria.mes.parameter.listofchoices;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESChoiceItemCellEditor;

/**
 * This class is deprecated.
 * Use {@link MESChoiceItemCellEditor} instead.
 */
@Deprecated
public class MESChoiceItemEditor0100 extends MESChoiceItemCellEditor {

    private static final long serialVersionUID = 1L;

    @Deprecated
    public static class MESChoiceItemEditorFactory extends MESChoiceItemCellEditorFactory {
    }
}
