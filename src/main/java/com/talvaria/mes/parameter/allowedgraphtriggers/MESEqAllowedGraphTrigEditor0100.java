/*
 * Provides a table-cell editor for a string parameter that stores a status-graph purpose together
 * with a list of allowed trigger identifiers, edited in a popup instead of by typing. The factory
 * binds the editor to String values under CONVERTER_CONTEXT, and the combo-box subclass builds the
 * popup panel and fills its purpose list as soon as the panel is created. Choosing a purpose in
 * the panel reloads the trigger table from that purpose's status graphs. getSelectedObject encodes
 * the purpose meaning and the ticked trigger names into one string. setSelectedObject does the
 * reverse: it decodes the string, selects the purpose, which reloads the rows through the item
 * listener, and then sets the ticks.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESSortableTable;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableModelWrapperUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESObjectConverterManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.apache.commons.lang3.StringUtils;

/**
 * The visible component is a multiline string box whose popup panel produces the value.
 */
public class MESEqAllowedGraphTrigEditor0100 extends MESMultilineStringCellEditor {

    /**
     * {@code CONVERTER_CONTEXT} defines the context in which a converter is
     * required for this editor.
     */
    public static final MESConverterContext CONVERTER_CONTEXT = new MESConverterContext("MESChoiceItemEditor0100");

    static {
        // Static initialisers run in source order, so the default converters are set up before the
        // shared factory below is constructed.
        MESObjectConverterManager.initDefaultConverter();
    }

    private static final IMESCellEditorFactoryEx CELL_EDITOR_FACTORY = new MESEqAllowedGraphTrigEditorFactory();

    /**
     * Constant of message pack name .
     */
    public static final String MSGPACK = "DataDictionary_Default_MESEqAllowedTrigEditor0100";
    private static final long serialVersionUID = 1L;

