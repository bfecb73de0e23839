/*
 * Common supertype of the extension configuration interfaces declared alongside it.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

public interface IUIExtensionConf {

	// marker interface
	
}
