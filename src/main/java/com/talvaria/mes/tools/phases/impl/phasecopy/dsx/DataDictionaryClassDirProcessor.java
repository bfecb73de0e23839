package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfigItems;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * During analysis this records the data dictionary class names. On copy it renames each XML class
 * file and rewrites the names inside it through the configured replacement map.
 */
public class DataDictionaryClassDirProcessor extends DsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(ReportDesignDsxDirProcessor.class);

    private static final String BEAN_NAME_ELEMENT_REGEX = "<bean-name>%s</bean-name>";

    /**
     * @param argConfig phase copy configuration
     * @param argDsxDir dsx folder this processor should copy/analyze
     * @param argIsFromGeneration true if the source phase was generated
     */
    public DataDictionaryClassDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir,
        boolean argIsFromGeneration) {
        super(argConfig, argDsxDir, argIsFromGeneration);
    }



    @Override
    public void analyzeDsxDir() throws PhaseCopyException {
        super.analyzeDsxDir();

        // The list is stored even when empty, so the config item is always set after analysis.
        List<String> result = new ArrayList<String>();
        // get name of all files in subfolder and cut extension off
        File[] files = dsxDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                // Only the last extension is stripped, e.g. "Pkg.Class.xml" gives "Pkg.Class".
                // Every entry, directories included, must contain a dot, or lastIndexOf returns -1
                // and substring throws.
                result.add(fileName.substring(0, fileName.lastIndexOf('.')));
            }
        }

        config.addConfigItem(PhaseCopyConfigItems.DATA_DICTIONARY_CLASSES_LIST, result);
    }


    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        super.copyAndProcessDsxDir(warningList);

        File[] files = dsxDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                try {
                    // Only plain files ending in .xml are renamed. Directories and other files are
                    // copied unchanged and get one warning each.
                    if (!file.isDirectory() && file.getName().endsWith(XML_EXTENSION)) {
                        copyAndProcessDataDictClass(file);
                    } else {
                        // all other files are just copied and marked in warnings report
                        FileUtils.copyFile(file, dsxOutputDir, filter);
                        // user should check these files for customer specific content
                        List<String> list = warningList;
                        StringBuilder builder = new StringBuilder();
                        builder.append("The file ").append(file.getName());
                        builder.append(" in the dsx folder ").append(dsxDir.getName());
                        builder.append(" may need additional processing.");
                        list.add(builder.toString());
                    }
                } catch (IOException e) {
                    // TODO create common function to generate message
                    StringBuilder builder = new StringBuilder();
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
     * Copies one class file under its new name and rewrites its qualified name, message pack key
     * and bean-name element.
     */
    private void copyAndProcessDataDictClass(File file) throws IOException {
        // we can assume we have a file in this dir like Pkg.Class.xml with a data class to process
        String fileNameWithoutSuffix = file.getName().substring(0, file.getName().lastIndexOf('.'));
        // The split is at the last dot, so a multi-part package stays whole: "a.b.C" gives package
        // "a.b" and class "C". Without a dot the index is -1 and the substring calls below throw.
        int delimiterIndex = fileNameWithoutSuffix.lastIndexOf('.');
        String packageToCopy = fileNameWithoutSuffix.substring(0, delimiterIndex);
        String classNameToCopy = fileNameWithoutSuffix.substring(delimiterIndex +1, fileNameWithoutSuffix.length());

        // package and class names could be replaced manually or by automatically derived names
        Map<String, String> replacementMap = config.getReplacementMap();
        // Package and class are looked up separately, so either can be renamed alone. For example,
        // a map holding only "Pkg" to "NewPkg" yields "NewPkg.Class.xml".
        String tmpStr = replacementMap.get(packageToCopy);
        String newPackageName = packageToCopy; // keep the old package name if there is no replacement
        if (tmpStr != null) {
            newPackageName = tmpStr;
        }
        tmpStr = replacementMap.get(classNameToCopy);
        String newClassName = classNameToCopy;
        if (tmpStr != null) {
            newClassName = tmpStr;
        }

        // generate name for new dsxClass file
        StringBuilder builder = new StringBuilder();
        builder.append(newPackageName).append('.').append(newClassName);
        builder.append(XML_EXTENSION);
        String fullNewClassName = builder.toString();
        // Build new class name and copy and replace file at the same time
        File destFile = new File(dsxOutputDir + File.separator + fullNewClassName);

        // create replacement map
        Map<String, String> replacementMap2Use = new LinkedHashMap<String, String>();

        // replace fully qualified name
        replacementMap2Use.put(fileNameWithoutSuffix, newPackageName + "." + newClassName);
        // !!! replace data dictionary entry for bean-name !!!
        replacementMap2Use.put(
            DATA_DICT_MESSAGE_PACK_PREFIX + classNameToCopy,
            DATA_DICT_MESSAGE_PACK_PREFIX + newClassName);
        // replace bean-name as found
        replacementMap2Use.put(
            String.format(BEAN_NAME_ELEMENT_REGEX, classNameToCopy),
            String.format(BEAN_NAME_ELEMENT_REGEX, newClassName));

        // TODO replace packageName and packageName.className in sourceCode

        // TODO replace packageName and packageName.className in Report Designs

        FileUtils.copyFileAndReplaceStr(file, destFile, replacementMap2Use);
    }
}
