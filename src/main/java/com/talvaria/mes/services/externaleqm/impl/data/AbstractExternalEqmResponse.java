package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;

/**
 * Abstract implementation of the {@link IExternalEqmResponse} interface.
 *
 */
public abstract class AbstractExternalEqmResponse<ResultType, XMLType extends XmlObject, BeanType extends IExternalEqmBean>
		extends AbstractExternalEqmBean<XMLType, BeanType> implements IExternalEqmResponse<ResultType, XMLType, BeanType> {
	private String replyErrorMessage;

	private ResultType specificResult;

	/**
	 * Constructor to create a new response with the given result.
	 *
	 * @param theSpecificResult
	 *            Specific result.
	 */
	protected AbstractExternalEqmResponse(final ResultType theSpecificResult) {
		specificResult = theSpecificResult;
	}

	@Override
	public boolean isReplySuccessful() {
		// A null or empty message means success. A whitespace-only message counts as a failure.
		return StringUtils.isEmpty(replyErrorMessage);
	}

	@Override
	public void setReplyErrorMessage(String error) {
		replyErrorMessage = error;
	}

	@Override
	public String getReplyErrorMessage() {
		return replyErrorMessage;
	}

	@Override
	public ResultType getResult() {
		return specificResult;
	}

	@Override
	public void setResult(ResultType theSpecificResult) {
		specificResult = theSpecificResult;
	}

	/**
	 * Set sender and receiver into the given bean
	 *
	 * @param bean
	 * 			Holds the object where the sender and receiver fields will set
	 * @param applicationArea
	 * 			Holds the application area which holds the sender and receiver
	 */
	@SuppressWarnings("rawtypes")
	protected void setSenderAndReceiverToBean(IExternalEqmResponse bean, TransApplicationAreaType applicationArea) {
		// This overload is chosen at compile time for beans typed as IExternalEqmResponse. It
		// copies the same two fields as the base version.
		bean.setSender(CommonXMLTypeHelper.getSender(applicationArea));
		bean.setReceiver(CommonXMLTypeHelper.getReceiver(applicationArea));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		// The error line is written only for a non-empty message.
		if (StringUtils.isNoneEmpty(replyErrorMessage)) {
			appendField(builder, "ReplyErrorMessage: ", replyErrorMessage);
		}
		if (specificResult != null) {
			builder.append("Value: ");
			builder.append(specificResult.toString());
		}
		// This newline ends the "Value:" line. With no result it adds an empty line after the
		// preceding fields.
		builder.append('\n');
		return builder.toString();
	}
}
