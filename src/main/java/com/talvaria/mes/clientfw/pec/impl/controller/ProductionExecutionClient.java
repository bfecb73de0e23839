/*
 * Runs the client's main form from login to logout and lets several top-level workflows run side
 * by side. initialize sets up the look and feel, the named panels, the style sheet, the listeners
 * and the background workers, then shows the cockpit. Start, resume and switch requests are
 * checked for interruptibility and queued on pecTaskRequestsWorker, which calls doStart, doResume
 * or doSwitchTo. Those load sets in background workers, build an ActivitySetContainer and start
 * it; the work area is then refreshed through a wait cursor task. Between requests the form moves
 * between a new and an old style sheet, chosen by a configured list of activity set names and held
 * in defaultStyleActive. activitySetController holds the running containers and the current step,
 * and is also the lock for starting, resuming and showing tasks. Logout holds running sets, then
 * logs off once the cockpit has finished.
 */
package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEventListener;
import com.talvaria.mes.clientfw.commons.ifc.ShutDownHookThread;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayFormInfoAction;
import com.talvaria.mes.clientfw.commons.ifc.action.ToggleOverlayTooltipAction;
import com.talvaria.mes.clientfw.commons.ifc.grid.RegisterJideEditorsAndConverters;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.view.ChangeUIDefaultColors;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.IOverlayManager;
import com.talvaria.mes.clientfw.commons.ifc.view.IWaitCursorManager;
import com.talvaria.mes.clientfw.commons.ifc.view.WaitCursorRegisteredTask;
import com.talvaria.mes.clientfw.pec.ifc.IClientTerminatorService;
import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.HelpPageAction;
import com.talvaria.mes.clientfw.pec.ifc.action.ShowCockpitAction;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.controller.IPECConfiguration;
import com.talvaria.mes.clientfw.pec.ifc.controller.IPECEventListener;
import com.talvaria.mes.clientfw.pec.ifc.controller.PECEvent;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExitDialog;
import com.talvaria.mes.clientfw.pec.ifc.editor.PECThirdPartyAdapter;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.PECStartupChecks;
import com.talvaria.mes.clientfw.pec.ifc.model.StatusBarModel;
import com.talvaria.mes.clientfw.pec.ifc.model.WorkAreaModel;
import com.talvaria.mes.clientfw.pec.ifc.view.BaseFormActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBarFormActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.IFormActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaActivity;
import com.talvaria.mes.clientfw.pec.ifc.view.PECMetalScrollBarUI;
import com.talvaria.mes.clientfw.pec.ifc.view.PECWorkAreaRenderer;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.clientfw.pec.ifc.view.UserNotificationControlBar;
import com.talvaria.mes.clientfw.pec.impl.action.FocusWorkAreaAction;
import com.talvaria.mes.clientfw.pec.impl.action.LogoutAction;
import com.talvaria.mes.clientfw.pec.impl.concurrent.LoadASWorker;
import com.talvaria.mes.clientfw.pec.impl.concurrent.LoadRASListWorker;
import com.talvaria.mes.clientfw.pec.impl.concurrent.LoadRASWorker;
import com.talvaria.mes.clientfw.pec.impl.concurrent.PreloadASWorker;
import com.talvaria.mes.clientfw.pec.impl.concurrent.StartActivitySetContainerWorker;
import com.talvaria.mes.clientfw.pec.impl.listeners.RuntimeStepEventListenerImpl4PEC;
import com.talvaria.mes.clientfw.pec.impl.model.ActivitySetNamespace;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECDeviceProperties;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECZoomManager;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScreenDevice;
import com.talvaria.mes.clientfw.pec.impl.view.ServerHeartbeatIssuePresenter;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.UnexpectedRuntimeExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.printing.IPreloadReportingThread;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursorWithGlassPane;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursorWithTextGlassPane;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatChecker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.metal.MetalScrollBarUI;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to control the whole life cycle of the Production Execution Client from login to logout for a
 * {@link com.datasweep.compatibility.client.ActivitySet}.<br/>
 * A {@link ProductionExecutionClient} is able to run more then one top level activity set.<br/>
 *
 * Example:
 * - Workflow_1_Top is running (RuntimeActivitySetContainer) with sub activity set Workflow_2_Sub_1.
 * - A second workflow Workflow_2_Top (RuntimeActivitySetContainer) can be started. A third workflow Workflow_3_Top
 *   can be started too. Workflow_2_Sub_1 is still running, but will not switched to.
 * - The user can select one of the three workflows and switch to. For Workflow_2_Top and Workflow_3_Top the first
 *   RuntimeActivitySetStep will be startet. For Workflow_1_Top the current running RuntimeActivitySetStep will be
 *   switched to (here Workflow_2_Sub_1).
 *
 * Further:
 * - The second (and third ...) workflow can start sub workflows.<br/>
 * - Every workflow can be held (and resumed if necessary).<br/>
 * - Every workflow can be terminated.<br/>
 *
 */
public class ProductionExecutionClient implements IProductionExecutionClientEx {

    private static final Log LOGGER = LogFactory.getLog(ProductionExecutionClient.class);

    /** Name of Message pack containing {@link #ONLINE_HELP_MSG_ID}. */
    private static final String ONLINE_HELP_MSG_PACK_NAME_SUFFIX = "ApplicationStart_ProductionExecutionClient";

    /** Name of Message containing specific help content of PEC main form. */
	private static final String ONLINE_HELP_MSG_ID = "pec_MainForm";

    /**
     * Name of the configured list whose items name the activity sets that run under the alternate
     * (old) style sheet; initDefaultStyle reads it only when the main form has an alternate style
     * sheet configured.
     */
    private static final String ACTIVITYSET_NAMES_USING_ALTERNATE_STYLESHEET = "ActivitySetNamesUsingAlternateStyleSheet";

    /**
     * Work area that PECWaitCursorRegisteredTask fills with the current step's activity control;
     * set in initializeControls, and doInitialize returns false before that point if the argument
     * is null.
     */
    private IWorkAreaActivity workAreaActivity;

    /**
     * Model passed to each displayed activity control as input item InputItemWorkAreaModel and
     * refreshed through workAreaController.updateModelDelayed.
     */
    private WorkAreaModel workAreaModel;

	private WorkAreaController workAreaController;

	/**
	 * Status bar activity supplied later through setStatusBar and null until then; the style
	 * switches only call into it when it is a StatusBar.
	 */
	private ActivityControl statusBar;

	/**
	 * Created in createStatusBarModel; every status bar update method here returns at once while
	 * it is null, so those calls do nothing before setStatusBar has run.
	 */
	private StatusBarModel statusBarModel;

	/**
	 * Holds the running containers and the current step, and is also the monitor for
	 * addActivitySet, addRuntimeActivitySet and showCurrentTask. It stays null when startup ends
	 * before doInitialize creates it, which logOutWithoutGUI checks.
	 */
	private ActivitySetController activitySetController = null;

	/**
	 * Replaced by a new instance whenever the configuration is refreshed, so the methods here read
	 * the field at each use instead of keeping their own reference.
	 */
	private ApplicationConfiguration applicationConfiguration;

	private Form mainForm;

	/**
	 * Created once in doInitialize and attached to every container that startContainer starts.
	 */
	private RuntimeStepEventListener runtimeStepEventListener;

	/**
	 * May be null; most cockpit methods here check for that, but doInitialize, switchPECToStyle's
	 * old-style branch, getHelpURL and the user or station change listener call it directly.
	 */
	private ICockpit cockpit;

	/**
	 * Last container built by addActivitySet or addRuntimeActivitySet; package visible, and
	 * cleared when a root namespace terminates.
	 */
	ActivitySetContainer container;

    /**
     * PictureBox named pictureboxBackground, found in initializeControls and sized by
     * adjustBackgroundImage and the resize listener.
     */
    private PictureBox backgroundPictureBox;

    /**
     * Names of the activity sets that use the old style. Null means no alternate style sheet is
     * configured; then switchToStyle(String) does nothing and isNewStyleActivitySet treats every
     * name as new style.
     */
    private List activitySetNamesAlternateStyleSheet = null;

    /**
     * True while the new style sheet is applied; initDefaultStyle sets it to false first so its
     * switchPECToStyle(true) call reapplies the new style sheet every time.
     */
    private boolean defaultStyleActive = false;

	//EventListener-Liste für PEC-Events
	private final EventListenerList eventListenerList = new EventListenerList();

    /**
     * Control bar passed in at startup; its preferred width is reset in
     * showOrHideUserNotificationPanel and it registers its own accelerator keys.
     */
    private ControlBar controlBar;

    private Panel controlBarPanel;

    /**
     * Panels looked up by name in doInitialize; showOrHideUserNotificationPanel resizes them and
     * the style switches show or hide the control bar ones.
     */
    private Panel panelControlBarContainer;

    private Panel panelUserNotificationStatusBar;

    private Panel panelUserNotificationCenter;

    private Panel panelUserNotificationControlBar;

    /**
     * Notification control bar that registers its own accelerator keys after the global ones in
     * initAcceleratorKeys.
     */
    private UserNotificationControlBar userNotificationControlBar;

    private Panel panelUserNotificationLegacyControlBar;

    /**
     * Kept so logOutWithoutGUI can restore the UI defaults it changed; null when startup stopped
     * before the colors were changed.
     */
    private ChangeUIDefaultColors changeUIDefaultColors;

    /**
     * Result of doInitialize; setStatusBar refuses to work while it is false.
     */
    private boolean wasInitializedSuccessfully = false;

    /**
     * Set on logout and on a failed startup; setStatusBar returns early once it is true.
     */
    private boolean wasShutDown = false;

    /**
     * Queue for start, resume and switch requests. The do methods call taskIsFinished when a
     * request does nothing, and the step and work area callbacks report to it for requests that
     * ran.
     */
    private final PECTaskRequestsWorker pecTaskRequestsWorker = new PECTaskRequestsWorker();

    /**
     * Kept in final fields so logOutWithoutGUI can remove the very instances registered in
     * initStationWorkCenterLocation.
     */
    private final PECUserStationChangeListener pecUserStationChangeListener = new PECUserStationChangeListener();

    private final PECConfigurationRefreshListener pecConfigurationRefreshListener = new PECConfigurationRefreshListener();

    /**
     * Single shared instance, which lets PECWaitCursorRegisteredTask remove it before adding it so
     * a control never holds it twice.
     */
    private final PECCComponentEventListener pecCComponentEventListener = new PECCComponentEventListener();

    /**
     * Used by PECUnexpectedRuntimeExceptionHandler to report uncaught exceptions.
     */
    private static final IClientTerminatorService TERMINATOR_SERVICE =
            ServiceFactory.getService(IClientTerminatorService.class);

    /**
     * Width in pixels of the narrow spacer panels when the notification panel is hidden; it is
     * also subtracted from the computed notification width.
     */
    private static final int ORIG_PANEL_WIDTH = 8;

    /** ExecutorService to be used to asynchronous (delayed execution queue). */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Defaults for the wait cursor glass pane, used by initializeWaitCursor unless the form
     * contains a control named glassPaneConfigurationControl.
     */
    private static final Color DEFAULT_GLASS_PANE_BACK_COLOR = Color.WHITE ;

    /**
     * Passed to setDefaultGlassPaneBackgroundOpacity; replaced by the red component of the
     * configuration control's back color when that control exists.
     */
    private static final int DEFAULT_GLASS_PANE_TRANSPARENCY  = 10 ;

    private static final Color DEFAULT_GLASS_PANE_TEXT_COLOR  = Color.gray ;

    private static final Font DEFAULT_GLASS_PANE_FONT  = new Font("Arial", Font.PLAIN, 30) ;

    /**
     * Style chosen by isNewStyleActivitySet for an activity set with an empty or null name; fixed
     * to the new style.
     */
    private boolean isDefaultNewStyle() {
        return true;
    }

