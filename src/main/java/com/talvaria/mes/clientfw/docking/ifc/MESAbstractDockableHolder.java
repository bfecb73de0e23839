/*
 * Builds and tears down the main window of a docking client based on JIDE. A subclass supplies the
 * editor, perspectives, dockable frames, dialogs and messages. The entry point main stores the
 * frame, runs the startup checks and calls createApplication. That step creates the editor and a
 * dockable holder panel, then fillMainWindow wires docking, bars, status bar, layout persistence
 * and accelerator keys. Closing the window goes through CloseApplicationListener. It confirms,
 * runs the editor's "closeAll" action, replays the frame's earlier listeners, then exit saves the
 * docking layout, destruct releases every resource and doExit ends the session. Several methods
 * read the editor, editorFrame and dockableHolder fields, so the order of calls matters.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.datasweep.compatibility.formdesigner.TestFrame;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.action.DefaultInputHandler;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.shortcut.ShortcutPersistenceUtils;
import com.jidesoft.shortcut.ShortcutSchemaManager;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.commons.ifc.grid.RegisterJideEditorsAndConverters;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorHelpAction;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPaneFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;
import com.talvaria.mes.clientfw.docking.ifc.util.UnexpectedRuntimeExceptionHandlerForDockingClients;
import com.talvaria.mes.commons.base.ifc.RegisterJideTools;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.basic.BasicToolTipUI;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Subclasses provide the parts that differ per client through the abstract factory and callback
 * methods. This class fixes the startup and shutdown sequence. The instance counts as destructed
 * once editor is null.
 */
public abstract class MESAbstractDockableHolder implements IDestructible {

    private static final Log LOGGER = LogFactory.getLog(MESAbstractDockableHolder.class);

    private static final String NAME_EXPRESSION_EDITOR_SHORTCUTS = "ps_ExpressionEditorShortcuts";

    public static final String BUTTON_CONFIG_KEY = "buttonConfiguration";

    private static final String HELP_ACCELERATOR = "contextHelp_Accelerator";

    private MESAbstractEditorHelpAction contextHelpAction;
    private WindowAdapter windowListener;
    private MESAbstractEditorInstance editor;
    /**
     * Supplies the default configurations and layouts and stores the last layouts. It is used when
     * reading and saving settings.
     */
    private final MESAbstractEditorResources editorResources;

    /**
     * Used as the frame's component name, in log and startup-check calls, and as the window name
     * for the accelerator key manager.
     */
    private final String nameMainWindow;

    private static final int DEFAULT_STYLE = 3;

    private static final String KEY_TOOL_TIP_UI = "ToolTipUI";

    /**
     * Set only by main and cleared by destruct. createApplication and destruct dereference it, so
     * main must run first.
     */
    private JFrame editorFrame;
    private IMESDockableContainer dockableHolder;
    private MESAbstractEditorPaneFactoryMethod editorPaneFactoryMethod;
    private MESAbstractEditorPane editorPane;
    private MESAbstractEditorStatusBar statusBar;
    /**
     * When true, leaving the application also logs off and ends the JVM, and destruct hides and
     * disposes the frame.
     */
    private final boolean standAlone;
    /**
     * Kept from installAcceleratorKey so that destruct can uninstall the same key again.
     */
    private KeyStroke helpAcceleratorKey;

    /**
     * A static guard, so the global settings are applied at most once per loaded class, whichever
     * instance or static caller comes first.
     */
    private static boolean basicSettingsInitialized = false;

    /**
     * Constructor
     * 
     * @param mainFrameName
     *            is the name of the main frame
     * @param standAloneMode
     *            set true if the program runs in its own JAVA VM. On exit it
     *            logs off and terminates the JAVA VM.
     * @param theEditorResources
     *            is the object to handle the resources
     */
    public MESAbstractDockableHolder(String mainFrameName, boolean standAloneMode, MESAbstractEditorResources theEditorResources) {
        this.nameMainWindow = mainFrameName;
        this.standAlone = standAloneMode;
        this.editorResources = theEditorResources;
    }

