package com.talvaria.mes.commons.base.ifc.ui;

import com.jidesoft.action.CommandBar;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;

/**
 * This dialog box displays the pages of a {@link Printable} as scalable images in a
 * {@link JScrollPane}
 */
public class PrintPreview extends JDialog {

  /** Long serial version UID */
  private static final long serialVersionUID = 1L;
  /** The width of the preview window */
  private static final int WIDTH_OF_PREVIEW_WINDOW = 700;
  /** The height of the preview window */
  private static final int HEIGHT_OF_PREVIEW_WINDOW = 960;
  /** percentage */
  private static final int HUNDRED = 100;
  /** single line border shift */
  private static final int SHIFT_IN_PREVIEW = 2;
  /** border padding added to each preview dimension */
  private static final int PREVIEW_DIMENSION_INCREMENT = 4;
  /** Offered scales */
  private static final String[] OFFERED_SCALES =
      new String[] {"5 %", "10 %", "25 %", "50 %", "75 %", "100 %"};
  /** The {@link Dimension} for the buttons */
  private static final Dimension BUTTON_SIZE = new Dimension(80, 25);
  /** the width of the page */
  protected int pageWidth;
  /** the height of the page */
  protected int pageHeight;
  /** the {@link Printable} */
  protected Printable previewTarget;
  /** the combo box */
  protected JComboBox cbScale;
  /** page preview container */
  protected PreviewContainer previewContainer;
  /** Image resolution in DPI */
  private static final int IMAGE_RESOLUTION_DPI = 150;
  /**
   * Scaling factor used when printing a tiled raster image.
   */
  public static final double SCALING_FACTOR_FOR_TILING = 0.83;
  /** true if the print button is to appear */
  private static final boolean SHOW_PRINT_BUTTON = false;

  /**
   * Constructor. Renders the pages of the printable. Page width and height are taken from the
   * default page format.
   * 
   * @param printable the item to print
   */
  public PrintPreview(Printable printable) {
    this(printable, I18nMessageUtility.getLocalizedMessage("ui_Common", "PrintPreview_Title"));
  }

  /**
   * @return the currently active {@link Frame}, otherwise the first visible one, or null
   */
  private static Frame getActiveFrame() {
    // The active frame is preferred as owner; otherwise the first visible one is used.
    Frame[] frames = JFrame.getFrames();
    // first pass
    for (Frame frame : frames) {
      if (frame.isActive()) {
        return frame;
      }
    }
    // second pass
    for (Frame frame : frames) {
      if (frame.isVisible()) {
        return frame;
      }
    }
    return null;
  }

  /**
   * Constructor. Renders the pages of the printable. Page width and height are taken from the
   * default page format.
   * 
   * @param printable the item to print
   * @param title the window title
   */
  public PrintPreview(Printable printable, String title) {
    this(printable, title, -1, -1);
  }

  /**
   * @return the default page format of the printer
   */
  public static PageFormat getDefaultPageFormat() {
    PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
    Paper p = pf.getPaper();
    final double width = 1590.0;
    final double height = 1650.0;
    // The units are 1/72 inch, so 1590 × 1650 is about 22.1 × 22.9 inches. The imageable area is
    // left as the printer default.
    p.setSize(width, height);
    // getPaper returns a copy, so the resized paper takes effect only through setPaper.
    pf.setPaper(p);
    return pf;
  }

