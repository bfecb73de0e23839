/*
 * Translates an SFC graph model into an ActivitySet through a fixed pipeline run by
 * translateGraphModel. First it creates a fresh mapping and layout translator and rejects models
 * with obsolete branching points. It then creates an element for each step and transition and
 * records each branching point's id and centre Y on the neighbouring elements. Next it creates
 * links for edges, collapsing forks and joins into direct links, and copies names, layout and
 * transition conditions. Finally it completes the layout. The fields hold the state of the latest
 * call and are replaced by each new call. The getters return that state and are null before the
 * first call.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.ISFCActivitySetStepCreator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetLink;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Translates an SFC graph model into an ActivitySet. Regular steps are created by an injected step creator; initial
 * and terminal steps are taken from the ActivitySet. The model must not contain obsolete branching points.
 */
public class SFCGraphModelToActivitySetTranslator
{
   private ISFCReadableGraphModel m_graphModel;
   private ActivitySet m_activitySet;
   private SFCGraphToActivitySetMapping m_mapping;
   private LayoutOfElementsTranslator m_layoutTranslator;
   /**
    * Chosen once at construction and used for every REGULAR step in every translation.
    */
   private ISFCActivitySetStepCreator m_asStepCreator;

   private void createDefaultStepCreator()
   {
      // The default creator adds a plain step and ignores the SFC step passed in.
      m_asStepCreator = new ISFCActivitySetStepCreator()
      {
         public ActivitySetStep createASStep( ActivitySet theActivitySet,
                                              ISFCStep step)
         {
            return theActivitySet.addStep();
         }
      };
   }

   public SFCGraphModelToActivitySetTranslator()
   {
      this( null);
   }

   /**
    * A null creator selects the default creator, so the step creator is never null.
    */
   public SFCGraphModelToActivitySetTranslator( ISFCActivitySetStepCreator stepCreator)
   {
      if (stepCreator == null)
         createDefaultStepCreator();
      else
         m_asStepCreator = stepCreator;
   }

   public boolean translateGraphModel( ISFCReadableGraphModel model,
                                       ActivitySet theActivitySet)
   {
      // store some information for further use
      m_graphModel = model;
      m_activitySet = theActivitySet;
      // Runs before validation, so after a false result the getters return a new, empty mapping,
      // and no ActivitySet elements have been added.
      initializeActivitySet();

      // check for proper structure, eg obsolete branching points
      if (!validateModel())
      {         
         return false;
      }
      // Order matters: branching info, links and layout all look up elements through the mapping
      // filled here, and postProcess needs the locations collected by translateLayout.
      createActivitySetElementsForNonBranchingPoints();
      storeInfoAboutBranchingPointsInASElements();
      createActivitySetLinksForEdges();
      translateCellAttributesToASElementProperties();
      postProcess();
      
      return true;
   }

   public ISFCReadableGraphModel getGraphModel()
   {
      return m_graphModel;
   }

   public ActivitySet getActivitySet()
   {
      return m_activitySet;
   }

   public SFCGraphToActivitySetMapping getMapping()
   {
      return m_mapping;
   }

   private void initializeActivitySet()
   {
      m_mapping = new SFCGraphToActivitySetMapping( m_graphModel, m_activitySet);
      m_layoutTranslator = new LayoutOfElementsTranslator( m_graphModel, m_activitySet);
   }

   /**
    * Returns false as soon as the model has any obsolete branching point. It throws instead if no
    * model has been set by translateGraphModel.
    */
   public boolean validateModel()
   {
      if (m_graphModel == null)
         throw new IllegalStateException( "no underlying graph model!");
      return SFCGraphUtil.getObsoleteBranchingPoints( m_graphModel).isEmpty();
   }

   private void createActivitySetElementsForNonBranchingPoints()
   {
      List vertices = GraphUtil.getVertices( m_graphModel);
      for (Iterator iter = vertices.iterator(); iter.hasNext();)
      {
         ISFCVertex vertex = (ISFCVertex) iter.next();
         // The two checks are independent rather than else-branches. Branching points match
         // neither check and get no element.
         if (vertex instanceof ISFCStep)
         {
            createActivitySetStepForSFCStep( (ISFCStep) vertex);
         }
         if (vertex instanceof ISFCTransition)
         {
            createActivitySetTransitionForSFCTransition( (ISFCTransition) vertex);
         }
      }
   }

   private void createActivitySetStepForSFCStep( ISFCStep step)
   {
      ActivitySetStep asStep;
      // START and END map to the initial and terminal steps the ActivitySet already owns. Only
      // REGULAR steps create new elements.
      switch ( step.getType())
      {
         case REGULAR:
            asStep = m_asStepCreator.createASStep( m_activitySet, step);
            break;
         case START:
            asStep = m_activitySet.getInitialStep();
            break;
         case END:
            asStep = m_activitySet.getTerminalStep();
            break;
         default:
            throw new RuntimeException( "Unknown step type!");
      }
      m_mapping.put( step, asStep);
   }

