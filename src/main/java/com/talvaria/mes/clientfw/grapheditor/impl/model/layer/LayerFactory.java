/*
 * Registers layers by id and hands out layer sets built by LayersSet's static factories.
 * createLayer keeps the first layer stored for an id, so a repeated call with the same id returns
 * that first instance and drops the new display name. getLayer and getWorkFlowLayer look layers up
 * in the same map.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayerFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class LayerFactory implements ILayerFactory {
	
	private final ConcurrentHashMap<String, ILayer> allLayers = new ConcurrentHashMap<>();
	private ILayersSet workFlowLayerSingleton;
	
	public ILayer createLayer(String id, String displayName) {
		Layer newLayer = new Layer(id, displayName);
		allLayers.putIfAbsent(id, newLayer);
		return allLayers.get(id);
	}

	public Collection<ILayer> getCreatedLayers() {
		// Returns the map's live values view, so layers created later show up in it too.
		return allLayers.values();
	}

	public ILayer getLayer(String id) {
		return allLayers.get(id);
	}

	public ILayersSet createEmptySet() {
		return LayersSet.getEmptySet();
	}
	
	public ILayersSet createAllSet() {
		return LayersSet.getAllSet();
	}
	
	public ILayersSet createSetWithLayers(Collection<ILayer> layers) {
		return LayersSet.createSetWithLayerss(layers);
	}
	
	@Override
	public ILayersSet createSingletonSet(ILayer layer) {
		return LayersSet.createSingletonSet(layer);
	}

	@Override
	public ILayer getWorkFlowLayer() {
		ILayer workFlowLayer = getLayer("WF");
		if (workFlowLayer == null) {
			throw new RuntimeException("work flow layer not constructed yet");
		}
		return workFlowLayer;
	}

	@Override
	public ILayersSet getWorkFlowLayerSingletonSet() {
		// Built on the first call and then reused, so the layer with id "WF" must already exist at
		// that point.
		if (workFlowLayerSingleton == null) {
			workFlowLayerSingleton = createSingletonSet(getWorkFlowLayer());
		}
		return workFlowLayerSingleton;
	}

}
