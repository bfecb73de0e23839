/*
 * Builds and runs a docking client for reviewing recorded exceptions. createInstance runs the
 * startup checks, constructs the single static instance and calls createApplication, which fills
 * the frame with a status bar, dockable frames and three controllers (overview navigation,
 * overview dashboard, detailed view). Filter-selection property changes from the navigation and
 * detailed controllers become the activeFilter pushed to the dashboard controller. A
 * "selectionChanged" action from the dashboard locks the model selection and switches to the
 * detailed perspective, and performBackAction unlocks it and returns to the main perspective.
 * close lets each part veto before shutdown, and onShutdown tears the controllers and status bar
 * down.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Form;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.apps.exceptiondashboard.ifc.ExceptionDashboardHelperConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.SingletonProviderProductionResponseClient;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.IPRCEditorDialogs;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.FilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.PRCEditorStatusBar;
import com.talvaria.mes.clientfw.commons.ifc.ShutDownHookThread;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;
import com.talvaria.mes.clientfw.prc.ifc.client.AbstractDockingClient;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective.Perspective;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All controllers, the model and the status bar are created in fillMainWindow, so every accessor
 * below returns null until createApplication has run.
 */
public class ExceptionDashboard extends AbstractDockingClient
{
    /** Logger for this class */
    private static final Log LOGGER = LogFactory.getLog(ExceptionDashboard.class);

    /**
     * Assigned only in createInstance after startupChecks passed; getInstance returns null before
     * that, and startupChecks throws once it is set.
     */
    private static ExceptionDashboard theClient = null;

    /**
     * Passed unformatted, with its %s placeholder, to the superclass constructor.
     */
    private static final String PERSPECTIVE_ACCESS_RIGHT_EDIT_MODE_NAME = "PRC_AccessRight_%s_Perspective_EditMode";
    /**
     * Message id resolved through PRCEditorMessages when the user may not enter the initial
     * perspective.
     */
    private static final String LAUNCH_NOT_ALLOWED_ERROR_MESSAGE = "StartExceptionDashboardNotAllowed_ErrorMsg";

    // names of frames
    private static final String JIDEDESIGN_OVERVIEW_NAVIGATIONFRAME = "overviewFilterFrame";
    /**
     * Keys for DockingManager.getFrame in fillMainWindow; they must name frames that
     * addDockableFrames has created.
     */
    private static final String JIDEDESIGN_OVERVIEW_CONTENTFRAME = "overviewContentFrame";
    private static final String JIDEDESIGN_DETAILED_CONTENTFRAME = "detailedContentFrame";
    private static final String JIDEDESIGN_DETAILED_EXCEPTIONFRAME = "detailedExceptionFrame";

    // name of toolbar
    private static final String JIDEDESIGN_DETAILED_TOOLBAR = "detailedToolBar";

    // names of toolbar buttons
    private static final String JIDEDESIGN_SET_PRODUCTIONREVIEW_BUTTON = "ToolProductionReview";
    /**
     * Toolbar button names passed to setButtonEnabled together with JIDEDESIGN_DETAILED_TOOLBAR.
     */
    private static final String JIDEDESIGN_SET_REVIEWED_BUTTON = "ToolOK";

    // names of perspectives
    private static final String JIDEDESIGN_DETAILED_PERSPECTIVE = "EDBDetailed";

    // names of help externals
    public static final String HELP_TOPLEVEL_KEY = "HelpContents";
    public static final String HELP_TOOLBAR_KEY = "DetailedViewHelpContents";

    // context sensitive help
    private static final String CONTEXT_SENSITIVE_HELP_KEY = "ExceptionReviewClient";

    // main menu bar
    private static final String MAIN_MENU_NAME = "mainMenuBar";

    // menus
    private static final String FILE_MENU_NAME = "fileMenu";

    // menu items
    private static final String NEW_FILTER_MENU_ITEM_NAME = "newFilter";

    /**
     * Set in fillMainWindow; onShutdown and the filter listener check it for null before use.
     */
    private ExceptionReviewNavigationController overviewNavigationController = null;
    /**
     * The shared ExceptionReviewModel singleton, whose selection lock is set when entering the
     * detailed view and cleared in performBackAction.
     */
    private ExceptionReviewModel exceptionReviewModel = null;

