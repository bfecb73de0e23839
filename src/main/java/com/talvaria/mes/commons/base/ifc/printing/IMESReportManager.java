/*
 * Declares report operations that look up a report by name: fetching its design, loading and
 * compiling it, and generating it.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;

public interface IMESReportManager {
  ReportDesign getReportDesign(final String reportName);
  void loadAndCompileReport(final String reportName);
  Report generateReport(final String reportName);
}
