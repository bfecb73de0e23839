/*
 * Supplies localized captions for the JasperReport label printed by the order-definition step.
 * Each getter looks up one fixed key through getLocalizedMessage, which resolves it in the
 * executor's message pack, so the report and the phase dialogs share one translation source.
 */
package com.talvaria.mes.phase.product.wddefineorder;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0500;

/**
 * Scriptlet class for JasperReport while printing label for master recipe step "Define Order".
 * 
 */
public class ReportScriptletWDDefinedOrder0200 extends AbstractPhaseScriptlet0500{
	
	
	public ReportScriptletWDDefinedOrder0200(){
	}

	//**************************************************************************
	//****************************Labels for mask*******************************
	//**************************************************************************
	public String getMasterRecipeLabel() {
		// Each key must be defined in the PhaseWDDefineOrder0200 pack for its caption to resolve.
		return getLocalizedMessage("ReportLabel_MasterRecipe");
	}
	
	public String getCostCenterLabel() {
		return getLocalizedMessage("ReportLabel_CostCenter");
	}
	
	public String getBatchLabel() {
		return getLocalizedMessage("ReportLabel_Batch");
	}
	
	public String getProductLabel() {
		return getLocalizedMessage("ReportLabel_Product");
	}
	
	public String getOrderIDLabel() {
		return getLocalizedMessage("ReportLabel_OrderID");
	}
	
	public String getOrderCommentLabel() {
		return getLocalizedMessage("ReportLabel_OrderComment");
	}
	
	/**
	 * Every label getter goes through here, so changing RtPhaseExecutorWDDefineOrder0200.MSGPACK
	 * changes all captions at once.
	 */
	protected String getLocalizedMessage(String messageKey){
		return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorWDDefineOrder0200.MSGPACK, messageKey);
	}
}
