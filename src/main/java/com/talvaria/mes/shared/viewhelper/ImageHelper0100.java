package com.talvaria.mes.shared.viewhelper;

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

public class ImageHelper0100
{
   private static final Log LOGGER = LogFactory.getLog(ImageHelper0100.class);

   // Constants for scaling check
   private static final int HUNDRED_PERCENT = 100;
   private static final int PANEL_SPACING = 18;
   private static final int IMG_MAX_WIDTH = 976;
   private static final Dimension IMG_PLACEHOLDER_DIMENSION = new Dimension(250, 40);

   private ImageHelper0100()
   {
      // nothing to do
   }
   
   private static Image getScaledImage(Image srcImg)
   {
      // width & height
      int width = srcImg.getWidth(null);
      int height = srcImg.getHeight(null);

      // if we need to scale
      if (width > IMG_MAX_WIDTH)
      {
         // Integer percent math: width 1952, height 1000 gives 100*1952/976 = 200, then
         // 100*1000/200 = 500. Truncation makes it approximate, so 1500x1000 gives 153, then 653
         // instead of 651. The divisor is at least 100 because the width exceeds IMG_MAX_WIDTH.
         return srcImg.getScaledInstance(IMG_MAX_WIDTH, (HUNDRED_PERCENT * height) / ((HUNDRED_PERCENT * width) / IMG_MAX_WIDTH),
               Image.SCALE_SMOOTH);
      }
      else
      {
         return srcImg;
      }
   }

   private static boolean isImageScalingNeeded(Image srcImg)
   {
      boolean scalingNeeded = false;
      // getWidth returns -1 while the width is not yet known, which counts as no scaling.
      if (srcImg.getWidth(null) > IMG_MAX_WIDTH)
      {
         scalingNeeded = true;
      }
      return scalingNeeded;
   }

   /**
    * Creates a placeholder image of the default size showing the given text.
    * 
    * @param text
    *           the text to show, may be null
    * @return the placeholder image
    */
   public static ImageIcon getPlaceholderImage(String text)
   {
      return new ImageIcon(getPlaceholderImage(IMG_PLACEHOLDER_DIMENSION.width, IMG_PLACEHOLDER_DIMENSION.height, text));
   }

   /**
    * Creates a placeholder image of the given size showing the given text.
    * 
    * @param width
    *           width of image
    * @param height
    *           height of image
    * @param text
    *           the text to show, may be null
    * @return the placeholder image
    */
   public static Image getPlaceholderImage(int width, int height, String text)
   {
      return createGradientImage(width, height, Color.WHITE, Color.WHITE, Color.GRAY, text);
   }

   /**
    * Creates an image filled with a vertical gradient and the given text centered on it.
    * 
    * @param w
    *           width of image
    * @param h
    *           height of image
    * @param topColor
    *           gradient color at the top
    * @param bottomColor
    *           gradient color at the bottom
    * @param textColor
    *           color of the text
    * @param text
    *           the text to draw, may be null
    * @return the image
    */
   private static BufferedImage createGradientImage(int w, int h, Color topColor, Color bottomColor, Color textColor, String text)
   {
      BufferedImage buffImg = createCompatibleImage(w, h);
      // Vertical gradient from y 0 to h, not cyclic; the placeholder passes white twice, so its
      // fill is solid.
      GradientPaint gp = new GradientPaint(0f, 0f, topColor, 0f, h, bottomColor, false);
      Graphics2D g2d = (Graphics2D) buffImg.getGraphics();
      g2d.setPaint(gp);
      g2d.fillRect(0, 0, w, h);
      g2d.dispose();

      if (null != text)
      {
         // write text on image
         Font font = StyleSheetUtility.getConfiguredFont("FlatButton", null, new Font("Arial", Font.PLAIN, 1));

         // The Graphics used for the fill was disposed above, so drawing the text needs a fresh
         // one.
         g2d = (Graphics2D) buffImg.getGraphics();
         g2d.setFont(font);
         g2d.setColor(textColor);

         FontMetrics metrics = g2d.getFontMetrics(font);
         // Determine the coordinates to center the text
         int textRowHeight = metrics.getHeight();
         int textLength = metrics.stringWidth(text);
         // x is the left edge and y the baseline. For the 250x40 placeholder and text 100 wide and
         // 16 high, x = 75 and y = 28. Text wider than the image gets a negative x and is clipped
         // on both sides.
         int x1 = (w / 2) - (textLength / 2);
         int y1 = (h / 2) + (textRowHeight / 2);

         g2d.drawString(text, x1, y1);
         g2d.dispose();
      }

      return buffImg;
   }

