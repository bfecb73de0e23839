package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import static org.junit.Assert.assertSame;

import com.talvaria.mes.parameter.allowedgraphtriggers.MESEqAllowedGraphTrigEditor0100;

import org.junit.Test;

/**
 * The factory an editor class hands out is built when the class loads, and it carries the
 * editor's converter context.
 */
public class CellEditorFactoryConverterContextTest {

  @Test
  public void theFactoryCarriesTheEditorsConverterContext() {
    assertSame(MESEqAllowedGraphTrigEditor0100.CONVERTER_CONTEXT,
        ((IMESCellEditorFactoryEx) MESEqAllowedGraphTrigEditor0100.getCellEditorFactory()).createConverterContext(null));
    assertSame(MESDurationCellEditor.CONVERTER_CONTEXT,
        ((IMESCellEditorFactoryEx) MESDurationCellEditor.getCellEditorFactory()).createConverterContext(null));
  }
}
