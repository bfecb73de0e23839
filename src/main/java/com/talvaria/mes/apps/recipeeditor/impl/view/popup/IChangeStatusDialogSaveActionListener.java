package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.ActionListener;

/**
 * provides an interface for the save button ActionListener of a change status dialog
 * 
 *
 */
public interface IChangeStatusDialogSaveActionListener extends ActionListener, IDestructible {
	
}
