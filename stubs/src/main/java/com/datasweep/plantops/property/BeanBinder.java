// Stand-in for com.datasweep.plantops.property.BeanBinder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property;

import com.l2fprod.common.propertysheet.PropertySheetPanel;

import java.beans.BeanInfo;

public class BeanBinder {
	private final PropertySheetPanel sheet;
	private final BeanInfo beanInfo;
	private Object bean;

	public BeanBinder(PropertySheetPanel sheet, BeanInfo beanInfo) {
		this.sheet = sheet;
		this.beanInfo = beanInfo;
	}

	public void bind(Object bean) {
		this.bean = bean;
	}
}
