/*
 * Labels exported HTML text with the name of its template style. getStyledText stores that name in
 * the styled text's global attributes under a private attribute key, and exportStyledText reads it
 * back as the title, falling back to the styleTitle argument. The name is found only when the
 * styled text came from getStyledText.
 */
package com.talvaria.mes.services.batchreport.impl;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.AttributedCharacterIterator;
import java.util.Locale;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.fill.JRTemplateElement;
import net.sf.jasperreports.engine.fill.JRTemplatePrintElement;
import net.sf.jasperreports.engine.type.LineSpacingEnum;
import net.sf.jasperreports.engine.util.JRStringUtil;
import net.sf.jasperreports.engine.util.JRStyledText;

/**
 * Helper class to overwrite certain JasperReports exporter methods.
 * Uses the style name of the text fields instead of the tooltip text as
 * title of the span tags of the exported report.
 */
class MESHtmlExporter extends HtmlExporter {

	@Override
	protected JRStyledText getStyledText(JRPrintText textElement, boolean setBackcolor) {
		JRStyledText styledText = super.getStyledText(textElement, setBackcolor);

		/*
		 * Even if the JRPrintText is a JRTemplatePrintElement, the super method can
		 * return 'null' for the JRStyledText. Therefore, additional null checks.
		 */
		if (styledText != null && textElement instanceof JRTemplatePrintElement) {

			JRTemplateElement textTemplateElement = ((JRTemplatePrintElement) textElement).getTemplate();
			// A missing template or style leaves the styled text unchanged, so the export falls
			// back to styleTitle.
			JRStyle style = textTemplateElement != null ? textTemplateElement.getStyle() : null;
			String styleName = style != null ? style.getName() : null;
			if (styleName != null) {
				styledText.getGlobalAttributes().put(StyleNameAttribute.INSTANCE, styleName);
			}
		}

		return styledText;
	}

	protected void exportStyledText(JRPrintText printText, JRStyledText styledText, String styleTitle, boolean isEmbeddingCssStyles) throws IOException {
		String text = styledText.getText();
		String title = (String) styledText.getGlobalAttributes().get(StyleNameAttribute.INSTANCE);
		if (title == null) {
			title = styleTitle;
		}
		int runLimit = 0;

		AttributedCharacterIterator iterator = styledText.getAttributedString().getIterator();

		boolean start = true;
		boolean isSpanOpened = false;
		// Walks the attribute runs one at a time; each pass handles the characters from the
		// iterator index up to the run limit.
		while (runLimit < styledText.length() && iterator.getRunLimit() <= styledText.length()) {
			runLimit = iterator.getRunLimit();

			if (start) {
				start = false;

				// A span is opened only when the first run ends before the text does. For text of
				// length 10 with runs [0,4) and [4,10), runLimit is 4, so one span wraps both
				// runs. A single run gives runLimit 10, so no span opens and the title goes to
				// that run instead.
				if (runLimit < styledText.length() && title != null) {
					isSpanOpened = true;
					writer.write("<span title=\"");
					writer.write(JRStringUtil.xmlEncode(title));
					writer.write("\">");
					// Cleared so the runs inside the span do not repeat the title.
					title = null;
				}
			}

			String runText = text.substring(iterator.getIndex(), runLimit);

			Locale textLocale = getTextLocale(printText);
			LineSpacingEnum lineSpacingType = printText.getParagraph().getLineSpacing();
			Float lineSpacingSize = printText.getParagraph().getLineSpacingSize();
			float lineSpacingFactor = printText.getLineSpacingFactor();
			Color globalBackcolor = printText.getBackcolor();

			exportStyledTextRun(getTextRunStyle(iterator.getAttributes(), textLocale, lineSpacingType, lineSpacingSize, lineSpacingFactor, globalBackcolor, isEmbeddingCssStyles), iterator.getAttributes(), runText, title, isEmbeddingCssStyles);

			// Moves the iterator to the next run; without this the loop would export the same run
			// again.
			iterator.setIndex(runLimit);
		}

		if (isSpanOpened) {
			writer.write("</span>");
		}
	}

	private static final class StyleNameAttribute extends AttributedCharacterIterator.Attribute {

		private static final long serialVersionUID = 687059376578085317L;

		public static final StyleNameAttribute INSTANCE = new StyleNameAttribute();

		private StyleNameAttribute() {
			super("STYLE_NAME");
		}

		/**
		 * Resolves instances being deserialized to the predefined constants.
		 */
		@Override
		protected Object readResolve() throws InvalidObjectException {
			if (this.getClass() != StyleNameAttribute.class) {
				throw new InvalidObjectException("Subclass didn't correctly implement readResolve");
			}

			// Returns the shared constant so that attribute-map lookups by INSTANCE still match
			// after deserialization.
			return INSTANCE;
		}
	}
}
