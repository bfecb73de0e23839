/*
 * Base Swing action that stores its id under "ID" and lets ActionUtil configure it; the
 * one-argument constructor treats the name as localized.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class SFCEditorAbstractAction extends AbstractAction implements Action
{
  private static final long serialVersionUID = 1L;

  public SFCEditorAbstractAction(String id)
  {
    this(id, true);
  }

  public SFCEditorAbstractAction(String id, boolean hasLocalizedName)
  {
    putValue("ID", id);
    ActionUtil.configureAction(this, hasLocalizedName);
  }
}
