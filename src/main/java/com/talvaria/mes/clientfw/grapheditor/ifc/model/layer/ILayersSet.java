package com.talvaria.mes.clientfw.grapheditor.ifc.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import java.util.Set;

/**
 * This interface is to allow immutable sets of layers that doesn't contain 
 * the same layer twice. It is also possible to create a set that covers all workflow
 * layers.
 * 
 * 
 */
public interface ILayersSet extends IImmutable {
	
	/**
	 * Returns true if the layer set is empty, false otherwise.
	 * 
	 * @return true if the layer set is empty, false otherwise
	 */
	public boolean isEmpty();

	/**
	 * Returns true if the layer set covers all layers, false
	 * otherwise.
	 * 
	 * @return true if the layer set covers all layers, false otherwise
	 */
	public boolean isAll();
	
	/**
	 * Return the elements that contained in the layer set.
	 * If the set contains all elements (isAll() is true)
	 * null is returned.
	 * 
	 * @return elements contained in this layer set or null 
	 * 		if this layer set contains all elements. 
	 */
	public Set<ILayer> getElements();
	
	/**
	 * Test if the layer set contains the given layer.
	 * 
	 * @param layer the layer
	 * @return true if this layer set contains layer
	 */
	public boolean contains(ILayer layer);
	
	/**
	 * Test if this set of layers has common elements with the given
	 * layer set
	 * 
	 * @param other the other set of layers
	 * @return true if this set of layers has common elements
	 */
	public boolean hasCommonElements(ILayersSet other);
	
	/**
	 * Creates the intersection between this layer set and the other layer set.
	 * 
	 * @param other The other layer set
	 * @return A new created layer set that contains the intersection of both layer
	 * 		sets.
	 */
	public ILayersSet intersection(ILayersSet other);
	
	/**
	 * Creates the union between this layer set and the other layer set.
	 * 
	 * @param other The other layer set
	 * @return A new created layer set that contains the union between this layer
	 * 		set and the other layer set.
	 */
	public ILayersSet union(ILayersSet other);
	
	/**
	 * Creates a new layer set from this layer set by removing all
	 * elements of the other layer set.
	 * 
	 * @param other The other layer set
	 * @return A new created layer set that contains all elements of
	 * 		this layer set except the elements of the given layer set.
	 */
	public ILayersSet difference(ILayersSet other);
	
	/**
	 * Creates a new layer set by adding the layer to the set.
	 * 
	 * @param layer The layer to add
	 * @return A new created layer set with layer added as element.
	 */
	public ILayersSet add(ILayer layer);
	
	/**
	 * Creates a new layer set by removing the layer from the set.
	 * 
	 * @param layer The layer to remove
	 * @return A new created layer set without the layer element.
	 */
	public ILayersSet remove(ILayer layer);
}
