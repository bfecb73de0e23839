/*
 * Base type for the checks that are typed by value. Each subclass implements checkValue for its
 * own value type and builds its messages through generateErrorMessage. That method looks up
 * message ids in the message pack given at construction.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public abstract class ValueCheckType0210<T> {
	
	protected String msgPack;
	
	public ValueCheckType0210(String msgPackName) {
		this.msgPack = msgPackName;
	}
	
	public abstract ExceptionCheckResult0210 checkValue(final RtPhaseModelGetValues0210 model,
										       		    final IS88ProcessParameterBundle processParameterBundle, 
										       		    T value);
	
	/**
	 * Tries the localized message first and falls back to the unlocalized one only when that
	 * returns null. The params fill the message's placeholders in order.
	 */
	public String generateErrorMessage(final String msgId, final Object... params) {
		String error = I18nMessageUtility.getLocalizedMessage(msgPack, msgId, params);	
		if(error == null) {
			error = I18nMessageUtility.getUnLocalizedMessage(msgPack, msgId, params);	
		}
		return error;
	}
}