    // overview related
    private ExceptionReviewDashboardController overviewDashboardController = null;

    // the filter which was activated for most current details view navigation.
    private IMESPRCFilter activeFilter = null;

    // detailed related
    private ExceptionReviewDetailedController detailedController = null;

    /**
     * Added at the bottom of the frame in fillMainWindow, then destructed and set to null in
     * onShutdown.
     */
    private MESAbstractEditorStatusBar statusBar;
    /**
     * Reflects only the result of the dashboard controller's init; the other controllers' init
     * calls do not affect it.
     */
    private boolean successfullyInitialized = false;

    /**
     * Kept so onShutdown can remove the same listener instance it registered on the dashboard
     * controller.
     */
    private PerspectiveChangedListener perspectiveChangeListener;

    /**
     * Form name handed to the configurable startup checks.
     */
    private static final String PRC_MAIN_FORM = "ApplicationStart_ExceptionDashboard";

    public static final String STYLE_SHEET_NAME = "ApplicationStart_ExceptionDashboard";

    /**
     * Runs the required environment checks and reports any failure through the shared editor
     * dialog support.
     */
    private static class PRCStartupChecks extends StartupChecks
    {
        /**
         * The checks are chained with &&, so the first failing check stops all later ones; for
         * example, when the event dispatch thread check fails, neither the message broker nor the
         * EBR server is probed.
         */
        private boolean requiredStartupChecks()
        {
            boolean checkOK = doCommonStandardChecks(true);
            checkOK = checkOK && checkEventDispatchThread(true);
            checkOK = checkOK && checkMessageBrokerAvailable(true);
            checkOK = checkOK && checkEBRServerAvailable(true);
            // Runs last, after the built-in checks, with the main form name as its key.
            checkOK = checkOK && checkConfigurableStartupChecks(PRC_MAIN_FORM);
            return checkOK;
        }

        /**
         * Shows the already localized message in an error dialog with no parent window.
         */
        protected void handleError(final String errorMessage)
        {
            getEditorDialogSupport().errorDialogWithLocalizedMessage(null, errorMessage);
        }

        /**
         * Only the message and the cause reach the exception dialog; caption, helpUrl and options
         * are not passed on.
         */
        protected void handleError(final String errorMessage, final String caption, final String helpUrl, final int options,
                final Throwable causeOfTheProblem)
        {
            getEditorDialogSupport().exceptionDialogWithLocalizedMesage(null, errorMessage, causeOfTheProblem);
        }

    }

    /**
     * Private so that instances come only from createInstance; initSettings runs right after the
     * superclass constructor has finished.
     */
    private ExceptionDashboard(JFrame ftpcFrame, boolean standAloneMode, String perspectiveAccessRightEditModeName)
    {
        super(ftpcFrame, standAloneMode, perspectiveAccessRightEditModeName);
        initSettings();
    }

    public static ExceptionDashboard getInstance()
    {
        return theClient;
    }

    @Override
    public IPRCEditorDialogs getDialogSupport()
    {
        return getEditorDialogSupport();
    }

    /**
     * Static so the static PRCStartupChecks class can reach the dialogs before any instance
     * exists.
     */
    public static IPRCEditorDialogs getEditorDialogSupport()
    {
        return SingletonProviderProductionResponseClient.getDialogSupport();
    }

    /**
     * Applies the basic docking settings, creates the third-party adapter and registers this
     * client's type with the object lock service.
     */
    protected void initSettings()
    {
        MESAbstractDockableHolder.initBasicSettings();
        createThirdPartyAdapter();

        IMESObjectLockService objectLockService = ServiceFactory.getService(IMESObjectLockService.class);
        objectLockService.setClientType(getClientType());
    }

    /**
     * Always the EXCEPTION_DASHBOARD choice element; final so subclasses cannot report another
     * client type to the lock service.
     */
    protected final IMESChoiceElement getClientType()
    {
        return PharmaSuiteClientType.EXCEPTION_DASHBOARD.getChoiceElement();
    }

    private static void createThirdPartyAdapter()
    {
        PRCThirdPartyAdapter.createInstance();
    }

