package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Enumeration of transaction subtypes. These are also part of the general choice list
 * of either transaction types (e.g. including "UNDEFINED") or subtypes (with "UNDEFINED" not making
 * any sense). Customer specific additions to this choice list are allowed too, so therefore want to provide
 * a normal enumeration class that provides at least some constants, but accept other values.<br/>
 * <br/>
 * <b>Internal Client:</b> If you add a constant of this enumeration like "TransactionSubtype.MY_SUBTYPE",
 * you also need to add the corresponding entry to the general choice list
 *
 * @see TransactionType
 */
public class TransactionSubtype
{
    // NOTE: If you add a constant to this enumeration, don't forget to add its value to VALUES array below!

    public static final TransactionSubtype GOODS_RECEIPT = new TransactionSubtype("GOODS_RECEIPT");

    public static final TransactionSubtype RELOCATION = new TransactionSubtype("RELOCATION");

    public static final TransactionSubtype IMPLICIT_INVENTORY_CHECK = new TransactionSubtype("IMPLICIT_INVENTORY_CHECK");

    public static final TransactionSubtype PRODUCTION = new TransactionSubtype("PRODUCTION");

    public static final TransactionSubtype INTERNAL_GOODS_RECEIPT = new TransactionSubtype("INTERNAL_GOODS_RECEIPT");

    public static final TransactionSubtype SPLIT = new TransactionSubtype("SPLIT");

    public static final TransactionSubtype CHANGE_QUALITY_DATA = new TransactionSubtype("CHANGE_QUALITY_DATA");

    public static final TransactionSubtype CHANGE_QUANTITY_DATA = new TransactionSubtype("CHANGE_QUANTITY_DATA");

    public static final TransactionSubtype DESTRUCTION = new TransactionSubtype("DESTRUCTION");

    public static final TransactionSubtype COST_CENTER = new TransactionSubtype("COST_CENTER");

    public static final TransactionSubtype WASTE = new TransactionSubtype("WASTE");

    public static final TransactionSubtype SAMPLE = new TransactionSubtype("SAMPLE");

    public static final TransactionSubtype BATCH_GENERATION = new TransactionSubtype("BATCH_GENERATION");

    public static final TransactionSubtype BATCH_IMPORT_BY_ERP = new TransactionSubtype("BATCH_IMPORT_BY_ERP");

    /**
     * The meaning differs from the constant name. valueOf(String) matches
     * "CONSUMPTION_OF_INPUT_MATERIAL", not "CONSUMPTION_INPUT_MATERIAL", and
     * PRODUCTION_OUTPUT_MATERIAL works the same way.
     */
    public static final TransactionSubtype CONSUMPTION_INPUT_MATERIAL =
            new TransactionSubtype("CONSUMPTION_OF_INPUT_MATERIAL");

    public static final TransactionSubtype PRODUCTION_OUTPUT_MATERIAL =
            new TransactionSubtype("PRODUCTION_OF_OUTPUT_MATERIAL");

    public static final TransactionSubtype MATERIAL_TRANSFER = new TransactionSubtype("MATERIAL_TRANSFER");

    public static final TransactionSubtype IDENTIFICATION = new TransactionSubtype("IDENTIFICATION");

    public static final TransactionSubtype RELEASE_IDENTIFICATION = new TransactionSubtype("RELEASE_IDENTIFICATION");

    public static final TransactionSubtype TEMPORARY_SUBLOT = new TransactionSubtype("TEMPORARY_SUBLOT");

    /**
     * Name of transaction subtype in translatable choice lists
     */
    public static final String CHOICE_LIST_NAME = "TransactionSubtype";

    /** delegate used to maintain enumeration aspects */
    private IMESChoiceListEnum.ChoiceListEnumDelegate enumDelegate;

    /** additional field to store meaning in case no elements can be found in choice list */
    private String subtypeMeaning;

    /** Internal array of values. MUST contain all constants above. */
    private static final TransactionSubtype[] VALUES = {GOODS_RECEIPT,RELOCATION,IMPLICIT_INVENTORY_CHECK,
            PRODUCTION,INTERNAL_GOODS_RECEIPT,SPLIT,CHANGE_QUALITY_DATA,
            CHANGE_QUANTITY_DATA,DESTRUCTION,COST_CENTER,WASTE,
            SAMPLE,BATCH_GENERATION,BATCH_IMPORT_BY_ERP,
            CONSUMPTION_INPUT_MATERIAL,PRODUCTION_OUTPUT_MATERIAL,MATERIAL_TRANSFER,IDENTIFICATION,RELEASE_IDENTIFICATION,
            TEMPORARY_SUBLOT};

