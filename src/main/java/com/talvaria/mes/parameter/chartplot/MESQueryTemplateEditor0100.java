/*
 * Table cell editor offering, as a combo box of String values, the names of the query template
 * configurations from DefaultQueryTemplateConfigurations, with one shared factory to create it.
 */
package com.talvaria.mes.parameter.chartplot;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.shared.graph.DefaultQueryTemplateConfigurations;
import com.talvaria.mes.shared.graph.QueryTemplateConfiguration;

import java.util.List;

/**
 * Cell Editor which enables editing of query template name in ChartPlotter parameters. 
 */
public class MESQueryTemplateEditor0100 extends MESListComboBoxCellEditor
{

  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads and returned to every caller of getCellEditorFactory.
   */
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESQueryTemplateEditorFactory0100();


  /**
   * Constructor
   */
  public MESQueryTemplateEditor0100()
  {
    // The list reflects the configurations present when each editor is built.
    super(getQueryTemplateConfigurations(), String.class);
  }


  /**
   * Returns the names of the query template configurations to be used by this {@link MESQueryTemplateEditor0100}.
   * 
   * @return not <code>null</code>
   */
  public static String[] getQueryTemplateConfigurations()
  {
    // Each element is cast to QueryTemplateConfiguration. Names keep list order, and an empty list
    // yields an empty array, never null.
    List queryTemplateList = DefaultQueryTemplateConfigurations.getQueryTemplateConfigurations();
    String[] queryTemplates = new String[queryTemplateList.size()];
    
    for (int i = 0; i < queryTemplateList.size(); i++)
    {
      QueryTemplateConfiguration config = (QueryTemplateConfiguration) queryTemplateList.get(i);
      queryTemplates[i] = config.getName();
    }
    
    return queryTemplates;
  }


  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }


  /**
   * Factory for {@link MESQueryTemplateEditor0100}
   */
  public static class MESQueryTemplateEditorFactory0100 extends DefaultMESCellEditorFactory
  {

    public MESQueryTemplateEditorFactory0100()
    {
      // Passes String as the cell class. Unlike the plot format factory, it does not override
      // registerCellRenderer, so no icon renderer is registered here.
      super(MESQueryTemplateEditor0100.class, new Class[] { String.class });
    }
  }

}
