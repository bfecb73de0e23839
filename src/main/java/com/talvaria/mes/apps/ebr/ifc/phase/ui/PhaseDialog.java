/*
 * Base Swing dialog for phase execution that carries a fixed DialogType, which supplies the icon
 * and a stylesheet-configured border color, and maps the phase-level DialogEvent enum onto the
 * client framework's dialog events before handing buttons and close actions to the inherited
 * AbstractPECBaseDialog methods. The constructor names and titles the dialog after its type.
 * Callers then add buttons and show the dialog, optionally with a header built from a runtime
 * phase and its parent operation. It reports no dependency on any runtime entity.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;
import com.talvaria.mes.clientfw.pec.ifc.dialog.AbstractPECBaseDialog;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;

/**
 * Common class for all phase dialogs.
 *
 */

public class PhaseDialog extends AbstractPECBaseDialog implements IDependentOnRuntimeEntity
{
	private static final long serialVersionUID = 1L;
	/**
	 * Joined to the type name with a hyphen to form the dialog title and component name.
	 */
	protected static final String PHASE_DIALOG_PREFIX = "PhaseDialog";

	/**
	 * Type of a phase dialog, defining its icon, border color and markup color.
	 *
	 */
	public enum DialogType
	{
		/**
		 * Each border color is read once, when the enum is initialised, from the stylesheet key
		 * "PhaseDialog" plus the given suffix. NONE and PLAIN have neither an icon nor a markup
		 * color.
		 */
		NONE(getBorderColorFromStylesheet("None", Color.YELLOW)),
		PLAIN(getBorderColorFromStylesheet("Plain", Color.YELLOW)),
		/**
		 * INFO, WARNING and QUESTION carry a markup color. ERROR has an icon but no markup color.
		 */
		INFO("PhaseDialog_Markup_Info_32", getBorderColorFromStylesheet("Information", Color.BLUE) , Color.YELLOW),
		WARNING("PhaseDialog_Markup_Warning_32", getBorderColorFromStylesheet("Warning", Color.ORANGE), Color.ORANGE),
		ERROR("PhaseDialog_Markup_Error_32", getBorderColorFromStylesheet("Error", Color.RED)),
		QUESTION("PhaseDialog_Markup_Question_32", getBorderColorFromStylesheet("Question", Color.YELLOW), Color.BLUE);

		private final String iconName;
		private final Color borderColor;
		private final Color markupColor;

		private DialogType(final String decoratorIconName, final Color border, final Color markup)
		{
			this.iconName = decoratorIconName;
			this.borderColor = border;
			this.markupColor = markup;
		}

		private DialogType(final String decoratorIconName, final Color border)
		{
			this(decoratorIconName, border, null);
		}

		private DialogType(final Color border)
		{
			this(null, border, null);
		}

		/**
		 * Reads the background-color property under the class simple name plus suffix, e.g.
		 * "PhaseDialogWarning", passing defaultColor as the fallback.
		 */
		protected static final Color getBorderColorFromStylesheet(final String name, final Color defaultColor)
		{
		    return StyleSheetUtility.getConfiguredColor(PhaseDialog.class.getSimpleName() + name, "background-color", defaultColor);
		}

		/**
		 * Builds a new JLabel on each call. Returns null when the type has no icon name (NONE,
		 * PLAIN) or the image lookup yields null, so callers must handle a missing icon.
		 */
		public JLabel getIcon()
		{
			if (StringUtils.isEmpty(iconName)) {
				return null;
			}

			final ImageIcon image = PCContext.getFunctions().getImage(this.iconName, true);
			if (image == null) {
				return null;
			}

			return new JLabel(image);
		}

		public Color getBorderColor()
		{
			return borderColor;
		}

		/**
		 * Null for NONE, PLAIN and ERROR.
		 */
		public Color getMarkupColor()
		{
			return markupColor;
		}
	}


	/**
	 * Phase-level result codes, each paired with an int value and the framework event it stands
	 * for: 0 OK, 1 NO, 2 CANCEL, -1 CLOSED, and 10 to 18 for the custom options.
	 */
	public enum DialogEvent
	{
		CANCEL_OPTION(2, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CANCEL_OPTION),
		NO_OPTION(1, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.NO_OPTION),
		OK_OPTION(0, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.OK_OPTION),
		CLOSED_OPTION(-1, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CLOSED_OPTION),
		CUST10_OPTION(10, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST10_OPTION),
		CUST11_OPTION(11, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST11_OPTION),
		CUST12_OPTION(12, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST12_OPTION),
		CUST13_OPTION(13, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST13_OPTION),
		CUST14_OPTION(14, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST14_OPTION),
		CUST15_OPTION(15, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST15_OPTION),
		CUST16_OPTION(16, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST16_OPTION),
		CUST17_OPTION(17, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST17_OPTION),
		CUST18_OPTION(18, com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent.CUST18_OPTION);

