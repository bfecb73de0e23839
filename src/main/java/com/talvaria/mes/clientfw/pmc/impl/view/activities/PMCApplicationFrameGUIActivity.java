package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.TabPage;
import com.datasweep.compatibility.ui.TreeView;
import com.l2fprod.common.propertysheet.PropertySheetPanel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;
import com.talvaria.compatibility.ui.taskpane.TaskPaneControl;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayFormInfoAction;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayTooltipAction;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.IOverlayManager;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.IPMCApplicationFrameGUIActivity;
import com.talvaria.mes.clientfw.pmc.impl.manager.PMCHelpManager;
import com.talvaria.mes.clientfw.pmc.impl.view.PMCTabbedPaneUI;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the PMCApplicationFrameGUIActivity, which displays the
 * main window of the Production Management Client.
 * 
 */
public class PMCApplicationFrameGUIActivity extends MESActivityControl implements IPMCApplicationFrameGUIActivity {
    private static final Log LOGGER = LogFactory.getLog(PMCApplicationFrameGUIActivity.class);
    private static final String DESCRIPTION = "This GUI activity implements main application frame "
            + StringConstants.LINE_BREAK + " of the Production Management Client.";
    /**
     * The default of -1 means no fixed size; getImage then leaves icons unscaled.
     */
    private int tabIconsFixedSize = -1;
    private int treeNodeIconsFixedSize = -1;
    private static String navigationTabCaption = "Work";
    private static String tasksTabCaption = "Home";
    private static String propertyTabCaption = "Properties";
    private Panel mainPanel = null;
    private Panel centerRightPanel = null;
    private EmbeddedForm statusBar = null;
    private EmbeddedForm workArea = null;
    private Panel transactionPanel = null;
    private TabControl leftTabs = null;
    private TabControl centerTabs = null;
    private TabControl rightTabs = null;
    private TabPage workAreaTab = null;
    private TabPage navTab = null;
    private TabPage tasksTab = null;
    private TabPage propertyTab = null;
    private TreeView treeView = null;
    private TaskPaneControl taskPaneControl = null;
    private PropertyPaneControl propertyPaneControl = null;
    private Edit objectName = null;
    // dummy components used for color configuration
    private FlatLabel transactionPanelRolloverColor = null;
    private FlatLabel treeSelectionColor = null;
    private FlatLabel taskPaneGroupTitleBar = null;
    private FlatLabel taskPaneGroupSelectionColor = null;
    private FlatLabel taskPaneGroupBorderColor = null;
    protected JSplitPane leftSplitPane = null;
    protected JSplitPane rightSplitPane = null;
    /** The preferred width of the component */
    private final int preferredWidth = 275;
    /** The preferred width of the component */
    private final int preferredWidthCenterComponent = 200;
    /** The preferred height of the component */
    private final int preferredHeight = 50;
    /**
     * The value -1 means nothing has been focused through these actions yet. The three constants
     * below are the only other values used.
     */
    private int currentlyFocusedControl = -1;
    private final int navigationTreeFocused = 1;
    private final int workareaFocused = 2;
    private final int propertyPaneFocused = 3;
    private final Color editBgColor = new Color(221, 221, 227);

    /**
     * Standard constructor to init all activity members. Root components,
     * general properties and controls are set up.
     */
    public PMCApplicationFrameGUIActivity() {
        super();
        // All controls and both split panes are built here, so they already exist before
        // activityExecute or any focus action runs.
        setup();
    }

