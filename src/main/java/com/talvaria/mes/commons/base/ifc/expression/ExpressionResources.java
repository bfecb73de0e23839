/*
 * Static lookups for the expression editor: localized messages from one fixed message pack, and
 * icons fetched by prefixed name and optionally scaled to a square size.
 */
package com.talvaria.mes.commons.base.ifc.expression;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Image;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("PMD.CouplingBetweenObjects")
public class ExpressionResources {

    private static final String MESSAGE_PACK_NAME = "ui_ExpressionEditor";

    public static String getLocalizedMessage(final String msgID, final Object... args) {
        final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK_NAME, msgID, args);
        // A missing text becomes a visible placeholder. Example: id "x" with args {1} gives
        // "MISSING: x {1}", and with no args it gives "MISSING: x {}".
        if (StringUtils.isEmpty(localizedMessage)) {
            return "MISSING: " + msgID + ' ' + ArrayUtils.toString(args);
        }
        return localizedMessage;
    }

    public static boolean existsLocalizedMessageForId(final String msgID) {
        return I18nMessageUtility.existsMessage(MESSAGE_PACK_NAME, msgID);
    }

    public static ImageIcon getIcon(final String imageNameSuffix) {
        // The suffix is prefixed with "expr_", so callers pass only the distinguishing part of the
        // image name.
        return PCContext.getFunctions().getImage("expr_" + imageNameSuffix, true);
    }

    public static ImageIcon getScaledIcon(final String imageNameSuffix, final int size) {
        return getScaledIcon(getIcon(imageNameSuffix), size);
    }

    private static ImageIcon getScaledIcon(final ImageIcon icon, final int size) {
        if(icon == null) {
            return null;
        }
        else if (icon.getIconWidth() == size && icon.getIconHeight() == size) {
            // An icon already at the requested square size is returned as is, so no rescaled copy
            // is made.
            return icon;
        }
        else {
            // Any other icon is stretched to size by size, so a non-square image loses its aspect
            // ratio.
            return new ImageIcon(icon.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
        }
    }

    public static ImageIcon getRDScaledIcon(final String imageNameSuffix, final int size) {
        // Same scaling, but the image name uses the "red_" prefix instead of "expr_".
        return getScaledIcon(PCContext.getFunctions().getImage("red_" + imageNameSuffix, true), size);
    }

    private ExpressionResources() {
        /* static access only */
    }
}