		private final int value;
		private final com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent pecDialogEvent;

		private DialogEvent(final int argValue, final com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent pecEvent)
		{
		    this.value = argValue;
		    this.pecDialogEvent = pecEvent;
		}

		public int getValue()
		{
			return this.value;
		}

		public com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent getPECDialogEvent()
		{
		    return this.pecDialogEvent;
		}
	}

	// FIELDS
	private final DialogType dialogType;

	/**
	 * The type must be non-null because its name is used at once. For example, WARNING gives the
	 * title and name "PhaseDialog-WARNING".
	 */
	public PhaseDialog(final Frame owner, final DialogType theDialogType)
	{
		super(owner);
		this.dialogType = theDialogType;
	    final String dialogName = PHASE_DIALOG_PREFIX + "-" + this.dialogType.toString();
	    this.setTitle(dialogName);
		this.setName(dialogName);
	}

	/**
	 * Uses the owner returned by the inherited getDialogOwner.
	 */
	public PhaseDialog(final DialogType theDialogType)
	{
		this(getDialogOwner(), theDialogType);
	}

	public final DialogType getDialogType()
	{
		return this.dialogType;
	}

	public int showDialogWithHeaderAndMessage(final IMESRtPhase rtPhase, final String message)
	{
		return this.showDialogWithHeaderAndMessages(rtPhase, message);
	}

	/**
	 * Builds the header from the phase and passes it with the messages to the overload that takes
	 * a string header, returning that call's int result.
	 */
	public int showDialogWithHeaderAndMessages(final IMESRtPhase rtPhase, final String... messages)
	{
		return this.showDialogWithHeaderAndMessages(this.getHeaderByRtPhase(rtPhase), messages);
	}

	/**
	 * Joins the parent operation's extended name and the phase's, e.g. "Granulation / Weigh". A
	 * null phase gives a null header, and a non-null phase is expected to have a parent operation.
	 */
	private String getHeaderByRtPhase(final IMESRtPhase rtPhase)
	{
		String headerTitle = null;
		if(rtPhase != null) {
			IMESRtOperation parent = rtPhase.getParent();
			headerTitle = parent.getExtendedName() + " / " + rtPhase.getExtendedName();
		}

		return headerTitle;
	}

	/**
	 * In this overload the OK button is not the default.
	 */
	public void addOKCancelButtons(final String okString, final String cancelString, final DialogEvent okResult, final DialogEvent cancelResult) {
		this.addOKCancelButtons(okString, cancelString, okResult, cancelResult, false);
	}

	/**
	 * Converts both phase events to framework events before delegating, and a null event stays
	 * null.
	 */
	public void addOKCancelButtons(final String okString, final String cancelString, final DialogEvent okResult, final DialogEvent cancelResult, final boolean okIsDefault) {
		this.addOKCancelButtons(okString, cancelString, this.getPECDialogEvent(okResult), this.getPECDialogEvent(cancelResult), okIsDefault);
	}

	public void addCloseButton(final String buttonString, final DialogEvent buttonResult) {
		this.addCloseButtonProtected(buttonString, this.getPECDialogEvent(buttonResult));
	}

	public Runnable getCloseDialogRunnable(final DialogEvent evt)
	{
		return this.getCloseDialogRunnable(this.getPECDialogEvent(evt));
	}

	/**
	 * Shared null-tolerant mapping used by the button and close-runnable helpers.
	 */
	@SuppressWarnings("deprecation")
	private com.talvaria.mes.clientfw.pec.ifc.dialog.DialogEvent getPECDialogEvent(final DialogEvent dialogEvent) {
		return dialogEvent != null ? dialogEvent.getPECDialogEvent() : null;
	}

	/**
	 * Taken from the dialog type, so it stays the same for the dialog's whole life.
	 */
	protected Color getBorderColor()
	{
		return this.dialogType.getBorderColor();
	}

	protected JLabel getIcon()
	{
		return this.dialogType.getIcon();
	}

	/**
	 * Returns false for any entity, so a phase dialog never declares itself bound to a runtime
	 * entity.
	 */
	@Override
	public boolean isDependentOn(IRuntimeEntity runtimeEntity) {

		return false;
	}
}
