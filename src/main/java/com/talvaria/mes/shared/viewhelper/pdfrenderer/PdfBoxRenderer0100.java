package com.talvaria.mes.shared.viewhelper.pdfrenderer;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.shared.viewhelper.FileRendererException0100;
import com.talvaria.mes.shared.viewhelper.FileRendererPasswordProtectedException0100;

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
 * This class combines the complete functionality of a PDF renderer in this class. To avoid any
 * resource conflicts only one instance can exist for each PDF document object. For that reason, the
 * PDDocument will be created and destructed over this class (and not outside).
 * 
 *
 */
class PdfBoxRenderer0100 extends AbstractPdfRenderer0100 {

  static {
    /*
     * Sets the color management module to KCMS (Kodak Color Management System).
     * This must be set before any images are loaded.
     */
    System.setProperty("sun.java2d.cmm",
            "sun.java2d.cmm.kcms.KcmsServiceProvider");
  }

  private static final Log LOGGER = LogFactory.getLog(PdfBoxRenderer0100.class);

  /*
   * This is the PDF file in the format of PDFBox used for rendering.
   * It will be nulled when the PDF renderer is destroyed.
   * If it is null the PDF renderer is invalid
   */
  private PDDocument pdfBoxDocument;
  /*
   * This is the renderer of PDFBox
   * It will be nulled when the PDF renderer is destroyed.
   * If it is null the PDF renderer is invalid
   */
  private PDFRenderer wrappedPdfRenderer;
  /*
   * Standard renderer of PDFBox has renderer for image
   * conversions but not for the rendering to swing components.
   * So I create a dedicated swing to render in.
   */
  private JLabel pdfBoxDocumentView = new JLabel();

  /**
   * getPageAsImage(int) uses this zoom of 4 until setExtractionMode replaces it.
   */
  private static final float ZOOM_FACTOR_FOR_REPORT = 4;
  private float zoomFactorForReport = ZOOM_FACTOR_FOR_REPORT;

  /**
   * Default DPI for converting PDFs into images with {@link PDFRenderer#renderImageWithDPI(int, float)}.
   * 
   * This constant is equivalent of {@link PDFRenderer#renderImage(int)}.
   */
  public static final float DEFAULT_IMAGE_DPI = 72;

  /**
   * This is read once when the class loads. Files of at least this many bytes allow subsampling:
   * with the default, a 1000000-byte file subsamples and a 999999-byte file does not.
   */
  private static final long SUBSAMPLING_MINIMAL_FILE_SIZE =
          MESConfiguration.getMESConfiguration().getLong(
                  "PDFBoxSubsamplingMinimalFileSize",
                  1000000, // default: 1MB
                  "Specifies the minimal PDF file size where subsampling is used for image generation."
                          + " Subsampling may be faster and less memory-intensive, but may also lead to loss of quality.");

  /**
   * The document is fully loaded before the renderer is built, so a load failure throws before any
   * renderer exists.
   */
  protected static PdfBoxRenderer0100 createMESPdfBoxRenderer(String pdfName,
          byte[] pdfSourceBytes) throws FileRendererException0100 {
    Pair<PDDocument, Long> pdf = loadPdfDocument(pdfSourceBytes, pdfName);
    PdfBoxRenderer0100 renderer = new PdfBoxRenderer0100(pdfName, pdf);
    LOGGER.debug("Created PDF renderer <" + renderer.toString() + ">");
    return renderer;
  }

  protected static PdfBoxRenderer0100 createMESPdfBoxRenderer(URL url)
          throws FileRendererException0100 {
    Pair<PDDocument, Long> pdf = loadPdfDocument(url);
    PdfBoxRenderer0100 renderer = new PdfBoxRenderer0100(url.toString(), pdf);
    LOGGER.debug("Created PDF renderer <" + renderer.toString() + ">");
    return renderer;
  }

  /*
   * Replicate code of PDDocument.load() to be less memory-intensive
   */
  private static Pair<PDDocument, Long> loadPdfDocument(byte[] pdfSourceBytes, String pdfName)
          throws FileRendererException0100 {
    // Temp-file-only buffering keeps the parsed PDF data out of the Java heap.
    MemoryUsageSetting memoryUsage = MemoryUsageSetting.setupTempFileOnly();
    try {
      // Always pass an (emtpy) "password" to avoid exceptions
      PDDocument pdDocument = PDDocument.load(pdfSourceBytes, "", null, null,
              memoryUsage);
      // The byte array length is the size compared against the subsampling threshold.
      long fileSize = pdfSourceBytes.length;
      return new Pair<>(pdDocument, fileSize);

    } catch (InvalidPasswordException invalidPasswordException) {
      // This clause must stay before the IOException clause; InvalidPasswordException is a subtype
      // and would otherwise be caught by the general clause.
      String errorMessage =
              "Binary PDF '" + pdfName + "' is password protected";
      throw new FileRendererPasswordProtectedException0100(errorMessage,
              invalidPasswordException);

    } catch (IOException ioException) {
      String errorMessage =
              "Unexpected error when loading PDF '" + pdfName + "' from byte array";
      throw new FileRendererException0100(errorMessage, ioException);
    }
  }

