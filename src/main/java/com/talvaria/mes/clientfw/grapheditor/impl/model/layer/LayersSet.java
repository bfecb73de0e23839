package com.talvaria.mes.clientfw.grapheditor.impl.model.layer;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An immutable set of layers.
 */
public class LayersSet implements ILayersSet {

	private static final ILayersSet EMPTY = new LayersSet(Collections.emptySet());
	/**
	 * A null layer collection marks ALL. ALL contains every layer, including ones created later,
	 * but it cannot list its elements.
	 */
	private static final ILayersSet ALL = new LayersSet(null);
	
	public static ILayersSet getEmptySet() {
		return EMPTY;
	}
	
	public static ILayersSet getAllSet() {
		return ALL;
	}
	
	/**
	 * Empty input returns the shared EMPTY instance. The collection is copied into a new set, so
	 * later changes to the caller's collection do not affect the result.
	 */
	public static ILayersSet createSetWithLayerss(Collection<ILayer> layers) {
		if (layers == null) {
			throw new IllegalArgumentException("layers must not be null");
		}
		if (layers.isEmpty()) {
			return EMPTY;
		}
		return new LayersSet(layers);
	}

	
	public static ILayersSet createSingletonSet(ILayer theLayer) {
		// A null layer is stored as an element here; it does not turn the set into ALL.
		return new LayersSet(Collections.singleton(theLayer));
	}
	
	
	
	/**
	 * Represents the set of layers. {@code null} means ALL layers,
	 * i.e. the set of all layers.
	 */
	private Set<ILayer> layers;
	
	public LayersSet(Collection<ILayer> theLayers) {
		if (theLayers != null) {
			if (theLayers.isEmpty()) {
				this.layers = Collections.emptySet();
				return;
			} else {
				this.layers = new HashSet<ILayer>(theLayers);
				return;
			}
		} else {
			this.layers = null;
			return;
		}
	}
	
	/**
	 * Tells whether this set is empty, i.e. the set 
	 * contains no elements.
	 * 
	 * @return {@code true} if and only if the set is empty
	 * (it does not contains any element)
	 */
	@Override
	public boolean isEmpty() {
		// ALL is never empty, so isEmpty and isAll are never true together.
		return this.layers != null && this.layers.isEmpty();
	}
	
	/**
	 * Tells whether this set is the set of all possible
	 * layers, namely {@code ALL} set.
	 * Note that this set can not enumerate
	 * all layers. Use {@code getElements()} for  
	 * giving all layers in the general case.
	 * 
	 * @return {@code true} if and only if the set is the set of all layers
	 * which do exist already or will exist in the future.
	 */
	@Override
	public boolean isAll() {
		return this.layers == null;
	}

	/**
	 * Gives an unmodifiable view of the layers which belong this set.
	 * 
	 * @throws IllegalStateException if {@link #isAll()} returns true, because we cannot enumerate all layers. 
	 */
	@Override
	public Set<ILayer> getElements() {
		if (this.isAll()) {
			throw new IllegalStateException("cannot get elements of ALL set");
		}
		return Collections.unmodifiableSet(this.layers);
	}

	@Override
	public boolean contains(ILayer layer) {
		return this.isAll() || this.layers.contains(layer);
	}

	@Override
	public boolean hasCommonElements(ILayersSet other) {
		if (this.isAll()) {
			// ALL shares an element with every non-empty set, including another ALL, but with
			// nothing when the other set is empty.
			return !other.isEmpty();
		}
		for (ILayer layer : this.getElements()) {
			if (other.contains(layer)) {
				return true;
			}
		}
		return false;
	}
	
	public ILayersSet intersection(ILayersSet other) {
		// ALL is the identity for intersection, so the other set is returned as it is.
		if (this.isAll()) {
			return other;
		}
		List<ILayer> intersection = new ArrayList<>();
		for (ILayer layer : this.getElements()) {
			if (other.contains(layer)) {
				intersection.add(layer);
			}
		}
		// Every element of the result comes from this finite set. For example, {A,B} intersected
		// with {B,C} gives {B}, and no overlap gives EMPTY.
		return LayersSet.createSetWithLayerss(intersection);
	}

	public ILayersSet union(ILayersSet other) {
		if (this.isAll()) {
			return this;
		}
		// If either side is ALL, the union is ALL.
		if (other.isAll()) {
			return other;
		}
		Set<ILayer> union = new HashSet<>();
		union.addAll(this.getElements());
		union.addAll(other.getElements());
		return LayersSet.createSetWithLayerss(union);
	}
	
	public ILayersSet difference(ILayersSet other) {
		if (this.isAll()) {
			// The complement of a set within ALL cannot be represented, so this throws; remove on
			// ALL throws as well.
			throw new IllegalStateException("cannot perform difference on all set");
		}
		if (other.isAll()) {
			return LayersSet.getEmptySet();
		}
		Set<ILayer> difference = new HashSet<>();
		difference.addAll(this.getElements());
		difference.removeAll(other.getElements());
		return LayersSet.createSetWithLayerss(difference);
	}

	public ILayersSet add(ILayer layer) {
		return this.union(LayersSet.createSingletonSet(layer));
	}

	public ILayersSet remove(ILayer layer) {
		return this.difference(LayersSet.createSingletonSet(layer));
	}
}
