/*
 * Disassembles add-on objects into an XML file and, when the object has both blob data and a file
 * path, a jar file in an "addon_jars" folder under the output root. preprocess hands the object to
 * a helper that writes the jar before the base class serializes it. disassemble saves the blob
 * array first and puts it back afterwards. postprocessJDOMDoc strips the blob-key entries from the
 * XML.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DAddOn;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.Helper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class DAddOnDisassembler extends DefaultDKeyedDisassembler {

    /**
     * Names passed to JDOMProcessor.removeAttributes during XML post-processing; it holds only
     * "blob-key".
     */
    private static final Collection<String> SPECIAL_ELEMENTS_TO_REMOVE = new ArrayList<>();

    static {
        SPECIAL_ELEMENTS_TO_REMOVE.add("blob-key");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DAddOn.class);
    }

    @Override
    public List<String> getOutputFilePaths(DKeyed dObj, String xmlRootpath) {
        // Null unless both blob data and file path are set; in that case both the XML and jar
        // paths are reported, otherwise the base class decides.
        File addOnJarFile = getAddOnJarFile((DAddOn)dObj, xmlRootpath);
        if (addOnJarFile != null) {
            String xmlFilePath = getXMLOutputFile(dObj, xmlRootpath).getAbsolutePath();
            String jarFilePath = addOnJarFile.getAbsolutePath();
            return Arrays.asList(xmlFilePath, jarFilePath);
        }
        return super.getOutputFilePaths(dObj, xmlRootpath);
    }

    private File getAddOnJarFile(DAddOn dAddOn, String xmlRootpath) {
        byte[] blobData = dAddOn.getBlobData();
        String filePathStr = dAddOn.getFilePath();
        if (blobData != null && filePathStr != null) {
            File filePath = new File(filePathStr);
            // Only the last path segment is kept, so a file path "lib/x/foo.jar" maps to
            // addon_jars/foo.jar under the root.
            String jarFileName = filePath.getName();
            File addOnJarPath  = new File(xmlRootpath, "addon_jars");
            return new File(addOnJarPath, jarFileName);
        }
        else return null;
    }

    @Override
    public String getNameOfSubdirectoryForXMLOutputFile(DKeyed dObj) {
        int addOnType = ((DAddOn)dObj).getType();

        // Types 1 and 2 share the Activities folder and type 3 goes to Libraries; any other type
        // throws, so no output path can be built for it.
        switch (addOnType) {
        case 2:
        case 1:
            return "Activities";
        case 3:
            return "Libraries";
        default:
            throw new DSXRuntimeException("unknown add on type " + addOnType);
        }
    }


    @Override
    public String disassemble(DKeyed dKeyed, String xmlOutputRootPath) {
        DAddOn addOn = (DAddOn) dKeyed;
        // The reference is captured before super.disassemble runs preprocess, and the finally
        // block restores it even if disassembly throws.
        byte[] blobData = addOn.getBlobData();
        try {
            //don't store it twice: one time as blob data in xml and second time as separate file
            String xmlFilePath = super.disassemble(dKeyed, xmlOutputRootPath);
            return xmlFilePath;
        } finally {
            // Restore blob data
            addOn.setBlobData(blobData);
        }
    }

    /**
     * Replace blob data in DAddOn with a jar in subfolder addon_jars
     */
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
	@Override
    protected Object preprocess(DKeyed dKeyed, String xmlOutputRootPath) {

        // The mkdirs result is ignored, which matches the suppressed warning on this method.
        String addOnOutputPath = new File(xmlOutputRootPath, "addon_jars").getAbsolutePath();
        File addOnOutputFolder = new File(addOnOutputPath);
        if (!addOnOutputFolder.exists()) {
            addOnOutputFolder.mkdirs();
        }

        try {
            Helper.disAssembleAddOnObject((DAddOn) dKeyed, addOnOutputFolder.getAbsolutePath());
        } catch (Exception e) {
            // Any helper failure becomes an unchecked exception naming the object, which aborts
            // its disassembly.
            throw new DSXRuntimeException("could not create jar for " + dKeyed.getName(), e);
        }

        return dKeyed;
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean changedRedundantElements = removeRedundantElements(jdomDoc.getRootElement());
        // The non-short-circuit | makes the base processing always run, and the result is true if
        // either step changed the document.
        boolean fileContentChanged = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) | changedRedundantElements;
        return fileContentChanged;
    }

    private boolean removeRedundantElements(Element rootElement) {
        boolean changedRedundantElements = JDOMProcessor.removeAttributes(rootElement, SPECIAL_ELEMENTS_TO_REMOVE, false);
        return changedRedundantElements;
    }


}
