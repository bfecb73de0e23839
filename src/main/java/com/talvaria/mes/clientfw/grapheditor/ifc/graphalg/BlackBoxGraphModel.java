package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;

/**
 * Implementation of a graph model that behaves like exploring the neighborhoods of the roots only. This is useful for graph algorithms
 * that should not act level-transcending on a hierarchically structured graph, such as often needed in layout algorithms.
 * 
 * Typically, a <code>BlackBoxGraphModel</code> should be created with 'pCommonParentOfAllRoots' set to 'null' so that the roots of the model are taken as the roots of the
 * BlackBoxGraphModel. If 'pCommonParentOfAllRoots' is not 'null', then all children of 'pCommonParentOfAllRoots' (and their descendants) are taken as the roots of the
 * BlackBoxGraphModel. This can be useful when only part of the graph should be taken into account for graph layout and the rest should keep its original state.
 *
 */
public final class BlackBoxGraphModel<V, //
                                      E, //
                                      VG extends V>
   extends AbstractBlackBoxGraphModel<V, E, VG>
{
   /**
    * All structural queries of the base class go to this model; this view never modifies it.
    */
   private final IReadableGraphModel<V, E> wrappedGraphModel;

   /**
    * With no common parent, the roots of the wrapped model become the roots of this view.
    */
   public BlackBoxGraphModel(IReadableGraphModel<V, E> pGraphModel)
   {
      wrappedGraphModel = pGraphModel;
   }

   /**
    * Only the children of pCommonParentOfAllRoots become roots. Cells outside that subtree are not
    * listed by vertices().
    */
   public BlackBoxGraphModel(IReadableGraphModel<V, E> pGraphModel, VG pCommonParentOfAllRoots)
   {
      super(pCommonParentOfAllRoots);
      wrappedGraphModel = pGraphModel;
   }

   @Override
   protected final IReadableGraphModel<V, E> getModel()
   {
      return wrappedGraphModel;
   }
}
