package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
public class MESExceptionRecordComparator implements Comparator<IMESComparableExceptionRecord> {

  private static final Log LOGGER = LogFactory.getLog(MESExceptionRecordComparator.class);

  /**
   * Orders by creation time, then by numeric identifier parts, then by key. If either time is
   * null, a warning is logged; records without a time sort after those with one, and two
   * records without a time are ordered by identifier and key.
   */
  @Override
  public int compare(IMESComparableExceptionRecord pExcRec1, IMESComparableExceptionRecord pExcRec2) {
    Time lCreationTime1 = pExcRec1.getCreationTime();
    Time lCreationTime2 = pExcRec2.getCreationTime();

    if (lCreationTime1 != null && lCreationTime2 != null) {
      // Equal times fall through to the identifier and the key, so two records compare as 0 only
      // if all three match.
      int lCompareValue = Time.compare(lCreationTime1, lCreationTime2);
      if (lCompareValue == 0) {
        lCompareValue = compareByIdentifierOrKey(pExcRec1, pExcRec2);
      }
      return lCompareValue;
    } else {
      // fall back for exception record/comment without creation time
      LOGGER.warn(
          "Comparing exception records by creation time for sort." + StringConstants.LINE_BREAK + " Record1 = '" + pExcRec1 + "' Record2 = '"
              + pExcRec2 + "'." + StringConstants.LINE_BREAK + " But creation time was not found. Fall back to the identifier for comparison.");
      if (lCreationTime1 != lCreationTime2) {
        // exactly one time is missing: records without creation time sort after those with one
        return lCreationTime1 == null ? 1 : -1;
      }
      return compareByIdentifierOrKey(pExcRec1, pExcRec2);
    }
  }

  /**
   * Compares two exception records or comments given by their identifier or by their key, in case both have same identifier.
   * Identifiers are compared as sequences of numbers separated by '-'.
   * Examples: 1-1 < 1-10 ; 1-1 < 1-1-1 ; 1-1 < 1-2
   *
   * @param pExcRec1 Exception record 1.
   * @param pExcRec2 Exception record 2.
   * @return An integer negative, 0 or positive number if pExcRec1 is lower than, equal to or bigger than pExcRec2 respectively.
   */
  private int compareByIdentifierOrKey(IMESComparableExceptionRecord pExcRec1, IMESComparableExceptionRecord pExcRec2) {
    int lCompareValue = compareByIdentifier(pExcRec1.getIdentifier(), pExcRec2.getIdentifier());
    if (lCompareValue == 0) {
      // same identifier: fall back to the key
      lCompareValue = Long.compare(pExcRec1.getKey(), pExcRec2.getKey());
    }

    return lCompareValue;
  }

  /**
   * Compares two identifiers of exception records or comments.
   * Identifiers are compared as sequences of numbers separated by '-'.
   * Examples: 1-1 < 1-10 ; 1-1 < 1-1-1 ; 1-1 < 1-2
   *
   * @param pExcIdentifier1 Exception record identifier 1.
   * @param pExcIdentifier2 Exception record identifier 2.
   * @return An integer negative, 0 or positive number if pExcIdentifier1 is lower than, equal to or bigger than pExcIdentifier2 respectively.
   */
  private int compareByIdentifier(String pExcIdentifier1, String pExcIdentifier2) {
    // Every part between '-' must parse as a long. Otherwise Long.parseLong throws
    // NumberFormatException and the whole sort fails. An empty part, as in "1--2", also throws.
    String[] identifier1Array = pExcIdentifier1.split("-");
    String[] identifier2Array = pExcIdentifier2.split("-");

    int lMinSize = Math.min(identifier1Array.length, identifier2Array.length);
    for (int i = 0; i < lMinSize; i++) {
      // each part of the identifier is compared numerically
      int lCompareValue = Long.compare(Long.parseLong(identifier1Array[i]), Long.parseLong(identifier2Array[i]));
      if (lCompareValue != 0) {
        return lCompareValue;
      }
    }

    // compares the sizes of identifier given the first pair.
    // If one of the identifier sub ids has less subelements then it will be lower.
    // Example: 1-1 < 1-1-1
    return Integer.compare(identifier1Array.length, identifier2Array.length);
  }
}
