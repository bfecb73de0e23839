package com.talvaria.mes.phase.product.ghsdata;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

/**
 * Report scriptlet providing the GHS data of a material for the report.
 */

public class ReportScriptletForShowGHSData0610 extends JRDefaultScriptlet { // NOSONAR

  /**
   * Looked up once when the class is loaded and shared by every scriptlet instance.
   */
  private static final IMESRecipeService RECIPE_SERVICE = ServiceFactory.getService(IMESRecipeService.class);

  private static final String MSGPACK_UI_GHS_DATA = "ghsdata0610";
  
  
  /**
   * Returns the localized "none" label for null or empty input, otherwise the input unchanged.
   * isGHSAvailableForMaterial treats this same label as no signal word, so both must use the same
   * message key.
   */
  public String getGHSSignalWord(final String inGHSSignalWord) {
	  String ghsSignalWord = null;
	  String SIGNALWORD_NONE = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_SignalWordAsNone_Label");
	  if(StringUtils.isEmpty(inGHSSignalWord))
	  {
		  ghsSignalWord = SIGNALWORD_NONE;
	  }
	  else
	  {
		  ghsSignalWord = inGHSSignalWord;
	  }
	  return ghsSignalWord;
}
  
 

/**
  * Loads the small GHS hazard symbol at the given 1-based position of a comma separated list of symbol names.
  * 
  * @param inGHSImagesContent comma separated symbol names
  * @param index 1-based position of the symbol
  * @return the symbol image, or null if there is none
  */
 public Image getGHSHazardImagesIntoSubreport(final String inGHSImagesContent, final int index) {

		ImageIcon ghsImage = null;
		if  (!StringUtils.isEmpty(inGHSImagesContent)){
			// Names are not trimmed and trailing empty entries are dropped, so "A,B," gives two
			// entries and "A, B" gives " B" at position 2.
			List<String> ghsImagesList = Arrays.asList(inGHSImagesContent.split(","));
			// Positions past the end yield null; with "A,B", index 3 returns null.
			if (index-1 < ghsImagesList.size()) {
				
				ghsImage= RECIPE_SERVICE.getGHSymbolBySymbolName(ghsImagesList.get(index-1), "_s", false, false);
				
			}
			if ( ghsImage != null){
				// Both flags are false, so the symbol is only repainted onto an opaque buffer and
				// is not converted to gray.
				return convertImage(ghsImage, false, false).getImage();
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Paints the icon into an opaque buffer compatible with the default screen device. This needs
	 * a non-headless graphics environment, because getDefaultScreenDevice throws HeadlessException
	 * in headless mode. grayscale1024 takes precedence over grayscale256, and with neither flag
	 * set the opaque buffer itself is returned.
	 */
	private static ImageIcon convertImage(ImageIcon source, boolean grayscale1024, boolean grayscale256) {
		int width = source.getIconWidth();
		int height = source.getIconHeight();
		ColorConvertOp textureTransform = null;
		BufferedImage sourceBuffer = null;
		BufferedImage destBuffer = null;

		GraphicsEnvironment genv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gdev = genv.getDefaultScreenDevice();
		GraphicsConfiguration gconf = gdev.getDefaultConfiguration();
		sourceBuffer = gconf.createCompatibleImage(width, height, Transparency.OPAQUE);
		Graphics2D g = sourceBuffer.createGraphics();
		source.paintIcon(null, g, 0, 0);

		destBuffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		textureTransform = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
		if (grayscale1024) {
			// black and white conversion
			BufferedImage grayBuffer = textureTransform.filter(sourceBuffer, null);
			BufferedImage binaryBuffer = new BufferedImage(grayBuffer.getWidth(), grayBuffer.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
			g = binaryBuffer.createGraphics();
			// Drawing into a TYPE_BYTE_BINARY image reduces every pixel to black or white.
			g.drawImage(sourceBuffer, 0, 0, Color.WHITE, null);
			g.dispose();
			// Converts the one-bit result back to the gray color space.
			destBuffer = textureTransform.filter(binaryBuffer, null);
		} else if (grayscale256) {
			textureTransform.filter(sourceBuffer, destBuffer);
		} else {
			destBuffer = sourceBuffer;
		}

		ImageIcon texture = new ImageIcon(destBuffer);
		return texture;
	}
  
  
  /**
	 * Joins the statements separated by "@@" into HTML lines.
	 * 
	 * @param inGHSStatementsContent statements separated by "@@"
	 * @param ghsStatementType type of the statements
	 * @return the statements, each followed by a line break
	 */
	public String getGHSStatementsIntoSubReport(final String inGHSStatementsContent, final String ghsStatementType) {
		List<String> ghsStatementsList = null;
		StringBuilder ghsStatements = new StringBuilder();
		// The input must not be null. "H300@@H310" becomes "H300<br/>H310<br/>", and an empty
		// string still yields a single "<br/>".
		ghsStatementsList = Arrays.asList(inGHSStatementsContent.split("@@"));
		for(String ghsStatement : ghsStatementsList ) {
			ghsStatements.append(ghsStatement).append("<br/>");
		}
		return ghsStatements.toString();
	}
  
  
  /**
	 * Checks whether any GHS data is available for the material.
	 * 
	 * @param inGHSSignalWordContent
	 * @param inAllGHSHazardImagesContent
	 * @param inGHSHazardStatementsContent
	 * @param inGHSPrecautionaryStatementsContent
	 * @return true if any GHS data is available
	 */
	public Boolean isGHSAvailableForMaterial(final String inGHSSignalWordContent, 
			final String inAllGHSHazardImagesContent, final String inGHSHazardStatementsContent,
			final String inGHSPrecautionaryStatementsContent) {
		// A single non-empty source makes the result true. A signal word equal to the localized
		// "none" label does not count.
		Boolean ghsAvailable = false;
		String withOutVal = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_SignalWordAsNone_Label");
			if(!StringUtils.isEmpty(inGHSSignalWordContent) 
					 && (! inGHSSignalWordContent.equals(withOutVal))) {  
				ghsAvailable = true;
			} 
			
			if(!StringUtils.isEmpty(inAllGHSHazardImagesContent)) {
				if(!StringUtils.isEmpty(inAllGHSHazardImagesContent)) {
					ghsAvailable = true;
					
				}
			}
			
			if(!StringUtils.isEmpty(inGHSHazardStatementsContent)) {
				if(!StringUtils.isEmpty(inGHSHazardStatementsContent)) {
					ghsAvailable = true;
				}
			}
			
			if(!StringUtils.isEmpty(inGHSPrecautionaryStatementsContent)) {
				if(!StringUtils.isEmpty(inGHSPrecautionaryStatementsContent)) {
					ghsAvailable = true;
				}
			}
		
		
			return ghsAvailable;
  }

}
