package com.talvaria.mes.apps.recipeeditor.ifc.report;

import com.datasweep.compatibility.ui.Color;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.JGraphPrintUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.printing.ReportScriptletBase;
import com.talvaria.mes.commons.base.ifc.utility.MESImageUtils;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.JasperReport;

import org.jgraph.JGraph;

/**
 * Encapsulates scriptlet functions for the master recipe's report.
 *
 */
public class MasterRecipeReportScriptlet extends ReportScriptletBase {

	/**
	 * The background color to be used for exporting recipe element overviews into
	 * PDF files.
	 */
	private static final Color GRAPH_BACKGROUND = Color.WHITE;

	/**
	 * provides in the report design the functionality to get i18n messages
	 * @param value the boolean value to be translated
	 * @return string
	 */
	public String getI18NValue(Boolean value) {
		// Lets report expressions turn a boolean into a translated display string instead of
		// printing true or false.
		return I18nMessageUtility.getI18NValue(value);
	}

	/**
	 * Returns the displayable version of the specified values.
	 * <p>
	 * @param revision
	 *            the recipe revision stored in the database
	 * @return the display string of the passed recipe revision
	 */
	public String getDisplayStringOfBaselineRevision(String revision) {
		return BaselineInfo.getDisplayStringOfBaselineRevisionForMasterRecipeStructures(revision);
	}

	/**
	 * Returns a data source which provides image data for printing the graph overview
	 * view of the specified recipe element into the report.
	 * <p>
	 * @param recipeElement
	 *            The recipe structure model containing the element to be printed
	 * @param recipeElementName
	 *            The recipe element name is just used for a more understandable
	 *            error message.
	 * @param levelname
	 *            The hierarchy level of the graph element.
	 * @param recipeElementPath
	 *            The unique path of the element on that hierarchy level in the recipe structure model.
	 * @param printWholeOverview
	 *            If true returns a data source causing the graph view overview to
	 *            be printed on a single page. Otherwise the data source will add
	 *            images for each of the different graph tiles.
	 * @return a data source; never null
	 * @throws MESRuntimeException
	 *             if no recipe element with the specified path and level exists
	 */
	public JRDataSource getImageDataSourceForGraphOfRecipeElement(Object recipeElement, String recipeElementName, String levelname,
			String recipeElementPath, boolean printWholeOverview) {
		// Null comes back only when recipeElement is not a recipe structure model; an unknown path
		// throws instead.
		IRecipeElement recipeElt = getRecipeElement(recipeElement, recipeElementName, levelname, recipeElementPath);

		// A data source with no rows lets the report render without graph images instead of
		// failing on an unexpected parameter.
		if (recipeElt == null) {
			// empty data source
			return new JRDataSource() {
				@Override
				public boolean next() throws JRException {
					return false;
				}

				@Override
				public Object getFieldValue(JRField jrField) throws JRException {
					return null;
				}
			};
		}

		// The background is set to the same white used for the tile images in next(), so graph and
		// image background match.
		JGraph jgraph = JGraphPrintUtil.createIndependentGraph(recipeElt.getGraphView());
		jgraph.setBackground(GRAPH_BACKGROUND);
		return createImageDataSource(printWholeOverview, jgraph);
	}

	private IRecipeElement getRecipeElement(Object recipeElement, String recipeElementName, String levelname,
			String recipeElementPath) {

		if (!(recipeElement instanceof IRecipeStructureModel)) {
			// for invalid parameters return no recipe element
			return null;
		}

		// HierarchyLevel.valueOf throws IllegalArgumentException when levelname is not exactly the
		// name of a constant. If several elements share a path, the first in list order wins.
		IRecipeElement found = findRecipeElementByPath(
				((IRecipeStructureModel) recipeElement).getAllElements(HierarchyLevel.valueOf(levelname)), recipeElementPath);
		if (found != null) {
			return found;
		}
		throw new MESRuntimeException(
				"No recipe element <" + recipeElementName + "> found on hierarchy level <" + levelname + ">.");
	}

	/**
	 * Searches in the specified list of recipe elements for an element with
	 * the specified path.
	 * <p>
	 * @param allElements
	 *            all recipe elements on the particular hierarchy level which
	 *            are in the scope of the search
	 * @param pathToElement
	 *            the unique path of the recipe element that shall be found
	 * @return the found recipe element or null if no recipe element could be
	 *         found with the specified path
	 */
	private IRecipeElement findRecipeElementByPath(List<IRecipeElement> allElements, String pathToElement) {

		for (IRecipeElement currElt : allElements) {
			// pathToElement must not be null, since equals is called on it. Each element's path is
			// rebuilt on every comparison, so the cost grows with element count times depth.
			if (pathToElement.equals(getPathForRecipeElement(currElt))) {
				return currElt;
			}
		}

		return null;
	}

