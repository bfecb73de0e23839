/*
 * Builds and drives the navigation task pane of the production management client's main screen.
 * draw() finds the TaskPaneControl on the form and creates three groups: pending work, all use
 * cases and administrative items. It fills the last two from the client controller's use case
 * configs and from the administrative task manager. Clicks arrive through ccomponentEventFired: an
 * administrative task opens its form as a dialog or in the work area, and any other item is added
 * to the pending group, loaded through the client controller and shown on the navigation tab. A
 * focused-object listener moves watched-object, client-object and keyed-status listeners onto each
 * newly focused object, and their events swap the icon of the loaded use case's pending item
 * between standard and unsaved. draw() must run before any handler, since they all use the
 * control, tab and icon fields it sets.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.client.event.ClientObjectEvent;
import com.datasweep.client.event.ClientObjectListener;
import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.TabPage;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.compatibility.ui.taskpane.TaskPaneControl;
import com.talvaria.compatibility.ui.taskpane.TaskPaneGroup;
import com.talvaria.mes.clientfw.commons.ifc.helper.ChangeFontMouseListener;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TaskPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TransactionPanel;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.impl.administrative.AdministrativeTaskManager;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.DataNode;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves both as a view, through BasicView, and as the receiver of the task pane control's
 * component events, registered in draw().
 */
public class TaskPaneImpl extends BasicView implements CComponentEventListener {

    /**
     * Used as the form of every layout view built here and as the ID of the use case selection
     * config.
     */
    private static final String MAIN_FORM_ID = "pmc_MainScreen";
    private static final String STATUSBAR_FORM_ID = "pmc-StatusBar";
    /**
     * Group names and use case labels, tooltips and messages are looked up in this pack;
     * administrative tasks use their own pack instead.
     */
    public static final String PMC_FRAMEWORK_MESSAGE_PACK = "pmc_Framework";
    /**
     * The three group message IDs double as group names, and itemSelected and
     * updateMapOfModificationsAndPendingWorkSection compare clicked group names against them
     * ignoring case.
     */
    private static final String GROUP_ALL_USE_CASES_MSG_ID = "UseCases_All_Label";
    private static final String GROUP_PENDING_USE_CASES_MSG_ID = "UseCases_Pending_Label";
    private static final String GROUP_ADMINISTRATIVE_TASKS_MSG_ID = "UseCases_Administrative_Label";
    /**
     * The prefix plus a use case ID gives its label message ID, e.g. ID "uc1" gives
     * "UseCase_Label_uc1"; the tooltip prefix works the same way.
     */
    public static final String USE_CASE_LABEL_MSG_ID_PREFIX = "UseCase_Label_";
    private static final String USE_CASE_TOOLTIP_MSG_ID_PREFIX = "UseCase_Tooltip_";
    /**
     * Prefix plus use case ID names the item icon; prefix plus "Default" names the fallback and
     * the standard pending-work icon.
     */
    private static final String USE_CASE_IMAGE_ID_PREFIX = "pmc_UseCase_Icon_";

    /**
     * Last segment of the MES configuration key under which the unsaved-data icon is read in
     * draw().
     */
    private static final String MODIFIED_NODE_ICON = "modifiedNodeIcon";

    private TaskPaneControl tpcontrol;
    private TabControl leftTabs;
    /**
     * Set in draw() from the default use case image; shown on the pending item when nothing is
     * modified.
     */
    private ImageIcon currentWorkStandardIcon;
    /**
     * Only assigned in draw() when the configuration yields a DsImage; otherwise it keeps its
     * previous value, which is null at first.
     */
    private ImageIcon currentWorkChangedIcon;

    // parameters, also see JavaDoc of initializeParameters()
    private Color titleBarBackground = Color.GRAY;
    /**
     * These defaults stay in effect when initializeParameters finds no matching FlatLabel on the
     * form.
     */
    private Color titleBarForeground = Color.WHITE;
    private Color titleBarRollover = Color.BLACK;
    private Color taskPaneGroupBorderColor = Color.BLACK;

