/*
 * Result container typed on Void, so it carries no business object, only the other-information map
 * inherited from IResultContainer.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IExtendedProducedMaterialResult extends IResultContainer<Void> {

}
