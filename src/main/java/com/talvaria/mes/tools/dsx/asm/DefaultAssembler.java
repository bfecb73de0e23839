package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXAssembler;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.ObjectUniverse;
import com.talvaria.mes.tools.dsx.XMLHandler;
import com.talvaria.mes.tools.dsx.XRefAnalyzer;
import com.talvaria.mes.tools.dsx.disasm.JDOMProcessor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Default assembler; derived classes handle specific object types.
 *
 **/
class DefaultAssembler implements IAssembler
{
    /**
     * Per-file state: the fields below are overwritten for each file processed, so an instance
     * handles one file at a time.
     */
    private static final Log LOG = LogFactory.getLog(DefaultAssembler.class);
    private String objUniqueName;
    protected Document jdomDoc;
    private String xmlFileName;
    private String dsxRootDirectory;
    protected Properties uniqueNameToDBKey;
    private String handledDirName;
    /**
     * Reset for each file, set by every replacement step, and decides whether the file is written
     * back.
     */
    protected boolean isFileChanged;

    /**
     * To capture logging messages, provides a handy method.
     *
     * @return a logger instance.
     */
    protected final Log log()
    {
        // A global log, when one is set, takes precedence over the class logger.
        return AssembleManager.getGlobalLog() != null ? AssembleManager.getGlobalLog() : getClassSpecificLog();
    }

    protected Log getClassSpecificLog()
    {
        return LOG;
    }

    /**
     * return the class name of DBObjects this assembler handles.
     */
    @Override
    public String getHandledClass()
    {
        // implement this for each derived class
        return null;
    }

