package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedS88EquipmentLogbook;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("serial")
public class MESS88EquipmentLogbook extends MESGeneratedS88EquipmentLogbook implements IMESS88EquipmentLogbook
{
    /**
     * The sequence index given to each newly saved logbook element.
     */
    private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);


    /**
     * Constructs a logbook element for the given key.
     *
     * @param key the handle to the permanent instance in the database
     */
    public MESS88EquipmentLogbook(long key)
    {
        super(key);
    }


    /**
     * Copy constructor.
     *
     * @param source the element which should be copied.
     */
    public MESS88EquipmentLogbook(MESS88EquipmentLogbook source)
    {
        super(source);
    }


    /**
     * Constructs a permanent logbook from the given ATRow.
     *
     * @param baseATRow the row containing data of the permanent instance
     */
    public MESS88EquipmentLogbook(ATRow baseATRow)
    {
        super(baseATRow);
    }


    /**
     * Constructs a new logbook and initializes the {@link #getLocale()} using {@link I18nMessageUtility#getCurrentLocale()}.
     */
    public MESS88EquipmentLogbook()
    {
        // Only this constructor sets the locale. The key, row and copy constructors keep whatever
        // value the source holds.
        setLocaleAsLanguageTag(I18nMessageUtility.getCurrentLocale().toLanguageTag());
    }


    /**
     * @see #setCategory(String)
     */
    public void setCategory(Category category)
    {
        // The category must not be null. Its choice element is passed on to the String variant.
        setCategory(category.getChoiceElement());
    }


    @Override
    public void setCategory(String categoryMeaning)
    {
        // The meaning is looked up in the "S88EquipmentLogbookCategory" choice list before it is
        // stored.
        super.setCategory(MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", categoryMeaning));
    }


    public String getS88StatusGraphIdentifier()
    {
        return getS88stGraphIdentifier();
    }


    @Override
    public void setS88StatusGraphIdentifier(String value)
    {
        setS88stGraphIdentifier(value);
    }


    public String getS88StatusGraphDisplayString()
    {
        return getS88stGraphDisplayStr();
    }


    @Override
    public void setS88StatusGraphDisplayString(String displayString)
    {
        setS88stGraphDisplayStr(displayString);
    }


    /**
     * Returns the locale, as a {@link Locale} object, this data is originally entered in.
     *
     * @return the locale this data is entered in
     *
     * @see #getLocaleAsLanguageTag()
     */
    public Locale getLocale()
    {
        Locale locale = null;
        String localeAsLanguageTag = getLocaleAsLanguageTag();
        // A null or empty tag gives a null locale, not a default one. For example, "de-DE" gives
        // German as used in Germany.
        if (!StringUtils.isEmpty(localeAsLanguageTag))
        {
            locale = Locale.forLanguageTag(localeAsLanguageTag);
        }
        return locale;
    }


    @Override
    protected Response prepareATRowForSave()
    {
        Response response = super.prepareATRowForSave();
        // Only new elements get an index, so saving an existing element again keeps its number.
        // The first save after class load gets 1 and the next gets 2.
        if (isNew())
        {
            // number new elements in the order they are saved
            setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
        }
        return response;
    }

}