    /**
     * Replaces the LnF of scrollbars in any container for the active LnF by the PEC LnF.
     *
     */
    private void substituteScrollBarLookAndFeel() {
        // Written to the global UIManager defaults, so it applies to scroll bars created after
        // this call anywhere in the process, not only in the main form;
        // restoreScrollBarLookAndFeel undoes it at logout.
        UIManager.put("ScrollBarUI", PECMetalScrollBarUI.class.getName());
    }

    /**
     * Restores the LnF of scrollbars in any container for the active LnF.
     *
     */
    private void restoreScrollBarLookAndFeel() {
        // Puts back the standard Metal scroll bar UI class; called from logOutWithoutGUI.
        UIManager.put("ScrollBarUI", MetalScrollBarUI.class.getName());
    }

    /**
     * Starts up the PRODUCTION EXECUTION CLIENT and saves the
     * references of all Form objects.
     * @param pecMainForm
     * @param pecWorkAreaActivity
	 * @param pecCockpit ICockpit
     *
     * @return true if successful and can be shown, false if not and must be logged out
     */
	public boolean initialize(final FormEnvironment environment, final Form pecMainForm, final IWorkAreaActivity pecWorkAreaActivity,
	        final ICockpit pecCockpit, final ControlBar pecControlBar) {

        // The shutdown hook and the default uncaught exception handler are installed before
        // initialization proper, so they are in place even when doInitialize throws. The user text
        // for the hook is only built when a user is logged in.
        User currentUser = PCContext.getFunctions().getCurrentUser();
        String userDescription = "";
        if (currentUser != null) {
            userDescription = I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "LoggedInUser_Text",
                currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName());
        }

        // register PEC specific shut down hook
        Runtime.getRuntime().addShutdownHook(new ShutDownHookThread("PEC", userDescription,
                PCContext.getFunctions().getStation()));

        // register an exception handler for uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler(new PECUnexpectedRuntimeExceptionHandler());

