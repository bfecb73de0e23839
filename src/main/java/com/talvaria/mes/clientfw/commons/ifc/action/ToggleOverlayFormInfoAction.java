/*
 * On each trigger it looks up the overlay manager. It hides all overlay controls if an overlay is
 * active, and otherwise shows all form infos.
 */
package com.talvaria.mes.clientfw.commons.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.view.IOverlayManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggles the overlay showing info about the forms.
 */
public class ToggleOverlayFormInfoAction extends AbstractAction {

	private static final long serialVersionUID = 6256477631186570435L;

	@Override
	public void actionPerformed(final ActionEvent e) {

		IOverlayManager overlayMgr = ServiceFactory.getService(IOverlayManager.class);

		// A press while an overlay is active only hides it. Form infos appear on a later press,
		// made once no overlay is active.
		if (overlayMgr.isOverlayActive()) {
			overlayMgr.hideAllOverlayControls();
		} else {
			// Change overlay
			overlayMgr.showAllFormInfos();
		}
	}
}
