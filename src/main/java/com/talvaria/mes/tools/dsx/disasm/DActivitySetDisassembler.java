package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DActivitySet;
import com.datasweep.plantops.common.dataobjects.DActivitySetStep;
import com.datasweep.plantops.common.dataobjects.DActivitySetStepBlobData;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLDTagDefinition;
import com.datasweep.plantops.common.dataobjects.DLDTagSetDefinition;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activityset.xml.ActivityContainerImporter;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.ObjectUniverse;
import com.talvaria.mes.tools.dsx.XMLHandler;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.w3c.dom.DOMException;

class DActivitySetDisassembler extends DefaultDKeyedDisassembler
{
    private static final Log LOGGER = LogFactory.getLog(com.talvaria.mes.tools.dsx.disasm.DActivitySetDisassembler.class);

    protected Log getClassSpecificLog()
    {
        return LOGGER;
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.singletonList(DActivitySet.class);
    }

    /**
     * <ul>
     * <li>Ensure 'steps', 'transitions', 'links' and 'variables' elements are stored sorted by their names for reliable disassembling of 'activitysets'
     * <li>Removed steps, transitions, links and variables are stored as xml elements as well and need to be removed.
     * </ul>
     *
     * @param dKeyed
     * @param xmlOutputRootPath
     */
    @Override
    protected Object preprocess(DKeyed dKeyed, String xmlOutputRootPath)
    {
        DActivitySet set = (DActivitySet) dKeyed;

        // Steps, transitions, links and variables are reordered by name and removed entries are
        // dropped, so repeated disassembly gives the same XML.
        set.setSteps(sortByNameAndRemoveDeleted(set.getSteps()));
        set.setTransitions(sortByNameAndRemoveDeleted(set.getTransitions()));
        set.setLinks(sortByNameAndRemoveDeleted(set.getLinks()));
        set.setVariables(sortByNameAndRemoveDeleted(set.getVariables()));

        return set;
    }

    @Override
    protected void postprocess(DKeyed originalObject, Object preprocessedObject, String xmlFileAbsolutePath)
    {
        DActivitySet dActivitySet = (DActivitySet) preprocessedObject;
        try
        {
            //Move blob data to separate xml files
            disassembleActivitySet(dActivitySet, xmlFileAbsolutePath);
        }
        catch (DSXException e)
        {
            // The checked DSXException is rethrown as a runtime exception, because postprocess
            // declares no checked exceptions.
            log().error("Could not disassemble activity set " + xmlFileAbsolutePath);
            throw new DSXRuntimeException("Postprocessing " + xmlFileAbsolutePath + " failed", e);
        }

        // The parent step runs only after the blob and mapping elements have been written back
        // into the file.
        super.postprocess(originalObject, preprocessedObject, xmlFileAbsolutePath);
    }

    private void disassembleActivitySet(final DActivitySet dActivitySet, final String xmlFileAbsPath) throws DSXException
    {
        final File file = new File(xmlFileAbsPath);

        //check if activitysetxml contains blobdata and if so save to separate xml file
        final Document activitySetJDomDoc = XMLHandler.loadJDOMDoc(xmlFileAbsPath);
        DActivitySetStep[] steps = dActivitySet.getSteps();

        if (log().isInfoEnabled())
        {
            log().info("ActivitySet " + dActivitySet.getName() + " has " + steps.length + " steps");
        }
        for (DActivitySetStep dActSetStep : steps)
        {
            final DActivitySetStepBlobData dActSetStepABlob = dActSetStep.getActivityBlob();
            if (dActSetStepABlob != null)//some steps do not have an activity blob
            {
                final byte[] bb = dActSetStepABlob.getBlobData();
                if ((bb != null) && bb.length > 0)//not every ActivitySetStep has its ActivityBlob downloaded
                {
                    if (log().isInfoEnabled())
                    {
                        log().info("ActivitySet " + dActivitySet.getName() + "/" + dActSetStep.getName() + " " + dActSetStepABlob.getName() + " blobData " + bb.length);
                    }
                    // The blob goes to a file next to the set's XML. For example, set "S", step
                    // "A" and blob "B" give "S_A_ACTIVITY_B.xml". disassembleActivityBlob reads it
                    // back and then deletes it.
                    File file2 = saveBlobData(dActivitySet.getName(), file, dActSetStep.getName(), dActSetStepABlob.getName(), bb);

                    disassembleActivityBlob(activitySetJDomDoc, file2, dActSetStep.getName());
                }
                else
                {
                    if (log().isInfoEnabled())
                    {
                        log().info("INFO: activitySet " + dActivitySet.getName() + "/" + dActSetStep.getName() + " " + dActSetStepABlob.getName() + " has no blob data ");
                    }
                }
            }

            //the blob data of the mappings is moved into the XML as well
            disassembleMapping(dActivitySet, dActSetStep.getInputMappingBlob(), activitySetJDomDoc, dActSetStep, "input-mapping-blob");
            disassembleMapping(dActivitySet, dActSetStep.getOutputMappingBlob(), activitySetJDomDoc, dActSetStep, "output-mapping-blob");
        }

        //save JDOM doc separately, so that the Mapping and Blob data elements will all be inserted in the original XML file.
        XMLHandler.saveJDOMDoc(xmlFileAbsPath, activitySetJDomDoc, "UTF-8");
    }

