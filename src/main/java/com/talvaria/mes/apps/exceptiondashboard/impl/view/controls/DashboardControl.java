/*
 * Swing panel that shows model data as rows of buttons: one collapsible panel per master recipe,
 * each holding one row per process order item with an order button and one statistics control per
 * runtime unit procedure. In SHOW_SELECTED mode a row also gets a second row for the selected unit
 * procedure and its appended workflows. The display mode sets the frame: SHOW_ALL places a filter
 * panel and an overview scroll pane with a result overlay in a vertical split pane, while
 * SHOW_SELECTED puts the scroll pane straight into this panel. Model callbacks must run on the EDT
 * and either delegate to the display mode or patch single controls found through a shared control
 * map, which every create method fills and every cleanup clears. Clicks return to actionPerformed
 * and go out as selection events to the registered ActionListeners, and highlightSelection later
 * recolours controls from the model's selection.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IDashboardCustomizableColumnCreator;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewFilterController;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls.FilterPanel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModelSelection;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewModelChangeListener;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.SelectionChangedActionEvent;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.UnitProcedureStatistics;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.OverlayComponentLayout;
import com.talvaria.mes.clientfw.docking.ifc.ui.SemiTransparentPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.UnoptimizedDrawingPanel;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as the ActionListener of every title button, order button and statistics control it
 * creates, and as a model change listener; its own ActionListeners live in the inherited
 * listenerList and receive the selection and empty-space events this class produces.
 */
