package com.talvaria.mes.commons.base.ifc.labeling;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.operationalreporting.I18NUtility;
import com.talvaria.operationalreporting.IReprintRenderer;
import com.talvaria.operationalreporting.ReprintDefaultRenderer;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sf.jasperreports.engine.JRDefaultStyleProvider;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintText;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.RotationEnum;
import net.sf.jasperreports.engine.type.VerticalTextAlignEnum;

/**
 * Draws a reprint marker (user, time stamp, station and number of reprints) on reprinted labels.<br>
 * Nothing is drawn if the number of reprints is not positive. Existing reprint markers on the page are removed before
 * a new one is added.
 */
public class MESLabelReprintRenderer extends ReprintDefaultRenderer implements IReprintRenderer {
	private static final String MSG_PACK_SRV_INVENTORY = "srv_inventory";
	private static final String MSG_ID_REPRINTED_BY_LABEL = "reprintedBy_Label";
	private static final float LINE_SPACING_FACTOR = 1.1F;
	private static final String FALLBACK_FONT = StyleSheetUtility.getConfiguredFontName("LabelReprintRenderer", "Arial");

	private static final int FONT_SIZE = 5;
	private static final int NR_FOOTER_LINES = 2;
	private static final int BAND_YPOSITION = -1;
	/** YPos where the band should start, undefined for bandYPos==-1 */
	protected int bandYPosition = BAND_YPOSITION;
	/**
	 * the height of the marker band
	 */
	private static final int BAND_HEIGHT = 8;
	private boolean showExtendedUserInfo = false;
	/** -1: unknown */
	private int numOfReprints = -1;

	/** Element key, which is used in a labels-report to identify the footer (rectangle), if available */
	private static final String FOOTER_ELEMENT_KEY = "footer_rectangle";

	private int markerYPosition = -1;

	public MESLabelReprintRenderer() {
		super(PCContext.getServerImpl());
	}

	@Override
	public void render(JasperPrint jasperPrint, JRPrintPage page) {
		final String fontNameForText;
		int bandHeight;
		JRBasePrintText printText;
		int fontSize;
		// Old markers are removed before the count check, so a count of zero or less leaves the
		// page with no marker at all.
		removeLabelReprintMarkers(page);
		// The count starts at -1, so nothing is drawn unless setNumOfReprints or
		// computeNumberOfReprints gave a positive value first.
		if (numOfReprints <=0){
			return;
		}
		// The report's default style font is used when there is one; otherwise the configured
		// fallback, which defaults to Arial.
		JRStyle style = jasperPrint.getDefaultStyle();
		if ( style != null) {
			fontNameForText = style.getFontName();
		} else {
			fontNameForText = FALLBACK_FONT;
		}
		// The subclass type is what removeLabelReprintMarkers looks for, so a plain
		// JRBasePrintText would pile up on re-render.
		printText = new ReprintMarkerPrintText(jasperPrint.getDefaultStyleProvider(), fontNameForText);
		printText.setWidth(jasperPrint.getPageWidth());
		fontSize = getFontSize();
		printText.setFontSize((float) fontSize);
		printText.setBold(isStyleBold());
		printText.setItalic(isStyleItalic());
		printText.setForecolor(getForeGroundColor());
		printText.setBackcolor(getBackGroundColor());
		printText.setLineSpacingFactor(getLineSpacingFactor());
		String txt = getMarkerText();
		printText.setText(txt);
		// The height is measured with the same font, size and bold/italic flags set above, so the
		// text fits the band it is drawn in.
		printText.setTextHeight(determineTextHeight(txt, fontNameForText, fontSize));

		bandHeight = getMarkerHeight();

		printText.setHeight(bandHeight);
		printText.setX(0);
		// The position is computed once and kept on this instance. Every later page, and any later
		// print rendered by the same instance, reuses it.
		if (markerYPosition < 0){
			// only do once per render process
			markerYPosition = getMarkerYPos(jasperPrint, bandHeight);
		}
		printText.setY(markerYPosition);
		page.addElement(printText);
	}

