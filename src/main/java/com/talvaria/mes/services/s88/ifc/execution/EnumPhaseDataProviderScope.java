package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

/**
 * Scope configuration for the selection of operations, reported by a phase data provider.
 */
public enum EnumPhaseDataProviderScope implements IMESChoiceListEnum<EnumPhaseDataProviderScope>
{
   /**
    * The scope may only report data from operations within the same operation scope.
    */
   WITHIN_SAME_OPERATION( "WITHIN_SAME_OPERATION" ),

   /**
    * The scope may report data across all operations.
    */
   ACROSS_ALL_OPERATIONS( "ACROSS_ALL_OPERATIONS" );
   
   /**
    * Name of the choice list holding these values; every constant resolves its choice element
    * through it.
    */
   public static final String CHOICE_LIST_NAME = "PhaseDataProviderScope";

   private final ChoiceListEnumDelegate<EnumPhaseDataProviderScope> enumDelegate;

   /**
    * Constructs a new enumeration.
    * 
    * @param meaning the semantics of the enumeration value
    */
   < MT extends IPharmaSuiteMessage> EnumPhaseDataProviderScope( final String meaning )
   {
      // The delegate binds the constant to the choice element with this meaning, so the meaning
      // string must match an entry in the choice list.
      enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<>( CHOICE_LIST_NAME, meaning );
   }
   
   /** {@inheritDoc} */
   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return enumDelegate.getChoiceElement();
   }
   
   /** {@inheritDoc} */
   @Override
   public long longValue()
   {
      // The long value comes from the choice list element, not from the ordinal.
      return enumDelegate.longValue();
   }

   /**
    * Returns the enum instance of this enum class for the given {@link IMESChoiceElement} instance.<br>
    *
    * @param choiceElement the IMESChoiceElement to convert into instance of this enum's class
    * @return the enum instance
    */
   public static EnumPhaseDataProviderScope valueOf( final IMESChoiceElement choiceElement )
   {
      // Searches all constants for the one bound to this choice element.
      return ChoiceListEnumDelegate.valueOf( values(), choiceElement );
   }

   /**
    * Returns the enum instance of this enum class for the given choice element's long value.<br>
    *
    * @param choiceElementLongValue the long value of a {@link IMESChoiceElement}, to convert into an instance of this enum's class.
    * @return the enum instance
    */
   public static EnumPhaseDataProviderScope valueOf( final long choiceElementLongValue )
   {
      // Searches all constants for the one whose choice element has this long value.
      return ChoiceListEnumDelegate.valueOf( values(), choiceElementLongValue );
   }
}
