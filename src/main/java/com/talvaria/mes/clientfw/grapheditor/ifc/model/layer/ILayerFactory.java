package com.talvaria.mes.clientfw.grapheditor.ifc.model.layer;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Collection;

/**
 * Factory to create and handle layers and layer sets. It can be also used
 * to create empty, set with all or singleton sets of layers.
 * 
 */
public interface ILayerFactory extends ObjectFactory.ISingleton {
	
	/** Identifier for workflow layer */
	public static final String WORK_FLOW_LAYER_ID = "WF";
	
	/**
	 * Creates a new layer or returns an already created layer if displayName already 
	 * exists.
	 * 
	 * @param id the id of the layer
	 * @param displayName the display name
	 * @return a new created layer or already created layer with same name
	 */
	public ILayer createLayer(String id, String displayName);
	
	/**
	 * Returns a collection of all already created layers. 
	 * 
	 * @return the collection of created layers
	 */
	public Collection<ILayer> getCreatedLayers();
	
	/**
	 * Returns the layer specified with id. If it hasn't already
	 * been created, null will be returned.
	 * 
	 * @param id the id of the layer
	 * @return the layer or null
	 */
	public ILayer getLayer(String id);
	
	/**
	 * Creates an empty set of layers.
	 * 
	 * @return the empty set
	 */
	public ILayersSet createEmptySet();
	
	/**
	 * Creates a layer set that covers all layers.
	 * 
	 * @return the layer set that covers all layers
	 */
	public ILayersSet createAllSet();
	
	/**
	 * Creates an set of layer with all layers given in the Collection.
	 * 
	 * @param layers the layers
	 * @return layer set with layers
	 */
	public ILayersSet createSetWithLayers(Collection<ILayer> layers);
	
	/**
	 * Creates a layer set with exactly one layer.
	 * 
	 * @param layer the layer to create a singleton set
	 * @return the created singleton layer set
	 */
	public ILayersSet createSingletonSet(ILayer layer);
	
	/**
	 * Returns the workflow layer.
	 * 
	 * @return the workflow layer
	 */
	public ILayer getWorkFlowLayer();
	
	/**
	 * Returns the singleton set that contains the workflow layer
	 * 
	 * @return singleton set with workflow layer
	 */
	public ILayersSet getWorkFlowLayerSingletonSet();
}
