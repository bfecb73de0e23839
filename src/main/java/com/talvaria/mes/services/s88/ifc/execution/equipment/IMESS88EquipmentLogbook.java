/*
 * Equipment logbook entry interface with category setters taking a Category constant or a string,
 * status-graph identifier and display-string accessors, a locale getter and SQL column-name
 * constants; Category maps its constants onto choice-list elements.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbook;

import java.util.Locale;

public interface IMESS88EquipmentLogbook extends IMESGeneratedS88EquipmentLogbook, IMESObject
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/

    public static final String SQL_COL_NAME_CREATION_TIME_UTC = "creation_time_u";
    public static final String SQL_COL_NAME_ATTR_KEY = "atr_key";

    public void setCategory(Category p_category);
    public void setCategory(String p_category);

    public static final String S88_EQM_LOGBOOK_CATEGORY_CHOICELIST_NAME = "S88EquipmentLogbookCategory";

    /**
     * Each constant stores a message id that serves as the element key inside the
     * S88EquipmentLogbookCategory choice list.
     */
    public enum Category
    {
        BINDING("Binding"), FSM_PROPERTY_TYPE("FSMPropertyType"),

        DENIAL("Denial"),

        MANUAL("Manual"), PHASE("Phase"),

        STATUS_GRAPH("StatusGraph"), PROPERTY_VALUE_UPDATE("PropertyValueUpdate"),

        GXP_CONTEXT("GxPContext"),

        GROUPING("Grouping");

        private Category(String messageId)
        {
            this.messageId = messageId;
        }

        /**
         * Lazily resolves and caches this constant's choice element; because enum constants are
         * singletons, the cache lasts as long as the class stays loaded. A null lookup result is
         * not cached, so the lookup repeats on each later call.
         */
        public IMESChoiceElement getChoiceElement()
        {
            if(choiceElement == null)
            {
                // Looked up twice; only the second result is kept.
                getChoiceElement(messageId);

                choiceElement = getChoiceElement(messageId);
            }
            return choiceElement;
        }

        /**
         * Numeric value of the resolved choice element; if the lookup yields null, getValue() is
         * invoked on null and throws NullPointerException.
         */
        public long getChoiceValue()
        {
            return getChoiceElement().getValue();
        }

        /**
         * Static lookup by any message id in the category choice list, including ids that have no
         * enum constant.
         */
        public static IMESChoiceElement getChoiceElement(String messageId)
        {
            return MESChoiceListHelper.getChoiceElement(S88_EQM_LOGBOOK_CATEGORY_CHOICELIST_NAME, messageId);
        }

        private IMESChoiceElement choiceElement;

        private String messageId;
    }

    public static final String SQL_COL_NAME_S88STATUSGRAPH_IDENTIFIER = "X_s88stGraphIdentifier_S";
    public static final String SQL_COL_NAME_S88STATUSGRAPH_DISPLAY_STRING = "X_s88stGraphDisplayStr_S";
    public static final String SQL_COL_NAME_LOCALE_AS_LANGUAGETAG = "X_localeAsLanguageTag_S";
 
    public String getS88StatusGraphDisplayString();
    
    public String getS88StatusGraphIdentifier();
    
    public void setS88StatusGraphDisplayString(String p_s88StatusGraphDisplayString);
    
    public void setS88StatusGraphIdentifier(String p_s88StatusGraphIdentifier);
    
    public Locale getLocale();
}