   private void createActivitySetTransitionForSFCTransition( ISFCTransition transition)
   {
      ActivitySetTransition asTransition = m_activitySet.addTransition();
      m_mapping.put( transition, asTransition);
   }

   private void storeInfoAboutBranchingPointsInASElements()
   {
      List vertices = GraphUtil.getVertices( m_graphModel);
      for (Iterator iter = vertices.iterator(); iter.hasNext();)
      {
         ISFCVertex vertex = (ISFCVertex) iter.next();
         if (vertex instanceof ISFCBranchingPoint)
         {
            storeInfoAboutBranchingPointInASElements( (ISFCBranchingPoint) vertex);
         }
      }
   }

   private void storeInfoAboutBranchingPointInASElements( ISFCBranchingPoint branchingPoint)
   {
      // Every neighbour of a branching point is cast to a non-branching point, so a branching
      // point adjacent to another one fails the cast.
      List predecessors = GraphUtil.getInAdjacentVertices( m_graphModel, branchingPoint);
      for (Iterator iter = predecessors.iterator(); iter.hasNext();)
      {
         ISFCNonBranchingPoint predecessor = (ISFCNonBranchingPoint) iter.next();
         // The element before a branching point records it as "below", and the element after it
         // records it as "above", using the model's centre Y.
         storeInfoAboutBranchingPointBelowElement( m_mapping.getASElementForNonBranchingPoint( predecessor),
                                                   branchingPoint);
      }
      List successors = GraphUtil.getOutAdjacentVertices( m_graphModel, branchingPoint);
      for (Iterator iter = successors.iterator(); iter.hasNext();)
      {
         ISFCNonBranchingPoint successor = (ISFCNonBranchingPoint) iter.next();
         storeInfoAboutBranchingPointAboveElement( m_mapping.getASElementForNonBranchingPoint( successor),
                                                   branchingPoint);
      }
   }

   private void storeInfoAboutBranchingPointAboveElement( ActivitySetElement element,
                                                          ISFCBranchingPoint branchingPoint)
   {
      int id = branchingPoint.getId();
      double y = m_graphModel.getBounds( branchingPoint).getCenterY();
      ActivitySetElementAccessUtil.setIdOfBranchingPointAbove( element, id);
      ActivitySetElementAccessUtil.setCenterYOfBranchingPointAbove( element, y);
   }

   private void storeInfoAboutBranchingPointBelowElement( ActivitySetElement element,
                                                          ISFCBranchingPoint branchingPoint)
   {
      int id = branchingPoint.getId();
      double y = m_graphModel.getBounds( branchingPoint).getCenterY();
      ActivitySetElementAccessUtil.setIdOfBranchingPointBelow( element, id);
      ActivitySetElementAccessUtil.setCenterYOfBranchingPointBelow( element, y);
   }

   private void createActivitySetLinksForEdges()
   {
      List edges = GraphUtil.getEdges( m_graphModel);
      for (Iterator iter = edges.iterator(); iter.hasNext();)
      {
         ISFCEdge edge = (ISFCEdge) iter.next();
         createActivitySetLinkForEdge( edge);
      }
   }

   private void createActivitySetLinkForEdge( ISFCEdge edge)
   {
      // Branching points are collapsed into direct links between non-branching points. Example:
      // A→fork, fork→T1, fork→T2 yield links A→T1 and A→T2, and the edge into the fork is skipped.
      // With a join, A→J and B→J yield A→T and B→T, and J→T is skipped.
      ISFCNonBranchingPoint sourceVertex = determineEffectiveSourceVertex( edge);
      ISFCNonBranchingPoint targetVertex = determineEffectiveTargetVertex( edge);
      if (sourceVertex == null || targetVertex == null)
         return; // edge is covered by the link of an adjacent edge
      
      ActivitySetElement sourceElement = m_mapping.getASElementForNonBranchingPoint( sourceVertex);
      ActivitySetElement targetElement = m_mapping.getASElementForNonBranchingPoint( targetVertex);
      ActivitySetLink link = m_activitySet.addLink( sourceElement, targetElement);

      // Bend points come from the edge's "points" attribute and are stored as two parallel
      // coordinate lists. Only the edge that creates the link contributes its bend points.
      List points = (List) m_graphModel.getAttribute( edge, "points");
      if (points != null)
      {
         List pointsOfX = new ArrayList( points.size());
         List pointsOfY = new ArrayList( points.size());
         for (Iterator iter = points.iterator(); iter.hasNext();)
         {
            Point2D point = (Point2D) iter.next();
            // Coordinates are narrowed from double to Float.
            pointsOfX.add( new Float( point.getX()));
            pointsOfY.add( new Float( point.getY()));
         }
         MESNamedUDAActivitySetLink.setXCoordsOfBendPoints( link, pointsOfX);
         MESNamedUDAActivitySetLink.setYCoordsOfBendPoints( link, pointsOfY);
      }

      // Only edges that produced a link are mapped. Skipped edges around branching points have no
      // mapping entry.
      m_mapping.put( edge, link);
   }

