/*
 * Provides a property editor for measured values: a text field shows the value as locale-formatted
 * text, and an ellipsis button opens a measured-value dialog. setValue writes a MeasuredValue into
 * the field using testLocale, getValue parses the field back with that same locale, and setLocale
 * rewrites the current text from the old locale into the new one. A button press opens the dialog
 * at once only if the editor sits in an EditorSupportControl or focus is already on the field or
 * button. Otherwise TextFieldFocusListener opens it when the text field next gains focus. Key
 * handlers move focus between field and button and detach the externally added focus listener.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.compatibility.utility.MeasuredValueUtility;
import com.datasweep.core.eventlog.EventLog;
import com.datasweep.plantops.property.editor.DlgMeasuredValue;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.datasweep.plantops.property.editor.SmartTextField;
import com.datasweep.plantops.swing.RoundBorder;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.smartedit.EditorSupportControl;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class MESMeasuredValuePropertyEditor extends EditorSupport implements ActionListener
{
    /**
     * The logger.
     */
    private static final Log LOGGER = LogFactory.getLog(MESMeasuredValuePropertyEditor.class);
    private SmartTextField tfMeasuredValue;
    private JButton button;
    /**
     * Locale used to format and parse the field text. It is replaced only when setLocale finishes
     * without error or finds the field empty.
     */
    private transient Locale testLocale;
    /**
     * Only the most recent listener passed to addFocusListener is kept here, so the key handlers
     * can detach or reattach it.
     */
    private FocusListener fListener;
    private TextFieldFocusListener textFieldFocusListener;
    /**
     * Last document listener given to addDocumentListener; setValue detaches it while writing text
     * so it does not see that programmatic change.
     */
    private DocumentListener dl;

    public MESMeasuredValuePropertyEditor()
    {
        // Until setLocale is called, text is parsed and formatted with the JVM default locale.
        testLocale = Locale.getDefault();
        dl = null;
        textFieldFocusListener = new TextFieldFocusListener();
        tfMeasuredValue = new SmartTextField();
        tfMeasuredValue.setName("MVTextField");
        tfMeasuredValue.addFocusListener(textFieldFocusListener);
        button = new JButton(UIConstants.ellipsisButtonText);
        button.setName("MVOpenDialogButton");
        button.setMargin(BUTTON_MARGIN);
        button.addMouseListener(new MouseAdapter()
        {
            // Reacts on press rather than click, and does nothing while the text field is
            // disabled.
            public void mousePressed(MouseEvent e)
            {
                if(tfMeasuredValue.isEnabled())
                    buttonPressed();
            }

        });
        panel = new ComponentOrientationAwareJPanel();
        panel.setName("MVPanel");
        panel.setLayout(new BorderLayout());
        panel.add(tfMeasuredValue, "Center");
        panel.add(button, "East");
        this.tfMeasuredValue.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent event)
            {
                int keyCode;
                keyCode = event.getKeyCode();
                // Key code 39 is VK_RIGHT: the external focus listener is removed from the field
                // before focus moves to the button, so leaving the field is not reported to it.
                if(keyCode == 39)
                {
                    tfMeasuredValue.removeFocusListener(fListener);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            button.requestFocusInWindow();
                        }
                    });
                }
                // Enter (10), Tab (9), Up (38) and Down (40) detach the external listener from
                // both components after pending events run. Only Right arrow on the button
                // reattaches it, so after these keys that listener no longer hears from this
                // editor.
                if(keyCode == 10 || keyCode == 9 || keyCode == 38 || keyCode == 40)
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            tfMeasuredValue.removeFocusListener(fListener);
                            button.removeFocusListener(fListener);
                        }
                    });
            }
        });
        this.button.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent event)
            {
                int keyCode;
                keyCode = event.getKeyCode();
                // Right arrow returns to the text field. The external listener is reattached to
                // the field only after the focus request, so this internal move goes unreported.
                if(keyCode == 39)
                {
                    button.removeFocusListener(fListener);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            tfMeasuredValue.requestFocusInWindow();
                            tfMeasuredValue.removeFocusListener(fListener);
                            tfMeasuredValue.addFocusListener(fListener);
                        }
                    });
                }
                if(keyCode == 10 || keyCode == 9 || keyCode == 38 || keyCode == 40)
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            button.removeFocusListener(fListener);
                            tfMeasuredValue.removeFocusListener(fListener);
                        }
                    });
                // Space (32) or Enter (10) on the focused button acts like a click.
                if(keyCode == 32 || keyCode == 10)
                    buttonPressed();
            }

        });
    }

    public void setFont(Font font)
    {
        tfMeasuredValue.setFont(font);
        button.setFont(font);
        panel.setFont(font);
    }

    public void setLocale(Locale locale)
    {
        tfMeasuredValue.setLocale(locale);
        String measuredValStr = tfMeasuredValue.getText();
        // With no text there is nothing to convert, so only testLocale is updated; the method
        // returns before super.setLocale is reached.
        if(measuredValStr == null || measuredValStr.equals(""))
        {
            testLocale = locale;
            return;
        }
        try
        {
            String unitOfMesStr = "";
            // Text before the first blank is the number and the rest is the unit. A blank at index
            // 0 or no blank means the whole text is treated as the number.
            int indexOfBlank = measuredValStr.indexOf(' ');
            String unitStr = null;
            if(indexOfBlank > 0)
            {
                unitStr = measuredValStr.substring(indexOfBlank, measuredValStr.length()).trim();
                if(unitStr.length() <= 0)
                    unitStr = null;
                unitOfMesStr = measuredValStr.substring(0, indexOfBlank).trim();
            } else
            {
                unitOfMesStr = measuredValStr;
            }
            // The number is read with the old locale (testLocale), because that is the locale the
            // text was written in.
            java.text.NumberFormat nf = NumberFormat.getNumberInstance(testLocale);
            nf.setGroupingUsed(true);
            // Example: German text "1.234,50" parses to 1234.5, and Number.toString gives
            // "1234.5". If determineScale yields 2, setScale gives "1234.50", and the English '.'
            // is then swapped for the new locale's decimal separator.
            int scale = MeasuredValueUtility.determineScale((DecimalFormat)nf, unitOfMesStr);
            Number number = nf.parse(unitOfMesStr);
            unitOfMesStr = number.toString();
            BigDecimal bigDecimal = new BigDecimal(unitOfMesStr);
            unitOfMesStr = bigDecimal.setScale(scale).toString();
            char sep1 = ((DecimalFormat)NumberFormat.getNumberInstance(Locale.ENGLISH)).getDecimalFormatSymbols().getDecimalSeparator();
            char sep2 = ((DecimalFormat)NumberFormat.getNumberInstance(locale)).getDecimalFormatSymbols().getDecimalSeparator();
            unitOfMesStr = unitOfMesStr.replace(sep1,sep2);
            AbstractDocument doc = (AbstractDocument)tfMeasuredValue.getDocument();
            // The listener array is captured once so that exactly the same listeners are re-added
            // in the finally block, even if parsing fails.
            DocumentListener listener[] = doc.getDocumentListeners();
            // detach the document listeners while the text is reformatted
            DocumentListener removedListeners[];
            int j = (removedListeners = listener).length;
            for(int i = 0; i < j; i++)
            {
                DocumentListener dl = removedListeners[i];
                doc.removeDocumentListener(dl);
            }

            try
            {
                // The converted number, plus the unit when one was present, is reparsed with a
                // MeasuredValueFormat for the new locale, and its string form replaces the text.
                if(unitStr != null)
                    tfMeasuredValue.setText((new MeasuredValueFormat(locale, (getServer()))).parse(unitOfMesStr, unitStr).toString());
                else
                    tfMeasuredValue.setText((new MeasuredValueFormat(locale, getServer())).parse(unitOfMesStr).toString());
            }
            finally
            {
                DocumentListener restoredListeners[];
                int k = (restoredListeners = listener).length;
                for(int l = 0; l < k; l++)
                {
                    DocumentListener dl = restoredListeners[l];
                    doc.addDocumentListener(dl);
                }
            }

            // Reached only on success; after an exception the old locale stays in effect for later
            // parsing, but super.setLocale is still called.
            testLocale = locale;
        }
        catch(Exception e)
        {
            LOGGER.error(e.getLocalizedMessage(), e);
            EventLog.dispatchException(e, this, "setLocale(" + locale.toString() + ")");
        }
        super.setLocale(locale);
    }

    public void actionPerformed(ActionEvent evt)
    {
        // Routes an action event from any JButton source to the same handling as a mouse press.
        if(evt.getSource() instanceof JButton)
            buttonPressed();
    }

    private void buttonPressed()
    {
        if(waitUntilSmartTextFieldGotFocus())
        {
            // The text field does not have focus yet, so the dialog is deferred:
            // TextFieldFocusListener opens it once the field gains focus.
            textFieldFocusListener.setButtonPressed(true);
        } else
        {
            showMeasuredValueDialog();
        }
    }

    private boolean waitUntilSmartTextFieldGotFocus()
    {
        // Requires the panel to have a parent and a grandparent when the button is pressed; inside
        // an EditorSupportControl the dialog always opens immediately.
        if(panel.getParent().getParent() instanceof EditorSupportControl)
            return false;
        if(textFieldFocusListener.hasTextFieldFocus())
            return false;
        if(ObjectUtilsEx.isSame(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), button))
            return false;
        return true;
    }

    private void showMeasuredValueDialog()
    {
        // The dialog starts from the value parsed from the current text, so text that cannot be
        // parsed falls back as getValue describes.
        DlgMeasuredValue dlg = new DlgMeasuredValue(panel, (MeasuredValue)getValue(), getServer());
        if(dlg.showDialog())
            try
            {
                MeasuredValue mv = dlg.getResult();
                // setValue is called only when the dialog result differs from the current value,
                // so an unchanged confirm does not rewrite the text or fire a change.
                if(!MeasuredValueUtility.isEquals((MeasuredValue)getValue(), mv))
                    setValue(mv);
            }
            catch(Exception e)
            {
                LOGGER.error(e.getLocalizedMessage(), e);
                EventLog.dispatchException(e, this, "actionPerformed()");
            }
        dlg.dispose();
        // Clears the deferred-open flag, so the next focus gain on the text field does not reopen
        // the dialog.
        textFieldFocusListener.setButtonPressed(false);
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                button.requestFocusInWindow();
            }
        });
    }

    public void setValue(Object o)
    {
        // Any other object, including null, empties the field, and that change does reach the
        // stored document listener.
        if(o instanceof MeasuredValue)
        {
            tfMeasuredValue.getDocument().removeDocumentListener(dl);
            tfMeasuredValue.setText(((MeasuredValue)o).toString(testLocale));
            tfMeasuredValue.getDocument().addDocumentListener(dl);
        } else
        {
            tfMeasuredValue.setText(null);
        }
        super.setValue(o);
    }

    public Object getValue()
    {
        // Blank or whitespace-only text yields null without attempting a parse.
        if(tfMeasuredValue.getText() == null || tfMeasuredValue.getText().trim().length() == 0)
            return null;
        String origStr = tfMeasuredValue.getText();
        Object obj = null;
        try
        {
            obj = (new MeasuredValueFormat(testLocale, getServer())).parse(tfMeasuredValue.getText());
        }
        catch(Exception e)
        {
            // The text that failed to parse is cleared. If the document is being modified right
            // now, setText throws IllegalStateException, so clearing is postponed to the event
            // queue.
            try
            {
                tfMeasuredValue.setText("");
            }
            catch(IllegalStateException isEx)
            {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        tfMeasuredValue.setText("");
                    }
                });
            }
            LOGGER.error(e.getLocalizedMessage(), e);
            EventLog.dispatchException(e, this, "getValue(" + origStr + ")");
            // Falls back to the value last stored through super.setValue.
            obj = super.getValue();
        }
        return obj;
    }

    public void addMouseListener(MouseListener ml)
    {
        tfMeasuredValue.addMouseListener(ml);
    }

    public void addKeyListener(KeyListener kl)
    {
        tfMeasuredValue.addKeyListener(kl);
    }

    public void addFocusListener(FocusListener fl)
    {
        // Replaces any earlier remembered listener, although the earlier one stays attached to the
        // text field.
        fListener = fl;
        tfMeasuredValue.addFocusListener(fl);
    }

    public void addDocumentListener(DocumentListener theDL)
    {
        tfMeasuredValue.getDocument().addDocumentListener(theDL);
        dl = theDL;
    }

    public void setBorderStyle(int value)
    {
        JPanel jPanel = panel;
        // Only JTextField children get the border, and each one is cast to SmartTextField. Values
        // outside 0 to 4 keep the current border but are still stored.
        for(int i = 0; i < jPanel.getComponentCount(); i++)
            if(jPanel.getComponent(i) instanceof JTextField)
            {
                SmartTextField jTextField = (SmartTextField)jPanel.getComponent(i);
                switch(value)
                {
                case 0:
                    jTextField.setBorder(UIConstants.noneBorder);
                    break;

                case 1:
                    jTextField.setBorder(UIConstants.singleBorder);
                    break;

                case 2:
                    jTextField.setBorder(UIConstants.fixed3dBorder);
                    break;

                case 3:
                    jTextField.setBorder(UIConstants.raised3dBorder);
                    break;

                case 4:
                    jTextField.setBorder(new RoundBorder(editRoundBorderSize, editRoundBorderColor));
                    break;
                }
                jTextField.setBorderStyle(value);
            }

        borderStyle = value;
    }

    public void setOpaque(boolean value)
    {
        super.setOpaque(value);
        // Guards calls made before the constructor assigns tfMeasuredValue, as happens when a
        // superclass constructor calls this override.
        if(tfMeasuredValue != null)
            tfMeasuredValue.setOpaque(value);
    }

    public boolean isValueValid()
    {
        if(tfMeasuredValue.getText() == null || tfMeasuredValue.getText().trim().length() == 0)
            return false;
        try
        {
            // Unlike getValue, this format is built without testLocale, and any parse exception
            // simply yields false.
            MeasuredValueFormat mvFormat = new MeasuredValueFormat(getServer());
            mvFormat.parse(tfMeasuredValue.getText());
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }

    public void setNextFocusableComponent()
    {
        tfMeasuredValue.setNextFocusableComponent(button);
    }

    public JComponent getLastFocusComponent()
    {
        return button;
    }

    public void selectAll()
    {
        tfMeasuredValue.selectAll();
    }

    private final class TextFieldFocusListener extends FocusAdapter
    {

        public synchronized void focusGained(FocusEvent e)
        {
            super.focusGained(e);
            // Acts only on the first gain after a loss, so repeated gain events open the dialog at
            // most once.
            if(!textFieldHasFocus)
            {
                textFieldHasFocus = true;
                if(buttonWasPressed)
                    showMeasuredValueDialog();
            }
        }

        public synchronized void focusLost(FocusEvent e)
        {
            super.focusLost(e);
            if(textFieldHasFocus)
                textFieldHasFocus = false;
        }

        protected synchronized boolean hasTextFieldFocus()
        {
            return textFieldHasFocus;
        }

        protected synchronized void setButtonPressed(boolean wasPressed)
        {
            buttonWasPressed = wasPressed;
        }

        private boolean textFieldHasFocus = false;
        private boolean buttonWasPressed = false;

        private TextFieldFocusListener()
        {
        }

    }

}
