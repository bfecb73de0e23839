/*
 * Starts a left-button drag from the gesture's component. It builds the drag image and the
 * Transferable through the subclass hooks and passes one lazily created DefaultDragSourceListener,
 * which is both the drag source listener and a motion listener. The drag begins with the
 * not-allowed cursor, and the source listener changes the cursor as drop sites respond.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui.dnd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

public abstract class DefaultDragGestureListener implements DragGestureListener {

    private DefaultDragSourceListener dragSourceListener = null;

    private static final int DEFAULT_DRAG_IMAGE_X_OFFSET = 8;
    private static final int DEFAULT_DRAG_IMAGE_Y_OFFSET = 8;

    /**
     * The negative offset places the image origin 8 pixels left of and above the cursor hotspot.
     */
    private static final Point DRAG_IMAGE_OFFSET = new Point(-DEFAULT_DRAG_IMAGE_X_OFFSET, -DEFAULT_DRAG_IMAGE_Y_OFFSET);
    private static final Point NULL_OFFSET = new Point(0, 0);


    /**
     * Created on first use through an overridable factory, then reused for every drag this gesture
     * listener starts.
     */
    private DefaultDragSourceListener getDragSourceListener() {
        if (dragSourceListener == null) {
            dragSourceListener = createDragSourceListener();
        }
        return dragSourceListener;
    }

    protected DefaultDragSourceListener createDragSourceListener() {
        return new DefaultDragSourceListener();
    }

    /**
     * May return null, which starts the drag without an image and with a zero offset.
     */
    public abstract ImageDescriptor createDragImage(final Component component);

    public abstract Transferable createTransferable(final Component component);

    @Override
    public void dragGestureRecognized(final DragGestureEvent dge) {
        // Only gestures whose trigger event includes the left mouse button start a drag. Other
        // gestures are ignored.
        if ((dge.getTriggerEvent().getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
            final Component component = dge.getComponent();

            final ImageDescriptor dragImageDescr = createDragImage(component);

            final Image dragImage;
            final Point offset;
            if (dragImageDescr != null) {
                dragImage = dragImageDescr.getImage();
                offset = DRAG_IMAGE_OFFSET;
            } else {
                dragImage = null;
                offset = NULL_OFFSET;
            }

            // The drag starts showing the not-allowed cursor until a drop site reports itself to
            // the source listener.
            final Cursor cursor = DefaultDragSourceListener.DROP_TARGET_INVALID_CURSOR;
            final Transferable transferable = createTransferable(component);
            final DefaultDragSourceListener listener = getDragSourceListener();

            // Removing before adding keeps the same listener registered only once on the drag
            // source, even after many gestures.
            dge.getDragSource().removeDragSourceMotionListener(listener);
            dge.getDragSource().addDragSourceMotionListener(listener);

            dge.startDrag(cursor, dragImage, offset, transferable, listener);
        }
    }


    /**
     * The Class ImageDescriptor.
     */
    protected static class ImageDescriptor {

        private final Image image;
        private final int width;
        private final int height;

        public ImageDescriptor(final Image image, final int width, final int height) {
            this.image = image;
            this.width = width;
            this.height = height;
        }

        /**
         * Takes width and height from the buffered image.
         */
        public ImageDescriptor(final BufferedImage image) {
            this(image, image.getWidth(), image.getHeight());
        }

        public Image getImage() {
            return image;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
