package com.talvaria.mes.commons.base.ifc.utility.atdefinition;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.beans.Introspector;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains methods for creating classes.
 */
public class UIUtilities {

    private static final Log LOGGER = LogFactory.getLog(UIUtilities.class);
    /**
     * Created when the class is first loaded, so the server returned by PCContext must already be
     * available at that point.
     */
    private static AtDefinitionUtility atDefinitionHandler = new AtDefinitionUtility(PCContext.getServerImpl());
    
    /**
     * Throws instead of being empty, so not even reflection can create an instance.
     */
    private UIUtilities() {
		throw new MESRuntimeException();
	}
    
    /**
     * Select output directory for classes.
     *
     * @return The selected path or null if the dialog was cancelled
     */
    public static String selectOutputDirectory() {
        return selectOutputDirectory(null);
    }

    /**
     * Select output directory for classes.
     * @param initialDirectory The initial directory
     * @return The selected path or the initial directory if the dialog was cancelled
     */
    public static String selectOutputDirectory(String initialDirectory) {
        final JFileChooser chooser = new JFileChooser() {
            /**
             * serialVersionUID.
             */
            private static final long serialVersionUID = 1L;

            // Keeps the dialog open while the typed or selected entry does not exist, so OK only
            // closes it on an existing file or directory.
            @Override
            public void approveSelection() {
                if (getSelectedFile().exists()) {
                    super.approveSelection();
                }
            };

        };
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // An initial directory that is empty, missing or a plain file is ignored and the chooser
        // opens at its own default location. It is still returned on cancel.
        if (!StringUtils.isEmpty(initialDirectory)) {
            File file = new File(initialDirectory);
            if (file.exists() && file.isDirectory()) {
                chooser.setCurrentDirectory(file);
            }
        }

        // Cancel or a dialog error returns the caller's value unchanged, which is null for the
        // no-argument overload.
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return initialDirectory;
        }

        File selectedFile = chooser.getSelectedFile();
        if (!selectedFile.isDirectory()) {
            return "Please select a directory";
        }
        return selectedFile.getPath();
    }

    /**
     * Create a bean and the method invoker classes for a specified AT Definition.
     *
     * @param atDefName The name of the application definition the class to create is generated for
     * @param templateSourceDir The template source directory
     * @param outputDir The output directory to place the classes in
     * @param onlyGenerated Create only classes for Definitions with generated flag true
     * @return A Response without result or a Response with error
     */
    public static Response createClassesPnuts(String atDefName, String templateSourceDir, String outputDir, boolean onlyGenerated) {
        try {
            // Any exception from generation is logged and turned into an error Response, so
            // callers check the Response rather than catch.
            ATDefAccessClassGenerator.INSTANCE.createClasses(atDefName, templateSourceDir, outputDir, onlyGenerated);
        } catch (Exception e) {
            LOGGER.error("Generation for " + atDefName + " failed", e);
            Error error = new Error(e, PCContext.getServerImpl());
            return new Response(error);
        }
        return new Response();
    }

    /**
     * Adjust data dictionary field length according to AT Definition column text length.
     *
     * @param ddClass The data dictionary class
     * @return A Response with updated data dictionary class or a Response with error
     */
    public static Response adjustFieldLength(DataDictionaryClass ddClass) {
        // With check-in/check-out enabled, the class must be checked out before its element
        // lengths can be changed and saved.
        if (PCContext.getFunctions().isCheckinCheckoutEnabledForBuildtimeObjects() && !ddClass.isCheckedOut()) {
            Error e = new Error(ddClass, "0337", null);
            return new Response(e);
        }
        // Only classes deriving from MESATObject are expected to carry the static
        // ATDEFINITION_NAME field read below. Anything else is reported as having no AT
        // Definition.
        Class classByName = ExtendedBeanUtility.getClassByName(ddClass.getName());
        if (!(MESATObject.class.isAssignableFrom(classByName))) {
            String[] args = {ddClass.getName()};
            Error e = new Error("ui_Common", "ClassHasNoATDefinition_InfoMsg", args, PCContext.getServerImpl());
            return new Response(e);
        }

        StringBuilder summary = new StringBuilder("Adjusted length of following elements:");
        summary.append(StringConstants.LINE_BREAK);
        adjustDDElementLength(ddClass, (String) ReflectionUtility.getStaticFieldValue(classByName, "ATDEFINITION_NAME"), summary);

        Response response = new Response();
        // Saves only when at least one length was changed, so an unchanged class is not written
        // back.
        if (ddClass.isChanged()) {
            try {
                ddClass.Save(null, null);
            } catch (DatasweepException e) {
                Error error = new Error(ddClass, e);
                return new Response(error);
            }
            response.setResult("Data dictionary class '" + ddClass.getBeanName() + "' saved." + StringConstants.LINE_BREAK + summary.toString());
        } else {
            response.setResult("Data dictionary class not changed.");
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static void adjustDDElementLength(DataDictionaryClass ddClass, String atDefName, StringBuilder summary) {
        // Each AT column is matched to a data dictionary element by derived name. Columns without
        // a matching element are skipped.
        for (ATColumnDefinition atColumnDefinition : (List<ATColumnDefinition>) (List) atDefinitionHandler.getAtDefinition(atDefName).getATColumnDefinitions()) {
            // only string columns (data type 4) have a text length
            if (atColumnDefinition.getDataType() != 4) {
                continue;
            }

            String atDefCol = atColumnDefinition.getName();
            // Drops everything up to and including the first underscore and lowercases the first
            // letter, e.g. "X_BatchName" becomes "batchName". Without an underscore indexOf gives
            // -1, so the whole name is used.
            String ddName = Introspector.decapitalize(atDefCol.substring(atDefCol.indexOf("_") + 1));
            DataDictionaryElement ddEl = ddClass.getDataDictionaryElement(ddName);
            if (ddEl == null) {
                continue;
            }

            int atLength = atColumnDefinition.getTextLength();
            int ddLength = ddEl.getLength();
            // Lengths only shrink, or are set when unset: a 255 element with a 40 column becomes
            // 40, while a 20 element with a 40 column stays 20.
            if (ddLength <= 0 || atLength < ddLength) {
                ddEl.setLength(atLength);
                summary.append(ddName + ": " + ddLength + " -> " + atLength + StringConstants.LINE_BREAK);
            }
        }
    }
    
    /**
     * Gets the UI Parameter Info using {@link ATDefAccessClassGenerator#getUIParameterInfo(String)}.
     *
     * @param atDefinitionName The name of the AT Definition for which to get the UI parameter info.
     * @return See {@link ATDefAccessClassGenerator#getUIParameterInfo(String)}.
     */
    public static List<String[]> getUIParameterInfo(String atDefinitionName)  {
        return ATDefAccessClassGenerator.getUIParameterInfo(atDefinitionName);
    }
    
}