   /**
    * Create an image which can be used for displaying it on screen
    * 
    * @param width
    *           width of image
    * @param height
    *           height of image
    * @return the image
    */
   private static BufferedImage createCompatibleImage(int width, int height)
   {
      // Needs a screen device; in a headless environment this throws HeadlessException.
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(
            width, height);
   }

   /**
    * Converts a given ImageIcon into a ByteArray
    * 
    * @param imageIcon
    *           the ImageIcon to convert
    * 
    * @param imageType
    *           the Image Type to store the Icon as, e.g. "png".
    * 
    * @return the final ByteArray, empty if the given ImageIcon is null.
    */
   public static byte[] imageToByteArray(ImageIcon imageIcon, String imageType)
   {
      // A null icon yields an empty array, not null.
      byte[] imageData = new byte[0];

      if (null != imageIcon)
      {
         BufferedImage bufferedImage = createCompatibleImage(imageIcon.getIconWidth(), imageIcon.getIconHeight());
         Graphics2D g2d = bufferedImage.createGraphics();
         g2d.drawImage(imageIcon.getImage(), 0, 0, null);

         imageData = bufferedImageToByteArray(bufferedImage, imageType);
      }
      return imageData;
   }

   /**
    * Converts a BufferedImage into a ByteArray
    * 
    * @param image
    *           the BufferedImage to convert.
    * 
    * @param contentType
    *           the contentType to store the BufferedImage as, e.g. "png".
    * 
    * @return the final ByteArray
    */
   public static byte[] bufferedImageToByteArray(BufferedImage image, String contentType)
   {
      byte[] returnValue = new byte[0];
      final ByteArrayOutputStream baos;
      try
      {
         baos = new ByteArrayOutputStream();
         Throwable throwable = null;
         try
         {
            // ImageIO.write returns false when no writer exists for the type and leaves the stream
            // empty, so an unknown type returns an empty array without an error.
            ImageIO.write(image, contentType, baos);
            returnValue = baos.toByteArray();
         }
         catch (Throwable caught)
         {
           // Same close handling as try-with-resources: a close failure after an error is added as
           // suppressed, and the original error is rethrown.
           throwable = caught;
           throw caught;
         }
         finally
         {
            if (baos != null)
            {
               if (throwable != null)
               {
                  try
                  {
                     baos.close();
                  }
                  catch (Throwable addSuppressed)
                  {
                     throwable.addSuppressed(addSuppressed);
                  }
               }
               else
               {
                  baos.close();
               }
            }
         }
      }
      catch (IOException e)
      {
         LOGGER.error(e.getMessage(), e);
         // Only IOException is logged and wrapped; unchecked errors pass through unchanged.
         throw new MESRuntimeException(e);
      }

      return returnValue;
   }
   
   /**
    * Determine the file type of an image file which is represented by the given file.
    * @param imageFile File
    * @return file extension of the file e.g. png, jpg,  bmp
    */
   public static String getImageType( File imageFile )
   {
      String fullFileName = imageFile.getAbsolutePath();
      // Takes everything after the last '.' in the absolute path with case unchanged, so
      // "/tmp/logo.PNG" gives "PNG". Without a dot the whole path is returned, and a dot only in a
      // directory name, as in "/a.b/file", gives "b/file".
      String fileExtension = fullFileName.substring(fullFileName.lastIndexOf('.') + 1, fullFileName.length());
      return fileExtension;
   }

   /**
    * Scale a given ImageIcon if scaling is necessary
    * 
    * @param imageIconToBeScaled
    *           the ImageIcon to scale
    * @return the (scaled) ImageIcon
    */
   public static ImageIcon scaleImageIcon(ImageIcon imageIconToBeScaled)
   {
      // Returns the same instance when no scaling is needed; a null icon throws
      // NullPointerException.
      ImageIcon returnIcon = imageIconToBeScaled;

      if (isImageScalingNeeded(imageIconToBeScaled.getImage()))
      {
         Image scaledImage = getScaledImage(imageIconToBeScaled.getImage());
         returnIcon = new ImageIcon(scaledImage);
      }

      return returnIcon;
   }
}