   private ISFCNonBranchingPoint determineEffectiveSourceVertex( ISFCEdge edge)
   {
      ISFCVertex sourceVertex = (ISFCVertex) GraphUtil.getSourceVertex( m_graphModel, edge);
      if (sourceVertex instanceof ISFCNonBranchingPoint)
         return (ISFCNonBranchingPoint) sourceVertex;
      else
      {
         ISFCBranchingPoint branchingPoint = (ISFCBranchingPoint) sourceVertex;
         if (BranchingPointKind.FORK == branchingPoint.getKind())
            return (ISFCNonBranchingPoint) GraphUtil.getPredecessor( m_graphModel, sourceVertex);
         else
            return null; // edges leaving a join are covered by the edges entering it
      }
   }

   private ISFCNonBranchingPoint determineEffectiveTargetVertex( ISFCEdge edge)
   {
      ISFCVertex targetVertex = (ISFCVertex) GraphUtil.getTargetVertex( m_graphModel, edge);
      if (targetVertex instanceof ISFCNonBranchingPoint)
         return (ISFCNonBranchingPoint) targetVertex;
      else
      {
         // For a join, the link targets the join's successor instead.
         if (((ISFCBranchingPoint) targetVertex).getKind() == BranchingPointKind.FORK)
            return null; // edges entering a fork are covered by the edges leaving it
         else
            return (ISFCNonBranchingPoint) GraphUtil.getSuccessor( m_graphModel, targetVertex);
      }
   }

   private void translateCellAttributesToASElementProperties()
   {
      translateStepNames();
      translateTransitionNames();
      translateLayout();
      translateTransitionAttributes();
   }

   private void translateStepNames()
   {
      Collection sfcSteps = m_mapping.getMappedSteps();
      for (Iterator iter = sfcSteps.iterator(); iter.hasNext();)
      {
         ISFCStep step = (ISFCStep) iter.next();
         ActivitySetStep asStep = m_mapping.getASStepForSFCStep( step);
         // Covers every mapped step, including the START and END steps taken from the ActivitySet.
         MESNamedUDAActivitySetStep.setRecipeEntityName( asStep, m_graphModel.getName( step));
      }
   }

   private void translateTransitionNames()
   {
      Collection sfcTransitions = m_mapping.getMappedTransitions();
      for (Iterator iter = sfcTransitions.iterator(); iter.hasNext();)
      {
         ISFCTransition transition = (ISFCTransition) iter.next();
         ActivitySetTransition asTransition = m_mapping.getASTransitionForSFCTransition( transition);
         // The transition's model name is stored as its id property.
         MESNamedUDAActivitySetTransition.setId( asTransition, m_graphModel.getName( transition));
      }
   }

   private void translateLayout()
   {
      Collection nonBranchingPoints = m_mapping.getMappedNonBranchingPoints();
      for (Iterator iter = nonBranchingPoints.iterator(); iter.hasNext();)
      {
         ISFCNonBranchingPoint nonBranchingPoint = (ISFCNonBranchingPoint) iter.next();
         ActivitySetElement element = m_mapping.getASElementForNonBranchingPoint( nonBranchingPoint);
         // Only fills the preliminary locations and element centres. Element locations are written
         // later by postProcess.
         m_layoutTranslator.translateLayoutFromNonBranchingPointToASElement( nonBranchingPoint, element);
      }
   }

   private void translateTransitionAttributes()
   {
      Collection sfcTransitions = m_mapping.getMappedTransitions();
      for (Iterator iter = sfcTransitions.iterator(); iter.hasNext();)
      {
         ISFCTransition transition = (ISFCTransition) iter.next();
         ActivitySetTransition asTransition = m_mapping.getASTransitionForSFCTransition( transition);
         String condition = m_graphModel.getTransitionCondition( transition);
         // The same condition is written both to the editor property and to the transition's own
         // condition.
         MESNamedUDAActivitySetTransition.setEdCondition( asTransition, condition);
         asTransition.setCondition( condition);
         MESNamedUDAActivitySetTransition.setEdDescription( asTransition, m_graphModel.getDescription( transition));
      }
   }

   private void postProcess()
   {
      // layout of Activity Set
      m_layoutTranslator.finishLayoutOfASElements();
   }
}