	/**
	 * Returns the text-height for the given font
	 */
	private float determineTextHeight(String text, String fontName, int fontSize) {
		int fontStyle = 0;
		if (isStyleBold()){
			fontStyle |= Font.BOLD;
		}
		if (isStyleItalic()){
			fontStyle |= Font.ITALIC;
		}
		Font font = new Font(fontName, fontStyle, fontSize);
		// Measures with antialiasing and fractional metrics on.
		FontRenderContext frc = new FontRenderContext(font.getTransform(), true,true);
		return font.getLineMetrics(text,frc).getHeight();
	}

	/**
	 * The Y position of the reprintmarker.
	 * @param jasperPrint the jasperPrint for calc. band y-position
	 * @param bandH the band's height of the marker
	 * @return the y-pos
	 */
	private int getMarkerYPos(JasperPrint jasperPrint, int bandH) {
		int y = -1;

		// Throws if the print has no pages. Only the first page is searched for the footer.
		JRPrintPage page = jasperPrint.getPages().get(0); //assuming there is at least one page
		if (page != null) {
			//try to get the footer element
			for (JRPrintElement e : page.getElements()) {
				if (FOOTER_ELEMENT_KEY.equals(e.getKey())) {
					// Places the marker directly above the footer, e.g. footer at y=120 with band
					// 8 gives y=112. A negative result falls through to the defaults below.
					y = e.getY() - bandH;
					break;
				}
			}
		}
		if (y < 0) {
			if (this.bandYPosition == BAND_YPOSITION) {
				// band-y (=-1) == undefined:
				// -> default: predict footer circa 3rd line, depending on bandH
				y = jasperPrint.getPageHeight() - 3 * bandH;
			} else {
				// band-y defined
				y = jasperPrint.getPageHeight() - (bandH + this.bandYPosition);
			}

		}
		return y;
	}

	/**
	 * @return height of marker is the band-height, or the reprint band width if the band-height is -1
	 */
	private int getMarkerHeight() {
		int h;
		// getBandHeight() returns 8 in this class, so the reprint band width is used only if a
		// subclass returns -1.
		if (getBandHeight() == -1) {
			h = getReprintBandWidth();
		} else {
			h = getBandHeight();
		}
		return h;
	}

	private String getMarkerText() {
		// The order user, time stamp, station, count must match placeholders {0} to {3} of the
		// message.
		Object[] args = new Object[]{getUserInfo(), getTimeStamp(), getStation(), getNrOfReprints()};
		final String txt = I18nMessageUtility.getLocalizedMessage(MSG_PACK_SRV_INVENTORY, MSG_ID_REPRINTED_BY_LABEL,
				args);
		return txt;
	}

	/**
	 * Removes the reprint markers, i.e. the instances of {@link ReprintMarkerPrintText}, from the page
	 * @param page
	 */
	private void removeLabelReprintMarkers(final JRPrintPage page) {
		List<JRPrintElement> pageElements = page.getElements();
		// Iterates over a copy so removing from the live list does not break the loop.
		List<JRPrintElement> copyOfPageElements = new ArrayList<>(pageElements);
		for (JRPrintElement pageElement : copyOfPageElements) {
			if (pageElement instanceof ReprintMarkerPrintText) {
				pageElements.remove(pageElement);
			}
		}
	}

	/**
	 * Uses the current user from the parameter-map.
	 */
	private String getUserInfo() {
		// The parameter map must hold a User under CURRENTUSER, or this fails with a
		// NullPointerException.
		User currentUser = (User) this.parameterMap.get("CURRENTUSER");
		String userName = currentUser.getName();
		if (!this.showExtendedUserInfo) {
			return userName;
		} else {
			return MessageFormat.format("{0}, {1} ({2})", StringUtilsEx.stringOrDashes(currentUser.getLastName()),
					StringUtilsEx.stringOrDashes(currentUser.getFirstName()), userName);
		}
	}

	/**
	 * For the used station we have the following order:<br>
	 * parameterMap's Station reference, PCContext's station, Text "NO STATION".
	 */
	private String getStation() {
		Object stationObj = this.parameterMap.get("CURRENTSTATION");
		String stationName;
		if (stationObj instanceof Station) {
			stationName = ((Station) stationObj).getName();
		} else {// get the current-station

			Station stationObjFromPC = PCContext.getFunctions().getStation();

			if (stationObjFromPC != null) {
				stationName = stationObjFromPC.getName();
			} else {
				stationName = I18NUtility.getUILabel(PCContext.getServerImpl(), "NO_STATION");
			}

		}

		return stationName;
	}

