/*
 * Builds, per recipe-designer perspective, the universe explorer shown in the dialog, combining
 * the editor instance's perspective-specific explorer model with the editor's overall model. The
 * editor instance is the only state kept, and the createComponent hook does all the work.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForUniverseExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCUniverseExplorer;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJDialog;

import java.awt.Frame;

import javax.swing.JComponent;

/**
 * The perspective aware universe dialog.
 *
 */
public class PerspectiveAwareUniverse extends PerspectiveAwareJDialog<RDPerspective> {
  private static final long serialVersionUID = -7723395378091675227L;

  /**
   * Source of both models handed to every explorer; assigned once in the constructor.
   */
  private final RDEditorInstance editorInstance;

  /**
   * Constructor
   *
   * @param editor
   *          the SFC editor instance
   * @param owner
   *          the owner
   * @param modal
   *          is the dialog modal
   */
  public PerspectiveAwareUniverse(final RDEditorInstance editor, final Frame owner, final boolean modal) {
    super(owner, modal);
    this.editorInstance = editor;
  }

  @Override
  protected JComponent createComponent(RDPerspective perspective) {
    // The model is fetched per perspective, so each perspective's explorer gets its own model.
    UniverseModelForUniverseExplorer modelForUniverseExplorer = this.editorInstance
        .getModelForUniverseExplorer(perspective);

    return new SFCUniverseExplorer(modelForUniverseExplorer, this.editorInstance.getModel());
  }
}