    /**
     * Some settings are need before creation of UI, e.g. before looking at
     * user permissions. This method does this.
     */
    public static void initBasicSettings() {
        // The flag is set only after every step has succeeded. If a step throws, a later call
        // repeats all of the steps.
        if (!basicSettingsInitialized) {
            System.setProperty("sun.java2d.d3d", "false");
            RegisterJideTools.registerJideTools();
            Thread.setDefaultUncaughtExceptionHandler(new UnexpectedRuntimeExceptionHandlerForDockingClients());
            installLookAndFeel();
            RegisterJideEditorsAndConverters.doRegister();
            basicSettingsInitialized = true;
        }

    }

    /**
     * Global settings come first, then the subclass adapter. Last, the lock service is told which
     * client type is running.
     */
    protected void initSettings() {
        initBasicSettings();
        createThirdPartyAdapter();
        IMESObjectLockService objectLocking = ServiceFactory.getService(IMESObjectLockService.class);
        objectLocking.setClientType(getClientType());

    }

    /**
     * Returns an object defining the client type this application is used for.
     */
    protected abstract IMESChoiceElement getClientType();

    /**
     * Creates a third party adapter.
     */
    protected abstract void createThirdPartyAdapter();

    /**
     * The tooltip UI is set after the JIDE extension is installed, so this UIManager entry is the
     * one that stays in effect.
     */
    public static void installLookAndFeel() {
        LookAndFeelFactory.installDefaultLookAndFeel();
        ((Office2003Painter)Office2003Painter.getInstance()).setColorName("Metallic");
        Office2003Painter.setNative(false);
        LookAndFeelFactory.installJideExtension(DEFAULT_STYLE);
        UIManager.put(KEY_TOOL_TIP_UI, BasicToolTipUI.class.getName());
    }

    protected void createApplication(final JFrame enclosingFrame) {
        // A missing frame triggers fastExit before anything else is built.
        if (enclosingFrame == null) {
            fastExit();
        }
        editor = createEditor();
        // A subclass can return null from createEditor to stop the build without a window.
        if (editor == null) {
            return;
        }

        IMESDockableContainer container = createDockableHolderPanel(enclosingFrame);
        fillMainWindow(editor, enclosingFrame, container);
        // Uses the editorFrame field set in main rather than the parameter.
        editorFrame.toFront();
    }

    /**
     * @param enclosingFrame the frame containing the dockable holder panel
     * @return the created dockable holder panel
     */
    protected IMESDockableContainer createDockableHolderPanel(JFrame enclosingFrame) {
        // Anything already in the frame's content pane is removed. The new panel becomes the only
        // child and is also stored as the dockableHolder field, which fillMainWindow reads.
        MESDockableBarDockableHolderPanel contentPane = new MESDockableBarDockableHolderPanel(enclosingFrame);
        Container panel = enclosingFrame.getContentPane();
        panel.removeAll();
        panel.add(contentPane);
        setDockableHolder(contentPane);
        return contentPane;
    }

    /**
     * Creates an editor (a kind of factory method)
     * 
     * @return the editor created.
     */
    protected abstract MESAbstractEditorInstance createEditor();

