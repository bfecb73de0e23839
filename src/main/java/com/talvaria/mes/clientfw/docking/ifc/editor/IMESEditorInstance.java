/*
 * Declares how code reaches the managers of one editor: perspective manager, settings, kit,
 * factory, message provider, dockable container and frame. The abstract implementation puts itself
 * in a client property of a root pane, so any child component can find its editor by walking up
 * its parents.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * container for one editor incl. information and access to all managers, controller, models, ...
 * 
 * @param <PerspectiveType>
 *     perspective type
 */
public interface IMESEditorInstance<PerspectiveType extends IMESPerspective>
{
    IMESPerspective getCurrentPerspective();

    IMESMessageProvider getMessageProvider();

    IMESEditorSettings getSettings();

    MESAbstractEditorKit getKit();

    /**
     * Pair each call with removeEditorInstanceFromComponent on the same pane.
     */
    void storeEditorInstanceInComponent(JComponent rootPane);

    void removeEditorInstanceFromComponent(JComponent rootPane);

    MESAbstractPerspectiveManager<PerspectiveType> getPerspectiveManager();

    IMESDockableContainer getDockableContainer();

    JFrame getFrame();

    MESAbstractEditorFactory getFactory();
}
