/*
 * Processes equipment release requests. Each message becomes a process release bean for the
 * external equipment service's releaseEquipment, and the service's acknowledge release response is
 * returned as the reply.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;

public class ProcessReleaseEquipmentListener extends
		AbstractExternalEqmMessageListener {

	/**
	 * The PROCESS_RELEASE_EQUIPMENT_REQUEST factory supplies both the template message and the
	 * reply messages; the request bean is taken from ServiceFactory for the process release bean
	 * interface.
	 */
	public ProcessReleaseEquipmentListener() {
		super(
				ExternalEqmMessageFactory.PROCESS_RELEASE_EQUIPMENT_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessReleaseBean.class));
	}

	protected ProcessReleaseEquipmentListener(ExternalEqmMessage msgTemplate) {
		super(
				msgTemplate,
				ExternalEqmMessageFactory.PROCESS_RELEASE_EQUIPMENT_REQUEST,
				ServiceFactory
						.<IExternalEqmBean> newMESObject(IExternalEqmProcessReleaseBean.class));
	}

	@Override
	protected IExternalEqmResponse createErrorResponse(String errorMessage) {
		// An error yields an acknowledge release response carrying the error text. It is sent from
		// the external equipment receiver name to UNKNOWN, because this method receives no request
		// data.
		IExternalEqmAcknowledgeReleaseResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeReleaseResponse.class);
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		response.setReceiver("UNKNOWN");
		response.setReplyErrorMessage(errorMessage);
		return response;
	}

	@Override
	protected IExternalEqmResponse processRequest(IExternalEqmBean dataBean) {
		// The cast holds for the bean type set in the constructors. Exceptions from it or from
		// releaseEquipment are caught by onMessage and answered with an error reply.
		return ServiceFactory.<IExternalEqmService> getService(
				IExternalEqmService.class).releaseEquipment(
				(IExternalEqmProcessReleaseBean) dataBean);
	}
}