    /**
     * Returns the single shared factory instance, typed as the base factory interface.
     */
    public static IMESCellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }

    @Override
    protected AbstractMESMultilineStringComboBox createMultilineStringComboBox() {
        MESEqAllowedTrigEditorAccessButton result = new MESEqAllowedTrigEditorAccessButton();
        // Direct typing is turned off, so the cell value comes from the popup panel.
        result.setEditable(false);
        return result;
    }

    private static class MESEqAllowedTrigEditorAccessButton extends AbstractMESMultilineStringComboBox {

        private static final long serialVersionUID = 1L;

        @Override
        public AbstractButton createButtonComponent() {
            return super.createButtonComponent();
        }

        @Override
        public MESCellEditorPopupPanel createPopupComponent() {

            // Each call builds a fresh panel, and initData loads the purposes before the panel is
            // returned, so the combo already has entries when a value is later set on it.
            MESCellEditorPopupPanel result = new MESEqAllowedTrigEditorPanel();
            result.setResizable(true);
            result.setStretchToFit(true);
            ((MESEqAllowedTrigEditorPanel) result).initData();

            return result;
        }

        protected void configureEditorComponent(Component component) {
            component.setName("eqAllowedTrigTextField");
        }
    }

    public static class MESEqAllowedGraphTrigEditorFactory extends DefaultMESCellEditorFactory {

        public MESEqAllowedGraphTrigEditorFactory() {
            // Binds this editor class to CONVERTER_CONTEXT and declares String as the only value
            // type it handles.
            super(MESEqAllowedGraphTrigEditor0100.class, CONVERTER_CONTEXT, new Class[] {String.class});
        }

    }

    /**
     * The popup shows a purpose combo above a scrollable trigger table, and the combo's item
     * events drive the table's model.
     */
    private static class MESEqAllowedTrigEditorPanel extends MESCellEditorPopupPanel implements ItemListener {

        private static final Comparator PURPOSE_MESSAGE_COMPARATOR = new PurposeMessageComparator();

        private static final int PADDING_TOP = 8;
        private static final int PADDING_LEFT = 5;
        private static final int PADDING_BOTTOM = 5;
        private static final int PADDING_RIGHT = 5;

        /**
         * Starting size of 460 by 250 pixels; the popup is made resizable, so the user can change
         * it afterwards.
         */
        private static final Dimension POPUP_SIZE = new Dimension(460, 250);

        private static final long serialVersionUID = 1L;

        private final AllowedTriggersTable triggersTable;
        private JComboBox purposeCombo;

        public MESEqAllowedTrigEditorPanel() {
            super(new BorderLayout());
            setBorder(BorderFactory.createEmptyBorder(PADDING_TOP, PADDING_LEFT, PADDING_BOTTOM, PADDING_RIGHT));
            setPreferredSize(POPUP_SIZE);
            // set title to view
            String titleMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "Title");
            this.setTitle(titleMessage);

            JPanel purposePanel = new JPanel();
            purposePanel.setLayout(new BoxLayout(purposePanel, BoxLayout.LINE_AXIS));
            String purposeMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "Purpose_Label");
            JLabel purposeLabel = new JLabel(purposeMessage);
            purposePanel.add(purposeLabel);

            // fixed space
            purposePanel.add(Box.createRigidArea(new Dimension(50, 0)));
            purposeCombo = new JComboBox();
            // The listener is attached before any items exist, so the first addItem in initData,
            // which a default JComboBox model makes the selected entry, already fires
            // itemStateChanged and loads that purpose's triggers.
            purposeCombo.addItemListener(this);
            MESSearchableUtil.installSearchable(purposeCombo);

            // Caps the combo at its preferred size so BoxLayout does not stretch it across the
            // whole row.
            purposeCombo.setMaximumSize(purposeCombo.getPreferredSize());
            purposePanel.add(purposeCombo);
            // flexible space
            Dimension minSize = new Dimension(0, 0);
            Dimension prefSize = new Dimension(250, 0);
            Dimension maxSize = new Dimension(Short.MAX_VALUE, 0);
            // This filler prefers 250 px and can grow to Short.MAX_VALUE, so it takes up leftover
            // width and keeps the label and combo at the left.
            purposePanel.add(new Box.Filler(minSize, prefSize, maxSize));

            MESEqAllowedGraphTrigModel0100 triggerModel = new MESEqAllowedGraphTrigModel0100();
            // Later methods reach this model through getActualTableModel on the table rather than
            // keeping this local reference.
            this.triggersTable = new AllowedTriggersTable(triggerModel);
            JScrollPane triggerTableSW = new JScrollPane(triggersTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
            mainPanel.add(purposePanel);
            mainPanel.add(Box.createRigidArea(new Dimension(0, 13)));
            mainPanel.add(triggerTableSW);

            add(mainPanel);
        }

        public Object getSelectedObject() {
            // The purpose is stored by its meaning string, not as the choice element itself.
            String purposeAsString = ((PurposeObjectForComboBox) purposeCombo.getSelectedItem()).getPurpose().getMeaning();
            MESEqAllowedGraphTrigModel0100 triggerModel = MESTableModelWrapperUtils.getActualTableModel(triggersTable, MESEqAllowedGraphTrigModel0100.class);
            List<String> allowedTriggers = triggerModel.getAllowedTriggers();
            // Example: purpose meaning X with rows A and C ticked gives encodeEqAllowedTriggers(X,
            // [A, C]), with names in table-model row order.
            return MESParamEqAllowedTrig0100.encodeEqAllowedTriggers(purposeAsString, allowedTriggers);
        }

        public void initData() {
            // The wait cursor is tied to the try block, so it is closed even if the service call
            // throws.
            try (AutoWaitCursor waitCursor = new AutoWaitCursor(this)) {
                IS88StatusGraphService statusGraphService = ServiceFactory.getService(IS88StatusGraphService.class);
                // no restrictions set on the filter
                List<? extends IMESS88StatusGraph> effectiveGraphs = statusGraphService.createEquipmentStatusGraphFilter().getFilteredObjects();

                List<IMESChoiceElement> purposes = new ArrayList<>();
                for (IMESS88StatusGraph currentGraph : effectiveGraphs) {
                    IMESChoiceElement graphPurpose = currentGraph.getPurpose();
                    // Graphs without a purpose are skipped, and duplicates are dropped by equals.
                    // Example: purposes P, P, null, Q give [P, Q].
                    if (graphPurpose != null && !purposes.contains(graphPurpose)) {
                        purposes.add(graphPurpose);
                    }
                }
                // Entries go into the combo in sorted order, and the first one added becomes the
                // selected entry.
                for (IMESChoiceElement currentPurpose : sortPurposesByMessage(purposes)) {
                    PurposeObjectForComboBox currentPurposeEntry = new PurposeObjectForComboBox(currentPurpose);
                    purposeCombo.addItem(currentPurposeEntry);
                }
            }
        }

        private List<IMESChoiceElement> sortPurposesByMessage(List<IMESChoiceElement> purposes) {
            // Sorts a copy, so the caller's list keeps its order.
            List<IMESChoiceElement> result = new ArrayList<>(purposes);
            Collections.sort(result, PURPOSE_MESSAGE_COMPARATOR);
            return result;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // SELECTED loads the rows for the new entry, and any other state change, which is the
            // DESELECTED event for the old entry, clears the table. When the selection moves from
            // P to Q, Swing fires DESELECTED for P before SELECTED for Q, so the table is cleared
            // before it is reloaded.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                try (AutoWaitCursor waitCursor = new AutoWaitCursor(this)) {
                    PurposeObjectForComboBox selectedPurpose = (PurposeObjectForComboBox) e.getItem();
                    MESEqAllowedGraphTrigModel0100 triggerModel = MESTableModelWrapperUtils.getActualTableModel(triggersTable,
                            MESEqAllowedGraphTrigModel0100.class);
                    // For a non-null purpose this only adds rows. It depends on the table being
                    // empty, either from the start or through the DESELECTED branch.
                    triggerModel.initTriggersByPurpose(selectedPurpose.getPurpose());
                    // Widths and heights are fitted again after the reload because display-name
                    // cells can span several lines.
                    MESTableUtils.autoResizeAllColumns(triggersTable, null, true, false);
                    MESTableUtils.autoResizeAllRows(triggersTable);
                }
            } else {
                MESEqAllowedGraphTrigModel0100 triggerModel = MESTableModelWrapperUtils.getActualTableModel(triggersTable,
                        MESEqAllowedGraphTrigModel0100.class);
                // they deselected something, so delete all the triggers again
                triggerModel.initTriggersByPurpose(null);
            }
        }

        public void setSelectedObject(Object value) {
            // The value must be a String in the encoded form that getSelectedObject produces, or
            // the cast fails.
            MESParamEqAllowedTrig0100.EqAllowedTrigDecoded decoded = MESParamEqAllowedTrig0100.decodeEqAllowedTriggers((String) value);
            IMESChoiceElement purposeInstance = decoded.getPurpose();
            PurposeObjectForComboBox pentry = new PurposeObjectForComboBox(purposeInstance);
            // Swing fires item events synchronously, so if this changes the selection, the rows
            // for the purpose are already loaded when the ticks are set below. An entry is
            // selected only if it equals one already in the combo.
            purposeCombo.setSelectedItem(pentry);

            MESEqAllowedGraphTrigModel0100 triggerModel = MESTableModelWrapperUtils.getActualTableModel(triggersTable,
                    MESEqAllowedGraphTrigModel0100.class);
            // Ticks every row whose identifier appears in the decoded list and clears the rest.
            // Stored identifiers that have no row are dropped.
            triggerModel.setAllowedTriggers(decoded.getAllowedTriggerIdentifiers());
        }

        private static class AllowedTriggersTable extends SortableTableEx {

            private static final long serialVersionUID = 1L;

            protected static final int TABLE_COLUMN_WIDTH_IDENTIFIER = 125;
            protected static final int TABLE_COLUMN_WIDTH_ICON = 25;
            protected static final int TABLE_COLUMN_WIDTH_ALLOWED = 50;
            protected static final int TABLE_COLUMN_WIDTH_DISPLAYNAME = 250;

            public AllowedTriggersTable(MESEqAllowedGraphTrigModel0100 model) {
                super(model);
                setName("AllowedTriggersTable");
                // The two resize flags are combined with a bitwise OR.
                setAutoResizeMode(IMESSortableTable.AUTO_RESIZE_FILL | IMESSortableTable.AUTO_RESIZE_NEXT_COLUMN);
                setVariousRowHeights(true);

                int translatedColumnIndex = model.getColumnIndexOfProperty(MESEqAllowedGraphTrigModel0100.LOCALIZED_NAME_PROPERTY_NAME);
                // Only the display-name column uses the multiline renderer. Together with varying
                // row heights, this lets a row grow to show several display names.
                getColumnModel().getColumn(translatedColumnIndex).setCellRenderer(TableStyleUtils.getMESMultilineTableCellRenderer());
                setColumnResizable(true);
                setShowToolTips(true);

                // The allowed column (50 px) and the icon column (25 px) are held at fixed widths
                // by also setting their maximum. The identifier and display-name columns get only
                // a preferred width and can be widened.
                setColumnWidth(MESEqAllowedGraphTrigModel0100.ALLOWED_PROPERTY_NAME, TABLE_COLUMN_WIDTH_ALLOWED, true);
                setColumnWidth(MESEqAllowedGraphTrigModel0100.NOT_IN_ALL_GRAPHS_ICON_PROPERTY_NAME, TABLE_COLUMN_WIDTH_ICON, true);
                setColumnWidth(MESEqAllowedGraphTrigModel0100.NAME_PROPERTY_NAME, TABLE_COLUMN_WIDTH_IDENTIFIER, false);
                setColumnWidth(MESEqAllowedGraphTrigModel0100.LOCALIZED_NAME_PROPERTY_NAME, TABLE_COLUMN_WIDTH_DISPLAYNAME, false);
                putClientProperty("workaroundForDefaultTableCellRendererSetBackgroundBug", "true");
            }

            /**
             * Set column width.
             *
             * @param columnName property name
             * @param width the width value
             * @param maxSize whether to also set {@code maxWidth}
             */
            public void setColumnWidth(String columnName, int width, boolean maxSize) {
                // The inner BasicTableModelEx turns the property name into a model column index.
                BasicTableModelEx<MESEqAllowedGraphTrigModelRow0100> tm = TabelModelWrapperUtilsEx.getInnerTableModel(this.getModel(), BasicTableModelEx.class);
                int columnIndex = tm.getColumnIndexOfProperty(columnName);
                // An unknown property name gives -1 and is skipped without an error.
                if (columnIndex != -1) {
                    // getColumn takes a view index. The model index works here because the
                    // constructor calls this before any columns are moved.
                    TableColumn column = getColumnModel().getColumn(columnIndex);
                    column.setPreferredWidth(width);
                    if (maxSize) {
                        column.setMaxWidth(width);
                    }
                    // The property name becomes the column identifier, so the column can be looked
                    // up by it.
                    column.setIdentifier(columnName);
                }
            }

            @Override
            public String getToolTipText(MouseEvent event) {
                Point p = event.getPoint();
                int viewColumn = this.columnAtPoint(p);
                int viewRow = this.rowAtPoint(p);

                // -1 means the pointer is outside every cell, so no tooltip is shown.
                if (viewColumn == -1 || viewRow == -1) {
                    return null;
                }

                MESEqAllowedGraphTrigModel0100 tableModel = MESTableModelWrapperUtils.getActualTableModel(this.getModel(), MESEqAllowedGraphTrigModel0100.class);
                if (tableModel == null) {
                    return null;
                }

                // View and model indices can differ after sorting or column moves, so both are
                // converted before the model is read.
                int modelColumn = SortableTableEx.convertColumnIndexToModel(viewColumn, this, tableModel);

                String propertyName = tableModel.getExtendedPropertyAt(modelColumn).getName();
                // Only the display-name column has per-row tooltips; the other columns show none.
                if (!MESEqAllowedGraphTrigModel0100.LOCALIZED_NAME_PROPERTY_NAME.equals(propertyName)) {
                    return null;
                }

                int modelRow = SortableTableEx.convertRowIndexToModel(viewRow, this, tableModel);
                MESEqAllowedGraphTrigModelRow0100 tableRow = tableModel.getObject(modelRow);

                String localToolTip = tableRow.getLocalizedToolTip();
                // Falls back to the table's default tooltip when the row has no tooltip or an
                // empty one.
                if (StringUtils.isEmpty(localToolTip)) {
                    localToolTip = super.getToolTipText(event);
                }
                return localToolTip;
            }
        }
    }

}
