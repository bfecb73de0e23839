/*
 * Supplies completion hints for the attribute argument of equipment property functions. Only an
 * open argument at index 3 is served: it reads the argument obtained through
 * getArgumentPrecedingTheOpenArgument(2) and, if that is a double-quoted literal, resolves it
 * through FunctionTypeInferencerEquipmentPropertyAttribute.PropertyTypeWrapper. The wrapper's
 * attribute descriptors then become one hint each under a shared localized section. A non-literal
 * argument or an unresolved type yields an empty list, never an exception from this class.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractFunctionSpecificStaticIntelliHintsProvider;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.ChoiceElementIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.StringConstantIntelliHintDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.technical.EquipmentPropertyTypeAttributeDescriptor;

import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link IExpressionStaticIntelliHintsProvider} for specific functions that work with {@link com.talvaria.mes.shared.focassets.s88equipment.core.ifc.equipmentproperty.IEquipmentPropertyValue
 * IEquipmentPropertyValue}.<br>
 * This class is a candidate to take part in a public API that maps {@link IExpressionFunction functions}s to {@link IStaticIntelliHintDescriptor intelli hints}.
 */
public class FunctionSpecificIntelliHintsForEquipmentPropertyAttribute extends AbstractFunctionSpecificStaticIntelliHintsProvider
{
   @Override
   protected List<? extends IStaticIntelliHintDescriptor> getIntelliHintsForFunctionCall( IExpressionOpenFunctionCallDescriptor functionCallDescriptor )
   {
      // Every index but 3 falls through to the empty list.
      switch ( functionCallDescriptor.getIndexOfOpenArgument() )
      {
         // the attribute argument
         case 3:
            return getPropertyAttributeSpecificIntelliHints( functionCallDescriptor );
         default:
            break;
      }

      return Collections.emptyList();
   }

   /*
    * The attributes offered depend on the property type given as a string literal in the preceding argument.
    */
   private List<? extends IStaticIntelliHintDescriptor> getPropertyAttributeSpecificIntelliHints( IExpressionOpenFunctionCallDescriptor functionCallDescriptor )
   {
      final String argumentPrecedingTheOpenArgument = functionCallDescriptor.getArgumentPrecedingTheOpenArgument( 2 );
      // Only a literal can be resolved while editing; an expression or variable in that position
      // gives no hints.
      if ( argumentPrecedingTheOpenArgument.startsWith( "\"" ) && argumentPrecedingTheOpenArgument.endsWith( "\"" ) )
      {
         // StringUtils.substring with an end of -1 counts from the end, so both quotes are
         // stripped: "\"Temp\"" becomes Temp.
         final FunctionTypeInferencerEquipmentPropertyAttribute.PropertyTypeWrapper propertyTypeWrapper =
                  FunctionTypeInferencerEquipmentPropertyAttribute.PropertyTypeWrapper.create( StringUtils.substring( argumentPrecedingTheOpenArgument, 1, -1 ) );
         // A null wrapper, as for a name create does not resolve, yields no hints.
         if ( propertyTypeWrapper == null )
         {
            return Collections.emptyList();
         }
         else
         {
            return getIntelliHintsForAttributeDescriptors( propertyTypeWrapper.getAttributeDescriptors() );
         }
      }
      else
      {
         return Collections.emptyList();
      }
   }

   private List<? extends IStaticIntelliHintDescriptor> getIntelliHintsForAttributeDescriptors( List<EquipmentPropertyTypeAttributeDescriptor> attributeDescriptors )
   {
      final String sectionTitle = IntelliHintDescriptorsSection.determineLocalizedSectionTitle( "EquipmentPropertyTypeAttribute" );
      final ImageIcon sectionIcon = ChoiceElementIntelliHintDescriptor.getGenericChoiceListSectionIcon();
      final IntelliHintDescriptorsSection intelliHintSection = new IntelliHintDescriptorsSection( 1000,
               sectionTitle, sectionIcon );
      // Each descriptor inserts its base identifier and shows its display identifier, in the order
      // the wrapper returned them.
      return CollectionUtility.map( attributeDescriptors, attributeDescriptor -> new StringConstantIntelliHintDescriptor( attributeDescriptor.getBaseIdentifier(),
               attributeDescriptor.getDisplayIdentifier(), intelliHintSection ) );
   }
}
