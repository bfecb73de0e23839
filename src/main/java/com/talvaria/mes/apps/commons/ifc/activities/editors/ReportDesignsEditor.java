package com.talvaria.mes.apps.commons.ifc.activities.editors;

import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.mes.apps.commons.ifc.activities.helper.ReportDesignSubroutines;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Editor for the {@link ReportDesignSubroutines} to show them in their short representation
 */
public class ReportDesignsEditor extends EditorSupport implements ActionListener {
	private JLabel tfLabel = new JLabel();
	private JButton button = new JButton("...");

	public ReportDesignsEditor() {
		button.setMargin(BUTTON_MARGIN);
		button.addActionListener(this);
		panel = new ComponentOrientationAwareJPanel();
		panel.setSize(1000, 500);
		panel.setLayout(new BorderLayout());
		panel.add(tfLabel, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source instanceof JButton) {
			// A null value is allowed, because the dialog then starts from an empty object. Any
			// other non-ReportDesignSubroutines value fails this cast.
			ReportDesignSubroutines value = (ReportDesignSubroutines) getValue();
			ReportDesignsEditorDialog dialog = new ReportDesignsEditorDialog(((JButton)source),  value);
			// Click on the "..." button; show the dialog to edit the report designs
			if (dialog.showDialog()) {
				ReportDesignSubroutines result = dialog.getResult();
				// The value is replaced only when the edit produced something different. A
				// returned copy that equals the current value is ignored.
				if ((result == null) || !result.equals(value)) {
					setValue(result);
				}
			}
			// The dialog only hides itself on close, so it is disposed here after both OK and
			// cancel.
			dialog.dispose();
		}
	}
	public void setValue(Object value) {
		super.setValue(value);
		// Any value that is not a ReportDesignSubroutines, null included, leaves the label empty.
		String s = null;
		if (value instanceof ReportDesignSubroutines) {
			s = ((ReportDesignSubroutines) value).toString();
			//			 Show only first non-empty line and end with an ellipsis ("...") as needed
			//			 The ellipsis needed if the string consists of multiple
			//			 lines separated by newline characters
			String[] ss = s.split(StringConstants.LINE_BREAK);
			// The first non-blank line is shown. For example, "A\nB" shows "A ...", and "\nA"
			// shows "A". If every line is blank, the full string stays. Because split drops
			// trailing empty strings, "A\n" shows "A", but "A\n \n" shows "A ...".
			for (int i = 0; i < ss.length; i++) {
				String s1 = ss[i];
				if (s1.trim().length() > 0) {
					if (i + 1 == ss.length) {
						s = s1;
					} else {
						// End with ellipsis; at least one more line follows
						s = s1 + " ...";
					}
					break;
				}
			}
		}
		tfLabel.setText(s);
		tfLabel.invalidate();
	}
}
