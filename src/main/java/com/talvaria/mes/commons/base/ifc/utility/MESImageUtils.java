package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.ui.Color;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * Helpers for converting images, in particular for turning images with an
 * alpha channel into images without transparency.
 */

public class MESImageUtils {
	
	
	
	/**
	 * Creates an intransparent image (i.e. an image with any alpha filtered out)
	 * using the specified background color.
	 * 
	 * @param width the width of the image
	 * @param height the height of the image
	 * @param background the background color with which to clear the
	 * image before drawing
	 * @return an intransparent image
	 * 
	 * @see GraphicsUtilities#createCompatibleImage(int, int)
	 * @see Graphics2D#setBackground(Color)
	 * @see Graphics2D#clearRect(int, int, int, int)
	 */
	public static BufferedImage createIntransparentImage(int width, int height, Color background)
	{
		// A null source image leaves a plain image filled with the background color.
		return createIntransparentImage(width, height, background, null);
	}
	
	
	
	/**
	 * Converts the specified image to an intransparent image using
	 * {@link Color#WHITE} as the background color.
	 * 
	 * @param bufferedImage the buffered image to convert
	 * @return an intransparent image
	 * 
	 * @see MESImageUtils#toIntransparentImage(BufferedImage, Color)
	 */
	public static BufferedImage toIntransparentImage(BufferedImage bufferedImage)
	{
		return toIntransparentImage(bufferedImage, Color.WHITE);
	}
	
	
	
	/**
	 * Converts the specified image to an intransparent image (i.e. an image with
	 * any alpha filtered out). An image without alpha channel is returned as is.
	 * 
	 * @param bufferedImage the buffered image to convert
	 * @param background the background color with which to clear the
	 * image before drawing
	 * @return an intransparent image
	 * 
	 * @see GraphicsUtilities#createCompatibleImage(int, int)
	 * @see Graphics2D#setBackground(Color)
	 * @see Graphics2D#clearRect(int, int, int, int)
	 */
	public static BufferedImage toIntransparentImage(BufferedImage bufferedImage, Color background)
	{
		BufferedImage intransparentImage;
		// An image without alpha is returned as the same instance, so changes to the result also
		// change the input.
		if(!bufferedImage.getColorModel().hasAlpha()) intransparentImage = bufferedImage;
		else intransparentImage = createIntransparentImage(bufferedImage.getWidth(), bufferedImage.getHeight(), background, bufferedImage);
		return intransparentImage;
	}
	
	
	
	/**
	 * Order matters: the background must be filled before the source is drawn, because clearRect
	 * afterwards would overwrite the source.
	 */
	private static BufferedImage createIntransparentImage(int width, int height, Color background, BufferedImage sourceImage)
	{
		final BufferedImage intransparentImage = GraphicsUtilities.createCompatibleImage(width, height);
		final Graphics2D graphics = intransparentImage.createGraphics();
		graphics.setBackground(background);
		graphics.clearRect(0, 0, width, height);
		if(sourceImage != null) graphics.drawImage(sourceImage, 0, 0, null);
		graphics.dispose();
		return intransparentImage;
	}
	
	
	
	
	/**
	 * Converts the specified <code>ImageIcon</code> to a <code>java.awt.image.BufferedImage</code>.
	 * 
	 * @param imageIcon the imageIcon to convert
	 * @return a <code>java.awt.image.BufferedImage</code> (a transparent image)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.utility.MESImageUtils#toIntransparentImage(BufferedImage)
	 */
	public static BufferedImage toBufferedImage(ImageIcon imageIcon)
	{
		// A null icon gives null rather than an exception.
		if(imageIcon == null) return null;
		// ARGB keeps the icon's transparency. An icon whose image failed to load reports -1 sizes,
		// and the BufferedImage constructor rejects those.
		final BufferedImage bufferedImage = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		final Image image = imageIcon.getImage();
		final Graphics2D g2d = bufferedImage.createGraphics();
		// ImageIcon has already loaded its image, so no observer is passed.
		g2d.drawImage(image, 0, 0, null);
		g2d.dispose();
		return bufferedImage;
	}
}
