package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

/**
 * Simple extension to {@link MESNumberCellEditorFactory} for {@link BigDecimal}.
 * 
 */
public class MESBigDecimalCellEditorFactory extends MESNumberCellEditorFactory {
}
