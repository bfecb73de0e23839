package com.talvaria.mes.clientfw.grapheditor.ifc.view.popup;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;

/**
 * Popup utility methods for the graph editor.
 */
public class PopupUtil
{
   /**
    * Constructor
    */
   private PopupUtil()
   {
      // utility class
   }

   /**
    * Pops up given component at position if it is not null or no JPopupMenu.
    * Otherwise, the JPopupMenu is shown as popup.
    *
    * @param componentToPopUp
    * @param owner
    * @param posInOwner
    */
   public static void showComponentAsPopup(final Component componentToPopUp, final Component owner, final Point posInOwner)
   {
      // Showing a popup needs the owner's screen location, and Swing throws
      // IllegalComponentStateException when the owner is not showing.
      if (!owner.isShowing())
      {
         // die Eigentümer Komponente ist nicht sichtbar! Diesen Aufruf ignorieren!
         return;
      }

      if (componentToPopUp instanceof JPopupMenu)
      {
         JPopupMenu menu = (JPopupMenu) componentToPopUp;
         menu.show(owner, posInOwner.x, posInOwner.y);
      }
      else if (componentToPopUp != null)
      {
         // Any other component gets wrapped in a new popup menu each call, while a null component
         // shows nothing.
         JPopupMenu menu = new ComponentOrientationAwarePopupMenu();
         menu.add(componentToPopUp);
         menu.show(owner, posInOwner.x, posInOwner.y);
      }
   }
}
