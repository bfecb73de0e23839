package com.talvaria.mes.services.batchreport.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.JasperReportHelper;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for the batch reporting BI.
 */
public class ReportServiceHelper {

    private static final Log LOGGER = LogFactory.getLog(ReportServiceHelper.class);

    /**
     * Both markers are compared against the whole truncated text of a text element, so the
     * template must put each marker alone in its own field.
     */
    private static final String HIDDEN_BEGINNING_OF_TOC = "HIDDEN_BEGINNING_OF_TOC";
    private static final String HIDDEN_BEGINNING_OF_ORIGINAL_TOC = "HIDDEN_BEGINNING_OF_ORIGINAL_TOC";
    private static final String PAGE_NUMBER_TO_REPLACE_TOC = "PAGE";
    @Deprecated
    public static final String MSG_PACK_NAME = "PS-BatchReport";

    private ReportServiceHelper() {
        //no instanciation allowed
    }

    /**
     * Puts the table of contents of a jasper report at the beginning. If there is no TOC an optional extra page inserted
     * to be TOC is removed. For this to work, the dummy TOC page needs to exist in the compiled template. It must contain
     * a section which is filled with text that is unlikely occurring in a real table of contents. In the real table of
     * contents a marker needs to be placed that allows to find the location in the JasperPrint.
     *
     * @param jasperPrint the JasperPrint to be modified
     * @return the same JasperPrint object
     */
    public static JasperPrint moveTableOfContents (JasperPrint jasperPrint) {
        // A null print is logged and null is returned rather than thrown, so callers must handle a
        // null result.
        if (null == jasperPrint) {
            LOGGER.error("JasperPrint is null");
            return null;
        }
        // The export runs on every call while debug logging is on, and an export failure throws
        // MESRuntimeException before any page is moved.
        if (LOGGER.isDebugEnabled()) {
            //for debug purposes serialise the jasper print to be able to analyse its content
            streamToTmpFile(jasperPrint);
        }

        List<JRPrintPage> pages = jasperPrint.getPages();
        // A print with no pages is returned unchanged and nothing is logged.
        if (CollectionUtility.isEmpty(pages)) {
            return jasperPrint;
        }

        int nrOfPages = pages.size();
        int tocFirstPageOriginal = -1;

        //iterate backward over all pages
        for (int iPage = nrOfPages-1; iPage >= 0; iPage--) {
            JRPrintPage jasperPage = pages.get(iPage);
            Collection<JRPrintElement> elements = jasperPage.getElements();
            if (CollectionUtility.isEmpty(elements)) {
                //no elements on side? ==> go to next page
                continue;
            }
            //iterate over all elements of one page
            for (JRPrintElement printElement : elements) {
                if (printElement instanceof JRPrintText) {
                    JRPrintText printText = (JRPrintText) printElement;
                    String cellText = JasperReportHelper.getTruncatedText(printText);
                    if (HIDDEN_BEGINNING_OF_ORIGINAL_TOC.equals( cellText )) {
                        //store as possible start of original TOC
                        tocFirstPageOriginal = iPage;
                    } else if (HIDDEN_BEGINNING_OF_TOC.equals( cellText )) {
                        // Only the highest page that carries the dummy marker is used; the method
                        // returns at once.
                        movePage(jasperPrint, nrOfPages, iPage, tocFirstPageOriginal);
                        return jasperPrint;
                    }
                }
            }
        }
        // Without a dummy marker the pages stay in their old order and only an error is logged.
        LOGGER.error("Marker for TOC not found in JasperPrint");
        return jasperPrint;
    }

    /**
     * Exports the jasper print to a temporary xml file in order to allow analysing of its content.
     *
     * @param report the mes report
     */
    public static void logToTmpFile(IMESReport report) {
        // The report must not be null, and the export throws MESRuntimeException on failure.
        JasperPrint jasperPrint = report.getJasperPrint();
        streamToTmpFile(jasperPrint);
    }

    /**
     * Exports the jasper print to a temporary xml file.
     *
     * @param jasperPrint The jasper print object
     */
    private static void streamToTmpFile(JasperPrint jasperPrint) {
        File tmpFile = MESTempFileUtil.getTmpFile("debugJasperReport-", ".jrxml");
        // The stream is closed by try-with-resources. FileNotFoundException must be caught before
        // IOException, its superclass.
        try (FileOutputStream fos = new FileOutputStream(tmpFile)){
            exportReportToXmlStream(jasperPrint, fos);
        } catch (FileNotFoundException e) {
            throw new MESRuntimeException("Error when creating output stream for temporary file", e);
        } catch (IOException e) {
            throw new MESRuntimeException("Error when writing to output stream for temporary file", e);
        }
    }

