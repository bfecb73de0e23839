/*
 * Object that reports a localized name for its object type.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface IMESObjectWithLocalizedObjectType {

	String getLocalizedObjectType();
}