  /*
   * Replicate code of PDDocument.load() to be less memory-intensive
   */
  private static Pair<PDDocument, Long> loadPdfDocument(URL url)
          throws FileRendererException0100 {

    MemoryUsageSetting memoryUsage = MemoryUsageSetting.setupTempFileOnly();
    // A URL that cannot become a URI throws the unchecked MESRuntimeException, not
    // FileRendererException0100.
    URI uri = toURI(url);
    try {
      // file: URLs are loaded directly from disk and sized by file length; every other scheme is
      // streamed into a scratch buffer.
      if (isFile(uri)) {
        File file = toFile(uri);
        return loadPDFDocumentFromFile(file, memoryUsage);

      } else {
        return loadPDFDocumentFromURL(url, memoryUsage);
      }

    } catch (InvalidPasswordException invalidPasswordException) {
      String errorMessage =
              "PDF file from URL '" + url + "' is password protected";
      throw new FileRendererPasswordProtectedException0100(errorMessage,
              invalidPasswordException);

    } catch (IOException ioException) {
      String errorMessage =
              "Unexpected error when loading PDF file from URL '" + url + "'";
      throw new FileRendererException0100(errorMessage, ioException);
    }
  }

  private static Pair<PDDocument, Long> loadPDFDocumentFromFile(File file,
          MemoryUsageSetting memoryUsage) throws IOException {
    PDDocument pdDocument = PDDocument.load(file, memoryUsage);
    return new Pair<>(pdDocument, file.length());
  }

  /*
   * Replicate code of PDDocument.load() to be less memory-intensive
   */
  private static Pair<PDDocument, Long> loadPDFDocumentFromURL(URL url,
          MemoryUsageSetting memoryUsage) throws IOException {
    // The stream is closed once parsing returns; the document data then lives in the scratch
    // buffer.
    try (InputStream stream = url.openStream()) {
      return load(memoryUsage, stream);
    }
  }

  /*
   * Replicate code of PDDocument.load() to be less memory-intensive
   */
  private static Pair<PDDocument, Long> load(MemoryUsageSetting memoryUsage, InputStream input)
          throws IOException {
    // The scratch file is closed here only on failure; on success it stays open to back the
    // returned document.
    ScratchFile scratchFile = new ScratchFile(memoryUsage);
    try {
      try (RandomAccessRead source = scratchFile.createBuffer(input)) {
        // Always pass an (emtpy) "password" to avoid exceptions
        PDFParser parser = new PDFParser(source, "", null, null,
                scratchFile);
        parser.parse();
        PDDocument pdDocument = parser.getPDDocument();
        // For streamed input the size is known only after buffering, so it is taken from the
        // buffer length.
        return new Pair<>(pdDocument, source.length());

      }
    } catch (IOException e) {
      IOUtils.closeQuietly(scratchFile);
      throw e;
    }
  }

  private PdfBoxRenderer0100(String pdfName, Pair<PDDocument, Long> mesPdfBoxDocument) {
    this(pdfName, mesPdfBoxDocument.getFirst(), mesPdfBoxDocument.getSecond());
  }

  /**
   * The subsampling decision is fixed here and never changes for the life of the renderer.
   */
  protected PdfBoxRenderer0100(String pdfName, PDDocument pdfBoxDocument, long fileSize) {
    super(pdfName);
    this.pdfBoxDocument = pdfBoxDocument;
    this.wrappedPdfRenderer = new PDFRenderer(this.pdfBoxDocument);

    boolean subsamplingAllowed = fileSize >= SUBSAMPLING_MINIMAL_FILE_SIZE;
    this.wrappedPdfRenderer.setSubsamplingAllowed(subsamplingAllowed);
  }

  @Override
  public JComponent getComponent() {
    return this.pdfBoxDocumentView;
  }

  /**
   * modeValue is ignored; only the second argument is kept, as the zoom for getPageAsImage(int).
   */
  @Override
  public void setExtractionMode(int modeValue, float textThresholdValue) {
    // PdfBox calls this method using a different value as parameter,
    // which reflects the zoom factor
    this.zoomFactorForReport = textThresholdValue;
  }

  @Override
  public boolean isEncrypted() {
    return this.pdfBoxDocument.isEncrypted();
  }