    /**
     * Exports the jasper print to an xml output stream.
     *
     * @param jasperPrint The jasper print object
     * @param fileOutputStream The output stream for the xml print
     */
    private static void exportReportToXmlStream(JasperPrint jasperPrint, FileOutputStream fileOutputStream) {
        try {
            // JRException is checked, so it is wrapped unchecked to keep the callers free of
            // throws clauses.
            JasperExportManager.exportReportToXmlStream(jasperPrint, fileOutputStream);
        } catch (JRException e) {
            throw new MESRuntimeException("Error when exporting Jasper print to output stream", e);
        }
    }

    /**
     * Moves the pages of the real TOC in the jasper print such that they become the first pages of the report
     * right after the page marked to be the toc by HIDDEN_BEGINNING_OF_TOC
     *
     * @param jasperPrint the report to be modified
     * @param nrOfPages number of pages in the report
     * @param startPageOfFinalTOC first page of final toc
     * @param startPageOfOriginalTOC first page of original toc or -1 if it was not found
     */
    private static void movePage(JasperPrint jasperPrint, int nrOfPages, int startPageOfFinalTOC, int startPageOfOriginalTOC) {
        if (startPageOfOriginalTOC >= 0) {
            // This assumes the original TOC runs to the last page. Example: 10 pages, dummy at 1,
            // original TOC at 8 gives 2 pages moved, 8 to 2 and 9 to 3. Removing the dummy then
            // leaves them at 1 and 2.
            int nOriginalTocPages = nrOfPages - startPageOfOriginalTOC;
            //move the pages of original toc to the beginning ==> assuming that there was no final TOC generated
            for (int i = 0; i < nOriginalTocPages; i++) {
                /* removing a page and inserting it at a lower index leaves the index of the following
                   original TOC page unchanged */
                JRPrintPage page = jasperPrint.removePage(startPageOfOriginalTOC + i);
                jasperPrint.addPage(startPageOfFinalTOC + 1 + i, page);
            }
        } else {
            /* beginning of original toc not found, assuming a one-page TOC (with one page for the substitute TOC
               inserted into the template), just moving the last page to the beginning */
            LOGGER.error("marker for beginning of original TOC not found ==> assuming a one-page TOC");
            // Without the original marker only the last page is moved, so a TOC longer than one
            // page keeps its other pages at the end.
            jasperPrint.addPage(startPageOfFinalTOC + 1, jasperPrint.removePage(nrOfPages - 1));
        }
        //remove the page that was used to mark the actual table of contents, leaving the "real" TOC right behind
        jasperPrint.removePage(startPageOfFinalTOC);
    }

    /**
     * Searches the "PAGE" entries in the TOC of the report and replaces them by the correct page numbers.
     * The "PAGE" entries must contain a hyperlink anchor (with a unique name for the heading it belongs to).
     * Thus, the replacement of the page numbers works as follows: The jasper print is searched for all text paragraphs
     * with anchor names. Based on that information the page number entries in the table of contents are replaced.
     *
     * @param jasperPrint the jasper print containing the report to be modified
     * @return the same jasper print
     */
    public static JasperPrint setTOCPageNumbering (JasperPrint jasperPrint) {
        if (null == jasperPrint) {
            LOGGER.error("JasperPrint is null");
            return null;
        }

        Map<String, Integer> anchorNamesWithPageNumbers = new HashMap<>();
        // Pages go into a set, so a page with several "PAGE" entries is processed once.
        Set<JRPrintPage> tocPages = new HashSet<>();

        // Numbers come from the page order at this moment. Call this after moveTableOfContents, or
        // the numbers go stale when pages move.
        findHeadingsWithAnchorNames (jasperPrint, anchorNamesWithPageNumbers, tocPages);
        setPageNumbersInTableOfContents (anchorNamesWithPageNumbers, tocPages);
        return jasperPrint;
    }


