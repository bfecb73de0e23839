package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * An enumeration of the event types of archive purge jobs.
 *
 */
public enum ArchivePurgeEventType implements IMESChoiceListEnum<ArchivePurgeEventType>
{
   /**
    * Archive event
    */
   ARCHIVE("Archive"),
   /**
    * Purge event
    */
   PURGE("Purge");

   /**
    * The name of the choice list
    */
   public static final String CHOICE_LIST_NAME = "ArchivePurgeEventType";

   private final ChoiceListEnumDelegate<ArchivePurgeEventType> enumDelegateArchivePurgeEventType;

   /**
    * Constructs an enum element with the specified meaning.
    *
    * @param typeAsMeaning the meaning of the choice element
    */
   private ArchivePurgeEventType(final String typeAsMeaning)
   {
      // The meanings Archive and Purge must match elements of the ArchivePurgeEventType choice
      // list.
      enumDelegateArchivePurgeEventType = new ChoiceListEnumDelegate<ArchivePurgeEventType>(CHOICE_LIST_NAME,  typeAsMeaning);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return enumDelegateArchivePurgeEventType.getChoiceElement();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public long longValue()
   {
      return enumDelegateArchivePurgeEventType.longValue();
   }

   /**
    * Returns the name of this element in camel case.
    *
    * @return the camel case name
    */
   public String nameCamelCase()
   {
      // Converts the constant name, such as ARCHIVE, through StringUtilsEx.toCamelCase. The result
      // depends on that helper, not on the meaning string.
      return StringUtilsEx.toCamelCase(this.name());
   }

   /**
    * Returns the enum element for the given choice element.
    *
    * @param elem the choice element
    * @return the enum element
    */
   public static ArchivePurgeEventType valueOf(final IMESChoiceElement elem)
   {
      // Maps a choice element back to its constant through the delegate. It overloads
      // Enum.valueOf(String), which still looks up by constant name.
      return ChoiceListEnumDelegate.valueOf(ArchivePurgeEventType.values(), elem);
   }
}
