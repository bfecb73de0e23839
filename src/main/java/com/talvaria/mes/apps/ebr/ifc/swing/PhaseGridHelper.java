/*
 * Builds and configures the Swing grids used in phase panels. Each create method picks a GridType,
 * which supplies the grid instance and its sortable and short-label flags, and then applies one
 * shared set of defaults. Only an ACTIVE status leaves the grid enabled. The fill methods add one
 * column descriptor per bound-class property through introspection, call startup, and only then
 * load data: a list of beans for standard grids, or the grid's own fillGrid for fast grids, which
 * get their SQL and key name at creation. Header styling and the colors read from the active and
 * disabled style sheet rules are kept in the nested types.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESGridConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonMESGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IMESGridAutoRowTable;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.JideGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Component;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Helper class to create Grids.
 * 
 */
public class PhaseGridHelper {
  /**
   * Rule name passed to applyStyleSheet by applyPhaseGridStyling; FieldHolder also reads
   * active-grid colors from it, as it reads disabled-grid colors from the rule below.
   */
  public static final String STYLE_SHEET_RULE_ACTIVE_GRID = "PhaseGridActive";
  public static final String STYLE_SHEET_RULE_DISABLED_GRID = "PhaseGridDisabled";
  /**
   * Minimal row height in pixels that setStandardConfiguration gives every grid.
   */
  public static final int GRID_ROW_HEIGHT = 25;

  /**
   * hidden constructor
   * 
   */
  private PhaseGridHelper() {
  }

  /**
   * Creates and fills a standard grid with given data.
   */
  public static MESStandardGrid createFilledMESStandardGrid(IPhaseExecutor.Status status,
      Class boundClass, List gridData) {
    // Passing null as the filter makes the column setup use every property name the introspector
    // reports for the bound class.
    return configureWithIntrospectionAndFillGrid(createMESStandardGrid(status, boundClass),
        boundClass, null, gridData);
  }

  /** */
  public static PhaseStandardGrid createFilledPhaseStandardGrid(IPhaseExecutor.Status status,
      Class boundClass, List gridData) {
    // The cast holds because configureWithIntrospectionAndFillGrid returns the grid it was given,
    // and createPhaseStandardGrid made that grid as a PhaseStandardGrid.
    return (PhaseStandardGrid) configureWithIntrospectionAndFillGrid(
        createPhaseStandardGrid(status, boundClass), boundClass, null, gridData);
  }

  /**
   * Creates and fills a standard grid with given data.
   */
  public static MESStandardGrid createFilledMESStandardGrid(IPhaseExecutor.Status status,
      Class boundClass, List gridData, List<String> filteredProperties) {
    return configureWithIntrospectionAndFillGrid(createMESStandardGrid(status, boundClass),
        boundClass, filteredProperties, gridData);
  }

  /** */
  public static PhaseStandardGrid createFilledPhaseStandardGrid(IPhaseExecutor.Status status,
      Class boundClass, List gridData, List<String> filteredProperties) {
    return (PhaseStandardGrid) configureWithIntrospectionAndFillGrid(
        createPhaseStandardGrid(status, boundClass), boundClass, filteredProperties, gridData);
  }

  /**
   * configures the Standard-Grid and inserts the data.
   */
  public static MESStandardGrid configureWithIntrospectionAndFillGrid(MESStandardGrid mesGrid,
      Class boundClass, List<String> filteredProperties, List gridData) {

    // Columns are described before startup, and the objects are set only after startup, so the
    // grid starts with its columns and is filled afterwards.
    configureStandardGridWithIntroSpection(mesGrid, boundClass, filteredProperties);
    mesGrid.startup();

    mesGrid.setObjects(gridData);

    return mesGrid;
  }

  /** */
  public static MESStandardGrid createMESStandardGrid(IPhaseExecutor.Status status,
      Class boundClass) {
    // createGrid builds the instance from MES_STANDARD_GRID, so this cast and the one in
    // createPhaseStandardGrid match the enum constant passed.
    return (MESStandardGrid) createGrid(GridType.MES_STANDARD_GRID, status, boundClass);
  }

