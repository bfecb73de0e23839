package com.talvaria.mes.phase.uploadpdf.filechooser;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.basicuploadfile.filechooser.TouchFileChooser0100;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Touch optimized file chooser that only allows selecting PDFs.
 */
public class PdfTouchFileChooser0100 extends TouchFileChooser0100
{
   private static final long serialVersionUID = 1L;

   public PdfTouchFileChooser0100(String title)
   {
      super(title);

      // Gives PDF entries in the list a rendered thumbnail instead of a generic icon.
      setFileView(new PdfFileView0100(this));

      // With "All files" off, the PDF filter is the only one. FileNameExtensionFilter matches
      // "pdf" case-insensitively and still lists directories, so folders stay navigable.
      setAcceptAllFileFilterUsed(false);
      addChoosableFileFilter(new FileNameExtensionFilter(I18nMessageUtility.getLocalizedMessage(
            "PhaseBasicUploadPdf0100", "PdfFilterDescription"), "pdf")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   }

   /**
    * Program helper method to invoke file selection with a Touch optimized file chooser that only allows PDF file name
    * extension.
    * 
    * @param parent To specify the Touch optimized file chooser dialog, normally this is the AppFrame.
    * @param title Passed to the file chooser on creation.
    * @param startDirName Directory to start when showing the dialog.
    * @return Returns null if no file selected, otherwise the selected file.
    */
   public static File selectPdf(Component parent, String title, String startDirName)
   {
      // A new chooser is built for every call. The result is null when nothing was chosen.
      PdfTouchFileChooser0100 fileChooser0100 = new PdfTouchFileChooser0100(title);
      return fileChooser0100.selectFile(parent, startDirName);
   }
}
