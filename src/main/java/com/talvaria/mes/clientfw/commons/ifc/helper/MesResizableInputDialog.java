/*
 * Shows a resizable OK/Cancel input dialog built on a JOptionPane. It mirrors the standard input
 * dialog and adds an optional length limit and an optional rule that keeps OK disabled while the
 * text is empty. The overloads fill in defaults and all lead to the last showInputDialog. That
 * method builds the pane and obtains the dialog and its style through reflective calls to
 * JOptionPane's own private helpers. It then finds the text field and the OK button by walking the
 * pane's component tree, and reads the result after the modal dialog closes. The mandatory-field
 * listener is attached only while the dialog is shown and is removed before disposal.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Only static methods are used, and the private constructor blocks instances. Extending
 * JOptionPane lets the code use inherited members such as getRootFrame and UNINITIALIZED_VALUE
 * without qualification.
 */
public final class MesResizableInputDialog extends JOptionPane
{
    private static final long serialVersionUID = 1L;
    /**
     * UIManager key whose color gives a text field back its look-and-feel background once the
     * mandatory field holds text again.
     */
    private static final String TEXT_FIELD_DEFAULT_BACKGROUND = "TextField.background";

    private MesResizableInputDialog()
    {

    }

    /**
     * Calls JOptionPane's private static styleFromMessageType through reflection to map a message
     * type such as QUESTION_MESSAGE to a root pane decoration style. The boxed Integer result is
     * unboxed on return.
     */
    static private int styleFromMessageType( final int messageType )
    {
        final Class<?>[] paramTypes = new Class<?>[] { int.class };
        final Object[] args = new Object[] { messageType };
        return (Integer) ReflectionUtility.callFunction( JOptionPane.class, "styleFromMessageType", paramTypes, args );
    }

    /**
     * Reflectively invokes the pane's private createDialog(Component, String, int) so the dialog
     * gets the given decoration style; the returned dialog is the one later made resizable and
     * shown.
     */
    static private JDialog createPaneDialog( final JOptionPane pane, final Component parentComponent, final String title, final int style )
    {
        final Class<?>[] paramTypes = new Class<?>[] { Component.class, String.class, int.class };
        final Object[] args = new Object[] { parentComponent, title, style };
        return (JDialog) ReflectionUtility.callMethod( pane, "createDialog", paramTypes, args );
    }

    /**
     * Returns the first JTextField found depth-first under the component, with no name check, or
     * null if there is none.
     */
    private static JTextField findInputField( final Component component )
    {
        return (JTextField) findComponent( component, JTextField.class, null );
    }

    private static JButton findButton( final Component component, final String name )
    {
        return (JButton) findComponent( component, JButton.class, name );
    }

