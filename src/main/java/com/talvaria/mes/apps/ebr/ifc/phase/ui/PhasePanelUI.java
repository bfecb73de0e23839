package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class <code>PhasePanelUI</code> paints a phase panel depending on the state of its phase.
 */
public class PhasePanelUI extends PanelUI
{
   private static final Log LOGGER = LogFactory.getLog(PhasePanelUI.class);

   /**
    * These gradient colours apply when the stylesheet configures none.
    */
   private static final Color DEFAULT_GRADIENT_START = new Color(113, 161, 219);
   private static final Color DEFAULT_GRADIENT_END = new Color(41, 92, 156);

   /**
    * Colours are looked up under the PhasePanel style name, while the exception markup uses the
    * PhasePanelUI style name.
    */
   private static final String STYLE_NAME = PhasePanel.class.getSimpleName();

   private final IPhaseExecutor phaseExecutor;

 
   /**
    * Creates a new PhasePanelUI instance.
    * 
    * @param phaseExecutorObj
    */
   public PhasePanelUI(final IPhaseExecutor phaseExecutorObj)
   {
      this.phaseExecutor = phaseExecutorObj;
   }

   /**
    * @param g
    *           a Graphics object, defines the environment where our phase panel will be drawn
    * @param c
    *           the JComponent, where our phase panel will be drawn
    */
   @Override
   public final void paint(Graphics g, JComponent c)
   {
      switch (phaseExecutor.getStatus())
      {
      case ACTIVE:
    	  paintActiveState(g, c);
         break;
      case PREVIEW:
    	  paintPreviewState(g, c);
         break;
      case COMPLETED:
    	  paintCompletedState(g, c);
         break;
      default:
         LOGGER.warn("No specific paint method is available for the state of this phase control. The state is: "
            + phaseExecutor.getStatus());
         super.paint(g, c);
         break;
      }

      // paint exception markup, if needed
      if ((phaseExecutor.getStatus() != IPhaseExecutor.Status.PREVIEW)
         && (phaseExecutor.getRtPhase() != null)
         && (phaseExecutor.getRtPhase().hasExceptionRecords()))
      {
         paintExceptionMarkup(g, c);
      }

   }

   /**
    * This paint method is responsible for drawing a phase panel if this panel represents an active phase.
    * 
    * @param g
    *           a Graphics object, defines the environment where our phase panel will be drawn
    * @param c
    *           the JComponent, where our phase panel will be drawn
    */
   public void paintActiveState(Graphics g, JComponent c)
   {
      final Color startGradientColor = getGradientStartColor();
      final Color endGradientColor = getGradientEndColor();

      // The gradient fills the whole component.
      final Rectangle rect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
      JideSwingUtilities.fillGradient((Graphics2D) g, rect, startGradientColor, endGradientColor, true);
   }

   protected Color getGradientStartColor()
   {
      // The stylesheet's "foreground-color" is the gradient start and its "background-color" the
      // end.
      return StyleSheetUtility.getConfiguredColor(STYLE_NAME, "foreground-color", DEFAULT_GRADIENT_START);
   }

   protected Color getGradientEndColor()
   {
      return StyleSheetUtility.getConfiguredColor(STYLE_NAME, "background-color", DEFAULT_GRADIENT_END);
   }

   /**
    * This paint method is responsible for drawing a phase panel if this panel represents a phase which is in preview
    * mode.
    * 
    * @param g
    *           a Graphics object, defines the environment where our phase panel will be drawn
    * @param c
    *           the JComponent, where our phase panel will be drawn
    */
   public void paintPreviewState(Graphics g, JComponent c)
   {
      super.paint(g, c);
   }

   /**
    * This paint method is responsible for drawing a phase panel if the state of the phase is completed.
    * 
    * @param g
    *           a Graphics object, defines the environment where our phase panel will be drawn
    * @param c
    *           the JComponent, where our phase panel will be drawn
    */
   public void paintCompletedState(Graphics g, JComponent c)
   {
      super.paint(g, c);
   }

   /**
    * This paint method is responsible for drawing the exception markings if the phase contain exception entries
    * 
    * @param g
    *           a Graphics object, defines the environment where our phase panel will be drawn
    * @param c
    *           the JComponent, where our phase panel will be drawn
    */
   public void paintExceptionMarkup(Graphics g, JComponent c)
   {
      Graphics2D graphic2D = (Graphics2D) g;

      // A right triangle with 50-pixel legs in the top-left corner, at (0,0), (50,0) and (0,50).
      // Its size does not depend on the component size.
      Polygon triangle = new Polygon(new int[] { 0, 50, 0 }, new int[] { 0, 0, 50 }, 3);
      // Red unless the PhasePanelUI style configures a foreground colour.
      graphic2D.setColor(StyleSheetUtility.getConfiguredColor(PhasePanelUI.class.getSimpleName(),
         "foreground-color", Color.RED));
      graphic2D.drawPolygon(triangle);
      graphic2D.fillPolygon(triangle);
   }

}
