/*
 * Looks up accelerator key strokes by message ID in localized message packs and binds them either
 * to a Swing component or to the global keyboard listener. initialize stores the form name,
 * default component and form-specific default pack that the form-level methods use. After cleanUp,
 * the component-less install and uninstall overloads get a null component and do nothing, and
 * lookups fall back to the common pack alone. Each lookup runs getAcceleratorKey, then
 * findAcceleratorKey, which builds a two-entry pack list from configuration. Installing puts the
 * key into the component's focused-window input map and its action map under the message ID.
 * Uninstalling reverses this through a client property.
 */
package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.FlatButton;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.impl.action.ButtonAction;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Default implementation of {@link IAcceleratorKeyManager}.
 * </p>
 */
public class AcceleratorKeyManager implements IAcceleratorKeyManager {

    private static final Log LOGGER = LogFactory.getLog(AcceleratorKeyManager.class);

    private static final String FORM_CONFIG_PREFIX = "Form/";
    private static final String ACCELERATOR_KEYS_MESSAGE_PACK = "acceleratorKeysMessagePack";
    private static final String COMMON_DEFAULT_ACCELERATOR_KEYS_MESSAGE_PACK = "ui_AcceleratorKeys";

    /**
     * Doubles as the initialized flag: while it is non-null, a further initialize logs a warning
     * and returns. If initialize was given a null form name, it stays null and a second call
     * initializes again.
     */
    private String formName = null;
    private JComponent component;
    /**
     * Fallback used when configuration has no form-specific pack entry; may be null.
     */
    private String specificDefaultAcceleratorKeysMessagePack;

    /** {@inheritDoc} */
    @Override
    public void initialize(JComponent aComponent, String aFormName,
            String aDefaultAcceleratorKeysMessagePack) {

        if (formName != null) {
            LOGGER.warn("Trying to initialize accelerator-key-manager more than once!");
            return;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Initialize accelerator manager for form '" + aFormName + "' and component "
                    + getComponentIdentifier(aComponent) + ".");
        }

        formName = aFormName;
        component = aComponent;
        specificDefaultAcceleratorKeysMessagePack = aDefaultAcceleratorKeysMessagePack;

