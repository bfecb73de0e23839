package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;
import com.jidesoft.action.DockableBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorPerspectiveAction;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IPerspectiveAwareContainer;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveConfiguration;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareCommandBar;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareCommandMenuBar;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJPopupMenu;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJideMenu;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An editor factory creates the menus, tool bars, etc. of an editor. The {@link MESAbstractEditorFactoryMethod factory methods}
 * registered via {@link #addMethod(MESAbstractEditorFactoryMethod)} provide the concrete implementations for configurable
 * part of the factory.
 */
public abstract class MESAbstractEditorFactory implements IMESEditorFactory
{
  /** Our logger. */
  private static final Log LOGGER = LogFactory.getLog(MESAbstractEditorFactory.class);
  /** The standard node name 'separator'. */
  private static final String NODENAME_SEPARATOR = "separator";
  /** The standard node name 'item'. */
  private static final String NODENAME_ITEM = "item";
  /** The standard node name 'menu'. */
  private static final String NODENAME_MENU = "menu";
  /** The standard node name 'group'. */
  private static final String NODENAME_GROUP = "group";
  /** Suffix for icon names. */
  public static final String SUFFIX_ICON = ".icon";
  /** The button icon version for selected buttons. */
  public static final String SUFFIX_TOGGLED_ICON = "_toggled";

  /** Whether labels should contain mnemonics or not. By default, mnemonics are not used. */
  private static final boolean USE_MNEMONICS = false;

  /** Identifier of the visibility attribute. */
  protected static final String PERSPECTIVE_ATTRIBUTE = "perspective";
  /** Attribute for alternative UI key properties. The value of this attribute is
   * prepended to the valid suffix before the default resource is requested.
   * It can be used for different configuration of the same action. */
  private static final String UI_KEY_ATTRIBUTE = "uiKey";

  /** All configured factory methods. */
  private final Map<String, MESAbstractEditorFactoryMethod> factoryMethods = new HashMap<String, MESAbstractEditorFactoryMethod>();
  /** The editor kit provides access to the editor and its actions. */
  private IMESEditorKit kit;
  /** Number of toolbars created so far, used to place the next toolbar. */
  private int toolbarIndex = 0;

  public MESAbstractEditorFactory(IMESEditorKit theKit)
  {
    this.kit = theKit;
  }

  /** Returns the associated editor kit. */
  public IMESEditorKit getKit()
  {
    return this.kit;
  }

  /** Returns the associated editor. */
  public MESAbstractEditorInstance getEditor()
  {
    return this.kit.getEditor();
  }

  public Object addMethod(MESAbstractEditorFactoryMethod method)
  {
    if (method != null)
    {
      // A method with an existing name replaces the earlier one. The replaced method, or null, is
      // returned and is not destructed here.
      return this.factoryMethods.put(method.getName(), method);
    }
    else
    {
      return null;
    }
  }

  public MESAbstractEditorFactoryMethod getMethod(String name)
  {
    if (name != null)
    {
      return this.factoryMethods.get(name);
    }
    else
    {
      return null;
    }
  }

  public Component executeMethod(String factoryMethod)
  {
    return executeMethod(factoryMethod, null);
  }

  public Component executeMethod(String factoryMethod, Node configuration)
  {
    MESAbstractEditorFactoryMethod method = getMethod(factoryMethod);
    if (method != null)
    {
      // configuration is null when called through the one-argument overload.
      return method.createInstance(configuration);
    }
    else
    {
      // ignore missing method name
      if (factoryMethod != null)
      {
        // Every child node's key is first tried as a factory method, so misses are normal and are
        // logged only at trace level.
        LOGGER.trace("Unknown factory method: " + factoryMethod);
      }
      return null;
    }
  }

  /** Returns the messages to associate caption and hint to the keys. */
  protected final IMESMessageProvider getMessages()
  {
    return this.kit.getEditor().getMessageProvider();
  }

  /** Returns the associated message or an empty String. Entities are substituted missing resources are reported. */
  protected final String getMessage(String msgID, boolean mustExist)
  {
    return getMessages().getLocalizedMessage(msgID, mustExist);
  }

  /** Returns the associated message or an empty String. Entities are substituted. Missing resources are reported. */
  protected final String getMessage(String msgID)
  {
    return getMessages().getLocalizedMessage(msgID);
  }

  /** Returns the associated message or an empty String. Entities are substituted. Missing resources are reported. */
  protected final String getMessage(String msgID, Object[] args, boolean mustExist)
  {
    return getMessages().getLocalizedMessage(msgID, args, mustExist);
  }

  /** Returns the associated message or an empty String. Entities are substituted. Missing resources are reported. */
  protected final String getPerspectiveDependentMessage(String msgIdPrefix,
      String msgIdSuffix,
      Object[] msgArgs,
      boolean mustExist)
  {
    return MESEditorMessages.getPerspectiveDependentMessage(getEditor(),
                                                            msgIdPrefix,
                                                            msgIdSuffix,
                                                            msgArgs,
                                                            mustExist);
  }

  /** Return the used key. The default behavior uses the 'key' property of the node. */
  protected final String getKey(Node node)
  {
    return MESEditorSettings.getKeyAttributeValue(node);
  }

  /** Creates the global menu from the configuration. The default behavior creates all menus according to the "configuration". */
  public final void createMenuBar(Node configuration)
  {
    DockableBar menuBar = new PerspectiveAwareCommandMenuBar("MainMenuBar",
        getMessage("MenuBar_Title"));
    // The adapter is given the same title under the bar name "MainMenuBar". Both names must stay
    // in step with the bar created above.
    MESAbstractThirdPartyAdapter.setMessage("MainMenuBar", getMessage("MenuBar_Title"));

    menuBar.setStretch(false); // otherwise the menu items will lose the 'flat' look
    menuBar.setHidable(false);
    menuBar.setPaintBackground(false); // no background for menu bar
    menuBar.setChevronAlwaysVisible(false);
    menuBar.getContext().setInitMode(2);
    menuBar.getContext().setInitSide(1);
    menuBar.getContext().setInitIndex(0);
    menuBar.getContext().setInitSubindex(0);

    createMenuContent(menuBar, configuration);

    // Perspective entries are added after the configured content, so they follow the configured
    // menus.
    addPerspectiveMenuItems(configuration, menuBar);
  }

  /** Returns all perspectives for the configuration. */
  protected final List<? extends IMESPerspective> getPerspectives(Node configuration)
  {
    return getPerspectives(MESEditorSettings.getAttributeValue(configuration, PERSPECTIVE_ATTRIBUTE));
  }

  /** Returns the associated perspectives or an empty list. */
  protected abstract List<? extends IMESPerspective> getPerspectives(String perspectiveNames);

  /** Adds the menu items for the visibility of the perspectives.
   * @param configuration The configuration of the current node.
   * @param menuBar The top-level menu of the menu bar. */
  protected void addPerspectiveMenuItems(Node configuration, DockableBar menuBar)
  {
    MESPerspectiveConfiguration perspectiveConfiguration = getEditor().getPerspectiveManager().getPerspectiveConfiguration();
    for (IMESPerspective perspective : getPerspectives(configuration))
    {
      perspectiveConfiguration.add(menuBar, perspective);
    }
  }

  /** Create a pop-up menu. */
  public JPopupMenu createPopupMenu(Node configuration)
  {
    PerspectiveAwareJPopupMenu result = new PerspectiveAwareJPopupMenu();
    createMenuContent(result, configuration);
    getEditor().getPerspectiveManager().add(result);
    return result;
  }

  /** Creates the menu from the configuration. */
  protected final void createMenuContent(Container menu, Node configuration)
  {
    if (configuration != null)
    {
      // Only JMenu containers get a caption. Popups and the menu bar get no text.
      if (menu instanceof JMenu)
      {
        // setup the label
        String key = getKey(configuration);
        // use a special ui key, if provided
        String uiKey = MESEditorSettings.getAttributeValue(configuration, UI_KEY_ATTRIBUTE);
        if (StringUtils.isEmpty(uiKey))
        {
          uiKey = key;
        }
        JMenu mMenu = (JMenu)menu;
        // for tracing
        mMenu.setName(key);
        // The caption key is uiKey + "_Menu", for example "file" gives "file_Menu", and it must
        // exist. uiKey falls back to the key attribute when it is empty.
        mMenu.setText(getMessage(uiKey + "_Menu", true));
        // USE_MNEMONICS is a false constant, so this branch never runs and setMnemonic is not
        // reached from here.
        if (USE_MNEMONICS)
        {
          setMnemonic(mMenu);
        }
      }
      // create all associated elements
      NodeList children = configuration.getChildNodes();
      for (int pos = 0; pos < children.getLength(); pos++)
      {
        Node child = children.item(pos);
        Component component = createMenuChildComponent(menu, child);
        if (component != null)
        {
          addMenuChildComponent(menu, child, component);
        }
      }
    }
  }

  /**
   * A perspective-aware container receives the component only through addComponent, once for each
   * perspective listed in the child's perspective attribute. It is never added to such a container
   * directly.
   */
  private void addMenuChildComponent(Container menu, Node child, Component component)
  {
    if (menu instanceof IPerspectiveAwareContainer<?>)
    {
      addPerspectiveMenuContent((IPerspectiveAwareContainer<IMESPerspective>)menu,
                                child,
                                component);
    }
    else
    {
      menu.add(component);
    }
  }

  /** Adds the component associated to the child node to the menu. */
  protected void addPerspectiveMenuContent(IPerspectiveAwareContainer<IMESPerspective> parentMenu,
      Node childNode,
      Component childComponent)
  {
    addChildForAllConfiguredPerspectives(parentMenu, childNode, childComponent);
  }

  /** Adds the given component for all configured perspectives. */
  protected void addChildForAllConfiguredPerspectives(IPerspectiveAwareContainer<IMESPerspective> parentMenu,
      Node childNode,
      Component childComponent)
  {
    for (IMESPerspective perspective : getPerspectives(childNode))
    {
      parentMenu.addComponent(childComponent, perspective);
    }
  }

  /** Creates a sub-component of the menu. */
  private Component createMenuChildComponent(Container menu, Node child)
  {
    String name = child.getNodeName();
    // check for factory method (will create separators and buttons if menu items are required)
    Component component = executeMethod(getKey(child), child);
    if (component != null)
    {
      return component;
    }
    // nested menu
    else if (name.equals(NODENAME_MENU))
    {
      JMenu subMenu = createMenu();
      createMenuContent(subMenu, child);
      component = subMenu;
    }
    // group
    else if (name.equals(NODENAME_GROUP))
    {
      // all direct children will be added to this group
      ButtonGroup group = new ButtonGroup();
      NodeList content = child.getChildNodes();
      // Only "item" children are used, each as a radio menu item in one shared ButtonGroup, so
      // their selection is exclusive. Other children of a group are ignored.
      for (int pos = 0; pos < content.getLength(); pos++)
      {
        Node node = content.item(pos);
        if (node.getNodeName().equals(NODENAME_ITEM))
        {
          AbstractButton button = createMenuItem(node, true);
          if (button != null)
          {
            // the previous item of the group is added here, the last one is returned to the caller
            if (component != null)
            {
              addMenuChildComponent(menu, child, component);
            }
            component = button;
            group.add(button);
          }
        }
      }
    }
    // item
    else if (name.equals(NODENAME_ITEM))
    {
      AbstractButton button = createMenuItem(child, false);
      if (button != null)
      {
        component = button;
      }
    }
    // separator
    else if (name.equals(NODENAME_SEPARATOR) && (menu instanceof JMenu))
    {
      component = new JPopupMenu.Separator();
    }
    else if (name.equals(NODENAME_SEPARATOR) && (menu instanceof JPopupMenu))
    {
      component = new JPopupMenu.Separator();
    }
    // The result is null for unknown element names, for non-element child nodes, and for
    // separators outside a JMenu or JPopupMenu, such as in the menu bar. Callers skip null.
    return component;
  }

  /**
   * Creates a window (instance). Supposed to be used by
   * factory methods.
   */
  protected final JWindow createWindow(Frame frame)
  {
    return new JWindow(frame);
  }

  /**
   * Creates a dialog (instance). Supposed to be used by
   * factory methods.
   */
  protected final JDialog createDialog(Frame frame, String title)
  {
    return new JDialog(frame, title, false);
  }

  /**
   * Creates a dockable with title from UI properties.
   */
  public MESDockableFrame createDockableFrame(String key, Component mainComponent)
  {
    return createDockableFrame(key, getDockableTitle(key), mainComponent);
  }

  /** {@inheritDoc} */
  @Override
  public String getDockableTitle(String key)
  {
    return getMessage(key + "_Title");
  }

  /**
   * Creates a dockable with default size. The given main
   * component, if any, is added to its content pane.
   */
  public MESDockableFrame createDockableFrame(String key, String title, Component mainComponent)
  {
    MESDockableFrame result = new MESDockableFrame(key, /*image*/null); // no icon in name bar
    // set the title
    String newTitle = (title == null) ? key : title;
    result.setTitle(newTitle); // in window
    result.setTabTitle(newTitle); // in bar
    result.setPreferredSize(new Dimension(200, 200));
    result.setAvailableButtons(1 | 4 | 8 | 0x10);
    if (mainComponent != null)
    {
      result.getContentPane().add(mainComponent);
    }
    return result;
  }

  /**
   * Creates a menu (instance). Supposed to be used by
   * factory methods.
   */
  protected final JMenu createMenu()
  {
    // we should use a perspective-aware menu
    PerspectiveAwareJideMenu result = new PerspectiveAwareJideMenu();
    return result;
  }

  /** Creates a button (instance). Supposed to be used by
   * factory methods. */
  protected final AbstractButton createMenuItem(Node configuration, boolean inGroup)
  {
    // check whether an alternative uiKey should be used
    String uiKey = MESEditorSettings.getAttributeValue(configuration, UI_KEY_ATTRIBUTE);
    // fall back to key attribute
    if (StringUtils.isEmpty(uiKey))
    {
      uiKey = getKey(configuration);
    }

    return createMenuItem(getAction(configuration), inGroup, uiKey);
  }

  /** Creates a button (instance). Supposed to be used by
   * factory methods. @param action might be <code>null</code> or contain a disabled action. */
  @Override
  public final AbstractButton createMenuItem(MESAbstractEditorAction action, boolean inGroup, String uiKey)
  {
    if (action != null)
    {
      JMenuItem result;
      // Items inside a group are always radio items, even for actions that are not toggle actions.
      if (inGroup)
      {
        result = new JRadioButtonMenuItem();
      }
      else
      {
        if (action.isToggleAction())
        {
          // button is a toggle action
          result = new JCheckBoxMenuItem();
        }
        else
        {
          // button starts a direct action
          result = new JMenuItem();
        }
      }
      configureMenuItem(result, action, uiKey);
      return result;
    }
    else
    {
      // no action defined -> do nothing
      return null;
    }
  }

  /** Configures the button accordingly to definition in the configuration. */
  protected final void configureMenuItem(JMenuItem button, final MESAbstractEditorAction action, String uiKey)
  {
    // set the same properties as for tool bar button...
    configureActionItem(button, action, "MenuItem", true, uiKey);
    // now apply the accelerators (shortcuts / hot-keys);
    List<KeyStroke> accelerators = getAccelerators(action.getName());
    int acceleratorsCount = accelerators.size();
    // Swing accepts only one accelerator per menu item. The extra key strokes are bound on the
    // item itself with WHEN_IN_FOCUSED_WINDOW and call the action directly. Null entries after the
    // first are skipped.
    if (acceleratorsCount > 0)
    {
      // set first keystroke on order for swing
      button.setAccelerator(accelerators.get(0));
      // register all accelerators for editor usage
      for (int idx = 1; idx < acceleratorsCount; idx++)
      {
        KeyStroke accelerator = accelerators.get(idx);
        if (accelerator != null)
        {
          button.registerKeyboardAction(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              action.actionPerformed(e);
            }
          }, accelerator, JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
      }
    }
  }

  /** The default behavior checks for common and for additional specific keys.
   * Returns an empty list if nothing is defined.
   * @return A non-empty key or an empty list of key codes (never <code>null</code>). */
  private List<KeyStroke> getAccelerators(String name)
  {
    // we should prefer translated key codes
    String localizedAcceleratorMessage = getCommonAcceleratorString(name, false);
    // overwrite the local configuration now with the configuration found in local properties (if existing)
    if (StringUtils.isBlank(localizedAcceleratorMessage))
    {
      // A value from the common "ui_AcceleratorKeys" table wins. The editor-specific
      // "<name>_Accelerator" message is read only when the common value is blank.
      localizedAcceleratorMessage = getMessage(name + "_Accelerator", false);
    }
    if (StringUtils.isBlank(localizedAcceleratorMessage))
    {
      // nothing defined
      return Collections.emptyList();
    }
    else
    {
      List<KeyStroke> result = new ArrayList<KeyStroke>();
      // String.split drops trailing empty strings, so ";".split(";") returns an empty array and a
      // lone semicolon would yield no accelerator. That is why this value is handled on its own.
      if (";".equals(localizedAcceleratorMessage.trim()))
      {
        // add left over with a single ; in the properties file
        result.add(getKeyStrokeForShortCut(";"));
      }
      else
      {
        // The order from the properties is kept. For example, "ctrl S;F2" gives two key strokes,
        // and only the first becomes the Swing accelerator. An entry that does not parse adds null
        // to the list, and that null can also sit at index 0.
        String[] orderedAccelerators = localizedAcceleratorMessage.split(";");
        for (String acceleratorString : orderedAccelerators)
        {
          result.add(getKeyStrokeForShortCut(acceleratorString));
        }
      }
      return result;
    }
  }

  @Override
  public KeyStroke getAccelerator(String name)
  {
    // the first occurrence of multiple assignments has to be used here
    List<KeyStroke> accelerators = getAccelerators(name);
    // This can be null when nothing is configured or when the first entry does not parse.
    return accelerators.isEmpty() ? null : accelerators.get(0);
  }

  /** Returns a value for a common / global action. */
  private static String getCommonAcceleratorString(String globalActionName, boolean mustExist)
  {
    return I18nMessageUtility.getLocalizedMessage("ui_AcceleratorKeys", globalActionName + "_Accelerator", mustExist);
  }

  /** Returns a value for a common / global action. */
  public static KeyStroke getCommonAccelerator(String globalActionName, boolean mustExist)
  {
    String acceleratorString = getCommonAcceleratorString(globalActionName, mustExist);
    // The result is null when no common value is returned or when it does not parse.
    return getKeyStrokeForShortCut(acceleratorString);

  }

  /** Returns a key stroke for a shortcut. */
  public static KeyStroke getKeyStrokeForShortCut(String acceleratorString)
  {
    if (acceleratorString == null)
    {
      return null;
    }
    KeyStroke keyStroke = KeyStroke.getKeyStroke(acceleratorString);
    if (keyStroke == null)
    {
      LOGGER.warn("No key stroke available for invalid accelerator '" + acceleratorString + "'.");
      return null;
    }
    return keyStroke;
  }

  /**
   * Sets the button configuration for icon and label (if specified in properties). If no key text for toggle state is
   * found then the normal text-Key is used (same for strings).
   *
   * @param labelMessageIDSuffixes The suffixes used for lookup of the label.
   */
  private void configureActionItem(AbstractButton button,
      final MESAbstractEditorAction action,
      String nameSuffix,
      boolean withLabel,
      String uiKey,
      String... labelMessageIDSuffixes)
  {
    // The component name becomes action name + suffix + ".icon". For example, "save" as a menu
    // item gives "saveMenuItem.icon".
    String name = action.getName();


    // set properties
    button.setName(name + nameSuffix + SUFFIX_ICON); // for test simulation. Hint: ".icon"
    // A non-focusable button does not take keyboard focus away from the editor when it is clicked.
    button.setFocusable(false);
    button.setAction(action);
    // setAction copies properties from the action, so the enabled and selected states are set
    // explicitly after it.
    button.setEnabled(action.isEnabled());
    button.setSelected(action.isSelected());
    // configure actions to notify a labels changes
    final MESActionButtonChangedListener listener = createActionListener(button);
    // The action may outlive the button. The listener is removed, and its button reference
    // dropped, only when the editor settings run their shutdown hooks, so each configured item
    // keeps one listener until then.
    action.addPropertyChangeListener(listener);
    // remove listener
    this.kit.getEditor().getSettings().addShutdownHook(new MESEditorSettings.ShutdownHook()
    {

      public void shutdown()
      {
        action.removePropertyChangeListener(listener);
        listener.destruct();
      }
    });

    // Both icons are optional. For action "save" the keys are "save.icon" and "save_toggled.icon".
    final String key = name + SUFFIX_ICON;
    final String keyToggle = getToggledIconName(name) + SUFFIX_ICON;
    ImageIcon imageNormal = getIconImage(key, false);
    ImageIcon imageSelected = getIconImage(keyToggle, false);
    // Toolbar buttons (withLabel false) are sized to the icon, while menu items keep their size.
    // The label is set after the icon because setButtonLabel checks getIcon() to decide whether it
    // needs a text fallback.
    setButtonIcon(button, imageNormal, imageSelected, /*No hint*/null,/*size fix*/!withLabel, /*ignore focus*/false, /*No text*/false);
    // now the icons are already registered and the label can be added if icon is not already available
    setButtonLabel(button, uiKey, withLabel, action.getLabelContext(), labelMessageIDSuffixes);
  }

  /** Returns the icon with the given base name.
   * @param imageName The base name must end with ".icon" ( {@link #SUFFIX_ICON}).
   * @param mustExist <code>true</code> indicates that the icon must exist. */
  protected final ImageIcon getIconImage(String imageName, boolean mustExist)
  {
    return getEditor().getResources().getImageIcon(imageName, mustExist);
  }

  /** Creates the action listener used for the button. By default a {@link MESActionButtonChangedListener} for the button is created. */
  protected MESActionButtonChangedListener createActionListener(AbstractButton button)
  {
    return new MESActionButtonChangedListener(button);
  }

  /**
   * Returns the action that was registered for this component/menu/button.
   * It might contain a configured extension that will be used to install an <b>external</b> action.
   * Thus, this method should be called only for menu items or other graphical components.
   * Cf. {@link #getAction(String)}.
   */
  protected MESAbstractEditorAction getAction(Node configuration)
  {
    // check if the configuration contains an external editor action
    IMESExternalEditorAction externalAction = MESAbstractExternalEditorAction.getConfiguredExternalImplementation(configuration, this.getEditor());
    // The external action is added to the kit as a side effect of every call with such a
    // configuration, before the lookup by key. That is why this overload is meant for graphical
    // nodes only.
    if (externalAction != null)
    {
      this.kit.addExternalAction(externalAction);
    }
    return getAction(getKey(configuration));
  }

  /**
   * Returns the action that was registered for this component/menu/button
   * (i.e. the editor configuration XML reader was able to install that action),
   * or <code>null</code>, if no implementation was found (in which case the
   * respective menu or button would be disabled).
   */
  protected final MESAbstractEditorAction getAction(String key)
  {
    // A missing action is logged as an error. createMenuItem and createToolbarButton then return
    // null, so the node produces no component.
    MESAbstractEditorAction result = this.kit.getAction(key);
    if (result == null)
    {
      // Missing actions should be found by checking ...
      // 1. ... the editor-kit-creation
      // 2. ... and the factory method registration
      LOGGER.error("no action for " + key);
    }
    return result;
  }

  /**
   * Creates the toolbars (instances) from the configuration.
   */
  protected final void createToolBar(Node configuration)
  {
    String key = getKey(configuration);
    // use a special ui key, if provided
    String uiKey = MESEditorSettings.getAttributeValue(configuration, UI_KEY_ATTRIBUTE);
    if (StringUtils.isEmpty(uiKey))
    {
      uiKey = key;
    }
    String title = null;
    String name = null;
    // With an empty key the bar has a null name and a null title, and no adapter message is set.
    if (!StringUtils.isEmpty(key))
    {
      title = getMessage(uiKey + "_Toolbar", true);
      // For example, key "edit" gives the bar name "toolbar_edit".
      name = "toolbar_" + key;                  // MARATHON name

      // if a key for the toolbar name is provided also set this at the third party adapter
      String nameForThirdPartyAdapter = getMessage("toolbar_" + uiKey, false);
      // The adapter message is read from "toolbar_" + uiKey, so bars that share a key but have
      // different uiKeys can carry different adapter names.
      if (!StringUtils.isEmpty(nameForThirdPartyAdapter))
      {
        MESAbstractThirdPartyAdapter.setMessage(name, nameForThirdPartyAdapter);
      }
    }
    PerspectiveAwareCommandBar result = new PerspectiveAwareCommandBar(name, title);

    configureToolBar(result, configuration);
    // The counter is raised only after configureToolBar has read it, so the first toolbar gets
    // subindex 0, the second gets 1, and so on. Moving this line above configureToolBar would
    // shift every toolbar by one.
    this.toolbarIndex++;

    createToolBarContent(result, configuration);

    addPerspectiveToolButtons(configuration, result);
  }

  protected void addPerspectiveToolButtons(Node configuration, DockableBar toolBar)
  {
    MESPerspectiveConfiguration perspectiveConfiguration = getEditor().getPerspectiveManager().getPerspectiveConfiguration();
    for (IMESPerspective perspective : getPerspectives(MESEditorSettings.getAttributeValue(configuration, PERSPECTIVE_ATTRIBUTE)))
    {
      perspectiveConfiguration.add(toolBar, perspective);
    }
  }

  /**
   * Configures the toolbar accordingly to definition in the
   * configuration.
   */
  private void configureToolBar(DockableBar bar, final Node configuration)
  {
    // start with a default setup
    boolean hidable = true;
    boolean floatable = true;
    boolean paintBackground = true;
    boolean chevronAlwaysVisible = true;
    boolean rearrangable = true;
    // This is a local copy, so the right-alignment offset never changes the shared counter.
    int toolbarIndex1 = this.toolbarIndex;
    // already created toolbars
    // check for modifications
    String fixed = MESEditorSettings.getAttributeValue(configuration, "fixed");
    String align = MESEditorSettings.getAttributeValue(configuration, "align");
    // Only the exact, case-sensitive value "true" fixes a bar. A fixed bar stays hidable.
    if (!StringUtils.isEmpty(fixed) && fixed.equals("true"))
    {
      // Modify the bar properties:
      floatable = false;
      rearrangable = false;
      paintBackground = false;
      chevronAlwaysVisible = false;
    }
    // A right-aligned bar gets the screen width added to its subindex, so it sorts after every
    // left-aligned bar in the same row. For example, the third toolbar (index 2) on a screen 1920
    // pixels wide gets subindex 1922.
    if (!StringUtils.isEmpty(align) && align.equals("right"))
    {
      // Modify the bar alignment
      toolbarIndex1 += (int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth());
    }
    // not used toolbars can be hidden
    bar.setStretch(false);
    bar.setHidable(hidable);
    bar.setFloatable(floatable);
    bar.setRearrangable(rearrangable);
    bar.setPaintBackground(paintBackground);
    bar.setChevronAlwaysVisible(chevronAlwaysVisible);
    bar.getContext().setInitMode(2);
    bar.getContext().setInitSide(1);
    bar.getContext().setInitIndex(1);
    bar.getContext().setInitSubindex(toolbarIndex1);
  }

  /**
   * Creates the toolbar from the configuration.
   */
  protected final void createToolBarContent(Container toolBar, Node configuration)
  {
    if (configuration != null)
    {
      // Create all content elements.
      NodeList children = configuration.getChildNodes();
      for (int pos = 0; pos < children.getLength(); pos++)
      {
        Node child = children.item(pos);
        Component component = createToolBarChildComponent(toolBar, child);
        if (component != null)
        {
          if (toolBar instanceof IPerspectiveAwareContainer<?>)
          {
            addPerspectiveToolbarContent((IPerspectiveAwareContainer<IMESPerspective>)toolBar,
                                         child,
                                         component);
          }
          else
          {
            toolBar.add(component);
          }
        }
      }
    }
  }

  /** Adds the component associated to the child node to the toolbar. */
  protected void addPerspectiveToolbarContent(IPerspectiveAwareContainer<IMESPerspective> toolBar,
      Node childNode,
      Component childComponent)
  {
    addChildForAllConfiguredPerspectives(toolBar, childNode, childComponent);
  }

  // ####################################### Toolbar support
  /**
   * Creates a full child component of a toolbar from the configuration.
   */
  private Component createToolBarChildComponent(Container toolBar, Node child)
  {
    Component result = null;
    String name = child.getNodeName();
    // check for factory method (will create separators and buttons if menu items are required)
    Component component = executeMethod(getKey(child), child);
    if (component != null)
    {
      return component;
    }
    // item
    if (name.equals(NODENAME_ITEM))
    {
      AbstractButton button = createToolbarButton(child);
      if (button != null)
      {
        result = button;
      }
    }
    // separator
    else if (name.equals(NODENAME_SEPARATOR) && (toolBar instanceof JToolBar))
    {
      result = new JToolBar.Separator();
    }
    // separator
    else if (name.equals(NODENAME_SEPARATOR) && (toolBar instanceof CommandBar))
    {
      result = new CommandBarSeparator();
    }
    return result;
  }

  /**
   * Creates a button (instance) for the toolbar from the
   * configuration. Supposed to be used by factory methods.
   */
  protected final AbstractButton createToolbarButton(Node configuration)
  {
    // No action means no button. The lookup by node may already have registered an external action
    // with the kit.
    MESAbstractEditorAction action = getAction(configuration);
    if (action == null)
    {
      return null;
    }
    JideButton result;
    // check whether an alternative uiKey should be used
    String uiKey = MESEditorSettings.getAttributeValue(configuration, UI_KEY_ATTRIBUTE);
    // fall back to key attribute
    if (StringUtils.isEmpty(uiKey))
    {
      uiKey = getKey(configuration);
    }
    if (action.isToggleAction())
    {
      // button is a toggle action
      result = new JideToggleButton();
    }
    else
    {
      // button starts a direct action
      result = new JideButton();
    }
    configureToolbarButton(result, action, uiKey);
    return result;
  }

  /**
   * Creates a toolbar button and sets MARATHON name for automatic testing with specified icon.
   * Also adds an action listener for the specified action name.
   *
   * @param containerComponent Component that should contain the accelerator for the action
   * @param resources Resources that contains the icon (if not present the text will be displayed)
   * @param actionName Name of the action (second part of the properties key - for example from *_Menu)
   * @param imageName Name of the icon to display
   * @param marathonName Name of the button for identifying the button
   * @param listener Listener that should be executed when the action is triggered
   * @return  The created button
   */
  public JButton createToolbarButton(final JComponent containerComponent,
      final MESAbstractEditorResources resources,
      final String actionName,
      final String imageName,
      final String marathonName,
      final ActionListener listener)
  {
    // create the button and set properties
    JButton button = new JButton();
    setButtonIcon(button, resources, imageName, getMessages().getLocalizedHint(actionName));
    // This must follow setButtonIcon, which sets the name to imageName. Otherwise imageName would
    // replace the given name.
    button.setName(marathonName);
    // add the given listener
    button.addActionListener(listener);
    // A keyboard binding is registered only for a non-null listener, and only the first configured
    // key stroke is used.
    if (listener != null)
    {
      // register key listener
      registerKeyActionListener(containerComponent, actionName, listener);
    }
    return button;
  }

  @Override
  public void registerKeyActionListener(final JComponent containerComponent,
      final String actionName,
      final ActionListener listener)
  {
    // register keyboard action
    KeyStroke accelerator = this.getAccelerator(actionName);
    if (accelerator != null)
    {
      containerComponent.registerKeyboardAction(listener,
                                                accelerator,
                                                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
  }

  /** {@inheritDoc } */
  @Override
  public void unregisterKeyActionListener(JComponent containerComponent, String actionName)
  {
    // unregister keyboard action
    KeyStroke accelerator = this.getAccelerator(actionName);
    if (accelerator != null)
    {
      containerComponent.unregisterKeyboardAction(accelerator);
    }
  }

  /**
   * Configures the toolbar button.
   */
  protected final void configureToolbarButton(JideButton button, MESAbstractEditorAction action, String uiKey)
  {
    // Toolbar labels are looked up as uiKey + "_ToolbarItem", then uiKey + "_Menu". Because
    // withLabel is false, text appears only when no icon was found.
    configureActionItem(button, action, "ToolBar", false, uiKey, "_ToolbarItem", "_Menu");
    // default size is quadratic 16x16.Obviously it is intended to have either
    // icon or some text. Because the size should not switch from button to button
    // the size will be larger when there is no icon.
    if ((button.getIcon() == null) && (action instanceof IMESEditorPerspectiveAction))
    {
      Dimension buttonSize = button.getPreferredSize();
      // we assume, that the wider text defines the minimum preferred size
      buttonSize.setSize(55, buttonSize.getHeight()); // eyeballed value
      button.setPreferredSize(buttonSize);
    }
  }

  /**
   * Tries to set the icon of the given button. If no icon is available, the hint is used as text.
   * Optionally, it fits the button size to the icon and suppresses the focus indicator.
   *
   * @param button The button to configure, must not be <code>null</code> .
   * @param iconNormal The image for the default state.
   * @param iconToggled The image for the selection state of the button (if available and supported).
   * @param hintKey The hint text; shown as tool tip, or as text if there is no icon. Can be <code>null</code> .
   * @param keepSize Whether the size of the button should be fitted to the icon.
   * @param keepFocus Whether the focus indicator should not be painted.
   * @param removeLabel Whether the label should be removed (in default mode).
   * @return <code>true</code> if an icon was set.
   */
  public static boolean setButtonIcon(AbstractButton button,
      ImageIcon iconNormal,
      ImageIcon iconToggled,
      String hintKey,
      boolean keepSize,
      boolean keepFocus,
      boolean removeLabel)
  {
    boolean result = false;
    if (iconNormal != null)
    {
      result = true;
      button.setIcon(iconNormal);
      button.setBorderPainted(false);
      button.setContentAreaFilled(false);
      // fix the size of the button
      if (keepSize)
      {
        // Since a margin of 2 is used for all toolbar buttons the width must be adjusted with +3 and height with +1 to
        // make the button fit the icon without a border pixel
        Dimension size = new Dimension(iconNormal.getIconWidth() + 3, iconNormal.getIconHeight() + 1);
        // Maximum and preferred size are both fixed so the layout cannot stretch the button. For
        // example, a 16x16 icon gives a 19x17 button.
        button.setMaximumSize(size);
        button.setPreferredSize(size);
      }
      if (hintKey != null)
      {
        button.setToolTipText(hintKey);
      }
      // don't paint any focus indicator
      if (keepFocus)
      {
        button.setFocusPainted(false);
      }
      if (removeLabel)
      {
        // no label
        button.setText(null);
      }
    }
    else if (hintKey != null)
    {
      // always show a hint
      button.setText(hintKey);
      button.setToolTipText(hintKey);
    }
    // The toggled icon is applied even when the normal icon is missing. The selected icon is set
    // only on toggle-button types, and rollover shows the toggled image.
    if (iconToggled != null)
    {
      // icon for selection state
      button.setPressedIcon(iconToggled);
      button.setRolloverEnabled(true);
      button.setRolloverIcon(iconToggled);
      if (button instanceof JToggleButton || button instanceof JideToggleButton)
      {
        button.setSelectedIcon(iconToggled);
      }
      button.setRolloverSelectedIcon(iconToggled);
    }
    return result;
  }

  /** Tries to set the icon of the given button. If no icon is available, the hint is used as text.
   * Optionally, it fits the button size to the icon and suppresses the focus indicator.
   *
   * @param resources Provides the image with the specified name (iconNormal / iconToggled).
   * @param iconNamePrefix The prefix for the name of an icon.
   * @param iconSelected The prefix for the name of an icon to be applied if selected (might be <code>null</code>).
   * @param hintKey The hint text; shown as tool tip, or as text if there is no icon. Can be <code>null</code> .
   * @param keepSize Whether the size of the button should be fitted to the icon.
   * @param keepFocus Whether the focus indicator should not be painted.
   * @param removeLabel Whether the label should be removed (in default mode).
   * @return <code>true</code> if an icon was set. */
  public static boolean setButtonIcon(final AbstractButton button,
      final MESAbstractEditorResources resources,
      final String iconNamePrefix,
      final String iconSelected,
      final String hintKey,
      final boolean keepSize,
      final boolean keepFocus,
      final boolean removeLabel)
  {
    // The normal icon must exist, and its absence is reported. The toggled one is optional and is
    // not looked up at all when iconSelected is null.
    ImageIcon iconNormal = resources.getImageIcon(iconNamePrefix, /*must exist*/true);
    ImageIcon iconToggled = (iconSelected == null) ? null : resources.getImageIcon(iconSelected, /*optional*/false);

    boolean iconUpdated = setButtonIcon(button,
                                        iconNormal,
                                        iconToggled,
                                        hintKey,
                                        keepSize,
                                        keepFocus,
                                        removeLabel);
    // The name is set last, which overwrites any name set before this call with the icon prefix.
    button.setName(iconNamePrefix);
    return iconUpdated;
  }

  /** Tries to set the icon of the given button. If no icon is available, the hint is used as text.
   * The size of the button is fitted to the icon and no focus indicator is painted.
   *
   * @param resources Provides the image with the specified name (iconNormal / iconToggled).
   * @param iconNamePrefix The prefix for the name of an icon. The naming convention for toggled buttons is also
   *            used: iconNamePrefix + "_toggled"
   * @param hintKey The hint text; shown as tool tip, or as text if there is no icon. Can be <code>null</code> .
   * @return <code>true</code> if an icon was set. */
  public static boolean setButtonIcon(AbstractButton button,
      MESAbstractEditorResources resources,
      String iconNamePrefix,
      String hintKey)
  {
    return setButtonIcon(button,
                         resources,
                         iconNamePrefix,
                         getToggledIconName(iconNamePrefix),
                         hintKey,
                         /*keepSize*/true,
                         /*keepFocus*/true,
                         /*removeLabel*/false);
  }

  /**
   * Loads the icon and sets it on the button, together with a hint.
   *
   * @param button the button to configure
   * @param iconName name of icon to configure
   * @param keepSize indicates whether the size of the button should be fitted to the icon
   * @param keepFocus indicates whether the focus indicator should not be painted
   */
  public void configureIconButton(AbstractButton button, String iconName, boolean keepSize, boolean keepFocus)
  {
    // The label is set before the icon. When the icon is found, removeLabel clears the text again
    // and leaves only the tooltip. Without an icon, the looked-up text stays.
    setButtonLabel(button, iconName, false, null);
    setButtonIcon(button,
                  getIconImage(iconName, /*must exist*/true),
                  getIconImage(getToggledIconName(iconName), /*optional*/false),
                  /*no hint*/null,
                  /*size fix*/keepSize,
                  /*focus*/keepFocus,
                  /*remove label*/true);
    // maybe modified by handling
    button.setName(iconName);
  }

  /**
   * Returns the name including the suffix for a toggled icon for a given name.
   *
   * @param nameSuffix the base name of an icon
   * @return the specific name of the toggled button icon
   */
  public static String getToggledIconName(String nameSuffix)
  {
    // For example, "save" gives "save_toggled".
    return nameSuffix + SUFFIX_TOGGLED_ICON;
  }

  /** Sets the text of the button if no icon is inserted and makes sure a hint is available.
   *
   * @param name The name to use, if no other information is available.
   * @param withLabel Whether the label should be added.
   * @param labelContext The text for the insertion in the label, if <code>null</code>, an empty placeholder is used
   * @param labelMessageIDSuffixes The suffixes used for lookup of additional properties. */
  protected final void setButtonLabel(AbstractButton button,
      String name,
      boolean withLabel,
      List<String> labelContext,
      String... labelMessageIDSuffixes)
  {
    String label = "";
    Object[] args;
    if (labelContext != null && !labelContext.isEmpty())
    {
      args = labelContext.toArray();
    }
    else
    {
      // A single empty argument fills a {0} placeholder with an empty string when there is no
      // label context.
      args = new Object[]
      {""};
    }
    // When withLabel is false and an icon exists, the text is cleared to an empty string.
    if ((withLabel == true) || (button.getIcon() == null))
    {
      // no icon. Fallback to text label:
      String localized = null;
      // at least the first suffix should be specified (but maybe the resource will be missing)
      for (String suffix : labelMessageIDSuffixes)
      {
        localized = getPerspectiveDependentMessage(name, suffix, args, /*no warning*/false);
        if (!StringUtils.isEmpty(localized))
        {
          // allow fine grained distinction for the label of a button
          break;
        }
      }
      // if still no success then check for the menu name (property suffix of menu items)
      if (StringUtils.isEmpty(localized))
      {
        // check for menu label
        localized = getPerspectiveDependentMessage(name, "_Menu", args, /*warn*/true);
      }
      // When no message is found, the plain name is shown, so the button never ends up blank.
      label = (StringUtils.isEmpty(localized)) ? name : localized;
    }
    // also add a label if requested
    button.setText(label);
    // always add a hint: either <action>_Hint
    String localizedHint = getPerspectiveDependentMessage(name, "_Hint", args, /*warn*/true);
    // Only null falls back to the label. An empty hint message is used as it is.
    if (localizedHint == null)
    {
      // no explicit hint -> use label (including optional labels as 'tool bar item': name_Hint)
      localizedHint = label;
    }
    button.setToolTipText(localizedHint != null ? localizedHint : name);
  }

  /** Reconfigures a button to care about changes in the action context. */
  public void reconfigureButtonLabel(AbstractButton button)
  {
    Action action = button.getAction();
    if (action instanceof MESAbstractEditorAction)
    {
      MESAbstractEditorAction actionWithDescription = (MESAbstractEditorAction)action;
      // The current text decides withLabel. No suffixes are passed, so only the "_Menu" lookup is
      // made again.
      setButtonLabel(button,
                     actionWithDescription.getName(),
                     !StringUtils.isEmpty(button.getText()),
                     actionWithDescription.getLabelContext());
    }

  }

  /** Sets the mnemonic for the button. The default implementation use the property with post-fix
   * "_Mnemonic" if available.
   * @param button The button to decorate, must not be <code>null</code>. */
  protected void setMnemonic(AbstractButton button)
  {
    // at least the name <thing>_Mnemonic should be provided
    String name = button.getName();
    // The first character of "<name>_Mnemonic" is used. A missing or empty message leaves the
    // mnemonic unchanged.
    String localizedButtonLabel = getMessage(name + "_Mnemonic", /*missing fine*/false);
    if (localizedButtonLabel != null && localizedButtonLabel.length() > 0)
    {
      // use the first character
      button.setMnemonic(localizedButtonLabel.toCharArray()[0]);
    }
    // else: note, that the label can be missing and thus it must not be set.
  }

  //*** Cleanup **************************************************************************************

  /**
   * {@inheritDoc}
   */
  public void destruct()
  {
    // Each factory method is destructed before the map is cleared. Nulling the kit marks this
    // factory as destructed, and methods that use the kit must not be called afterwards.
    for (MESAbstractEditorFactoryMethod method : this.factoryMethods.values())
    {
      method.destruct();
    }
    this.factoryMethods.clear();
    this.kit = null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean wasDestructed()
  {
    return this.kit == null;
  }


  // ##### Helper classes **************************************************************************

  /**
   * This listener handles notifications on action changes. In most cases this represents the
   * enabled state. It will be added as listener to an action. If the action is changed it will
   * at least adapt the button enabled. The additional features are not always supported.
   */
  protected class MESActionButtonChangedListener implements PropertyChangeListener, IDestructible
  {
    /** The button to update. */
    protected AbstractButton button;

    public MESActionButtonChangedListener(AbstractButton theButton)
    {
      this.button = theButton;
    }

    /**
     * Type specific things are not supported and skipped. Type
     * checks will be applied because the action might have been
     * switched since creation of the button.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
      String propertyName = e.getPropertyName();
      if (propertyName.equals("enabled"))
      {
        Boolean value = (Boolean)e.getNewValue();
        button.setEnabled(value);
      }
      else if (propertyName.equals("isSelected"))
      {
        // A null selection value is ignored. The type checks stay because the button may hold a
        // different action than at creation.
        Boolean value = (Boolean)e.getNewValue();
        if (value != null)
        {
          boolean isSelected = value.booleanValue();
          if (button instanceof JCheckBoxMenuItem)
          {
            ((JCheckBoxMenuItem)button).setState(isSelected);
          }
          else if (button instanceof JRadioButtonMenuItem)
          {
            ((JRadioButtonMenuItem)button).setSelected(isSelected);
          }
          else if (button instanceof JToggleButton)
          {
            ((JToggleButton)button).setSelected(isSelected);
          }
          else if (button instanceof JideToggleButton)
          {
            ((JideToggleButton)button).setSelected(isSelected);
          }
        }
      }
      else if (propertyName.equals("labelContext"))
      {
        // changed label data (i.e. menu item, hint, etc.)
        reconfigureButtonLabel(button);
      }
    }

    /**
     * {@inheritDoc}
     */
    public void destruct()
    {
      // Called from the shutdown hook after the listener has been removed from its action.
      this.button = null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean wasDestructed()
    {
      return this.button == null;
    }
  }
}
