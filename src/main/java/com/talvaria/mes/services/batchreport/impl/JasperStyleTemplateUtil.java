package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;

import java.io.ByteArrayInputStream;
import java.io.File;

import net.sf.jasperreports.engine.JRBoxContainer;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRImage;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JRPen;
import net.sf.jasperreports.engine.JRReportTemplate;
import net.sf.jasperreports.engine.JRSimpleTemplate;
import net.sf.jasperreports.engine.JRStaticText;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.JRTemplate;
import net.sf.jasperreports.engine.JRTemplateReference;
import net.sf.jasperreports.engine.JRTextField;
import net.sf.jasperreports.engine.base.JRBaseReport;
import net.sf.jasperreports.engine.base.JRBaseStyle;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignReportTemplate;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRElementsVisitor;
import net.sf.jasperreports.engine.util.JRVisitorSupport;
import net.sf.jasperreports.engine.util.ObjectUtils;
import net.sf.jasperreports.engine.xml.JRXmlTemplateLoader;
import net.sf.jasperreports.engine.xml.JRXmlTemplateWriter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to handle {@link JRTemplate}s which contain the styles of a JasperReports
 * design.
 */
public class JasperStyleTemplateUtil {

	private static final Log LOGGER = LogFactory.getLog(JasperStyleTemplateUtil.class);

	/** The DS list contain the standard style template */
	private static final String PS_BATCH_REPORT_JASPER_STYLES_TEMPLATE = "PS-BatchReport-JasperStylesTemplate";
	/** The file suffix of JRTX files */
	private static final String STYLE_TEMPLATE_FILENAME_SUFFIX = ".jrtx";

	/**
	 * Process the templates of given {@link JasperDesign}.<br>
	 * <ul>
	 * <li>If the design has no style template, use the styles of
	 * {@link #PS_BATCH_REPORT_JASPER_STYLES_TEMPLATE}.
	 * <li>Add <code>style</code> elements of style templates to the style section of
	 * {@link JasperDesign#addStyle(JRStyle)}.
	 * <li>Remove <code>template</code> elements from design.
	 * <li>Convert style definitions for Rule boxes
	 * </ul>
	 * For further details see
	 * {@link #processStyleTemplatesBeforeCompile(JasperDesign)}
	 * and {@link #adjustBoxStyles(JasperDesign)}
	 * 
	 * @param jd the design to process
	 * @throws JRException 
	 */
	public static void processDesignBeforeCompile(final JasperDesign jd) throws JRException {
		// Order matters: the box adjustment looks up its border style in the design's styles map,
		// and template styles are only in that map once the first step has copied them in.
		processStyleTemplatesBeforeCompile(jd);
		adjustBoxStyles(jd);
	}

	/**
	 * Adds standard template to design
	 * 
	 * @param jd
	 */
	public static void addStandardStyleTemplateReference(final JasperDesign jd) {
		
		// Only a design with no template at all gets the standard one. A design with any template
		// keeps its own templates.
		if (jd.getTemplates().length == 0){
			JRDesignExpression expression = new JRDesignExpression(PS_BATCH_REPORT_JASPER_STYLES_TEMPLATE
					+ ".jrtx");
			jd.addTemplate(new JRDesignReportTemplate(expression));
		}
		
		
	}

	/**
	 * Processes the templates of given {@link JasperDesign}:
	 * <ol>
	 * <li><i>No templates exist</i>:<br>
	 * Warn about the missing template and repair it by using the standard style template
	 * <li><i>normal case</i>:<br>
	 * Add <code>style</code> elements of style templates to the style section of
	 * {@link JasperDesign#addStyle(JRStyle)}.<br>
	 * Remove <code>template</code> elements from design.
	 * </ol>
	 * After that process style settings:<br>
	 * {@link #reportAndRepairIllegalStyleSettings(JRBaseReport)}
	 * 
	 * @param jd the design to process
	 * @throws JRException 
	 */
	private static void processStyleTemplatesBeforeCompile(final JasperDesign jd) throws JRException {
		// The array is read once, before the loop removes each template from the design.
		final JRReportTemplate[] templates = jd.getTemplates();
		if (templates.length == 0) {
			reportAndRepairMissingStyleTemplate(jd);
		} else {
			for (final JRReportTemplate template : templates) {
				processStyleTemplateAndIncludedTemplates(getInstantiatedStyleTemplateFromDB(template),
						jd);
				// Each template element is removed after its styles are copied in, so the compiled
				// design holds only inline styles.
				jd.removeTemplate(template);
			}
		}
		// Runs after both branches, so a default style that comes from a template is already
		// present for the checks.
		reportAndRepairIllegalStyleSettings(jd);
	}

