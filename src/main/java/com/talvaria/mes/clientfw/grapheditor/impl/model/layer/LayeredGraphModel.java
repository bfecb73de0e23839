package com.talvaria.mes.clientfw.grapheditor.impl.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayeredGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;
import com.talvaria.mes.clientfw.grapheditor.impl.model.GraphModelBase;

import java.util.List;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;

/**
 * Data model for layered graphs. The set of layers of a cell is stored
 * in the attribute map of the cell.
 */
public class LayeredGraphModel extends GraphModelBase implements ILayeredGraphModel {

	/**
	 * It is intended to be used as a key for the attribute map set of cells. 
	 * Namely a client can store the set of layers a cell
	 * belongs to (ILayersSet) under this name in the attribute map
	 * of a cell.
	 */
	public static final String ATTRIBUTE_LAYERS = "layers";
	
	private static final long serialVersionUID = -2912991622297986836L;

	public LayeredGraphModel() {
		super();
	}
	
	public LayeredGraphModel(List roots, AttributeMap attributes, ConnectionSet cs) {
		super(roots, attributes, cs);
	}

	/**
	 * Retrieves the set of layers the cell belongs to from
	 * the cells attribute map.
	 * 
	 * @param cell the cell for which one wants to get the layers
	 * @return the set of layers the cell belongs to or the set of all layers if attribute not set.
	 */
	@Override
	public ILayersSet getLayers(Object cell) {
		// A cell whose layers attribute was never set counts as belonging to every layer. It is
		// therefore shown under any non-empty active set.
		ILayersSet layers = (ILayersSet)getAttribute(cell, ATTRIBUTE_LAYERS);
		if (layers == null) {
			return LayersSet.getAllSet();
		}
		return layers;
	}

	/**
	 * Sets the set of layers the cell belongs to under
	 * key {@code ATTRIBUTE_LAYERS} in the cells attribute map.
	 */
	@Override
	public void setLayers(Object cell, ILayersSet layers) {
		// This replaces the cell's previous set rather than merging with it. To extend membership,
		// compute the combined set first and then store it.
		this.setAttribute(cell, ATTRIBUTE_LAYERS, layers);
	}

}
