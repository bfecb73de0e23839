package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.FlatButton;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Accelerator key manager class to register accelerator keys and get notified when a
 * registered accelerator key gets pressed. Accelerator keys allow you to make a global
 * fast keyboard action for a button click without enabling the button or without setting a
 * button mnemonic or anything like that.<br/>
 * You always register an <code>Action</code> that will be performed if pressed key matches
 * to the registered keystroke.<br/>
 * Accelerator keys are global on your form or on optional container component on your
 * form.
 */
public interface IAcceleratorKeyManagerPNuts extends IMESServicePNuts
{
   /**
    * Retrieve the <code>ReleasedAction</code>'s accelerator key stroke.
    * 
    * @param key
    *           Unique key to identify this accelerator key. This id is not shown to the
    *           user.
    * @return {@link KeyStroke} object as result.
    */
   Response getAcceleratorKey(final String key);

   /**
    * Key actions can also be registered and instantly enabled with an id like in
    * {@link #installAcceleratorKey(String, Action)} does but with the invokation of this
    * method, no action is actually registered, just the hot key is registered and enabled.
    * So the id for this hot key is needed for this. Use this as a kind of shortcut to
    * internationalize your <code>ReleasedAction</code>s.<br/>
    * 
    * @see #installAcceleratorKey(String, Action)
    * @see #installAcceleratorKey(JComponent, String, Action)
    * @see #addAcceleratorKeyForButton(String, FlatButton)
    * @see #uninstallAcceleratorKey(JComponent, KeyStroke, Action)
    * 
    * @param key
    *           Unique key to identify this accelerator key. This id is not shown to the
    *           user.
    * @param button
    *           A button control on the form that should be clicked when the hot key is
    *           released. The accelerator key gets removed when this
    *           <code>IAcceleratorKeyManager</code> is cleaned up or when the
    *           <code>FlatButton</code> is hidden or when it is disposed.
    * @return {@link KeyStroke} object as result.
    */
   Response installAcceleratorKeyForButton(final String key, final FlatButton button);

   /**
    * Register and enable hot key in one step. Remove hot key by calling
    * {@link #uninstallAcceleratorKey(KeyStroke, Action)} as soon as possible.
    * 
    * @see #addAcceleratorKey(String, Action)
    * @see #addAcceleratorKeyForButton(String, FlatButton)
    * @see #installAcceleratorKeyForButton(String, FlatButton)
    * @see #uninstallAcceleratorKey(KeyStroke, Action)
    * 
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action that will be performed when hot key is detected. Must not be
    *           <code>null</code>.
    * @return {@link KeyStroke} object as result.
    */
   Response installAcceleratorKey(final String hotKey, final Action action);

   /**
    * Register and enable hot key in one step. Remove hot key by calling
    * {@link #uninstallAcceleratorKey(JComponent, KeyStroke, Action)} as soon as possible.
    * This is useful for UCS implementations where a form can be used several times on a
    * single UCS page (e.g. when using a form in a matrix).
    * 
    * @see #installAcceleratorKey(String, Action)
    * @see #installAcceleratorKeyForButton(String, FlatButton)
    * @see #uninstallAcceleratorKey(KeyStroke, Action)
    * 
    * @param parentContainer
    *           Parent UI element where the accelerator keys are active. Keyboard actions
    *           of the passed components are only accepted if the passed component (or an
    *           element of its ancestors) is the focus owner component. Passing a
    *           <code>null</code> value will set the forms focus manager which covers all
    *           components of the form.
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action that will be performed when hot key is detected. Must not be
    *           <code>null</code>.
    * @return {@link KeyStroke} object as result.
    */
   Response installAcceleratorKey(final JComponent parentContainer, final String hotKey,
         final Action action);

   /**
    * Key events of the pressed hot key are provided using an action method. For this case
    * you have to provide the <code>Action</code> to the key manager.<br/>
    * <code>To be added at ... method:
    * 
    * <pre>
    *    keyManager.addAcceleratorKey(&quot;F4&quot;, new MyReleasedAction());
    * 
    * </pre>
    * 
    * <class name="MyReleasedAction"> <code>
    * 
    * <pre>
    *    public class MyReleasedAction extends ReleasedAction
    *    {
    *       private static final long serialVersionUID = -8045894659956976748L;
    *       public MyReleasedAction()
    *       {
    *          super();
    *       }
    *       public MyReleasedAction(String name, BaseGuiActivity guiActivity)
    *       {
    *          super(name, guiActivity);
    *       }
    *       public void actionDone(ActionEvent event)
    *       {
    *          // do something
    *       };
    *    }
    * 
    * </pre>
    * 
    * </code> </class>
    * 
    * @see #installAcceleratorKey(String, Action)
    * @see #installAcceleratorKeyForButton(String, FlatButton)
    * @see #addAcceleratorKeyForButton(String, FlatButton)
    * @see #removeAcceleratorKey(String, Action)
    * 
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action that will be performed when the registered hot key is detected. Must
    *           not be <code>null</code>.
    * @return {@link Response} object as result.
    */
   Response addAcceleratorKey(final String hotKey, final Action action);

