package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * A wait cursor that shows on the glass pane and blocks mouse input.
 **/

public class MESWaitCursor
    {

    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /**
     * Shared by all glass panes. While registered on a visible glass pane it takes mouse events
     * instead of the components below and consumes each one.
     */
    private static final MouseListener MOUSE_EVENT_EATER = new MouseListener()
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            e.consume();
        }

        @Override
        public void mousePressed(MouseEvent e)
        {
            e.consume();
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            e.consume();
        }

        @Override
        public void mouseEntered(MouseEvent e)
        {
            e.consume();
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            e.consume();
        }
    };
    
    private MESWaitCursor()
    {
    }

    /**
     * Starts wait cursor behavior for the parent of the component.
     * 
     * @param component the component to set the cursor on
     */
    public static void begin(Component component)
    {
        // Without a RootPaneContainer ancestor the call does nothing.
        RootPaneContainer root = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class, component);
        if (root != null)
        {
            Component gp = root.getGlassPane();
            gp.setCursor(WAIT_CURSOR);
            // begin and end must be paired: every begin adds this listener once more and every end
            // removes one registration.
            gp.addMouseListener(MOUSE_EVENT_EATER);
            gp.setVisible(true);
            
            // For a JDialog the wait cursor is also set on the owner frame.
            if(root instanceof JDialog) {
                JDialog dialog = (JDialog)root;
                
                if (dialog.getOwner() instanceof JFrame) {
                    // Recurse to use the above codeblock for the owner frame
                    JFrame frame = (JFrame) dialog.getOwner();
                    JRootPane rp = frame.getRootPane();
                    // The owner is a JFrame, not a JDialog, so this recursion goes at most one
                    // level deep.
                    begin(rp);
                }
            }
            
        }
    }

    /**
     * Ends wait cursor behavior for the parent of the component.
     * 
     * @param component the component to remove the cursor from
     */
    public static void end(Component component)
    {
        RootPaneContainer root = SwingUtilitiesEx.getAncestorOfClass(RootPaneContainer.class, component);
        if (root != null)
        {
            Component gp = root.getGlassPane();
            gp.setCursor(DEFAULT_CURSOR);
            gp.removeMouseListener(MOUSE_EVENT_EATER);
            // Hiding the glass pane returns mouse input to the content below.
            gp.setVisible(false);
            
            // For a JDialog the wait cursor is also removed from the owner frame.
            if(root instanceof JDialog) {
                JDialog dialog = (JDialog)root;
                
                if (dialog.getOwner() instanceof JFrame) {
                    // Recurse to use the above codeblock for the owner frame
                    JFrame frame = (JFrame) dialog.getOwner();
                    JRootPane rp = frame.getRootPane();
                    
                    end(rp);
                }
            }
        }
    }


    /**
     * Same as begin, for callers holding a JComponent.
     */
    public static void start(JComponent component)
    {
        begin(component);
    }


    /**
     * Same as end, for callers holding a JComponent.
     */
    public static void stop(JComponent component)
    {
        end(component);
    }
}
