/*
 * Builds and caches the list of named line styles, each a color plus a stroke, that is offered for
 * plotting, read as XML from the MES configuration with built-in defaults. On first call the
 * default array is serialized to XML lines and passed as the default value of the configuration
 * key. The list that comes back is joined, parsed, and each PlotRenderer element is converted back
 * into a PlotRendererConfiguration. The result is kept in a static field and returned on every
 * later call, so configuration changes after first use are not seen. The convert overloads map
 * between the XML beans and AWT Color and BasicStroke in both directions, omitting and restoring
 * attributes that equal the defaults declared here.
 */
package com.talvaria.mes.shared.graph;

import com.datasweep.common.util.SimpleUtils;
import com.talvaria.mes.commons.base.graph.PaintDocument.Paint;
import com.talvaria.mes.commons.base.graph.PlotRendererDocument.PlotRenderer;
import com.talvaria.mes.commons.base.graph.PlotRenderersDocument;
import com.talvaria.mes.commons.base.graph.PlotRenderersDocument.PlotRenderers;
import com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Holds the configuration informations to create {@code XYLineAndShapeRenderer}s.<br>
 *
 */
public class DefaultPlotRendererConfigurations
{
    /**
     * Names of three entries in the default array, usable with getConfigurationByName.
     */
    public static final String BLACK_SOLID = "Black";
    public static final String TAN_DASH_DOT = "Tan dash dot";
    public static final String RED_SOLID = "Red";

    private static final Log LOGGER = LogFactory.getLog(DefaultPlotRendererConfigurations.class);
    /**
     * Fully opaque; alpha is only written to XML when a color's alpha is below this.
     */
    private static final int DEFAULT_ALPHA = 255;

    /**
     * These defaults serve both to build the built-in strokes and to decide which stroke
     * attributes are omitted from XML and filled back in on reading, so changing one changes the
     * meaning of any stored XML that omits that attribute.
     */
    private static final int DEFAULT_LINE_JOIN = BasicStroke.JOIN_MITER;
    private static final int DEFAULT_CAP_SQUARE = BasicStroke.CAP_SQUARE;
    private static final float DEFAULT_DASH_PHASE = 0;
    private static final float DEFAULT_MITER_LIMIT = 10;
    private static final float DEFAULT_LINE_WIDTH = 1.5f;

    /**
     * The key read below resolves to "Phase/ShowHistoricalDataChartPhase/PlotRenderers".
     */
    public static final String CHART_CONFIG_PATH = "Phase/ShowHistoricalDataChartPhase/"; //$NON-NLS-1$
    public static final String PLOT_RENDERERS_LIST = CHART_CONFIG_PATH + "PlotRenderers"; //$NON-NLS-1$

    /**
     * BasicStroke(width) uses square caps, miter joins and a miter limit of 10 with no dash, which
     * all equal the defaults above.
     */
    private static final BasicStroke THIN_STROKE = new BasicStroke(DEFAULT_LINE_WIDTH);
    /**
     * Dash pattern of 6 units drawn, 3 skipped.
     */
    private static final BasicStroke DASH_STROKE = new BasicStroke(DEFAULT_LINE_WIDTH, DEFAULT_CAP_SQUARE,
            DEFAULT_LINE_JOIN, DEFAULT_MITER_LIMIT, new float[] { 6, 3 }, DEFAULT_DASH_PHASE);
    /**
     * Pattern 6 drawn, 3 skipped, 1 drawn, 3 skipped; the round join and miter limit 3 differ from
     * the defaults, so both are written to XML.
     */
    private static final BasicStroke DASH_DOT_STROKE = new BasicStroke(DEFAULT_LINE_WIDTH, DEFAULT_CAP_SQUARE,
            BasicStroke.JOIN_ROUND, 3, new float[] { 6, 3, 1, 3 }, DEFAULT_DASH_PHASE);

