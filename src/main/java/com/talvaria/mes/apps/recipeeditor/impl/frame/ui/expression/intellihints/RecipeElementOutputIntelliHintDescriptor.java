/*
 * Builds completion hints for the outputs of recipe elements, all grouped in one shared "Outputs"
 * section with priority 30. Each hint shows the output's display name followed by its data type.
 * For an output above phase level, when the first typed reference part has no level indicator,
 * getInsertText prefixes a level indicator and the last complete reference part, and
 * getPositioningContextToReplace widens the replaced text by that same part. Together these two
 * methods rewrite the element reference rather than leave it duplicated. Both methods cast the
 * context, so callers must pass a reference context that supports level indicators.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import javax.swing.ImageIcon;

/**
 * {@link IIntelliHintDescriptor} for {@link IRecipeElementOutput}s.
 */
class RecipeElementOutputIntelliHintDescriptor extends AbstractIntelliHintDescriptor {

  /** Priority of the intellihints section for outputs. */
  public static final int SECTION_PRIORITY = 30;

  /** The singleton instance representing the outputs descriptor section. */
  private static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY, "Outputs");

  /** Separator between recipe element and its output. */
  private static final char OUTPUT_SEP = '.';

  private final IRecipeElementOutput recipeElementOutput;

  /**
   * Construct an instance representing a recipe element output.
   *
   * @param recipeElementOutput the recipe element output
   */
  public RecipeElementOutputIntelliHintDescriptor(final IRecipeElementOutput recipeElementOutput) {
    this.recipeElementOutput = recipeElementOutput;
  }

  @Override
  public IIntelliHintDescriptorsSection getSection() {
    return SECTION;
  }

  @Override
  public ImageIcon getEntryIcon() {
    return null;
  }

  @Override
  public String getDisplayText() {
    return recipeElementOutput.getDisplayName() + " : " + ExpressionTypeDescriptor.getDisplayStringForType(recipeElementOutput.getDescriptor().getDataType());
  }

  /**
   * The replaced range and the inserted text must stay in step: if only the insert text grew, the
   * element name already typed would remain in front of the new one.
   */
  @Override
  protected String getPositioningContextToReplace(IIntelliHintsContext context) {
    // take the level indicator into account when replacing

    if (forceInsertionOfLevelIndicator(context)) {
      final AbstractIntelliHintsInputContextForReferences.IntelliHintsInputContextReferencePart lastCompleteReferencePart =
          ((AbstractIntelliHintsInputContextForReferences) context).getLastCompleteReferencePart();
      final String lastCompleteRefString = lastCompleteReferencePart.getRawContent();
      return lastCompleteRefString + super.getPositioningContextToReplace(context);
    } else {
      return super.getPositioningContextToReplace(context);
    }
  }

  /**
   * Phase outputs never force an indicator. Any other level forces one only when the context
   * reports no level for the first reference part, and that check needs the context to be an
   * IntelliHintsContextForReferencesWithLevelIndicators.
   */
  private boolean forceInsertionOfLevelIndicator(IIntelliHintsContext context) {
    // no level indicator is forced for phase outputs, nor when the first reference part
    // already carries one

    return (getOutputLevel() == HierarchyLevel.PHASE) ? false
                                                      : !((IntelliHintsContextForReferencesWithLevelIndicators) context).getLevelOfFirstReferencePart().isPresent();
  }

  private HierarchyLevel getOutputLevel() {
    return recipeElementOutput.getLevel();
  }

  @Override
  protected String getInsertText(IIntelliHintsContext context) {
    final AbstractIntelliHintsInputContextForReferences recipeElementContext = ((AbstractIntelliHintsInputContextForReferences) context);
    final StringBuilder builder = new StringBuilder();

    // Example: typed "Mix." for an operation output "Temp" with no indicator gives the operation's
    // indicator, then "Mix", then ".Temp" after the separator check below.
    if (forceInsertionOfLevelIndicator(recipeElementContext)) {
      final String lvlIndicator = PathToRecipeElement.getLevelIndicatorForHierarchyLevel(getOutputLevel());
      final String lastCompleteRefString = recipeElementContext.getLastCompleteReferencePart().getRawContent();
      builder.append(lvlIndicator).append(lastCompleteRefString);
    }

    // Adding the separator only when it is missing keeps "Mix." from becoming "Mix..Temp".
    if (!recipeElementContext.doesLastCompleteReferencePartEndWith(OUTPUT_SEP)) {
      builder.append(OUTPUT_SEP);
    }

    // The output name is masked so that it stays valid inside an expression.
    builder.append(InputExpressionUtility.maskOutputNameForExpression(recipeElementOutput.getDisplayName()));

    return builder.toString();
  }
}