    /**
     * The container must be set as the dockable holder before fillMainWindow reads its docking,
     * bar and layout managers; the deiconify repainter is attached last.
     */
    protected void createApplication(JFrame enclosingFrame)
    {
        IMESDockableContainer container = createDockableHolderPanel(enclosingFrame);
        setDockableHolder(container);
        fillMainWindow(enclosingFrame, container);
        enclosingFrame.addWindowListener(new DeiconifiedDashboardRepainter());
    }

    /**
     * The order matters: frames are added before the getFrame lookups, the access check runs
     * before any controller is built, and the listeners are wired only after both the overview and
     * detailed controllers exist.
     */
    protected void fillMainWindow(JFrame enclosingFrame, IMESDockableContainer theDockableHolder)
    {
        DockingManager dockingManager = theDockableHolder.getDockingManager();
        DockableBarManager dockableBarManager = theDockableHolder.getDockableBarManager();
        LayoutPersistence layoutPersistence = theDockableHolder.getLayoutPersistence();

        // do not show the popup menu for docking frames
        dockingManager.setShowContextMenu(false);

        // create status bar
        statusBar = createStatusBar();
        // PAGE_END places the status bar below the docking area in the frame's content pane.
        enclosingFrame.getContentPane().add(statusBar, BorderLayout.PAGE_END);

        // Creates the dockable frames and bars that the frame and toolbar lookups below depend on.
        addDockableFrames(layoutPersistence, new ExceptionDashboardHelperConfig());

        // finish main frame configuration
        configureMainFrame(enclosingFrame);

        // If the user lacks the right to enter the current perspective, an error dialog is shown
        // and fastExit is called.
        if (!hasUserAccessRightForEntering(getCurrentPerspective()))
        {
            displayErrorDialogNoInitialPerspective();
            fastExit();
        }

        // just before using any GUI element set component orientation depending on locale
        AWTComponentOrientationAdapter.startUp(enclosingFrame);

        // context sensitive help support
        installContextSensitiveHelp(enclosingFrame, CONTEXT_SENSITIVE_HELP_KEY);

        // The model instance is cached here and shared with the listeners and the button-state
        // methods.
        exceptionReviewModel = ExceptionReviewModel.getInstance();

        // the overview part of the client
        DockableFrame frame = dockingManager.getFrame(JIDEDESIGN_OVERVIEW_NAVIGATIONFRAME);
        // The cast requires the helper config to be an ExceptionDashboardHelperConfig; any other
        // type raises a ClassCastException here.
        overviewNavigationController = new ExceptionReviewNavigationController(frame,
                (ExceptionDashboardHelperConfig) getXmlEditorHelperConfig());
        overviewNavigationController.init();

        DockableFrame frame1 = dockingManager.getFrame(JIDEDESIGN_OVERVIEW_CONTENTFRAME);
        overviewDashboardController = new ExceptionReviewDashboardController(frame1);
        // The dashboard's init result decides what isSuccessfullyInitialized later reports.
        successfullyInitialized = overviewDashboardController.init();

        // control part of details
        DockableFrame detailedFrame = dockingManager.getFrame(JIDEDESIGN_DETAILED_CONTENTFRAME);

        // the exception details frame and the detailed toolbar
        DockableFrame exceptionDetailsFrame = dockingManager.getFrame(JIDEDESIGN_DETAILED_EXCEPTIONFRAME);
        DockableBar dockableBar = dockableBarManager.getDockableBar(JIDEDESIGN_DETAILED_TOOLBAR);
        // Only the detailed toolbar's buttons get the action button font.
        configureButtonFont(dockableBar, ExceptionReviewUIConfig.FONT_ACTION_BUTTONS);
        detailedController = new ExceptionReviewDetailedController(detailedFrame, exceptionDetailsFrame, dockableBar);
        detailedController.init();

        // connect overview navigation and details
        SelectedFilterChangedListener listener = new SelectedFilterChangedListener();
        // One listener serves both controllers, so a filter selection from either side goes
        // through the same handling in SelectedFilterChangedListener.
        overviewNavigationController.addPropertyChangeListener(listener);
        detailedController.addPropertyChangeListener(listener);

        perspectiveChangeListener = new PerspectiveChangedListener();
        // Dashboard actions drive the switch into the detailed perspective.
        overviewDashboardController.addActionListener(perspectiveChangeListener);

        // Runs as the last setup step, after every controller is initialized and wired.
        FilterAttributeConfiguration.initialize();
    }

