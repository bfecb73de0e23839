package com.talvaria.mes.commons.shared.phase.viewhelper;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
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

public class ImageHelper0201 {

  private static final Log LOGGER = LogFactory.getLog(ImageHelper0201.class);

  private static final int HUNDRED_PERCENT = 100;
  
  /**
   * This is the size used by the single-argument getPlaceholderImage.
   */
  private static final Dimension IMG_PLACEHOLDER_DIMENSION = new Dimension(250, 40);

  private ImageHelper0201() {
    // utility class
  }

  /**
   * Scales the given image down to the given width if it is wider, keeping the aspect ratio.
   * 
   * @param aSourceImage the given image
   * @param aWidth the maximum width
   * @return the scaled image, or the given image when no scaling is necessary
   */
  private static Image getScaledImage(final Image aSourceImage, final int aWidth) {
    
    // Image.getWidth returns -1 while the width is not yet known, and then no scaling happens.
    int imageWidth = aSourceImage.getWidth(null);
    int imageHeight = aSourceImage.getHeight(null);
    
    int width = imageWidth;
    int height = imageHeight;
    
    if (imageWidth > aWidth) {
      int newWidth = aWidth;
      // The ratio is kept in whole hundredths. For example, 1200x600 scaled to 976 gives ratio
      // 120000/976 = 122, so the height is 60000/122 = 491 rather than the exact 488.
      int newHeight = imageHeight * HUNDRED_PERCENT / (imageWidth * HUNDRED_PERCENT / newWidth);
      return aSourceImage.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
    }
    
    return aSourceImage;
  }
  
  /**
   * Returns true when an image should be scaled.
   *  
   * @param anImage the image to check
   * @param someSpace the available width
   * @return true when image needs to be scaled
   */
  private static boolean isImageScalingNeeded(Image anImage, int someSpace) {
    
    boolean scaled = false;
    
    int imageWidth = anImage.getWidth(null);
    if (imageWidth > someSpace) {
      scaled = true;
    }
    
    return scaled;
  }

  /**
   * Returns an image icon that uses a gradient.
   *
   * @param anImageName name of the image
   * @return Image icon
   */
  public static ImageIcon getPlaceholderImage(final String anImageName) {
    return new ImageIcon(getPlaceholderImage(IMG_PLACEHOLDER_DIMENSION.width, IMG_PLACEHOLDER_DIMENSION.height, anImageName));
  }

  /**
   * Returns a buffered image that has a gradient.
   *
   * @param anImageWidth Image width
   * @param anImageHeight Image height
   * @param anImageName The name of the placed image
   * @return Gradient image
   */
  public static Image getPlaceholderImage(int anImageWidth, int anImageHeight, String anImageName) {
    
    return createGradientImage(anImageWidth, anImageHeight, Color.WHITE, Color.WHITE, Color.GRAY, anImageName);  
  }

  /**
   * Creates a gradient image and an image name description is placed on the image.
   *
   * @param anImageWidth Image width
   * @param anImageHeight Image height
   * @param aDefaultColor Default color for the image
   * @param aGradientColor Gradient color of the image
   * @param aTextColor Color of text
   * @param anImageName Image name that is used on the image
   * @return Gradient image
   */
  private static BufferedImage createGradientImage(int anImageWidth, int anImageHeight, Color aDefaultColor, Color aGradientColor,
          Color aTextColor, String anImageName) {
    
    BufferedImage image = createCompatibleImage(anImageWidth, anImageHeight);
    
    // The gradient runs vertically from top to bottom without cycling. With the WHITE/WHITE
    // defaults the fill is plain white.
    GradientPaint gradientPaint = new GradientPaint(0.0f, 0.0f, aDefaultColor, 0.0f, anImageHeight,
            aGradientColor, false);
    
    Graphics2D g2 = (Graphics2D)image.getGraphics();
    g2.setPaint(gradientPaint);
    g2.fillRect(0, 0, anImageWidth, anImageHeight);
    // The fill Graphics is released first, and a fresh one is taken for the text pass.
    g2.dispose();
    
    if (anImageName != null) {
      Font gridFont = StyleSheetUtility.getConfiguredFont("FlatButton", null, new Font("Arial",
              Font.PLAIN, 1));
      
      g2 = (Graphics2D)image.getGraphics();
      g2.setFont(gridFont);
      g2.setColor(aTextColor);
      
      FontMetrics fm = g2.getFontMetrics(gridFont);
      int textHeight = fm.getHeight();
      int textWidth = fm.stringWidth(anImageName);
      
      // The text is centred on its baseline. With a 250x40 image, textWidth 100 and textHeight 16,
      // it is drawn at x=75 and y=28.
      g2.drawString(anImageName, ((anImageWidth / 2) - (textWidth / 2)), ((anImageHeight / 2) + (textHeight / 2)));
      g2.dispose();
    }
    return image;
  }

