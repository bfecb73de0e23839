/*
 * Combines the readable and editable graph model views into one type.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

public interface ICompactSFCGraphModel<V, E, G> extends ICompactSFCReadableGraphModel<V, E, G>,
		ICompactSFCEditableGraphModel<V, E, G> {
}
