package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.SFCGraphModelComparator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.SFCGraphSuccessorDifference;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCReadableGraphModelWithSortedIteration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;

import java.util.List;

/**
 * Calculates the list of predecessor and successor vertex names and their
 * localized joined forms, plain and word-wrapped, for later use in
 * {@link IComparisonMessage}s
 * 
 */
class LocalizedPredecessorAndSuccessorVertexNamesCalculator {

   /**
    * All fields are assigned once in the constructor. The getters only return these stored
    * results.
    */
   private List<String> namesOfNamedPredecessorVertexes;
   private String localizedPredecessors;
   private String localizedPredecessorsWordWrapped;
   private List<String> namesOfNamedSuccessorVertexes;
   private String localizedSuccessors;
   private String localizedSuccessorsWordWrapped;

   /**
    * {@link LocalizedPredecessorAndSuccessorVertexNamesCalculator} should be
    * used only in the package, that is why its constructor is
    * {@code package}-private.
    *
    * @param sortedGraphModelOfContainer
    *           topologically sorted graph model
    * @param unmappedVertex
    *           vertex in the graph model
    */
   LocalizedPredecessorAndSuccessorVertexNamesCalculator(SFCReadableGraphModelWithSortedIteration sortedGraphModelOfContainer,
         ISFCNonBranchingPoint unmappedVertex) {
      // Everything is computed eagerly here, so later changes to the graph model are not reflected
      // in this object.
      calculateVertexNames(sortedGraphModelOfContainer, unmappedVertex);
   }

   /**
    * Calculates the names of the predecessor and successor vertexes of a
    * vertex, given as parameter with the
    * {@link LocalizedPredecessorAndSuccessorVertexNamesCalculator}.
    * 
    * @param sortedGraphModelOfContainer
    *           in either the master or baseline phase to be considered
    * @param unmappedVertex
    *           vertex whose predecessors and successors are named
    */
   private void calculateVertexNames(SFCReadableGraphModelWithSortedIteration sortedGraphModelOfContainer, ISFCNonBranchingPoint unmappedVertex) {
      // calculate names of predecessors
      namesOfNamedPredecessorVertexes = SFCGraphModelComparator.getListOfVertexNames(sortedGraphModelOfContainer,
            SFCGraphUtil.getNamedPredecessorVertices(sortedGraphModelOfContainer, unmappedVertex));

      // Predecessors are described by the join branching point type in front of the vertex.
      // Successors use the fork type behind it.
      final BranchingPointType predecessorBranchingPointType = SFCGraphUtil.getPredecessorJoinBranchingPointType(sortedGraphModelOfContainer, unmappedVertex);
      // The plain and word-wrapped forms are built from the same name list and branching type, so
      // they differ only in wrapping.
      localizedPredecessors = //
            SFCGraphSuccessorDifference.getLocalizedVerticesWithBranchingPointType(//
                  namesOfNamedPredecessorVertexes, predecessorBranchingPointType, false);
      localizedPredecessorsWordWrapped = //
            SFCGraphSuccessorDifference.getLocalizedVerticesWithBranchingPointTypeWordWrapped(//
                  namesOfNamedPredecessorVertexes, predecessorBranchingPointType, false);

      // calculate names of successors
      namesOfNamedSuccessorVertexes = SFCGraphModelComparator.getListOfVertexNames(sortedGraphModelOfContainer,
            SFCGraphUtil.getNamedSuccessorVertices(sortedGraphModelOfContainer, unmappedVertex));

      // Mirrors the predecessor step, but uses the fork branching point type after the vertex.
      final BranchingPointType successorBranchingPointType = SFCGraphUtil.getSuccessorForkBranchingPointType(sortedGraphModelOfContainer, unmappedVertex);
      localizedSuccessors = //
            SFCGraphSuccessorDifference.getLocalizedVerticesWithBranchingPointType(//
                  namesOfNamedSuccessorVertexes, successorBranchingPointType, false);
      localizedSuccessorsWordWrapped = //
            SFCGraphSuccessorDifference.getLocalizedVerticesWithBranchingPointTypeWordWrapped(//
                  namesOfNamedSuccessorVertexes, successorBranchingPointType, false);
   }

   /**
    * Returns the {@link List} of {@link String}s of all named predecessor
    * vertexes
    * 
    * @return {@code namesOfNamedPredecessorVertexes}
    */
   public List<String> getNamesOfNamedPredecessorVertexes() {
      // Returns the stored list itself. No copy is made here.
      return namesOfNamedPredecessorVertexes;
   }

   /**
    * Returns a single {@link String} with the localized names of the
    * predecessors together with the {@link BranchingPointType} of the
    * predecessors.
    *
    * @return String of joined {@code namesOfNamedPredecessorVertexes}
    */
   public String getLocalizedPredecessors() {
      return localizedPredecessors;
   }

   public String getLocalizedPredecessorsWordWrapped() {
      return localizedPredecessorsWordWrapped;
   }

   /**
    * Returns the stored successor list itself, as computed in the constructor. No copy is made
    * here.
    */
   public List<String> getNamesOfNamedSuccessorVertexes() {
      return namesOfNamedSuccessorVertexes;
   }

   public String getLocalizedSuccessors() {
      return localizedSuccessors;
   }

   public String getLocalizedSuccessorsWordWrapped() {
      return localizedSuccessorsWordWrapped;
   }
}
