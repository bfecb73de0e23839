package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping of a {@link ISFCGraphModel} to or from a {@link ICompactSFCGraphModel}.
 */
public class SFCGraphToCompactGraphMapping<V, E, G> {

  /**
   * These are three forward/inverse pairs for vertices, edges and groups. Each put writes both
   * maps of its pair, and clear empties all six.
   */
  private final Map<ISFCVertex, V> sfcVertexToCompactVertexMapping;
  private final Map<V, ISFCVertex> compactVertexToSFCVertexMapping;
  private final Map<ISFCEdge, E> sfcEdgeToCompactEdgeMapping;
  private final Map<E, ISFCEdge> compactEdgeToSFCEdgeMapping;
  private final Map<ISFCGroup, G> sfcGroupToCompactGroupMapping;
  private final Map<G, ISFCGroup> compactGroupToSFCGroupMapping;

  /**
   * Initialises a new empty {@link SFCGraphToCompactGraphMapping}.
   */
  public SFCGraphToCompactGraphMapping() {
    sfcVertexToCompactVertexMapping = new HashMap<ISFCVertex, V>();
    compactVertexToSFCVertexMapping = new HashMap<V, ISFCVertex>();
    sfcEdgeToCompactEdgeMapping = new HashMap<ISFCEdge, E>();
    compactEdgeToSFCEdgeMapping = new HashMap<E, ISFCEdge>();
    sfcGroupToCompactGroupMapping = new HashMap<ISFCGroup, G>();
    compactGroupToSFCGroupMapping = new HashMap<G, ISFCGroup>();
  }

  /**
   * Clear all mappings in this {@link SFCGraphToCompactGraphMapping}.
   */
  public void clear() {
    // All six maps are cleared together so that no pair is left with only one direction filled.
    sfcVertexToCompactVertexMapping.clear();
    compactVertexToSFCVertexMapping.clear();
    sfcEdgeToCompactEdgeMapping.clear();
    compactEdgeToSFCEdgeMapping.clear();
    sfcGroupToCompactGroupMapping.clear();
    compactGroupToSFCGroupMapping.clear();
  }

  /**
   * Add mapping from {@link ISFCVertex} to {@link ICompactSFCGraphModel#V V}.
   * 
   * @param sfcVertex to add mapping for
   * @param compactVertex to add mapping for
   */
  public void put(ISFCVertex sfcVertex, V compactVertex) {
    // No check is made that either side is already mapped. Re-mapping a vertex to another compact
    // vertex replaces the forward entry but keeps the old compact vertex's reverse entry.
    sfcVertexToCompactVertexMapping.put(sfcVertex, compactVertex);
    compactVertexToSFCVertexMapping.put(compactVertex, sfcVertex);
  }

  /**
   * Add mapping from {@link ISFCEdge} to {@link ICompactSFCGraphModel#E E}.
   * 
   * @param sfcEdge to add mapping for
   * @param compactEdge to add mapping for
   */
  public void put(ISFCEdge sfcEdge, E compactEdge) {
    // Re-mapping an edge behaves the same way: the earlier compact edge keeps its reverse entry.
    sfcEdgeToCompactEdgeMapping.put(sfcEdge, compactEdge);
    compactEdgeToSFCEdgeMapping.put(compactEdge, sfcEdge);
  }

  /**
   * Map from {@link ISFCVertex} to {@link ICompactSFCGraphModel#V V}.
   * 
   * @param sfcVertex to map from
   * @return compactVertex {@link ICompactSFCGraphModel#V V}
   */
  public V getCompactVertexForSFCVertex(ISFCVertex sfcVertex) {
    // Returns null both for an unmapped vertex and for one mapped to null. Use containsSFCVertex
    // to tell these apart.
    return sfcVertexToCompactVertexMapping.get(sfcVertex);
  }

  /**
   * Check if {@link ISFCVertex} has mapping.
   * 
   * @param sfcVertex to check
   * @return true if {@link ISFCVertex} has mapping
   */
  public boolean containsSFCVertex(ISFCVertex sfcVertex) {
    return sfcVertexToCompactVertexMapping.containsKey(sfcVertex);
  }