    /**
     * The managers are taken from the dockableHolder field, not from theDockableHolder, so
     * createDockableHolderPanel or setDockableHolder must have run before.
     */
    protected void fillMainWindow(final MESAbstractEditorInstance<?> theEditor, final JFrame enclosingFrame, final IMESDockableContainer theDockableHolder) {
        configureMainFrame(enclosingFrame, theEditor);

        DockingManager dm = dockableHolder.getDockingManager();
        DockableBarManager dbm = dockableHolder.getDockableBarManager();
        LayoutPersistence layoutPersistence = dockableHolder.getLayoutPersistence();

        // Runs before any frames or bars are added, so they pick up the options set there.
        configureJideOptions(dm, dbm);

        theEditor.setFrame(enclosingFrame);
        theEditor.setDockableContainer(dockableHolder);

        editorPaneFactoryMethod = createEditorPaneFactorMethod(theEditor);
        editorPaneFactoryMethod.configureFrame(enclosingFrame);

        MESEditorSettings settings = theEditor.getSettings();

        MESAbstractPerspectiveManager perspectiveManager = createPerspectiveManager(theEditor);
        theEditor.setPerspectiveManager(perspectiveManager);

        // With no perspective the user may open, the failure is logged, an error dialog is shown
        // and the application is left through fastExit.
        if (perspectiveManager.getInitialPerspective() == null) {
            LOGGER.info("The user " + PCContext.getFunctions().getCurrentUser() + " is not allowed to open any perspective of "
                    + nameMainWindow);
            displayErrorDialogNoInitialPerspective();
            fastExit();
        }

        statusBar = createStatusBar(editorPaneFactoryMethod);

        // The "Last" constraint places the status bar after the docking panel in the content
        // pane's layout.
        enclosingFrame.getContentPane().add(statusBar, "Last");

        // Layout loading is opened before the workspace content and dockable frames are added,
        // following JIDE's begin-then-load pattern.
        layoutPersistence.beginLoadLayoutData();

        dm.setInitSplitPriority(1);

        // Menu bar, toolbars and the editor pane in the workspace are built only when the settings
        // contain a document under BUTTON_CONFIG_KEY. configureSettings stores it there when the
        // default button configuration exists.
        Document buttonConfig = settings.getDocument(BUTTON_CONFIG_KEY);
        if (buttonConfig != null) {
            Element button = buttonConfig.getDocumentElement();
            editorPaneFactoryMethod.createMenuBar(button);
            editorPaneFactoryMethod.createToolbars(button);
            editorPane = editorPaneFactoryMethod.createEditorPane(button, enclosingFrame);
            dm.getWorkspace().add(editorPane);
        }

        addDockableFrames(dm, theEditor);

        // Once the editor pane is in the workspace, dockable frames can no longer be dropped into
        // it.
        dm.getWorkspace().setAcceptDockableFrame(false);

        layoutPersistence.setUseFrameBounds(true);
        layoutPersistence.setUseFrameState(true);

        perspectiveManager.initialize();

        editorPane.initializeData();

        // The kit is initialised only after the perspectives and the editor pane data, once all
        // frames exist.
        theEditor.getKit().init(dockableHolder);

        configureMainWindow(theEditor, enclosingFrame);

        AWTComponentOrientationAdapter.startUp(enclosingFrame);

        // Runs last because configureJideOptions turned off automatic showing of the dockable
        // bars.
        dbm.showInitial();
    }

    /**
     * Configured the extension of {@link MESAbstractEditorPaneFactoryMethod}
     * that should be used.
     * 
     * @param theEditor
     *            the editor instance.
     * @return the {@link MESAbstractEditorPaneFactoryMethod} instance to be
     *         used here.
     */
    protected abstract MESAbstractEditorPaneFactoryMethod createEditorPaneFactorMethod(MESAbstractEditorInstance theEditor);

    protected MESAbstractEditorStatusBar createStatusBar(final MESAbstractEditorPaneFactoryMethod theEditorPaneFactoryMethod) {
        return theEditorPaneFactoryMethod.createStatusBar();
    }

    protected abstract MESAbstractPerspectiveManager createPerspectiveManager(MESAbstractEditorInstance theEditor);

    protected abstract void displayErrorDialogNoInitialPerspective();

    protected abstract void addDockableFrames(DockingManager dockingManager, MESAbstractEditorInstance theEditor);

    /**
     * The frame's current listeners are taken off and handed to CloseApplicationListener. They
     * only see windowClosing after the user confirmed and "closeAll" succeeded.
     */
    protected void configureMainFrame(final JFrame frame, final MESAbstractEditorInstance theEditor) {
        // Closing the window only triggers CloseApplicationListener.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Hold the other close listeners and remove them, later they will be included in the CloseApplicationListener.
        WindowListener[] windowListeners = frame.getWindowListeners();
        for (WindowListener listener : windowListeners) {
            frame.removeWindowListener(listener);
        }

        windowListener = new CloseApplicationListener(windowListeners);
        frame.addWindowListener(windowListener);
    }

    /**
     * Returns the boolean result of the editor's "closeAll" action. False stops the close sequence
     * in CloseApplicationListener.
     */
    protected boolean prepareForExit() {
        return MESAbstractEditorAction.invokeActionWithBooleanResult(editor, "closeAll");
    }