    private MESAbstractEditorStatusBar createStatusBar()
    {
        // Named so the status bar can be found by name in the component tree.
        MESAbstractEditorStatusBar statusBar = new PRCEditorStatusBar();

        // set name of status bar
        statusBar.setName("ProductionExecutionClient-StatusBar");

        return statusBar;
    }

    /**
     * Sets the given font on every direct JButton child of the toolbar; other components keep
     * their fonts.
     */
    private void configureButtonFont(DockableBar toolbar, Font fontTooltips)
    {
        for (Component component: toolbar.getComponents())
        {
            if (component instanceof JButton)
            {
                component.setFont(fontTooltips);
            }
        }
    }

    /**
     * Each check can veto closing by returning early, in this order: the superclass close dialog,
     * leaving the detailed view, then unsaved filters; shutdown runs only when all three pass.
     */
    public void close()
    {
        if (super.closeDialog() == false) return;

        // True exactly when the current perspective's key equals the detailed perspective key.
        boolean overviewPerspectiveActive = getCurrentPerspective().getKey().equals(JIDEDESIGN_DETAILED_PERSPECTIVE);

        if (detailedController.isLeavingDetailedViewOk(overviewPerspectiveActive, true) == false) return;
        if (overviewNavigationController.handleUnsavedFilters() == false) return;

        // The orientation adapter started in fillMainWindow is stopped before the superclass
        // shutdown.
        AWTComponentOrientationAdapter.shutDown();

        super.shutdown();
    }

    /**
     * Saves the layout first, then detaches and deinitializes the controllers and destroys the
     * status bar; the fields are checked for null because fillMainWindow may not have created them
     * all.
     */
    public void onShutdown()
    {
        // save the user layout
        saveUserLayout();

        if (overviewDashboardController != null)
        {
            overviewDashboardController.removeActionListener(perspectiveChangeListener);
            overviewDashboardController.deinit();
            // Cleared after removal so the listener is not kept alive by this client.
            perspectiveChangeListener = null;
        }

        if (overviewNavigationController != null)
        {
            overviewNavigationController.deinit();
        }

        if (statusBar != null)
        {
            statusBar.destruct();
            statusBar = null;
        }

        // The exception table is updated one last time before the detailed controller is
        // deinitialized.
        detailedController.updateExceptionTable();
        detailedController.deinit();
    }

    /**
     * Does nothing unless the detailed controller agrees to leave the detailed view; the wait
     * cursor is released by try-with-resources even when a step throws.
     */
    public void performBackAction(ActionEvent e)
    {
        if (detailedController.isLeavingDetailedViewOk(true, false))
        {
            try (AutoWaitCursor cursor = new AutoWaitCursor(getInstance().getPcFormJFrame()))
            {
                // Releases the selection lock that PerspectiveChangedListener set when the
                // detailed view was entered.
                exceptionReviewModel.setProcessOrderItemSelectionLock(false);
                exceptionReviewModel.cleanupCachesOnLeavingDetailsView();
                // Clears the selection before the perspective switch, so the main perspective
                // opens with nothing selected.
                exceptionReviewModel.setSelection(null, null, null, null, true);

                switchPerspective(getPerspectives().getMainPerspective());

                // reset the selected exception row
                detailedController.selectedExceptionRow(-1, -1);
            }
        }
    }

    public void setProductionReviewedButtonEnabled(boolean enable)
    {
        setButtonEnabled(JIDEDESIGN_DETAILED_TOOLBAR, JIDEDESIGN_SET_PRODUCTIONREVIEW_BUTTON, enable);
    }

    public void setReviewedButtonEnabled(boolean enable)
    {
        setButtonEnabled(JIDEDESIGN_DETAILED_TOOLBAR, JIDEDESIGN_SET_REVIEWED_BUTTON, enable);
    }

