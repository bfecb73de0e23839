package com.talvaria.mes.clientfw.prc.ifc.client;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableBarDockableHolderPanel;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlUiHelper;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective.Perspective;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective.PerspectiveSet;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Abstract base class implementing a basic Eclipse-style frame consisting of
 * menu bar, tool bars, status bars, editor areas, views.
 * <p>
 * Instantiates a {@link MESDockableBarDockableHolderPanel}.
 */
public abstract class AbstractDockingClient {

  private static final Log LOGGER = LogFactory.getLog(AbstractDockingClient.class);

  /**
   * Reference to the top-level frame of this client.
   */
  private final JFrame editorFrame;

  /**
   * Config info for the XMLHelper.
   */
  private XmlEditorHelperConfig xmlEditorHelperConfig = null;

  private XmlUiHelper xmlUiHelper = null;

  /**
   * The perspectives that are available in the window.
   */
  private PerspectiveSet perspectives = null;

  /**
   * The one and only current perspective.
   */
  private Perspective currentPerspective = null;

  private DockingClientDialogs dialogsSupport = null;

  private final String perspectiveAccessRightEditModeName;

  /** File suffix of the layout files of the perspectives. */
  private static final String JIDE_DESIGNER_FILES_SUFFIX = ".ilayout";

  private IMESDockableContainer dockableHolder;

  private final boolean standAlone;

  /** Asks for confirmation and closes the client when the window is closed. */
  private class DockingClientWindowListener extends WindowAdapter {

    /**
     * The frame itself stays open because configureMainFrame sets DO_NOTHING_ON_CLOSE; only
     * close() can end the client.
     */
    @Override
    public void windowClosing(final WindowEvent e) {
      super.windowClosing(e);

      close();
    }

  }

  /**
   * Main frame setup. Must be called from within the main method of the
   * client.
   *
   * @param theEditorFrame
   *          editor frame
   * @param theStandAlone
   *          is running in stand-alone server-less mode
   * @param thePerspectiveAccessRightEditModeName
   *          name of perspective access right for edit mode
   */
  protected AbstractDockingClient(final JFrame theEditorFrame, final boolean theStandAlone,
                                  final String thePerspectiveAccessRightEditModeName) {

    super();

    this.editorFrame = theEditorFrame;
    this.standAlone = theStandAlone;
    this.perspectiveAccessRightEditModeName = thePerspectiveAccessRightEditModeName;
  }

  /**
   * Performs initializations that are specific to the current client's main
   * frame. Called within the main method of the client right after the frame is
   * created and packed.
   *
   * @param frame
   *          the main top-level frame of the client
   */
  protected void configureMainFrame(final JFrame frame) {

    // xmlUiHelper is created only in addDockableFrames, so that method must have run before this
    // one; otherwise this line throws a NullPointerException.
    GUIHelper.setApplicationIcons(this.xmlUiHelper.getApplicationIconName(), frame);

    // The frame must not hide or dispose itself on close. Closing goes through close(), which asks
    // for confirmation first, so a declined dialog leaves the window open.
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // All window listeners registered so far are removed, so DockingClientWindowListener added
    // below is the only one that reacts to windowClosing.
    WindowListener[] windowListeners = frame.getWindowListeners();

    for (WindowListener windowListener : windowListeners) {
      frame.removeWindowListener(windowListener);
    }

    frame.addWindowListener(new DockingClientWindowListener());

    final Dimension dimension = new Dimension(800, 600);
    frame.setPreferredSize(dimension);
    frame.setMinimumSize(dimension);

    final int maximizedBoth = Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ;
    frame.setExtendedState(frame.getExtendedState() | maximizedBoth);

    frame.toFront();
  }

