/*
 * Rewrites an activity-set XML file in place. Each step's activity and mapping content, held there
 * as readable XML, is turned back into the binary blobs that DActivitySet carries. A first pass
 * over the JDOM step elements detaches that XML, builds an activity object or a name-to-data map
 * from it, and files the results by step name. A second pass unmarshals the edited document into
 * DActivitySet, fills each step's blobs from those maps, and then marshals the result and saves it
 * over the same file. The step name is the only link between the two passes, so two steps with the
 * same name both receive the values of the later one.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.plantops.common.dataobjects.DActivitySet;
import com.datasweep.plantops.common.dataobjects.DActivitySetStep;
import com.datasweep.plantops.common.dataobjects.DActivitySetStepBlobData;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.xml.ActivityContainerExporter;
import com.talvaria.activityset.xml.ActivityContainerImporter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Handler for Object: Activity Set
 */
public class ActivitySetHandler {
    private static final Logger LOGGER = Logger.getLogger(ActivitySetHandler.class);
    /**
     * Element name of the exported activity container that is looked for directly under a step's
     * activity-blob element.
     */
    private static final String ACTIVITY_CONTAINER_EXPORT_SET = "activity-container-export-set";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ActivitySetHandler() {
    }

    /**
     * Converts the XML content of the steps' activity and mapping blobs in the given file back into blob data.
     */
    public static void assembleActivitySet(File asXMLFile) throws DSXException {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("ActivitySetHandler.assembleActivitySet " +  asXMLFile.getAbsolutePath());
        }
        Document asXMLDoc = XMLHandler.loadJDOMDoc( asXMLFile.getAbsolutePath());
        // Only direct children of the root named steps are read; if there are none, the method
        // returns early and the file is neither unmarshalled nor rewritten.
        List<Element> steps = asXMLDoc.getRootElement().getChildren("steps");
        if (steps.isEmpty()) {
            return;
        }
        Map<String, Map<String, String>> mappings4Output = new HashMap<>();
        Map<String, Map<String, String>> mappings4Input = new HashMap<>();
        Map<String, IActivity> activities = new HashMap<>();
        // Must run before the JDOM document is converted: it detaches the activity and mapping XML
        // and adds empty blob-data elements, so the document that gets unmarshalled no longer
        // contains that content.
        assembleSeps(asXMLFile, steps, mappings4Output, mappings4Input, activities);
        org.w3c.dom.Document domDoc = XMLHandler.jdom2w3c(asXMLDoc);
        DActivitySet actSet = (DActivitySet) XMLHandler.doUnmarshal(DActivitySet.class, domDoc);
        if (actSet == null) {
            throw new DSXException("CANNOT UNMARSHAL DActivitySet from XML " + asXMLFile.getAbsolutePath());
        }
        DActivitySetStep[] aSteps = actSet.getSteps();
        IActivity activity;
        Map<String, String> mappingItems;
        String stepName;
        for (DActivitySetStep aStep : aSteps) {
            try {
                stepName = aStep.getName();
                // A step with no stored activity keeps whatever activity blob the unmarshalled XML
                // gave it.
                activity = activities.get(stepName);
                // blob
                if (activity != null) {
                    byte[] blobstream = ActivityContainerExporter.toByteArray(activity);
                    aStep.getActivityBlob().setBlobData(blobstream);
                }
                // output mapping
                mappingItems = mappings4Output.get(stepName);
                setBlobData(aStep.getOutputMappingBlob(), mappingItems);
                // input mapping
                mappingItems = mappings4Input.get(stepName);
                setBlobData(aStep.getInputMappingBlob(), mappingItems);
            } catch (Exception e) {
                // A failure in any step aborts the whole method before the save, so the file on
                // disk is left as it was.
                throw new DSXException(e);
            }
        }
        Document jdomDoc = XMLHandler.marshalObject( actSet);
        // Overwrites the input file itself, encoded as UTF-8.
        XMLHandler.saveJDOMDoc( asXMLFile.getAbsolutePath(), jdomDoc, "UTF-8" );
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("ActivitySetHandler.assembleActivitySet modified " +  asXMLFile.getAbsolutePath());
        }
    }

    private static void assembleSeps(File asXMLFile, List<Element> steps, Map<String, Map<String, String>> mappings4Output,
                                     Map<String, Map<String, String>> mappings4Input, Map<String, IActivity> activities) throws DSXException {
        IActivity activity;
        for (Element aStep : steps) {
            // Every step element needs a name child; without one, getValue is called on null and
            // throws NullPointerException.
            String stepName = aStep.getChild("name").getValue();
            activity = assembleActivityBlob(asXMLFile, aStep.getChild("activity-blob"));
            if (activity != null) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Step " + stepName + " contains " + activity.getClass().getName());
                }
                activities.put(stepName, activity);
            }
            assembleMapping(mappings4Output, aStep, stepName, AttributeNames.OUTPUT_MAPPING_BLOB);
            // The input mapping element name is written out literally, while the output one comes
            // from AttributeNames; both are handled by the same assembleMapping.
            assembleMapping(mappings4Input, aStep, stepName, "input-mapping-blob");
        }
    }

    @SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED_BAD_PRACTICE", justification = "GOOD practice being ignored.. not applicable scenario")
    private static IActivity assembleActivityBlob (File asXMLFile, Element activityBlob) throws DSXException {
        if (activityBlob != null) {
            // Only an activity-container-export-set child is converted; without it, or without an
            // activity-blob element, null is returned and the step gets no activity.
            Element blob = activityBlob.getChild(ACTIVITY_CONTAINER_EXPORT_SET);
            if (blob != null) {
                // Detaching removes the container from the step and frees it to become the root of
                // a new document, since a JDOM element can have only one parent.
                blob.detach();
                Document aDoc = new Document();
                aDoc.setRootElement(blob);
                List<Element> configs = XMLHandler.getElements(aDoc, "configuration");
                // The read-only-data children of every configuration element are dropped before
                // the container is written out for import.
                for (Element config : configs) {
                    config.removeChild("read-only-data");
                }
                // The temporary file is named after the current time in milliseconds and placed
                // beside the input file; for example, a time value of 12345 gives 12345.xml in the
                // input's folder.
                String tmpFileName = "" + System.currentTimeMillis();
                String blobDataXML = asXMLFile.getParentFile().getAbsolutePath() + Helper.FILE_SEP + tmpFileName + ".xml";
                XMLHandler.saveJDOMDoc( blobDataXML, aDoc, "UTF-8");
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Calling ActivityContainerImporter.openActivity " +  blobDataXML);
                }
                File f = new File(blobDataXML);
                try (FileInputStream aStream = new FileInputStream(blobDataXML)) {
                    IActivity activity;
                    try {
                        activity = ActivityContainerImporter.openActivity(aStream);
                    } catch (Exception e) {
                        throw new DSXException(e);
                    }
                    if (activity != null) {
                        // An empty blob-data element is added to the activity-blob element to take
                        // the bytes once the object is unmarshalled.
                        activityBlob.addContent(new Element("blob-data"));
                        return activity;
                    } else {
                        LOGGER.error("ERROR: ActivityContainerImporter.openActivity cannot open " +  blobDataXML);
                        // A failed import flags the assembler run as having an error and deletes
                        // the temporary file, but the step continues without an activity instead
                        // of throwing.
                        DSXAssembler.setHasError(true);
                        Files.delete(f.toPath());
                    }
                } catch (IOException e) {
                    throw new DSXException(e);
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when the step lacks the named mapping element or no items are found; otherwise
     * it stores the items under the step name and adds an empty blob-data element.
     */
    private static void assembleMapping(Map<String, Map<String, String>> mappingItems, Element aStep, String stepName, String aMapping) {
        Element mappingBlob = aStep.getChild(aMapping);
        if (mappingBlob == null) {
            return;
        }
        Map<String, String> retval = assembleMappingItems(mappingBlob);
        if (retval != null) {
            mappingItems.put(stepName, retval);
            mappingBlob.addContent(new Element("blob-data"));
        }
    }

    private static Map<String, String> assembleMappingItems(final Element mappingBlob) {
        Map<String, String> retval = null;
        Element mapitems = mappingBlob.getChild("mappingItems");
        if (mapitems != null) {
            // The mappingItems element is detached before its children are checked, so an element
            // with no mapping children is still removed from the XML, yet no map is returned.
            mapitems.detach();
            List<Element> maps = mapitems.getChildren("mapping");
            if (!maps.isEmpty()) {
                retval = new HashMap<>();
                for (Element aMap : maps) {
                    // Each mapping needs name and data children; a repeated name keeps its last
                    // value, so two mappings named A with data 1 and then 2 leave A=2.
                    retval.put(aMap.getChild("name").getValue(), aMap.getChild("data").getValue());
                }
            }
        }
        return retval;
    }

    /**
     * A null map leaves the holder's existing blob unchanged; otherwise ActivityContainerExporter
     * serializes the map, and any failure is rethrown as DSXException.
     */
    private static void setBlobData(DActivitySetStepBlobData blobHolder, Map mappingItems) throws DSXException {
        if (mappingItems != null) {
            try {
                byte[] blobToSet = ActivityContainerExporter.toByteArray(mappingItems);
                blobHolder.setBlobData(blobToSet);
            } catch(Exception e) {
                throw new DSXException(e);
            }
        }
    }
}
