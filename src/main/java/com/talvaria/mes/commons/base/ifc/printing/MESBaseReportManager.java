package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDataDefinition;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.ReportDesignFilter;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ReportDesignManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.I18nResourceBundle;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.operationalreporting.ReportDataSet;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.fill.JRFiller;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PrintOrderEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.WhenNoDataTypeEnum;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager providing functionalities for {@link MESBaseReportDesign}, for example operations on ReportDesign like {@link MESBaseReportManager}
 * {@link #getReportDesign(String)}
 * 
 */
public class MESBaseReportManager implements IMESBaseReportManager {

    /**
     * Logs load and compile failures; only generateReport surfaces generation errors, and there
     * only through the returned Report's response.
     */
    private static final Log LOGGER = LogFactory.getLog(MESBaseReportManager.class);

    /**
     * Static, so the cache is shared by every manager instance for the life of the class loader.
     * Entries are never removed or replaced, and the first design registered for a key wins.
     */
    private static final Map<String, ReportDesign> REPORT_DESIGN_CACHE = new ConcurrentHashMap<String, ReportDesign>();

    private static final boolean USE_CACHE = true;

    /**
     * Example: name "ABC" and revision "2" give the key "ABC\t2".
     */
    private String buildKey(String designName, String revision) {
        return designName + "\t" + revision;
    }

    /**
     * Does nothing if a design with the same name and revision is already cached, so an earlier
     * instance stays in use.
     */
    private void registerReportDesign(ReportDesign reportDesign) {
        String key = buildKey(reportDesign.getReportDesignName(), reportDesign.getReportDesignRevision());
        if (!REPORT_DESIGN_CACHE.containsKey(key)) {
            REPORT_DESIGN_CACHE.put(key, reportDesign);
        }
    }

    /**
     * Returns null when the key is not cached.
     */
    private ReportDesign getRegisteredReportDesign(String reportDesignName, String revision) {
        String key = buildKey(reportDesignName, revision);
        if (REPORT_DESIGN_CACHE.containsKey(key)) {
            return REPORT_DESIGN_CACHE.get(key);
        }
        return null;
    }

    @Override
    public ReportDesign getReportDesign(String designName) {
        // Defaults the revision to "1".
        return getReportDesign(designName, "1");
    }

    @Override
    public ReportDesign getReportDesign(String designName, String defaultRevision) {
        // The cache is checked before the database. Only successful database reads are cached, so
        // a design that is not found is queried again on every call.
        String[] nameAndRevision = MESObjectManagerSupport.splitName(designName, defaultRevision);
        String name = nameAndRevision[0];
        String revision = nameAndRevision[1];
        // try with the given name
        ReportDesign registeredReportDesign = getRegisteredReportDesign(name, revision);
        if (registeredReportDesign != null) {
            return registeredReportDesign;
        }
        // load report designs from database
        ReportDesign reportDesignFromDatabase = getReportDesignFromDatabase(name, revision);
        if (reportDesignFromDatabase != null) {
            registerReportDesign(reportDesignFromDatabase);
            return reportDesignFromDatabase;
        }
        LOGGER.error("Report design with name '" + name + "' and revision '" + revision + "' does not exist.");

        // Callers must handle null for an unknown name or revision, as well as for a database
        // error.
        return null;
    }

    /**
     * Returns null, after logging, on a DatasweepException or an empty result. When several
     * designs match, the first is returned.
     */
    @SuppressWarnings("unchecked")
    private ReportDesign getReportDesignFromDatabase(String designName, String revision) {
        ServerImpl serverImpl = PCContext.getServerImpl();
        ReportDesignFilter filter = new ReportDesignFilter(serverImpl);
        filter.setMaxRows(1);
        filter.forReportDesignNameEqualTo(designName);
        filter.forReportDesignRevisionEqualTo(revision);
        ReportDesignManager reportDesignManager = serverImpl.getReportDesignManager();
        List<ReportDesign> objects;
        try {
            objects = reportDesignManager.getObjects(filter);
        } catch (DatasweepException e) {
            String message = MESRuntimeException.buildMessage("Exception reading report design '" + designName + "' from database.", e);
            LOGGER.error(message, e);
            return null;
        }
        if (objects.isEmpty()) {
            LOGGER.error("Report design '" + designName + "' not found in database.");
            return null;
        } else if (objects.size() > 1) {
            LOGGER.warn("More than one report design with name '" + designName + "' found in database.");
        }
        return objects.get(0);
    }

    @Override
    public Report generateReport(String reportDesignName) {
        // Uses a fresh, empty data set and always revision "1".
        ReportDataSet rds = PCContext.getFunctions().createReportDataSet();
        Report report = PCContext.getFunctions().createReport(reportDesignName, "1");
        report.setReportDataSet(rds);
        Response resp = report.generate();
        // Generation errors are only logged. The Report is returned either way, so callers have to
        // check its response themselves.
        if (resp.isError()) {
            LOGGER.error("Error when compiling report-design '" + reportDesignName + "', error:" + StringConstants.LINE_BREAK
                    + resp.getFirstErrorMessage());
        }
        return report;
    }

    /**
     * Loads all {@link ReportDesign} from the mes system if the name of the {@link ReportDesign} starts with the given prefix. Then the
     * {@link ReportDesign} are compiled and registered, so that a compiled version of them is available at runtime, when a Report is
     * generated.
     * 
     * @param prefix
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadAndCompileReport(String prefix) {
        IFunctionsEx functions = PCContext.getFunctions();
        ReportDesignFilter filter = functions.createReportDesignFilter();
        filter.forReportDesignNameStartingWith(prefix);

        // The cast through Vector<?> is unchecked. An element that is not a ReportDesign fails at
        // the loop header, outside the try, and stops the loop.
        for (ReportDesign reportDesign : (Vector<ReportDesign>) (Vector<?>) functions.getFilteredReportDesigns(filter)) {
            try {
                // compileAndFillReport catches MESException and JRException itself, so a design
                // that failed to compile is still registered. Only a RuntimeException skips
                // registration, and the remaining designs are still processed.
                compileAndFillReport(reportDesign);
                registerReportDesign(reportDesign);
            } catch (RuntimeException e) {
                LOGGER.warn("Error when compiling report design: " + reportDesign.toString(), e);
            }
        }
    }

    /**
     * Method compiling and filling a ReportDesign. (Used for pre compiling and registering ReportDesigns)
     * 
     * @param reportDesign the ReportDesign to be pre-compiled
     */
    protected void compileAndFillReport(ReportDesign reportDesign) {
        try {
            // The filler is created only to prove that the compiled report can be filled; it is
            // then discarded.
            JRFiller.createFiller(DefaultJasperReportsContext.getInstance(), getCompiledReport(reportDesign));
        } catch (MESException e) {
            LOGGER.error("Error when compiling report-design '" + reportDesign.getName() + "'", e);
        } catch (JRException e) {
            LOGGER.error("Error when filling report-design '" + reportDesign.getName() + "'", e);
        }
    }

    private static JasperReport compileJasperDesign(final JasperDesign jasperDesign) throws MESException {
        try {
            return JasperCompileManager.compileReport(jasperDesign);
        } catch (JRException e) {
            // Builds a localized message from the "CompilingReportDesignFailed_ErrorMsg" key with
            // the design name and the JasperReports error. It is logged here and thrown wrapped,
            // so callers need not log it again.
            String errorMessage = ExtendedBeanUtility.getErrorMessage("CompilingReportDesignFailed_ErrorMsg", new String[] {
                    jasperDesign.getName(), e.getLocalizedMessage() });
            LOGGER.error(errorMessage, e);
            throw new MESException(errorMessage, e);
        }
    }

    /**
     * Compiles a ReportDesign defined in the mes system
     * 
     * @param reportDesign
     * @return the compiled {@link JasperReport}
     * @throws MESException
     */
    protected JasperReport compileReportDesign(final ReportDesign reportDesign) throws MESException {
        final MESBaseReportDesign mesReportDesign;
        // A plain ReportDesign is wrapped in a temporary MESBaseReportDesign for compilation.
        boolean isMesDesign = (reportDesign instanceof MESBaseReportDesign);
        if (isMesDesign) {
            mesReportDesign = (MESBaseReportDesign) reportDesign;
        } else {
            mesReportDesign = new MESBaseReportDesign(reportDesign);
        }

        // The hyperlink hook runs before getJasperDesign, so its changes reach the design that
        // gets compiled.
        replaceHyperLinkTarget(mesReportDesign);
        final JasperDesign jasperDesign = mesReportDesign.getJasperDesign();
        try {
            processDesignBeforeCompile(jasperDesign);
            return compileJasperDesign(jasperDesign);
        } finally {
            // Only the wrapper created here is destructed, including when compilation fails. A
            // MESBaseReportDesign passed in stays with its owner.
            if (!isMesDesign) {
                mesReportDesign.destruct();
            }
        }
    }

    /**
     * By default the design is compiled anew on every call; nothing compiled is cached.
     */
    protected JasperReport getCompiledReport(ReportDesign forReportDesign) throws MESException {
        return compileReportDesign(forReportDesign);
    }

    protected void processDesignBeforeCompile(JasperDesign jasperDesign) throws MESException {
        // override if needed
    }

    /**
     * Hook to adjust hyperlink targets before compiling; does nothing by default.
     * 
     * @param reportDesign
     */
    protected void replaceHyperLinkTarget(MESBaseReportDesign reportDesign) throws MESException {
    }

    /**
     * Returns the locale in which the report-design should be compiled
     * <p>
     * By default this method returns the locale from the {@link ReportDesign} or, if not available, the current user locale
     */
    protected Locale getLocale(final ReportDesign reportDesign) {
        Locale locale = reportDesign.getLocale();
        if (locale == null) {
            locale = I18nMessageUtility.getCurrentLocale();
        }
        return locale;
    }

    /**
     * Builds a ResourceBundle for the specified report-design
     */
    protected ResourceBundle buildResourceBundle(final ReportDesign reportDesign) {
        return buildResourceBundle(reportDesign, null);
    }

    /**
     * Builds a ResourceBundle specific for the specified report-design and it's subreports
     */
    protected ResourceBundle buildResourceBundle(final ReportDesign reportDesign, final List<DsMessages> additionalMessagePacks) {
        final ReportDataDefinition reportDataDefinition = reportDesign.getReportDataDefinition();
        final Locale locale = getLocale(reportDesign);
        // The cast below requires I18nMessageUtility to return an I18nResourceBundle.
        final ResourceBundle bundle = I18nMessageUtility.buildResourceBundle(reportDataDefinition.getMessagePack(), locale);
        addSpecificMessagesOfSubreportToBundle((I18nResourceBundle) bundle, additionalMessagePacks);
        return bundle;
    }

    /**
     * Adds for each {@link DsMessages} in the list the messages of the {@link DsMessages} as a new set of messages to the given bundle
     * using the name of the {@link DsMessages} as prefix.
     * <p>
     * EXAMPLE for a {@link DsMessages} called XYZ and the message with the id 'message.a'. All messages of the {@link DsMessages} are
     * added to the given bundle using the name of the {@link DsMessages} as prefix. The message 'message.a' will be available with the
     * name 'XYZ.message.a'.
     * 
     * @param i18nBundle holds all the message id's and their values
     * @param additionalMessagePacks for each DsMessages of the list a separate message area in the i18nBundle is created using the
     *            DsMessages name as prefix.
     */
    private void addSpecificMessagesOfSubreportToBundle(I18nResourceBundle i18nBundle, List<DsMessages> additionalMessagePacks) {
        // A null or empty list leaves the bundle unchanged.
        if (CollectionUtility.isEmpty(additionalMessagePacks)) {
            return;
        }
        for (final DsMessages messages : additionalMessagePacks) {
            i18nBundle.addMessages(messages, messages.getName());
        }
    }

    /**
     * Creates a {@link JasperDesign} configured with the default values for a {@link JasperDesign}.
     * 
     * @param designName the name of the JasperDesign to use in the {@link JasperDesign#setName(String)}
     * @return the empty {@link JasperDesign} with the default parameters
     */
    protected JasperDesign emptyJasperDesign(String designName) {
        // Bands are added before the properties and imports, and the result still contains no
        // elements or fields.
        final JasperDesign design = createEmptyJasperDesign(designName);
        addDefaultBands(design);
        design.setProperty("ireport.scriptlethandling", "0");
        design.setProperty("ireport.encoding", "UTF-8");
        design.addImport("java.util.*");
        design.addImport("net.sf.jasperreports.engine.*");
        design.addImport("net.sf.jasperreports.engine.data.*");
        return design;
    }

    private JasperDesign createEmptyJasperDesign(String designName) {
        final JasperDesign design = new JasperDesign();
        design.setName(designName);
        design.setColumnCount(1);
        design.setPrintOrder(PrintOrderEnum.VERTICAL);
        design.setOrientation(OrientationEnum.PORTRAIT);
        design.setPageWidth(595); // dimensions of format DIN A4
        design.setPageHeight(842);
        // Column width = page width minus left and right margins: 595 - 30 - 30 = 535.
        design.setColumnWidth(535);
        design.setColumnSpacing(0);
        design.setLeftMargin(30);
        design.setRightMargin(30);
        design.setTopMargin(20);
        design.setBottomMargin(20);
        // With no data, the report produces no pages at all.
        design.setWhenNoDataType(WhenNoDataTypeEnum.NO_PAGES);
        design.setTitleNewPage(false);
        design.setSummaryNewPage(false);
        return design;
    }

    /**
     * Adds all default Bands of JasperReports to the given {@link JasperDesign}
     * 
     * @param jaspDesign the design in which the bands are added
     */
    private void addDefaultBands(final JasperDesign jaspDesign) {
        JRDesignBand background = new JRDesignBand();
        background.setSplitType(SplitTypeEnum.STRETCH);
        background.setHeight(0); // can be positive or zero
        jaspDesign.setBackground(background);

        JRDesignBand title = new JRDesignBand();
        title.setHeight(50);
        jaspDesign.setTitle(title);

        JRDesignBand pageHeader = new JRDesignBand();
        pageHeader.setHeight(50);
        jaspDesign.setPageHeader(pageHeader);

        JRDesignBand columnHeader = new JRDesignBand();
        columnHeader.setHeight(50);
        jaspDesign.setColumnHeader(columnHeader);

        JRDesignBand detail = new JRDesignBand();
        // The detail band goes into the existing detail section rather than through a setter.
        detail.setHeight(50);
        ((JRDesignSection) jaspDesign.getDetailSection()).addBand(detail);

        JRDesignBand columnFooter = new JRDesignBand();
        columnFooter.setHeight(50);
        jaspDesign.setColumnFooter(columnFooter);

        JRDesignBand pageFooter = new JRDesignBand();
        pageFooter.setHeight(50);
        jaspDesign.setPageFooter(pageFooter);

        JRDesignBand lastPageFooter = new JRDesignBand();
        lastPageFooter.setHeight(50);
        jaspDesign.setLastPageFooter(lastPageFooter);

        // Vertical check: 842 - 20 - 20 = 802 points are usable. Title, page header, column
        // header, detail, column footer and page footer add up to 6 × 50 = 300.
        JRDesignBand summary = new JRDesignBand();
        summary.setHeight(50);
        jaspDesign.setSummary(summary);
    }
}
