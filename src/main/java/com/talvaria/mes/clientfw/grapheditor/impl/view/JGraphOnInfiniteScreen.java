package com.talvaria.mes.clientfw.grapheditor.impl.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.ViewportOnInfiniteScreen;
import com.talvaria.mes.clientfw.grapheditor.impl.model.GraphModelBase;
import com.talvaria.mes.clientfw.grapheditor.impl.plaf.GraphUIOnInfiniteScreen;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.VolatileImage;
import java.util.Objects;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.PortView;
import org.jgraph.plaf.basic.BasicGraphUI;

/**
 * JGraph with 'infinite screen' (see description of
 * {@link ViewportOnInfiniteScreen}.
 * 
 *
 */
public class JGraphOnInfiniteScreen extends JGraphFixed implements ViewportOnInfiniteScreen.IViewOnInfiniteScreen
{
   //#region Constants

   private static final long serialVersionUID = 2557198734730096834L;

   //#endregion

   //#region Fields

   private int transAbsScreenCoordsToViewCoordsX = 0;
   /**
    * Translation from absolute screen coordinates to view coordinates. It is added by toScreen and
    * subtracted by fromScreen.
    */
   private int transAbsScreenCoordsToViewCoordsY = 0;

   /**
    * The area, in view coords, used for the current offscreen buffer. This area may
    * be smaller than the viewport.
    */
   private Rectangle paintAreaBoundsInViewCoords = null;

   //#endregion

   //#region Constructors

   public JGraphOnInfiniteScreen(GraphLayoutCache gc)
   {
      super(gc);
      init();
   }

   public JGraphOnInfiniteScreen()
   {
      super(new GraphModelBase());
      init();
   }

   /**
    * No extra buffer, so enlargeNewOffscreenBounds adds nothing. Cells may move to negative or
    * out-of-bounds positions, and the graph is not auto-resized, because the visible area is set
    * by the translation.
    */
   private void init()
   {
      //no extra buffer area around the painted area
      offscreenBuffer = 0;
      setMoveBelowZero(true);
      setMoveBeyondGraphBounds(true);
      setAutoResizeGraph(false);
   }

   //#endregion

   //#region Methods - Info: IViewOnInfiniteScreen

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public void updateUI()
   {
      setUI(new GraphUIOnInfiniteScreen());
      invalidate();
   }

   public void setTranslationAbsScreenCoordsToViewCoords(int transAbsScreenCoordsToViewCoordsX, int transAbsScreenCoordsToViewCoordsY)
   {
      this.transAbsScreenCoordsToViewCoordsX = transAbsScreenCoordsToViewCoordsX;
      this.transAbsScreenCoordsToViewCoordsY = transAbsScreenCoordsToViewCoordsY;
      // A new translation shifts every cell in view coordinates, so the handle is repositioned.
      getUI().updateHandle();
   }

