package com.talvaria.mes.clientfw.pmc.ifc.action;

/**
 * Use this interface on actions that should not appear in context menus.
 */
public interface INonContextMenuAction extends IAction {
   // This is just a marker interface, no methods here.
}