	/**
	 * @param jd
	 * @throws JRException 
	 * @see #getTemplateFromDB(String)
	 */
	private static void reportAndRepairMissingStyleTemplate(final JasperDesign jd) throws JRException {
		LOGGER.warn("The report design '" + jd.getName() + "' has no style template. "
				+ "Using standard style template.");
		processStyleTemplateAndIncludedTemplates(
				getTemplateFromDB(PS_BATCH_REPORT_JASPER_STYLES_TEMPLATE), jd);
	}

	/**
	 * Reports and repairs illegal style settings of the given report
	 * 
	 * @param jasperBaseReport
	 */
	private static void reportAndRepairIllegalStyleSettings(final JRBaseReport jasperBaseReport) {
		final String name = jasperBaseReport.getName();
		final JRStyle defaultStyle = jasperBaseReport.getDefaultStyle();
		// Without a default style there is nothing to compare against, so no style is checked or
		// repaired.
		if (defaultStyle == null) {
			LOGGER.error("The report design '" + name + "' has no default style");
			return;
		}
		final String defaultStyleName = defaultStyle.getName();
		final String fontName = defaultStyle.getFontName();
		final String pdfFontName = defaultStyle.getPdfFontName();
		final String pdfEncoding = defaultStyle.getPdfEncoding();
		final Boolean pdfEmbedded = defaultStyle.isPdfEmbedded();
		for (JRStyle style : jasperBaseReport.getStyles()) {
			// The default style is the reference for every other style and is not checked against
			// itself.
			if (style.isDefault()) {
				continue;
			}
			final String styleName = style.getName();

			// Style must have a parent style (typically the default style)
			if (style.getStyle() == null) {
				LOGGER.error("The report style '" + styleName + "' of has no parent style "
						+ "[" + name + "]");
				// Only design styles can be given a parent. Other styles are only logged.
				if (style instanceof JRDesignStyle) {
					((JRDesignStyle) style).setParentStyle(defaultStyle);
					LOGGER.warn("  => using style '" + defaultStyleName + "' as parent style");
				}
			}

			// Font settings of every style must be inherited from default style
			final String styleFontName = style.getFontName();
			// StringUtils.equals treats two nulls as equal, so a style that leaves the font unset
			// passes.
			if (!StringUtils.equals(styleFontName, fontName)) {
				LOGGER.error("The report style '" + styleName + "' has an illegal font name '"
						+ styleFontName + "' " + "[" + name + "]");
				if (style instanceof JRBaseStyle) {
					((JRBaseStyle) style).setFontName(null);
					LOGGER.warn("  => using font name '" + fontName + "' "
							+ "of parent style '" + defaultStyleName + "'");
				}
			}
			final String stylePdfFontName = style.getPdfFontName();
			if (!StringUtils.equals(stylePdfFontName, pdfFontName)) {
				LOGGER.error("The report style '" + styleName + "' has an illegal PDF font name '"
						+ stylePdfFontName + "' " + "[" + name + "]");
				if (style instanceof JRBaseStyle) {
					((JRBaseStyle) style).setPdfFontName(null);
					LOGGER.warn("  => using PDF font name '" + pdfFontName + "' "
							+ "of parent style '" + defaultStyleName + "'");
				}
			}
			final String stylePdfEncoding = style.getPdfEncoding();
			if (!StringUtils.equals(stylePdfEncoding, pdfEncoding)) {
				LOGGER.error("The report style '" + styleName + "' has an illegal PDF encoding '"
						+ stylePdfEncoding + "' " + "[" + name + "]");
				if (style instanceof JRBaseStyle) {
					((JRBaseStyle) style).setPdfEncoding(null);
					LOGGER.warn("  => using PDF encoding '" + pdfEncoding + "' "
							+ "of parent style '" + defaultStyleName + "'");
				}
			}
			final Boolean stylePdfEmbedded = style.isPdfEmbedded();
			if (!ObjectUtils.equals(stylePdfEmbedded, pdfEmbedded)) {
				LOGGER.error("The report style '" + styleName + "' has an illegal PDF embeddeding '"
						+ stylePdfEmbedded + "' " + "[" + name + "]");
				if (style instanceof JRBaseStyle) {
					((JRBaseStyle) style).setPdfEmbedded(null);
					LOGGER.warn("  => using PDF embedding '" + pdfEmbedded + "' "
							+ "of parent style '" + defaultStyleName + "'");
				}
			}
		}
	}

