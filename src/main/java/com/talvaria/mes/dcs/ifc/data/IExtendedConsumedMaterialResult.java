/*
 * Result container with a Void payload, so it carries no value.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IExtendedConsumedMaterialResult extends IResultContainer<Void> {
}