  /**
   * Creates all frames contributed by subclasses. Should be called from within
   * a {@link SwingUtilities#invokeLater(Runnable)} Runnable for
   * correct operation of interwoven Jide components.
   *
   * @param layoutPersistence
   *          The {@link LayoutPersistence} that runs the docking framework
   *
   * @param xmlEditorHelperConfig
   *          Config info that is needed by the XML helper.
   */
  protected void addDockableFrames(final LayoutPersistence layoutPersistence,
                                   final XmlEditorHelperConfig xmlEditorHelperConfig) {

    // Order matters here. The helper needs the config, is init()ed before perspectives are read,
    // and is used later for frame titles, bar titles and menu bar setup.
    this.xmlEditorHelperConfig = xmlEditorHelperConfig;
    this.xmlUiHelper = new XmlUiHelper(this.xmlEditorHelperConfig);
    this.xmlUiHelper.init();
    this.perspectives = this.xmlUiHelper.readPerspectivesFromXMLDescription();

    // Without a main perspective there is no layout to load, so startup stops here rather than
    // showing an empty frame.
    if (this.perspectives.getMainPerspective() == null) {
      throw new MESRuntimeException("No main perspective defined. Nothing to display.");
    }

    this.currentPerspective = this.perspectives.getMainPerspective();

    try {
      // dockableHolder must already be set through createDockableHolderPanel or setDockableHolder,
      // because createFrames and createMenuAndToolbars read it without a null check.
      loadInitialLayout(this.currentPerspective);
    } catch (final SAXException | ParserConfigurationException | IOException e) {
      LOGGER.error("Loading initial layout failed", e);

      throw new MESRuntimeException("failed to initialize overview layout.", e);
    }

    // The profile key selects the stored layout of this perspective. The raw data read back after
    // loading is kept as the initial layout that resetLayout returns to.
    layoutPersistence.setProfileKey(this.currentPerspective.getKey());
    layoutPersistence.loadLayoutData();
    this.currentPerspective.setInitialLayout(layoutPersistence.getLayoutRawData());

    // Apply the last saved layout on top of the initial one
    loadLastLayout();
  }

  /**
   * Loads the initial layout of the perspective from its layout file.
   *
   * @param perspective
   *          to be loaded
   * @throws SAXException
   *           loading from XML file failed
   * @throws ParserConfigurationException
   *           parsing XML file failed
   * @throws IOException
   *           loading from XML file failed
   */
  private void loadInitialLayout(final Perspective perspective)
                                                               throws SAXException, ParserConfigurationException,
                                                               IOException {
    // Parse the layout information
    DocumentBuilderFactory factory = XmlValidationHelper.createDocumentBuilderFactory();

    DocumentBuilder builder = factory.newDocumentBuilder();
    // The layout file is looked up on the system class path as the perspective key plus
    // ".ilayout", e.g. key "main" gives "main.ilayout". If it is missing, the stream is null and
    // parse fails with an IOException.
    try (InputStream input = ClassLoader.getSystemResourceAsStream(perspective.getKey()
                                                                   + JIDE_DESIGNER_FILES_SUFFIX);
      BufferedInputStream inputStream = new BufferedInputStream(input);) {
      Document document = builder.parse(inputStream);
      // The wait cursor is shown while frames and bars are created. The perspective is marked
      // initialized only if both steps complete without an exception.
      try (AutoWaitCursor cursor = new AutoWaitCursor();) {
        loadInitialLayout(document, perspective);

        perspective.setInitialized(true);
      }
    }
  }

  /**
   * Creates the frames, menus and tool bars of the perspective from the layout document.
   *
   * @param document
   *          to be loaded
   * @param perspective
   *          to load
   */
  private void loadInitialLayout(final Document document, final Perspective perspective) {
    // Frames are created before the menu and tool bars; both steps read the same document.
    createFrames(document, perspective);
    createMenuAndToolbars(document, perspective);
  }

  /**
   * Replaces whatever the content pane held with a new dockable holder panel and registers it as
   * dockableHolder. Every layout operation in this class goes through that holder, so this must
   * run before addDockableFrames.
   */
  protected IMESDockableContainer createDockableHolderPanel(final JFrame mainFrame) {

    MESDockableBarDockableHolderPanel createdObject = new MESDockableBarDockableHolderPanel(mainFrame);

    final Container container = mainFrame.getContentPane();

    // Replace content with the dockable panel
    container.removeAll();
    container.add(createdObject);

    setDockableHolder(createdObject);

    return createdObject;
  }

