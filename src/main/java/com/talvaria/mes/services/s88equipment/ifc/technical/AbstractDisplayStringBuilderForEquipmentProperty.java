/*
 * Serializes an equipment property's value into a compact tab-separated string and reads it back,
 * and builds localized and unlocalized display strings from parts that subclasses supply.
 * Subclasses fill their state either from an equipment property or, through fill, from a string
 * parsed by StringDisassembler, and they write that state through StringAssembler, so the read
 * order in populateFrom(StringDisassembler) must mirror the append order in
 * appendUnlocalizedRepresentation. Integers are written in base 36 and floating-point values as
 * their raw bit patterns. Null is written as either the ^ marker or an empty field, depending on
 * the type. A whole representation over 4000 characters is dropped, and a single property's
 * overrun can be cut back to a saved assembler state.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.serialization.TimeSerializationProxyUTC;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses own the state; the final template methods here only create the builder or parser and
 * hand it to the abstract hooks.
 */
public abstract class AbstractDisplayStringBuilderForEquipmentProperty {

  private static final Log LOGGER = LogFactory.getLog(AbstractDisplayStringBuilderForEquipmentProperty.class);

  public abstract void populateFrom(IEquipmentPropertyCommons equipmentProperty);

  /**
   * Returns the not localized raw representation of the property value or property value type.
   *
   * Returns an empty string if the representation exceeds the maximum length.
   */
  public final String getUnlocalizedRepresentation() {
    StringAssembler unlocalizedRep = new StringAssembler();
    appendUnlocalizedRepresentation(unlocalizedRep);
    String result = unlocalizedRep.toString();
    if (result.length() > 4000) {
      LOGGER.error("Unlocalized representation display string for equipment property exceeds maximum size: "
          + result.length() + " > " + 4000 + ": " + result);
      return ""; // do not provide invalid value
    }
    return result;
  }