public final class DashboardControl extends JPanel implements ActionListener, IExceptionReviewModelChangeListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Configuration key naming a class that builds an extra leading field for each order row; the
     * empty default used below leaves that column off.
     */
    private static final String DASHBOARD_CUSTOMIZABLE_COLUMN_CONFIG_PATH =
            "LibraryHolder/apps-exceptiondashboard-impl.jar/CustomizableColumnCreator";

    private static final Log LOGGER = LogFactory.getLog(DashboardControl.class);

    /**
     * Action commands put on the created controls; actionPerformed switches on these strings and
     * casts the event source to the control type each command is set on, so a new command needs
     * its own case there or the default branch throws.
     */
    private static final String ACTION_COMMAND_ORDER_SELECTED = "orderSelected";
    private static final String ACTION_COMMAND_UNITPROCEDURE_SELECTED = "upSelected";
    private static final String ACTION_COMMAND_UNITPROCEDURE2NDROW_SELECTED = "up2ndRowSelected";
    private static final String ACTION_COMMAND_WORKFLOW_SELECTED = "wfSelected";
    public static final String ACTION_COMMAND_SELECTION_CHANGED = "selectionChanged";
    private static final String ACTION_COMMAND_EXPAND_COLLAPSE = "expand_collapse";
    public static final String ACTION_COMMAND_CLICK_EMPTY_SPACE = "clickEmptySpace";

    /**
     * Index from model objects (orders, runtime unit procedures, master recipe keys) to the
     * controls that show them; the find, update and remove methods depend on it matching the
     * component tree, so each create method registers here and each cleanup clears or trims it.
     */
    private DashboardControlMapOfControl mapOfUPStatisticsControls = null;

    // The selected order button and UP statistics control
    private StatisticsControl selectedUnitProcedureStatisticsControl = null;
    /**
     * Both selection fields hold what highlightSelection handled on its previous call; they are
     * written only in its finally block and serve as the old state that the next call
     * unhighlights.
     */
    private OrderButton selectedOrderButton;

    /**
     * Source of all data and of the current selection; rebuildUI builds no content when it is
     * null.
     */
    private final ExceptionReviewModel model;

    /**
     * Stays null unless a creator class is configured, in which case every order row starts with
     * the field it creates.
     */
    private IDashboardCustomizableColumnCreator ccCreator = null;
    private static final String ERROR_FAILED_CUST_CREATOR_MSGID = "failedToLoadCustomColumnCreator";

    /**
     * Second-row panel for the selected unit procedure, set only while SHOW_SELECTED shows a
     * non-workflow order; refreshUI refills it, and both cleanup methods drop the reference.
     */
    private JPanel detailsControlForSelectedUP = null;

    private static final boolean DEBUG_MODE = false;

    /**
     * Created only in SHOW_ALL mode, holding the filter panel at index 0 and the overview with its
     * overlay at index 1; in SHOW_SELECTED it stays null, so every method that reads it applies to
     * the overview only.
     */
    private JideSplitPane splitPane;

    private static final int FILTER_PANEL_SPLIT_PANE_INDEX = 0;
    private static final int OVERVIEW_PANE_SPLIT_PANE_INDEX = 1;

    /**
     * The mode is switched on by its constant names, so it is an enum; the reset flag and filter
     * panel stored on it are therefore shared by every control that uses the same constant.
     */
    private final DashboardControlDisplayMode displayMode;

    /**
     * Overlay parts built once by the constructor in SHOW_ALL mode; updateFilterResultsLabel
     * writes into them after each rebuild and each model change.
     */
    private JPanel filterResultOverlayPanel = null;
    private JLabel filterResultOverlayLabel = null;
    private JLabel filterResultOverlayMoreElementsIconLabel = null;
    private Component filterResultOverlayMoreElementsIconLabelRightPlaceholder = null;

    private static final ImageIcon FILTER_RESULT_MORE_ELEMENTS_ICON =
            PCContext.getFunctions().getImage("prc_FilterResultMoreElements_Warning_Icon");
    /**
     * Height in pixels given to the overlay panel through setFixedHeight.
     */
    private static final int FILTER_RESULTS_OVERLAY_PANEL_HEIGHT = 30;

    /**
     * Rank of a processing type in MasterRecipeComparator: batch recipes (0) come before workflow
     * recipes (1); a type not in this map has no rank there.
     */
    private static final Map<S88ProcessingType, Long> PROCESSING_TYPE_SORT_ORDER = new HashMap<>();
    static {
        PROCESSING_TYPE_SORT_ORDER.put(S88ProcessingType.BATCH, 0L);
        PROCESSING_TYPE_SORT_ORDER.put(S88ProcessingType.WORKFLOW, 1L);
    }

    /**
     * One timer shared by the add and remove callbacks for their info log lines.
     */
    private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();

    public DashboardControl(ExceptionReviewModel theModel, DashboardControlDisplayMode displayMode)
    {
        this.model = theModel;
        this.displayMode = displayMode;

        // The empty default means the customizable column is off unless the configuration names a
        // class.
        String className = MESConfiguration.getMESConfiguration().getString(DASHBOARD_CUSTOMIZABLE_COLUMN_CONFIG_PATH, "",
                "Customizable class for the first dashboard column (title and entry)");
        if (!className.isEmpty())
        {
            // Only an IDashboardCustomizableColumnCreator is accepted; any other object ends
            // construction with a localized MESRuntimeException that names the loaded class and
            // the required interface.
            Object instance = ReflectionUtility.createObject(className);
            if (!(instance instanceof IDashboardCustomizableColumnCreator))
            {
                String msg = I18nMessageUtility.getLocalizedMessage("ui_ExceptionDashboard",
                        ERROR_FAILED_CUST_CREATOR_MSGID, new String[] { instance.getClass().getName(),
                                IDashboardCustomizableColumnCreator.class.getName() });
                throw new MESRuntimeException(msg);
            }
            this.ccCreator = (IDashboardCustomizableColumnCreator)instance;
        }

        this.mapOfUPStatisticsControls = new DashboardControlMapOfControl();

        // Layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Transparent so the parent background shows around the child panels.
        setOpaque(false);

        // Only the overview frame is built here; its scroll pane is inserted later by rebuildUI,
        // which in SHOW_SELECTED adds the scroll pane directly to this panel instead.
        if (displayMode == DashboardControlDisplayMode.SHOW_ALL)
        {
            splitPane = createSplitPane();
            add(splitPane);
            createFilterResultsTextOverlayPanel();
        }

        revalidate();
    }

    /**
     * Builds a filter panel on whatever filter the controller holds at call time, so a newly
     * created panel reflects the latest filter.
     */
    private FilterPanel createFilterPanel()
    {
        IMESPRCFilter filterWrapper = ExceptionReviewFilterController.getInstance().getCurrentFilter();
        return new FilterPanel(filterWrapper);
    }

    /**
     * Guard run by every entry point that changes Swing components; a call from another thread
     * fails with MESRuntimeException before any component is touched.
     */
    private void edtCheck()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            throw new MESRuntimeException("Must be called in EDT");
        }
    }

    /**
     * Drops the controls of the current data according to mode; rebuildUI calls it first so no
     * stale control keeps its listeners or its map entries.
     */
    public void cleanupUI()
    {
        LOGGER.debug(this.displayMode + ".cleanup-all");

        if (this.displayMode == DashboardControlDisplayMode.SHOW_ALL)
        {
            cleanupOverviewUI();
        }
        else
        {
            cleanupDetailsUI();
        }
    }

    /**
     * Empties only the scroll pane content and keeps the split pane, filter panel and overlay;
     * without a root panel the listeners and map are left as they are, but the second-row
     * reference is dropped in every case.
     */
    private void cleanupOverviewUI()
    {
        JComponent overviewDataRootPanel = getOverviewDataRootPanel();

        if (overviewDataRootPanel != null)
        {
            // remove buttons and listeners of mr panels
            unregisterListeners(this);
            overviewDataRootPanel.removeAll();
            // Cleared together with the components so later lookups return no control that is no
            // longer shown.
            this.mapOfUPStatisticsControls.clear();
        }

        this.detailsControlForSelectedUP = null;
    }

    /**
     * In SHOW_SELECTED this panel's only child is the scroll pane added by rebuildUI, so
     * everything is removed and the map emptied.
     */
    private void cleanupDetailsUI()
    {
        // remove buttons and listeners of mr panels
        unregisterListeners(this);
        removeAll();
        this.mapOfUPStatisticsControls.clear();
        this.detailsControlForSelectedUP = null;
    }

    /**
     * Walks every descendant of the given component and detaches this control from each title
     * button, order button and statistics control, so discarded components stop calling back into
     * it.
     */
    @SuppressWarnings("unchecked")
    private void unregisterListeners(final Component component)
    {
        // Title buttons
        for (final TitleButton button : SwingUtilitiesEx.getDescendants(TitleButton.class, component, false))
        {
            removeTitleButtonListeners(button);
        }

        // Order buttons
        for (final OrderButton button : SwingUtilitiesEx.getDescendants(OrderButton.class, component, false))
        {
            removeOrderButtonListeners(button);
        }

        final List<UnitProcedureStatisticsControl> rtUPStatisticsControls = SwingUtilitiesEx
                .getDescendants(UnitProcedureStatisticsControl.class, component, false);
        for (final UnitProcedureStatisticsControl control : rtUPStatisticsControls)
        {
            // Statistics controls also drop a listener of their own through removeListener,
            // besides this action listener.
            removeUnitProcedureStatisticsControlListeners(control);
        }

        final List<WorkflowStatisticsControl> wfStatisticsControls = SwingUtilitiesEx
                .getDescendants(WorkflowStatisticsControl.class, component, false);
        for (final WorkflowStatisticsControl control : wfStatisticsControls)
        {
            removeWorkflowStatisticsControlListeners(control);
        }
    }

    /**
     * Removes the row of one order from its master recipe panel; when no order rows remain the
     * whole recipe panel and its gap go too, otherwise only that panel is laid out again.
     */
    private void cleanupProcessOrderItem(IProcessOrderItemModel processOrderItem)
    {
        LOGGER.debug(this.displayMode + ".cleanup - poi: " + processOrderItem);

        Long masterRecipeKey = processOrderItem.getMasterRecipeKey();
        MRPanel masterRecipePanel = this.mapOfUPStatisticsControls.getMRPanel(masterRecipeKey);
        // may be null if no control for the mr is created
        if (masterRecipePanel != null)
        {
            removeControlForOrder(processOrderItem, masterRecipePanel);

            // Counts only POIPanel rows, so leftover gap areas or a second-row panel do not keep
            // an empty recipe panel alive.
            if (masterRecipePanel.getPOIPanelComponentCount() == 0)
            {
                // if no orders left, remove mr panel
                removeEmptyMrPanel(masterRecipeKey);
            }
            else
            {
                // only relayout
                masterRecipePanel.revalidate();
                masterRecipePanel.repaint();
            }
        }
    }

    /**
     * The overview root holds a gap area followed by a recipe panel for each recipe, as
     * createControlForModel adds them, so the component just before the panel is removed with it.
     * Example: root [gap, mrA, gap, mrB]; removing mrB finds it at index 3, takes index 2 as its
     * gap, and leaves [gap, mrA].
     */
    void removeEmptyMrPanel(Long mrKey)
    {
        // remove mr panel
        MRPanel mrPanel = this.mapOfUPStatisticsControls.getMRPanel(mrKey);
        // may be null if no control for the mr is created

        if (mrPanel != null)
        {
            mrPanel.removeAll();
            this.mapOfUPStatisticsControls.removeMRPanel(mrKey);
        }
        else
        {
            // No panel was registered for the key, for instance because the recipe had no orders
            // when it was built, so the root is left unchanged.
            return;
        }

        JPanel root = getOverviewDataRootPanel();
        if (root == null)
        {
            LOGGER.error("No root panel found, not removing MR panel.");
            return;
        }

        Component gapAtMrPanelTop = null;
        int index = 0;
        for (index = 0; index < root.getComponentCount(); index++)
        {
            if (root.getComponent(index).equals(mrPanel))
            {
                gapAtMrPanelTop = root.getComponent(index - 1);
                break;
            }
        }
        // The panel and gap are removed by reference after the scan, so the removal order does not
        // shift which gap is meant.
        root.remove(mrPanel);
        if (gapAtMrPanelTop != null)
        {
            root.remove(gapAtMrPanelTop);
        }
        root.revalidate();
        root.repaint();
    }

    /**
     * Detaches listeners from the order's row, empties it and removes it together with the gap
     * placed above it; the order's map entries are removed even when no row was found.
     */
    void removeControlForOrder(final IProcessOrderItemModel processOrderItem, final MRPanel masterRecipePanel)
    {
        // remove control for POI
        OrderButton orderButton = this.mapOfUPStatisticsControls.getOrderButton(processOrderItem);
        // The row is found as the POIPanel ancestor of the order's button, so a button outside
        // such a panel leaves the content panel unchanged.
        JPanel poiPanel = (JPanel)SwingUtilities.getAncestorOfClass(POIPanel.class, orderButton);
        if (poiPanel != null)
        {
            unregisterListeners(poiPanel);
            poiPanel.removeAll();
            int index = 0;
            for (index = 0; index < masterRecipePanel.getContentPanel().getComponentCount(); index++)
            {
                if (masterRecipePanel.getContentPanel().getComponent(index).equals(poiPanel))
                {
                    // Each order was added as a gap followed by its row, so the gap sits at index
                    // - 1; the check for index 0 keeps that removal within range.
                    masterRecipePanel.getContentPanel().remove(index);
                    // remove gap rigid area above POI panel
                    if (index != 0)
                    {
                        masterRecipePanel.getContentPanel().remove(index - 1);
                    }
                    break;
                }
            }
        }

        this.mapOfUPStatisticsControls.remove(processOrderItem);
    }

    /**
     * Tolerates null so the callers can pass whatever a lookup returned.
     */
    private void removeTitleButtonListeners(final TitleButton titleButton)
    {
        if (titleButton != null)
        {
            titleButton.removeActionListener(this);
        }
    }

    private void removeOrderButtonListeners(final OrderButton orderButton)
    {
        if (orderButton != null)
        {
            orderButton.removeActionListener(this);
        }
    }

    private void removeUnitProcedureStatisticsControlListeners(final UnitProcedureStatisticsControl rtUPStatisticsControl)
    {
        if (rtUPStatisticsControl != null)
        {
            rtUPStatisticsControl.removeListener();
            rtUPStatisticsControl.removeActionListener(this);
        }
    }

    private void removeWorkflowStatisticsControlListeners(final WorkflowStatisticsControl wfStatisticsControl)
    {
        if (wfStatisticsControl != null)
        {
            wfStatisticsControl.removeListener();
            wfStatisticsControl.removeActionListener(this);
        }
    }

    /**
     * Throws away the current controls and builds new ones from the model on the EDT; in SHOW_ALL
     * the new overview replaces pane 1 of the split pane, in SHOW_SELECTED the new scroll pane is
     * added directly to this panel.
     */
    public void rebuildUI()
    {
        LOGGER.debug("rebuilding UI of dashboard control " + this);

        edtCheck();

        // remove the old controls first
        cleanupUI();

        if (this.model != null)
        {
            JScrollPane scrollPane = createUIForModel();

            switch (this.displayMode)
            {
                case SHOW_ALL:
                {
                    // Done before the overview pane is set, so a replaced filter panel is in place
                    // at index 0 first.
                    updateFilterPanel();

                    // place a semi-transparent information overlay panel at the bottom of the scroll pane
                    UnoptimizedDrawingPanel panelWithOverlay = new UnoptimizedDrawingPanel();
                    panelWithOverlay.setLayout(new OverlayComponentLayout(panelWithOverlay, scrollPane, this.filterResultOverlayPanel));
                    // Same alignments as those given to the overlay panel in
                    // createFilterResultsTextOverlayPanel, for the OverlayComponentLayout that
                    // stacks the two.
                    scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);
                    scrollPane.setAlignmentY(Component.BOTTOM_ALIGNMENT);

                    updateFilterResultsLabel();

                    // A pane count of 1 means only the filter panel is present, so the overview is
                    // appended with VARY sizing; on later builds pane 1 is replaced in place.
                    if (this.splitPane.getPaneCount() == 1)
                    {
                        this.splitPane.add(panelWithOverlay, JideBoxLayout.VARY);
                    }
                    else
                    {
                        this.splitPane.setPaneAt(panelWithOverlay, JideBoxLayout.VARY, OVERVIEW_PANE_SPLIT_PANE_INDEX);
                    }

                    break;
                }
                case SHOW_SELECTED:
                {
                    add(scrollPane);
                    break;
                }
                default:
                {
                    throw new MESRuntimeException("unexpected display mode");
                }
            }
        }

        revalidate();
        repaint();
    }

    /**
     * Replaces the filter panel only while the display mode's reset flag is set, for example after
     * newModelData(true); the new panel is stored on the mode and the old one is destructed only
     * after it has been replaced in the split pane.
     */
    private void updateFilterPanel()
    {
        if (this.displayMode.getResetFilterPanel())
        {
            // dispose old filter panel, new filter panel can use new model filter
            FilterPanel oldFilterPanel = this.displayMode.getFilterPanel();

            FilterPanel newFilterPanel = createFilterPanel();
            // Index 0 is empty on the first build, so the panel is appended; afterwards it is
            // swapped in place at index 0.
            if (this.splitPane.getPaneAt(FILTER_PANEL_SPLIT_PANE_INDEX) == null)
            {
                this.splitPane.add(newFilterPanel, JideBoxLayout.FIX);
            }
            else
            {
                this.splitPane.setPaneAt(newFilterPanel, JideBoxLayout.FIX, 0);
            }

            this.displayMode.setFilterPanel(newFilterPanel);

            if (oldFilterPanel != null)
            {
                oldFilterPanel.destruct();
            }
        }
    }

    /**
     * Puts the result counts of the current model into the overlay: both values of the order-type
     * pair and the runtime unit procedure count fill the FilterResult_Label message, while the
     * warning icon, its right placeholder and its tooltip are reset to hidden and empty.
     */
    private void updateFilterResultsLabel()
    {
        // NOP if the current display mode does not show the results
        if (this.displayMode != DashboardControlDisplayMode.SHOW_ALL)
        {
            return;
        }

        String filterResultsLabelText = PRCFilterMessages.getMessage("FilterResult_Label",
                new Object[] { this.model.getNumberOfOrderTypes().getFirst(), this.model.getNumberOfOrderTypes().getSecond(),
                        this.model.getNumberOfRtUPs() });

        this.filterResultOverlayLabel.setText(filterResultsLabelText);
        // Icon and placeholder are hidden together so that the centred text keeps equal space on
        // both sides.
        this.filterResultOverlayMoreElementsIconLabel.setVisible(false);
        this.filterResultOverlayMoreElementsIconLabelRightPlaceholder.setVisible(false);
        this.filterResultOverlayMoreElementsIconLabel.setToolTipText(null);
    }

    /**
     * Wraps the model control in a scroll pane whose mouse clicks become a CLICK_EMPTY_SPACE
     * action with this control as source, passed through actionPerformed to the listeners.
     */
    private JScrollPane createUIForModel()
    {
        JScrollPane scrollPane = createControlForModel();
        scrollPane.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent event)
            {
                actionPerformed(new ActionEvent(DashboardControl.this, 0, ACTION_COMMAND_CLICK_EMPTY_SPACE));
            }
        });
        return scrollPane;
    }

    /**
     * No dragging, no gripper and a divider of width 0, so the user cannot resize the panes; with
     * proportional layout off, the panes are sized by the FIX and VARY constraints given when they
     * are added.
     */
    private JideSplitPane createSplitPane()
    {
        JideSplitPane result = new JideSplitPane(JideSplitPane.VERTICAL_SPLIT);
        result.setDragResizable(false);
        result.setShowGripper(false);
        result.setOneTouchExpandable(true);
        result.setDividerSize(0);
        result.setContinuousLayout(true);
        result.setDoubleBuffered(true);
        result.setProportionalLayout(false);

        return result;
    }

    /**
     * Builds the overlay bar laid over the bottom of the overview: a panel painted at 0.7 opacity
     * with a constant height, centred text, a warning icon on the left and an invisible spacer of
     * the icon's size on the right; the parts are kept in fields for updateFilterResultsLabel.
     */
    private void createFilterResultsTextOverlayPanel()
    {
        Color labelForegroundColor = Color.BLACK;

        Color backgroundColor = ExceptionReviewUIConfig.getResultAreaBackground();

        // colour painted semi-transparently by the overlay panel
        ColorUIResource backgroundColorWithAlpha = MESAbstractThirdPartyAdapter.COLOR_CONTROL_DARK;

        //Panel for coloured background
        JPanel resultOverlayPanel = new SemiTransparentPanel(0.7f, backgroundColorWithAlpha);
        resultOverlayPanel.setName("filterResultTextPanel");
        resultOverlayPanel.setLayout(new BorderLayout());
        SwingUtilitiesEx.setFixedHeight(resultOverlayPanel, FILTER_RESULTS_OVERLAY_PANEL_HEIGHT);
        resultOverlayPanel.setForeground(labelForegroundColor);
        resultOverlayPanel.setBackground(backgroundColor);
        resultOverlayPanel.setBorder(BorderUtility.createEmptyBorder(6));

        //Label for main text, centre-aligned
        JLabel resultOverlayLabel = new JLabel("");
        resultOverlayLabel.setName("filterResultLabel");
        resultOverlayLabel.setOpaque(false);
        resultOverlayLabel.setForeground(labelForegroundColor);
        resultOverlayLabel.setHorizontalAlignment(SwingConstants.CENTER);

        //Label for icon if max elements exceeded. A placeholder of the same size on the right keeps the text centred
        JLabel resultOverlayMoreElementsIconLabel = new JLabel(FILTER_RESULT_MORE_ELEMENTS_ICON);
        resultOverlayMoreElementsIconLabel.setName("filterResultMoreElementsIcon");
        resultOverlayMoreElementsIconLabel.setOpaque(false);
        resultOverlayMoreElementsIconLabel.setToolTipText(null); // must be null by default
        resultOverlayMoreElementsIconLabel.setVisible(false);
        SwingUtilitiesEx.setFixedSize(resultOverlayMoreElementsIconLabel, FILTER_RESULT_MORE_ELEMENTS_ICON.getIconWidth(),
                FILTER_RESULT_MORE_ELEMENTS_ICON.getIconHeight());
        Component resultOverlayMoreElementsIconLabelRightPlaceholder = Box
                .createRigidArea(new Dimension(FILTER_RESULT_MORE_ELEMENTS_ICON.getIconWidth(), FILTER_RESULT_MORE_ELEMENTS_ICON.getIconHeight()));
        resultOverlayMoreElementsIconLabel.setVisible(false);

        //Build and assign final panel
        resultOverlayPanel.add(resultOverlayLabel, BorderLayout.CENTER);
        resultOverlayPanel.add(resultOverlayMoreElementsIconLabel, BorderLayout.WEST);
        resultOverlayPanel.add(resultOverlayMoreElementsIconLabelRightPlaceholder, BorderLayout.EAST);
        resultOverlayPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        resultOverlayPanel.setAlignmentY(Component.BOTTOM_ALIGNMENT);

        this.filterResultOverlayPanel = resultOverlayPanel;
        this.filterResultOverlayLabel = resultOverlayLabel;
        this.filterResultOverlayMoreElementsIconLabel = resultOverlayMoreElementsIconLabel;
        this.filterResultOverlayMoreElementsIconLabelRightPlaceholder = resultOverlayMoreElementsIconLabelRightPlaceholder;
    }

    /**
     * Refills only the second-row panel from the current selection and leaves the other rows as
     * they are; when no second-row panel exists only layout and painting are redone.
     */
    void refreshUI()
    {
        LOGGER.debug("refreshing UI of dashboard control " + this);

        edtCheck();

        // refill the 2nd row control for the selected UP, if present
        if (this.detailsControlForSelectedUP != null)
        {
            fillControlForSelectedUP(this.detailsControlForSelectedUP);
        }

        revalidate();
        repaint();
    }

    /**
     * Derives highlights from the model selection and runs one case by precedence: workflow unit
     * procedure, then second-row unit procedure, then first-row unit procedure, then order, else
     * clearing the old highlights. Example: an order and one of its unit procedures selected, with
     * no workflow or second-row selection, runs the first-row unit procedure case.
     */
    void highlightSelection()
    {
        // highlight the selected order button, corresponding UP buttons and related wf control

        StatisticsControl foundUnitProcedureStatisticsControl = findUnitProcedureStatisticsControlToHighlight();
        UnitProcedureStatisticsControl foundUnitProcedure2ndRowStatisticsControl = findUnitProcedure2ndRowStatisticsControlToHighlight();
        StatisticsControl foundWorkflowStatisticsControlToSelect = findWorkflowStatisticsControlToHighlight();

        OrderButton foundOrderButton = findOrderButtonToHighlight();

        try
        {
            if (foundWorkflowStatisticsControlToSelect != null)
            {
                // workflow UP parent is selected together with children and grandchildren
                highlightSelectionForWorkflow();
            }
            else if (foundUnitProcedure2ndRowStatisticsControl != null)
            {
                // master recipe UP parent is selected together with children
                highlightSelectionForUnitProcedure2ndRow();
            }
            else if (foundUnitProcedureStatisticsControl != null)
            {
                // master recipe UP or WF parent is selected together with children and grandchildren
                highlightSelectionForUnitProcedure();
            }
            else if (foundOrderButton != null)
            {
                // highlight order buttons
                highlightSelectionForProcessOrderItem();
            }
            else
            {
                // clear highlight if there is no more selection
                OrderButton prevSelectedOrderButton = this.selectedOrderButton;
                StatisticsControl prevSelectedUnitProcedureStatisticsControl = this.selectedUnitProcedureStatisticsControl;

                unselectOrderButtonAndChildren(prevSelectedOrderButton);
                unselectUnitProcedureStatisticsControlAndChildren(prevSelectedUnitProcedureStatisticsControl);
            }
        }
        finally
        {
            // remember the current selection for the next call
            this.selectedOrderButton = foundOrderButton;
            // Stores the first-row unit procedure control, never the workflow or second-row one,
            // so the next unselect can reach the second-row and workflow controls through it.
            this.selectedUnitProcedureStatisticsControl = foundUnitProcedureStatisticsControl;
        }
    }

    /**
     * Clears the old and the newly found order and unit procedure chains, then marks the parent
     * first-row control as related (false, true) and the workflow control as the selection (true,
     * false); the order button stays unhighlighted. Expects an order button and a first-row
     * control to be found along with the workflow control.
     */
    private void highlightSelectionForWorkflow()
    {
        // workflow UP parent is selected together with children and grandchildren
        OrderButton prevSelectedOrderButton = this.selectedOrderButton;
        OrderButton foundOrderButton = findOrderButtonToHighlight();

        StatisticsControl prevSelectedUnitProcedureStatisticsControl = this.selectedUnitProcedureStatisticsControl;
        StatisticsControl foundUnitProcedureStatisticsControlToSelect = findUnitProcedureStatisticsControlToHighlight();
        StatisticsControl foundWorkflowStatisticsControlToSelect = findWorkflowStatisticsControlToHighlight();

        unselectOrderButtonAndChildren(prevSelectedOrderButton);
        // Clearing the newly found order too also resets its child controls, which clearing the
        // previous order does not reach.
        if (!foundOrderButton.equals(prevSelectedOrderButton))
        {
            unselectOrderButtonAndChildren(foundOrderButton);
        }

        unselectUnitProcedureStatisticsControlAndChildren(prevSelectedUnitProcedureStatisticsControl);
        if (!foundUnitProcedureStatisticsControlToSelect.equals(prevSelectedUnitProcedureStatisticsControl))
        {
            unselectUnitProcedureStatisticsControlAndChildren(foundUnitProcedureStatisticsControlToSelect);
        }
        selectUnitProcedureStatisticsControl(foundUnitProcedureStatisticsControlToSelect, false);
        selectUnitProcedureStatisticsControl(foundWorkflowStatisticsControlToSelect, true);
    }

    /**
     * Clears the chains the same way as the workflow case, then marks the first-row control as
     * related and the second-row control as the selection itself.
     */
    private void highlightSelectionForUnitProcedure2ndRow()
    {
        // master recipe UP parent is selected together with children
        OrderButton prevSelectedOrderButton = this.selectedOrderButton;
        OrderButton foundOrderButton = findOrderButtonToHighlight();

        StatisticsControl prevSelectedUnitProcedureStatisticsControl = this.selectedUnitProcedureStatisticsControl;
        StatisticsControl foundUnitProcedureStatisticsControlToSelect = findUnitProcedureStatisticsControlToHighlight();
        UnitProcedureStatisticsControl foundUnitProcedure2ndRowStatisticsControlToSelect = findUnitProcedure2ndRowStatisticsControlToHighlight();

        unselectOrderButtonAndChildren(prevSelectedOrderButton);
        if (!foundOrderButton.equals(prevSelectedOrderButton))
        {
            // if the selected order button has been changed, clear the newly found one as well
            unselectOrderButtonAndChildren(foundOrderButton);
        }

        unselectUnitProcedureStatisticsControlAndChildren(prevSelectedUnitProcedureStatisticsControl);
        // The first-row control may be null in this case; selectUnitProcedureStatisticsControl
        // below skips null as well.
        if (foundUnitProcedureStatisticsControlToSelect != null
                && !foundUnitProcedureStatisticsControlToSelect.equals(prevSelectedUnitProcedureStatisticsControl))
        {
            // if the selected UP control has been changed, clear the newly found one as well
            unselectUnitProcedureStatisticsControlAndChildren(foundUnitProcedureStatisticsControlToSelect);
        }

        selectUnitProcedureStatisticsControl(foundUnitProcedureStatisticsControlToSelect, false);

        selectUnitProcedure2ndRowStatisticsControl(foundUnitProcedure2ndRowStatisticsControlToSelect, true);
    }

    /**
     * Clears the order chain, clears the previous unit procedure chain only when it differs, then
     * highlights the found control with its second-row and workflow controls; the order button
     * stays unhighlighted here.
     */
    private void highlightSelectionForUnitProcedure()
    {
        // master recipe UP parent is selected together with children
        OrderButton prevSelectedOrderButton = this.selectedOrderButton;
        OrderButton foundOrderButton = findOrderButtonToHighlight();

        StatisticsControl prevSelectedUnitProcedureStatisticsControl = this.selectedUnitProcedureStatisticsControl;
        StatisticsControl foundUnitProcedureStatisticsControlToSelect = findUnitProcedureStatisticsControlToHighlight();

        unselectOrderButtonAndChildren(prevSelectedOrderButton);
        if (!foundOrderButton.equals(prevSelectedOrderButton))
        {
            // if the selected order button has been changed, clear the newly found one as well
            unselectOrderButtonAndChildren(foundOrderButton);
        }

        if (!foundUnitProcedureStatisticsControlToSelect.equals(prevSelectedUnitProcedureStatisticsControl))
        {
            unselectUnitProcedureStatisticsControlAndChildren(prevSelectedUnitProcedureStatisticsControl);
        }

        // select the found UP control and its children
        selectUnitProcedureStatisticsControlAndChildren(foundUnitProcedureStatisticsControlToSelect);
    }

    /**
     * Clears any highlighted unit procedure chain, clears the previous order chain when the
     * selection moved to another order, and highlights the found order with its unit procedure
     * controls marked as related.
     */
    private void highlightSelectionForProcessOrderItem()
    {
        OrderButton prevSelectedOrderButton = this.selectedOrderButton;
        OrderButton foundOrderButton = findOrderButtonToHighlight();

        unselectUnitProcedureStatisticsControlAndChildren(this.selectedUnitProcedureStatisticsControl);

        if (!foundOrderButton.equals(prevSelectedOrderButton))
        {
            // if the selected order button has been changed, clear the previous one
            unselectOrderButtonAndChildren(prevSelectedOrderButton);
        }

        selectOrderButtonAndChildren(foundOrderButton);
    }

    /**
     * Maps the model's selected runtime unit procedure to its control; null when nothing is
     * selected or no control is registered for it.
     */
    private StatisticsControl findUnitProcedureStatisticsControlToHighlight()
    {
        StatisticsControl foundUnitProcedureStatisticsControlToSelect = null;

        RtUnitProcedureModel foundRtUnitProcedureInModel = this.model.getSelectedRtUnitProcedure();
        if (foundRtUnitProcedureInModel != null)
        {
            foundUnitProcedureStatisticsControlToSelect = this.mapOfUPStatisticsControls
                    .getUnitProcedureStatisticsControl(foundRtUnitProcedureInModel);
        }

        return foundUnitProcedureStatisticsControlToSelect;
    }

    /**
     * An empty list for a null order lets callers loop without a check.
     */
    private List<StatisticsControl> findUnitProcedureStatisticsControlButtons(final IProcessOrderItemModel poi)
    {
        List<StatisticsControl> foundUnitProcedureStatisticsControlsToSelect = Collections.emptyList();

        if (poi != null)
        {
            foundUnitProcedureStatisticsControlsToSelect = this.mapOfUPStatisticsControls.getUnitProcedureStatisticsControls(poi);
        }

        return foundUnitProcedureStatisticsControlsToSelect;
    }

    /**
     * The map holds one second-row control, returned only while the model has a second-row
     * selection.
     */
    private UnitProcedureStatisticsControl findUnitProcedure2ndRowStatisticsControlToHighlight()
    {
        UnitProcedureStatisticsControl foundUnitProcedure2ndRowStatisticsControlToSelect = null;
        if (this.model.getSelectedRtUnitProcedure2ndRow() != null)
        {
            foundUnitProcedure2ndRowStatisticsControlToSelect = this.mapOfUPStatisticsControls.getUps2ndRowControl();
        }

        return foundUnitProcedure2ndRowStatisticsControlToSelect;
    }

    /**
     * Unlike the highlight lookup, returns the second-row control whatever the model selects, so
     * the select and unselect methods always reach it.
     */
    private UnitProcedureStatisticsControl findUnitProcedure2ndRowStatisticsControlButton()
    {
        UnitProcedureStatisticsControl foundUnitProcedure2ndRowStatisticsControlToSelect = null;

        foundUnitProcedure2ndRowStatisticsControlToSelect = this.mapOfUPStatisticsControls.getUps2ndRowControl();

        return foundUnitProcedure2ndRowStatisticsControlToSelect;
    }

    private OrderButton findOrderButtonToHighlight()
    {
        IProcessOrderItemModel processOrderItem = this.model.getSelectedProcessOrderItem();
        return findOrderButton(processOrderItem);
    }

    /**
     * Null for a null order or for an order without a registered button.
     */
    private OrderButton findOrderButton(final IProcessOrderItemModel poi)
    {
        OrderButton foundOrderButton = null;

        if (poi != null)
        {
            foundOrderButton = this.mapOfUPStatisticsControls.getOrderButton(poi);
        }

        return foundOrderButton;
    }

    /**
     * Workflow unit procedures are registered in the same map as first-row ones, so the same
     * lookup serves both.
     */
    private StatisticsControl findWorkflowStatisticsControlToHighlight()
    {

        StatisticsControl foundWorkflowStatisticsControlToSelect = null;

        RtUnitProcedureModel foundWorkflowRtUnitProcedureInModel = this.model.getSelectedWorkflowRtUnitProcedure();
        if (foundWorkflowRtUnitProcedureInModel != null)
        {
            foundWorkflowStatisticsControlToSelect = this.mapOfUPStatisticsControls
                    .getUnitProcedureStatisticsControl(foundWorkflowRtUnitProcedureInModel);
        }

        return foundWorkflowStatisticsControlToSelect;
    }

    /**
     * Returns the workflow controls registered under the given parent by
     * createWorkflowStatisticsControl; empty for null.
     */
    private List<WorkflowStatisticsControl> findWorkflowStatisticsControlButtons(final RtUnitProcedureModel rtUP)
    {
        List<WorkflowStatisticsControl> foundWorkflowStatisticsControlsToSelect = Collections.emptyList();

        if (rtUP != null)
        {
            foundWorkflowStatisticsControlsToSelect = this.mapOfUPStatisticsControls.getChildWorkflowStatisticsControls(rtUP);
        }

        return foundWorkflowStatisticsControlsToSelect;
    }

    /**
     * Turns off both highlight flags on the order button and on every unit procedure control
     * registered for its order.
     */
    private void unselectOrderButtonAndChildren(final OrderButton orderButton)
    {
        if (orderButton != null)
        {
            orderButton.setHighlight(false, false);
            final List<StatisticsControl> childUnitProcedureStatisticsControlButtons = findUnitProcedureStatisticsControlButtons(
                    orderButton.getProcessOrderItem());
            for (final StatisticsControl childUPstatisticsControl : childUnitProcedureStatisticsControlButtons)
            {
                childUPstatisticsControl.setHighlight(false, false);
            }
        }
    }

    /**
     * Marks the order button as the selection (true, false) and each of its unit procedure
     * controls as related (false, true).
     */
    private void selectOrderButtonAndChildren(final OrderButton orderButton)
    {
        if (orderButton != null)
        {
            orderButton.setHighlight(true, false);
            final List<StatisticsControl> childUnitProcedureStatisticsControlButtons = findUnitProcedureStatisticsControlButtons(
                    orderButton.getProcessOrderItem());
            for (final StatisticsControl childUPstatisticsControl : childUnitProcedureStatisticsControlButtons)
            {
                childUPstatisticsControl.setHighlight(false, true);
            }
        }
    }

    /**
     * Sets exactly one of the two flags: the selection flag when isOverallSelected is true,
     * otherwise the related flag.
     */
    private void selectUnitProcedureStatisticsControl(final StatisticsControl unitProcedureStatisticsControl,
            boolean isOverallSelected)
    {
        if (unitProcedureStatisticsControl != null)
        {
            boolean isSelected = isOverallSelected;
            boolean isChildSelected = !isOverallSelected;

            unitProcedureStatisticsControl.setHighlight(isSelected, isChildSelected);
        }
    }

    /**
     * Clears both flags on the control, on the second-row control and on every workflow control
     * under the control's runtime unit procedure.
     */
    private void unselectUnitProcedureStatisticsControlAndChildren(final StatisticsControl unitProcedureStatisticsControl)
    {
        if (unitProcedureStatisticsControl != null)
        {
            unitProcedureStatisticsControl.setHighlight(false, false);

            UnitProcedureStatisticsControl ups2ndControl = findUnitProcedure2ndRowStatisticsControlButton();
            if (ups2ndControl != null)
            {
                ups2ndControl.setHighlight(false, false);
            }

            List<WorkflowStatisticsControl> childWorkflowStatisticsControlButtons = findWorkflowStatisticsControlButtons(
                    unitProcedureStatisticsControl.getRtUnitProcedure());
            for (WorkflowStatisticsControl wfstatisticsControl : childWorkflowStatisticsControlButtons)
            {
                wfstatisticsControl.setHighlight(false, false);
            }
        }
    }

    /**
     * Marks the control as the selection and the second-row control and the workflow controls
     * under its unit procedure as related.
     */
    private void selectUnitProcedureStatisticsControlAndChildren(final StatisticsControl unitProcedureStatisticsControl)
    {
        if (unitProcedureStatisticsControl != null)
        {
            boolean isSelected = true;
            boolean areChildrenSelected = false;

            unitProcedureStatisticsControl.setHighlight(isSelected, areChildrenSelected);

            isSelected = false;
            areChildrenSelected = true;

            UnitProcedureStatisticsControl ups2ndControl = findUnitProcedure2ndRowStatisticsControlButton();
            if (ups2ndControl != null)
            {
                // 2nd row parent is selected together with children
                ups2ndControl.setHighlight(isSelected, areChildrenSelected);
            }

            List<WorkflowStatisticsControl> wfStatisticsControlsToSelect = findWorkflowStatisticsControlButtons(
                    unitProcedureStatisticsControl.getRtUnitProcedure());
            for (WorkflowStatisticsControl wfstatisticsControl : wfStatisticsControlsToSelect)
            {
                // WF parent is selected together with children and grandchildren
                wfstatisticsControl.setHighlight(isSelected, areChildrenSelected);
            }
        }
    }

    /**
     * Same one-flag rule as selectUnitProcedureStatisticsControl, applied to the second-row
     * control.
     */
    private void selectUnitProcedure2ndRowStatisticsControl(final UnitProcedureStatisticsControl unitProcedure2ndRowStatisticsControl,
            boolean isOverallSelected)
    {
        if (unitProcedure2ndRowStatisticsControl != null)
        {
            boolean isSelected = isOverallSelected;
            boolean isChildSelected = !isOverallSelected;

            unitProcedure2ndRowStatisticsControl.setHighlight(isSelected, isChildSelected);
        }
    }

    /**
     * Finds the panel that holds the recipe panels: the view of the scroll pane inside pane 1.
     * With several scroll panes the first wins after a warning; with none the result is null,
     * which every caller checks before changing the root. Reads the split pane, so it serves
     * SHOW_ALL only.
     */
    JPanel getOverviewDataRootPanel()
    {
        Component component = this.splitPane.getPaneAt(OVERVIEW_PANE_SPLIT_PANE_INDEX);

        @SuppressWarnings("unchecked")
        List<JScrollPane> scrollPanels = SwingUtilitiesEx.getDescendants(JScrollPane.class, component, true);

        JScrollPane scrollpanel = null;
        if (scrollPanels.size() == 1)
        {
            scrollpanel = scrollPanels.get(0);
        }
        else if (scrollPanels.size() > 1)
        {
            LOGGER.warn("Multiple scroll panes for controlForModel found: " + component + ", " + scrollPanels);
            scrollpanel = scrollPanels.get(0);
        }
        else
        {
            LOGGER.info("No scroll pane for controlForModel found: " + component + ", " + scrollPanels);
        }

        if (scrollpanel != null)
        {
            // The view is the vertical box panel that createControlForModel put into the viewport.
            return (JPanel)(scrollpanel.getViewport().getView());
        }

        return null;

    }

    // Creates the control for all the data in the model
    // This method has to be called on the EDT
    private JScrollPane createControlForModel()
    {
        // Adds one recipe panel per sorted key, each preceded by a Y_GAP area; keys whose panel
        // comes back null add nothing, so the root always holds gap and panel pairs, the layout
        // that removeEmptyMrPanel and insertMRPanel rely on.
        final JScrollPane scrollPane = createScrollPane();

        JPanel viewportPanel;

        if (this.displayMode == DashboardControlDisplayMode.SHOW_SELECTED)
        {
            // no vertical scrollbar
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

            // scrollpane viewport's height corresponds to contents height and adjusted when a horizontal scrollbar is shown
            viewportPanel = new PanelAdjustingHeightAccordingToScrollbar(scrollPane);

            // set a vertical root panel so unselected elements align left (NORTH_WEST)
            LayoutHelper.makeVerticalBoxPanel(viewportPanel);

            // adjust scrollpane viewport's height if a horizontal scrollbar is shown
            scrollPane.getHorizontalScrollBar().addComponentListener(new ComponentListener()
            {

                @Override
                public void componentResized(ComponentEvent e)
                {
                }

                @Override
                public void componentMoved(ComponentEvent e)
                {
                }

                @Override
                public void componentShown(ComponentEvent e)
                {
                    refresh();
                }

                @Override
                public void componentHidden(ComponentEvent e)
                {
                    refresh();
                }

                // Inside this anonymous listener, revalidate and repaint resolve to the enclosing
                // DashboardControl, so showing or hiding the horizontal scrollbar lays the whole
                // control out again and the viewport panel's preferred height is read anew.
                private void refresh()
                {
                    revalidate();
                    repaint();
                }
            });
        }
        else
        {
            viewportPanel = LayoutHelper.createVerticalBoxPanel();
        }

        // in the overview all descriptions use the same gap from the left border
        int leftGap = 0;
        // Example: in SHOW_ALL the border insets are top 0, left 24, bottom 6, right 6; in
        // SHOW_SELECTED the left inset is 0.
        if (DashboardControlDisplayMode.SHOW_ALL == this.displayMode)
        {
            leftGap = 24;
        }
        viewportPanel.setBorder(BorderUtility.createEmptyBorder(0, leftGap, 6, 6));

        // one panel per master recipe
        List<Long> masterRecipePaths = getSortedMasterRecipeKeys();
        for (Long masterRecipePath : masterRecipePaths)
        {
            MRPanel masterRecipePanel = createControlForMasterRecipe(masterRecipePath);
            if (masterRecipePanel != null)
            {
                // gap between master recipes
                viewportPanel.add(Box.createRigidArea(ExceptionReviewUIConfig.Y_GAP));

                viewportPanel.add(masterRecipePanel);
            }
        }

        // The view is set after all recipe panels are added, then the scroll pane is validated
        // once.
        scrollPane.setViewportView(viewportPanel);
        scrollPane.revalidate();

        return scrollPane;
    }

    /**
     * The viewport is painted opaque in the result-area colour while the scroll pane itself stays
     * transparent; the unit increments set how many pixels one arrow step scrolls vertically and
     * horizontally.
     */
    private JScrollPane createScrollPane()
    {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().setOpaque(true);
        scrollPane.getViewport().setBackground(ExceptionReviewUIConfig.getResultAreaBackground());
        scrollPane.setOpaque(false);
        scrollPane.setBackground(ExceptionReviewUIConfig.getResultAreaBackground());
        scrollPane.getVerticalScrollBar().setUnitIncrement(49);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(71);
        if (this.displayMode == DashboardControlDisplayMode.SHOW_SELECTED)
        {
            // The details mode shows the scroll pane without a border.
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
        }
        return scrollPane;
    }

    /**
     * SHOW_ALL returns the model's master recipe keys, sorted in place by MasterRecipeComparator;
     * SHOW_SELECTED returns only the key of the selected order, or an empty list with no
     * selection.
     */
    private List<Long> getSortedMasterRecipeKeys()
    {
        switch (this.displayMode)
        {
        case SHOW_ALL:
        {
            List<Long> result = this.model.getMasterRecipeKeys();
            Collections.sort(result, new MasterRecipeComparator());
            return result;
        }
        case SHOW_SELECTED:
        {
            IProcessOrderItemModel selectedProcessOrderItem = this.model.getSelectedProcessOrderItem();
            if (selectedProcessOrderItem != null)
            {
                return Collections.singletonList(selectedProcessOrderItem.getMasterRecipeKey());
            }

            return Collections.emptyList();
        }
        default:
        {
            return Collections.emptyList();
        }
        }
    }

    // Creates the control for the given master recipe.
    // If no data related to the master recipe is available, the control is left null.
    MRPanel createControlForMasterRecipe(final Long masterRecipeKey)
    {
        // In SHOW_SELECTED this list has at most the selected order, so only the selected order's
        // recipe yields a panel.
        List<IProcessOrderItemModel> sortedProcessOrderItemsInMasterRecipe = getSortedProcessOrderItems(masterRecipeKey);

        MRPanel masterRecipePanel = null;
        if (!sortedProcessOrderItemsInMasterRecipe.isEmpty())
        {
            masterRecipePanel = new MRPanel();
            LayoutHelper.makeVerticalBoxPanel(masterRecipePanel);
            masterRecipePanel.setName("mr: " + masterRecipeKey);
            // The header title is taken from the first order after sorting, which in SHOW_ALL is
            // the alphabetically first order name of the recipe.
            JPanel headerPanel = createHeaderControlForMasterRecipe(sortedProcessOrderItemsInMasterRecipe.get(0));

            JPanel poiPanel = createControlForProcessOrderItems(sortedProcessOrderItemsInMasterRecipe);
            poiPanel.setName("mr pois: " + masterRecipeKey);

            masterRecipePanel.addContent(headerPanel, poiPanel);
        }

        // The key is registered even when the panel is null, so getMRPanel later returns null for
        // a recipe that had no orders.
        this.mapOfUPStatisticsControls.set(masterRecipeKey.longValue(), masterRecipePanel);

        return masterRecipePanel;
    }

    // Creates the control for the lines of this master recipe
    private JPanel createControlForProcessOrderItems(final List<IProcessOrderItemModel> processOrderItemsInMasterRecipe)
    {
        // Per order a Y_GAP area comes first and then the order row; in SHOW_SELECTED a
        // non-workflow order also gets a gap and the second-row panel. A Y_GAP_SMALL area ends the
        // list. Example: two orders in SHOW_ALL give gap, row, gap, row, small gap.
        JPanel panel = LayoutHelper.createVerticalBoxPanel();

        for (int i = 0, size = processOrderItemsInMasterRecipe.size(); i < size; i++)
        {
            // gap between orders
            panel.add(Box.createRigidArea(ExceptionReviewUIConfig.Y_GAP));

            IProcessOrderItemModel processOrderItem = processOrderItemsInMasterRecipe.get(i);

            panel.add(
                    createControlForOrder(processOrderItem, this.model.getUnitProcedureStatistics(processOrderItem)));

            if (this.displayMode == DashboardControlDisplayMode.SHOW_SELECTED && !processOrderItem.isWorkflowOrder())
            {
                // gap between 1st row and 2nd row
                panel.add(Box.createRigidArea(ExceptionReviewUIConfig.Y_GAP));

                // include 2nd row control for selected 1st row control
                panel.add(createControlForSelectedUP());
            }
            else
            {
                // Workflow orders and the overview have no second row, so the reference is cleared
                // and refreshUI has nothing to refill.
                this.detailsControlForSelectedUP = null;
            }
        }

        // gap between master recipes
        panel.add(Box.createRigidArea(ExceptionReviewUIConfig.Y_GAP_SMALL));

        return panel;
    }

    /**
     * SHOW_ALL sorts the recipe's orders alphabetically by order name; SHOW_SELECTED returns the
     * selected order only when it belongs to the given recipe, otherwise nothing.
     */
    private List<IProcessOrderItemModel> getSortedProcessOrderItems(Long masterRecipeKey)
    {
        switch (this.displayMode)
        {
            case SHOW_ALL:
            {
                List<IProcessOrderItemModel> result = this.model.getProcessOrderItemsOfMasterRecipe(masterRecipeKey);

                // sort the orders alphabetically
                class ProcessOrderItemTitleComparator implements Comparator<IProcessOrderItemModel>
                {
                    @Override
                    public int compare(IProcessOrderItemModel processOrderItem1, IProcessOrderItemModel processOrderItem2)
                    {
                        return StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(getOrderButtonText(processOrderItem1),
                                getOrderButtonText(processOrderItem2));
                    }
                }
                Collections.sort(result, new ProcessOrderItemTitleComparator());
                return result;
            }
            case SHOW_SELECTED:
            {
                IProcessOrderItemModel selectedProcessOrderItem = this.model.getSelectedProcessOrderItem();
                if ((selectedProcessOrderItem != null) && selectedProcessOrderItem.getMasterRecipeKey().equals(masterRecipeKey))
                {
                    return Collections.singletonList(selectedProcessOrderItem);
                }
                return Collections.emptyList();
            }
            default:
            {
                return Collections.emptyList();
            }
        }
    }

    /**
     * Puts the configured custom field and a gap at the start of an order row; adds nothing when
     * no creator is configured.
     */
    private void appendCustomizableColumnFieldToPanel(JPanel lPane, IProcessOrderItemModel processOrderItem)
    {
        if (this.ccCreator != null)
        {
            lPane.add(this.ccCreator.createColumnField(processOrderItem));
            // gap next to order button
            lPane.add(Box.createRigidArea(ExceptionReviewUIConfig.X_GAP));
        }
    }

    // Creates the header control for an order related to a master recipe
    private JPanel createHeaderControlForMasterRecipe(final IProcessOrderItemModel processOrderItem)
    {
        JPanel headerPanel = LayoutHelper.createHorizontalBoxPanel();
        headerPanel.setName("mr header: " + processOrderItem.getMasterRecipeNameWithRevision(false));

        headerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        headerPanel.setOpaque(false);

        // add the title button
        headerPanel.add(createTitleButton(processOrderItem));

        return headerPanel;
    }

    /**
     * The title button toggles its recipe panel through the expand/collapse command and starts
     * with the expanded icon, matching the visible content panel.
     */
    private JButton createTitleButton(IProcessOrderItemModel processOrderItem)
    {
        TitleButton titleButton = new TitleButton();
        titleButton.setName("mr title: " + processOrderItem.getMasterRecipeNameWithRevision(false));
        titleButton.setActionCommand(ACTION_COMMAND_EXPAND_COLLAPSE);
        titleButton.addActionListener(this);
        titleButton.setText(getTitleButtonText(processOrderItem));
        titleButton.setIcon(ExceptionReviewUIConfig.SECTION_EXPANDED_ICON);
        titleButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        return titleButton;
    }

    /**
     * Workflow recipes get the order's display name in front, all other types the order's part
     * information; an empty value leaves the recipe name alone. Example: display name D with
     * recipe name R gives "D - R", an empty display name gives "R". MasterRecipeComparator sorts
     * recipes of the same type by this text.
     */
    public static String getTitleButtonText(final IProcessOrderItemModel processOrderItem)
    {
        S88ProcessingType processingType = processOrderItem.getProcessingType();
        String masterRecipeName = processOrderItem.getMasterRecipeNameWithRevision(true);
        String titleText;

        //Differentiate two dashboard layouts
        if (S88ProcessingType.WORKFLOW.equals(processingType))
        {
            String orderDisplayName = processOrderItem.getDisplayName();
            if (StringUtils.isEmpty(orderDisplayName))
            {
                titleText = masterRecipeName;
            }
            else
            {
                titleText = orderDisplayName + " - " + masterRecipeName;
            }
        }
        else
        {
            String partInformation = processOrderItem.getPartInformationForDashboard();
            if (StringUtils.isEmpty(partInformation))
            {
                titleText = masterRecipeName;
            }
            else
            {
                titleText = partInformation + " - " + masterRecipeName;
            }
        }

        return titleText;
    }

    // Creates all the buttons available for the given order
    // The given statistics are relative to the order ones
    private JPanel createControlForOrder(IProcessOrderItemModel processOrderItem, List<UnitProcedureStatistics> unitProcedureStatistics)
    {
        // The row is a POIPanel so getPOIPanelComponentCount and removeControlForOrder can tell
        // order rows from gaps.
        JPanel lPane = new POIPanel();
        lPane.setOpaque(false);
        lPane.setLayout(new BoxLayout(lPane, BoxLayout.LINE_AXIS));
        lPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        lPane.setName("poi: " + processOrderItem.getName());

        appendCustomizableColumnFieldToPanel(lPane, processOrderItem);

        final OrderButton orderButton = createOrderButton(processOrderItem);
        orderButton.setAlignmentY(Component.CENTER_ALIGNMENT);
        lPane.add(orderButton);
        // gap next to order button
        lPane.add(Box.createRigidArea(ExceptionReviewUIConfig.X_GAP));

        // One first-row control per statistics entry, in the order the model returns them.
        for (UnitProcedureStatistics upStatistics : unitProcedureStatistics)
        {
            UnitProcedureStatisticsControl statisticsControl = createUnitProcedureStatisticsControl(processOrderItem, upStatistics);
            statisticsControl.setAlignmentY(Component.CENTER_ALIGNMENT);
            lPane.add(statisticsControl);
        }

        return lPane;
    }

    // Creates the container panel for the selected UP, used only in the details mode
    private JPanel createControlForSelectedUP()
    {
        JPanel lPane = new UPPanel();
        lPane.setOpaque(false);
        lPane.setLayout(new BoxLayout(lPane, BoxLayout.LINE_AXIS));
        lPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        fillControlForSelectedUP(lPane);

        // Kept so that refreshUI can refill this panel on later model updates.
        this.detailsControlForSelectedUP = lPane;

        return lPane;
    }

    // Fills the the panel for the selected UP with the appropriate controls
    private void fillControlForSelectedUP(final JPanel lPane)
    {
        // removeAll to remove controls corresponding to model data
        lPane.removeAll();

        // Statistics are computed afresh from the selected runtime unit procedure on each fill;
        // the large control showing them replaces any earlier second-row control in the map.
        RtUnitProcedureModel rtUP = this.model.getSelectedRtUnitProcedure();
        if (rtUP != null)
        {
            // 2nd row control for a rtUnitProcedure
            UnitProcedureStatisticsControl statisticsControl = new UnitProcedureStatisticsControlLarge();
            UnitProcedureStatistics upStatistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtUP, false);
            statisticsControl.setStatistics(upStatistics);

            IProcessOrderItemModel processOrderItem = upStatistics.getProcessOrderItem();

            // fall back to the selected order if the statistics carry none
            if (processOrderItem == null)
            {
                // The fallback reads the selection of the singleton model instance rather than the
                // model field.
                processOrderItem = ExceptionReviewModel.getInstance().getSelectedProcessOrderItem();
            }
            String mrInternalName = processOrderItem.getMasterRecipeInternalName();
            statisticsControl
                    .setName(mrInternalName + " - " + processOrderItem.getName() + " - " + upStatistics.getRtUnitProcedure().getUnitProcedureName() + " (detailed)");

            statisticsControl.setActionCommand(ACTION_COMMAND_UNITPROCEDURE2NDROW_SELECTED);
            statisticsControl.addActionListener(this);

            this.mapOfUPStatisticsControls.setUps2ndRowControl(statisticsControl);
            lPane.add(statisticsControl);

            // gap between 2nd row parent and children
            lPane.add(Box.createRigidArea(ExceptionReviewUIConfig.X_GAP));

            lPane.setName("ups: " + rtUP.getExtendedName());

            // append those workflows related to the rtUnitProcedure
            final List<IProcessOrderItemModel> wfOrders = ExceptionReviewModel.getInstance().getAppendedWorkflows(rtUP);
            for (IProcessOrderItemModel wfOrder : wfOrders)
            {
                // Each appended workflow order adds one control per statistics entry, each
                // registered under rtUP as its parent.
                for (UnitProcedureStatistics upStatistics2 : this.model.getUnitProcedureStatistics(wfOrder))
                {
                    lPane.add(createWorkflowStatisticsControl(wfOrder, upStatistics2, rtUP));
                }
            }
        }
        else
        {
            // place a blank area as the place-holder
            lPane.add(Box.createRigidArea(ExceptionReviewUIConfig.GRID_BUTTON_SIZE_3LINES));
        }
    }

    /**
     * Picks the button class by processing type and the large variant when the order has a
     * non-blank treatment ID; an order that is neither batch nor workflow aborts with
     * MESRuntimeException. The button is registered in the map under its order and reports clicks
     * to this control.
     */
    private OrderButton createOrderButton(final IProcessOrderItemModel poi)
    {
        OrderButton orderButton;
        boolean hasTreatmentIdSet = StringUtils.isNotBlank(poi.getTreatmentID());

        if (poi.isBatchOrder())
        {
            if (hasTreatmentIdSet)
            {
                orderButton = new BatchOrderButtonLarge();
            }
            else
            {
                orderButton = new BatchOrderButton();
            }
        }
        else if (poi.isWorkflowOrder())
        {
            if (hasTreatmentIdSet)
            {
                orderButton = new WorkflowOrderButtonLarge();
            }
            else
            {
                orderButton = new WorkflowOrderButton();
            }
        }
        else
        {
            throw new MESRuntimeException("Invalid order processing type " + poi.getProcessingType() + ": " + poi);
        }

        orderButton.setProcessOrderItem(poi);
        orderButton.setActionCommand(ACTION_COMMAND_ORDER_SELECTED);
        orderButton.setName(poi.getName());
        orderButton.addActionListener(this);

        this.mapOfUPStatisticsControls.set(poi, orderButton);
        return orderButton;
    }

    /**
     * The order name is the sort key for rows within one recipe.
     */
    static String getOrderButtonText(IProcessOrderItemModel poi)
    {
        return poi.getName();
    }

    /**
     * Registered in the map under its order, so the order and unit procedure lookups used for
     * highlighting and statistics updates find it.
     */
    private UnitProcedureStatisticsControl createUnitProcedureStatisticsControl(final IProcessOrderItemModel poi,
            final UnitProcedureStatistics upStatistics)
    {
        UnitProcedureStatisticsControl statisticsControl = new UnitProcedureStatisticsControl();
        statisticsControl.setStatistics(upStatistics);
        statisticsControl.setActionCommand(ACTION_COMMAND_UNITPROCEDURE_SELECTED);
        String mrInternalName = poi.getMasterRecipeInternalName();
        statisticsControl
                .setName(mrInternalName + " - " + poi.getName() + " - " + upStatistics.getRtUnitProcedure().getUnitProcedureName());
        statisticsControl.addActionListener(this);

        this.mapOfUPStatisticsControls.add(poi, statisticsControl);
        return statisticsControl;
    }

    /**
     * Registered under both the workflow order and the parent unit procedure; the parent is what
     * findWorkflowStatisticsControlButtons uses to highlight or clear it along with that unit
     * procedure.
     */
    private RtRecipeElementButton createWorkflowStatisticsControl(final IProcessOrderItemModel wfOrder,
            final UnitProcedureStatistics upStatistics, final RtUnitProcedureModel parentRtUnitProcedure)
    {
        WorkflowStatisticsControl statisticsControl = new WorkflowStatisticsControl(wfOrder, parentRtUnitProcedure);
        statisticsControl.setStatistics(upStatistics);
        statisticsControl.setActionCommand(ACTION_COMMAND_WORKFLOW_SELECTED);
        statisticsControl.setName(wfOrder.getName() + " - " + upStatistics.getRtUnitProcedure().getUnitProcedureName());
        statisticsControl.addActionListener(this);

        this.mapOfUPStatisticsControls.add(wfOrder, statisticsControl, parentRtUnitProcedure);
        return statisticsControl;
    }

    /**
     * Stored in JComponent's listenerList; these listeners receive the selection events from
     * setSelection and the forwarded empty-space clicks.
     */
    public void addActionListener(ActionListener l)
    {
        this.listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l)
    {
        this.listenerList.remove(ActionListener.class, l);
    }

    /**
     * Turns clicks on the created controls into selection events or recipe panel toggles; it never
     * changes highlights directly, those follow from the model's later selection callback.
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent)
    {
        edtCheck();

        Component sourceComponent = (Component)actionEvent.getSource();

        switch (actionEvent.getActionCommand())
        {
            case ACTION_COMMAND_EXPAND_COLLAPSE:
            {
                final MRPanel masterRecipePanel = SwingUtilitiesEx.getAncestorOfClass(MRPanel.class, sourceComponent);
                boolean isCollapsed = isMRPanelCollapsed(masterRecipePanel);

                // toggle visibility
                setMRPanelCollapsed(masterRecipePanel, !isCollapsed);
                break;
            }
            case ACTION_COMMAND_ORDER_SELECTED:
            {
                // Selecting an order passes null for the unit procedure, second-row and workflow
                // parts.
                final OrderButton orderButton = (OrderButton)actionEvent.getSource();
                IProcessOrderItemModel processOrderItem = orderButton.getProcessOrderItem();
                setSelection(processOrderItem, null, null, null);
                break;
            }
            case ACTION_COMMAND_UNITPROCEDURE_SELECTED:
            {
                final UnitProcedureStatisticsControl statisticsControl = (UnitProcedureStatisticsControl)actionEvent.getSource();
                final RtUnitProcedureModel rtUP = statisticsControl.getRtUnitProcedure();
                IProcessOrderItemModel processOrderItem = statisticsControl.getProcessOrderItem();
                // The fallback applies only when a runtime unit procedure is present; with
                // neither, the event carries null for both.
                if (processOrderItem == null && rtUP != null)
                {
                    // fall back to the selected order
                    processOrderItem = ExceptionReviewModel.getInstance().getSelectedProcessOrderItem();
                }

                setSelection(processOrderItem, rtUP, null, null);
                break;
            }
            case ACTION_COMMAND_UNITPROCEDURE2NDROW_SELECTED:
            {
                final UnitProcedureStatisticsControl statisticsControl = (UnitProcedureStatisticsControl)actionEvent.getSource();
                final RtUnitProcedureModel rtUP = statisticsControl.getRtUnitProcedure();
                IProcessOrderItemModel processOrderItem = statisticsControl.getProcessOrderItem();
                if (processOrderItem == null && rtUP != null)
                {
                    // fall back to the selected order
                    processOrderItem = ExceptionReviewModel.getInstance().getSelectedProcessOrderItem();
                }

                // The second-row control's unit procedure is sent both as the first-row and the
                // second-row selection.
                setSelection(processOrderItem, rtUP, rtUP, null);
                break;
            }
            case ACTION_COMMAND_WORKFLOW_SELECTED:
            {
                final WorkflowStatisticsControl wfStatisticsControl = (WorkflowStatisticsControl)actionEvent.getSource();
                // A workflow click selects the parent unit procedure's order and the parent
                // itself, with the workflow's own runtime unit procedure as workflow selection.
                setSelection(wfStatisticsControl.getParentRtUnitProcedure().getProcessOrderItem(),
                        wfStatisticsControl.getParentRtUnitProcedure(), null,
                        wfStatisticsControl.getRtUnitProcedure());
                break;
            }
            case ACTION_COMMAND_CLICK_EMPTY_SPACE:
            {
                // The original event, with its own source, is passed on unchanged.
                this.clickEmptySpace(actionEvent);
                break;
            }
            default:
            {
                throw new MESRuntimeException("Unsupported action command " + actionEvent.getActionCommand());
            }
        }
    }

    // Called on EDT by the model when the model data changes
    @Override
    public void newModelData(boolean resetFilterPanel)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".newModelData");

        // The reset flag is stored on the mode before it handles the new data, so
        // updateFilterPanel can decide from it whether to build a new filter panel.
        this.displayMode.setResetFilterPanel(resetFilterPanel);
        this.displayMode.newModelData(this);
    }

    // adds the controls for a single order
    @Override
    public void addProcessOrderItem(IProcessOrderItemModel processOrderItem)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".addProcessOrderItem: " + processOrderItem);

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding process order item: " + processOrderItem + " for mode " + this.displayMode + "...");
        }

        this.timeMeasurement.start();

        // The mode decides where the new order's controls go; the timer around it only feeds the
        // info log.
        this.displayMode.addProcessOrderItem(this, processOrderItem);

        this.timeMeasurement.stop();
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding process order item took " + this.timeMeasurement.deltaAsAutoUnitString() + " (" + processOrderItem + ")");
        }

        // Keeps the overlay counts in step with each addition; has no effect outside SHOW_ALL.
        updateFilterResultsLabel();
    }

    // updates the order button associated with a POI
    @Override
    public void updateProcessOrderItem(IProcessOrderItemModel processOrderItem)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".updateProcessOrderItem: " + processOrderItem);

        // Looked up by the order's key; only the order button is redrawn, its unit procedure
        // controls are left as they are.
        OrderButton orderButton = this.mapOfUPStatisticsControls.getOrderButton(processOrderItem.getKey().longValue());
        if (orderButton != null)
        {
            orderButton.doUpdateUI();
        }
    }

    @Override
    public void updateWorkflowOrder(RtUnitProcedureModel wfRtUP)
    {
        edtCheck();

        LOGGER.debug(this.displayMode + ".updateWorkflowOrder: " + wfRtUP);

        // Workflow unit procedures share the map with first-row ones, so the same lookup finds
        // their control.
        StatisticsControl statisticsControl = this.mapOfUPStatisticsControls.getUnitProcedureStatisticsControl(wfRtUP);
        if (statisticsControl != null)
        {
            statisticsControl.doUpdateUI();
        }
    }

    @Override
    public void addRtUnitProcedure(RtUnitProcedureModel rtUnitProcedure)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".addRtUnitProcedure: " + rtUnitProcedure);

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding runtime unit procedure: " + rtUnitProcedure + " for mode " + this.displayMode + "...");
        }

        this.timeMeasurement.start();

        this.displayMode.addRtUnitProcedure(this, rtUnitProcedure);

        this.timeMeasurement.stop();
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding process order item took " + this.timeMeasurement.deltaAsAutoUnitString() + " (" + rtUnitProcedure + ")");
        }

        updateFilterResultsLabel();
    }

    @Override
    public void removeRtUnitProcedure(RtUnitProcedureModel rtUnitProcedure)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".removeRtUnitProcedure: " + rtUnitProcedure);

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding runtime unit procedure: " + rtUnitProcedure + " for mode " + this.displayMode + "...");
        }

        this.timeMeasurement.start();

        // The whole order row of the unit procedure is rebuilt instead of removing a single
        // control.
        cleanupRtUnitProcedure(rtUnitProcedure);

        this.timeMeasurement.stop();
        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("Adding process order item took " + this.timeMeasurement.deltaAsAutoUnitString() + " (" + rtUnitProcedure + ")");
        }

        updateFilterResultsLabel();
    }

    /**
     * After the rebuild the recipe panel is looked up again and removed with its gap when it holds
     * no order rows.
     */
    private void cleanupRtUnitProcedure(RtUnitProcedureModel rtUnitProcedure)
    {
        Long masterRecipeKey = rtUnitProcedure.getProcessOrderItem().getMasterRecipeKey();

        MRPanel masterRecipePanel = this.mapOfUPStatisticsControls.getMRPanel(masterRecipeKey);
        // may be null if no control for the mr is created
        if (masterRecipePanel != null)
        {
            removeControlForRtUnitProcedure(rtUnitProcedure, masterRecipePanel);

            masterRecipePanel = this.mapOfUPStatisticsControls.getMRPanel(masterRecipeKey);
            if (masterRecipePanel.getPOIPanelComponentCount() == 0)
            {
                // if no orders left, remove mr panel
                removeEmptyMrPanel(masterRecipeKey);
            }
            else
            {
                masterRecipePanel.revalidate();
                masterRecipePanel.repaint();
            }
        }
    }

    private void removeControlForRtUnitProcedure(RtUnitProcedureModel rtUnitProcedure, MRPanel masterRecipePanel)
    {
        // The re-add goes through the public callback, so it also checks the EDT, logs, restarts
        // the shared timer and refreshes the result label.
        removeControlForOrder(rtUnitProcedure.getProcessOrderItem(), masterRecipePanel);

        // re-create the controls of the order
        addProcessOrderItem(rtUnitProcedure.getProcessOrderItem());
    }

    // mrKey is already inserted in the model
    void insertMRPanel(Long mrKey)
    {
        JPanel root = getOverviewDataRootPanel();
        if (root == null)
        {
            LOGGER.error("No root panel found, not inserting MR panel.");
            return;
        }

        // Inserts the registered panel at the position of its key in the sorted key list; assumes
        // every earlier key already occupies a gap and panel pair in the root.
        if (mrKey != null && this.mapOfUPStatisticsControls.getMRPanel(mrKey) != null)
        {
            MRPanel mrPanel = this.mapOfUPStatisticsControls.getMRPanel(mrKey);

            int index = 0;
            List<Long> sortedKeys = getSortedMasterRecipeKeys();
            for (Long sortedKey : sortedKeys)
            {
                if (sortedKey.equals(mrKey))
                {
                    // Example: a key at sorted position 2 puts the panel at index 4, then the gap
                    // at index 4, which moves the panel to 5, so gap and panel keep their pair
                    // order.
                    root.add(mrPanel, index * 2);
                    root.add(Box.createRigidArea(ExceptionReviewUIConfig.Y_GAP), index * 2);
                    break;
                }
                index++;
            }
        }
    }

    /**
     * A recipe counts as collapsed when its content panel is hidden; the header stays visible
     * either way.
     */
    boolean isMRPanelCollapsed(final MRPanel masterRecipePanel)
    {
        return !masterRecipePanel.getContentPanel().isVisible();
    }

    // collapse or expand the content panel of the MR panel
    void setMRPanelCollapsed(final MRPanel masterRecipePanel, final boolean isCollapsed)
    {
        // Expects exactly one title button in the header; otherwise an error is logged, the icon
        // stays as it is, and only the content visibility changes.
        JPanel headerPanel = masterRecipePanel.getHeaderPanel();
        @SuppressWarnings("unchecked")
        List<TitleButton> titleButtons = SwingUtilitiesEx.getDescendants(TitleButton.class, headerPanel, false);
        TitleButton titleButton = null;
        if (titleButtons.size() == 1)
        {
            titleButton = titleButtons.get(0);
        }
        else
        {
            LOGGER.error("No title button for mrPanel found: " + masterRecipePanel + ", " + titleButtons);
        }

        if (titleButton != null)
        {
            if (isCollapsed)
            {
                titleButton.setIcon(ExceptionReviewUIConfig.SECTION_COLLAPSED_ICON);
            }
            else
            {
                titleButton.setIcon(ExceptionReviewUIConfig.SECTION_EXPANDED_ICON);
            }
        }

        // Only the order rows are hidden; the whole control is laid out again so the space of the
        // hidden rows is recomputed.
        masterRecipePanel.getContentPanel().setVisible(!isCollapsed);

        revalidate();
        repaint();
    }

    // Called by the model to update statistics on a particular UP explicitly
    //
    // updates a single statistics control corresponding to the model statistics
    // and the 2nd row control if it shows the same UP
    @Override
    public void changeUnitProcedureStatistics(UnitProcedureStatistics upStatistics)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".changeUnitProcedureStatistics");

        RtUnitProcedureModel changedRtUnitProcedure = upStatistics.getRtUnitProcedure();

        // Statistics for a unit procedure whose control has already been removed are ignored.
        if (this.mapOfUPStatisticsControls.contains(changedRtUnitProcedure))
        {
            // refresh control if it is not removed
            StatisticsControl statisticsControl = this.mapOfUPStatisticsControls
                    .getUnitProcedureStatisticsControl(changedRtUnitProcedure.getKey().longValue());
            statisticsControl.setStatistics(upStatistics);

            // refresh related 2nd row statistics
            if (changedRtUnitProcedure.isOrderRelated() && changedRtUnitProcedure.equals(this.model.getSelectedRtUnitProcedure()))
            {
                // The second-row control shows only the selected unit procedure, so it is
                // refreshed only when the changed one is order related and is the model's
                // selection.
                UnitProcedureStatisticsControl control = this.mapOfUPStatisticsControls.getUps2ndRowControl();
                if (control != null)
                {
                    // just reset 2nd row control
                    control.setStatistics(UnitProcedureStatistics.getUnitProcedureStatistics(changedRtUnitProcedure, false));
                }
            }
        }
    }

    // Called by the model to remove POI and subcontrols associated with the POI, gets the
    // POI, finds the UI elements that need to be removed and removes it.
    @Override
    public void removeProcessOrderItem(IProcessOrderItemModel processOrderItem)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".removeProcessOrderItem: " + processOrderItem);

        cleanupProcessOrderItem(processOrderItem);

        updateFilterResultsLabel();
        // The dashboard's button states are recomputed after the removal, since the removed order
        // may have been part of the selection.
        ExceptionDashboard.getInstance().updateProductionReviewButtonState();
        ExceptionDashboard.getInstance().updateReviewButtonState();
    }

    // Called by the model to update selection of model change after a POI/UP is selected
    // isPOIChange: if the POI selection is changed
    // isUPChange: if the UP selection is changed
    @Override
    public void selectionChanged(final boolean isPOIChange, final boolean isUPChange, boolean isUP2ndRowChange,
            ExceptionReviewModelSelection selection)
    {
        edtCheck();
        LOGGER.debug(this.displayMode + ".selectionChanged");
        // The mode decides what to rebuild or highlight from which parts of the selection changed;
        // the dashboard's button states follow.
        this.displayMode.selectionChanged(this, isPOIChange, isUPChange, isUP2ndRowChange);
        ExceptionDashboard.getInstance().updateProductionReviewButtonState();
        ExceptionDashboard.getInstance().updateReviewButtonState();
    }

    private void setSelection(final IProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rtUnitProcedure,
            RtUnitProcedureModel rtUnitProcedure2ndRow, final RtUnitProcedureModel wfRtUnitProcedure)
    {
        // Announces the clicked objects to each registered listener, then recomputes the
        // dashboard's button states; parts not involved in the click are passed as null.
        ActionListener[] listeners = this.listenerList.getListeners(ActionListener.class);
        for (ActionListener listener : listeners)
        {
            listener.actionPerformed(new SelectionChangedActionEvent(this, processOrderItem, rtUnitProcedure, rtUnitProcedure2ndRow, wfRtUnitProcedure));
        }

        ExceptionDashboard.getInstance().updateProductionReviewButtonState();
        ExceptionDashboard.getInstance().updateReviewButtonState();
    }

    /**
     * Passes the click unchanged to the same listeners that receive the selection events.
     */
    private void clickEmptySpace(final ActionEvent actionEvent)
    {
        ActionListener[] listeners = this.listenerList.getListeners(ActionListener.class);
        for (ActionListener listener : listeners)
        {
            listener.actionPerformed(actionEvent);
        }
    }

    /**
     * Minimum equals preferred and the maximum has unlimited width but the preferred height, so a
     * BoxLayout parent stretches this control only horizontally.
     */
    @Override
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize()
    {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }

    /**
     * Gives package code access to the control map kept by this instance.
     */
    DashboardControlMapOfControl getMapOfUPStatisticsControls()
    {
        return this.mapOfUPStatisticsControls;
    }

    /**
     * Class simple name and display mode joined by a dot, used in the debug log lines.
     */
    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + "." + this.displayMode;
    }

    // marker panel for the selected UP row
    private static class UPPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Marker type of an order row, counted by MRPanel and found as the ancestor of an order
     * button.
     */
    private static class POIPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Panel of one master recipe with a header holding the title button and a content panel with
     * the order rows; the references are set by addContent, so the getters return null until it
     * has run.
     */
    static class MRPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;

        private JPanel headerPanel = null;
        private JPanel contentPanel = null;

        public void addContent(final JPanel mrHeaderPanel, final JPanel poisPanel)
        {
            headerPanel = mrHeaderPanel;
            contentPanel = poisPanel;

            add(mrHeaderPanel);
            add(poisPanel);
        }

        public JPanel getContentPanel()
        {
            return contentPanel;
        }

        public JPanel getHeaderPanel()
        {
            return headerPanel;
        }

        /**
         * Rows are counted by type, so the gap areas between them and the closing gap are ignored.
         */
        public int getPOIPanelComponentCount()
        {
            int poiCount = 0;
            Component[] components = getContentPanel().getComponents();
            for (Component component : components)
            {
                if (component instanceof POIPanel)
                {
                    poiCount++;
                }

            }
            return poiCount;
        }

    }

    /**
     * Sorts master recipe keys by the processing type of each recipe's first order, batch before
     * workflow, then alphabetically by title text. Example: a workflow recipe titled A and a batch
     * recipe titled B sort as B, A. Each key needs at least one order and a type ranked in
     * PROCESSING_TYPE_SORT_ORDER.
     */
    private final class MasterRecipeComparator implements Comparator<Long>
    {
        @Override
        public int compare(Long masterRecipeKey1, Long masterRecipeKey2)
        {
            IProcessOrderItemModel processOrderItem1 = model.getProcessOrderItemsOfMasterRecipe(masterRecipeKey1).get(0);
            IProcessOrderItemModel processOrderItem2 = model.getProcessOrderItemsOfMasterRecipe(masterRecipeKey2).get(0);
            S88ProcessingType processingType1 = processOrderItem1.getProcessingType();
            S88ProcessingType processingType2 = processOrderItem2.getProcessingType();
            int comparison = PROCESSING_TYPE_SORT_ORDER.get(processingType1).compareTo(PROCESSING_TYPE_SORT_ORDER.get(processingType2));
            if (comparison == 0)
            {
                comparison = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(DashboardControl.getTitleButtonText(processOrderItem1),
                        DashboardControl.getTitleButtonText(processOrderItem2));
            }
            return comparison;
        }

    }

    /**
     * Viewport panel for SHOW_SELECTED: as there is no vertical scrollbar, the preferred height
     * includes the horizontal scrollbar's height whenever the content is wider than the viewport,
     * so the bar never covers the rows.
     */
    private static class PanelAdjustingHeightAccordingToScrollbar extends JPanel
    {
        private static final long serialVersionUID = 1L;

        private final JScrollPane scrollPane;

        public PanelAdjustingHeightAccordingToScrollbar(final JScrollPane theScrollPane)
        {
            super();

            this.scrollPane = theScrollPane;
        }

        @Override
        public Dimension getPreferredSize()
        {
            Dimension preferredSize = super.getPreferredSize();

            Dimension scrollPaneViewportSize = this.scrollPane.getViewport().getSize();
            // Example: a preferred size of 800 x 120 in a viewport 600 wide with a scrollbar 17
            // high gives 800 x 137; at 600 wide or less the size is returned as is.
            if (preferredSize.width > scrollPaneViewportSize.width)
            {
                Dimension scrollBarSize = this.scrollPane.getHorizontalScrollBar().getSize();
                preferredSize.height += scrollBarSize.height;
            }
            return preferredSize;
        }
    }
}
