package com.talvaria.mes.apps.masterdata.impl.ui.dnd;

import com.talvaria.mes.apps.masterdata.impl.ui.AbstractTileableComponent;
import com.talvaria.mes.clientfw.docking.ifc.ui.ComponentToImageRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Renders the tile custom component depending on its type right for D&D use.
 */
public class MDTTileableToImageRenderer extends ComponentToImageRenderer {

    // true if addNotify() was called while preparing, so that cleanup can call removeNotify()
    private boolean addNotifyCalled = false;

    /**
     * Creates a renderer for the given tileable component in order to retrieve its image (for Drag&Drop purposes).
     * 
     * @param tileableComponent
     */
    public MDTTileableToImageRenderer(final AbstractTileableComponent tileableComponent) {
        super(tileableComponent);
    }

    /**
     * A component with zero width or height gets its layout type's tile size and an addNotify()
     * call so it can render. The flag records this so cleanup undoes it. A component that already
     * has a size is left unchanged.
     */
    @Override
    protected void prepareComponentToDrawImage(final Component componentToDraw) {

        // Calling a tileable component's 'addNotify()' manually might be necessary if it was not instantiated at all:
        // without an addNotify() call a tileable is not capable to render itself properly (means: it does not have a
        // "preferred size" necessary for Java2D's functions).
        boolean callAddNotify = false;

        if (componentToDraw.getWidth() == 0 || componentToDraw.getHeight() == 0) {
            callAddNotify = true;
        }

        if (callAddNotify) {
            final AbstractTileableComponent abstractTileableComponent = (AbstractTileableComponent) componentToDraw;
            // A copy of the layout size, so the component does not share the Dimension held by the
            // layout type.
            final Dimension sizeOfTile = new Dimension(abstractTileableComponent.getLayoutType().getSize());
            componentToDraw.setSize(sizeOfTile);
            componentToDraw.setPreferredSize(sizeOfTile);

            componentToDraw.addNotify();
            addNotifyCalled = true;
        }
    }

    @Override
    protected void cleanupComponentAfterDrawImage(final Component componentAfterDraw) {
        // This only undoes an addNotify() made in prepare, so an already displayable component is
        // never removed. Resetting the flag lets the renderer be used again.
        if (addNotifyCalled) {
            componentAfterDraw.removeNotify();
            addNotifyCalled = false;
        }
    }

    @Override
    protected void beforeDrawComponentToImage(final Graphics2D graphicsToDraw, final BufferedImage imageToRenderTo,
        final Component componentToDraw) {
        // There are SPECIAL EFFECTS that visualize the tiles in their current state (e.g. when selected) that shall be
        // rendered in the "normal" mouse overed tile image rendering.
        // But since we do not want them to be "captured" in the dragging image rendering we turn them off now using the
        // common rendering hint mechanism.
        graphicsToDraw.setRenderingHint(AbstractTileableComponent.APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT, Boolean.FALSE);
    }
}
