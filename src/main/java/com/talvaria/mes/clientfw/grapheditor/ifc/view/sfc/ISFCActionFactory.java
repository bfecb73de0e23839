package com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc;

import javax.swing.Action;

/**
 * Fabrica für die Graph Aktionen.
 */
public interface ISFCActionFactory
{
   /** Schlüssel des Action Value für den Wert der Position */
   public static final String ACTION_POSITION_KEY = "Position";

   /** Schlüssel des Action Value für das jGraph Objekt */
   public static final String ACTION_CELL_KEY = "Cell";

   /** Schlüssel des Action Value für das Tastenkürzel */
   public static final String ACTION_ACCELERATOR_KEY = "AcceleratorKey";

   /**
    * Hinzufügen aller Aktionen zum Graph als Aktion und Eingabe Map
    */
   public abstract void addActionsToGraphInputAndActionMap();

   /**
    * Führt eine Aktualisierung der aktivierten/deaktivierten Zustände aller Aktionen durch
    */
   public abstract void updateEnabledStates();

   /**
    * Fügt einen Aktions Updater hinzu
    *
    * @param actionUpdater
    */
   public abstract void addActionUpdater(Runnable actionUpdater);

   /**
    * Entfernt einen Aktions Updater
    *
    * @param actionUpdater
    */
   public abstract void removeActionUpdater(Runnable actionUpdater);

   /**
    * Hinzufügen einer neuen Aktion, die nur aktualisiert werden muss, wenn sich die selektierten Objekte ändern.
    */
   public abstract void addDefaultActionUpdater(Action action);

   /**
    * Liefert die Aktion für die Layout Korrektur
    *
    * @return Action
    */
   public abstract Action getCompactGraph();

   /**
    * Liefert die Aktion zum Einfügen eines neuen Schrittes
    *
    * @return Action
    */
   public abstract Action getInsertEmptyStep();

   /**
    * Liefert die Aktion umzubenennen
    *
    * @return Action
    */
   public abstract Action getRenameSelectedCell();

   /**
    * Liefert die Aktion zum löschen des Objektes
    *
    * @return Action
    */
   public abstract Action getDeleteSelectedCells();

   /**
    * Liefert die Aktion zum zentrieren der selektierten Verzweigung
    *
    * @return Action
    */
   public abstract Action getCenterBranchingPoint();

   /**
    * Liefert die Aktion zum zentrieren der selektierten Sequenz
    *
    * @return Action
    */
   public abstract Action getCenterSequence();

   /**
    * Liefert die Aktion, die eine Kante auf das Standard Layout zurücksetzt
    *
    * @return Action
    */
   public abstract Action getRevertEdgeToDefaultLayout();
}
