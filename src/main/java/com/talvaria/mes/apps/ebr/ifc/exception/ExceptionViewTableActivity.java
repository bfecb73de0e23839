/*
 * Shows the exception rows of the model given as the input item in a styled, non-scrolling Swing
 * table, and reports row selection as script events. Two configuration items hold comma separated
 * column indices and column widths; they are parsed into int arrays that refreshTable applies to
 * the columns. The first refresh builds the table. Later refreshes re-apply column setup only when
 * the input's inner model has changed. Resize events and the row count keep header visibility and
 * the activity's preferred height in step, and shutdown and startup detach and re-attach the
 * selection and resize listeners as a pair.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.ui.ScriptArgument;
import com.jidesoft.grid.SortableTable;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.MultiLineTableCellRendererSupportingHTML;
import com.talvaria.mes.clientfw.commons.ifc.view.BaseGuiActivity;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionViewTableActivity extends BaseGuiActivity
{
    private static final Log LOGGER = LogFactory.getLog( ExceptionViewTableActivity.class );

    /**
     * Fixed pixel width used in every preferred-size update; only the height follows the table
     * content.
     */
    private static final int PREFERRED_WIDTH = 994;

    /**
     * Stays null until the first refresh builds the table; startup and shutdown check it before
     * touching listeners.
     */
    private SortableTable table;
    /**
     * Null after shutdown; createExceptionTable registers a listener only when this is still null,
     * so a second build does not add a duplicate.
     */
    private ExceptionTableSelectionListener tableSelectionListener = null;

    /**
     * The input item under this key must hold an ExceptionViewTableModel or
     * CockpitExceptionViewTableModel, or getExceptionTableModel throws.
     */
    public static final String INPUT_EXCEPTION_VIEW_TABLE_MODEL = "ExceptionViewTableModel";
    public static final String INPUT_EXCEPTION_RECORD = "ExceptionRecord";
    public static final String INPUT_EXCEPTION_COMMENT = "ExceptionComment";

    public static final String EVENT_ARGUMENT_EXCEPTION_MODEL = "exceptionTableModel";
    public static final String EVENT_ARGUMENT_EXCEPTION_ROWINDEX = "exceptionTableRowIndex";
    /**
     * Resolves to "rowSelected(exceptionTableModel,exceptionTableRowIndex)"; the argument names
     * match the ScriptArgument names built in fireSelected.
     */
    public static final String EVENT_EXCEPTION_ROW_SELECTED = "rowSelected(" + EVENT_ARGUMENT_EXCEPTION_MODEL + ","
            + EVENT_ARGUMENT_EXCEPTION_ROWINDEX + ")";
    public static final String EVENT_EXCEPTION_ROW_DESELECTED = "rowDeselected";

    /**
     * Created lazily by getComponentListener and set back to null by shutdown; startup treats null
     * with an existing table as the sign that the listeners are detached.
     */
    private ComponentAdapter componentListener = null;

    private static final String CONFIG_ITEM_MULTI_LINE_CELLS = "multiLineCells";
    /**
     * Column indices that get the multi-line HTML renderer; null means none, and indices at or
     * beyond the column count are skipped.
     */
    private int[] multiLineCells = null;

    private static final String CONFIG_ITEM_MINIMUM_COLUMN_WIDTH = "minimumColumnWidth";
    /**
     * Preferred widths matched to columns by position; entries beyond the column count are
     * ignored, and columns beyond the array keep their width.
     */
    private int[] minimumColumnWidth = null;

    /**
     * When true, the inner table reports row selection as not allowed for every row.
     */
    private boolean phaseSpecificException = false;

    /**
     * One renderer instance is shared by all header columns; it must exist before refreshTable
     * runs.
     */
    private ExceptionViewTableHeaderRenderer headerRenderer;

    public void setPhaseSpecificException(final boolean phaseSpecificException)
    {
        this.phaseSpecificException = phaseSpecificException;
    }

    public boolean getPhaseSpecificException()
    {
        return phaseSpecificException;
    }    

    public ItemDescriptor[] configurationDescriptors()
    {
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), CONFIG_ITEM_MULTI_LINE_CELLS,
            String.class, new Object[] { "displayName", "Cells with multi line rendering",
                    "shortDescription",
                    "Comma separated list of cell indices with multi line rendering" }),
                ItemDescriptor.createItemDescriptor( getClass(), CONFIG_ITEM_MINIMUM_COLUMN_WIDTH,
                        String.class, new Object[] { "displayName", "Minimum column width",
                                "shortDescription",
                                "Comma separated list of cell width in pixels" }) };
    }

    public ItemDescriptor[] inputDescriptors()
    {
        return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor( getClass(), INPUT_EXCEPTION_VIEW_TABLE_MODEL,
            BasicExceptionTableModel.class, new Object[] { "shortDescription",
                "The exception view table model containing all exceptions of the phase." }) };
    }

    /**
     * The value is cast to String, so any other type throws ClassCastException, and other item
     * names are ignored. New arrays take effect only when refreshTable next runs, which refresh
     * does only after a model change.
     */
    protected void configurationItemSet( String theItemName, Object theValue )
    {
        if (CONFIG_ITEM_MULTI_LINE_CELLS.equals( theItemName ))
        {
            multiLineCells = parseCSVString( (String)theValue );
        }
        else if (CONFIG_ITEM_MINIMUM_COLUMN_WIDTH.equals( theItemName ))
        {
            minimumColumnWidth = parseCSVString( (String)theValue );
        }
    }

    /**
     * StringUtils.split treats adjacent commas as one and returns null for null input, so " 2, 5
     * ,,7" gives the tokens " 2", " 5 " and "7". Whitespace is removed before parsing, giving [2,
     * 5, 7]. A non-numeric token throws NumberFormatException, and an empty string gives an empty
     * array.
     */
    private int[] parseCSVString( final String theCommaSeparatedList )
    {
        String[] words = StringUtils.split( theCommaSeparatedList, ',' );
        if (words == null)
        {
            return null;
        }
        final int[] result = new int[words.length];
        int index = 0;
        for (String s : words)
        {
            result[index++] = Integer.parseInt( StringUtils.deleteWhitespace( s ) );
        }
        return result;
    }

    /**
     * @return the current model
     */
    protected BasicExceptionTableModel getExceptionTableModel()
    {
        // The input item is read afresh on each call. Null fails both instanceof checks, so a
        // missing input also ends in the IllegalArgumentException, whose message includes the
        // actual value.
        Object theTableModel = getInputItem( INPUT_EXCEPTION_VIEW_TABLE_MODEL );
        boolean isBRViewTableModel = theTableModel instanceof ExceptionViewTableModel;
        boolean isCockpitViewTableModel = theTableModel instanceof CockpitExceptionViewTableModel;
        if (theTableModel != null && (isBRViewTableModel || isCockpitViewTableModel))
        {
            return (BasicExceptionTableModel)theTableModel;
        }
        else
        {
            String errorMessage = "The input item " + INPUT_EXCEPTION_VIEW_TABLE_MODEL + " must be of type "
                    + ExceptionViewTableModel.class.getName() + " or "
                    + CockpitExceptionViewTableModel.class.getName() + ", but was " + theTableModel;
            throw new IllegalArgumentException( errorMessage );
        }
    }

    protected String[] getActivityEvents()
    {
        return new String[] { EVENT_EXCEPTION_ROW_SELECTED, EVENT_EXCEPTION_ROW_DESELECTED };
    }

    /**
     * The header renderer is created before the table because refreshTable assigns it to the
     * columns. Both scrollbars are disabled, so the activity grows to the table's height through
     * setPreferredSize instead of scrolling.
     */
    private void initializeExceptionViewTable()
    {
        headerRenderer = new ExceptionViewTableHeaderRenderer();
        JScrollPane tableScrollPane = new JScrollPane( createExceptionTable(), JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        tableScrollPane.setEnabled( true );
        tableScrollPane.validate();

        // Throws ClassCastException if the native component is not a JPanel.
        JPanel nativeComponent = (JPanel)getNativeComponent(); // Cast the returned component after registering
                                                               // (expectedly a JPanel)
        nativeComponent.setLayout( new BorderLayout() );
        nativeComponent.add( tableScrollPane );

        // The border covers the top, left and bottom only. The table's grid color, already taken
        // from the stylesheet in createExceptionTable, is the fallback, so this must run after the
        // table is built.
        tableScrollPane.setBorder( BorderFactory.createMatteBorder( 1, 1, 1, 0, StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(),
                "gridline-color", table.getGridColor() ) ) );
    }

    private SortableTable createExceptionTable()
    {
        // The field is assigned before refreshTable, which reads it.
        table = new ExceptionViewSortableTable();
        table.addComponentListener( getComponentListener() );
        ContextSensitiveBasicTableModelWrapper theModel = getExceptionTableModel().getModel();
        table.setModel( theModel );

        table.setBackground( StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(),
                "background-color", table.getBackground() ) );
        table.setFont( StyleSheetUtility.getConfiguredFont( ExceptionViewTableActivity.class.getSimpleName(), "grid-", table.getFont() ) );
        table.setGridColor( StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(), "gridline-color", table.getGridColor() ) );
        table.setSelectionBackground( StyleSheetUtility.getConfiguredColor( ExceptionViewTableActivity.class.getSimpleName(),
                "row-selection-background", table.getSelectionBackground() ) );
        table.setShowHorizontalLines( true );
        table.setShowVerticalLines( true );
        // With sorting off, view rows stay in model order, so the row indices used in fireSelected
        // and setSelectedExceptionRow address the same rows in table and model.
        table.setSortable( false );
        table.setOpaque( false );
        table.setVariousRowHeights( true );
        table.getRowHeights();
        refreshTable();
        table.setRowAutoResizes( true );

        // Single selection mode means at most one exception row is selected at a time.
        if (tableSelectionListener == null)
        {
            tableSelectionListener = new ExceptionTableSelectionListener( this );
            ListSelectionModel rowSM = table.getSelectionModel();
            rowSM.addListSelectionListener( tableSelectionListener );
            rowSM.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        }
        return table;
    }

    /**
     * Column setup runs in a fixed order: widths, multi-line renderers, hiding the classification
     * column, header renderers, header visibility, and finally size. With minimumColumnWidth [120,
     * 80, 200] on a two-column table, only columns 0 and 1 get 120 and 80.
     */
    private void refreshTable()
    {
        int columnCount = table.getColumnCount();
        TableColumnModel tcm = table.getColumnModel();
        if (minimumColumnWidth != null)
        {
            int limit = Math.min( columnCount, minimumColumnWidth.length );
            for (int i = 0; i < limit; i++)
            {
                tcm.getColumn( i ).setPreferredWidth( minimumColumnWidth[i] );
            }
        }

        // Registers cell renderer
        MESCellRendererManager.initDefaultRenderer();

        // Handling of cells for multi line rendering
        if (multiLineCells != null)
        {
            TableCellRenderer multiLine = MultiLineTableCellRendererSupportingHTML.getTableCellRenderer();
            for (int i : multiLineCells)
            {
                // Only the upper bound is checked; a negative index reaches getColumn unchecked.
                if (i < columnCount)
                {
                    TableColumn column = tcm.getColumn( i );
                    column.setCellRenderer( multiLine );
                    // Applies the preferred width at once to the multi-line column.
                    column.setWidth( column.getPreferredWidth() );
                }
            }
        }

        // The column is collapsed to zero width rather than removed, so the configured column
        // indices still point at the same columns.
        if (!FieldHolder.CLASSIFICATION_ACTIVATED)
        {
            try
            {
                // getColumnIndex throws IllegalArgumentException when no column has this
                // identifier, which the catch below turns into a warning.
                int classificationIndex = tcm.getColumnIndex( FieldHolder.CLASSIFICATION_IDENTIFIER );

                TableColumn columnToHide = tcm.getColumn( classificationIndex );
                columnToHide.setWidth( 0 );
                columnToHide.setPreferredWidth( 0 );
                columnToHide.setMinWidth( 0 );
                columnToHide.setMaxWidth( 0 );

                TableColumn columnToHideFromHeader = table.getTableHeader().getColumnModel().getColumn( classificationIndex );
                columnToHideFromHeader.setWidth( 0 );
                columnToHideFromHeader.setPreferredWidth( 0 );
                columnToHideFromHeader.setMaxWidth( 0 );
                columnToHideFromHeader.setMinWidth( 0 );
            }
            catch (IllegalArgumentException e)
            {
                // Classification column is not part of the table columns
                LOGGER.warn( "exception classification not configured as table column in ExceptionViewTableActivity used in FTPS forms." + e );
            }
        }

        // Independent from which column should be hidden set header renderer for each column
        int columnCnt = tcm.getColumnCount();
        // Every column gets the header renderer, including a collapsed classification column.
        for (int i = 0; i < columnCnt; i++)
        {
            TableColumn column = tcm.getColumn( i );
            column.setHeaderRenderer( headerRenderer );
        }
        // Toggle visibility depending on row count
        setHeaderVisibility();

        // Update size of this activity
        setPreferredSize();
    }

    /**
     * Returns one cached instance, so shutdown removes the same object that was added; removing a
     * fresh instance would leave the old one attached.
     */
    private ComponentAdapter getComponentListener()
    {
        if (componentListener == null)
        {
            class ResizeListener extends ComponentAdapter
            {
                @Override
                public void componentResized( ComponentEvent ce )
                {
                    // Only resize, if this component is affected
                    if (ce.getSource().equals( table ))
                    {
                        setHeaderVisibility();
                        setPreferredSize();
                    }
                }
            }
            componentListener = new ResizeListener();
        }
        return componentListener;
    }

    /**
     * The header height is added only when rows exist, because the header is hidden otherwise; an
     * empty table adds 1 pixel. With a 60-pixel table and a 24-pixel header, the size becomes 994
     * x 84. The parent is revalidated only when the size changes, so resize events with unchanged
     * content cause no further layout pass.
     */
    private void setPreferredSize()
    {
        final int height = table.getPreferredSize().height
                + (table.getModel().getRowCount() == 0 ? 1 : table.getTableHeader().getPreferredSize().height);
        if (getPreferredSize().width != PREFERRED_WIDTH || getPreferredSize().height != height)
        {
            setPreferredSize( new Dimension( PREFERRED_WIDTH, height ) );
            getParent().validate();
        }
    }

    /**
     * Items not yet parsed are passed back to setConfigurationItem with their stored value.
     */
    protected void configurationLoaded()
    {
        if (multiLineCells == null)
        {
            setConfigurationItem( CONFIG_ITEM_MULTI_LINE_CELLS, getConfigurationItem( CONFIG_ITEM_MULTI_LINE_CELLS ) );
        }
        if (minimumColumnWidth == null)
        {
            setConfigurationItem( CONFIG_ITEM_MINIMUM_COLUMN_WIDTH, getConfigurationItem( CONFIG_ITEM_MINIMUM_COLUMN_WIDTH ) );
        }
    }

    /**
     * Before the first refresh the table is null and nothing happens, because createExceptionTable
     * attaches the listeners itself. After shutdown, a fresh selection listener replaces the
     * discarded one.
     */
    @Override
    protected void startup()
    {
        LOGGER.debug( "startup" );
        // Re-attaches the resize and selection listeners after a shutdown.
        if (table != null && componentListener == null)
        {
            // Re-attach the selection listener, which was removed during shutdown()
            tableSelectionListener = new ExceptionTableSelectionListener( this );
            table.getSelectionModel().addListSelectionListener( tableSelectionListener );
            table.addComponentListener( getComponentListener() );
        }
    }

    @Override
    protected void shutdown()
    {
        LOGGER.debug( "shutdown" );
        // getComponentListener still returns the cached instance here, since componentListener is
        // cleared only afterwards; clearing it is what lets startup re-attach later.
        if (table != null && tableSelectionListener != null)
        {
            LOGGER.debug( "Exception listener removed." );
            table.getSelectionModel().removeListSelectionListener( tableSelectionListener );
            tableSelectionListener = null;
            table.removeComponentListener( getComponentListener() );
            componentListener = null;
        }
    }

    /**
     * Set the tableHeader visibility depending on empty table model
     */
    private void setHeaderVisibility()
    {
        table.getTableHeader().setVisible( table.getModel().getRowCount() != 0 );
    }

    /**
     * The first call builds the whole table. Later calls compare the table's model with the
     * input's current model by equals, and replace the model and redo column setup only when they
     * differ.
     */
    public void refresh()
    {
        LOGGER.debug( "refresh()" );
        if (table == null)
        {
            initializeExceptionViewTable();
        }
        else
        {
            if (!table.getModel().equals( getExceptionTableModel().getModel() ))
            {
                table.setModel( getExceptionTableModel().getModel() );
                refreshTable();
            }
        }
    }

    /**
     * Nothing fires when rowIndex equals the model's stored selected index; this method does not
     * update that index. A selectable row fires rowSelected with the table model and the row
     * index, for example row 4 while row 2 is stored. A row that is not selectable fires
     * rowDeselected with a null argument array.
     */
    public void fireSelected( final int rowIndex )
    {
        int oldIndex = getExceptionTableModel().getSelectedRowIndex();
        int newIndex = rowIndex;

        if (oldIndex != newIndex)
        {
            BasicExceptionTableRowModel selectedExceptionRowModel = (BasicExceptionTableRowModel)getExceptionTableModel().getModel().getObject( rowIndex );
            ScriptArgument[] scriptArgument = null;

            if (selectedExceptionRowModel.isSelectable())
            {
                scriptArgument = new ScriptArgument[] { new ScriptArgument( EVENT_ARGUMENT_EXCEPTION_MODEL, getExceptionTableModel() ),
                        new ScriptArgument( EVENT_ARGUMENT_EXCEPTION_ROWINDEX, rowIndex ) };
                fireActivityEvaluateScript( EVENT_EXCEPTION_ROW_SELECTED, scriptArgument );
            }
            else
            {
                fireActivityEvaluateScript( EVENT_EXCEPTION_ROW_DESELECTED, scriptArgument );
            }
        }
    }
    
    /**
     * Fires rowDeselected with an empty argument array, whatever is currently selected.
     */
    public void fireUnSelected()
    {
        ScriptArgument[] scriptArgument = {};
        fireActivityEvaluateScript( EVENT_EXCEPTION_ROW_DESELECTED, scriptArgument );
    }

    /**
     * A negative stored index means no selection, and the table's current selection is left as it
     * is.
     */
    public void setSelectedExceptionRow()
    {
        int rowIndex = getExceptionTableModel().getSelectedRowIndex();

        if (rowIndex >= 0)
        {
            table.setRowSelectionInterval( rowIndex, rowIndex );
        }
    }

    /**
     * A non-static inner class, so it can read phaseSpecificException and the current input model.
     */
    class ExceptionViewSortableTable extends SortableTable
    {
        private static final long serialVersionUID = 1L;

        @Override
        public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend )
        {
            // Toggle is forced to true, so clicking the selected row deselects it, while under
            // single selection clicking another row replaces the selection.
            super.changeSelection( rowIndex, columnIndex, true, extend );
        }

        @Override
        public boolean getRowSelectionAllowed()
        {
            // When phase specific, selection is never allowed. Otherwise it is allowed only if a
            // lead row exists and that row's model is selectable; a lead index of -1 gives false.
            if (getPhaseSpecificException())
            {
                return false;
            }
            else
            {
                ListSelectionModel selectionModel = getSelectionModel();
                int selectionIndex = selectionModel.getLeadSelectionIndex();
                boolean isDeviationViewRowSelectable = selectionIndex > -1 ? getExceptionTableModel().getRowModel( selectionIndex ).isSelectable() : false;
                return isDeviationViewRowSelectable;
            }
        }
    }

    /* helper class for initialization on demand */
    private static class FieldHolder
    {
        /**
         * Both holder fields are initialised together, the first time refreshTable reads
         * CLASSIFICATION_ACTIVATED. The localized label serves as the column identifier searched
         * for in the column model.
         */
        private static final String CLASSIFICATION_IDENTIFIER = I18nMessageUtility.getLocalizedMessage( "DataDictionary_Default_ExceptionViewRowModel",
                "excClassificationAsValue_Label" );

        /**
         * The service is asked once per class load, so a later change to the setting is not seen
         * by tables built afterwards.
         */
        private static final boolean CLASSIFICATION_ACTIVATED = ServiceFactory.getService( IS88ExceptionRecordingService.class ).isExceptionClassificationActivated();
    }
}
