/*
 * A string cell editor whose factory registers a right-aligned, context-sensitive renderer for the
 * data class instead of the inherited renderer registration.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RightAlignedContextSensitiveCellRenderer;

public class MESRightAlignedStringCellEditor extends MESStringCellEditor
{
  private static final long serialVersionUID = 1L;
  /**
   * A single shared instance is returned by getCellEditorFactory.
   */
  private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MesRightAlignedStringCellEditorFactory();

  /**
   * @return the editorFactory
   */
  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }

  /**
   * Extension of the {@link DefaultMESCellEditorFactory} - overrides the registration of the cell
   * renderer.
   */
  public static class MesRightAlignedStringCellEditorFactory extends DefaultMESCellEditorFactory
  {

    /**
     * Constructor
     */
    public MesRightAlignedStringCellEditorFactory()
    {
      // Binds the factory to this editor class and to String values.
      super(MESRightAlignedStringCellEditor.class, String.class);
    }

    @Override
    protected void registerCellRenderer(Class<?> rcDataClass, MESEditorContext rdtoEditorContext)
    {
      // Without an editor context no renderer is registered at all.
      if(rdtoEditorContext != null)
      {
	RightAlignedContextSensitiveCellRenderer.register(rcDataClass, rdtoEditorContext);
      }
    }
  }

}