    protected void configureMainWindow(final MESAbstractEditorInstance theEditor, final JFrame mainFrame) {
        mainFrame.setName(nameMainWindow);

        // The window menu is looked up in the editor settings under "windowMenu". It is linked to
        // the desktop pane only when both exist.
        MESAbstractEditorWindowMenu theWindowActions = (MESAbstractEditorWindowMenu)theEditor.getSettings().getObject(
                "windowMenu");
        JDesktopPane desktop = theEditor.getDesktopPane();
        if (desktop != null && theWindowActions != null) {
            theWindowActions.setDesktopPane(desktop);
        }

        initAcceleratorKeys(mainFrame.getRootPane(), theEditor.getMessageProvider());
    }

    protected abstract boolean getLightweightComponentEnabled();

    /**
     * This call some configuration settings for the JideDockingManager and the JideBarManager.
     */
    protected void configureJideOptions(final DockingManager dm, final DockableBarManager dbm) {
        // The numeric outline mode and the init states below are passed to JIDE unchanged.
        dm.setOutlineMode(2);
        // The heavyweight setting is the inverse of the subclass's lightweight choice. True from
        // getLightweightComponentEnabled disables heavyweight components.
        dm.setHeavyweightComponentEnabled(!getLightweightComponentEnabled());
        dm.setFloatable(true);
        dm.setAutohidable(true);
        dm.setHidable(true);
        dm.setRearrangable(true);
        dm.setFloatingFramesResizable(true);
        dm.setDockedFramesResizable(true);
        dm.setContinuousLayout(true);
        dm.setEasyTabDock(true);
        dm.setDragAllTabs(true);
        dm.setNestedFloatingAllowed(true);
        dm.setShowGripper(true);
        dm.setShowTitleBar(true);
        dm.setSidebarRollover(true);

        dbm.setFloatable(true);
        dbm.setHidable(true);
        dbm.setRearrangable(true);

        dm.setInitState(6);
        dbm.setInitState(6);
        // Automatic showing is off for both managers, so nothing appears before fillMainWindow has
        // finished adding content.
        dm.setShowInitial(false);
        dbm.setShowInitial(false);
    }

    /**
     * Reads the default button configuration with the given name and stores it
     * in the settings given.
     */
    protected void configureSettings(final MESEditorSettings settings, final String buttonConfigName) throws ParserConfigurationException,
    SAXException, IOException {

        // A missing default configuration leaves the settings without a button configuration, and
        // fillMainWindow then builds no menu bar, toolbars or editor pane. The stream is closed
        // whether or not parsing succeeds.
        try (final InputStream input = editorResources.loadDefaultConfiguration(buttonConfigName)) {
            if (input != null) {
                settings.add(BUTTON_CONFIG_KEY, MESEditorSettings.parse(input));
            }
        }
        // After the button configuration, the subclass reads the user settings and a shutdown hook
        // is registered to save them later.
        readUserSettings(settings);
        saveUserSettings(settings);
    }

    protected void loadCodeEditorShortcuts() throws ParserConfigurationException, SAXException, IOException {
        // Shortcuts go into the schema manager of the default editor input handler, which must be
        // a DefaultInputHandler for the cast to work.
        ShortcutSchemaManager schemaManager = ((DefaultInputHandler)DefaultSettings.getDefaults().getInputHandler())
                .getShortcutSchemaManager();

        try (final InputStream codeEditorShortcutsInMap = editorResources.loadDefaultConfiguration(NAME_EXPRESSION_EDITOR_SHORTCUTS)) {
            // Without the shortcut resource the schema manager keeps its existing shortcuts.
            if (codeEditorShortcutsInMap != null) {
                ShortcutPersistenceUtils.load(schemaManager, codeEditorShortcutsInMap);
            }
        }
    }

    protected abstract void readUserSettings(final MESEditorSettings settings);

