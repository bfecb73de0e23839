package com.talvaria.mes.clientfw.grapheditor.ifc.view.popup;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;

import org.jgraph.JGraph;

/**
 * Fabrica für Popup Komponenten.
 */
public interface IPopupComponentFactory extends IDestructible
{
   /**
    * Kontext Menü für einen Klick auf freier Fläche
    */
   public abstract Component getContextMenuPopupForEmptyContext(final JGraph graph);

   /**
    * Kontext Menü für einen Klick auf ein Objekt
    *
    * @param graph
    * @param cell
    */
   public abstract Component getContextMenuPopupForCellContext(final JGraph graph, final Object cell);

   /**
    * Anzeige einer Fehlermeldung
    *
    * @param graph
    * @param errorMessage
    */
   public abstract void showErrorMessageDialog(final JGraph graph, final String errorMessage);
}