    /**
     * No selected order disables the button; otherwise the access right matching the order type is
     * combined with its status, so for a workflow order the button is enabled only when
     * PERFORM_WF_PRODUCTION_REVIEW_ENABLED is true and canBeProductionReviewed returns true.
     */
    public void updateProductionReviewButtonState()
    {
        IProcessOrderItemModel currentPOItem = exceptionReviewModel.getSelectedProcessOrderOrWorkflowOrder();
        if (null == currentPOItem)
        {
            setProductionReviewedButtonEnabled(false);
        }
        else
        {
            boolean workFlowOrder = OrderUtils.isWorkflowOrder(currentPOItem.getProcessOrderItem());
            boolean accessRightOk = workFlowOrder ? FieldHolder.PERFORM_WF_PRODUCTION_REVIEW_ENABLED
                    : FieldHolder.PERFORM_PRODUCTION_REVIEW_ENABLED;
            setProductionReviewedButtonEnabled(accessRightOk && EDBStatusUtils.canBeProductionReviewed(currentPOItem));
        }
    }

    /**
     * Same rule as the production review button, but with the QA access rights and canBeReviewed;
     * for a non-workflow order with PERFORM_QA_REVIEW_ENABLED false, the button stays disabled
     * whatever the order's status.
     */
    public void updateReviewButtonState()
    {
        IProcessOrderItemModel currentPOItem = exceptionReviewModel.getSelectedProcessOrderOrWorkflowOrder();
        if (null == currentPOItem)
        {
            setReviewedButtonEnabled(false);
        }
        else
        {
            boolean workFlowOrder = OrderUtils.isWorkflowOrder(currentPOItem.getProcessOrderItem());
            boolean accessRightOk = workFlowOrder ? FieldHolder.PERFORM_QA_WF_REVIEW_ENABLED
                    : FieldHolder.PERFORM_QA_REVIEW_ENABLED;
            setReviewedButtonEnabled(accessRightOk && EDBStatusUtils.canBeReviewed(currentPOItem));
        }
    }

    public void updateDetailedViewLockedState(final boolean forceResetSelection)
    {
        detailedController.updateViewLockedState(forceResetSelection);
    }

    public void updateExceptionTable()
    {
        detailedController.updateExceptionTable();
    }

    public void addExceptionToTable(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
            final S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor, final boolean isNewRecord,
            final List<RtUnitProcedureModel> affectedRtUnitProcedures)
    {
        detailedController.addExceptionToTable(exceptionRecordItemDescriptor, exceptionRecordContextDescriptor, isNewRecord,
                affectedRtUnitProcedures);
    }

    /**
     * A null argument falls back to HELP_TOPLEVEL_KEY.
     */
    public void displayHelp(String urlStoredInMessage)
    {
        MESHelpUtil.openHelpPage(getHelpURL(urlStoredInMessage == null ? HELP_TOPLEVEL_KEY : urlStoredInMessage));
    }

    /**
     * Builds the URL from the helper config's configuration name, its message pack name and the
     * help id.
     */
    public String getHelpURL(String helpID)
    {
        return HTMLHelper.getCompleteUrl(getXmlEditorHelperConfig().getMesConfigurationName(),
                getXmlEditorHelperConfig().getMesMessagePackName(), helpID);
    }

    /**
     * Null when no filter is selected or when the selected filter turned out to be deleted.
     */
    public IMESPRCFilter getActiveFilter()
    {
        return activeFilter;
    }

    public ExceptionReviewModel getExceptionReviewModel()
    {
        return exceptionReviewModel;
    }

    public ExceptionReviewDetailedController getExceptionReviewDetailedController()
    {
        return detailedController;
    }

    public boolean isSuccessfullyInitialized()
    {
        return successfullyInitialized;
    }

    public ExceptionReviewNavigationController getNavigationController()
    {
        return overviewNavigationController;
    }

    public ExceptionReviewDashboardController getDashboardController()
    {
        return overviewDashboardController;
    }

    /**
     * Installs the look and feel and the third-party adapter before the checks, so their error
     * dialogs use them; the duplicate-instance check comes after the required checks, so a failed
     * check returns false even if a client already exists.
     */
    private static boolean startupChecks()
    {
        // Start up LookAndFeel here, even if StartupChecks will do it.
        MESAbstractDockableHolder.installLookAndFeel();

        createThirdPartyAdapter();

        PRCStartupChecks startupChecks = new PRCStartupChecks();
        if (!startupChecks.requiredStartupChecks())
            return false;

        // prevent more than one main client dialog
        if (theClient != null)
        {
            throw new MESRuntimeException("ExceptionDashboard.createClient: cannot create client, already exists.");
        }
        return true;
    }

