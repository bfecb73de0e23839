/*
 * Supplies the expected-value extension's visibility flag and display label.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

public interface IExpectedValueDefinitionUIConf extends IUIExtensionConf {

	Boolean getShowInExecution();

	String getExpectedValueName();
	
}