   /**
    * Like {@link #addAcceleratorKey(String, Action)} but with an own parent container (UI
    * component of your UCS form). This is useful for UCS implementations where a form can
    * be used several times on a single UCS page (e.g. when using a form in a matrix).
    * 
    * @see #addAcceleratorKey(String, Action)
    * @see #installAcceleratorKey(String, Action)
    * @see #installAcceleratorKeyForButton(String, FlatButton)
    * @see #removeAcceleratorKey(String, Action)
    * 
    * @param parentContainer
    *           Parent UI element where the accelerator keys are active. Keyboard actions
    *           of the passed components are only accepted if the passed component (or an
    *           element of its ancestors) is the focus owner component. Passing a
    *           <code>null</code> value will set the forms focus manager which covers all
    *           components of the form.
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action that will be performed when the registered hot key is detected. Must
    *           not be <code>null</code>.
    * @return {@link Response} object as result.
    */
   Response addAcceleratorKey(final JComponent parentContainer, final String hotKey,
         final Action action);

   /**
    * Key actions can also be registered with an id like in
    * {@link #addAcceleratorKey(String, Action)} does but with the invokation of this
    * method, no action is actually registered, just the hot key is registered for later
    * usage. So the id for this hot key is needed for this. Use this as a kind of shortcut
    * to internationalize your <code>ReleasedAction</code>s.
    * 
    * <pre>
    * ...//
    * keyManager.addAcceleratorKeyForButton(&quot;Process&quot;, this.getButton());
    * ...//
    * 
    * // later on e.g. &quot;com.talvaria.mes.commons.base.ifc.globalization.IConversionPattern&quot;
    * // Retrieve from &quot;Messages_xx.properties&quot;
    * ReleasedAction action = new MyReleasedAction(Utilities.localizedText(this, &quot;Button_123&quot;), this);
    * keyManager.addAcceleratorKey(this.getButton().getJComponent(), action.getName(), action);
    * 
    * </pre>
    * 
    * <class name="MyReleasedAction"> <code>
    * 
    * <pre>
    *    public class MyReleasedAction extends ReleasedAction
    *    {
    *       private static final long serialVersionUID = 1;
    *       public MyReleasedAction()
    *       {
    *          super();
    *       }
    *       public MyReleasedAction(String name, BaseGuiActivity guiActivity)
    *       {
    *          super(name, guiActivity);
    *       }
    *       public void actionDone(ActionEvent event)
    *       {
    *          // do something
    *       };
    *    }
    * 
    * </pre>
    * 
    * </code> </class>
    * 
    * @see #addAcceleratorKey(String, Action)
    * @see #addAcceleratorKey(JComponent, String, Action)
    * @see #installAcceleratorKey(String, Action)
    * @see #uninstallAcceleratorKey(JComponent, KeyStroke, Action)
    * @see #addGlobalAcceleratorKey(String, FlatButton)
    * @see #removeGlobalAcceleratorKey(String)
    * 
    * @param hotKey
    *           Human readable Hot key like 'ctrl shift F1' or 'ctrl shift O' or '4' etc.
    * @param button
    *           A button control on the form that should be clicked when the hot key is
    *           released. The accelerator key gets removed when this
    *           <code>IAcceleratorKeyManager</code> is cleaned up or when the
    *           <code>FlatButton</code> is hidden or when it is disposed.
    * @return {@link Response} object as result.
    */
   Response addAcceleratorKeyForButton(final String hotKey, final FlatButton button);

   /**
    * Global keys are those that always should be possible to use without explicitly
    * enabling or installing them. These are typically the escape and the enter key.
    * First parameter will be added as enabled. This key is now available for any
    * control on the form.<br/>
    * Make sure the passed button is added to the form during form preparation otherwise
    * this method has no affect at all. And the enter key will only be enabled if
    * the passed button is a <i>default button</i> which is only true if the form loaded
    * the button as DSForm-button. Do not set the button with
    * {@link FlatButton#setDefault(boolean)}!
    * 
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param button
    *           Button where the activity will be forwarded to, i.e. the key will do a
    *           <code>PROCESS</code> at the button's control. Make sure you use a button
    *           instance that is added to the form's content area. Also there is an
    *           exception if you try to enable the enter key and the button is
    *           not a default button. If enabling fails, a global log
    *           message is written.
    * @return {@link Response} object as result.
    */
   Response addGlobalAcceleratorKey(final String hotKey, final FlatButton button);

   /**
    * Clean up remaining accelerator keys. Always call this when you are done with the
    * accelerator key management because else you get memory leaks. This has to be called
    * before you are able to initialize with different parameters.
    * 
    * @return {@link Response} object as result.
    */
   Response cleanUp();