  protected abstract void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep);

  public final void fill(String unlocalizedRep) {
    // A null string is parsed as empty, because StringDisassembler replaces it with "".
    populateFrom(new StringDisassembler(unlocalizedRep));
  }

  protected abstract void populateFrom(StringDisassembler unlocalizedRep);

  /**
   * Checks the length of the given representation; if it is too long, it is cropped back to its saved state.
   */
  protected boolean unlocalizedRepresentationExceedsMaximumLength(String identifier, StringAssembler unlocalizedRep) {
    // Needs an earlier saveCurrentState on the same assembler, otherwise restoreSavedState throws
    // IllegalStateException; returns true after cutting the content back to the saved length and
    // pending-separator flag.
    if (unlocalizedRep.getLength() > 4000) {
      int length = unlocalizedRep.getLength();
      unlocalizedRep.restoreSavedState();
      LOGGER.warn("Unlocalized representation display string for property: " + identifier + " exceeds maximum size of " + 4000
          + ". Cropping from " + length + " to " + unlocalizedRep.getLength() + ": " + unlocalizedRep);
      return true;
    }
    return false;
  }

  /**
   * Returns the localized representation of the property value or property value type.
   */
  public String getDisplayString() {
    // Subclasses may override this to add extra markers, as the tag-path builder does; by default
    // it is just the value.
    return getValueOnlyDisplayString();
  }

  /**
   * Returns the localized display string of the value only.
   */
  public final String getValueOnlyDisplayString() {
    StringBuilder displayString = new StringBuilder();
    appendDisplayString(displayString);
    return displayString.toString();
  }

  protected abstract void appendDisplayString(StringBuilder displayString);

  /**
   * Returns the not localized representation of the property value or property value type.
   */
  public final String getValueOnlyUnlocalizedDisplayString() {
    StringBuilder displayString = new StringBuilder();
    appendUnlocalizedDisplayString(displayString);
    return displayString.toString();
  }

  /**
   * Appends the unlocalized display string to the given builder.
   */
  protected abstract void appendUnlocalizedDisplayString(StringBuilder displayString);

  /**
   * Reads fields in the order they were appended; the cursor only moves forward, except when
   * peekString or the measured-value error path rewinds it.
   */
  protected static class StringDisassembler {
    private final String content;
    private int position;

    public StringDisassembler(String stringToDisassemble) {
      content = StringUtils.defaultString(stringToDisassemble);
      position = 0;
    }

    public boolean hasNext() {
      return position < content.length();
    }

    /**
     * Reads one character with no separator after it, matching StringAssembler.append(char), which
     * never marks a separator as pending; at the end of the content charAt throws
     * StringIndexOutOfBoundsException.
     */
    public char nextChar() {
      return content.charAt(position++);
    }

    public String nextString() {
      String obj;
      // When no tab remains, the rest of the content is the last field; otherwise the cursor skips
      // past the tab. Example: on "ab\tcd" the first call returns ab and moves to 3, and the
      // second returns cd and moves to 5.
      int indexOfSeparator = content.indexOf(StringAssembler.SEPARATOR, position);
      if (indexOfSeparator < 0) { // last argument
        obj = content.substring(position);
        position = content.length();
      } else {
        obj = content.substring(position, indexOfSeparator);
        position = indexOfSeparator + 1;
      }
      return decodeString(obj);
    }

    private String decodeString(String obj) {
      // A lone ^ is null. A string made only of carets drops one leading caret, so "^^" decodes to
      // "^", and the empty string stays empty.
      if (StringAssembler.VALUE_NULL.equals(obj)) {
        return null;
      }
      if ((obj.length() > 0) && StringUtils.containsOnly(obj, StringAssembler.MARKER_NULL)) { // constant to escape constants
        return obj.substring(1);
      }
      return obj;
    }

    /**
     * Reads the next field and rewinds, which lets the nullable readers check for an empty field
     * without consuming it.
     */
    private String peekString() {
      int oldPosition = getCurrentPosition();
      try {
        return nextString();
      } finally {
        restorePosition(oldPosition);
      }
    }

    private int getCurrentPosition() {
      return position;
    }

    private void restorePosition(int oldPosition) {
      position = oldPosition;
    }

    @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification="on purpose")
    public Boolean nextBoolean() {
      // Any character other than T or F, including the ^ written for null, yields null.
      char charValue = nextChar();
      if (charValue == StringAssembler.MARKER_BOOL_TRUE) {
        return Boolean.TRUE;
      }
      if (charValue == StringAssembler.MARKER_BOOL_FALSE) {
        return Boolean.FALSE;
      }
      return null;
    }

    public boolean nextPrimitiveBoolean() {
      return nextBoolean();
    }

    public long nextPrimitiveLong() {
      // Parses base 36 to match append(long); for example "z" is 35 and "-1" is -1. An empty field
      // throws NumberFormatException here, unlike nextLong.
      return Long.parseLong(nextString(), StringAssembler.RADIX_FOR_INTEGERS);
    }

    public Long nextLong() {
      String obj = nextString();
      return !StringUtils.isEmpty(obj) ? Long.parseLong(obj, StringAssembler.RADIX_FOR_INTEGERS) : null;
    }

    public int nextPrimitiveInt() {
      return Integer.parseInt(nextString(), StringAssembler.RADIX_FOR_INTEGERS);
    }

    public Integer nextInteger() {
      String obj = nextString();
      return !StringUtils.isEmpty(obj) ? Integer.parseInt(obj, StringAssembler.RADIX_FOR_INTEGERS) : null;
    }

    public float nextPrimitiveFloat() {
      // The int is a raw bit pattern from Float.floatToIntBits, so the value is restored exactly.
      return Float.intBitsToFloat(nextPrimitiveInt());
    }

    public Float nextFloat() {
      // An empty field marks null, and it is consumed so that the following field starts at the
      // right place.
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      return nextPrimitiveFloat();
    }

    public double nextPrimitiveDouble() {
      return Double.longBitsToDouble(nextPrimitiveLong());
    }

    public Double nextDouble() {
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      return nextPrimitiveDouble();
    }

    public BigInteger nextBigInteger() {
      String obj = nextString();
      return !StringUtils.isEmpty(obj) ? new BigInteger(obj, StringAssembler.RADIX_FOR_INTEGERS) : null;
    }

    public BigDecimal nextBigDecimal() {
      // A non-null BigDecimal takes two fields, the unscaled value and then the scale, while a
      // null one takes a single empty field. Example: "yq\t2" gives 1250 with scale 2, that is
      // 12.50.
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      BigInteger unscaledValue = nextBigInteger();
      int scale = nextPrimitiveInt();
      return new BigDecimal(unscaledValue, scale);
    }

    public MeasuredValue nextMeasuredValue() {
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      // A non-null measured value spans four fields: the two BigDecimal fields, the unit symbol
      // and the scale.
      int startPosition = getCurrentPosition();
      try {
        BigDecimal value = nextBigDecimal();
        String symbol = nextString();
        int scale = nextPrimitiveInt();
        return PCContext.getFunctions().createMeasuredValue(value, symbol, scale);
      } catch (NumberFormatException e) {
        // All four fields are consumed even when one does not parse, so the fields after them
        // are still read from their own positions.
        restorePosition(startPosition);
        for (int i = 0; i < 4; i++) {
          nextString();
        }
        throw e;
      }
    }

    public UnitOfMeasure nextUnitOfMeasure() {
      String symbol = nextString();
      // An empty or null symbol gives null without creating a unit.
      return !StringUtils.isEmpty(symbol) ? MeasuredValueUtilities.createUoM(symbol) : null;
    }

    public MESDuration nextDuration() {
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      return MESDuration.fromLong(nextPrimitiveLong());
    }

    public Time nextDateTime() {
      if (StringUtils.isEmpty(peekString())) {
        nextString();
        return null;
      }
      // The long is UTC milliseconds as written by append(Time).
      return TimeSerializationProxyUTC.getUTCMillisAsTime(nextPrimitiveLong());
    }

  }

  /**
   * Builds the tab-separated form. A separator is written only before a field that follows a
   * string field, so no trailing tab appears and character fields such as booleans sit directly
   * against the next field. Example: append(TRUE), append(35L), append("x") gives "Tz\tx".
   */
  public static class StringAssembler {

    static final char SEPARATOR = '\t';
    static final char MARKER_NULL = '^';
    static final String VALUE_NULL = String.valueOf(MARKER_NULL);

    static final char MARKER_BOOL_TRUE = 'T';
    static final char MARKER_BOOL_FALSE = 'F';

    static final int RADIX_FOR_INTEGERS = 36;

    private final StringBuilder contentBuilder = new StringBuilder();

    /**
     * Set after each string field and cleared when the tab is written, so the separator is held
     * back until another field arrives.
     */
    private boolean separatorPending;

    /**
     * Holds the content length and the pending flag at the last saveCurrentState; it is kept after
     * a restore, so the same point can be restored again.
     */
    private Pair<Integer, Boolean> savedState;

    public void append(char c) {
      appendPendingSeparator();
      contentBuilder.append(c);
    }

    private void appendPendingSeparator() {
      if (separatorPending) {
        contentBuilder.append(SEPARATOR);
        separatorPending = false;
      }
    }

    public void append(String obj) {
      // A tab would split the field in two on reading, so it is rejected; null passes this check
      // and is encoded as ^.
      if (StringUtils.indexOf(obj, SEPARATOR) >= 0) {
        throw new IllegalArgumentException("must not contain seperator");
      }
      appendPendingSeparator();
      contentBuilder.append(encodeString(obj));
      separatorPending = true;
    }

    private String encodeString(String obj) {
      if (obj == null) {
        return VALUE_NULL;
      }
      if (obj.length() > 0) {
        // Strings made only of carets get one more caret so they cannot be mistaken for the null
        // marker: "^" is written as "^^".
        if (StringUtils.containsOnly(obj, MARKER_NULL)) { // constant to escape constants
          return MARKER_NULL + obj;
        }
      }
      return obj;
    }

    public void append(Boolean value) {
      if (Boolean.TRUE.equals(value)) {
        append(MARKER_BOOL_TRUE);
      } else if (Boolean.FALSE.equals(value)) {
        append(MARKER_BOOL_FALSE);
      } else {
        // Null booleans use the ^ character rather than an empty field, because booleans are
        // single characters with no separator.
        append(MARKER_NULL);
      }
    }

    public void append(long value) {
      append(Long.toString(value, RADIX_FOR_INTEGERS));
    }

    public void append(Long value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.longValue());
      }
    }

    private void appendEmptyString() {
      append("");
    }

    public void append(int value) {
      append(Integer.toString(value, RADIX_FOR_INTEGERS));
    }

    public void append(Integer value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.intValue());
      }
    }

    public void append(BigInteger value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.toString(RADIX_FOR_INTEGERS));
      }
    }

    public void append(float value) {
      // Writes the raw bit pattern as a base-36 int so the float round-trips exactly.
      append(Float.floatToIntBits(value));
    }

    public void append(Float value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.floatValue());
      }
    }

    public void append(double value) {
      append(Double.doubleToLongBits(value));
    }

    public void append(Double value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.doubleValue());
      }
    }

    public void append(BigDecimal value) {
      // Null is one empty field while a value takes two, which is why the reader peeks before
      // deciding.
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.unscaledValue());
        append(value.scale());
      }
    }

    public void append(IMeasuredValue value) {
      if (value == null) {
        appendEmptyString();
      } else {
        // The order must match nextMeasuredValue: value, then symbol, then scale.
        append(value.getValue());
        append(value.getSymbol());
        append(value.getScale());
      }
    }

    public void append(IUnitOfMeasure value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(value.getSymbol());
      }
    }

    public void append(MESDuration value) {
      if (value == null) {
        appendEmptyString();
      } else {
        append(MESDuration.toLong(value));
      }
    }

    public void append(Time value) {
      if (value == null) {
        appendEmptyString();
      } else {
        // Times are stored as UTC milliseconds, independent of the local zone.
        append(TimeSerializationProxyUTC.getTimeAsUTCMillis(value));
      }
    }

    public void saveCurrentState() {
      savedState = new Pair<Integer, Boolean>(getLength(), separatorPending);
    }

    public void restoreSavedState() {
      if (savedState == null) {
        throw new IllegalStateException("has no saved state");
      }
      int savedLength = savedState.getFirst();
      // Deletes everything appended since the save and restores the pending flag, so the next
      // field gets its separator exactly as it would have at the saved point.
      contentBuilder.delete(savedLength, getLength());
      separatorPending = savedState.getSecond();
    }

    public int getLength() {
      return contentBuilder.length();
    }

    @Override
    public String toString() {
      return contentBuilder.toString();
    }

  }

}
