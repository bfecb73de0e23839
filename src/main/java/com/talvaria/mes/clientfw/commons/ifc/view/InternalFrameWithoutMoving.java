package com.talvaria.mes.clientfw.commons.ifc.view;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Internal frame that cannot be moved by dragging.
 */
public class InternalFrameWithoutMoving extends JInternalFrame
{
   private static final long serialVersionUID = -826751295356636949L;
   
   /**
    * One dummy pane, with its desktop manager, is shared by every instance of this frame class.
    */
   private static final transient JDesktopPane DUMMY_DESKTOP_PANE = new JDesktopPane();
   static {
      // Dragging calls are no-ops, so moving a frame with the mouse does nothing. Other manager
      // actions keep the default behaviour.
      DUMMY_DESKTOP_PANE.setDesktopManager(new DefaultDesktopManager() {
         private static final long serialVersionUID = -4362883500328110964L;
         // drag operations are ignored, so the frame cannot be moved
         public void beginDraggingFrame(JComponent f) {
            
         }
         
         public void dragFrame(JComponent f, int newX, int newY) {
            
         }
         
         public void endDraggingFrame(JComponent f) {
            
         }
      });
   }
   
   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    */
   public InternalFrameWithoutMoving()
   {
      // All the shorter constructors forward here, with an empty title and every window feature
      // off.
      this("", false, false, false, false);
   }

   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    * 
    * @param title
    *           The title of the internal frame, can be <code>null</code>.
    */
   public InternalFrameWithoutMoving(final String title)
   {
      this(title, false, false, false, false);
   }
   
   
   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    * 
    * @param title
    *           The title of the internal frame, can be <code>null</code>.
    * @param resizable
    *           Whether <code>JInternalFrame</code> is resizable.
    */
   public InternalFrameWithoutMoving(final String title,
         final boolean resizable)
   {
      this(title, resizable, false, false, false);
   }
 
   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    * 
    * @param title
    *           The title of the internal frame, can be <code>null</code>.
    * @param resizable
    *           Whether <code>JInternalFrame</code> is resizable.
    * @param closable
    *           Whether <code>JInternalFrame</code> is closable.
    */
   public InternalFrameWithoutMoving(final String title, final boolean resizable,
         final boolean closable)
   {
      this(title, resizable, closable, false, false);
   }
   
   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    * 
    * @param title
    *           The title of the internal frame, can be <code>null</code>.
    * @param resizable
    *           Whether <code>JInternalFrame</code> is resizable.
    * @param closable
    *           Whether <code>JInternalFrame</code> is closable.
    * @param maximizable
    *           Whether <code>JInternalFrame</code> is maximizable.
    */
   public InternalFrameWithoutMoving(final String title, final boolean resizable,
         final boolean closable, final boolean maximizable)
   {
      this(title, resizable, closable, maximizable, false);
   }
   
   /**
    * Instantiates a <code>InternalFrameWithoutMoving</code>
    * 
    * @param title
    *           The title of the internal frame, can be <code>null</code>.
    * @param resizable
    *           Whether <code>JInternalFrame</code> is resizable.
    * @param closable
    *           Whether <code>JInternalFrame</code> is closable.
    * @param maximizable
    *           Whether <code>JInternalFrame</code> is maximizable.
    * @param iconifiable
    *           Whether <code>JInternalFrame</code> is iconifiable.
    */
   public InternalFrameWithoutMoving(final String title, final boolean resizable,
         final boolean closable, final boolean maximizable, final boolean iconifiable)
   {
      super(title, resizable, closable, maximizable, iconifiable);
   }

   /**
    * Retrieves a dummy <code>JDesktopPane</code> instance, so that there is no desktop pane attached.
    * This will effectively disable the dragging of the frames within the desktop pane area.<br>
    * {@inheritDoc}
    */
   @Override
	public JDesktopPane getDesktopPane()
	{
      // Swing's internal frame UI gets its desktop manager through this method, so drags go to the
      // no-op manager above. Any other caller also gets the dummy pane, even when the frame sits
      // in a real one.
      return DUMMY_DESKTOP_PANE;
	}




}
