/*
 * Handles change property value requests. Each message is converted into a change property value
 * bean and passed to the external equipment service's changePropertyValue, and the service's
 * response becomes the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmRespondChangePropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.IExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class ChangePropertyValueListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The CHANGE_PROPERTY_VALUE_REQUEST factory supplies both the template message and the
	 * replies; the request bean is obtained from ServiceFactory for the change property value bean
	 * interface.
	 */
	public ChangePropertyValueListener() {
		super(
				ExternalEqmMessageFactory.CHANGE_PROPERTY_VALUE_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmChangePropertyValueBean.class));
	}

	protected ChangePropertyValueListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.CHANGE_PROPERTY_VALUE_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmChangePropertyValueBean.class));
	}

	/**
	 * Lets a caller supply another factory; the template message then comes from that factory's
	 * createTemplateMessage.
	 */
	protected ChangePropertyValueListener(
			IExternalEqmMessageFactory messageFactory) {
		super(
				messageFactory,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmChangePropertyValueBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// The sender is the external equipment receiver name. The receiver is the literal UNKNOWN
		// because only the error text is passed in.
		IExternalEqmRespondChangePropertyValueResponse response = ServiceFactory
				.newMESObject(IExternalEqmRespondChangePropertyValueResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// The cast only succeeds for the bean type chosen in the constructors; a
		// ClassCastException would be caught by onMessage and answered with an error reply.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).changePropertyValue(
				(IExternalEqmChangePropertyValueBean) dataBean);
	}

}
