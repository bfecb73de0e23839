/*
 * Creates a batch of the chosen part under the given name and links it to the affected process
 * order. It rejects a missing part or a name that already loads a batch. Otherwise it builds the
 * batch with a transaction history context that carries the order name and the order's
 * confidential-object access privilege, then stores the new batch on the order. The four listed
 * batch errors are reported through handleException, and every path returns NO_NEW_OBJECT.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;

import org.apache.commons.lang3.StringUtils;

/**
 * Action to create a batch for a process order.
 */
public class CreateBatchForOrder extends BasicAction {
	private static final long serialVersionUID = 8552318528391562213L;
	public static final String BATCH_NAME = "BatchName";
	public static final String PART = "Part";
	
	/**
	 *
	 * @see com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction#executeAction()
	 */
	public Object executeAction() {
		
		Part part = (Part) getValue(PART);
		if (part == null) {
			handleException(I18nMessageUtility.getLocalizedMessage("ui_Order",
				"OrderBatchCreationPartNull_ErrorMsg"));
			
			return NO_NEW_OBJECT;
		}
		// A missing name becomes the empty string, and that value is used for both lookup and
		// creation.
		String batchName = StringUtils.defaultString((String) getValue(BATCH_NAME));
		
		IBatchService service = 
	          ServiceFactory.getService(IBatchService.class);
		Batch oldBatch = service.loadBatch(batchName);
		// An existing batch with that name ends the action through handleExistingBatch; no new
		// batch is built.
		if (oldBatch != null) {
			return handleExistingBatch(oldBatch);
		}
		
		IOrderModel orderModel = getAffectedObject(IOrderModel.class);
		ProcessOrderItem order = orderModel.getProcessOrderItem();
		AccessPrivilege ap = MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(order);
		TransactionHistoryContext historyContext = new TransactionHistoryContext();
    	historyContext.setOrderIdentifier(orderModel.getName());
    	historyContext.setAccessPrivilegeConfidentialObject(ap);
  
    	BatchBuilder batchBuilder = new BatchBuilder(part).batchName(batchName);
    	batchBuilder.thContext(historyContext);
    	
    	String treatmentId = orderModel.getTreatmentID();
    	// The treatment ID is passed on only when the order model has a non-empty one.
    	if (StringUtils.isNotEmpty(treatmentId)) {
    		batchBuilder.treatmentId(treatmentId);
    	}
    	
    	try {
			Batch newBatch = service.createBatch(batchBuilder);
			
	    	// The order is linked only when createBatch returns without one of the caught
	    	// exceptions.
	    	MESNamedUDAProcessOrderItem.setBatch(order, newBatch);
        } catch (MESWrongExpiryDateException | MESWrongRetestDateException
                | MESBatchIdentifierTooLongException 
                | MESBatchIdentifierNotUniqueException e) {
            // These four exceptions are shown by their localized message; any other exception
            // propagates to the caller.
            handleException(e.getLocalizedMessage(), e);
        }
		return NO_NEW_OBJECT;
	}
	
	/**
	 * Protected so a subclass can change the handling; here it only reports that the batch exists
	 * and creates nothing.
	 */
	protected Object handleExistingBatch(Batch oldBatch) {
		handleException(I18nMessageUtility.getLocalizedMessage("ui_Order",
			"OrderBatchCreationBatchExists_ErrorMsg"));
		
		return NO_NEW_OBJECT;
	}
}
