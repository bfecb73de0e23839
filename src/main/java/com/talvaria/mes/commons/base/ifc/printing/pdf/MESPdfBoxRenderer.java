package com.talvaria.mes.commons.base.ifc.printing.pdf;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.io.RandomAccessRead;
import org.apache.pdfbox.io.ScratchFile;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Very light and streamlined PDF viewer using PDFBox.
 * <p/>
 * This class has two factory methods: one for use with a supplied
 * byte array, and the other using a URL.
 * <p/>
 */
public class MESPdfBoxRenderer extends AbstractMESPdfRenderer {
  private static final Log LOGGER = LogFactory.getLog(MESPdfBoxRenderer.class);

  static {
    // select the color management module:
    // sun.java2d.cmm.kcms.KcmsServiceProvider: Java 2D color management module
    // sun.java2d.cmm.lcms.LCMS: Linked ICC Profiles (LittleCMS)
    System.setProperty("sun.java2d.cmm", "sun.java2d.cmm.kcms.KcmsServiceProvider");
  }

  /**
   * Both are set to null by closeFile; methods that read the document must be called before that.
   */
  private PDDocument pdfBoxDocument;     // PDFBox PDF object
  private PDFRenderer wrappedPdfRenderer; // PDFBox renderer object

  // Canvas to store the PDF
  private JLabel pdfBoxDocumentView = new JLabel();

  /**
   * Zoom factor used when extracting PDF pages
   * for use in reports.
   */
  private static final float ZOOM_FACTOR_FOR_REPORT = 4.0f;
  /**
   * Scale relative to 72 DPI. The default 4.0 renders at 288 DPI, so an A4 page of 595 x 842
   * points becomes about 2380 x 3368 pixels.
   */
  private float zoomFactorForReport = ZOOM_FACTOR_FOR_REPORT;

  /**
   * Default image resolution of 72 DPI used by PDF.
   */
  public static final float DEFAULT_IMAGE_DPI = 72.0f;

  /**
   * Minimal PDF file size that is considered for using subsampling during PDF rendering.
   * For small PDF files, no gain in CPU performance or memory usage can be realized.
   * Additionally, the visual quality might be worse with subsampling, so we want to
   * turn this optimization off for small files.
   */
  private static final long SUBSAMPLING_MINIMAL_FILE_SIZE =
      MESConfiguration.getMESConfiguration().
          getLong(
              "PDFBoxSubsamplingMinimalFileSize",
              1000000L,
              "Specifies the minimal PDF file size where subsampling is used for image generation. " +
                  "Subsampling may be faster and less memory-intensive, but may also lead to loss of quality.");

  /**
   * Static helper method for constructing a PDFBox renderer from a byte array.
   *
   * @param pdfName   Name of the PDF (used for diagnostic messages)
   * @param pdfAsBinary Byte array holding the PDF string
   * @return A new instance of MESPdfBoxRenderer loaded accordingly
   * @throws MESFileRendererException Thrown when the PDF is password protected or if any other exception occurs
   *                                during PDF load (corrupt file, for instance)
   */
  protected static MESPdfBoxRenderer createMESPdfBoxRenderer(
      final String pdfName, final byte[] pdfAsBinary) throws MESFileRendererException {
    // Load failures arrive as MESFileRendererException, with the password-protected subtype for
    // encrypted files.
    final Pair<PDDocument, Long> documentWithSize =
        loadPdfDocument(pdfAsBinary, pdfName);
    final MESPdfBoxRenderer theRenderer =
        new MESPdfBoxRenderer(pdfName, documentWithSize);

    LOGGER.debug("Created PDF renderer <" + theRenderer.toString() + ">");

    return theRenderer;
  }

  /**
   * Returns a new instance of the MESPdfBoxRenderer class created from the
   * PDF file pointed to by the supplied URL.
   *
   * @param pdfUrl input stream source
   * @throws MESFileRendererException Exception class.
   * @return The PDF renderer
   */
  protected static MESPdfBoxRenderer createMESPdfBoxRenderer(
      final URL pdfUrl) throws MESFileRendererException {
    final Pair<PDDocument, Long> documentWithSize =
        loadPdfDocument(pdfUrl);
    final MESPdfBoxRenderer theRenderer =
        new MESPdfBoxRenderer(pdfUrl.toString(), documentWithSize);

    LOGGER.debug("Created PDF renderer <" + theRenderer.toString() + ">");

    return theRenderer;
  }

