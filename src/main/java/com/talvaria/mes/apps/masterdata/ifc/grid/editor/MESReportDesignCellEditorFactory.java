/*
 * Provides a grid cell editor for choosing a ReportDesign. createEditorContext builds a
 * MESReportDesignEditorContextUserObject from the property descriptor, wraps it in an editor
 * context and registers that context for ReportDesign. The cell editor passes this user object to
 * its combo box in setEditorContext, and setEditorStyle writes the read-only flag into the same
 * object, so setEditorContext has to run first. The combo box's createCellEditorPopupPanel builds
 * a popup panel holding a data panel, which fills a combo box with the user object's report
 * designs and shows the selected design's description in a read-only text area. Destructing the
 * popup panel also destructs its data panel.
 */
package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.ReportDesign;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.ExComboBoxCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.AbstractMESExComboBoxWithHelp;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * The factory of report design {@link CellEditor}s, deals with the creation of {@link CellEditor}s and relates the
 * {@link EditorContext} to the data object type of the table cells
 * 
 */
public class MESReportDesignCellEditorFactory extends DefaultMESCellEditorFactory {
	/**
	 * Panel with the report design selection and the description of the selected {@link ReportDesign}
	 * 
	 */
	@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Serialization not supported")
	private static class MESReportDesignDataPanel extends JPanel implements IDestructible {
		private static final long serialVersionUID = 1L;

		/**
		 * Lower bound in pixels for the combo box's preferred width. For example, a preferred
		 * width of 120 becomes 350, while 400 is kept.
		 */
		private static final int MIN_WIDTH_SECOND_COLUMN = 350;

		private JComboBox reportDesignCombobox;

		private JTextArea reportDesignDescriptionText;

		/**
		 * Kept in a field so that destruct can remove exactly this listener; when the field is
		 * null, the panel counts as destructed.
		 */
		private ItemListener reportDesignSelectionListener;

		/**
		 * The report designs are fetched only once, here. If the property is not mandatory, the
		 * array starts with null, which gives an empty choice.
		 */
		private MESReportDesignDataPanel(MESReportDesignEditorContextUserObject userObject) {
			ReportDesign[] reportDesigns = userObject.getReportDesigns();
			this.reportDesignCombobox = new JComboBox<ReportDesign>(reportDesigns);
			this.reportDesignDescriptionText = new JTextArea();

			this.reportDesignSelectionListener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent aE) {
					updateReportDesignDescription();
				}
			};
			// A JComboBox built from a non-empty array already selects the first element, and no
			// item event reaches this listener for that selection.
			this.reportDesignCombobox.addItemListener(this.reportDesignSelectionListener);

			createUI(userObject.isReadOnly());

