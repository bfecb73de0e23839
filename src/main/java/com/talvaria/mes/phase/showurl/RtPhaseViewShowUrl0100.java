package com.talvaria.mes.phase.showurl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.shared.basicuploadfile.RtPhaseExecutorUploadFile0100;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;
import com.talvaria.mes.shared.viewhelper.swing.PdfPanel0100;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * View to show url.
 */
public class RtPhaseViewShowUrl0100
{
   protected final RtPhaseExecutorShowUrl0100 phaseExecutor;

   // instruction panel and its label
   private JPanel instructionPanel;
   private JLabel instructionLabel;

   /**
    * Default constructor.
    * 
    * @param phaseExecutor the phase executor of which this is the view
    */
   public RtPhaseViewShowUrl0100(RtPhaseExecutorShowUrl0100 phaseExecutor)
   {
      this.phaseExecutor = phaseExecutor;
   }

   /**
    * Creates the UI.
    * 
    * @param pdfRenderer the pdf renderer of the file, can be null
    * 
    * @return the created UI component.
    */
   public JPanel createUI(IFileRenderer0100 pdfRenderer)
   {
      JPanel uiPanel = new JPanel();

      uiPanel.setOpaque(false);
      uiPanel.setLayout(new BoxLayout(uiPanel, BoxLayout.Y_AXIS));

      JPanel docInfoPanel = createDocumentInfoPanel();
      JPanel instructionPanel = createInstructionPanel();
      // Must run after createInstructionPanel: createFilePanel reaches the instruction panel's
      // confirm button through the instructionPanel field, which is still null before that call.
      JPanel filePanel = createFilePanel(pdfRenderer);

      // ACTIVE phases show the document info above the instruction, others below it;
      // the file panel always comes last
      if (phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE)
      {
         uiPanel.add(docInfoPanel);
         uiPanel.add(instructionPanel);
      } else
      {
         uiPanel.add(instructionPanel);
         uiPanel.add(docInfoPanel);
      }
      uiPanel.add(filePanel);

      return uiPanel;
   }

   /**
    * Create the instruction panel.
    * 
    * @return The instruction panel.
    */
   protected JPanel createInstructionPanel()
   {
      instructionLabel = PhaseSwingHelper.createMultiLineLabel(phaseExecutor.getParamInstruction().getColumn1(),
              PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                     + PhaseColumnLayout.RIGHT_COLUMN_WIDTH);
      instructionPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, phaseExecutor.getStatus());
      instructionPanel.add(instructionLabel, PhaseColumnLayout.Column.FIRST_COLUMN);

      // Add the listener to the confirm button of the instruction panel
      ((JButton) getConfirmButtonOfInstructionPanel()).addActionListener(new ConfirmButtonListener());

