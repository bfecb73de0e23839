package com.talvaria.mes.clientfw.commons.ifc.view;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.lowagie.text.pdf.BarcodeDatamatrix;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to generate data matrix barcode images for buttons and for labels and reports.
 * For buttons a unique string is generated and encoded each time an image is created.
 *
 * Following tools are available to encode the strings:
 * <ul>
 * <li>ZXing: encoding done by {@link com.google.zxing.datamatrix.DataMatrixWriter#encode}.</li>
 * <li>the iText PDF framework: encoding is done by method {@link com.lowagie.text.pdf.BarcodeDatamatrix#generate com.lowagie.text.pdf.BarcodeDatamatrix.generate}.</li>
 * </ul>
 * The used tool is chosen by the configuration.
 */
public class BarcodeHelper {
    private static final Log LOGGER = LogFactory.getLog(BarcodeHelper.class);

    private BarcodeHelper() {
    }

    /**
     * True when the string could have come from UniqueStringGenerator, i.e. a button barcode.
     */
    public static boolean match2DBarcodePattern(String aString) {
        return UniqueStringGenerator.mightBeAGeneratedString(aString);
    }
    
    /**
	 * Creates the unique name of a field and the normal image of the barcode, representing a scannable label linked to this field.
	 * Also sets the disabled barcode image.
	 *
	 * @param aDisabledImage The disabled image to use; if <code>null</code>, a gray barcode image is created.
	 * @return The constructed holder object, or <code>null</code> if the unique name could not be generated
	 */
    public static BarcodeImages create2DBarcodeImage(Image aDisabledImage)
    {
        // Button settings are read from configuration once, when FieldHolder is first used.
        boolean useIText =  FieldHolder.USE_ITEXT_FOR_BUTTONS;
        return create2DBarcodeImage(aDisabledImage, useIText);
    }

    public static BarcodeImages create2DBarcodeImage(Image aDisabledImage, boolean useIText)
    {
        String characterSetForEncoding = FieldHolder.CHARACTER_SET_FOR_BUTTONS;
        return create2DBarcodeImage(aDisabledImage, useIText, characterSetForEncoding);
    }

    /**
     * Every call generates a fresh unique name, so no two button images encode the same string.
     * Returns null when the generated name is empty.
     */
    public static BarcodeImages create2DBarcodeImage(Image aDisabledImage, boolean useIText, String characterSetForEncoding)
    {
        String uniqueName = UniqueStringGenerator.getInstance().generate();
        if (StringUtils.isEmpty(uniqueName))
        {
            LOGGER.error("Can not create 2d barcode: Unique barcode name generation failed.");
            return null;
        }
        IMESDataMatrix bitMatrix = createBitMatrix(uniqueName, useIText, characterSetForEncoding);
        // Button images use three pixels per module. The default disabled image is the same
        // pattern on a gray background.
        Image barcodeImageNormal = bitMatrix.createScaledBarcodeImage(3, Image.SCALE_DEFAULT, Color.WHITE);
        BarcodeImages result = new BarcodeImages();
        result.setUniqueName(uniqueName);
        result.setBarcodeImageNormal(barcodeImageNormal);
        if (aDisabledImage == null)
        {
            Image barcodeImageDisabled = bitMatrix.createScaledBarcodeImage(3, Image.SCALE_DEFAULT, Color.GRAY);
            result.setBarcodeImageDisabled(barcodeImageDisabled);
        }
        else
        {
            result.setBarcodeImageDisabled(aDisabledImage);
        }
        return result;
    }

    public static Image getDataMatrixBarcodeImage(Object aText) {
        boolean useIText = FieldHolder.USE_ITEXT_FOR_LABELS;
        return getDataMatrixBarcodeImage(aText, useIText);
    }

    public static Image getDataMatrixBarcodeImage(Object aText, boolean useIText) {
        String characterSetForEncoding = FieldHolder.CHARACTER_SET_FOR_LABELS;
        return getDataMatrixBarcodeImage(aText, useIText, characterSetForEncoding);
    }

    /**
     * Creates a barcode image representing the data matrix version of the given text.
     * @param aText The text to be represented with the barcode image. Must be a String.
     * @param useIText Use IText framework for the encoding of the barcodes
     * @param characterSetForEncoding The name of the character set to be used for encoding.
     * @return The AWT image representing the barcode version of aText.
     */
    public static Image getDataMatrixBarcodeImage(Object aText, boolean useIText, String characterSetForEncoding)
    {
        // aText must be a String, or the cast throws ClassCastException. Labels use six pixels per
        // module with smooth scaling.
        String text = (String) aText;
        IMESDataMatrix bitMatrix = createBitMatrix(text, useIText, characterSetForEncoding);
        int multiplier = 6;
        int hints = Image.SCALE_SMOOTH;
        return bitMatrix.createScaledBarcodeImage(multiplier, hints, Color.WHITE);  
    }
    
    /**
     * The character set only matters for iText. The ZXing path ignores it, and it is null when
     * iText is off.
     */
    private static IMESDataMatrix createBitMatrix(String text, boolean useiText, String characterSetForEncoding) {
        IMESDataMatrix bitMatrix;
        if (useiText) {
        	bitMatrix = new MESBarcodeDatamatrix(text, characterSetForEncoding);
        } else {
        	bitMatrix = new MESBitMatrix(text);
        }
        return bitMatrix;
	}

	/**
     * Structure class for providing multiple barcode images.
     */
    public static class BarcodeImages
    {
		private String uniqueName;
    	private Image barcodeImageNormal;
    	private Image barcodeImageDisabled;

		public void setUniqueName(String uniqueName)
		{
			this.uniqueName = uniqueName;
		}

		public String getUniqueName()
		{
			return uniqueName;
		}

    	public void setBarcodeImageNormal(Image barcodeImageNormal)
    	{
    		this.barcodeImageNormal = barcodeImageNormal;
    	}

    	public Image getBarcodeImageNormal()
    	{
    		return barcodeImageNormal;
    	}

    	public void setBarcodeImageDisabled(Image barcodeImageDisabled)
    	{
    		this.barcodeImageDisabled = barcodeImageDisabled;
    	}

    	public Image getBarcodeImageDisabled()
    	{
    		return barcodeImageDisabled;
    	}
	}

    /**
     * Holder class: its constants are read from configuration once, on first access, so later
     * configuration changes are not seen.
     */
    private static class FieldHolder {
        //the value of useIText is read from the configuration and decides which encoding tool will be used.
        private static final boolean USE_ITEXT_FOR_BUTTONS = getConfiguredEncodingTool("Form/", "on buttons");
        private static final boolean USE_ITEXT_FOR_LABELS = getConfiguredEncodingTool("LabelDesign/", "on labels and reports");

        /** character set used by iText for encoding barcode data */
        private static final String CHARACTER_SET_FOR_BUTTONS = getConfiguredCharacterSet(USE_ITEXT_FOR_BUTTONS, "Form/", "ISO-8859-1", "on buttons");
        /**
         * Defaults differ: ISO-8859-1 for buttons, UTF-16 for labels and reports.
         */
        private static final String CHARACTER_SET_FOR_LABELS = getConfiguredCharacterSet(USE_ITEXT_FOR_LABELS, "LabelDesign/", "UTF-16", "on labels and reports");
    
		/**
		 * Read only by the ZXing path. The iText path does not use it.
		 */
		private static final boolean DATA_MATRIX_SHAPE_SQUARE = getConfiguredBoolean("Form/",
		    "2DBarcodeImages/DataMatrixShapeSquare",
		    true,
		    "Use square shape for data matrix barcode? Otherwise rectangle"
		    );
    
	    private static boolean getConfiguredEncodingTool(String configPrefix, String descrSuffix) {
	        return getConfiguredBoolean(configPrefix, "2DBarcodeImages/encodingByIText",
	            false, "Use iText tool for encoding of 2D barcode images " + descrSuffix);
	    }
	    
	    private static boolean getConfiguredBoolean(String configPrefix, String configSuffix, boolean defaultValue, String description) {
        	MESConfiguration config = MESConfiguration.getMESConfiguration();
        	return config.getBoolean(configPrefix + configSuffix, defaultValue, description);
		}
	
	    /**
	     * Returns null when iText is not used, since only iText takes a character set.
	     */
	    private static String getConfiguredCharacterSet(boolean useIText, String configPrefix, String defaultValue, String descrSuffix) {
	        if (!useIText) {
	            return null;
	        }
	        MESConfiguration config = MESConfiguration.getMESConfiguration();
	        return config.getString(configPrefix + "2DBarcodeImages/characterSet", defaultValue,
	            "Character set to use for encoding barcode by iText for 2D barcode images " + descrSuffix);
	    }
    }

	private static interface IMESDataMatrix {
		Image createScaledBarcodeImage(int multiplier, int hints, Color backgroundColor);
	}

	// Data matrix encoded by iText. Method toString renders the matrix as text.
	private static class MESBarcodeDatamatrix extends BarcodeDatamatrix implements IMESDataMatrix {
		private MESBarcodeDatamatrix(String text, String characterSetForEncoding) {
			// Options are set before generate runs, because generate reads them.
			setOptions(0);
			encode(text, characterSetForEncoding);
		}

		private void encode(String text, String characterSetForEncoding) {
			byte[] textInBytes = MesXMLConstants.stringToByteArray(text, characterSetForEncoding);
			// iText returns 0 on success. Any other status is raised with its code.
			int generationStatus = generate(textInBytes, 0, textInBytes.length);
			if (generationStatus != 0) {
				throw new MESRuntimeException(String.format("Generation of data matrix barcode image failed.%nErrorCode: %d", generationStatus));
			}
		}

		@Override
		public Image createScaledBarcodeImage(int multiplier, int hints, Color backgroundColor) {
			Image normalImage = createAwtImage(Color.BLACK, backgroundColor);
			// Size is modules times multiplier, without the white-space border. For example, a
			// 16x16 symbol at multiplier 3 becomes 48x48.
			return normalImage.getScaledInstance(this.getWidth() * multiplier, this.getHeight() * multiplier, hints);
		}

		@Override
		public String toString() {
			return buildToString("X ", "  ", StringConstants.LINE_BREAK);
		}

		/**
		 * Includes the white-space border of ws modules on each side. Rows are packed eight
		 * modules per byte, most significant bit first, and padded to whole bytes. For example, 18
		 * modules per row gives a stride of 3 bytes. A set bit prints aOffStr and a clear bit
		 * prints aOnStr.
		 */
		private String buildToString(String aOnStr, String aOffStr, String aEol) {
			byte[] image = getImage();
			int ws = getWs();  // white space
			int wsWidth = getWidth() + 2 * ws;
			int wsHeight = getHeight() + 2 * ws;
			int stride = (wsWidth + 7) / 8;
			StringBuilder strBuf = new StringBuilder(wsHeight * (wsWidth + 1));
			for (int i = 0; i < wsHeight; i++) {
				int indexLine = i * stride;
				for (int j = 0; j < wsWidth; j++) {
					// Masking with 0xff avoids sign extension. The shift brings bit j % 8 to
					// position 0x80; for j = 10 this reads byte 1, third bit from the top.
					boolean isFlagSet = ((image[indexLine + j / 8] & (0xff)) << j % 8 & 0x80) != 0;
					strBuf.append((!isFlagSet) ? aOnStr : aOffStr);
				}
				strBuf.append(aEol);
			}
			return strBuf.toString();
		}
	}

	private static class MESBitMatrix implements IMESDataMatrix {
		private BitMatrix bitMatrix;

		private MESBitMatrix(String text) {
	        DataMatrixWriter writer = new DataMatrixWriter();

			Map<EncodeHintType, Object> hints = new EnumMap(EncodeHintType.class);
			if (FieldHolder.DATA_MATRIX_SHAPE_SQUARE)
			{
				hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
			}
			
			// zero width and height let the writer choose the size
			int width = 0;
			int height = 0;
	        bitMatrix = writer.encode(text, BarcodeFormat.DATA_MATRIX, width, height, hints);
		}

		@Override
		public Image createScaledBarcodeImage(int multiplier, int hints, Color backgroundColor) {
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			// Draws one pixel per module in black on the background, then scales.
			BufferedImage awtImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2d = awtImage.createGraphics();
			g2d.setBackground(backgroundColor);
			g2d.clearRect(0, 0, width, height);
			g2d.setColor(Color.BLACK);
			for (int i = 0; i < width; i++) {
				for (int j = 0; j < height; j++) {
					if (bitMatrix.get(i, j)) {
						g2d.fillRect(i, j, 1, 1);
					}
				}
			}
			Image scaledInstance = awtImage.getScaledInstance(width * multiplier, height * multiplier, hints);
			// The scaled instance is taken from the image, not from the graphics, so disposing
			// here does not affect it.
			g2d.dispose();
			return scaledInstance;
		}

		@Override
		public String toString() {
			return bitMatrix.toString();
		}
	}

}
