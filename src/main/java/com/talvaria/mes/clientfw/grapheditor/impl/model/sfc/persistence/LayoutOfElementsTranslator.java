/*
 * Copies vertex geometry between an SFC graph model and the elements of an ActivitySet. In the
 * model-to-ActivitySet direction, each non-branching point's bounds centre is written to its
 * element, and a top-left location is computed from that centre and the element's own size. These
 * locations are kept in a map until finishLayoutOfASElements runs. That method places the initial
 * and terminal step and transition relative to their neighbouring step, then shifts every
 * collected location so the layout starts one grid cell from the origin and writes the locations
 * to the elements. A static method does the reverse, rebuilding vertex bounds from an element's
 * centre.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Layout of ActivitySet elements depends on mapping of model elements. Therefore SFCGraphModelToActivitySetTranslator
 * delegates to its slave this translator.
 */
public class LayoutOfElementsTranslator
{
   private ISFCReadableGraphModel m_graphModel;
   private ActivitySet m_activitySet;
   /**
    * Integer top-left location per element, filled by
    * translateLayoutFromNonBranchingPointToASElement and the initial/terminal layout. Elements
    * only receive these locations in the final shift; until then they exist only here.
    */
   private Map< ActivitySetElement, Point> m_preliminaryLocationOfElement;

   public LayoutOfElementsTranslator( ISFCReadableGraphModel theGraphModel,
                                      ActivitySet theActivitySet)
   {
      m_graphModel = theGraphModel;
      m_activitySet = theActivitySet;
   }

   public void translateLayoutFromNonBranchingPointToASElement( ISFCNonBranchingPoint nonBranchingPoint,
                                                                ActivitySetElement element)
   {
      // Must be called for every mapped element before finishLayoutOfASElements, because the final
      // layout reads only the locations collected here.
      setBounds( element, m_graphModel.getBounds( nonBranchingPoint));
   }

   private void setBounds( ActivitySetElement element,
                           Rectangle2D bounds)
   {
      setBoundsInformationForEditor( element, bounds);
      setBoundsInformationForProcessDesigner( element, bounds);
   }

   private void setBoundsInformationForEditor( ActivitySetElement element,
                                               Rectangle2D bounds)
   {
      ActivitySetElementAccessUtil.setCenter( element, Rectangle2DImmutable.getCenter( bounds));
   }

   private void setBoundsInformationForProcessDesigner( ActivitySetElement element,
                                                        Rectangle2D bounds)
   {
      // The element keeps its own size and is only recentred on the model bounds. Example: centre
      // (100,50) with element size 40x20 gives location (80,40).
      Rectangle2D newBounds =
            Rectangle2DImmutable.createFromCenterAndSize(
                  Rectangle2DImmutable.getCenter( bounds), ActivitySetElementAccessUtil.getSize( element));
      setPreliminaryLocation( element, Rectangle2DImmutable.getLocation( newBounds));
   }

   private void setPreliminaryLocation( ActivitySetElement element,
                                        Point2D location)
   {
      // Created lazily in both the setter and the getter, so either may be called first.
      if (m_preliminaryLocationOfElement == null)
         m_preliminaryLocationOfElement = new HashMap();

      // The casts truncate toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
      int x = (int) location.getX();
      int y = (int) location.getY();
      m_preliminaryLocationOfElement.put( element, new Point(x,y));
   }

   private Point getPreliminaryLocation( ActivitySetElement element)
   {
      if (m_preliminaryLocationOfElement == null)
         m_preliminaryLocationOfElement = new HashMap();

      return m_preliminaryLocationOfElement.get( element);
   }

   /**
    * Returns null for elements that never received a preliminary location.
    */
   private Rectangle getPreliminaryBounds( ActivitySetElement step)
   {
      Point location = getPreliminaryLocation( step);
      if (location!=null) 
         return new Rectangle( location, ActivitySetElementAccessUtil.getSize( step));
      else
         return null;
   }

   /**
    * The order matters: the initial and terminal layout read the neighbouring step's preliminary
    * bounds, and the shift must come last so it includes the locations those two steps just
    * computed.
    */
   public void finishLayoutOfASElements()
   {
      layoutInitialStepAndTransition();
      layoutTerminalStepAndTransition();
      adjustASElementLocationsToNonNegativeCoordinates();
   }