  /**
   * Map from {@link ICompactSFCGraphModel#V V} to {@link ISFCVertex}.
   * 
   * @param compactVertex to map from
   * @return {@link ISFCVertex}
   */
  public ISFCVertex getSFCVertexForCompactVertex(V compactVertex) {
    return compactVertexToSFCVertexMapping.get(compactVertex);
  }

  /**
   * Check if {@link ICompactSFCGraphModel#V V} has mapping.
   * 
   * @param compactVertex to check
   * @return true if {@link ICompactSFCGraphModel#V V} has mapping
   */
  public boolean containsCompactVertex(V compactVertex) {
    return compactVertexToSFCVertexMapping.containsKey(compactVertex);
  }

  /**
   * Add mapping from {@link ISFCGroup} to {@link ICompactSFCGraphModel#G G}.
   * 
   * @param sfcGroup to add mapping for
   * @param compactGroup to add mapping for
   */
  public void put(ISFCGroup sfcGroup, G compactGroup) {
    // Re-mapping a group behaves like vertices and edges: the forward entry is replaced and the
    // earlier reverse entry remains.
    sfcGroupToCompactGroupMapping.put(sfcGroup, compactGroup);
    compactGroupToSFCGroupMapping.put(compactGroup, sfcGroup);
  }

  /**
   * Map from {@link ISFCGroup} to {@link ICompactSFCGraphModel#G G}.
   * 
   * @param sfcGroup to map from
   * @return compactGroup {@link ICompactSFCGraphModel#G G}
   */
  public G getCompactGroupForSFCGroup(ISFCGroup sfcGroup) {
    return sfcGroupToCompactGroupMapping.get(sfcGroup);
  }

  /**
   * Check if {@link ISFCGroup} has mapping.
   * 
   * @param sfcGroup to check
   * @return true if {@link ISFCGroup} has mapping
   */
  public boolean containsSFCGroup(ISFCGroup sfcGroup) {
    return sfcGroupToCompactGroupMapping.containsKey(sfcGroup);
  }

  /**
   * Map from {@link ICompactSFCGraphModel#G G} to {@link ISFCGroup}.
   * 
   * @param compactGroup to map from
   * @return {@link ISFCGroup}
   */
  public ISFCGroup getSFCGroupForCompactGroup(G compactGroup) {
    return compactGroupToSFCGroupMapping.get(compactGroup);
  }

  /**
   * Map from {@link ISFCEdge} to {@link ICompactSFCGraphModel#E E}.
   * 
   * @param sfcEdge to map from
   * @return compactEdge {@link ICompactSFCGraphModel#E E}
   */
  public E getCompactEdgeForSFCEdge(ISFCEdge sfcEdge) {
    return sfcEdgeToCompactEdgeMapping.get(sfcEdge);
  }

  /**
   * Check if {@link ISFCEdge} has mapping.
   * 
   * @param sfcEdge to check
   * @return true if {@link ISFCEdge} has mapping
   */
  public boolean containsSFCEdge(ISFCEdge sfcEdge) {
    return sfcEdgeToCompactEdgeMapping.containsKey(sfcEdge);
  }

  /**
   * Map from {@link ICompactSFCGraphModel#E E} to {@link ISFCEdge}.
   * 
   * @param compactEdge to map from
   * @return {@link ISFCEdge}
   */
  public ISFCEdge getSFCEdgeForCompactEdge(E compactEdge) {
    return compactEdgeToSFCEdgeMapping.get(compactEdge);
  }

  /**
   * Check if {@link ICompactSFCGraphModel#E E} has mapping.
   * 
   * @param compactEdge to check
   * @return true if {@link ICompactSFCGraphModel#E E} has mapping
   */
  public boolean containsCompactEdge(E compactEdge) {
    // HashMap allows a null key, so a null compact edge can be mapped and found like any other.
    return compactEdgeToSFCEdgeMapping.containsKey(compactEdge);
  }

}