        // Make sure the global keyboard handler is registered.
        GlobalKeyboardListener.getGlobalKeyboardListener().initialize();
    }

    /** {@inheritDoc} */
    @Override
    public void cleanUp() {
        // Resets all three fields so that a later initialize is accepted again.
        formName = null;
        component = null;
        specificDefaultAcceleratorKeysMessagePack = null;
    }

    /** {@inheritDoc} */
    @Override
    public KeyStroke getAcceleratorKey(String aMessageId) {
        String value = findAcceleratorKey(specificDefaultAcceleratorKeysMessagePack, aMessageId, formName);
        // Blank covers both a missing entry (null) and a whitespace-only one, so neither reaches
        // the parser.
        if (StringUtils.isBlank(value)) {
            return null;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Returning accelerator-key '" + value + "' for message-ID '" + aMessageId + "'.");
        }

        // Parses the text form, e.g. "control S"; an unparsable string gives null, which callers
        // see just like a missing entry.
        return KeyStroke.getKeyStroke(value);
    }

    /**
     * @param aSpecificDefaultAcceleratorKeysMessagePack
     *            The message pack with the default accelerator-keys, as provided by the specific form.
     *            Is allowed to be <code>null</code>.
     * @param aMessageId
     *            The message-ID of the accelerator-key.
     * @param aFormName
     *            The name of the form, may be <code>null</code>.
     * @return The localized accelerator-key definition or <code>null</code> if none is found.
     */
    private static String findAcceleratorKey(String aSpecificDefaultAcceleratorKeysMessagePack, String aMessageId,
            String aFormName) {

        // Index 0 holds the form pack and index 1 the common pack; without a form name, index 0
        // stays null.
        String[] messagePacks = new String[2];
        MESConfiguration config = MESConfiguration.getMESConfiguration();
        if (aFormName != null) {
            // get the message pack with the default accelerator-keys for the specific form
            String specificAcceleratorKeysMessagePack =
                    config.getString(AcceleratorKeyManager.FORM_CONFIG_PREFIX + aFormName + "/"
                            + AcceleratorKeyManager.ACCELERATOR_KEYS_MESSAGE_PACK,
                            aSpecificDefaultAcceleratorKeysMessagePack,
                            "The message-pack with the accelerator-keys for the specific form.");
            // The configured value wins over the form's own default. For example, form "Orders"
            // reads the key Form/Orders/acceleratorKeysMessagePack and falls back to
            // aSpecificDefaultAcceleratorKeysMessagePack.
            messagePacks[0] = specificAcceleratorKeysMessagePack;
        }

        // get the message pack with the default accelerator-keys
        String defaultAcceleratorKeysMessagePack =
                config.getString(
                        AcceleratorKeyManager.FORM_CONFIG_PREFIX
                                + AcceleratorKeyManager.ACCELERATOR_KEYS_MESSAGE_PACK,
                        AcceleratorKeyManager.COMMON_DEFAULT_ACCELERATOR_KEYS_MESSAGE_PACK,
                        "The message-pack with the common accelerator-keys.");
        // Read from Form/acceleratorKeysMessagePack, with ui_AcceleratorKeys as the default when
        // it is not configured.
        messagePacks[1] = defaultAcceleratorKeysMessagePack;

        // The false flag goes with the log below, which says no en_US default is used, so a
        // missing entry gives null.
        String value = I18nMessageUtility.getLocalizedMessage(messagePacks, aMessageId, false);
        if (value == null) {
            LOGGER.debug("No accelerator-key found for '" + aMessageId + "'. "
                    + "Please add the localized entry in message-pack '" + messagePacks[0]
                    + "' or '" + messagePacks[1] + "'.  No 'en_US' default value will be used.");
        }
        return value;
    }

    /**
     * @param aComponent
     *            The component to identify.
     * @return The component's class name and the component name.
     */
    private String getComponentIdentifier(JComponent aComponent) {
        // Used only in log text; a component with no name shows as "[null]".
        return aComponent.getClass().getSimpleName() + "[" + aComponent.getName() + "]";
    }

    /** {@inheritDoc} */
    @Override
    public void addAcceleratorKey(JComponent aComponent, String aMessageId, Action aActionDefinition) {
        installAcceleratorKey(aComponent, aMessageId, aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public void addAcceleratorKey(String aMessageId, Action aActionDefinition) {
        // Targets the component stored by initialize; before initialize or after cleanUp it is
        // null, and the call does nothing.
        addAcceleratorKey(component, aMessageId, aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public void addAcceleratorKeyForButton(String aMessageId, FlatButton aButton) {
        // Wraps the button as an Action so it can go into the component's action map.
        addAcceleratorKey(aMessageId, new ButtonAction(aButton));
    }

    /** {@inheritDoc} */
    @Override
    public KeyStroke installAcceleratorKey(
            JComponent aComponent, String aMessageId, Action aActionDefinition) {

        // A null component returns null without looking up the key, the same result as a missing
        // entry.
        if (aComponent == null) {
            return null;
        }

        // The key is bound with WHEN_IN_FOCUSED_WINDOW, so it works while the component's window has focus.
        KeyStroke key = getAcceleratorKey(aMessageId);
        if (key != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Adding local accelerator-key '" + key + "' to component '"
                        + getComponentIdentifier(aComponent) + "'.");
            }

            // Maps the stroke to its action-map key, so that uninstallAcceleratorKey, which
            // receives only the stroke, can find the action entry to remove.
            aComponent.putClientProperty(key, aMessageId);
            @SuppressWarnings("boxing")
            InputMap withInMap = aComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            // The message ID serves as the action-map key, tying this input-map entry to the
            // action stored below.
            withInMap.put(key, aMessageId);

            aComponent.getActionMap().put(aMessageId, aActionDefinition);
        }
        return key;
    }

    /** {@inheritDoc} */
    @Override
    public KeyStroke installAcceleratorKey(String aMessageId, Action aActionDefinition) {
        return installAcceleratorKey(component, aMessageId, aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public KeyStroke installAcceleratorKeyForButton(String aMessageId, FlatButton aButton) {
        return installAcceleratorKey(aMessageId, new ButtonAction(aButton));
    }

    /** {@inheritDoc} */
    @Override
    public void removeAcceleratorKey(JComponent aComponent, String aMessageId, Action aActionDefinition) {
        // Resolves the stroke again from the message ID, the same way install did, and then
        // removes by stroke.
        uninstallAcceleratorKey(aComponent, getAcceleratorKey(aMessageId), aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public void removeAcceleratorKey(String aMessageId, Action aActionDefinition) {
        removeAcceleratorKey(component, aMessageId, aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public void uninstallAcceleratorKey(
            JComponent aComponent, KeyStroke aKey, Action aActionDefinition) {

        if (aComponent == null) {
            return;
        }

        if (aKey != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Removing local accelerator-key '" + aKey + "' from component '"
                        + getComponentIdentifier(aComponent) + "'.");
            }

            // Reads back the message ID stored at install; for a stroke never installed on this
            // component it is null.
            String actionMapKey = (String) aComponent.getClientProperty(aKey);

            aComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(aKey);

            aComponent.getActionMap().remove(actionMapKey);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void uninstallAcceleratorKey(KeyStroke aKeyStroke,
            Action aActionDefinition) {
        uninstallAcceleratorKey(component, aKeyStroke, aActionDefinition);
    }

    /** {@inheritDoc} */
    @Override
    public void addGlobalAcceleratorKey(String aMessageId, FlatButton aButton) {

        // Global keys go to the singleton listener keyed by stroke, so a second button with the
        // same stroke replaces the first.
        KeyStroke key = getAcceleratorKey(aMessageId);
        if (key != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Adding global accelerator-key '" + key + "' to button '" + aButton + "'.");
            }

            GlobalKeyboardListener.getGlobalKeyboardListener().addButton(aButton, key);
        } else {
            // Here a missing entry is a warning, while the local install path only logs it at
            // debug level.
            LOGGER.warn("messageId= " + aMessageId + " no global accelerator-key defined.");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void removeGlobalAcceleratorKey(String aMessageId) {

        KeyStroke key = getAcceleratorKey(aMessageId);
        if (key != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Removing global accelerator-key '" + key + "' from button.");
            }

            // Removal is by stroke alone, so it drops whichever button is registered for that
            // stroke, not only one added under this message ID.
            GlobalKeyboardListener.getGlobalKeyboardListener().removeButton(key);
        } else {
            LOGGER.warn("messageId= " + aMessageId + " no global accelerator-key defined.");
        }
    }
}