   /**
    * Initialize the <code>IAcceleratorKeyManager</code>. Never forget to call this (or the
    * clean up method) because you can get memory leaks otherwise.
    * 
    * @param parentContainer
    *           Parent UI element where the accelerator keys are active. Keyboard actions
    *           of the passed components are only accepted if the passed component (or an
    *           element of its ancestors) is the focus owner component. Passing a
    *           <code>null</code> value will set the forms focus manager which covers all
    *           components of the form.
    * @param refName
    *           The reference name that you provide for this instance of
    *           <code>IAcceleratorKeyManager</code>. This is only used for logging
    *           purposes.
    * @param description
    *           Description that you add to this instance of
    *           <code>IAcceleratorKeyManager</code>. This is only used for logging
    *           purposes.
    * @return {@link Response} object as result.
    */
   Response initialize(final JComponent parentContainer, final String refName,
         final String description);

   /**
    * Remove a registered hot key. Make sure not to do this while a registered hot key is
    * pressed.
    * 
    * @see #addAcceleratorKey(String, Action)
    * @see #addAcceleratorKeyForButton(String, FlatButton)
    * @see #installAcceleratorKey(String, Action)
    * @see #installAcceleratorKeyForButton(String, FlatButton)
    * @see #uninstallAcceleratorKey(KeyStroke, Action)
    * 
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action corresponding to hot key. Only required when listener has been added
    *           using {@link #addAcceleratorKey(String, Action)}.
    * @return {@link Response} object as result.
    */
   Response removeAcceleratorKey(final String hotKey, final Action action);

   /**
    * Like {@link #removeAcceleratorKey(String, Action)} but with an own parent container
    * (UI component of your UCS form). This is useful for UCS implementations where a form
    * can be used several times on a single UCS page (e.g. when using a form in a matrix).
    * 
    * @see #removeAcceleratorKey(String, Action)
    * 
    * @param parentContainer
    *           Parent UI element where the accelerator keys are active. Keyboard actions
    *           of the passed components are only accepted if the passed component (or an
    *           element of its ancestors) is the focus owner component. Passing a
    *           <code>null</code> value will set the forms focus manager which covers all
    *           components of the form.
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @param action
    *           Action corresponding to hot key. Only required when listener has been added
    *           using {@link #addAcceleratorKey(String, Action)}.
    * @return {@link Response} object as result.
    */
   Response removeAcceleratorKey(final JComponent parentContainer, final String hotKey,
         final Action action);

   /**
    * Remove a global hot key. Make sure not to do this while a key is pressed.
    * 
    * @param hotKey
    *           Hot key as human readable string, like 'ctrl shift F1' or 'ctrl shift O' or
    *           '4' etc.
    * @return {@link Response} object as result.
    */
   Response removeGlobalAcceleratorKey(final String hotKey);

   /**
    * Installed accelerators must be uninstalled when they are not needed anymore. Removes
    * registered hot key (which has been added by {@link #installAcceleratorKey}). When not
    * uninstalling the keys you are causing memory leaks or beep sounds at key presses
    * which should actually be consumed.<br/>
    * Make sure not to do this while a registered hot key is pressed.
    * 
    * @param hotKeyStroke
    *           Key stroke as received by an earlier call to
    *           {@link #getAcceleratorKey(String)}.
    * @param action
    *           Action corresponding to hot key. Only required when listener has been added
    *           using {@link #installAcceleratorKey(String, Action)} or
    *           {@link #installAcceleratorKeyForButton(String, FlatButton)}.
    * @return {@link Response} object as result.
    */
   Response uninstallAcceleratorKey(final KeyStroke hotKeyStroke, final Action action);

   /**
    * Like {@link #uninstallAcceleratorKey(KeyStroke, Action)} but with an own parent
    * container (UI component of your UCS form). This is useful for UCS implementations
    * where a form can be used several times on a single UCS page (e.g. when using a form
    * in a matrix). Removes registered hot key (which has been added by
    * {@link #installAcceleratorKey(JComponent, String, Action)}).
    * 
    * @see #uninstallAcceleratorKey(KeyStroke, Action)
    * 
    * @param parentContainer
    *           Parent UI element where the accelerator keys are active. Keyboard actions
    *           of the passed components are only accepted if the passed component (or an
    *           element of its ancestors) is the focus owner component. Passing a
    *           <code>null</code> value will set the forms focus manager which covers all
    *           components of the form.
    * @param hotKeyStroke
    *           Key stroke as received by an earlier call to
    *           {@link #getAcceleratorKey(String)}.
    * @param action
    *           Action corresponding to hot key. Only required when listener has been added
    *           using {@link #installAcceleratorKey(JComponent, String, Action)} which
    *           should be the usual case when this method is used.
    * @return {@link Response} object as result.
    */
   Response uninstallAcceleratorKey(final JComponent parentContainer, final KeyStroke hotKeyStroke,
         final Action action);

}
