package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.ui.AbstractTileableComponent;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableComponentFactory;
import com.talvaria.mes.clientfw.docking.ifc.ui.ComponentToImageRenderer;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DefaultDragGestureListener;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DefaultDragSourceListener;

import java.awt.Component;
import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

/**
 * Base class for drag gesture listeners capable of dragging the ITileable object, that drew the drag gesture
 */
public class MDTTileableDragGestureListener extends DefaultDragGestureListener {

    /**
     * This listener refreshes the hovered tile while dragging and when the drag ends.
     */
    @Override
    protected DefaultDragSourceListener createDragSourceListener() {
        return new MDTTileableDragSourceListener();
    }

    @Override
    public Transferable createTransferable(final Component dragSource) {
        // The drag source must be an AbstractTileableComponent, otherwise this cast fails.
        final ITileable draggedTileable = ((AbstractTileableComponent) dragSource).getTileable();
        return new MDTTransferableTileable(draggedTileable);
    }

    @Override
    public ImageDescriptor createDragImage(final Component dragSource) {
        // Instead of rendering this "actual" component we now render a fresh 'drag image component' which we can
        // influence.
        // The actual difference is, that we create this "drag image component" without a 'tile background' (as seen on
        // drawed tiles in the tile panel).
        final AbstractTileableComponent actualComponent = (AbstractTileableComponent) dragSource;
        // A separate component is rendered so the visible tile stays untouched. The title gets a
        // "_DragImage" suffix and the TILE layout.
        final AbstractTileableComponent dragImageComponent = TileableComponentFactory.createTileableComponent(
            actualComponent.getTileable(), LayoutType.TILE, actualComponent.getSearchTitle()
                + "_DragImage", false);

        final ComponentToImageRenderer renderer = new MDTTileableToImageRenderer(dragImageComponent);
        final BufferedImage originalImage = renderer.getImage();

        // define the size of the image to half of the original size
        final int width = originalImage.getWidth() / 2;
        final int height = originalImage.getHeight() / 2;

        // scale the image down
        final Image scaledImage = originalImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);

        // The descriptor carries the halved size so it matches the scaled image. With integer
        // division, a 201x120 image becomes 100x60.
        final ImageDescriptor imgDescriptor = new ImageDescriptor(scaledImage, width, height);
        return imgDescriptor;
    }
}
