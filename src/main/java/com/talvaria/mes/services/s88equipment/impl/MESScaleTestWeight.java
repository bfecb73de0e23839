/*
 * Adds behaviour to the generated scale test weight entity: an unsaved-changes check, a
 * field-by-field equivalence test, a debug string and three display strings. Each display method
 * gathers the same six arguments in a fixed order: expected value {0}, unit symbol {1}, sequence
 * {2}, position {3}, lower tolerance {4} and upper tolerance {5}. The two localized variants look
 * up a pattern by message ID in the "ui_MasterDataEditor" message group. The unlocalized variant
 * formats a fixed pattern with MessageFormat.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IScaleTestWeight;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScaleTestWeight;

import java.text.MessageFormat;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class MESScaleTestWeight extends MESGeneratedScaleTestWeight implements IMESScaleTestWeight {
  private static final String MSG_ID_DISPLAY_STRING = "CellEditor_ScaleTestWeight_DisplayString";
  private static final String MSG_ID_EXTENDED_DISPLAY_STRING = "CellEditor_ScaleTestWeight_ExtendedDisplayString";
  /**
   * Uses only arguments {0}, {2}, {4} and {5}, so unit and position are passed but not shown; for
   * example, sequence 3, expected "10", lower "9.9" and upper "10.1" give "3: 10 [9.9 - 10.1]".
   */
  private static final String EXTENDED_DISPLAY_STRING_NONLOCALIZED = "{2}: {0} [{4} - {5}]";

  public MESScaleTestWeight(final long key) {
    super(key);
  }

  public MESScaleTestWeight(final MESScaleTestWeight source) {
    super(source);
  }

  public MESScaleTestWeight(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESScaleTestWeight() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasUnsavedChanges() {
    // A new object always counts as unsaved, but a changed object counts only while not marked
    // deleted, so a changed-then-deleted row reports false.
    return isNew() || (isChanged() && !isDeleted());
  }

  /**
   * Sequence and key are not compared, so two weights at different sequences with the same
   * position, values, tolerances and unit are equivalent; StringUtils.equals treats two null
   * positions as equal, and a null other throws NullPointerException.
   */
  public boolean isEquivalent(final IScaleTestWeight other) {
    return StringUtils.equals(getPosition(), other.getPosition())
        && Objects.equals(getExpectedValue(), other.getExpectedValue())
        && Objects.equals(getLowerTolerance(), other.getLowerTolerance())
        && Objects.equals(getUpperTolerance(), other.getUpperTolerance()) && Objects.equals(getUnitOfMeasure(), other.getUnitOfMeasure());
  }

  @Override
  public String toString() {
    // A missing sequence is reported before anything else is read, so this method works on objects
    // that have never been numbered.
    if (getSequence() == null) {
      return "Test weight (new)";
    }

    // Without a unit the values are left out and only the sequence is shown.
    if (getUnitOfMeasure() == null) {
      return "Test weight #" + getSequence();
    }

    return "Test weight #" + getSequence() + " : " + getExpectedValue() + " [" + getLowerTolerance() + " - " + getUpperTolerance() + "]";
  }

  @Override
  public String toDisplayString() {
    return toExtendedDisplayString(MSG_ID_DISPLAY_STRING);
  }

  @Override
  public String toExtendedDisplayString() {
    return toExtendedDisplayString(MSG_ID_EXTENDED_DISPLAY_STRING);
  }

  /**
   * Returns extended unlocalized string representation of value.
   * 
   * @return the String
   */
  @Override
  public String toExtendedUnlocalizedDisplayString() {
    return toExtendedUnlocalizedDisplayString(EXTENDED_DISPLAY_STRING_NONLOCALIZED);
  }

  private String toExtendedDisplayString(final String msgID) {
    // Unlike toString, this needs a non-null sequence; a null sequence throws NullPointerException
    // on longValue().
    final String sequence = Long.toString(getSequence().longValue());
    final String position = getPosition();
    final String expectedText = MeasuredValueUtilities.toDisplayString(getExpectedValue());
    final String lowerText = MeasuredValueUtilities.toDisplayString(getLowerTolerance());
    final String upperText = MeasuredValueUtilities.toDisplayString(getUpperTolerance());
    // A missing unit becomes an empty string, so {1} never formats as "null".
    final String unit = getUnitOfMeasure() == null ? "" : getUnitOfMeasure().getSymbol();

    // The array order is what the message patterns index into, so reordering these entries changes
    // every rendered string.
    return I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", msgID, new String[] {
        expectedText,
        unit,
        sequence,
        position,
        lowerText,
        upperText
    });
  }

  /**
   * Returns extended string representation of value, formatted without regard to the user's language preference.
   * 
   * @param formatPattern
   * @return the String
   */
  private String toExtendedUnlocalizedDisplayString(final String formatPattern) {
    // Same precondition as the localized path: the sequence must be non-null.
    final String sequence = Long.toString(getSequence().longValue());
    final String position = getPosition();
    // defaultString turns a null conversion result into an empty string, so an unset value renders
    // as blank rather than "null".
    final String expectedText = StringUtils.defaultString(LocalizationHelper.convertAttributeValueToUnlocalizedString(getExpectedValue(),
        (short) 10));
    final String lowerText = StringUtils.defaultString(LocalizationHelper.convertAttributeValueToUnlocalizedString(getLowerTolerance(),
        (short) 10));
    final String upperText = StringUtils.defaultString(LocalizationHelper.convertAttributeValueToUnlocalizedString(getUpperTolerance(),
        (short) 10));
    final String unit = getUnitOfMeasure() == null ? "" : getUnitOfMeasure().getSymbol();

    // Argument order matches the localized path, so the fixed pattern's indices refer to the same
    // fields as the message patterns.
    return MessageFormat.format(formatPattern, expectedText, unit, sequence, position, lowerText, upperText);
  }
}
