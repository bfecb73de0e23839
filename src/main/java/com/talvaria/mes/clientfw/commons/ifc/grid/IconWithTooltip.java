/*
 * Wraps an icon, passing painting and size through unchanged, and carries tooltip text that
 * toString returns in place of any icon description.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class IconWithTooltip implements Icon {
   private final Icon theIcon;
   private final String toolTipText;

   /**
    * Neither argument is checked; a null icon fails on the first paint or size query.
    */
   public IconWithTooltip(Icon icon, String tooltip) {
      theIcon = icon;
      toolTipText = tooltip;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      theIcon.paintIcon(c, g, x, y);
   }

   @Override
   public int getIconWidth() {
      return theIcon.getIconWidth();
   }

   @Override
   public int getIconHeight() {
      return theIcon.getIconHeight();
   }

   @Override
   public String toString() {
      return toolTipText;
   }
}