   private void layoutInitialStepAndTransition()
   {
      ActivitySetStep stepI = m_activitySet.getInitialStep();

      // Only a chain of exactly one outgoing transition leading to exactly one step is laid out.
      // Otherwise the initial step and transition are left as they are.
      List transitions = m_activitySet.getOutgoingTransitions( stepI);
      if (transitions.size()!=1)
         return;
      
      ActivitySetTransition transitionIS = (ActivitySetTransition) transitions.get( 0);

      List steps = m_activitySet.getOutgoingSteps( transitionIS);
      if (steps.size()!=1)
         return;

      ActivitySetStep step0 = (ActivitySetStep) steps.get( 0);

      Rectangle2D bounds0 = getPreliminaryBounds( step0);
      double gridDistanceY = m_activitySet.getGridSize().getHeight();

      // Elements are stacked upward and centred on step0. Example: step0 top 200, grid height 10,
      // transition height 20 gives transition top 170, one grid above step0. An initial step of
      // height 30 then gets top 170-10-30=130.
      double x0S = bounds0.getCenterX();
      double yS = bounds0.getMinY() - gridDistanceY - ActivitySetElementAccessUtil.getSize( transitionIS).getHeight();
      double xS = x0S - ActivitySetElementAccessUtil.getSize( transitionIS).getWidth()/2;
      setPreliminaryLocation( transitionIS, new Point2DImmutable( xS, yS));

      double yI = yS - gridDistanceY - ActivitySetElementAccessUtil.getSize( stepI).getHeight();
      double xI = x0S - ActivitySetElementAccessUtil.getSize( stepI).getWidth()/2;
      setPreliminaryLocation( stepI, new Point2DImmutable( xI, yI));
   }
   
   private void layoutTerminalStepAndTransition()
   {
      ActivitySetStep stepT = m_activitySet.getTerminalStep();

      // Mirror of the initial case: requires exactly one incoming transition that has exactly one
      // incoming step.
      List transitions = m_activitySet.getIncomingTransitions( stepT);
      if (transitions.size()!=1)
         return;
      
      ActivitySetTransition transitionTS = (ActivitySetTransition) transitions.get( 0);

      List steps = m_activitySet.getIncomingSteps( transitionTS);
      if (steps.size()!=1)
         return;

      ActivitySetStep step0 = (ActivitySetStep) steps.get( 0);

      Rectangle2D bounds0 = getPreliminaryBounds( step0);
      double gridDistanceY = m_activitySet.getGridSize().getHeight();

      double x0S = bounds0.getCenterX();
      // Elements are stacked downward. Example: step0 bottom 300, grid height 10, transition
      // height 20 gives transition top 310 and terminal step top 310+20+10=340.
      double yS = bounds0.getMaxY() + gridDistanceY;
      double xS = x0S - ActivitySetElementAccessUtil.getSize( transitionTS).getWidth()/2;
      setPreliminaryLocation( transitionTS, new Point2DImmutable( xS, yS));

      double yT = yS + ActivitySetElementAccessUtil.getSize( transitionTS).getHeight() + gridDistanceY;
      double xT = x0S - ActivitySetElementAccessUtil.getSize( stepT).getWidth()/2;
      setPreliminaryLocation( stepT, new Point2DImmutable( xT, yT));
   }

   private void adjustASElementLocationsToNonNegativeCoordinates()
   {
      // Elements without preliminary bounds are skipped. A null first entry leaves the union null,
      // so the next non-null bounds start it.
      Rectangle2D unionOfBounds = null;
      List elements = m_activitySet.getElements();
      for (Iterator iter = elements.iterator(); iter.hasNext();)
      {
         ActivitySetElement element = (ActivitySetElement) iter.next();
         Rectangle2D bounds = getPreliminaryBounds( element);
         if (unionOfBounds == null)
            unionOfBounds = bounds;
         else if (bounds!=null)
            unionOfBounds = unionOfBounds.createUnion( bounds);
      }

      if (unionOfBounds!=null)
      {
         // shift all elements so that the union of their bounds starts one grid cell away from the origin
         int deltaX = - (int) unionOfBounds.getMinX() + (int) m_activitySet.getGridSize().getWidth();
         int deltaY = - (int) unionOfBounds.getMinY() + (int) m_activitySet.getGridSize().getHeight();
         for (Iterator iter = elements.iterator(); iter.hasNext();)
         {
            ActivitySetElement element = (ActivitySetElement) iter.next();
         
            Point location = getPreliminaryLocation( element);
            if (location!=null)
            {
               // Translates the Point stored in the map and writes it to the element. Elements
               // without a preliminary location are neither moved nor written.
               location.translate( deltaX, deltaY);
               ActivitySetElementAccessUtil.setLocation( element, location);
            }
         }
      }
   }

   /**
    * Takes the centre from the element and the size from the vertex's current bounds in the model,
    * so the vertex moves but keeps its size.
    */
   public static void translateLayoutFromASElementToNonBranchingPoint( ActivitySetElement element,
                                                                       ISFCEditableGraphModel editableGraphModel,
                                                                       ISFCNonBranchingPoint nonBranchingPoint)
   {
      editableGraphModel.setBounds( nonBranchingPoint,
                                    Rectangle2DImmutable.createFromCenterAndSize(
                                          ActivitySetElementAccessUtil.getCenter( element),
                                          getSize( editableGraphModel, nonBranchingPoint)));
   }

   private static Dimension2D getSize( IReadableGraphModel model,
                                       ISFCVertex vertex)
   {
      return Rectangle2DImmutable.getSize( model.getBounds( vertex));
   }

}