	/**
	 * Adds all nested templates and styles to the given JasperDesign
	 * 
	 * @param template
	 * @param jd the design to which the styles shall be applied
	 * @throws JRException 
	 */
	private static void processStyleTemplateAndIncludedTemplates(final JRTemplate template,
			final JasperDesign jd) throws JRException {
		final JRStyle[] styles = template.getStyles();
		// Walking backwards while inserting at index 0 keeps the template's order. For example,
		// styles [A, B, C] are inserted as C, then B, then A, giving [A, B, C, existing...].
		for (int i = styles.length - 1; i >= 0; i--) {
			jd.addStyle(0, styles[i]);
		}
		// Included templates are handled after the including one, so their styles end up ahead of
		// its styles in the design.
		for (final JRTemplateReference reference : template.getIncludedTemplates()) {
			processStyleTemplateAndIncludedTemplates(
					getInstantiatedStyleTemplateFromDB(reference), jd);
		}
	}

	/**
	 * @param reportTemplate
	 * @return the <code>template</code> element loaded from DS list
	 *         {@link #getTemplateName(JRReportTemplate)}
	 */
	private static JRTemplate getInstantiatedStyleTemplateFromDB(final JRReportTemplate reportTemplate) {
		return getTemplateFromDB(getTemplateName(reportTemplate));
	}

	/**
	 * @param templateReference
	 * @return the <code>template</code> element loaded from DS list
	 *         {@link #getTemplateName(JRTemplateReference)}
	 * @see net.sf.jasperreports.engine.design.JRDesignTemplateReference
	 */
	private static JRTemplate getInstantiatedStyleTemplateFromDB(final JRTemplateReference templateReference) {
		return getTemplateFromDB(getTemplateName(templateReference));
	}

	/**
	 * @param templateName
	 * @return the <code>template</code> element loaded from DS list
	 *         {@link #getStyleTemplateContentsFromDB(String)}
	 */
	private static JRTemplate getTemplateFromDB(final String templateName) {
		// The template body is read from a DS list named after the template file name without
		// ".jrtx".
		final String contents = getStyleTemplateContentsFromDB(templateName);
		if (contents == null) {
			return new JRSimpleTemplate();
		}
		final byte[] bytes = MesXMLConstants.toUTF8Bytes(contents);
		return JRXmlTemplateLoader.load(new ByteArrayInputStream(bytes));
	}

	/**
	 * @param reportTemplate
	 * @return the name of style template contained in given <code>template</code> element
	 * @see #getTemplateName(File)
	 */
	private static String getTemplateName(final JRReportTemplate reportTemplate) {
		return getTemplateName(getTemplateFilePath(reportTemplate));
	}

	/**
	 * @param reportTemplate
	 * @return The file path contained in given <code>template</code> element
	 */
	private static File getTemplateFilePath(final JRReportTemplate reportTemplate) {
		final JRExpression sourceExpression = reportTemplate.getSourceExpression();
		// When no simple text is derived, the raw expression text is used as the path.
		String simpleExpressionText = MESJRExpressionUtil.getSimpleExpressionText(sourceExpression);
		if (simpleExpressionText == null) {
			simpleExpressionText = sourceExpression.getText();
		}
		// Only the file name part is used later, so any directory in the path is ignored.
		return new File(simpleExpressionText);
	}

	/**
	 * @param templatePath
	 * @return the name of style template contained in given <code>templatePath</code> element.<br>
	 *         A style template takes the following form: <code><i>template_name</i>.jrtx</code>.<br>
	 *         If the filename has the valid suffix, the template name without suffix is returned.<br>
	 *         Otherwise <code>null</code> is returned
	 * @see #STYLE_TEMPLATE_FILENAME_SUFFIX
	 */
	private static String getTemplateName(final File templatePath) {
		final String name = templatePath.getName();
		// The suffix match is case-sensitive, so "Foo.JRTX" yields null.
		if (!name.endsWith(STYLE_TEMPLATE_FILENAME_SUFFIX)) {
			return null;
		}
		// Example: "PS-BatchReport-JasperStylesTemplate.jrtx" minus the 5-character suffix gives
		// "PS-BatchReport-JasperStylesTemplate".
		return name.substring(0, name.length() - STYLE_TEMPLATE_FILENAME_SUFFIX.length());
	}

