package com.talvaria.mes.clientfw.grapheditor.ifc.model.layer;

/**
 * This interface is used to set and get the associated workflow layers for objects in the graph container.
 * 
 * Implementations of this interface should return the workflow layers for objects in the graphcontainer,
 * when getLayers(obj) is called. If there aren't workflow layers set, it should return null. If workflow layers 
 * are set by calling setLayers(obj, layers) they should be readable by getLayers(obj) for that object unless someone has 
 * explicitly set the layers to null or other layers. 
 * 
 * The setLayers(obj, layers) function should support objects which already exist in the graphcontainer, but it's also possible 
 * that layers are set before obj appeared in the graphcontainer as the user could set layers for a newly drawn edge 
 * before he dropped it to the container.
 * 
 * All in all, getLayers(obj) should return the layers of setLayers(obj, layers) for every obj as long as someone hasn't explicitly called 
 * setLayers with another layer set. After an explicit setLayers(obj, layers2) for which Object.equals(layers2, layers)==false holds, 
 * getLayers(obj) should return layers2.
 * 
 * 
 */
public interface ILayeredModel {
	
	/**
	 * Returns the associated workflow layers for element in the graph container.
	 * 
	 * @param element the element in the graph container to query
	 * @return the associated workflow layers of element
	 */
	public ILayersSet getLayers(Object element);
	
	/**
	 * Sets the associated workflow layers for element.
	 * 
	 * @param element the element in the graph container
	 * @param layers the workflow layers to set
	 */
	public void setLayers(Object element, ILayersSet layers);

}