  /** */
  public static PhaseStandardGrid createPhaseStandardGrid(IPhaseExecutor.Status status,
      Class boundClass) {
    return (PhaseStandardGrid) createGrid(GridType.PHASE_STANDARD_GRID, status, boundClass);
  }

  /** */
  private static CommonMESGrid createGrid(GridType gridType, IPhaseExecutor.Status status,
      Class boundClass) {
    // Create the grid instance:
    CommonMESGrid grid = gridType.createGrid();
    // set standard configuration settings:
    setStandardConfiguration(grid, IPhaseExecutor.Status.ACTIVE.equals(status),
        gridType.isSortable(), gridType.useShortLabels(), boundClass);
    // The grid comes back disabled for every status except ACTIVE. A null status also gives a
    // disabled grid, because equals is called on the constant.
    return grid;
  }

  /**
   * Creates and configures a standard grid and returns it.
   */
  public static MESStandardGrid createAndConfigureStandardGrid(IPhaseExecutor.Status status,
      Class boundClass, List<StandardColumnConfig> columnConfigurations) {
    // Grid creation goes through PhaseSwingHelper. The columns then come from the given
    // StandardColumnConfig list rather than from introspection.
    MESStandardGrid grid = PhaseSwingHelper.createMESStandardGrid(status, boundClass);
    grid.configureGrid(columnConfigurations);
    return grid;
  }

  /**
   * Configures a given grid (already instantiated) with the given configurations.
   */
  public static void configureStandardGridWithIntroSpection(IMESStandardGrid grid, Class boundClass,
      List<String> filteredProperties) {
    // The filter list is handed to the introspection setup as well, so both the introspector and
    // the loop below work from the same selection.
    Introspector introspector =
        MESExtendedBeanIntrospectionSupport.initIntrospection(boundClass, filteredProperties);
    String boundClassName = boundClass.getName();

    // With a null filter, the columns follow the introspector's property names in the order it
    // returns them.
    List<String> finalFilteredProperties = filteredProperties;
    if (finalFilteredProperties == null) {
      finalFilteredProperties = Arrays.asList(introspector.getPropertyNames());
    }
    // Configure columns
    for (int columnIndex = 0; columnIndex < finalFilteredProperties.size(); columnIndex++) {
      // Model columns start at 1, so the property at position i goes to column i + 1. For example,
      // three properties fill columns 1, 2 and 3.
      int gridTableModelIndex = columnIndex + 1;

      IGridColumnDescriptor columnConfigDescriptor = new JideGridColumnDescriptor();

      // If the property lookup or getName throws any RuntimeException, the descriptor keeps only
      // the raw property name as its data-dictionary element and gets no data-dictionary class.
      try {
        // The try catch is added to avoid problems when a property in the bound class is not part
        // of the data dictionary.
        String elementName = introspector.getProperty(finalFilteredProperties.get(columnIndex))
            .getName();
        columnConfigDescriptor.setDataDictClass(boundClassName);
        columnConfigDescriptor.setDataDictElement(elementName);
      } catch (RuntimeException e) {
        // set property Name as dataDictElement
        columnConfigDescriptor.setDataDictElement(finalFilteredProperties.get(columnIndex));
      }
      columnConfigDescriptor.setHorizontalHeaderAlignment(1);
      columnConfigDescriptor.setColumnIndex(gridTableModelIndex);

      // The same one-based index serves as the descriptor's own column index and as the key it is
      // registered under.
      grid.setGridColumnDescriptor(gridTableModelIndex, columnConfigDescriptor);
    }
    // Set after all columns are in place. This also covers grids passed in that were not created
    // by this class.
    grid.setBoundClassName(boundClassName);
  }