    /**
     * Reads the user's or default layout
     * 
     * @param settings
     *            the settings to add the layout to
     * @param defaultLayoutName
     *            the name of the default layout used if there is no user layout
     */
    protected final void readUserSettings(final MESEditorSettings settings, final String defaultLayoutName) {
        // The user's last layout has priority. If it exists it is added and the method returns,
        // and try-with-resources still closes the stream.
        try {
            try (final InputStream layoutInput = editorResources.loadLastLayoutSettings()) {
                if (layoutInput != null) {
                    settings.addLastLayoutSetting(layoutInput);
                    return;
                }
            }
        } catch (IOException e) {
            throw new MESRuntimeException("Error when reading user layout settings", e);
        }

        // Reached only when no last layout exists. The named default layout is then used, and IO
        // failures turn into MESRuntimeException.
        try (final InputStream defaultLayoutInput = editorResources.loadDefaultSettings(defaultLayoutName)) {
            settings.addLastLayoutSetting(defaultLayoutInput);
        } catch (IOException e) {
            throw new MESRuntimeException("Error when reading default layout settings", e);
        }
    }

    protected void saveUserSettings(final MESEditorSettings settings) {
        // Nothing is saved now. MESSaveUserSettings writes the user settings when the settings run
        // their shutdown hooks.
        settings.addShutdownHook(new MESSaveUserSettings(settings));
    }

    /**
     * Registers a listener to update the kit if focus changes.
     * 
     * @param settings
     *            the settings wanting focus changes.
     * @param kit
     *            the editor's kit to be updated.
     */
    protected void installKitUpdaterForFocusChanges(final MESEditorSettings settings, final MESAbstractEditorKit kit) {
        final KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        final MESKitUpdaterAfterPermanentFocusOwnerChange kitUpdater = new MESKitUpdaterAfterPermanentFocusOwnerChange(kit);
        // The listener gets every focus manager property change and filters for
        // permanentFocusOwner itself.
        focusManager.addPropertyChangeListener(kitUpdater);

        // The shutdown hook removes the focus listener and also shuts down the orientation adapter
        // that fillMainWindow started.
        settings.addShutdownHook(new MESEditorSettings.ShutdownHook() {

            @Override
            public void shutdown() {
                focusManager.removePropertyChangeListener(kitUpdater);
                AWTComponentOrientationAdapter.shutDown();
            }
        });
    }

    /**
     * Needed to activate the accelerator keys.
     */
    protected void initAcceleratorKeys(final JComponent mainWindow, final IMESMessageProvider messages) {
        // The manager is bound to the root pane under nameMainWindow and uses the message pack of
        // the provider.
        final IAcceleratorKeyManager acceleratorKeyManager = getAcceleratorKeyManager();
        acceleratorKeyManager.initialize(mainWindow, nameMainWindow, messages.getMessagePackNameForUI());
        // Uses the editor field, not a parameter, so createEditor must have stored it already. The
        // "onlineHelp" action must be a MESAbstractEditorHelpAction.
        contextHelpAction = (MESAbstractEditorHelpAction)editor.getKit().getAction("onlineHelp");

        helpAcceleratorKey = acceleratorKeyManager.installAcceleratorKey(HELP_ACCELERATOR, contextHelpAction);

    }

    private IAcceleratorKeyManager getAcceleratorKeyManager() {
        // Looked up by the service name "dockingAcceleratorManager" on each call, so
        // initAcceleratorKeys and destruct ask for the service in the same way.
        IAcceleratorKeyManager acceleratorKeyManager = ServiceFactory.getService("dockingAcceleratorManager",
                IAcceleratorKeyManager.class);
        return acceleratorKeyManager;
    }

    protected MESAbstractEditorInstance getEditor() {
        return editor;
    }

    protected JFrame getFrame() {
        return editorFrame;
    }

    public IMESDockableContainer getDockableHolder() {
        return dockableHolder;
    }

    public void setDockableHolder(final IMESDockableContainer theDockableHolder) {
        this.dockableHolder = theDockableHolder;
    }

    /**
     * @return true if the given frame is not a TestFrame
     */
    public static boolean isStandAlone(final JFrame ftpcFrame) {
        // Not linked to the standAlone field. It only checks whether the given frame is a
        // TestFrame.
        return !(ftpcFrame instanceof TestFrame);
    }

    protected void hide(final JFrame frame) {
        if (frame != null) {
            frame.setVisible(false);
            frame.dispose();
        }
    }

    protected void saveDockingSetting() {
        // Reads the perspective manager through the editor, so it must run before destruct clears
        // editor.
        IMESPerspective currentPerspective = editor.getPerspectiveManager().getCurrentPerspective();
        // Nothing to save if nothing open
        if (currentPerspective == null) {
            return;
        }
        LayoutPersistence lp = getDockableHolder().getLayoutPersistence();
        editorResources.saveLastDockingLayoutSettings(lp, currentPerspective);
    }

