/*
 * Table cell editor for a plot format name, shown as a combo box that cannot be typed into,
 * holding the names from DefaultPlotRendererConfigurations. The editor's combo box puts each
 * configuration's icon before the text in its drop-down list. The shared factory registers a table
 * renderer that does the same for shown cells, but only when given an editor context. Both look up
 * a configuration by the cell's String value.
 */
package com.talvaria.mes.parameter.chartplot;

import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.MESContextSensitiveCellRenderer;
import com.talvaria.mes.shared.graph.DefaultPlotRendererConfigurations;
import com.talvaria.mes.shared.graph.PlotRendererConfiguration;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell Editor which enables editing of plot format in ChartPlotter parameters.
 * 
 * In addition, it 
 * - adds an icon to plot format values (indicating the kind of diagram). Note: editor and renderer icons are the same. 
 * - sets the horizontal text position to trailing, so that the icon is placed before text
 * - offers the list of plot formats from {@link DefaultPlotRendererConfigurations}
 * 
 */
public class MESPlotFormatEditor0100 extends MESListComboBoxCellEditor
{

  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads and returned by getCellEditorFactory to every caller.
   */
  private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESPlotFormatEditorFactory0100();


  /**
   * Constructor
   */
  public MESPlotFormatEditor0100()
  {
    // The names are read again each time an editor is built, and values are handled as String.
    super(getPlotRendererConfigurations(), String.class);
  }


  /**
   * Returns the names of the plot renderer configurations to be used by this {@link MESPlotFormatEditor0100}.
   * 
   * @return not <code>null</code>
   */
  public static String[] getPlotRendererConfigurations()
  {
    // Each element of the raw list is cast to PlotRendererConfiguration. The names keep list
    // order, and an empty list yields an empty array, never null.
    List plotRendererList = DefaultPlotRendererConfigurations.getPlotRendererConfigurations();
    String[] plotRenderers = new String[plotRendererList.size()];
    for (int i = 0; i < plotRendererList.size(); i++)
    {
      PlotRendererConfiguration config = (PlotRendererConfiguration) plotRendererList.get(i);
      plotRenderers[i] = config.getName();
    }
    return plotRenderers;
  }


  public static IMESCellEditorFactory getCellEditorFactory()
  {
    return CELL_EDITOR_FACTORY;
  }


  @Override
  public MESListExComboBox createListComboBox(ComboBoxModel dataModel, Class returnType)
  {
    // Replaces the default combo box so that the drop-down entries get icons.
    MESPlotFormatExComboBox listComboBox = new MESPlotFormatExComboBox(dataModel, returnType);
    // Not editable, so only a listed name can be chosen.
    listComboBox.setEditable(false);
    return listComboBox;
  }

  /**
   * Factory for {@link MESPlotFormatEditor0100}
   */
  public static class MESPlotFormatEditorFactory0100 extends DefaultMESCellEditorFactory
  {

    public MESPlotFormatEditorFactory0100()
    {
      super(MESPlotFormatEditor0100.class);
    }


    /**
     * With a null context nothing is registered, so table cells keep whatever renderer they
     * already had and show no plot icons.
     */
    protected void registerCellRenderer(Class<?> cellClass, MESEditorContext ctx)
    {
      if (ctx != null)
      {
        MESCellRendererManager.registerRenderer(cellClass, new PlotRendererConfigurationRenderer(), ctx);
      }
    }
  }


  private static class PlotRendererConfigurationRenderer extends MESContextSensitiveCellRenderer
  {

    private static final long serialVersionUID = 1L;


    /**
     * Provides the icon
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column)
    {
      // The value is cast to String, so a non-String value would throw. When the name is unknown,
      // the icon is set to null, so an icon set earlier on the same label does not stay.
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (comp instanceof JLabel && value != null)
      {
        // TRAILING places the text after the icon.
        PlotRendererConfiguration renderer = DefaultPlotRendererConfigurations.getConfigurationByName((String) value);
        if (renderer != null)
        {
          ((JLabel) comp).setHorizontalTextPosition(SwingConstants.TRAILING);
          ((JLabel) comp).setIcon(renderer.getIcon());
        }
        else
        {
          ((JLabel) comp).setIcon(null);
        }
      }
      else
      {
        ((JLabel) comp).setIcon(null);
      }

      return comp;
    }
  }


  private static class MESPlotFormatExComboBox extends MESListExComboBox
  {

    private static final long serialVersionUID = 1L;


    public MESPlotFormatExComboBox(ComboBoxModel dataModel, Class returnType)
    {
      super(dataModel, returnType);
    }


    public void customizeRendererComponent(Component component,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                           boolean cellHasFocus)
    {
      // Here only a non-null value on a JLabel is changed. Its text comes from
      // convertElementToString, and an unknown name sets text but leaves the icon as it was.
      if (component instanceof JLabel && value != null)
      {
        ((JLabel) component).setText(convertElementToString(value));
        PlotRendererConfiguration renderer = DefaultPlotRendererConfigurations.getConfigurationByName((String) value);
        if (renderer != null)
        {
          ((JLabel) component).setHorizontalTextPosition(SwingConstants.TRAILING);
          ((JLabel) component).setIcon(renderer.getIcon());
        }
      }
    }


  }
}
