/*
 * Builds the validation messages window on the shared messages-window base, which receives this
 * window's settings key and docking key.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.jidesoft.docking.DockableFrame;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check.SFCValidationMessagesPanel;

/**
 * A factory method for creating the validation messages window.
 */
public class SFCValidationMessagesWindowFactoryMethod extends AbstractMessagesWindowFactoryMethod {

  public static final String NAME = "createValidationMessagesWindow";
  public static final String KEY_WINDOW = "validationMessagesWindow";
  public static final String DOCKING_KEY = "ValidationMessages";

  private SFCValidationMessagesWindowFactoryMethod() {
    super(KEY_WINDOW, DOCKING_KEY);
  }

  public static DockableFrame createDockableFrame(final RDEditorInstance editor) {
    // Each call makes a new factory instance and a new SFCValidationMessagesPanel for the editor.
    // The private constructor leaves this static method as the only way in.
    SFCValidationMessagesWindowFactoryMethod thisFactoryMethod = new SFCValidationMessagesWindowFactoryMethod();
    return thisFactoryMethod.createDockableFrame(editor,
        new SFCValidationMessagesPanel(editor));
  }

}