    /**
     * The order of this array is the order of the default XML list and so of the parsed list when
     * the defaults are used.
     */
    static final PlotRendererConfiguration DEFAULT_PLOT_RENDERERCONFIGURATIONS[] = {
            new PlotRendererConfiguration(BLACK_SOLID, "Black solid 1.5pt", Color.BLACK, THIN_STROKE), //$NON-NLS-1$
            new PlotRendererConfiguration(RED_SOLID, "Red solid 1.5pt", Color.RED, THIN_STROKE), //$NON-NLS-1$
            new PlotRendererConfiguration("Green", "Greed solid 1.5pt", new Color(32, 172, 32), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Blue", "Blue solid 1.5pt", Color.BLUE, THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$

            new PlotRendererConfiguration("Magenta", "Magenta solid 1.5pt", Color.MAGENTA, THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Cyan", "Cyan solid 1.5pt", new Color(0, 223, 218), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Orange", "Orange solid 1.5pt", new Color(225, 170, 40), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Light green", "Light green solid 1.5pt", new Color(0, 226, 0), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$

            new PlotRendererConfiguration("Light blue", "Light blue solid 1.5pt", new Color(33, 160, 223), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Purple", "Purple solid 1.5pt", new Color(161, 67, 255), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Light red", "Light red solid 1.5pt", new Color(255, 125, 125), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Petrol", "Petrol solid 1.5pt", new Color(18, 157, 140), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$

            new PlotRendererConfiguration("Brown", "Brown solid 1.5pt", new Color(124, 90, 76), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Tan", "Tan solid 1.5pt", new Color(179, 175, 13), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Livid", "Livid solid 1.5pt", new Color(113, 135, 199), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$
            new PlotRendererConfiguration("Dark red", "Dark red solid 1.5pt", new Color(192, 80, 77), THIN_STROKE), //$NON-NLS-1$ //$NON-NLS-2$

            new PlotRendererConfiguration(TAN_DASH_DOT, "Tan dash-dotted 1.5pt", new Color(179, 175, 13), //$NON-NLS-1$
                    DASH_DOT_STROKE),
            new PlotRendererConfiguration("Black dashed", "Black dashed 1.5", Color.BLACK, DASH_STROKE) }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Shared by writing and parsing; pretty printing puts elements on separate lines, which
     * getDefaultPlotRenderersList splits into list entries.
     */
    static final XmlOptions DEFAULT_XML_OPTIONS = new XmlOptions().setUseDefaultNamespace().setLoadStripComments()
            .setSavePrettyPrint().setLoadLineNumbers();

    // because its reading at the MESConfiguration, we use a singleton
    private static List<PlotRendererConfiguration> plotRendererConfigurations = null;

    /**
     * Returns a list of possible renderer configurations.
     *
     * @return list of renderers
     */
    public synchronized static List<PlotRendererConfiguration> getPlotRendererConfigurations()
    {
        // The method is synchronized, so concurrent first calls cannot both build the list; the
        // same list instance is handed to every caller.
        if (plotRendererConfigurations != null)
            return plotRendererConfigurations;

        // read configuration of plot renderers from the MES configuration
        List<String> defaultList = getDefaultPlotRenderersList();

        // The serialized defaults are passed as the default value for this key, along with a
        // description.
        @SuppressWarnings("unchecked")
        List<String> cfgList = MESConfiguration.getMESConfiguration().getList(PLOT_RENDERERS_LIST, defaultList,
                "List of PlotRenderers");

        // concatenate the configured lines to one String
        StringBuilder sb = new StringBuilder();
        // Lines are joined with no separator, so any whitespace needed between tokens must sit
        // inside a line; a null list leaves the string empty.
        if (cfgList != null)
            for (String line : cfgList)
                sb.append(line);

        // dummy instance creation before parsing
        PlotRenderersDocument.Factory.newInstance();

        plotRendererConfigurations = new ArrayList<PlotRendererConfiguration>();
        PlotRenderersDocument doc;
        try
        {
            // Comments are stripped on load per DEFAULT_XML_OPTIONS.
            doc = PlotRenderersDocument.Factory.parse(sb.toString(), DEFAULT_XML_OPTIONS);
        } catch (XmlException e)
        {
            // Parse errors are rethrown unchecked.
            throw new MESRuntimeException(e);
        }

        // Each PlotRenderer element is converted in document order.
        for (PlotRenderer pr : doc.getPlotRenderers().getPlotRendererList())
            plotRendererConfigurations.add(convert(pr));

        return plotRendererConfigurations;

    }

    /**
     * Return the matching {@link PlotRendererConfiguration} object for a configured one.
     *
     * @param name
     *            name of configured renderer {@link PlotRendererConfiguration}
     * @return corresponding plotRendererConfiguration, or <code>null</code> if not found
     */
    public final static PlotRendererConfiguration getConfigurationByName(final String name) {
        // Linear search in list order, so with duplicate names the first entry wins; a null name
        // never matches.
        for (final PlotRendererConfiguration prc : getPlotRendererConfigurations())
            if (prc.getName().equals(name))
                return prc;

        // Callers must handle the null returned here.
        LOGGER.warn("PlotRendererConfiguration " + name + " not found.");
        return null;
    }

    // the default renderer configurations as XML lines
    private static List<String> getDefaultPlotRenderersList()
    {

        // Builds a PlotRenderers document with one child per entry of the default array.
        PlotRenderersDocument doc = PlotRenderersDocument.Factory.newInstance();
        PlotRenderers prs = doc.addNewPlotRenderers();
        for (PlotRendererConfiguration prc : DEFAULT_PLOT_RENDERERCONFIGURATIONS)
            convert(prc, prs.addNewPlotRenderer());

        // Pretty-printed text, one element per line, which the split below turns into separate
        // list entries.
        String docString = doc.xmlText(DEFAULT_XML_OPTIONS);
        LOGGER.debug(docString);
        return SimpleUtils.arrayToList(docString.split("\n")); //$NON-NLS-1$
    }

    private static BasicStroke convert(Stroke stroke)
    {
        // Each attribute absent from the XML falls back to the matching default, mirroring the
        // omission rules of the writing convert.
        float[] dashArray = stroke.getDashArray1Array();
        int cap = stroke.isSetEndCap() ? stroke.getEndCap() : DEFAULT_CAP_SQUARE;
        float width = stroke.isSetLineWidth() ? stroke.getLineWidth() : DEFAULT_LINE_WIDTH;
        int lineJoin = stroke.isSetLineJoin() ? stroke.getLineJoin() : DEFAULT_LINE_JOIN;
        float miterlimit = stroke.isSetMiterLimit() ? stroke.getMiterLimit() : DEFAULT_MITER_LIMIT;
        float dashPhase = stroke.isSetDashPhase() ? stroke.getDashPhase() : DEFAULT_DASH_PHASE;
        // BasicStroke rejects a zero-length dash array, so an empty one is turned into null, which
        // draws a solid line.
        if (dashArray == null || dashArray.length == 0)
            dashArray = null;
        return new BasicStroke(width, cap, lineJoin, miterlimit, dashArray, dashPhase);
    }

    private static Color convert(Paint paint)
    {
        // Alpha falls back to 255 (opaque) when the XML omits it.
        return new Color(paint.getRed(), paint.getGreen(), paint.getBlue(), paint.isSetAlpha() ? paint.getAlpha()
                : DEFAULT_ALPHA);
    }

    static PlotRendererConfiguration convert(final PlotRenderer renderer)
    {
        // Paint and stroke are rebuilt through the two private convert overloads.
        return new PlotRendererConfiguration(renderer.getName(), renderer.getDescription(),
                convert(renderer.getPaint()), convert(renderer.getStroke()));
    }

    /**
     * Fills an XML PlotRenderer from a configuration, adding new Paint and Stroke children each
     * time, so it should be called once per element.
     */
    static void convert(final PlotRendererConfiguration configuration, final PlotRenderer prcXML)
    {
        prcXML.setName(configuration.getName());
        prcXML.setDescription(configuration.getDescription());
        final Paint paint = prcXML.addNewPaint();
        convert(configuration.getColor(), paint);
        final Stroke stroke = prcXML.addNewStroke();
        convert(configuration.getStroke(), stroke);
    }

    private static void convert(final BasicStroke stroke, final Stroke dataStroke)
    {
        // Only values differing from the defaults are written; THIN_STROKE therefore gets no
        // width, cap, join, miter or phase attribute, while DASH_DOT_STROKE gets only its line
        // join and miter limit of 3.
        if (stroke.getLineWidth() != DEFAULT_LINE_WIDTH)
            dataStroke.setLineWidth(stroke.getLineWidth());
        if (stroke.getEndCap() != DEFAULT_CAP_SQUARE)
            dataStroke.setEndCap(stroke.getEndCap());
        if (stroke.getLineJoin() != DEFAULT_LINE_JOIN)
            dataStroke.setLineJoin(stroke.getLineJoin());
        if (stroke.getMiterLimit() != DEFAULT_MITER_LIMIT)
            dataStroke.setMiterLimit(stroke.getMiterLimit());
        // The dash array is set unconditionally, including null for solid strokes.
        dataStroke.setDashArray1Array(stroke.getDashArray());
        if (stroke.getDashPhase() != DEFAULT_DASH_PHASE)
            dataStroke.setDashPhase(stroke.getDashPhase());
    }

    private static void convert(final Color color, final Paint dataPaint)
    {
        // Color components range from 0 to 255.
        dataPaint.setRed(color.getRed());
        dataPaint.setGreen(color.getGreen());
        dataPaint.setBlue(color.getBlue());
        // For example, alpha 128 is written and alpha 255 is left out.
        if (color.getAlpha() < DEFAULT_ALPHA) // omit the alpha channel if it's the default
            dataPaint.setAlpha(color.getAlpha());
    }
}
