package com.talvaria.mes.clientfw.docking.ifc.grid;

import com.jidesoft.combobox.DateChooserPanel;
import com.jidesoft.combobox.DateModel;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ClearButtonSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.OpenPopupKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Adds functionality to the DateExComboBox for MES specific requirements:<br>
 * <ul>
 * <li>Support for MES specific calendar. See {@link #createCalendarInstance()}
 * <li>Support for MES specific format, locale and converter context. See {@link MESCalendarConverter}
 * <li>Locating resources of the date chooser panel via {@link MESAbstractThirdPartyAdapter}
 * <li>Optional clear button and popup opening by key
 * </ul>
 */
public class I18NDateExComboBox extends MESDateExComboBox
		implements OpenPopupKeyListener.IComponentWithPopup, ClearButtonSupport.IClearableCellEditor {

	private static final long serialVersionUID = 1L;
	public static final int DATE_FIELD_WIDTH = 125;
	public static final int DATE_TIME_FIELD_WIDTH = 185;
	/**
	 * Null when the box is built without a clear button; every use checks for null.
	 */
	private final transient ClearButtonSupport clearButtonSupport;
	private String contextSensitiveHelpMessageId = null;
	private DateChooserPanel dateChooserPanel;
	/**
	 * True by default, so the date chooser panel hides its OK button unless this is set to false
	 * before the panel is created.
	 */
	private boolean preventOKButton = true;

	private AbstractButton openDialogButton;

	public I18NDateExComboBox() {
		this(false);
	}

	public I18NDateExComboBox(boolean addClearButton) {
		if (addClearButton) {
			clearButtonSupport = new ClearButtonSupport(this);
			clearButtonSupport.addClearButton(this);
			clearButtonSupport.updateVisiblity();
		} else {
			clearButtonSupport = null;
		}
	}

	public void setHelpMessageId(final String helpMessageId) {
		this.contextSensitiveHelpMessageId = helpMessageId;
	}

	/**
	 * Hook for installing context sensitive help for the date chooser panel. Does nothing by default.
	 *
	 * @param component
	 *            The date chooser panel which provides context sensitive help.
	 * @param messageId
	 *            The id of the help message.
	 */
	public void installContextSensitiveHelp(final JComponent component, final String messageId) {
	}

	/**
	 * Hook for uninstalling context sensitive help for the date chooser panel. Does nothing by default.
	 *
	 * @param component
	 *            The date chooser panel which provides context sensitive help.
	 */
	public void uninstallContextSensitiveHelp(final JComponent component) {
	}

	public void setPreventOKButton(boolean preventOKButton) {
		this.preventOKButton = preventOKButton;
	}

	public boolean isPreventOKButton() {
		return preventOKButton;
	}

	/**
	 * Created once and then reused. It is named on creation because setName may have run before
	 * the button existed.
	 */
	public AbstractButton createButtonComponent() {
		if (openDialogButton == null) {
			openDialogButton = MESCellEditorUtils.createOpenDialogButton(this);
			adaptOpenDialogButtonName();
		}
		return openDialogButton;
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		adaptOpenDialogButtonName();
	}

	/**
	 * The button name follows the box name, e.g. "startDate" gives "startDate_OpenDialogButton"; a
	 * null box name clears the button name.
	 */
	private void adaptOpenDialogButtonName() {
		if (openDialogButton != null) {
			adaptName(openDialogButton, getName(), "_OpenDialogButton");
		}
	}

	public void openPopup() {
		// Opens the popup by passing a synthetic mouse press through the normal mouse handling.
		processMouseEvent(OpenPopupKeyListener.createMousePressedEvent(this));
	}

	/**
	 * A SimpleDateFormat held by the converter context wins over the format set on the box; null
	 * when neither is a SimpleDateFormat.
	 */
	private SimpleDateFormat getSimpleDateFormat() {
		ConverterContext converterContext = getConverterContext();
		if (converterContext != null) {
			Object userObject = converterContext.getUserObject();
			if (userObject instanceof SimpleDateFormat) {
				return (SimpleDateFormat) userObject;
			}
		}
		DateFormat format = getFormat();
		if (format instanceof SimpleDateFormat) {
			return (SimpleDateFormat) format;
		}
		return null;
	}

	@Override
	public boolean isTimeDisplayed() {
		SimpleDateFormat simpleDateFormat = getSimpleDateFormat();
		if (simpleDateFormat != null) {
			final String pattern = simpleDateFormat.toPattern();
			// Any hour letter in the pattern counts as showing time, e.g. "dd.MM.yyyy HH:mm" does
			// and "dd.MM.yyyy" does not.
			return pattern.contains("h") || pattern.contains("H") || pattern.contains("k") || pattern.contains("K");
		}
		return super.isTimeDisplayed();
	}

	@Override
	public void setFormat(final DateFormat format) {
		super.setFormat(format);
		/*
		 * This is to trigger the correct setting of the timeDisplayed property, in order to visualize correctly the
		 * time part
		 */
		setTimeDisplayed(isTimeDisplayed());
	}

	protected DateChooserPanel createDateChooserPanel() {
		// The old panel stops listening to the date model before it is replaced, so discarded
		// panels no longer receive date changes.
		if (dateChooserPanel != null && getDateModel() != null) {
			getDateModel().removeDateModelListener(dateChooserPanel);
		}
		// preventOKButton is read here, so changing it later only affects panels created
		// afterwards.
		dateChooserPanel = new I18NDateChooserPanel(getDateModel(), isShowTodayButton(), isShowNoneButton(),
				isShowWeekNumbers(), isPreventOKButton(), getLocale());
		if (contextSensitiveHelpMessageId != null) {
			installContextSensitiveHelp(dateChooserPanel, contextSensitiveHelpMessageId);
		}
		return dateChooserPanel;
	}

	/**
	 * This method gets called whenever a {@link Calendar} instance is needed. The calendar is based on the current
	 * server time.
	 *
	 * @return a calendar instance that is used for {@link DateModel}
	 */
	public Calendar createCalendarInstance() {
		return PCContext.getCurrentServerTime().getCalendar();
	}

	public int getEditorStyle() {
		return 3;
	}

	public Object getCellEditorValue() {
		return getSelectedItem();
	}

	public void setCellEditorValue(Object value) {
		setSelectedItem(value);
	}

	@Override
	public void setSelectedItem(Object anObject, boolean notify) {
		// Every selection change, notified or not, refreshes the clear button visibility.
		super.setSelectedItem(anObject, notify);
		if (clearButtonSupport != null) {
			clearButtonSupport.updateVisiblity();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (clearButtonSupport != null) {
			clearButtonSupport.updateVisiblity();
		}
	}

	public boolean stopCellEditing() {
		// Always accepts the edited value; nothing is validated here.
		return true;
	}

	/**
	 * Sets the format context.<br>
	 * <p>
	 * The format context is used by a format converter.
	 *
	 * @param epd
	 *            Format Context information.
	 *
	 */
	public void setConverterContext(ExtendedPropertyDescriptor epd) {
		// A null descriptor leaves the current converter context unchanged.
		if (epd == null) {
			return;
		}

		super.setConverterContext(MESCalendarConverter.createDateTimeConverterContext(epd));
	}

	/**
	 * Sets the format context.<br>
	 * <p>
	 * The format context is used by a format converter.
	 *
	 * @param ddElementHolder
	 *            ElementHolder Information.
	 *
	 */
	public void setConverterContext(IMESDateFormatConfig.DataDictElementNameHolder ddElementHolder) {
		// A null holder leaves the current converter context unchanged.
		if (ddElementHolder == null) {
			return;
		}

		super.setConverterContext(MESCalendarConverter.createDateTimeConverterContext(ddElementHolder));
	}

	public static class I18NDateChooserPanel extends DateChooserPanel {

		private static final long serialVersionUID = 1L;
		private boolean preventOKButton;

		public I18NDateChooserPanel(DateModel dateModel, boolean showTodayButton, boolean showNoneButton,
				boolean showWeekNumbers, boolean preventOKButton, Locale locale) {
			super(dateModel, showTodayButton, showNoneButton, showWeekNumbers, locale);
			this.preventOKButton = preventOKButton;
		}

		@Override
		protected String getResourceString(String key, Locale locale) {
			// MES resources are tried first; the library's own string is used only when no MES
			// resource exists for the key.
			return MESAbstractThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key, locale));
		}

		@Override
		public boolean isShowOKButton() {
			// When the OK button is prevented, the library setting is ignored.
			if (preventOKButton) {
				return false;
			} else {
				return super.isShowOKButton();
			}
		}

		@Override
		protected JComponent createYearLabel() {
			JComponent label = super.createYearLabel();
			label.setName("Year_Label");
			return label;
		}

		@Override
		protected JComponent createMonthLabel() {
			JComponent label = super.createMonthLabel();
			label.setName("Month_Label");
			return label;
		}

	}

}
