package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.clientfw.docking.ifc.printing.PrintPreview;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.ViewportOnInfiniteScreen;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.file.MESTemporaryFileUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.RepaintManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;

/**
 * Printing support for JGraph instances.
 *
 */
public class JGraphPrintUtil implements Printable {
    private static final Log LOGGER = LogFactory.getLog(JGraphPrintUtil.class);

    /** Margin (unscaled) in screen coordinates to upper and left border of the future print. */
    private static final int PAGE_PADDING_LEFT = 0;
    private static final int PAGE_PADDING_UPPER = 0;

    /** The JGraph instance that has to be printed. */
    private final JGraph graphToBePrinted;

    /** True, if the graph should be printed only on one print page. */
    private boolean printOnOnePage;

    /** Flag to indicate, if graph is in redundent editor instance and putative changes have not to be undone. */
    private boolean isClonedGraph = true;

    /** The old scaling factor during print preparation. */
    private double oldScale;

    /** The old view origin as (x,y). */
    private Point oldViewCoordsOrigin;

    /** The old position of the point, that is upper left corner of graph. */
    private Point2D oldPosOfUpperLeftModelPointOnScreen;

    private boolean oldDoubleBufferingEnabledForGraph;

    private boolean oldDoubleBufferingEnabledGlobally;

    /**
     * The new graph comes from the object factory and uses the given layout cache. It is sized to
     * the view-independent bounds of all cells, so its size does not depend on an editor's current
     * scale or scroll position.
     */
    public static JGraph createIndependentGraph(GraphLayoutCache graphLayoutCache) {
        JGraph clonedGraph = (JGraph) ObjectFactory.getInstance().createObject(IGraphBase.class);
        clonedGraph.setGraphLayoutCache(graphLayoutCache);

        final Dimension2D size = determineViewIndependentGraphSize(clonedGraph);
        // Width and height are truncated to int, so 300.7 becomes 300.
        clonedGraph.setSize(new Dimension((int) size.getWidth(), (int) size.getHeight()));

        return clonedGraph;
    }

    public static JGraph createIndependentGraph(IGraphView gui) {
        return createIndependentGraph(gui.toGraphLayoutCache());
    }

    public static JGraph createIndependentGraph(JGraph originalGraph) {
        return createIndependentGraph(originalGraph.getGraphLayoutCache());
    }

    /**
     * Print the given JGraph instance, graph is not changed by printing.
     *
     * @param graph The graph to be printed
     */
    public static void printGraph(JGraph graph) {
        printToPrinter(new JGraphPrintUtil(graph));
    }

    /**
     * Print the given JGraph instance on one page, graph is not changed by printing.
     *
     * @param graph The graph to be printed
     */
    public static void printGraphOnOnePage(JGraph graph) {
        printToPrinter(new JGraphPrintUtil(graph, true));
    }

