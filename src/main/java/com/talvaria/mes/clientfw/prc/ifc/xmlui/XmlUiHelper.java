/*
 * Builds Swing menu bars, toolbars and a perspective set from one XML UI configuration document,
 * and passes docking-layout saving and loading on to the editor resources. init() has to run
 * first: it parses the configuration named by the config object and stores it in the editor
 * settings under that name, and each later build or read method fetches the document again by that
 * same name. Bars are chosen among the children of the top-level "ui" node by the bar's key. Their
 * menu, group, item and separator children become Swing components whose text, icons, tooltips and
 * accelerators come from resource keys made of the item key plus a suffix.
 */
package com.talvaria.mes.clientfw.prc.ifc.xmlui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JidePopupMenu;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareMenu;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESExtendedEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.settings.EnumLayoutSettingsType;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective.Perspective;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.perspective.PerspectiveSet;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;

import java.awt.Container;
import java.io.InputStream;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This helper class provides methods to configures menu, toolbars, perspectives ...
 * by reading information from xml description.
 */
public class XmlUiHelper {

    private static final Log LOGGER = LogFactory.getLog(XmlUiHelper.class);

    private static final String NODENAME_UI_TOPLEVEL = "ui";
    private static final String NODENAME_SEPARATOR = "separator";
    private static final String NODENAME_ITEM = "item";
    private static final String NODENAME_MENU = "menu";
    private static final String NODENAME_GROUP = "group";

    private static final String NODENAME_MENUBAR = "menubar";
    private static final String NODENAME_TOOLBAR = "toolbar";

    private static final String NODENAME_PERSPECTIVES = "perspectives";
    private static final String NODENAME_PERSPECTIVE = "perspective";

    /**
     * Resource keys are the item key plus one of these suffixes; for an item keyed "save" the code
     * asks for "save_Menu" (label), "save_ToolTip", "save_Accelerator" and the image
     * "save_toggled".
     */
    private static final String SUFFIX_MENULABEL = "_Menu";
    private static final String SUFFIX_MNEMONIC = "_Mnemonic";
    private static final boolean USE_MNEMONICS = false;

    private static final String SUFFIX_ACCELERATOR = "_Accelerator";
    private static final String SUFFIX_TOGGLED = "_toggled";
    private static final String SUFFIX_TOOLTIP = "_ToolTip";
    private static final String SUFFIX_TITLE = "_Title";
    private static final String SUFFIX_APPLICATION_ICON = "ApplicationIcon";
    private static final String SUFFIX_APPLICATION_TITLE = "Frame_Title";
    /**
     * Resource key whose message holds the keystroke text for context-sensitive help.
     */
    private static final String CONTEXT_SENSITIVE_HELP_KEYSTROKE_ID = "contextSensitiveHelpKeystroke";

    /**
     * Supplies the configuration name used both to load the document and to fetch it again later.
     */
    private final XmlEditorHelperConfig editorConfig;
    private final XmlEditorResources editorResources;
    private final XmlEditorSettings editorSettings;
    /**
     * Per-user editor settings, saved and initialised only together with USER layouts.
     */
    private final MESExtendedEditorSettings userEditorSettings;

    /**
     * Only wires collaborators; no XML is read until init() is called.
     */
    public XmlUiHelper(final XmlEditorHelperConfig editorConfig) {
        this.editorConfig = editorConfig;
        this.editorResources = new XmlEditorResources(this.editorConfig);
        this.editorSettings = new XmlEditorSettings();
        this.userEditorSettings = new MESExtendedEditorSettings("PRC",
                PharmaSuiteClientType.EXCEPTION_DASHBOARD, "edb");
    }

    public void init() {
        // Try-with-resources closes the stream even when parsing fails.
        try (final InputStream configuration = editorResources.loadDefaultConfiguration(editorConfig.getUIConfigurationName(), null)) {
            final Document document = XmlEditorSettings.parse(configuration);
            editorSettings.add(editorConfig.getUIConfigurationName(), document);
        } catch (final Exception e) {
            // Any load or parse failure is logged and rethrown wrapped, and no document is stored
            // under the configuration name.
            final MESRuntimeException mre = new MESRuntimeException(getClass().getSimpleName() + ".init(): failed read xml ui configuration.", e);
            LOGGER.error(mre, e);
            throw mre;
        }
    }