    // PropertyChangeListeners
    private PropertyChangeListener focusedNodeListener = new TreeNodeListener("FocusedObject");
    /**
     * Each listener is a single instance, so removeListeners detaches exactly the objects
     * addListeners attached.
     */
    private PropertyChangeListener watchedObjectListener = new WatchedObjectListener();
    private KeyedStatusListener statusChangeListener = new StatusChangeListener();
    private ClientObjectListener keyedObjectChangeListener = new KeyedObjectChangeListener();

    /**
     * Resolves a message ID against the framework message pack.
     */
    private String getLocalizedMessage(String messageID) {
        return I18nMessageUtility.getLocalizedMessage(PMC_FRAMEWORK_MESSAGE_PACK, messageID);
    }

    /**
     * Parameters are read first because the title bar colors are applied right after the control
     * is looked up.
     */
    @Override
    public void draw() {

        // determine parameters, e.g. colors for TaskPaneGroupTitleBar
        initializeParameters();

        tpcontrol = (TaskPaneControl) FixedRootLayoutManager.getTargetComponent(this.getForm(), TaskPaneControl.class,
            "taskPane");

        // Use PM color scheme for TaskPaneGroup title bar
        tpcontrol.setTaskPaneGroupTitleBackColor(titleBarBackground);
        tpcontrol.setTaskPaneGroupTitleForeColor(titleBarForeground);
        // UIManager defaults are global, so the rollover and border colors apply to task pane
        // groups created after this point, not only to this control.
        UIManager.put("TaskPaneGroup.titleOver", titleBarRollover);
        UIManager.put("TaskPaneGroup.borderColor", taskPaneGroupBorderColor);
        leftTabs = (TabControl) FixedRootLayoutManager.getTargetComponent(this.getForm(), TabControl.class, "leftTabs");
        // Clearing the pane first keeps a repeated draw() from stacking a second set of groups.
        tpcontrol.getJTaskPane().removeAll();
        // Registers this view for the control's component events, which ccomponentEventFired
        // filters down to clicks.
        tpcontrol.addCComponentEventListener(this);
        String groupLabel = this.getLocalizedMessage(GROUP_PENDING_USE_CASES_MSG_ID);
        // The pending group starts empty; updatePendingWorkSection adds a button each time a use
        // case is opened.
        tpcontrol.addTaskPaneGroup(GROUP_PENDING_USE_CASES_MSG_ID, groupLabel, true);

        groupLabel = this.getLocalizedMessage(GROUP_ALL_USE_CASES_MSG_ID);
        TaskPaneGroup myUiUC = tpcontrol.addTaskPaneGroup(GROUP_ALL_USE_CASES_MSG_ID, groupLabel, true);
        addItemsToAllUseCaseGroup(myUiUC);

        groupLabel = this.getLocalizedMessage(GROUP_ADMINISTRATIVE_TASKS_MSG_ID);
        TaskPaneGroup admTasksGroup = tpcontrol.addTaskPaneGroup(GROUP_ADMINISTRATIVE_TASKS_MSG_ID, groupLabel, true);
        addItemsToAdministrativeTaskGroup(admTasksGroup);


        IClientController cc = this.getClientController();
        if (tpcontrol != null) {
            // Earlier TreeNodeListener instances are removed before adding this one, so a repeated
            // draw() leaves exactly one focus listener from this class.
            removePropertyChangeListeners(cc, "FocusedObject");
            cc.addPropertyChangeListener("FocusedObject", focusedNodeListener);
        }

        // The default use case image doubles as the unmodified pending-work icon.
        currentWorkStandardIcon = PCContext.getFunctions().getImage(USE_CASE_IMAGE_ID_PREFIX + "Default");
        // use 16px icon
        DsImage wrongNodeIcon = PCContext.getFunctions().getDsImage("Unsaved_16");
        // The configuration lookup is given the 16px "Unsaved_16" image as its default value and a
        // description; its result is used only when it is a DsImage.
        Keyed obj = MESConfiguration.getMESConfiguration().getKeyed(
            "Form/ApplicationStart_ProductionManagementClient/" + MODIFIED_NODE_ICON, wrongNodeIcon,
            "Icon to indicate unsaved data.");
        if ((obj != null) && (obj instanceof DsImage)) {
            currentWorkChangedIcon = ((DsImage) obj).getImage();
        }
    }

