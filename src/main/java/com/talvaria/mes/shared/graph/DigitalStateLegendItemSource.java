package com.talvaria.mes.shared.graph;

import java.awt.Shape;
import java.awt.geom.Line2D;

import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.util.ShapeUtilities;

/**
 * This {@link LegendItemSource} provides a single line legend item
 * for a digital state plot.
 * 
 *
 */
public class DigitalStateLegendItemSource implements LegendItemSource {

    /** The parameter id to be displayed in the legend. */
    private Comparable propertyName;
    
    /** The renderer configuration which was used in the plot renderer. */
    private PlotRendererConfiguration config;

    /**
     * Creates a legend item source for the legend item.
     * 
     * @param propertyName {@link #propertyName}
     * @param config {@link #config}
     */
    public DigitalStateLegendItemSource(Comparable propertyName, PlotRendererConfiguration config) {
        this.propertyName = propertyName;
        this.config = config;
    }

    @Override
    public LegendItemCollection getLegendItems() {
        LegendItemCollection lic = new LegendItemCollection();
        // A horizontal line 14 units long, so the legend shows a line sample rather than a filled
        // box.
        Shape shape = ShapeUtilities.createTranslatedShape(new Line2D.Double(0.0D, 0.0D, 14, 0.0D), 0.0F, 0.0F);
        // propertyName must be a String or the cast fails. Stroke and color come from the renderer
        // config so the legend matches the plotted line.
        lic.add(new LegendItem((String) this.propertyName, null, null, null, shape, config.getStroke(), config.getColor()));
        return lic;
    }
}
