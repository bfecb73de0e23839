/*
 * Pairs a form with the event sheet decoded from its blob, so the sheet can be handled as separate
 * XML and later put back into the form's blob. getEventSheetWrapper moves the blob into the sheet
 * and clears it on the form; toDSXJDomElement unmarshals a wrapper from XML, re-encodes the sheet
 * into the form's blob and returns the marshalled form element.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.plantops.common.dataobjects.DForm;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.talvaria.eventmanager.sheet.EventSheet;

import org.jdom.Document;
import org.jdom.Element;

public class DEventSheetWrapper {

    private DForm dform;
    private EventSheet eventSheet;

    public DEventSheetWrapper() {
    }

    public DForm getDform() {
        return dform;
    }

    public void setDform(DForm dform) {
        this.dform = dform;
    }

    public EventSheet getEventSheet() {
        return eventSheet;
    }

    public void setEventSheet(EventSheet eventSheet) {
        this.eventSheet = eventSheet;
    }


    /**
     * objForm must be a DForm; otherwise the cast fails and is rethrown as DSXException. With no
     * blob data, the form is kept and the event sheet stays null.
     */
    public static DEventSheetWrapper getEventSheetWrapper(DKeyed objForm) throws DSXException {
        DEventSheetWrapper wrapper = new DEventSheetWrapper();
        try {
            // The blob is read before the form is stored, so a non-DForm argument fails here and
            // the wrapper is never returned.
            byte[] barr = ((DForm) objForm).getBlobData();
            wrapper.dform = (DForm)objForm;
            if ( barr != null ) {
                wrapper.eventSheet = EventSheet.fromByteArray( barr );
                // Clearing the form's blob leaves the decoded sheet as the only copy of that
                // content inside the wrapper.
                wrapper.dform.setBlobData(null);
            }
        } catch ( Exception e ) {
            throw new DSXException( e );
        }
        return wrapper;
    }
    

    public static Element toDSXJDomElement(Document xmlDoc) throws DSXException {
        Object o = null;

        try {
            org.w3c.dom.Document aDocument = XMLHandler.jdom2w3c(xmlDoc);

            DEventSheetWrapper wrapper = (DEventSheetWrapper) XMLHandler.doUnmarshal(DEventSheetWrapper.class, aDocument);
            DForm dform = wrapper.getDform();
            // A missing form fails here with NullPointerException, which is
            // rethrown as DSXException.
            if (wrapper.getEventSheet() != null) {
                // Re-encodes the sheet into the form; when there is no sheet, the form keeps the
                // blob it was unmarshalled with.
                dform.setBlobData(wrapper.getEventSheet().toByteArray());
            }
            Document aJDDoc = XMLHandler.marshalObject(dform);
            // Detaching the root lets the caller insert it into another document, because a JDOM
            // element can have only one parent.
            return aJDDoc.detachRootElement();

        } catch (Exception e) {
            throw new DSXException( e );
        }
    }



}