    /**
     * Depth-first search for the first component assignable to clazz; when name is null any
     * component of that type matches. A component of the right type but the wrong name is not
     * searched into, because the container branch runs only when the type check fails. Returns
     * null when nothing matches.
     */
    private static Component findComponent( final Component component, final Class<?> clazz, final String name )
    {
        if ( clazz.isAssignableFrom( component.getClass() ) )
        {
            if ( name == null || component.getName().equals( name ) )
            {
                return component;
            }
        }
        else if ( component instanceof Container )
        {
            final Component[] children = ( (Container) component ).getComponents();
            for ( final Component splitterPane : children )
            {
                final Component found = findComponent( splitterPane, clazz, name );
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers the listener on the field's current document and checks the text once right away.
     * This makes the background and the OK button match the initial text before the dialog
     * appears. The returned listener is what removeMandatoryListener later needs.
     */
    private static DocumentListener initMandatoryListener( final JTextField field, final JButton button )
    {
        final DocumentListener listener = new MandatoryFieldListener( field, button );
        field.getDocument().addDocumentListener( listener );
        ( (MandatoryFieldListener) listener ).mandatoryTextChanged();

        return listener;
    }

    private static void removeMandatoryListener( final JTextField field, final DocumentListener listener )
    {
        field.getDocument().removeDocumentListener( listener );
    }

    /**
     * Keeps the OK button enabled only while the field holds text, and paints the field in the
     * error color while it is empty.
     */
    static private class MandatoryFieldListener implements DocumentListener
    {
        private final JTextField mandatoryField;
        private final JButton confirmButton;

        public MandatoryFieldListener( final JTextField mandatoryTextField, final JButton okButton )
        {
            mandatoryField = mandatoryTextField;
            confirmButton = okButton;
        }

        /**
         * changedUpdate reports attribute changes, which cannot change the text, so no check is
         * needed here.
         */
        @Override
        public void changedUpdate( final DocumentEvent e )
        {
            // ignore
        }

        @Override
        public void insertUpdate( final DocumentEvent e )
        {
            mandatoryTextChanged();
        }

        @Override
        public void removeUpdate( final DocumentEvent e )
        {
            mandatoryTextChanged();
        }

        private void mandatoryTextChanged()
        {
            // StringUtils.isEmpty is true only for null or "", so a field holding only blanks
            // still counts as filled.
            final boolean isValidText = !StringUtils.isEmpty( mandatoryField.getText() );

            final Color setColor;
            if ( isValidText )
            {
                setColor = UIManager.getColor( MesResizableInputDialog.TEXT_FIELD_DEFAULT_BACKGROUND );
            }
            else
            {
                setColor = StyleSheetUtility.getErrorColor();
            }
            mandatoryField.setBackground( setColor );
            confirmButton.setEnabled( isValidText );
        }
    }

    /**
     * The overloads below fill in defaults step by step: no parent, the look-and-feel input dialog
     * title, QUESTION_MESSAGE, no icon, no selection values, no custom options, no empty-input
     * check, and maxLength 0, which means no limit.
     */
    public static String showInputDialog( final Object message )
    {
        return showInputDialog( null, message );
    }

    public static String showInputDialog( final Object message, final Object initialSelectionValue )
    {
        return showInputDialog( null, message, initialSelectionValue );
    }

    public static String showInputDialog( final Component parentComponent, final Object message )
    {
        return showInputDialog( parentComponent, message, UIManager.getString( "OptionPane.inputDialogTitle" ),
                JOptionPane.QUESTION_MESSAGE );
    }

    public static String showInputDialog( final Component parentComponent, final Object message, final Object initialSelectionValue )
    {
        return (String) showInputDialog( parentComponent, message, UIManager.getString( "OptionPane.inputDialogTitle" ),
                JOptionPane.QUESTION_MESSAGE, null, null, initialSelectionValue );
    }

    public static String showInputDialog( final Component parentComponent, final Object message, final String title, final int messageType )
    {
        return (String) showInputDialog( parentComponent, message, title, messageType, null, null, null );
    }

    public static Object showInputDialog( final Component parentComponent, final Object message, final String title, final int messageType,
                                          final Icon icon, final Object[] selectValues, final Object initialSelectValue )
    {
        return showInputDialog( parentComponent, message, title, messageType, icon, selectValues, null, initialSelectValue );
    }
    
    public static Object showInputDialog( final Component parentComponent, final Object message, final String title, final int messageType,
            final Icon icon, final Object[] selectValues, final Object[] optionValues, final Object initialSelectValue )
    {
    	return showInputDialog( parentComponent, message, title, messageType, icon, selectValues, optionValues, initialSelectValue, false );
    }

    public static Object showInputDialog( final Component parentComponent, final Object message, final String title, final int messageType,
            final Icon icon, final Object[] selectValues, final Object[] optionValues, final Object initialSelectValue, final boolean checkEmptyInput )
    {
    	return showInputDialog( parentComponent, message, title, messageType, icon, selectValues, optionValues, initialSelectValue, checkEmptyInput,  0 );
    }

    /**
     * Returns the entered or selected value. It returns null when no input was confirmed, when
     * optionValues has at least two entries and the second one was pressed, or when any exception
     * occurred.
     */
    @SuppressWarnings("RedundantCast")
    public static Object showInputDialog( final Component parentComponent, final Object message, final String title, final int messageType,
                                          final Icon icon, final Object[] selectValues, final Object[] optionValues, final Object initialSelectValue, final boolean checkEmptyInput, final int maxLength)
    {
        Object selectedValue;
        try
        {
            // optionValues become the pane's buttons; with null the look and feel supplies the
            // standard OK and Cancel buttons.
            final JOptionPane pane = new JOptionPane( message, messageType, JOptionPane.OK_CANCEL_OPTION, icon, optionValues, null );
            pane.setWantsInput( true );
            pane.setSelectionValues( selectValues );
            // With no parent component the orientation is taken from the shared root frame, which
            // is also what JOptionPane uses as the owner in that case.
            pane.setComponentOrientation( ( parentComponent == null ? getRootFrame() : parentComponent ).getComponentOrientation() );
            final int style = styleFromMessageType( messageType );
            final JDialog dialog = createPaneDialog( pane, parentComponent, title, style );
            pane.selectInitialValue();
            pane.setInitialSelectionValue( initialSelectValue );
            dialog.setResizable( true );

            final JTextField textfield = MesResizableInputDialog.findInputField( pane );
            // Setting a new MaxLengthPlainDocument replaces the field's document with an empty
            // one, so the initial value is written again and selected for overtyping. For example,
            // maxLength 10 and initial value "ABC" leave "ABC" fully selected.
            if(maxLength > 0)
            {
            	textfield.setDocument( new MaxLengthPlainDocument( maxLength ) );
            	textfield.setText( initialSelectValue == null ? "" : initialSelectValue.toString() );
            	textfield.selectAll();
            }
            
            DocumentListener textListener = null;
            // This must run after the document swap above, because the listener attaches to
            // whatever document the field holds at this moment.
            if ( checkEmptyInput )
            {
                textListener = initMandatoryListener( textfield, findButton( pane, "OK" ) );
            }
            // The dialog from createDialog is modal, so this call blocks until the user closes it;
            // everything after it reads the final state.
            dialog.setVisible( true );
            if ( textListener != null )
            {
                // The listener is removed before disposal so the field's document no longer refers
                // to it or to the button.
                removeMandatoryListener( textfield, textListener );
            }
            dialog.dispose();

            selectedValue = pane.getInputValue();
            // UNINITIALIZED_VALUE means no input was confirmed, for example after Cancel or
            // closing the window, and it is reported as null.
            if ( selectedValue == UNINITIALIZED_VALUE )
            {
                selectedValue = null;
            }
            // With custom options, the second entry is treated as the cancel button: if
            // pane.getValue() equals it, any typed input is discarded.
            if ( optionValues != null && optionValues.length >= 2 )
            {
                final Object cancelButton = optionValues[1];
                final Object result = pane.getValue();
                if ( result != null && result.equals( cancelButton ) )
                {
                    selectedValue = null;
                }
            }
        }
        catch ( final Exception ex )
        {
            // Any failure, such as a reflective call that cannot be made, gives the same null as a
            // cancel.
            selectedValue = null;
        }
        return selectedValue;
    }
}
