/*
 * Registers a converter and an editor factory for String values under their own
 * "MesMultilineString" contexts when the class loads, and builds an editable combo box for table
 * cells. The converter shows line breaks and returns as visible marker characters in the cell and
 * turns them back on parse. The inline text field and the popup text area both use a document
 * capped at the editor's maximum length. The popup is resizable, its text area is read-only when
 * the editor is not editable, and it asks for focus once when first shown.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.MultilineStringPopupPanel;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.MultilineStringConverter;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JTextArea;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.text.JTextComponent;

public class MESMultilineStringCellEditor extends AbstractMESMultilineStringCellEditor {

	private static final long                 serialVersionUID = 1L;

	public static final MESConverterContext		CONVERTER_CONTEXT		= new MESConverterContext("MesMultilineString");

	public static final MESEditorContext			EDITOR_CONTEXT			= new MESEditorContext("MesMultilineString");

	private static final IMESCellEditorFactoryEx	CELL_EDITOR_FACTORY		= new MesMultilineStringCellEditorFactory();

	static {
		// Static initializers run in textual order, so CELL_EDITOR_FACTORY above is already
		// assigned when registerEditor passes it on; moving this block above that field would
		// register null.
		registerConverter(new MESMultilineStringConverter(), CONVERTER_CONTEXT);
		registerEditor();
	}

	
	public MESMultilineStringCellEditor() {
		super();
	}


	protected static void registerConverter(final IPSObjectConverter stringConverter, final PSConverterContext context) {
		PSObjectConverterManager.initDefaultConverter();
		PSObjectConverterManager.registerConverter(String.class, stringConverter, context);
	}


	private static void registerEditor() {
		MESCellEditorManager.initDefaultEditor();
		MESCellEditorManager.registerEditor(String.class, CELL_EDITOR_FACTORY, EDITOR_CONTEXT);
	}

	
	@Override
	protected AbstractMESMultilineStringComboBox createMultilineStringComboBox() {
		
		
		AbstractMESMultilineStringComboBox comboBox = new MESMultilineStringComboBox();
		
		// Makes the inline text field of the combo box editable, so text can be typed without
		// opening the popup.
		comboBox.setEditable(true);
		return comboBox;
	}	

	public static IMESCellEditorFactory getCellEditorFactory() {
		return CELL_EDITOR_FACTORY;
	}


	/**
	 * 
	 * Cell {@link IMESCellEditorFactory factory} for {@link MESMultilineStringCellEditor}.
	 */
	public static class MesMultilineStringCellEditorFactory extends DefaultMESCellEditorFactory {

		public MesMultilineStringCellEditorFactory() {
			// Binds the editor class to CONVERTER_CONTEXT, so editors made by this factory use the
			// marker converter registered above.
			super(MESMultilineStringCellEditor.class, CONVERTER_CONTEXT);
		}

	}

	
	
	/**
	 * 
	 * {@link IPSObjectConverter} implementation to replace line breaks in table cells with nice
	 * pilcrow character.
	 */
	public static class MESMultilineStringConverter extends MultilineStringConverter implements IPSObjectConverter {
		
		private static final String LINE_BREAK = StringConstants.LINE_BREAK;
		private static final String LINE_RETURN = "\r";
		
		/**
		 * The pilcrow stands for a line break and the not sign for a carriage return, e.g. "x\ry"
		 * is shown as "x¬y" and parsed back to "x\ry".
		 */
		private static final String LB_ENCODED = "\u00B6"; // replaces line break
		private static final String LR_ENCODED = "\u00AC"; // replaces line return
		
		@Override
		public String toString(final Object object, final ConverterContext context) {
			if (object == null) {
				return "";
			}
            if (object instanceof String) {
                // Line breaks are replaced before returns, and fromString reverses both; text that
                // already holds either marker comes back with line breaks or returns in its place.
                return ((String) object).replaceAll(LINE_BREAK, LB_ENCODED).replaceAll(LINE_RETURN, LR_ENCODED);
			}
			// Any non-String value is shown through its own toString, without marker replacement.
			return Objects.toString(object, "");
		}

		
		@Override
		public Object fromString(final String string, final ConverterContext context) {
			// Unlike toString, which maps null to an empty string, a null string parses to null.
			if (string == null) {
				return null;
			}
			return string.replaceAll(LB_ENCODED, LINE_BREAK).replaceAll(LR_ENCODED, LINE_RETURN);
		}
	} 
	
	
	
	
	/**
	 * Asks the outer editor for the limit on each call, so a changed maximum length applies to
	 * documents already in use.
	 */
	private class MESMaximumStringLengthDocument extends MaxLengthPlainDocument {

		private static final long	serialVersionUID	= 1L;


		
		public int getMaximumLength() {
			return MESMultilineStringCellEditor.this.getMaximumLength();
		}

	}



	private class MESMultilineStringPopupPanel extends MultilineStringPopupPanel {

		private static final long	serialVersionUID	= 1L;


		public MESMultilineStringPopupPanel(final String title) {
			super(title);
			setResizable(true);
		}


		
		@Override
		public boolean isResetButtonVisible() {
			// Hides the reset button whenever the editor is not editable, even if the superclass
			// would show it.
			return super.isResetButtonVisible() && MESMultilineStringCellEditor.this.isEditable();
		}

		
		protected JTextArea createTextArea() {
			final JTextArea textArea = new JTextArea();
			// Gives the popup the same length cap as the inline field, so multiline text cannot
			// exceed the limit.
			textArea.setDocument(new MESMaximumStringLengthDocument());
			if (!MESMultilineStringCellEditor.this.isEditable()) {
				textArea.setEditable(false);
			}
			textArea.addAncestorListener(new AncestorListener() {
				@Override
				public void ancestorAdded(final AncestorEvent event) {
					// Requests focus for the panel the first time the text area joins a hierarchy,
					// then removes the listener so later reparenting does not take focus again.
					requestFocus();
					textArea.removeAncestorListener(this);
				}
				@Override
				public void ancestorRemoved(final AncestorEvent event) {}
				@Override
				public void ancestorMoved(final AncestorEvent event) {}

			});
			return textArea;
		}

		
		@Override
		public void addNotify() {
			super.addNotify();

			// Without a window nothing is added; otherwise focus is requested once, on the
			// window's first focus gain, and the listener removes itself.
			final Window window = JideSwingUtilities.getWindowForComponent(this);
			if (window == null) 
				return;
			
			window.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(final FocusEvent e) {
					requestFocus();
					window.removeFocusListener(this);
				}
			});
		}
		
	}


	
	private class MESMultilineStringComboBox extends AbstractMESMultilineStringComboBox {

		private static final long	serialVersionUID	= 1L;

		
		@Override
		protected PopupPanel createCellEditorPopupPanel() {
			// The popup title is a localized message looked up by key.
			final String dialogTitle = MESAbstractThirdPartyAdapter.getMessage("ComboBox.multilineStringTitle");
			return new MESMultilineStringPopupPanel(dialogTitle);
		}
		
		
		@Override
		protected void configureEditorComponent(final Component editorComp) {
			// Only text components get the capped document; any other editor component is left as
			// it is.
			if (editorComp instanceof JTextComponent) {
				final JTextComponent textComp = (JTextComponent) editorComp;
				textComp.setDocument(new MESMaximumStringLengthDocument());
			}
		}
		
	}

}
