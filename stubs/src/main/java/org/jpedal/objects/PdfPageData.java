// Stand-in for org.jpedal.objects.PdfPageData (JPedal PDF viewer library, not served): plain, only the members the project calls.
package org.jpedal.objects;

public class PdfPageData {

	/**
	 * Always 0 here; JPedal gives the page's real size.
	 */
	public int getMediaBoxWidth(int page) {
		return 0;
	}

	public int getMediaBoxHeight(int page) {
		return 0;
	}

	public int getRotation(int page) {
		return 0;
	}
}