  /**
   * Loads a PDF document with PDFBox from a byte array.
   *
   * @param pdfAsBinary byte array to take the data from
   * @param pdfName     PDF file name (used only for debugging purposes and
   *                    diagnostic messages)
   * @return PDF document and its size contained in a pair
   *
   * @throws MESFileRendererException Thrown in case of password-protected file
   *                                Or other kinds of PDFBox exceptions
   */
  private static Pair<PDDocument, Long> loadPdfDocument(
      final byte[] pdfAsBinary,
      final String pdfName) throws MESFileRendererException {
    // Buffer in temporary files only
    final MemoryUsageSetting theMemoryUsageSetting = MemoryUsageSetting.setupTempFileOnly();

    try {
      // Pass an empty password, so that encrypted file will throw an exception
      final PDDocument thePdfBoxDocument =
          PDDocument.load(pdfAsBinary, "", null, null, theMemoryUsageSetting);
      // The size is the array length, which drives the subsampling decision in the constructor.
      final long pdfSize = pdfAsBinary.length;

      return new Pair<>(thePdfBoxDocument, pdfSize);
    } catch (final InvalidPasswordException ipex) {
      // InvalidPasswordException is a subclass of IOException, so it is caught first to report
      // encrypted files with their own exception type.
      final String message = "Binary PDF '" + pdfName + "' is password protected";
      throw new MESFileRendererPasswordProtectedException(message, ipex);
    } catch (final IOException e) {
      final String errorMessage =
          "Unexpected error when loading PDF '" + pdfName + "' from byte array";
      throw new MESFileRendererException(errorMessage, e);
    }
  }

  /**
   * Loads a PDF document with PDFBox based on a URL. If the URL points to a file, it is loaded directly.
   * Otherwise, it is read from the URL's stream.
   *
   * @param pdfUrl URL pointing to the PDF file to be opened
   * @return The created PDF document and its size
   *
   * @throws MESFileRendererException If an exception occurs during PDF load (not found file, corrupt data, etc.)
   */
  private static Pair<PDDocument, Long> loadPdfDocument(final URL pdfUrl) throws MESFileRendererException {
    // Buffer in temporary files only
    final MemoryUsageSetting theMemoryUsageSetting = MemoryUsageSetting.setupTempFileOnly();
    // Runs outside the try: a URL that is not a valid URI raises the unchecked
    // MESRuntimeException, not MESFileRendererException.
    final URI pdfUri = toURI(pdfUrl);

    // If it's a file URL, load directly from file, otherwise load from the URL's stream
    try {
      // File URLs are read through File with its known length; all other schemes are read through
      // the URL stream and buffered.
      if (isFile(pdfUri)) {
        // new File(URI) accepts only absolute file URIs without authority, query or fragment.
        // Others throw IllegalArgumentException, which is not converted here.
        final File pdfFile = toFile(pdfUri);

        return loadPDFDocumentFromFile(pdfFile, theMemoryUsageSetting);
      } else {
        return loadPDFDocumentFromURL(pdfUrl, theMemoryUsageSetting);
      }
    } catch (final InvalidPasswordException ipex) {
      final String message = "PDF file from URL '" + pdfUrl + "' is password protected";
      throw new MESFileRendererPasswordProtectedException(message, ipex);
    } catch (final IOException e) {
      final String errorMessage =
          "Unexpected error when loading PDF file from URL '" + pdfUrl + "'";
      throw new MESFileRendererException(errorMessage, e);
    }
  }

  /**
   * Loads a PDF document with PDFBox directly from a file location.
   *
   * @param pdfFile  file to be loaded
   * @param memUsageSetting The memory usage/scratch file settings to adopt.
   * @return The PDF document and its size
   * @throws IOException If the file can't be found, read or loaded as a PDF file by PDFBox
   */
  private static Pair<PDDocument, Long> loadPDFDocumentFromFile(final File pdfFile,
                                                                final MemoryUsageSetting memUsageSetting)
      throws IOException {
    final PDDocument pdfDocument =
        PDDocument.load(pdfFile, memUsageSetting);
    final long pdfFileSize = pdfFile.length();

    return new Pair<>(pdfDocument, pdfFileSize);
  }

  /**
   * Loads a PDF document with PDFBox, given a URL pointing to the PDF file. The stream
   * of the URL is closed afterwards.
   *
   * @param pdfUrl          URL of the PDF file to be loaded
   * @param memUsageSetting The memory usage/scratch file settings to adopt.
   * @return The PDF document and its size
   * @throws IOException If reading from the URL fails or if the PDF can't be loaded
   */
  private static Pair<PDDocument, Long> loadPDFDocumentFromURL(
      final URL pdfUrl,
      final MemoryUsageSetting memUsageSetting) throws IOException {
    try (
        final InputStream data = pdfUrl.openStream()) {
      // The stream can be closed on return because load copies its content into a scratch buffer
      // first.
      return load(memUsageSetting, data);
    }
  }

