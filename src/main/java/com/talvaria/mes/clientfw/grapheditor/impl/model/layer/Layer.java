/*
 * Immutable layer value: an id and a display name fixed by the constructor and returned unchanged
 * by the getters, serializable with a fixed serialVersionUID.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;

import java.io.Serializable;

public class Layer implements ILayer, Serializable {
	
	private static final long serialVersionUID = 7881707509099641260L;

	private final String id;
	private final String displayName;

	public Layer(String theId, String theDisplayName) {
		this.id = theId;
		this.displayName = theDisplayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

}
