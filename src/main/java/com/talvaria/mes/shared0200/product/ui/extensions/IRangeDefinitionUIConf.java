/*
 * Supplies one range's visibility flag and the labels for its lower and upper limits.
 */
package com.talvaria.mes.shared0200.product.ui.extensions;

public interface IRangeDefinitionUIConf extends IUIExtensionConf {

	public String getLowerLimitName();

	public String getUpperLimitName();

	public Boolean getShowInExecution();
	
}
