package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.datasweep.plantops.property.editor.SmartTextField;
import com.datasweep.plantops.swing.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.editor.IMESMultiSelectionChoiceEditor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * MESMultiSelectionChoicePropertyEditor.java
 * 
 * The editor for multiselectable choice values (Multi-Choice chooser).
 * Constructs a property editor panel, displays the choice dialogue for selecting a value and sets the value into the editor field.
 */
public class MESMultiSelectionChoicePropertyEditor extends EditorSupport implements
        IMESMultiSelectionChoiceEditor {
    
    /** The text field displaying the value chosen. */
    private JTextField multiChoiceValueDisplayField;
    /** The button activating the choice dialogue. */
    private JButton buttonToOpenDialog;
    /** Focus listener registered by the caller, detached and re-attached during key navigation */
    private FocusListener focusListener;
    /** The name of the list of choices to be used by this editor. */
    private String choiceListName = null;
    /** The choice list used by this editor. */
    private IMESChoiceList choiceList = null;
    /** List of all single elements for the given property. */
    private List<IMESChoiceElement> choiceElements;
    
    /**
     * C'tor to construct the editor panel for this datadictionary element as well as the component to view the readonly value and the button to open the choice dialogue.
     */
    public MESMultiSelectionChoicePropertyEditor() {
        super();
        // initializes the components
        multiChoiceValueDisplayField = new SmartTextField();
        buttonToOpenDialog = new JButton( UIConstants.ellipsisButtonText );
        // configure the components
        configureDisplayField( multiChoiceValueDisplayField , buttonToOpenDialog );
        configureOpenDialogButton( buttonToOpenDialog , multiChoiceValueDisplayField );
        // construct the panel and adds the components
        this.panel = new ComponentOrientationAwareJPanel();
        this.panel.setLayout( new BorderLayout() );
        this.panel.add( multiChoiceValueDisplayField , BorderLayout.CENTER );
        this.panel.add( buttonToOpenDialog , BorderLayout.EAST );
    }
    
    /**
     * For existent choice lists only
     * 
     * @param nameOfChoiceList
     *            a Name of the choice list for which this editor should order list of values (String)
     */
    public MESMultiSelectionChoicePropertyEditor( final String nameOfChoiceList ) {
        this();
        // A name given here takes precedence over the one derived from the data dictionary in
        // getChoiceListName.
        this.choiceListName = nameOfChoiceList;
    }
    
    /**
     * Configuration of the _button that opens the dialog
     * 
     * @param openDialogButton
     *            dialog's opening button
     * @param displayField
     *            the Text Area
     */
    private void configureOpenDialogButton( final JButton openDialogButton,
            final JTextField displayField ) {
        // reduces the space surrounding the "..." label to maximise the
        // visibility of the button
        openDialogButton.setMargin( EditorSupport.BUTTON_MARGIN );
        openDialogButton.addMouseListener( new MouseAdapter() {
            
            @Override
            public void mousePressed( final MouseEvent e ) {
                // nothing shall happen when the editor is disabled
                if ( !multiChoiceValueDisplayField.isEnabled() ) {
                    return;
                }
                // opens the dialogue to pick a value
                final MESMultiSelectionChoiceDialog dialog = new MESMultiSelectionChoiceDialog(
                        panel , choiceElements , (Long) MESMultiSelectionChoicePropertyEditor.this.getValue() , getServer() );
                // true only when OK was pressed. Cancel or closing the window leaves the editor
                // value untouched.
                if ( dialog.showDialog() ) {
                    // set the value received into the PID UI
                    final Long newValue = dialog.getValue();
                    // The dialog always returns a non-null Long. With a null current value, even
                    // an empty selection (0) counts as a change and is set, while 5 against 5 is
                    // left alone.
                    if ( !Objects.equals( newValue , (Long) MESMultiSelectionChoicePropertyEditor.this.getValue() ) ) {
                        // new value
                        MESMultiSelectionChoicePropertyEditor.this.setValue( newValue );
                    } // else unchanged value
                }
                // disposes the dialogue immediately to free up the open resources
                dialog.dispose();
            }
        } );
        // handlers used to control focus with key right
        openDialogButton.addKeyListener( new KeyAdapter() {
            
            @Override
            public void keyPressed( final KeyEvent e ) {
                final int keyCode = e.getKeyCode();
                if ( keyCode == KeyEvent.VK_RIGHT ) {
                    // The caller's focus listener is detached so it is not notified of this move
                    // between the editor's own button and field. It is attached again once the
                    // focus request has run.
                    openDialogButton.removeFocusListener( focusListener );
                    // Deferred until the current key event has been processed.
                    SwingUtilities.invokeLater( new Runnable() {
                        
                        @Override
                        public void run() {
                            displayField.requestFocusInWindow();
                            openDialogButton.addFocusListener( focusListener );
                        }
                    } );
                }
                // On Enter, Tab, Up or Down the caller's listener is attached again to both
                // components. If none was ever registered, focusListener is null and AWT's add and
                // remove calls do nothing.
                if ( keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB || keyCode == KeyEvent.VK_UP
                        || keyCode == KeyEvent.VK_DOWN ) {
                    SwingUtilities.invokeLater( new Runnable() {
                        
                        @Override
                        public void run() {
                            openDialogButton.removeFocusListener( focusListener );
                            openDialogButton.addFocusListener( focusListener );
                            displayField.removeFocusListener( focusListener );
                            displayField.addFocusListener( focusListener );
                        }
                    } );
                }
            }
        } );
    }
    
    /**
     * Configuration of the _text field with the selected value
     * 
     * @param multiChoiceValue
     *            the text field where the selected value is displayed
     * @param openDialogButton
     *            the button opening the dialog
     */
    private void configureDisplayField( final JTextField multiChoiceValue,
            final JButton openDialogButton ) {
        // by default the displayed value is not for manual edition
        multiChoiceValue.setEditable( false );
        // handlers used to control focus with key right
        multiChoiceValue.addKeyListener( new KeyAdapter() {
            
            @Override
            public void keyPressed( final KeyEvent e ) {
                final int keyCode = e.getKeyCode();
                if ( keyCode == KeyEvent.VK_RIGHT ) {
                    // The field's listener stays detached until Enter, Tab, Up or Down is pressed
                    // in the field or the button.
                    multiChoiceValue.removeFocusListener( focusListener );
                    SwingUtilities.invokeLater( new Runnable() {
                        
                        @Override
                        public void run() {
                            openDialogButton.requestFocusInWindow();
                        }
                    } );
                }
                if ( keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB || keyCode == KeyEvent.VK_UP
                        || keyCode == KeyEvent.VK_DOWN ) {
                    SwingUtilities.invokeLater( new Runnable() {
                        
                        @Override
                        public void run() {
                            multiChoiceValue.removeFocusListener( focusListener );
                            multiChoiceValue.addFocusListener( focusListener );
                            openDialogButton.removeFocusListener( focusListener );
                            openDialogButton.addFocusListener( focusListener );
                        }
                    } );
                }
            }
        } );
    }
    
    /**
     * Uses the editor-specific font to initialize all editor components
     * 
     * @param font
     *            the font to set
     */
    public void setFont( final Font font ) {
        multiChoiceValueDisplayField.setFont( font );
        buttonToOpenDialog.setFont( font );
        panel.setFont( font );
    }
    
    /**
     * Initializes this editor for the property displayed and possibly edited by the given property-description:
     * the choice elements for the related datadictionary-element are set up to choose from within a choice dialog.
     * 
     * @param property
     *            the descriptor for the property displayed and possibly edited in the current editor.
     */
    @Override
    public void init( final PropertyDescriptor property ) {
        // initializes the list of choice elements
        choiceElements = getChoiceElements( property );
    }
    
    /**
     * Determines the name of the choice list for the given data dictionary element, unless a name was already set
     * 
     * @param dataDictElem
     *            the data dictionary element
     * @return The name of the {@link IMESChoiceList} related to the data-dict-elem
     */
    private String getChoiceListName( final DataDictionaryElement dataDictElem ) {
        final String choiceListName;
        if ( null != this.choiceListName ) {
            choiceListName = this.choiceListName;
        } else {
            choiceListName = MESNamedUDADataDictionaryElement.getChoicelistName( dataDictElem );
            // The derived name is cached, so later calls reuse it even for another data dictionary
            // element.
            this.choiceListName = choiceListName;
        }
        return choiceListName;
    }
    
    /**
     * Retrieves all choice elements for the given property-descriptor.
     * The choice elements for the underlying {@link DataDictionaryElement} are retrieved and will be used in the dialog displayed by the current
     * editor in order to let the user select any value(s)
     * 
     * @param propDescr
     *            the property descriptor
     * @return The choice elements of the {@link IMESChoiceList choice list} assigned via the NamedUDA attribute.
     */
    private List<IMESChoiceElement> getChoiceElements( final PropertyDescriptor propDescr ) {
        // fetch choice list
        final DataDictionaryElement dataDictionaryElement = DataDictionaryUtility.getDataDictionaryElement( propDescr );
        final String choiceListName = getChoiceListName( dataDictionaryElement );
        // StringUtils.isEmpty is true for both null and "", so a missing or blank name fails here.
        if ( StringUtils.isEmpty( choiceListName ) ) {
            final String message = "No choice list configured for data dictionary element '" + dataDictionaryElement.getName() + "'.";
            throw new MESRuntimeException( message );
        }
        choiceList = MESChoiceListHelper.fetchChoiceList( choiceListName );
        // Single-selectable lists are rejected, because this editor stores a bit-set of several
        // elements.
        if ( !choiceList.isMultiSelectable() ) {
            throw new MESRuntimeException( "Choice list '" + choiceListName + "' is single-selectable and not designed for a multi-selection choice editor" );
        }
        return MESChoiceListHelper.fetchChoiceElements( choiceList );
    }
    
    /**
     * Adds a mouse listener to the main field
     * 
     * @param ml
     *            a mouse listener to be added
     */
    @Override
    public void addMouseListener( final MouseListener ml ) {
        multiChoiceValueDisplayField.addMouseListener( ml );
    }
    
    /**
     * Adds a key listener to the main field
     * 
     * @param kl
     *            a key listener to be added
     */
    public void addKeyListener( final KeyListener kl ) {
        multiChoiceValueDisplayField.addKeyListener( kl );
    }
    
    /**
     * Adds a focus listener to the main field
     * 
     * @param fl
     *            a focus listener to be added
     */
    @Override
    public void addFocusListener( final FocusListener fl ) {
        // save reference to use it in the handlers internal event management (key actions)
        this.focusListener = fl;
        // Only the last registered listener is kept for the key handlers. Earlier ones stay on the
        // field but are never detached or re-attached by them.
        multiChoiceValueDisplayField.addFocusListener( fl );
    }
    
    /**
     * Not used in the current implementation of the editor
     */
    @Override
    public void setBorderStyle( final int value ) {
        // nothing to do
    }
    
    /**
     * Sets the value into the displayed component
     * 
     * @param value
     *            the object representing the current value, expressed as a long bit-set
     */
    @Override
    public void setValue( final Object value ) {
        // value must be a Long or null. Any other type fails at the cast below, after the
        // superclass already holds it.
        super.setValue( value );
        // convert the value received from the dialogue into a string
        final Pair<String, String> stringPair = convertToString( (Long) value );
        // The first string is shown in the field, and the second becomes the tooltip listing the
        // chosen names. For example, elements A=1 and B=2 with value 3 give "A<separator>B" in
        // both.
        final String text = stringPair.getFirst();
        final String description = stringPair.getSecond();
        // updates the internal component with the value and its description
        multiChoiceValueDisplayField.setText( text );
        panel.setToolTipText( description );
    }
    
    /**
     * Used at least to update the displayed form with a given (enabled) value flag
     * 
     * @param selectedValues
     *            to convert (e.g. for initial or changed selected values) -- if this value means 'no choice', then a localized text for 'no-choice' will be returned
     * @return a pair containing the description of the choice entries -- actually the localized value also contains information about the selected choices --
     *         the second string is the string containing the names of the actual selected values.
     */
    private Pair<String, String> convertToString( final Long selectedValues ) {
        String description = "";
        // Everything after this check unboxes selectedValues, so a null value has to be caught
        // here.
        if ( MESChoiceListHelper.isNoChoice( selectedValues ) ) {
            final String noChoiceMessage = MESChoiceListLabels.getLocalizedNoChoiceEntry();
            return new Pair<>( noChoiceMessage , "" );
        }
        // the bit-set converted to a long value
        final long bitSetValue = selectedValues.longValue();
        // Elements are resolved by list name, not from choiceElements. Bits that match no element
        // give an empty list and the 'no selected choice' text with an empty tooltip.
        final List<IMESChoiceElement> selectedChoiceElements = MESChoiceListHelper.bitSetToChoiceElements( choiceListName , bitSetValue );
        final StringBuilder strValue = new StringBuilder();
        for ( final IMESChoiceElement choiceElement : selectedChoiceElements ) {
            if ( strValue.length() > 0 ) {
                strValue.append( MESChoiceListLabels.getLocalizedChoiceSeparator() );
            }
            strValue.append( choiceElement.getLocalizedMessage() );
        }
        if ( strValue.length() > 0 ) {
            description = strValue.toString();
            // if all possible choices are selected, than do not show a list of chosen values but rather a localized "All"-String.
            if ( selectedChoiceElements.size() == choiceElements.size() ) {
                // The count is compared with choiceElements as loaded in init, not with the
                // visible subset the dialog shows. For example, elements 1, 2 and 4 with value 7
                // show 'All' in the field, while the tooltip still lists all three names.
                strValue.setLength( 0 );
                strValue.append( MESChoiceListLabels.getLocalizedAllChoices() );
            }
        } else {
            final String noSelectedChoiceMsg = MESChoiceListLabels.getLocalizedNoSelectedChoice();
            return new Pair<>( noSelectedChoiceMsg , "" );
        }
        return new Pair<>( strValue.toString() , description );
    }
    
    /**
     * Gives the value of the property edited by this editor
     * 
     * @return the current value expressed as a bit-set in a {@code long}
     */
    @Override
    public Object getValue() {
        return super.getValue();
    }
}
