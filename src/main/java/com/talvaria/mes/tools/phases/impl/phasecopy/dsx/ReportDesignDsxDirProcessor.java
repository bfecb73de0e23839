/*
 * Copies report design dsx exports and renames the one that belongs to the copied phase. The
 * source and destination names come from the SOURCE_REPORT_DESIGN_NAME and REPORT_DESIGN_NAME
 * items. A file whose name contains the source name is copied under a name with that part
 * replaced, and the copy is then rewritten in place by updateReportDesignFile. All other entries,
 * and every entry when both names are equal, are copied unchanged. Any failure ends processing
 * with a PhaseCopyException; after a complete loop, one fixed warning about referenced java
 * classes is added.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfigItems;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * DsxDirProcessors for report design directory.
 *
 */
public class ReportDesignDsxDirProcessor extends DsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(ReportDesignDsxDirProcessor.class);

    /**
     * Both report names must start with this prefix, and only the part after it is replaced inside
     * the file.
     */
    private static final String REPORT_NAME_PREFIX = "PS-BatchReport-";


    /**
     * DsxDirProcessors for report design directory.
     * @param argConfig phase copy configuration
     * @param argDsxDir dsx folder this processor should copy/analyze
     * @param argIsFromGeneration true if the source phase was generated
     */
    public ReportDesignDsxDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir, boolean argIsFromGeneration) {
        super(argConfig, argDsxDir, argIsFromGeneration);
    }



    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        StringBuilder builder;
        super.copyAndProcessDsxDir(warningList);

        String sourceReportName = config.getConfigItemAsString(PhaseCopyConfigItems.SOURCE_REPORT_DESIGN_NAME);
        String destReportName = config.getConfigItemAsString(PhaseCopyConfigItems.REPORT_DESIGN_NAME);

        File[] files = dsxDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                try {
                    // Example: with source "PS-BatchReport-Mix" and destination
                    // "PS-BatchReport-Mix2", "PS-BatchReport-Mix.xml" is copied as
                    // "PS-BatchReport-Mix2.xml"; because contains is used,
                    // "PS-BatchReport-MixOld.xml" also matches and becomes
                    // "PS-BatchReport-Mix2Old.xml".
                    if (!file.isDirectory() && file.getName().contains(sourceReportName)
                        && !sourceReportName.equals(destReportName)) {
                        // copy and replace
                        String newName = file.getName().replace(sourceReportName,
                            config.getConfigItemAsString(PhaseCopyConfigItems.REPORT_DESIGN_NAME));
                        File newFile = new File(dsxOutputDir + File.separator + newName);
                        FileUtils.copyFileSimple(file, newFile);
                        // replace the report name inside the copied file
                        updateReportDesignFile(newFile, sourceReportName, destReportName);
                    } else {
                        // all other files are just copied
                        FileUtils.copyFile(file, dsxOutputDir, filter);
                    }
                } catch (IOException e) {
                    builder = new StringBuilder();
                    builder.append("Copy of file ").append(file.getName()).append(" to ");
                    builder.append(dsxOutputDir.getPath()).append(" failed.");
                    String message = builder.toString();
                    LOGGER.error(message, e);
                    throw new PhaseCopyException(message, e);
                } catch (Exception e) {
                    // catch all other exceptions thrown in the processing part above
                    String message = "Processing of report design dsx data failed. ";
                    // A PhaseCopyException from updateReportDesignFile is caught here too and is
                    // wrapped in a new one with this generic message.
                    LOGGER.error(message, e);
                    throw new PhaseCopyException(message, e);
                }
            }
        }
        warningList.add("If java classes are referenced in the report, you may need to edit it manually.");
    }



    private static void updateReportDesignFile(File file, String reportDesignNameSource, String reportDesignNameDest)
        throws IOException, SAXException, ParserConfigurationException, TransformerException, PhaseCopyException {
        // This check runs only after the renamed copy has been written, so a name without the
        // prefix leaves that copy unchanged in the output folder.
        if (reportDesignNameSource.startsWith(REPORT_NAME_PREFIX) && reportDesignNameDest.startsWith(REPORT_NAME_PREFIX)) {
            Map<String, String> replacementMap = new HashMap<String, String>();
            // Example: "PS-BatchReport-Mix" to "PS-BatchReport-Mix2" gives the entry "Mix" to
            // "Mix2", so the content is searched for the short name and not the full report name.
            replacementMap.put(reportDesignNameSource.substring(REPORT_NAME_PREFIX.length()),
                reportDesignNameDest.substring(REPORT_NAME_PREFIX.length()));
            // Source and target are the same file, so the copy made by the caller is rewritten in
            // place.
            FileUtils.copyFileAndReplaceStr(file, file, replacementMap);
        } else {
            throw new PhaseCopyException("Either the source or destination report design name"
                + " does not comply the report naming conventions");
        }
    }
}
