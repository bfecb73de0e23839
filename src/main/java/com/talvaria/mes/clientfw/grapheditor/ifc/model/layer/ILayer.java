package com.talvaria.mes.clientfw.grapheditor.ifc.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

/**
 * Immutable layer; the id is what gets persisted, while the display name is only for showing.
 */
public interface ILayer extends IImmutable {

	/**
	 * Return the id of the layer that is used for persistance.
	 * 
	 * @return the id
	 */
	public String getId();
	
	/**
	 * Return the display name of the layer.
	 * 
	 * @return the display name
	 */
	public String getDisplayName();
}
