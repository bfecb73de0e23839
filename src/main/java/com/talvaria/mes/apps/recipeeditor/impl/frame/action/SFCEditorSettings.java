/*
 * Settings type for the SFC editor, adding nothing to MESEditorSettings.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;

public class SFCEditorSettings extends MESEditorSettings
{
  
}
