package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;

/**
 * Abstract implementation of the {@link IExternalEqmBean} interface.
 *
 */
public abstract class AbstractExternalEqmBean<XMLType extends XmlObject, BeanType extends IExternalEqmBean>
		implements IExternalEqmBean<XMLType, BeanType> {
	/**
	 * Holds the sender of a message
	 */
	protected String sender;

	/**
	 * Holds the sender component of a message
	 */
	protected String senderComponent;

	/**
	 * Holds the receiver of a message
	 */
	protected String receiver;

	/**
	 * Holds the user of a message
	 */
	protected String user;

	@Override
	public String getSender() {
		return sender;
	}

	@Override
	public String getSenderComponent() {
		// A null component is replaced by the helper's default on first read and then kept. This
		// also covers the null stored by setSender(String).
		if (senderComponent == null) {
			senderComponent = CommonXMLTypeHelper.getDefaultMessageSenderComponent();
		}
		return senderComponent;
	}

	@Override
	public BeanType setSender(String theSender) {
		// The one-argument form resets the sender component to null, so getSenderComponent falls
		// back to the default.
		return setSender(theSender, null);
	}

	@SuppressWarnings({ "unchecked" })
	public BeanType setSender(String theSender, String theSenderComponent) {
		sender = theSender;
		senderComponent = theSenderComponent;
		// The unchecked cast assumes that BeanType is an interface implemented by the concrete
		// subclass. It returns this so that setters can be chained.
		return (BeanType) this;
	}

	@Override
	public String getReceiver() {
		return receiver;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public BeanType setReceiver(String theReceiver) {
		receiver = theReceiver;
		return (BeanType) this;
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	public boolean isSetUser() {
		// A whitespace-only user counts as not set, even though getUser still returns it.
		return StringUtils.isNotBlank(user);
	}

	@SuppressWarnings({ "unchecked" })
	public BeanType setUser(String theUser) {
		user = theUser;
		return (BeanType) this;
	}

	/**
	 * Takes the sender from the passed {@link IExternalEqmBean} and sets it to the the given {@link TransApplicationAreaType} in parameter.
	 *
	 * @param xmlApplicationArea
	 * 			Holds the application area type
	 * @param bean
	 * 			Holds the bean type
	 */
	protected void setSenderAndReceiverToXML(TransApplicationAreaType xmlApplicationArea, IExternalEqmBean bean) {
		// The values come from the bean's getters, so a null sender component on the bean becomes
		// the default here.
		CommonXMLTypeHelper.setSenderAndReceiver(xmlApplicationArea, bean.getSender(), bean.getReceiver(),
				bean.getSenderComponent());
	}

	/**
	 * Set sender and receiver into the passed bean
	 *
	 * @param bean
	 * 			The sender and receiver will set into this bean
	 * @param applicationArea
	 * 			Holds the application area
	 */
	protected void setSenderAndReceiverToBean(IExternalEqmBean bean, final TransApplicationAreaType applicationArea) {
		// Only sender and receiver are copied. Sender component and user are left as they were on
		// the bean.
		bean.setSender(CommonXMLTypeHelper.getSender(applicationArea));
		bean.setReceiver(CommonXMLTypeHelper.getReceiver(applicationArea));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Each field takes one line ending in '\n', for example "Sender: null\nReceiver: X\n".
		appendField(builder, "Sender: ", sender);
		appendField(builder, "Receiver: ", receiver);
		return builder.toString();
	}

	/**
	 * Append one message field to StringBuilder, writing "null" if the value is null
	 *
	 * @param stringBuilder
	 * 			Holds the stringBuilder where the data will append
	 * @param fieldName
	 * 			Holds the field name which will append into the string builder parameter
	 * @param value
	 * 			Holds the value which will append into the string builder parameter
	 */
	protected static void appendField(StringBuilder stringBuilder, String fieldName, Object value) {
		stringBuilder.append(fieldName);
		if (value == null) {
			stringBuilder.append("null");
		} else {
			stringBuilder.append(value);
		}
		stringBuilder.append('\n');
	}
}
