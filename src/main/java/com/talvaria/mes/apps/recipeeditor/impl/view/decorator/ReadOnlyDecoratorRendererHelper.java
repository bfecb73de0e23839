package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

/**
 * Helper class to store the constants required for the {@link VerificationDecoratorRenderer} and the {@link ApprovedDecoratorRenderer}
 */
public class ReadOnlyDecoratorRendererHelper {

    /**
     * Distinct marker codes. Each group code is its single code plus ten, so 1 maps to 11 and 2
     * maps to 12.
     */
    public static final int READONLY_MARKER_NONE = 0;
    public static final int READONLY_MARKER_VERIFICATION = 1;
    public static final int READONLY_MARKER_APPROVED = 2;
    public static final int READONLY_MARKER_VERIFICATION_GROUP = 11;
    public static final int READONLY_MARKER_APPROVED_GROUP = 12;

    /**
     * Icon name postfixes, one per marker kind. VerificationDecoratorRenderer uses the
     * verification one.
     */
    public static final String POSTFIX_ICON_VERIFICATION = "VerificationBB_16";
    public static final String POSTFIX_ICON_VERIFICATION_GROUP = "VerificationBBGroup_16";
    public static final String POSTFIX_ICON_APPROVED = "ApprovedBB_16";
    public static final String POSTFIX_ICON_APPROVED_GROUP = "ApprovedBBGroup_16";

    public static final String MSG_ID_VERIFICATION_TOOLTIP = "BuildingBlockDecoratorVerificationMarker_ToolTip";
    public static final String MSG_ID_APPROVED_TOOLTIP = "BuildingBlockDecoratorApprovedMarker_ToolTip";

    /**
     * No need to have instances of this class.
     */
    private ReadOnlyDecoratorRendererHelper() {

        // empty
    }
}