    /**
     * <pre>
     * Reads the colors of the task pane group title bar from FlatLabels on the form.
     * The FlatLabels are looked up by name:
     * 	taskPaneGroupTitleBar        - background color and foreground (text) color of the title bar
     * 	taskPaneGroupSelectionColor  - foreground color is used as rollover color of the title bar
     * 	taskPaneGroupBorderColor     - background color is used as border color of the task pane group
     * If no FlatLabel is found within the form, the default colors are used.
     * </pre>
     */
    private void initializeParameters() {
        // Each of the three lookups is independent, so a form may define any subset of the labels,
        // and each missing label leaves its field's default.
        com.datasweep.compatibility.ui.FlatLabel flat = (com.datasweep.compatibility.ui.FlatLabel) FixedRootLayoutManager
            .getTargetComponent(this.getForm(), com.datasweep.compatibility.ui.FlatLabel.class,
                "taskPaneGroupTitleBar");
        if (flat != null) {
            titleBarBackground = flat.getBackColor();
            titleBarForeground = flat.getForeColor();
        }
        flat = (com.datasweep.compatibility.ui.FlatLabel) FixedRootLayoutManager.getTargetComponent(this.getForm(),
            com.datasweep.compatibility.ui.FlatLabel.class, "taskPaneGroupSelectionColor");
        if (flat != null) {
            titleBarRollover = flat.getForeColor();
        }
        flat = (com.datasweep.compatibility.ui.FlatLabel) FixedRootLayoutManager.getTargetComponent(this.getForm(),
            com.datasweep.compatibility.ui.FlatLabel.class, "taskPaneGroupBorderColor");
        if (flat != null) {
            taskPaneGroupBorderColor = flat.getBackColor();
        }
    }

