/*
 * Processes equipment bind requests. The converted process bind bean is passed to the external
 * equipment service's bindEquipment, and the acknowledge bind response the service returns is sent
 * back as the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class ProcessBindEquipmentListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The PROCESS_BIND_EQUIPMENT_REQUEST factory supplies the template message and builds the
	 * replies; the request bean comes from ServiceFactory for the process bind bean interface.
	 */
	public ProcessBindEquipmentListener() {
		super(
				ExternalEqmMessageFactory.PROCESS_BIND_EQUIPMENT_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessBindBean.class));
	}

	protected ProcessBindEquipmentListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.PROCESS_BIND_EQUIPMENT_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessBindBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// Failed binds are acknowledged with the same response type. The error text is set as the
		// reply error message, and the receiver is UNKNOWN since no request is passed in.
		IExternalEqmAcknowledgeBindResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeBindResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// A RuntimeException from the cast or from bindEquipment propagates to onMessage, which
		// turns it into an error acknowledgement.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).bindEquipment(
				(IExternalEqmProcessBindBean) dataBean);
	}
}
