package com.talvaria.mes.clientfw.docking.ifc.action;

/**
 * Marker with no methods; it is implemented by MESAbstractEditorPerspectiveAction.
 */
public interface IMESEditorPerspectiveAction
{
	/*
	 * Nothing. Only for marking actions which handle perspectives. Just for general tagging purpose.
	 */
}