  /**
   * Loads a PDF document with PDFBox, given an open input stream to the PDF file. The data is
   * buffered in a scratch file, which stays open for the loaded document and is only
   * closed if loading fails.
   *
   * @param theMemoryUsageSetting Parameters for memory usage
   * @param theData Open stream to the PDF file.
   * @throws IOException If reading from the stream fails or if the PDF can't be loaded
   * @return The PDF document and its size
   */
  private static Pair<PDDocument, Long> load(final MemoryUsageSetting theMemoryUsageSetting, final InputStream theData)
      throws IOException {
    final ScratchFile theScratchFile = new ScratchFile(theMemoryUsageSetting);
    try (
        final RandomAccessRead source = theScratchFile.createBuffer(theData)) {
      // Empty password, as in the byte array load, so files that need a user password fail with
      // InvalidPasswordException.
      final PDFParser parser = new PDFParser(source, "", null, null, theScratchFile);
      parser.parse();
      final PDDocument pdDocument = parser.getPDDocument();
      // The stream length is not known beforehand, so the size is the number of bytes buffered.
      return new Pair<>(pdDocument, source.length());
    } catch (final IOException ioex) {
      // After a failure no document exists to own the scratch file, so it is closed here to free
      // its temporary files before rethrowing.
      IOUtils.closeQuietly(theScratchFile);
      throw ioex;
    }
  }

  /**
   * Creates a new instance of the MESPdfBoxRenderer class.
   *
   * @param pdfName                   The (full) name of the PDF being loaded (used
   *                                  for diagnostic purposes)
   * @param pdfBoxDocumentWithSize    PDF document and its size in a pair to be rendered and associated with this instance.
   */
  private MESPdfBoxRenderer(final String pdfName,
                            final Pair<PDDocument, Long> pdfBoxDocumentWithSize) {
    this(pdfName, pdfBoxDocumentWithSize.getFirst(), pdfBoxDocumentWithSize.getSecond());
  }

  /**
   * Creates a new instance of the MESPdfBoxRenderer class.
   *
   * @param pdfName          The (full) name of the PDF being loaded (used
   *                         for diagnostic purposes)
   * @param thePdfBoxDocument PDF document to be rendered and associated with this instance.
   * @param pdfSize The size of the PDF file, used to decide whether subsampling is allowed.
   */
  protected MESPdfBoxRenderer(final String pdfName,
                              final PDDocument thePdfBoxDocument,
                              final long pdfSize) {
    super(pdfName);
    this.pdfBoxDocument = thePdfBoxDocument;
    wrappedPdfRenderer = new PDFRenderer(pdfBoxDocument);
    // The threshold is read once from configuration at class load and defaults to 1,000,000 bytes.
    // A file of exactly that size gets subsampling; one byte less does not.
    final boolean subsamplingAllowed = (pdfSize >= SUBSAMPLING_MINIMAL_FILE_SIZE);
    wrappedPdfRenderer.setSubsamplingAllowed(subsamplingAllowed);
  }

  /**
   * Gets the component showing the rendered page.
   *
   * @return the view component
   */
  public JComponent getComponent() {
    // Holds the last rendered page; null after destruct.
    return pdfBoxDocumentView;
  }

