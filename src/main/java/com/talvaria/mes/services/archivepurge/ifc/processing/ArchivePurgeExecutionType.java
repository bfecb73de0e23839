package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * An enumeration of the execution types of archive purge jobs.
 *
 */
public enum ArchivePurgeExecutionType implements IMESChoiceListEnum<ArchivePurgeExecutionType>
{
   /**
    * Manually executed job
    */
   MANUAL("Manual"),
   /**
    * Automated scheduled job
    */
   AUTOMATED("Automated");

   /**
    * The name of the choice list
    */
   public static final String CHOICE_LIST_NAME = "ArchivePurgeExecutionType";

   private final ChoiceListEnumDelegate<ArchivePurgeExecutionType> enumDelegate;

   /**
    * Constructs an enum element with the specified meaning.
    *
    * @param theMeaning the meaning of the Choice Element.
    */
   private ArchivePurgeExecutionType(final String theMeaning)
   {
      // The meanings Manual and Automated must match elements of the ArchivePurgeExecutionType
      // choice list.
      enumDelegate = new ChoiceListEnumDelegate<ArchivePurgeExecutionType>(CHOICE_LIST_NAME,  theMeaning);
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
    * Numeric value of the bound choice element, the same value that valueOf(long) accepts.
    */
   @Override
   public long longValue()
   {
      return enumDelegate.longValue();
   }

   /**
    * Returns the enum element for the given choice element.
    */
   public static ArchivePurgeExecutionType valueOf(final IMESChoiceElement theChoiceElement)
   {
      // Lookup by choice element, resolved through the delegate over all constants.
      return ChoiceListEnumDelegate.valueOf(values(), theChoiceElement);
   }

   /**
    * Returns the enum element for the given choice value.
    */
   public static ArchivePurgeExecutionType valueOf(final long theChoiceValue)
   {
      // Lookup by stored numeric choice value. It sits beside Enum.valueOf(String) and
      // valueOf(IMESChoiceElement).
      return ChoiceListEnumDelegate.valueOf(values(), theChoiceValue);
   }

   /**
    * Checks whether the given value belongs to the {@linkplain ArchivePurgeExecutionType} choice list.
    *
    * @param theElement the element to check
    *
    * @throws IllegalArgumentException
    *            if the choice element does not belong to the choice list
    */
   public static void checkBelongsChoiceList(final IMESChoiceElement theElement) throws IllegalArgumentException
   {
      // Throws IllegalArgumentException for an element from any other choice list.
      MESChoiceListHelper.checkBelongsChoiceList(theElement, CHOICE_LIST_NAME);
   }
}