	/**
	 * Calculates the path for the specified recipe element.
	 * <p>
	 * @param recipeElt
	 *            recipe element to determine the path for
	 * @return the unique path for the specified recipe element
	 */
	private String getPathForRecipeElement(IRecipeElement recipeElt) {
		StringBuilder path = new StringBuilder();
		List<IRecipeElement> pathFromRoot = recipeElt.getPathFromRoot();
		for (IRecipeElement pathElt : pathFromRoot) {
			// The RECIPE root is left out of the path. For example, a root followed by elements
			// named "P1" and "U1" gives "/P1/U1". An element whose path holds only the root gives
			// "".
			if (pathElt.getLevel() != HierarchyLevel.RECIPE) {
				path.append("/");
				path.append(pathElt.getName());
			}
		}

		return path.toString();
	}

	private ImageDataSource createImageDataSource(final boolean printWholeOverview, final JGraph jgraph) {

		// The tile page format comes from the running report's design, so each image fits the
		// report page.
		final PageFormat pageFormat = ReportHelper.createPageFormatForGraphTile(getJasperReportParameter());

		return new ImageDataSource(jgraph, printWholeOverview, pageFormat);
	}

	private JasperReport getJasperReportParameter() {
		Object jasperReportObject;
		try {
			jasperReportObject = getParameterValue("JASPER_REPORT");
		} catch (JRScriptletException ex) {
			throw new MESRuntimeException("Unexpected error when retrieving report parameter 'JASPER_REPORT'.", ex);
		}

		// The parameter must hold a JasperReport; otherwise no page format can be derived.
		return MesClassUtility.checkClass(jasperReportObject, JasperReport.class);
	}

	/**
	 * A data source implementation that provides data for printing the JGraph
	 * where the graph's tiles will be printed to an image each, or the whole
	 * overview to a single image.
	 * <p>
	 * The method {@link #next()} invokes the printing of the graph and provide a
	 * new image for each tile. {@link #getFieldValue(JRField)} will always return
	 * the last created image.
	 */
	private static class ImageDataSource implements JRDataSource {
		private static final String FIELD_DESC_IMAGE = "image";

		private final JGraph jgraph;
		private final boolean printWholeOverview;
		private final PageFormat pageFormat;

		private final int numberOfTiles;
		private int currentTile;
		private BufferedImage image;

		/**
		 * Creates a new data source.
		 * <p>
		 * @param jgraph
		 *            the graph which contains the tiles to be printed
		 * 
		 * @param printOverviewOnSinglePage
		 *            If true returns a data source causing the graph view overview to
		 *            be printed on a single page. Otherwise the data source will add
		 *            images for each of the different graph tiles.
		 * @param pageFormat
		 *            The PageFormat of the report for which the tile shall be printed.
		 */
		@SuppressWarnings("hiding")
		public ImageDataSource(JGraph jgraph, boolean printOverviewOnSinglePage, PageFormat pageFormat) {
			this.jgraph = jgraph;
			printWholeOverview = printOverviewOnSinglePage;
			this.pageFormat = pageFormat;
			if (printOverviewOnSinglePage) {
				// Single-page mode always yields exactly one row, whatever the graph size.
				this.numberOfTiles = 1;
			}
			else {
				this.numberOfTiles = JGraphPrintUtil.computeNumberOfPages(jgraph, pageFormat);
			}
			// Starts before the first tile because next() is called before any field is read; the
			// first call moves to tile 0.
			currentTile = -1;
		}

		/**
		 * Invoked to move to the next tile of the JGraph where this method creates the
		 * image and prints the graph into it. The newly created image
		 * will be used for providing field data in {@link #getFieldValue(JRField)}.
		 */
		@Override
		public boolean next() throws JRException {
			currentTile++;
			// With 3 tiles, next() returns true for tiles 0, 1 and 2 and false on the fourth call.
			// No image is built then, and the field keeps the last one.
			boolean imageAvailable = currentTile < numberOfTiles;

			if (imageAvailable) {
				// A fresh image is created per tile. The page size in points is cast to int, so
				// fractions are cut off; for example, 595.3 becomes 595.
				image = MESImageUtils.createIntransparentImage((int) pageFormat.getWidth(), (int) pageFormat.getHeight(),
						GRAPH_BACKGROUND);

				if (printWholeOverview) {
					JGraphPrintUtil.printGraphToSingleImage(jgraph, image, pageFormat);
				}
				else {
					JGraphPrintUtil.printGraphToImage(jgraph, image, pageFormat, currentTile);
				}
			}

			return imageAvailable;
		}

		/**
		 * Returns the current image created in {@link #next()} to be used for potential
		 * expressions on field {@link #FIELD_DESC_IMAGE}.
		 */
		@Override
		public Object getFieldValue(final JRField jrField) throws JRException {
			// Only a field whose description is "image" gets the tile image; every other field
			// reads null.
			if (FIELD_DESC_IMAGE.equals(jrField.getDescription())) {
				return image;
			}
			return null;
		}
	}
}
