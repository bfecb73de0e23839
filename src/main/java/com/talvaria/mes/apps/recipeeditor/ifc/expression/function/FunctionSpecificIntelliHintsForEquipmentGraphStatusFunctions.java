/*
 * Supplies completion hints while an equipment status graph function call is being typed. With the
 * open argument at index 2 it offers the entries of the status graph purpose choice list; at index
 * 3 it offers the two fixed attribute selectors KEY and DISPLAY with localized labels. Any other
 * position gets an empty list. Each case builds its hints afresh on every call.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.AbstractFunctionSpecificStaticIntelliHintsProvider;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.ChoiceElementIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.StringConstantIntelliHintDescriptor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * {@link IExpressionStaticIntelliHintsProvider} for specific functions that work with equipment status graphs.<br>
 * This class is a candidate to take part in a public API that maps {@link IExpressionFunction functions}s to {@link IStaticIntelliHintDescriptor intelli hints}.
 */
public class FunctionSpecificIntelliHintsForEquipmentGraphStatusFunctions extends AbstractFunctionSpecificStaticIntelliHintsProvider
{
   @Override
   protected List<? extends IStaticIntelliHintDescriptor> getIntelliHintsForFunctionCall( IExpressionOpenFunctionCallDescriptor functionCallDescriptor )
   {
      // Each matched case returns directly, so the break and the empty list below are reached only
      // for unmatched indexes.
      switch ( functionCallDescriptor.getIndexOfOpenArgument() )
      {
         // the graph purpose argument
         case 2:
            return getStatusGraphPurposeIntelliHints();
         // the attribute selector argument
         case 3:
            return getGraphStatusAttributeSelectorIntelliHints();
         default:
            break;
      }

      return Collections.emptyList();
   }

   private List<IStaticIntelliHintDescriptor> getStatusGraphPurposeIntelliHints()
   {
      // The hints and their section come from ChoiceElementIntelliHintDescriptor for the choice
      // list named here, with the same 1000 this class passes to the selector section.
      return ChoiceElementIntelliHintDescriptor.createIntelliHintsForChoiceElements( "S88StatusGraphPurpose", 1000 );
   }

   private List<StringConstantIntelliHintDescriptor> getGraphStatusAttributeSelectorIntelliHints()
   {
      final String sectionTitle = IntelliHintDescriptorsSection.determineLocalizedSectionTitle( "S88StatusGraphStateAttribute" );
      final ImageIcon sectionIcon = ChoiceElementIntelliHintDescriptor.getGenericChoiceListSectionIcon();
      final IntelliHintDescriptorsSection intelliHintSection = new IntelliHintDescriptorsSection( 1000,
               sectionTitle, sectionIcon );
      // KEY and DISPLAY are inserted exactly as written; only their labels are localized, from the
      // identifier and display-name label keys of the status graph state dictionary entry.
      // Arrays.asList returns a fixed-size list, so callers cannot add hints to it.
      return Arrays.asList(
               new StringConstantIntelliHintDescriptor( "KEY",
                        I18nMessageUtility.getLocalizedMessage( "DataDictionary_Default_MESS88StatusGraphState", "identifier_Label" ), intelliHintSection ),
               new StringConstantIntelliHintDescriptor( "DISPLAY",
                        I18nMessageUtility.getLocalizedMessage( "DataDictionary_Default_MESS88StatusGraphState", "displayName_Label" ), intelliHintSection )
      );
   }

}
