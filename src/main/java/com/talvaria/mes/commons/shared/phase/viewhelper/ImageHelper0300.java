package com.talvaria.mes.commons.shared.phase.viewhelper;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers for placeholder images, scaling wide icons down and encoding images to bytes.
 */
public class ImageHelper0300
{
    private static final Log LOGGER = LogFactory.getLog(ImageHelper0300.class);

    private static final int HUNDRED_PERCENT = 100;
    /**
     * Size used by getPlaceholderImage(String): 250 by 40 pixels.
     */
    private static final Dimension IMG_PLACEHOLDER_DIMENSION = new Dimension(250, 40);


    private ImageHelper0300()
    {
        // private constructor to disallow instances of this helper class
    }

    /**
     * Uses the default screen device, so it throws HeadlessException in a headless JVM. A zero or
     * negative size also throws.
     */
    private static BufferedImage createCompatibleImage(final int width, final int height)
    {
        GraphicsDevice display = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return display.getDefaultConfiguration().createCompatibleImage(width, height);
    }

    private static Image getScaledImage(final Image originalImg, int maxWidth)
    {
        int origWidth = originalImg.getWidth(null), origHeight = originalImg.getHeight(null);
        int width = origWidth, height = origHeight;

        if (width > maxWidth)
        {
            // Integer percent arithmetic truncates. Width 1952 and max 976 give ratio 200, so
            // height 600 becomes 300. Width 1000 gives ratio 102, so height 500 becomes 490 rather
            // than 488.
            int ratioPercentage = width * HUNDRED_PERCENT / maxWidth; // in percent
            width = maxWidth;
            height = origHeight * HUNDRED_PERCENT / ratioPercentage;
            return originalImg.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        }
        // no need to scale, return original img
        return originalImg;
    }

    /**
     * Strictly wider only; an image exactly maxWidth wide is not scaled.
     */
    private static boolean isImageScalingNeeded(Image originalImg, int maxWidth)
    {
        boolean result = false;
        if (originalImg.getWidth(null) > maxWidth)
        {
            result = true;
        }
        return result;
    }

    /**
     * Creates a placeholder image with the given parameters.
     *
     * @param placeholderText text that is displayed on the placeholder.
     * @return The placeholder image.
     */
    public static ImageIcon getPlaceholderImage(final String placeholderText)
    {
        return new ImageIcon(getPlaceholderImage(IMG_PLACEHOLDER_DIMENSION.width, IMG_PLACEHOLDER_DIMENSION.height,
                placeholderText));
    }

    /**
     * Creates a placeholder image with a white background and the given text centered in gray.
     *
     * @param width The desired width, expressed as an int value.
     * @param height The desired height, expressed as an int value.
     * @param placeholderText text that is displayed on the placeholder.
     * @return Returns the image.
     */
    public static Image getPlaceholderImage(final int width, final int height, final String placeholderText)
    {
        return createGradientImage(width, height, Color.WHITE, Color.WHITE, Color.GRAY, placeholderText);
    }

    private static BufferedImage createGradientImage(final int width, final int height, final Color gradient1,
            final Color gradient2, final Color textColor, final String imageText)
    {
        BufferedImage image = createCompatibleImage(width, height);
        // Vertical gradient from top to bottom; getPlaceholderImage passes white twice, which
        // gives a plain white fill.
        GradientPaint gradient = new GradientPaint(0.0f, 0.0f, gradient1, 0.0f, height, gradient2, false);
        Graphics2D graphics = (Graphics2D)image.getGraphics();
        graphics.setPaint(gradient);
        graphics.fillRect(0, 0, width, height);
        // The fill context is disposed, and a new Graphics is fetched for the text.
        graphics.dispose();

        if (imageText != null)
        {
            Font placeholderTextFont = StyleSheetUtility.getConfiguredFont("FlatButton", null,
                    new Font("Arial", Font.PLAIN, 1));
            // Init the graphics again; first time were set gradient paint
            graphics = (Graphics2D)image.getGraphics();
            graphics.setFont(placeholderTextFont);
            graphics.setColor(textColor);
            // Get the FontMetrics
            FontMetrics metrics = graphics.getFontMetrics(placeholderTextFont);
            // Measure the text
            int textHeight = metrics.getHeight();
            int textWidth = metrics.stringWidth(imageText);
            // Make the text be positioned in the center of the image
            int xCoord = (width / 2) - (textWidth / 2);
            // Baseline is half the height plus half the text height. Height 40 with text height 16
            // puts it at y 28. Text wider than the image gets a negative x and is clipped on both
            // sides.
            int yCoord = (height / 2) + (textHeight / 2);
            // Draw the String
            graphics.drawString(imageText, xCoord, yCoord);

            graphics.dispose();
        }
        return image;
    }

    /**
     * Converts ImageIcon object into byte data with specific image type.
     *
     * @param imageIcon image icon to store in stream.
     * @param imageType type of the image (e.g png. jpeg, jpg)
     * @return the image data, empty if the image icon is null.
     */
    public static byte[] imageToByteArray(ImageIcon imageIcon, String imageType)
    {
        byte[] imageData = new byte[0];
        /* Initialize BufferedImage. */
        if (imageIcon != null)
        {
            // The copy has the icon's size; an icon with zero width or height throws here.
            BufferedImage bufferedImg = createCompatibleImage(imageIcon.getIconWidth(), imageIcon.getIconHeight());

            Graphics2D graphics2D = bufferedImg.createGraphics();
            graphics2D.drawImage(imageIcon.getImage(), 0, 0, null);
            imageData = bufferedImageToByteArray(bufferedImg, imageType);
        }
        return imageData;
    }

    /**
     * Converts BufferedImage object into byte data with specific image type.
     *
     * @param bufferedImage buffered image to store in stream.
     * @param imageType type of the image (e.g png. jpeg, jpg)
     * @return the image data.
     */
    public static byte[] bufferedImageToByteArray(BufferedImage bufferedImage, String imageType)
    {
        byte[] imageData = new byte[0];
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream())
        {
            // The boolean returned by ImageIO.write is ignored. With no writer for imageType,
            // nothing is written and an empty array is returned.
            ImageIO.write(bufferedImage, imageType, baos);
            imageData = baos.toByteArray();
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage(), e);
            // IO failures are logged and rethrown unchecked.
            throw new MESRuntimeException(e);
        }
        return imageData;
    }

    /**
     * Returns type of the image
     *
     * @param image image file.
     * @return the file extension of the image.
     */
    public static String getImageType(File image)
    {

        String imageAbsPath = image.getAbsolutePath();
        // Everything after the last dot of the absolute path: "a/photo.png" gives "png". With no
        // dot, lastIndexOf is -1 and the whole path is returned.
        return imageAbsPath.substring(imageAbsPath.lastIndexOf(".") + 1, imageAbsPath.length());
    }

    /**
     * Scales the image icon down to the maximum image width if it is wider
     *
     * @param imageIcon the imageIcon(image and dimensions)
     * @return the scaled image icon or the given one if no scaling is needed
     */
    public static ImageIcon scaleImageIcon(final ImageIcon imageIcon)
    {
        // Maximum width in pixels. Icons this wide or narrower are returned as the same instance.
        int maxImageWidth = 976;

        if (isImageScalingNeeded(imageIcon.getImage(), maxImageWidth))
        {
            Image scaledImage = getScaledImage(imageIcon.getImage(), maxImageWidth);
            // The original icon is left unchanged, and a new icon wraps the scaled image.
            return new ImageIcon(scaledImage);
        }
        else
        {
            return imageIcon;
        }
    }

}
