/*
 * Fixes the thumb of a JSlider at 10 by 20 pixels, or 20 by 10 when the slider is vertical, by
 * always installing its own BasicSliderUI subclass. Because updateUI is overridden, this UI is
 * reinstalled whenever Swing refreshes the slider's UI, for example after a look-and-feel change,
 * instead of the one the current look-and-feel would supply.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.dialog;

import java.awt.Dimension;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider used to define PEC scaling.
 * 
 * 
 */
@SuppressWarnings("PMD.SingularField")
class PECZoomSlider extends JSlider {
    /**
     * Default value
     */
    private static final long serialVersionUID = 1L;

    /**
     * Special slider UI for application of PEC zoom.
     * 
     * 
     */
    private static class PECZoomSliderUI extends BasicSliderUI {
        /**
         * Slider thumb icon width
         */
        private static final int SLIDER_THUMB_ICON_WIDTH = 10;
        /**
         * Slider thumb icon height
         */
        private static final int SLIDER_THUMB_ICON_HEIGHT = 20;

        private PECZoomSliderUI(JSlider slider) {
            super(slider);
        }

        @Override
        protected Dimension getThumbSize() {
            // The constants are swapped for vertical sliders, so the thumb's long side always runs
            // across the track.
            if (slider.getOrientation() == JSlider.HORIZONTAL) {
                return new Dimension(SLIDER_THUMB_ICON_WIDTH, SLIDER_THUMB_ICON_HEIGHT);
            }
            return new Dimension(SLIDER_THUMB_ICON_HEIGHT, SLIDER_THUMB_ICON_WIDTH);
        }
    }

    @Override
    public void updateUI() {
        setUI(new PECZoomSliderUI(this));
        // Label components are refreshed here as well, as the standard JSlider.updateUI does.
        updateLabelUIs();
    }
}
