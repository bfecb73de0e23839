/*
 * Carries one message as a non-internationalized text, a message ID and its parameters, all set
 * once by the constructor; every instance reports the same message pack name.
 */
package com.talvaria.mes.services.order.impl.explinfo;

import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplMsg;

import org.apache.commons.lang3.ArrayUtils;

public class OrderExplMsg implements IOrderExplMsg {
	
	private static final String MSG_PACK_NAME = "ui_OrderExplosionService";

    private final String ident;
    private final Object[] parameter;
    private final String notI18N;
	
	public OrderExplMsg(String nonI18NInfo, String msgID, Object ... messageParameter) {
		notI18N = nonI18NInfo;
		ident = msgID;
		parameter = messageParameter;
	}

	@Override
	public String getNonI18NString() {
		return notI18N;
	}

	@Override
	public String getMessagePackName() {
		return MSG_PACK_NAME;
	}

	@Override
	public String getMessageID() {
		return ident;
	}

	@Override
	public Object[] getMessageParameter() {
		// Returns a shallow copy, so callers cannot replace or reorder the stored parameters; a
		// null array stays null.
		return ArrayUtils.clone(parameter);
	}
	
}
