package com.talvaria.mes.clientfw.commons.impl.view;

import com.datasweep.compatibility.ui.FlatButton;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.impl.action.ButtonAction;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the {@link IAcceleratorKeyManager} interface. Every programmer is
 * able to get the individual accelerator keys through this helper class.
 * All details about getting the corresponding accelerator key for the desired message-ID are removed behind this manager.
 * Just provide the desired message-ID to get the accelerator key.<br>
 * <br>
 * The message-packs are read from the configuration entry {@link #ACCELERATOR_KEYS_MESSAGE_PACK}, first the one
 * specific for the form, then the common one which falls back to {@link #COMMON_DEFAULT_ACCELERATOR_KEYS_MESSAGE_PACK}.
 * 
 */
public class AcceleratorKeyManager implements IAcceleratorKeyManager {

    /**
     * Logger for this class.
     */
    private final static Log LOGGER = LogFactory.getLog(AcceleratorKeyManager.class);

    /**
     * A message-pack ID defined in the configuration where the accelerator-key is defined.
     */
    private final static String ACCELERATOR_KEYS_MESSAGE_PACK = "acceleratorKeysMessagePack"; //$NON-NLS-1$

    /**
     * The message-pack which is defined as default for all message-packs with accelerator keys defined in it.
     */
    private final static String COMMON_DEFAULT_ACCELERATOR_KEYS_MESSAGE_PACK = "ui_AcceleratorKeys"; //$NON-NLS-1$

    /**
     * The name of the form for which this manager was initialized.
     */
    private String formName = null;

    /**
     * Component of the manager.
     */
    private JComponent component;

    /**
     * The message-pack which is defined as specific default for this message-pack.
     */
    private String specificDefaultAcceleratorKeysMessagePack;

    /**
     * {@inheritDoc}
     * 
     * @param targetComponent {@inheritDoc}
     * @param newFormName {@inheritDoc}
     * @param specificAcceleratorKeyMessagePack {@inheritDoc}
     */
    @Override
    public void initialize(JComponent targetComponent, String newFormName, String specificAcceleratorKeyMessagePack) {

        // A non-null form name means this manager is initialized. A second call is ignored with a
        // warning and keeps the first form, component and pack. Initializing with a null form name
        // does not block a later initialize.
        if (formName != null) {
            LOGGER.warn("Trying to initialize accelerator-key-manager more than once!"); //$NON-NLS-1$
            return;
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Initialize accelerator manager for form '" + newFormName + "' and component " + //$NON-NLS-1$ //$NON-NLS-2$
                    getComponentIdentifer(targetComponent) + "."); //$NON-NLS-1$
        }
        // cleanUp resets the form name to null, so the manager can be initialized again after it.
        this.formName = newFormName;
        this.component = targetComponent;
        this.specificDefaultAcceleratorKeysMessagePack = specificAcceleratorKeyMessagePack;

        // The listener is a singleton that registers itself once. This call is a no-op unless
        // destroy ran, in which case it registers the listener again.
        GlobalKeyboardListener.getGlobalKeyboardListener().initialize();
    }

    /**
     * Cleans up everything, especially all references to the form and the components, because they should be garbage collected.
     */
    public void cleanUp() {
        // After this, the component-less add, install and remove methods do nothing, because they
        // receive a null target component.
        this.formName = null;
        this.component = null;
        this.specificDefaultAcceleratorKeysMessagePack = null;
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public KeyStroke getAcceleratorKey(String messageId) {

        // The stored form name and specific pack are used here. Before initialize or after cleanUp
        // the form name is null, so only the common pack entry is configured.
        String acceleratorKeyMsg = AcceleratorKeyManager.findAcceleratorKey(specificDefaultAcceleratorKeysMessagePack, messageId,
                formName);
        // Missing or blank text means no accelerator, and callers treat null as nothing to
        // install.
        if (StringUtils.isBlank(acceleratorKeyMsg)) {
            return null;
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Returning accelerator-key '" + acceleratorKeyMsg + "' for message-ID '" + messageId + "'."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // returns null if the text is not a valid key-stroke description
        KeyStroke acceleratorKey = KeyStroke.getKeyStroke(acceleratorKeyMsg);
        // The text must use the KeyStroke string syntax. For example, "control S" or "F5" parse,
        // while text like "Ctrl+S" yields null.
        return acceleratorKey;
    }

    /**
     * Finds the accelerator key for the given message. The key may be different for different forms or just for all.
     * 
     * @param messagePack the id of the message-pack to search first
     * @param messageId the id of the desired message
     * @param forFormName the name of the form to get the value for
     * @return the localized text for the given messageId, or null if none is found
     */
    private static String findAcceleratorKey(String messagePack, String messageId, String forFormName) {

        // Index 0 holds the form-specific pack and index 1 the common pack, and this order sets
        // the lookup priority. Index 0 stays null when there is no form name.
        String[] msgPacks = new String[2];

        MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();

        // first try with message-pack specific for the form
        if (forFormName != null) {
            // For a form named MyForm the key is "Form/MyForm/acceleratorKeysMessagePack". The
            // pack passed to initialize is the default when that entry is absent.
            String configKey = "Form/" + forFormName + "/" + ACCELERATOR_KEYS_MESSAGE_PACK; //$NON-NLS-1$ //$NON-NLS-2$
            msgPacks[0] = mesConfiguration.getString(configKey, messagePack,
                    "The message-pack with the accelerator-keys for the specific form."); //$NON-NLS-1$
        }

        // second try with common defaulted message-pack for accelerator keys
        String configKey = "Form/" + ACCELERATOR_KEYS_MESSAGE_PACK; //$NON-NLS-1$ 
        // Read from "Form/acceleratorKeysMessagePack", falling back to ui_AcceleratorKeys.
        msgPacks[1] = mesConfiguration.getString(configKey, COMMON_DEFAULT_ACCELERATOR_KEYS_MESSAGE_PACK,
                "The message-pack with the common accelerator-keys."); //$NON-NLS-1$

        String localizedAcceleratorKey = I18nMessageUtility
                .getLocalizedMessage(msgPacks, messageId, false);

        if (localizedAcceleratorKey == null) {
            // This is logged only at debug level, so messages without an accelerator stay quiet in
            // normal logging.
            LOGGER.debug(new StringBuilder().append("No accelerator-key found for '").append(messageId).append("'. ") //$NON-NLS-1$ //$NON-NLS-2$
                    .append("Please add the localized entry in message-pack '").append(msgPacks[0]).append("' or '") //$NON-NLS-1$ //$NON-NLS-2$
                    .append(msgPacks[1]).append("'.  No 'en_US' default value will be used.").toString()); //$NON-NLS-1$
        }
        return localizedAcceleratorKey;
    }

    /**
     * Produces "ClassName[name]" for log output, for example "JPanel[null]" when the component has
     * no name.
     */
    private String getComponentIdentifer(JComponent targetComponent) {
        return targetComponent.getClass().getSimpleName() + "[" + targetComponent.getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * {@inheritDoc}
     * 
     * @param targetComponent {@inheritDoc}
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void addAcceleratorKey(JComponent targetComponent, String messageId, Action action) {
        installAcceleratorKey(targetComponent, messageId, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void addAcceleratorKey(String messageId, Action action) {
        // Uses the component stored by initialize.
        addAcceleratorKey(component, messageId, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param button {@inheritDoc}
     */
    @Override
    public void addAcceleratorKeyForButton(String messageId, FlatButton button) {
        // Each call wraps the button in a new ButtonAction, so the click only fires while the
        // button is visible and enabled.
        addAcceleratorKey(messageId, new ButtonAction(button));
    }

    /**
     * {@inheritDoc}
     * 
     * @param targetComponent {@inheritDoc}
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public KeyStroke installAcceleratorKey(JComponent targetComponent, String messageId, Action action) {

        // A null target gives the same result as a message with no configured key.
        if (targetComponent == null) {
            return null;
        }
        KeyStroke acceleratorKey = getAcceleratorKey(messageId);
        if (acceleratorKey != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder().append("Adding local accelerator-key '").append(acceleratorKey).append("'") //$NON-NLS-1$ //$NON-NLS-2$
                        .append(" to component '").append(getComponentIdentifer(targetComponent)).append("'.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // The client property maps the key stroke back to the message ID. Uninstall receives
            // only the key stroke and reads this property to find the action-map entry.
            targetComponent.putClientProperty(acceleratorKey, messageId);
            // WHEN_IN_FOCUSED_WINDOW fires whenever focus is anywhere in the component's window.
            // Installing the same message ID again replaces the earlier action.
            targetComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(acceleratorKey, messageId);
            targetComponent.getActionMap().put(messageId, action);
        }
        return acceleratorKey;
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public KeyStroke installAcceleratorKey(String messageId, Action action) {
        return installAcceleratorKey(component, messageId, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param button {@inheritDoc}
     */
    @Override
    public KeyStroke installAcceleratorKeyForButton(String messageId, FlatButton button) {
        return installAcceleratorKey(messageId, new ButtonAction(button));
    }

    /**
     * {@inheritDoc}
     * 
     * @param targetComponent {@inheritDoc}
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void removeAcceleratorKey(JComponent targetComponent, String messageId, Action action) {
        // The key is resolved from the configuration again, so removal only matches if the lookup
        // still yields the key stroke used at install time.
        KeyStroke acceleratorKey = getAcceleratorKey(messageId);
        uninstallAcceleratorKey(targetComponent, acceleratorKey, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void removeAcceleratorKey(String messageId, Action action) {
        removeAcceleratorKey(component, messageId, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param targetComponent {@inheritDoc}
     * @param acceleratorKey {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void uninstallAcceleratorKey(JComponent targetComponent, KeyStroke acceleratorKey, Action action) {

        if (targetComponent == null) {
            return;
        }
        if (acceleratorKey != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new StringBuilder().append("Removing local accelerator-key '").append(acceleratorKey).append("' ") //$NON-NLS-1$ //$NON-NLS-2$
                        .append("from component '").append(getComponentIdentifer(targetComponent)).append("'.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // The action-map entry is found through the client property set at install time. The
            // action argument is not consulted.
            String messageId = (String) targetComponent.getClientProperty(acceleratorKey);
            targetComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(acceleratorKey);
            targetComponent.getActionMap().remove(messageId);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param acceleratorKey {@inheritDoc}
     * @param action {@inheritDoc}
     */
    @Override
    public void uninstallAcceleratorKey(KeyStroke acceleratorKey, Action action) {
        uninstallAcceleratorKey(component, acceleratorKey, action);
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     * @param button {@inheritDoc}
     */
    @Override
    public void addGlobalAcceleratorKey(String messageId, FlatButton button) {
        // Global keys are held by the shared listener and act regardless of which component has
        // focus. One key stroke maps to one button, so a later registration replaces an earlier
        // one.
        KeyStroke acceleratorKey = getAcceleratorKey(messageId);
        if (acceleratorKey != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Adding global accelerator-key '" + acceleratorKey + "' to button '" + button + "'."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            GlobalKeyboardListener.getGlobalKeyboardListener().addButton(button, acceleratorKey);
        } else {
            LOGGER.warn("messageId= " + messageId + " no global accelerator-key defined."); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param messageId {@inheritDoc}
     */
    @Override
    public void removeGlobalAcceleratorKey(String messageId) {
        KeyStroke acceleratorKey = getAcceleratorKey(messageId);
        if (acceleratorKey != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Removing global accelerator-key '" + acceleratorKey + "' from button."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Removes whatever button is bound to this key stroke, regardless of which caller
            // registered it.
            GlobalKeyboardListener.getGlobalKeyboardListener().removeButton(acceleratorKey);
        } else {
            LOGGER.warn("messageId= " + messageId + " no global accelerator-key defined."); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
