package com.talvaria.mes.shared0200.product.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESUnitOfMeasureStringCellEditor;

/**
 * Cell editor implementation used for customizing unit column
 */
public class MESUnitOfMeasureCellEditor
    extends MESUnitOfMeasureStringCellEditor {

    /**
     * Adds nothing to its superclass; serialization version of this class.
     */
    private static final long serialVersionUID = 1L;

}