  /**
   * Creates a fast grid with given data. Note: The grid columns are not sortable.
   */
  public static MESFastGrid createFilledMESFastGrid(final IPhaseExecutor.Status status,
      final Class boundClass, final String sqlFrom, final String keyName,
      final List<String> columnNames, final List<String> filteredProperties) {

    // The steps run in a fixed order: create with status, SQL and key; describe the columns; start
    // up; then fill.
    MESFastGrid mesGrid = PhaseGridHelper.createMESFastGrid(status, boundClass, sqlFrom, keyName);

    PhaseGridHelper.configureFastGridWithIntroSpection(mesGrid, boundClass, columnNames,
        filteredProperties);
    mesGrid.startup();

    // No data list is supplied; the rows come from the grid's own fillGrid, using the SQL and key
    // name set in createMESFastGrid.
    mesGrid.fillGrid();
    return mesGrid;
  }

  /** */
  public static MESFastGrid createMESFastGrid(final IPhaseExecutor.Status status,
      final Class boundClass, final String sqlFrom, final String keyName) {
    // MES_FAST_GRID makes the grid unsortable with short labels, which is why fast grid columns
    // cannot be sorted.
    MESFastGrid grid = (MESFastGrid) createGrid(GridType.MES_FAST_GRID, status, boundClass);
    grid.setKeyName(keyName);
    grid.setSQL(sqlFrom);
    return grid;
  }

  /**
   * Configures a given fast grid (already instantiated) with column names and filtered properties.
   */
  public static void configureFastGridWithIntroSpection(IMESFastGrid grid, Class boundClass,
      List<String> columnNames, List<String> filteredProperties) {
    Introspector introspector =
        MESExtendedBeanIntrospectionSupport.initIntrospection(boundClass, filteredProperties);

    List<String> finalFilteredProperties = filteredProperties;

    if (finalFilteredProperties == null) {
      finalFilteredProperties = Arrays.asList(introspector.getPropertyNames());
    }

    // The names are paired with properties by position, so the counts must match. For example,
    // three properties and two names throw before any descriptor is set. A null columnNames fails
    // here with a NullPointerException.
    if (columnNames.size() != finalFilteredProperties.size()) {
      throw new InvalidParameterException(
          "Number of column names and property names must be equal.");
    }

    // Configure columns
    for (int columnIndex = 0; columnIndex < finalFilteredProperties.size(); columnIndex++) {
      int gridTableModelIndex = columnIndex + 1;

      // The model index is given both to the constructor and to setColumnIndex below.
      FastLaneReaderJideColumnDescriptor columnConfigDescriptor =
          new FastLaneReaderJideColumnDescriptor(gridTableModelIndex);

      try {
        // The try catch is added to avoid problems when a property in the bound class is not part
        // of the data dictionary.
        String elementName = introspector.getProperty(finalFilteredProperties.get(columnIndex))
            .getName();
        columnConfigDescriptor.setDataDictClass(boundClass.getName());
        columnConfigDescriptor.setDataDictElement(elementName);
      } catch (RuntimeException e) {
        // set property Name as dataDictElement
        columnConfigDescriptor.setDataDictElement(finalFilteredProperties.get(columnIndex));
      }
      // The header name is the column name at the same position as the property.
      columnConfigDescriptor.setName(columnNames.get(columnIndex));
      columnConfigDescriptor.setHorizontalHeaderAlignment(1);
      columnConfigDescriptor.setColumnIndex(gridTableModelIndex);

      grid.setGridColumnDescriptor(gridTableModelIndex, columnConfigDescriptor);
    }
    grid.setBoundClassName(boundClass.getName());
  }

  /**
   * sets some default values for the grid. Background is transparent etc.
   */
  public static void setStandardConfiguration(IMESGridConfiguration mesGrid, Class boundClass) {
    // Defaults for this overload: enabled, not sortable and full labels.
    PhaseGridHelper.setStandardConfiguration(mesGrid, true, false, false, boundClass);
  }

