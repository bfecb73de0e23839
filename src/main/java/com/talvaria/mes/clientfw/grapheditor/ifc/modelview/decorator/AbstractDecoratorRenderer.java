/*
 * A Swing label serves as a decorator renderer that one instance can share between cells.
 * Subclasses supply configure and release. The tool tip path here configures the label for the
 * event's cell, lets the label answer for the raw mouse event, and then releases it.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import javax.swing.JLabel;

/**
 * Base class of decorator renderers: a label which is configured for a decorated cell before it is
 * painted or asked for its tool tip.
 */
public abstract class AbstractDecoratorRenderer extends JLabel implements IDecoratorRenderer {

   private static final long serialVersionUID = 1L;

   /**
    * Creates a decorator renderer without text.
    */
   public AbstractDecoratorRenderer() {
      super();
   }

   /**
    * Creates a decorator renderer showing the given text.
    * @param text text to render
    */
   public AbstractDecoratorRenderer(final String text) {
      super(text);
   }

   /**
    * Configures this renderer for the decorated cell of the event, not selected, not focused and
    * not in preview, and returns the tool tip of the configured label for the raw mouse event. The
    * renderer is released afterwards.
    * @param mouseEvent mouse event on the decorator
    * @return the tool tip text
    */
   @Override
   public String getToolTipText(final DecoratorMouseEvent mouseEvent) {
      try {
         // Selection, focus and preview are all passed as false, so the tip always describes the
         // plain state of the cell.
         configure(mouseEvent.getJGraph(), mouseEvent.getDecoratedCell(), false, false, false);
         return getToolTipText(mouseEvent.getRawMouseEvent());
      } finally {
         // The finally block runs even when configure or the label throws, so the shared renderer
         // never keeps the cell for the next use.
         release();
      }
   }
}
