package com.talvaria.mes.commons.base.ifc.choicelist;

/**
 * A general interface for enumerations based on choice lists. Implementations of enumerations
 * must have one constant per choice element in the referenced choice list. The choice element can
 * retrieved using the {@link #getChoiceElement()} method, or by retrieving the {@link #longValue()
 * long value}.
 *
 * <p>It is strongly recommended to use this static inner class for creating your enumeration based
 * on a choice list.
 *
 * <p>The following example shows how to create an enumeration based on a choice list with the flag
 * {@link IMESChoiceList#getIsFlagsOnly() isFlagsOnly}:
 *
 * <p><code>
 * public enum FlagEnum implements IMESChoiceListEnum&lt;FlagEnum&gt; { FLAG_A,
 * FLAG_B, FLAG_C;
 *
 * private final ChoiceListEnumDelegate&lt;FlagEnum&gt; delegate = new ChoiceListEnumDelegate
 * &lt;FlagEnum&gt; (&quot;choiceListName&quot;, this.name());
 *
 * public IMESChoiceElement getChoiceElement() { return delegate.getChoiceElement(); }
 *
 * public long longValue() { return delegate.longValue(); }
 *
 * public FlagEnum valueOf(IMESChoiceElement theChoiceElement) { return ChoiceListEnumDelegate
 * .valueOf(FlagEnum.values(), theChoiceElement); }
 *
 * public String toLocalizedString(Long theChoiceElementLongValue) { return
 * ChoiceListEnumDelegate.toLocalizedString(FlagEnum.values(), theChoiceElementLongValue); } }
 * </code>
 *
 * @param <E>
 *     the concrete enum type
 */
public interface IMESChoiceListEnum<E extends Enum> {

    /**
     * Returns the choice element for the given choice list enumeration constant. The choice element
     * will never be <code>null</code>.
     *
     * @return the choice element for the enumeration constant
     *
     * @throws MESRuntimeException
     *     if the choice element does not exist
     */
    IMESChoiceElement getChoiceElement();

    /**
     * Returns the {@link IMESChoiceElement#getValue() value} of the {@link #getChoiceElement()
     * choice element}.
     */
    long longValue();

    /**
     * This class is a delegate/helper that avoids code duplication for enum implementations. Add
     * this as an instance member to your enum and delegate all {@link
     * IMESChoiceListEnum} methods. The delegate must be constructed by passing in the name
     * of the associated {@link IMESChoiceList choice list} and the name of your enumeration
     * constant.
     *
     * @param <E>
     *     the enum type for which this delegate is used
     */
    class ChoiceListEnumDelegate<E extends Enum & IMESChoiceListEnum<E>> implements IMESChoiceListEnum<E> {

        private final String choiceListName;
        private final String choiceElementMeaning;
        /**
         * Resolved lazily on the first call and then kept for the life of the enum constant.
         * Nothing here resets it, so clearing the choice list cache later does not change an
         * element already resolved.
         */
        private IMESChoiceElement choiceElement;

        /**
         * No lookup happens here, so initializing the enum class never touches the choice list. A
         * missing element only shows up on the first getChoiceElement call.
         */
        public ChoiceListEnumDelegate(final String theChoiceListName,
                                      final String theChoiceElementMeaning) {
            this.choiceListName = theChoiceListName;
            this.choiceElementMeaning = theChoiceElementMeaning;
        }

        @Override
        public IMESChoiceElement getChoiceElement() {
            if (choiceElement == null) {
                choiceElement =
                        MESChoiceListHelper.getChoiceElement(choiceListName, choiceElementMeaning);
            }
            return choiceElement;
        }

        @Override
        public long longValue() {
            return getChoiceElement().getValue();
        }

        /**
         * Convenience method to get a choice list enumeration constant from a certain choice list.
         *
         * @param enumValues
         *     the enumeration values (use the <code>values()</code> method of the enum)
         * @param choiceElement
         *     the choice element for which the enumeration constant should be returned
         *
         * @return the enumeration constant for the choice element
         */
        public static <E extends Enum & IMESChoiceListEnum<E>> E valueOf(final E[] enumValues,
                                                                         final IMESChoiceElement choiceElement) {
            // A null element maps to null rather than throwing.
            if (choiceElement == null) {
                return null;
            }
            return valueOf(enumValues, choiceElement.getValue().longValue());
        }

        /**
         * @param enumValues
         *     the enumeration values (use the <code>values()</code> method of the enum)
         * @param choiceElementLongValue
         *     the {@link IMESChoiceElement#getValue()} (i.e. long value) of the choice element for
         *     which the enumeration constant should be returned
         *
         * @return the enumeration constant for the choice element; <code>null</code> if no
         *     enumeration instance with the required choice element value exists
         * @see IMESChoiceListEnum#longValue()
         * @see #valueOf(Enum[], IMESChoiceElement)
         */
        public static <E extends Enum & IMESChoiceListEnum<E>> E valueOf(final E[] enumValues,
                                                                         final long choiceElementLongValue) {
            // Linear scan in declaration order, and the first constant with an equal value wins.
            // Every constant checked before the match resolves its own choice element, so an
            // unresolvable constant earlier in the array fails the whole lookup.
            for (Enum value : enumValues) {
                if (((IMESChoiceListEnum) value).longValue() == choiceElementLongValue) {
                    // the cast is required by the Java compiler (due to double generic E)
                    return (E) value;
                }
            }
            return null;
        }

        public static <E extends Enum & IMESChoiceListEnum<E>> String toLocalizedString(final E[] enumValues, final Long choiceElementLongValue) {
            // A null value gives the empty string.
            if (choiceElementLongValue == null) {
                return "";
            }
            // The value must belong to one of the constants. Otherwise valueOf returns null and
            // the chained call throws NullPointerException.
            return valueOf(enumValues, choiceElementLongValue.longValue()).getChoiceElement().getLocalizedMessage();
        }
    }
}