    /**
     * A null bar is returned unchanged; any failure while building, including a key with no
     * matching node, is logged and rethrown as MESRuntimeException.
     */
    public CommandBar configureMenuBar(final CommandBar menuBar) {
        if (menuBar != null) {
            try {
                final String menuBarKey = menuBar.getKey();

                final Document configurationDoc = editorSettings.getDocument(editorConfig.getUIConfigurationName());
                final NodeList rootChilds = configurationDoc.getChildNodes();
                final Node nodeUITopLevel = XmlEditorSettings.getNodeByName(rootChilds, NODENAME_UI_TOPLEVEL);
                // If no child matches the key, a null result fails on the node-name check below
                // and is rewrapped by the catch.
                final Node nodeMenuBar = editorSettings.getNodeByKeyValueAttribute(nodeUITopLevel.getChildNodes(), menuBarKey);
                menuBar.setTitle(editorResources.getMessage(menuBarKey + SUFFIX_MENULABEL));

                if (nodeMenuBar.getNodeName().equals(NODENAME_MENUBAR)) {
                    configureMenuContainer(menuBar, nodeMenuBar);
                } else if (nodeMenuBar.getNodeName().equals(NODENAME_TOOLBAR)) {
                    // A toolbar node is handled by configureToolBar, which looks up the same node
                    // again by the bar's key and adds buttons.
                    configureToolBar(menuBar);
                } else {
                    throw new RuntimeException(getClass().getSimpleName() + ".configureMenuBar(): unknown menu/tool bat type "
                            + nodeMenuBar.getNodeName());
                }

            } catch (final Exception e) {
                final String exceptionMsg = getClass().getSimpleName() + ".createMainMenuBar(): failed to create main menu bar.";
                LOGGER.error(exceptionMsg, e);
                throw new MESRuntimeException(exceptionMsg, e);
            }
        }

        return menuBar;
    }

    /**
     * Unlike configureMenuBar it has no null check and no wrapping, so a null bar or a missing
     * icon fails straight to the caller.
     */
    public CommandBar configureToolBar(final CommandBar toolBar) {
        final String toolBarKey = toolBar.getKey();

        final Document configurationDoc = editorSettings.getDocument(editorConfig.getUIConfigurationName());
        final NodeList rootChilds = configurationDoc.getChildNodes();
        final Node nodeUITopLevel = XmlEditorSettings.getNodeByName(rootChilds, NODENAME_UI_TOPLEVEL);

        final Node nodeToolBar = editorSettings.getNodeByKeyValueAttribute(nodeUITopLevel.getChildNodes(), toolBarKey);
        toolBar.setTitle(editorResources.getMessage(toolBarKey + SUFFIX_MENULABEL));

        final NodeList items = nodeToolBar.getChildNodes();
        // Children that are neither item nor separator, such as whitespace text nodes, are
        // skipped.
        for (int i = 0; i < items.getLength(); i++) {
            final Node node = items.item(i);
            final String nodeName = node.getNodeName();

            if (nodeName.equals(NODENAME_ITEM)) {
                JideButton button = createToolItem(node);
                if (button != null) {
                    toolBar.add(button);
                }
            } else if (nodeName.equals(NODENAME_SEPARATOR)) {
                toolBar.addSeparator();
            }
        }

        return toolBar;
    }

    /**
     * Recursive: a nested menu node becomes a new menu that is filled completely before it is
     * added to its parent, so any depth is built.
     */
    protected final void configureMenuContainer(final Container menu, final Node configurationNode) {
        if (configurationNode != null) {
            // Configure menu
            configureMenu(menu, configurationNode);

            // Add menu items to container
            final NodeList items = configurationNode.getChildNodes();
            for (int i = 0; i < items.getLength(); i++) {
                final Node node = items.item(i);
                final String nodeName = node.getNodeName();

                if (nodeName.equals(NODENAME_MENU)) {
                    ComponentOrientationAwareMenu m = new ComponentOrientationAwareMenu();
                    configureMenuContainer(m, node);
                    menu.add(m);
                } else if (nodeName.equals(NODENAME_GROUP)) {
                    // A fresh ButtonGroup per group node makes its radio items mutually exclusive;
                    // the items are still added directly to the container, and non-item children
                    // of the group are ignored.
                    ButtonGroup group = new ButtonGroup();
                    NodeList childNodes = node.getChildNodes();
                    for (int j = 0; j < childNodes.getLength(); j++) {
                        Node item = childNodes.item(j);
                        if (item.getNodeName().equals(NODENAME_ITEM)) {
                            JMenuItem menuItem = createMenuItem(item, true);
                            if (menuItem != null) {
                                menu.add(menuItem);
                                group.add(menuItem);
                            }
                        }
                    }
                } else if (nodeName.equals(NODENAME_ITEM)) {
                    JMenuItem menuItem = createMenuItem(node, false);
                    if (menuItem != null) {
                        menu.add(menuItem);
                    }
                } else if (nodeName.equals(NODENAME_SEPARATOR) && menu instanceof JideMenu) {
                    ((JideMenu) menu).addSeparator();
                } else if (nodeName.equals(NODENAME_SEPARATOR) && menu instanceof JidePopupMenu) {
                    ((JidePopupMenu) menu).addSeparator();
                }

            }
        }

    }

