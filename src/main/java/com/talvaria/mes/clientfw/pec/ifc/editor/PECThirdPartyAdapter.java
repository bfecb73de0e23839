/*
 * Keeps at most one adapter, built by createInstance, which loads its properties when constructed
 * and applies the stylesheet named ApplicationStart_ProductionExecutionClient.
 */
package com.talvaria.mes.clientfw.pec.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

public class PECThirdPartyAdapter extends MESAbstractThirdPartyAdapter {
	
	private static PECThirdPartyAdapter singletonInstance = null;
	
	private PECThirdPartyAdapter() {
	
		initializeProperties();	
		
	}

	@Override
	protected void applyStyleSheet() {
	
		applyStyleSheet("ApplicationStart_ProductionExecutionClient");
		
	}
	
	public static void createInstance() {
		
		// Repeat calls keep the first instance.
		if (singletonInstance == null) {
			singletonInstance = new PECThirdPartyAdapter();
		}
		
	}

}
