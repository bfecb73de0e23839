/*
 * A single-line string cell editor with a shared static factory. The nested factory adds nothing
 * to the single-line factory it extends.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

public class MESStringCellEditor extends MESSingleLineStringCellEditor
{

  private static final long serialVersionUID = 1L;

  /**
   * A single instance is shared through getCellEditorFactory.
   */
  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MesStringCellEditorFactory();

  public static class MesStringCellEditorFactory extends MESSingleLineStringCellEditorFactory
  {

  }

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Constructor
   */
  public MESStringCellEditor()
  {
    super();
  }

}