	private String getTimeStamp() {
		Object timeObj = this.parameterMap.get("TIMESTAMP");
		Time time;
		if (timeObj instanceof Time) {
			time = (Time) timeObj;
		} else if (timeObj instanceof Date) {
			//otherwise use the current server time
			time = PCContext.getCurrentServerTime();
		} else {
			// A missing (null) time stamp or any other type is rejected.
			throw new MESRuntimeException("Invalid date/time type; expected: Time or Date; got: " + timeObj);
		}

		Locale locale = getCurrentLocale();
		return MESDateUtility.getLocalizedDateTime(time, IMESDateFormatConfig.LABEL_DATETIME, locale);
	}

	private Locale getCurrentLocale() {
		Object localeObj = this.parameterMap.get("CURRENTLOCALE");
		Locale locale;
		if (localeObj instanceof Locale) {
			locale = (Locale) localeObj;
		} else {
			// Falls back to the environment locale when no Locale is passed in.
			locale = PCContext.getEnvironment().getCurrentLocale();
		}
		return locale;
	}

	private String getNrOfReprints() {
		return numOfReprints >= 0 ? Integer.toString(numOfReprints) : "?";
	}

	public int getBandYPosition() {
		return this.bandYPosition;
	}

	public void setBandYPosition(int bandYPosition) {
		this.bandYPosition = bandYPosition;
	}

	public int getBandHeight() {
		return BAND_HEIGHT;
	}

	/**
	 * @return the size in points of the font that reprint text should be drawn in.
	 */
	public int getFontSize() {
		return FONT_SIZE;
	}

	/**
	 * @see JRBasePrintText#setLineSpacingFactor(float)
	 */
	public float getLineSpacingFactor(){
		return LINE_SPACING_FACTOR;
	}


	/**
	 * Shows first+last name besides the user name
	 */
	public boolean isShowExtendedUserInfo() {
		return showExtendedUserInfo;
	}

	/**
	 * @param showExtendedUserInfo <code>true</code> shows {lastname, firstname (username)}, with dashes for missing names;
	 * <code>false</code> shows only {username}
	 */
	public void setShowExtendedUserInfo(boolean showExtendedUserInfo) {
		this.showExtendedUserInfo = showExtendedUserInfo;
	}

	/**
	 * @param numOfReprints the number of past Reprints
	 * @see #computeNumberOfReprints(Report)
	 */
	public void setNumOfReprints(int numOfReprints) {
		this.numOfReprints = numOfReprints;
	}

	/**
	 * Counts the reprints in the report's history.
	 * @param report
	 */
	public void computeNumberOfReprints(final Report report) {
		int numberOfReprints = 0;
		List<Report> reportHistoryList = report.getReportHistories();
		for (Report reportHistory : reportHistoryList) {
			// Only history entries of report kind 2 are counted. The report and its history list
			// must not be null.
			if (reportHistory.getReportKind() == 2) {
				numberOfReprints++;
			}
		}
		this.numOfReprints = numberOfReprints;
	}


	/**
	 * Print text which marks an element as reprint marker, so it can be recognized and removed again.
	 * Note the mode is enforced to OPAQUE.
	 */
	private static class ReprintMarkerPrintText extends JRBasePrintText {
		private static final long serialVersionUID = 1L;
		public ReprintMarkerPrintText (JRDefaultStyleProvider defaultStyleProvider, String fontname) {
			super(defaultStyleProvider);
			super.setValue("PSReprintMarker");
			super.setFontName(fontname);
			// font name reused also for pdf font name
			super.setPdfFontName(fontname);
			// PDF font is embedded
			super.setPdfEmbedded(true);
			super.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
			super.setVerticalTextAlign(VerticalTextAlignEnum.MIDDLE);
			// OPAQUE fills the band with the background color, covering whatever lies beneath the
			// marker.
			super.setMode(ModeEnum.OPAQUE);
			super.setRotation(RotationEnum.NONE);
			super.getParagraph().setLineSpacing(LineSpacingEnum.SINGLE);
		}
	}
}