	/**
	 * @param templateReference
	 * @return the name of style template contained in given <code>templatePath</code> element
	 * @see #getTemplateName(File)
	 */
	private static String getTemplateName(final JRTemplateReference templateReference) {
		return getTemplateName(new File(templateReference.getLocation()));
	}

	/**
	 * @param templateName
	 * @return the contents loaded from DS list, or <code>null</code> if the list does not exist.
	 */
	private static String getStyleTemplateContentsFromDB(final String templateName) {
		// A name rejected by getTemplateName (null) leads to no lookup and null contents.
		if (templateName == null) {
			return null;
		}
		final String contents = DsListUtility.getList(templateName);
		if (contents == null) {
			LOGGER.warn("No DsList named " + templateName + " found!");
			return null;
		}
		return contents;
	}

	/**
	 * Stores the styles used by given jasper design on local file system
	 * 
	 * @param jd the JasperDesign to store templates for
	 * @param directoryForTemplates the directory where the style templates shall be stored
	 */
	public static void storeTemplatesOnLocalFileSystem(final JasperDesign jd,
			final File directoryForTemplates) {
		for (JRReportTemplate template : jd.getTemplates()) {
			storeTemplateAndIncludedTemplatesOnLocalFileSystem(template,
					directoryForTemplates);
		}
	}

	/**
	 * Stores styles specified by given template and its nested templates on the local file system
	 * 
	 * @param reportTemplate the template to store. The source expression of it is adjusted to
	 *            contain the name of the file where the new template file is stored
	 * @param directoryForTemplates the directory where given template shall be stored
	 * @return <code>true</code> if the given {@link JRReportTemplate} has been processed,
	 *         <code>false</code> otherwise.
	 */
	private static boolean storeTemplateAndIncludedTemplatesOnLocalFileSystem(final JRReportTemplate reportTemplate,
			final File directoryForTemplates) {
		final JRExpression sourceExpression = reportTemplate.getSourceExpression();
		// Only a design expression can have its text rewritten. Any other expression leaves this
		// template untouched and returns false.
		if (!(sourceExpression instanceof JRDesignExpression)) {
			return false;
		}
		final String templateName = getTemplateName(reportTemplate);
		if (templateName == null) {
			return false;
		}
		// The source expression is rewritten to the escaped path of the stored file, so the design
		// then loads the local copy.
		final String escapedPath = MESJRExpressionUtil.escapePath(storeTemplateAndIncludedTemplatesOnLocalFileSystem(
				getInstantiatedStyleTemplateFromDB(reportTemplate), templateName, directoryForTemplates).getPath());
		((JRDesignExpression) sourceExpression).setText(escapedPath);
		return true;
	}

	/**
	 * Stores styles specified by given template and its nested templates on the local file system
	 * 
	 * @param template the template to store
	 * @param templateName the name that shall be used to store the template
	 * @param directoryForTemplates the directory where given template shall be stored
	 * @return the file, where the new template is stored
	 */
	private static File storeTemplateAndIncludedTemplatesOnLocalFileSystem(final JRTemplate template,
			final String templateName, final File directoryForTemplates) {
		// Store included templates and point the references to their files
		for (final JRTemplateReference reference : template.getIncludedTemplates()) {
			// Included templates are written first and their references are repointed to the local
			// files. Only then is the including template written, so its file refers to local
			// paths.
			reference.setLocation(storeTemplateAndIncludedTemplatesOnLocalFileSystem(
					getInstantiatedStyleTemplateFromDB(reference), getTemplateName(reference),
					directoryForTemplates).getPath());
		}

		// Store template
		final File file = new File(directoryForTemplates, templateName + STYLE_TEMPLATE_FILENAME_SUFFIX);
		writeInstantiatedStyleTemplateToFileSystem(template, file);
		return file;
	}

	/**
	 * @param template the template to store
	 * @param templateFile the file
	 */
	private static void writeInstantiatedStyleTemplateToFileSystem(final JRTemplate template,
			final File templateFile) {
		// Files written here are made read-only, so a later run finds them unwritable, deletes
		// them and writes them again. An existing writable file is kept unchanged.
		if (!templateFile.canWrite()) {
			if (!templateFile.delete()) {
				LOGGER.error("Could not delete template file '" + templateFile.getAbsolutePath() + "'");
			}
		} else {
			if (templateFile.exists()) {
				return;
			}
		}

		JRXmlTemplateWriter.writeTemplateToFile(template, templateFile.getPath());
		// The read-only flag is what sends the next call for this file down the delete-and-rewrite
		// path.
		if (!templateFile.setReadOnly()) {
			LOGGER.warn("Could not make template file '" + templateFile.getAbsolutePath() + "' read-only");
		}
	}