  /**
   * sets some default values for the grid. Background is transparent etc.
   */
  public static void setStandardConfiguration(IMESGridConfiguration mesGrid, boolean enabled,
      boolean sortable, boolean useShortLabels, Class boundClass) {
    // Each call overwrites these settings on the grid, including the bound class name.
    mesGrid.setEnabled(enabled);
    mesGrid.setOpaque(false); // grid hasn't opaque background
    mesGrid.setMinimalRowHeight(GRID_ROW_HEIGHT);
    mesGrid.setSortable(sortable);
    mesGrid.setReorderingAllowed(false);
    mesGrid.setCreateScrollbar(false);
    mesGrid.setWithSelectColumn(false);
    mesGrid.setUseShortLabels(useShortLabels);
    mesGrid.setBoundClassName(boundClass.getName());
    if (mesGrid instanceof IMESGridAutoRowTable) {
      // filling equals ignoreValue
      ((IMESGridAutoRowTable) mesGrid).setEnableIgnored(true);
    }
  }

  /** */
  public static void applyPhaseGridStyling(CommonMESGrid mesGrid) {
    // The active rule is applied whatever the grid's enabled state. The disabled look of the
    // header comes from the renderer, which checks the table state each time a header cell is
    // rendered.
    mesGrid.applyStyleSheet(STYLE_SHEET_RULE_ACTIVE_GRID);

    JTableHeader header = mesGrid.getGrid().getTableHeader();
    // The current default renderer is wrapped rather than replaced, so a second call wraps the
    // wrapper again.
    TableCellRenderer baseRenderer = header.getDefaultRenderer();
    header.setDefaultRenderer(new PhaseGridHeaderRenderer(baseRenderer));
  }

  /** Allows to create a varying {@link TableCellRenderer} based on the table's state. */
  public static abstract class AbstractPhaseGridHeaderRenderer implements TableCellRenderer {
    /**
     * The colors are fixed at construction; only the choice between active and disabled background
     * is made per call.
     */
    private final TableCellRenderer baseRenderer;
    private final Color headerBGActive;
    private final Color headerBGDisabled;
    private final Color headerBDColor;

    /**
     * 
     * @param baseRendererParam another renderer which is finally called and whose JComponent is
     *        manipulated
     * @param headerBackgroundActive the background color used when the table is enabled
     * @param headerBackgroundDisabled the background color used when the table is disabled
     * @param headerBorderColor the border color
     */
    public AbstractPhaseGridHeaderRenderer(final TableCellRenderer baseRendererParam,
        final Color headerBackgroundActive, final Color headerBackgroundDisabled,
        final Color headerBorderColor) {
      baseRenderer = baseRendererParam;
      headerBGActive = headerBackgroundActive;
      headerBGDisabled = headerBackgroundDisabled;
      headerBDColor = headerBorderColor;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      // The base renderer must return a JComponent; any other Component fails this cast with a
      // ClassCastException.
      final JComponent comp = (JComponent) baseRenderer.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);

      // adapt background color
      comp.setBackground(isTableEnabled(table) ? headerBGActive : headerBGDisabled);
      // A new line border in the border color is created on every render call.
      comp.setBorder(BorderFactory.createLineBorder(headerBDColor));

      return comp;
    }