    /**
     * Public list of values. Use this in any clients instead of basic VALUES! The reason for this is, that
     * we want to prohibit any changes to basic VALUES array by clients.
     */
    public static final List<TransactionSubtype> LIST_VALUES
            = Collections.unmodifiableList(Arrays.asList(VALUES));

    /**
     * Constructor from choice list element. Needed for parsing of long values as meanings of transaction subtype.
     *
     * @param customSubType
     *            the custom sub type as MESChoicelElement
     */
    public TransactionSubtype(final IMESChoiceElement customSubType)
    {
        // Only the meaning is kept. The delegate looks the element up again by that meaning.
        this(customSubType.getMeaning());
    }

    /**
     * Private constructor for internal enumeration member definitions
     *
     * @param meaning
     *            textual meaning of the member
     */
    private TransactionSubtype(final String meaning)
    {
        subtypeMeaning = meaning;
        // Built from the meaning alone. The choice element and its number come from the delegate
        // and can be null when the choice list has no such meaning.
        enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate(TransactionSubtype.CHOICE_LIST_NAME, meaning);
    }


    /**
     * @param subtypeString
     *            the subtype string
     * @return the transaction subtype, if found
     */
    public static TransactionSubtype valueOf(final String subtypeString)
    {
        // check our fixed values first
        for (final TransactionSubtype type : TransactionSubtype.LIST_VALUES)
        {
            // Case-sensitive match against the meaning returned by toString. A null string fails
            // here with a NullPointerException.
            if (subtypeString.equals(type.toString()))
            {
                return type;
            }
        }
        // otherwise try to parse into a new element (will yield null if not valid)
        final TransactionSubtype customType = new TransactionSubtype(subtypeString);
        // A string that is neither a built-in meaning nor in the choice list throws below instead
        // of returning null.
        if (customType.enumDelegate.getChoiceElement() != null)
        {
            return customType;
        }
        // fail if none applied
        throw new IllegalArgumentException("TransactionSubtype.valueOf(): Cannot parse into an element of TransactionSubtype : <" + subtypeString + ">");
    }


    /**
     * @param subtypeValue
     *            the subtype value
     * @return the transaction subtype, if found
     */
    public static TransactionSubtype valueOf(final Long subtypeValue)
    {
        // check our fixed values first
        for (final TransactionSubtype type : TransactionSubtype.LIST_VALUES)
        {
            // Each comparison calls getValue on the constant, which needs that constant's entry in
            // the choice list. intValue drops the upper bits, so 4294967301 compares equal to 5. A
            // null argument fails with a NullPointerException.
            if (subtypeValue.intValue() == type.getValue())
            {
                return type;
            }
        }
        // otherwise try to find in choice list
        final IMESChoiceElement element = MESChoiceListHelper.getChoiceElement(
                TransactionSubtype.CHOICE_LIST_NAME,
                subtypeValue);
        // Return the element if there is one.
        if (element != null)
        {
            // Creates a new instance on each call. Compare results with equals, not ==, since
            // equality is by meaning.
            return new TransactionSubtype(element);
        }

        // fail if none applied
        throw new IllegalArgumentException("TransactionSubtype.valueOf(): Cannot parse into an element of TransactionSubtype : <" + subtypeValue + ">");
    }

    /**
     * @return the meaning
     */
    @Override
    public String toString()
    {
        return subtypeMeaning;
    }

    /**
     * @return the value of this element in the choice list
     */
    public int getValue()
    {
        // Resolves the number through the choice list on every call. getChoiceElement can return
        // null, as valueOf(String) allows for, and then this throws a NullPointerException.
        return enumDelegate.getChoiceElement().getValue().intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (enumDelegate == null ? 0 : enumDelegate.hashCode());
        return result;
    }

    /**
     * For custom subtypes, the equality of two subtypes is defined via their meaning!
     *
     * @see java.lang.Object#equals(java.lang.Object)
     * @param obj
     *            the other subtype
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // Requires the exact same class, so an instance of a subclass never equals a
        // TransactionSubtype.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        final TransactionSubtype other = (TransactionSubtype) obj;
        // equality is defined by comparing the transaction meanings!
        return subtypeMeaning.equals(other.subtypeMeaning);
    }
}
