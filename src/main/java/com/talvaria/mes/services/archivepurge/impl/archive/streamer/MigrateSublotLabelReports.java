package com.talvaria.mes.services.archivepurge.impl.archive.streamer;

import com.talvaria.mes.commons.base.ifc.printing.JasperReportToolManagerEx;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.operationalreporting.ReportInfo;

/**
 * <p>Converts label reports for sublots before exporting them to PDF/A.</p>
 * <p>All {@code pdfFontName} attributes are removed from the label XML so that no embedded fonts remain. If the label
 * has no root style yet, all {@code fontName} attributes are removed as well, a default root style with the configured
 * font is inserted and the existing styles are made to refer to it.</p>
 */
public class MigrateSublotLabelReports
{
   /** Font of the root style inserted into labels without one; configurable, defaults to {@code Arial}. */
   private static final String ROOT_STYLE_FONT =
         StyleSheetUtility.getConfiguredFontName("SublotLabelRootStyleFont", "Arial");

   private MigrateSublotLabelReports()
   {
      // utility class, prevent instantiation
   }

   /**
    * Returns a new ReportInfo built from the rewritten XML; the given one is not changed here.
    */
   static ReportInfo migrateReportInfo(ReportInfo reportInfo)
   {
      String convertedXML = convertXMLOfReport(reportInfo.getReportAsXml());
      ReportInfo migratedReportInfo = new ReportInfo("Converted report for PDF/A export", convertedXML);
      JasperReportToolManagerEx.updateReportInfo(migratedReportInfo);
      return migratedReportInfo;
   }

   private static String convertXMLOfReport(String reportAsXml)
   {
      // Each match includes the leading space. An empty value such as pdfFontName="" is kept,
      // since the pattern needs at least one character.
      String convertedXML = reportAsXml.replaceAll(" pdfFontName=\"[^\"]+\"", "");
      // The test runs on the original XML and matches only this exact text, so a Root style with
      // other attribute order or spacing is not seen.
      if (reportAsXml.indexOf("<style name=\"Root\"") < 0)
      {
         // drop explicit fonts, let all styles inherit from a new default root style placed before the first style
         convertedXML = convertedXML.replaceAll(" fontName=\"[^\"]+\"", "")
               .replace("<style name=", "<style style=\"Root\" name=")
               .replaceFirst("<style style=",
                     "<style name=\"Root\" isDefault=\"true\" fontName=\"" + ROOT_STYLE_FONT + "\" />\n   <style style=");
      }
      // For example, <style name="A" fontName="X"/> becomes a Root style line followed by <style
      // style="Root" name="A"/>. XML with no style elements only loses its fontName attributes.
      return convertedXML;
   }
}
