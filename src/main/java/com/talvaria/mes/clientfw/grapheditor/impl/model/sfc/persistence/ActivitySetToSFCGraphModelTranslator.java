/*
 * Rebuilds an SFC graph from an activity set inside one builder modification. First, steps and
 * transitions become SFC vertices, recorded in a mapping. Then branching points are added, then
 * edges, and finally values, layout and transition texts are copied over. Branching points are
 * made in two passes: complete ones wherever an element has more than one outgoing or incoming
 * neighbour, and incomplete ones for branching-point ids stored on elements that the first pass
 * did not produce. The fields are shared state filled in a fixed order, so each phase reads what
 * earlier phases wrote, and the getters expose the results once a translation has run.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building.SFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence.ActivitySetElementAccessUtil.BranchingPointPosition;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetLink;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class ActivitySetToSFCGraphModelTranslator
{
   /**
    * The activity set being read; replaced at the start of every translation and returned
    * unchanged by getActivitySet.
    */
   private ActivitySet activitySet;
   
   /**
    * Editable view of the builder's model, used after the structure exists to set step values,
    * edge points and transition texts.
    */
   private ISFCEditableGraphModel graphModel;
   /**
    * Links each created vertex and link edge to the activity-set step, transition or link it came
    * from; recreated by initializeGraphModel on every translation.
    */
   private SFCGraphToActivitySetMapping mapping;
   
   /**
    * Per activity-set element, the fork placed after it and the join placed before it; built only
    * by createCompleteBranchingPoints and read while creating edges.
    */
   private ASElementToBranchingPointMapping elementToBranchPntMapping;
   
   /**
    * Branching point to info entries, queried by id to avoid creating a branching point twice and
    * later used to restore branching-point attributes.
    */
   private BranchingPointToInfoMapping infoForBranchingPoint;
   
   private SFCGraphBuilder graphBuilder;
   
   /**
    * The phases must run in this order: edges need every vertex from the earlier passes, and
    * attribute copying needs the filled mapping. endModification sits in finally so the builder's
    * modification is closed even when a phase throws.
    */
   public void translateActivitySetToGraphModel(ActivitySet theActivitySet, SFCGraphBuilder theGraphBuilder)
   {
      activitySet = theActivitySet;
      graphBuilder = theGraphBuilder;
      graphModel = graphBuilder.getEditableGraphModel();
    
      try
      {
         graphBuilder.beginModification();
         initializeGraphModel();
         createNonBranchingPointsForActivitySetElements();
         createCompleteBranchingPoints();
         createIncompleteBranchingPoints();
         createEdges();
         translateASElementPropertiesToCellAttributes(); 
      }
      finally
      {
         graphBuilder.endModification();  
      }
   }
   
   /**
    * Wraps the plain model in a new SFCGraphBuilder and runs the full translation through it.
    */
   public void translateActivitySetToGraphModel(ActivitySet theActivitySet, ISFCGraphModel theGraphModel)
   {
      translateActivitySetToGraphModel(theActivitySet, new SFCGraphBuilder(theGraphModel));
   }

   public ActivitySet getActivitySet()
   {
      return activitySet;
   }

   /**
    * graphBuilder is only set by a translation, so calling this before one fails with a
    * NullPointerException.
    */
   public ISFCReadableGraphModel getGraphModel()
   {
      return graphBuilder.getModel();
   }
   
   public SFCGraphToActivitySetMapping getMapping()
   {
      return mapping;
   }

   public BranchingPointToInfoMapping getInfoForBranchingPoint()
   {
      return infoForBranchingPoint;
   }
   
   /**
    * Starts a fresh mapping and info map, so a second translation on the same instance does not
    * keep entries from the first.
    */
   private void initializeGraphModel()
   {
      graphBuilder.clearModel();
      
      mapping = new SFCGraphToActivitySetMapping(graphModel, activitySet);
      
      infoForBranchingPoint = new BranchingPointToInfoMapping();
   }

   private void createNonBranchingPointsForActivitySetElements()
   {     
      createSFCStepsForASSteps();
      createSFCTransitionsForASTransitions();
   }
   
   private void createSFCStepsForASSteps()
   {
      // getSteps is untyped, hence the raw double cast; every step gets its own SFC step, and its
      // name and position are set later from the mapping.
      for (ActivitySetStep activitySetStep : (Vector<ActivitySetStep>) (Vector) activitySet.getSteps())
      {
         StepType stepType = determineStepType(activitySetStep);
         
         ISFCStep sfcStep = graphBuilder.createStep(stepType, null, null);
         // Later phases find steps only through this mapping, so an unmapped step would get no
         // edges, value or layout.
         mapping.put(sfcStep, activitySetStep);  
      }
   }
   
   /**
    * Type code 1 maps to START and 2 to END; any other code, including 0, gives REGULAR.
    */
   private static StepType determineStepType(ActivitySetStep activitySetStep)
   {
      int asStepType = activitySetStep.getType();
      
      // activity set step type 1 is the start step, 2 the end step
      if (asStepType == 1)
      {
         return StepType.START;
      }
      else if (asStepType == 2)
      {
         return StepType.END;
      }
      
      return StepType.REGULAR;
   }
   
   private void createSFCTransitionsForASTransitions()
   {
      for (ActivitySetTransition activitySetTransition : (Vector<ActivitySetTransition>) (Vector) activitySet.getTransitions())
      {
         ISFCTransition sfcTransition = graphBuilder.createTransition(null, null);
         mapping.put(sfcTransition, activitySetTransition);
      }
   }
     
   /**
    * For example, a step S with outgoing transitions T1 and T2 gets one selection fork below it,
    * and the links S→T1 and S→T2 later start from that fork. An element can get both a fork and a
    * join. The element mapping is created first because it resolves handles through the SFC
    * mapping.
    */
   private void createCompleteBranchingPoints()
   {
      elementToBranchPntMapping = new ASElementToBranchingPointMapping(mapping);
      
      for (ActivitySetStep activitySetStep : (Collection<ActivitySetStep>) (Collection) mapping.getMappedASSteps())
      {
         // With exactly one outgoing transition no fork is needed, and the link edge connects the
         // two vertices directly.
         if (activitySet.getOutgoingTransitions(activitySetStep).size() > 1)
         {
            ISFCBranchingPoint fork = createBranchingPointAndInfo(activitySetStep, ActivitySetElementAccessUtil.BranchingPointPosition.BELOW,
                                                                  BranchingPointType.SELECTION, BranchingPointKind.FORK);
            elementToBranchPntMapping.putForkForOutgoingEdges(activitySetStep, fork);
         }
      }

      // a transition leading to several steps starts a simultaneous branch
      for (ActivitySetTransition activitySetTransition : (Collection<ActivitySetTransition>) (Collection) mapping.getMappedASTransitions())
      {
         if (activitySet.getOutgoingSteps(activitySetTransition).size() > 1)
         {
            ISFCBranchingPoint fork = createBranchingPointAndInfo(activitySetTransition, ActivitySetElementAccessUtil.BranchingPointPosition.BELOW, 
                                                                  BranchingPointType.SIMULTANEOUS, BranchingPointKind.FORK);
            elementToBranchPntMapping.putForkForOutgoingEdges(activitySetTransition, fork);
         }
      }
      
      // Joins are checked separately from forks, so a step with several incoming and several
      // outgoing transitions gets both.
      for (ActivitySetStep activitySetStep : (Collection<ActivitySetStep>) (Collection) mapping.getMappedASSteps())
      {
         if (activitySet.getIncomingTransitions(activitySetStep).size() > 1)
         {
            ISFCBranchingPoint join = createBranchingPointAndInfo(activitySetStep, ActivitySetElementAccessUtil.BranchingPointPosition.ABOVE,
                                                                  BranchingPointType.SELECTION, BranchingPointKind.JOIN);
            elementToBranchPntMapping.putJoinForIncomingEdges(activitySetStep, join);
         }
      }

      // several steps leading into one transition join a simultaneous branch
      for (ActivitySetTransition activitySetTransition : (Collection<ActivitySetTransition>) (Collection) mapping.getMappedASTransitions())
      {
         if (activitySet.getIncomingSteps(activitySetTransition).size() > 1)
         {
            ISFCBranchingPoint join = createBranchingPointAndInfo(activitySetTransition, ActivitySetElementAccessUtil.BranchingPointPosition.ABOVE,
                                                                  BranchingPointType.SIMULTANEOUS, BranchingPointKind.JOIN);
            elementToBranchPntMapping.putJoinForIncomingEdges(activitySetTransition, join);
         }
      }
   }

   /**
    * Every branching point made during translation passes through here, so each one has an info
    * entry built from its element and position.
    */
   private ISFCBranchingPoint createBranchingPointAndInfo(
         ActivitySetElement activitySetElement,
         BranchingPointPosition bpPosition, BranchingPointType bpType, BranchingPointKind bpKind)
   {
        ISFCBranchingPoint branchingPoint = graphBuilder.createBranchingPoint(bpType, bpKind, null);
        BranchingPointInfo bpInfo = BranchingPointInfo.createInfoForBranchingPoint(activitySetElement, bpPosition);
        infoForBranchingPoint.put(branchingPoint, bpInfo);
        return branchingPoint;
   }  
   
   /**
    * For each element and each position, an id stored on the element whose id already has an entry
    * is skipped. That covers the complete branching points from the previous pass and ids repeated
    * on other elements. Any other id gets a new branching point next to that element.
    */
   private void createIncompleteBranchingPoints()
   {
      // Must be switched on before the loop, so that entries added here answer true to
      // isIdOfIncompleteBranchingPoint when prong edges are created.
      infoForBranchingPoint.setMarkNewEntriesAsIncompleteBranchingPoints(true);
      
      for (ActivitySetElement activitySetElement : (Collection<ActivitySetElement>) (Collection) mapping.getMappedASElements())
      {
         for (BranchingPointPosition positionOfBranchingPoint : BranchingPointPosition.values())
         {
            if (!ActivitySetElementAccessUtil.hasBranchingPoint(activitySetElement, positionOfBranchingPoint))
            {
               continue;
            }
            
            int idOfBranchPnt = ActivitySetElementAccessUtil.getIdOfBranchingPoint(activitySetElement, positionOfBranchingPoint);
            if (infoForBranchingPoint.hasEntryForId(idOfBranchPnt))
            {
               continue;
            }
            
            createIncompleteBranchingPointNearElement(activitySetElement, positionOfBranchingPoint);
         }
      }
   }
   
   /**
    * A branching point above the element leads into it, so it is a fork; one below collects from
    * it, so it is a join. A step is reached from a simultaneous branch, matching the simultaneous
    * forks the complete pass puts below transitions. A transition gets a selection branch,
    * matching the selection forks placed below steps.
    */
   private void createIncompleteBranchingPointNearElement(ActivitySetElement activitySetElement,
                                 BranchingPointPosition positionRelativeToElement)
   {
      BranchingPointKind branchingPointKind;
      
      if (positionRelativeToElement == BranchingPointPosition.ABOVE)
      {
         branchingPointKind = BranchingPointKind.FORK;
      }
      else
      {
         branchingPointKind = BranchingPointKind.JOIN;
      }
      
      BranchingPointType branchingPointType;
      
      if (activitySetElement instanceof ActivitySetStep)
      {
         branchingPointType = BranchingPointType.SIMULTANEOUS;
      }
      else
      {
         branchingPointType = BranchingPointType.SELECTION;
      }
      
      createBranchingPointAndInfo(activitySetElement, positionRelativeToElement, 
                                  branchingPointType, branchingPointKind);
   }
   
   /**
    * Link edges come first, then edges between complete branching points and their handle
    * elements, then edges between incomplete branching points and their elements.
    */
   private void createEdges()
   {
      createEdgesForActivitySetLinks();
      connectCompleteBranchingPointsWithTheirHandles();
      connectIncompleteBranchingPointsWithTheirProngs();
   }

   private void createEdgesForActivitySetLinks()
   {
      for (ActivitySetLink activitySetLink : (Collection<ActivitySetLink>) (Collection) activitySet.getLinks())
      {
         createEdgeForActivitySetLink(activitySetLink);
      }
   }
   
   /**
    * The element mapping returns the vertex the edge must use, which is the registered fork or
    * join when the element has one. Only these link edges are recorded in mapping.
    */
   private void createEdgeForActivitySetLink(ActivitySetLink activitySetLink)
   {
      ActivitySetElement activitySetElementOfSourceCell = activitySetLink.getFrom();
      ActivitySetElement activitySetElementOfTargetCell = activitySetLink.getTo();
      
      ISFCVertex sourceCell = elementToBranchPntMapping.getSourceForEdgeCorrespToOutgoingLink(activitySetElementOfSourceCell);
      ISFCVertex targetCell = elementToBranchPntMapping.getTargetForEdgeCorrespToIncomingLink(activitySetElementOfTargetCell);
      
      ISFCEdge wfEdge = graphBuilder.createWorkflowEdge(sourceCell, targetCell); 
      mapping.put(wfEdge, activitySetLink);
   }  
   
   /**
    * Continuing the example, this adds S→F for S's fork F, while F→T1 and F→T2 came from the
    * links. For a join J above an element E it adds J→E. These edges are not put into mapping.
    */
   private void connectCompleteBranchingPointsWithTheirHandles()
   {
      for (ActivitySetElement activitySetElement : elementToBranchPntMapping.getASElementsWithForkForOutEdges())
      {
         ISFCNonBranchingPoint handle = elementToBranchPntMapping.getHandleOfBranchingPoint(activitySetElement);
         ISFCBranchingPoint fork = elementToBranchPntMapping.getForkForOutEdges(activitySetElement);
         graphBuilder.createWorkflowEdge(handle, fork);  
      }
      
      for (ActivitySetElement activitySetElement : elementToBranchPntMapping.getASElementsWithJoinForInEdges())
      {
         ISFCBranchingPoint join = elementToBranchPntMapping.getJoinForInEdges(activitySetElement);
         ISFCNonBranchingPoint handle = elementToBranchPntMapping.getHandleOfBranchingPoint(activitySetElement);
         graphBuilder.createWorkflowEdge(join, handle);
      }
   }
   
   /**
    * Only ids flagged incomplete are wired here, since complete branching points already got their
    * handle edges. A branching point above yields an edge into the element; one below yields an
    * edge out of it.
    */
   private void connectIncompleteBranchingPointsWithTheirProngs()
   {
      for (ActivitySetElement activitySetElement : (Collection<ActivitySetElement>) (Collection) mapping.getMappedASElements())
      {
         if (ActivitySetElementAccessUtil.hasBranchingPointAbove(activitySetElement))
         {
            int idOfBranchPntAbove = ActivitySetElementAccessUtil.getIdOfBranchingPointAbove(activitySetElement);
            
            if (infoForBranchingPoint.isIdOfIncompleteBranchingPoint(idOfBranchPntAbove))
            {
               ISFCBranchingPoint branchingPointAbove = infoForBranchingPoint.getBranchingPointWithId(idOfBranchPntAbove);
               ISFCNonBranchingPoint nonBranchingPoint = mapping.getNonBranchingPointForASElement(activitySetElement);
               
               graphBuilder.createWorkflowEdge(branchingPointAbove, nonBranchingPoint);
            }
         }
         
         if (ActivitySetElementAccessUtil.hasBranchingPointBelow(activitySetElement))
         {
            int idOfBranchPntBelow = ActivitySetElementAccessUtil.getIdOfBranchingPointBelow(activitySetElement);
            
            if (infoForBranchingPoint.isIdOfIncompleteBranchingPoint(idOfBranchPntBelow))
            {
               ISFCBranchingPoint branchingPointBelow = infoForBranchingPoint.getBranchingPointWithId(idOfBranchPntBelow);
               ISFCNonBranchingPoint nonBranchingPoint = mapping.getNonBranchingPointForASElement(activitySetElement);
               
               graphBuilder.createWorkflowEdge(nonBranchingPoint, branchingPointBelow);
            }
         }
      }
   }
   
   /**
    * Runs after all edges exist, because layout copies bend points onto the mapped link edges.
    */
   private void translateASElementPropertiesToCellAttributes()
   {
      storeRecipeEntityNamesAsStepValues();
      
      storeTransitionIdsAsTransitionValues();
      
      storeLayout();
      
      storeTransitionAttributes();
   }
   
   private void storeRecipeEntityNamesAsStepValues()
   {
      for (ActivitySetStep activitySetStep : (Collection<ActivitySetStep>) (Collection) mapping.getMappedASSteps()) {
         String recipeEntityName = MESNamedUDAActivitySetStep
               .getRecipeEntityName(activitySetStep);
         
         // A step without a recipe entity name keeps the value it was created with.
         if (recipeEntityName != null)
         {
            ISFCStep sfcStep = mapping.getSFCStepForASStep(activitySetStep);
            graphModel.setValue(sfcStep, recipeEntityName);
         }
      }
   }

   private void storeTransitionIdsAsTransitionValues()
   {
      for (ActivitySetTransition asTransition : (Collection<ActivitySetTransition>) (Collection) mapping.getMappedASTransitions()) {
         String transitionId = MESNamedUDAActivitySetTransition.getId(asTransition);
         
         // A transition without an id keeps its value unset.
         if (transitionId != null)
         {
            ISFCTransition sfcTransition = mapping.getSFCTransitionForASTransition(asTransition);
            graphModel.setValue(sfcTransition, transitionId);
         }
      }
   }
   
   private void storeLayout()
   {
      storeLayoutOfNonBranchingPoints();
      
      storeLayoutOfBranchingPoints();
      
      storeControlPointsOfEdges(); 
   }
   
   private void storeLayoutOfNonBranchingPoints()
   {
      for (ISFCNonBranchingPoint nonBranchingPoint : (Collection<ISFCNonBranchingPoint>) (Collection) mapping.getMappedNonBranchingPoints()) {
         ActivitySetElement asElement = mapping
               .getASElementForNonBranchingPoint(nonBranchingPoint);

         LayoutOfElementsTranslator.translateLayoutFromASElementToNonBranchingPoint(
               asElement, graphModel, nonBranchingPoint);
      }
   }
   
   private void storeLayoutOfBranchingPoints()
   {
      // Walks every branching point in the model, not only those with info. One with info gets its
      // stored attributes restored; one without is centred vertically by the builder.
      for (ISFCBranchingPoint branchingPoint : (List<ISFCBranchingPoint>) (List) GraphUtil.getVertices(graphModel, ISFCBranchingPoint.class))
      {
         BranchingPointInfo branchPntInfo = infoForBranchingPoint.getInfo(branchingPoint);
         
         if (branchPntInfo != null)
         {
            branchPntInfo.restoreAttributesOfBranchingPoint(branchingPoint, graphModel);
         }
         else
         {
           graphBuilder.centerVertexVertically(branchingPoint);
         }
      }      
   }
   
   private void storeControlPointsOfEdges()
   {
      // Only link edges are in mapping, so handle and prong edges get no bend points from the
      // activity set.
      for (ISFCEdge sfcEdge : (Collection<ISFCEdge>) (Collection) mapping.getMappedEdges())
      {
          ActivitySetLink asLink = mapping.getASLinkForSFCEdge(sfcEdge);        
          translateEdgeControlPoints(asLink, sfcEdge);   
      }
   }   
   
   /**
    * The x and y lists are paired by index. For example, x [10, 20] and y [5, 15] give the points
    * (10,5) and (20,15). The y list must be at least as long as the x list, or get throws; extra y
    * values are ignored, and a null entry fails on floatValue.
    */
   private void translateEdgeControlPoints(ActivitySetLink activitySetLink, ISFCEdge sfcEdge)
   {
      List<Float> xCoordsOfBendPoints = MESNamedUDAActivitySetLink
            .getXCoordsOfBendPoints(activitySetLink);
      List<Float> yCoordsOfBendPoints = MESNamedUDAActivitySetLink
            .getYCoordsOfBendPoints(activitySetLink);

      // If either coordinate list is missing, the edge keeps its default routing.
      if (xCoordsOfBendPoints == null || yCoordsOfBendPoints == null)
      {
         return;
      }

      List<Point2DImmutable> bendPoints = new ArrayList<Point2DImmutable>(xCoordsOfBendPoints.size());

      for (int i = 0; i < xCoordsOfBendPoints.size(); i++)
      {
         Float xCoord = xCoordsOfBendPoints.get(i);
         Float yCoord = yCoordsOfBendPoints.get(i);

         Point2DImmutable bendPoint = new Point2DImmutable(xCoord.floatValue(), yCoord.floatValue());

         bendPoints.add(bendPoint);
      }

      // Two empty lists give no points, and the attribute is then left untouched.
      if (!bendPoints.isEmpty())
      {
         graphModel.setAttribute(sfcEdge, "points", bendPoints);
      }   
   }
   
   private void storeTransitionAttributes()
   {
     for (ISFCTransition sfcTransition : (Collection<ISFCTransition>) (Collection) mapping.getMappedTransitions())
     {
        ActivitySetTransition asTransition = mapping.getASTransitionForSFCTransition(sfcTransition);
        
        String edCondition = MESNamedUDAActivitySetTransition.getEdCondition(asTransition);
        // A missing condition becomes an empty string, so every mapped transition gets a condition
        // set.
        if (edCondition == null)
        {
           edCondition = "";
        }
       
        graphModel.setTransitionCondition(sfcTransition, edCondition);
        
        String edDescription = MESNamedUDAActivitySetTransition.getEdDescription(asTransition);
        // A missing description is likewise replaced by an empty string before being stored.
        if (edDescription == null)
        {
           edDescription = "";
        }
       
        graphModel.setDescription(sfcTransition, edDescription);   
     }
   }  
}