  /**
   * Create the menu and tool bars.
   *
   * @param document
   *          xml document
   * @param perspective
   *          perspective to create toolbars for
   */
  private void createMenuAndToolbars(final Document document, final Perspective perspective) {

    final DockableBarManager dockableBarManager = this.dockableHolder.getDockableBarManager();
    // A holder without a bar manager gets no menus or tool bars, and the perspective's bar key
    // lists are left unset.
    if (dockableBarManager == null) {
      return;
    }

    // The factory has to be set between beginLoadLayoutData and loadInitialLayout, so that each
    // bar the layout creates is a CommandBar configured by the XML helper.
    dockableBarManager.beginLoadLayoutData();
    dockableBarManager.setDockableBarFactory(key -> {
      final CommandBar dockableBar = new CommandBar(key);
      AbstractDockingClient.this.xmlUiHelper.configureMenuBar(dockableBar);
      return dockableBar;
    });
    dockableBarManager.loadInitialLayout(document);

    List<String> availableBarKeys = new ArrayList<>();
    List<String> unavailableBarKeys = new ArrayList<>();

    Collection<DockableBar> allDockableBars = dockableBarManager.getAllDockableBars();
    for (final DockableBar dockableBar : allDockableBars) {

      // Bars with init mode 0 are recorded as unavailable; any other init mode counts as
      // available.
      if (dockableBar.getInitMode() == 0) {
        unavailableBarKeys.add(dockableBar.getKey());
      } else {
        availableBarKeys.add(dockableBar.getKey());
      }

      dockableBar.setTitle(this.xmlUiHelper.getUiElementTitle(dockableBar.getKey()));

      // The main menu bar stays fixed and cannot be hidden. The detailed tool bar can be hidden,
      // floated and rearranged. All other bars keep the settings from the layout file.
      if (dockableBar.getKey().equals("mainMenuBar")) {
        dockableBar.setStretch(false);
        dockableBar.setHidable(false);
        dockableBar.setPaintBackground(false);
        dockableBar.setChevronAlwaysVisible(false);
      } else if (dockableBar.getKey().equals("detailedToolBar")) {
        dockableBar.setStretch(false);
        dockableBar.setHidable(true);
        dockableBar.setFloatable(true);
        dockableBar.setRearrangable(true);
        dockableBar.setPaintBackground(true);
        dockableBar.setChevronAlwaysVisible(true);
      }
    }

    perspective.setAvailableBarKeys(availableBarKeys);
    perspective.setUnavailableBarKeys(unavailableBarKeys);
  }

  /**
   * Creates the dockable frames of the layout. Frames visible after loading are recorded as
   * available and hidden ones as unavailable. Does nothing if the holder has no docking manager.
   */
  private void createFrames(final Document document, final Perspective perspective) {

    DockingManager dockingManager = this.dockableHolder.getDockingManager();
    if (dockingManager == null) {
      return;
    }

    // Load layout
    dockingManager.beginLoadLayoutData();
    // As with the bars, the factory must be set before loadInitialLayout creates the frames.
    dockingManager.setDockableFrameFactory(DockableFrame::new);
    dockingManager.loadInitialLayout(document);

    List<String> availableFrameKeys = new ArrayList<>();
    List<String> unavailableFrameKeys = new ArrayList<>();

    Collection<String> allFrames = dockingManager.getAllFrames();
    for (String id : allFrames) {
      DockableFrame dockableFrame = dockingManager.getFrame(id);
      if (dockableFrame.isVisible()) {
        availableFrameKeys.add(id);
      } else {
        unavailableFrameKeys.add(id);
      }
      // Frame title and tab title both come from the XML helper, keyed by frame id.
      String uiElementTitle = this.xmlUiHelper.getUiElementTitle(id);
      dockableFrame.setTitle(uiElementTitle);
      dockableFrame.setTabTitle(uiElementTitle);
    }

    perspective.setAvailableFrameKeys(availableFrameKeys);
    perspective.setUnavailableFrameKeys(unavailableFrameKeys);
  }

  /**
   * Saves the user layout of the current perspective.
   */
  public void saveUserLayout() {

    this.xmlUiHelper.saveUserLayout(getLayoutPersistence(), this.currentPerspective);
  }

  /**
   * Applies the stored user layout of the current perspective. The main container is revalidated
   * only when the helper reports that a layout was applied.
   */
  public void loadUserLayout() {

    if (this.xmlUiHelper.loadUserLayout(getLayoutPersistence(), this.currentPerspective)) {
      // revalidate main container (from where everything else is
      // derived)
      getDockableBarManager().getMainContainer().revalidate();
    }
  }

