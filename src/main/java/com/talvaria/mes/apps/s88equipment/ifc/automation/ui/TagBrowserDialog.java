package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;

import java.awt.Frame;

import org.apache.commons.lang3.StringUtils;

/**
 * Live data tag browser dialog.
 */
public class TagBrowserDialog extends BaseBrowserDialog<TagBrowserPanel> {
    private static final long serialVersionUID = 1L;

    /** the help message id */
    private static final String HELP_MESSAGE_ID = "TagBrowser_Dialog";
    /** the name of the AI server which shall be browsed */
    private String automationIntegrationServerName;
    /** the path of the live data area shall be browsed */
    private String liveDataAreaPath;
    /** the type of the tag shall be browsed */
    private final Long dataType;
    /** Tag path which shall be selected when the dialog opens. */
    private final String initialTagPathToSelect;

    /** the selected tag path or <code>null</code> (if none is selected) */
    private String selectedTagPath = null;

    /**
     * Constructor.
     *
     * @param owner           the frame from which this dialog is shown
     * @param equipmentEntity the equipment for which the dialog shall be shown
     * @param dataType        the type of the tag shall be browsed
     */
    public TagBrowserDialog(final Frame owner, final IMESS88Equipment equipmentEntity, final Long dataType) {
        this(owner, equipmentEntity, dataType, null);
    }

    /**
     * Constructor.
     *
     * @param owner           the frame from which this dialog is shown
     * @param equipmentEntity the equipment for which the dialog shall be shown
     * @param dataType        the type of the tag shall be browsed
     * @param initialTagPath  Tag path which shall be selected initially or <code>null</code> (if no initial selection is
     *                        desired)
     */
    public TagBrowserDialog(final Frame owner, final IMESS88Equipment equipmentEntity, final Long dataType,
            final String initialTagPath) {
        // Server name and live data area path both come from the equipment. Only the optional
        // initial selection is passed through unchanged.
        this(owner, S88EquipmentAutomationHelper.getAIServerName(equipmentEntity),
                S88EquipmentAutomationHelper.getLDAreaPath(equipmentEntity), dataType, initialTagPath);
    }

    /**
     * Constructor.
     *
     * @param owner                     the frame from which this dialog is shown
     * @param automationServerName      the name of the AI server which shall be browsed
     * @param liveDataAreaPath          the path of the live data area shall be browsed
     * @param dataType                  the type of the tag shall be browsed
     */
    public TagBrowserDialog(final Frame owner, final String automationServerName, final String liveDataAreaPath,
            final Long dataType) {
        this(owner, automationServerName, liveDataAreaPath, dataType, null);
    }

    /**
     * Constructor.
     *
     * @param owner                     the frame from which this dialog is shown
     * @param automationServerName      the name of the AI server which shall be browsed
     * @param liveDataAreaPath          the path of the live data area shall be browsed
     * @param dataType                  the type of the tag shall be browsed
     * @param initialTagPathToSelect    Tag path which shall be selected when the dialog opens or <code>null</code> (if
     *                                  no initial selection is desired)
     */
    public TagBrowserDialog(final Frame owner, final String automationServerName, final String liveDataAreaPath,
            final Long dataType, final String initialTagPathToSelect) {
        super(owner, I18nMessageUtility.getLocalizedMessage("srv_s88equipment", "TagBrowserDialog_Title"));

        this.automationIntegrationServerName = automationServerName;
        this.liveDataAreaPath = liveDataAreaPath;
        this.dataType = dataType;
        this.initialTagPathToSelect = initialTagPathToSelect;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TagBrowserPanel createBrowserPanel() {
        // The panel gets the server, area path and data type stored in the constructor. The
        // initial tag path is applied only later, in startBrowsing.
        return new TagBrowserPanel(automationIntegrationServerName, liveDataAreaPath, dataType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startBrowsing() {
        // A null initial path starts browsing without preselecting a tag.
        browserPanel.startBrowsing(initialTagPathToSelect);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void stopBrowsing() {
        browserPanel.stopBrowsing();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void browseItemSelected(final Object selectedItem) {
        // A null or blank path keeps OK disabled, so the OK button is enabled only while a
        // non-blank tag path is selected.
        selectedTagPath = (String) selectedItem;
        enableOKButton(!StringUtils.isBlank(selectedTagPath));
    }

    /**
     * Returns the tag path that has been selected at time when the dialog was disposed or <code>null</code> (if no tag
     * path was selected at time when the dialog was disposed).
     *
     * @return the tag path that has been selected at time when the dialog was disposed or <code>null</code> (if no tag
     *         path was selected at time when the dialog was disposed)
     *
     * @see #dispose()
     */
    public String getTagPath() {
        return selectedTagPath;
    }

    /**
     * Saves the tag path selected in the browser panel before disposing the dialog.
     *
     * @see #getTagPath()
     */
    @Override
    public void dispose() {
        // Takes the final selection from the panel before the base dispose runs, overwriting the
        // value from browseItemSelected. If no panel was ever created, the last value from
        // browseItemSelected is kept.
        if (browserPanel != null) {
            selectedTagPath = browserPanel.getSelectedTagPath();
        }

        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getHelpMessageId() {
        return HELP_MESSAGE_ID;
    }
}
