/*
 * Declares the per-editor factory that builds Swing parts from XML configuration nodes and named
 * factory methods: menu bars, popup menus, dockable frames, menu items, toolbar buttons, icon
 * buttons and keyboard bindings. One editor instance holds one factory and destructs it together
 * with its other managers. The pane factory methods in this package find the "menubar" child of
 * their configuration and pass it to createMenuBar.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.MESDockableFrame;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.w3c.dom.Node;

public interface IMESEditorFactory
    extends IDestructible
{
    MESAbstractEditorInstance getEditor();

    IMESEditorKit getKit();

    Object addMethod(MESAbstractEditorFactoryMethod method);

    MESAbstractEditorFactoryMethod getMethod(String name);

    /**
     * Both executeMethod overloads are keyed by a method name; the second also receives a
     * configuration node.
     */
    Component executeMethod(String name);

    Component executeMethod(String name, Node configuration);

    void createMenuBar(Node configuration);

    JPopupMenu createPopupMenu(Node configuration);

    MESDockableFrame createDockableFrame(String key, Component view);

    String getDockableTitle(String name);

    MESDockableFrame createDockableFrame(String key, String title, Component view);

    AbstractButton createMenuItem(MESAbstractEditorAction action, boolean inGroup,
        String configName);

    KeyStroke getAccelerator(String configName);

    JButton createToolbarButton(JComponent menuOrToolBar,
        MESAbstractEditorResources resources,
        String buttonString,
        String iconName,
        String shortDescription,
        ActionListener listener);

    void registerKeyActionListener(JComponent component,
        String key,
        ActionListener action);

    /**
     * Takes the same component and key that were given to registerKeyActionListener.
     */
    void unregisterKeyActionListener(JComponent component, String key);

    void configureIconButton(final AbstractButton button,
        final String buttonName,
        final boolean keepSize,
        final boolean keepFocus);

    void reconfigureButtonLabel(AbstractButton btn);
}