    protected void exit(final int code) {
        // Saving must come before destruct, because destruct sets editor and dockableHolder to
        // null, and both are needed to save the layout.
        saveDockingSetting();

        destruct();
        doExit(code);
    }

    /**
     * Used to exit in case of problems at start-up of the editor where it may not
     * been possible to create a first instance of the editor before.
     */
    protected void fastExit() {
        // Uses the fixed code -1. Unlike exit, nothing is saved or destructed, so it also works
        // before an editor exists.
        doExit(-1);
    }

    private void doExit(final int exitCode) {
        // Both modes call GUIHelper.doExit. Only stand-alone mode then logs off and ends the JVM
        // with the given code.
        if (!standAlone) {
            GUIHelper.doExit();
        } else {
            GUIHelper.doExit();
            PCContext.getFunctions().logoff();
            System.exit(exitCode);
        }
    }

    /*
     * Destructs all resources
     */
    @Override
    public void destruct() {
        // Resources are released roughly opposite to their creation. The window menu and
        // accelerator keys come first, then status bar, frame, editor pane, factory method and
        // editor.
        MESAbstractEditorWindowMenu theWindowActions = (MESAbstractEditorWindowMenu)editor.getSettings().getObject(
                "windowMenu");
        if (theWindowActions != null) {
            theWindowActions.destruct();
        }

        IAcceleratorKeyManager acceleratorKeyManager = getAcceleratorKeyManager();
        // Uses the key and action kept by initAcceleratorKeys, so the reference is cleared only
        // after the uninstall.
        acceleratorKeyManager.uninstallAcceleratorKey(helpAcceleratorKey, contextHelpAction);
        contextHelpAction = null;

        acceleratorKeyManager.cleanUp();

        statusBar.destruct();
        statusBar = null;

        // The close listener is removed before the frame reference is dropped. Only in stand-alone
        // mode is the frame also hidden and disposed.
        editorFrame.removeWindowListener(windowListener);
        if (standAlone) {
            hide(editorFrame);
        }
        editorFrame = null;
        dockableHolder = null;

        editorPane.destruct();
        editorPane = null;

        editorPaneFactoryMethod.destruct();
        editorPaneFactoryMethod = null;

        // Clearing editor is the mark that wasDestructed checks.
        editor.destruct();
        editor = null;

        windowListener = null;
    }

    public boolean wasDestructed() {
        return editor == null;
    }

    protected final void performStartupChecksAndExitIfNotFulfilled() {
        // If any required check fails, the application leaves through fastExit.
        if (!new DockableHolderStartupChecks().requiredStartupChecks(nameMainWindow)) {
            fastExit();
        }
    }

    protected abstract String getErrorMessageUserHasNotEnoughAccessRightsToLaunch();

    protected String getErrorMessage(final String errorMsgID) {
        return getMessagesProvider().getLocalizedMessage(errorMsgID);
    }

    protected void displayStartupErrorMessage(final String errorMsgID) {
        String errorMessage = getErrorMessage(errorMsgID);
        displayStartupError(errorMessage);
    }

    private void displayStartupError(final String errorMessage) {
        // Basic settings are made sure first, so the dialog uses the configured look and feel even
        // when startup fails early.
        initBasicSettings();
        // use the editor frame as parent, or a new frame if there is none yet
        JFrame ideFrame;
        // Before main has stored the frame, a new centred frame serves as the dialog's parent.
        if (editorFrame != null) {
            ideFrame = editorFrame;
        } else {
            ideFrame = new JFrame();
            ideFrame.toFront();
            ideFrame.setLocationRelativeTo(null);
        }
        getDialogSupport().errorDialogWithLocalizedMessage(ideFrame, errorMessage);
    }

    protected abstract IMESEditorDialogs getDialogSupport();

    protected abstract IMESMessageProvider getMessagesProvider();

