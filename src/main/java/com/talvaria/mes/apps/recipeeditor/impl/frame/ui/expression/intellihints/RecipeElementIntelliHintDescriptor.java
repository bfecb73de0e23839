package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * {@link IntelliHintDescriptor} for {@link IRecipeElement}s.
 */
class RecipeElementIntelliHintDescriptor extends AbstractIntelliHintDescriptor {

  /** Base priority of the intellihints sections for recipe elements. */
  public static final int SECTION_PRIORITY = 40;

  /**
   * Static registry mapping hierarchy levels to their descriptor sections.
   */
  private static final Map<HierarchyLevel, IIntelliHintDescriptorsSection> SECTION_FOR_LEVEL = new EnumMap<>(HierarchyLevel.class);

  /** Separator between recipe elements. */
  private static final char ELEMENT_SEP = '/';

  /** Separator between recipe element and its output. */
  private static final char OUTPUT_SEP = '.';

  static {
    // Only these three levels get a section. The constructors reject every other level, so
    // getSection never returns null for a constructed instance.
    addSectionForLevel(HierarchyLevel.PHASE);
    addSectionForLevel(HierarchyLevel.OPERATION);
    addSectionForLevel(HierarchyLevel.UNIT_PROCEDURE);
  }

  private static void addSectionForLevel(HierarchyLevel level) {
    // Each level gets its own priority above the shared base. For example, a level with ordinal 2
    // gets priority 42.
    final int priority = SECTION_PRIORITY + level.ordinal();
    final String localizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(level, HierarchyLevelHelper.LetterCase.TITLE_CASE, false);
    // The plural section name is the camel-case level name with "s" appended.
    final String pluralName = level.nameCamelCase() + "s";
    final IntelliHintDescriptorsSection section = new IntelliHintDescriptorsSection(priority, localizedName, pluralName);
    SECTION_FOR_LEVEL.put(level, section);
  }

  private final RecipeElementWithContextInfo recipeElementWithContext;
  private final IRecipeElement recipeElement;
  private final IntelliHintsRecipeElementSupport intelliHintsRecipeElementSupport;
  private boolean isMarkedSpecial = false;
  private String markedSpecialTooltipText = null;

  /**
   * Construct an instance referencing an element in a certain context.
   *
   * @param recipeElementWithContextInfo the context specific recipe element info object.
   * @param recipeElementSupport the intellihints support impl
   */
  public RecipeElementIntelliHintDescriptor(final RecipeElementWithContextInfo recipeElementWithContextInfo,
                                            final IntelliHintsRecipeElementSupport recipeElementSupport) {
    // The context info is kept so that isParallel and isSuccessor can read it later.
    recipeElementWithContext = recipeElementWithContextInfo;
    recipeElement = recipeElementWithContextInfo.getRecipeElement();
    intelliHintsRecipeElementSupport = recipeElementSupport;
    // This must run after recipeElement is assigned, because the check reads its level. It throws
    // IllegalArgumentException for levels without a registered section.
    checkHierarchyLevel();
  }

  /**
   * Construct an instance referencing a recipe element directly when used out of context.
   *
   * @param recipeElement the recipe element
   * @param recipeElementSupport the intellihints support impl
   */
  public RecipeElementIntelliHintDescriptor(final IRecipeElement recipeElement, final IntelliHintsRecipeElementSupport recipeElementSupport) {
    // Out of context there is no context info, so isParallel and isSuccessor both report false.
    recipeElementWithContext = null;
    this.recipeElement = recipeElement;
    intelliHintsRecipeElementSupport = recipeElementSupport;
    checkHierarchyLevel();
  }

  private void checkHierarchyLevel() {
    if (!SECTION_FOR_LEVEL.containsKey(getRecipeElementLevel())) {
      throw new IllegalArgumentException("Unsupported hierarchy level!");
    }
  }

  /**
   * Get the recipe element reference by this instance.
   *
   * @return the recipe element
   */
  public IRecipeElement getRecipeElement() {
    return recipeElement;
  }

  /**
   * Convenience method to get the name of the referenced {@link IRecipeElement}.
   *
   * @return the name of the referenced recipe element
   */
  public final String getRecipeElementName() {
    return recipeElement.getName();
  }

