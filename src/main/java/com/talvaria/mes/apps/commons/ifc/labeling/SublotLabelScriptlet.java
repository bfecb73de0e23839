package com.talvaria.mes.apps.commons.ifc.labeling;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scriptlet for Sublot Label
 */
public class SublotLabelScriptlet extends JRDefaultScriptlet {

	/**
	 * Logger for this scriptlet; failures in statement retrieval are logged here before being
	 * rethrown.
	 */
	private static final Log LOGGER = LogFactory.getLog(SublotLabelScriptlet.class);

	/**
	 * Joins a statement identifier and its text, so identifier "X1" with text "abc" prints as
	 * "X1-abc".
	 */
	private static final String STATEMENT_SEPARATOR = "-"; //$NON-NLS-1$

	/**
	 * Looked up once when the class loads and shared by every scriptlet instance.
	 */
	private static final IMESRecipeService RECIPE_SERVICE = ServiceFactory.getService(IMESRecipeService.class);

	/**
	 * Get GHS Image/s for label print. If there is no image for the part, no
	 * image should be printed. ImageNumber specifies the index and defines which
	 * GHS image to create.
	 *
	 * @param part
	 *            The part for which GHS should be printed.
	 * @param ghsImageNumber
	 *            The counter for the images.
	 * @param blackWhiteConversion
	 *            converts the image to black/white only image.
	 * @param grayScaleConversion
	 *            converts the image to grey-scale image.
	 * @return The Image or null.
	 */
	public Image getGHSImageForLabelPrint(final Part part, final int ghsImageNumber, final boolean blackWhiteConversion, final boolean grayScaleConversion) {
		// Returns null when the part has fewer symbols than the requested number or no icon is
		// found for the symbol, so the label shows no image.
		Image resultImage = null;
		ImageIcon imageIcon = null;
		final List symbolNames = RECIPE_SERVICE.getGHSSymbolNamesForPart(part);
		// The image number counts from 1: number 1 selects the first symbol name and number 3
		// needs at least three names.
		if (ghsImageNumber - 1 < symbolNames.size()) {
			imageIcon = RECIPE_SERVICE.getGHSymbolBySymbolName((String) symbolNames.get(ghsImageNumber - 1), "_s", false, false); //$NON-NLS-1$
		}
		if (imageIcon != null) {
			// The icon is always rendered into an opaque image before it is placed on the label.
			resultImage = convertImage(imageIcon, blackWhiteConversion, grayScaleConversion).getImage();
		}
		return resultImage;
	}

	/**
	 * Renders the icon into an opaque image and optionally converts it to a
	 * black/white or grey-scale image.
	 *
	 * @param source
	 * @param blackWhiteConversion
	 * @param grayScaleConversion
	 * @return converted picrture
	 */
	private static ImageIcon convertImage(final ImageIcon source, final boolean blackWhiteConversion, final boolean grayScaleConversion) {
		// The output has the same width and height as the icon.
		final int width = source.getIconWidth();
		final int height = source.getIconHeight();
		BufferedImage temp = null;
		BufferedImage result = null;
		BufferedImage theImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(
				width, height, Transparency.OPAQUE);
		// The icon is painted onto an opaque image, so the result carries no transparency.
		source.paintIcon(null, theImage.createGraphics(), 0, 0);
		result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final java.awt.image.ColorConvertOp op = new java.awt.image.ColorConvertOp(java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY),
				null);

		// With black/white conversion, the picture is drawn on a white background into a two-level
		// image, then passed through the grey colour space.
		if (blackWhiteConversion) {
			temp = op.filter(theImage, null);
			// draw the image on a white background before converting it
			final BufferedImage filledWithWhite = new BufferedImage(temp.getWidth(), temp.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
			final Graphics2D g = filledWithWhite.createGraphics();
			g.drawImage(theImage, 0, 0, Color.WHITE, null);
			g.dispose();
			temp = filledWithWhite;
			result = op.filter(temp, null);
		} else if (grayScaleConversion) {
			op.filter(theImage, result);
		} else {
			return new ImageIcon(theImage);
		}
		final ImageIcon resultImage = new ImageIcon(result);
		return resultImage;
	}


	/**
	 * Get GHS Single Signal words for label print. If there is no Signal word for
	 * the part, empty string should be printed.
	 *
	 * @param part
	 * @return String
	 */
	public String getGHSSignalWordForLabelPrint(final Part part) {
		// Empty rather than null, so the label prints nothing when there is no signal word.
		String result = ""; //$NON-NLS-1$
		final String ghsSignalWord = MESNamedUDAPart.getGHSSignalWordTypeAsMeaning(part);
		if (ghsSignalWord != null) {
			// The meaning "None" is treated like a missing signal word.
			if (!ghsSignalWord.equals("None")) { //$NON-NLS-1$
				result = ghsSignalWord;
			}
		}
		return result;
	}


	/**
	 * Get GHS statements for label print. If there is no statements which fit to
	 * the parameters, an empty list is returned.
	 *
	 *
	 * @param part
	 * @param statementTypeAsMeaning
	 * @return List<String>
	 */
	public List<String> getGHSStatementsForLabelPrint(final Part part, final String statementTypeAsMeaning) {
		// Statements keep the order the recipe service returns them in.
		List fullGHSStatementList = null;
		final List<String> labelStatementList = new ArrayList<>();
		String statement = null;
		try {
			fullGHSStatementList = RECIPE_SERVICE.getGHSStatementsForPart(part, EnumGHSStatementType.getGHSStatementTypeByMeaning(statementTypeAsMeaning));
			// A null list from the service gives an empty result instead of an error.
			if (fullGHSStatementList != null) {
				for (Iterator iterator = fullGHSStatementList.iterator(); iterator.hasNext();) {
					final IMESGHSStatement ghsStatement = (IMESGHSStatement) iterator.next();
					statement = ghsStatement.getGhsIdentifier() + STATEMENT_SEPARATOR + ghsStatement.getGhsText();
					labelStatementList.add(statement);
				}

			}
		} catch (final DatasweepException e) {
			// The checked exception is logged and rethrown unchecked, so report filling stops
			// instead of printing partial statements.
			LOGGER.info("Retrieving GHSStatements failed."); //$NON-NLS-1$
			throw new MESRuntimeException("Retrieving GHSStatements failed.", e); //$NON-NLS-1$
		}
		return labelStatementList;
	}

}
