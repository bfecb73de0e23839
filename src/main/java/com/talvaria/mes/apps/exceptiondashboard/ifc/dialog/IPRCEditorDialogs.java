package com.talvaria.mes.apps.exceptiondashboard.ifc.dialog;

import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;

/**
 * Editor dialogs for PRC
 */
public interface IPRCEditorDialogs extends IMESEditorDialogs
{
    // For now all inherited.
}
