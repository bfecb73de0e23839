package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.swing.JBaseDialog;
import com.datasweep.plantops.swing.UIConstants;
import com.datasweep.plantops.swing.util.UIUtilities;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.operationalreporting.I18NUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MESMultiSelectionChoiceDialog.java
 * <p>
 * Dialog for multiselectable choice-lists, showing the choice elements in a list of check boxes.
 */
class MESMultiSelectionChoiceDialog extends JBaseDialog {
    
    private static final Log LOGGER = LogFactory.getLog( MESMultiSelectionChoiceDialog.class );
    /** Generated ID for the serialization */
    private static final long serialVersionUID = 1L;
    
    private JList multiSelectionList;
    private JButton btnOK;
    private JButton btnCancel;
    private ListModel<ChoiceElementItem> choiceElementListModel;
    private ServerImpl server;
    /**
     * Starts false and is overwritten by close() on every exit, so only the OK button leaves it
     * true.
     */
    private boolean resultCode;
    /** Index for the entry at which the 'all' (1st) entry is contained for the list-model */
    private static final int ALL_ITEMS_INDEX = 0;
    /** Index for the entry at which the 1st (actual choice list item rather than the virtual 'all items' (1st) entry is contained for the list-model */
    private static final int FIRST_ITEM_INDEX = ALL_ITEMS_INDEX + 1;
    /** 'Virtual' internal value used in order to represent the entry used to select or deselect all items at once. */
    private static final int ALL_ITEMS = -1;
    
    /**
     * Creates a multiselectable choice dialog to actually be used by its property editor {@link MESMultiSelectionChoicePropertyEditor}.
     * @param parent
     *            The component specifying the parent component which gives access to get the parent frame
     * @param choiceElements
     *            The actual choice elements used by this dialog
     * @param value
     *            an initial value within a long bit-set which determines with bits should be selected from the list (&amp; 0x01 stays to set, &amp; 0x02 is second, 0x03 -&gt; 1+2, etc.)
     * @param serverImpl
     *            the server implementation to use to access to the system
     */
    public MESMultiSelectionChoiceDialog( final Component parent, final List<IMESChoiceElement> choiceElements, final Long value,
            final ServerImpl serverImpl ) {
        super( GUIHelper.getFrameOfComponent( parent ), true );
        this.server = serverImpl;
        // initForm must run before setValue, because setValue reads the list-model built there.
        // setLocationRelativeTo follows initForm so the dialog is placed using the 300x300 size
        // set there.
        initForm( choiceElements );
        setLocationRelativeTo( parent );
        setValue( value );
    }
    