    /**
     * Only TreeNodeListener instances are removed, so other listeners on the same property stay
     * registered.
     */
    private void removePropertyChangeListeners(IClientController cc, String propertyName) {
        // remove all TreeNodeListener instances from the property listener list
        PropertyChangeListener[] listeners = cc.getPropertyChangeListeners(propertyName);
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TreeNodeListener)
                cc.removePropertyChangeListener(propertyName, listeners[i]);
        }
    }

    /**
     * Adds the items to all use case task pane group.
     *
     * @param myUiUC
     *            All use cases task pane group
     */
    private void addItemsToAllUseCaseGroup(TaskPaneGroup myUiUC) {

        // idx tracks each item's position in the group so addTaskPaneItemToGroup can fetch back
        // the button it just added.
        IMESUiUsecaseConfiguration[] myUCs = getClientController().getNonAdminstrativeUserUseCaseConfigs(true);
        int idx = 0;
        String labelMessageID = null;
        String toolTipMessageID = null;
        for (IMESUiUsecaseConfiguration thisUseCase : myUCs) {
            String id = thisUseCase.getID();
            labelMessageID = USE_CASE_LABEL_MSG_ID_PREFIX + id;
            toolTipMessageID = USE_CASE_TOOLTIP_MSG_ID_PREFIX + id;
            // Label and tooltip come from the framework pack via the UseCase_Label_ and
            // UseCase_Tooltip_ IDs.
            this.addTaskPaneItemToGroup(myUiUC, idx, id, this.getLocalizedMessage(labelMessageID),
                this.getLocalizedMessage(toolTipMessageID));
            idx++;
        }
    }

    /**
     * Administrative use case configs are added first and administrative tasks after them, with
     * task indexes continuing the count, e.g. three configs put the first task at index 3.
     */
    private void addItemsToAdministrativeTaskGroup(TaskPaneGroup admTasksGroup) {
        IMESUiUsecaseConfiguration[] myAdmUCs = getClientController().getAdminstrativeUserUseCaseConfigs(true);
        int idx = 0;
        String labelMessageID = null;
        String toolTipMessageID = null;

        for (IMESUiUsecaseConfiguration thisUseCase : myAdmUCs) {
            String id = thisUseCase.getID();
            labelMessageID = USE_CASE_LABEL_MSG_ID_PREFIX + id;
            toolTipMessageID = USE_CASE_TOOLTIP_MSG_ID_PREFIX + id;
            this.addTaskPaneItemToGroup(admTasksGroup, idx, id, this.getLocalizedMessage(labelMessageID),
                this.getLocalizedMessage(toolTipMessageID));
            idx++;
        }

        IMESAdministrativeTask[] myAdminTasks = AdministrativeTaskManager.getInstance().getAllUserAdministrativeTasks();
        int adminTaskIdx = 0;
        for (IMESAdministrativeTask thisATask : myAdminTasks) {
            String id = thisATask.getID();
            // Each administrative task names its own message pack, from which its label and
            // tooltip IDs are resolved.
            String msgPackName = thisATask.getMESSAGEPACK().getName();
            this.addTaskPaneItemToGroup(admTasksGroup, idx + adminTaskIdx, id,
                I18nMessageUtility.getLocalizedMessage(msgPackName, thisATask.getLABELID()),
                I18nMessageUtility.getLocalizedMessage(msgPackName, thisATask.getTOOLTIPID()));
            adminTaskIdx++;
        }

    }

    /**
     * The item is added only when an icon is found; since getImageIconForUseCase falls back to the
     * default image, it is skipped only when that is missing too.
     */
    private void addTaskPaneItemToGroup(TaskPaneGroup gr, int idx, String name, String label, String tooltip) {
        ImageIcon ic = getImageIconForUseCase(name);
        if (null != ic) {
            tpcontrol.addTaskPaneItem(gr, label, tooltip, ic);
            // idx must equal the new item's position in the group, or the wrong button gets this
            // name and command.
            JButton tpi = (JButton) tpcontrol.getTaskPaneItem(gr, idx);
            // Name and action command are set to the ID so itemSelected can read the ID back from
            // the clicked button.
            tpi.setName(name);
            ChangeFontMouseListener.addChangeFontListener(tpi);
            // The icon is stored on the button's action, which is the value updateCurrentWorkIcon
            // later replaces to switch icons.
            tpi.getAction().putValue("SmallIcon", ic);
            tpi.setActionCommand(name);
        }
    }

    /**
     * Looks up "pmc_UseCase_Icon_" plus the ID and falls back to "pmc_UseCase_Icon_Default";
     * returns null when neither image exists.
     */
    private ImageIcon getImageIconForUseCase(String id) {
        String imageID = USE_CASE_IMAGE_ID_PREFIX + id;
        ImageIcon img = PCContext.getFunctions().getImage(imageID);
        if (null == img) {
            img = PCContext.getFunctions().getImage(USE_CASE_IMAGE_ID_PREFIX + "Default");
        }
        return img;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.talvaria.activity.CComponentEventListener#ccomponentEventFired(com.talvaria.activity.CComponentEvent)
     */
    @Override
    public Object ccomponentEventFired(CComponentEvent evt) {
        if (evt.getEvent().equals("click")) {
            itemSelected(evt.getArgs());
        }
        return null;
    }

    /**
     * Expects the group as argument 1 and an EventObject whose source is the clicked button as
     * argument 2; the ID comes from the action command and the label from the button text.
     */
    private void itemSelected(ScriptArgument[] args) {
        if (TaskPaneGroup.class.isInstance(args[1].getArgument())) {
            // The Task Pane Group component
            String tpgroupName = ((TaskPaneGroup) args[1].getArgument()).getName();
            // Item key or identifier for the item event.
            String itemID = null;
            String label = null;
            if (args[2].getArgument() instanceof EventObject) {
                EventObject item = (EventObject) args[2].getArgument();
                Object source = item.getSource();
                if (source instanceof AbstractButton) {
                    AbstractButton btnSource = AbstractButton.class.cast(source);
                    itemID = btnSource.getActionCommand();
                    label = btnSource.getText();
                }
            }
            if (null != itemID) {
                // In the administrative group, IDs starting with "uc" are treated as use cases and
                // go the use case route; any other ID is looked up as an administrative task.
                if (tpgroupName.equalsIgnoreCase(GROUP_ADMINISTRATIVE_TASKS_MSG_ID) && (!itemID.startsWith("uc"))) {
                    IMESAdministrativeTask adminTask = AdministrativeTaskManager.getInstance().getAdministrativeTask(
                        itemID);
                    this.displayAdministrativeForm(adminTask.getISPOPUP(), adminTask.getFORM());
                } else {
                    updateMapOfModificationsAndPendingWorkSection(tpgroupName, itemID, label);
                }
            }
        }
    }

    /**
     * updates the Pending Work Task Pane Group (adds the item if not already present) and switches to the relevant
     * tab.
     * 
     * @param tpgroupName
     * @param itemID
     * @param label
     */
    private void updateMapOfModificationsAndPendingWorkSection(String tpgroupName, String itemID, String label) {
        try {
            updatePendingWorkSection(itemID);
            if (tpgroupName.equalsIgnoreCase(GROUP_ALL_USE_CASES_MSG_ID)
                || tpgroupName.equalsIgnoreCase(GROUP_ADMINISTRATIVE_TASKS_MSG_ID)) {
                // Clicks in the all-use-cases or administrative group load the config fresh.
                getClientController().loadUiUseCaseConfig(itemID);
            } else if (tpgroupName.equalsIgnoreCase(GROUP_PENDING_USE_CASES_MSG_ID)) {
                UseCaseConfig uiUCFW = getClientController().getLoadedUseCaseConfig();
                // From the pending group, loading with modifications happens only when the clicked
                // use case is not the one already loaded; otherwise only the tab switch follows.
                if (!itemID.equals(uiUCFW.getId()))
                    getClientController().loadUiUseCaseConfigFWithModifications(itemID);
            }
            switchToUseCaseTab(label, getImageIconForUseCase(itemID));
        } catch (java.beans.PropertyVetoException vex) {
            IExceptionHandler handler = (IExceptionHandler) ServiceFactory.getInstance().getService(
                IExceptionHandler.class, "ExceptionHandler");
            handler.handleVeto(vex);
        }
    }

    /**
     * Popups are shown as a dialog and nothing else changes; otherwise a data template places the
     * form in the main screen's work area with a transaction panel and property pane.
     */
    private void displayAdministrativeForm(boolean isPopUp, String formID) {
        if (isPopUp) {
            PCContext.getFunctions().showAsDialog(formID);
            return;
        }
        DataTemplate dataTemplate = new DataTemplate();
        dataTemplate.setId(formID);

        LayoutView layoutView = new LayoutView();
        layoutView.setFormName(MAIN_FORM_ID);
        layoutView.setLayoutManagerClass(FixedRootLayoutManager.class.getName());
        dataTemplate.addLayoutView(layoutView);

        com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView embFormView = new com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView();
        embFormView.setFormName(formID);
        embFormView.setTargetRegion("workArea");
        embFormView.setLayoutRef(layoutView);
        dataTemplate.addEmbeddedFormView(embFormView);

        TransactionPanel transPanel = new TransactionPanel();
        transPanel.setFormName(MAIN_FORM_ID);
        transPanel.setTargetRegion("transactionPanel");
        transPanel.setLayoutRef(layoutView);
        dataTemplate.setTransactionPanel(transPanel);

        PropertyPane ppPrn = new PropertyPane();
        ppPrn.setFormName(MAIN_FORM_ID);
        ppPrn.setLayoutRef(layoutView);
        ppPrn.setTargetRegion("propertyPaneControl");
        dataTemplate.addPropertyPane(ppPrn);

        // get root node
        IDataNode rootNode = this.getClientController().getRootNode();
        // Wrapping the template in a node under the root and selecting it is what shows the form;
        // the focused object is then cleared.
        DataNode dataNode = new DataNode(dataTemplate, rootNode, true);
        try {
            this.getClientController().setSelectedDataNode(dataNode);
            this.getClientController().setFocusedObject(null, false);
        } catch (java.beans.PropertyVetoException vex) {
            IExceptionHandler handler = ServiceFactory
                .getService(IExceptionHandler.class);
            handler.handleVeto(vex);
        }
    }

    /**
     * add the item (use-case) as a button to the Pending Work Task Pane Group if it does not already exist.
     * 
     * @param useCaseName
     */
    private void updatePendingWorkSection(String useCaseName) {
        TaskPaneGroup tpgPending = tpcontrol.getTaskPaneGroup(GROUP_PENDING_USE_CASES_MSG_ID);
        // The current component count is the index the new button will get, e.g. with two pending
        // items the new one is fetched back at index 2.
        int count = tpgPending.getContentPane().getComponentCount();
        String labelStr = this.getLocalizedMessage(USE_CASE_LABEL_MSG_ID_PREFIX + useCaseName);
        String toolTip = this.getLocalizedMessage(USE_CASE_TOOLTIP_MSG_ID_PREFIX + useCaseName);
        if (this.getTaskPaneItem(useCaseName)==null) {
            this.addTaskPaneItemToGroup(tpgPending, count, useCaseName, labelStr, toolTip);
        }
    }

    /**
     * The navigationTab text is set to the item's label, and the icon is placed at the index of
     * that text, only when the text is non-empty and the parent is a JTabbedPane.
     */
    private void switchToUseCaseTab(String tabLabel, ImageIcon ic) {
        TabControl tabControl = (TabControl) FixedRootLayoutManager.getTargetComponent(this.getForm(),
            TabControl.class, "leftTabs");
        TabPage tabPage = (TabPage) FixedRootLayoutManager.getTargetComponent(this.getForm(), TabPage.class, "navigationTab");
        tabPage.setText(tabLabel);
        String tabText = tabPage.getText();
        if (!StringUtils.isEmpty(tabText)) {
            JComponent parentComp = tabPage.getParent().getJComponent();
            if (JTabbedPane.class.isInstance(parentComp)) {
                JTabbedPane jtp = (JTabbedPane) (tabPage.getParent().getJComponent());
                jtp.setIconAt(jtp.indexOfTab(tabText), ic);
            }
        }
        tabControl.setSelectedTab(tabPage);
    }

    /**
     * Needs no work here, because draw() registers the click listener directly on the task pane
     * control.
     */
    public void initializeForm(Form f) {
        // nothing to do, the listener is set at the taskpane component.
    }

    /**
     * This method generates a UseCaseConfig which shows the use case selection screen inside the main application.
     */
    public static UseCaseConfig getUseCaseSelection() {
        UseCaseConfig uc = new UseCaseConfig();
        uc.setId(MAIN_FORM_ID);

        LayoutView layoutView = new LayoutView();
        layoutView.setFormName(MAIN_FORM_ID);
        layoutView.setLayoutManagerClass(FixedRootLayoutManager.class.getName());
        uc.addLayoutView(layoutView);

        com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView embFormView = new com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView();
        embFormView.setFormName(STATUSBAR_FORM_ID);
        embFormView.setLayoutRef(layoutView);
        embFormView.setTargetRegion("statusBar");
        uc.addEmbeddedFormView(embFormView);

        TaskPane taskPane = new TaskPane();
        taskPane.setFormName(MAIN_FORM_ID);
        taskPane.setLayoutRef(layoutView);
        taskPane.setTargetRegion("taskPane");
        uc.addTaskPane(taskPane);

        TransactionPanel transPanel = new TransactionPanel();
        transPanel.setFormName(MAIN_FORM_ID);
        transPanel.setLayoutRef(layoutView);
        transPanel.setTargetRegion("transactionPanel");
        uc.setTransactionPanel(transPanel);

        return uc;
    }

    /**
     * Searches only the pending group and matches by the action's "Name" value against the
     * localized label, not by ID, so every component there is taken to be a JButton.
     */
    private Action getTaskPaneItem(String itemID) {

        Component[] components = tpcontrol.getTaskPaneGroup(GROUP_PENDING_USE_CASES_MSG_ID).getContentPane().getComponents();
        String itemLabel = this.getLocalizedMessage(USE_CASE_LABEL_MSG_ID_PREFIX + itemID);

        for (Component component : components) {
            if (Objects.equals(((JButton) component).getAction().getValue("Name"), itemLabel)) {
                // Found Item
                return ((JButton) component).getAction();
            }
        }
        return null;
    }

    /**
     * With no modified objects the standard icon is restored, but only when the pending group has
     * items and a config is loaded; any modification switches to the unsaved icon.
     */
    private void updateCurrentWorkInTaskPane() {
        if (getClientController().getModifiedObjects().isEmpty()) {
            // no modifications: reset the icon of the current work item
            if (tpcontrol.getTaskPaneGroup(GROUP_PENDING_USE_CASES_MSG_ID).getContentPane().getComponentCount() > 0) {
                if (getClientController().getLoadedUseCaseConfig() != null) {
                    updateCurrentWorkIcon(false);
                }
            }
        } else {
            updateCurrentWorkIcon(true);
        }
        // force repaint so that a changed icon in the pending work section is shown
        leftTabs.repaint();
    }

    /**
     * Returns without change when nothing is loaded or the loaded use case has no pending item
     * yet.
     */
    private void updateCurrentWorkIcon(boolean changed) {
        UseCaseConfig ucfw = getClientController().getLoadedUseCaseConfig();
        if (ucfw == null) {
            return;
        }
        Action currentWork = getTaskPaneItem(ucfw.getId());
        if (currentWork == null) {
            // For new use cases the getCurrentWorkItem isn't available, yet.
            // The Icon will be assigned after updatePendingWorkSection() when the Button was added.
            return;
        }
        ImageIcon icon = currentWorkStandardIcon;
        if (changed) {
            icon = currentWorkChangedIcon;
        }
        // Setting SmallIcon on the shared action updates the button that uses it.
        currentWork.putValue("SmallIcon", icon);
    }

    /**
     * Updates the icon of the current work item when a watched object changes.
     */
    private class WatchedObjectListener implements PropertyChangeListener {

        /**
         * Updates the current work item in the task pane.
         * 
         * @param evt
         *            the PropertyChangeEvent of the watched object
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            updateCurrentWorkInTaskPane();
        }
    }

    /**
     * Moves the watch listeners from the previously focused object to the newly focused one
     * whenever the watched property changes.
     */
    private class TreeNodeListener implements PropertyChangeListener {

        private final String propertyNameToWatch;

        public TreeNodeListener(String propertyNameToWatch) {
            this.propertyNameToWatch = propertyNameToWatch;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Events for other property names are ignored.
            if (evt.getPropertyName().equals(propertyNameToWatch)) {
                Object oldObject = evt.getOldValue();
                // A Dependent is replaced by its parent, so moving focus between children of the
                // same parent counts as no change and leaves listeners in place.
                if (oldObject instanceof Dependent) {
                    oldObject = ((Dependent) oldObject).getParent();
                }
                Object newObject = evt.getNewValue();
                if (newObject instanceof Dependent) {
                    newObject = ((Dependent) newObject).getParent();
                }
                if (Objects.equals(oldObject, newObject)) {
                    return;
                }
                // remove listener
                if (oldObject != null) {
                    removeListeners(oldObject);
                }

                // add listener
                if (newObject != null) {
                    addListeners(newObject);
                }
            }
        }

        /**
         * AbstractClient gets the property and client-object listeners, other
         * IMESPropertyChangeSupport objects only the property listener; status events come from
         * the Keyed itself, a MESATObject's row, or an IMESLockable's key when it has one.
         */
        private void removeListeners(Object oldObject) {

            if (oldObject instanceof AbstractClient) {
                ((AbstractClient) oldObject).removePropertyChangeListener(watchedObjectListener);
                ((AbstractClient) oldObject).removeClientObjectListener(keyedObjectChangeListener);
            } else if (oldObject instanceof IMESPropertyChangeSupport) {
                ((IMESPropertyChangeSupport) oldObject).removePropertyChangeListener(watchedObjectListener);
            }

            if (oldObject instanceof Keyed) {
                ((Keyed) oldObject).removeKeyedStatusListener(statusChangeListener);
            } else if (oldObject instanceof MESATObject) {
                ((MESATObject) oldObject).getATRow().removeKeyedStatusListener(statusChangeListener);
            } else if (oldObject instanceof IMESLockable) {
                Keyed key = ((IMESLockable) oldObject).getLockableKeyed();
                if (key != null) {
                    key.removeKeyedStatusListener(statusChangeListener);
                }
            }
        }

        /**
         * Mirrors removeListeners branch by branch so each listener attached here can be detached
         * later.
         */
        private void addListeners(Object newObject) {

            if (newObject instanceof AbstractClient) {
                ((AbstractClient) newObject).addPropertyChangeListener(watchedObjectListener);
                ((AbstractClient) newObject).addClientObjectListener(keyedObjectChangeListener);
            } else if (newObject instanceof IMESPropertyChangeSupport) {
                ((IMESPropertyChangeSupport) newObject).addPropertyChangeListener(watchedObjectListener);
            }

            if (newObject instanceof Keyed) {
                ((Keyed) newObject).addKeyedStatusListener(statusChangeListener);
            } else if (newObject instanceof MESATObject) {
                ((MESATObject) newObject).getATRow().addKeyedStatusListener(statusChangeListener);
            } else if (newObject instanceof IMESLockable) {
                Keyed key = ((IMESLockable) newObject).getLockableKeyed();
                if (key != null) {
                    key.addKeyedStatusListener(statusChangeListener);
                }
            }
        }
    }

    /**
     * objectSaved defers the update with invokeLater onto the Swing event thread; refresh and
     * delete update on the calling thread.
     */
    private class StatusChangeListener implements KeyedStatusListener {
        @Override
        public void objectSaved(KeyedStatusEvent event) {
            SwingUtilities.invokeLater(TaskPaneImpl.this::updateCurrentWorkInTaskPane);
        }

        @Override
        public void objectRefreshed(KeyedStatusEvent event) {
            updateCurrentWorkInTaskPane();
        }

        @Override
        public void objectDeleted(KeyedStatusEvent event) {
            updateCurrentWorkInTaskPane();
        }
    }

    /**
     * Any client object event on the focused AbstractClient triggers an icon refresh.
     */
    private class KeyedObjectChangeListener implements ClientObjectListener {

        @Override
        public void dispatch(ClientObjectEvent e) {
            updateCurrentWorkInTaskPane();
        }
    }
}