  /**
   * Sets the zoom factor used when extracting page images without an explicit size.
   * The extraction mode is not evaluated.
   *
   * @param extractMode      Extraction mode
   * @param scalingFactorValue Scaling factor, relative to the default DPI value
   */
  @Override
  public void setExtractionMode(final int extractMode, final float scalingFactorValue) {
    // extractMode is ignored. The value scales 72 DPI, e.g. 2.0 gives 144 DPI, and applies only to
    // getPageAsImage without a size.
    zoomFactorForReport = scalingFactorValue;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEncrypted() {
    return pdfBoxDocument.isEncrypted();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPrintingAllowed() {
    // No encryption dictionary means an unencrypted file, which always allows printing. Otherwise
    // the print bit of the permission flags decides.
    final PDEncryption pdfEncryptionDict = pdfBoxDocument.getEncryption();

    if (pdfEncryptionDict == null) {
      return true;
    } else {
      final int permissions = pdfEncryptionDict.getPermissions();
      final AccessPermission theProtectionPolicy = new AccessPermission(permissions);
      final boolean printingAllowed = theProtectionPolicy.canPrint();

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("PDF file %s is encrypted, is printing allowed? %s", getName(),
                                   printingAllowed ? "Yes" : "No"));
      }

      return printingAllowed;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getPageCount() {
    return pdfBoxDocument.getNumberOfPages();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Image getPageAsImage(final int pageIndex, final int imageSize) throws MESFileRendererException {
    // An explicit size overrides the zoom factor set through setExtractionMode.
    return getImageOfPage(pageIndex, getZoomFactor(pageIndex, imageSize));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Image getPageAsImage(final int pageIndex) throws MESFileRendererException {
    return getImageOfPage(pageIndex, zoomFactorForReport);
  }

  private Image getImageOfPage(final int pageIndex, final float zoomFactor) throws MESFileRendererException {
    try {
      // pageIndex is 0-based; the zoom factor is a scale on 72 DPI.
      return wrappedPdfRenderer.renderImage(pageIndex, zoomFactor);
    } catch (final IOException ioex) {
      final String errorMessage =
          "Unexpected error when converting PDF page " + pageIndex + " to image";
      throw new MESFileRendererException(errorMessage, ioex);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void renderPage(final int pageIndex, final int toWidth) {
    final Image imageOfPage;

    try {
      // toWidth is the target pixel width of the page as displayed.
      imageOfPage = getPageAsImage(pageIndex, toWidth);
    } catch (final MESFileRendererException e) {
      // On failure the message is shown as label text; the icon of a previously rendered page is
      // not cleared.
      LOGGER.error(e.getLocalizedMessage(), e);
      pdfBoxDocumentView.setText(e.getLocalizedMessage());
      return;
    }

    final ImageIcon theIconForImage = new ImageIcon(imageOfPage);
    pdfBoxDocumentView.setIcon(theIconForImage);
    // Mark the label for re-layout after setIcon.
    pdfBoxDocumentView.invalidate();
  }

  private float getZoomFactor(final int pageIndex, final int imageSize) {
    final PDPage pdfPage = pdfBoxDocument.getPage(pageIndex);
    final PDRectangle pageBoundaries = pdfPage.getMediaBox();
    // Upper-right X and Y are taken as width and height, which holds for a media box whose
    // lower-left corner is at 0,0.
    final float usedWidth = pageBoundaries.getUpperRightX();
    final float usedHeight = pageBoundaries.getUpperRightY();

    // A page rotated by 90 or 270 degrees is displayed with its media box height as width. For
    // example, 800 pixels on an upright A4 page of 595 points gives about 1.34; on a rotated one,
    // 800 / 842 gives about 0.95.
    return imageSize / (isLandScape(pdfPage) ? usedHeight : usedWidth);
  }

  private boolean isLandScape(final PDPage pdfPage) {
    return isHorizontal(pdfPage.getRotation());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void closeFile() {
    // A null renderer marks the file as closed, so repeated calls do nothing. If close throws,
    // both fields stay set and a later call tries again.
    if (wrappedPdfRenderer != null) {
      try {
        pdfBoxDocument.close();
        pdfBoxDocument = null;
        wrappedPdfRenderer = null;
        LOGGER.debug("Released PDF renderer <" + toString() + ">");
      } catch (final IOException ex) {
        LOGGER.error("Unexpected error when closing PDF file", ex);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void destruct() {
    // The view reference doubles as the destructed flag, so it is cleared last and a second
    // destruct does nothing.
    if (!wasDestructed()) {
      // Keep order, first close file and then destruct (kill) object references
      closeFile();
      // Dropping the icon releases the page image held by the label, which callers of getComponent
      // may still reference.
      pdfBoxDocumentView.setIcon(null);
      pdfBoxDocumentView = null;
      LOGGER.debug("Destructed PDF renderer <" + toString() + ">");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean wasDestructed() {
    return pdfBoxDocumentView == null;
  }

  private static URI toURI(final URL theUrl) {
    try {
      return theUrl.toURI();
    } catch (final URISyntaxException e) {
      final String errorMsg = "Error converting URL'" + theUrl + "' to URI";
      LOGGER.error(errorMsg, e);
      throw new MESRuntimeException(errorMsg, e);
    }
  }

  private static File toFile(final URI theUri) {
    return new File(theUri);
  }

  private static boolean isFile(final URI uri) {
    // The scheme match ignores case, so FILE: URLs also load directly from disk.
    return "file".equalsIgnoreCase(uri.getScheme());
  }
}