        // Any exception from doInitialize is reported, the user is logged out and the client is
        // marked shut down; a false result from doInitialize is passed back as it is.
        try {
            wasInitializedSuccessfully = doInitialize(environment, pecMainForm, pecWorkAreaActivity, pecCockpit, pecControlBar);
        } catch (Exception e) {
            String msg = I18NHelper.getUIExceptionMessage("pecInit_ErrorMsg");
            ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, e);
            // clean up
            GUIHelper.performLogout(getPECMainFormName());
            wasShutDown = true;
            return false;
        }

        return wasInitializedSuccessfully;
	}

    /**
     * Order matters here: initializeControls assigns mainForm, which initDefaultStyle,
     * initializeWaitCursor, the menu lock and initAcceleratorKeys use, and the controller must
     * exist before initPropertyChangeListener adds its listeners. Returns false for a missing work
     * area, or after the required startup checks fail, which also logs out.
     */
    private boolean doInitialize(final FormEnvironment environment, final Form pecMainForm, final IWorkAreaActivity pecWorkAreaActivity,
        final ICockpit pecCockpit, final ControlBar pecControlBar) {
        // A fresh configuration is read on each initialization; the refresh listener registered in
        // initStationWorkCenterLocation swaps it later.
        applicationConfiguration = new com.talvaria.mes.clientfw.pec.impl.controller.ApplicationConfiguration();

        // set client type of client
        ServiceFactory.getService(IMESObjectLockService.class).setClientType(
            PharmaSuiteClientType.PRODUCTION_EXECUTION.getChoiceElement());

        // The form must contain controls with these names, because showOrHideUserNotificationPanel
        // and the style switches use these fields without null checks.
        this.controlBar = pecControlBar;
        this.controlBarPanel = (Panel) pecMainForm.findNamedControl("panelControlBar");
        this.panelControlBarContainer = (Panel) pecMainForm.findNamedControl("panelControlBarContainer");
        this.panelUserNotificationLegacyControlBar = (Panel) pecMainForm.findNamedControl("panelUserNotificationLegacyControlBar");
        this.panelUserNotificationStatusBar = (Panel) pecMainForm.findNamedControl("panelUserNotificationStatusBar");
        this.panelUserNotificationCenter = (Panel) pecMainForm.findNamedControl("panelUserNotificationCenter");
        this.panelUserNotificationControlBar = (Panel) pecMainForm.findNamedControl("panelUserNotificationControlBar");
        this.userNotificationControlBar = (UserNotificationControlBar) pecMainForm.findNamedControl("userNotificationControlBar");

        substituteScrollBarLookAndFeel();

        RegisterJideTools.registerJideTools();
        RegisterJideEditorsAndConverters.doRegister();

        PECThirdPartyAdapter.createInstance();

        // Stores the environment globally even when it is null; the null case is only reported and
        // startup goes on.
        initPCEnvironment(environment);

        // A missing work area is reported and ends startup without a logout, unlike the failed
        // required checks below.
        if( pecWorkAreaActivity == null ) {
            String msg = I18NHelper.getUIExceptionMessage("workareaNotInitialized_Msg", "varWorkAreaActivity");
            ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, null);
            return false;
        }

        // Must come before every step that reads mainForm or workAreaActivity, because both are
        // assigned inside.
        initializeControls(pecMainForm, pecWorkAreaActivity);
        // Applies the new style sheet and loads the list of old-style activity set names before
        // any set can be started.
        initDefaultStyle();

        changeUIDefaultColors = new ChangeUIDefaultColors();
        changeUIDefaultColors.changeDefaults();

        GUIHelper.setMainIcon(mainForm);
        AWTComponentOrientationAdapter.startUp(mainForm);

        // initialize wait cursor functionality
        initializeWaitCursor();

        // lock the menu if it is configured to be hidden
		if (MESConfiguration.getMESConfiguration().getBoolean(
				"Form/" + mainForm.getName() + "/" + "hideMenu", true,
				"if false we do a exit, if true we do a logout")) {
			// The key is built from the form name, e.g. a form named F reads Form/F/hideMenu,
			// which defaults to true, so the menu is locked unless configured otherwise.
			GUIHelper.lockMenu(mainForm);
		}

        // check if started OK
        PECStartupChecks checks = new PECStartupChecks();
        // A failed required check logs out and marks the client shut down, so initialize returns
        // false.
        if (!checks.requiredStartupChecks()) {
            // clean up
            GUIHelper.performLogout(getPECMainFormName());
            wasShutDown = true;
            return false;
        }

        // Runs the station change for the current station and registers the user, station and
        // configuration listeners, which logOutWithoutGUI removes again.
        initStationWorkCenterLocation();

        // The model, controller, cockpit and work area controller are set here, before the
        // property listeners and the task worker that use them.
        workAreaModel = new WorkAreaModel();
        activitySetController = new ActivitySetController();
        this.cockpit = pecCockpit;
        this.workAreaController = new WorkAreaController(this.activitySetController, workAreaModel);

        // One listener instance, created after initializeControls so it gets the work area, and
        // attached to each started container.
        runtimeStepEventListener = new RuntimeStepEventListenerImpl4PEC(this.workAreaActivity);

        // Started only once the controller, cockpit and step listener exist.
        pecTaskRequestsWorker.start();

        initPropertyChangeListener();
        initAcceleratorKeys();

        // getInstance is called for its side effect of starting the preload;
        // startAutostartActivitySets later looks sets up through the same instance.
        PreloadASWorker.getInstance(); // trigger preload ActivitySets asynchronously
        // Gets the JFrame, which is null when the form is not yet inside a frame.
        PECZoomManager.createInstance(getJFrame());
        // Sizes the notification panels for the current station before the cockpit is shown.
        this.showOrHideUserNotificationPanel();

        BarcodeListener.getBarcodeListener().initialize();

        PCWorkaroundHelper.registerConverters();

        // fire start up event
        this.firePECEventListener(new PECEvent(PECEvent.EventType.STARTUP, this));

        // Set statically on the worker class before detection so the list load below uses the
        // cockpit's extra condition; cockpit must be non-null at this point.
        LoadRASListWorker.setAdditionalSearchCondition(this.cockpit.getAdditionalSearchConditionForResumingRuntimeActivitySet());
        // detect resumable runtime activity sets
        detectResumableRuntimeActivitySetsForLegacyWorkflows();

        preloadReporting();

        // The cockpit is shown after the resumable sets have been announced to the listeners.
        displayCockpit();

        // Optional checks run last, after the cockpit is on screen, and their result does not
        // change the return value.
        checks.optionalStartupChecks();

        // The heartbeat check starts last here and is shut down first in logOutWithoutGUI.
        ServerHeartbeatChecker.INSTANCE.startup(new ServerHeartbeatIssuePresenter());

        return true;
    }

    /**
     * Reads each panel's preferred size, changes only the widths and writes the sizes back, so
     * heights stay as designed. When the panel is shown, the status bar, center, notification
     * control bar and grid panels get the notification width, and the control bar container grows
     * by that width; when hidden, they shrink to ORIG_PANEL_WIDTH. Example:
     * getUserNotificationPanelWidth returning 300 gives a notification width of 292, and the
     * container becomes the standard window width plus 292.
     */
    @Override
    public void showOrHideUserNotificationPanel() {
        // get the default sizes of the panels: status bar | center | control bar
        Dimension panelUserNotificationStatusBarSize = this.panelUserNotificationStatusBar.getPreferredSize();
        Dimension panelUserNotificationCenterSize = this.panelUserNotificationCenter.getPreferredSize();
        Dimension panelUserNotificationControlBarSize = this.panelUserNotificationControlBar.getPreferredSize();

        // get the default sizes of the panels: right panel | PEC form | center panel | (all named control bar panels)
        Panel panelControlBarRight = (Panel) mainForm.findNamedControl("panelControlBarRight");
        Dimension panelControlBarRightSize = panelControlBarRight.getPreferredSize();

        Panel panelControlBar = (Panel) mainForm.findNamedControl("panelControlBar");
        Dimension panelControlBarSize = panelControlBar.getPreferredSize();
        Dimension panelControlBarContainerSize = panelControlBarContainer.getPreferredSize();

        Dimension controlBarSize = controlBar.getPreferredSize();

        // get the default sizes of the panels: left grid panel
        Panel gridPanelUserNotification = (Panel) mainForm.findNamedControl("gridPanelUserNotification");
        Dimension gridPanelUserNotificationSize = gridPanelUserNotification.getPreferredSize();

        // get the default sizes of the panels: very right panels in status bar | center
        Panel panelUserNotificationCenterRight = (Panel) mainForm.findNamedControl("panelUserNotificationCenterRight");
        Dimension panelUserNotificationCenterRightSize = panelUserNotificationCenterRight.getPreferredSize();
        Panel panelUserNotificationStatusBarRight = (Panel) mainForm.findNamedControl("panelUserNotificationStatusBarRight");
        Dimension panelUserNotificationStatusBarRightSize = panelUserNotificationStatusBarRight.getPreferredSize();

        // get the default size operational panel that contains the user notification panel
        Panel panelOperationHorizontal = (Panel) mainForm.findNamedControl("panelRight");

        // The width is computed in both cases but only used in the visible branch.
        boolean hasUserNotificationPanel = hasUserNotificationPanel();
        int notificationPanelWidth = getUserNotificationPanelWidth() - ORIG_PANEL_WIDTH;

        // panelRight and the center panel are hidden here, but their visibility is set again
        // below: panelRight is shown in both branches and the center panel follows
        // hasUserNotificationPanel.
        if (hasUserNotificationPanel) {
            // Notification panel should be visible:
            // Ensure that the operations panel is hidden.
            panelOperationHorizontal.setVisible(false);
            panelUserNotificationCenter.setVisible(false);

            // the old Control Bar (with buttons)
            panelControlBarRightSize.width = ORIG_PANEL_WIDTH;

            // the new Status Bar panel
            panelUserNotificationStatusBarSize.width = notificationPanelWidth;

            // the new Notification Center panel
            panelUserNotificationCenterSize.width = notificationPanelWidth;

            // the new Notification Control Bar panel
            panelUserNotificationControlBarSize.width = notificationPanelWidth;

            // the new grid panel
            gridPanelUserNotificationSize.width = notificationPanelWidth;

            // controlBar
            panelControlBarSize.width = PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;

            // controlBarContainer
            panelControlBarContainerSize.width = (PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width + notificationPanelWidth);

            controlBarSize.width = (PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width);

            // The right spacer panels get ORIG_PANEL_WIDTH only when the notification width is
            // positive; a returned width of 0 gives -8 here and leaves them at 0.
            panelUserNotificationCenterRightSize.width = (panelUserNotificationCenterSize.width > 0) ? ORIG_PANEL_WIDTH : 0 ;
            panelUserNotificationStatusBarRightSize.width = (panelUserNotificationCenterSize.width > 0) ? ORIG_PANEL_WIDTH : 0;

        } else {
            // reset (to standard sizes) all user notification panels
            panelUserNotificationStatusBarSize.width = ORIG_PANEL_WIDTH;
            panelUserNotificationCenterSize.width = ORIG_PANEL_WIDTH;
            panelUserNotificationControlBarSize.width = ORIG_PANEL_WIDTH;
            gridPanelUserNotificationSize.width = ORIG_PANEL_WIDTH;
            panelControlBarRightSize.width = ORIG_PANEL_WIDTH;

            // controlBar
            panelControlBarSize.width = PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;

            // controlBarContainer
            panelControlBarContainerSize.width = PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;

            controlBarSize.width = (PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width);

            // reset width of the very right panels
            panelUserNotificationCenterRightSize.width = 0;
        }

        // set the sizes of the status bar panel
        panelUserNotificationStatusBar.setPreferredSize(panelUserNotificationStatusBarSize);
        panelUserNotificationStatusBar.setVisible(hasUserNotificationPanel);

        // The status bar right panel takes the center-right size, so both right spacer panels end
        // up equally wide.
        panelUserNotificationStatusBarRight.setPreferredSize(panelUserNotificationCenterRightSize);
        panelUserNotificationStatusBarRight.setVisible(true);
        panelUserNotificationCenterRight.setPreferredSize(panelUserNotificationCenterRightSize);
        panelUserNotificationCenterRight.setVisible(true);

        // set the sizes of the notification center panel
        panelUserNotificationCenter.setPreferredSize(panelUserNotificationCenterSize);
        panelUserNotificationCenter.setVisible(hasUserNotificationPanel);

        // set the sizes of the new control bar panel
        panelUserNotificationControlBar.setPreferredSize(panelUserNotificationControlBarSize);
        panelUserNotificationControlBar.setVisible(hasUserNotificationPanel);

        // set the sizes of the old control bar panels
        panelOperationHorizontal.setVisible(true);
        panelControlBarRight.setPreferredSize(panelControlBarRightSize);
        panelControlBar.setPreferredSize(panelControlBarSize);
        panelControlBarContainer.setPreferredSize(panelControlBarContainerSize);
        controlBar.setPreferredSize(controlBarSize);

        // set the sizes of the left most grid panel
        gridPanelUserNotification.setPreferredSize(gridPanelUserNotificationSize);
    }

    /**
     * Per-station switch /Station/<name>/showUserNotification, which defaults to true; without a
     * station the panel is off.
     */
    @Override
    public boolean hasUserNotificationPanel() {
        Station station = PCContext.getFunctions().getStation();
        if (station == null) {
            return false;
        }
        String stationName = station.getName();
        boolean hasUserNotificationPanel = MESConfiguration.getMESConfiguration().getBoolean(
            "/Station/" + stationName + "/showUserNotification",
            true,
            "Defines if PEC at current station shows the user notification panel."
        );

        return hasUserNotificationPanel;
    }

    /**
     * Initialize PharmaSuite specific PC environment for acitvities.
     * @param environment FormEnvironment
     */
    private void initPCEnvironment(final FormEnvironment environment) {
        // A null environment is only reported; it is still stored and startup continues.
        if (environment == null) {
            String msg = I18NHelper.getUIExceptionMessage("environmentIsNull_Msg", "varWorkAreaActivity");
            ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, null);
        }
        PCContext.setEnvironment(environment);
    }

    /**
     * Initializes the work center and location of PEC, dependent on the current station.
     */
    private void initStationWorkCenterLocation() {
        Station station = PCContext.getFunctions().getStation();
        String locationName = station != null ? station.getName() : "";
        ChangeStationHelper.executeChangeStation(locationName);

        IChangeUserOrStationService userOrStationService = ServiceFactory.getService(IChangeUserOrStationService.class);
        // Priority listeners; logOutWithoutGUI removes the same instances.
        userOrStationService.addPriorityListener(pecUserStationChangeListener);
        MESConfiguration.getMESConfiguration().addPriorityListener(pecConfigurationRefreshListener);
    }

    /**
     * Two listeners go on the controller: ActivitySetPropertyChangeListener and an inline one that
     * reacts to task step changes and to the end of activity sets.
     */
    private void initPropertyChangeListener() {
        activitySetController.addPropertyChangeListener(new ActivitySetPropertyChangeListener());

        // react on changed task steps and terminated activity sets
        activitySetController.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// A TaskStep change refreshes the work area without forcing, so nothing happens
				// when its control is already in state 1; then a non-null new step is reported to
				// the task worker.
				if (evt.getPropertyName().equals("TaskStep")) {
                    showCurrentTask(false);
                    if (evt.getNewValue() != null) {
						final RuntimeActivitySetStep thisStep = (RuntimeActivitySetStep) evt.getNewValue();
                        pecTaskRequestsWorker.stepIsStarted(thisStep);
                    }
				} else if (evt.getPropertyName().equals("ActivitySetNamespace")) {
					// do this if TerminationOfActivitySet only
					if (evt.getNewValue() == null && evt.getOldValue() != null) {
                        // Only a change of ActivitySetNamespace from non-null to null counts as
                        // termination; any other change of this property is ignored.
                        LOGGER.debug("ACTIVITYSET_TERMINATED");
						final RuntimeActivitySet runtimeActivitySet = ((ActivitySetNamespace) evt.getOldValue())
								.getActivitySetContainer().getRuntimeActivitySet();
                        // The title override is removed for any terminated namespace, root or sub.
                        removeOverrideTitle(runtimeActivitySet);
                        ActivitySetNamespace oldValue = (ActivitySetNamespace) evt.getOldValue();
                        // Only the end of a root namespace ends the whole workflow: the style may
                        // go back to new, ACTIVITYSET_TERMINATED is fired and container is
                        // cleared. The end of a sub namespace only drops its title override.
                        if (oldValue.equals(oldValue.getRootNamespace())) {
                            switchToNewStyleOnTerminateLegacyWorkflow(oldValue);
                            firePECEventListener(new PECEvent(PECEvent.EventType.ACTIVITYSET_TERMINATED,
                                runtimeActivitySet));
                            container = null;
                        }
					}
				}
			}

            /**
             * If an old style workflow terminates
             * and after that the cockpit is shown then switch PEC automatically to new style.
             * @param terminatedNameSpace terminated workflow
             */
            private void switchToNewStyleOnTerminateLegacyWorkflow(final ActivitySetNamespace terminatedNameSpace) {
                // check current view is not terminated cockpit, else do nothing
                if ((cockpit != null) && !cockpit.isAnyViewDisplayed()) {
                    // Reached only when a cockpit exists and none of its views is shown; then a
                    // workflow that ran in the old style puts the client back into the new style.
                    String activitySetName = terminatedNameSpace.getActivitySetContainer().getActivitySet().getName();
                    boolean terminatedWorkflowUsesOldStyle = !isNewStyleActivitySet(activitySetName);
                    if (terminatedWorkflowUsesOldStyle) {
                        switchPECToStyle(true);
                    }
                }
			}

		});
    }

    /**
     * Gets the current {@link JFrame} of the PEC main form instance.
     * @return {@link JFrame} instance or <code>null</code>
     */
    private JFrame getJFrame() {
        // Null when the form's component is not inside a window yet or its window is not a JFrame;
        // callers check for that or pass it on.
        Window window = SwingUtilities.windowForComponent(this.mainForm.getJComponent());
        if (window instanceof JFrame) {
            return (JFrame) window;
        } else {
            return null;
        }
    }

    /**
     * During startup the most important controls are identified.
     * @param pecMainForm PEC Main-Form
     * @param pecWorkAreaActivity PEC WorkArea-Activity-Control
     */
    private void initializeControls(final Form pecMainForm, final IWorkAreaActivity pecWorkAreaActivity) {
        this.mainForm = pecMainForm;
        this.workAreaActivity = pecWorkAreaActivity;
        this.workAreaActivity.setWorkAreaRenderer(new PECWorkAreaRenderer());

        JFrame jFrame = getJFrame();
        if (jFrame != null) {
            // Skipped when the form is not inside a frame yet.
            jFrame.setResizable(false);
        }

        // The form must contain a PictureBox named pictureboxBackground, because
        // initializeBackgroundImage uses the field without a null check; if several match, the
        // last one is kept.
        for(CComponent c : this.mainForm.getControls()) {
            if(c instanceof PictureBox && c.getName().equals("pictureboxBackground")) {
                backgroundPictureBox = (PictureBox)c;
            }
        }

        initializeBackgroundImage();
    }

    /**
     * Sets the background image of the main form and manage the scaling of the image when the form is resized.
     */
    private void initializeBackgroundImage() {
        ImageIcon image = PCContext.getFunctions().getImage("pec_BackgroundImage");

        backgroundPictureBox.setSizeMode(1);
        backgroundPictureBox.setImage(image);
        //Format the PEC after start up in defaultStyle
        adjustBackgroundImage(true);
        // On each resize the picture box is set to the full form size, while its location stays
        // where adjustBackgroundImage put it.
        mainForm.addComponentListener(new ComponentListener() {
            @Override
            public void componentHidden(final ComponentEvent e) {/*Do nothing*/}

            @Override
            public void componentMoved(final ComponentEvent e) {/*Do nothing*/}

            @Override
            public void componentResized(final ComponentEvent e) {
                Point size = new Point(mainForm.getWidth(), mainForm.getHeight());
                backgroundPictureBox.setPreferredSize(new Dimension(size.x, size.y));
            }

            @Override
            public void componentShown(final ComponentEvent e) {/*Do nothing*/}
        });

    }

    /**
     * Adjusts the Background-Picture, depending on which stylesheet is currently set.
     * @param newStyle
     */
    private void adjustBackgroundImage(final boolean newStyle) {
        // New style covers the whole form from the top; old style moves the picture 58 pixels down
        // and shortens it by 58, e.g. a form 1024 pixels high gives a picture 966 high at y=58.
        int height = 0;
        int position = 0;
        Point size = new Point(mainForm.getWidth(), mainForm.getHeight());
        if (newStyle) {
            height = size.y;
        } else {
            height = size.y - 58;
            position = 58;
        }
        backgroundPictureBox.setPreferredSize(new Dimension(size.x, height));
        backgroundPictureBox.setLocation(0, position);
    }

    /**
     * Reads the {@link RuntimeActivitySet}s for this terminal and notifies the listeners about the resumable ones.
     */
    public void detectResumableRuntimeActivitySetsForLegacyWorkflows() {
        // The worker is started and its result read with get(), then the list is filtered and
        // announced; the result is cast to a list of models without a check.
        LoadRASListWorker loadRASListWorker = new LoadRASListWorker();
        loadRASListWorker.start();
        List<IRTActivitySetModel> list = (List<IRTActivitySetModel>) loadRASListWorker.get();
        prepareResumableRuntimeActivitySets(list);
    }

    /**
     * Checks the {@link ApplicationConfiguration} if the loaded / saved RuntimeActivitySet instances are resumable
     * and notifies the listeners about them.
     * @param runtimeActivitySets a list of {@link RuntimeActivitySet}
     * @see ApplicationConfiguration#isResumable(IRTActivitySetModel)
     */
    private void prepareResumableRuntimeActivitySets(final List<IRTActivitySetModel> runtimeActivitySets) {
        // Keeps only the sets ApplicationConfiguration.isResumable accepts and fires
        // RESUMABLE_RUNTIME_ACTIVITY_SET even when none is left, with an empty list; the input
        // list must not be null because it is iterated directly.
        List<IRTActivitySetModel> resumableRuntimeActivitySets = new ArrayList<IRTActivitySetModel>();

        for (IRTActivitySetModel runtimeActivitySet : runtimeActivitySets) {
            if (applicationConfiguration.isResumable(runtimeActivitySet)) {
                resumableRuntimeActivitySets.add(runtimeActivitySet);
            }
        }

        notifyAboutResumableRuntimeActivitySets(resumableRuntimeActivitySets);
    }

    /**
     * Two control types are handled: a BaseFormActivity gets a simulated press of its
     * button_navigation_back control, and a ControlBarFormActivity first checks that going back is
     * possible, records the remembered back transition on the back container, then fires the back
     * transition on its parent runtime step. Any other control type is ignored.
     */
    public void doBackTransition(final RuntimeActivitySetStep runtimeActivitySetStep) {
        ActivityControl stepActivityControl = ActivitySetHelper.getActivityControl(runtimeActivitySetStep);
		if (stepActivityControl instanceof BaseFormActivity) {
			BaseFormActivity activityControl = (BaseFormActivity) ActivitySetHelper
					.getActivityControl(runtimeActivitySetStep);
            CControl navigationControl = activityControl.getNavigationPanel().getNavigationControls()
                    .get("button_navigation_back");
            ScriptEvent scriptEvent = new ScriptEvent(navigationControl, "button_navigation_back", null);
            CComponentEvent bspEvent = new CComponentEvent(scriptEvent);
            activityControl.navigationButtonPressed(bspEvent);
		} else if (stepActivityControl instanceof ControlBarFormActivity) {
			ControlBarFormActivity activityControl = (ControlBarFormActivity) ActivitySetHelper
            .getActivityControl(runtimeActivitySetStep);
            if (activityControl.checkIfBackPossibleAndCallsUser5Script()) {
				ActivitySetContainer backActivitySetContainer = ActivitySetHelper
						.findBackActivitySetContainer(activityControl.getParentRuntimeStep());
				// The transition is recorded on the container found from the parent step before it
				// is fired.
				addBackTransition(ActivitySetHelper.getRememberedBackTransition(), backActivitySetContainer);
				ActivitySetHelper.fireBackTransition(activityControl.getParentRuntimeStep());
			}
        }
	}

    /**
     * Appends a semicolon and the transition GUID to the container's back transition list, e.g. an
     * existing list A becomes A;G, and a missing list also yields a leading semicolon. Does
     * nothing when either argument is null.
     */
    private void addBackTransition(final ActivitySetTransition backTrans, final ActivitySetContainer backContainer) {
        if (backTrans != null && backContainer != null) {
        	String list = MESNamedUDARuntimeActivitySet.getBackTransitionList(backContainer.getRuntimeActivitySet());
            if (list == null) {
                list = "";
            }
            StringBuilder builder = new StringBuilder(list);
            builder.append(";");
            builder.append(backTrans.getGuid());
            MESNamedUDARuntimeActivitySet.setBackTransitionList(backContainer.getRuntimeActivitySet(), builder
                    .toString());
        }
    }

	/**
     * Registers Global Actions for Production Execution Clients AcceleratorKeys
	 */
	private void initAcceleratorKeys() {
		// The manager is bound to the form's component, the form name and pec_AcceleratorKeys
		// before the actions are added under their key names.
		IAcceleratorKeyManager acceleratorKeyManager = ServiceFactory.getService(IAcceleratorKeyManager.class);
		acceleratorKeyManager.initialize(mainForm.getJComponent(), mainForm.getName(), "pec_AcceleratorKeys");
		acceleratorKeyManager.addAcceleratorKey("Logout", new LogoutAction());
        acceleratorKeyManager.addAcceleratorKey("CancelActivitySet", new CancelAction());
		acceleratorKeyManager.addAcceleratorKey("ToggleTaskPane", new ShowCockpitAction(this));
		acceleratorKeyManager.addAcceleratorKey("DisplayHelp", new HelpPageAction(this));
		acceleratorKeyManager.addAcceleratorKey("FocusWorkArea", new FocusWorkAreaAction(this.workAreaActivity));

		// action for an overlay view, only in development mode available
		if (AppConfigurationUtility.isDevelopmentMode()) {
			// The overlay manager and its two toggle actions are set up only in development mode.
			IOverlayManager overlayManager = ServiceFactory.getService(IOverlayManager.class);
			overlayManager.initialize(mainForm);
			acceleratorKeyManager.addAcceleratorKey("ToggleTooltipView", new ToggleOverlayTooltipAction());
            acceleratorKeyManager.addAcceleratorKey("ToggleFormInfoView", new ToggleOverlayFormInfoAction());
		}

		// Both control bars register their own keys after the global ones.
		controlBar.initAcceleratorKeys();
        userNotificationControlBar.initAcceleratorKeys();
	}

    private void preloadReporting() {
        // The implementation comes from ObjectFactory and is started; doInitialize does not wait
        // for it.
        IPreloadReportingThread thread = ObjectFactory.getInstance().createObject(IPreloadReportingThread.class);
        thread.start();
	}

	/**
	 * Logout from Production Execution
	 **/
	public void logOutWithoutGUI() {
        // Marks the client shut down first so setStatusBar ignores later calls, fires LOGOUT, then
        // undoes the startup setup (heartbeat, barcode listener, scroll bar UI, colors, listeners,
        // orientation adapter) before holding running sets and logging off.
        wasShutDown = true;
        firePECEventListener(new PECEvent(PECEvent.EventType.LOGOUT, this));

        ServerHeartbeatChecker.INSTANCE.shutdown();

		BarcodeListener.getBarcodeListener().destroy();

		// Release scrollBar from PEC
        restoreScrollBarLookAndFeel();

        // Null when startup stopped before the colors were changed.
        if (changeUIDefaultColors != null) {
            changeUIDefaultColors.restoreDefaults();
        }

        // The same listener instances added in initStationWorkCenterLocation are removed, so a
        // later login does not see stale listeners.
        IChangeUserOrStationService userOrStationService = ServiceFactory.getService(IChangeUserOrStationService.class);
        userOrStationService.removePriorityListener(pecUserStationChangeListener);
        MESConfiguration.getMESConfiguration().removePriorityListener(pecConfigurationRefreshListener);

        AWTComponentOrientationAdapter.shutDown();

        // Also true when startup failed before doInitialize created the controller.
        if (activitySetController == null) {
            // No controller means no running sets to hold: log off at once, as the controller's
            // logoff does when no namespace is left.
            GUIHelper.performLogout(getPECMainFormName());
            return;
        }
        // Running sets are held before logoff, while the controller still knows them.
        activitySetController.holdRunningActivitySets();
        LOGGER.debug("Logout of PEC has been executed. Now waiting for cockpit before doing logoff.");
        waitForCockpitFinishedAndLogoff();
	}

    /**
     * Asynchronously waits for cockpit (if available) finished updating / preloading to avoid hang on logout.
     */
    private void waitForCockpitFinishedAndLogoff() {
        // Without a cockpit, logoff runs directly on the calling thread. With one, a task on the
        // single-thread executor waits for the cockpit to finish, then posts the logoff to the
        // event dispatch thread, so the caller returns at once.
        if (cockpit == null) {
            // execute logoff without using EDT thread
            activitySetController.logoff();
        } else {
            Runnable command = new Runnable() {
                @Override
                public void run() {
                    // wait for cockpit being finished updating / preloading
                    try {
                        // An interrupt is only logged; the logoff still follows.
                        cockpit.waitForTerminationOnLogout();
                    } catch (InterruptedException e) {
                        LOGGER.error("InterruptedException caught on logout" + e);
                    }
                    doLogoffInEDT();
                }

                private void doLogoffInEDT() {
                    // execute asynchronously in EDT
                    SwingUtilities.invokeLater(() -> {
                        // logoff
                        LOGGER.debug("After wait of cockpit doing the logout.");
                        activitySetController.logoff();
                    });
                }
            };

            // execute asynchronously
            executor.execute(command);
        }
    }

	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient#logOut()
	 */
    @Override
	public void logOut() {
		// Only a YES answer logs out; any other result, such as closing the dialog, keeps the
		// session.
		ExitDialog exitDialog = new ExitDialog();
		int dialogResult = exitDialog.showDialog("ui_Logout", "ConfirmLogout");
        if (JOptionPane.YES_OPTION == dialogResult) {
            logOutWithoutGUI();
		}
	}

	/**
	 * Ignored after shutdown and before a successful startup. Otherwise the control becomes the
	 * status bar, is given a new model and the PEC event listener through createStatusBarModel,
	 * and the cockpit shows its status bar title.
	 */
	public void setStatusBar(final ActivityControl varStatusBar) {
        if (wasShutDown) {
            return;
        }
        if (!wasInitializedSuccessfully) {
            LOGGER.warn("Called 'setStatusBar' before application was started, please correct your configuration.");
            return;
        }

		statusBar = varStatusBar;
		statusBarModel = createStatusBarModel(statusBar);

		// Only a StatusBar gets its own activity initialized; other activity controls are used as
		// they are.
		if (statusBar instanceof com.talvaria.mes.clientfw.pec.ifc.view.StatusBar) {
            ((com.talvaria.mes.clientfw.pec.ifc.view.StatusBar) statusBar).initStatusBarActivity();
        }

        if (cockpit != null) {
            cockpit.showStatusBarTitle();
        }
	}

	/**
	 * Loads the set by name in a background worker; the overload below runs from finished() with
	 * the loaded set, which may be null.
	 */
	private void addActivitySet(final String activitySetName) {
        LoadASWorker loadASWorker = new LoadASWorker(activitySetName) {

			@Override
            public void finished() {
                addActivitySet((ActivitySet) getValue(), activitySetName);
            }

        };

        loadASWorker.start();
    }

	/**
	 * Runs under the controller lock so the startability check against the running sets and the
	 * start of the new container cannot interleave with another start or resume.
	 */
	private void addActivitySet(final ActivitySet activitySet, final String activitySetName) {
        synchronized (activitySetController) {

            // check if startable
            boolean startable = false;
            // A null set counts as not startable.
            if (activitySet != null) {
                startable =
                    applicationConfiguration.isStartable(activitySet.getName(), activitySetController
                        .getRunningActivitySets());
            }

            // A refused request is reported and still calls taskIsFinished so the task worker can
            // move on.
            if (!startable) {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("You are not permitted to start the ActivitySet '" + activitySet
                        + "'. Check the Configuration or ask your Administrator");
                }
                String msg = I18NHelper.getUIExceptionMessage("activitySetNotStartableError_Msg", activitySetName);
                ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, null);

                // next
                pecTaskRequestsWorker.taskIsFinished();
                return;
            }

            // The new container is stored in the field and ACTIVITYSET_STARTED is fired before the
            // style switch and the start.
            container = new ActivitySetContainer(activitySet);
            container.setExecuteAccessPrivilege(getActivitySetPersistenceAccessPrivilege());

            firePECEventListener(new PECEvent(PECEvent.EventType.ACTIVITYSET_STARTED, container
                    .getRuntimeActivitySet()));

        // activitySet is non-null here, since a null set was refused above.
        switchToStyle(activitySet.getName());
        startContainer(container);
		}
	}

    /**
     * Sets the global wait cursor behaviour and the default look of its glass panes from either
     * the constants or a configuration control on the form.
     */
    private void initializeWaitCursor() {
        // enable ignoring of global key events to disallow the user to end a wait cursor immediately
        WaitCursor.enableIgnoreGlobalKeyEventsForMainWindow(GUIHelper.getWindow());
        WaitCursor.enableDelayedEnd();

        // load configuration data for default glass pane
        // if glass pane configuration control is available, use those properties stored in its properties
        CControl glassPaneConfigurationControl = null;
        // The first control named glassPaneConfigurationControl that is a CControl wins.
        for (final CComponent control : (List<CComponent>) (List) mainForm.getAllControls()) {
            if ("glassPaneConfigurationControl".equals(control.getName()) && control instanceof CControl) {
                glassPaneConfigurationControl = (CControl) control;
                break;
            }
        }
        Color glassPaneBackgroundColor = DEFAULT_GLASS_PANE_BACK_COLOR;
        int glassPaneBackgroundOpacity = DEFAULT_GLASS_PANE_TRANSPARENCY;
        Color glassPaneTextColor = DEFAULT_GLASS_PANE_TEXT_COLOR;
        Font glassPaneTextFont = StyleSheetUtility.getConfiguredFont("glassPane", null, DEFAULT_GLASS_PANE_FONT);
        if (glassPaneConfigurationControl != null) {
            // use the red color component of the back color to control the transparency of the glass pane
            glassPaneBackgroundOpacity = glassPaneConfigurationControl.getBackColor().getRed();
            glassPaneTextFont = glassPaneConfigurationControl.getFont();
            glassPaneTextColor = glassPaneConfigurationControl.getForeColor();
        }
        WaitCursorWithGlassPane.setDefaultGlassPaneBackgroundColor(glassPaneBackgroundColor);
        WaitCursorWithGlassPane.setDefaultGlassPaneBackgroundOpacity(glassPaneBackgroundOpacity);
        WaitCursorWithTextGlassPane.setDefaultGlassPaneTextColor(glassPaneTextColor);
        WaitCursorWithTextGlassPane.setDefaultGlassPaneTextFont(glassPaneTextFont);
    }

    /**
     * Resets defaultStyleActive so switchPECToStyle(true) reapplies the new style sheet, which
     * matters when called again after a user or station change; then loads the old-style name list
     * or clears it.
     */
    private void initDefaultStyle() {
        defaultStyleActive = false;
        switchPECToStyle(true);

        if (applicationConfiguration.hasAlternateStyleSheet(mainForm.getName())) {
            List namesForOldStyleSheet = PCContext.getFunctions()
                    .getList(ACTIVITYSET_NAMES_USING_ALTERNATE_STYLESHEET).getItems();
            activitySetNamesAlternateStyleSheet = namesForOldStyleSheet;
        } else {
            activitySetNamesAlternateStyleSheet = null;
        }

    }

    /**
     * No-op without an old-style list; otherwise a name in the list selects the old style and any
     * other name the new one.
     */
    private void switchToStyle(final String activitySetName) {
        if (activitySetNamesAlternateStyleSheet == null) {
            return;
        }

        switchPECToStyle(this.isNewStyleActivitySet(activitySetName));
    }

    private void switchToStyle(final RuntimeActivitySetStep rass) {
        if (rass != null) {
            switchToStyle(rass.getRuntimeActivitySet().getName());
        }
    }

    /**
     * Switches only on a real change. Going to old style also needs that no cockpit view is shown,
     * so a shown cockpit keeps the new style; going to new style has no such condition. cockpit
     * must be non-null when the old-style branch is evaluated.
     */
    private void switchPECToStyle(final boolean newStyle) {
        // switch from new to old Style
        if (!newStyle && this.isNewStyleSheetActive() && !cockpit.isAnyViewDisplayed()) {
            switchStyleSheetToOldStyle();
            switchPECFormToOldStyleMode();
        }

        // switch from old to new Style
        else if (newStyle && !this.isNewStyleSheetActive()) {
            switchStyleSheetToNewStyle();
            switchPECFormToNewStyleMode();
        }
    }

    private boolean isNewStyleSheetActive() {
        return defaultStyleActive;
    }

    private void switchStyleSheetToOldStyle() {
        StyleSheetUtility.style(mainForm, applicationConfiguration.getAlternateStyleSheet(mainForm.getName()));
        defaultStyleActive = false;
    }

    private void switchStyleSheetToNewStyle() {
        String styleSheet = applicationConfiguration.getStyleSheet(mainForm.getName());
        StyleSheetUtility.style(mainForm, styleSheet);
        defaultStyleActive = true;
    }

    /**
     * Old style swaps the status bar to its legacy activity, shifts the background and shows the
     * legacy notification control bar in place of the two control bar panels.
     */
    private void switchPECFormToOldStyleMode() {
        // Do not initialize status bar again, it is already created.
        if (statusBar instanceof StatusBar) {
            ((StatusBar) statusBar).ensureLegacyStatusBarActivity();
        }
        adjustBackgroundImage(false);
        controlBarPanel.setVisible(false);
        panelControlBarContainer.setVisible(false);
        this.panelUserNotificationLegacyControlBar.setVisible(true);
    }

    /**
     * Reverses switchPECFormToOldStyleMode step by step.
     */
    private void switchPECFormToNewStyleMode() {
        // necessary to change from Legacy Status Bar to the standard one
        if (statusBar instanceof StatusBar) {
            ((StatusBar) statusBar).ensureEbrStatusBarActivity();
        }
        adjustBackgroundImage(true);
        controlBarPanel.setVisible(true);
        panelControlBarContainer.setVisible(true);
        this.panelUserNotificationLegacyControlBar.setVisible(false);
    }

    /**
     * Unlike switchPECToStyle, these two ignore the cockpit view state and the old-style name
     * list.
     */
    @Override
    public void prepareForNonPECWorkflows() {
        if (!isNewStyleSheetActive()) {
            switchStyleSheetToNewStyle();
            switchPECFormToNewStyleMode();
        }
    }

    @Override
    public void prepareForPECWorkflows() {
        if (isNewStyleSheetActive()) {
            switchStyleSheetToOldStyle();
            switchPECFormToOldStyleMode();
        }
    }

    /**
     * An empty or null name uses isDefaultNewStyle, which is true; otherwise a set is new style
     * unless its name is in the list, e.g. with list [A], A is old style and B new, and with no
     * list every name is new style.
     */
    private boolean isNewStyleActivitySet(final String activitySetName) {

        if (StringUtils.isEmpty(activitySetName)) {
            return this.isDefaultNewStyle();
        }

        return ((activitySetNamesAlternateStyleSheet == null) || !activitySetNamesAlternateStyleSheet
            .contains(activitySetName));

    }

    /**
     * False when there is no current step.
     */
    public boolean isCurrentWorkflowInNewStyle() {

        RuntimeActivitySetStep currentRuntimeStep = activitySetController.getCurrentRuntimeStep();
        if (currentRuntimeStep == null) {
            return false;
        }

        return this.isNewStyleActivitySet(currentRuntimeStep.getRuntimeActivitySet().getName());

    }

    /**
     * Loads the runtime set by key in a background worker and resumes it in finished().
     */
    private void addRuntimeActivitySetByKey(final Long rSetKey) {

        LoadRASWorker loadRASWorker = new LoadRASWorker(rSetKey) {

			@Override
            public void finished() {
                addRuntimeActivitySet((RuntimeActivitySet) getValue());
            }

        };

        loadRASWorker.start();
    }

    /**
     * Under the controller lock: check startability by the activity set name, switch style, build
     * the container and fire ACTIVITYSET_RESUMING. Recovery then depends on the persistent state:
     * state 4 recovers and starts at once, states 1 and 3 recover and start only when a state 4
     * change arrives, and any other state creates the container and fires the event but neither
     * recovers nor starts it.
     */
    private void addRuntimeActivitySet(final RuntimeActivitySet rSet) {

        synchronized (activitySetController) {

            List runningActivitySetModels = activitySetController.getRunningActivitySets();

            ActivitySet activitySet = rSet.getActivitySet();
            if (!applicationConfiguration.isStartable(activitySet.getName(), runningActivitySetModels)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("You are not permitted to resume the ActivitySet '" + rSet
                        + "'. Check the Configuration or ask your Administrator");
                }
                String msg =
                    I18NHelper
                        .getUIExceptionMessage("activitySetNotStartableError_Msg", activitySet.getName());
                // A refused resume is reported and calls taskIsFinished, as in addActivitySet.
                ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, null);

                // next
                pecTaskRequestsWorker.taskIsFinished();
                return;
            }

            // Style is chosen by the runtime set's name, while startability above used the
            // activity set's name.
            switchToStyle(rSet.getName());

            container = new ActivitySetContainer(rSet);
            container.setExecuteAccessPrivilege(getActivitySetPersistenceAccessPrivilege());

            firePECEventListener(new PECEvent(PECEvent.EventType.ACTIVITYSET_RESUMING, container
                    .getRuntimeActivitySet()));

            int persistentState = rSet.getPersistentState();
            if (persistentState == 4) {
                container.activityRecover(PCContext.getEnvironment(), persistentState);

                startContainer(container);
            } else if ((persistentState == 1)
                || (persistentState == 3)) {

                // Copied to a final local so the listener starts this container even if a later
                // start or resume has replaced the field.
                final ActivitySetContainer resumedContainer = container;
                final ActivityStateChangeEventListener listener = new ActivityStateChangeEventListener() {

                    @Override
					public void stateChanged(final ActivityStateChangeEvent evt) {
                        final ActivityStateChangeEventListener stateListener = this;
                        // Handled on the event dispatch thread; the listener removes itself at the
                        // first state 4, so the container is started only once.
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
							public void run() {
								if (evt.getState() == 4) {
                                    resumedContainer.removeActivityStateChangeEventListener(stateListener);
                                    startContainer(resumedContainer);
                                }
                            }
                        });
                    }
                };
                // The listener is added before recovery so a state change during recovery is not
                // missed.
                container.addActivityStateChangeEventListener(listener);
                container.activityRecover(PCContext.getEnvironment(), persistentState);
            }
        }
    }

    /**
     * Registers the container with the controller and attaches the environment and step listener
     * before the worker starts it, so its first steps reach the listener. When the worker
     * finishes, the container becomes active and the work area is forced to show the current step.
     */
    final void startContainer(final ActivitySetContainer activitySetContainer) {
        activitySetController.addActivitySetContainer(activitySetContainer);
        addListener2ActivitySetContainer(activitySetContainer);

        StartActivitySetContainerWorker startActivitySetContainerWorker =
            new StartActivitySetContainerWorker(activitySetContainer) {

                @Override
                public void finished() {
                    activitySetController.setActiveContainer(activitySetContainer);

                    showCurrentTask(true);
                }

            };

        startActivitySetContainerWorker.start();
    }

    /**
     * Notifies the {@link IDeinitializationRegistry} listeners with a provided <code>deinitializationEvent</code>
     * for every container of the namespace path of the active {@link ActivitySetContainer}, but only if the provided
     * <code>targetRuntimeActivitySet</code> is part of this path. Otherwise nothing is notified.
     * @param targetRuntimeActivitySet
     *            {@link RuntimeActivitySet}
     * @param deinitializationEvent
     *            the event to notify
     * @see IDeinitializationRegistry
     */
    @Override
    public void notifyCurrentLegacyWorkflowAboutDeinitEvent(final RuntimeActivitySet targetRuntimeActivitySet,
        final int deinitializationEvent) {

        // Nothing is sent when no container is active or the target set is not on the active
        // container's namespace path.
        ActivitySetContainer activeContainer = activitySetController.getActiveContainer();
        if (activeContainer == null) {
            LOGGER.debug("ignore notifyCurrentAboutDeinitEvent because no container is active");
            return;
        }

        // Each container on the path is notified in the list's order with the same event.
        List namespacePath = ActivitySetHelper.getNamespacePath(activeContainer);
        if (!isPartOfNameSpace(targetRuntimeActivitySet, namespacePath)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("ignore notifyCurrentAboutDeinitEvent for not active container. activeContainer="
                    + activeContainer.getRuntimeActivitySet());
            }
            return;
        }

        IDeinitializationRegistry service = ServiceFactory.getService(IDeinitializationRegistry.class);
        Iterator iter = namespacePath.iterator();
        while (iter.hasNext()) {
            ActivitySetContainer next = (ActivitySetContainer) iter.next();
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Sending event=" + deinitializationEvent + " for " + next.getRuntimeActivitySet());
            }
            service.notifyListeners(next, deinitializationEvent);
        }
    }

    /**
     * Matches by equals on each container's runtime set.
     */
    private boolean isPartOfNameSpace(final RuntimeActivitySet targetRuntimeActivitySet,
        final List<ActivitySetContainer> theNamespacePath) {
        Iterator iter = theNamespacePath.iterator();
        while (iter.hasNext()) {
            ActivitySetContainer container = (ActivitySetContainer) iter.next();
            if (container.getRuntimeActivitySet().equals(targetRuntimeActivitySet)) {
                return true;
            }
        }
        return false;
    }

	/**
	 * The model and the PEC event listener are handed to the status bar as input items before
	 * activityExecute runs it, so the control can read them then; help is marked as available.
	 */
	private StatusBarModel createStatusBarModel(final ActivityControl varStatusBar) {
		StatusBarModel statusBarModel = new StatusBarModel();
        statusBarModel.setHelpAvailable(true);
		varStatusBar.setInputItem("StatusBarModel", statusBarModel);
		varStatusBar.setInputItem("CComponentEventListener", pecCComponentEventListener);
		varStatusBar.activityExecute();
		return statusBarModel;
	}

	/**
	 * Cancel is enabled only for a non-null step that ActivitySetHelper allows to cancel; does
	 * nothing before the status bar model exists.
	 */
	protected void updateEnabledButtons(final RuntimeActivitySetStep rStep) {
		if (statusBarModel != null) {
			if (null != rStep) {
				boolean cancelPossible = ActivitySetHelper.isCancelPossible(rStep);

                statusBarModel.setCancelPossible(cancelPossible);
            } else {
                statusBarModel.setCancelPossible(false);
            }
		}
	}

	/**
	 * Does nothing before setStatusBar has created the model.
	 */
	protected void updateStatusBarModel(final RuntimeActivitySetStep rStep, final RuntimeActivitySet rSet) {

		if (statusBarModel == null) {
			return;
		}

        statusBarModel.setRuntimeActivitySetStep(rStep, rSet);
    }

    /**
     * Overrides the title for the current step; ignored without status bar model or current step.
     */
    public void overrideTitleCurrentRAS(final String title) {
        if (statusBarModel == null) {
            return;
        }

        RuntimeActivitySetStep runtimeStep = activitySetController.getCurrentRuntimeStep();
        if (runtimeStep != null) {
            statusBarModel.overrideTitle(runtimeStep, title);
        }
    }

    public void overrideTitle(final RuntimeActivitySet inRuntimeActivitySet, final String title) {
        if (statusBarModel == null) {
            return;
        }

        statusBarModel.overrideTitle(inRuntimeActivitySet, title);
    }

    /**
     * Called by the controller listener when any namespace terminates, to drop its override.
     */
    public void removeOverrideTitle(final RuntimeActivitySet inRuntimeActivitySet) {
        if (statusBarModel == null) {
            return;
        }

        statusBarModel.removeOverrideTitle(inRuntimeActivitySet);
    }

	/**
	 * Closes an open embedded form; otherwise, if the cockpit is not shown, applies the new style
	 * first and shows it. An already shown cockpit is left as it is.
	 */
	public void displayCockpit() {
		LOGGER.debug("displayCockpit");

		if (cockpit != null) {
			if (cockpit.isCockpitEmbeddedFormDisplayed()) {
				cockpit.closeCockpitEmbeddedForm();
        } else if (!cockpit.isCockpitDisplayed()) {
				switchPECToStyle(true);
				cockpit.displayCockpit();
            }
		}
	}

	@Override
	public void displayCockpitEmbeddedForm(final String formName, final String statusBarTitle, final Object... mesRtUnitProcedure) {
		LOGGER.debug("displayCockpitEmbeddedForm");

		// Style is switched to new before the embedded form appears, so it is shown in the new
		// style; a second call while one is open does nothing.
		if (cockpit != null && !cockpit.isCockpitEmbeddedFormDisplayed()) {
			switchPECToStyle(true);
			cockpit.displayCockpitEmbeddedForm(formName, statusBarTitle, mesRtUnitProcedure);
        }
	}

	public void closeCockpit() {

        LOGGER.debug("closeCockpit");

        // After closing, the style follows the current step, or the new style when there is no
        // step.
        if (cockpit != null && cockpit.isCockpitDisplayed()) {
            cockpit.closeCockpit();

            switchToCurrentStepStyle();
        }
    }

    public void closeCockpitEmbeddedForm() {

        // After closing, the new style is applied whatever the current step is.
        if (cockpit != null && cockpit.isCockpitEmbeddedFormDisplayed()) {
            cockpit.closeCockpitEmbeddedForm();

            switchPECToStyle(true);
        }
    }

    /**
     * Falls back to the new style when there is no current step.
     */
    private void switchToCurrentStepStyle() {

        RuntimeActivitySetStep currentStep = activitySetController.getCurrentRuntimeStep();
        if (currentStep != null) {
            switchToStyle(currentStep);
        }
        else {
            switchPECToStyle(true);
        }
	}

	public void displayNavigator() {

        // Style is switched before the navigator is shown; closing it below returns to the new
        // style.
        if (cockpit != null && !cockpit.isNavigatorDisplayed()) {
            switchPECToStyle(true);
            cockpit.displayNavigator();
        }
	}

	public void closeNavigator() {

        if (cockpit != null && cockpit.isNavigatorDisplayed()) {
            cockpit.closeNavigator();

            switchPECToStyle(true);
        }
	}

	public void closeExceptionView() {

        if (cockpit != null && cockpit.isExceptionViewDisplayed()) {
            cockpit.closeExceptionView();

            switchPECToStyle(true);
        }
    }

    /**
     * Unlike the other display methods, the style switch comes after the view is shown.
     */
    public void displayExceptionView() {
        if (cockpit != null && !cockpit.isExceptionViewDisplayed()) {
            cockpit.displayExceptionView();

            switchPECToStyle(true);
        }
    }

	/**
	 * Names come from the configuration and are looked up through the preload worker; names it
	 * does not know are skipped. Each found set goes straight to the addActivitySet overload,
	 * without the task queue or the interruptibility checks.
	 */
	public void startAutostartActivitySets() {
		List<String> autostartActivitySets = applicationConfiguration.getAutostartActivitySets();
		for (String activitySetName : autostartActivitySets) {
			ActivitySet activitySetByName = PreloadASWorker.getInstance().getActivitySetByName(activitySetName);
			if (activitySetByName != null) {
				addActivitySet(activitySetByName, activitySetByName.getName());
			}
		}
	}

	/**
     * Switches to a RuntimeActivitySetStep.
     * @param switchToRStep Switch to this RuntimeActivitySetStep.
	 */
    @Override
    public void doSwitchTo(final RuntimeActivitySetStep switchToRStep) {
		// Three cases: the target is the current step, so it is shown and the cockpit closed; the
		// target differs and the current step is interruptible, so it becomes the task step, the
		// work area is forced and the cockpit closed; otherwise only the style goes back to the
		// current step. Only the first two count as handled; an unhandled request calls
		// taskIsFinished so the queue moves on.
		boolean handled = false;

		RuntimeActivitySetStep currentStep = activitySetController.getCurrentRuntimeStep();
		boolean isCurrentStepInterruptible = ActivitySetHelper.isInterruptable(currentStep);

		// current task selected -> just hide the cockpit
		if (switchToRStep != null && switchToRStep.equals(currentStep)) {
			handled = true;
			firePECEventAndSwitchStyle(switchToRStep);
			// Refreshes the work area directly without changing the task step.
			updateGUI(switchToRStep);
			closeCockpit();
		} else if (switchToRStep != null && isCurrentStepInterruptible) {
			handled = true;
			firePECEventAndSwitchStyle(switchToRStep);
            activitySetController.setTaskStep(switchToRStep);
            showCurrentTask(true);
            closeCockpit();
        } else if (currentStep != null) {
            switchToStyle(currentStep);
		}

		// if nothing was performed the schedule will be decreased
        if (!handled) {
            pecTaskRequestsWorker.taskIsFinished();
        }
	}

    /**
     * The event carries the root container's runtime set, so listeners see the top workflow even
     * for a step of a sub workflow.
     */
    private void firePECEventAndSwitchStyle(final RuntimeActivitySetStep switchToRStep) {
        ActivitySetContainer rootContainer = ActivitySetHelper.getRootContainer(switchToRStep);
        firePECEventListener(new PECEvent(PECEvent.EventType.SWITCHTO_ACTIVITYSET, rootContainer.getRuntimeActivitySet()));
        switchToStyle(switchToRStep);
    }

	/**
	 * Starts an ActivitySet.
	 *
	 * @param activitySetName
	 *            Name of a valid ActivitySet.
	 */
    @Override
    public void doStart(final String activitySetName) {
		// Refused when the current step is not interruptible or no name is given; then the style
		// goes back to the current step and taskIsFinished is called. An accepted request leaves
		// taskIsFinished to the load that follows.
		boolean handled = false;
		RuntimeActivitySetStep currentStep = activitySetController.getCurrentRuntimeStep();
		boolean isCurrentStepInterruptible = ActivitySetHelper.isInterruptable(currentStep);

		if (!isCurrentStepInterruptible || activitySetName == null) {
			// do nothing
        } else {
			handled = true;
			addActivitySet(activitySetName);
			closeCockpit();
		}

		// if nothing was performed the schedule will be decreased
        if (!handled) {
        	if (currentStep != null) {
        		switchToStyle(currentStep);
			}
            pecTaskRequestsWorker.taskIsFinished();
        }
	}

	/**
	 * Resumes a ActivitySet.
	 *
	 *
	 * @param rSetKey
	 *            RtKey of a valid ActivitySet.
	 */
    @Override
    public void doResume(final Long rSetKey) {
		// Same pattern as doStart, with the set loaded by its key.
		boolean handled = false;
		RuntimeActivitySetStep currentStep = activitySetController.getCurrentRuntimeStep();
		boolean isCurrentStepInterruptible = ActivitySetHelper.isInterruptable(currentStep);

		if (!isCurrentStepInterruptible || rSetKey == null) {
			// do nothing
        } else {
			handled = true;
			addRuntimeActivitySetByKey(rSetKey);
			closeCockpit();
		}

		// if nothing was performed the schedule will be decreased
        if (!handled) {
        	if (currentStep != null) {
        		switchToStyle(currentStep);
			}
            pecTaskRequestsWorker.taskIsFinished();
        }
    }

	@Override
	public ICockpit getCurrentCockpit() {
		return cockpit;
	}

	/**
	 * @param cont
     *            the {@link ActivitySetContainer} to add the runtime step event listener to
	 */
    private void addListener2ActivitySetContainer(final ActivitySetContainer cont) {
        // add necessary PCEnvironment that is needed by activities
        cont.setEnvironment(PCContext.getEnvironment());
        // add listener to process the runtime steps
        cont.addRuntimeStepEventListener(this.runtimeStepEventListener);
    }

    /**
     * Returns the ExecuteAccessPrivilege instance which should be used for persistence.
     * @return {@link AccessPrivilege}
     * @see PCContext#getDefaultAccessPrivilege()
     * @see ActivitySetContainer#setExecuteAccessPrivilege(AccessPrivilege)
     */
    protected AccessPrivilege getActivitySetPersistenceAccessPrivilege() {
        // Being protected, a subclass can supply another privilege; each new container gets it in
        // addActivitySet and addRuntimeActivitySet.
        return PCContext.getDefaultAccessPrivilege();
    }

	/**
	 * Does nothing before controls are initialized. Otherwise the wait cursor is bound to the main
	 * form with a loading text, then the work area is cleared when there is no step, or refreshed
	 * without forcing.
	 */
	public void updateUI() {
		if (mainForm == null) {
			return;
		}

        // show wait-cursor
        IWaitCursorManager waitCursorManager = ServiceFactory.getService(IWaitCursorManager.class);
        String info = I18NHelper.getUIMessage("loading_Msg", false);
        // A missing message falls back to no text.
        if (info == null) {
            info = "";
        }
        waitCursorManager.setActiveComponent(mainForm.getJComponent(), info);

        // update panes (model, ...)
        if (activitySetController.getCurrentRuntimeStep() == null) {
			updateGUI(null);
        } else {
			showCurrentTask(false);
		}
	}

	/**
	 * The selected ActivitySetTask is displayed in the work area.
	 *
     * @param forceSwitching
     *            if <code>true</code> then method execution switching to work area form will be performed,
     *            otherwise this method may only be a "no operation" to save execution time.
	 *
	 */
    public void showCurrentTask(final boolean forceSwitching) {
        // Without force, nothing happens while the work area already holds a control in state 1;
        // otherwise the current step is shown through a wait cursor task and focus goes to the
        // first control.
        synchronized (activitySetController) {
            ActivityControl activityControl = workAreaActivity.getActivityControl();
            if (!forceSwitching && (activityControl != null)
                && (activityControl.getState() == 1)) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER
                        .debug("method showCurrentTask(): runtimeStep of workarea is already active ==> do nothing");
                }
                return;
            }

            RuntimeActivitySetStep runtimeStep = activitySetController.getCurrentRuntimeStep();
            updateGUI(runtimeStep);
            setFocusInWorkArea();
        }
    }

    /**
     * Updates the GUI (Workarea) through a wait cursor task.
     */
    private void updateGUI(final RuntimeActivitySetStep runtimeStep) {
        // The work is done by PECWaitCursorRegisteredTask, which also updates the controller's
        // active container.
        PECWaitCursorRegisteredTask updateTask = new PECWaitCursorRegisteredTask(runtimeStep);
        updateTask.start();
    }

	public RuntimeActivitySetStep getCurrentActivitySetStep() {
		// Null before the controller exists.
		return activitySetController != null ? activitySetController.getCurrentRuntimeStep() : null;
	}

	public RuntimeActivitySet getCurrentRootRuntimeActivitySet() {
        // An S88 operation set reported by the cockpit takes precedence over the controller's root
        // set.
        if (cockpit != null) {
            RuntimeActivitySet currentRuntimeActivitySetOfS88Operation = cockpit.getCurrentRuntimeActivitySetOfS88Operation();
            if (currentRuntimeActivitySetOfS88Operation != null) {
                return currentRuntimeActivitySetOfS88Operation;
            }
        }
		return activitySetController != null ? activitySetController.getCurrentRootRuntimeActivitySet() : null;
	}

    /**
     * Returns the main form name of PEC which is also used by other components.
     * @return {@link String} with name of PEC main form
     * @see Form#getName()
     */
    @Override
	public String getPECMainFormName() {
        return mainForm == null ? null : mainForm.getName();
	}

	public IPECConfiguration getPECConfiguration() {
        return applicationConfiguration;
    }

	/**
	 * Three levels: the cockpit's help id, then a message named after the current step in a pack
	 * named after its activity set, then the main form help. getCurrentCockpit() must be non-null
	 * here.
	 */
	public String getHelpURL() {

        // 1.) Use specific help message of current cockpit (for cockpit show the help message from cockpit)
        String cockpitHelpMsgId = getCurrentCockpit().getHelpMessageId();
        if (cockpitHelpMsgId != null) {
            String helpFile = HTMLHelper.getCompleteUrl(mainForm.getName(), ONLINE_HELP_MSG_PACK_NAME_SUFFIX,
                cockpitHelpMsgId, ONLINE_HELP_MSG_ID);
            return helpFile;
        }

        // 2.) Use help of current step if one is given
        RuntimeActivitySetStep currentStep = activitySetController.getCurrentRuntimeStep();
        if (currentStep != null) {
            String activitySetName = currentStep.getRuntimeActivitySet().getName();
            String messageId = currentStep.getName();
            String helpFile = HTMLHelper.getCompleteUrl(mainForm.getName(), activitySetName, messageId);
            return helpFile;
        }

        // 3.) Help of main form as fall back
        return HTMLHelper.getCompleteUrl(mainForm.getName(), ONLINE_HELP_MSG_PACK_NAME_SUFFIX, ONLINE_HELP_MSG_ID);
	}

	public IWorkAreaActivity getWorkAreaActivity() {
		return workAreaActivity;
	}

	public void setFocusInWorkArea() {
		ActivityControl control = this.getWorkAreaActivity().getActivityControl();
		// Only form activities get focus moved; other controls are left alone.
		if (control instanceof IFormActivity) {
			PECFocusTraversalPolicy
					.setFocusInFirstControl(((IFormActivity) control).getForm());
        }
    }

    /**
     * If e.g. StartActivitySet is pushed and the current step is not interruptible the user gets an error message
     * <code>true</code> should be returned, otherwise the exeution can continue.
     *
     * @param switchToRAS
     *            the next {@link RuntimeActivitySet} to start
     * @return <code>true</code> if error case occurs, which has to be handled, otherwise <code>false</code>
     */
    private boolean handleCurrentStepInterruptible(final RuntimeActivitySet switchToRAS) {
        // Returns true when the current step cannot be interrupted; the error is shown unless the
        // target is the current root set. With a null target the message is shown whenever the
        // step is not interruptible.
        boolean isCurrentStepInterruptible = isCurrentStepInterruptible();
        if (!isCurrentStepInterruptible) {
            if ((switchToRAS == null) || !isCurrentStepAStepOf(switchToRAS)) {
                showNotInterruptibleErrorMsg();
            }
        }

        return !isCurrentStepInterruptible;
    }

    private void showNotInterruptibleErrorMsg() {
        String msg = I18NHelper.getUIExceptionMessage("currentStepNotInterruptable_Msg", (Object[]) null);
        ServiceFactory.getService(IExceptionHandler.class).handleError(msg, null, null, -1, null);
    }

    private boolean isCurrentStepInterruptible() {
        return ActivitySetHelper.isInterruptable(activitySetController.getCurrentRuntimeStep());
    }

    /**
     * If e.g. switch is pushed and the current step is not interruptible or the switch is not allowed for this workflow
     * then the user gets an error message.
     *
     * @param switchToRAS
     *            the RuntimeActivitySet to switch to
     * @return <code>true</code> if switch can be executed. If <code>false</code> was returned the error message was already
     *         shown to user.
     */
    public boolean checkSwitchIsAllowedAndHandleErrorCase(final RuntimeActivitySet switchToRAS) {
        // Allowed when the step is interruptible and the cockpit permits the target, or when the
        // target is the current root set; otherwise the error is shown and false returned.
        boolean isCurrentStepInterruptible = isCurrentStepInterruptible();
        boolean isSwitchAllowedToRAS = isCurrentStepInterruptible && cockpit.isSwitchAllowedTo(switchToRAS);
        if (isSwitchAllowedToRAS) {
            return true;
        }

        // no error case if it is a switch to a sub task of the interruptible main process
        if ((switchToRAS != null) && isCurrentStepAStepOf(switchToRAS)) {
            return true;
        }

        showNotInterruptibleErrorMsg();
        return false;
    }

    /**
     * Compares with the runtime set of the current root namespace, which must exist, so a target
     * equal to the running top workflow matches even while a sub workflow step is current.
     */
    private boolean isCurrentStepAStepOf(final RuntimeActivitySet switchToRAS) {
        return (switchToRAS).equals(activitySetController.getCurrentRootActivitySetNamespace()
            .getActivitySetContainer().getRuntimeActivitySet());
    }

    /**
     * Schedules a {@link IPECTaskRequestor} and processes it in the {@link PECTaskRequestsWorker}.
     *
     * @param theTask
     *            a {@link IPECTaskRequestor} to be processed.
     */
    private void schedulePECTask(final IPECTaskRequestor theTask) {
        pecTaskRequestsWorker.scheduleTask(theTask);
    }

	/**
     * Starts an ActivitySet through a {@link PECStartActivitySetRequestor} request.
     * @param activitySetName
     *            Name of a valid ActivitySet.
     * @return <code>true</code> if request has been accepted, otherwise <code>false</code>
	 */
    public boolean startActvitySet(final String activitySetName) {
        // Interruptibility is checked before queueing, and doStart checks it again when the
        // request runs, since the current step may have changed by then.
        LOGGER.debug("startActvitySet " + activitySetName);
        if (handleCurrentStepInterruptible(null)) {
            return false;
		}
        final PECStartActivitySetRequestor task = new PECStartActivitySetRequestor(this, activitySetName);
        schedulePECTask(task);

        return true;
	}

	/**
     * Switches to a {@link RuntimeActivitySet} through a {@link PECSwitchToRtActivitySetRequestor} request.
     * @param rtActivitySet
     *            the {@link RuntimeActivitySet} (e.g. the RAS with name WF_ActivitySet) to switch to (even if a
     *            sub-{@link ActivitySetContainer} like "WF_ActivitySet.Task1" is in the current step.
     * @return <code>true</code> if request has been accepted, otherwise <code>false</code>
	 */
    public boolean switchToActivitySet(final RuntimeActivitySet rtActivitySet) {
        // A non-interruptible step refuses the switch unless the target is the current root set.
        // The first leaf task step of the target's namespace tree is chosen; without a matching
        // namespace the set's own first active step is used unless its type is 2. Returns true
        // even when nothing was queued.
        LOGGER.debug("switchToActivitySet " + rtActivitySet);

        if (handleCurrentStepInterruptible(rtActivitySet)) {
            if (!isCurrentStepAStepOf(rtActivitySet)) {
                return false;
            }
        }

        List<RuntimeActivitySetStep> activeSteps = getStepsLeafOfRAS(rtActivitySet);
        if (!activeSteps.isEmpty()) {
            final PECSwitchToRtActivitySetRequestor task =
                    new PECSwitchToRtActivitySetRequestor(this, activeSteps.get(0));
            schedulePECTask(task);
        } else {
            List<RuntimeActivitySetStep> runtimeActivitySetSteps = rtActivitySet.getActiveSteps();
            RuntimeActivitySetStep activeStep =
                    runtimeActivitySetSteps.isEmpty() ? null : runtimeActivitySetSteps.get(0);

            // step type 2 is not switched to
            if (activeStep != null && activeStep.getType() != 2) {
                final PECSwitchToRtActivitySetRequestor task =
                        new PECSwitchToRtActivitySetRequestor(this, activeStep);
                schedulePECTask(task);
            }
        }

        return true;
    }

    /**
     * Finds the {@link RuntimeActivitySetStep}s within the {@link ActivitySetNamespace} with a {@link RuntimeActivitySet}
     * that equals the passed {@link RuntimeActivitySet}.
     * @param rtActivitySet
     *            the desired {@link RuntimeActivitySet}
     * @return a list of {@link RuntimeActivitySetStep}
     */
    private List<RuntimeActivitySetStep> getStepsLeafOfRAS(final RuntimeActivitySet rtActivitySet) {
        // The first namespace whose root runtime set equals the target decides; no match gives an
        // empty list.
        for (ActivitySetNamespace namespace : activitySetController.getActivitySetNamespaces().values()) {
            RuntimeActivitySet ras = namespace.getRootNamespace().getActivitySetContainer().getRuntimeActivitySet();
            if (ras.equals(rtActivitySet)) {
                return getStepsLeaf(namespace);
            }
        }

        return Collections.emptyList();
    }

    /**
     * Finds the {@link RuntimeActivitySetStep}s within the {@link ActivitySetNamespace}.
     * @param namespace
     *            {@link ActivitySetNamespace}
     * @return a list of {@link RuntimeActivitySetStep}
     */
    private List<RuntimeActivitySetStep> getStepsLeaf(final ActivitySetNamespace namespace) {
        // Recursive: a namespace without sub namespaces gives its own task steps, otherwise only
        // the leaves of its sub namespaces are collected and the parent's steps are left out. E.g.
        // a root with S1 holding step a and S2 holding b and c gives a, b, c in the order
        // getSubNamespaces returns them.
        if (namespace.getSubNamespaces().isEmpty()) {
            return namespace.getTaskSteps();
        }

        List<RuntimeActivitySetStep> leafs = new ArrayList<RuntimeActivitySetStep>();
        for (ActivitySetNamespace subnamespace : namespace.getSubNamespaces()) {
            leafs.addAll(getStepsLeaf(subnamespace));
        }

        return leafs;
    }

    /**
     * Resumes an ActivitySet
     * @param rtKey rt key of a {@link RuntimeActivitySet}
     * @return <code>true</code> if request has been accepted, otherwise <code>false</code>
     */
    public boolean resumeActivitySet(final long rtKey) {
        // Same check as startActvitySet before queueing the resume by key.
        if (handleCurrentStepInterruptible(null)) {
            return false;
        }

        PECResumeRtActivitySetRequestor task = new PECResumeRtActivitySetRequestor(this, rtKey);
        schedulePECTask(task);

        return true;
    }

    /**
	 * Add this PEC Event Listener.
	 *
	 * @param pecEventListener
	 *            PEC Event Listener
	 */
	public void addPECEventListener(final IPECEventListener pecEventListener) {
		// Add and remove share the lock with firePECEventListener's copy of the listener array.
		synchronized (eventListenerList) {
			eventListenerList.add(IPECEventListener.class, pecEventListener);
		}
	}

	/**
	 * Remove this PEC Event Listener.
	 *
	 * @param pecEventListener
	 *            PEC Event Listener
	 */
	public void removePECEventListener(final IPECEventListener pecEventListener) {
		synchronized (eventListenerList) {
			eventListenerList.remove(IPECEventListener.class, pecEventListener);
		}
	}

	/**
	 * Fires the PEC eventListener to all registered Listeners.
	 *
	 * @param event
	 *            PEC Event
	 */
    protected void firePECEventListener(final PECEvent event) {
        // The listener array is copied under the lock and the listeners run outside it, so a
        // listener may add or remove listeners without changing this dispatch. ACTIVITYSET_STARTED
        // and ACTIVITYSET_RESUMING both go to onStarted.
        IPECEventListener[] listenerList = null;
        synchronized (eventListenerList) {
            listenerList = eventListenerList.getListeners(IPECEventListener.class);
        }

		for (IPECEventListener listener : listenerList) {
			switch (event.getEventType()) {
			case ACTIVITYSET_STARTED:
			case ACTIVITYSET_RESUMING:
				listener.onStarted(event);
                break;
            case ACTIVITYSET_TERMINATED:
                listener.onTerminated(event);
                break;
            case SWITCHTO_ACTIVITYSET:
                listener.onSwitchTo(event);
                break;
            case STARTUP:
                listener.onStartup();
                break;
            case LOGOUT:
                listener.onLogout();
                break;
            case RESUMABLE_RUNTIME_ACTIVITY_SET:
                listener.onResumingDetected(event);
                break;
			default:
				break;
			}
		}
	}

    /**
     * Notify the listeners (e.g. cockpit) about the resumable {@link RuntimeActivitySet}.
     * @param resumableActivitySets
     *            a {@link List<IRTActivitySetModel>} of {@link IRTActivitySetModel}
     */
    private void notifyAboutResumableRuntimeActivitySets(final List<IRTActivitySetModel> resumableActivitySets) {
        // The event carries the list of resumable sets together with this client.
        firePECEventListener(new PECEvent(PECEvent.EventType.RESUMABLE_RUNTIME_ACTIVITY_SET, resumableActivitySets,
            this));
    }

    public ActivityControl getStatusBar() {
        return statusBar;
    }

    public ControlBar getControlBar() {
        return controlBar;
    }

    @Override
    public void holdRunningActivitySets() {
        activitySetController.holdRunningActivitySets();
    }

    @Override
    public int getUserNotificationPanelWidth() {
        // With screen width W, standard window width S and configured maximum M (default 1680),
        // the minimum width is the refresh button bar width plus 50. The result is 0 without a
        // station, when W is below S plus the minimum, or when M minus S is below the minimum; W
        // minus S when M minus S exceeds it; otherwise M minus S. For a 1280 wide standard window,
        // a 250 minimum and a 1920 screen, M minus S is 400, which fits the 640 available, so 400
        // is returned.
        Station station = PCContext.getFunctions().getStation();
        int screenDeviceWidth = ScreenDevice.getScreenDeviceWidth(getJFrame());
        int screenNotificationWidth = screenDeviceWidth - PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;
        int minNotificationWidth =
                UserNotificationControlBar.BUTTON_BAR_SIZE_WITH_REFRESH.width + 50;
        int neededScreenDeviceWidth = PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width + minNotificationWidth;

        int notificationPanelWidth = 0;

        if(station != null) {
            String stationName = station.getName();
            int maxPECWidth = (int) MESConfiguration.getMESConfiguration().getLong(
                "/Station/" + stationName + "/maxPECWidth",
                1680L,
                "Defines the max. width of the PEC (incl. a possible visible notification panel)");
            int widthToFill = maxPECWidth - PECDeviceProperties.PEC_STANDARD_WINDOW_SIZE.width;
            String logMessage = null;

            if (screenDeviceWidth < neededScreenDeviceWidth) {
                logMessage = String.format("The notification panel cannot be shown for station '%s', "
                        + "screen resolution width %s is too low. Minimum width is %s",
                    stationName, screenDeviceWidth, neededScreenDeviceWidth);
                LOGGER.error(logMessage);
            } else if (widthToFill < minNotificationWidth) {
                logMessage = String.format("The notification panel cannot be shown for station '%s'. "
                        + "switch maxPecWidth=%s is too low. Minimum width is %s",
                    stationName, maxPECWidth, neededScreenDeviceWidth);
                LOGGER.error(logMessage);
            } else if (widthToFill > screenNotificationWidth) {
                logMessage = String.format("The notification panel can be shown for station '%s'. "
                        + "switch maxPecWidth=%s, restricted to maximum screen resolution %s",
                    stationName, maxPECWidth, screenDeviceWidth);
                notificationPanelWidth = screenNotificationWidth;
                LOGGER.warn(logMessage);
            } else {
                logMessage = String.format("The notification panel can be shown for station '%s'. "
                        + "switch maxPecWidth=%s, available screen resolution %s",
                    stationName, maxPECWidth, screenDeviceWidth);
                notificationPanelWidth = widthToFill;
                LOGGER.info(logMessage);
            }
        } else {
            LOGGER.error("The notification panel cannot be shown, no station defined");
        }

        return notificationPanelWidth;
    }

    @Override
    public Panel getUserNotificationStatusPanel() {
        return this.panelUserNotificationStatusBar;
    }

    /**
     * Installed in initialize as the default handler for uncaught exceptions in every thread; its
     * error output goes to the terminator service.
     */
    private static class PECUnexpectedRuntimeExceptionHandler extends UnexpectedRuntimeExceptionHandler {

        @Override
        protected void showErrorDialog(final String message, final String title, final Throwable e) {
            TERMINATOR_SERVICE.handleException(message, title, e);
        }

    }

    /**
     * Swaps in a new ApplicationConfiguration on refresh; the old-style name list is reloaded on
     * user or station change, not here.
     */
    private class PECConfigurationRefreshListener implements MESConfiguration.IMESConfigurationRefreshListener {
        @Override
        public void configurationRefreshed() {
            applicationConfiguration = new ApplicationConfiguration();
        }
    }

    /**
     * User and station changes both clear the style sheet, reapply the new style and reload the
     * old-style list, refresh the cockpit's status bar title, then return to the current step's
     * style.
     */
    private class PECUserStationChangeListener implements IChangeUserOrStationService.IUserOrStationChangeListener {

        @Override
        public void userChanged(final String oldUserName, final String newUserName) {
           refreshStyleSheetAndStatusBar();
        }

        @Override
        public void stationChanged(final String oldLocationName, final String newLocationName) {
            refreshStyleSheetAndStatusBar();
        }

        private void refreshStyleSheetAndStatusBar() {
            StyleSheetUtility.clearStyleSheet();
            initDefaultStyle();

            // The cockpit must be non-null here.
            getCurrentCockpit().showStatusBarTitle();

            switchToCurrentStepStyle();
        }
    }

    /**
     * Cancels only legacy steps that ActivitySetHelper allows to cancel. The activity control is
     * read before cancel so that the control of the cancelled step is removed from the work area
     * and flagged REMOVED_DONTREADD.
     */
    private class CancelAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public void actionPerformed(final ActionEvent e) {
            LOGGER.debug("CancelAction");

            if (isCancelPossible(activitySetController.getCurrentRuntimeStep())) {
                ActivityControl ac = ActivitySetHelper.getActivityControl(activitySetController.getCurrentRuntimeStep());
                activitySetController.cancel();

                workAreaActivity.unregisterAndRemoveActivityControl(ac);
                ac.setInputItem("REMOVED_DONTREADD", true);
            }
        }

        private boolean isCancelPossible(final RuntimeActivitySetStep rStep) {
            // step can be null
            if (rStep == null || !ActivitySetHelper.isCancelPossible(rStep)
                    || !ActivitySetHelper.isLegacy(rStep)) {
                return false;
            }
            return true;
        }
    }

    /**
     * work() activates the step's parent container, puts the step's activity control in the work
     * area, updates the buttons, status bar and work area model, and hooks the PEC listener into
     * the control; a null step clears the work area and the status bar step.
     */
    private class PECWaitCursorRegisteredTask extends WaitCursorRegisteredTask {

        private RuntimeActivitySetStep runtimeStep = null;

        public PECWaitCursorRegisteredTask(final RuntimeActivitySetStep theRuntimeStep) {
            this.runtimeStep = theRuntimeStep;
        }

        @Override
        public void work() {

            // update activitySetController if parentContainer was not set (e.g. InvokeStepActivitySet)
            // or set it to null if no runtimeStep is defined
            RuntimeActivitySetStep currentRuntimeStep = null;
            currentRuntimeStep = runtimeStep;
            if (runtimeStep != null) {
                ActivitySetContainer parentContainer = ActivitySetHelper.getParentContainer(runtimeStep);

                // Called with the parent even when it is null; then the status bar and buttons are
                // updated as if there were no step.
                activitySetController.setActiveContainer(parentContainer);
                if (parentContainer == null) {
                    currentRuntimeStep = null;
                }
            }

            // The control is taken from the original step, even when currentRuntimeStep was
            // cleared above.
            ActivityControl activityControl = ActivitySetHelper.getActivityControl(runtimeStep);
            workAreaActivity.setActivityControl(activityControl);
            updateEnabledButtons(currentRuntimeStep);
            updateStatusBarModel(currentRuntimeStep, activitySetController.getCurrentRuntimeActivitySet());
            workAreaController.updateModelDelayed();
            if (activityControl != null) {
                activityControl.setInputItem("InputItemWorkAreaModel", workAreaModel);

                // prevent double registration of PEC CComponent Event Listener
                activityControl.removeCComponentEventListener(pecCComponentEventListener);
                activityControl.addCComponentEventListener(pecCComponentEventListener);

            }

            if (runtimeStep != null) {
                // The task worker is told about the update only for a non-null step.
                pecTaskRequestsWorker.workareaIsUpdatedWith(runtimeStep);
            }
        }

    }

    /**
     * Maps event names from the status bar and activity controls to the same actions the
     * accelerator keys use; unknown names are ignored and the result is always null.
     */
    private class PECCComponentEventListener implements CComponentEventListener {

        @Override
        public final Object ccomponentEventFired(final CComponentEvent ev) {
            String eventName = ev.getEvent();

            executeStandardAction(eventName);
            return null;
        }

        private void executeStandardAction(final String eventName) {
            // The event name must be non-null, since equals is called on it.
            if (eventName.equals("CancelButtonPressed")) {
				new CancelAction().actionPerformed(null);
            } else if (eventName.equals("LogoutButtonPressed")) {
                new LogoutAction().actionPerformed(null);
            } else if (eventName.equals("TasksButtonPressed")) {
                new ShowCockpitAction(ProductionExecutionClient.this).actionPerformed(null);
            } else if (eventName.equals("HelpButtonPressed")) {
                new HelpPageAction(ProductionExecutionClient.this).actionPerformed(null);
            } else if (eventName.equals("UpdateStatusBar")) {
                refreshStatusBar();
            }
		}

		/**
		 * Runs the status bar activity again so it redraws from its model; no-op before
		 * setStatusBar.
		 */
		private void refreshStatusBar() {
            if (statusBar != null) {
                statusBar.activityExecute();
            }
        }

    }

}
