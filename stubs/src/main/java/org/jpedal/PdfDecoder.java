// Stand-in for org.jpedal.PdfDecoder (JPedal PDF viewer library, not served): plain, only the members the project calls.
package org.jpedal;

import org.jpedal.exception.PdfException;
import org.jpedal.objects.PdfPageData;

public class PdfDecoder extends javax.swing.JPanel {

	private final PdfPageData pdfPageData = new PdfPageData();

	public PdfDecoder(boolean extractTextFlag) {
	}

	/**
	 * Loads nothing, so the page count stays 0 and page images are null; JPedal decodes the PDF.
	 */
	public void openPdfArray(byte[] data) throws PdfException {
	}

	public void openPdfFileFromURL(String url, boolean supportLinearization) throws PdfException {
	}

	public void setExtractionMode(int mode, float scaling) {
	}

	public boolean isEncrypted() {
		return false;
	}

	public boolean isFileViewable() {
		return false;
	}

	public int getPageCount() {
		return 0;
	}

	public PdfPageData getPdfPageData() {
		return pdfPageData;
	}

	public java.awt.image.BufferedImage getPageAsImage(int pageIndex) throws PdfException {
		return null;
	}

	public void decodePage(int page) throws Exception {
	}

	public void setPageParameters(float scaling, int pageNumber) {
	}

	public void closePdfFile() {
	}
}
