/*
 * Disassembles a form by first turning its blob into a readable wrapper object and then reshaping
 * the resulting JDOM tree. preprocess picks the wrapper by form type. postprocessJDOMDoc then adds
 * an empty access-control-info element when the dform child lacks one, attaches a read-only
 * rendering of each configuration item's data object, and runs the inherited postprocessing.
 * compareElementNames overrides the base name comparison so that bounds, font and preferred-size
 * come ahead of other element names.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DForm;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.mes.tools.dsx.DEventSheetWrapper;
import com.talvaria.mes.tools.dsx.DFormWrapper;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.GlobalSettings;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.jdom.Document;
import org.jdom.Element;
import org.w3c.dom.DOMException;

class DFormDisassembler extends DefaultDKeyedDisassembler {

    private static final String PREFERRED_SIZE_ELEMENT_NAME = "preferred-size";
    private static final String BOUNDS_ELEMENT_NAME = "bounds";
    private static final String FONT_ELEMENT_NAME = "font";

    private static final Collection<String> ELEMENTS_WITH_SPECIAL_ORDER = new ArrayList<String>();

    static {
        // Order in this list matters, because compareElementNames checks it from the front and the
        // first name that matches decides.
        ELEMENTS_WITH_SPECIAL_ORDER.add(BOUNDS_ELEMENT_NAME);
        ELEMENTS_WITH_SPECIAL_ORDER.add(FONT_ELEMENT_NAME);
        ELEMENTS_WITH_SPECIAL_ORDER.add(PREFERRED_SIZE_ELEMENT_NAME);
        // Skipped in headless mode, so batch runs never touch the Swing defaults.
        if (!GlobalSettings.isHeadlessMode()) {
            UIManager.put("Button.font", new FontUIResource("Arial Unicode MS", 0, 11));
        }
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses() {
        return Collections.singletonList(DForm.class);
    }

    /**
     * This method does some preprocessing necessary to make the blob data readable.
     */
    @Override
    protected Object preprocess(DKeyed dKeyed, String xmlOutputRootPath) {
        DForm form = (DForm) dKeyed;

        // transform the blob into human readable form
        try {
            // Type 1 yields a form wrapper and type 3 an event sheet wrapper; any exception from
            // either is wrapped as a deserialization failure.
            if (form.getType() == 1) {
                return DFormWrapper.getDFormWrapper(form);
            } else if (form.getType() == 3) {
                return DEventSheetWrapper.getEventSheetWrapper(form);
            }
        } catch (Exception e) {
            throw new DSXRuntimeException("Cannot deserialize DForm blob data", e);
        }
        // Reached for every other type; it is thrown outside the try, so it keeps its own message
        // instead of being rewrapped.
        throw new DSXRuntimeException("unknown form type " + form.getType());
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        boolean changed = false;

        // Runs before the configuration step and before the base postprocessing, so the added
        // element is already present for both.
        changed = addMissingElements(jdomDoc.getRootElement()) || changed;
        try {
            changed = processConfigurationElements(jdomDoc) || changed;
        } catch (DSXException e) {
            // A checked DSXException is logged with the form name and rethrown unchecked, which
            // ends the disassembly of this form.
            log().error("Could not disassemble configuration items for form " + originalObject.getName());
            throw new DSXRuntimeException("Postprocessing " + originalObject.getName() + " failed", e);
        }
        changed = super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || changed;

        return changed;
    }

    @Override
    protected int compareElementNames(Element o1, Element o2) {
        // For bounds compared with font, the first pass checks bounds: o1 does not match and o2
        // does, so the result is +1 and bounds sorts ahead of font.
        for (String specialName : ELEMENTS_WITH_SPECIAL_ORDER) {
            if (specialName.equals(o1.getName())) {
                return -1;
            } else if (specialName.equals(o2.getName())) {
                return +1;
            }
        }
        return super.compareElementNames(o1, o2);
    }

    private boolean addMissingElements(Element eleDoc) {
        boolean changed = false;

        Element dFormEle = eleDoc.getChild("dform");
        
        // Only a dform child that lacks access-control-info gets an empty one; a document without
        // a dform child is left unchanged.
        if (dFormEle != null && dFormEle.getChild("access-control-info") == null) {

            Element accessControlInfo = new Element("access-control-info");
            dFormEle.addContent(accessControlInfo);
        }

        return changed;
    }

    /**
     * Marshals ConfigurationItems in docJDOM as a 'read-only-data' node.
     */
    private boolean processConfigurationElements(Document docJDOM) throws DSXException {
        boolean changed = false;
        // get all 'controls' nodes in document
        List<Element> eleControlsList = XMLHandler.getElements(docJDOM, "controls");

        // iterate controls nodes
        for (Element eleControls : eleControlsList) {

            // get all 'configuration' elements in controls node
            @SuppressWarnings("unchecked")
            List<Element> eleConfigurationList = eleControls.getChildren("configuration");
            // Any configuration child marks the document changed, even when attaching its
            // read-only data later fails and is only logged.
            if (!eleConfigurationList.isEmpty()) {
                changed = true;
            }

            // iterate configuration nodes
            for (Element eleConfiguration : eleConfigurationList) {

                // unmarshal ConfigurationItem
                Document docConfigurationItemCloneJDOM = new Document((Element)eleConfiguration.clone());
                // The element is cloned because JDOM refuses to make an element that still has a
                // parent the root of a new Document; the original stays in place in the form tree.
                org.w3c.dom.Document docConfigurationItemCloneW3C = XMLHandler.jdom2w3c(docConfigurationItemCloneJDOM);

                ConfigurationItem configurationItem =
                    (ConfigurationItem) XMLHandler.doUnmarshal(ConfigurationItem.class, docConfigurationItemCloneW3C);

                try {
                    // marshal inner dataobject and add as 'read-only-data' node
                    Document docXMLDataObject =
                        XMLHandler.marshalObject(configurationItem.getDataObject());

                    Element eleReadOnlyData = new Element("read-only-data");
                    // Detaching is required because JDOM will not add an element that still
                    // belongs to another document.
                    eleReadOnlyData.addContent(docXMLDataObject.getRootElement().detach());

                    eleConfiguration.addContent(eleReadOnlyData);
                } catch (DOMException e) {
                    final String errMsg = "configItem READ_ONLY_DATA cannot be created for " + configurationItem.getName();
                    // a system property decides whether a failing item aborts the disassembly or is only logged
                    if (Boolean.getBoolean("dsxtool.disassemble.terminate_on_errors_in_readonly_data")) {
                        log().error(errMsg);
                        throw new DSXException(e);
                    } else {
                        log().warn(errMsg);
                    }
                }
            }
            // After enrichment, the configuration elements under each controls element are ordered
            // by the text of their name child.
            changed = JDOMProcessor.sortChildrenByGrandChildText(eleControls, "configuration", "name") || changed;
        }
        return changed;
    }
}
