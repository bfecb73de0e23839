/*
 * Swing panel that shows a PDF one page at a time. The constructor only stores the renderer, the
 * phase status, the scroll pane size and an optional confirm button; nothing is shown until
 * renderPdf is called. renderPdf rebuilds the panel content: a scroll pane around the renderer's
 * component, then a button row. The row has previous/next buttons and a page label only for files
 * with more than one page, plus the confirm button if there is one. showPage renders the current
 * page, updates the label and enables the navigation buttons. Only an active phase status enables
 * them. PageListener moves the page index by one step and calls showPage again.
 */
package com.talvaria.mes.shared.viewhelper.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.shared.viewhelper.IFileRenderer0100;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel showing a PDF file page by page: the renderer's component in a scroll pane, page
 * navigation buttons when the file has more than one page, and an optional confirm button.
 */
public class PdfPanel0100 extends JPanel
{
   private static final long serialVersionUID = 1L;

   /** Default width of the scroll pane holding the rendered page. */
   public static final int DEFAULT_PDF_SCROLL_PANE_WIDTH = 800;

   /** Default height of the scroll pane holding the rendered page. */
   public static final int DEFAULT_PDF_SCROLL_PANE_HEIGHT = 583;

   /** Room for the vertical scroll bar, taken off the page width. */
   private static final int SCROLL_BAR_WIDTH = 20;

   /**
    * Fixed for the panel's lifetime; showPage enables page navigation only when it is ACTIVE.
    */
   private final IPhaseExecutor.Status status;

   /**
    * Also sets the page render width: 800 minus the 20-pixel scroll bar allowance gives 780.
    */
   private final int scrollPaneWidth;

   private final int scrollPaneHeight;

   /**
    * Created once in the constructor and added again on every renderPdf call, so callers can hold
    * on to it via getConfirmButton.
    */
   private final ConfirmButton confirmButton;

   /**
    * Reused across renderPdf calls; it shows a 1-based page number and the page count.
    */
   private final JLabel pageLabel = new JLabel();

   /**
    * Stays null until a file with more than one page is rendered; showPage checks this field
    * before touching either button.
    */
   private PhaseButton previousButton;

   private PhaseButton nextButton;

   private IFileRenderer0100 renderer;

   /**
    * Zero-based index of the shown page; renderPdf resets it to 0.
    */
   private int pageIndex;

   /**
    * Panel without confirm button, using the default scroll pane size.
    *
    * @param fileRenderer renderer of the PDF file to show
    * @param status status of the phase
    */
   public PdfPanel0100(IFileRenderer0100 fileRenderer, IPhaseExecutor.Status status)
   {
      // No confirm button and the default 800×583 scroll pane.
      this(fileRenderer, status, false, null, null);
   }

   /**
    * @param fileRenderer renderer of the PDF file to show
    * @param status status of the phase
    * @param withConfirmButton whether the panel has its own confirm button
    * @param scrollPaneMaxWidth width of the scroll pane, <code>null</code> for the default
    * @param scrollPaneMaxHeight height of the scroll pane, <code>null</code> for the default
    */
   public PdfPanel0100(IFileRenderer0100 fileRenderer, IPhaseExecutor.Status status, boolean withConfirmButton,
         Integer scrollPaneMaxWidth, Integer scrollPaneMaxHeight)
   {
      super(new BorderLayout());
      // Not opaque, so the parent's background shows through; the scroll pane and viewport are
      // made transparent for the same reason.
      setOpaque(false);
      this.renderer = fileRenderer;
      this.status = status;
      // A null width or height falls back to the default, so either one can be overridden
      // independently.
      this.scrollPaneWidth = (scrollPaneMaxWidth != null) ? scrollPaneMaxWidth.intValue() : DEFAULT_PDF_SCROLL_PANE_WIDTH;
      this.scrollPaneHeight = (scrollPaneMaxHeight != null) ? scrollPaneMaxHeight.intValue()
            : DEFAULT_PDF_SCROLL_PANE_HEIGHT;
      // The confirm button is created with the phase status.
      this.confirmButton = withConfirmButton ? PhaseSwingHelper.createConfirmButton(status) : null;
   }

