package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RAS;

/**
 * This table stores the reference to operations' RASs selected for proper work center for this station.<br>
 * Along with that information attachment mode is stored, default wor work center is {@link RtOperationAttachmentMode#MANUALLY_ATTACHED}.<br>
 */
public interface IMESRtOpStation2RAS
    extends IMESGeneratedRtOpStation2RAS, IRtEntityContextHolder, IMESObject
{
  /**
   * @return true if the operation is detached from work center which is this entity station.
   */
  boolean isDetached();

  /**
   * @return the attachmentMode
   */
  RtOperationAttachmentMode getAttachmentMode();

  /**
   * @param attachmentMode the attachmentMode to set
   */
  void setAttachmentMode(RtOperationAttachmentMode attachmentMode);

}
