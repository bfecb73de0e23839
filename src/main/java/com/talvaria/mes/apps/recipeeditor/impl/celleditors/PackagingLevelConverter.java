/*
 * Formats a packaging level bean as one comma-separated UI string of four parts in fixed order:
 * the localized packaging level, the formatted content number, the localized inventory level and
 * the localized hidden-during-execution flag.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter for {@link IPackagingLevelBean}s.
 */
final class PackagingLevelConverter {

    /**
     * Private constructor, since the class is used only through its static method.
     */
    private PackagingLevelConverter() {
    }

    /**
     * A null choice element or null content becomes the choice list's none-entry label, so every
     * bean still yields exactly four parts in the joined string.
     */
    public static String convert(IPackagingLevelBean packagingLevelBean) {
        List<String> property = new ArrayList<>();
        property.add(getChoiceElementLocalization(packagingLevelBean.getPackagingLevel()));
        property.add(getLongAsString(packagingLevelBean.getPackagingLevelContent()));
        property.add(getChoiceElementLocalization(packagingLevelBean.getInventoryLevel()));
        property.add(I18nMessageUtility.getI18NValue(packagingLevelBean.isHiddenDuringExecution()));

        return StringUtilsEx.buildCommaSeparatedListForUI(property);
    }

    private static String getChoiceElementLocalization(IMESChoiceElement choiceElement) {
        return choiceElement != null ? choiceElement.getLocalizedMessage() : I18nMessageUtility.getChoiceListNoneEntryLabel();
    }

    private static String getLongAsString(Long value) {
        return value != null ? I18nMessageUtility.formatNumber(value) : I18nMessageUtility.getChoiceListNoneEntryLabel();

    }
}
