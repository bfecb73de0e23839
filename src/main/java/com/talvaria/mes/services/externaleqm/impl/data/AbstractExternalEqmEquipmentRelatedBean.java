/*
 * Adds an equipment identifier to the sender and receiver fields of the external equipment beans,
 * with a chainable setter and a toString that extends the parent's text.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmEquipmentRelatedBean;

import org.apache.xmlbeans.XmlObject;

/**
 * Abstract implementation of the {@link IExternalEqmEquipmentRelatedBean} interface.
 *
 */
public abstract class AbstractExternalEqmEquipmentRelatedBean<XMLType extends XmlObject, BeanType extends IExternalEqmBean>
		extends AbstractExternalEqmBean<XMLType, BeanType> implements IExternalEqmEquipmentRelatedBean<XMLType, BeanType> {
	private String equipmentIdentifier;

	@Override
	public String getEquipmentIdentifier() {
		return equipmentIdentifier;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public BeanType setEquipmentIdentifier(String theIdentifier) {
		equipmentIdentifier = theIdentifier;
		// The unchecked cast returns this as the concrete bean type so setters can be chained,
		// which holds only while subclasses name their own type as BeanType.
		return (BeanType) this;
	}

	@Override
	public String toString() {
		// The parent's Sender and Receiver lines come first; a null identifier prints as "null".
		StringBuilder builder = new StringBuilder(super.toString());
		appendField(builder, "EquipmentIdentifier: ", equipmentIdentifier);
		return builder.toString();
	}
}