  /**
   * Saves the last layout of the current perspective.
   */
  protected void saveLastLayout() {

    this.xmlUiHelper.saveLastLayout(getLayoutPersistence(), this.currentPerspective);
  }

  /**
   * Applies the last saved layout of the current perspective. The main container is revalidated
   * only when the helper reports that a layout was applied.
   */
  public void loadLastLayout() {

    if (this.xmlUiHelper.loadLastLayout(getLayoutPersistence(), this.currentPerspective)) {
      // revalidate main container (from where everything else is
      // derived)
      getDockableBarManager().getMainContainer().revalidate();
    }
  }

  /**
   * Switches to the given perspective. The outgoing perspective's raw layout is cached and saved
   * as its last layout first. A perspective shown before is restored from its cache. A new one is
   * built from its layout file, its initial layout is recorded and its last saved layout is
   * applied on top. Any failure is rethrown as MESRuntimeException.
   */
  public void switchPerspective(final Perspective perspective) {

    final LayoutPersistence layoutPersistence = getLayoutPersistence();
    try {
      if (this.currentPerspective != null) {
        this.currentPerspective.setCachedLayout(layoutPersistence.getLayoutRawData());
        this.xmlUiHelper.saveLastLayout(layoutPersistence, this.currentPerspective);
      }

      // Switching to the same key is allowed and only logs a warning. The layout is then restored
      // from the cache written just above.
      if ((this.currentPerspective != null) && this.currentPerspective.getKey().equals(perspective.getKey())) {
        LOGGER.warn("Switching to same perspective: " + this.currentPerspective + " -> " + perspective + "!");
      }

      this.currentPerspective = perspective;

      layoutPersistence.beginLoadLayoutData();

      final byte[] cachedLayout = perspective.getCachedLayout();
      // A cached layout exists only for a perspective that was left before through this method.
      if (cachedLayout != null) {
        layoutPersistence.setLayoutRawData(cachedLayout);

        getDockableBarManager().getMainContainer().revalidate();
      } else {
        loadInitialLayout(perspective);
        layoutPersistence.setProfileKey(perspective.getKey());
        layoutPersistence.loadLayoutData();
        perspective.setInitialLayout(layoutPersistence.getLayoutRawData());

        // Apply the last saved layout on top of the initial one
        loadLastLayout();
      }

      getDockableBarManager();
    } catch (final Exception e) {
      throw new MESRuntimeException(getClass().getSimpleName() + ".switchPerspective(): Failed to load perspective layout.",
          e);
    }
  }

  /**
   * @param perspective
   *          perspective
   * @param perspectiveAccessRightNameTemplate
   *          perspective access right name template
   * @return the access right qualifier name for the title
   */
  protected static String getAccessRightName(final Perspective perspective,
                                             final String perspectiveAccessRightNameTemplate) {

    // The template is a String.format pattern whose one argument is the perspective title, e.g.
    // "Perspective %s Edit" with title "Overview" gives "Perspective Overview Edit".
    return String.format(perspectiveAccessRightNameTemplate, perspective.getTitle());
  }

  /**
   * @param perspective
   *          perspective
   * @return true if user has permission to enter the perspective
   */
  public boolean hasUserAccessRightForEntering(final Perspective perspective) {
    // Entering a perspective requires the same access right as editing it.
    return hasUserEditAccessRight(perspective);
  }

  /**
   * @param perspective
   *          perspective
   * @return true if user has permission to edit the perspective (e.g.
   *         place/remove frames)
   */
  protected boolean hasUserEditAccessRight(final Perspective perspective) {

    return hasUserAccessRight(perspective, this.perspectiveAccessRightEditModeName);
  }

  /**
   * @param perspective
   *          perspective
   * @param perspectiveAccessRightNameTemplate
   *          perspective access right name template
   * @return true if user has the access right that the template names for the
   *         perspective
   */
  protected final boolean hasUserAccessRight(final Perspective perspective,
                                             final String perspectiveAccessRightNameTemplate) {

    final IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
    return accessControlService.hasAccessRight(getAccessRightName(perspective, perspectiveAccessRightNameTemplate));
  }

  /**
   * Display error dialog if no initial perspective configured.
   */
  protected abstract void displayErrorDialogNoInitialPerspective();

