/*
 * Static helpers for library entities. init puts a building block template into DRAFT status with
 * a null signature and an empty revision. getUserInfoOfTransition turns the signer or signers of a
 * status signature into a localized text.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.ArrayList;
import java.util.List;

public final class LibraryEntityHelper {

    public static void init(IBuildingBlockTemplate buildingBlockTemplate) {
        buildingBlockTemplate.changeStatus(BuildingBlockStatus.DRAFT, null);
        buildingBlockTemplate.setRevision("");
    }

    public static String getUserInfoOfTransition(final IMESSignature sig) {
        if (sig == null) {
            return "";
        }
        // A missing second timestamp means one signer; any non-null second timestamp adds the
        // second user's three values and switches to the double-signature label.
        boolean singleSignature = (null == sig.getTimestamp2());
        List<String> userInfo = new ArrayList<>();
        userInfo.add(sig.getLoggedInUserFirstName());   // User - First Name
        userInfo.add(sig.getLoggedInUserLastName());    // User - Last Name
        userInfo.add(sig.getLoggedInUser());            // User - Username
        String labelKey;
        if (singleSignature) {
            labelKey = "UserInfoSingleSignature_Label";
        } else {
            labelKey = "UserInfoDoubleSignature_Label";
            userInfo.add(sig.getUser2FirstName());    //User2 - First Name
            userInfo.add(sig.getUser2LastName());     //User2 - Last Name
            userInfo.add(sig.getUsername2());         //User2 - Username
        }
        // The message arguments are positional: first name, last name and username of the first
        // user, then the same three values for the second user, in the order the label keys in
        // "ui_Common" use them.
        return I18nMessageUtility.getLocalizedMessage("ui_Common", labelKey, userInfo.toArray(new String[] {}));
    }

}