    private void initForm( final List<IMESChoiceElement> choiceElements ) {
        /*
         * Conceptual structure of the dialog
         * +-------------------------------------------------------------------------------------+
         * |.ComponentOrientationAwareJPanel                                                      |
         * |+----------------------------------+                                                  |
         * ||JPanel                            |                                                  |
         * ||+--------------------------------+|                                                  |
         * |||JLabel                          ||                                                  |
         * |||JList                           ||     BoxLayout                                    |
         * ||+--------------------------------+|     +-------------+                              |
         * ||                                  |     |JButton (OK) |                              |
         * ||                                  |     +-------------+                              |
         * |+----------------------------------+     +-------------+                              |
         * |                                         |JButton (C)  |                              |
         * |                                         +-------------+                              |
         * |                                         +-------------+                              |
         * |                                         |VGlue        |                              |
         * |                                         |             |                              |
         * |                                         |             |                              |
         * |                                         +-------------+                              |
         * +--------------------------------------------------------------------------------------+
         */
        multiSelectionList = buildMultiSelectionList( getChoiceElementModel( choiceElements ) );
        // a JPanel into which the actual content of the specified selection-list is added
        final JPanel panel = new JPanel();
        // add the components...
        panel.setLayout( new BorderLayout() );
        // the localized label...
        final String localizedMessage = I18nMessageUtility.getLocalizedMessage( "ui_Common", "multiSelectableChoices_Label" );
        panel.add( new JLabel( localizedMessage ) , BorderLayout.NORTH );
        // ...and the actual selection list
        panel.add( new JScrollPane( multiSelectionList ) , BorderLayout.CENTER );
        btnOK = buildOKButton();
        btnCancel = buildCancelButton();
        // the typical OK- and cancel buttons on the right side of the main-panel
        final JPanel buttonPanel = new JPanel();
        // again arrange the components like in a column: the 2 buttons -- OK (1st, above cancel) and cancel ordered in that way -- and empty 'glue' to be below these
        buttonPanel.setLayout( new BoxLayout( buttonPanel , BoxLayout.Y_AXIS ) );
        buttonPanel.add( btnOK );
        // An 8-pixel gap between OK and Cancel. The glue below keeps both buttons at the top of
        // the column.
        buttonPanel.add( Box.createRigidArea( new Dimension( 0 , 8 ) ) );
        buttonPanel.add( btnCancel );
        buttonPanel.add( Box.createVerticalGlue() );
        // the actual main-panel of the dialog, aware of the component orientation
        final JPanel contentPanel = new ComponentOrientationAwareJPanel();
        // the section which contains the choice-list and the section with the buttons
        contentPanel.setLayout( new BorderLayout( 11 , 0 ) );
        contentPanel.add( panel , BorderLayout.CENTER );
        contentPanel.add( buttonPanel , BorderLayout.EAST );
        contentPanel.setBorder( UIConstants.dialogBorder );
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( contentPanel , BorderLayout.CENTER );
        // close the dialog (as canceled) when the window is closed
        addWindowListener( new WindowAdapter() {
            
            @Override
            public void windowClosing( final WindowEvent e ) {
                // Closing the window counts as cancel and leaves resultCode false.
                MESMultiSelectionChoiceDialog.this.closeDialog();
            }
        } );
        UIUtilities.setMaximumWidthToMaximumPreferredWidth( new JComponent[] { btnOK , btnCancel } );
        setTitle( I18nMessageUtility.getLocalizedMessage( "ui_Common" , "multiSelectableChoices_Title" ) );
        // Stays hidden until showDialog makes it visible.
        setVisible( false );
        setSize( 300 , 300 );
    }
    
    /**
     * Returns the list-model, built on the first call from the visible choice elements, preceded by a virtual entry to select or deselect all items
     * 
     * @param choiceElements
     *            the choice elements to build the model from
     * @return the list-model of the dialog
     */
    private ListModel<ChoiceElementItem> getChoiceElementModel( final List<IMESChoiceElement> choiceElements ) {
        // Built once and cached; a later call returns the cached model and ignores its argument.
        if ( choiceElementListModel != null ) {
            return choiceElementListModel;
        }
        // Index 0 always holds the virtual entry, so the model has at least one row even when no
        // element is visible.
        final List visibleCoiceItems = new ArrayList<>();
        // first entry for the 'virtual' choice-element item the user picks to select or unselect all selectable items
        visibleCoiceItems.add( new ChoiceElementItem( null ) );
        // the visible choice-elements; invisible ones are skipped
        for ( final IMESChoiceElement element : choiceElements ) {
            if ( element.getIsVisible() ) {
                visibleCoiceItems.add( new ChoiceElementItem( element ) );
            } else if ( LOGGER.isDebugEnabled() ) {
                LOGGER.debug( "Ignoring choice-element '" + element.getMeaning() + "'." );
            }
        }
        // The model never fires change events. Items are changed in place, and toggleSelectedIndex
        // repaints the cells itself.
        class MesMultiSelectChoiceModel extends AbstractListModel<ChoiceElementItem> {
            
            private static final long serialVersionUID = 1L;
            
            @Override
            public int getSize() {
                return visibleCoiceItems.size();
            }
            
            @Override
            public ChoiceElementItem getElementAt( final int index ) {
                return (ChoiceElementItem) visibleCoiceItems.get( index );
            }
        }
        choiceElementListModel = new MesMultiSelectChoiceModel();
        return choiceElementListModel;
    }
    
