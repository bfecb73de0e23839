/*
 * Declares a singleton service that looks up localized messages by bundle and key, with overloads
 * adding message parameters and a flag for HTML escaping.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

public interface II18nSupport extends ObjectFactory.ISingleton {
	
	String getLocalizedMessage(final String bundle, final String key);
	String getLocalizedMessage(final String bundle, final String key, final boolean escapeHtml);
	String getLocalizedMessage(final String bundle, final String key, Object[] params);
	String getLocalizedMessage(final String bundle, final String key, Object[] params, final boolean escapeHtml);

}