    /**
     * Sets up all GUI-Controls by accessing the activity controls.
     */
    private void setupGuiControls() {
        mainPanel = (Panel) getActivityControlInternal(Panel.class, "mainPanel");
        centerRightPanel = (Panel) getActivityControlInternal(Panel.class, "centerRightPanel");
        statusBar = (EmbeddedForm) getActivityControlInternal(EmbeddedForm.class, "statusBar");
        workArea = (EmbeddedForm) getActivityControlInternal(EmbeddedForm.class, "workArea");
        transactionPanel = (Panel) getActivityControlInternal(Panel.class, "transactionPanel");
        leftTabs = (TabControl) getActivityControlInternal(TabControl.class, "leftTabs");
        centerTabs = (TabControl) getActivityControlInternal(TabControl.class, "centerTabs");
        rightTabs = (TabControl) getActivityControlInternal(TabControl.class, "rightTabs");
        workAreaTab = (TabPage) getActivityControlInternal(TabPage.class, "workAreaTab");
        navTab = (TabPage) getActivityControlInternal(TabPage.class, "navigationTab");
        tasksTab = (TabPage) getActivityControlInternal(TabPage.class, "tasksTab");
        propertyTab = (TabPage) getActivityControlInternal(TabPage.class, "propertyTab");
        treeView = (TreeView) getActivityControlInternal(TreeView.class, "treeView");
        taskPaneControl = (TaskPaneControl) getActivityControlInternal(TaskPaneControl.class, "taskPane");
        propertyPaneControl = (PropertyPaneControl) getActivityControlInternal(PropertyPaneControl.class,
                "propertyPaneControl");
        objectName = (Edit) getActivityControlInternal(Edit.class, "objectName");
        transactionPanelRolloverColor = (FlatLabel) getActivityControlInternal(FlatLabel.class,
                "transactionPanelRolloverColor");
        treeSelectionColor = (FlatLabel) getActivityControlInternal(FlatLabel.class, "treeSelectionColor");
        taskPaneGroupTitleBar = (FlatLabel) getActivityControlInternal(FlatLabel.class, "taskPaneGroupTitleBar");
        taskPaneGroupSelectionColor = (FlatLabel) getActivityControlInternal(FlatLabel.class,
                "taskPaneGroupSelectionColor");
        taskPaneGroupBorderColor = (FlatLabel) getActivityControlInternal(FlatLabel.class, "taskPaneGroupBorderColor");
    }

    /**
     * Performs the initial configuration of the controls used by this activity.
     * Root components, general properties and controls are set up.
     */
    private void initControls() {
        // Set background color for transaction panel
        transactionPanel.setBackColor(Color.WHITE);
        transactionPanel.setDock(1);
        // Initialize navigation Tree
        treeView.setDock(5);
        navTab.setDock(5);
        navTab.setText(navigationTabCaption);
        navTab.add(treeView);
        tasksTab.setDock(5);
        tasksTab.setText(tasksTabCaption);
        propertyPaneControl.setDock(2);
        objectName.setReadOnly(true);
        objectName.setBorderStyle(0);
        objectName.setBackColor(editBgColor);
        objectName.setDock(1);
        propertyTab.setDock(5);
        propertyTab.setLayoutStyle(3);
        propertyTab.add(objectName);
        propertyTab.add(propertyPaneControl);
        propertyTab.setText(propertyTabCaption);
        propertyTab.setVisible(true);
        // Initialize tasks pane
        taskPaneControl.setDock(5);
        tasksTab.add(taskPaneControl);
        // Initialize the tab controls and the centerRightPanel with its controls
        ((JTabbedPane) leftTabs.getNativeComponent()).setUI(new PMCTabbedPaneUI());
        // The tab height of 50 is only a preferred size. The docking and split pane decide the
        // real height.
        leftTabs.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
        leftTabs.setDock(5);
        leftTabs.add(tasksTab);
        leftTabs.add(navTab);
        workAreaTab.setLayoutStyle(0);
        workArea.setDock(5);
        workAreaTab.add(workArea);
        centerTabs.setDock(5);
        centerTabs.add(workAreaTab);
        rightTabs.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
        rightTabs.setDock(5);
        rightTabs.add(propertyTab);
        rightTabs.setVisible(true);
        // The panel's preferred width of 200 is smaller than that of the side tabs.
        centerRightPanel.setPreferredSize(new Dimension(preferredWidthCenterComponent, preferredHeight));
        centerRightPanel.setLayoutStyle(0);
        centerRightPanel.setDock(5);
        centerRightPanel.add(centerTabs);
        centerRightPanel.add(rightTabs);
        centerRightPanel.add(transactionPanel);
        // The dummy colour labels are added last, after the visible panels.
        configureDummyControls();
    }