      return instructionPanel;
   }

   /**
    * Create the document info panel.
    * 
    * @return The document info panel.
    */
   public JPanel createDocumentInfoPanel()
   {
      JPanel docInfoPanel = new JPanel();
      docInfoPanel.setOpaque(false);
      docInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      // 4-pixel left and right padding, none at top and bottom.
      docInfoPanel.setBorder(new EmptyBorder(0, 4, 0, 4));

      final String url = phaseExecutor.getParamDocument().getURL();

      docInfoPanel.add(PhaseSwingHelper.createMultiLineLabel(wrapLines(url),
              PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                     + PhaseColumnLayout.RIGHT_COLUMN_WIDTH));

      return docInfoPanel;
   }

   /**
    * Breaks up the document path into multiple lines of 78 characters.
    * 
    * @param pdfUrl the document path, can be empty
    * @return The wrapped document path.
    */
   private String wrapLines(final String pdfUrl)
   {
      if (StringUtils.isEmpty(pdfUrl))
      {
         return ""; //$NON-NLS-1$
      }
      StringBuilder sb = new StringBuilder(pdfUrl);
      final int maxCharsPerLine = 78;
      int len = sb.length();
      int insertAt = maxCharsPerLine;
      // Step between breaks is 78 plus the separator length, because each insert shifts the rest
      // of the text. With a two-character separator, breaks go at 78, 158, 238.
      int incrementAt = insertAt + RtPhaseExecutorUploadFile0100.CRLF.length();
      // Compared against the length before any insert.
      while (insertAt < len)
      {
         sb.insert(insertAt, RtPhaseExecutorUploadFile0100.CRLF);
         insertAt += incrementAt;
      }

      return sb.toString();
   }

   /**
    * Create the file panel.
    * 
    * @param pdfRenderer the pdf renderer of the file, can be null
    * 
    * @return The file panel.
    */
   public JPanel createFilePanel(IFileRenderer0100 pdfRenderer)
   {
      JPanel filePanel;

      // File panel
      // For ACTIVE phases we show the PDF document
      // otherwise the file panel is hidden and the confirm button
      // of the instruction panel is shown

      if (phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE)
      {
         filePanel = createPdfRendererPanel(pdfRenderer);
      } else
      {
         ((JButton) getConfirmButtonOfInstructionPanel()).setVisible(true);

         // hide file panel
         filePanel = new JPanel();
         filePanel.setOpaque(false);
         // Zero preferred size keeps the empty panel from taking space in the vertical box layout.
         filePanel.setPreferredSize(new Dimension(0, 0));
      }

      return filePanel;
   }

   /**
    * Returns the confirm button of the instruction panel.
    * 
    * @return the confirm button
    */
   @SuppressWarnings("null")
   private ConfirmButton getConfirmButtonOfInstructionPanel()
   {
      // Assumes the instruction panel was created with a PhaseColumnLayout; the cast fails
      // otherwise.
      PhaseColumnLayout pcl = (PhaseColumnLayout) instructionPanel.getLayout();
      return pcl.getConfirmButton();
   }

   /**
    * Create a panel that renders the PDF.
    * 
    * @param pdfRenderer pdf renderer for rendering, can be null if we couldn't load or parse any
    * PDF.
    * 
    * @return PDF rendering panel.
    */
   private JPanel createPdfRendererPanel(final IFileRenderer0100 pdfRenderer)
   {
      JPanel pdfPanel = new JPanel();
      pdfPanel.setOpaque(false);
      // Zero size while empty; reset to null below once the PDF panel is added so the size follows
      // the content.
      pdfPanel.setPreferredSize(new Dimension(0, 0));

      if (pdfRenderer == null)
      {
         // don't create anything else
         return pdfPanel;
      }
      if (instructionPanel != null)
      {
         // Hide the confirm button of the instruction panel, the PDF panel has its own
         ((JButton) getConfirmButtonOfInstructionPanel()).setVisible(false);
         // Give the instruction panel some extra height
         final int loadingTextMinWidth = PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                 + PhaseColumnLayout.RIGHT_COLUMN_WIDTH;
         int width = instructionLabel.getPreferredSize().width;
         if (width < loadingTextMinWidth)
         {
            // Label height plus 9 pixels, the same 9-pixel margin subtracted from the scroll pane
            // height below.
            final int heightMin = instructionLabel.getPreferredSize().height + 9;
            Dimension dim = new Dimension(width, heightMin);
            instructionPanel.setPreferredSize(dim);
         }
      }

      Integer scrollPaneMaxWidth = PdfPanel0100.DEFAULT_PDF_SCROLL_PANE_WIDTH;
      Integer scrollPaneMaxHeight = 583;
      if (instructionPanel != null)
      {
         // The scroll pane shares a 583-pixel height with the instruction panel, e.g. a 60-pixel
         // instruction panel leaves 583 - (60 + 9) = 514.
         scrollPaneMaxHeight -= (instructionPanel.getPreferredSize().height + 9);
      }
      PdfPanel0100 pdfPanelTmp = new PdfPanel0100(pdfRenderer, phaseExecutor.getStatus(), true, scrollPaneMaxWidth, scrollPaneMaxHeight);
      pdfPanelTmp.renderPdf(pdfRenderer);
      pdfPanelTmp.getConfirmButton().addActionListener(new ConfirmButtonListener());
      // The PDF panel's confirm button is registered with the executor besides getting the
      // completing listener.
      phaseExecutor.addComponentForCompletion(pdfPanelTmp.getConfirmButton());

      pdfPanel.setPreferredSize(null);
      pdfPanel.add(pdfPanelTmp);

      return pdfPanel;
   }

   /**
    * Listener for the confirm button in the phase.
    */
   private class ConfirmButtonListener implements ActionListener
   {
      /**
       * {@inheritDoc}
       */
      @Override
      public void actionPerformed(ActionEvent e)
      {
         phaseExecutor.getPhaseCompleter().completePhase();
      }
   }
}
