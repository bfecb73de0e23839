package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * An enumeration of the processing states of archivepurge jobs.
 *
 */
public enum ArchivePurgeProcessingState implements IMESChoiceListEnum<ArchivePurgeEventType>
{
   /**
    * State value for preparing the processing.
    */
   PREPARING("Preparing"),
   /**
    * State value for the processing in progress.
    */
   IN_PROGRESS("InProgress"),
   /**
    * State value if the processing ends with success.
    */
   SUCCESS("Success"),
   /**
    * State value if the processing ends with an error.
    */
   FAILURE("Failure");

   /**
    * The name of the choice list
    */
   private static final String CHOICE_LIST_NAME = "ArchivePurgeProcessingState";

   /**
    * CHOICE_LIST_NAME is private here, so other classes reach the list only through these
    * constants.
    */
   private final ChoiceListEnumDelegate<ArchivePurgeDisplayObjectType> enumDelegate;

   /**
    * Constructs an enum element with the specified meaning.
    *
    * @param theMeaning the meaning of the Choice Element.
    */
   private ArchivePurgeProcessingState(final String theMeaning)
   {
      // Each meaning, for example InProgress, must match an element of the
      // ArchivePurgeProcessingState choice list.
      enumDelegate = new ChoiceListEnumDelegate<ArchivePurgeDisplayObjectType>(CHOICE_LIST_NAME,  theMeaning);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return enumDelegate.getChoiceElement();
   }

   /**
    * This enum offers no valueOf by choice element or value, unlike the event and execution types.
    */
   @Override
   public long longValue()
   {
      return enumDelegate.longValue();
   }
}