    protected void displayErrorDialogNoInitialPerspective()
    {
        displayStartupErrorMessage(LAUNCH_NOT_ALLOWED_ERROR_MESSAGE);
    }

    /**
     * Uses the static instance's frame as the dialog parent, after bringing it to the front and
     * centering it on the screen.
     */
    protected void displayStartupErrorMessage(String errorMsgID)
    {
        JFrame pcFormJFrame = ExceptionDashboard.getInstance().getPcFormJFrame();
        pcFormJFrame.toFront();
        pcFormJFrame.setLocationRelativeTo(null);
        String message = PRCEditorMessages.getMessage(errorMsgID);
        getDialogSupport().errorDialogWithLocalizedMessage(pcFormJFrame, message);
    }

    /**
     * Create the MES main client instance. This routine will create the client only if all essential UI support objects are
     * available.
     * @param ftpcForm The main form of the main PharmaSuite client application
     * @return the main application client, or <code>null</code> if the application could not be created.
     */
    public static ExceptionDashboard createInstance(Form ftpcForm)
    {
        // register a shutdown hook carrying the information about the logged in user
        final User currentUser = PCContext.getFunctions().getCurrentUser();
        // Empty when no user is logged in; otherwise the localized text gets the user's unique
        // name, first name and last name.
        final String userInfo = currentUser != null ? I18nMessageUtility.getLocalizedMessage("ui_AboutDialog",
                "LoggedInUser_Text", new Object[]
                { currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName() }) : "";
        // The hook is registered before the form and environment checks, so it is in place even
        // when createInstance then throws or returns null.
        Runtime.getRuntime()
                .addShutdownHook(new ShutDownHookThread("PRC", userInfo, PCContext.getFunctions().getStation()));

        // the passed ftpcForm must never be null
        if (ftpcForm == null)
        {
            // A null form is rejected by an exception, whereas failed startup checks yield a null
            // return.
            throw new MESRuntimeException("ExceptionDashboard.createClient: form must not be null");
        }

        // check environment
        if (startupChecks() == false)
        {
            return null;
        }

        JFrame ftpcFrame = GUIHelper.getJFrameOfForm(ftpcForm);
        // Stand-alone mode is derived from the form's frame and handed to the superclass.
        boolean standAloneMode = MESAbstractDockableHolder.isStandAlone(ftpcFrame);
        theClient = new ExceptionDashboard(ftpcFrame, standAloneMode, PERSPECTIVE_ACCESS_RIGHT_EDIT_MODE_NAME);
        // theClient is assigned before createApplication, because code reached from fillMainWindow
        // calls getInstance.
        theClient.createApplication(ftpcFrame);
        return theClient;
    }

    /**
     * Every perspective switch also updates the file menu to match the new perspective.
     */
    @Override
    public void switchPerspective(Perspective perspective)
    {
        super.switchPerspective(perspective);
        switchMenu(perspective);
    }

