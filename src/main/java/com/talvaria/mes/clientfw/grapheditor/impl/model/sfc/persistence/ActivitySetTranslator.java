/*
 * Implements IActivitySetTranslator by handing each direction to a new, single-use translator
 * object and returning that translator's element mapping. It also matches the graph that was
 * written to an activity set with the graph rebuilt from it. Steps and transitions are paired
 * through their shared activity-set element, branching points through their ids, and edges through
 * their mapped endpoints.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.SFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.IActivitySetTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCActivitySetStepCreator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building.SFCGraphBuilder;

import java.util.Collection;
import java.util.List;

public class ActivitySetTranslator implements IActivitySetTranslator
{
   @Override
   public SFCGraphToActivitySetMapping translateGraphModelToActivitySet(
         ISFCReadableGraphModel graphModel, ActivitySet activitySet,
         ISFCActivitySetStepCreator stepCreator)
   {
      // The translator is created per call with the given step creator and is discarded after its
      // mapping is taken.
      SFCGraphModelToActivitySetTranslator translator = new SFCGraphModelToActivitySetTranslator(stepCreator);

      // On a reported failure, null is returned instead of a mapping, so callers must check the
      // result.
      if (!translator.translateGraphModel(graphModel, activitySet))
      {
         return null;
      }

      SFCGraphToActivitySetMapping mapping = translator.getMapping();
      
      return mapping;
   }

   @Override
   public SFCGraphToActivitySetMapping translateGraphModelToActivitySet(
         ISFCReadableGraphModel graphModel, ActivitySet activitySet)
   {      
      // Passes a null step creator through; how that is handled is up to
      // SFCGraphModelToActivitySetTranslator.
      return translateGraphModelToActivitySet(graphModel, activitySet, null);
   }   

   /**
    * Only SFCGraphBuilder is accepted, because ActivitySetToSFCGraphModelTranslator needs its
    * concrete type. Any other builder is rejected before the activity set or model is touched.
    */
   @Override
   public SFCGraphToActivitySetMapping translateActivitySetToGraphModel(
                                                     ActivitySet activitySet,
                                                     ISFCGraphBuilder graphBuilder)
   {
      if (!(graphBuilder instanceof SFCGraphBuilder))
      {
         throw new IllegalArgumentException("graphBuilder must be instance of SFCGraphBuilder");
      }

      ActivitySetToSFCGraphModelTranslator translator = new ActivitySetToSFCGraphModelTranslator();
      translator.translateActivitySetToGraphModel(activitySet, (SFCGraphBuilder)graphBuilder);

      return translator.getMapping();
   }

   @Override
   public SFCGraphToActivitySetMapping translateActivitySetToGraphModel(
                                                     ActivitySet theActivitySet,
                                                     ISFCGraphModel theGraphModel)
   {
      ActivitySetToSFCGraphModelTranslator translator = new ActivitySetToSFCGraphModelTranslator();
      translator.translateActivitySetToGraphModel(theActivitySet, theGraphModel);

      return translator.getMapping();
   }

   /**
    * Both translators must already have run, with translatorFromAS reading the activity set that
    * translatorToAS wrote. Vertices are matched first, because edges are matched through their
    * mapped endpoints.
    */
   public static SFCGraphModelToSFCGraphModelMapping createSFCGraphMappingFromTranslation(
         SFCGraphModelToActivitySetTranslator translatorToAS,
         ActivitySetToSFCGraphModelTranslator translatorFromAS)
   {
      ISFCReadableGraphModel sfcGraphModelUsedToCreateAS = translatorToAS.getGraphModel();
      ISFCReadableGraphModel sfcGraphModelCreatedFromAS = translatorFromAS.getGraphModel();

      SFCGraphToActivitySetMapping mappingToAS = translatorToAS.getMapping();
      SFCGraphToActivitySetMapping mappingFromAS = translatorFromAS.getMapping();

      BranchingPointToInfoMapping infoForBranchingPoint = translatorFromAS.getInfoForBranchingPoint();

      SFCGraphModelToSFCGraphModelMapping mapping = new SFCGraphModelToSFCGraphModelMapping(
            sfcGraphModelUsedToCreateAS, sfcGraphModelCreatedFromAS);

      // Each step or transition of the original graph is paired with the vertex the reverse
      // translation created for the same activity-set element.
      for (ISFCNonBranchingPoint nonBranchingPoint : (Collection<ISFCNonBranchingPoint>) (Collection) mappingToAS.getMappedNonBranchingPoints())
      {
         ActivitySetElement asElement = mappingToAS.getASElementForNonBranchingPoint(nonBranchingPoint);
         ISFCNonBranchingPoint correspondingNonBranchingPointInNewModel = mappingFromAS
               .getNonBranchingPointForASElement(asElement);
         mapping.put(nonBranchingPoint, correspondingNonBranchingPointInNewModel);
      }

      // Pairing relies on the ids held in the rebuilt info map matching getId of the branching
      // points in the original graph.
      for (ISFCBranchingPoint branchingPoint : (List<ISFCBranchingPoint>) (List) GraphUtil.getVertices(sfcGraphModelUsedToCreateAS,
            ISFCBranchingPoint.class))
      {
         ISFCBranchingPoint correspondingBranchingPointInNewModel = infoForBranchingPoint.getBranchingPointWithId(branchingPoint.getId());
         mapping.put(branchingPoint, correspondingBranchingPointInNewModel);
      }

      /*
       * add mapping for edges: if the source and the target of an edge in the orig model
       * are mapped to a source and a target in the new model, then we find the 
       * corresponding edge by searching for an edge between the mapped source and target.
       */
      for (ISFCEdge edge : (List<ISFCEdge>) GraphUtil.getEdges(sfcGraphModelUsedToCreateAS))
      {
         // For example, an original edge S→F, with S mapped to S2 and F to F2, is paired with the
         // edge between S2 and F2. In the rebuilt graph that is the handle edge created for fork
         // F2.
         ISFCVertex sourceV = (ISFCVertex)GraphUtil.getSourceVertex(sfcGraphModelUsedToCreateAS, edge);
         ISFCVertex targetV = (ISFCVertex)GraphUtil.getTargetVertex(sfcGraphModelUsedToCreateAS, edge);

         ISFCVertex mapOfSourceV = (ISFCVertex)mapping.getMappedCell(sourceV);
         ISFCVertex mapOfTargetV = (ISFCVertex)mapping.getMappedCell(targetV);
         
         // An edge whose source or target has no counterpart in the new model is left out of the
         // mapping.
         if (mapOfSourceV != null && mapOfTargetV != null)
         {
            ISFCEdge edgeCreatedInTransitionToAS = (ISFCEdge)GraphUtil.getEdgeBetween(
                                                            sfcGraphModelCreatedFromAS,
                                                            mapOfSourceV, mapOfTargetV);
            mapping.put(edge, edgeCreatedInTransitionToAS);
         }
      }

      return mapping;
   }
}
