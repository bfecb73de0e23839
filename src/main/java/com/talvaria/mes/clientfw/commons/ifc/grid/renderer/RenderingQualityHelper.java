package com.talvaria.mes.clientfw.commons.ifc.grid.renderer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to enable/disable HQ rendering (anti-aliasing, interpolation, render quality) of a
 * graphics device context (graphics, 2D).
 * 
 */
public class RenderingQualityHelper {

    private static final Log LOGGER = LogFactory.getLog(RenderingQualityHelper.class);

    private Object saveRenderingHintAntiAliasing = null;
    private Object saveRenderingHintInterpolation = null;
    private Object saveRenderingHintRendering = null;
    /**
     * Non-null between enableHQRendering and restoreDefaultRendering, and marks that a restore is
     * pending.
     */
    private Graphics2D graphics = null;


    /**
     * Method that stores the AnitAliasing, Interpolation and Rendering hints of the given graphics
     * context and sets the hints of the graphics context to perform high quality (HQ) rendering.
     * 
     * @param g2d
     *            the graphics context of the current component
     */
    public final void enableHQRendering(Graphics2D g2d) {

        // save hints in order to reset the graphics to normal/default rendering mode afterwards
        if (graphics != null) {
            // this is to signalize that graphics are returned here could not be in default
            // rendering mode
            LOGGER.warn("Enabling HQ rendering although existing graphics context probably not reset to default rendering.");
        }
        // Overwrites hints saved by an earlier call that was not restored, so those can no longer
        // be put back.
        graphics = g2d;
        // A hint that was never set comes back as null. restoreDefaultRendering skips null values,
        // so such a key keeps its HQ value.
        saveRenderingHintAntiAliasing = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        saveRenderingHintInterpolation = graphics.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
        saveRenderingHintRendering = graphics.getRenderingHint(RenderingHints.KEY_RENDERING);

        // set the rendering to high quality
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    }

    /**
     * Switches off AntiAliasing for the given graphics context, for example for faster painting of
     * bitmaps/miniatures. The previous anti-aliasing hint is stored.
     * 
     * @param g2d
     *            the graphics context of the current component
     */
    public final void disableAntiAliasing(Graphics2D g2d) {

        // This does not set the graphics field. restoreDefaultRendering puts this hint back only
        // if enableHQRendering set the field. After enableHQRendering, it replaces that saved
        // anti-aliasing hint with the current one.
        saveRenderingHintAntiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }


    /**
     * Restore the rendering of the current graphics context to the stored defaults.
     */
    public final void restoreDefaultRendering() {

        if (graphics != null) {

            if (saveRenderingHintAntiAliasing != null) {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveRenderingHintAntiAliasing);
                saveRenderingHintAntiAliasing = null;
            }
            if (saveRenderingHintInterpolation != null) {
                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, saveRenderingHintInterpolation);
                saveRenderingHintInterpolation = null;
            }
            if (saveRenderingHintRendering != null) {
                graphics.setRenderingHint(RenderingHints.KEY_RENDERING, saveRenderingHintRendering);
                saveRenderingHintRendering = null;
            }
            // Reset so the next enableHQRendering does not warn.
            graphics = null;

        }
        else {
            LOGGER.warn("Cannot restore default rendering - no graphics context set.");
            // Saved hints are dropped without being applied, for example after disableAntiAliasing
            // alone.
            saveRenderingHintAntiAliasing = null;
            saveRenderingHintInterpolation = null;
            saveRenderingHintRendering = null;
        }
    }
}
