/*
 * Supplies editor completion hints while a context-data function call is being typed. When the
 * open argument is at index 1, it offers one string constant per IMESContextDataService.DataType
 * value, all grouped under a single localized section with the generic choice-list icon. Any other
 * argument position gets an empty list.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractFunctionSpecificStaticIntelliHintsProvider;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.ChoiceElementIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.StringConstantIntelliHintDescriptor;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;

/**
 * {@link IExpressionStaticIntelliHintsProvider} for specific functions that work with context variables.<br>
 * This class is a candidate to take part in a public API that maps {@link IExpressionFunction functions}s to {@link IStaticIntelliHintDescriptor intelli hints}.
 */
public class FunctionSpecificIntelliHintsForContextDataFunctions extends AbstractFunctionSpecificStaticIntelliHintsProvider
{
   @Override
   protected List<? extends IStaticIntelliHintDescriptor> getIntelliHintsForFunctionCall( IExpressionOpenFunctionCallDescriptor functionCallDescriptor )
   {
      // Only index 1 is matched; every other index, including ones beyond the function's
      // arguments, breaks out to the empty list below.
      switch ( functionCallDescriptor.getIndexOfOpenArgument() )
      {
         // the data type argument
         case 1:
            return getFunctionArguments_DataType();
         default:
            break;
      }

      return Collections.emptyList();
   }

   private List<? extends IStaticIntelliHintDescriptor> getFunctionArguments_DataType()
   {
      final String sectionTitle = IntelliHintDescriptorsSection.determineLocalizedSectionTitle( "ContextDataType" );
      final ImageIcon sectionIcon = ChoiceElementIntelliHintDescriptor.getGenericChoiceListSectionIcon();
      // A new section is built on each request, and every hint of that request points to this same
      // instance.
      final IntelliHintDescriptorsSection intelliHintSection = new IntelliHintDescriptorsSection( 1000, sectionTitle, sectionIcon );

      // Each enum constant becomes one hint whose inserted text and label are both its data type
      // name, kept in the enum's declaration order with no sorting.
      return Arrays
               .asList( IMESContextDataService.DataType.values() )
               .stream()
               .map( dataType -> new StringConstantIntelliHintDescriptor( dataType.getDataTypeName(), dataType.getDataTypeName(), intelliHintSection ) )
               .collect( Collectors.toList() );
   }
}