    private File saveBlobData(String activitySetName, File objXMLFile, String actSetStepName, String activityBlobName, byte[] bytes) throws DSXException
    {
        String blobFileName = activitySetName + "_" + actSetStepName;
        blobFileName += "_" + "ACTIVITY" + "_" + activityBlobName;
        blobFileName += ".xml";
        File file = new File(objXMLFile.getParentFile(), blobFileName);
        // The blob is decoded through Helper's reader and copied one read() at a time until -1,
        // which marks its end.
        try (Writer br = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8); Reader blobDecoderReader = Helper.getBlobDecoderReader(bytes))
        {
            int b = blobDecoderReader.read();
            while (b != -1)
            {
                br.write(b);
                b = blobDecoderReader.read();
            }
        }
        catch (IOException e)
        {
            throw new DSXException(e);
        }
        if (log().isInfoEnabled())
        {
            log().info("Save blob data " + blobFileName + " to " + file.getAbsolutePath());
        }
        return file;
    }

    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    private void disassembleActivityBlob(Document activitySetJDomDoc, File blobDataFile, String actSetStepName) throws DSXException
    {
        List<Element> stepList = activitySetJDomDoc.getRootElement().getChildren("steps");
        Element ablob;
        Element xmlBlobElement;

        //find the step in the jdom doc and add config items
        if (stepList == null || stepList.isEmpty())
        {
            return;
        }

        for (Element stp : stepList)
        {
            // Steps are matched by the text of their name child. Only a step whose activity-blob
            // still holds blob-data gets the configuration items in its place.
            if (stp.getChild("name").getValue().equals(actSetStepName))
            {
                //get the activity-blob element
                ablob = stp.getChild("activity-blob");
                if (ablob != null && ablob.getChild("blob-data") != null)
                {
                    //delete it
                    ablob.removeChild("blob-data");
                }
                else
                {
                    // no blob data to replace
                    continue;
                }

                // The temp file is loaded fresh for each matching step, so each step gets its own
                // detached element.
                Document configItemsDoc = XMLHandler.loadJDOMDoc(blobDataFile.getAbsolutePath());
                Element configItemsEl = disassembleConfigItems(configItemsDoc);
                // The root is detached because a JDOM element can have only one parent. It is then
                // added under the step's activity-blob in the activity set document.
                xmlBlobElement = (Element) configItemsEl.detach();

                ablob.addContent(xmlBlobElement);
            }
        }

        //disassembly complete, get rid of temp file
        blobDataFile.delete();
    }

    private Element disassembleConfigItems(Document activityContainerExportSetJDomDoc) throws DSXException
    {
        Element rootEl = activityContainerExportSetJDomDoc.getRootElement();

        for (Element configEl : XMLHandler.getElements(activityContainerExportSetJDomDoc, "configuration"))
        {
            //create a new JDOM Document for this configuration item only
            Document configItemDoc = new Document((Element) configEl.clone());

            ConfigurationItem configItem = (ConfigurationItem)XMLHandler.doUnmarshal(ConfigurationItem.class, XMLHandler.jdom2w3c(configItemDoc));
            try {
            	// The configuration's data object is marshalled and appended as read-only-data
            	// inside the configuration element.
            	Document readOnlyDoc = XMLHandler.marshalObject(configItem.getDataObject());
            	Element readOnlyEl = new Element("read-only-data");
            	readOnlyEl.addContent(readOnlyDoc.getRootElement().detach());
            	configEl.addContent(readOnlyEl);
            } catch (DOMException de) {
            	final String message = "configItem READ_ONLY_DATA cannot be created for " + configItem.getName();
            	// Boolean.getBoolean reads a system property. Only "true" (any case) aborts the
            	// run. Otherwise a warning is logged and this configuration is kept without
            	// read-only-data.
            	if (Boolean.getBoolean("dsxtool.disassemble.terminate_on_errors_in_readonly_data")) {
            		log().error(message);
            		throw new DSXException(de);
            	}
            	else log().warn(message);
            }
        }

        return rootEl;
    }

    private void disassembleMapping(final DActivitySet dActivitySet, final DActivitySetStepBlobData dActSetStepInputMapBlob, final Document activitySetJDomDoc, final DActivitySetStep dActSetStep, final String mappingBlobElName)
            throws DSXException
    {
        if (dActSetStepInputMapBlob != null)//a mapping blob can be absent, not every ActivitySet uses it
        {
            byte[] blobDataB = dActSetStepInputMapBlob.getBlobData();
            if ((blobDataB != null) && blobDataB.length > 0)//not every ActivitySetStep has its MappingBlob downloaded
            {
                try
                {
                    // If the bytes give no map, the step's XML is left as it is. Any exception,
                    // including unchecked ones, is wrapped in DSXException.
                    Map<Object, Object> blobMap = ActivityContainerImporter.fromByteArrayToMap(blobDataB);
                    if (blobMap != null)
                    {
                        Element mappingItems = null;
                        mappingItems = new Element("mappingItems");
                        fillMappingItems(blobMap, mappingItems);
                        disassembleMappingBlob(activitySetJDomDoc, dActSetStep.getName(), mappingItems, mappingBlobElName);
                    }
                }
                catch (final Exception e)
                {
                    throw new DSXException(e);
                }
            }
            else
            {
                // DActivitySetStepBlobData was found, but no blob data
                if (log().isInfoEnabled())
                {
                    log().info("ActivitySet " + dActivitySet.getName() + "/" + dActSetStep.getName() + " " + dActSetStepInputMapBlob.getName() + " has no blob data ");
                }
            }
        }
    }

    private void fillMappingItems(final Map<Object, Object> blobMap, final Element mappingItems)
    {
        final Iterator<Object> iterator = blobMap.keySet().iterator();
        while (iterator.hasNext())
        {
            // Each key's text becomes the name and its value's toString the data. Map order is not
            // fixed; sortVariableMappings orders mapping elements by name.
            final String keyItem = iterator.next().toString();
            Element mapping = new Element("mapping");
            Element name = new Element("name");
            name.setText(keyItem);
            Element data = new Element("data");
            data.setText(blobMap.get(keyItem).toString());
            mapping.addContent(name);
            mapping.addContent(data);
            mappingItems.addContent(mapping);
        }
    }

    private void disassembleMappingBlob(Document activitySetJDomDoc, String actSetStepName, Element mappingElement, String mappingBlobName)
    {
        List<Element> stepList = activitySetJDomDoc.getRootElement().getChildren("steps");
        Element ablob;

        //find the step in the jdom doc and add the mapping items
        if (stepList == null || stepList.size() == 0)
        {
            return;
        }

        for (Element stp : stepList)
        {
            // The match by step name is the same as for the activity blob. Only a mapping blob
            // element that still has blob-data gets the mapping items.
            if (stp.getChild("name").getValue().equals(actSetStepName))
            {
                //get the mapping blob element
                ablob = stp.getChild(mappingBlobName);
                if (ablob != null && ablob.getChild("blob-data") != null)
                {
                    //delete it
                    ablob.removeChild("blob-data");
                }
                else
                {
                    // no blob data to replace
                    continue;
                }
                ablob.addContent(mappingElement);
            }
        }
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean changedVariableMappings = sortVariableMappings(jdomDoc);
        // The non-short-circuit | makes every step run whatever the earlier ones returned. The
        // order is: sort mappings, sort configurations, drop key attributes, rewrite tag keys, and
        // only then call super. The result is true if any step changed the document.
        boolean changedActivityContainersConfigurations = changedVariableMappings
                | sortActivityContainersConfigurations(jdomDoc);
        boolean changedKeyAttributes = changedActivityContainersConfigurations | JDOMProcessor.removeKeyAttributesBelowRoot(jdomDoc);
        boolean changedTagDefinitionKey = changedKeyAttributes | ldTagDefinitionKeysToNames(originalObject, jdomDoc);
        boolean fileContentChanged = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) | changedTagDefinitionKey;

        return fileContentChanged;
    }

    private boolean sortActivityContainersConfigurations(Document jdomDoc)
    {
        // Configuration children of activity-containers are ordered by the text of their name
        // child.
        return JDOMProcessor.sortChildrenByGrandChildText(jdomDoc, "activity-containers", "configuration", "name");
    }

    private boolean sortVariableMappings(Document jdomDoc)
    {
        // Mapping children of mappingItems are ordered by name, so the map's iteration order does
        // not reach the file.
        return JDOMProcessor.sortChildrenByGrandChildText(jdomDoc, "mappingItems", "mapping", "name");
    }

    /**
     * checks if jdomDoc variables contains no valid keys for LDTagDefinitions and sets the corresponding attributes to 0 if
     * 1. LDTagSetDefinitionKey is not set or not valid
     * 2. The LDTagSetDefinition has no LDTagDefinition with searched key
     * Valid LDTagDefinition keys are replaced by the corresponding names. This ensures that the attributes
     * won't break the disassembled XML if no corresponding LDTagDefinition is present in the database.
     *
     * @param jdomDoc the XML-document as JDOM document
     * @return if the document has changed
     */
    private boolean ldTagDefinitionKeysToNames(final DKeyed originalObject, final Document jdomDoc)
    {
        boolean changedTagDefinitionKey = false;
        DActivitySet dObject = (DActivitySet) originalObject;

        //find the variables element
        List<Element> variables = jdomDoc.getRootElement().getChildren("variables");

        //look up the LD Tag Set Definition if a key is set
        DLDTagSetDefinition tagSetDefinition = null;
        // Only a positive key triggers the lookup. With 0 or a negative key, tagSetDefinition
        // stays null and every non-zero variable key is reset to "0".
        if (dObject.getTagSetDefinitionKey() > 0)
        {
            // 173 is the data type of LDTagSetDefinition
            tagSetDefinition = (DLDTagSetDefinition) ObjectUniverse.INSTANCE.getDObject((short) 173, dObject.getTagSetDefinitionKey());
        }
        if (tagSetDefinition == null)
        {
            //replace all tagDefinitionKeys for variables with 0
            for (Element element : variables)
            {
                Attribute attribute = element.getAttribute("tag-definition-key");
                // A key already at 0 is left alone, so the document counts as changed only when a
                // non-zero key is reset.
                if (Long.valueOf(Long.parseLong(attribute.getValue())) != 0L)
                {
                    if (log().isInfoEnabled())
                    {
                        log().info("ActivitySet '" + dObject.getName() + "' contains no reference to a LDTagSetDefinition therefore LDTagDefinition '" + attribute.getValue() + "' will be set to 0.");
                    }
                    attribute.setValue("0");
                    changedTagDefinitionKey = true;
                }
            }
            return changedTagDefinitionKey;
        }
        else
        {
            //store the name of the LDTagSetDefinition once
            final String sUniqueName = ObjectUniverse.getUniqueName(tagSetDefinition);

            //get all the defined tag definitions
            DLDTagDefinition[] tagDefs = tagSetDefinition.getTagDefinitions();

            //create a new map and fill it with the keys and names for the current keys of DLDTagDefinition
            //if a variables key is contained in the map the corresponding name is used as attribute value
            //otherwise a key other than 0 is set to 0
            final Map<Long, String> keysWithName = new HashMap<>();
            for (DLDTagDefinition tagDefinition : tagDefs)
            {
                // Keys map to tag names. If two definitions share a key, the later one's name
                // wins.
                keysWithName.put(tagDefinition.getKey(), tagDefinition.getName());
            }

            for (Element element : variables)
            {
                Attribute attribute = element.getAttribute("tag-definition-key");

                //convert key string to long to search in map for keys
                Long duplicateKey = Long.parseLong(attribute.getValue());

                //if map contains key replace it with the unique name of the tag definition
                if (keysWithName.containsKey(duplicateKey))
                {
                    String sTagDefName = keysWithName.get(duplicateKey);
                    // A known key is replaced by the tag set's unique name and the tag name,
                    // joined by a dash. For example, unique name "TS1" and tag "Level" give
                    // "TS1-Level".
                    attribute.setValue(sUniqueName + "-" + sTagDefName);
                    changedTagDefinitionKey = true;
                }
                else
                {
                    //if the key is invalid but it is not 0 replace it with 0 to avoid import issues
                    if (duplicateKey != 0L)
                    {
                        if (log().isInfoEnabled())
                        {
                            log().info("ActivitySet '" + dObject.getName() + "' contains reference to LDTagSetDefinition '" + tagSetDefinition.getName() + "' the corresponding LDTagDefinition '" + attribute.getValue() + "' does not exist and will be set to 0.");
                        }

                        // A non-zero key that is not among this set's tag definitions becomes "0".
                        // A key of 0 that is not found is left alone and does not count as a
                        // change.
                        attribute.setValue("0");
                        changedTagDefinitionKey = true;
                    }
                }
            }

            return changedTagDefinitionKey;
        }
    }
}
