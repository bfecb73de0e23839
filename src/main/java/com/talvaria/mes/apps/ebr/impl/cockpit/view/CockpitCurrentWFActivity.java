package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.plantops.swing.MultiFlowLayout;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IActivitySetCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitCurrentWFComparator;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemSortManager;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.current.CockpitItemSortManager;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.current.RtOperationActionDialogCaller;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.current.RtUnitProcedureActionDialogCaller;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.current.TitlePanelLayouter;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalDoubleHintButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalDoubleTextLineButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalEdgeHintButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalThreeTextLinesButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalTwoTextLinesButtonActivity;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This view shows the "Running WF" view of the cockpit. It displays the unit procedures, the
 * single workflows and current side activities of the execution cockpit service.
 */

public class CockpitCurrentWFActivity extends CockpitViewBaseActivity implements CComponentEventListener,
        IChangeUserOrStationService.IUserOrStationChangeListener
{
    private static final Log LOGGER = LogFactory.getLog(CockpitCurrentWFActivity.class);

    /** configuration key for a customized {@link ICockpitItemSortManager} */
    public static final String CUSTOM_SORT_MANAGER = "CustomSortManager";

    // instance for sorting the sub types of #ICockpitItem
    private ICockpitItemSortManager cockpitItemSortManager;

    /** search field to quickly filter WF's */
    private CockpitCurrentWFSearchField searchField;

    /**
     * Flag if user is currently searching. If true, ignores the property return to cockpit flag
     * to scroll always to first matching template on search button click.
     */
    private boolean searchActive;

    // Template Names For The Internal CAFW Copy Mechanism
    private static final String TITLE_LABEL_TEXT = "titleRunningWF_Label";

    /**
     * Every unit procedure panel name starts with this prefix. It is how unit procedure rows are
     * told apart from operation rows when computing the scroll height.
     */
    private static final String ROW_UNITPROC_PANEL_PREFIX = "UnitProc";

    private static final String ROW_UNITPROC_PANEL_SUFFIX = "Panel";

    private static final String ROW_UNITPROC_PANEL = ROW_UNITPROC_PANEL_PREFIX + ROW_UNITPROC_PANEL_SUFFIX;

    private static final String ROW_UNITPROC_SEARCH_MATCH_PANEL =
            ROW_UNITPROC_PANEL_PREFIX + "SearchMatch" + ROW_UNITPROC_PANEL_SUFFIX;

    protected static final String ROW_UNITPROC_PANEL_BUTTON = ROW_UNITPROC_PANEL_PREFIX + "PanelButton";

    protected static final String TXT_CURRENT_WORKFLOW_PANEL_BUTTON = "Current Workflow xy";

    /**
     * The same name identifies the current-button template and selects it for current items.
     */
    protected static final String ROW_WORKFLOW_PANEL_CURRENT_BUTTON = "CurrentWorkflowPanelButton";

    /**
     * The height of 42 is the standard row height that the extended unit procedure button replaces
     * with 59.
     */
    protected static final Dimension DIM_UNIT_PROC_PANEL_BUTTON = new Dimension(299, 42);

    protected static final String TXT_CURRENT_UNITPROC_PANEL_BUTTON = "Unit Procedure xy";

    // that's the distance between the status button and the left border of the next operation button
    // or unit procedures respectively
    protected static final int INDENTATION_STATUSBUTTON_TO_LEFT_OP_BUTTON = -45;

    // that's the distance between the pause button and the left border of the next unit procedure button
    protected static final int INDENTATION_PAUSEBUTTON_TO_LEFT_UP_BUTTON = -45;

    /**
     * The offset of operation buttons relative to the unit procedure button above them.
     */
    public static final int INDENTATION_OP_BUTTON_TO_UP_BUTTON = 50;

    /**
     * The gap between a button and its context dialog button, and again between that and the
     * detach button.
     */
    public static final int INDENTATION_CONTEXTDIALOG_TO_LEFT_OP_BUTTON = 15;

    /**
     * Used as the vertical gap of the hint text on two-line buttons.
     */
    private static final int TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON = 4;

    // size of the title panel on the left side
    private static final int GROUP_PANEL_WIDTH = 470;

    // size of the title panel on the left side
    protected static final Dimension DIM_GROUP_PANEL = new Dimension(GROUP_PANEL_WIDTH, 42);

    // size of the title panel on the left side and and inner panel of the workflow
    protected static final Dimension DIM_WORKFLOW_PANEL = new Dimension(GROUP_PANEL_WIDTH, 42);

    // size of the detach button for the current operation
    protected static final Dimension DIM_DETACH_BUTTON = DIM_SQUARE_BUTTON;

    // size of the context Dialog Buttons for the current operation and unit procedure level
    protected static final Dimension DIM_CONTEXTDIALOG_BUTTON = DIM_SQUARE_BUTTON;

    // size of the status button for the current operation
    protected static final Dimension DIM_STATUS_BUTTON = DIM_SQUARE_BUTTON;

    // size of the pause button for the current unit procedure
    protected static final Dimension DIM_PAUSE_BUTTON = DIM_SQUARE_BUTTON;

    // image names for the context dialog button
    private static final String CONTEXT_DIALOG_BUTTON = "ContextDialogButton";

    // image name postfixes for the context dialog button
    private static final String CONTEXT_LEVEL_UP = "UP";

    private static final String CONTEXT_LEVEL_OP = "OP";

    // image names of the detach button in the current operation
    private static final String DETACH_BUTTON = "DetachButton";

    // image names of the status button in the current operation
    private static final String STATUS_BUTTON = "StatusButton";

    // image names of the pause button for the current unit procedure
    private static final String PAUSE_BUTTON = "PauseButton";

    /**
     * Set as preferred, minimum and maximum size so the layout never resizes the search field.
     */
    private static final Dimension DIM_SEARCH_FIELD = new Dimension(150, 25);

    // height of the extended (three text lines) unit procedure button
    private static final int EXTENDED_BUTTON_HEIGHT = 59;

    // client property key that tells whether a unit procedure button matches the search criteria
    private static final String BUTTON_PROPERTY_MATCH_SEARCH = "MatchSearchCriteria";

    /**
     * The first unit procedure panel of the latest rebuild. It is the scroll target when no other
     * panel applies.
     */
    private Panel topUPPanel;

    // first unit-procedure that matches the search criteria, is part of the contained ICockpitItem
    private Panel firstUPMatchPanel;

    // the unit-procedure panel that contains the current(active)? IRtOperationCockpitItem
    private Panel currentUPPanel;

    // used to determine if the currently displayed view was triggered by a click to one of the sort buttons
    private boolean triggeredBySortButtons;

    // all current ETO templates shown in view
    private Map<IOperationRtTemplateCockpitItem, GraphicalButtonActivity> etoTemplates = Collections
            .synchronizedMap(new HashMap<IOperationRtTemplateCockpitItem, GraphicalButtonActivity>());

    /**
     * Converts the configured refresh rate in seconds to the milliseconds the timer expects.
     */
    private static final int MS_IN_SECONDS = 1000;

    // seconds
    private static final long DEFAULT_REFRESH_RATE = 60l;

    // timer to update next trigger counter
    private Timer timer;

    /** search settings set by user while searching for workflows */
    private CockpitCurrentWFSearchSettings searchSettings;


    /**
     * Constructor
     */
    public CockpitCurrentWFActivity()
    {
        super();
        setPreferredSize(DIM_ACTIVITY_PANEL);
        Panel upperPanel = createTemplateUpperPanel();
        // Adding the scroll panel builds the nested template tree (group, unit procedure and
        // workflow templates) that later copies are taken from.
        add(upperPanel);
        add(getTitleTemplate("CurrentTitleLabel"));
        add(getScrolledPanel());
    }

    /** {@inheritDoc} */
    @Override
    public Response activityExecute()
    {
        if (cockpitItemSortManager == null)
        {
            final Object customSortManager = getConfigurationItem(CUSTOM_SORT_MANAGER);
            // instanceof is already false for null. A configured object of the wrong type is
            // ignored and the default is used.
            if (customSortManager != null && customSortManager instanceof ICockpitItemSortManager)
            {
                cockpitItemSortManager = (ICockpitItemSortManager) customSortManager;
            }
            else
            {
                // fall back on the default implementation
                cockpitItemSortManager = new CockpitItemSortManager(this);
            }
        }

        // The sort manager is resolved before delegating. createTitlePanel and
        // createWorkflowsOfGroup dereference it without a null check.
        return super.activityExecute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startup()
    {
        super.startup();
        // get tab change events to update data (see userChanged/stationChanged)
        ServiceFactory.getService(IChangeUserOrStationService.class).addChangeListener(this);

        Long tmplRefreshRateSeconds =
                MESConfiguration.getMESConfiguration().getLong(
                        "LibraryHolder/apps-ebr-impl.jar/CockpitCurrentWFActivity.ETO_TEMPLATE_REFRESH_RATE_SECONDS",
                        DEFAULT_REFRESH_RATE,
                        "The refresh rate for the next trigger counters of the ETO templates in PEC in seconds.");

        // Seconds times 1000 is computed as a long and narrowed to int, so the configured value
        // must stay at or below 2,147,483 seconds. With the default of 60, the timer fires every
        // 60000 ms. A Swing Timer repeats by default and runs its action on the event dispatch
        // thread.
        timer = new Timer((int) ((MS_IN_SECONDS) * tmplRefreshRateSeconds), e -> updateAllCounterControls());
        timer.start();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void shutdown()
    {
        ServiceFactory.getService(IChangeUserOrStationService.class).removeChangeListener(this);
        // Clearing the sort manager makes the next activityExecute resolve the configured sort
        // manager again.
        cockpitItemSortManager = null;

        // Assumes startup ran before, since the timer is created only there.
        timer.stop();

        super.shutdown();
    }



    /**
     * Container inside the scroll pane (scrollpane / panel), in
     * which all UnitProcPanel, WorkflowPanels, and Status-, Pause-Buttons gets visually placed
     * Each WorkflowPanelButtons and UnitProcPanelButtons is nested in a GraphicalButtonPanel
     * 
     * @return Panel the panel which contains the Panels and Buttons inside the scrollpane
     */
    @Override
    protected final Panel getScrolledPanel()
    {
        Panel containerPanel = (Panel) this.findActivityControl("ScrollPanel");
        // create Panel container once to act as template:
        if (null == containerPanel)
        {
            containerPanel = new Panel();
            containerPanel.setName("ScrollPanel");
            containerPanel.setActivityName("ScrollPanel");
            containerPanel.setDock(5);
            containerPanel.setBorderStyle(0);
            containerPanel.setPreferredSize(DIM_SCROLL_PANEL);
            containerPanel.add(getGroupingPanelTemplate());
        }
        return containerPanel;
    }

    /**
     * Panels for WorkflowPanel / UnitProcPanel titles and Buttons inside the ScrolledPanel()
     * That gets copied (JComponent) from template to runtime sheet in createPanelForWorkflow() and getUnitProcPanel()
     * 
     * @return groupPanelTemplate the Template-Panel inside the cm-definition
     */
    protected final Panel getGroupingPanelTemplate()
    {
        Panel groupPanelTemplate = (Panel) this.findActivityControl("GroupPanel");
        if (null == groupPanelTemplate)
        {
            groupPanelTemplate = new Panel();
            groupPanelTemplate.setName("GroupPanel");
            groupPanelTemplate.setActivityName("GroupPanel");
            groupPanelTemplate.setDock(1);
            groupPanelTemplate.setLayoutStyle(3);
            groupPanelTemplate.setHgap(0);
            groupPanelTemplate.setVgap(0);
            groupPanelTemplate.setPreferredSize(DIM_GROUP_PANEL);
            groupPanelTemplate.setBorderStyle(0);
            final FlatLabel grouplabel = new FlatLabel();
            grouplabel.setPreferredSize(DIM_GROUP_PANEL_LABEL);
            grouplabel.setName("GroupPanelLabel");
            grouplabel.setText("Grouping xy");
            grouplabel.setActivityName("GroupPanelLabel");
            grouplabel.setDock(1);
            groupPanelTemplate.add(grouplabel);
            groupPanelTemplate.add(getUnitProcPanelTemplate());
            groupPanelTemplate.add(getWorkflowPanelTemplate()); // old buttons for still non started Single WFs
            groupPanelTemplate.add(getCurrentWorkflowPanelTemplate()); // current button for executed WFs or
                                                                       // side activities
        }
        return groupPanelTemplate;
    }

    /**
     * Template PanelButtons for the Workflow buttons
     * 
     * @return groupPanelTemplate the Template-Panel inside the cm-definition
     */
    private Panel getWorkflowPanelTemplate()
    {
        final Panel containerPanelTemplate = (Panel) this.findActivityControl("WorkflowPanel");
        if (null == containerPanelTemplate)
        {
            final Panel containerPanel = new Panel();
            containerPanel.setName("WorkflowPanel");
            containerPanel.setActivityName("WorkflowPanel");
            // create button
            final GraphicalButtonActivity workflowGraphicalButton = new GraphicalButtonActivity();
            workflowGraphicalButton.setConfigurationItem("ButtonImageNormal", "ebr_Navigator_InfoButton_Active");
            workflowGraphicalButton.setConfigurationItem("ButtonImagePressed", "ebr_Navigator_InfoButton_Pressed");
            workflowGraphicalButton.setConfigurationItem("ButtonImageFocused", "ebr_Navigator_InfoButton_Focused");
            workflowGraphicalButton.setPreferredSize(DIM_WORKFLOW_PANEL_BUTTON);
            workflowGraphicalButton.setName("WorkflowPanelButton");
            workflowGraphicalButton.setActivityName("WorkflowPanelButton");
            workflowGraphicalButton.setText("Workflow xy");
            workflowGraphicalButton.setAnchor(5);
            workflowGraphicalButton.setDock(0);
            containerPanel.setPreferredSize(DIM_WORKFLOW_PANEL);
            containerPanel.setBorderStyle(0);
            // place button in panel
            containerPanel.add(workflowGraphicalButton);
            return containerPanel;
        }
        return containerPanelTemplate;
    }

    /**
     * Template PanelButtons for the Current-Workflow buttons in Edge hint button
     * 
     * @return the Template-Panel inside the cm-definition
     */
    private Panel getCurrentWorkflowPanelTemplate()
    {
        Panel containerPanelTemplate = (Panel) this.findActivityControl("CurrentWorkflowPanel");

        if (null == containerPanelTemplate)
        {
            final Panel containerPanel = new Panel();
            containerPanel.setName("CurrentWorkflowPanel");
            containerPanel.setActivityName("CurrentWorkflowPanel");

            // create button
            final GraphicalButtonActivity currentGraphicalButton = new GraphicalButtonActivity();
            currentGraphicalButton.setConfigurationItem("ButtonImageNormal", "ebr_Navigator_CurrentButton_Active");
            currentGraphicalButton.setConfigurationItem("ButtonImagePressed", "ebr_Navigator_CurrentButton_Pressed");
            currentGraphicalButton.setConfigurationItem("ButtonImageFocused", "ebr_Navigator_CurrentButton_Pressed");
            currentGraphicalButton.setPreferredSize(DIM_WORKFLOW_PANEL_BUTTON);
            currentGraphicalButton.setLocation(LOC_WORKFLOW_PANEL_BUTTON);
            currentGraphicalButton.setName(ROW_WORKFLOW_PANEL_CURRENT_BUTTON);
            currentGraphicalButton.setActivityName(ROW_WORKFLOW_PANEL_CURRENT_BUTTON);
            currentGraphicalButton.setText(TXT_CURRENT_WORKFLOW_PANEL_BUTTON);
            currentGraphicalButton.setAnchor(5);
            currentGraphicalButton.setDock(0);
            containerPanel.setPreferredSize(DIM_WORKFLOW_PANEL);
            containerPanel.setBorderStyle(0);
            // place button in panels
            containerPanel.add(currentGraphicalButton);
            containerPanelTemplate = containerPanel;
        }
        return containerPanelTemplate; // return template
    }

    Panel getUnitProcPanelTemplate()
    {
        Panel containerPanelTemplate = (Panel) this.findActivityControl(ROW_UNITPROC_PANEL);
        if (null == containerPanelTemplate)
        {
            final Panel containerPanel = new Panel();
            containerPanel.setName(ROW_UNITPROC_PANEL);
            containerPanel.setActivityName(ROW_UNITPROC_PANEL);

            // create button
            final GraphicalButtonActivity largeButtonGraphicalButton = new GraphicalButtonActivity();
            largeButtonGraphicalButton.setConfigurationItem("ButtonImageNormal",
                    "ebr_Cockpit_UnitProcedureButton_InActive");
            largeButtonGraphicalButton.setConfigurationItem("ButtonImagePressed",
                    "ebr_Cockpit_UnitProcedureButton_InActive");
            largeButtonGraphicalButton.setConfigurationItem("ButtonImageFocused",
                    "ebr_Cockpit_UnitProcedureButton_InActive");
            largeButtonGraphicalButton.setPreferredSize(DIM_UNIT_PROC_PANEL_BUTTON);
            largeButtonGraphicalButton.setName(ROW_UNITPROC_PANEL_BUTTON);
            largeButtonGraphicalButton.setActivityName(ROW_UNITPROC_PANEL_BUTTON);
            largeButtonGraphicalButton.setText(TXT_CURRENT_UNITPROC_PANEL_BUTTON);
            largeButtonGraphicalButton.setAnchor(5);
            largeButtonGraphicalButton.setDock(0);
            containerPanel.setPreferredSize(DIM_WORKFLOW_PANEL);
            containerPanel.setBorderStyle(0);

            // place button in panel
            containerPanel.add(largeButtonGraphicalButton);

            // Add context button to panel
            GraphicalButtonActivity contextButton = createAddOnButtonTemplate();
            containerPanel.add(contextButton);

            containerPanelTemplate = containerPanel;
        }
        return containerPanelTemplate;
    }

    /**
     * Creates a template for an additional button in the upper level. The contextButton, pause button and detach
     * buttons
     * are created based on such templates.
     * 
     * @return The new additional button.
     */
    private GraphicalButtonActivity createAddOnButtonTemplate()
    {
        final GraphicalButtonActivity contextButton = new GraphicalButtonActivity();
        contextButton.setName("AddOnButton");
        contextButton.setActivityName("AddOnButton");
        configureIndicatorMargin(contextButton);
        contextButton.setPreferredSize(DIM_CONTEXTDIALOG_BUTTON);
        CockpitActivityHelper.setButtonImages(contextButton,
                CONTEXT_DIALOG_BUTTON, false);
        return contextButton;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTitleText()
    {
        return TITLE_LABEL_TEXT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void hideTemplatePanels()
    {
        // Templates exist only to be copied. They are hidden and removed from the tab order so
        // only their copies appear and take focus.
        this.getGroupingPanelTemplate().setVisible(false);
        this.getGroupingPanelTemplate().setTabStop(false);
        this.getWorkflowPanelTemplate().setVisible(false);
        this.getWorkflowPanelTemplate().setTabStop(false);
        this.getCurrentWorkflowPanelTemplate().setVisible(false);
        this.getCurrentWorkflowPanelTemplate().setTabStop(false);
        this.getUnitProcPanelTemplate().setVisible(false);
        this.getUnitProcPanelTemplate().setTabStop(false);
    }

    /**
     * creates a new GroupPanelTemplate
     * 
     * @param wfGroup the ICockpitGroup used to create the group panel
     * @param groupIndex
     * @return the constructed group Panel
     */
    private Panel createGroupPanel(final ICockpitGroup wfGroup, final int groupIndex)
    {
        final Panel newGroupPanel =
                (Panel) copyControl("GroupPanel", groupIndex);
        // A JComponent is then nested (copied) inside the Panel to become the "dynamic content"
        // Layout style is still based on cm-definition
        newGroupPanel.setLayoutStyle(3);
        // further settings (managed in code)
        final MultiFlowLayout layout = (MultiFlowLayout) newGroupPanel.getJComponent().getLayout();
        /*
         * adjust the width within the flowLayout so that alignment is left
         * if more width is set, buttons are positioned left in the panel
         */
        layout.setWidthUniform(true);
        // Zero gaps let rows stack directly, so the summed heights in addPanelToGroupPanel match
        // the laid-out panel.
        layout.setVgap(0);
        layout.setHgap(0);

        // The header content is added before any row and so is child 0 of the group panel. The
        // scroll logic relies on this.
        newGroupPanel.add(createGroupPanelContent(wfGroup, groupIndex, TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON));

        createWorkflowsOfGroup(wfGroup, groupIndex, newGroupPanel);

        return newGroupPanel;
    }


    /**
     * @param wfGroup
     * @param groupIndex
     * @param newGroupPanel
     */
    private void createWorkflowsOfGroup(final ICockpitGroup wfGroup, final int groupIndex, final Panel newGroupPanel)
    {
        // control indexOfItem for all subgroup panels
        int indexOfItem = -1;

        String orderStepOfUnitProcedure = "";
        final ICockpitCurrentWFComparator cockpitItemComparator =
                ObjectFactory.getInstance().createObject(ICockpitCurrentWFComparator.class,
                        null, null);
        // The comparator is configured afresh on each build from the sort manager. This requires
        // activityExecute to have set cockpitItemSortManager first.
        cockpitItemComparator.configureCockpitItemComparator(
                cockpitItemSortManager.getCurrentComparatorClass(),
                cockpitItemSortManager.getCurrentSortOrder());
        final List cockpitItems = wfGroup.getCockpitItems();
        // Sorts the list object returned by getCockpitItems in place, using the sort manager's
        // current criterion and order. Item indices in the keys refer to this sorted order.
        Collections.sort(cockpitItems, cockpitItemComparator);

        for (final ICockpitItem cockpitItem : (List<ICockpitItem>) cockpitItems)
        {
            // The index is incremented before the visibility check, so hidden items still consume
            // a position. The key's item index therefore always equals the item's position in the
            // sorted list, not its position among shown rows.
            indexOfItem++;
            if (!cockpitItem.isVisible())
            {
                continue;
            }

            final CockpitItemKey key = CockpitItemKey.create(groupIndex, indexOfItem);
            if (cockpitItem instanceof IRtUnitProcedureCockpitItem)
            {
                final IRtUnitProcedureCockpitItem rtUpCockpitItem = (IRtUnitProcedureCockpitItem) cockpitItem;
                final boolean matchSearchCriteria = rtUpCockpitItem.matchSearchCriteria();
                final Panel unitProcPanel = createUnitProcPanel(rtUpCockpitItem, key, matchSearchCriteria);
                updateScrollablePanels(unitProcPanel, rtUpCockpitItem, matchSearchCriteria);
                addPanelToGroupPanel(newGroupPanel, unitProcPanel);
                // Operations following a unit procedure are named with that unit procedure's order
                // step. Operations before the first unit procedure of a group keep the empty
                // string. A null order step name becomes "".
                orderStepOfUnitProcedure = StringUtils.defaultString(rtUpCockpitItem.getOrderStepName());
            }
            else
            {
                final Panel newSubGroupPanel = createWorkflowPanel(cockpitItem, key, orderStepOfUnitProcedure);
                addPanelToGroupPanel(newGroupPanel, newSubGroupPanel);
            }
        }
    }

    /**
     * @param unitProcPanel
     * @param rtUpCockpitItem
     * @param matchSearchCriteria
     */
    private void updateScrollablePanels(final Panel unitProcPanel, final IRtUnitProcedureCockpitItem rtUpCockpitItem,
            final boolean matchSearchCriteria)
    {
        // top upper panel
        if (this.topUPPanel == null)
        {
            // The first unit procedure built in this rebuild, across all groups. It is the
            // last-resort scroll target.
            this.topUPPanel = unitProcPanel;
        }
        // current unit procedure
        if (isCurrentRtUnitProcedure(rtUpCockpitItem))
        {
            // If several unit procedures match the current operation's parent, the last one built
            // wins.
            this.currentUPPanel = unitProcPanel;
        }
        // first matching unit procedure
        if (matchSearchCriteria && this.firstUPMatchPanel == null)
        {
            // Only the first matching unit procedure is kept, in group and sort order.
            this.firstUPMatchPanel = unitProcPanel;
        }

    }

    private boolean isCurrentRtUnitProcedure(final IRtUnitProcedureCockpitItem rtUpCockpitItem)
    {
        final IMESRtOperation currentRtOperation = this.getCurrentOrLastRtOperation();
        // With no current and no remembered operation, no unit procedure counts as current.
        return currentRtOperation != null ? Objects.equals(rtUpCockpitItem.getRtUnitProcedure(),
                currentRtOperation.getParent()) : false;
    }

    /** @return currentRtOperation, or lastRtOperationTerminationFinished */
    private IMESRtOperation getCurrentOrLastRtOperation()
    {
        final IMESRtOperation currentRtOperation = getCurrentRtOperation();
        final ICockpitModel cockpitModel = getCockpitModel();
        if (currentRtOperation != null)
        {
            // While an operation is current, the remembered terminated operation is discarded. The
            // model therefore keeps it only while nothing is running. This getter has that side
            // effect on every unit procedure row it is called for.
            cockpitModel.setLastRtOperationTerminationFinished(null);
            return currentRtOperation;
        }
        return cockpitModel.getLastRtOperationTerminationFinished();
    }

    /**
     * @return current RtOperation, or null
     */
    private IMESRtOperation getCurrentRtOperation()
    {
        final ICockpitItem activeCockpitItem = getCockpitModel().getActiveCockpitItem();
        if (activeCockpitItem instanceof IRtOperationCockpitItem)
        {
            final IRtOperationCockpitItem rtOpCockpitItem = (IRtOperationCockpitItem) activeCockpitItem;
            return rtOpCockpitItem.getRtOperation();
        }
        return null;
    }

    /**
     * this method creates one Panel for a unit Procedure
     * 
     * @param rtUPCockpitItem The wf from which the new wfPanel is to created
     * @param cockpitItemKey the key of the cockpit item
     * @param matchSearchCriteria true if the unit procedure matches the search criteria
     * @return the just created WFPanel
     */
    private Panel createUnitProcPanel(final IRtUnitProcedureCockpitItem rtUPCockpitItem,
            final CockpitItemKey cockpitItemKey, final boolean matchSearchCriteria)
    {

        // Panel that embeds the unit procedure button
        Panel unitProcPanel = copyUnitProcControl(
                matchSearchCriteria ? ROW_UNITPROC_SEARCH_MATCH_PANEL : ROW_UNITPROC_PANEL, cockpitItemKey);

        // configure unit procedure button
        final GraphicalButtonActivity rtUnitProcedureButton =
                createUnitProcPanelContent(rtUPCockpitItem, cockpitItemKey, matchSearchCriteria);
        unitProcPanel.add(rtUnitProcedureButton);

        // increase the height of the unit procedure Panel in case of the extended unit procedure button
        increaseUnitProcPanelForExtendedUnitProcButtonIfNecessary(unitProcPanel, rtUnitProcedureButton);

        // create additional buttons
        // context dialog button at unit procedure level
        final GraphicalButtonActivity contextDialogButton =
                createRtUnitProcedureContextDialogButton(rtUPCockpitItem, rtUnitProcedureButton, cockpitItemKey);
        // add context dialog button
        unitProcPanel.add(contextDialogButton);

        // Create Pause button if unit procedure has a pause
        final GraphicalButtonActivity pauseButton = createPauseButtonIfRequired(rtUPCockpitItem, cockpitItemKey,
                unitProcPanel, rtUnitProcedureButton);
        // Create detach button for running unit procedure
        final GraphicalButtonActivity detachButton =
                createDetachButtonIfRequired(rtUPCockpitItem, cockpitItemKey, rtUPCockpitItem.getOrderStepName(),
                unitProcPanel,
                rtUnitProcedureButton);

        repaintIfNewButtonsAdded((JPanel) unitProcPanel.getJComponent(),
                Arrays.asList(contextDialogButton, pauseButton, detachButton));

        return unitProcPanel;
    }

    /**
     * Copy {@link #ROW_UNITPROC_PANEL} and set name to given panel name postfixed with the cockpit item key
     * 
     * @param panelName
     * @param cockpitItemKey
     * @return
     */
    private Panel copyUnitProcControl(final String panelName, final CockpitItemKey cockpitItemKey)
    {
        // Always copies the plain unit procedure template, whichever name is passed. The name only
        // affects what the copy is called, and it keeps the prefix that the scroll height
        // calculation looks for.
        final Panel newUnitProcPanel = (Panel) copyControl(ROW_UNITPROC_PANEL, 0);
        newUnitProcPanel.setName(cockpitItemKey.getPanelName(panelName));
        return newUnitProcPanel;
    }

    /**
     * in case of the extended unit procedure button increase the height of unit procedure panel in order to display
     * third line
     * 
     * @param unitProcPanel the unit procedure panels, which embeds the unit procedure button
     * @param rtUnitProcedureButton the unit procedure button
     */
    private void increaseUnitProcPanelForExtendedUnitProcButtonIfNecessary(final Panel unitProcPanel,
            final GraphicalButtonActivity rtUnitProcedureButton)
    {
        if (rtUnitProcedureButton instanceof GraphicalThreeTextLinesButtonActivity)
        {
            final Dimension d = unitProcPanel.getPreferredSize();
            final int heightOfOneButton = DIM_UNIT_PROC_PANEL_BUTTON.height;
            final int extraHeight = d.height - heightOfOneButton;
            // Keeps any height the panel has beyond one standard button and adds the extended
            // height instead. For a 42 px panel the extra is 0 and the panel becomes 59 px. A 50
            // px panel would become 8 + 59 = 67 px.
            unitProcPanel.setPreferredSize(new Dimension(d.width, extraHeight
                    + EXTENDED_BUTTON_HEIGHT));
        }
    }

    /**
     * creates the content for one unit procedure panel
     * 
     * @param cockpitItem
     *            the parent cockpitItem contained in the IWFGroup
     * @param cockpitItemKey
     *            the key of the cockpit item
     * @param matchSearchCriteria
     *            true if the unit procedure matches the search criteria
     * @return the button for the unit procedure
     */
    private GraphicalButtonActivity createUnitProcPanelContent(
            final IRtUnitProcedureCockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey,
            final boolean matchSearchCriteria)
    {

        final GraphicalButtonActivity newUnitProcButton = createButtonFromUnitProcTemplate(cockpitItem, cockpitItemKey);
        configureIndicatorMargin(newUnitProcButton);
        putCockpitItemKeyToCControl(newUnitProcButton, cockpitItemKey);
        // Stores whether the row matched the search on the button, for code reading the client
        // property later.
        putPropertyToCControl(newUnitProcButton, BUTTON_PROPERTY_MATCH_SEARCH, matchSearchCriteria);

        // button name has the following format:
        // <orderNumber>_<orderStepName>_<codeOfTypeHDR>_<codeHDR>_<groupIndex>_cockpitItemIndex>
        newUnitProcButton.setName(CockpitActivityHelper.createReadableButtonName(cockpitItem,
                cockpitItem.getOrderStepName(), false));

        final String thirdTextLine = cockpitItem.getThirdTextLine();
        final String buttonImageName;
        // This uses the same isNotEmpty test on the third line as
        // createButtonFromUnitProcTemplate. A three-line button therefore always gets the 3L
        // images and the three-line text layout.
        if (StringUtils.isNotEmpty(thirdTextLine))
        {
            // this means that the user has specified text for the third line
            buttonImageName = getImageNameFor3Lines(cockpitItem, matchSearchCriteria);
            configureTextForUnitProcedureButtonWithThirdLineText(newUnitProcButton, cockpitItem.getMainText(),
                    cockpitItem.getSubText(), thirdTextLine);
        }
        else
        {
            // this means the button should be "normal" and no text should be visible for the 3rd line
            buttonImageName = getImageNameFor2Lines(cockpitItem, matchSearchCriteria);
            configureTextForUnitProcButton(newUnitProcButton, cockpitItem.getMainText(), cockpitItem.getSubText());
        }
        configureImagesForUnitProcButton(newUnitProcButton, buttonImageName);

        // The unit procedure button is left out of the tab order, while its context dialog button
        // next to it is always in it.
        newUnitProcButton.getButton().setTabStop(false);

        return newUnitProcButton;
    }

    /**
     * @param cockpitItem
     * @param matchSearchCriteria
     * @return
     */
    private String getImageNameFor2Lines(final IRtUnitProcedureCockpitItem cockpitItem, final boolean matchSearchCriteria)
    {
        if (isCurrentRtUnitProcedure(cockpitItem))
        {
            return matchSearchCriteria ? "ebr_Cockpit_CurrentUnitProcSearchMatchButton_InActive"
                    : "ebr_Cockpit_CurrentUnitProcedureButton_InActive";
        }
        else
        {
            return matchSearchCriteria ? "ebr_Cockpit_UnitProcSearchMatchButton_InActive"
                    : "ebr_Cockpit_UnitProcedureButton_InActive";
        }
    }

    /**
     * @param button
     * @param main
     * @param sub
     * @param thirdTextLine
     */
    private void configureTextForUnitProcedureButtonWithThirdLineText(final GraphicalButtonActivity button,
            final String main, final String sub, final String thirdTextLine)
    {
        // third line text
        button.setConfigurationItem("ButtonBottomText", thirdTextLine);
        // first line text
        button.setConfigurationItem("ButtonHintText", main);
        // font size and font style for 2nd and 3rd line text
        button.setConfigurationItem("FontSizeOfSecondAndThirdLine", 11.0F);
        button.setConfigurationItem("FontStyleOfSecondAndThirdLine", Font.PLAIN);
        // Passing null as the second line sets only the main text, so the hint text set just above
        // for the first line is not overwritten.
        configureTextForUnitProcButton(button, sub, null);
    }

    /**
     * @param button
     * @param buttonImageName
     */
    private void configureImagesForUnitProcButton(final GraphicalButtonActivity button, final String buttonImageName)
    {
        button.setConfigurationItem("ButtonImageNormal", buttonImageName);
        button.setConfigurationItem("ButtonImagePressed", buttonImageName);
        button.setConfigurationItem("ButtonImageFocused", buttonImageName);
    }

    private String getImageNameFor3Lines(final IRtUnitProcedureCockpitItem cockpitItem, final boolean matchSearchCriteria)
    {
        if (isCurrentRtUnitProcedure(cockpitItem))
        {
            return matchSearchCriteria ? "ebr_Cockpit_CurrentUnitProcSearchMatchButton_3L_InActive"
                    : "ebr_Cockpit_CurrentUnitProcedureButton_3L_InActive";
        }
        return matchSearchCriteria ? "ebr_Cockpit_UnitProcSearchMatchButton_3L_InActive"
                : "ebr_Cockpit_UnitProcedureButton_3L_InActive";
    }

    private void addPanelToGroupPanel(final Panel groupPanel, final Panel wfPanel)
    {
        // height of the summary Panel containing both panels
        final int newGroupPanelHeight = groupPanel.getPreferredSize().height + wfPanel.getPreferredSize().height;
        // width can be ignored as FlowLayout is used inside
        groupPanel.setPreferredSize(new Dimension(groupPanel.getPreferredSize().width, newGroupPanelHeight));
        groupPanel.add(wfPanel);
    }


    /**
     * this method creates one Panel for a single WF
     * 
     * @param cockpitItem
     *            The wf from which the new wfPanel is to created
     * @param cockpitItemKey
     *            contains the group index and item index of the cockpit item
     * @param orderStepName
     *            the order step name of the parent unit procedure
     * @return the just created WFPanel
     */
    private Panel createWorkflowPanel(final ICockpitItem cockpitItem, final CockpitItemKey cockpitItemKey,
            final String orderStepName)
    {
        Panel newWFPanel = null;
        // Active or non-interruptible items get the current-workflow panel with its distinct
        // images. Only interruptible, inactive items use the plain workflow panel.
        if (cockpitItem.isActive() || !cockpitItem.isInterruptible())
        {
            newWFPanel = copyControl("CurrentWorkflowPanel", cockpitItemKey);
        }
        else
        {
            newWFPanel = copyControl("WorkflowPanel", cockpitItemKey);
        }

        // Create Buttons Inside the WFPanel
        // SingleWFsButtons
        final GraphicalButtonActivity operationButton =
                createWorkflowPanelContent(cockpitItem, cockpitItemKey, orderStepName);
        newWFPanel.add(operationButton);

        // create additional buttons
        final JPanel contentJPanel = (JPanel) newWFPanel.getJComponent();

        // status button for ETO instances
        final GraphicalButtonActivity statusButton =
                createStatusButtonIfRequired(cockpitItem, cockpitItemKey, orderStepName, newWFPanel,
                        operationButton);
        // detach button for running operation
        final GraphicalButtonActivity detachButton =
                createDetachButtonIfRequired(cockpitItem, cockpitItemKey, orderStepName, newWFPanel,
                        operationButton);
        // context dialog button of the operation
        final GraphicalButtonActivity contextDialogButton =
                createContextDialogButtonIfRequired(cockpitItem, cockpitItemKey, orderStepName,
                        newWFPanel, operationButton);

        repaintIfNewButtonsAdded(contentJPanel,
                Arrays.asList(statusButton, detachButton, contextDialogButton));

        return newWFPanel;
    }

    private GraphicalButtonActivity createStatusButtonIfRequired(final ICockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey, final String orderStepName, final Panel newWFPanel,
            final GraphicalButtonActivity operationButton)
    {
        GraphicalButtonActivity statusButton = null;
        if (CockpitCurrentWFActivity.this.isStatusButtonRequired(cockpitItem))
        {
            statusButton =
                    createStatusButton(cockpitItem, operationButton, cockpitItemKey, orderStepName);
            newWFPanel.add(statusButton);
        }
        return statusButton;
    }

    private GraphicalButtonActivity createDetachButtonIfRequired(final ICockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey, final String orderStepName, final Panel newWFPanel,
            final GraphicalButtonActivity operationButton)
    {
        GraphicalButtonActivity detachButton = null;
        if (CockpitCurrentWFActivity.this.isDetachButtonRequired(cockpitItem))
        {
            detachButton =
                    createDetachButton(cockpitItem, operationButton, cockpitItemKey, orderStepName);
            newWFPanel.add(detachButton);
        }
        return detachButton;
    }

    private GraphicalButtonActivity createContextDialogButtonIfRequired(final ICockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey, final String orderStepName, final Panel newWFPanel,
            final GraphicalButtonActivity operationButton)
    {
        GraphicalButtonActivity contextDialogButton = null;
        if (CockpitCurrentWFActivity.this.isContextButtonRequired(cockpitItem))
        {
            contextDialogButton =
                    createRtOperationContextDialogButton(cockpitItem, operationButton, cockpitItemKey,
                            orderStepName);
            newWFPanel.add(contextDialogButton);
        }
        return contextDialogButton;
    }

    /**
     * @param cockpitItem
     * @return
     */
    private boolean isContextButtonRequired(final ICockpitItem cockpitItem)
    {
        // ETO instances and ETO templates always get a context button. Other operations not
        // related to ETO get one only when the item asks for it.
        return CockpitModelHelper.isETOInstance(cockpitItem)
                || CockpitModelHelper.isETORtTemplate(cockpitItem) || (CockpitModelHelper
                        .isNoETORelatedOperation(cockpitItem) && cockpitItem
                        .isContextButtonVisible());
    }

    /**
     * @param contentJPanel
     * @param asList
     */
    private void repaintIfNewButtonsAdded(final JPanel contentJPanel, final List<GraphicalButtonActivity> asList)
    {
        // One revalidate and repaint covers all buttons. Null entries are buttons that were not
        // required, and a list of only nulls causes no repaint.
        for (GraphicalButtonActivity button : asList)
        {
            if (button != null)
            {
                contentJPanel.revalidate();
                contentJPanel.repaint();
                return;
            }
        }
    }

    /**
     * @param cockpitItem
     * @return true, if the cockpitItem is an operation or unitProcedure that can be detach
     */
    private boolean isDetachButtonRequired(final ICockpitItem cockpitItem)
    {
        // Because && binds tighter than ||, this reads as (operation and detachable) or (unit
        // procedure and detachable). Any other item type never gets a detach button.
        return cockpitItem instanceof IRtOperationCockpitItem
                && ((IRtOperationCockpitItem) cockpitItem).isDetachable()
                || cockpitItem instanceof IRtUnitProcedureCockpitItem
                && ((IRtUnitProcedureCockpitItem) cockpitItem).isDetachable();
    }

    /**
     * @param cockpitItem
     * @return
     */
    private boolean isStatusButtonRequired(final ICockpitItem cockpitItem)
    {
        if (CockpitModelHelper.isETOInstance(cockpitItem))
        {
            final ETONotificationStatusChoiceListEnum etoNotificationStatus =
                    ((IRtOperationCockpitItem) cockpitItem).getNotificationStatus();
            return etoNotificationStatus != null;
        }
        return false;
    }

    /**
     * create pause button inside the Unit procedure panel if required
     * 
     * @param rtUpCockpitItem
     * @param cockpitItemKey
     * @param unitProcPanel
     * @param rtUnitProcedureButton
     * @return
     */
    private GraphicalButtonActivity createPauseButtonIfRequired(
            final IRtUnitProcedureCockpitItem rtUpCockpitItem,
            final CockpitItemKey cockpitItemKey, final Panel unitProcPanel,
            final GraphicalButtonActivity rtUnitProcedureButton)
    {
        GraphicalButtonActivity pauseButton = null;

        if (rtUpCockpitItem.isPaused())
        {
            pauseButton = createPauseButton(rtUpCockpitItem, rtUnitProcedureButton, cockpitItemKey);
            unitProcPanel.add(pauseButton);
        }

        return pauseButton;
    }

    /**
     * create pause button inside the unit procedure panel
     * 
     * @param rtUpCockpitItem
     *            the unit procedure cockpit item that requires a pause button
     * @param rtUnitProcedureButton
     *            the button of the unit procedure
     * @param cockpitItemKey
     * @return
     */
    private GraphicalButtonActivity createPauseButton(final IRtUnitProcedureCockpitItem rtUpCockpitItem,
            final GraphicalButtonActivity rtUnitProcedureButton, final CockpitItemKey cockpitItemKey)
    {

        final GraphicalButtonActivity pauseButton =
                createButtonFromActivityTemplate(rtUpCockpitItem, cockpitItemKey, "AddOnButton");

        // put cockpitItemIndex and groupIndex to the C-Control so it is accessible in the action listener
        putCockpitItemKeyToCControl(pauseButton, cockpitItemKey);
        pauseButton.setName(CockpitActivityHelper.createReadableButtonName(rtUpCockpitItem,
                rtUpCockpitItem.getOrderStepName(), true) + "_" + PAUSE_BUTTON);
        CockpitActivityHelper.setPauseButtonImages(rtUpCockpitItem,
                pauseButton, PAUSE_BUTTON);
        configureIndicatorMargin(pauseButton);
        pauseButton.setPreferredSize(DIM_PAUSE_BUTTON);

        final Rectangle parentRect = rtUnitProcedureButton.getBounds();
        // The pause button sits 45 px to the left of the unit procedure button at the same height.
        // For example, x 50 gives 5.
        final int x = parentRect.x + INDENTATION_PAUSEBUTTON_TO_LEFT_UP_BUTTON;
        final int y = parentRect.y;
        pauseButton.setLocation(x, y);

        return pauseButton;
    }

    /**
     * @param button
     * @param textForLineOne
     * @param textForLineTwo
     */
    private void configureTextForUnitProcButton(final GraphicalButtonActivity button,
            final String textForLineOne, final String textForLineTwo)
    {
        // for the hierarchical top button a second line text was specified
        if (textForLineTwo != null)
        {
            // text to display at 2nd line
            button.setConfigurationItem("ButtonHintText", textForLineTwo);
            // text to display at 1st line
            button.setText(textForLineOne);
            // height from the top to the 2nd line text
            final int heightTop2ndLine = TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON;
            button.setConfigurationItem("ConfigHintTextVGap", heightTop2ndLine);
        }
        // second line was not specified
        else
        {
            button.setText(textForLineOne);
        }
    }

    private GraphicalButtonActivity createWorkflowPanelContent(final ICockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey, final String orderStepName)
    {
        // The button template is chosen by isCurrent, independently of the isActive and
        // isInterruptible test that picked the enclosing panel.
        final GraphicalButtonActivity newOPButton =
                createButtonFromActivityTemplate(cockpitItem, cockpitItemKey, cockpitItem
                        .isCurrent() ? ROW_WORKFLOW_PANEL_CURRENT_BUTTON
                        : "WorkflowPanelButton");

        // put cockpitItemIndex und groupIndex to the C-Control
        // saving of the indices is needed so that the registered ICCEventListener
        // can access this information
        putCockpitItemKeyToCControl(newOPButton, cockpitItemKey);

        // button name has the following format:
        // <orderNumber>_<OSC of parent Unit Procedure>_<codeOfTypeHDR>_<codeHDR>_<groupIndex>_cockpitItemIndex>
        newOPButton.setName(CockpitActivityHelper.createReadableButtonName(cockpitItem, orderStepName,
                true));
        CockpitActivityHelper.configureImagesForOperationButton(cockpitItem, newOPButton);

        configureTextsForOperationButton(cockpitItem, newOPButton);
        // Only enabled items can be reached with the tab key.
        newOPButton.getButton().setTabStop(cockpitItem.isEnabled());

        configureIndicatorMargin(newOPButton);

        // when the button is clicked also the fireEventHandler has to
        // be called, therefore the ICCEventListener is added as listener
        newOPButton.addCComponentEventListener(this);

        // some buttons the RtOperation or ActivitySet buttons have to be indent of some pixels so that
        // they are not under the UP hierarchical Button
        if (cockpitItem instanceof IOperationRelatedCockpitItem)
        {
            // Operation-related buttons are shifted 50 px right so they do not sit under the unit
            // procedure button. Activity sets and other items keep the template position.
            newOPButton.setLocation(
                    newOPButton.getLocation().x + INDENTATION_OP_BUTTON_TO_UP_BUTTON,
                    newOPButton.getLocation().y);
        }

        return newOPButton;
    }

    /**
     * @param cockpitItem
     * @param buttonPanel
     */
    private void configureTextsForOperationButton(final ICockpitItem cockpitItem,
            final GraphicalButtonActivity buttonPanel)
    {
        String firstLineText = cockpitItem.getLocalizedName();
        String secondLineText;

        if (CockpitModelHelper.isETORtTemplate(cockpitItem))
        {
            // ETO template
            final IOperationRelatedCockpitItem operationRelatedItem =
                    (IOperationRelatedCockpitItem) cockpitItem;
            // For ETO templates the localized name is the upper hint line and the description is
            // the main text below it.
            secondLineText = operationRelatedItem.getDescription();

            // this means a button should be shown that displays 2 text lines
            // TML_firstLineText placed at upper line
            buttonPanel.setConfigurationItem("ButtonHintText",
                    firstLineText);
            // TML_secondLineText placed at lower Line
            buttonPanel.setText(secondLineText);
            // Sets the counter once while building, so it shows before the first timer tick.
            CockpitActivityHelper.updateNextTriggerCounter((IOperationRtTemplateCockpitItem) cockpitItem, buttonPanel);
            // height from the top to the 1st line text
            final int heightTop1stLine = TOP_BOTTOM_INSET_DOUBLE_LINE_BUTTON;
            buttonPanel.setConfigurationItem(
                    "ConfigHintTextVGap", heightTop1stLine);
            // Only ETO template buttons are registered, so the timer updates exactly their
            // next-trigger counters until the next rebuild clears the map.
            etoTemplates.put((IOperationRtTemplateCockpitItem) cockpitItem, buttonPanel);
            return;
        }
        else if (cockpitItem instanceof IOperationRelatedCockpitItem)
        {
            // RtOp, side activity, ETO op

            final IOperationRelatedCockpitItem operationRelatedItem =
                    (IOperationRelatedCockpitItem) cockpitItem;
            secondLineText = operationRelatedItem.getDescription();

            // The device id goes to the upper right hint and becomes "" when null. Only ETO
            // instances show the next notification info at the lower left.
            String rmsName = StringUtils.defaultString(cockpitItem.getDeviceId());
            // for ETO instances the next notification info is shown
            String nextNotificationInfo = CockpitModelHelper.isETOInstance(cockpitItem) ?
                                ((IRtOperationCockpitItem) cockpitItem).getNextNotificationInfo()
                                : "";
            buttonPanel.setConfigurationItem(
                    "ButtonUpperLeftHint", "");
            buttonPanel.setConfigurationItem(
                    "ButtonUpperRightHint", rmsName);
            buttonPanel
                    .setConfigurationItem("ButtonLowerLeftHint", nextNotificationInfo);
            buttonPanel.setConfigurationItem("ButtonLowerRightHint",
                    secondLineText);
            // Edge hint buttons place the hints at the edges, so no vertical gap is used, unlike
            // the 4 px on two-line buttons.
            buttonPanel.setConfigurationItem("ConfigHintTextVGap", 0);
            return;
        }
        else if (cockpitItem instanceof IActivitySetCockpitItem)
        {
            // Activity sets show their localized name only. Items of any other type get no text
            // here.
            buttonPanel.setText(firstLineText);
            return;
        }
    }

    /**
     * Creates the unit procedure button from the unit procedure template; an extended button is created
     * if a third text line is specified
     * 
     * @param cockpitItem
     *            the parent cockpitItem contained in the IWFGroup
     * @param key
     *            contains the group index and item index of the cockpit item
     * @return the created button panel
     */
    private GraphicalButtonActivity createButtonFromUnitProcTemplate(
            final IRtUnitProcedureCockpitItem cockpitItem,
            final CockpitItemKey key)
    {
        final GraphicalButtonActivity newButtonPanel;
        // An empty or null third line gives the normal two-line button. Only a non-empty third
        // line gives the extended three-line button.
        if (!StringUtils.isNotEmpty(cockpitItem.getThirdTextLine()))
        {
            newButtonPanel =
                    copyToControl(new GraphicalTwoTextLinesButtonActivity(), ROW_UNITPROC_PANEL_BUTTON, key);
        }
        else
        {
            newButtonPanel = createExtendedUnitProcButton(key, ROW_UNITPROC_PANEL_BUTTON);
        }

        return newButtonPanel;
    }

    /**
     * @return
     */
    private GraphicalButtonActivity createButtonFromActivityTemplate(final ICockpitItem cockpitItem,
            final CockpitItemKey cockpitItemKey, final String nameTxtNewButt)
    {
        final GraphicalButtonActivity newButtonPanel;
        // The button class depends on the item type. ETO templates get a double text line button,
        // and everything else gets an edge hint button. The name prefix marks ETO templates and
        // ETO instances.
        if (nameTxtNewButt.equals("WorkflowPanelButton")
                || nameTxtNewButt.equals(ROW_WORKFLOW_PANEL_CURRENT_BUTTON))
        {
            String alternativeName = "";

            if (CockpitModelHelper.isETORtTemplate(cockpitItem))
            {
                newButtonPanel =
                        copyToControl(new GraphicalDoubleTextLineButtonActivity(), nameTxtNewButt,
                                cockpitItemKey);
                alternativeName = "TML_";
            }
            else if (CockpitModelHelper.isETOInstance(cockpitItem))
            {
                newButtonPanel =
                        copyToControl(new GraphicalEdgeHintButtonActivity(), nameTxtNewButt,
                                cockpitItemKey);
                alternativeName = "ETO_";
            }
            else
            {
                newButtonPanel =
                        copyToControl(new GraphicalEdgeHintButtonActivity(), nameTxtNewButt,
                                cockpitItemKey);
            }
            newButtonPanel.setName(alternativeName + newButtonPanel.getName());
        }
        else if (nameTxtNewButt.equals("AddOnButton"))
        {
            newButtonPanel =
                    copyToControl(new GraphicalButtonActivity(), nameTxtNewButt, cockpitItemKey);
        }
        else
        {
            if (cockpitItem instanceof IRtUnitProcedureCockpitItem)
            {
                // Unit procedures must be built through createButtonFromUnitProcTemplate. Only
                // other template names reach this branch.
                throw new IllegalArgumentException("For unit procedures use "
                        + "use createButtonFromUnitProcTemplate()");
            }
            else
            {
                newButtonPanel =
                        copyToControl(new GraphicalDoubleHintButtonActivity(), nameTxtNewButt,
                                cockpitItemKey);
            }
        }

        return newButtonPanel;

    }

    /**
     * this method creates an extended unit procedure button. The extended unit procedure button has the same
     * width as the normal one but higher height in order to display third line text
     * 
     * @return
     */
    private GraphicalThreeTextLinesButtonActivity createExtendedUnitProcButton(final CockpitItemKey cockpitItemKey,
            final String alternativeName)
    {
        final GraphicalThreeTextLinesButtonActivity buttonPanel =
                copyToControl(new GraphicalThreeTextLinesButtonActivity(), alternativeName, cockpitItemKey);

        // Keeps the template's width and replaces only the height, 59 instead of 42.
        final Dimension dimension =
                new Dimension((int) buttonPanel.getPreferredSize().getWidth(),
                        EXTENDED_BUTTON_HEIGHT);
        buttonPanel.setPreferredSize(dimension);
        final CControl button = buttonPanel.getButton();
        // The inner button gets the same size as its panel so its image covers the extra height.
        button.setPreferredSize(dimension);

        return buttonPanel;
    }


    /**
     * Creates for the {@link IRtOperationCockpitItem} the detach button
     * 
     * @param cockpitItem
     *            the operation that should detached when clicking the button
     * @param currentButtonPanel
     *            the execution step button of the running operation
     * @param cockpitItemKey
     *            a key that uniquely identifies the cockpit item
     * @param orderStepName
     *            the operation step number of the orderStep from which this new OperationButton is
     *            to
     *            created
     * @return the newly created detach button panel
     */
    private GraphicalButtonActivity createDetachButton(final ICockpitItem cockpitItem,
            final GraphicalButtonActivity currentButtonPanel, final CockpitItemKey cockpitItemKey,
            final String orderStepName)
    {
        final GraphicalButtonActivity detachButtonPanel =
                createButtonFromActivityTemplate(cockpitItem, cockpitItemKey, "AddOnButton");

        // put cockpitItemIndex and group Index to the C-Control
        putCockpitItemKeyToCControl(detachButtonPanel, cockpitItemKey);
        // also put the information if it is the detach button or the operation context dialog button
        putIsDetachButtonToCCControl(detachButtonPanel, true);

        detachButtonPanel.setName(CockpitActivityHelper.createReadableButtonName(cockpitItem,
                orderStepName, true) + "_" + DETACH_BUTTON);
        CockpitActivityHelper.setButtonImages(cockpitItem,
                detachButtonPanel, DETACH_BUTTON);
        detachButtonPanel.getButton().setTabStop(cockpitItem.isEnabled());
        configureIndicatorMargin(detachButtonPanel);

        // when the button is clicked also the fireEventHandler has to
        // be called, therefore the ICCEventListener is added as listener
        detachButtonPanel.addCComponentEventListener(this);
        detachButtonPanel.setPreferredSize(DIM_DETACH_BUTTON);

        final Rectangle parentRect = currentButtonPanel.getBounds();
        final int x = this.getXForDetachButton(parentRect);
        final int y = parentRect.y;

        detachButtonPanel.setLocation(x, y);
        return detachButtonPanel;
    }

    /**
     * assemble the X coordinate for the detach button, which should be attached to the current executed operation
     * button
     * 
     * @param rectRelatedObjectButton
     * @return
     */
    private int getXForDetachButton(final Rectangle rectRelatedObjectButton)
    {
        // placed right of the context dialog button of the related button
        return rectRelatedObjectButton.x + rectRelatedObjectButton.width
                + INDENTATION_CONTEXTDIALOG_TO_LEFT_OP_BUTTON + INDENTATION_CONTEXTDIALOG_TO_LEFT_OP_BUTTON
                + DIM_DETACH_BUTTON.width;
    }

    private GraphicalButtonActivity createStatusButton(final ICockpitItem cockpitItem,
            final GraphicalButtonActivity currentButtonPanel,
            final CockpitItemKey cockpitItemKey, final String orderStepName)
    {
        final GraphicalButtonActivity statusButtonPanel =
                createButtonFromActivityTemplate(cockpitItem, cockpitItemKey, "AddOnButton");

        // id of operation and activities is stored within C-Control to be able to access it in
        // the CockpitActionHandler.
        putCockpitItemKeyToCControl(statusButtonPanel, cockpitItemKey);

        // also store the notification status to decide later which tool tip to
        // show.
        putStatusToCControl(statusButtonPanel, cockpitItem);
        statusButtonPanel.setName(CockpitActivityHelper.createReadableButtonName(cockpitItem,
                orderStepName, true) + "_" + STATUS_BUTTON);

        CockpitActivityHelper.setStatusButtonImages(cockpitItem,
                statusButtonPanel, STATUS_BUTTON);

        configureIndicatorMargin(statusButtonPanel);

        statusButtonPanel.setPreferredSize(DIM_STATUS_BUTTON);

        final Rectangle parentRect = currentButtonPanel.getBounds();
        // The status button sits 45 px to the left of the operation button at the same height. For
        // example, x 50 gives 5.
        final int x = parentRect.x + INDENTATION_STATUSBUTTON_TO_LEFT_OP_BUTTON;
        final int y = parentRect.y;
        statusButtonPanel.setLocation(x, y);

        return statusButtonPanel;
    }

    /**
     * put for the given component the status to the C-Control
     * 
     * @param cc
     *            the cc where status should be set to
     * @param cockpitItem
     *            tells what status should be stored, in case of ETO instances
     *            the ETONotificationStatus is stored, null otherwise
     */
    protected static void putStatusToCControl(final CControl cc, final ICockpitItem cockpitItem)
    {
        ETONotificationStatusChoiceListEnum etoNotificationStatus = null;

        if (CockpitModelHelper.isETOInstance(cockpitItem))
        {
            // Same cast precondition as in isStatusButtonRequired. Non-ETO items and a null status
            // both store a null client property.
            etoNotificationStatus = ((IRtOperationCockpitItem) cockpitItem).getNotificationStatus();
        }

        // Stores the enum name rather than the enum, or null, so later code can choose the tool
        // tip.
        cc.getJComponent().putClientProperty("ETONotificationStatus",
                etoNotificationStatus != null ? etoNotificationStatus.name() : null);
    }

    /**
     * Create operation context dialog button
     * 
     * @param cockpitItem
     *            the cockpitItem of the operation
     * @param operationButton
     *            the button of the operation
     * @param cockpitItemKey
     *            contains the group index and item index of the cockpit item
     * @param orderStepName
     *            the operation step number of the orderStep from which this new
     *            OperationButton is
     *            to be created
     * @return The created context button for an operation
     */
    private GraphicalButtonActivity createRtOperationContextDialogButton(ICockpitItem cockpitItem,
            GraphicalButtonActivity operationButton, CockpitItemKey cockpitItemKey,
            String orderStepName)
    {
        GraphicalButtonActivity rtOpContextDialogButtonPanel =
                createContextDialogButton(cockpitItemKey);
        CockpitActivityHelper.setButtonImages(cockpitItem,
                rtOpContextDialogButtonPanel, CONTEXT_DIALOG_BUTTON);

        rtOpContextDialogButtonPanel.getButton().setTabStop(cockpitItem.isEnabled());
        rtOpContextDialogButtonPanel.setName(CockpitActivityHelper.createReadableButtonName(
                cockpitItem, orderStepName, true)
                + "_" + CONTEXT_DIALOG_BUTTON + "_" + CONTEXT_LEVEL_OP);

        final Rectangle parentRect = operationButton.getBounds();
        final int x = getXForContextDialogButton(parentRect);
        final int y = parentRect.y;
        rtOpContextDialogButtonPanel.setLocation(x, y);

        boolean isNoETORelatedOperation = CockpitModelHelper.isNoETORelatedOperation(cockpitItem);
        // The dialog caller is told whether the operation is unrelated to ETO.
        rtOpContextDialogButtonPanel
                .addCComponentEventListener(new RtOperationActionDialogCaller(cockpitItem, isNoETORelatedOperation));

        return rtOpContextDialogButtonPanel;
    }

    /**
     * assemble the X coordinate for the context dialog button, which should be attached to the current executed
     * operation
     * button
     * 
     * @param rect
     *            the rectangle of the button to which the context dialog button should be attached
     * @return
     */
    private int getXForContextDialogButton(final Rectangle rect)
    {
        // Places the button 15 px to the right of the related button. For example, x 50 and width
        // 300 give 365.
        return rect.x + rect.width + INDENTATION_CONTEXTDIALOG_TO_LEFT_OP_BUTTON;
    }

    /**
     * Creates for the {@link IRtUnitProcedureCockpitItem} the context dialog button
     * 
     * @param rtUPCockpitItem
     *            the unit procedure for which the dialog should be created
     * @param rtUnitProcedureButton
     *            the button of the unit procedure
     * @param cockpitItemKey
     * @return
     */
    private GraphicalButtonActivity createRtUnitProcedureContextDialogButton(
            final IRtUnitProcedureCockpitItem rtUPCockpitItem,
            final GraphicalButtonActivity rtUnitProcedureButton, final CockpitItemKey cockpitItemKey)
    {

        final GraphicalButtonActivity contextDialogButtonPanel = createContextDialogButton(cockpitItemKey);
        CockpitActivityHelper.setButtonImagesForRtUnitProcedureLevel(contextDialogButtonPanel,
                CONTEXT_DIALOG_BUTTON);
        // Unlike the operation level, where tab stop follows isEnabled, the unit procedure context
        // button is always focusable.
        contextDialogButtonPanel.getButton().setTabStop(true);
        contextDialogButtonPanel.setName(CockpitActivityHelper.createReadableButtonName(rtUPCockpitItem,
                rtUPCockpitItem.getOrderStepName(), false) + "_" + CONTEXT_DIALOG_BUTTON + "_"
                + CONTEXT_LEVEL_UP);

        final Rectangle parentRect = rtUnitProcedureButton.getBounds();
        final int x = getXForContextDialogButton(parentRect);
        final int y = parentRect.y;
        contextDialogButtonPanel.setLocation(x, y);

        contextDialogButtonPanel
                .addCComponentEventListener(new RtUnitProcedureActionDialogCaller(rtUPCockpitItem));

        return contextDialogButtonPanel;
    }

    /**
     * Creates a context button either for the operation level or unit procedure level
     * 
     * @param cockpitItemKey
     *            contains the group index and item index of the operation or unit procedure
     * @return the button panel
     */
    private GraphicalButtonActivity createContextDialogButton(final CockpitItemKey cockpitItemKey)
    {

        final GraphicalButtonActivity contextDialogButtonPanel = createButtonFromAddOnTemplate(cockpitItemKey);

        // id of operation and activities is stored within C-Control to be able to access it
        // in the CockpitActionHandler.
        putCockpitItemKeyToCControl(contextDialogButtonPanel, cockpitItemKey);
        // also store that it is the context dialog button
        putIsContextDialogButtonToCCControl(contextDialogButtonPanel, true);

        configureIndicatorMargin(contextDialogButtonPanel);
        contextDialogButtonPanel.setPreferredSize(DIM_CONTEXTDIALOG_BUTTON);
        return contextDialogButtonPanel;
    }

    private GraphicalButtonActivity createButtonFromAddOnTemplate(final CockpitItemKey cockpitItemKey)
    {
        final GraphicalButtonActivity contextDialogButtonPanel;
        contextDialogButtonPanel =
                copyToControl(new GraphicalButtonActivity(), "AddOnButton", cockpitItemKey);
        return contextDialogButtonPanel;
    }

    /**
     * add the from the cockpitModel current workflows + detach workflows to
     * the scrolledPanelContainer
     * 
     * @param scrolledPanelContainer
     *            adds ScrollPanes at this container
     */
    @Override
    protected void addRuntimePanels(final Panel scrolledPanelContainer)
    {
        // only if the users currently works on a station it's possible to show the filtered
        // cockpitItems of the current execution
        final IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
        // Without a current station and the station access right, nothing is added. In that case
        // the one-shot flags and the tracked panels are left as they were.
        if (accessControlService.hasCurrentStationAndStationAccessRight())
        {
            // The first, current and first-match panels are tracked across all groups of one
            // rebuild, so they must be reset before every rebuild. Otherwise
            // updateScrollablePanels would keep panels from the previous view.
            this.topUPPanel = null;
            this.firstUPMatchPanel = null;
            this.currentUPPanel = null;
            // Only buttons of the view being built may be refreshed by the timer, so the previous
            // view's ETO template buttons are dropped first.
            this.etoTemplates.clear();
            try
            {
                addTheRuntimePanels(scrolledPanelContainer);
                final Panel scrollToPanel = this.getScrollToPanel();
                if (scrollToPanel != null)
                {
                    scrollToPanel(adjustScrollToPanel(scrollToPanel));
                }
            }
            finally
            {
                // The return-to-cockpit and sort-triggered flags are one-shot. The finally block
                // resets them even when building the panels throws, so they never leak into a
                // later refresh.
                getCockpitModel().setReturnToCockpit(false);
                this.triggeredBySortButtons = false;
            }
        }
    }

    /**
     * Make search.
     */
    public void applySearch()
    {
        try
        {
            // search is actual active, used while scrolling in #addRuntimePanels()
            this.searchActive = true;
            refreshView();
        }
        finally
        {
            this.searchActive = false;
        }
    }

    /**
     * @param workflowPanel
     * @return
     */
    private Panel adjustScrollToPanel(final Panel workflowPanel)
    {
        // adjust the scrolled position to place browsed unit procedure panel at first line
        final Panel groupPanel = (Panel) workflowPanel.getParent();
        final Component[] groupPanelControls = groupPanel.getJComponent().getComponents();
        // Child 0 of a group panel is the header content. When the target row is the first row
        // after it, the whole group is scrolled to instead, so the header stays visible above the
        // row.
        if (groupPanelControls.length > 1 && Objects.equals(groupPanelControls[1], workflowPanel.getJComponent()))
        {
            return groupPanel;
        }
        return workflowPanel;
    }

    /**
     * @return
     */
    private Panel getScrollToPanel()
    {
        final ICockpitModel cockpitModel = getCockpitModel();
        // Scrolling happens only on a search, a sort button click, a return to the cockpit, or
        // after the remembered last operation's unit procedure has gone from the view. Any other
        // refresh keeps the current scroll position.
        if (!this.searchActive && !this.triggeredBySortButtons && !cockpitModel.isReturnToCockpit()
                && !unitProcedureFinished())
        {
            return null;
        }
        if (this.searchActive)
        {
            // While searching, only the first matching unit procedure is a target. With no match
            // the result is null and the view does not scroll, rather than falling back to the
            // current or top panel.
            return this.firstUPMatchPanel != null ? this.firstUPMatchPanel : null;
        }

        if (this.currentUPPanel != null)
        {
            return this.currentUPPanel;
        }

        // Clears the remembered terminated operation, so the scroll it caused through
        // unitProcedureFinished happens on one refresh only.
        cockpitModel.setLastRtOperationTerminationFinished(null);
        // return first matching unit procedure or, alternatively, the first unit procedure
        return this.firstUPMatchPanel != null ? this.firstUPMatchPanel : this.topUPPanel;
    }

    /**
     * @return
     */
    private boolean unitProcedureFinished()
    {
        // currentUPPanel is also set when the remembered terminated operation's unit procedure is
        // still displayed (see getCurrentOrLastRtOperation). So this is true only when that unit
        // procedure is no longer among the shown items.
        return getCockpitModel().getLastRtOperationTerminationFinished() != null && this.currentUPPanel == null;
    }

    /** {@inheritDoc} */
    @Override
    protected Panel getTitlePanelTemplate()
    {
        // check for being already searched (no deep copy)
        Panel titlePanelTemplate = (Panel) this.findActivityControl("titlePanel");
        if (null == titlePanelTemplate)
        {
            titlePanelTemplate = new Panel();
            titlePanelTemplate.setName("titlePanel");
            titlePanelTemplate.setActivityName("titlePanel");
            final JComponent jCompo = titlePanelTemplate.getJComponent();
            jCompo.setLayout(new BoxLayout(jCompo, BoxLayout.X_AXIS));
            titlePanelTemplate.setPreferredSize(DIM_TITLE_PANEL);
            titlePanelTemplate.setAnchor(9);
            titlePanelTemplate.setBorderStyle(0);
            titlePanelTemplate.setVisible(true);
        }
        return titlePanelTemplate;
    }

    /** {@inheritDoc} */
    @Override
    protected Panel createTitlePanel()
    {
        LOGGER.debug("<sort> ==> createTitlePanel()");

        final Panel newTitlePanel = (Panel) copyControl("titlePanel", 0);
        final JComponent jCompo = newTitlePanel.getJComponent();

        // create search field and sort buttons
        this.searchField = createCurrentWFSearchField();
        // The image names come from the sort manager's current state, so a rebuilt title shows the
        // active criterion and order.
        final GraphicalButton btnSortOrder =
                createASortButton("btnSortOrder", cockpitItemSortManager.getBaseNameCurrentSortOrderImage());
        final GraphicalButton btnSortCriteria = createASortButton("btnSortCriteria",
                cockpitItemSortManager.getBaseNameCurrentSortCriterionImage());

        newTitlePanel.setPreferredSize(DIM_TITLE_PANEL);
        jCompo.setLayout(new BoxLayout(jCompo, BoxLayout.X_AXIS));
        final Panel titleCopy = createNativeTitle("CurrentTitleLabel", I18nMessageUtility.getLocalizedMessage(
                "ebr_Cockpit",
                getTitleText()));

        // create title panel and place search field and sort buttons
        final TitlePanelLayouter titlePanelLayouter =
                new TitlePanelLayouter(newTitlePanel, titleCopy, getUnitProcPanelTemplate(),
                        this.searchField, btnSortOrder, btnSortCriteria);
        final Panel titlePanelWithButtons = titlePanelLayouter.placeComponents();

        // set listeners for sort buttons
        btnSortCriteria.addActionListener(event -> CockpitCurrentWFActivity.this.cockpitItemSortManager
                .toggleSortCriterion());
        btnSortOrder.addActionListener(event -> CockpitCurrentWFActivity.this.cockpitItemSortManager
                .toggleSortOrder());
        titlePanelWithButtons.setVisible(true);

        return titlePanelWithButtons;
    }

    /**
     * @return
     */
    private CockpitCurrentWFSearchField createCurrentWFSearchField()
    {
        LOGGER.debug("createCurrentWFSearchField");
        // new
        this.searchField = CockpitCurrentWFSearchField.createInstance(this);

        // set the properties
        this.searchField.setSearchingDelay(-1);
        // add a unique name to the text field
        this.searchField.setName("PhaseDialogTextField_CurrentWF_Quickfilter");

        // show hint text in text field directly
        final String hintTxt = I18NHelper.getUIMessage("CockpitCurrentWFSearchField_QuickFilter_Hint");
        this.searchField.setHintText(hintTxt);

        this.searchField.setPreferredSize(DIM_SEARCH_FIELD);
        this.searchField.setMinimumSize(DIM_SEARCH_FIELD);
        this.searchField.setMaximumSize(DIM_SEARCH_FIELD);

        // Apply search parameters if stored some in modification layer
        if (null != this.searchSettings)
        {
            // Restores the filter the user typed, so rebuilding the title panel does not clear the
            // search field.
            this.searchSettings.applySettings(this.searchField);
        }

        CommonSwingHelper.configureFocusMarker(this.searchField,
                "PhaseDialogTextFieldFocusMarker");
        StyleSheetUtility.style(this.searchField);

        return this.searchField;
    }

    /**
     * Used to store current search criteria value as an change in modification layer
     * (see {@link CockpitCurrentWFSearchSettings}).
     * 
     * @param theSearchSettings
     */
    void storeSearchSettings(final CockpitCurrentWFSearchSettings theSearchSettings)
    {
        this.searchSettings = theSearchSettings;
    }



    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void userChanged(final String oldId, final String newId)
    {
        // nothing to do
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void stationChanged(final String oldId, final String newId)
    {
        // station change clears the modification layer -> re-create search settings
        this.searchSettings = CockpitCurrentWFSearchField.getDefaultSettings();
        // reset this settings to reset search field value
        if (null != this.searchField)
        {
            // A station change resets the search to the defaults and clears the shown field at
            // once when it exists.
            this.searchSettings.applySettings(this.searchField);
        }
    }

    /**
     * Create graphical button for sorting purposes
     * 
     * @param name
     *            the name of the button
     * @param nameOfBaseImage
     *            image which is to be shown on the button
     * @return The newly created graphical button.
     */
    private GraphicalButton createASortButton(final String name, final String nameOfBaseImage)
    {
        final GraphicalButton.Builder grBuilder =
                new GraphicalButton.Builder(nameOfBaseImage + "_Normal", nameOfBaseImage + "_Normal_Focused",
                        nameOfBaseImage + "_Normal", nameOfBaseImage + "_Normal_Focused");
        grBuilder.setInitialSize(TitlePanelLayouter.DIM_SORT_BUTTON);

        final GraphicalButton sortToggleButton = new GraphicalButton(grBuilder);
        sortToggleButton.setName(name);
        final Rectangle rect = sortToggleButton.getBounds();
        // Keeps the builder's position and forces the sort button size.
        sortToggleButton.setBounds(rect.x, rect.y, TitlePanelLayouter.DIM_SORT_BUTTON.width,
                TitlePanelLayouter.DIM_SORT_BUTTON.height);
        sortToggleButton.setVisible(true);
        sortToggleButton.setEnabled(true);
        sortToggleButton.setBorderPainted(false);

        return sortToggleButton;
    }

    /**
     * Copies the given template into the target control and names the copy like the template
     * 
     * @param target the target control
     * @param aKey the name of the template
     * @return the copy
     */
    protected Panel copyBtnToControl(final Panel target, final String aKey)
    {
        final Panel tp2 = (Panel) copyToControl(target, aKey, 0);
        setNameOfBtnCopy(tp2, aKey);
        return tp2;
    }

    /**
     * This method sets the name of the given template to its copy
     * 
     * @param switchPanel the copy of the template
     * @param nameOfTheTemplate the name of the template
     */
    private void setNameOfBtnCopy(final Panel switchPanel, final String nameOfTheTemplate)
    {
        // The copy takes the name of the template control found under the given key.
        switchPanel.setName(findActivityControl(nameOfTheTemplate).getName());
    }

    /**
     * Fills the scrolledPanelContainer with GroupPanels, UnitProcedurePanels,
     * WorkflowPanels, Pause- and StatusButtons, calculated from the cockpitModel
     * with a DOCK_NORTH / MultiFlowLayout layout (scrolledPanelView)
     * 
     * @param scrolledPanelContainer
     */
    private void addTheRuntimePanels(final Panel scrolledPanelContainer)
    {
        // aggregate the Operation Levels T1 by adding an additional position
        ICockpitGroup aggregatedGroup;

        // create wfGroups from the model for the panel
        createGroupsFromModel(getCockpitModel().getCurrentItems());

        // add a Panel for every group of workflows to the ScrolledPanel
        int groupCount = 0;
        for (final ICockpitGroup wfGroup : this.wfGroups)
        {
            if (!wfGroup.getCockpitItems().isEmpty())
            {
                aggregatedGroup = CockpitActivityHelper.aggregateItemsInGroup(wfGroup);
                // The aggregated group replaces the original at the same position in wfGroups. The
                // panel itself is still built from the group the loop holds.
                this.wfGroups.set(this.wfGroups.indexOf(wfGroup), aggregatedGroup);
                scrolledPanelContainer.add(createGroupPanel(wfGroup, groupCount));
            }
            // The counter advances for empty groups too, so the group index in every key matches
            // the group's position in wfGroups.
            groupCount++;
        }
        // Styling is applied once after all group panels are added, so every copied control is
        // covered.
        StyleSheetUtility.style(scrolledPanelContainer);
    }

    /**
     * Enlarges the height of the working panel so that the last unit procedure can be scrolled to the top of the
     * visible area.
     */
    @Override
    protected int calculateHeight(final JComponent aWorkingPanel)
    {
        final int preferredHeight = super.calculateHeight(aWorkingPanel);
        // Adds the visible height below the upper panel, minus the height from the last unit
        // procedure row to the end, so that row can be scrolled to the top. For example, with a
        // preferred height of 1000, a scroll pane 600 high, an upper panel 100 high and 126 px
        // below the last unit procedure, the result is 1000 + 500 − 126 = 1374. Math.max keeps the
        // result from ever dropping below the preferred height when the tail is taller than the
        // visible area.
        return Math.max(preferredHeight + (scrollPane.getHeight() - UPPER_PANEL_SIZE.height)
                - getYOffsetOfLastUnitProcedureControl(aWorkingPanel), preferredHeight);
    }

    /**
     * Calculates the y offset of the last unit procedure button. In case of the unit procedure button does not exist in
     * the last group of the group panels this method returns zero.
     * 
     * @param aWorkingPanel
     * @return the number of the y offset
     */
    private int getYOffsetOfLastUnitProcedureControl(final JComponent aWorkingPanel)
    {
        final Component lastChild = getLastGroupPanel(aWorkingPanel);
        int xUnitProcessY = 0;
        // getLastGroupPanel returns null when no child is visible, and instanceof is false for
        // null. So an empty working panel yields an offset of 0, and calculateHeight then adds the
        // full visible extent.
        if (!(lastChild instanceof JComponent))
        {
            return xUnitProcessY;
        }

        final JComponent groupPanel = (JComponent) lastChild;

        // sum up the heights from the end of the group up to the last unit procedure panel
        final Component[] groupPanelChildren = groupPanel.getComponents();
        // Walks the group's children from the last row back towards the top, summing their heights
        // until a unit procedure row is reached. Index 0 is never visited, because the group
        // header content is added to the group panel before any row. So the sum never includes the
        // header unless the branch below replaces it.
        for (int i = groupPanelChildren.length - 1; i != 0; i--)
        {
            xUnitProcessY += groupPanelChildren[i].getHeight();

            // The prefix is shared by both unit procedure panel names, the normal one and the
            // search match one, so either kind ends the walk. Operation rows never use the prefix.
            if (groupPanelChildren[i].getName().startsWith(ROW_UNITPROC_PANEL_PREFIX))
            {
                // Index 1 is the first row after the header. Using the whole group height here
                // counts the header as well, so the last unit procedure can be scrolled up
                // together with its group label. This matches adjustScrollToPanel, which scrolls
                // to the group panel in exactly this case.
                if (i == 1)
                {
                    // the unit procedure is the first row of the group: use the height of the whole group
                    xUnitProcessY = groupPanel.getHeight();
                }
                return xUnitProcessY;
            }
        }

        return xUnitProcessY;
    }

    private Component getLastGroupPanel(final JComponent aWorkingPanel)
    {
        Component lastChild = null;
        for (Component groupPanel : aWorkingPanel.getComponents())
        {
            if (groupPanel.isVisible())
            {
                lastChild = groupPanel;
            }
        }
        return lastChild;
    }

    /** {@inheritDoc} */
    @Override
    public Object ccomponentEventFired(final CComponentEvent ev)
    {
        final CControl src = (CControl) ev.getSource();

        final ICockpitItem cockpitItem = getCockpitItemFromCControl(src);
        final boolean detachButton = getIsDetachButtonFromCControl(src);
        final boolean contextDialogButton = getIsContextDialogButtonFromCControl(src);
        final boolean cockpitItemButton = getIsCockpitItemButtonFromCControl(src);

        // The order of checks matters. A detach button whose item cannot be detached falls through
        // to the context dialog and item click checks instead of being consumed.
        if (detachButton && canItemBeDetached(cockpitItem))
        {
            fireEventDetachButtonClicked(cockpitItem);
            return cockpitItem;
        }

        if (contextDialogButton)
        {
            fireEventContextDialogButtonClicked(cockpitItem);
            return cockpitItem;
        }

        // Enabled state is checked only for plain item clicks, not for detach or context dialog
        // clicks. Clicks on disabled items return null without the warning.
        final boolean active = cockpitItem.isEnabled();
        if (active && cockpitItemButton)
        {
            fireEventCockpitItemClicked(cockpitItem);
            return cockpitItem;
        }

        if (active)
        {
            LOGGER.warn("no registered fireEventHandler for clicked event:" + ev);
        }

        return null;
    }

    private boolean canItemBeDetached(final ICockpitItem cockpitItem)
    {
        // Because && binds tighter than ||, unit procedures are detachable whatever their enabled
        // state, while operations must also be enabled.
        return cockpitItem instanceof IRtOperationCockpitItem && cockpitItem.isEnabled()
                || cockpitItem instanceof IRtUnitProcedureCockpitItem;
    }

    /**
     * Switches to the next switchable cockpit item of the active group
     */
    public void switchBetweenWorkflowOperations()
    {
        final List switchableItems = CockpitActivityHelper.getFilteredSwitchableItems(getActiveGroup(),
                getCockpitModel().getActiveCockpitItem());
        final ICockpitCurrentWFComparator cockpitItemComparator =
                ObjectFactory.getInstance().createObject(ICockpitCurrentWFComparator.class,
                        null, null);
        // Unlike createWorkflowsOfGroup, this comparator is not configured with the sort manager's
        // criterion and order before sorting.
        Collections.sort(switchableItems, cockpitItemComparator);
        if (switchableItems.isEmpty())
        {
            return;
        }
        ICockpitItem newlyActive;

        if (switchableItems.size() <= 1)
        {
            // A single switchable item is clicked again rather than switching.
            newlyActive = (ICockpitItem) switchableItems.get(0);
        }
        else
        {
            final int activeIndex = CockpitActivityHelper.getIndexOfActive(switchableItems);
            // Moves to the next item and wraps to the first after the last. For example, with
            // three items and the active one at index 2, index 0 becomes active.
            newlyActive =
                    (ICockpitItem) switchableItems.get(activeIndex + 1 < switchableItems.size() ? activeIndex + 1 : 0);
        }
        fireEventCockpitItemClicked(newlyActive);
    }

    private ICockpitGroup getActiveGroup()
    {
        // Rebuilds wfGroups from the model, replacing any aggregated groups from the last view
        // build. Returns null when no group contains the active item.
        createGroupsFromModel(getCockpitModel().getCurrentItems());
        for (final ICockpitGroup group : this.wfGroups)
        {
            if (group.containsActiveCockpitItem())
            {
                return group;
            }
        }
        return null;
    }

    /** set property */
    public void triggeredBySortButtons()
    {
        this.triggeredBySortButtons = true;
        // The flag is consumed and reset in the finally block of addRuntimePanels.
        invalidate();
        refreshView();
    }

    private void updateAllCounterControls()
    {
        // A map from Collections.synchronizedMap uses itself as the lock. Holding it here keeps
        // put and clear from the view build out while the helper iterates the map.
        synchronized (etoTemplates)
        {
            CockpitActivityHelper.updateNextTriggerCounters(etoTemplates);
        }
    }

}
