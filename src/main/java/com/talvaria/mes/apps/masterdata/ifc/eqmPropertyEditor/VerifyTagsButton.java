package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import org.apache.commons.text.WordUtils;

/**
 * A button used to verify references to tags defined in a property.
 * <p>
 * The property and a provider for current (possibly unsaved) tags are set at construction time. The tag data is then
 * used whenever the tags are checked. <br>
 * See {@link S88EquipmentAutomationVerificationHelper#verifyTags(IMESEquipmentProperty, List, List)}.
 * <p>
 * The verification of the provided tag data and result presentation is done by a button click.
 */
public class VerifyTagsButton extends JButton {

    private static final long serialVersionUID = 1L;

    private final IMESEquipmentProperty eqmProperty;
    private final ICurrentTagPathProvider currentTagsProvider;
    private final ICurrentVerificationDataProvider currentVerificationDataProvider;

    /**
     * Creates a button to verify tags configured in the given equipment property
     *
     * @param property
     *            the property with the tags
     * @param currentTagPathProvider
     *            a provider for current tag data. must NOT be {@code null}.
     * @param currentVerDataProvider
     *            a provider for current verification data. can be {@code null} if not available. In this case an
     *            empty list of verification data is used.
     */
    public VerifyTagsButton(IMESEquipmentProperty property, ICurrentTagPathProvider currentTagPathProvider, ICurrentVerificationDataProvider currentVerDataProvider) {
        super(MDTEditorMessages.getMessage("CellEditor_VerifyTags_Button"));
        setName("CellEditor_VerifyTags_Button");

        this.eqmProperty = property;
        this.currentTagsProvider = currentTagPathProvider;
        this.currentVerificationDataProvider = currentVerDataProvider;

        // The enabled state is decided once, here. Unless
        // EquipmentPropertyEditorUtil.belongsToEntity reports true for the property, the button
        // stays disabled.
        setEnabled(EquipmentPropertyEditorUtil.belongsToEntity(property));

        addActionListener(new VerifyTagsAction());
    }

    private S88EquipmentAutomationVerificationHelper.TagVerificationResult verifyTagPaths() {
        // The providers are asked again on every click, so the check covers the tags as currently
        // edited, including unsaved changes, rather than a snapshot taken at construction.
        final List currentTagData = currentTagsProvider.getCurrentTagData();
        // A null verification-data provider is allowed and is replaced by an empty list, as the
        // constructor documents.
        final List currentVerificationData = currentVerificationDataProvider == null ? Collections.emptyList()
                : currentVerificationDataProvider.getCurrentVerificationTagData();

        return S88EquipmentAutomationVerificationHelper.verifyTags(eqmProperty, currentTagData, currentVerificationData);
    }

    /**
     * Actual action to check the tags and display the result
     */
    private class VerifyTagsAction implements ActionListener {
        /** length of a single line if many tag names are displayed in the failure message */
        private static final int MAX_LINE_LENGTH_FOR_MANY_TAG_NAMES = 120;

        @Override
        public void actionPerformed(final ActionEvent actionEvent) {
            final IMDTEditorDialogs dialogSupport = SingletonProviderMasterDataEditor.getDialogSupport();

            // Try-with-resources restores the wait cursor even if verification or a dialog throws.
            try (final AutoWaitCursor cursor = new AutoWaitCursor(VerifyTagsButton.this)) {
                final S88EquipmentAutomationVerificationHelper.TagVerificationResult result = verifyTagPaths();
                // The exception is checked first, so a failed verification run is reported as an
                // error and not as a tag mismatch.
                if (result.isExceptionOccured()) {
                    dialogSupport.exceptionDialog(VerifyTagsButton.this, "CellEditor_VerifyTags_ErrorMsg", result.getException());
                } else if (result.isVerificationSuccessful()) {
                    dialogSupport.informationDialog(VerifyTagsButton.this, "CellEditor_VerifyTags_SuccessMsg");
                } else {
                    // Name and data-type failures can both occur, and each contributes its own
                    // localized paragraph.
                    String failedTagsMessage = "";
                    if (result.isNameVerificationFailed()) {
                        // The string form of the sorted tag names is wrapped at 120 characters, so
                        // a long list spans several lines instead of one very wide line.
                        final String tagNames = WordUtils.wrap(S88EquipmentAutomationVerificationHelper.getSortedAndLocalizedTagNames(
                                result.getTagNamesVerifyFailed(), currentTagsProvider.providesUserDefinedTags()).toString(),
                                MAX_LINE_LENGTH_FOR_MANY_TAG_NAMES);
                        failedTagsMessage = MDTEditorMessages.getMessage("CellEditor_VerifyTags_FailedMsg", new Object[] {tagNames});
                    }
                    if (result.isDataTypeVerificationFailed()) {
                        final String tagNames = WordUtils.wrap(S88EquipmentAutomationVerificationHelper.getSortedAndLocalizedTagNames(
                                result.getTagNamesDataTypeVerifyFailed(), currentTagsProvider.providesUserDefinedTags()).toString(),
                                MAX_LINE_LENGTH_FOR_MANY_TAG_NAMES);

                        // The line break is added only when a name-failure paragraph precedes this
                        // one, so there is never a leading blank line.
                        if (!failedTagsMessage.isEmpty()) {
                            failedTagsMessage += StringConstants.LINE_BREAK;
                        }
                        failedTagsMessage += MDTEditorMessages.getMessage("CellEditor_VerifyTagTypes_FailedMsg", new Object[] {tagNames});
                    }
                    final String finalMessageText = failedTagsMessage;

                    // The text is already localized, so it is passed as a message rather than as a
                    // key.
                    dialogSupport.warningDialogWithLocalizedMessage(VerifyTagsButton.this, finalMessageText);
                }
            }
        }

    }
}