    /**
     * Nothing is printed if the user cancels the print dialog. Printer failures are rethrown
     * unchecked.
     */
    private static void printToPrinter(Printable graphPrinter) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(graphPrinter);

        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                throw new MESRuntimeException(e);
            }
        }
    }

    /**
     * Counts pages without painting. print uses the same row and column computation, so the count
     * matches for the same page format.
     */
    public static int computeNumberOfPages(JGraph graph, PageFormat pageFormat) {
        return new JGraphPrintUtil(graph).computeNumberOfPages(pageFormat);
    }

    /**
     * Force printing information to the provided image.
     *
     * @param graph The graph to be printed
     * @param image Image to receive the result
     * @param pageFormat The page format required
     * @param pageIndex The page to be printed
     */
    public static void printGraphToImage(JGraph graph, Image image, PageFormat pageFormat, int pageIndex) {
        Printable graphPrinter = new JGraphPrintUtil(graph);
        printToImage(graphPrinter, image, pageFormat, pageIndex);
    }

    /**
     * Force printing information to the provided image. (on one page)
     *
     * @param graph The graph to be printed
     * @param image Image to receive the result
     * @param pageFormat The page format required
     */
    public static void printGraphToSingleImage(JGraph graph, Image image, PageFormat pageFormat) {
        Printable singleImagePrinter = new JGraphPrintUtil(graph, true);
        printToImage(singleImagePrinter, image, pageFormat, 0);
    }

    private static void printToImage(Printable graphPrinter, Image image, PageFormat pageFormat, int pageIndex) {
        try {
            graphPrinter.print(image.getGraphics(), pageFormat, pageIndex);
        } catch (PrinterException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Images that are not a BufferedImage are first drawn onto an RGB BufferedImage for ImageIO.
     * The file is named after the page index in the temp directory, e.g. "graph - 2.png", and an
     * existing file for the same index is overwritten.
     */
    public static void writeGraphImageToFile(Image resultingImage, int pageIndex) {
        final BufferedImage bi;
        if (resultingImage instanceof BufferedImage) {
            bi = (BufferedImage) resultingImage;
        } else {
            // Create an RGB buffered image
            bi = new BufferedImage(resultingImage.getWidth(null), resultingImage.getHeight(null),
                BufferedImage.TYPE_INT_RGB);
            // Draw the image on to the buffered image
            Graphics2D bGr = bi.createGraphics();
            bGr.drawImage(resultingImage, null, null);
        }

        final File file = Paths.get(MESTemporaryFileUtils.TEMP_DIR_PATH, "graph - " + pageIndex + ".png").toFile();
        try {
            ImageIO.write(bi, "png", file);
        } catch (IOException e) {
            LOGGER.warn("Could not write image to file " + file);
        }
        LOGGER.info("Image written to " + file.getAbsolutePath());

    }

    /**
     * With fixedSize, the preview gets the row and column counts for the default page format.
     * Dimension.height is the row count and width is the column count.
     */
    public static PrintPreview createPreviewGraphDialog(JGraph graph, boolean fixedSize) {
        final JGraphPrintUtil preview = new JGraphPrintUtil(graph);

        final String title = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "PrintGraphPreview_Title");

        final PageFormat pf = ReportHelper.getDefaultPageFormat();
        final PrintPreview result;
        if (fixedSize) {
            Dimension size = preview.computeNumberOfRowsAndColumns(pf);
            result = new PrintPreview(preview, title, size.height, size.width, pf);
        } else {
            result = new PrintPreview(preview, title, pf);
        }

        return result;
    }

    /**
     * Compute the rectangle to be printed independent of the current view.
     *
     * @param clonedGraph Cloned graph
     * @return view independent size of graph
     */
    public static Dimension2D determineViewIndependentGraphSize(JGraph clonedGraph) {
        // bounds is independent of current view scale and translation
        Rectangle2D bounds = GraphLayoutCache.getBounds(clonedGraph.getGraphLayoutCache().getCellViews());

        return Rectangle2DImmutable.getSize(bounds);
    }

    /**
     * Constructor
     *
     * @param graphToBePrinted The JGraph instance that has to be printed
     */
    private JGraphPrintUtil(JGraph graphToBePrinted) {
        this(graphToBePrinted, false);
    }

    /**
     * Constructor
     *
     * @param graphToBePrinted The JGraph instance that has to be printed
     * @param printOnOnePage True, if graph should be scaled to be printed on one page
     */
    private JGraphPrintUtil(JGraph graphToBePrinted, boolean printOnOnePage) {
        // Both interfaces are required because the print steps cast the graph to them. Any other
        // JGraph is rejected here, before any printing starts.
        if (graphToBePrinted instanceof IGraphBase
            && graphToBePrinted instanceof ViewportOnInfiniteScreen.IViewOnInfiniteScreen) {
            this.graphToBePrinted = graphToBePrinted;
            this.printOnOnePage = printOnOnePage;
        } else {
            throw new MESRuntimeException("JGraph instance must implement the interfaces IGraphBase and IViewOnInfiniteScreen");
        }

    }

    public Dimension computeNumberOfRowsAndColumns(PageFormat pageFormat) {
        Dimension result;

        // One-page printing never splits, whatever the graph size.
        if (printOnOnePage) {
            result = new Dimension(1, 1);
        } else {
            // Get the scaling factor for the print
            final double scalingFactor = 0.83;
            LOGGER.info("Scaling factor = " + scalingFactor);

            // Determine the graphs location and size, determineViewIndependentGraphSize()
            final Dimension2D graphSize = determineViewIndependentGraphSize(graphToBePrinted);
            LOGGER.info("graphSize = " + graphSize + ", pageFormat = [" + pageFormat.getWidth() + ", " + pageFormat.getHeight() + "]");

            // Determine the effective page size
            int effPageWidth = (int) (pageFormat.getWidth() / scalingFactor);
            int effPageHeight = (int) (pageFormat.getHeight() / scalingFactor);

            // Determine the number of pages required to print encompass the entire graph
            double totalWidth = graphSize.getWidth() + PAGE_PADDING_LEFT - 2 * PAGE_PADDING_LEFT - 5;
            double totalHeight = graphSize.getHeight() + PAGE_PADDING_UPPER - 2 * PAGE_PADDING_UPPER - 5;

            // At least one column and one row, so an empty or very small graph still gives one
            // page. A total width of 1500 over 737 gives ceil(2.04) = 3 columns.
            int cols = (int) Math.max(Math.ceil(totalWidth / effPageWidth), 1);
            int rows = (int) Math.max(Math.ceil(totalHeight / effPageHeight), 1);

            LOGGER.info("cols = " + cols + ", rows = " + rows);
            result = new Dimension(cols, rows);
        }

        return result;
    }

    /**
     * Get the number of pages to print
     *
     * @param pageFormat The page format required for printing.
     * @return number of pages
     */
    private int computeNumberOfPages(PageFormat pageFormat) {
        Dimension size = computeNumberOfRowsAndColumns(pageFormat);

        // Columns times rows. This is 1 when printing on one page.
        return (size.width * size.height);
    }

    /**
     * Print a page of JGraph content
     *
     * @param gContext Graphics context
     * @param pageFormat The page format required for printing.
     * @param pageIndex Page to be printed
     * @return <code>PAGE_EXISTS</code> if the requested page exists otherwise <code>NO_SUCH_PAGE</code>
     */
    @Override
    public int print(Graphics gContext, PageFormat pageFormat, int pageIndex) {
        LOGGER.info("print begin: pageIndex = " + pageIndex);

        Dimension size = computeNumberOfRowsAndColumns(pageFormat);
        int columnCount = size.width;
        int rowCount = size.height;
        LOGGER.info("columnCount = " + columnCount + ", rowCount = " + rowCount);

        // An out-of-range index returns before any view state is changed, so no restore is needed
        // on this path. With 3 columns and 2 rows, only indices 0 to 5 exist.
        if (pageIndex >= (columnCount * rowCount) || pageIndex < 0) {
            LOGGER.info("print end: pageIndex = " + pageIndex + " / NO SUCH PAGE");
            return NO_SUCH_PAGE;
        }

        // Pages are laid out row by row. With 3 columns, page index 4 is column 1, row 1.
        final int col = pageIndex % columnCount;
        final int row = pageIndex / columnCount;
        
        // This must run before setScale below so that the original scale, not the print scale, is
        // remembered. afterPrinting in the finally block restores it even if paint throws.
        beforePrinting();

        // Get the scaling factor for the print
        final double scalingFactor = computeScalingFactor(pageFormat);
        graphToBePrinted.setScale(scalingFactor);
        LOGGER.info("Scaling factor = " + scalingFactor);

        // Set graph view to upper left corner
        makeSureThatUpperLeftCornerOfModelIsViewOrigin();

        // Print only one page at a time
        int dx = PAGE_PADDING_LEFT;
        int dy = PAGE_PADDING_UPPER;

        // Offsets are in printed page units. Column 1 on a 612-wide page starts at dx = 612.
        dx += (int) (col * pageFormat.getWidth());
        dy += (int) (row * pageFormat.getHeight());
        LOGGER.info("col = " + col + ", row = " + row + " / dx = " + dx + ", dy = " + dy);

        // Shifting by the page offset and clipping to one page size makes paint draw only this
        // page's tile, placed at the page origin.
        gContext.translate(-dx, -dy);
        gContext.setClip(dx, dy, (int) pageFormat.getWidth(), (int) pageFormat.getHeight());

        try {
            graphToBePrinted.paint(gContext);
        } finally {
            // restore 0,0 view position
            gContext.translate(dx, dy);
            afterPrinting();
        }

        LOGGER.info("print end: pageIndex = " + pageIndex);
        return Printable.PAGE_EXISTS;
    }

    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works, see constructor")
    private void makeSureThatUpperLeftCornerOfModelIsViewOrigin() {
        if (isClonedGraph) {
            Rectangle2D bounds = GraphLayoutCache.getBounds(graphToBePrinted.getGraphLayoutCache().getCellViews());
            double scale = graphToBePrinted.getScale();
            // This runs after setScale, so the offset uses the print scale. Bounds x of 40 at
            // scale 0.5 gives an offset of -20.
            final int graphOffsetX = (int) Math.ceil(-bounds.getX() * scale);
            final int graphOffsetY = (int) Math.ceil(-bounds.getY() * scale);

            ((ViewportOnInfiniteScreen.IViewOnInfiniteScreen) graphToBePrinted)
                .setTranslationAbsScreenCoordsToViewCoords(graphOffsetX, graphOffsetY);
        }

        // This runs whether or not the graph is cloned, so the model's upper-left point lands at
        // screen (0, 0) before painting.
        scrollGraphToUpperLeftCornerOfModel();
    }

    /**
     * scrolling, so that the left upper corner of the model becomes the origin
     */
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works, see constructor")
    private void scrollGraphToUpperLeftCornerOfModel() {
        final Rectangle2D bounds = GraphLayoutCache.getBounds(graphToBePrinted.getGraphLayoutCache().getCellViews());
        Point2D upperLeftPoint = Rectangle2DImmutable.getLocation(bounds);

        ((IGraphBase) graphToBePrinted).scrollPointInModelToPositionOnScreen(upperLeftPoint, new Point(0, 0));

        if (LOGGER.isInfoEnabled()) {
            // The bounds are cloned so that converting them for the log leaves the rectangle used
            // above unchanged.
            final Rectangle2D bounds2 = graphToBePrinted.toScreen((Rectangle2D) bounds.clone());
            LOGGER.info("viewBounds = " + bounds2);
        }
    }

    /**
     * Compute the appropriate scaling factor, so that graph can be printed on one page.
     *
     * @param pageFormat Print page format
     * @return scaling factor
     *
     */
    private double computeScalingFactor(PageFormat pageFormat) {
        double scalingFactor;
        if (printOnOnePage == false) {
            scalingFactor = 0.83;
        } else {
            final Rectangle2D bounds = GraphLayoutCache.getBounds(graphToBePrinted.getGraphLayoutCache().getCellViews());

            // The factor is the larger of the width and height overflow ratios and is never below
            // 1, so the result is at most 1. A graph is only shrunk to fit, never enlarged. Bounds
            // of 1224 x 396 on a 612 x 792 page give ratio 2 and scale 0.5.
            scalingFactor = Math.max(bounds.getWidth() / pageFormat.getWidth(), 1);
            scalingFactor = Math.max(scalingFactor, Math.max(bounds.getHeight() / pageFormat.getHeight(), 1));
            scalingFactor = 1 / scalingFactor;
        }
        return scalingFactor;
    }

    /**
     * Remembers the view state and switches double buffering off before printing.
     */
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works, see constructor")
    private void beforePrinting() {
        // Remember the original scaling factor
        oldScale = graphToBePrinted.getScale();

        if (isClonedGraph == false) {
            // Remember the current view port position in JGraph Coordinates, i.e. translation and scaling is eliminated
            final Rectangle2D bounds = GraphLayoutCache.getBounds(graphToBePrinted.getGraphLayoutCache().getCellViews());
            final Point2D pointAfterTranslationAndScaling = Rectangle2DImmutable.getLocation(bounds);
            oldPosOfUpperLeftModelPointOnScreen = graphToBePrinted.toScreen((Point2D) pointAfterTranslationAndScaling.clone());
            oldViewCoordsOrigin = new Point(0, 0);
            ((IGraphBase) graphToBePrinted).fromAbsScreenToViewCoords(oldViewCoordsOrigin);
        }

        // Set double buffering off
        oldDoubleBufferingEnabledForGraph = graphToBePrinted.isDoubleBuffered();
        // Double buffering is switched off on the component and on its RepaintManager so painting
        // goes straight to the printer graphics. The old values are kept so afterPrinting can
        // restore both.
        graphToBePrinted.setDoubleBuffered(false);
        oldDoubleBufferingEnabledGlobally = setGlobalDoubleBuffering(graphToBePrinted, false);
    }

    /**
     * Restores the view state and double buffering remembered before printing.
     */
    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works, see constructor")
    private void afterPrinting() {
        // Reset the original scaling factor
        graphToBePrinted.setScale(oldScale);

        if (isClonedGraph == false) {
            final Rectangle2D bounds = GraphLayoutCache.getBounds(graphToBePrinted.getGraphLayoutCache().getCellViews());
            final Point2D pointAfterTranslationAndScaling = Rectangle2DImmutable.getLocation(bounds);
            // scroll to position
            ((IGraphBase) graphToBePrinted).scrollPointInModelToPositionOnScreen(pointAfterTranslationAndScaling,
                new Point((int) oldPosOfUpperLeftModelPointOnScreen.getX(),
                    (int) oldPosOfUpperLeftModelPointOnScreen.getY()));

            // Restore the old view port position
            ((ViewportOnInfiniteScreen.IViewOnInfiniteScreen) graphToBePrinted)
                .setTranslationAbsScreenCoordsToViewCoords(oldViewCoordsOrigin.x, oldViewCoordsOrigin.y);
        }

        // Restore the old double buffering setting
        setGlobalDoubleBuffering(graphToBePrinted, oldDoubleBufferingEnabledGlobally);
        graphToBePrinted.setDoubleBuffered(oldDoubleBufferingEnabledForGraph);
    }

    /**
     * The RepaintManager setting is shared by every component it manages, so it stays changed for
     * all of them until the returned old value is set back.
     */
    private static boolean setGlobalDoubleBuffering(Component component, boolean enable) {
        boolean oldState = false;
        final RepaintManager currentManager = RepaintManager.currentManager(component);
        oldState = currentManager.isDoubleBufferingEnabled();
        currentManager.setDoubleBufferingEnabled(enable);
        return oldState;
    }
}
