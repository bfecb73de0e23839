/*
 * Maps an archive event context onto a new ArchivePurgeEventType: event ID, export time, exporting
 * user, the archived object's type, ID, status and context, and signature data. The identifier and
 * date converters are fetched from ServiceFactory on each call, and no state is kept between
 * conversions.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.converter;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.archivepurge.ifc.archive.converter.IArchivePurgeEventConverter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.ArchivePurgeEventType;

public class ArchivePurgeEventConverter implements IArchivePurgeEventConverter {

  @Override
  public ArchivePurgeEventType convert(ArchiveEventContext archiveEventContext) {
    ArchivePurgeEventType archivePurgeEventType = ArchivePurgeEventType.Factory.newInstance();
    // fillData is protected, so a subclass can override it to change which fields are filled into
    // the new instance.
    fillData(archivePurgeEventType, archiveEventContext);
    return archivePurgeEventType;
  }

  protected void fillData(ArchivePurgeEventType archivePurgeEventConverted, ArchiveEventContext archiveEventContext) {
    final IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
    final IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
    
    // The aggregator later overwrites this ID with its own IDType carrying a scheme version.
    archivePurgeEventConverted.setID(identifierConverter.convert(archiveEventContext.getEventIdentifier()));
    // Export time is the event's start time, not the time this conversion runs.
    archivePurgeEventConverted.setExportTime(dateTimeConverter.convert(archiveEventContext.getStartTime()));

    // The logged-in user is dereferenced directly, so the context must carry a non-null user.
    User loggedInUser = archiveEventContext.getLoggedInUser();
    archivePurgeEventConverted.setExportedByLogin(loggedInUser.getName());
    // StringUtils.join renders a null name part as empty, so a missing last name leaves a trailing
    // space after the first name.
    archivePurgeEventConverted.setExportedByFull(StringUtils.join(new String[]{loggedInUser.getFirstName(), loggedInUser.getLastName()}, " "));

    // The object type is stored as localized display text, not as a fixed key.
    archivePurgeEventConverted.setObjectType(archiveEventContext.getDisplayType().getLocalizedRepresentation());
    archivePurgeEventConverted.setObjectID(archiveEventContext.getIdentifier());
    archivePurgeEventConverted.setObjectStatus(archiveEventContext.getStatus());
    archivePurgeEventConverted.setObjectContext(archiveEventContext.getObjectContext());

    archivePurgeEventConverted.setSignatureData(archiveEventContext.getSignatureData());
    archivePurgeEventConverted.setSignatureComment(archiveEventContext.getSignatureComment());
  }
}
