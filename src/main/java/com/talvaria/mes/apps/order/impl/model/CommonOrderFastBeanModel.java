/*
 * Order fast bean model whose title is the inherited name.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.talvaria.mes.apps.order.ifc.model.AbstractOrderFastBeanModel;

public class CommonOrderFastBeanModel extends AbstractOrderFastBeanModel {

	public String getTitle() {
		return getName();
	}

}