    /**
     * A header counts as enabled only if the table is non-null and enabled and, when its model is
     * a GridTableModel, the model is enabled too. Any other model type counts as enabled.
     */
    private boolean isTableEnabled(final JTable table) {
      if (table == null) {
        return false;
      }
      if (!table.isEnabled()) {
        return false;
      }
      final TableModel model = table.getModel();
      if (model instanceof GridTableModel) {
        // table state can be read from the model
        return ((GridTableModel) model).isEnabled();
      }
      return true;
    }
  }

  /** Uses the "standard" phase gray. */
  private static class PhaseGridHeaderRenderer extends AbstractPhaseGridHeaderRenderer {
    /**
     * @param baseRendererParam another renderer which is finally called and whose JComponent is
     *        manipulated
     */
    public PhaseGridHeaderRenderer(final TableCellRenderer baseRendererParam) {
      // Reading these fields loads FieldHolder, whose colors are resolved once at that point.
      super(baseRendererParam, FieldHolder.HEADER_BACKGROUND_ACTIVE,
          FieldHolder.HEADER_BACKGROUND_DISABLED, FieldHolder.HEADER_BORDER_COLOR);
    }
  }

  /**
   * Each color is read once from the style sheet when the class is initialized. Values from the
   * active rule fall back to blue and values from the disabled rule fall back to gray when not
   * configured.
   */
  public static class FieldHolder {
    public static final Color HEADER_BORDER_COLOR =
        getColorForActiveGrid("gridline-color");
    public static final Color HEADER_BACKGROUND_ACTIVE =
        getColorForActiveGrid("header-backgroundcolor");
    public static final Color HEADER_BACKGROUND_DISABLED =
        getColorForDisabledGrid("header-backgroundcolor");
    public static final Color CELL_BACKGROUND_ACTIVE =
        getColorForActiveGrid("background-color");
    public static final Color CELL_FOREGROUND_DISABLED =
        getColorForDisabledGrid("foreground-color");
    public static final Color CELL_BACKGROUND_DISABLED =
        getColorForDisabledGrid("background-color");
    /**
     * This reads the same disabled-rule background-color as CELL_BACKGROUND_DISABLED.
     */
    public static final Color NOT_SUPPORTED_CELL_BACKGROUND_ACTIVE =
        getColorForDisabledGrid("background-color");
    /**
     * This color comes from the PhasePanel rule rather than the grid rules and falls back to gray.
     */
    public static final Color NOT_SUPPORTED_CELL_BACKGROUND_DISABLED =
        StyleSheetUtility.getConfiguredColor("PhasePanel", "disabled-color", Color.gray);
    public static final Color WARNING_CELL_BACKGROUND =
        getColorForActiveGrid("back-color-warning");
    /**
     * The background color is taken from a separate exception markup rule, with no fallback color
     * passed.
     */
    public static final Color ERROR_CELL_BACKGROUND =
        StyleSheetUtility.getConfiguredBackgroundColor("PanelWithGradientUIExceptionMarkup");

    private FieldHolder() {}

    private static Color getColorForActiveGrid(String styleSheetPropertyName) {
      return StyleSheetUtility.getConfiguredColor(STYLE_SHEET_RULE_ACTIVE_GRID, styleSheetPropertyName,
          Color.BLUE);
    }

    private static Color getColorForDisabledGrid(String styleSheetPropertyName) {
      return StyleSheetUtility.getConfiguredColor(STYLE_SHEET_RULE_DISABLED_GRID, styleSheetPropertyName,
          Color.GRAY);
    }
  }

  /** different types of grid */
  public enum GridType {
    /**
     * Each constant supplies the concrete grid together with the sortable and short-label flags
     * that createGrid passes into setStandardConfiguration.
     */
    MES_STANDARD_GRID {
      @Override
      public CommonMESGrid createGrid() {
        return new MESStandardGrid();
      }

      @Override
      public boolean isSortable() {
        return true;
      }

      @Override
      public boolean useShortLabels() {
        return false;
      }
    },
    PHASE_STANDARD_GRID {
      @Override
      public CommonMESGrid createGrid() {
        return new PhaseStandardGrid();
      }

      @Override
      public boolean isSortable() {
        return true;
      }

      @Override
      public boolean useShortLabels() {
        return false;
      }
    },
    /**
     * MES_FAST_GRID is the only type that is unsortable and uses short labels.
     */
    MES_FAST_GRID {
      @Override
      public CommonMESGrid createGrid() {
        return new MESFastGrid();
      }

      @Override
      public boolean isSortable() {
        return false;
      }

      @Override
      public boolean useShortLabels() {
        return true;
      }
    };

    public abstract CommonMESGrid createGrid();

    public abstract boolean isSortable();

    public abstract boolean useShortLabels();
  }
}
