/*
 * Answers graph status requests. The converted get graph status bean goes to the external
 * equipment service's getGraphStatus, and the resulting show graph status response is sent back as
 * the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class GetGraphStatusListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The GET_GRAPH_STATUS_REQUEST factory provides both the template message and the reply
	 * messages; the request bean comes from ServiceFactory for the graph status bean interface.
	 */
	public GetGraphStatusListener() {
		super(
				ExternalEqmMessageFactory.GET_GRAPH_STATUS_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmGetGraphStatusBean.class));
	}

	protected GetGraphStatusListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.GET_GRAPH_STATUS_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmGetGraphStatusBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// Errors use the same show graph status response type as successful replies; no request
		// data is available here, so the receiver stays UNKNOWN.
		IExternalEqmShowGraphStatusResponse response = ServiceFactory
				.newMESObject(IExternalEqmShowGraphStatusResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// Any RuntimeException thrown by the service or by the cast is handled in onMessage and
		// becomes an error reply.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).getGraphStatus(
				(IExternalEqmGetGraphStatusBean) dataBean);
	}

}