    /**
     * Called for each XML file to collect unique name to key mapping.
     *
     * @param     argUniqueNameToDBKey properties which keeps the unique name to key mapping.
     * @param     objFile the XML objectFile to find the unique name(s)(s) for.
     * @exception DSXException if a severe processing error occurs.
     */
    @Override
    public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File objFile) throws DSXException
    {
        // Prepare handling this file
        //uniqueName, fileName, jdomDoc are instance variables -> accessible in
        //all derived classes.
        //Important for each derived class: exaxcly one unique name per file.
        objUniqueName = ObjectUniverse.getUniqueName(objFile);

        // load XML file
        jdomDoc = XMLHandler.loadJDOMDoc(objFile.getAbsolutePath());

        // Check if the key attribute was removed from the top level element.
        String key;
        // If the top element's key was removed, a generated key is set and the file stored at
        // once; otherwise the file is stored during mapping only when the modification flag is added.
        Element eTop = JDOMProcessor.getElementFromWhichKeyAttributeIsRemoved(jdomDoc);

        if(eTop != null)
        {
            // generate artificial key
            key = getNextKeyAsString();
            eTop.setAttribute("key", key);
            addModificationFlagIfNecessary(eTop);
            XMLHandler.storeJDOMDoc(objFile.getAbsolutePath(), jdomDoc, "UTF-8"); //document changed
        }
        else
        {
            eTop = getObjRootElement();
            // A root without a "key" attribute gives null here, and Properties.setProperty then
            // throws NullPointerException.
            key = eTop.getAttributeValue("key");
            if(addModificationFlagIfNecessary(eTop))
            {
                XMLHandler.storeJDOMDoc(objFile.getAbsolutePath(), jdomDoc, "UTF-8"); //document changed
            }
        }

        // collect mapping
        argUniqueNameToDBKey.setProperty(getObjUniqueName(), key);

        // The assemble phase resolves references against this map; the last map passed in is the
        // one used.
        uniqueNameToDBKey = argUniqueNameToDBKey;
    }

    /**
     * An existing flag is never overwritten; only a missing one is set to "2".
     */
    private static final String MODIFICATION_FLAG_MODIFIED_VALUE = Short.toString((short) 2);

    private static boolean addModificationFlagIfNecessary(Element e)
    {
        if(e.getAttribute("modification-flag") == null)
        {
            e.setAttribute("modification-flag", MODIFICATION_FLAG_MODIFIED_VALUE);
            return true;
        }
        return false;
    }

    /**
     * Static, so one counter serves all assemblers in the run and generated keys do not collide
     * across classes. It is never reset here.
     */
    private static final int INITIAL_KEY = 10000;
    private static int nextKey = INITIAL_KEY;

    /**
     * Construct unique keys for remembering entries which get mapped to those unique keys
     *
     * @return a unique key.
     */
    static String getNextKeyAsString()
    {
        // Post-increment: the first call returns "10000" and the next "10001".
        return Integer.toString(nextKey++);
    }

    /**
     * Get the unique name of the XML file currently being processed.
     *
     * @return the unique name of the XML file currently being processed.
     */
    protected String getObjUniqueName()
    {
        return objUniqueName;
    }

    /**
     * Get the root element of the JDOM Document in the XML file currently being
     * processed.
     *
     * @return the root element of the JDOM Document in the XML file currently being
     * processed.
     */
    protected Element getObjRootElement()
    {
        return jdomDoc.getRootElement();
    }

    /**
     * Get the absolute XML file name for the XML file currently being processed.
     *
     * @return the absolute XML file name for the XML file currently being processed.
     */
    protected String getXMLFileName()
    {
        return xmlFileName;
    }

    /**
     * Get the DSX root directory of the file currently being processed.
     *
     * @return the DSX root directory of the file currently being processed.
     */
    protected String getDSXRootDirectory()
    {
        return dsxRootDirectory;
    }

    /**
     * Return a map of CrossReferences which is used to assemble the XML files.
     * Default Assembler does not have any cross reference mappings.
     * Derived classes may override these.
     *
     * @return map of CrossReferences
     */
    protected Map<Short, CrossReference[]> initCrossReferencesMap()
    {
        return new HashMap<>();
    }

    /**
     * Return a map of CrossReferences which is used to assemble the XML files.
     * Default Assembler does not have any cross reference mappings.
     *
     * @return map of CrossReferences
     */
    @Override
    public Map<Short, CrossReference[]> getCrossReferences()
    {
        return initCrossReferencesMap();
    }

    /**
     * Called for each XML file to replace unique names by database keys.
     *
     * @param xmlStructurDir File object representing the folder that contains the file
     *                       structure of the keys that the load process will generate
     */
    @Override
    public void assemble(File xmlStructurDir)
    {
        // A directory name that was never set is skipped like the blob directories, so
        // setHandledDirectory must be called before assemble.
        if(isHandledDirBlobData())
        {
            return;
        }

        File directory = new File(xmlStructurDir, handledDirName);
        // A missing directory is not an error; there is simply nothing to assemble.
        if(!directory.isDirectory())
        {
            return;
        }

        if(log().isInfoEnabled())
        {
            log().info("Change key to unique name on [" + "UDA" + "]");
            log().info("Change key to unique name on [" + "Parameter" + "]");
            log().info("Change key to unique name on [" + "IStateful" + "]");
            log().info(getInfoMessage());
        }

        if(log().isDebugEnabled())
        {
            log().debug("Reverse Modification " + "UDA" + " References");
            log().debug("Reverse Modification " + "Parameter");
            log().debug("Reverse Modification " + "stateful objects");
            log().debug(getDebugMessage());
        }

        // Files.list is not recursive and the stream is closed by try-with-resources. A
        // DSXRuntimeException from one file leaves forEach and stops the remaining files in this
        // directory.
        try(final Stream<Path> pathStream = Files.list(directory.toPath()))
        {
            pathStream.forEach(
                    path -> assembleFileAndSave(path.toFile())
            );
        }
        catch(IOException e)
        {
            log().error("ERROR - assembling " + directory, e);
            DSXAssembler.setHasError(true);
        }
    }

    /**
     * Directory names are compared ignoring case.
     */
    private boolean isHandledDirBlobData()
    {
        return
                (handledDirName == null)
                        || handledDirName.equalsIgnoreCase("addon_jars")
                        || handledDirName.equalsIgnoreCase("AddOn")
                        || handledDirName.equalsIgnoreCase("wi_attachments")
                        || handledDirName.equalsIgnoreCase("image_attachments");
    }

    protected String getDebugMessage()
    {
        return "Reverse Modification " + getHandledClass();
    }

    protected String getInfoMessage()
    {
        return "Change key to unique name on [" + getHandledClass() + "]";
    }

    private void assembleFileAndSave(File file)
    {
        if(file.isDirectory())
        {
            // Only ATRow descends into subdirectories, at any depth, because the handled name
            // stays "ATRow" during recursion; elsewhere they are ignored.
            if("ATRow".equals(handledDirName))
            {
                assembleFileAndSaveATRowSubDirectory(file);
            }
            return;
        }

        // Cleared so a change in the previous file does not cause this one to be saved.
        isFileChanged = false;

        xmlFileName = file.getAbsolutePath();
        // The grandparent of the file, e.g. root/Dir/f.xml gives root; for root/ATRow/sub/f.xml it
        // gives root/ATRow.
        dsxRootDirectory = file.getParentFile().getParentFile().getAbsolutePath();

        // load XML file
        try
        {
            jdomDoc = XMLHandler.loadJDOMDoc(xmlFileName);
        }
        catch(DSXException e)
        {
            log().error("ERROR occured while loading " + xmlFileName, e);
            DSXAssembler.setHasError(true);
            // Load and save failures are rethrown unchecked, which ends the directory listing;
            // processing failures below are only logged.
            throw new DSXRuntimeException(e);
        }

        // Steps run in this order. Any exception ends the remaining steps for this file, but
        // changes already made are still saved if the file was marked changed.
        try
        {
            // Process UDAs
            replaceUniqueNamesByKeysOnUDAsOnFile();

            // Process Parameters
            replaceUniqueNamesByKeysOnParameterRefsOnFile();

            // Process IStateful Objects
            replaceUniqueNamesByKeysOnIStarefulOnFile();

            // Process (non-UDA and non-Parameter) references, as object type specific.
            // This is done by the overriden method.
            replaceUniqueNamesByKeysOnFile();

            //might be overwritten by derived classes, if needed.
            postprocess();
        }
        catch(Exception e)
        {
            log().error("ERROR - processing " + xmlFileName, e);
            DSXAssembler.setHasError(true);
        }

        // Save file - if modified.
        if(isFileChanged && jdomDoc != null)
        {
            try
            {
                // store file
                XMLHandler.saveJDOMDoc(xmlFileName, jdomDoc, "UTF-8");
                if(log().isInfoEnabled())
                {
                    log().info("Modified " + xmlFileName + " saved.");
                }

            }
            catch(DSXException e)
            {
                log().error("ERROR occured while saving " + xmlFileName, e);
                DSXAssembler.setHasError(true);
                throw new DSXRuntimeException(e);
            }
        }
    }

    private void assembleFileAndSaveATRowSubDirectory(File atRowDirectory)
    {
        try(final Stream<Path> pathStream = Files.list(atRowDirectory.toPath()))
        {
            pathStream.forEach(
                    path -> assembleFileAndSave(path.toFile())
            );
        }
        catch(IOException e)
        {
            log().error("ERROR - assembling " + atRowDirectory, e);
            DSXAssembler.setHasError(true);
        }
    }

    /**
     * Called for each XML file to replace unique name references by keys of User
     * Defined Attributes (UDAs).
     *
     * @exception DSXException for errors.
     */
    private void replaceUniqueNamesByKeysOnUDAsOnFile() throws DSXException
    {
        log().info("replaceUniqueNamesByKeysOnUDAsOnFile " + xmlFileName);

        for(Element eUDAs : XMLHandler.getElements(jdomDoc, "user-defined-attributes"))
        {
            for(Element eUDA : (List<Element>) eUDAs.getChildren("data-items"))
            {
                // For wrapper roots the wrapped child is the UDA owner to compare against.
                Element parent = getObjRootElement();
                if(parent.getName().equals("DFormWrapper") || parent.getName().equals("DEventSheetWrapper"))
                {
                    parent = parent.getChild("dform");
                }
                else if(parent.getName().equals("DLibraryWrapper"))
                {
                    parent = parent.getChild("DLibrary");
                }
                else if(parent.getName().equals("DReportDesignWrapper"))
                {
                    parent = parent.getChild("report-design");
                }

                //This is a consistency check. UDADefinition must be there.
                if(eUDA.getParentElement().getParentElement().equals(parent))
                {
                    if(uniqueNameToDBKey.getProperty(
                            "UDADefinition"
                                    + "-" + ObjectUniverse.getClassName(new File(getXMLFileName()))) == null)
                    {
                        throw new DSXRuntimeException("replaceUniqueNamesByKeysOnUDAsOnFile on file: " + xmlFileName
                                + ", element '" + "user-defined-attributes"
                                + "' refers to UDADefinition "
                                + ObjectUniverse.getClassName(new File(getXMLFileName()))
                                + " which does not have a DB key.");
                    }
                }

                // A data-items without "type" throws NullPointerException, which the caller logs
                // as a processing error.
                if(eUDA.getAttributeValue("type").equalsIgnoreCase(Helper.TYPE_OBJECT_STR))
                {
                    String dataItemsName = eUDA.getChildText("name");
                    Element value = eUDA.getChild("value");
                    if(value != null)
                    {
                        replaceUniqueNameByKeyOnUDAOwner(value, dataItemsName);
                    }
                    else
                    {
                        if(log().isInfoEnabled())
                        {
                            log().info(xmlFileName + "/<" + "data-items" + "> does NOT have <"
                                    + "value" + ">");
                        }
                        List<Element> list = (List<Element>) eUDA.getChildren("list-value");
                        if(list == null)
                        {
                            if(log().isInfoEnabled())
                            {
                                log().info(xmlFileName + "/<" + "data-items" + "> does NOT have <"
                                        + "list-value" + ">");
                            }
                            continue;
                        }
                        for(Element listValue : list)
                        {
                            replaceUniqueNameByKeyOnUDAOwner(listValue, dataItemsName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the optional referred-object-id attribute, then the element text. Default text is
     * left unchanged; an unknown name is logged and flagged, but processing continues.
     */
    private void replaceUniqueNameByKeyOnUDAOwner(Element eValue, String valueName) throws DSXException
    {
        //The value may refer to an object or be a plain number; the
        //'referred-object-id' attribute is only replaced if present.
        replaceUniqueNameByKeyOnAttribute(eValue, "referred-object-id", false, true);
        //The 'referred-icon-key' is not interesting, no need to modify it.

        String value = eValue.getText();
        if(Helper.isDefaultValue(value))
        {
            return;
        }
        String key = uniqueNameToDBKey.getProperty(value);
        if(key == null)
        {
            log().error(
                    "ERROR - replaceUniqueNameByKeyOnUDAOwner: " + value + " is not found.");
            DSXAssembler.setHasError(true);
            return;
        }
        eValue.setText(key);
        isFileChanged = true;
        if(log().isInfoEnabled())
        {
            log().info(
                    "Modified " + xmlFileName + " " + "data-items" + " " + valueName + " "
                            + "value" + " " + value + " with " + key);
        }
    }

    /**
     * Called for each XML file to replace unique name references by keys of
     * Parameters.
     * try to find first the object type of the parameter container, which is needed
     * for proper operation.
     *
     * @exception DSXException for errors.
     */
    private void replaceUniqueNamesByKeysOnParameterRefsOnFile() throws DSXException
    {
        List<Element> parameters = (List<Element>) jdomDoc.getRootElement().getChildren("parameters");
        for(Element eParam : parameters)
        {
            String sPDataType = eParam.getAttributeValue("data-type");
            String sLinkedObjectType = eParam.getAttributeValue("object-type");
            // A missing or non-numeric object-type throws NumberFormatException, which the caller
            // logs.
            short iLinkedObjectType = Short.parseShort(sLinkedObjectType);

            // Only object-typed parameters with a non-zero object type are resolved; a zero type
            // never reads data-type.
            if((iLinkedObjectType != 0) && sPDataType.equals(Helper.TYPE_OBJECT_STR))
            {
                if(XRefAnalyzer.classUtilityToClass(iLinkedObjectType) == null)
                {
                    log().error("ERROR: " + xmlFileName
                            + " contains object-type " + sLinkedObjectType
                            + " is not known to ClassUtility");
                    DSXAssembler.setHasError(true);
                }
                else
                {
                    Element value = eParam.getChild("value");
                    if(value != null)
                    {
                        replaceUniqueNameByKeyOnElement(value, false);
                    }

                    if(
                            (iLinkedObjectType == 64)
                                    || (iLinkedObjectType == 169)
                                    || (iLinkedObjectType == 168))
                    {
                        // For these three codes, definition-key must be present, but a default
                        // value is accepted and left unchanged.
                        replaceUniqueNameByKeyOnAttribute(eParam, "definition-key", true, true);
                    }
                }
            }

            // Route step keys are resolved for every parameter whatever its type, and a default
            // value throws.
            List<Element> contextInfo = (List<Element>) eParam.getChildren("route-step-keys");
            for(Element eContextEl : contextInfo)
            {
                replaceUniqueNameByKeyOnElement(eContextEl, false);
            }
        }
        // Any file with root-level parameters is marked changed and saved, even when no value was
        // replaced.
        if(!parameters.isEmpty())
        {
            isFileChanged = true;
            if(log().isInfoEnabled())
            {
                log().info(
                        "Modified " + xmlFileName + " " + "parameters"
                                + "/" + "value" + " with object DB keys");
            }
        }
    }

    /**
     * Replaces the unique name in the text of the given element by its DB key.
     */
    protected void replaceUniqueNameByKeyOnElement(Element eElement, boolean defaultIsAllowed)
    {
        String oldValue = eElement.getText();
        String newValue = uniqueNameToDBKey.getProperty(oldValue);

        boolean isDefaultValue = Helper.isDefaultValue(oldValue);
        // Fails when a default value is not allowed, or a non-default name has no key. An allowed
        // default stays unchanged.
        if(isDefaultValue && !defaultIsAllowed || newValue == null && !isDefaultValue)
        {
            log().error("ERROR: " + xmlFileName
                    + ", element '" + eElement.getName() + "' refers to " + oldValue
                    + " which does not have a DB key.");
            DSXAssembler.setHasError(true);
            throw new DSXRuntimeException("replaceUniqueNameByKeyOnElement on file: " + xmlFileName
                    + ", element '" + eElement.getName() + "' refers to " + oldValue
                    + " which does not have a DB key.");
        }
        if(newValue != null)
        {
            eElement.setText(newValue);
            isFileChanged = true;
        }
    }

    /**
     * Called for each XML file to replace unique name references by keys of
     * "current-states" elements.
     *
     * @exception DSXException for errors.
     */
    protected void replaceUniqueNamesByKeysOnIStarefulOnFile() throws DSXException
    {
        for(Element eCS : (List<Element>) getObjRootElement().getChildren("current-states"))
        {
            Attribute stateKeyJDOMAttr = eCS.getAttribute("state-key");
            Attribute FSMConfigItemKeyJDOMAttr = eCS.getAttribute("FSMConfigItemKey");
            Attribute FSMKeyJDOMAttr = eCS.getAttribute("FSMKey");

            // Only elements carrying all three attributes are resolved; others are skipped without
            // error.
            if(stateKeyJDOMAttr == null || FSMConfigItemKeyJDOMAttr == null || FSMKeyJDOMAttr == null)
            {
                continue;
            }

            String stateKeyValue = uniqueNameToDBKey.getProperty(stateKeyJDOMAttr.getValue());
            String FSMConfigItemKeyValue = uniqueNameToDBKey.getProperty(FSMConfigItemKeyJDOMAttr.getValue());
            String FSMKeyValue = uniqueNameToDBKey.getProperty(FSMKeyJDOMAttr.getValue());

            stateKeyJDOMAttr.setValue(stateKeyValue);
            FSMConfigItemKeyJDOMAttr.setValue(FSMConfigItemKeyValue);
            FSMKeyJDOMAttr.setValue(FSMKeyValue);

            isFileChanged = true;
        }

    }

    /**
     * Called for each XML file to replace unique name references by keys.
     *
     * @exception DSXException for errors.
     */
    protected void replaceUniqueNamesByKeysOnFile() throws DSXException
    {
        // default assembler does nothing
    }

    /**
     * Called for each XML file just before saving its JDOM representation.
     *
     * @exception DSXException for errors.
     */
    protected void postprocess() throws DSXException
    {
        // The result is ignored, and a removal alone does not set isFileChanged, so it is saved
        // only if an earlier step marked the file changed.
        handleCpgSetListParameter();
    }

    /**
     * Removes the 'CPG_SetList' parameters.
     */
    boolean handleCpgSetListParameter()
    {
        boolean foundIt = false;
        try
        {
            // Matches "parameters" elements at any depth whose "name" child text is CPG_SetList.
            XPath select1 = XPath.newInstance("//" + "parameters" + "[name='CPG_SetList']");
            List<Element> childrenOfType = (List<Element>) select1.selectNodes(jdomDoc);
            for(Element eParam : childrenOfType)
            {
                foundIt |= eParam.getParent().removeContent(eParam);
            }
        }
        catch(JDOMException e)
        {
            // An XPath failure is only logged; the run's error flag is not set.
            log().error(e.getLocalizedMessage(), e);
        }
        return foundIt;
    }

    /**
     * Sets the name of the directory this assembler handles.
     *
     * @param handledDir
     */
    @Override
    public void setHandledDirectory(String handledDir)
    {
        handledDirName = handledDir;
    }

    /**
     * Convenience routine to replace unique names by keys on a given attribute.
     *
     * @param eElement XML element containing the attribute to replace unique names
     *                 with keys.
     * @param attName  XML attribute to replace unique names with keys.
     * @exception DSXException for errors.
     */
    protected void replaceUniqueNameByKeyOnAttribute(Element eElement, String attName, boolean isMandatory,
            boolean defaultIsAllowedValue) throws DSXException
    {
        // Uses the class logger directly, not log(), so this goes there even when a global log is
        // set.
        LOG.debug("replaceUniqueNameByKeyOnAttribute-> " + eElement.getName() + "." + attName);

        Attribute att = eElement.getAttribute(attName);
        if(att == null)
        {
            // isMandatory decides whether a missing attribute throws or is skipped; an unmapped
            // non-default value always throws.
            if(isMandatory)
            {
                throw new DSXException(xmlFileName + ": element "
                        + eElement.getName() + ", attribute " + attName + " is missing.");
            }
            return;
        }
        String val = att.getValue();

        //Treat default value as OK if allowed - the attribute stays unchanged.
        if(Helper.isDefaultValue(val))
        {
            if(!defaultIsAllowedValue)
            {
                throw new DSXException(xmlFileName + ": element "
                        + eElement.getName() + ", attribute " + attName + " value cannot be empty or default value.");
            }
            return;
        }

        String key = uniqueNameToDBKey.getProperty(val);
        if(key != null)
        {
            // The unique name is replaced by its mapped key, e.g. "Obj-in" mapped to "10003"
            // becomes "10003".
            att.setValue(key);
            isFileChanged = true;
        }
        else
        {
            throw new DSXException(xmlFileName + ": " + attName + ", reference "
                    + val + " does not have a DB Key in recorded properties.");
        }
    }
}