   /**
    * Shows the first page of the given PDF.
    *
    * @param fileRenderer renderer of the PDF file to show
    */
   public void renderPdf(IFileRenderer0100 fileRenderer)
   {
      this.renderer = fileRenderer;
      this.pageIndex = 0;
      // Clears the previous file's components, so repeated calls replace the content instead of
      // adding to it.
      removeAll();

      JComponent pageComponent = fileRenderer.getComponent();
      JScrollPane scrollPane = new JScrollPane(pageComponent);
      scrollPane.setOpaque(false);
      scrollPane.getViewport().setOpaque(false);
      // The preferred size, rather than the page size, bounds the view; larger pages scroll.
      scrollPane.setPreferredSize(new Dimension(this.scrollPaneWidth, this.scrollPaneHeight));
      add(scrollPane, BorderLayout.CENTER);

      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonPanel.setOpaque(false);
      // A single-page file gets no navigation buttons or page label. For a multi-page file, new
      // buttons with new listeners are created on each call.
      if (fileRenderer.getPageCount() > 1)
      {
         this.previousButton = PhaseSwingHelper.createPhaseButton("<", this.status);
         this.previousButton.addActionListener(new PageListener(-1));
         this.nextButton = PhaseSwingHelper.createPhaseButton(">", this.status);
         this.nextButton.addActionListener(new PageListener(1));
         buttonPanel.add(this.previousButton);
         buttonPanel.add(this.pageLabel);
         buttonPanel.add(this.nextButton);
      }
      if (this.confirmButton != null)
      {
         buttonPanel.add(this.confirmButton);
      }
      // The button row is added only when it holds something, so a single-page file without a
      // confirm button shows just the scroll pane.
      if (buttonPanel.getComponentCount() > 0)
      {
         add(buttonPanel, BorderLayout.SOUTH);
      }
      showPage();
   }

   /**
    * @return the confirm button of the panel, <code>null</code> if the panel has none
    */
   public ConfirmButton getConfirmButton()
   {
      return this.confirmButton;
   }

   private void showPage()
   {
      // The page is rendered 20 pixels narrower than the scroll pane, leaving room for the
      // vertical scroll bar.
      this.renderer.renderPage(this.pageIndex, this.scrollPaneWidth - SCROLL_BAR_WIDTH);
      int pageCount = this.renderer.getPageCount();
      // For page index 0 of 3 the label reads "1 / 3".
      this.pageLabel.setText((this.pageIndex + 1) + " / " + pageCount);
      if (this.previousButton != null)
      {
         // On the first of three pages with status ACTIVE, previous is disabled and next is
         // enabled; any other status disables both buttons.
         boolean active = this.status == IPhaseExecutor.Status.ACTIVE;
         this.previousButton.setEnabled(active && this.pageIndex > 0);
         this.nextButton.setEnabled(active && this.pageIndex < pageCount - 1);
      }
      // The renderer may change the page component's size, so the layout is revalidated before
      // repainting.
      revalidate();
      repaint();
   }

   /**
    * Moves to the previous or next page.
    */
   private class PageListener implements ActionListener
   {
      /**
       * -1 for the previous button and +1 for the next button.
       */
      private final int step;

      PageListener(int step)
      {
         this.step = step;
      }

      @Override
      public void actionPerformed(ActionEvent e)
      {
         int newIndex = PdfPanel0100.this.pageIndex + this.step;
         // Out-of-range moves are ignored; the bounds are checked against the current renderer's
         // page count.
         if (newIndex >= 0 && newIndex < PdfPanel0100.this.renderer.getPageCount())
         {
            PdfPanel0100.this.pageIndex = newIndex;
            showPage();
         }
      }
   }
}
