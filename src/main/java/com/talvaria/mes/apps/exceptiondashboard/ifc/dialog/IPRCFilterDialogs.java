package com.talvaria.mes.apps.exceptiondashboard.ifc.dialog;

import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;

/**
 * Editor dialogs for PRC filter
 */
public interface IPRCFilterDialogs extends IMESEditorDialogs
{
    // For now all inherited.
}
