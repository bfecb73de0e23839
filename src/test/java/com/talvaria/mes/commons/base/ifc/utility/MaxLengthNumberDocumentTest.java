/*
 * Fills a MaxLengthNumberDocument through replace with a plain DocumentFilter installed, then
 * checks the text that remains. Group separators do not count against the limit, and an over-long
 * replacement is refused so the earlier text stays. Mock database mode with the given program
 * arguments is set up before any document is built and cleared after the class.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.commons.base.ifc.i18n.I18nConstants;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.text.DocumentFilter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Length limit of number fields with a document filter installed (as a formatted text field does): group separators
 * do not count, and replacing a selection counts only the text that stays.
 */
public class MaxLengthNumberDocumentTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  private static MaxLengthNumberDocument documentWith(int maximumLength, String text) throws Exception {
    MaxLengthNumberDocument document = new MaxLengthNumberDocument(maximumLength);
    // A base DocumentFilter forwards every edit unchanged, so only the document's own length check
    // decides what is kept.
    document.setDocumentFilter(new DocumentFilter());
    document.replace(0, 0, text, null);
    return document;
  }

  @Test
  public void aReplacementCountsOnlyTheTextThatStays() throws Exception {
    MaxLengthNumberDocument document = documentWith(5, "12345");
    document.replace(0, 5, "54321", null);
    assertEquals("54321", document.getText(0, document.getLength()));

    document = documentWith(5, "1" + I18nConstants.GROUP_SEPARATOR + "234");
    // Replacing all of "1", separator, "234" with 123456 would leave six digits, over the limit of
    // 5, so the old text stays.
    document.replace(0, document.getLength(), "123456", null);
    assertEquals("1" + I18nConstants.GROUP_SEPARATOR + "234", document.getText(0, document.getLength()));
  }

  @Test
  public void aFieldWithoutLimitTakesSeparators() throws Exception {
    String text = "1" + I18nConstants.GROUP_SEPARATOR + "2" + I18nConstants.GROUP_SEPARATOR + "3";
    // With -1 as the maximum length, all five characters, digits and separators alike, are kept.
    MaxLengthNumberDocument document = documentWith(-1, text);
    assertEquals(text, document.getText(0, document.getLength()));
  }
}
