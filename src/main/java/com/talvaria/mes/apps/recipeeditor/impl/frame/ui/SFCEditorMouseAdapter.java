/*
 * Shows a right-click popup menu built from the "buttonConfiguration" settings document, using the
 * node that matches this adapter's configuration name. The menu is created on the first
 * right-button release and then reused, unless the adapter was built to rebuild it on every click.
 * After destruct the editor, factory and menu are dropped, and wasDestructed reports true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SFCEditorMouseAdapter extends MouseAdapter implements IDestructible {
  
  protected RDEditorInstance editor;
  private final String configName;
  private JPopupMenu popupMenu;
  private IMESEditorFactory editorFactory;
  /**
   * True only when keepPopup was false: the cached menu is then cleared on each right click, so it
   * is rebuilt from the current settings.
   */
  private final boolean useNewPopup;

  protected SFCEditorMouseAdapter(RDEditorInstance theEditor, String theConfigName) {
    this(theEditor, theConfigName, theEditor.getFactory(), true);
  }

  protected SFCEditorMouseAdapter(RDEditorInstance theEditor, String theConfigName, IMESEditorFactory theFactory,
                                  boolean keepPopup) {
    this.editor = theEditor;
    this.configName = theConfigName;
    this.editorFactory = theFactory;
    useNewPopup = !keepPopup;
  }

  /**
   * The event is not used; the result depends only on configName and the editor's settings.
   */
  public Node getPopupMenuConfiguration(MouseEvent e) {
    NodeList children =
      editor.getSettings().getDocument("buttonConfiguration").getDocumentElement().getChildNodes();
    return SFCEditorSettings.getNodeByName(children, configName);
  }

  @Override
  @SuppressWarnings("squid:S3776") // cognitive complexity
  public void mouseReleased(MouseEvent e) {
    if (!SwingUtilities.isRightMouseButton(e)) {
      return;
    }
    // No menu is offered while no perspective is active.
    if (editor.getPerspectiveManager().getCurrentPerspective() == null) {
      return;
    }

    if (useNewPopup && popupMenu != null) {
      clearPopup();
    }
    // Create the popup menu if it does not exist yet.
    if (popupMenu == null) {
      Node config = getPopupMenuConfiguration(e);
      if (config != null) {
        popupMenu = editorFactory.createPopupMenu(config);
      }
    }

    if (popupMenu != null) {
      // On a tabbed pane, the tab under the pointer is selected first so the menu applies to it; a
      // negative index (no tab hit) leaves the selection unchanged.
      if (e.getSource() instanceof JideTabbedPane) {
        JideTabbedPane tabbedPane = (JideTabbedPane) e.getSource();
        int idx = tabbedPane.getUI().tabForCoordinate(tabbedPane, e.getX(), e.getY());
        if (idx >= 0) {
          tabbedPane.setSelectedIndex(idx);
        }
      }
      popupMenu.setFocusable(false);
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
      e.consume();
    }
  }
  
  /**
   * Reads the factory from the editor, not from the editorFactory field set in the constructor.
   */
  protected IMESEditorFactory getEditorFactory() {
    return editor.getFactory();
  }
  
  @Override
  public void destruct() {
    // Since wasDestructed checks for a null editor, any later call does nothing.
    if (!wasDestructed()) {
      editor = null;
      editorFactory = null;
      clearPopup();
    }
  }
  
  private void clearPopup() {
    if (popupMenu != null) {
      popupMenu.removeAll();
      popupMenu = null;
    }
  }

  public boolean wasDestructed() {
    return editor == null;
  }
}
