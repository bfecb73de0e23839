/*
 * Shows the order steps that can be started or restarted at the current work center in a sortable,
 * quick-filterable grid, and starts the chosen step on double click. buildPanelContent builds the
 * grid first; initGrid registers the columns, builds the SQL and loads the rows. Next comes the
 * filter panel, whose quick filter field wraps the grid's outer model, and the grid's table is
 * then switched to the filter's display model. The SQL is a FROM clause with the current work
 * center key put in, plus a WHERE clause formatted with the work center, station and processing
 * type keys, plus the subclass's ORDER BY. Subclasses supply the grid name, columns, widths,
 * processing type, ordering and default filter settings.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.State;
import com.jidesoft.grid.QuickTableFilterField;
import com.talvaria.mes.clientfw.commons.ifc.configuration.TreatmentIDUIConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class StartableOSGrid extends CockpitActionJPanel
{
    /**
     * Used only to write the finished WHERE clause at debug level.
     */
    private static final Log LOGGER = LogFactory.getLog(StartableOSGrid.class);

    /**
     * Data dictionary class name used by the quantity, treatment ID and ERP date columns.
     */
    private static final String ORDER_MODEL                          = "com.talvaria.mes.apps.order.impl.model.OrderModel";
    private static final String DATA_DICTIONARY_DEFAULT_ORDER_MODEL  = "DataDictionary_Default_OrderModel";

    /**
     * Puts line breaks between SQL fragments so the logged statement can be read line by line.
     */
    private static final String NL                                   = StringConstants.LINE_BREAK;

    /** serialVersionUID of StartableOSGrid */
    private static final long serialVersionUID = 1L;

    protected static final Dimension DIM_OUTER_PANEL                 = new Dimension(1000, 587);
    protected static final Dimension DIM_QUICKFILTER_FIELD           = new Dimension(399, 30);
    protected static final String PREFERRED_COLUMN_WIDTH_TREATMENT_ID= "200,";

    protected ClickableGrid          grid;
    protected QuickTableFilterField  quickFilterField;

    /**
     * Filter text set from outside; while it is non-empty it takes priority over the subclass's
     * getQuickFilterSettings when filter settings are applied.
     */
    private String temporaryFilterCriteria;

    /**
     * Database-specific name of the null replacement function, placed before a parenthesised
     * argument pair in the WHERE clause.
     */
    private static final String NVL    = DataBaseUtility.getNullReplacementFunction();

    /**
     * Every column descriptor name must refer to a table or alias joined here. The single %s is
     * filled with the current work center key by getFormatedFromClause. The inner join on
     * UDA_MasterRecipe drops steps whose control recipe has no matching row there, and the inner
     * join on AT_X_RtUnitProcedure keeps only order steps that have a runtime unit procedure row.
     * The UDA_VALUE_LIST join yields one row per work center list entry of the step, which the
     * WHERE clause then narrows to the current work center.
     */
    protected static final String BASIC_FROM_CLAUSE =
    " FROM ORDER_STEP" +
    " LEFT OUTER JOIN UDA_OrderStep ON ORDER_STEP.order_step_key = UDA_OrderStep.object_key " +
    " AND ORDER_STEP.site_num = UDA_OrderStep.site_num " +NL+
    " LEFT OUTER JOIN CONTROL_RECIPE ON ORDER_STEP.control_recipe_key = CONTROL_RECIPE.control_recipe_key " +
    " AND ORDER_STEP.site_num=CONTROL_RECIPE.site_num " +NL+
    " INNER JOIN UDA_MasterRecipe ON UDA_MasterRecipe.object_key = CONTROL_RECIPE.master_recipe_key " +NL+
    " LEFT OUTER JOIN PROCESS_ORDER_ITEM ON CONTROL_RECIPE.order_item_key = PROCESS_ORDER_ITEM.order_item_key " +
    " AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num " +NL+
    " LEFT OUTER JOIN UDA_ProcessOrderItem ON PROCESS_ORDER_ITEM.order_item_key = UDA_ProcessOrderItem.object_key " +
    " AND PROCESS_ORDER_ITEM.site_num=UDA_ProcessOrderItem.site_num " +NL+
    " LEFT OUTER JOIN OBJECT_STATE OBJECT_OSSTATE ON ORDER_STEP.order_step_key = OBJECT_OSSTATE.object_key " +
    " AND OBJECT_OSSTATE.object_type=114 AND ORDER_STEP.site_num=OBJECT_OSSTATE.site_num " +NL+
    " LEFT OUTER JOIN STATE OSSTATE ON OBJECT_OSSTATE.state_key = OSSTATE.state_key " +NL+
    " LEFT OUTER JOIN OBJECT_STATE OBJECT_POISTATE ON PROCESS_ORDER_ITEM.order_item_key = OBJECT_POISTATE.object_key " +
    " AND OBJECT_POISTATE.object_type=112 AND PROCESS_ORDER_ITEM.site_num=OBJECT_POISTATE.site_num " +
    " LEFT OUTER JOIN STATE POISTATE ON OBJECT_POISTATE.state_key = POISTATE.state_key "+NL+
    " LEFT OUTER JOIN BATCH ON UDA_ProcessOrderItem.X_batch_105 = BATCH.batch_key " +NL+
    " LEFT OUTER JOIN PART ON PROCESS_ORDER_ITEM.part_number = PART.part_number " +
    " AND PROCESS_ORDER_ITEM.part_revision = PART.part_revision " +NL+
    " LEFT OUTER JOIN UDA_VALUE_LIST ON UDA_VALUE_LIST.list_key = UDA_OrderStep.list_key " +
    " AND UDA_VALUE_LIST.list_type=8" +
    " AND UDA_VALUE_LIST.object_type=51" +
    " AND UDA_VALUE_LIST.column_name='X_workCenters_51'" +NL+
    " LEFT OUTER JOIN UDA_WorkCenter ON UDA_WorkCenter.object_key = %s " +
    " AND ORDER_STEP.site_num=UDA_WorkCenter.site_num" +NL+
    // join for fastlane features
    " INNER JOIN AT_X_RtUnitProcedure on (ORDER_STEP.order_step_key = AT_X_RtUnitProcedure.X_orderStep_114) ";

    /**
     * Non-static inner class, so a click can reach the enclosing panel's onDoubleClick.
     */
    class ClickableGrid extends MESFastGrid {
        /** serialVersionUID of ClickableGrid */
        private static final long serialVersionUID = 1L;

        @Override
        protected void mouseButtonClicked(boolean doubleClick, final InputEvent e) {
            // Single clicks fall through and are left to the grid's normal selection handling.
            if (doubleClick) {
                StartableOSGrid.this.onDoubleClick();
            }
        }
    }

    protected void onDoubleClick () {
        // The wait cursor is closed when the block ends, even if starting the step throws.
        try( // start AutoWaitCursor (close automatically after leaving the block)
             AutoWaitCursor cursor = new AutoWaitCursor();
        ) {
            // The cast holds because initGrid binds the grid to OrderStep; a click without a
            // selected row gives null and does nothing.
            final OrderStep selectedRow = (OrderStep) grid.getSelectedRowObject();
            if (selectedRow != null) {
                final IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
                pec.getCurrentCockpit().startOrderStepAndUnitProcedure(selectedRow);
            }
        }
    }

    @Override
    public JScrollPane getScrollPane() {
        // Needs buildPanelContent to have run first, since grid is only created in initGrid.
        return grid.getScrollPane();
    }

    @Override
    public void buildPanelContent() {
        // The grid must exist before the filter panel, because createQuickFilterField reads the
        // grid's outer model and table. The filter is connected only after both panels are added.
        this.setPreferredSize(DIM_OUTER_PANEL);
        this.setLayout(new BorderLayout());

        // create grid first and then bind the quickfilter to it
        initGrid();

        final JPanel filterPanel = createFilterPanel();
        // The base createFilterPanel never returns null, but an override may, in which case the
        // panel has no filter row.
        if (filterPanel != null) {
            this.add(filterPanel, BorderLayout.PAGE_START);
        }
        final JPanel gridPanel = createGridPanel();
        this.add(gridPanel, BorderLayout.CENTER);
        connectQuickFilterFieldToGrid();
        StyleSheetUtility.style(this);
    }

    private void connectQuickFilterFieldToGrid() {
        if (quickFilterField != null) {
            // The table now shows the filter's display model, so quick filter text hides
            // non-matching rows. Without a quick filter field the grid keeps its own model.
            this.grid.getGrid().setModel(quickFilterField.getDisplayTableModel());
        }
        // Widths and multi-line cells are set before configureTable so that it picks them up; an
        // empty or null multi-line string leaves the grid's default.
        this.grid.setPreferredColumnWidth(getPreferredColumnWidth());
        final String multiLineCells = getMultiLineCells();
        if (!StringUtils.isEmpty(multiLineCells)) {
            this.grid.setMultiLineCells(multiLineCells);
        }
        this.grid.configureTable();
    }

    protected abstract String getGridName();

    protected abstract QuickFilterSettings getQuickFilterSettings();

    protected void initGrid() {
        // Key name and bound class must be set before startup so selected rows come back as
        // OrderStep objects keyed by order_step_key.
        grid = new ClickableGrid();
        grid.setAllowMultiSelection(false);
        grid.setOpaque(false);
        grid.getGrid().setName(getGridName());
        grid.setMinimalRowHeight(50);
        grid.setSortable(true);
        grid.setReorderingAllowed(false);
        grid.setCreateScrollbar(true);
        grid.setWithSelectColumn(false);
        grid.setUseShortLabels(true);

        // With auto-resize off, the preferred column widths are kept and the grid scrolls
        // horizontally instead of squeezing columns.
        if (TreatmentIDUIConfiguration.enableTreatmentIDUIExtensions()) {
            grid.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        grid.setKeyName("ORDER_STEP.order_step_key");
        grid.setBoundClassName(OrderStep.class.getName());

        // Columns are registered before the SQL is set, and startup runs before fillGrid, which
        // runs the query and loads the rows.
        addColumnDescriptorsToGrid(getColumnDescriptors());

        final String sql = getSql();
        grid.setSQL(sql);

        grid.startup();
        grid.fillGrid();
    }

    protected JPanel createGridPanel() {
        final JPanel gridPanel = new JPanel();
        gridPanel.setOpaque(false);
        gridPanel.setLayout(new BorderLayout(0, 0));
        gridPanel.add(grid, BorderLayout.CENTER);
        return gridPanel;
    }

    protected JPanel createFilterPanel() {
        JPanel filterPanel = null;

        // The quick filter sits in a vertical box between two 9-pixel rigid areas, giving it fixed
        // space above and below; subclasses add further controls through extendFilterPanel.
        filterPanel = createPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        final JPanel vbox = createPanel();
        vbox.setLayout(new BoxLayout(vbox, BoxLayout.Y_AXIS));
        final JPanel quickfilterPanel = createPanel();
        quickfilterPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        vbox.add(Box.createRigidArea(new Dimension(0, 9)));
        vbox.add(createQuickFilterPanel(quickfilterPanel));
        vbox.add(Box.createRigidArea(new Dimension(0, 9)));
        filterPanel.add(vbox);

        extendFilterPanel(filterPanel);
        return filterPanel;
    }

    protected void extendFilterPanel(final JPanel filterPanel) {
        // to be implemented in subclass if needed
    }

    /**
     * All panels are made non-opaque so the styled background of the outer panel shows through.
     */
    protected JPanel createPanel() {
        JPanel panel;
        panel = new JPanel();
        panel.setOpaque(false);
        return panel;
    }

    protected JPanel createQuickFilterPanel(final JPanel quickfilterPanel)
    {
        quickfilterPanel.add(createQuickFilterField());
        return quickfilterPanel;
    }

    protected QuickTableFilterField createQuickFilterField()
    {
        final String hint = I18NHelper.getUIMessage("startableOS_quickFilter_Hint");
        // The field wraps the grid's outer model; connectQuickFilterFieldToGrid later feeds its
        // display model back into the grid's table.
        quickFilterField = new PECQuickTableFilterField(grid.getOuterModel());
        quickFilterField.setName("PhaseDialogTextField" + getGridName() + "_Quickfilter");
        quickFilterField.setHintText(hint);
        quickFilterField.setPreferredSize(DIM_QUICKFILTER_FIELD);
        quickFilterField.setEnabled(true);
        quickFilterField.setTable(grid.getGrid());
        // Settings are applied once the field is bound to the table, so any initial filter takes
        // effect as soon as the grid is shown.
        applyQuickFilterSettings();
        CommonSwingHelper.configureFocusMarker(quickFilterField, "PhaseDialogTextFieldFocusMarker");
        return quickFilterField;
    }

    private void applyQuickFilterSettings() {
        QuickFilterSettings filterSettings = null;
        // Example: with temporary criteria "A12" the field text becomes "A12" and the settings are
        // copied from the field itself; with null or "" the subclass settings are used instead.
        if (StringUtils.isNotEmpty(temporaryFilterCriteria)) {
            quickFilterField.setText(temporaryFilterCriteria);
            filterSettings = new QuickFilterSettings(quickFilterField);
        } else {
            filterSettings = getQuickFilterSettings();
        }
        // When the subclass returns null and no temporary criteria exist, the field is left as
        // created and no filter is applied.
        if (filterSettings == null) {
            // no settings -> nothing to do
            return;
        }
        filterSettings.applySettings(quickFilterField);
        quickFilterField.applyFilter();
    }

    protected boolean isTemporaryFilterCriteriaSet()
    {
        // True only while the field still shows exactly the temporary criteria; once the user
        // edits the text it returns false. Needs the quick filter field to exist.
        return StringUtils.isNotEmpty(temporaryFilterCriteria) && temporaryFilterCriteria.equals(quickFilterField.getText());
    }

    protected void setTemporaryFilterCriteria(final String temporaryFilterCriteria) {
        // Only stores the value; it affects the field the next time settings are applied, for
        // example on a new createQuickFilterField call.
        this.temporaryFilterCriteria = temporaryFilterCriteria;
    }

    /**
     * Needs the quick filter field to exist, because applying the settings writes into it and
     * reapplies the filter right away.
     */
    protected void applyTemporaryFilterCriteria(final String temporaryFilterCriteria) {
        setTemporaryFilterCriteria(temporaryFilterCriteria);
        applyQuickFilterSettings();
    }

    /**
     * Build-up all the columns that show data in the grid
     * 
     * @return List with the column descriptors.
     */
    protected abstract List<FastLaneReaderJideColumnDescriptor> getColumnDescriptors();

    /**
     * Plugs the columns into the grid.
     * 
     * @param colDescs
     *            List with list column descriptors
     */
    private void addColumnDescriptorsToGrid(final List<FastLaneReaderJideColumnDescriptor> colDescs)
    {
        // Grid columns are numbered from 1 in list order, so three descriptors get indexes 1, 2
        // and 3; an empty list adds no columns.
        int colIndex = 1;
        for (final FastLaneReaderJideColumnDescriptor colDesc : colDescs)
        {
            // The descriptor keeps the same index it is registered under in the grid.
            colDesc.setColumnIndex(colIndex);
            grid.setGridColumnDescriptor(colIndex, colDesc);
            colIndex++;
        }
    }

    /**
     * Returns the string for method setPreferredColumnWidth() to optimize the width of the columns.
     * 
     * @return String with the representation of column widths
     */
    protected abstract String getPreferredColumnWidth();

    /**
     * Returns the string for method setMultiLineCells(String cells)
     * 
     * @return String with the representation of multi-row cells
     */
    protected String getMultiLineCells(){
        // no multiline cells by default
        return null;
    }

    // Here the jideColumnDescriptors are to be defined next

    /**
     * New field for order step number defined via UDA
     * 
     * @return The corresponding column descriptor for the order step number.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescOrderStepNumber()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // The name is the SELECT expression for this column and has to match a column of a table
        // joined in BASIC_FROM_CLAUSE.
        colDesc.setName("UDA_OrderStep.X_number_S");
        colDesc.setDataDictClass(OrderStep.class.getName());
        colDesc.setDataDictElement("UDA_X_number");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        colDesc.setMessagePack("DataDictionary_Default_OrderStep");
        colDesc.setMessageId("_ShortLabel");
        return colDesc;
    }

    /**
     * Get order step state column
     * 
     * @return The column descriptor to display the state of the order step.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescOrderStepState()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // The alias names the result column, and the state name is shown through the order step
        // status state machine named below.
        colDesc.setName("OSSTATE.state_name AS order_step_state");
        colDesc.setDataDictClass(State.class.getName());
        colDesc.setDataDictElement("name");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        colDesc.setFsmName("fsm_OrderStepStatus");
        colDesc.setMessagePack("DataDictionary_Default_OrderStep");
        colDesc.setMessageId("UDA_X_status_ShortLabel");
        return colDesc;
    }

    /**
     * Get part number column
     * 
     * @return The corresponding column descriptor with the order model message pack.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescPartNr()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // PART is joined on both part number and revision, so each process order item matches at
        // most one part row.
        colDesc.setName("PART.part_number");
        colDesc.setDataDictClass(Part.class.getName());
        colDesc.setDataDictElement("partNumber");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        colDesc.setMessagePack(DATA_DICTIONARY_DEFAULT_ORDER_MODEL);
        colDesc.setMessageId("part_ShortLabel");
        return colDesc;
    }

    /**
     * Get part description column
     * 
     * @return The corresponding column descriptor with the order model message pack.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescPartDesc()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        colDesc.setName("PART.description");
        colDesc.setDataDictClass(Part.class.getName());
        colDesc.setDataDictElement("description");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        colDesc.setMessagePack(DATA_DICTIONARY_DEFAULT_ORDER_MODEL);
        colDesc.setMessageId("partDescription_ShortLabel");
        return colDesc;
    }

    /**
     * Get target quantity column
     * 
     * @return The corresponding column descriptor.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescQuantity()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // No message pack or message id is set here, unlike the step, part and batch columns.
        colDesc.setName("PROCESS_ORDER_ITEM.quantity");
        colDesc.setDataDictClass(ORDER_MODEL);
        colDesc.setDataDictElement("quantity");
        colDesc.setDataType((short) 10);
        colDesc.setHorizontalHeaderAlignment(1);
        return colDesc;
    }

    /**
     * Get batch column
     * 
     * @return The corresponding column descriptor with the order model message pack.
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescBatch()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // BATCH is reached through the batch key held on UDA_ProcessOrderItem, so items without a
        // target batch show an empty cell.
        colDesc.setName("BATCH.batch_name");
        colDesc.setDataDictClass(Batch.class.getName());
        colDesc.setDataDictElement("name");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        colDesc.setMessagePack(DATA_DICTIONARY_DEFAULT_ORDER_MODEL);
        colDesc.setMessageId("targetBatch_ShortLabel");
        return colDesc;
    }


    /**
     * Getter for TreatmentID column descriptor
     * 
     * @return The column descriptor for 'Treatment ID'
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescTreatmentID()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // Comes from the process order item UDA table; set no message pack, like the other
        // ORDER_MODEL columns.
        colDesc.setName("UDA_ProcessOrderItem.X_treatmentID_S");
        colDesc.setDataDictClass(ORDER_MODEL);
        colDesc.setDataDictElement("treatmentID");
        colDesc.setDataType((short) 4);
        colDesc.setHorizontalHeaderAlignment(1);
        return colDesc;
    }

    /**
     * Getter for start date column descriptor, based on a table joined in {@link #BASIC_FROM_CLAUSE}
     * 
     * @return The column descriptor for order start date
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescStartDate()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        // Start and end date columns share the same data type code and differ only in the UDA
        // column and data dictionary element.
        colDesc.setName("UDA_ProcessOrderItem.X_erpStartDate_u");
        colDesc.setDataDictClass(ORDER_MODEL);
        colDesc.setDataDictElement("erpStartDate");
        colDesc.setDataType((short) 6);
        colDesc.setHorizontalHeaderAlignment(1);
        return colDesc;
    }

    /**
     * Getter for end date column descriptor, based on a table joined in {@link #BASIC_FROM_CLAUSE}
     * 
     * @return The column descriptor for order end date
     */
    protected FastLaneReaderJideColumnDescriptor getColumnDescEndDate()
    {
        final FastLaneReaderJideColumnDescriptor colDesc = new FastLaneReaderJideColumnDescriptor();
        colDesc.setName("UDA_ProcessOrderItem.X_erpFinishDate_u");
        colDesc.setDataDictClass(ORDER_MODEL);
        colDesc.setDataDictElement("erpFinishDate");
        colDesc.setDataType((short) 6);
        colDesc.setHorizontalHeaderAlignment(1);
        return colDesc;
    }

    /**
     * Builds the complete SQL statement for the grid
     * 
     * @return the FROM, WHERE and ORDER BY clauses combined
     */
    protected String getSql()
    {
        // The NL separates the FROM clause from the WHERE clause; the WHERE clause ends with NL,
        // so getOrderBy is appended right after it.
        return getFromClause() + NL + getWhereClause(getProcessingType()) + getOrderBy();
    }

    /**
     * Single/multiple or workflow Order Steps
     * 
     * @return S88ProcessingType enum value for this specialized query
     */
    protected abstract S88ProcessingType getProcessingType();

    protected String getFromClause()
    {
        // Hook for subclasses; by default the basic FROM clause with the current work center put
        // in.
        return getFormatedFromClause();
    }

    protected static String getFormatedFromClause()
    {
        // Example: with work center key 42 the UDA_WorkCenter join reads
        // "UDA_WorkCenter.object_key = 42".
        return String.format(BASIC_FROM_CLAUSE, getCurrentWorkCenterKey());
    }

    protected static long getCurrentWorkCenterKey()
    {
        // Read fresh from the context on each call; getSql calls it once for FROM and once for
        // WHERE.
        return PCContext.getFunctions().getCurrentWorkCenter().getKey();
    }

    protected static String getWhereClause(final S88ProcessingType processingType)
    {
        final StringBuilder sb = new StringBuilder();
        // Positional placeholders are filled at the end: %1$d work center key, %2$d station key,
        // %3$d processing type. Example with work center 42: a step with no work center list entry
        // gives null, replaced by 42, so 42 = 42 keeps it; a list row for work center 7 gives 7 =
        // 42 and is dropped.
        sb.append( " WHERE ").append(NVL).append("(UDA_VALUE_LIST.object_key, %1$d) = %1$d ").append(NL);
        // Step type 10 is always accepted; the work center's configured step type is accepted too,
        // and when it is null the list reduces to 10 alone.
        sb.append( "  AND UDA_OrderStep.X_type_I IN (10, "+NVL+" (UDA_WorkCenter.X_forStepType_I, 10)) ").append(NL);
        sb.append( "  AND UDA_ProcessOrderItem.X_processingType_I = %3$d ").append(NL);

        // Added before the state conditions, so it restricts both the start and the restart
        // branch.
        addRestrictionForConfidentialObjects(sb);

        // Two alternatives follow: a fresh start needs unit procedure flag 1 and a restart needs
        // flag 2, each with its own allowed order step and order item states.
        sb.append( "  AND ( ").append(NL);
        sb.append( "        (OSSTATE.state_name IN ('Generated','Held','Reactivated') ").append(NL);
        sb.append( "           AND POISTATE.state_name IN ('Released','In process','Reactivated') ").append(NL);
        sb.append( "           AND AT_X_RtUnitProcedure.X_upStartable_I = 1 ").append(NL);
        
        // The station-based filter applies only to workflow processing and only inside the
        // fresh-start branch.
        if (processingType.equals(S88ProcessingType.WORKFLOW)) {
            addStationSpecifWorkflowRestriction(sb);
        }
        
        sb.append( "        )").append(NL);
        sb.append( "      OR ").append(NL);
        //Restart-case
        sb.append( "        (OSSTATE.state_name IN ('In process','Held','Reactivated') ").append(NL);
        sb.append( "           AND POISTATE.state_name IN ('In process','Reactivated') ").append(NL);
        sb.append( "           AND AT_X_RtUnitProcedure.X_upStartable_I = 2 ").append(NL);
        // no station of the work center is attached yet
        sb.append( "           AND NOT EXISTS").append(NL);
        sb.append( "              (SELECT 1 FROM AT_X_RtOpStation2RAS M").append(NL);
        sb.append( "                INNER JOIN STATION S ON M.X_station_38 = S.station_key ").append(NL);
        sb.append( "                WHERE M.X_orderStepKey_I = ORDER_STEP.order_step_key ").append(NL);
        sb.append( "                  AND M.X_isDetached_Y = 0 ").append(NL);
        sb.append( "                  AND S.wc_key = %1$d ").append(NL);
        sb.append( "              )").append(NL);
        // work center is not attached without a station
        sb.append( "           AND NOT EXISTS").append(NL);
        sb.append( "              (SELECT 1 FROM AT_X_RtOpStation2RAS M").append(NL);
        sb.append( "                WHERE M.X_orderStepKey_I = ORDER_STEP.order_step_key ").append(NL);
        sb.append( "                  AND M.X_isDetached_Y = 0 ").append(NL);
        sb.append( "                  AND M.X_workCenter_51 = %1$d").append(NL);
        sb.append( "                  AND M.X_station_38 is null ").append(NL);
        sb.append( "              )").append(NL);
        sb.append( "         )").append(NL);
        sb.append( "      )").append(NL);

        final long workCenterKey = getCurrentWorkCenterKey();
        final long stationKey = PCContext.getFunctions().getStation().getKey();
        // Every placeholder in the built text is filled in this single format call; %2$d appears
        // only when the workflow station filter was added, and unused arguments are ignored by
        // String.format.
        final String whereCondition = String.format(sb.toString(), workCenterKey, stationKey, processingType.longValue());
        LOGGER.debug("WHERE Condition = " + NL + whereCondition);
        return whereCondition;
    }

    private static void addRestrictionForConfidentialObjects(final StringBuilder whereCondition)
    {
        IConfidentialObjectAccessPrivilegeService confObjectPrivilegeService = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
        // If no access privileges for confidential objects exist at all, the query gets no extra
        // restriction.
        if (!confObjectPrivilegeService.existAccessPrivilegesForConfidentialObjects())
        {
            return;
        }
        final String accPrivsTableName = "UDA_ProcessOrderItem";
        final String accPrivsColumnName = "X_accPrivConfidentialObject_98";
        // The condition checks the item's confidential object privilege column against the current
        // user's privileges; the helper is used because the column may be null.
        final String accessCondition =
            DataBaseUtility.constructInClauseForNullableColumn
                (accPrivsTableName,
                 accPrivsColumnName,
                 confObjectPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser());

        whereCondition.append("  AND ").append(accessCondition).append(NL);
    }

    private static void addStationSpecifWorkflowRestriction(final StringBuilder whereClause) {
        final MESConfiguration config = MESConfiguration.getMESConfiguration();
        final String configEntryPath = "LibraryHolder/apps-ebr-impl.jar/restrictStartableWorkflowByStation";

        // Off unless the configuration entry is set to true; the description is passed along with
        // the default.
        if (config.getBoolean(
                configEntryPath, 
                false,
                "Specifies an additional filtering of startable workflows by the current station.")) {
            
            // Keeps the unit procedure if one of its operations has a MESOperation equipment
            // parameter for the current station (%2$d), or if none of its operations has any
            // MESOperation equipment parameter, so unbound workflows stay startable at every
            // station.
            whereClause.append( " AND (EXISTS ").append(NL);
            whereClause.append( " (SELECT 1 FROM AT_X_Operation OP, AT_X_EquipmentParameter EQPAR").append(NL);
            whereClause.append( " WHERE AT_X_RtUnitProcedure.X_unitProcedure_64 = OP.X_parent_64").append(NL);
            whereClause.append( " AND EQPAR.X_station_38 = %2$d").append(NL);
            whereClause.append( " AND EQPAR.X_buildingBlockKey_I = OP.atr_key").append(NL);
            whereClause.append( " AND EQPAR.X_buildingBlockType_S = 'MESOperation'").append(NL);
            whereClause.append( " )").append(NL);
            whereClause.append(" OR NOT EXISTS").append(NL);
            whereClause.append(" (SELECT 1 FROM AT_X_Operation OP, AT_X_EquipmentParameter EQPAR").append(NL);
            whereClause.append(" WHERE AT_X_RtUnitProcedure.X_unitProcedure_64 = OP.X_parent_64").append(NL);
            whereClause.append(" AND EQPAR.X_buildingBlockKey_I = OP.atr_key").append(NL);
            whereClause.append(" AND EQPAR.X_buildingBlockType_S = 'MESOperation'").append(NL);
            whereClause.append(" )").append(NL);
            whereClause.append( " )").append(NL);
        }
    }

    /**
     * Appended right after the WHERE clause's last line break, so it should begin with its own
     * ORDER BY keyword.
     */
    protected abstract String getOrderBy();

}