  /**
   * Convenience method to get the hierarchy level of the referenced {@link IRecipeElement}.
   *
   * @return the hierarchy level of the referenced recipe element
   */
  public final HierarchyLevel getRecipeElementLevel() {
    return recipeElement.getLevel();
  }

  @Override
  public IIntelliHintDescriptorsSection getSection() {
    // Non-null, because the constructors accept only registered levels.
    return SECTION_FOR_LEVEL.get(getRecipeElementLevel());
  }

  @Override
  public String getDisplayText() {
    return getRecipeElementName();
  }

  @Override
  protected String getInsertText(IIntelliHintsContext context) {
    // The cast requires a reference input context. Any other context type fails with
    // ClassCastException.
    final AbstractIntelliHintsInputContextForReferences recipeElementContext = ((AbstractIntelliHintsInputContextForReferences) context);
    final StringBuilder builder = new StringBuilder();
    final HierarchyLevel level = recipeElement.getLevel();

    // A separator is prepended only when a complete part already exists and does not end with one.
    // This avoids a leading '/' at the start of a reference and a doubled "//" after one.
    if (recipeElementContext.getCompleteReferencePartCount() > 0 && !recipeElementContext.doesLastCompleteReferencePartEndWith(ELEMENT_SEP)) {
      builder.append(ELEMENT_SEP);
    }

    // When this option is off, the element name is inserted without a level indicator.
    if (intelliHintsRecipeElementSupport.areLevelIndicatorsInsertedAlways()) {
      final String lvlIndicator = PathToRecipeElement.getLevelIndicatorForHierarchyLevel(level);
      builder.append(lvlIndicator);
    }

    // The name is masked so that characters special to the expression syntax stay part of the
    // name.
    builder.append(InputExpressionUtility.maskElementNameForExpression(recipeElement.getName()));

    final boolean supportsFurtherRecipeElementsBelow = intelliHintsRecipeElementSupport.supportsFurtherRecipeElementsBelow(recipeElement);
    final boolean supportsOutputsFor = intelliHintsRecipeElementSupport.supportsOutputsFor(recipeElement);
    // A trailing separator is added only when exactly one continuation is possible. If the element
    // supports both children and outputs, or neither, nothing is appended and the user picks the
    // next character.
    if (supportsFurtherRecipeElementsBelow && !supportsOutputsFor) {
      builder.append(ELEMENT_SEP);
    } else if (supportsOutputsFor && !supportsFurtherRecipeElementsBelow) {
      builder.append(OUTPUT_SEP);
    }
    return builder.toString();
  }

  void setMarkedSpecial(final boolean markedSpecial) {
    isMarkedSpecial = markedSpecial;
  }

  /**
   * Returns {@code true} if and only if the intellihints entry is visually marked in a special way.
   *
   * @return {@code true} if in marked
   */
  public boolean isMarkedSpecial() {
    return isMarkedSpecial;
  }

  void setMarkedSpecialTooltipText(final String markedSpecialTooltip) {
    markedSpecialTooltipText = markedSpecialTooltip;
  }

  /**
   * Tooltip to be displayed in marked special mode.
   *
   * @return the tooltip or {@code null}
   */
  public String getMarkedSpecialTooltipText() {
    return markedSpecialTooltipText;
  }

  @Override
  public ImageIcon getEntryIcon() {
    // The warning icon and its tooltip are shown only while the entry is marked special.
    return isMarkedSpecial() ? WARNING_ICON : null;
  }

  @Override
  public String getEntryIconToolTipText() {
    return isMarkedSpecial() ? getMarkedSpecialTooltipText() : null;
  }

  final boolean isParallel() {
    if (recipeElementWithContext != null) {
      return recipeElementWithContext.getParallel();
    } else {
      return false;
    }
  }

  final boolean isSuccessor() {
    if (recipeElementWithContext != null) {
      return recipeElementWithContext.getSuccessor();
    } else {
      return false;
    }
  }

  /**
   * Elements are never reported as optional.
   */
  final boolean isOptional() {
    return false;
  }

  @Override
  protected boolean shallIntelliHintsBeOfferedAgainImmediately(IIntelliHintsContext context) {
    // Hints reopen right away whenever something can follow the element. This matches the trailing
    // separator added in getInsertText.
    return intelliHintsRecipeElementSupport.supportsFurtherRecipeElementsBelow(recipeElement)
        || intelliHintsRecipeElementSupport.supportsOutputsFor(recipeElement);
  }
}
