package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

/**
 * Pair of SFC vertices.
 * 
 */
public class SFCVertexPair<FirstVertexType extends ISFCVertex, SecondVertexType extends ISFCVertex> extends Pair<FirstVertexType, SecondVertexType> implements IImmutable {
	
	/** 
	 * Constructs a pair of vertices. The first vertex represents the source and the second
	 * vertex represents the target of a directed edge.
	 * 
	 * @param v1 the first vertex
	 * @param v2 the second vertex
	 */
	public SFCVertexPair(FirstVertexType v1, SecondVertexType v2) {
		super(v1, v2);
	}	

	@Override
	public final FirstVertexType getFirst() {
		return super.getFirst();
	}
		

	@Override
	public final SecondVertexType getSecond() {
		return super.getSecond();
	}
	
	
	/**
	 * Returns a new pair of swapped vertices.
	 * 
	 * @return Swapped vertex pair.
	 */
	@Override
	public SFCVertexPair<SecondVertexType, FirstVertexType> swapped() {
		// The type parameters are swapped along with the values, and this pair itself stays
		// unchanged.
		return new SFCVertexPair<SecondVertexType, FirstVertexType>(getSecond(), getFirst());
	}

}
