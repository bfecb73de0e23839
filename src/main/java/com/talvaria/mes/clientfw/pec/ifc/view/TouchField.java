package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.IComponentWithVirtualKeyboard;
import com.talvaria.mes.clientfw.commons.ifc.swing.IVirtualKeyboardListener;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.base.ifc.GlobalKeyEventDispatcherManager;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Objects;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class TouchField extends MESActivityControl implements CComponentEventListener, IComponentWithVirtualKeyboard {

	/** Logger */
	private static final Log LOGGER = LogFactory.getLog(TouchField.class);

	/**
	 * Config property for the initial value of the field.
	 */
	public static final String CONFIG_INITIAL_INPUT_VALUE = "InitialInputValueType";

	public static final String CONFIG_CAPTION_MESSAGE_ID = "CaptionMessageId"; // $NON-NLS-1$
	public static final String CONFIG_PASSWORD_CHARACTER = "Password character"; // $NON-NLS-1$

	// edit field preferred width in pixel
	public static final int EDIT_PREFERRED_WIDTH = 200;

	// edit field preferred height in pixel
	public static final int EDIT_PREFERRED_HEIGHT = 25;

	// panel preferred height in pixel
	public static final int PANEL_PREFERRED_HEIGHT = 25;

	// panel preferred width in pixel
	public static final int PANEL_PREFERRED_WIDTH = 420;

	// standard space between components in pixel
	public static final int STD_GAP_SIZE = 6;


	// event issued when input value has changed
	protected static final String EVENT_VALUE_CHANGED = "ValueChanged";

	/** property name for the input value */
	private static final String INPUT_VALUE = "inputValue";

	/** activity control name of edit field used for touch input */
	protected static final String VALUE_INPUT_FIELD = "ValueInputField";

	/** Form Property, If keyboard should display a caption, this prop has to be implemented */
	public static final String KEYBOARD_CAPTION_PROPERTY = "KEYBOARD_CAPTION";

	/** flag taking care of enter pressed to call back */
	private boolean ignoreEnterAfterDialog = false;

	/** flag taking care if leave is ignored due to showing dialog */
	private boolean ignoreLeaveWhileDialog = false;

	/** The current input value */
	private Object inputValue = null;

	/** Is the value in the input field valid input or not */
	private boolean inputValueValid = true;

	/** Backgroundcolor of touch field */
	protected Color nonWarningBackgroundColor;

	/** Backgroundcolor of an active touch field */
	private static Color activeBackgroundColor = null;

	public static final String PROPERTY_EPD_UNDECORATED = "epd_undecorated";

	public static final String INPUT_VALUE_PROPERTY = "INPUT_VALUE";

	/** Property which is set to the form property of the keyboard form. This will be the password character*/
	public static final String PASSWORD_CHARACTER_PROPERTY = "PASSWORD_CHARACTER";

	/* The password character */
	private String passwordChar = null;

	/* The textfield which is displayed on the activity */
	private Edit touchField;

	private InputVerifier inputVerifier = null;

	/** the event listeners for this object */
	private final EventListenerList listenerList = new EventListenerList();

	/* Default constructor */
	protected TouchField() {
		createGuiComponents();
	}

	/**
	 * <p>
	 * This method should be overridden in subclasses for input validation
	 *
	 * @return <code>true</code> if the value is a valid input value
	 */
	protected boolean validateInput() {
		return true;
	}

	/**
	 * <p>
	 * Overrides the base implementation
	 *
	 */
	@Override
	public String[] getActivityEvents() {
		return new String[] {
				EVENT_VALUE_CHANGED,
		};
	}

	private Object[] getConfigurationDescriptorCaptionMessageID() {
		// Enumeration values come in groups of three. The first group of empty strings provides a
		// "no label" choice, and each FlatLabel of the parent then adds its name three times. The
		// parent must already be set when descriptors are requested.
		Vector v = new Vector();
		v.add("");
		v.add("");
		v.add("");
		for (CComponent ccomp : getParent().getControls()) {
			if (ccomp instanceof FlatLabel) {
				v.add(ccomp.getName());
				v.add(ccomp.getName());
				v.add(ccomp.getName());
			}
		}
		return v.toArray();
	}

	@Override
	public ItemDescriptor[] configurationDescriptors() {

		// Increments per descriptor so the display names read "a)", "b)", "c)" in array order.
		char c = 'a';

		ItemDescriptor[] tdesc = new ItemDescriptor[3];

		tdesc[0] = ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_CAPTION_MESSAGE_ID, String.class,
				new Object[] {"displayName", c++ + ") Message Id source", "enumerationValues", getConfigurationDescriptorCaptionMessageID(), "shortDescription",
				"Message Id used for the current activity"});

		tdesc[1] = ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_INITIAL_INPUT_VALUE, String.class,
				new Object[] {"displayName", c++ + ") Initial field value", "shortDescription", "Specifies the initial value of the field"});

		tdesc[2] = ItemDescriptor.createItemDescriptor(this.getClass(), CONFIG_PASSWORD_CHARACTER, String.class,
				new Object[] {"displayName", c++ + ") Password charecter", "shortDescription", "Specifies the password charecter if any."});

		return tdesc;
	}

	@Override
	public Response activityExecute() {

		return new Response();
	}


	@Override
	protected void startup() {
		touchField.addCComponentEventListener(this);
	}

	@Override
	protected void shutdown() {
		touchField.removeCComponentEventListener(this);
	}

	/**
	 * <p>
	 * needed for update after execute restore state after remove/add to parent
	 *
	 */
	@Override
	protected void updateAfterExecute() {
	}

	protected static IExceptionHandler getExceptionHandler() {
		return ServiceFactory.getService(IExceptionHandler.class);
	}

	public static Object showPopupSelectionDialog(Form assignmentForm, String resultProperty) {
		GUIHelper.adjustTabSequence(assignmentForm);
		// The form's result property is returned only when showAsDialog returns 0; any other
		// return code gives null.
		return ((Integer) PCContext.getFunctions().showAsDialog(assignmentForm)).intValue() == 0 ? assignmentForm
				.getProperty(resultProperty) : null;
	}

	@Override
	public Object ccomponentEventFired(CComponentEvent evt) {
		handleEvent(evt.getSource(), evt.getEvent());
		return null;
	}

	/**
	 * set a specific background color when no warning state
	 */
	protected final void setNonWarningBackgroundColor(Color bg) {
		nonWarningBackgroundColor = bg;
	}

	/**
	 * get the activity control representing the input/control field
	 */
	public Edit getInputField(String sName) {
		return (Edit) getActivityControl(Edit.class, sName);
	}

	@Override
	protected void setBackColor_(final Color value) {
		super.setBackColor_(value);
		// The inner edit field follows the panel's background color.
		adjustBackColor(value);
	}

	/**
	 * Returns the indication color for an active field.
	 */
	public static Color getActiveColor() {
		if (activeBackgroundColor == null) {
			// Looked up once and cached in a static, so every TouchField shares the first
			// configured color. Pale yellow (255, 255, 100) is used when the style sheet has no
			// entry.
			activeBackgroundColor = StyleSheetUtility.getConfiguredColor("TouchField", "back-color-warning", new Color(255, 255, 100));
		}
		return activeBackgroundColor;
	}

	/**
	 * set background depending on warning status
	 */
	protected void setBackground(boolean isValid) {
		adjustBackColor(isValid ? nonWarningBackgroundColor : StyleSheetUtility.getWarningColor());
	}

	/**
	 * reset input field (blank with non warning background)
	 */
	protected void resetInputField(Edit feItem) {
		feItem.setText("");
		feItem.setBackColor(nonWarningBackgroundColor);
	}

	/**
	 * @param feField
	 *            the field to fill
	 * @param sValue
	 *            the text to set, <code>null</code> clears the field
	 */
	protected void fillInputField(Edit feField, String sValue) {
		final String sNewValue = sValue;
		if (null != sNewValue) {
			feField.setText(sNewValue);
		} else {
			feField.setText("");
		}
	}

	public static String getBaseName(String fullqualifiedName) {
		// "a.b.C" gives "C". Without a dot, lastIndexOf returns -1, so the whole string is
		// returned.
		return fullqualifiedName.substring(fullqualifiedName.lastIndexOf(".") + 1);
	}

	/**
	 * Returns whether an ActivityControl with the given ID exists.
	 * 
	 * @param sID
	 *            The ID of the ActivityControl searched
	 * @return True if the ActivtyControl exists
	 */
	public final boolean existsActivityControl(String sID) {
		return findActivityControl(sID) != null;
	}

	/**
	 * Returns an ActivityControl with the given ID . If this ActivityControl does not exist, a new one is created based on the given class.
	 * 
	 * @param clazz
	 *            The class of the ActivityControl (used when it is created)
	 * @param sID
	 *            The ID of the ActivityControl searched
	 * @return The existing or newly created ActivityControl
	 */
	public final CComponent getActivityControl(Class<?> clazz, String sID) {
		// A missing control is created and named, but not added to any container. It returns null
		// if instantiation fails, since both errors are only logged.
		CComponent control = findActivityControl(sID);
		if (control == null) {
			try {
				control = (CComponent) clazz.newInstance();
				control.setName(sID);
				control.setActivityName(sID);
			} catch (InstantiationException e) {
				LOGGER.error(e.getLocalizedMessage(), e);
			} catch (IllegalAccessException e) {
				LOGGER.error(e.getLocalizedMessage(), e);
			}
		}
		return control;

	}

	/**
	 * handle a events triggered by components within this activity panel / set background color
	 * 
	 * @param evt
	 *            event type
	 */
	protected void handleEvent(Object src, String evt) {

		Edit inputField = getInputField();

		if (src.equals(getInputField()) && getEnabled()) {
			if (evt.equals("textChanged")) {

				if (compareObject(inputField.getText())) { // value has not been changed: no validation
					LOGGER.debug("text changed");
				} else {
					validateInput();
				}

			} else if (!ignoreLeaveWhileDialog && (evt.equals("leave") || evt.equals("returnPressed"))) {
				/*
				 * prevents to call back because of enter click
				 */
				if (StringUtils.isEmpty(inputField.getText())) {
					// An empty field resets the stored value to null and marks it valid, rather
					// than validating an empty string.
					changeInputValue(null, true);// change to initial..
				} else if (compareObject(inputField.getText())) {
					setBackground(true);
				} else {
					changeInputValue(inputField.getText(), validateInput());
				}

			} else if (evt.equals("enter") || evt.equals("doubleClick")) {

				/* do not react to this EVENT_ENTER as we came back from dialog */
				if (ignoreEnterAfterDialog) {
					// The enter/doubleClick that arrives when focus returns from the dialog is
					// swallowed once, otherwise the keyboard would reopen straight away. The flag
					// is consumed here, so only that one event is skipped.
					ignoreEnterAfterDialog = false;
					return;
				}
				// Set before the dialog opens so that leave/returnPressed events raised while the
				// keyboard dialog holds focus are not treated as the user leaving the field; the
				// finally block clears it again.
				ignoreLeaveWhileDialog = true;

				// The current color is saved so that the active-field highlight shown during the
				// dialog can be undone even if the dialog throws.
				Color bk = inputField.getBackColor();
				try {
					if (useVirtualKeyboard()) {
						// reflect focus with color
						adjustBackColor(getActiveColor());
						// led us stay here after showing popup dialog
						showPopupSelectionDialog();
						// Set only after a dialog was actually shown; with the virtual keyboard
						// off, enter events are never suppressed.
						ignoreEnterAfterDialog = true;
						// force focus out here because in tablet no keyboard is available to need to press the tab key
						((Edit) src).getParent().focus();
					}// end if use virtual keyboard
				} finally {
					adjustBackColor(bk); // reset in any case
					ignoreLeaveWhileDialog = false; // reset in any case
				}
			}

		}

	}// end method handleEvent

	/** Get the input field for this activty. */
	public final Edit getInputField() {
		return (Edit) getActivityControl(Edit.class, VALUE_INPUT_FIELD);
	}

	protected void adjustBackColor(Color bgcolor) {

		Edit inputField = getInputField();
		if (null != inputField) {
			inputField.setBackColor(bgcolor);
		}
	}

	protected void resetInputFields() {
		resetInputField(getInputField());
	}

	/**
	 * Requires a non-null value, because toString is called on it.
	 */
	protected void fillInputField(Object oValue) {
		fillInputField(getInputField(), oValue.toString());
	}

	/**
	 * A null argument matches both a null and an empty stored value. Otherwise equals is used. The
	 * stored value is cast to String, so non-String values set through setInputValue would fail
	 * here.
	 */
	protected boolean compareObject(Object bean) {

		String inputValue = (String) getInputValue();
		if (bean == null) {
			return StringUtils.isEmpty(inputValue);
		} else {
			return bean.equals(inputValue);
		}
	}

	/*
	 * create internal gui components for label and edit
	 */
	private void createGuiComponents() {

		// ----- this panel ----- //
		setDock(5);
		setPreferredSize(new Dimension(PANEL_PREFERRED_WIDTH, PANEL_PREFERRED_HEIGHT));

		setDock(5);
		setLayoutStyle(0);
		setFlowAlignment(2);
		setBorderStyle(0);

		// ----- edit field ----- //
		touchField = getInputField();
		touchField.setPreferredSize(new Dimension(EDIT_PREFERRED_WIDTH, EDIT_PREFERRED_HEIGHT));
		touchField.setDock(4);
		touchField.setAnchor(12);

		// Tab focus skips the edit field.
		touchField.setTabStop(false);

		// Captured from the edit field's initial color, before any warning or active color is
		// applied, so setBackground(true) can return to it.
		setNonWarningBackgroundColor(touchField.getBackColor());

		add(touchField);

	}

	protected void showPopupSelectionDialog() {

		// Global key events stay blocked for the whole time the keyboard form is open. The finally
		// block re-enables them and fires keyboardClosed on every path, including the early
		// returns when the form cannot be loaded or filled. Because keyboardOpened fires first
		// inside the try, every opened notification is paired with a closed one.
		GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(true);

		try {
			fireKeyboardOpened();

			Form assignmentForm = null;

			try {
				assignmentForm = PCContext.getFunctions().getForm(getKeyBoardFormName());
			} catch (Exception e) {
				getExceptionHandler().handleUnexpectedProblem(e);
				return;
			}

			Object value = null;

			try {
				assignmentForm.setProperty(PROPERTY_EPD_UNDECORATED, true);
				// String.valueOf turns a null stored value into the text "null" rather than
				// throwing.
				assignmentForm.setProperty(INPUT_VALUE_PROPERTY, String.valueOf(getInputValue()));
				setCaption(assignmentForm);
				assignmentForm.setProperty(PASSWORD_CHARACTER_PROPERTY, passwordChar);
				value = showPopupSelectionDialog(assignmentForm, INPUT_VALUE_PROPERTY);

				// A null result means the dialog did not return 0, so the stored value and the
				// field stay as they were.
				if (value != null) {
					setInputValue(value);
					// When the virtual keyboard is used, the verifier is not attached to the Swing
					// field (see inputVerifier), so it is run by hand here after a value is
					// accepted.
					if (inputVerifier != null) {
						inputVerifier.verify(getInputVerifierField());
					}
				}
			} catch (Exception e) {
				getExceptionHandler().handleUnexpectedProblem(e);
				return;
			}
		} finally {
			// do not throw an exception here.
			GlobalKeyEventDispatcherManager.INSTANCE.ignoreKeyEvents(false);
			fireKeyboardClosed();
		}
	}

	public void inputVerifier(InputVerifier inInputVerifier) {
		this.inputVerifier = inInputVerifier;
		// The verifier is attached to Swing only for keyboard input. With the virtual keyboard it
		// is invoked after the dialog instead.
		if (!useVirtualKeyboard()) {
			getInputVerifierField().setInputVerifier(this.inputVerifier);
		}
	}

	public JComponent getInputVerifierField() {
		// The verifier works on the first child of the edit's Swing component.
		return (JComponent) (getInputField().getJComponent()).getComponent(0);
	}

	public static boolean useVirtualKeyboard() {
		// Read from configuration on every call, defaulting to false, so a change applies to the
		// next event.
		return MESConfiguration.getMESConfiguration().getBoolean(
				"Station/useVirtualKeyboard",
				false,
				"if false we do a not show the virtual keyboard dialog after clicking into the edit field, "
						+ "if true we show the virtual keyboard dialog");
	}

	public void setCaption(Form keyboardForm) {
		if (keyboardForm == null) {
			return;
		}
		// Caption source order: the FlatLabel named in the configuration, otherwise the control
		// just before this one in the parent if that is a FlatLabel. Without a labelCaption
		// control on the form, nothing is set.
		CControl labelCaption = (CControl) keyboardForm.findNamedControl("labelCaption");
		if (labelCaption != null) {
			String caption_msg_id = (String) getConfigurationItem(CONFIG_CAPTION_MESSAGE_ID);
			if (caption_msg_id != null) {
				FlatLabel fl_caption = (FlatLabel) getParent().findNamedControl(caption_msg_id);
				if (fl_caption != null) {
					labelCaption.setText(fl_caption.getText());
				} else {
					CComponent cprev = getParent().getControl(getParent().getControlIndex(this) - 1);
					if (cprev instanceof FlatLabel) {
						labelCaption.setText(((FlatLabel) cprev).getText());
					}
				}
			} else {
				CComponent cprev = getParent().getControl(getParent().getControlIndex(this) - 1);
				if (cprev instanceof FlatLabel) {
					labelCaption.setText(((FlatLabel) cprev).getText());
				}
			}
		}
	}

	public abstract String getKeyBoardFormName();

	public Object getInputValue() {
		// Lazy read: while no value is stored, the field's current text becomes the value. After
		// changeInputValue(null, ...) the next call re-reads the field.
		if (this.inputValue == null) {
			this.inputValue = getInputField().getText();
		}
		return inputValue;
	}

	@Override
	protected String getText_() {
		// With the virtual keyboard the stored value is authoritative. Otherwise the live field
		// text is returned.
		if (useVirtualKeyboard()) {
			return String.valueOf(getInputValue());
		} else {
			return getInputField().getText();
		}
	}

	@Override
	protected void setText_(final String text) {
		setInputValue(text);
	}

	/**
	 * Changes the input value and returns whether the set value differs from the current value. Each change of the input value will fire events.
	 * 
	 * @param newInputValue
	 *            The new input value
	 * @param isInputValueValid
	 *            Is the new input value valid
	 * @return True if the value is different and events are fired
	 */
	protected boolean changeInputValue(Object newInputValue, boolean isInputValueValid) {
		// Validity is recorded even when the value is unchanged. Property-change and script events
		// fire only on a real change, in this order: inputValue, ValueChanged, then textChanged.
		setInputValueValid(isInputValueValid);

		Object oldValue = inputValue;
		if (!Objects.equals(inputValue, newInputValue)) {
			inputValue = newInputValue;

			// Fire the inputValue change
			firePropertyChange(INPUT_VALUE, oldValue, inputValue);
			fireActivityEvaluateScript(EVENT_VALUE_CHANGED, new ScriptArgument[0]);

			firePropertyChange("textChanged", oldValue, inputValue);
			fireActivityEvaluateScript("textChanged", new ScriptArgument[0]);
			return true;
		} else {
			return false;
		}

	}

	public void setInputValue(Object newValue) {
		changeInputValue(newValue, true);
		// The field text follows the stored value. A null value shows as an empty field.
		if (newValue != null) {
			fillInputField(newValue.toString());
		} else {
			fillInputField("");
		}
	}

	/**
	 * Is the value in the input field valid
	 */
	public boolean isInputValueValid() {
		return inputValueValid;
	}

	/**
	 * Set the validity of the input value
	 * 
	 * @param inputValueValid
	 *            Is the value valid
	 */
	public void setInputValueValid(boolean inputValueValid) {
		this.inputValueValid = inputValueValid;
	}

	@Override
	protected void configurationLoaded() {
		// The initial value is applied before the password character is read. The password
		// character is also kept for the keyboard form, which receives it through
		// PASSWORD_CHARACTER_PROPERTY.
		Object setString = getConfigurationItem(CONFIG_INITIAL_INPUT_VALUE);
		if (setString != null) {
			setInputValue(setString);
		}
		passwordChar = (String) getConfigurationItem(CONFIG_PASSWORD_CHARACTER);
		if (passwordChar != null) {
			getInputField().setPasswordChar(passwordChar);
		}
	}

	/* Virtual keyboard APIs */
	/**
	 * Add a virtual key board listener
	 * 
	 * @param l
	 *            The simple key board listener
	 */
	@SuppressWarnings("unchecked")
	public synchronized void addVirtualKeyboardListener(IVirtualKeyboardListener l) {
		listenerList.add(IVirtualKeyboardListener.class, l);
	}

	/**
	 * Remove a virtual key board listener
	 * 
	 * @param l
	 *            The simple key board listener
	 */
	@SuppressWarnings("unchecked")
	public synchronized void removeVirtualKeyboardListener(IVirtualKeyboardListener l) {
		listenerList.remove(IVirtualKeyboardListener.class, l);
	}

	/**
	 * Returns all registered virtual key board listeners
	 */
	@SuppressWarnings("unchecked")
	public synchronized IVirtualKeyboardListener[] getVirtualKeyboardListeners() {
		return listenerList.getListeners(IVirtualKeyboardListener.class);
	}

	/**
	 * Notify listeners after keyboardOpened called
	 */
	protected void fireKeyboardOpened() {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList keeps (class, listener) pairs in one flat array, so the loop steps by
		// two from the last pair. Listeners added last are notified first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IVirtualKeyboardListener.class) {
				((IVirtualKeyboardListener) listeners[i + 1]).keyboardOpened();
			}
		}
	}

	/**
	 * Notify listeners after keyboardClosed called
	 */
	protected void fireKeyboardClosed() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IVirtualKeyboardListener.class) {
				((IVirtualKeyboardListener) listeners[i + 1]).keyboardClosed();
			}
		}
	}

}