			// Needed because the initial selection fired no event, so without this call the
			// description would stay blank until the user changes the selection.
			updateReportDesignDescription();
		}

		private void createUI(boolean isReadOnly) {
			setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
			setLayout(new GridBagLayout());
			createIdentifierRow(this.reportDesignCombobox, isReadOnly);
			createDescriptionRow(this.reportDesignDescriptionText);
		}

		private void createIdentifierRow(JComboBox identifierCombobox, boolean isReadOnly) {
			String labelKey = "ReportDesignIdentifier_Label";
			String localizedLabel = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", //$NON-NLS-1$
					labelKey);
			JLabel identifierLabel = new JLabel(localizedLabel);
			identifierLabel.setName("reportDesignIdentifierLabel"); //$NON-NLS-1$
			GridBagConstraints gridBagConstraints = createGridBagConstraints(0);
			add(identifierLabel, gridBagConstraints);

			identifierCombobox.setName("reportDesignCombobox"); //$NON-NLS-1$
			// Read-only only disables the combo box; the description text is non-editable in
			// either case.
			identifierCombobox.setEnabled(!isReadOnly);
			Dimension preferredSize = identifierCombobox.getPreferredSize();
			preferredSize.width = Math.max(preferredSize.width, MIN_WIDTH_SECOND_COLUMN);
			identifierCombobox.setPreferredSize(preferredSize);
			// The label's constraints object is reused, so the combo box lands in column 1 of row
			// 0 with the same insets, anchor and horizontal fill.
			++gridBagConstraints.gridx;

			add(identifierCombobox, gridBagConstraints);
		}

		private void createDescriptionRow(JTextArea descriptionText) {
			String labelKey = "ReportDesignDescription_Label";
			String localizedLabel = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", //$NON-NLS-1$
					labelKey);
			JLabel descriptionLabel = new JLabel(localizedLabel);
			descriptionLabel.setName("reportDesignDescriptionLabel"); //$NON-NLS-1$
			GridBagConstraints gridBagConstraints = createGridBagConstraints(1);
			add(descriptionLabel, gridBagConstraints);

			descriptionText.setName("reportDesignDescriptionText"); //$NON-NLS-1$
			descriptionText.setEditable(false);
			// Takes the look-and-feel's inactive text-field colour so the text area looks
			// non-editable.
			descriptionText.setBackground(UIManager.getColor("TextField.inactiveBackground")); //$NON-NLS-1$
			descriptionText.setLineWrap(true);
			descriptionText.setWrapStyleWord(true);

			JScrollPane textAreaScrollPane = new JScrollPane(//
					descriptionText, //
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, //
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			++gridBagConstraints.gridx;
			// Only the description cell gets weight and BOTH fill, so resizing the popup grows the
			// text area while the labels and combo box keep their height.
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;

			add(textAreaScrollPane, gridBagConstraints);
		}

		/**
		 * Builds defaults for column 0 of the given row: no weight, LINE_START anchor, horizontal
		 * fill, and insets of 5 px top and 15 px left.
		 */
		private GridBagConstraints createGridBagConstraints(int gridRow) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = gridRow;
			gridBagConstraints.weightx = 0;
			gridBagConstraints.weighty = 0;
			gridBagConstraints.insets = new Insets(5, 15, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			return gridBagConstraints;
		}

		/**
		 * Called by the item listener and by the constructor. A null selection, meaning the
		 * optional empty entry, shows empty text. The caret is reset to 0 so that a long
		 * description is shown from its start.
		 */
		public void updateReportDesignDescription() {
			ReportDesign selectedReportDesign = (ReportDesign) this.reportDesignCombobox.getSelectedItem();
			String reportDesignDescription;
			if (selectedReportDesign != null) {
				reportDesignDescription = selectedReportDesign.getDescription();
			} else {
				reportDesignDescription = ""; //$NON-NLS-1$
			}
			this.reportDesignDescriptionText.setText(reportDesignDescription);
			this.reportDesignDescriptionText.setCaretPosition(0);
		}

		public void setReportDesignValue(ReportDesign reportDesign) {
			// A changed selection fires an item event, and the listener then refreshes the
			// description.
			this.reportDesignCombobox.setSelectedItem(reportDesign);
		}

		public ReportDesign getReportDesignValue() {
			return (ReportDesign) this.reportDesignCombobox.getSelectedItem();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void destruct() {
			// The guard makes destruct safe to call twice, because the fields it dereferences are
			// nulled on the first call.
			if (!wasDestructed()) {
				this.reportDesignCombobox.removeItemListener(this.reportDesignSelectionListener);
				this.reportDesignSelectionListener = null;
				this.reportDesignCombobox = null;
				this.reportDesignDescriptionText = null;
			}

		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean wasDestructed() {
			// The destructed state is read from the listener field, which destruct clears.
			return this.reportDesignSelectionListener == null;
		}
	}

	/**
	 * Report design selection panel for {@link AbstractMESExComboBoxWithHelp} at {@link MESReportDesignExComboBox}.
	 * 
	 */
	private static class MESReportDesignPopupPanel extends MESCellEditorPopupPanelWithHelp implements IDestructible {
		private static final long serialVersionUID = 1L;

		private MESReportDesignDataPanel reportDesignDataPanel;

		private final boolean isEditable;

		private MESReportDesignPopupPanel(String title, MESReportDesignEditorContextUserObject userObject) {
			super("CellEditor_ReportDesignSelection", //$NON-NLS-1$
					new BorderLayout());

			// The flag is captured once at construction, so a later setReadOnly on the user object
			// does not change this panel's reset button.
			this.isEditable = !userObject.isReadOnly();
			setTitle(title);
			setResizable(true);
			// The minimum size lets the description area stay readable when the popup is resized.
			setMinimumSize(new Dimension(600, 200));

			setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

			this.reportDesignDataPanel = new MESReportDesignDataPanel(userObject);
			add(this.reportDesignDataPanel, BorderLayout.CENTER);
			// When the popup is shown, focus goes to the data panel.
			setDefaultFocusComponent(this.reportDesignDataPanel);

			AWTComponentOrientationAdapter.adaptContainer(this);
		}

		@Override
		public boolean isResetButtonVisible() {
			// The reset button is shown only when the superclass would show it and the property is
			// not read-only.
			return super.isResetButtonVisible() && this.isEditable;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public ReportDesign getSelectedObject() {
			// Returns null when the empty optional entry is selected.
			return this.reportDesignDataPanel.getReportDesignValue();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setSelectedObject(Object value) {
			// The cast throws ClassCastException for any non-null value that is not a
			// ReportDesign; null is passed through to the combo box.
			this.reportDesignDataPanel.setReportDesignValue((ReportDesign) value);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void destruct() {
			// The data panel is destructed first, because it still holds the combo box listener
			// that must be removed.
			if (!wasDestructed()) {
				this.reportDesignDataPanel.destruct();
				this.reportDesignDataPanel = null;
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean wasDestructed() {
			// A null data panel marks this panel as destructed.
			return this.reportDesignDataPanel == null;
		}
	}

	/**
	 * Report design {@link ExComboBox} relating to {@link MESReportDesignPopupPanel}, {@link MESReportDesignEditorContextUserObject}
	 * and {@link ReportDesign}
	 * 
	 */
	@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Serialization not supported")
	private static class MESReportDesignExComboBox extends AbstractMESExComboBoxWithHelp {
		private static final long serialVersionUID = 1L;

		/**
		 * Set by MESReportDesignCellEditor.setEditorContext. createCellEditorPopupPanel
		 * dereferences it, so it must be set before a popup panel is created.
		 */
		private MESReportDesignEditorContextUserObject editorContextUserObject;

		private MESReportDesignExComboBox() {
			super();
			setType(ReportDesign.class);
		}

		private void setEditorContext(MESReportDesignEditorContextUserObject editorContextUserObject) {
			this.editorContextUserObject = editorContextUserObject;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected MESCellEditorPopupPanel createCellEditorPopupPanel() {
			// The title comes from the message-pack lookup in the user object. A null or empty
			// result falls back to the localized default dialog title.
			String frameTitle = this.editorContextUserObject.getFrameTitle();
			if (StringUtils.isEmpty(frameTitle)) {
				frameTitle = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "ReportDesignSelectionDialog_Title"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return new MESReportDesignPopupPanel(frameTitle, this.editorContextUserObject);
		}

		@Override
		public void customizeDialog(JDialog dialog) {
			super.customizeDialog(dialog);
			// Applied after the superclass customization so that this 700-px minimum takes
			// precedence; it is wider than the popup panel's own 600-px minimum.
			dialog.setMinimumSize(new Dimension(700, 200));
		}

	}

	/**
	 * {@link CellEditor} for selection of {@link ReportDesign} with customized dialog.
	 * 
	 */
	public static class MESReportDesignCellEditor extends ExComboBoxCellEditor {
		private static final long serialVersionUID = -95105134555507813L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public MESReportDesignExComboBox createExComboBox() {
			// Returns the concrete subclass so that setEditorContext and its casts of getComboBox
			// work.
			return new MESReportDesignExComboBox();
		}

		/**
		 * Passes the editor context of {@link CellEditor} to combobox.
		 */
		@Override
		public void setEditorContext(EditorContext editorContextForEditor) {
			// The superclass is called first so that getEditorContext returns this context, which
			// setEditorStyle later reads.
			super.setEditorContext(editorContextForEditor);

			// The cast requires a context whose user object is a
			// MESReportDesignEditorContextUserObject, as createEditorContext produces.
			MESReportDesignEditorContextUserObject userObject = (MESReportDesignEditorContextUserObject) editorContextForEditor.getUserObject();
			((MESReportDesignExComboBox) getComboBox()).setEditorContext(userObject);
		}

		@Override
		public void setEditorStyle(int editorStyle) {
			boolean isReadOnly;
			// Read-only is passed on as select-only and, like select-only, marks the user object
			// read-only. Any other style is passed unchanged and leaves it editable.
			if (editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY) {
				super.setEditorStyle(IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY);
				isReadOnly = true;
			} else {
				super.setEditorStyle(editorStyle);
				isReadOnly = editorStyle == IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY;
			}
			// Reads the user object from the current editor context, so setEditorContext must
			// already have been called with a context from createEditorContext.
			MESReportDesignEditorContextUserObject userObject = (MESReportDesignEditorContextUserObject) getEditorContext().getUserObject();
			userObject.setReadOnly(isReadOnly);
		}

	}

	/**
	 * Constructor for this class, sets the name of the class of editor to be created
	 */
	public MESReportDesignCellEditorFactory() {
		super(MESReportDesignCellEditor.class);
	}

	/**
	 * Creates an {@link EditorContext} with the appropriate configuration from the
	 * {@link #createEditorContextWithUserObject(Object)} method.
	 * 
	 * @param beanPropDescr
	 *            Extended property descriptor
	 * @return created {@link MESEditorContext}
	 */
	@Override
	public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor beanPropDescr) {
		// Each editor context gets its own user object built from the descriptor. That object
		// starts as read-only until setEditorStyle sets the flag.
		MESEditorContext editorContext = createEditorContextWithUserObject(//
		            new MESReportDesignEditorContextUserObject(beanPropDescr));
		registerFor(ReportDesign.class, editorContext);
		return editorContext;
	}

}