    /**
     * Looks through the main menu bar for the file menu's new filter item and enables it in every
     * perspective except the detailed one; it stops at the first match and does nothing if the
     * menu bar is missing.
     */
    private void switchMenu(Perspective perspective)
    {
        // disable the new filter menu item in the detailed perspective
        DockableBar menuBar = getDockableBarManager().getDockableBar(MAIN_MENU_NAME);
        if (menuBar == null) return;

        for (int i = 0; i < menuBar.getMenuCount(); i++)
        {
            JMenu menu = menuBar.getMenu(i);
            if (FILE_MENU_NAME.equals(menu.getName()))
            {
                for (int j = 0; j < menu.getItemCount(); j++)
                {
                    JMenuItem menuItem = menu.getItem(j);
                    if (NEW_FILTER_MENU_ITEM_NAME.equals(menuItem.getName()))
                    {
                        menuItem.setEnabled(!perspective.getKey().equals(JIDEDESIGN_DETAILED_PERSPECTIVE));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Null-safe: returns false when no perspective is current.
     */
    public boolean isDetailsView()
    {
        Perspective currentPerspective = getCurrentPerspective();
        return currentPerspective != null && JIDEDESIGN_DETAILED_PERSPECTIVE.equals(currentPerspective.getKey());
    }

    /**
     * The access rights are static finals, so they are read from the access control service once,
     * when FieldHolder is first used, and keep those values for the rest of the run.
     */
    private static class FieldHolder
    {
        private static final boolean PERFORM_PRODUCTION_REVIEW_ENABLED = hasAccessRight(
                "PRC_AccessRight_PerformProductionReview");
        private static final boolean PERFORM_QA_REVIEW_ENABLED = hasAccessRight("PRC_AccessRight_PerformQAReview");

        private static final boolean PERFORM_WF_PRODUCTION_REVIEW_ENABLED = hasAccessRight(
                "PRC_AccessRight_PerformWFProductionReview");
        private static final boolean PERFORM_QA_WF_REVIEW_ENABLED = hasAccessRight("PRC_AccessRight_PerformQAWFReview");

        /**
         * Looks up the access control service on each call; it is called only while the four
         * fields are initialized.
         */
        private static boolean hasAccessRight(String accessRightName)
        {
            IAccessControlService acs = ServiceFactory.getService(IAccessControlService.class);
            return acs.hasAccessRight(accessRightName);
        }
    }

    public IMESEditorSettings getSettings()
    {
        return getXmlUiHelper().getUserEditorSettings();
    }

    public void setExplorerStatusOutDated()
    {
        detailedController.setExplorerStatusOutDated();
    }

    /**
     * Repaints the whole window when it is restored from the minimized state, so that layout
     * changes made while it was minimized become visible.
     */
    private static class DeiconifiedDashboardRepainter extends WindowAdapter
    {
        @Override
        public void windowDeiconified(WindowEvent e)
        {
            // repaint to get correct layout if components have been resized in minimized view
            e.getWindow().repaint();
        }
    }

    /**
     * Reacts only to the "selectionChanged" command; any other action command is ignored.
     */
    private class PerspectiveChangedListener implements ActionListener
    {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
            if ("selectionChanged".equals(e.getActionCommand()))
            {
                try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
                {
                    // set lock for details navigate model.
                    exceptionReviewModel.setProcessOrderItemSelectionLock(true);

                    // prepare the details visualization
                    detailedController.prepareVisualization();

                    // switch perspective
                    switchPerspective(getPerspectives().get(JIDEDESIGN_DETAILED_PERSPECTIVE));
                }
            }
        }
    }

    /**
     * Ignores all events until both overview controllers exist, and handles only
     * CURRENTLY_SELECTED_FILTER changes.
     */
    private class SelectedFilterChangedListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (overviewNavigationController != null && overviewDashboardController != null)
            {
                if ("CURRENTLY_SELECTED_FILTER".equals(evt.getPropertyName()))
                {
                    try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
                    {
                        // The new value is the filter name; a null name clears the active filter.
                        String filterName = (String) evt.getNewValue();
                        IMESPRCFilter filter;

                        if (filterName == null)
                        {
                            filter = null;
                        }
                        else
                        {
                            filter = overviewNavigationController.getFilterByName(filterName);
                            // Only stored, unchanged filters are refreshed; new or edited filters
                            // are used as they are, without a refresh.
                            if (filter != null && !filter.isNew() && !filter.isChanged())
                            {
                                try
                                {
                                    filter.refresh();
                                }
                                catch (MESObjectDeletedException e)
                                {
                                    // A filter deleted elsewhere is logged, becomes no filter, and
                                    // the dashboard controller is told that its current filter was
                                    // deleted.
                                    LOGGER.error("The filter " + filterName + " has been deleted!", e);

                                    filter = null;
                                    ExceptionDashboard.getInstance().getDashboardController().currentFilterDeleted();
                                }
                            }
                        }

                        // Set before SetFilter is created; run reads the field when it executes,
                        // not a value captured here.
                        activeFilter = filter;

                        class SetFilter implements Runnable
                        {
                            @Override
                            public void run()
                            {
                                overviewDashboardController.setFilter(activeFilter);
                            }
                        }
                        // Hands the filter update to PRCSwingInvoker instead of calling setFilter
                        // directly.
                        PRCSwingInvoker.invoke(new SetFilter());
                    }
                }
            }
        }
    }
}
