/*
 * Script-facing counterpart of the station-to-RAS record, offering the detachment check and the
 * attachment-mode getter and setter, each wrapped in a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RASPNuts;

public interface IMESRtOpStation2RASPNuts
    extends IMESGeneratedRtOpStation2RASPNuts
{

  Response isDetached();

  Response getAttachmentMode();

  Response setAttachmentMode(RtOperationAttachmentMode attachmentMode);
}
