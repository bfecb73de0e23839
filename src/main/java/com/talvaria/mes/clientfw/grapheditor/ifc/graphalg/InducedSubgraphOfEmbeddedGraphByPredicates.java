/*
 * Wraps an embedded graph model as a filtered view of it. The inherited base class applies the
 * vertex and edge predicates when the graph is explored, and this class adds the embedding by
 * answering bounds queries from the wrapped model.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;

import java.awt.geom.Rectangle2D;

/**
 * An implementation of IExplorableEmbeddedGraphModel as induced subgraph of a given IExplorableEmbeddedGraphModel by given predicates
 */
public class InducedSubgraphOfEmbeddedGraphByPredicates extends InducedSubgraphOfExplorableGraphByPredicates implements IExplorableEmbeddedGraphModel {

    /**
     * Induced subgraph restricted by both a vertex predicate and an edge predicate
     */
    public InducedSubgraphOfEmbeddedGraphByPredicates(IExplorableEmbeddedGraphModel model, IteratorWithFilterPredicate.IPredicate vertexPredicate,
            IteratorWithFilterPredicate.IPredicate edgePredicate) {
        super(model, vertexPredicate, edgePredicate);
    }

    public InducedSubgraphOfEmbeddedGraphByPredicates(IExplorableEmbeddedGraphModel model, IteratorWithFilterPredicate.IPredicate vertexPredicate) {
        // Only a vertex predicate is given here, so edge filtering is whatever the base class does
        // without an edge predicate.
        super(model, vertexPredicate);
    }

    @Override
    protected IExplorableEmbeddedGraphModel getOriginalModel() {
        // The cast holds because both constructors accept only an IExplorableEmbeddedGraphModel.
        return (IExplorableEmbeddedGraphModel) super.getOriginalModel();
    }

    @Override
    public Rectangle2D getBounds(Object cell) {
        // No predicate is checked here, so bounds are returned even for cells the view filters
        // out.
        return getOriginalModel().getBounds(cell);
    }

}
