package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressFBWarnings(value="SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification="serializablity not supported")
public class MESExceptionCommentComparator implements Comparator<IMESExceptionRecordItem> {

  private static final Log LOGGER = LogFactory.getLog(MESExceptionCommentComparator.class);

  /**
   * Orders by creation time, then identifier, then key. Here identifiers are compared as plain
   * strings, so "1-10" sorts before "1-9", unlike in MESExceptionRecordComparator.
   */
  @Override
  public int compare(IMESExceptionRecordItem pExceptionComment1, IMESExceptionRecordItem pExceptionComment2) {
    if (pExceptionComment1.getCreationTime() != null && pExceptionComment2.getCreationTime() != null) {
      int lCompareValue = pExceptionComment1.getCreationTime().compareTo(pExceptionComment2.getCreationTime());
      if (lCompareValue == 0) {
        lCompareValue = pExceptionComment1.getIdentifier().compareTo(pExceptionComment2.getIdentifier());
        if (lCompareValue == 0) {
          lCompareValue = Long.compare(pExceptionComment1.getKey(), pExceptionComment2.getKey());
        }
      }
      return lCompareValue;
    } else {
      // fallback for exception record/comment without creation time
      LOGGER.warn("Comparing exception records by creation time for sort. Record1=" + pExceptionComment1 + " Record2=" + pExceptionComment2
          + ". But creation time was not found. Fall back to the keys for comparison." );
      // Items without creation time are placed after those with one; if both creation times are
      // null, the items are ordered by key alone. A warning is logged on each such comparison.
      if (pExceptionComment1.getCreationTime() != null || pExceptionComment2.getCreationTime() != null) {
        return pExceptionComment1.getCreationTime() == null ? 1 : -1;
      }
      return Long.compare(pExceptionComment1.getKey(), pExceptionComment2.getKey());
    }
  }
}