  /**
   * Exits the client immediately with exit code -1.
   */
  protected void fastExit() {

    // Unlike shutdown, no layout is saved and onShutdown is not called. The process ends only in
    // stand-alone mode.
    doExit(-1);
  }

  private void doExit(final int exitCode) {

    GUIHelper.doExit();

    // In stand-alone mode the session is logged off before the JVM is stopped.
    if (this.standAlone) {
      PCContext.getFunctions().logoff();
      System.exit(exitCode);
    }
  }

  /**
   * @return the current perspective
   */
  protected Perspective getCurrentPerspective() {
    return this.currentPerspective;
  }

  /**
   * Discard the configured perspective and revert to the inital layout.
   */
  public void resetLayout() {
    try {
      // Nothing happens without a current perspective or a recorded initial layout.
      if ((this.currentPerspective != null) && (this.currentPerspective.getInitialLayout() != null)) {
        final LayoutPersistence layoutPersistence = getLayoutPersistence();
        layoutPersistence.beginLoadLayoutData();
        layoutPersistence.setLayoutRawData(this.currentPerspective.getInitialLayout());

        getDockableBarManager().getMainContainer().revalidate();
      }
    } catch (final Exception e) {
      throw new MESRuntimeException(getClass().getSimpleName() + ".resetLayout(): Failed to load initial layout.",
          e);
    }
  }

