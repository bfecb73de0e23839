package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for scriplets used in JasperReports XML reports.
 */
@SuppressWarnings("unchecked")
public abstract class ReportScriptletBase extends JRDefaultScriptlet {
  private static final Log LOGGER = LogFactory.getLog(ReportScriptletBase.class);

  /**
   * Default page number of the first TOC page.
   */
  private static final int TOC_FIRST_PAGE_NUMBER = 2; // Page number - not index
  /**
   * Heading levels - values
   */
  public static final int TOP_LEVEL = 1;
  public static final int SECOND_LEVEL = 2;
  /**
   * The two level sets share values, e.g. PROCEDURE_LEVEL equals TOP_LEVEL, so a heading type
   * number alone does not tell which set it came from.
   */
  public static final int PROCEDURE_LEVEL = 1;
  public static final int UNIT_PROCEDURE_LEVEL = 2;
  public static final int OPERATION_LEVEL = 3;
  public static final int PHASE_LEVEL = 4;
  /**
   * Variables names
   */
  protected static final String HEADINGS_VAR_NAME = "HeadingsCollection";
  /**
   * Expected to hold an Integer; null is accepted and treated as a one-page TOC.
   */
  protected static final String NUM_OF_TOC_PAGES_VAR_NAME = "NumOfTOCPages";
  /**
   * Read as a report variable in addHeading and used without the +1 that the footer methods apply.
   */
  private static final String PARAMETER_PAGE_NUMBER = "PAGE_NUMBER";
  /**
   * Name of the message pack with the labels used by derived scriptlet classes.
   */
  public static final String MSG_PACK_NAME = "PS-BatchReport";

  /**
   * Gets the page information, in the specified format, for the current
   * sub-report page.
   *
   * @param Format
   *          Information format.
   * @param PAGE_NUMBER
   *          Current page number.
   * @param totalPages
   *          Total number of pages.
   * @return Page information.
   * @throws JRScriptletException
   *           Exception.
   */
  public String getPageInformation(final String Format,
                                   final Integer PAGE_NUMBER,
                                   final Integer totalPages) throws JRScriptletException {
    // The variable must hold an Integer or null; any other type fails the cast with a
    // ClassCastException.
    return getPageInformation(Format, PAGE_NUMBER, totalPages,
                              (Integer) getVariableValue(NUM_OF_TOC_PAGES_VAR_NAME));
  }

  /**
   * Get page information string using the specified format.
   *
   * @param msgFormat
   *          Information format.
   * @param PAGE_NUMBER
   *          Current page number.
   * @param totalPages
   *          Total number of pages.
   * @param numOfTOCPages
   *          Number of pages in TOC
   * @return Page information
   */
  public String getPageInformation(final String msgFormat, final Integer PAGE_NUMBER,
                                   final Integer totalPages, final Integer numOfTOCPages) {
    // Goes through the overridable getTOCFirstPageNumber, so a subclass that moves the TOC also
    // changes the footer numbering here.
    return getPageInformation(msgFormat, PAGE_NUMBER, totalPages,
                              numOfTOCPages, getTOCFirstPageNumber());
  }

  /**
   * Calculates the page number by taking into account the number of TOC pages specified.
   *
   * @param msgFormat               The format in which the page number and total number of pages
   *                                will be shown.
   * @param PAGE_NUMBER             The page number of the current {@link net.sf.jasperreports.engine.JasperPrint} report.
   * @param totalPages              The total number of pages that the current {@link net.sf.jasperreports.engine.JasperPrint} is
   *                                composed of.
   * @param numOfTOCPages           The total number of Table Of Contents pages dedicated to this report.
   * @param firstPageNumberOfTOC    The first page number where the TOC pages are supposed to start.
   * @return                        The translated page number.
   */
  public String getPageInformation(final String msgFormat, final Integer PAGE_NUMBER,
                                   final Integer totalPages, final Integer numOfTOCPages,
                                   final int firstPageNumberOfTOC) {
    // The displayed total is one less than totalPages, e.g. 10 pages give {1} = 9, while {0} is
    // the translated page number.
    final Integer pageNumber =
        evaluateCurrentPageNumber(PAGE_NUMBER, totalPages, numOfTOCPages, firstPageNumberOfTOC);
    final Integer lastPageIndex = totalPages - 1;
    final String format;

    // A null or empty format falls back to the localized Footer_PageCount_Label with the same two
    // arguments.
    if (StringUtils.isEmpty(msgFormat)) {
      LOGGER.error("'msgFormat' is null, using default message ID 'Footer_PageCount_Label' " +
                       "to build page information string");
      format = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "Footer_PageCount_Label",
         new Object[] { pageNumber, lastPageIndex });
    } else {
      // A malformed pattern makes MessageFormat throw; the footer then shows an empty string
      // instead of the error propagating.
      try {
        format = MessageFormat.format(msgFormat, pageNumber, lastPageIndex);        
      } catch (final RuntimeException ex) {
        LOGGER.error("Unexpected error when building page format", ex);
        return "";
      }
    }