    /**
     * Sets text and name only on JMenu containers; for any other container it does nothing. A
     * missing "_Menu" message falls back to the raw key, so a menu keyed "file" with no
     * "file_Menu" text shows "file".
     */
    private void configureMenu(final Container menu, final Node menuNode) {
        final String menuKey = XmlEditorSettings.getKeyAttributeValue(menuNode);

        if (menu instanceof JMenu) {
            final JMenu m = (JMenu) menu;
            String menuText = editorResources.getMessage(menuKey + SUFFIX_MENULABEL, true);
            if (menuText == null) {
                menuText = menuKey;
            }
            m.setText(menuText);
            m.setName(menuKey);
        }
    }

    /**
     * Items inside a group are created as radio items, others as plain items; the name is set to
     * the key so the component can be found by it.
     */
    protected JMenuItem createMenuItem(final Node itemNode, final boolean isRadioBox) {
        final String menuItemKey = XmlEditorSettings.getKeyAttributeValue(itemNode);

        String menuText = editorResources.getMessage(menuItemKey + SUFFIX_MENULABEL, true);
        if (menuText == null) {
            menuText = menuItemKey;
        }

        final JMenuItem menuItem = isRadioBox ? new JRadioButtonMenuItem(menuText) : new JMenuItem(menuText);
        menuItem.setName(menuItemKey);

        // The icon is optional for menu items, unlike toolbar buttons.
        ImageIcon icon = editorResources.getImage(menuItemKey);
        if (icon != null) {
            menuItem.setIcon(icon);
        }

        attachActionAndAccelerator(menuItem, itemNode);
        return menuItem;
    }

    /**
     * The icon is mandatory here: without it the method throws. An optional "_toggled" image
     * serves as both pressed and rollover icon; without it rollover is switched off.
     */
    protected JideButton createToolItem(final Node itemNode) {

        final String menuItemKey = XmlEditorSettings.getKeyAttributeValue(itemNode);

        final ImageIcon icon = editorResources.getImage(menuItemKey);
        final ImageIcon iconToggled = editorResources.getImage(menuItemKey + SUFFIX_TOGGLED, false);

        if (icon == null) {
            throw new MESRuntimeException(getClass().getSimpleName() + ".createToolItem: cannot find icon for item " + menuItemKey);
        }

        final JideButton button = new JideButton(icon);
        button.setName(menuItemKey);
        // The action command is the key, so listeners can tell buttons apart by it.
        button.setActionCommand(menuItemKey);
        if (iconToggled != null) {
            button.setPressedIcon(iconToggled);
            button.setRolloverEnabled(true);
            button.setRolloverIcon(iconToggled);
            button.setContentAreaFilled(false);
        } else {
            button.setRolloverEnabled(false);
        }
        button.setBorderPainted(false);
        button.setFocusPainted(false);

        // The tooltip is optional; when the message is missing no tooltip is set.
        final String tooltip = editorResources.getMessage(menuItemKey + SUFFIX_TOOLTIP, false);
        if (tooltip != null) {
            button.setToolTipText(tooltip);
        }

        attachActionAndAccelerator(button, itemNode);
        return button;
    }

    /**
     * The action attribute names a class that is instantiated through its no-argument constructor
     * and cast to AbstractAction, so each item gets its own action instance. A missing class, a
     * failing constructor or a failing cast is logged with its cause and rethrown as
     * MESRuntimeException.
     */
    protected AbstractButton attachActionAndAccelerator(AbstractButton menuItem, Node itemNode) {

        final String menuItemKey = XmlEditorSettings.getKeyAttributeValue(itemNode);

        final String actionToCall = editorSettings.getActionAttributeValue(itemNode);
        if (actionToCall != null) {
            try {
                final AbstractAction a = ((AbstractAction) Class.forName(actionToCall).newInstance());
                if (a != null) {
                    menuItem.addActionListener(a);
                }
            } catch (Exception e) {
                final String exMsg = getClass().getSimpleName() + ".attachActionAndAccelerator(): Failed to to add action handler to menu item "
                        + menuItemKey;
                LOGGER.error(exMsg, e);
                throw new MESRuntimeException(exMsg);
            }
        }

        // Only menu items get accelerators; toolbar buttons get the action but no key binding. The
        // message is parsed by KeyStroke.getKeyStroke, e.g. "ctrl S".
        if (menuItem instanceof JMenuItem) {
            String accelerator = editorResources.getMessage(menuItemKey + SUFFIX_ACCELERATOR, false);
            if (accelerator != null) {
                ((JMenuItem) menuItem).setAccelerator(KeyStroke.getKeyStroke(accelerator));
            }
        }
        return menuItem;
    }

