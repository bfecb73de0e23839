package com.talvaria.mes.phase.uploadpdf.filechooser;

import com.talvaria.mes.shared.basicuploadfile.FileLoader0100;
import com.talvaria.mes.shared.basicuploadfile.filechooser.IconListFileView0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfImageHelper0100;
import com.talvaria.mes.shared.viewhelper.pdfrenderer.PdfRendererFactory0100;

import java.awt.Image;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.ArrayUtils;

/**
 * PDF file viewer for extracting a PDF image from the selected file. Intended usage is to display a thumbnail of the
 * file in the file chooser.
 */
public class PdfFileView0100 extends IconListFileView0100
{
   /**
    * The reluctant ".+?" still needs at least one character before ".pdf", so a file named just
    * ".pdf" gets the default icon; case-insensitive matching also covers ".PDF".
    */
   private static final Pattern PDF_FILE_PATTERN = Pattern.compile(".+?\\.(pdf)$", Pattern.CASE_INSENSITIVE);

   private static final int THUMBNAIL_SIZE = 128;

   public PdfFileView0100(JFileChooser fileChooser)
   {
      super(fileChooser);
   }

   @Override
   public Icon getIcon(File f)
   {
      // Anything whose name does not end in ".pdf" keeps the icon of the parent view.
      if (!PDF_FILE_PATTERN.matcher(f.getName()).matches())
         return super.getIcon(f);

      ImageIcon icon;
      // The lookup and the insert must happen under one lock, or two calls for the same file could
      // both miss the cache and both submit a background loader.
      synchronized (thumbnailCache)
      {
         // Thanks to the synchronized block, either we get an already created icon from the cache, or a new icon in
         // default state (no image) is created and returned.
         icon = thumbnailCache.get(f);
         if (icon == null)
            icon = createAndAddIcon(f);
      }

      return icon;
   }

   /**
    * Get a default image, add as image in cache and let a {@link ThumbnailIconLoader0100} process in the background.
    * 
    * @param file The selected file
    * @return The generated image icon
    */
   private ImageIcon createAndAddIcon(File file)
   {
      // The placeholder is returned at once; the loader later swaps its image in place, so the
      // chooser's existing reference shows the thumbnail without another lookup.
      ImageIcon imageIcon = PdfImageHelper0100.createDefaultIcon();

      // First store the icon in the cache, to make sure it is not created twice for the same file.
      thumbnailCache.put(file, imageIcon);

      // Submit the new icon for processing in the background.
      EXECUTOR.submit(new ThumbnailIconLoader0100(file, imageIcon));

      return imageIcon;
   }

   /**
    * Background processing of thumbnail generation on the selected file. The generated thumbnail replaces the image of
    * the default icon in the cache.
    */
   private class ThumbnailIconLoader0100 implements Runnable
   {
      private final File file;
      private final ImageIcon icon;

      public ThumbnailIconLoader0100(File file, ImageIcon icon)
      {
         this.file = file;
         this.icon = icon;
      }

      @Override
      public void run()
      {
         // This runs on an executor thread, so reading and rendering the file never block the
         // Swing event thread.
         Image image = generateThumbnail(file.getAbsolutePath(), pdfFileToByteArray());

         // Only the image inside the cached icon is changed. Nothing tells the chooser about it,
         // hence the explicit repaint.
         icon.setImage(image);

         // Schedule repainting of the JFileChooser after the icon is changed.
         SwingUtilities.invokeLater(new ThumbnailIconRepaint0100());
      }

      /**
       * Generate an image. If content is empty, a standard "Loading image" will be returned, otherwise an attempt is
       * made to create a thumbnail. If the thumbnail cannot be generated from the content, other standard image will be
       * returned.
       * 
       * @param imageName Name that shall be set as name of the image.
       * @param thumbnailBytes The binary content of the PDF to create thumbnail from.
       * @return The generated PDF image.
       */
      private Image generateThumbnail(String imageName, byte[] thumbnailBytes)
      {
         Image thumbnailImage;
         // A null or empty array counts as empty, and the placeholder "loading" image is kept.
         if (ArrayUtils.isEmpty(thumbnailBytes))
            thumbnailImage = PdfImageHelper0100.getLoadingPDFImage();
         else
         {
            // The last argument is the image to use when the bytes cannot be rendered as a PDF.
            thumbnailImage = PdfRendererFactory0100.generateThumbnail(imageName, // Image name is name of file to be
                  // thumbnailed.
                  thumbnailBytes, // The binary content to render.
                  THUMBNAIL_SIZE, // Size of thumbnail.
                  PdfImageHelper0100.getCannoLoadPDFImage());
         }
         return thumbnailImage;
      }

      /**
       * Load the PDF file selected as binary into a byte array and return it.
       * 
       * @return Thereby loaded byte array.
       */
      private byte[] pdfFileToByteArray()
      {
         FileLoader0100 fileLoader = new FileLoader0100(file);
         byte[] content = fileLoader.getAsBinary();
         // The content is read before the loader is released.
         fileLoader.destruct();
         return content;
      }
   }

   /**
    * Helper class to reschedule repaint of a specified file chooser - must be invoked on the AWT EDT.
    */
   private class ThumbnailIconRepaint0100 implements Runnable
   {
      @Override
      public void run()
      {
         // Posted through invokeLater, so it runs on the event thread as Swing requires.
         fileChooser.repaint();
      }
   }
}