  /**
   * Adds a Context Sensitive Help Keyboard Action on the configured help key to the
   * PC Form for the specified JComponent or subcomponent.  The Component names
   * must exactly match the Enitity and
   * Attribute Names for mapping to the appropriate HTML file to be displayed.
   *
   * @param component
   *          The parent component upon which to install the context sensitive help.
   *          Can be, but need not, the form.
   *
   * @param helpMessageId
   *          The help message id to be associated with the current component
   *          If {@code null}, the name of the supplied component is used.
   */
  public void installContextSensitiveHelp(final JComponent component, final String helpMessageId) {

    // A null helpMessageId falls back to the component name. The URL is fixed here, so renaming
    // the component later does not change it.
    final String msgName = (helpMessageId != null ? helpMessageId : component.getName());
    final String completeUrl = HTMLHelper.getCompleteUrl(this.xmlEditorHelperConfig.getMesConfigurationName(),
        this.xmlEditorHelperConfig.getMesMessagePackName(),
        msgName);
    final ActionListener actionListener = e -> {
      MESHelpUtil.openHelpPage(completeUrl);
    };
    // Registered both for the component itself and for its descendants, so the help key works
    // wherever focus is inside the component.
    component.registerKeyboardAction(actionListener,
        this.xmlUiHelper.getContextSensitiveHelpKeystroke(),
        JComponent.WHEN_FOCUSED);
    component.registerKeyboardAction(actionListener,
        this.xmlUiHelper.getContextSensitiveHelpKeystroke(),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Adds a Context Sensitive Help Keyboard Action on the configured help key to the
   * PC Form for the specified RootPaneContainer and component.
   *
   * @param rootPaneContainer
   *          The parent rootpane upon which to install the context sensitive help.
   *
   * @param helpMessageId
   *          The help message id to be associated with the current component
   *          If {@code null}, the name of the supplied component is used.
   */
  public void installContextSensitiveHelp(final RootPaneContainer rootPaneContainer, final String helpMessageId) {

    // With a null helpMessageId the container must also be a Component, or this cast fails.
    final String msgName = (helpMessageId != null ? helpMessageId : ((Component) rootPaneContainer).getName());
    final String completeUrl = HTMLHelper.getCompleteUrl(this.xmlEditorHelperConfig.getMesConfigurationName(),
        this.xmlEditorHelperConfig.getMesMessagePackName(),
        msgName);
    final ActionListener actionListener = e -> {
      MESHelpUtil.openHelpPage(completeUrl);
    };
    // WHEN_IN_FOCUSED_WINDOW makes the help key work anywhere in the window of this root pane.
    rootPaneContainer.getRootPane()
    .registerKeyboardAction(actionListener,
        this.xmlUiHelper.getContextSensitiveHelpKeystroke(),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Removes the Context Sensitive Help Keyboard Action from the
   * JComponent or subcomponent.
   *
   * @param component
   *          The component to remove the context sensitive help.
   */
  public void uninstallContextSensitiveHelp(final JComponent component) {

    if (component != null) {
      // A null component is ignored. The keystroke is read from the helper again, so it must be
      // the one that was used at installation.
      component.unregisterKeyboardAction(this.xmlUiHelper.getContextSensitiveHelpKeystroke());
    }
  }

  /**
   * @return the PC Form or editor frame.
   */
  public JFrame getPcFormJFrame() {
    return this.editorFrame;
  }

  /**
   * @return The set of perspectives available in the current window
   */
  protected PerspectiveSet getPerspectives() {
    return this.perspectives;
  }

  /**
   * @return IMESEditorDialogs to show confirmation, information, error,... dialogs.
   */
  protected abstract IMESEditorDialogs getDialogSupport();

  /**
   * When the user tries to close the editor window a dialog is opened to
   *         confirm the close action. The dialog is using
   * {@link AbstractDockingClient#getDialogSupport()} to show.
   *
   * @return true if the user confirmed the close action
   */
  public boolean closeDialog() {
    return getDialogSupport().confirmDialog(this.editorFrame, "ConfirmLogout", new String[0]);
  }

  /**
   * Is called, when the user tries to close the editor window. The user is
   * asked for a confirmation.
   */
  public void close() {

    if (closeDialog()) {
      shutdown();
    }
  }

  /**
   * Shutdown and exit the application.
   */
  @SuppressFBWarnings(value = "DM_EXIT", justification = "have to stop the execution")
  protected final void shutdown() {
    // first save last layout
    final LayoutPersistence layoutPersistence = getLayoutPersistence();
    // The last layout is saved before the subclass cleanup, while the docking components still
    // exist.
    this.xmlUiHelper.saveLastLayout(layoutPersistence, this.currentPerspective);
    // free UI resource, sub-class specific
    onShutdown();
    GUIHelper.doExit();
    // Only in stand-alone mode are the session logged off and the JVM stopped. Otherwise shutdown
    // returns after GUIHelper.doExit.
    if (this.standAlone) {
      GUIHelper.doExit();
      PCContext.getFunctions().logoff();
      System.exit(0);
    }
  }

  /**
   * Perform all operations that must be executed to exit the client. Is called
   * by {@link AbstractDockingClient#shutdown()}.
   */
  protected abstract void onShutdown();

  /**
   * Returns the singleton DockingClientDialogs instance.
   *
   * @return the singleton DockingClientDialogs instance.
   */
  public DockingClientDialogs getDialogsSupport() {
    // Created on first use. getInstance keeps one instance per client.
    if (dialogsSupport == null) {
      dialogsSupport = DockingClientDialogs.getInstance(this);
    }
    return dialogsSupport;
  }

  /**
   * Supply the XML editor helper configuration.
   *
   * @return The XML editor helper configuration.
   */
  protected XmlEditorHelperConfig getXmlEditorHelperConfig() {
    return this.xmlEditorHelperConfig;
  }

  /**
   * Enables or disables a button in the given toolbar.
   *
   * @param toolbarKey
   *          key of the toolbar
   * @param buttonID
   *          name of the button (as defined in the toolbar-XML) whose status has to be modified
   * @param enable
   *          to enable or disable the button
   */
  public void setButtonEnabled(final String toolbarKey, final String buttonID, final boolean enable) {

    // Every component of the bar whose name equals buttonID is changed. StringUtils.equals also
    // matches a null buttonID to unnamed components.
    final DockableBar toolBar = this.dockableHolder.getDockableBarManager()
      .getDockableBar(toolbarKey);
    for (Component component : toolBar.getComponents()) {
      if (StringUtils.equals(component.getName(), buttonID)) {
        component.setEnabled(enable);
      }
    }
  }

  protected void setDockableHolder(final IMESDockableContainer theDockableHolder) {
    this.dockableHolder = theDockableHolder;
  }

  private LayoutPersistence getLayoutPersistence() {
    return this.dockableHolder.getLayoutPersistence();
  }

  protected DockableBarManager getDockableBarManager() {
    return this.dockableHolder.getDockableBarManager();
  }

  /**
   * Returns the XmlUiHelper for this Docking Client.
   *
   * @return XmlUiHelper The XML UI Helper
   */
  public XmlUiHelper getXmlUiHelper() {
    return this.xmlUiHelper;
  }

}