    return format;
  }

  /**
   * Based on the page number and the number of TOC pages this method will
   * determine the correct page number to be displayed at the footer,
   * when the TOC pages are placed at the end of the generated report
   * but shown after the first page.
   *
   * @param currentPageNumber     As passed on the parameter of the method in the xml.
   * @param pageCount             The length of the report in pages.
   * @param numOfTOCPages         The number of pages dedicated for the TOC.
   * @param tocFirstPageNumber    The first TOC page number.
   * @return                      The translated page number of the current page.
   */
  private Integer evaluateCurrentPageNumber(final Integer currentPageNumber,
                                            final int pageCount,
                                            final Integer numOfTOCPages,
                                            final int tocFirstPageNumber) {
    final int theNumberOfTOCPages = evaluateNumberOfTOCPages(numOfTOCPages);
    // The incoming value is 0-based; null counts as the first page.
    final int pageNumber = (currentPageNumber != null) ? (currentPageNumber + 1) : 1;
    final Integer finalPageNumber;
    /*
     * Assess if we're dealing with TOC pages. When (pageNumber > (pageCount - theNumberOfTOCPages),
     * we're dealing "with TOC pages".
     */
    final boolean isTOCPage =
        (pageNumber > (pageCount - theNumberOfTOCPages));

    // The last theNumberOfTOCPages pages of the report are the TOC and are numbered from
    // tocFirstPageNumber upward. With 10 pages, 2 TOC pages and a TOC starting at 2, pageNumber 9
    // shows 2 and pageNumber 10 shows 3. Other pages after the first are shifted by the TOC size
    // minus one, so pageNumber 5 shows 6.
    if (isTOCPage) {
      /*
       * tocFirstPageNumber - 1 --> ignore page number of the 1st workbook page
       * pageNumber - pageCount + numberOfTOCPages  --> add the page number of the current TOC page
       */
      finalPageNumber = tocFirstPageNumber - 1 +
          pageNumber - pageCount + theNumberOfTOCPages;
    } else if (pageNumber > 1) {
      /*
       * Subtract 1 to not calculate the page number of the 1st workbook page
       * TOC number of pages must be added so that the page number is correct
       */
      finalPageNumber = pageNumber + theNumberOfTOCPages - 1;
    } else {
      // First workbook page, nothing to do
      finalPageNumber = pageNumber;
    }

    return finalPageNumber;
  }

  /**
   * Assessment of the number of pages dedicated to the table of contents.
   * If nothing is specified (indicated by a null value), a 1 page TOC
   * is assumed.
   *
   * @param numOfTOCPages   The total number of pages dedicated to the TOC.
   * @return                The assessed number of TOC pages.
   */
  private int evaluateNumberOfTOCPages(final Integer numOfTOCPages) {
    final int theNumberOfTOCPages;

    // Only null is replaced; zero or negative counts are used as given.
    if (numOfTOCPages == null) {
      /*
       * Numbers could not be found, so assume only 1 page is dedicated in
       * the pdf for the TOC.
       */
      LOGGER.error("numOfTOCPages is null, assuming a one page TOC!");
      theNumberOfTOCPages = 1;
    } else {
      theNumberOfTOCPages = numOfTOCPages;
    }

    return theNumberOfTOCPages;
  }

  /**
   * Gets the page information, in the specified format, for the current
   * report page.
   *
   * @param Format
   *          Information format.
   * @param PAGE_NUMBER
   *          Current page number.
   * @param totalPages
   *          Total number of pages.
   * @return Page information.
   */
  public String getPageInformationForReportWithoutTOC(final String Format,
                                                      final Integer PAGE_NUMBER,
                                                      final Integer totalPages) {
    // The input is 0-based and null counts as the first page; unlike the TOC variant, totalPages
    // is shown unchanged as {1}.
    final int pageNumber = (PAGE_NUMBER != null) ?
        (PAGE_NUMBER + 1) : 1;
    final String format;

    // Format must not be null. There is no fallback here, and MessageFormat throws for null or
    // malformed patterns.
    format = MessageFormat.format(Format, new Object[] { pageNumber, totalPages });

    return format;
  }

  /**
   * Gets the page number of the first TOC page in the JasperReports report.
   * <p>
   * Derived scriplet classes can override this method to return different numbers,
   * in case the TOC is positioned in another place of the report.
   *
   * @return The page number of the first TOC page.
   */
  public int getTOCFirstPageNumber() {
    // 1-based: by default the TOC follows directly after the first page.
    return TOC_FIRST_PAGE_NUMBER;
  }

  /**
   * Adds one heading to the default collection.
   *
   * @param headingType           Numeric value identifying the heading type.
   * @param theChapterNumber      Chapter number, as shown in the document (eg: 4.3)
   * @param theHeadingText        Heading text.
   * @param pageNumberFromParents A page number coming from the JRXML that should be added to the heading's
   *                              intrinsic page number.
   * @param theReference          Report reference string.
   * @throws net.sf.jasperreports.engine.JRScriptletException
   *          Exception.
   * @return Returns always true (xml)
   */
  public boolean addHeading(final int headingType, final String theChapterNumber,
                            final String theHeadingText, final Integer pageNumberFromParents,
                            final String theReference) throws JRScriptletException {
    final Integer pageNumber = (Integer) getVariableValue(PARAMETER_PAGE_NUMBER);
    // Subreport pages are offset by the parent's page minus one, e.g. subreport page 3 under
    // parent page 5 gives 7. Without a parent page the value is used as is.
    final Integer pageIndex =
        (pageNumberFromParents != null) ?
            (pageNumber + (pageNumberFromParents - 1)) : pageNumber;
    final HeadingBean newHeadingEntry =
        new HeadingBean(headingType, theChapterNumber,
                        theHeadingText, theReference, pageIndex);
    final List<HeadingBean> existingHeadings = getHeadingBeans();

    // Equal headings (all five fields) are added only once, so evaluating the same heading again
    // leaves the list unchanged.
    if (!findHeading(newHeadingEntry, existingHeadings)) {
      existingHeadings.add(newHeadingEntry);
    }

    // Always true, so the call can be used directly where the report expects a boolean.
    return true;
  }

  /**
   * Linear search with HeadingBean.equals; its cost grows with the number of headings already
   * collected.
   */
  private boolean findHeading(final HeadingBean newHeading,
                              final Collection<HeadingBean> existingHeadings) {
    boolean foundAlreadyExisting = false;

    for (final HeadingBean curHeading : existingHeadings) {
      if (newHeading.equals(curHeading)) {
        foundAlreadyExisting = true;
        break;
      }

    }

    return foundAlreadyExisting;
  }

  /**
   * Reorders the collection of headings.
   * <p/>
   * <b>Important note:</b>: This method is meant to be called after all
   * TOC headers have been entered, so it's under the caller's
   * responsibility to call this method manually after this happens.
   *
   * @throws net.sf.jasperreports.engine.JRScriptletException Thrown from JasperReports.
   */
  public void reworkHeadings() throws JRScriptletException {
    // Sorts the list held by the headings variable and fails the same way as sortHeadings when
    // page and chapter clash.
    sortHeadings(getHeadingBeans());
  }

  /**
   * Given a collection of heading beans, sorts them primarily
   * by page number and then, in the case there is no difference
   * in page numbers, by chapter number.
   *
   * @param theHeadings   The collection to be sorted.
   */
  protected void sortHeadings(final List<HeadingBean> theHeadings) {
    Collections.sort(theHeadings, new Comparator<HeadingBean>() {
      @Override
      public int compare(final HeadingBean heading1, final HeadingBean heading2) {
        final int intPageDifference = heading1.getPageIndex() - heading2.getPageIndex();

        if (intPageDifference != 0) {
          return intPageDifference;
        } else {
          // Chapter numbers compare as plain strings, so on one page '4.10' sorts before '4.9'.
          // They must be non-null whenever two headings share a page.
          final int chapterComparison =
              heading1.getChapterNumber().compareTo(heading2.getChapterNumber());

          if (chapterComparison != 0) {
            return chapterComparison;
          } else {
            final String message =
                "Headings <" + heading1 + "> and <" + heading2 + ">" +
                    "both have the same chapter number'" + heading1.getChapterNumber() +
                    "' and page number '" + heading1.getPageIndex() + "' ==> cannot be the case";
            // Headings equal in all fields are filtered out in addHeading. This is reached only by
            // different headings that share page and chapter, and the whole sort then fails.
            throw new MESRuntimeException(message);
          }
        }
      }
    });
  }

  /**
   * Creates a collection with a single empty string element.
   *
   * @return 'dummy' one element collection
   */
  public Collection getOneElementDummyCollection() {
    // One row makes a band or subreport bound to this data source print exactly once.
    final List theResult = new ArrayList();
    theResult.add("");

    return theResult;
  }

  /**
   * Creates a bean collection data source with a single empty string element.
   *
   * @return 'dummy' one element bean collection data source
   */
  public JRDataSource getOneElementDummyDataSource() {
    return new JRBeanCollectionDataSource(getOneElementDummyCollection());
  }

  /**
   * Returns a bean collection data source containing the object passed in.
   *
   * @param theObject single object to add to collection
   * @return one element bean collection data source
   */
  public JRDataSource getOneElementDataSource(final Object theObject) {
    final List theResult = new ArrayList();
    theResult.add(theObject);

    return new JRBeanCollectionDataSource(theResult);
  }

  /**
   * Gets printed-by information.
   * 
   * @param user The user to get information from.
   *          
   * @return Information string.
   */
  public String getUserInformation(final User user) {
    if (user == null) {
      // Without a user, only dashes are returned, not the localized printed-by format.
      return stringOrDashes(null);
    }

    final String firstName = stringOrDashes(user.getFirstName());
    final String lastName = stringOrDashes(user.getLastName());
    // First and last name are replaced by dashes when null; the login name from getName is passed
    // unchanged.
    final String postedText =
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "Footer_PrintedByFormat_Label",
            new Object[] { firstName, lastName, user.getName() });
    return postedText;
  }

  /**
   * Gets a data source with the sorted headings for the TOC sub-report.
   *
   * @return TOC data source.
   * @throws JRScriptletException Scriplet exception.
   */
  public JRDataSource getTOCDataSource() throws JRScriptletException {
    final List<HeadingBean> existingHeadings = getHeadingBeans();

    // Sorted on every call, so the TOC reflects headings added since the last sort. Throws
    // MESRuntimeException when page and chapter clash.
    sortHeadings(existingHeadings);

    return new JRBeanCollectionDataSource(existingHeadings);
  }

  /**
   * Gets a list of heading beans, used in the TOC subreport.
   *
   * @return List of heading beans.
   * @throws JRScriptletException Scriptlet exception.
   */
  private List<HeadingBean> getHeadingBeans() throws JRScriptletException {
    // Unchecked cast: the element type is not checked here, so a wrong type surfaces only when a
    // heading is read.
    return (List<HeadingBean>) getVariableValue(HEADINGS_VAR_NAME);
  }

  /**
   * Returns a string or dashes if a null string is passed.
   *
   * @param stringValue the string to verify
   * @return the original string or dashes if string was null
   */
  public static String stringOrDashes(final String stringValue) {
    return StringUtilsEx.stringOrDashes(stringValue);
  }

  /**
   * Returns one string if the originally passed string is not null,
   * or a localized string with the label 'Not applicable' if it is.
   *
   * @param stringValue the string to verify
   * @return the original string or "Not applicable" if the string was null
   */
  public static String stringOrNotApplicableLabel(final String stringValue) {
    // The localized label is looked up even when stringValue is not null.
    final String unlocalizedNotApplicableLabel = "NotApplicable_Text";
    final String localizedNotApplicableText =
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, unlocalizedNotApplicableLabel);

    // Only null is replaced; an empty string is returned as is.
    return StringUtils.defaultString(stringValue, localizedNotApplicableText);
  }

  /**
   * Returns a localized string instead of a Boolean value.
   *
   * @param value The Boolean value to convert.
   * @return The appropriate string.
   */
  public String convertBooleanToLocalizedString(final Boolean value) {
    return I18nMessageUtility.getI18NValue(value);
  }

  /**
   * Simple bean used in scriptlet methods.
   */
  public static class HeadingBean {
    /**
     * Immutable. All five fields take part in equals and hashCode, which addHeading relies on to
     * skip duplicates.
     */
    private final Integer headingType;
    private final String chapterNumber;
    private final String headingText;
    private final String reference;
    private final Integer pageIndex;

    public HeadingBean(final Integer theHeadingType,
                       final String theChapterNumber,
                       final String theHeadingText,
                       final String theReference,
                       final Integer thePageIndex) {
      headingType = theHeadingType;
      headingText = theHeadingText;
      reference = theReference;
      pageIndex = thePageIndex;
      chapterNumber = theChapterNumber;
    }

    public Integer getHeadingType() {
      return headingType;
    }

    public String getChapterNumber() {
      return chapterNumber;
    }

    public String getHeadingText() {
      return headingText;
    }

    public String getReference() {
      return reference;
    }

    public Integer getPageIndex() {
      return pageIndex;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }
      if (other == null) {
        return false;
      }
      if (getClass() != other.getClass()) {
        return false;
      }
      final HeadingBean otherBean = (HeadingBean) other;

      return ((Objects.equals(headingType, otherBean.headingType)) &&
          (StringUtils.equals(chapterNumber, otherBean.chapterNumber)) &&
          (StringUtils.equals(headingText, otherBean.headingText)) &&
          (StringUtils.equals(reference, otherBean.reference)) &&
          (Objects.equals(pageIndex, otherBean.pageIndex)));
    }

    @Override
    public int hashCode() {
      return Objects.hash(chapterNumber, headingText, headingType, pageIndex, reference);
    }

    @Override
    public String toString() {
      // Used in the sort error message to identify the clashing headings.
      return chapterNumber + " " + headingText + " (" + pageIndex + ")";
    }
  }
}
