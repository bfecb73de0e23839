package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.UniverseExplorerPanel;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJDialog;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * A perspective aware dialog for the open-explorer.
 * 
 */
public class PerspectiveAwareOpenExplorer extends PerspectiveAwareJDialog<RDPerspective> {
  private static final long serialVersionUID = 1L;

  private final RDEditorInstance editorInstance;
  private final IUniverseListener universeListener;

  /**
   * Constructor
   *
   * @param editor
   *          the SFC editor instance
   * @param listener
   *          the universe listener that is added to the explorer of each perspective
   * @param owner
   *          the owner
   * @param modal
   *          is the dialog modal
   */
  public PerspectiveAwareOpenExplorer(final RDEditorInstance editor,
      final IUniverseListener listener, final Frame owner, final boolean modal) {
    super(owner, modal);
    this.editorInstance = editor;
    this.universeListener = listener;
  }

  @Override
  protected JComponent createComponent(RDPerspective perspective) {
    // Each perspective gets its own explorer with a model fetched for that perspective, but all
    // explorers share the one listener passed to the constructor.
    SFCOpenExplorer explorer = new SFCOpenExplorer(editorInstance.getModelForOpenExplorer(perspective), perspective);
    explorer.addUniverseListener(this.universeListener);
    return explorer;
  }

  @Override
  public void destruct() {
    // Only UniverseExplorerPanel components get the listener removed; other values in the map are
    // skipped. The raw double cast lets the map values be iterated as JComponent.
    for (JComponent component : (Collection<JComponent>) (Collection) this.componentsForPerspectives.values()) {
      if (component instanceof UniverseExplorerPanel) {
        ((UniverseExplorerPanel) component).removeUniverseListener(this.universeListener);
      }
    }
    // The listeners are removed before the base teardown, while componentsForPerspectives still
    // holds the explorers.
    super.destruct();
  }
}
