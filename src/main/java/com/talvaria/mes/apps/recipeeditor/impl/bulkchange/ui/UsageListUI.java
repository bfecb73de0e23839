/*
 * Builds and drives the Swing panel of a bulk change that lists where the building blocks being
 * replaced are used. createUI puts a row of three filters and a compile button above a vertical
 * split pane. The upper pane holds a hierarchical usage table and the lower pane lists objects
 * that could not be refreshed. The compile button hands the filter selections to the controller.
 * The controller pushes results back through setUsages, setSideEffects, setUnrefreshedObjects and
 * the message methods, while the bulk change request it supplies decides title, edit state and
 * background. Row selection runs through a custom selection model that keeps each row's
 * select-for-change flag, the table selection and a tri-state header checkbox in step.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTitledBorder;
import com.talvaria.mes.apps.commons.ifc.dialogs.usagelist.ComponentMarkerForMarathon;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.EnumMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Owns every component of the usage list panel and is driven by the controller. createUI must run
 * first, because updateUI, setUsages and the selection helpers read fields that only createUI
 * fills. After destruct, mainPanel is null and wasDestructed reports true.
 */
@SuppressWarnings("ClassWithTooManyFields")
class UsageListUI implements IDestructible {

    /**
     * The first part of the resource key that updateHeader builds for the results pane title.
     */
    private static final String PREFIX_UL_TITLE_LABEL = "BulkChange_UsageList";
    /**
     * The last part of the title key. It is appended whether or not an old building block header
     * exists.
     */
    private static final String POSTFIX_UL_TITLE_LABEL = "_Title";
    /**
     * The infix that updateHeader adds to the title key for a system building block replacement.
     */
    private static final String SBB_PREFIX = "SBB";

    /**
     * Must match the order in which createUI adds panes to the split pane: results first at 0,
     * unrefreshed objects second at 1.
     */
    private static final int PANE_IDX_UNREFRESHABLE_OBJECTS = 1;

    /**
     * The spacing, in pixels, used for the gaps between filter controls, the section borders and
     * the right inset of the header checkbox.
     */
    private static final int DEFAULT_GAP = 6;
    private static final int BUTTON_PANEL_BOTTOM_GAP = 26;
    /**
     * The help identifier handed to the main panel, so help requests on this panel resolve to the
     * usage list topic.
     */
    private static final String HELP_MSG_ID = "UsageList_Panel"; //$NON-NLS-1$

    /**
     * Supplies the bulk change request and performs compilation. This class only forwards user
     * actions to it and renders what it returns.
     */
    private final IUsageListController usageListController;

    /**
     * Its null state is the destruct marker used by wasDestructed, so nothing else may set it to
     * null.
     */
    private JPanel mainPanel;
    /**
     * The viewport of the results scroll pane, not the pane itself. updateBackground recolours it.
     */
    private JComponent usageListResultsPane;
    private UsageListTable usageListTable;
    /**
     * Stays null until the first setUsages, so updateSensitivity and clearUI check it before use.
     */
    private UsageListTableModel usageListTableModel;
    /**
     * Holds the three filter controls and the compile button, which updateSensitivity enables or
     * disables together.
     */
    private Collection<Component> editModeSensitiveButtons;
    /** Material filter attribute */
    private MaterialOptionListFilterControl materialOptionListFilterControl;
    /** Equipment class filter attribute */
    private EquipmentClassOptionListFilterControl equipmentClassOptionListFilterControl;
    /** Workcenter filter attribute */
    private WorkCenterOptionListFilterControl workCenterOptionListFilterControl;
    /** Button which starts compilation of usage list */
    private JButton compileButton;
    /**
     * Captured by createResultsPaneSectionBorder so updateHeader can retitle the section later.
     * updateHeader does nothing while it is null.
     */
    private JideTitledBorder titleBorder = null;

    /**
     * The viewport of the lower scroll pane, recoloured by updateBackground.
     */
    private JComponent unrefreshedObjectsPane;
    private SortableTableEx unrefreshedObjectsTable;
    /**
     * Created once in createUI and reused. setUnrefreshedObjects replaces its contents instead of
     * the model.
     */
    private UsageListNotRefreshedObjectsTableModel unrefreshedObjectsTableModel;

    private JideSplitPane splitPane;

    /**
     * Created anew each time a non-empty usage model is shown. It stays null until then, which
     * synchronizeWithTitleCheckbox checks for.
     */
    private JCheckBox selectAllCheckBox;

    /** Row index meaning that there is no row */
    static final int NO_ROW_IDX = -1;
    /** Index of 'select' column */
    public static final int SELECT_COLUMN = 0;

    /**
     * Only stores the controller. No component exists until createUI runs, and createUI already
     * reads the bulk change request to name its components.
     */
    public UsageListUI(UsageListController usageListController) {
        this.usageListController = usageListController;
    }