    /**
     * Parses the xml ui setting file and creates the PerspectiveSet
     * 
     * @return the perspective set to display
     */
    public PerspectiveSet readPerspectivesFromXMLDescription() {
        // Returns an empty set when the document has no perspectives node.
        final PerspectiveSet perspectives = new PerspectiveSet();

        final Document configurationDoc = editorSettings.getDocument(editorConfig.getUIConfigurationName());
        final Node nodePerspectives = editorSettings.findNodeForName(configurationDoc, NODENAME_PERSPECTIVES);
        if (nodePerspectives != null) {
            // Each perspective takes its key and layout file name from attributes; the
            // main-perspective flag decides whether it is added through addMain or add.
            for (final Node perspectiveNode : editorSettings.getAllChildNodesByName(nodePerspectives, NODENAME_PERSPECTIVE, false)) {
                final String perspectiveKey = XmlEditorSettings.getKeyAttributeValue(perspectiveNode);
                final Perspective perspective = new Perspective(perspectiveKey);
                perspective.setLayoutFilename(editorSettings.getLayoutFileNameAttributeValue(perspectiveNode));

                if (editorSettings.getIsMainPerspectiveAttributeValue(perspectiveNode)) {
                    perspectives.addMain(perspective);
                } else {
                    perspectives.add(perspective);
                }
            }
        }

        return perspectives;
    }

    /**
     * Looks up key plus "_Title", e.g. "Explorer" becomes "Explorer_Title".
     */
    public String getUiElementTitle(final String key) {
        return editorResources.getMessage(key + SUFFIX_TITLE, true);
    }

    public String getApplicationFrameTitle(final String applicationId) {
        // The suffix has no separator, so application id "X" looks up "XFrame_Title".
        return editorResources.getMessage(applicationId + SUFFIX_APPLICATION_TITLE, true);
    }

    public String getApplicationIconName() {
        // Joins the editor prefix and "ApplicationIcon" with no separator.
        return editorResources.getEditorPrefix() + SUFFIX_APPLICATION_ICON;
    }

    public KeyStroke getContextSensitiveHelpKeystroke() {
        // KeyStroke.getKeyStroke returns null when the message is null or cannot be parsed.
        return KeyStroke.getKeyStroke(editorResources.getMessage(CONTEXT_SENSITIVE_HELP_KEYSTROKE_ID, true));
    }

    /**
     * Saves the user editor settings before writing the USER docking layout under the
     * perspective's key.
     */
    public void saveUserLayout(final LayoutPersistence layoutPersistence, final Perspective perspective) {
        userEditorSettings.save();
        editorResources.saveDockingLayoutSettings(layoutPersistence, perspective.getKey(), EnumLayoutSettingsType.USER);
    }

    /**
     * Initialises the user editor settings before loading; the result is whatever the resources
     * report for the USER layout of that perspective.
     */
    public boolean loadUserLayout(final LayoutPersistence layoutPersistence, final Perspective perspective) {
        userEditorSettings.init();
        return editorResources.loadDockingLayoutSettings(layoutPersistence, perspective.getKey(), EnumLayoutSettingsType.USER);
    }

    /**
     * The LAST layout works alone and does not touch the user editor settings.
     */
    public void saveLastLayout(final LayoutPersistence layoutPersistence, final Perspective perspective) {
        editorResources.saveDockingLayoutSettings(layoutPersistence, perspective.getKey(), EnumLayoutSettingsType.LAST);
    }

    public boolean loadLastLayout(final LayoutPersistence layoutPersistence, final Perspective perspective) {
        return editorResources.loadDockingLayoutSettings(layoutPersistence, perspective.getKey(), EnumLayoutSettingsType.LAST);
    }

    public XmlEditorHelperConfig getEditorConfig() {
        return editorConfig;
    }

    public XmlEditorResources getEditorResources() {
        return editorResources;
    }

    public XmlEditorSettings getEditorSettings() {
        return editorSettings;
    }

    /**
     * Exposed through the MESEditorSettings type.
     */
    public MESEditorSettings getUserEditorSettings() {
        return userEditorSettings;
    }
}