    private JList buildMultiSelectionList( final ListModel<ChoiceElementItem> listModel ) {
        // The JList selection only drives the highlight colours in the renderer. The checked state
        // lives in each ChoiceElementItem and changes only through clicks and the space key.
        final JList list = new JList( listModel );
        list.setVisibleRowCount( 10 );
        list.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        list.setCellRenderer( new MESMultiSelectionChoiceRenderer() );
        list.addMouseListener( new MouseAdapter() {
            
            @Override
            public void mouseClicked( final MouseEvent event ) {
                // Every click toggles the row under the point. locationToIndex gives -1 only for
                // an empty list, which cannot happen here because the virtual entry is always
                // present.
                MESMultiSelectionChoiceDialog.this.selectItem( event.getPoint() );
            }
        } );
        // The space key is bound under its own text as the action key, so space toggles the
        // highlighted item.
        final KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_SPACE , 0 );
        final String keyText = keyStroke.toString();
        list.getInputMap().put( keyStroke , keyText );
        list.getActionMap().put( keyText , new AbstractAction() {
            
            private static final long serialVersionUID = 1L;
            
            @Override
            public void actionPerformed( final ActionEvent event ) { // changes state of selected list-item
                MESMultiSelectionChoiceDialog.this.toggleSelectedItem();
            }
        } );
        return list;
    }
    
    /**
     * Creates the cancel button for the current choice dialog
     */
    private JButton buildCancelButton() {
        final JButton button = new JButton();
        button.setText( I18NUtility.getUILabel( server , "CANCEL" , UIConstants.cancelButtonText ) );
        button.setMnemonic( UIConstants.cancelButtonMnemonic );
        button.addActionListener( new ActionListener() {
            
            @Override
            public void actionPerformed( final ActionEvent e ) {
                MESMultiSelectionChoiceDialog.this.close( false );
            }
        } );
        return button;
    }
    
    /**
     * Creates the initial OK button for the current choice dialog
     */
    private JButton buildOKButton() {
        final JButton button = new JButton();
        button.setText( I18NUtility.getUILabel( server , "OK" , UIConstants.okButtonText ) );
        button.setMnemonic( UIConstants.okButtonMnemonic );
        button.addActionListener( new ActionListener() {
            
            @Override
            public void actionPerformed( final ActionEvent e ) {
                MESMultiSelectionChoiceDialog.this.close( true );
            }
        } );
        // Makes Enter confirm the dialog, the same as clicking OK.
        getRootPane().setDefaultButton( button );
        return button;
    }
    
    /**
     * Sets the font for the current choice dialog
     * 
     * @param font
     *            the font which is set for the dialog.
     */
    public void setFont( final Font font ) {
        // Only the list gets the font; the label and buttons keep their own.
        multiSelectionList.setFont( font );
    }
    
    /**
     * Sets the selection state of the virtual 'all items' entry
     * 
     * @param allSelected
     *            Value to be set
     */
    private void setAllItemsSelected( final boolean allSelected ) {
        choiceElementListModel.getElementAt( ALL_ITEMS_INDEX ).setSelected( allSelected );
    }
    
    /**
     * Sets the given value and verifies which multiple-choice entries are set 'logically on' as designed
     * 
     * @param value
     *            the value to determine the items to be set -- the value is a bit-set, so every item in the model (actual list of choice-elements) is checked for its bit-value
     */
    public final void setValue( final Long value ) {
        // A null value is taken as no bits set, so every item starts unchecked.
        final long selectedBits = value == null ? 0 : value;
        // 'all' is checked only when every visible item's bit is set. For example, with items 1, 2
        // and 4, value 7 checks it and value 5 leaves it unchecked. With no visible items the loop
        // does not run and 'all' ends up checked.
        boolean allSelected = true;
        // a model item at index 0 (1st position) is the virtual 'all' entry, so don't test against it
        for ( int i = FIRST_ITEM_INDEX; i < choiceElementListModel.getSize(); ++i ) {
            final ChoiceElementItem item = choiceElementListModel.getElementAt( i );
            // test if the bit value of the current item is contained in the bit-set of the selected items (given value)
            final boolean bitContainedInBitSet = MESChoiceListHelper.isBitContainedInBitSet( item.getValue() , selectedBits );
            item.setSelected( bitContainedInBitSet );
            allSelected = allSelected && bitContainedInBitSet;
        }
        setAllItemsSelected( allSelected );
    }
    
    /**
     * Returns the chosen values of the multiple (combined) values
     * 
     * @return a value as bit-set
     */
    public Long getValue() {
        // Only real items count, since the virtual entry's -1 would set every bit. For example,
        // checked items 1 and 4 give 5, and none checked gives 0, never null.
        long selectedBits = 0;
        // test against all actual choice-entry items rather then the virtual 'all'
        for ( int i = FIRST_ITEM_INDEX; i < choiceElementListModel.getSize(); i++ ) {
            final ChoiceElementItem item = choiceElementListModel.getElementAt( i );
            if ( item.isSelected() ) {
                selectedBits |= item.getValue();
            }
        }
        return selectedBits;
    }
    
    /**
     * Shows the current choice dialog
     * 
     * @return <code>true</code>&nbsp;&nbsp;&nbsp;the value was selected by clicking OK<br>
     *         <code>false</code>&nbsp;&nbsp;the dialog was canceled
     */
    public boolean showDialog() {
        // resultCode is read after setVisible returns. It reflects the button pressed only if
        // setVisible blocks until close() hides the dialog, as for a modal dialog.
        setVisible( true );
        return resultCode;
    }
    
    /**
     * Capture the close event of a dialog.
     */
    protected void closeDialog() {
        close( false );
    }
    
    /**
     * Closes the current choice dialog either by returning <code>true</code> (clicking OK) or <code>false</code> (clicking <i>cancel</i>) and hiding the dialog
     * @param rc the resultcode : true if OK (clicked), false if CANCEL (clicked)
     */
    private void close( final boolean rc ) {
        // resultCode has to be set before hiding, since hiding is what lets showDialog return.
        resultCode = rc;
        setVisible( false );
    }
    
    /**
     * Invokes the selection under the current point, i.e. its toggle-mechanism to change selection-state
     * 
     * @param point
     *            the point of the selection
     */
    private void selectItem( final Point point ) {
        final int locationToIndex = multiSelectionList.locationToIndex( point );
        if ( locationToIndex >= 0 ) {
            toggleSelectedIndex( locationToIndex );
        }
    }
    
    /**
     * Toggles the currect selection state of an item from true to false or vice versa.
     */
    private void toggleSelectedItem() {
        // With several rows highlighted, getSelectedIndex gives the lowest one, so space toggles
        // only that item.
        final int selectedIndex = multiSelectionList.getSelectedIndex();
        if ( selectedIndex >= 0 ) {
            toggleSelectedIndex( selectedIndex );
        }
    }
    
    /**
     * Toggles the currect selection state of an item from true to false or vice versa.
     * 
     * @param index
     *            the index of the model-item to be toggled.
     */
    private void toggleSelectedIndex( final int index ) {
        final ChoiceElementItem item = choiceElementListModel.getElementAt( index );
        final boolean selected = !item.isSelected();
        item.setSelected( selected );
        final int size = choiceElementListModel.getSize();
        // The virtual entry reports ALL_ITEMS, so toggling it copies its new state to every real
        // item.
        if ( item.getValue() == ALL_ITEMS ) {
            // the virtual 'all' entry was toggled: apply its new state to all items
            for ( int i = FIRST_ITEM_INDEX; i < size; i++ ) {
                choiceElementListModel.getElementAt( i ).setSelected( selected );
            }
        } else {
            // update the 'all-items' virtual entry based on the state of all actual items
            boolean allSelected = true;
            // Eval the 'all items' flag
            for ( int i = FIRST_ITEM_INDEX; i < size; i++ ) {
                final ChoiceElementItem otherItem = choiceElementListModel.getElementAt( i );
                allSelected = allSelected && otherItem.isSelected();
            }
            setAllItemsSelected( allSelected );
        }
        // Repaint all entries of the list
        for ( int i = 0; i < size; i++ ) {
            multiSelectionList.repaint( multiSelectionList.getCellBounds( i , i ) );
        }
    }
    
    /**
     * Renderer showing the items within {@link MESMultiSelectionChoiceDialog} as check boxes
     */
    private static class MESMultiSelectionChoiceRenderer extends JCheckBox implements
            ListCellRenderer {
        
        private static final long serialVersionUID = 1L;
        
        @Override
        public Component getListCellRendererComponent( final JList list, final Object value, final int index, final boolean isSelected, final boolean hasFocus ) {
            // One check box is reused for every cell, so its state, font, text and colours are
            // reset on each call.
            setEnabled( list.isEnabled() );
            setSelected( ( (ChoiceElementItem) value ).isSelected() );
            setFont( list.getFont() );
            setText( value.toString() );
            if ( isSelected ) {
                setBackground( list.getSelectionBackground() );
                setForeground( list.getSelectionForeground() );
            } else {
                setBackground( list.getBackground() );
                setForeground( list.getForeground() );
            }
            return this;
        }
    }
    
    /**
     * Item for a choice entry.
     * 
     */
    private static class ChoiceElementItem {
        private final IMESChoiceElement choiceElement;
        private boolean selected;
        
        /**
         * C'tor: Initialize the current choice-element with the given choice-element
         * 
         * @param choiceElem
         *            the choice elem to set -- null supported to add an entry specifically for selecting or deselecting all items at once
         */
        public ChoiceElementItem( final IMESChoiceElement choiceElem ) {
            choiceElement = choiceElem;
        }
        
        /**
         * Supplier/getter for a choice value item
         * 
         * @return the actual {@link IMESChoiceElement} within {@link MESMultiSelectionChoiceDialog} -- null for the virtual entry selecting or deselecting all actual entries
         */
        public IMESChoiceElement getItem() {
            return choiceElement;
        }
        
        /**
         * Returns the bit value of the choice element
         * 
         * @return the value of the choice element -- if choiceElement is null as only a virtual entry for selecting all items, then return '-1'
         */
        public long getValue() {
            // The virtual entry reports -1, which in a long has all bits set, instead of a choice
            // value.
            if ( choiceElement == null ) {
                return ALL_ITEMS;
            }
            return choiceElement.getValue();
        }
        
        /**
         * Indicates if the current bit of the multiple flags is set or not
         * 
         * @return <code>true</code>&nbsp;&nbsp;... it's set<br>
         *         <code>false</code>&nbsp;... it's not set
         */
        public boolean isSelected() {
            return selected;
        }
        
        /**
         * @param isSelected
         *            the isSelected to set
         */
        public void setSelected( final boolean isSelected ) {
            selected = isSelected;
        }
        
        /**
         * Returns the display text of the item.
         * 
         * @return For selecting or deselecting 'all' items of the list-model in {@link MESMultiSelectionChoiceDialog} return the l10n -ized 'all' message -- for non-virtual choice-entries return the l10n -ized message of the entry
         */
        @Override
        public String toString() {
            if ( choiceElement == null ) {
                return MESChoiceListLabels.getLocalizedAllChoices();
            }
            return choiceElement.getLocalizedMessage();
        }
    }
}