    /**
     * @param ftpcFrame is the main frame
     */
    public void main(final JFrame ftpcFrame) {
        if (ftpcFrame == null) {
            fastExit();
        }
        // The frame must be stored before the checks and createApplication, because both the error
        // dialogs and createApplication use editorFrame.
        this.editorFrame = ftpcFrame;

        performStartupChecksAndExitIfNotFulfilled();

        createApplication(ftpcFrame);
    }

    /**
     * A help class to install a listener for focus changes.
     * 
     */
    protected static class MESKitUpdaterAfterPermanentFocusOwnerChange implements PropertyChangeListener {

        private final MESAbstractEditorKit kit;

        /**
         * Holds the kit whose update method runs each time the permanent focus owner changes.
         */
        public MESKitUpdaterAfterPermanentFocusOwnerChange(final MESAbstractEditorKit theKit) {
            this.kit = theKit;
        }

        @Override
        public void propertyChange(final PropertyChangeEvent e) {
            if (e.getPropertyName().equals("permanentFocusOwner")) {
                kit.update();
            }
        }
    }

    /**
     * A help class to save the last layout when the time is right.
     */
    protected class MESSaveUserSettings implements MESEditorSettings.ShutdownHook {

        private final MESEditorSettings settings;

        public MESSaveUserSettings(final MESEditorSettings theSettings) {
            this.settings = theSettings;
        }

        @Override
        public void shutdown() {
            // Nothing is written when the settings or their user properties are null.
            if (settings != null) {
                Properties lastLayoutInfo = settings.getUserSettings();
                if (lastLayoutInfo != null) {
                    editorResources.saveLastLayoutSettings(lastLayoutInfo);
                }
            }
        }
    }

    /**
     * A WindowListener implementation to support all the needed operations for
     * closing the application properly.
     */
    private final class CloseApplicationListener extends WindowAdapter {

        /**
         * The window listeners the frame had before configureMainFrame replaced them. They get
         * windowClosing only after a confirmed, successful close.
         */
        private final WindowListener[] allWindowListeners;

        private CloseApplicationListener(final WindowListener[] allClosingWindowListeners) {
            this.allWindowListeners = allClosingWindowListeners;
        }

        /**
         * Asks the user to confirm the logout, then calls "closeAll", the other
         * closing listeners and ends the program.
         */
        @Override
        public void windowClosing(final WindowEvent e) {
            // If the user declines the "ConfirmLogout" dialog, the method returns and the window
            // stays open, since the frame is set to do nothing on close.
            if (!getDialogSupport().confirmDialog(getEditor().getFrame(), "ConfirmLogout")) {
                return;
            }
            super.windowClosing(e);

            try {
                // If "closeAll" returns false, nothing else happens. Success replays windowClosing
                // to the saved listeners and then calls exit with code 1.
                if (prepareForExit()) {
                    // Call the other closing listeners
                    for (WindowListener l : allWindowListeners) {
                        l.windowClosing(e);
                    }

                    exit(1);
                }
            } catch (RuntimeException e1) {
                LOGGER.error("closeAll failed", e1);
                fastExit();
            }
        }
    }

    private class DockableHolderStartupChecks extends StartupChecks {

        private boolean requiredStartupChecks(String mainWindoName) {
            // The checks short-circuit. The configurable checks run only after the common checks
            // and the event dispatch thread check have passed.
            boolean result = doCommonStandardChecks(true) && checkEventDispatchThread(true);
            result = result && checkConfigurableStartupChecks(mainWindoName);
            return result;
        }

        /**
         * Error dialogs here have no parent frame.
         */
        protected void handleError(final String errorMessage) {
            getDialogSupport().errorDialogWithLocalizedMessage(null, errorMessage);
        }

        protected void handleError(final String errorMessage, final String caption, final String helpUrl, final int options,
                final Throwable causeOfTheProblem) {
            // Only the message and the cause reach the dialog. The caption, help URL and options
            // are not passed on.
            getDialogSupport().exceptionDialogWithLocalizedMesage(null, errorMessage, causeOfTheProblem);
        }

        /**
         * Return the message that the configured checks need.
         */
        protected String getSpecialUserRequiredAccessPrivilegeMissingErrorMessage() {
            // Passes the startup checks the subclass's message for a user without enough access
            // rights.
            return getErrorMessageUserHasNotEnoughAccessRightsToLaunch();
        }
    }
}