	/**
	 * @see LineBoxAdjuster
	 * @param jd
	 */
	private static void adjustBoxStyles(JasperDesign jd) {
		JRElementsVisitor.visitReport(jd, new LineBoxAdjuster(jd));
	}

	/**
	 * Visitor implementation to adjust elements where box properties have to be changed
	 * 
	 */
	private static class LineBoxAdjuster extends JRVisitorSupport {

		/** Style {@link #STYLE_NAME_FOR_ELEMENT_BORDERS_TO_ADJUST} */
		private final JRStyle styleForBorders;
		/** JRPen for default border */
		private final JRPen penForBorders;

		/**
		 * The width of element borders which shall be adjusted.<br>
		 * This is typically the default line width. However, it can be redefined per element.
		 */
		private static final Float WIDTH_OF_ELEMENT_BORDERS_TO_ADJUST = Float.valueOf(0.25f);

		/** The style to use for the border of elements */
		private static final String STYLE_NAME_FOR_ELEMENT_BORDERS_TO_ADJUST = "GridBorderLine";

		@SuppressWarnings("unchecked")
		public LineBoxAdjuster(final JasperDesign jd) {
			// The border style is looked up by name. When the design lacks it, penForBorders is
			// null and adjustPen changes nothing.
			styleForBorders = jd.getStylesMap().get(STYLE_NAME_FOR_ELEMENT_BORDERS_TO_ADJUST);
			penForBorders = MESStyleResolver.getPen(styleForBorders);
		}

		/**
		 * Adjusts the Line Box definition of given textField
		 */
		@Override
		public void visitTextField(final JRTextField textField) {
			adjustLineBoxOfBoxContainer(textField);
		}

		/**
		 * Adjusts the Line Box definition of given static text
		 */
		@Override
		public void visitStaticText(final JRStaticText staticText) {
			adjustLineBoxOfBoxContainer(staticText);
		}

		/**
		 * Adjusts the Line Box definition of given Image
		 */
		@Override
		public void visitImage(final JRImage image) {
			adjustLineBoxOfBoxContainer(image);
		}

		private void adjustLineBoxOfBoxContainer(final JRBoxContainer boxContainer) {
			final JRLineBox lineBox = boxContainer.getLineBox();
			if (lineBox != null) {
				// The general pen and each side pen are checked and adjusted independently.
				adjustPen(lineBox.getPen());
				adjustPen(lineBox.getTopPen());
				adjustPen(lineBox.getBottomPen());
				adjustPen(lineBox.getLeftPen());
				adjustPen(lineBox.getRightPen());
			}
		}

		/**
		 * If the width of given pen is 0.25f, e.g. the default line width, it is changed to use the
		 * standard line style.
		 * 
		 * @see #STYLE_NAME_FOR_ELEMENT_BORDERS_TO_ADJUST
		 * @param pen the pen to adjust
		 */
		private void adjustPen(final JRPen pen) {
			// A missing pen, or no border pen to copy from, leaves the element as it is.
			if (pen == null || penForBorders == null) {
				return;
			}
			if (shallPenBeAdjusted(pen)) {
				// Only the border style's own values are copied, including nulls, so the adjusted
				// pen carries exactly what that style sets explicitly.
				pen.setLineColor(this.penForBorders.getOwnLineColor());
				pen.setLineStyle(this.penForBorders.getOwnLineStyleValue());
				pen.setLineWidth(this.penForBorders.getOwnLineWidth());
			}
		}

		/**
		 * @param pen the Pen to check
		 * @return <code>true</code> if given Pen does not specify any line attributes and if its
		 *         line width is default.<br>
		 *         Otherwise <code>false</code> is returned
		 * @see #WIDTH_OF_ELEMENT_BORDERS_TO_ADJUST
		 */
		private boolean shallPenBeAdjusted(final JRPen pen) {
			// Only a pen with no own color, no own style and an own width of exactly 0.25
			// qualifies. A null or inherited width never matches. 0.25 is exact in float, so
			// equals is reliable here.
			return pen.getOwnLineColor() == null
					&& pen.getOwnLineStyleValue() == null
					&& WIDTH_OF_ELEMENT_BORDERS_TO_ADJUST.equals(pen.getOwnLineWidth());
		}
	}
}