    /**
     * {@link #updateUI()} should be called once before this panel is shown.
     */
    public void createUI() {
        // The button panel, and so the filter controls, are created before the tables, because
        // createButtonPanel also fills editModeSensitiveButtons.
        final JPanel buttonArea = createButtonPanel();
        splitPane = createSplitPane();
        final JScrollPane usageListResultsPane = createResultsPane();
        final JScrollPane unrefreshableObjectsPane = createUnrefreshableObjectsPane();
        // The add order fixes the pane indices. PANE_IDX_UNREFRESHABLE_OBJECTS relies on the
        // second pane being at index 1.
        splitPane.addPane(usageListResultsPane); // This is pane at index 0
        splitPane.addPane(unrefreshableObjectsPane); // This is pane at index 1
        // hidePaneWithUnrefreshedObjects moves the divider to the split pane's current height.
        // That height is only meaningful once the panel has been laid out, so the call is deferred
        // to a later event.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                hidePaneWithUnrefreshedObjects(); // Must be invoked after other code is run, otherwise method may not work.
                splitPane.getDividerAt(0).setOpaque(true);
            }
        });

        // PanelForProvidingHelp ties the panel to HELP_MSG_ID. The border layout keeps the button
        // row at its preferred height and gives the rest to the split pane.
        mainPanel = new PanelForProvidingHelp(HELP_MSG_ID);
        mainPanel.setLayout(new BorderLayout(2, 2));
        mainPanel.add(buttonArea, BorderLayout.NORTH);
        mainPanel.add(splitPane, BorderLayout.CENTER);
        mainPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                // Force give focus to associated control for mouse clicks on whitespace.
                // If this is not done, the previously focused UI element still has focus
                // and it can change its contents if the user presses CTRL+A.
                mainPanel.requestFocusInWindow();
            }
        });
    }

    /**
     * Lays out, left to right: a 2-pixel strut, the material, equipment class and work centre
     * filters separated by DEFAULT_GAP struts, a glue that absorbs spare width, the compile button
     * and a closing 2-pixel strut. Each filter and the compile button is also registered for
     * edit-mode toggling.
     */
    private JPanel createButtonPanel() {
        // Recreated on every call, so only the controls of the latest button panel are toggled by
        // updateSensitivity.
        editModeSensitiveButtons = new ArrayList<>();
        JPanel buttonArea = BulkChangeUIHelper.createJideBoxLayoutPanel(SwingConstants.HORIZONTAL);
        buttonArea.setOpaque(false);
        buttonArea.setBorder(BorderUtility.createEmptyBorder(DEFAULT_GAP, BUTTON_PANEL_BOTTOM_GAP, 0, 0));

        materialOptionListFilterControl = new MaterialOptionListFilterControl();
        buttonArea.add(Box.createHorizontalStrut(2), JideBoxLayout.FLEXIBLE);
        buttonArea.add(materialOptionListFilterControl, JideBoxLayout.FLEXIBLE);
        editModeSensitiveButtons.add(materialOptionListFilterControl);

        equipmentClassOptionListFilterControl = new EquipmentClassOptionListFilterControl();
        buttonArea.add(Box.createHorizontalStrut(DEFAULT_GAP), JideBoxLayout.FLEXIBLE);
        buttonArea.add(equipmentClassOptionListFilterControl, JideBoxLayout.FLEXIBLE);
        editModeSensitiveButtons.add(equipmentClassOptionListFilterControl);

        workCenterOptionListFilterControl = new WorkCenterOptionListFilterControl();
        buttonArea.add(Box.createHorizontalStrut(DEFAULT_GAP), JideBoxLayout.FLEXIBLE);
        buttonArea.add(workCenterOptionListFilterControl, JideBoxLayout.FLEXIBLE);
        editModeSensitiveButtons.add(workCenterOptionListFilterControl);

        compileButton = new JideButton();
        // The component name includes the request identifier, so several bulk change editors open
        // at once get distinct names. getCompilingMarkerForMarathon refers to this button.
        compileButton.setName("compileButton_" + getBulkChangeRequest().getIdentifier());
        String disabledIconKey = MESAbstractEditorFactory.getToggledIconName("compileUsageList"); //$NON-NLS-1$
        compileButton.setText(SFCEditorMessages.getMessage("BulkChange_CompileUsageList_Label")); //$NON-NLS-1$
        SFCEditorFactory.setButtonIcon(compileButton,
                "compileUsageList", //$NON-NLS-1$
                disabledIconKey,
                SFCEditorMessages.getMessage("BulkChange_CompileUsageList_Label"), //$NON-NLS-1$
                true,
                true,
                true);
        // The click only reads the current filter selections and delegates to the controller. No
        // compilation happens in this class.
        compileButton.addActionListener((final ActionEvent event) -> triggerCompileUsageList());

        
        compileButton.setOpaque(false);
        // VARY lets the glue take all leftover width, which pushes the compile button to the right
        // edge while the FLEXIBLE parts keep their preferred sizes.
        buttonArea.add(Box.createHorizontalGlue(), JideBoxLayout.VARY);
        editModeSensitiveButtons.add(compileButton);
        buttonArea.add(compileButton, JideBoxLayout.FLEXIBLE);
        buttonArea.add(Box.createHorizontalStrut(2), JideBoxLayout.FLEXIBLE);
        return buttonArea;
    }

    private IMESBulkChangeRequest getBulkChangeRequest() {
        return usageListController.getBulkChangeRequest();
    }

    /**
     * Start the compilation of the usage list
     */
    private void triggerCompileUsageList() {
        IUsageListController.SelectedFilterAttributes attributes = new IUsageListController.SelectedFilterAttributes(
                materialOptionListFilterControl.getSelectedOptionValues(),
                equipmentClassOptionListFilterControl.getSelectedOptionValues(),
                workCenterOptionListFilterControl.getSelectedOptionValues());
        usageListController.compileUsageList(attributes);
    }

    /**
     * The split pane is resizable by dragging and by one-touch arrows. With proportional layout
     * off, divider positions are absolute pixels, which the hide and show methods rely on.
     */
    private JideSplitPane createSplitPane() {
        JideSplitPane splitPane = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
        splitPane.setOneTouchExpandable(true);
        splitPane.setContinuousLayout(true);
        splitPane.setShowGripper(true);
        splitPane.setDragResizable(true);
        splitPane.setProportionalLayout(false);
        return splitPane;
    }

    /**
     * Builds the usage table before wrapping it. The vertical scroll bar is always shown, and the
     * viewport is kept for background colouring.
     */
    private JScrollPane createResultsPane() {
        createUsageListTable();
        JScrollPane scrollPane = new JScrollPane(usageListTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setOpaque(false);
        scrollPane.setBorder(createResultsPaneSectionBorder());
        usageListResultsPane = (JComponent) scrollPane.getViewport();
        return scrollPane;
    }

    /**
     * Casts the section border to CompoundBorder and takes its outside border as a
     * JideTitledBorder. This only works while BorderUtility.createSectionBorder builds its border
     * in that shape.
     */
    private Border createResultsPaneSectionBorder() {
        Border sectionBorder = BorderUtility.createSectionBorder(
                SFCEditorResources.getInstance().getLocalizedMessage("BulkChange_UsageList_Title"), //$NON-NLS-1$
                DEFAULT_GAP);
        titleBorder = (JideTitledBorder) ((CompoundBorder) sectionBorder).getOutsideBorder();
        return sectionBorder;
    }

    /**
     * Configures a hierarchical table whose rows expand into child tables through the default
     * child table factory. Expand-all and collapse-all actions are installed here and removed
     * again in destruct.
     */
    private void createUsageListTable() {
        UsageListTable table = new UsageListTable(this);
        table.setRenderReadOnlyCellsWithSpecialStyle(true);
        table.setAutoRefreshOnRowUpdate(true);
        table.setBackground(RDThirdPartyAdapter.HIERARCHICAL_TABLE_TITLE_COLOR);
        table.setName("usageListTable_" + getBulkChangeRequest().getIdentifier());
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setTableStyleProvider(new RowStripeTableStyleProvider());
        table.setEnabled(true);
        new DefaultHierarchicalChildTableFactory().installInTopLevelTable(table);
        HierarchicalTableEx.installExpandAndCollapseAllActions(table, SFCEditorMessages.getInstance());
        MESTableUtils.installTooltipsOnHeaderRow(table, true);
        usageListTable = table;
    }

    /**
     * Sets a checkbox into table header of 'select' column to be used as selector for all rows.
     */
    private void setCheckboxIntoTableHeaderOfSelectColumn() {
        // Takes the column at view position SELECT_COLUMN, so the select column is expected to be
        // first. updateUsageListTable calls this after setting the model, which creates the
        // columns.
        TableColumn selectColumn = usageListTable.getColumnModel().getColumn(SELECT_COLUMN);
        selectAllCheckBox = new JCheckBox();
        selectAllCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
        selectAllCheckBox.setName("gridSelectAllCheckBox"); //$NON-NLS-1$
        JPanel checkBoxRenderer = new UsageListTableSelectColumnTableHeaderRenderer();
        // The header renderer is a panel holding the checkbox. Clicks and checked state are
        // handled elsewhere, while synchronizeWithTitleCheckbox sets its icon and selected flag.
        selectColumn.setHeaderRenderer((TableCellRenderer) checkBoxRenderer);
        checkBoxRenderer.setLayout(new BorderLayout());
        checkBoxRenderer.setName("gridSelectAllPanel"); //$NON-NLS-1$
        checkBoxRenderer.setBorder(BorderUtility.createEmptyBorder(0, 0, 0, DEFAULT_GAP));
        checkBoxRenderer.add(selectAllCheckBox);
    }

    protected JCheckBox getSelectAllCheckBox() {
        return selectAllCheckBox;
    }

    /**
     * Replaces the default JTable selection model with {@link UsageListSelectColumnSelectionModel}
     * to handle selection via checkbox for each row extra
     * @param table table for which installs new selection model
     */
    protected void configureSelectionModel(SortableTable table) {
        // The inner model is the actual UsageListTableModel under any sorting wrappers. The outer
        // model is what the table shows, and both are given to the selection model so it can work
        // across the wrapper.
        UsageListTableModel tableModel = (UsageListTableModel)getInnerModel();
        UsageListSelectColumnSelectionModel selectionModel = new UsageListSelectColumnSelectionModel(
                tableModel, getOuterModel());
        // The listener keeps the header checkbox consistent with row selection whenever that
        // selection changes.
        selectionModel.addListSelectionListener(new UsageListSynchronizeWithTitleCheckboxListener(this));
        table.setSelectionModel(selectionModel);
    }

    public final JTable getUsageListTable() {
        return usageListTable;
    }

    /**
     * Mirrors createResultsPane for the unrefreshed objects, with the viewport kept for background
     * colouring.
     */
    private JScrollPane createUnrefreshableObjectsPane() {
        createUnrefreshableObjectsTable();
        JScrollPane scrollPane = new JScrollPane(unrefreshedObjectsTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setOpaque(false);
        scrollPane.setBorder(BorderUtility.createSectionBorder(SFCEditorMessages.getMessage("BulkChange_UsageListNonRefreshableObjects_Label"), DEFAULT_GAP)); //$NON-NLS-1$
        unrefreshedObjectsPane = (JComponent) scrollPane.getViewport();
        return scrollPane;
    }

    /**
     * Single selection and auto-resizable columns. Sort order numbers are hidden, and rows are
     * sortable, which is why scrolling converts model rows to view rows.
     */
    private void createUnrefreshableObjectsTable() {
        unrefreshedObjectsTable = new SortableTableEx();
        unrefreshedObjectsTable.setShowToolTips(true);
        unrefreshedObjectsTable.setName("unrefreshableObjectsTable_" + getBulkChangeRequest().getIdentifier());
        unrefreshedObjectsTable.setTableStyleProvider(new RowStripeTableStyleProvider());
        unrefreshedObjectsTable.setShowSortOrderNumber(false);
        unrefreshedObjectsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        unrefreshedObjectsTable.setColumnAutoResizable(true);
        unrefreshedObjectsTableModel = new UsageListNotRefreshedObjectsTableModel();
        unrefreshedObjectsTable.setModel(unrefreshedObjectsTableModel);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Must follow createUI, because all three steps touch components created there. Calling it
     * repeatedly just reapplies the current request state.
     */
    public void updateUI() {
        updateHeader();
        updateSensitivity();
        updateBackground();
    }

    /**
     * Depending on workflow and Auth state editable states are derived for UI elements and table editable behaviour.
     */
    public void updateSensitivity() {
        // Editing needs both an editable request and the controller's permission to compile. If
        // either is false, the filters, the compile button and the table model all become
        // read-only.
        final boolean editEnabled = getBulkChangeRequest().isEditable() && usageListController.canCompileUsageList();

        editModeSensitiveButtons.forEach(b -> b.setEnabled(editEnabled));

        // Before the first setUsages there is no table model, so only the buttons are toggled.
        if (usageListTableModel != null) {
            usageListTableModel.setEditable(editEnabled);
        }
    }

    public void updateHeader() {
        if (titleBorder != null) {
            // Builds the title key from its parts. For an old header whose root level prints as L,
            // a system building block replacement gives BulkChange_UsageList_L_SBB_Title and any
            // other replacement gives BulkChange_UsageList_L_Title. Without an old header the key
            // is BulkChange_UsageList_Title.
            StringBuilder titleLabelKeyBuilder = new StringBuilder(PREFIX_UL_TITLE_LABEL);
            // Only the first old building block header is consulted, even if the request has more
            // definitions.
            IS88StructureHeader oldBB = getBulkChangeRequest().getStructureHeaderOfOldBB(0);
            if (oldBB != null) {
                titleLabelKeyBuilder.append("_").append(oldBB.getRootLevel());
                // The SBB infix is added only when the replacement type is known, so
                // isSystemBBReplacement is not relied on before that.
                if(getBulkChangeRequest().isBBReplacementTypeKnown() && getBulkChangeRequest().isSystemBBReplacement()){
                    titleLabelKeyBuilder.append("_").append(SBB_PREFIX);
                }
            }
            titleLabelKeyBuilder.append(POSTFIX_UL_TITLE_LABEL);
            String titleLabel = SFCEditorResources.getInstance().getLocalizedMessage(titleLabelKeyBuilder.toString());
            titleBorder.setTitle(titleLabel);
            // The title lives in a border, so the panel is repainted explicitly to show the new
            // text.
            mainPanel.repaint();
        }
    }

    public void updateBackground() {
        // Chooses between two UIManager colour keys by editability only. The same colour goes to
        // the panel and to both viewports so the sections match.
        boolean isDisabled = !getBulkChangeRequest().isEditable();
        final Color background;
        if(isDisabled){
            background = UIManager.getColor("RA.BulkChange.background.color.disabled");
        } else {
            background = UIManager.getColor("RA.BulkChange.background.color");
        }
        mainPanel.setBackground(background);
        usageListResultsPane.setBackground(background);
        unrefreshedObjectsPane.setBackground(background);
    }

    /**
     * Offers model and view of table with given usages as content to user.
     */
    public void setUsages(Collection<IBuildingBlockUsage> usages) {
        // The order matters. Selection flags are set on the new model from the request's targets.
        // Then the table gets the model and a fresh selection model. Only then can the table
        // selection be aligned with the flags, because setSelectedRows does nothing without the
        // custom selection model. The header checkbox is updated last.
        createUsageListTableModel(usages);
        synchronizeUsageListSelectionWithBulkChangeTargets();
        updateUsageListTable();
        synchronizeSelectionModel();
        synchronizeWithTitleCheckbox();
    }

    /**
     * Selects the rows with checkbox selected but not yet selected in table.
     */
    private void synchronizeSelectionModel() {
        // Collects the model row index of every usage flagged as selected for change. Rows already
        // selected are passed again, and the whole list is handed to the selection model in one
        // call.
        List<Integer> selection = new ArrayList<>();
        usageListTableModel.getObjects().stream()
                .filter(objectInTable -> objectInTable.isSelectedForChange())
                .forEach(objectSelectedForChange -> {
                    int idx = usageListTableModel.indexOfObject(objectSelectedForChange);
                    selection.add(idx);
                });
        setSelectedRows(selection);
    }

    private void synchronizeWithTitleCheckbox() {
        // Before a non-empty model has been shown there is no header checkbox, so there is nothing
        // to update.
        if(getSelectAllCheckBox() == null){
            return;
        }
        // All rows selected shows a plain checked box, no rows shows a plain unchecked box, and a
        // partial selection swaps in the intermediate-state icon.
        if(isAllSelected()){
            getSelectAllCheckBox().setIcon(null);
            getSelectAllCheckBox().setSelected(true);
        } else {
            if(isSomethingSelected()){
                // some rows selected, but not all
                ImageIcon icon = FieldHolder.CHECKBOX_INTERMEDIATE_STATE_IMAGE;
                getSelectAllCheckBox().setIcon(icon);
                // FIXME better solution to compel repaint?
                getUsageListTable().getTableHeader().repaint();
            } else {
                // no rows selected
                getSelectAllCheckBox().setIcon(null);
                getSelectAllCheckBox().setSelected(false);
            }
        }
        
    }
    
    /**
     * @return true if all rows are selected, else false
     */
    public boolean isAllSelected(){
        // Counts selected row objects against model rows. For example, 3 of 3 gives true. With an
        // empty model and no selection, 0 equals 0, so this also returns true.
        return getSelectedRowObjects().size() == usageListTableModel.getRowCount();
    }
    
    private void createUsageListTableModel(Collection<IBuildingBlockUsage> usages) {
        // A new model is built on every call and replaces the previous one. The old model is not
        // cleared here.
        usageListTableModel = new UsageListTableModel(usageListController);

        for (IBuildingBlockUsage usage : usages) {
            usageListTableModel.addUsage(usage);
        }
        // Called after all usages are added, with their count.
        usageListTableModel.initSelectionMode(usages.size());
        usageListTable.setModel(usageListTableModel);
    }

    private void synchronizeUsageListSelectionWithBulkChangeTargets() {
        // Targets whose using object is not among the listed usages are skipped, so targets from
        // filtered-out usages leave the table untouched.
        for (IMESBulkChangeTarget target : (List<IMESBulkChangeTarget>) (List) getBulkChangeRequest().getTargets()) {
            UsageListUsingObject usingObject = usageListTableModel.getUsingObject(target);
            if(usingObject == null) {
                continue;
            }
            // Usage must be marked as selected for change explicitly, because
            // heading entry's selection state is used for selection state of all
            // structure descriptors in usages.
            boolean directlySelected = target.isTriggeredByUser();
            // The two flags are set as opposites. A user-triggered target becomes selected by
            // user, and any other target becomes selected by side effect.
            usingObject.setSelectedForChangeByUser(directlySelected);
            usingObject.setSelectedForChangeBySideEffect(!directlySelected);
        }
    }

    private void updateUsageListTable() {
        if (!usageListTableModel.isEmpty()) {
            usageListTable.setModel(usageListTableModel);
            // Every hierarchical row starts collapsed after a new model is set.
            usageListTable.collapseAllRows();
            // Set width of selection column
            TableColumn selectColumn = BulkChangeUIHelper.setColumnWidth(usageListTable, "selectedForChange", 50);
            // Pinning minimum and maximum to the preferred width keeps the select column at 50
            // pixels, so users cannot resize it.
            selectColumn.setMinWidth(selectColumn.getPreferredWidth());
            selectColumn.setMaxWidth( selectColumn.getPreferredWidth());
            // Set width of identifier column
            BulkChangeUIHelper.setColumnWidth(usageListTable, "identifier", 150);
            // Header checkbox and selection model are rebuilt for each non-empty model, because
            // both are bound to that model.
            setCheckboxIntoTableHeaderOfSelectColumn();
            configureSelectionModel(usageListTable);
        } else {
            // With no usages the table gets no model at all. getSelectionModel then no longer
            // finds the custom selection model, so the selection helpers become no-ops.
            usageListTable.setModel(null);
        }
    }

    /**
     * Shows an info message dialog to the user, if the usage list is empty.
     */
    public void checkUsagesExist() {
        // Old building block headers that are null are dropped first. Exactly one remaining header
        // gives a detailed message, while none or several give a generic plural message.
        if (usageListTableModel.isEmpty()) {
            List<IS88StructureHeader> oldBBs = getBulkChangeRequest().getBulkChangeDefinitions().stream()
                    .map(IMESBulkChangeDefinition::getStructureHeaderForOldBB)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());

            if (oldBBs.size() == 1) {
                String levelOfReplacement = HierarchyLevelAndStructureTypeTraits.getLocalizedName(getBulkChangeRequest().getLevelOfReplacement(),
                        HierarchyLevelHelper.LetterCase.LOWER_CASE);
                IS88StructureHeader oldBB = oldBBs.get(0);
                // A system building block message names the level and block. A custom building
                // block message also includes the version.
                String msg = getBulkChangeRequest().isSystemBBReplacement()
                        ? SFCEditorMessages.getMessage("UsageListNoUsageOfSBB_InfoMsg", new Object[]{levelOfReplacement, oldBB.getName()}) //$NON-NLS-1$
                        : SFCEditorMessages.getMessage("UsageListNoUsageOfCBB_InfoMsg", //$NON-NLS-1$
                        new Object[]{levelOfReplacement, oldBB.getName(), oldBB.getVersion()});
                SFCEditorDialogs.INSTANCE.informationDialogWithLocalizedMessage(mainPanel, msg);
            } else {
                String msgID = getBulkChangeRequest().isSystemBBReplacement() ? "UsageListNoUsageOfSBBs_InfoMsg" //$NON-NLS-1$
                        : "UsageListNoUsageOfCBBs_InfoMsg"; //$NON-NLS-1$
                SFCEditorDialogs.INSTANCE.informationDialog(mainPanel, msgID);
            }
        }
    }

    /**
     * Delegates to the current model, so it must not be called before the first setUsages.
     */
    public List<IBuildingBlockUsage> getUsages() {
        return usageListTableModel.getUsages();
    }

    public List<IS88StructureHeader> getHeadersOfUsingObjects() {
        return usageListTableModel.getHeadersOfUsingObjects();
    }

    public void setSideEffects(Collection<IS88StructureHeader> sideEffectTargets) {
        usageListTableModel.setSideEffects(sideEffectTargets);
    }

    public void showErrorMessageForMissingSideEffects(IS88StructureDescriptorByNameAndVersion oldBB,
            List<IS88StructureDescriptorByNameAndVersion> sideEffectsMissingInDB,
            List<IS88StructureDescriptorByNameAndVersion> sideEffectsMissingDueToLock) {
        // Nothing is shown unless at least one list has entries.
        if (sideEffectsMissingInDB.isEmpty() && sideEffectsMissingDueToLock.isEmpty()) {
            return;
        }

        StringBuilder errorMessage = new StringBuilder();

        if (!sideEffectsMissingInDB.isEmpty()) {
            // Both lists are sorted in place by name and revision, so the caller's lists are
            // reordered.
            Collections.sort(sideEffectsMissingInDB,
                    S88StructureHeaderComparison.getComparatorForStructureDescriptorByNameAndRevision());
            // The old building block fills the header placeholders with its name, version and
            // localized category.
            appendMessageForStructures(oldBB, errorMessage, sideEffectsMissingInDB, //
                    "BulkChange_UsageList_MissingSideEffectsInDB_Header_ErrorMsg"); //$NON-NLS-1$
        }

        if (!sideEffectsMissingDueToLock.isEmpty()) {
            Collections.sort(sideEffectsMissingDueToLock,
                    S88StructureHeaderComparison.getComparatorForStructureDescriptorByNameAndRevision());
            if (errorMessage.length() > 0) {
                errorMessage.append(StringConstants.LINE_BREAK);
                errorMessage.append(StringConstants.LINE_BREAK);
            }
            appendMessageForStructures(oldBB, errorMessage, sideEffectsMissingDueToLock, //
                    "BulkChange_UsageList_MissingSideEffectsLocked_Header_ErrorMsg"); //$NON-NLS-1$
        }

        SFCEditorDialogs.INSTANCE.errorListDialogWithLocalizedMessage(mainPanel, errorMessage.toString());

    }

    /**
     * The header-only variant used for target lists. Passing a null old building block makes the
     * header message take no arguments.
     */
    private void appendMessageForStructures(StringBuilder errorMessage,
            List<? extends IS88StructureDescriptorByNameAndVersion> structures,
            String msgIDForListHeader) {
        appendMessageForStructures(null, errorMessage, structures, msgIDForListHeader);
    }

    private void appendMessageForStructures(IS88StructureDescriptorByNameAndVersion oldBB, StringBuilder errorMessage,
            List<? extends IS88StructureDescriptorByNameAndVersion> structures, String msgIDForListHeader) {
        // An empty list adds nothing, not even its header. This is how empty types vanish from the
        // grouped target messages.
        if (structures.isEmpty()) {
            return;
        }

        // A blank line separates this section from any text already in the buffer.
        if (errorMessage.length() > 0) {
            errorMessage.append(StringConstants.LINE_BREAK);
            errorMessage.append(StringConstants.LINE_BREAK);
        }

        if (oldBB != null) {
            String structureCategory = getLocalizedLevelName(oldBB);
            errorMessage.append(SFCEditorMessages.getMessage(msgIDForListHeader,
                    new Object[] {
                            oldBB.getName(),
                            oldBB.getVersion(),
                            structureCategory }));
        } else {
            errorMessage.append(SFCEditorMessages.getMessage(msgIDForListHeader));
        }

        // Each structure is added on its own line, labelled with its category. Building blocks and
        // recipe levels use different line formats.
        for (IS88StructureDescriptorByNameAndVersion structure : structures) {

            // Throws for a plain descriptor that is not a custom building block, which aborts
            // building the whole message.
            RecipeStructureType structureType = determineRecipeStructureType(structure);

            String structureCategory = HierarchyLevelAndStructureTypeTraits.getLocalizedName(structure.getRootLevel(),
                    structureType, HierarchyLevelHelper.LetterCase.TITLE_CASE, true);

            String name = structure.getName();
            String version = structure.getVersion();

            String msgIDForListEntry = structureType == RecipeStructureType.BUILDING_BLOCK
                    ? "BulkChange_UsageList_ListEntry_BuildingBlock" //$NON-NLS-1$
                    : "BulkChange_UsageList_ListEntry_RecipeLevel"; //$NON-NLS-1$

            errorMessage.append(StringConstants.LINE_BREAK);
            errorMessage.append(SFCEditorMessages.getMessage(msgIDForListEntry,
                    new Object[] { structureCategory, name, version }));
        }
    }

    /**
     * The category is looked up from the structure type and root level. The request's processing
     * type is passed only for a master recipe, and null is passed otherwise.
     */
    private String getLocalizedLevelName(IS88StructureDescriptorByNameAndVersion oldBB) {
        HierarchyLevelHelper.LetterCase letterCase = HierarchyLevelHelper.LetterCase.LOWER_CASE;
        IS88RecipeService s88Service = ServiceFactory.getService(IS88RecipeService.class);
        return HierarchyLevelHelper.getLocalizedCategory(s88Service.getStructureCategory(oldBB.getStructureType(), oldBB.getRootLevel(),
                oldBB.getStructureType() == S88StructureType.MASTER_RECIPE ? usageListController.getBulkChangeRequest().getS88ProcessingType() : null),
                letterCase, true);
    }

    private RecipeStructureType determineRecipeStructureType(IS88StructureDescriptorByNameAndVersion structureDescriptor) {

        // A full header carries its own structure category, which is mapped directly. A bare
        // name-and-version descriptor has no category, so only custom building blocks are accepted
        // and they count as building blocks.
        if (structureDescriptor instanceof IS88StructureHeader) {
            return RecipeStructureType.fromS88StructureCategory(
                    ((IS88StructureHeader) structureDescriptor).getStructureCategory());
        } else {
            if (structureDescriptor.getStructureType() != S88StructureType.CUSTOM_BUILDING_BLOCK) {
                throw new MESRuntimeException("descriptor of CBB expected");
            }
            // a plain descriptor of a CBB is treated as BUILDING_BLOCK
            return RecipeStructureType.BUILDING_BLOCK;
        }
    }

    /**
     * The lower pane is collapsed when the new list is empty and opened otherwise, so its
     * visibility always follows the latest data.
     */
    public void setUnrefreshedObjects(Collection<IS88StructureHeader> unrefreshedObjects) {
        unrefreshedObjectsTableModel.setNotRefreshedObjects(unrefreshedObjects);
        if (unrefreshedObjectsTableModel.isEmpty()) {
            hidePaneWithUnrefreshedObjects();
        } else {
            showPaneWithUnrefreshedObjects();
        }
    }

    /**
     * Setting the first divider to the full height leaves the lower pane no space. It can still be
     * dragged or one-touch expanded.
     */
    private void hidePaneWithUnrefreshedObjects() {
        int totalHeight = splitPane.getSize().height;
        splitPane.setDividerLocation(0, totalHeight);
    }

    private void showPaneWithUnrefreshedObjects() {
        // The divider is moved only while the lower pane has zero height, so a pane the user has
        // already sized keeps its size. With a total height of 600, the divider goes to 500,
        // leaving about 100 pixels. In both cases the first critical row is scrolled into view.
        if (isPaneWithUnrefreshableObjectsVisible()) {
            int totalHeight = splitPane.getSize().height;
            splitPane.setDividerLocation(0, totalHeight - 100); // TODO calculate pane height for table display
        }

        scrollFirstCriticalUnrefreshableObjectToVisible();
    }

    private boolean isPaneWithUnrefreshableObjectsVisible() {
        // Checks the pixel height of the pane at index 1, which hidePaneWithUnrefreshedObjects
        // sets to zero.
        return splitPane.getPaneAt(PANE_IDX_UNREFRESHABLE_OBJECTS).getHeight() == 0;
    }

    private void scrollFirstCriticalUnrefreshableObjectToVisible() {
        // The row index comes from the model and may differ from the view row after sorting. It is
        // converted before scrolling, and NO_ROW_IDX means no critical row exists.
        int criticalIdxInTableModel = unrefreshedObjectsTableModel.getRowIndexOfFirstCriticalNotRefreshedObject();
        if (criticalIdxInTableModel != NO_ROW_IDX) {
            int criticalIdxInTable = SortableTableEx.convertRowIndexToTable(
                    criticalIdxInTableModel,
                    unrefreshedObjectsTableModel,
                    unrefreshedObjectsTable);
            unrefreshedObjectsTable.scrollRowToVisible(criticalIdxInTable);
        }
    }

    public boolean isUnrefreshedObject(IS88StructureDescriptorByNameAndVersion structureHeader) {
        // Matches by name and version through the unrefreshed model, not by object identity.
        return unrefreshedObjectsTableModel.getCorrespondingObjectByNameAndVersion(structureHeader) != null;
    }

    public void markCriticalUnrefreshedObjects() {
        // Markers are cleared first, so objects that were critical for earlier targets lose their
        // mark. Then only those matching the request's current targets are marked.
        unrefreshedObjectsTableModel.clearCriticalMarkers();
        List<IMESBulkChangeTarget> targets = getBulkChangeRequest().getTargets();
        List<IS88StructureHeader> structureHeadersOfTargets = getBulkChangeRequest().getStructureHeadersOfTargets(targets);
        unrefreshedObjectsTableModel.markAsCriticalIfNotRefreshed(structureHeadersOfTargets);
        // The lower pane is opened only when something is critical. Otherwise it keeps its current
        // size.
        if (unrefreshedObjectsTableModel.hasCriticalNotRefreshedObjects()) {
            showPaneWithUnrefreshedObjects();
        }
    }

    public void showInfoMessageForRemovedAndChangedTargets(List<IMESBulkChangeTarget> removedTargets,
                                                           List<IMESBulkChangeTarget> changedTargets,
                                                           boolean areFiltersEmpty) {
        // Returns without a dialog when neither list has entries. Otherwise removed and changed
        // targets are appended as separate groups into one information dialog.
        if (removedTargets.isEmpty() && changedTargets.isEmpty()) {
            return;
        }

        StringBuilder infoMessage = new StringBuilder();
        // Removed targets are reported as removed when no filters were set, and as filtered
        // otherwise, because a filter also drops targets.
        if (areFiltersEmpty) {
            appendMessageForTargets(infoMessage, removedTargets, "Removed");
        } else {
            appendMessageForTargets(infoMessage, removedTargets, "Filtered");
        }
        appendMessageForTargets(infoMessage, changedTargets, "Changed");
        SFCEditorDialogs.INSTANCE.informationListDialogWithLocalizedMessage(mainPanel, infoMessage.toString());
    }

    private void appendMessageForTargets(StringBuilder infoMessage, List<IMESBulkChangeTarget> targets, String msgIDInfix) {
        // Groups each target's old original-structure header by recipe structure type. Each header
        // must be a full header or a custom building block descriptor, or
        // determineRecipeStructureType throws.
        MultiMap<RecipeStructureType, IS88StructureHeader> targetsByType = new EnumMultiMap<>(RecipeStructureType.class);
        for (IMESBulkChangeTarget target : targets) {
            IS88StructureHeader oldBBInTargetHierarchy = target.getOldHeaderOfOriginalStructure();
            targetsByType.add(determineRecipeStructureType(oldBBInTargetHierarchy), oldBBInTargetHierarchy);
        }

        // Walks all enum values in declaration order, so groups always appear in that order. Empty
        // groups produce no text. For infix Removed and camel-case type name N, the header key is
        // BulkChange_UsageList_RemovedNTargets_Header_Msg.
        for (RecipeStructureType type : RecipeStructureType.values()) {
            String targetDescriptionMsgKey = "BulkChange_UsageList_" + msgIDInfix + type.nameCamelCase() + "Targets_Header_Msg";
            List<IS88StructureHeader> targetsOfCurrentType = targetsByType.getValuesAsList(type);
            appendMessageForStructures(infoMessage, targetsOfCurrentType, targetDescriptionMsgKey);
        }
    }

    /**
     * If a dialog must be closed manually by user, it can only be cleared on termination to avoid memory leaks.
     */
    public void clearUI() {
        // Detaching the model first makes the table drop its rows before the model is emptied. The
        // components stay in place, so the panel can be filled again by setUsages.
        usageListTable.setModel(null);

        // The model may not exist yet if no usages were ever set.
        if (usageListTableModel != null) {
            usageListTableModel.clear();
        }

        unrefreshedObjectsTableModel.clear();
        hidePaneWithUnrefreshedObjects();
    }

    public boolean isBulkChangeEditable() {
        // Reads the editable property from the request's status. This differs from
        // updateSensitivity, which asks the request's isEditable and the controller.
        return VersioningUtility.getBooleanProperty(
                usageListController.getBulkChangeRequest().getStatus(),
                "mes.statusControlled.Editable");
    }

   
    /**
     * Looks up the object's row in the model and clears its selection there.
     */
    protected void setObjectUnselected(UsageListUsingObject obj) {
        usageListTableModel.setRowSelected(usageListTableModel.indexOfObject(obj), false, true);
    }

    
    /**
     * Unwraps the sorting or filtering wrappers around the table's model to reach the model that
     * holds the usages.
     */
    private TableModel getInnerModel() {
        return TableModelWrapperUtils.getActualTableModel(getOuterModel());
    }

    /**
     * From TableModel interface documentation:
     * "Note that the column numbers are always in terms of the TableModel (the view) and not those of the data model
     * which the view is based on"
     * In the most cases it is wrong to call this method:
     * @return the result of getModel() of {@link #usageListTable} with the interpretation
     * that outer row indexes (from view) are used
     * @see #getInnerModel()
     * @see #getOuterRowIndex(int)
     * @see #getInnerRowIndex(int)
     */
    private TableModel getOuterModel() {
        return usageListTable.getModel();
    }

    public List<Object> getObjects() {
        // Falls back to an empty list when the unwrapped model is not a usage list model. The
        // result is an unmodifiable view of the usages.
        TableModel innerModel = getInnerModel();
        @SuppressWarnings("unchecked")
        List<Object> objects = innerModel instanceof UsageListTableModel ? (List<Object>) (List<?>) ((UsageListTableModel)innerModel).getUsages() : Collections.emptyList();
        return Collections.unmodifiableList(objects);
    }

    
    /**
     * Maps a row of the actual model to the row shown in the table through the wrapper chain.
     */
    protected int getOuterRowIndex(int innerRowIdx) {
        return TableModelWrapperUtils.getRowAt(getOuterModel(), innerRowIdx);
    }

    
    /**
     * The reverse mapping, from a shown row to the actual model row.
     */
    protected int getInnerRowIndex(int outerRowIndex) {
        return TableModelWrapperUtils.getActualRowAt(getOuterModel(), outerRowIndex);
    }

    protected IUsageListSelectionModel getSelectionModel() {
        ListSelectionModel selectionModel = usageListTable.getSelectionModel();
        // Only the custom selection model installed by configureSelectionModel qualifies. The
        // table's default model before that yields null.
        if (selectionModel instanceof IUsageListSelectionModel) {
            return (IUsageListSelectionModel) selectionModel;
        }
        return null; // not available, e.g. model not initialized
    }

    public boolean isSomethingSelected() {
        // Builds the full list of selected objects just to test for emptiness.
        return getSelectedRowObjects().size() > 0;
    }

    public List<Integer> getSelectedRowIndices() {
        IUsageListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel != null) {
            // Converts the selection model's int array into a list of boxed integers.
            return CollectionUtility.toIntegerList(selectionModel.getSelectedRowIndices());
        }
        return Collections.emptyList(); // not available, e.g. model not initialized
    }

    
    /**
     * Expects a row of the actual model. Returns null when the unwrapped model is not a usage list
     * model.
     */
    protected Object getModelObject(int innerRowIdx) {
        Object result = null;
        TableModel innerModel = getInnerModel();
        if (innerModel instanceof UsageListTableModel) {
            result = ((UsageListTableModel)innerModel).getObject(innerRowIdx);
        }
        return result;
    }

    public List getSelectedRowObjects() {
        Vector<Object> vec = new Vector<Object>();
        IUsageListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel == null) {
            return vec; // not available, e.g. model not initialized
        }
        // The selection model's indices are passed to getModelObject as actual model rows.
        int innerRowIdxs[] = selectionModel.getSelectedRowIndices();
        for (int i = 0; i < innerRowIdxs.length; i++) {
            vec.add(getModelObject(innerRowIdxs[i]));
        }
        return vec;
    }

    public void setSelectedRows(List<Integer> selRowIdxs) {
        IUsageListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel != null) {
            selectionModel.setRowIndexesSelected(selRowIdxs);
        }
    }


    public void setUnselectedRow(int selRowIdx) {
        // Ignores NO_ROW_IDX and any other negative index.
        if (NO_ROW_IDX < selRowIdx) {
            IUsageListSelectionModel selectionModel = getSelectionModel();
            if (selectionModel != null) {
                // this selection model set also selected state of model
                selectionModel.setRowIndexUnselected(selRowIdx);
            }
        }
    }

    
    /**
     * Builds the consecutive indices from 0 to the number of usages minus one, so three usages
     * give 0, 1 and 2, and sets them in one call.
     */
    public void setAllRowObjectsSelected() {
        IUsageListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel != null) {
            List<Integer> selRowIdxs = new ArrayList<Integer>();
            int rowsCount = getObjects().size();
            for (int rowIdx = 0; rowIdx < rowsCount; rowIdx++) {
                selRowIdxs.add(rowIdx);
            }
            selectionModel.setRowIndexesSelected(selRowIdxs);
        }
    }

    public void setAllRowObjectsDeSelected() {
        IUsageListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel != null) {
            selectionModel.clearSelectedRowIndices();
        }
    }

    public void selectFirstRowIfNotEmpty() {
        // Checks the table's row count, so an empty or model-less table is left untouched.
        if (usageListTable.getRowCount() > 0) {
            setSelectedRows(Collections.singletonList(0));
        }
    }

    public void autoSelectFirstRowIfNothingSelected() {
        // Gives a row focus only when the selection is empty, so an existing selection is never
        // replaced.
        if (!isSomethingSelected()) {
            selectFirstRowIfNotEmpty();
        }
    }

    public boolean wasDestructed() {
        return mainPanel == null;
    }

    @Override
    public void destruct() {
        // A second call returns at once, because mainPanel is null after the first call completes.
        if (wasDestructed()) {
            return;
        }

        editModeSensitiveButtons.clear();
        editModeSensitiveButtons = null;
        compileButton = null;
        materialOptionListFilterControl = null;
        equipmentClassOptionListFilterControl = null;
        workCenterOptionListFilterControl = null;
        // The model is detached before the expand and collapse actions are removed and before the
        // table reference is dropped.
        usageListTable.setModel(null);
        HierarchicalTableEx.uninstallExpandAndCollapseAllActions(usageListTable);
        usageListTable = null;
        if (usageListTableModel != null) {
            usageListTableModel.clear();
            usageListTableModel = null;
        }

        unrefreshedObjectsTable.setModel(null);
        unrefreshedObjectsTable = null;
        if (unrefreshedObjectsTableModel != null) {
            unrefreshedObjectsTableModel.clear();
            unrefreshedObjectsTableModel = null;
        }

        // Removes every mouse listener from the main panel, including the focus handler installed
        // by createUI.
        for (MouseListener listener : mainPanel.getMouseListeners()) {
            mainPanel.removeMouseListener(listener);
        }
        // Setting mainPanel to null last marks the instance as destructed.
        mainPanel.removeAll();
        mainPanel = null;
    }

    ComponentMarkerForMarathon getCompilingMarkerForMarathon() {
        // Ties the compile button to the suffix _Compiling.
        return new ComponentMarkerForMarathon(compileButton, "_Compiling");
    }

    /**
     * Holder class, so the intermediate checkbox image is loaded only on the first partial
     * selection, when the class is first initialized, and not when the panel is built.
     */
    private static class FieldHolder {
        private static final ImageIcon CHECKBOX_INTERMEDIATE_STATE_IMAGE = PCContext.getFunctions().getImage("CheckBoxIntermediateState_13");
    }
}