    /**
     * Adds invisible dummy components to the center right panel. They only
     * serve as holders for configurable color values.
     */
    private void configureDummyControls() {
        // These labels are only holders for colours. They are kept hidden, and setup later drops
        // them from the Swing container again.
        transactionPanelRolloverColor.setVisible(false);
        centerRightPanel.add(transactionPanelRolloverColor);
        treeSelectionColor.setVisible(false);
        centerRightPanel.add(treeSelectionColor);
        taskPaneGroupTitleBar.setVisible(false);
        centerRightPanel.add(taskPaneGroupTitleBar);
        taskPaneGroupSelectionColor.setVisible(false);
        centerRightPanel.add(taskPaneGroupSelectionColor);
        taskPaneGroupBorderColor.setVisible(false);
        centerRightPanel.add(taskPaneGroupBorderColor);
    }

    /**
     * Sets up additional internals from the Swing API. This setup defines a
     * default SplitPane container, which contains all client panels.
     */
    private void setup() {
        setLayoutStyle(0);
        setupGuiControls();
        // Initialise controls in order of layout dependencies
        initControls();
        // initControls first adds the tab controls through the docking framework, and only then
        // are they moved into Swing split panes here. Building the split pane adds the two
        // JComponents to it, and Swing takes them out of their earlier container.
        rightSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, centerTabs.getJComponent(), rightTabs
                .getJComponent());
        rightSplitPane.setOneTouchExpandable(true);
        // With weight 1, any extra width goes to the work area tabs, and the property pane keeps
        // its width when the window is resized.
        rightSplitPane.setResizeWeight(1);
        Container centerRightContainer = centerRightPanel.getJComponent();
        // This clears everything initControls left in the Swing container, including the hidden
        // colour labels. After this the BorderLayout holds only the split pane and the transaction
        // panel. getSplitPane depends on the split pane being child 0.
        centerRightContainer.removeAll();
        centerRightContainer.setLayout(new BorderLayout());
        centerRightContainer.add(rightSplitPane, BorderLayout.CENTER);
        centerRightContainer.add(transactionPanel.getJComponent(), BorderLayout.NORTH);
        statusBar.setDock(1);
        mainPanel.setLayoutStyle(0);
        mainPanel.add(leftTabs);
        mainPanel.add(centerRightPanel);
        mainPanel.setDock(5);
        leftSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftTabs.getJComponent(), centerRightPanel
                .getJComponent());
        // The left tabs start 275 pixels wide, the same width as their preferred size. The default
        // resize weight of 0 then gives any extra width to the center and right side.
        leftSplitPane.setDividerLocation(preferredWidth);
        leftSplitPane.setOneTouchExpandable(true);
        Container mainContainer = mainPanel.getJComponent();
        // The same move is done for the main panel. Only the split pane stays, so it is child 0
        // for getSplitPane.
        mainContainer.removeAll();
        mainContainer.setLayout(new BorderLayout());
        mainContainer.add(leftSplitPane, BorderLayout.CENTER);
        add(statusBar);
        add(mainPanel);
    }

    /**
     * Configures the Accelerator keys manager. This is done here, because the
     * keys and actions are bound to the main frame.
     */
    private void setupAcceleratorKeys() {
        IAcceleratorKeyManager acceleratorManager =
                ServiceFactory.getService(IAcceleratorKeyManager.class);
        // Keys are bound to this frame's component, and the key names added below are looked up in
        // the named configuration.
        acceleratorManager.initialize(getJComponent(), "ApplicationStart_ProductionManagementClient",
                "pmc_AcceleratorKeys");
        acceleratorManager.addAcceleratorKey("helpPaneAcceleratorKey", new SwitchToHelpPaneAction());
        acceleratorManager.addAcceleratorKey("propertiesPaneAcceleratorKey", new SwitchToPropertyPaneAction());
        acceleratorManager.addAcceleratorKey("tasksPaneAcceleratorKey", new SwitchToTaskPaneAction());
        acceleratorManager.addAcceleratorKey("navPaneAcceleratorKey", new SwitchToNavPaneAction());
        acceleratorManager.addAcceleratorKey("workAreaAcceleratorKey", new SwitchToWorkareaAction());
        acceleratorManager.addAcceleratorKey("switchViewAcceleratorKey", new SwitchViewAction());
        // Logout only delegates to the client controller's logout checks.
        acceleratorManager.addAcceleratorKey("Logout", new LogoutAction());
        // Add some services that could be helpful during development or
        // testing
        if (AppConfigurationUtility.isDevelopmentMode()) {
            Form topParent = getTopParent();
            IOverlayManager overlayManager = ServiceFactory.getService(IOverlayManager.class);
            // The overlay manager gets the top-level form before the keys that toggle the overlays
            // are bound.
            overlayManager.initialize(topParent);
            acceleratorManager.addAcceleratorKey("ToggleTooltipView", new ToggleOverlayTooltipAction());
            acceleratorManager.addAcceleratorKey("ToggleFormInfoView", new ToggleOverlayFormInfoAction());
        }
    }

    /**
     * Returns the fixed size that should be used for tab icons.
     * 
     * @return The fixed size to use (if < 0 then no fixed size should be used).
     */
    @Override
    public int getTabIconsFixedSize() {
        return tabIconsFixedSize;
    }

    /**
     * Returns the fixed size that should be used for tree icons.
     * 
     * @return The fixed size to use (if < 0 then no fixed size should be used).
     */
    public int getTreeNodeIconsFixedSize() {
        return treeNodeIconsFixedSize;
    }

    /**
     * Action that shall be triggered for the SwitchView action. This action
     * moves the focus from the navigation tree to the work area (or the
     * property pane), from the work area to the property pane, and otherwise
     * back to the navigation tree.
     * 
     */
    private class SwitchViewAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // This is the focus cycle. On first use (-1), or from the property pane, it goes to
            // the navigation tree. From the tree it goes to the work area, or to the property pane
            // if the work area has nothing to focus. From the work area it goes to the property
            // pane.
            if ((currentlyFocusedControl == -1) || (currentlyFocusedControl == propertyPaneFocused)) {
                focusNavigationPane();
            } else if (currentlyFocusedControl == navigationTreeFocused) {
                // 2nd priority is the tab containing components of the embedded
                // form, but only if the workarea is not empty
                if (!focusWorkArea()) {
                    // otherwise switch to property pane
                    focusPropertyPane();
                }
            } else if (currentlyFocusedControl == workareaFocused) {
                focusPropertyPane();
            }
        }
    }

    /**
     * Focuses the form embedded in the work area and then the tab stop control
     * with the lowest positive tab index, if there is one.
     * 
     * @return True if a control of the work area was focused, false otherwise.
     */
    private boolean focusWorkArea() {
        // If no form is embedded, or its control list is empty, this returns false and nothing is
        // focused.
        boolean focused = false;

        if (workArea.getDsForm() != null) {
            workArea.getDsForm().focus();
            List allControls = workArea.getDsForm().getAllControls();
            int index;
            CControl control = null;
            int index2 = Integer.MAX_VALUE;
            for (index = 0; index < allControls.size(); index++) {
                if (allControls.get(index) instanceof CControl) {
                    CControl tempControl = (CControl) allControls.get(index);
                    // Only tab stops with an index above 0 count. The strict less-than keeps the
                    // first control found on a tie. For example, indices 0, 3, 1, 1 in list order
                    // select the third control.
                    if (tempControl.getTabStop() && (tempControl.getTabIndex() > 0) && (tempControl.getTabIndex() < index2)) {
                        index2 = tempControl.getTabIndex();
                        control = tempControl;
                    }
                }
            }
            // When no control qualifies, the form itself has still been focused, but the method
            // returns false and the focus state stays as it was. SwitchView then moves on to the
            // property pane.
            if (control != null) {
                control.focus();
                focused = true;
                currentlyFocusedControl = workareaFocused;
            }
        }

        return focused;
    }

    /**
     * Sets the focus to the right TabControl (property pane) and focuses the
     * first tab. If focus is already on this pane, nothing should happen.
     * 
     */
    private void focusPropertyPane() {
        // The tab must be compared before setSelectedIndex below, because afterwards it always
        // reads 0. If the tab had to change, the focus request is repeated once more later on the
        // event queue. By then the index is already 0, so the repeat does not post again, and
        // there is at most one deferred retry.
        boolean invokeLater = (rightTabs.getSelectedIndex() != 0);
        rightTabs.setSelectedIndex(0);

        ((PropertySheetPanel) propertyPaneControl.getNativeComponent()).getTable().requestFocus();
        currentlyFocusedControl = propertyPaneFocused;

        if (invokeLater) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusPropertyPane();
                }
            });
        }
    }

    /**
     * Action that shall be triggered for the SwitchToTasksPane action. This
     * action shall show the tasks tab and shall focus the control.
     * 
    */
    private class SwitchToTaskPaneAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(final ActionEvent e) {
            focusTaskPane();
        }
    }

    /**
     * Action that shall be triggered for the SwitchToWorkarea action. This
     * action shall focus the work area and its first control in tab order.
     * 
     */
    private class SwitchToWorkareaAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            focusWorkArea();
            // The work area is recorded as focused whatever focusWorkArea returned. The next
            // SwitchView therefore always goes to the property pane.
            currentlyFocusedControl = workareaFocused;
        }
    }

    /**
     * Action that shall be triggered for the SwitchToNavigationPane action.
     * This action shall show the navigation tree tab and shall focus the
     * control.
     * 
     */
    private class SwitchToNavPaneAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(final ActionEvent e) {
            focusNavigationPane();
        }
    }

    /**
     * Sets the focus to the left TabControl and focuses the tasks tab (first
     * tab). If focus is already on this pane, nothing should happen.
     * 
     */
    private void focusTaskPane() {
        // The old tab is compared before it is switched. If the tasks tab was not showing, the
        // focus call is repeated once later on the event queue. That repeat finds index 0 and
        // stops there.
        boolean invokeLater = (leftTabs.getSelectedIndex() != 0);
        leftTabs.setSelectedIndex(0);
        taskPaneControl.focus();
        if (invokeLater) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusTaskPane();
                }
            });
        }
    }

    /**
     * Sets the focus to the left TabControl and focuses the navigation tab
     * (second tab). If focus is already on this pane, nothing should happen.
     * 
     */
    private void focusNavigationPane() {
        // The navigation tab is index 1 because initControls adds the tasks tab first. The
        // comparison must come before the switch. When the tab changes, one deferred retry
        // follows, and it finds index 1 and stops.
        boolean invokeLater = (leftTabs.getSelectedIndex() != 1);
        leftTabs.setSelectedIndex(1);
        treeView.focus();
        currentlyFocusedControl = navigationTreeFocused;
        if (invokeLater) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    focusNavigationPane();
                }
            });
        }
    }

    /**
     * Action that shall be triggered for the SwitchToHelpPane action. This
     * action opens the help URL.
     * 
     */
    private static class SwitchToHelpPaneAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // This needs no frame state, so the class is static.
            PMCHelpManager.INSTANCE.openHelpURL();
        }
    }

    /**
     * Action that shall be triggered for the SwitchToPropertyPane action. This
     * action shall show the property tab and shall focus the control.
     *
     */
    private class SwitchToPropertyPaneAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(final ActionEvent e) {
            focusPropertyPane();
        }
    }

    /**
     * Locate the split pane with given name.
     * 
     * @param ownerComponent
     *            The name of the owner component.
     * @return Split pane of given name, null if no such split pane found.
     */
    public JSplitPane getSplitPane(String ownerComponent) {
        JSplitPane pane = null;

        // An unknown name creates a new, empty Panel. Its child count is 0, so null is returned.
        Panel activityControlInternal = (Panel) getActivityControlInternal(Panel.class, ownerComponent);
        // The split pane is looked for at child 0, where setup places it for mainPanel and
        // centerRightPanel.
        if ((activityControlInternal != null) && (activityControlInternal.getJComponent() != null)
                && (activityControlInternal.getJComponent().getComponentCount() > 0)
                && (activityControlInternal.getJComponent().getComponent(0) instanceof JSplitPane)) {
            pane = (JSplitPane) activityControlInternal.getJComponent().getComponent(0);
        }

        return pane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.ExecutableActivity#activityExecute()
     */
    public Response activityExecute() {
        // The tab icon size has to be parsed before getImage is called below, because getImage
        // scales with that field. parseInt throws NumberFormatException on a value that is not an
        // integer.
        setupAcceleratorKeys();
        // set icon size
        if (getConfigurationItem("configTabIconFixedSize") != null) {
            tabIconsFixedSize = Integer.parseInt((String) getConfigurationItem("configTabIconFixedSize"));
        }
        if (getConfigurationItem("configTreeIconFixedSize") != null) {
            // The tree icon size is only stored here. It is read back through
            // getTreeNodeIconsFixedSize.
            treeNodeIconsFixedSize = Integer.parseInt((String) getConfigurationItem("configTreeIconFixedSize"));
        }
        // set icon for property pane tab
        JTabbedPane rightTabPane = (JTabbedPane) rightTabs.getJComponent();
        if (getConfigurationItem("configPropertyPaneTabIcon") != null) {
            // Tab positions follow the order in initControls. The property tab is index 0 on the
            // right, tasks is 0 on the left, and navigation is 1.
            rightTabPane.setIconAt(0, getImage((String) getConfigurationItem("configPropertyPaneTabIcon")));
        }
        // set icons for left tabs
        JTabbedPane leftTabPane = (JTabbedPane) leftTabs.getJComponent();
        if (getConfigurationItem("configTasksPaneTabIcon") != null) {
            leftTabPane.setIconAt(0, getImage((String) getConfigurationItem("configTasksPaneTabIcon")));
        }
        if (getConfigurationItem("configNavPaneTabIcon") != null) {
            leftTabPane.setIconAt(1, getImage((String) getConfigurationItem("configNavPaneTabIcon")));
        }
        // The split panes are not activity controls, so they take the main panel's colour only
        // once execution starts.
        leftSplitPane.setBackground(mainPanel.getBackColor());
        rightSplitPane.setBackground(mainPanel.getBackColor());
        return new Response();
    }

    /**
     * Call back that is used to notify subclasses that a configuration item was
     * set to the specified value.
     * 
     * @param key
     *            - the name of the item that was set
     * @param value
     *            - the value that was set
     */
    protected void configurationItemSet(String key, Object value) {
        // Do nothing here
    }

    /**
     * Get the image from its path and return it as ImageIcon, scaled to the
     * fixed tab icon size if one is configured.
     *  
     * @param imagePath The path where one can find the image asset.
     * @return The resulting ImageIcon for the given image path or null, if the
     *  returned DsImage can not be retrieved.
     */
    private ImageIcon getImage(String imagePath) {
        ImageIcon icon = null;
        try {
            // Without a server, or if the image manager has no such image, the result is null and
            // the tab is left without an icon.
            ServerImpl server = PCContext.getServerImpl();
            if (server != null) {
                DsImage dsImage = (DsImage) server.getImageManager()
                        .getObject(imagePath);
                if (dsImage != null) {
                    icon = dsImage.getImage();
                    // Only exactly -1 skips scaling. Any other value gives a square icon; for
                    // example, 16 yields 16 x 16.
                    if (tabIconsFixedSize != -1) {
                        icon = new ImageIcon(icon
                                .getImage()
                                .getScaledInstance(tabIconsFixedSize,
                                        tabIconsFixedSize,
                                        0));
                    }
                }
            }
        } catch (DatasweepException e) {
            // Log an error, an exception usually should not occur at
            // this point
            String message = MESRuntimeException.buildMessage(
                    "Couldn't get image object: '" + imagePath + "'.", e);
            // A failed lookup is only logged, and the method returns null instead of throwing.
            LOGGER.error(message, e);
        }

        return icon;
    }

    /**
     * Call back that is used to notify subclasses that the configuration has
     * been set.
     */
    protected void configurationLoaded() {
        // Do nothing here
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.DsActivity#getActivityDescription()
     */
    public String getActivityDescription() {
        return DESCRIPTION;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.DsActivity#getActivityEvents()
     */
    protected String[] getActivityEvents() {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.DsActivity#inputDescriptors()
     */
    public ItemDescriptor[] inputDescriptors() {
        return null;
    }

    /**
     * @see com.talvaria.activity.DsActivity#inputItemSet(java.lang.String,
     *      java.lang.Object).
     */
    protected void inputItemSet(String inputItemName, Object inputItemValue) {
        // Do nothing here
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.DsActivity#outputDescriptors()
     */
    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.DsActivity#shutdown()
     */
    protected void shutdown() {
        // Do nothing here
    }

    /**
     * @see com.talvaria.activity.DsActivity#startup()
     */
    protected void startup() {
        // Do nothing here
    }

    /**
     * Update the values on the output items before executing the activities
     * event handlers.
     */
    protected void updateAfterExecute() {
        // Do nothing here
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.activity.ActivityLifeCycleIfc#configurationDescriptors()
     */
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] {
                ItemDescriptor.createItemDescriptor(PMCApplicationFrameGUIActivity.class, "configTabIconFixedSize",
                        String.class, new Object[] { "shortDescription", "The fixed size for tabs' icons." }),
                ItemDescriptor.createItemDescriptor(PMCApplicationFrameGUIActivity.class, "configTreeIconFixedSize",
                        String.class, new Object[] { "shortDescription", "The fixed size for tree icons." }),
                ItemDescriptor.createItemDescriptor(PMCApplicationFrameGUIActivity.class, "configPropertyPaneTabIcon",
                        String.class,
                        new Object[] { "shortDescription", "The icon path for the PropertyPane tab." }),
                ItemDescriptor.createItemDescriptor(PMCApplicationFrameGUIActivity.class, "configNavPaneTabIcon",
                        String.class, new Object[] { "shortDescription", "The icon path for the NavPane tab." }),
                ItemDescriptor.createItemDescriptor(PMCApplicationFrameGUIActivity.class, "configTasksPaneTabIcon",
                        String.class, new Object[] { "shortDescription", "The icon path for the TasksPane tab." }) };
    }

    /**
     * Returns the CComponent with the specified ID and class.
     * 
     * @param componentClass
     *            The class of the control.
     * @param id
     *            The ID of the control.
     * @return The CComponent with the specified ID and class (or null if
     *         creation failed).
     */
    private CComponent getActivityControlInternal(Class componentClass, String id) {
        // A control already defined for the activity is reused. Only when none is found is a new
        // one created and given the id as its name.
        CComponent component = findActivityControl(id);
        if (component == null) {
            try {
                component = (CComponent) componentClass.newInstance();
                component.setName(id);
                component.setActivityName(id);
                // Controls created here get no border and a zero minimum size, so a split pane
                // divider can shrink them all the way to nothing.
                component.getJComponent().setBorder(BorderFactory.createEmptyBorder());
                component.getJComponent().setMinimumSize(new Dimension(0, 0));
            } catch (InstantiationException e) {
                // If reflection fails, the method returns null.
                LOGGER.error("Caught InstantiationException while getting activity control.", e);
            } catch (IllegalAccessException e) {
                LOGGER.error("Caught IllegallAccessException while getting activity control.", e);
            }
        }
        return component;
    }

    /**
     * Exposes activity controls to child activities. Proxy class, that calls
     * the internal method getActivityControlInternal for unbounded access.
     * 
     * @param componentClass
     *            Activity control class.
     * @param id
     *            Name of the searched control.
     * @return Corresponding activity control; null if none found.
     */
    public CComponent getActivityControl(Class componentClass, String id) {
        return getActivityControlInternal(componentClass, id);
    }

    /**
     * Performs logout.
     */
    private static class LogoutAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            ServiceFactory.getService(IClientController.class).logoutChecks();
        }
    }
}
