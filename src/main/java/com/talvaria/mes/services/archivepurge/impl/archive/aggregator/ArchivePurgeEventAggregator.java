/*
 * Builds the XML document for one archive/purge event from the context given at construction,
 * validates it, and can write it to a stream. The event body comes from the converter service;
 * afterwards its ID is replaced by one that carries the event identifier with scheme version
 * "3.0". Validation options and stream writing come from the base class, and every public call
 * builds a new document, so changes to the context show up in later output.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.aggregator;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.services.archivepurge.ifc.archive.aggregator.IArchivePurgeEventAggregator;
import com.talvaria.mes.services.archivepurge.ifc.archive.converter.IArchivePurgeEventConverter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;

import java.io.OutputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlValidationError;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600AllExtensions.ArchivePurgeEventDocument;
import org.mesa.xml.b2MMLV0600AllExtensions.ArchivePurgeEventType;

public class ArchivePurgeEventAggregator extends DataAggregatorBase implements IArchivePurgeEventAggregator {

  private static final Log LOGGER = LogFactory.getLog(ArchivePurgeEventAggregator.class);
  private ArchiveEventContext archiveEventContext;

  /**
   * The context is kept by reference, not copied.
   */
  public ArchivePurgeEventAggregator(ArchiveEventContext theArchiveEventContext) {
    super();
    archiveEventContext = theArchiveEventContext;

  }

  @Override
  public ArchivePurgeEventDocument getArchivePurgeEventDocument() {

    // Nothing is cached; each call converts and validates from scratch.
    ArchivePurgeEventDocument archivePurgeEventDocument = createArchivePurgeEventDocument();
    validate(archivePurgeEventDocument);

    return archivePurgeEventDocument;
  }

  protected ArchivePurgeEventDocument createArchivePurgeEventDocument() {
    // The converter is looked up from ServiceFactory on every build.
    IArchivePurgeEventConverter archivePurgeEventConverter = ServiceFactory.getService(IArchivePurgeEventConverter.class);
    ArchivePurgeEventDocument archivePurgeEventDocument = ArchivePurgeEventDocument.Factory.newInstance();
    ArchivePurgeEventType archivePurgeEventType = archivePurgeEventConverter.convert(archiveEventContext);

    // This replaces the ID the converter has already set, so the final document always has the raw
    // event identifier with scheme version "3.0".
    IDType id = IDType.Factory.newInstance();
    id.setStringValue(archiveEventContext.getEventIdentifier());
    id.setSchemeVersionID("3.0");
    archivePurgeEventType.setID(id);
    archivePurgeEventDocument.setArchivePurgeEvent(archivePurgeEventType);

    return archivePurgeEventDocument;
  }

  public ArchiveEventContext getArchiveEventContext() {
    return archiveEventContext;
  }

  protected List<XmlValidationError> validateExportRecordEventRecord(final ArchivePurgeEventDocument archivePurgeEventDocument) {

    // Runs schema validation with the base class's XML options and returns the helper's error list
    // as XmlValidationError objects.
    return XmlValidationHelper.toValidationErrors(XmlValidationHelper.validateXmlDocument(archivePurgeEventDocument,
        getXmlOptions(), LOGGER, "Archive purge event").getErrorList());
  }

  public void writeXmlToStream(OutputStream outputStream) {
    // Each write builds and validates a new document before serializing it.
    writeXmlToStream(getArchivePurgeEventDocument(), outputStream);
  }

}
