package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * dsx processor for dataDictionary messages.
 *
 */
public class DsMessagesDirProcessor extends DsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(ReportDesignDsxDirProcessor.class);

    /**
     * dsx processor for dataDictionary messages.
     * @param argConfig phase copy configuration
     * @param argDsxDir dsx folder this processor should copy/analyze
     * @param argIsFromGeneration true if the source phase was generated
     */
    public DsMessagesDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir, boolean argIsFromGeneration) {
        super(argConfig, argDsxDir, argIsFromGeneration);
    }



    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        StringBuilder builder;
        super.copyAndProcessDsxDir(warningList);

        File[] files = dsxDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                try {
                    // Only plain files starting with DATA_DICT_MESSAGE_PACK_PREFIX are renamed.
                    // Everything else, directories included, is copied unchanged with one warning
                    // each.
                    if (!file.isDirectory() && file.getName().startsWith(DATA_DICT_MESSAGE_PACK_PREFIX)) {
                        copyAndProcessDataDictMessagePack(file);
                    } else {
                        // all other files are just copied and marked in warnings report
                        FileUtils.copyFile(file, dsxOutputDir, filter);
                        // user should check these files for customer specific content
                        List<String> list = warningList;
                        builder = new StringBuilder();
                        builder.append("The file ").append(file.getName());
                        builder.append(" in the dsx folder ").append(dsxDir.getName());
                        builder.append(" may need additional processing.");
                        list.add(builder.toString());
                    }
                } catch (IOException e) {
                    builder = new StringBuilder();
                    builder.append("Copy of file ").append(file.getName()).append(" to ");
                    builder.append(dsxOutputDir.getPath()).append(" failed.");
                    String message = builder.toString();
                    LOGGER.error(message, e);
                    // The first failure aborts the folder, and files already copied stay in the
                    // output dir.
                    throw new PhaseCopyException(message, e);
                }
            }
        }
    }



    /**
     * Renames one message pack through the replacement map and rewrites its name inside the file.
     */
    private void copyAndProcessDataDictMessagePack(File file) throws IOException {
        // For example, "DataDictionary_Default_Foo.xml" gives "DataDictionary_Default_Foo" and
        // then "Foo" as the lookup key. The name must contain a dot, or substring throws at index
        // -1.
        String messagePackName = file.getName().substring(0, file.getName().lastIndexOf('.'));
        // String.replace removes every occurrence of the prefix, not only the leading one.
        String prefLessMessagePackName = messagePackName.replace(DATA_DICT_MESSAGE_PACK_PREFIX, "");

        // get new message name
        String tmpStr = config.getReplacementMap().get(prefLessMessagePackName);
        String newPrefLessMessagePackName = prefLessMessagePackName; // keep the old name if there is no replacement
        if (tmpStr != null) {
            newPrefLessMessagePackName = tmpStr;
        }
        // generate full new name for messagePack
        String fullNewMessagePackName = DATA_DICT_MESSAGE_PACK_PREFIX + newPrefLessMessagePackName;

        // The destination always ends in .xml, whatever extension the source had.
        File destFile = new File(dsxOutputDir + File.separator + fullNewMessagePackName + XML_EXTENSION);
        Map<String, String> replacementMap = new LinkedHashMap<String, String>();
        // replace message name
        replacementMap.put(messagePackName, fullNewMessagePackName);

        // TODO replace name in other places if necessary like phase or formula files

        FileUtils.copyFileAndReplaceStr(file, destFile, replacementMap);
    }
}