   /**
    * {@inheritDoc}
    * 
    */
   public void setPaintAreaBoundsInViewCoords(Rectangle bounds)
   {
      // Equal bounds keep the current buffer. A copy is stored so later changes to the caller's
      // rectangle have no effect.
      final boolean bChanged = !Objects.equals(bounds, paintAreaBoundsInViewCoords);
      if(bChanged)
      {
         paintAreaBoundsInViewCoords = bounds != null ? (Rectangle) bounds.clone() : null;
         markWholeOffScreenDirty(); //in any case after change of paintAreaBound the offScreen must be updated.
      }
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public Point2D toScreen(Point2D pntInModelCoords)
   {
      if(pntInModelCoords == null)
         return null;

      // Converts in place and returns the same object. Rounding happens before translating: model
      // (10.4, 3) at scale 2 with translation (100, -50) gives (121, -44).
      final double x = Math.round(pntInModelCoords.getX() * scale);
      final double y = Math.round(pntInModelCoords.getY() * scale);

      pntInModelCoords.setLocation(x + transAbsScreenCoordsToViewCoordsX, y + transAbsScreenCoordsToViewCoordsY);
      return pntInModelCoords;
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public Point2D fromScreen(Point2D pntInViewCoords)
   {
      if(pntInViewCoords == null)
         return null;

      final double viewX = pntInViewCoords.getX();
      final double viewY = pntInViewCoords.getY();

      final double x = viewX - transAbsScreenCoordsToViewCoordsX;
      final double y = viewY - transAbsScreenCoordsToViewCoordsY;

      // Result is in whole model units: view (120, -44) at scale 2 with translation (100, -50)
      // gives model (10, 3).
      pntInViewCoords.setLocation(Math.round(x / scale), Math.round(y / scale));
      return pntInViewCoords;
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public Rectangle2D toScreen(Rectangle2D rectInModelCoords)
   {
      if(rectInModelCoords == null)
         return null;

      final double modelX = rectInModelCoords.getX();
      final double modelY = rectInModelCoords.getY();
      final double modelW = rectInModelCoords.getWidth();
      final double modelH = rectInModelCoords.getHeight();

      // Unlike the point version, nothing is rounded. Only the origin is translated; width and
      // height are only scaled.
      final double x = modelX * scale;
      final double y = modelY * scale;
      final double w = modelW * scale;
      final double h = modelH * scale;

      rectInModelCoords.setFrame(x + transAbsScreenCoordsToViewCoordsX, y + transAbsScreenCoordsToViewCoordsY, w, h);
      return rectInModelCoords;
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public Rectangle2D fromScreen(Rectangle2D rectInViewCoords)
   {
      if(rectInViewCoords == null)
         return null;

      final double viewX = rectInViewCoords.getX();
      final double viewY = rectInViewCoords.getY();
      final double viewW = rectInViewCoords.getWidth();
      final double viewH = rectInViewCoords.getHeight();

      final double x = viewX - transAbsScreenCoordsToViewCoordsX;
      final double y = viewY - transAbsScreenCoordsToViewCoordsY;
      final double w = viewW;
      final double h = viewH;

      // Origin is rounded, size is not: view width 5 at scale 2 gives 2.5.
      rectInViewCoords.setFrame(Math.round(x / scale), Math.round(y / scale), w / scale, h / scale);
      return rectInViewCoords;
   }

   /**
    * {@inheritDoc}
    * 
    */
   public Rectangle2D fromModeltoAbsScreenCoords(Rectangle2D rectInModelCoords)
   {
      if(rectInModelCoords == null)
         return null;

      // Absolute screen coordinates are model coordinates times scale, with no translation.
      rectInModelCoords.setFrame(rectInModelCoords.getX() * scale, rectInModelCoords.getY() * scale, rectInModelCoords.getWidth() * scale, rectInModelCoords.getHeight() * scale);
      return rectInModelCoords;
   }

   public Rectangle2D fromAbsScreenToModelCoords(Rectangle2D rectInAbsScreenCoords)
   {
      if(rectInAbsScreenCoords == null)
         return null;

      rectInAbsScreenCoords.setFrame(rectInAbsScreenCoords.getX() / scale, rectInAbsScreenCoords.getY() / scale, rectInAbsScreenCoords.getWidth() / scale, rectInAbsScreenCoords.getHeight() / scale);
      return rectInAbsScreenCoords;
   }

   /**
    * {@inheritDoc}
    * 
    */
   public Point2D fromViewToAbsScreenCoords(Point2D p)
   {
      // View and absolute screen coordinates differ only by the translation, not by scale. The
      // argument is changed in place.
      p.setLocation(p.getX() - transAbsScreenCoordsToViewCoordsX, p.getY() - transAbsScreenCoordsToViewCoordsY);
      return p;
   }

   /**
    * {@inheritDoc}
    * 
    */
   public Point2D fromAbsScreenToViewCoords(Point2D p)
   {
      p.setLocation(p.getX() + transAbsScreenCoordsToViewCoordsX, p.getY() + transAbsScreenCoordsToViewCoordsY);
      return p;
   }

   public Rectangle2D fromViewToAbsScreenCoords(Rectangle2D rect)
   {
      rect.setRect(rect.getX() - transAbsScreenCoordsToViewCoordsX, rect.getY() - transAbsScreenCoordsToViewCoordsY, rect.getWidth(), rect.getHeight());
      return rect;
   }

   public Rectangle2D fromAbsScreenToViewCoords(Rectangle2D rect)
   {
      rect.setRect(rect.getX() + transAbsScreenCoordsToViewCoordsX, rect.getY() + transAbsScreenCoordsToViewCoordsY, rect.getWidth(), rect.getHeight());
      return rect;
   }

   /**
    * {@inheritDoc}
    * 
    */
   @Override
   public Point2D snap(Point2D p)
   {
      //SuperClass only uses internal coordinates, convert before and afterwards
      fromViewToAbsScreenCoords(p);
      // The superclass snaps in absolute screen coordinates, so snapped positions don't depend on
      // the current translation.
      super.snap(p);
      fromAbsScreenToViewCoords(p);
      return p;
   }

   @Override
   public Rectangle2D snap(Rectangle2D rect)
   {
      //SuperClass only uses internal coordinates, convert before and afterwards
      fromViewToAbsScreenCoords(rect);
      super.snap(rect);
      fromAbsScreenToViewCoords(rect);
      return rect;
   }

   /**
    * {@inheritDoc}
    * 
    */
   public void markWholeOffScreenDirty()
   {
      // The offscreen dirty region is kept in model coordinates; redrawDirtyOffscreen converts it
      // back with toScreen.
      addOffscreenDirty(fromScreen(getBoundsOfDoubleBufferingAreaInViewCoords())); //complete AreaInModelCoords
   }

   /**
    * Returns the offscreen graphics, recreating or redrawing the offscreen buffer as needed.
    */
   public Graphics getOffgraphics()
   {
      if(!isDoubleBuffered())
         return null;

      //fast CheckingAlgorithm: If the offscreenOffset AND the area to paint is unchanged, also the offScreen will remain fine.
      final int offscreenOffsetX = -transAbsScreenCoordsToViewCoordsX;
      final int offscreenOffsetY = -transAbsScreenCoordsToViewCoordsY;
      final Point newOffscreenOffset = new Point(offscreenOffsetX, offscreenOffsetY);

      //check and if changed adapt offscreenOffset
      boolean bOffscreenOffsetChanged = !newOffscreenOffset.equals(offscreenOffset);
      if(bOffscreenOffsetChanged)
      {
         offscreenOffset = newOffscreenOffset;
         markWholeOffScreenDirty(); //in any case after change of Offest the offScreen must be updated.
      }

      final Rectangle newOffscreenBounds = getBoundsOfDoubleBufferingAreaInViewCoords();

      // Only growth forces a new buffer; a smaller or equal area reuses the existing one.
      final boolean bPaintAreaChanged = offscreenBounds == null || !offscreenBounds.contains(newOffscreenBounds); //enlargement necessary
      boolean bReCreateNeeded;

      //if Buffer is to small: Must be disposed and rebuild        
      if(bPaintAreaChanged)
      {
         bReCreateNeeded = true;
         // Enlarged only when recreating. With offscreenBuffer 0 this changes nothing.
         enlargeNewOffscreenBounds(newOffscreenBounds);
      }
      else if(offscreen == null || offgraphics == null)
      {
         bReCreateNeeded = true;
      }
      else
      {   // otherwise (old buffer could be reused)...
         bReCreateNeeded = false; //default, may be negated later
         // check for volatile (hw) image
         if(offscreen instanceof VolatileImage)
         {
            // A volatile image left over while volatile images are off is replaced, so drawing
            // continues on a buffered image.
            if(!volatileOffscreen)
            {
               //drawing on offscreen  must be continued with 'bufferedOffscreen' instead of 'volatileOffscreen'
               bReCreateNeeded = true;
            }
            else
            {
               int returnCode = ((VolatileImage) offscreen).validate(getGraphicsConfiguration());
               //If returnCode==VolatileImage.IMAGE_INCOMPATIBLE: offGraphics must be recreated from offScreen
               if(returnCode == VolatileImage.IMAGE_INCOMPATIBLE)
               {
                  bReCreateNeeded = true;
               }
               //If returnCode==VolatileImage.IMAGE_RESTORED: offscreen entirely redraw because the old drawing was lost 
               else if(returnCode == VolatileImage.IMAGE_RESTORED)
               {
                  // Contents were lost. Everything is marked dirty, and the dirty redraw below
                  // repaints it in this same call.
                  markWholeOffScreenDirty();
               }
            }
         }
      }
      if(bReCreateNeeded)
      {
         final int rectWidth = newOffscreenBounds.width;
         final int rectHeight = newOffscreenBounds.height;
         // If allocation fails, the old graphics were already disposed, so null is returned; it is
         // also returned when double buffering is off.
         if(recreateOffscreen(rectWidth, rectHeight, bPaintAreaChanged))
         {
            setupOffScreen(offscreenOffsetX, offscreenOffsetY, rectWidth, rectHeight, newOffscreenBounds);
         }
      }
      else
      { //redraw dirty Area
         redrawDirtyOffscreen();
      }
      return offgraphics;
   }

   //#endregion

   //#region Helpers

   /**
    * @return Returns the area, in view coordinates, that is to be used as the area to double buffer for this
    *         component.
    */
   protected Rectangle getBoundsOfDoubleBufferingAreaInViewCoords()
   {
      //bounds in view coordinates
      Rectangle newOffscreenBounds;
      if(paintAreaBoundsInViewCoords == null)
      {
         // Without a paint area, the whole component size at origin 0,0.
         newOffscreenBounds = new Rectangle(getSize());
      }
      else
      {
         newOffscreenBounds = (Rectangle) paintAreaBoundsInViewCoords.clone();
      }
      return newOffscreenBounds;
   }

   /**
    * Enlarges the given rectangle by the offscreen buffer size.
    * 
    * @param offscreenBounds the rectangle to enlarge
    */
   protected void enlargeNewOffscreenBounds(Rectangle offscreenBounds)
   {
      offscreenBounds.width += offscreenBuffer;
      offscreenBounds.height += offscreenBuffer;
   }

   /**
    * Discards the current offscreen buffer and creates a new one of the given size.
    * 
    * @return whether a new buffer was allocated
    */
   private boolean recreateOffscreen(final int width, final int height, boolean isResize)
   {
      // discard the old image
      abandonOffScreen();
      // A non-positive size leaves no buffer at all.
      if(width <= 0 || height <= 0)
      {
         lastBufferAllocated = false;
         return false;
      }

      // check memory for resizing double display buffer
      if(isResize && checkMemoryForOffscreenImage(width, height) == false)
      {
         lastBufferAllocated = false;
         return false;
      }

      // First try to create a volatile (hw) image
      if(volatileOffscreen)
      {
         try
         {
            // An OutOfMemoryError here falls back to a buffered image.
            offscreen = createVolatileImage(width, height);
         }
         catch(OutOfMemoryError e)
         {
            offscreen = null;
         }
      }

      // Fallback if creation of volatile image failed or we don't use them
      if(offscreen == null)
      {
         createBufferedImage(width, height);
      }

      // Read by checkMemoryForOffscreenImage to decide whether to request garbage collection.
      lastBufferAllocated = (offscreen != null);
      fixProblemWithPaintingOnNewOffscreen();
      return lastBufferAllocated;
   }

   private void abandonOffScreen()
   {
      if(offscreen != null)
      {
         offscreen.flush();
         offscreen = null;
      }
      if(offgraphics != null)
      {
         offgraphics.dispose();
         offgraphics = null;
      }
   }

   /**
    * If the new offscreen is not painted correctly, just to be on the safe side rather mark offScreen
    * dirty.
    * 
    */
   private void fixProblemWithPaintingOnNewOffscreen()
   {
      // Only with a non-zero translation: after the current event, everything is dirtied and
      // repainted once more.
      if(this.transAbsScreenCoordsToViewCoordsX != 0 || this.transAbsScreenCoordsToViewCoordsY != 0)
      { //if just created new offscreen not painted correctly, just to be on the safe side repaint whole area again.
         SwingUtilities.invokeLater(new Runnable()
         {
            @Override
            public void run()
            {
               markWholeOffScreenDirty();
               repaint();
            }
         });
      }
   }

   @SuppressFBWarnings(value = "DM_GC", justification = "Calling garbage collector intentionally")
   private boolean checkMemoryForOffscreenImage(final int width, final int height)
   {
      Runtime runtime = Runtime.getRuntime();
      long maxMemory = runtime.maxMemory(); // ask Java VM for max memory
      long allocatedMemory = runtime.totalMemory(); // ask Java VM for allocated memory
      long freeMemory = runtime.freeMemory(); // ask Java VM for available memory
      // Heap not yet reserved plus free reserved heap. With max 1024 MB, total 512 MB and free 100
      // MB, this gives 612 MB.
      long totalUsableMemory = (maxMemory - allocatedMemory) + freeMemory; // calculate total amount of usable memory in bytes

      int bitsPerPixel = 32;
      // Four bytes per pixel; the long cast keeps large sizes from overflowing int. 1920 x 1080
      // needs 8,294,400 bytes, which is 8100 KB.
      long numberOfBytesNeeded = ((long)width * height * bitsPerPixel) / 8;
      long numberOfKilobytesNeeded = numberOfBytesNeeded / 1024;
      long numberOfKilobytesAvailable = totalUsableMemory / 1024;

      boolean bufferFits = numberOfKilobytesNeeded <= numberOfKilobytesAvailable;

      // Collection runs only after a successful allocation, when old buffers may hold memory. The
      // result stays false, so this resize gets no buffer.
      if(!bufferFits && lastBufferAllocated)
      {
         // try to free the memory of the old buffers
         System.gc();
      }

      return bufferFits;
   }

   private void redrawDirtyOffscreen()
   {
      // Draws the region defined in "dirty" variable to offscreen buffer 

      Rectangle2D dirtyModel = getOffscreenDirty();
      if(dirtyModel != null)
      {
         // An opaque component clears to its background. Otherwise the area is cleared to
         // transparent, and SrcOver is restored before the graph is drawn.
         if(isOpaque())
         {
            offgraphics.setColor(getBackground());
            offgraphics.setPaintMode();
         }
         else
         {
            ((Graphics2D) offgraphics).setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
         }
         // Converts the model-coordinate dirty region to view coordinates in place.
         toScreen(dirtyModel);

         Rectangle tmp = Geom2DUtil.castToIntCoordinates(dirtyModel);

         // Grown by the handle size plus one so handles of cells on the region's edge are cleared
         // and redrawn too.
         tmp.grow(getHandleSize() + 1, getHandleSize() + 1);
         offgraphics.fillRect(tmp.x, tmp.y, tmp.width, tmp.height);
         if(!isOpaque())
         {
            ((Graphics2D) offgraphics).setComposite(AlphaComposite.SrcOver);
         }

         // redraws the graph
         ((BasicGraphUI) getUI()).drawGraph(offgraphics, tmp);

         // Cleared only after drawing, so the next call redraws nothing until new areas are
         // dirtied.
         clearOffscreenDirty();
      }
   }

   protected void setupOffScreen(int offscreenOffsetX, int offscreenOffsetY, final int rectWidth, final int rectHeight, Rectangle2D newOffscreenBounds)
   {
      offgraphics = offscreen.getGraphics();

      // Clear the background before drawing the graph
      if(isOpaque())
      {
         offgraphics.setColor(getBackground());
         offgraphics.setPaintMode();
      }
      else
      {
         ((Graphics2D) offgraphics).setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
      }

      // A fresh buffer is cleared entirely, starting at 0,0.
      offgraphics.fillRect(0, 0, rectWidth, rectHeight);

      if(!isOpaque())
      {
         ((Graphics2D) offgraphics).setComposite(AlphaComposite.SrcOver);
      }

      ((BasicGraphUI) getUI()).drawGraph(offgraphics, new Rectangle(offscreenOffsetX, offscreenOffsetY, rectWidth, rectHeight)); // <= in graphics coords(zoom)
      // Stored after drawing. The next getOffgraphics call compares against these to decide
      // whether to reuse the buffer.
      offscreenBounds = newOffscreenBounds;
      offscreenOffset = new Point(offscreenOffsetX, offscreenOffsetY);
      clearOffscreenDirty();
   }

   /**
    * Returns the port view at the given view position within the given tolerance, or the default port of the
    * cell at that position if jumping to the default port is enabled.
    */
   public PortView getPortViewAt(double x, double y, int tolerance)
   {
      // Create a rectangle with a margin/border defined by tolerance.
      Rectangle2D tol = fromScreen(new Rectangle2D.Double(x - tolerance, y - tolerance, 2 * tolerance, 2 * tolerance));

      // The tolerance square has side 2 * tolerance in view pixels. At scale 2, tolerance 4
      // becomes 4 model units wide.
      PortView[] allPorts = graphLayoutCache.getPorts();
      if(allPorts != null)
      {
         // Searched from last to first, so later ports win.
         for(int i = allPorts.length - 1; i >= 0; --i)
         {
            if(allPorts[i] != null && allPorts[i].intersects(this, tol))
            {
               return allPorts[i];
            }
         }
         if(isJumpToDefaultPort())
         {
            // If the topmost view is an edge, the views stacked at the point are stepped through
            // until one isn't an edge. If the walk returns to the start, the edge itself is used.
            CellView currentcv = getNextViewAt(null, x, y, true);
            if(currentcv != null && graphModel.isEdge(currentcv.getCell()))
            {
               CellView cv;
               CellView firstcv = getNextViewAt(currentcv, x, y, true);
               for(cv = firstcv; !ObjectUtilsEx.isSame(cv, currentcv) && graphModel.isEdge(cv.getCell()); cv = getNextViewAt(cv, x, y, true))
               {
               }
               currentcv = cv;
            }
            if(currentcv != null)
            {
               return getDefaultPortForCell(currentcv.getCell());
            }
         }
      }
      return null;
   }

   public Rectangle getViewPortRectangle()
   {
      // Inside a JViewport only its visible rectangle counts; otherwise the whole component size.
      if(this.getParent() instanceof JViewport)
      {
         return ((JViewport) this.getParent()).getViewRect();
      }
      return new Rectangle(getSize());
   }

   public void scrollCellToVisible(Object cell)
   {
      scrollCellsToVisible(new Object[]{cell});
   }

   public void scrollCellsToVisible(Object[] cells)
   {
      final Rectangle2D rectCellsModelCoords = getCellBounds(cells);

      // Cells without bounds give nothing to scroll to.
      if(rectCellsModelCoords == null)
      {
         return;
      }

      //ToDo: magic growth-value of rect (10*10, max 10?%) + viewportSize<cell 
      Rectangle2D rectCellsAbsScreenCoords = fromModeltoAbsScreenCoords((Rectangle2D) rectCellsModelCoords.clone()); //painted position on offgraphics
      // A margin of 10 absolute screen pixels on each side.
      rectCellsAbsScreenCoords = Rectangle2DImmutable.grow(rectCellsAbsScreenCoords, 10, 10);

      final Rectangle rectViewportRectangle = getViewPortRectangle();

      // Scrolls only if the grown area isn't already fully visible.
      if(!rectViewportRectangle.contains(rectCellsAbsScreenCoords))
      {
         scrollRectToVisible(Geom2DUtil.castToIntCoordinates(rectCellsAbsScreenCoords));
      }
   }

   //#endregion
}
