/*
 * Answers property value queries. The XML is converted into a get property value bean, handed to
 * the external equipment service's getPropertyValue, and the service's show property value
 * response is returned to the caller as the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class GetPropertyValueListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The GET_PROPERTY_VALUE_REQUEST factory creates the template message and later wraps every
	 * reply; the request bean comes from ServiceFactory for the get property value bean interface.
	 */
	public GetPropertyValueListener() {
		super(
				ExternalEqmMessageFactory.GET_PROPERTY_VALUE_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmGetPropertyValueBean.class));
	}

	protected GetPropertyValueListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.GET_PROPERTY_VALUE_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmGetPropertyValueBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// Errors are reported in a show property value response. The sender is the external
		// equipment receiver name and the receiver is UNKNOWN, because only the error text reaches
		// this method.
		IExternalEqmShowPropertyValueResponse response = ServiceFactory
				.newMESObject(IExternalEqmShowPropertyValueResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// If the service throws a RuntimeException, onMessage logs it and replies with an error
		// response instead.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).getPropertyValue(
				(IExternalEqmGetPropertyValueBean) dataBean);
	}

}