  /**
   * Create an image which fits to the environment.
   *
   * @param anImageWidth Image width
   * @param anImageHeight Image height
   * @return Image which fits to the environment
   */
  private static BufferedImage createCompatibleImage(int anImageWidth, int anImageHeight) {
    // getDefaultScreenDevice throws HeadlessException when no display is available, so every image
    // built here needs a graphics environment.
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
            .createCompatibleImage(anImageWidth, anImageHeight);
  }

  /**
   * Converts an image icon to a byte array.
   *
   * @param anImageIcon Image icon
   * @param aTypeToRead Type to read
   * @return Byte array
   */
  public static byte[] imageToByteArray(ImageIcon anImageIcon, String aTypeToRead) {
    // A null icon yields an empty array, never null.
    byte[] arr = {};
    if (anImageIcon != null) {
      BufferedImage img = createCompatibleImage(anImageIcon.getIconWidth(), anImageIcon.getIconHeight());
      img.createGraphics().drawImage(anImageIcon.getImage(), 0, 0, null);
      arr = bufferedImageToByteArray(img, aTypeToRead);
    }
    return arr;
  }

  /**
   * Converts a buffered image into a byte array.
   *
   * @param aBufferedImage Buffered image
   * @param aTypeToRead Type to read
   * @return Byte array
   */
  public static byte[] bufferedImageToByteArray(BufferedImage aBufferedImage, String aTypeToRead) {
    byte[] byteArray;
    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      // ImageIO.write returns false when no writer exists for aTypeToRead. In that case the result
      // is an empty array with no exception.
      ImageIO.write(aBufferedImage, aTypeToRead, baos);
      byteArray = baos.toByteArray();
    } catch (IOException ioEx) {
      LOGGER.error(ioEx.getMessage(), ioEx);
      // The IOException is logged here and then rethrown unchecked, so callers need no checked
      // handling.
      throw new MESRuntimeException(ioEx);
    }
    return byteArray;
  }

  /**
   * Gets the image type of the given file.
   *
   * @param aFile Given file
   * @return Image type e.g. "png"
   */
  public static String getImageType(File aFile) {
    String fileType = "";

    fileType = aFile.getAbsolutePath();
    // This takes everything after the last dot in the full path, with case preserved.
    // "/img/logo.png" gives "png", but "/img/logo" has no dot and returns the whole path, and
    // "/a.b/logo" gives "b/logo".
    fileType = fileType.substring(fileType.lastIndexOf(".") + 1, fileType.length());
    return fileType;
  }
  
  /**
   * Scales the image icon down to the available width if it is wider.
   *
   * @param anImageIcon the given image icon
   * @return the scaled image icon, or the given one when no scaling is necessary
   */
  public static ImageIcon scaleImageIcon(final ImageIcon anImageIcon) {
    
    // Icons wider than 976 pixels are scaled down to 976 wide. Narrower or equal ones are returned
    // as the same instance.
    int availableSpace = 976;
    if (isImageScalingNeeded(anImageIcon.getImage(), availableSpace)) {
      return new ImageIcon(getScaledImage(anImageIcon.getImage(), availableSpace));
    }
    
    return anImageIcon;
  }
}
