package com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserterProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Point;

/**
 * SFC graph interface.
 */
public interface ISFCGraph extends IGraphBase, IEdgeInserterProvider, IDestructible
{
   /**
    * Graph Model holen
    */
   public ISFCGraphModel getModel();

   /**
    * Gibt den SFCGraphBuilder zurück
    */
   public ISFCGraphBuilder getGraphBuilder();

   /**
    * Liefert für Graphen spezifischen Decorator Manager
    */
   public IDecoratorManager getDecoratorManager();

   /**
    * Holt den Aktion Manager
    */
   public ISFCActionFactory getActionFactory();

   /**
    * Liefert das Element des übergebenen Typs, welches sich an dem übergebenen Punkt befindet.
    */
   public abstract <E extends ISFCElement> E getElementAt(Class<E> elementType, Point graphPoint);

   /**
    * Liefert den Schritt, welcher sich an den entsprechenden Koordinaten befindet.
    *
    * @param graphPoint Point
    * @return der Schritt
    */
   public abstract ISFCVertex getVertexAt(Point graphPoint);

   /**
    * Selektiert den nächsten bzw. vorherigen SFC Schritt.
    */
   public void selectNextSFCStep(final boolean forward);
}