  @Override
  public boolean isPrintingAllowed() {
    PDEncryption encryptionDictionary
            = this.pdfBoxDocument.getEncryption();
    if (encryptionDictionary == null) {
      /*
       * If dictionary == null, the document is not encrypted.
       * In this case it is printable.
       */
      return true;
    }
    int permBits = encryptionDictionary.getPermissions();
    AccessPermission ap = new AccessPermission(permBits);
    boolean isPrintAllowed = ap.canPrint() ? true : false;
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("PDF file %s is encrypted, is printing allowed? %s",
              getName(),
              isPrintAllowed ? "Yes" : "No"));
    }
    return isPrintAllowed;
  }

  @Override
  public int getPageCount() {
    return this.pdfBoxDocument.getNumberOfPages();
  }

  /**
   * Page indexes are 0-based here and go to PDFBox unchanged.
   */
  @Override
  public Image getPageAsImage(int pageIndexToBeShown, int targetSize)
          throws FileRendererException0100 {
    float zoomFactor = getZoomFactor(pageIndexToBeShown, targetSize);
    return getImageOfPage(pageIndexToBeShown, zoomFactor);
  }

  @Override
  public Image getPageAsImage(int pageIndexToBeShown)
          throws FileRendererException0100 {
    return getImageOfPage(pageIndexToBeShown, this.zoomFactorForReport);
  }

  private Image getImageOfPage(int pageIndexToBeShown, float zoomFactor)
          throws FileRendererException0100 {
    try {
      Image image = this.wrappedPdfRenderer
              .renderImage(pageIndexToBeShown, zoomFactor);
      return image;

    } catch (IOException iOException) {
      String errorMessage = "Unexpected error when converting PDF page "
              + pageIndexToBeShown + " to image";
      throw new FileRendererException0100(errorMessage, iOException);
    }
  }

  /**
   * On failure the label shows the error text but keeps any icon from an earlier render.
   */
  @Override
  public void renderPage(int pageIndexToBeShown, int targetSize) {
    Image pdfBoxDocumentImage;
    try {
      pdfBoxDocumentImage = getPageAsImage(pageIndexToBeShown, targetSize);
    } catch (FileRendererException0100 fileRendererException) {
      LOGGER.error(fileRendererException.getLocalizedMessage(),
              fileRendererException);
      this.pdfBoxDocumentView.setText(fileRendererException.getLocalizedMessage());
      return;
    }
    ImageIcon pdfBoxDocumentIcon = new ImageIcon(pdfBoxDocumentImage);
    this.pdfBoxDocumentView.setIcon(pdfBoxDocumentIcon);
    this.pdfBoxDocumentView.invalidate();
  }

  /**
   * The upper-right corner of the media box is used as the page size. For a 612 x 792 box at the
   * origin, portrait with target 306 gives zoom 0.5; landscape fits the height instead. A zero
   * dimension yields Infinity rather than an exception.
   */
  private float getZoomFactor(int pageIndexToBeShown, int targetSize) {
    PDPage page = this.pdfBoxDocument.getPage(pageIndexToBeShown);
    PDRectangle pageRect = page.getMediaBox();
    float pageWidth = pageRect.getUpperRightX();
    float pageHeight = pageRect.getUpperRightY();
    float zoomFactor;
    if (isLandScape(page)) {
      zoomFactor = targetSize / pageHeight;
    } else {
      zoomFactor = targetSize / pageWidth;
    }
    return zoomFactor;
  }

  private boolean isLandScape(PDPage page) {
    return isHorizontal(page.getRotation());
  }

  /**
   * A second call does nothing once the fields are null. If close throws, the fields stay set, so
   * a later call tries again.
   */
  @Override
  public void closeFile() {
    if (this.wrappedPdfRenderer != null) {
      try {
        this.pdfBoxDocument.close();
        this.pdfBoxDocument = null;
        this.wrappedPdfRenderer = null;
        LOGGER.debug("Released PDF renderer <" + this.toString() + ">");
      } catch (IOException ioException) {
        LOGGER.error("Unexpected error when closing PDF file", ioException);
      }
    }
  }

  /**
   * The view being null marks destruction, so closeFile runs at most once through here; afterwards
   * getComponent returns null.
   */
  @Override
  public void destruct() {
    if (!wasDestructed()) {
      closeFile();
      this.pdfBoxDocumentView.setIcon(null);
      this.pdfBoxDocumentView = null;
      LOGGER.debug("Destructed PDF renderer <" + this.toString() + ">");
    }
  }

  public boolean wasDestructed() {
    return this.pdfBoxDocumentView == null ? true : false;
  }

  private static URI toURI(URL url) {
    try {
      return url.toURI();
    } catch (URISyntaxException uriSyntaxException) {
      String errorDescription = "Error converting URL'" + url + "' to URI";
      LOGGER.error(errorDescription, uriSyntaxException);
      throw new MESRuntimeException(errorDescription, uriSyntaxException);
    }
  }

  private static File toFile(URI uri) {
    return new File(uri);
  }

  private static boolean isFile(URI uri) {
    // The comparison ignores case; a URI without a scheme has a null scheme and is not treated as
    // a file.
    return "file".equalsIgnoreCase(uri.getScheme());
  }

  @Override
  public EnumPdfRendererTool0100 getRendererTool() {
    return EnumPdfRendererTool0100.PDF_BOX;
  }
}
