/*
 * Adapts the base archive/purge action to process orders. executeAction takes the process order
 * item from the selected order model and passes it to the inherited executeAction overload, whose
 * boolean result decides the return value. The overridden hooks give the base class the order's
 * display type, the purge call and a dialog without its directory panel.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.commonmasterdata.ifc.action.AbstractArchivePurgeAction;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;

/**
 * Purges a process order item under the PMC_ES_PurgeOrder signature.
 */
public class PurgeOrderAction extends AbstractArchivePurgeAction<ProcessOrderItem> {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the base constructor with the message ID prefix.
	 */
	private static final String ESIGNATURE_NAME = "PMC_ES_PurgeOrder";
	private static final String DIALOG_TITLE_MSGID_PREFIX = "purge";

	public PurgeOrderAction() {
		super(ESIGNATURE_NAME, DIALOG_TITLE_MSGID_PREFIX);
	}

	public Object executeAction() throws ActionFailedException {

		IOrderModel selected = getAffectedObject(IOrderModel.class);

		ProcessOrderItem orderObject = selected.getProcessOrderItem();
		
		// Inherited overload; its boolean reports whether the purge took place.
		boolean purged = executeAction(orderObject);

		// The parent is refreshed only when the purge really happened; otherwise no new object is
		// reported.
		if (purged) {
			return ActionTypes.REFRESHPARENT;
		}

		return NO_NEW_OBJECT;
	}

	@Override
	protected IMESChoiceElement getDisplayObjectType(ProcessOrderItem object) {

		// The helper derives the display type from the order item; only its choice element is
		// returned.
		return OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(object).getChoiceElement();
	}

	@Override
	protected IMESArchivePurgeEvent performArchivePurgeRelatedAction(ProcessOrderItem objectToBeProcessed,
			ArchivePurgeProcessingContext processingContext, IArchivePurgeUIListener listener) {

    	// The purge itself is left to the processing service's purgeOrder, given the item and the
    	// processing context.
    	return ARCHIVE_PURGE_PROCESSING_SVC.purgeOrder(objectToBeProcessed, processingContext, uiListener);
	}

	protected boolean handleApplyAllowed() {

		// Apply is always allowed for purging.
		return true;
	}
	
	@Override
	protected void customizeDialog(Form dialogToCustomize, ProcessOrderItem object) {
		
		// The base customization runs first, so hiding the directory panel afterwards cannot be
		// undone by it.
		super.customizeDialog(dialogToCustomize, object);

		getPanelDirectory(dialogToCustomize).hide();
	}
	
	private Panel getPanelDirectory(Form dialogToCustomize) {

		// The cast fails if the control named panelDirectory is not a Panel, and customizeDialog's
		// hide() call fails if no control has that name.
		return (Panel) dialogToCustomize.findNamedControl("panelDirectory");
	}
}