  /**
   * Constructor. Renders the pages of the printable. This method enforces the number of columns
   * and rows if both are given.
   * 
   * @param printable the item to print
   * @param title the window title
   * @param rows number of rows
   * @param columns number of columns
   */
  public PrintPreview(Printable printable, String title, int rows, int columns) {
    // The owner can be null when no frame is active or visible. The dialog is modal either way.
    super(getActiveFrame(), title, true);
    // -1 means "not given". Rows and columns are enforced only when both are given; otherwise the
    // grid adapts to the viewport width.
    final boolean enforceRowsAndColumns = (rows != -1 && columns != -1);
    this.setSize(WIDTH_OF_PREVIEW_WINDOW, HEIGHT_OF_PREVIEW_WINDOW);
    previewTarget = printable;
    final CommandBar toolBar = initToolbar();
    getContentPane().add(toolBar, BorderLayout.NORTH);
    if (enforceRowsAndColumns) {
      previewContainer = new FixedSizePreviewContainer(rows, columns);
    } else {
      previewContainer = new PreviewContainer();
    }
    PageFormat defPgFmt = getDefaultPageFormat();
    // A zero dimension would make the BufferedImage constructor below fail.
    if (defPgFmt.getHeight() == 0 || defPgFmt.getWidth() == 0) {
      throw new MESRuntimeException("Unable to determine default page size");
    }
    pageWidth = (int) defPgFmt.getWidth();
    pageHeight = (int) defPgFmt.getHeight();
    // Selecting index 1 ("10 %") before the listener is added at the end of the constructor
    // triggers no rescale. The 10 used for w and h below must match this entry, or the first
    // layout will not match the shown scale.
    cbScale.setSelectedIndex(1);
    // Integer math, multiplying before dividing. For example, a width of 1590 gives 1590 * 10 /
    // 100 = 159, plus 4 for the border = 163.
    int w = pageWidth * 10 / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
    int h = pageHeight * 10 / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
    int pageIndex = 0;
    try {
      while (true) {
        // Each page is rendered at full page size and kept as the preview's source, so rescaling
        // never re-renders. At 1590 × 1650 that is 2,623,500 RGB pixels, about 10.5 MB per page.
        final BufferedImage img =
            new BufferedImage(pageWidth, pageHeight, BufferedImage.TYPE_INT_RGB);
        final Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, pageWidth, pageHeight);
        // The Printable must eventually return something other than PAGE_EXISTS. This loop only
        // stops then or on a PrinterException.
        if (previewTarget.print(g, defPgFmt, pageIndex) != Printable.PAGE_EXISTS) {
          // reached the end of the document
          break;
        }
        final PagePreview pc = new PagePreview(w, h, img);
        previewContainer.add(pc);
        pageIndex++;
      }
    } catch (PrinterException e) {
      // Pages rendered before the exception stay in the preview. The dialog still opens.
      System.err.println("Printing error: " + e);
    }
    final JScrollPane ps = new JScrollPane(previewContainer);
    getContentPane().add(ps, BorderLayout.CENTER);
    cbScale.addActionListener(new ComboBoxActionListener());
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // A null argument centers the dialog on the screen, not on its owner frame.
    setLocationRelativeTo(null);
  }

  private CommandBar initToolbar() {
    final CommandBar bar = createToolBar();
    cbScale = createComboBox();
    bar.add(cbScale);
    bar.add(Box.createHorizontalStrut(PREVIEW_DIMENSION_INCREMENT));

    if (SHOW_PRINT_BUTTON) {
      bar.add(createPrintButton());
    }

    bar.add(createCloseButton());
    bar.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    return bar;
  }

  private JComboBox createComboBox() {
    JComboBox bar = new JComboBox(OFFERED_SCALES);
    // Pinning the maximum to the preferred size keeps the toolbar from stretching the combo box.
    bar.setMaximumSize(new Dimension(bar.getPreferredSize()));
    return bar;
  }

  private CommandBar createToolBar() {
    CommandBar bar = new CommandBar("ToolBar_PrintPreview", "Print preview toolbar");
    bar.setFloatable(false);
    bar.setStretch(false);
    bar.setHidable(false);
    bar.setPaintBackground(false);
    bar.setChevronAlwaysVisible(false);
    bar.getContext().setInitMode(2);
    bar.getContext().setInitSide(1);
    return bar;
  }

  /**
   * Create the print button
   * 
   * @return the print button
   */
  private JButton createPrintButton() {
    return createToolbarButton("PrintPreview_PrintButton_Label", new ActionListener() {

      /**
       * Send to default printer operation
       * {@inheritDoc}
       */
      @Override
      public void actionPerformed(ActionEvent ae) {
        sendToDefaultPrinter();
      }

    });
  }

  /**
   * Create the close button
   * 
   * @return the close button
   */
  private JButton createCloseButton() {
    return createToolbarButton("PrintPreview_CloseButton_Label", new ActionListener() {

      /**
       * Destroy the window
       * {@inheritDoc}
       */
      @Override
      public void actionPerformed(ActionEvent arg0) {
        dispose();
      }

    });
  }

  /**
   * Create button
   * 
   * @param labelRef label reference
   * @param listener {@link ActionListener}
   * @return the button
   */
  private JButton createToolbarButton(String labelRef, ActionListener listener) {
    String label = I18nMessageUtility.getLocalizedMessage("ui_Common", labelRef);
    JButton button = new JButton(label);
    button.addActionListener(listener);
    button.setAlignmentY(.5f);
    button.setMargin(new Insets(4, 6, 4, 6));
    button.setPreferredSize(BUTTON_SIZE);
    button.setMinimumSize(getPreferredSize());
    return button;
  }

  /**
   * Send class {@link Printable} to the default printer
   */
  private void sendToDefaultPrinter() {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(previewTarget);
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      printJob.print();
    } catch (PrinterException e) {
      ServiceFactory.getService(IExceptionHandler.class).handleError(e.getLocalizedMessage());
      return;
    } finally {
      // Runs after a print failure too, so the cursor is reset and the dialog closes even after
      // the error is reported.
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      dispose();
    }
  }

  /**
   * The page preview used by this dialog box.
   */
  static class PagePreview extends JPanel {

    /** Serial version ID */
    private static final long serialVersionUID = -1210068638844121605L;
    /** int preview width */
    protected int previewWidth;
    /** int preview height */
    protected int previewHeight;
    /** source image */
    protected Image source;
    /** scaled image */
    protected Image scaledPreview;

    /**
     * @param width Width of the preview
     * @param height Height of the preview
     * @param source Source image
     */
    public PagePreview(int width, int height, Image source) {
      previewWidth = width;
      previewHeight = height;
      this.source = source;
      // The image is 4 smaller than the preview in each direction, so it fits inside the 1/1/2/2
      // border when drawn at offset 2.
      scaledPreview = this.source.getScaledInstance((previewWidth - PREVIEW_DIMENSION_INCREMENT),
          (previewHeight - PREVIEW_DIMENSION_INCREMENT), Image.SCALE_SMOOTH);
      scaledPreview.flush();
      setBackground(Color.white);
      setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
    }

    /**
     * Set the scaled size of the preview
     * 
     * @param width Width
     * @param height Height
     */
    public void setScaledSize(int width, int height) {
      previewWidth = width;
      previewHeight = height;
      scaledPreview = source.getScaledInstance((previewWidth - PREVIEW_DIMENSION_INCREMENT),
          (previewHeight - PREVIEW_DIMENSION_INCREMENT), Image.SCALE_SMOOTH);
      repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
      // Min, preferred and max all include the border insets and are equal, so layouts cannot
      // stretch or shrink a preview.
      Insets ins = getInsets();
      return new Dimension(previewWidth + ins.left + ins.right,
          previewHeight + ins.top + ins.bottom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMaximumSize() {
      return getPreferredSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    /** {@inheritDoc} */
    @Override
    public void paint(Graphics g) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
      g.drawImage(scaledPreview, SHIFT_IN_PREVIEW, SHIFT_IN_PREVIEW, this);
      paintBorder(g);
    }
  }

  /**
   * The container laying out the page previews in a grid. See
   * {@link #calculateNumberOfRowsAndColumns()}
   * 
   */
  static class PreviewContainer extends JPanel {

    /** Serial version ID */
    private static final long serialVersionUID = -1689475169628172390L;
    /** horizontal gap */
    protected static final int H_GAP = 16;
    /** vertical gap */
    protected static final int V_GAP = 10;
    /** number of rows */
    protected int numberOfRows = -1;
    /** number of columns */
    protected int numberOfColumns = -1;
    /** dimensions for all panels in the container */
    private Dimension referenceComponentDimension;

    /**
     * Constructor.
     */
    PreviewContainer() {
      this.referenceComponentDimension = new Dimension();
    }

    /**
     * update the number of rows and columns
     */
    private void updateNumberOfRowsAndColumns() {
      if (getComponentCount() == 0) {
        this.numberOfRows = 0;
        this.numberOfColumns = 0;
        this.referenceComponentDimension.width = 0;
        this.referenceComponentDimension.height = 0;
        return;
      }

      // Every cell takes the first preview's size. This holds because the listener rescales all
      // previews to the same size.
      Dimension pc = getComponent(0).getPreferredSize();
      this.referenceComponentDimension.width = pc.width;
      this.referenceComponentDimension.height = pc.height;
      calculateNumberOfRowsAndColumns();
    }

    /**
     * Compute the number of rows and columns for all page previews in the container.
     */
    protected void calculateNumberOfRowsAndColumns() {
      int n = getComponentCount();
      if (n == 0) {
        this.numberOfRows = 0;
        this.numberOfColumns = 0;
        this.referenceComponentDimension.width = 0;
        this.referenceComponentDimension.height = 0;
        return;
      }
      // container is the JScrollPane's viewport
      Dimension d = getParent().getSize();
      // At least one column, even when the viewport is narrower than one page. For example, a
      // 700-wide viewport and 166-wide previews give (700 - 16) / (166 + 16) = 3 columns.
      this.numberOfColumns =
          Math.max((d.width - H_GAP) / (this.referenceComponentDimension.width + H_GAP), 1);
      // Ceiling division. 7 pages in 3 columns give 2 rows, then 2 * 3 < 7 bumps it to 3.
      this.numberOfRows = n / this.numberOfColumns;
      if (this.numberOfRows * this.numberOfColumns < n) {
        this.numberOfRows++;
      }
    }

    /** {@inheritDoc} */
    @Override
    public Dimension getPreferredSize() {
      if (getComponentCount() == 0) {
        return new Dimension(H_GAP, V_GAP);
      }
      updateNumberOfRowsAndColumns();
      // For example, 3 columns of 166-wide previews give 3 * (166 + 16) + 16 = 562.
      int w = this.numberOfColumns * (this.referenceComponentDimension.width + H_GAP) + H_GAP;
      int h = this.numberOfRows * (this.referenceComponentDimension.height + V_GAP) + V_GAP;
      Insets ins = getInsets();
      return new Dimension(w + ins.left + ins.right, h + ins.top + ins.bottom);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMaximumSize() {
      return getPreferredSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    /** {@inheritDoc} */
    @Override
    public void doLayout() {
      Insets ins = getInsets();
      int x = ins.left + H_GAP;
      int y = ins.top + V_GAP;

      int n = getComponentCount();

      if (n == 0) {
        return;
      }

      updateNumberOfRowsAndColumns();
      int index = 0;
      // With a fixed grid, only the first rows × columns previews receive bounds.
      for (int i = 0; i < this.numberOfRows; i++) {
        for (int j = 0; j < this.numberOfColumns; j++) {
          if (index >= n) {
            return;
          }

          Component comp = getComponent(index++);
          comp.setBounds(x, y, this.referenceComponentDimension.width,
              this.referenceComponentDimension.height);
          x += this.referenceComponentDimension.width + H_GAP;
        }
        y += this.referenceComponentDimension.height + V_GAP;
        x = ins.left + H_GAP;
      }
    }
  }

  /**
   * Specialized version used in case a fixed number of rows and columns is given.
   * 
   */
  static class FixedSizePreviewContainer extends PreviewContainer {

    /** Serial version ID */
    private static final long serialVersionUID = -2383566587293528405L;

    /**
     * Constructor.
     * 
     * @param numberOfRows the exact number of rows
     * @param numberOfColumns the exact number of columns
     */
    FixedSizePreviewContainer(int numberOfRows, int numberOfColumns) {
      // Assigned after the super constructor has created referenceComponentDimension. The no-op
      // calculateNumberOfRowsAndColumns below keeps these values on every layout.
      this.numberOfRows = numberOfRows;
      this.numberOfColumns = numberOfColumns;
    }

    /**
     * {@inheritDoc}.<br>
     * 
     * Implementation:<br>
     * Do nothing.
     */
    @Override
    protected void calculateNumberOfRowsAndColumns() {
      return;
    }
  }

  /** Rescales the page previews when the selected scale changes */
  private class ComboBoxActionListener implements ActionListener {

    /** {@inheritDoc} */
    @Override
    public void actionPerformed(ActionEvent e) {
      // run the rescaling on the event dispatch thread, after the current event
      final Runnable run = new Runnable() {
        /** {@inheritDoc} */
        @Override
        public void run() {
          String label = cbScale.getSelectedItem().toString();
          if (label.endsWith("%")) {
            label = label.substring(0, label.length() - 1);
          }
          label = label.trim();
          int scale = 0;
          try {
            // Labels come from OFFERED_SCALES. For example, "25 %" loses the "%", is trimmed and
            // parses to 25.
            scale = Integer.parseInt(label);
          } catch (NumberFormatException e) {
            throw new MESRuntimeException(e);
          }
          // For example, at 25 % a width of 1590 gives 397 + 4 = 401, and at 5 % it gives 79 + 4 =
          // 83.
          int w = pageWidth * scale / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
          int h = pageHeight * scale / HUNDRED + PREVIEW_DIMENSION_INCREMENT;
          Component[] comps = previewContainer.getComponents();
          for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof PagePreview) {
              ((PagePreview) comps[i]).setScaledSize(w, h);
            }
          }
          // The previews are laid out first. The outer validate then lets the scroll pane pick up
          // the new preferred size and update its scroll bars.
          previewContainer.doLayout();
          // The parent of the viewport is the JScrollPane.
          previewContainer.getParent().getParent().validate();
        }
      };
      // The event dispatch thread runs rescales one at a time in the order selected.
      SwingUtilities.invokeLater(run);
    }
  }

}
