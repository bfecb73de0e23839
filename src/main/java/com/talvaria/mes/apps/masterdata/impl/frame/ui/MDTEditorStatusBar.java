/*
 * Gives the master data editor a status bar built on the shared editor status bar base class,
 * which is handed the editor's message instance when constructed.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;

/**
 * Status bar for the Master Data Editor.
 */
public class MDTEditorStatusBar extends MESAbstractEditorStatusBar {
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public MDTEditorStatusBar() {
    super(MDTEditorMessages.getInstance());
  }
}
