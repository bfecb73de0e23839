/*
 * Handles requests to trigger a graph transition. The XML is converted into a graph trigger
 * transition bean and passed to the external equipment service's processGraphTriggerTransition,
 * and the acknowledge response the service returns goes back as the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class ProcessTriggerGraphTransitionListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The TRIGGER_GRAPH_TRANSITION_REQUEST factory creates the template message and wraps each
	 * reply; the request bean is taken from ServiceFactory for the graph trigger transition bean
	 * interface.
	 */
	public ProcessTriggerGraphTransitionListener() {
		super(
				ExternalEqmMessageFactory.TRIGGER_GRAPH_TRANSITION_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessGraphTriggerTransitionBean.class));
	}

	protected ProcessTriggerGraphTransitionListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.TRIGGER_GRAPH_TRANSITION_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessGraphTriggerTransitionBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// A failed trigger is acknowledged with the same response type. The sender is the external
		// equipment receiver name, and the receiver is the literal UNKNOWN because only the error
		// text is available here.
		IExternalEqmAcknowledgeGraphTriggerTransitionResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeGraphTriggerTransitionResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// A RuntimeException from the service or from the cast does not leave this listener:
		// onMessage logs it and sends an error acknowledgement.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).processGraphTriggerTransition(
				(IExternalEqmProcessGraphTriggerTransitionBean) dataBean);
	}
}