    /**
     * Finds all headings with a anchor names.
     * Everything is written into the passed map and set of pages.
     *
     * @param jasperPrint The report where headings are searched
     * @param anchorNamesWithPageNumbers Destination of all headings within the report. It is a map of anchor names mapped
     *              to page numbers.
     * @param tocIndexPages Destination of pages with a table of contents
     */
    private static void findHeadingsWithAnchorNames (JasperPrint jasperPrint, Map<String, Integer> anchorNamesWithPageNumbers, Set<JRPrintPage> tocIndexPages) {
        // Page numbers are 1-based, so the first page of the print counts as 1.
        int iPage = 1;
        for (JRPrintPage page : jasperPrint.getPages()) {
            //iterate over all elements of one page
            for (JRPrintElement printElement : page.getElements()) {
                //only care about text paragraphs
                if (printElement instanceof JRPrintText) {
                    JRPrintText printText = (JRPrintText) printElement;
                    addHeadingsWithAnchorNames(printText, page, iPage, anchorNamesWithPageNumbers, tocIndexPages);
                }
            }
            iPage++;
        }
    }


    /**
     * Adds headings with anchor names to the list and collects TOC pages.
     *
     * @param printText the paragraph to test as a header
     * @param page the page where the paragraph is written
     * @param iPage the page number of the actual page
     * @param anchorNamesWithPageNumbers the destination where headings with anchor names are collects
     * @param tocIndexPages the list of pages with TOC
     */
    private static void addHeadingsWithAnchorNames (JRPrintText printText, JRPrintPage page, int iPage,
                                                    Map<String, Integer> anchorNamesWithPageNumbers, Set<JRPrintPage> tocIndexPages) {
        //check if the paragraph has a hyperlink anchor and the text "PAGE"
        if ((null != printText.getHyperlinkAnchor()) &&
            PAGE_NUMBER_TO_REPLACE_TOC.equals( JasperReportHelper.getTruncatedText(printText) )){
            // The page is collected here, but its text is not yet changed: all anchors must be
            // known before any entry can be numbered.
            tocIndexPages.add(page);
        }

        String anchorName  = printText.getAnchorName();
        if ( null != anchorName ) {
            // On duplicate anchor names the later page wins, because put overwrites the earlier
            // entry.
            anchorNamesWithPageNumbers.put(anchorName, iPage);
        }
    }

    /**
     * Finds the text "PAGE" in paragraphs of a table of contents and replaces it by the page number of the corresponding titles.
     *
     * @param anchorNamesWithPageNumbers the information which page the anchor name is located, where anchor name is the hyperlink id
     *        and the page number is written in the TOC
     * @param tocIndexPages all pages which contain a list of anchor names
     */
    private static void setPageNumbersInTableOfContents (Map<String, Integer> anchorNamesWithPageNumbers, Set<JRPrintPage> tocIndexPages) {
        for (JRPrintPage page : tocIndexPages) {
            //iterate over all elements of one page
            for (JRPrintElement printElement : page.getElements()) {
                //only care about text paragraphs
                if (printElement instanceof JRPrintText) {
                    JRPrintText printText = (JRPrintText) printElement;
                    setPageNumbersInTableOfContents(anchorNamesWithPageNumbers, printText);
                }
            }
        }
    }

    /**
     * Adds page numbers to a TOC index.
     *
     * @param anchorNamesWithPageNumbers list of list paragraphs in the TOC with anchor names which need a page number
     * @param printText paragraph describing the page number
     */
    private static void setPageNumbersInTableOfContents (Map<String, Integer> anchorNamesWithPageNumbers, JRPrintText printText) {
        String hyperlinkId = printText.getHyperlinkAnchor();
        if (null == hyperlinkId) {
            return;
        }
        // Entries are rewritten in place, so a second run finds no "PAGE" text and cannot renumber
        // after later page moves.
        if ( !PAGE_NUMBER_TO_REPLACE_TOC.equals( JasperReportHelper.getTruncatedText(printText) )) {
            return;
        }

        Integer pageNumber = anchorNamesWithPageNumbers.get(hyperlinkId);
        if (null != pageNumber) {
            printText.setText(pageNumber.toString());
        } else {
            // A missing anchor stops the run. Entries already numbered keep their new text, and
            // the rest stay "PAGE".
            throw new MESRuntimeException("No page found for hyperlink anchor: " + hyperlinkId);
        }
    }

    /**
     * Builds the TOC phase name.
     *
     * @param subst The array of objects to be substituted into the base name to give them some context.
     * @return the built TOC phase name
     */
    public static String buildTOCPhaseName(String... subst) {

        // This still reads the deprecated message pack. The subst values are filled into the
        // localized "TOC_BatchReport_Phase_Label" text.
        return I18nMessageUtility.getLocalizedMessage(
                MSG_PACK_NAME,
                "TOC_BatchReport_Phase_Label",
                subst
                );
    }

}
