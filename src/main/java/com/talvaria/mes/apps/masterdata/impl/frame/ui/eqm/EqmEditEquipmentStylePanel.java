/*
 * Provides a panel for editing the style of a stylable master data object: a background color
 * combo, a black/white font color choice and, for equipment class objects, an icon combo with a
 * preview label. The constructor reads the object's equipment type to choose the default
 * background and whether the icon row exists, builds the widgets, loads the object's current
 * values into them and only then attaches listeners. From then on each listener writes a user
 * change straight back into the edited object. objectRefreshed reloads values with listeners
 * detached, and destruct drops listeners and references so that wasDestructed can report it by a
 * null edited object.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.DsImage;
import com.jidesoft.combobox.ColorChooserPanel;
import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.ImageCache.ImageWrapper;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmEditEquipmentStylePanel extends JPanel implements IHelpURLProvider, IDestructible {

    private static final Log LOGGER = LogFactory.getLog(EqmEditEquipmentStylePanel.class);

	// ---------------------------------------------------------
    // Static elements
	// ---------------------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Looked up once when the class loads; UIManager returns null when the look and feel defines
	 * no such key.
	 */
	private static final Color DEFAULT_CLASS_BACKGROUND_COLOR =
			UIManager.getColor("RA-TileableComponent.EquipmentClass.background.color");

	private static final Color DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR =
			UIManager.getColor("RA-TileableComponent.EquipmentStatusGraph.background.color");

	/**
	 * Chosen in the constructor from the object type; used when the object has no background color
	 * and as the initial color of the chooser dialog when the combo passes none. Stays null when
	 * the type is neither status graph nor class.
	 */
	private transient Color defaultBackgroundColor;

	/**
	 * Fallback when the object has no font color; only exact black or white turns on a radio
	 * button in initializeProperties.
	 */
	protected static final Color DEFAULT_FONT_COLOR = UIManager.getColor("RA-TileableComponent.text.color");

    // ---------------------------------------------------------
    // Members
    // ---------------------------------------------------------

	/** The object to edit. */
    protected transient IStylableMasterDataHolder objectToEdit = null;

    /**
     * Passed to MESHelpUtil in getHelpURL to build the help link for this panel.
     */
    private final String helpLinkId;

    /**
     * The icon display field.
     */
    private JLabel iconDisplay = null;

    // ICON SIZE:
    private static final int ICON_SIZE = 48;

    private static final String ACTION_COMMAND_BLACK = "black";

    private static final String ACTION_COMMAND_WHITE = "white";

    /**
     * Created lazily by the first color chooser dialog and reused by later dialogs, which only
     * reset its selected color.
     */
    private JColorChooser colorChooser = null;


    // ---------------------------------------------------------
    // Layout members
    // ---------------------------------------------------------

    private static final int FIELD_HEIGHT = 21;

    // WIDTH OF THE FIELDS:
    private static final int FIELD_WIDTH = 270;

    private static final int LABEL_WIDTH = 105;

    private static final int COLOR_COMBO_HEIGHT = 26;

    private static final int COLOR_COMBO_WIDTH = 55;

    private static final int COLOR_COMBO_ICON_WIDTH = 20;

    /**
     * 55 - 20 = 35 pixels, used as the preferred width of the color combo.
     */
    private static final int COLOR_COMBO_WIDTH_WITHOUT_ICON = COLOR_COMBO_WIDTH - COLOR_COMBO_ICON_WIDTH;

    /**
     * The preferred and minimum dimension for regular labels in the editor.
     */
    private final Dimension labelSize = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);

    /**
     * The maximum dimension for regular labels in the editor.
     */
    private final Dimension labelMaxSize = new Dimension(2 * LABEL_WIDTH, FIELD_HEIGHT);

    /**
     * The maximum dimension for regular fields in the editor.
     */
    private final Dimension fieldMaxSize = new Dimension(2 * FIELD_WIDTH, FIELD_HEIGHT);

    // SIZE OF THE FONT COLOR ICONS:
    private static final int FONTCOLOR_WIDTH = 29;

    private static final int FONTCOLOR_HEIGHT = 16;

    private static final int GRIDLAYOUT_VGAP = 5;

    private static final int GRIDLAYOUT_HGAP = 5;

    private ColorExComboBox colorComboBox;

    private transient ItemListener colorComboItemListener;

    private JRadioButton fontColorRadioButtonBlack;

    private JRadioButton fontColorRadioButtonWhite;

    private transient ActionListener fontColorRadioActionListener;

    /**
     * True only for equipment class objects; every icon field stays null when false, so each use
     * of them is guarded by this flag.
     */
    private boolean withIconSupport;

    private JComboBox iconComboBox;

    private transient ItemListener iconComboItemListener;

    private transient DefaultListCellRenderer iconComboListCellRenderer;

    private transient PopupMenuListener iconComboPopupMenuListener;

    /**
     * Filled by refresh in the constructor before createIconComboBox reads its images as the combo
     * entries.
     */
    private transient ImageCache imageCache;

    // ---------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------

	/**
     * Constructs a new <code>EqmEditEquipmentStylePanel</code> instance.
     *  @param anObjectToEdit the object to edit
     * @param anObjectIdentifier the name of the panel
     * @param aHelpLinkId key used in the help.properties. Uses the method
     *            {@link MESHelpUtil#getPerspectiveDependentHelpURLForLinkId} to compute the path and fill the link.
     */
    public EqmEditEquipmentStylePanel(IStylableMasterDataHolder anObjectToEdit, String anObjectIdentifier,
                                      String aHelpLinkId) {

    	objectToEdit = anObjectToEdit;
    	helpLinkId = aHelpLinkId;
        setName(anObjectIdentifier);

    	// The cast assumes the edited object's type is an equipment object type; any other type
    	// throws a ClassCastException here.
    	final IEquipmentObjectType objectType = (IEquipmentObjectType)objectToEdit.getObjectType();
    	if (objectType.getType() == IEquipmentObjectType.Type.STATUS_GRAPH) {
    		defaultBackgroundColor = DEFAULT_STATUS_GRAPH_BACKGROUND_COLOR;
            // A type other than status graph or class leaves this flag false and the default
            // background null.
            withIconSupport = false;
    	} else if (objectType.getType() == IEquipmentObjectType.Type.CLASS) {
    		defaultBackgroundColor = DEFAULT_CLASS_BACKGROUND_COLOR;
            withIconSupport = true;
    	}

        if (withIconSupport) {
            imageCache = new ImageCache("S88_eqm", true);
            imageCache.refresh();
        }

        // Order matters: initializeProperties needs the widgets from createUI, and listeners come
        // last so that loading the initial selections does not fire handlers that would write
        // those values back into the object.
        createUI();

        initializeProperties();

        addListeners();
    }

	// ---------------------------------------------------------
    // Initialization
	// ---------------------------------------------------------

    private void createUI() {

        // Lays out a two-column grid with labels in column 0 and editors in column 1; the last row
        // gets weighty 1 so the extra height goes below it and the rows stay at the top.
        setLayout(new GridBagLayout());

        final GridBagConstraints ct = new GridBagConstraints();

        final JLabel labelColor = createLabel(MDTEditorMessages.getMessage("StyleEditor_Color_Label"));
        final JLabel labelFontColor = createLabel(MDTEditorMessages.getMessage("StyleEditor_FontColor_Label"));

        final JPanel colorPanel = createColorJPanel();
        final JPanel fontColorPanel = createFontColorSelectionPanel();

        ct.anchor = GridBagConstraints.FIRST_LINE_START;
        ct.insets = new Insets(5, 5, 0, 0);

        ct.gridx = 0;
        ct.gridy = 0;
        ct.weightx = 0;
        ct.weighty = 0;
        add(labelColor, ct);

        ct.gridx = 1;
        ct.weightx = 1;
        add(colorPanel, ct);

        ct.gridx = 0;
        ct.gridy = 1;
        ct.weightx = 0;

        // Without an icon row the font color row is the last one, so it takes the vertical weight.
        if (! withIconSupport) {
            ct.weighty = 1;
        }
        add(labelFontColor, ct);

        ct.gridx = 1;
        add(fontColorPanel, ct);

        if (withIconSupport) {
            final JLabel labelIcon = createLabel(MDTEditorMessages.getMessage("StyleEditor_Icon_Label"));
            final JPanel iconPanel = createIconPanel();

            ct.gridx = 0;
            ct.gridy = 2;
            // With icon support the icon row is last and takes the vertical weight instead.
            ct.weighty = 1;
            add(labelIcon, ct);

            ct.gridx = 1;
            add(iconPanel, ct);
        }
    }

    /**
     * Gives each label the same preferred and minimum width of 105 pixels so the editor column
     * lines up, while allowing up to 210 pixels.
     */
    private JLabel createLabel(final String labelText) {

        final JLabel label = new JLabel(labelText);
        label.setPreferredSize(labelSize);
        label.setMinimumSize(labelSize);
        label.setMaximumSize(labelMaxSize);
        return label;
    }

	private JPanel createColorJPanel() {

        final JPanel colorPanel = new JPanel();

        // Uses the customized combo so that its popup opens the panel's own color chooser dialog.
        colorComboBox = new CustomizedColorExComboBox();
        colorComboBox.setPreferredSize(new Dimension(COLOR_COMBO_WIDTH_WITHOUT_ICON, COLOR_COMBO_HEIGHT));
        colorComboBox.setColorValueVisible(false);
        colorComboBox.setColorIconVisible(true);
        // Component names follow the pattern EqClassStyle_<identifier>_<role>, e.g.
        // EqClassStyle_Pump_ColorCombo for an object identified as Pump.
        colorComboBox.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_ColorCombo");

        // Disallow selecting the default color
        colorComboBox.setAllowDefaultColor(false);

        colorPanel.add(colorComboBox);

        return colorPanel;
	}

	private JPanel createFontColorSelectionPanel() {

		// Both swatches are 29 by 16 pixels with a gray outline, so the white one stays visible on
		// a light background.
		final ImageIcon black = createRectangle(Color.black, Color.GRAY, FONTCOLOR_WIDTH, FONTCOLOR_HEIGHT);
		final ImageIcon white = createRectangle(Color.white, Color.GRAY, FONTCOLOR_WIDTH, FONTCOLOR_HEIGHT);

        // Zero rows with one column lets GridLayout stack any number of buttons vertically.
        final JPanel radioPanel = new JPanel(new GridLayout(0, 1, GRIDLAYOUT_VGAP, GRIDLAYOUT_HGAP));       
       
        fontColorRadioButtonBlack = new IconRadioButton(black);
        fontColorRadioButtonBlack.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_FontColorRadio_Black");
        // The action command, not the button instance, is what the font color listener uses to
        // decide which color to store.
        fontColorRadioButtonBlack.setActionCommand(ACTION_COMMAND_BLACK);

        fontColorRadioButtonWhite = new IconRadioButton(white);
        fontColorRadioButtonWhite.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_FontColorRadio_White");
        fontColorRadioButtonWhite.setActionCommand(ACTION_COMMAND_WHITE);

        // The group makes the two buttons mutually exclusive, so selecting one deselects the
        // other.
        final ButtonGroup group = new ButtonGroup();
        group.add(fontColorRadioButtonBlack);
        group.add(fontColorRadioButtonWhite);
        
        radioPanel.add(fontColorRadioButtonBlack);
        radioPanel.add(fontColorRadioButtonWhite);

        return radioPanel;
    }

	private ImageIcon createRectangle(final Color fillColor, final Color borderColor, final int width, final int height) {

        // The fill covers the whole image; the outline is drawn at width - 1 by height - 1 so its
        // right and bottom edges stay inside the image, e.g. a 29x16 image gets a border from
        // (0,0) to (28,15).
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		final Graphics2D graphic = image.createGraphics();
		graphic.setColor(fillColor);
		graphic.fillRect(0, 0, width, height);
		graphic.setColor(borderColor);
		graphic.setStroke(new BasicStroke(1.0f));
		graphic.drawRect(0, 0, width - 1, height - 1);

        return new ImageIcon(image);
    }

    private JPanel createIconPanel() {

        final JPanel iconPanel = new JPanel();
        // Stacks the preview row above the combo row with a 5 pixel gap; the preview row is FIX so
        // it keeps its size while the combo row is FLEXIBLE and takes the extra space.
        iconPanel.setLayout(new JideBoxLayout(iconPanel, JideBoxLayout.PAGE_AXIS, 5));

        final JPanel iconDisplayPanel = new JPanel();
        iconDisplay = createIconDisplay();
        iconDisplayPanel.setLayout(new JideBoxLayout(iconDisplayPanel, JideBoxLayout.X_AXIS, 0));
        // The same 5 pixel rigid area starts both rows so the preview and the combo are indented
        // equally.
        iconDisplayPanel.add(Box.createRigidArea(new Dimension(5, 0)), JideBoxLayout.FIX);
        iconDisplayPanel.add(iconDisplay, JideBoxLayout.FIX);
        iconDisplayPanel.add(Box.createHorizontalGlue());
        iconDisplay.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_IconDisplayLabel");

        final JPanel comboPanel = new JPanel();
        final JComboBox iconCombobox = createIconComboBox();
        iconCombobox.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_IconCombobox");
        comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.X_AXIS));
        comboPanel.add(Box.createRigidArea(new Dimension(5, 0)), JideBoxLayout.FIX);
        comboPanel.add(iconCombobox);

        iconPanel.add(iconDisplayPanel, JideBoxLayout.FIX);
        iconPanel.add(comboPanel, JideBoxLayout.FLEXIBLE);
        return iconPanel;
    }

    private JLabel createIconDisplay() {

        final JLabel result = new JLabel();
        // a light gray border around the display area
        final LineBorder border = (LineBorder) BorderFactory.createLineBorder(Color.GRAY);
        // createLineBorder with only a color gives a border of thickness 1, so the label is 48 + 2
        // * 1 = 50 pixels square and the 48 pixel icon fits inside the border.
        final int size = ICON_SIZE + 2 * border.getThickness();
        result.setOpaque(false);
        result.setVerticalAlignment(SwingConstants.CENTER);
        result.setHorizontalAlignment(SwingConstants.CENTER);
        // Setting minimum, preferred and maximum to the same size keeps the preview from growing
        // or shrinking with the layout.
        result.setSize(new Dimension(size, size));
        result.setPreferredSize(new Dimension(size, size));
        result.setMaximumSize(new Dimension(size, size));
        result.setMinimumSize(new Dimension(size, size));
        result.setName(objectToEdit.getIdentifier() + "_IconLabel");

        result.setBorder(border);
        return result;
    }

    private JComboBox createIconComboBox() {

        // The combo entries are the cache's image wrappers copied into a Vector;
        // initializeProperties may later insert one more entry.
        iconComboBox = new JComboBox(new Vector<>(imageCache.getImages()));
        // A null preferred size lets the combo compute it from its entries, bounded by the label
        // size below and twice the field width above.
        iconComboBox.setPreferredSize(null);
        iconComboBox.setMinimumSize(labelSize);
        iconComboBox.setMaximumSize(fieldMaxSize);
        return iconComboBox;
    }

	private void initializeProperties() {

        // Reads the stored values and pushes them into the widgets; it is called while listeners
        // are detached so these selections are not written back.
        Color bgColor = objectToEdit.getBackgroundColor();

	    if (bgColor == null) {
	        bgColor = defaultBackgroundColor;
	    }

        colorComboBox.setSelectedColor(bgColor);

        Color fontColor = objectToEdit.getFontColor();

        if (fontColor == null) {
            fontColor = DEFAULT_FONT_COLOR;
		}

		// Compares with exact Color constants, so any other font color leaves both buttons as they
		// were.
		fontColorRadioButtonBlack.setSelected(fontColor.equals(Color.BLACK));
		fontColorRadioButtonWhite.setSelected(fontColor.equals(Color.WHITE));

        if (withIconSupport) {
            final String iconName = objectToEdit.getIconName();
            // The fetched wrapper may be an image that is not among the combo's entries.
            final ImageWrapper fetchedImage = imageCache.getOrFetchImageByName(iconName);
            if (fetchedImage != null) {
                // A non-editable JComboBox ignores setSelectedItem for an object not in its list,
                // which is why the selection is checked again below.
                iconComboBox.setSelectedItem(fetchedImage);
                /*
                 * If the fetched image is not an entry of the combo box list, it is inserted explicitly so that it
                 * can be selected.
                 */
                if (!Objects.equals(fetchedImage, iconComboBox.getSelectedItem())) {
                    // Inserted at index 1 rather than appended, so the extra entry appears right
                    // after the first entry of the list.
                    iconComboBox.insertItemAt(fetchedImage, 1);
                    iconComboBox.setSelectedItem (fetchedImage);
                }
            } else { // name from master data, in case no icon was found
                // When no image is found the raw name string becomes a combo entry, so the stored
                // icon name is kept and shown; displayEQIconPreviewForSelection treats such string
                // entries as missing images.
                iconComboBox.insertItemAt(iconName, 1);
                iconComboBox.setSelectedIndex(1);
            }
            // Display the selected equipment class icon
            displayEQIconPreviewForSelection();
        }
    }

    private void addListeners() {

        colorComboItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                // The handler ignores the event's state change and always stores the combo's
                // current color, so a change made in the combo reaches the object directly.
                final Color selectedColor = colorComboBox.getSelectedColor();
                objectToEdit.setBackgroundColor(selectedColor);
            }
        };
        colorComboBox.addItemListener(colorComboItemListener);

        // Font color radio buttons
        fontColorRadioActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Only the two radio buttons use this listener and each carries one of the two
                // commands, so the exception branch is reached only if another source is
                // registered.
                if (e.getActionCommand().equals(ACTION_COMMAND_BLACK)) {
                    objectToEdit.setFontColor(Color.BLACK);
                } else if (e.getActionCommand().equals(ACTION_COMMAND_WHITE)) {
                    objectToEdit.setFontColor(Color.WHITE);
                } else {
                    throw new MESRuntimeException("Unknown command for font color chooser");
                }
            }
        };
        fontColorRadioButtonBlack.addActionListener(fontColorRadioActionListener);
        fontColorRadioButtonWhite.addActionListener(fontColorRadioActionListener);

        if (withIconSupport) {
            // Equipment class icon combo box
            iconComboItemListener = new ItemListener() {
                @Override
                public void itemStateChanged(final ItemEvent e) {
                    // The same call refreshes the preview and yields the name to store: the
                    // wrapper's object name, or the raw string for an unresolved entry, or null
                    // with no selection.
                    final String iconName = displayEQIconPreviewForSelection();

                    objectToEdit.setIconName(iconName);
                }
            };
            iconComboBox.addItemListener(iconComboItemListener);

            // The renderer updates the preview for the highlighted entry while the popup is open,
            // and the popup listener restores it if the popup is cancelled.
            iconComboListCellRenderer = new DisplayPreviewOnMouseOverListCellRenderer();

            iconComboPopupMenuListener = new ResetDisplayPopupMenuListener();

            iconComboBox.setRenderer(iconComboListCellRenderer);

            iconComboBox.addPopupMenuListener(iconComboPopupMenuListener);
        }
    }

    /**
     * Mirrors addListeners so objectRefreshed can reload values without triggering write-backs;
     * the renderer is left on the combo and is replaced by addListeners.
     */
    private void removeListeners() {
        colorComboBox.removeItemListener(colorComboItemListener);
        colorComboItemListener = null;
        fontColorRadioButtonBlack.removeActionListener(fontColorRadioActionListener);
        fontColorRadioButtonWhite.removeActionListener(fontColorRadioActionListener);
        fontColorRadioActionListener = null;

        if (withIconSupport) {
            iconComboBox.removeItemListener(iconComboItemListener);
            iconComboItemListener = null;

            iconComboBox.removePopupMenuListener(iconComboPopupMenuListener);
            iconComboPopupMenuListener = null;

            iconComboListCellRenderer = null;
        }
    }

    /**
     * Reloads the widgets from the object after it changed elsewhere; the listeners are detached
     * during the reload so the object is not modified by it.
     */
    void objectRefreshed() {
        removeListeners();
        initializeProperties();
        addListeners();
    }

    /**
     * A radio button that paints an icon to the right of its radio.
     */
    public static class IconRadioButton extends JRadioButton {

        private static final long serialVersionUID = 1L;

        /**
         * Drawn in paint to the right of the radio indicator instead of being used as the button's
         * own icon.
         */
        private final ImageIcon icon;
        private final int widthOffset;

        public IconRadioButton(final ImageIcon theIcon) {
            this.icon = theIcon;
            // Taken before the preferred size is changed, so it is the width of the plain radio
            // button and marks where the icon starts.
            widthOffset = (int) this.getPreferredSize().getWidth();
            // Before this call we have x: default gap, y: height of the Radio Button
            this.setPreferredSize(new Dimension(this.widthOffset + this.icon.getIconWidth(), this.icon.getIconHeight()));
            // Non-opaque so the superclass paint does not fill the background over the icon drawn
            // just before it.
            this.setOpaque(false);
        }

        @Override
        public void paint(final Graphics g) {
            // Draw the icon to the right of the radio
            g.drawImage(this.icon.getImage(),
                    this.widthOffset,
                    0,
                    this.icon.getIconWidth(),
                    this.icon.getIconHeight(),
                    null);
            // Painted after the icon so the radio indicator lies on top of the already drawn
            // image.
            super.paint(g);
        }
    }

    /**
     * Returns null for a null or empty name; otherwise scales the image found by the private
     * lookup to the requested size.
     */
    protected final ImageIcon getImage(final String aImageName, final int aWidth, final int aHeight) {

        if (StringUtils.isEmpty(aImageName)) {
            return null;
        }
        final ImageIcon img = getImage(aImageName);
        return MDTEditorResources.getScaledImageIcon(img, aWidth, aHeight);
    }

    private ImageIcon getImage(final String aImageName) {


        if (StringUtils.isEmpty(aImageName)) {
            return null;
        }

        ImageIcon ieImage = null;

        // Uses the second-to-last dot-separated part as the lookup name: "pump.png" gives "pump",
        // "a.b.png" gives "b", and a name without dots is used as is.
        final String[] split = aImageName.split("\\.");

        String tmpImgName = null;

        if (split.length > 1) {
            tmpImgName = split[split.length - 2];
        } else {
            tmpImgName = split[0];
        }
        ieImage = PCContext.getFunctions().getImage(tmpImgName, false);
        return ieImage;
    }

    /**
     * OK listener for the chooser dialog: it records the chooser's color only when OK is pressed,
     * so the color stays null if the dialog is closed any other way.
     */
    private static class ColorTracker implements ActionListener, Serializable {

        private static final long serialVersionUID = 1L;

        private final JColorChooser chooser;
        private Color color;

        public ColorTracker(final JColorChooser c) {
            chooser = c;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            color = chooser.getColor();
        }

        public Color getColor() {
            return color;
        }
    }

    private class CustomizedColorChooserDialogProvider implements ColorChooserPanel.ColorChooserDialogProvider {

        public CustomizedColorChooserDialogProvider() {
        }

        @Override
        public Color showColorChooserDialog(final Component parent, final String title, final Color initColor) {
            Color showInitColor;

            // With no initial color from the combo the dialog starts at the panel's default
            // background.
            if (initColor != null) {
                showInitColor = initColor;
            } else {
                showInitColor = defaultBackgroundColor;
            }

            if (colorChooser == null) {
                colorChooser = new JColorChooser(showInitColor);
            } else {
                colorChooser.getSelectionModel().setSelectedColor(showInitColor);
            }

            final JPanel previewPanel = new JPanel();
            // An empty panel replaces the chooser's default preview area.
            colorChooser.setPreviewPanel(previewPanel);

            final ColorTracker ok = new ColorTracker(colorChooser);

            // Modal, so setVisible below blocks until the dialog is closed; no cancel listener is
            // given, so cancelling leaves the tracker's color null.
            final JDialog dialog = JColorChooser.createDialog(parent, title, true, colorChooser, ok, null);

            // set the parent as the actual owner of the dialog's main container
            final JComponent mainContainer = JideSwingUtilities.getFirstJComponent(dialog);
            if (mainContainer != null) {
                mainContainer.putClientProperty("JidePopup.actualOwner", parent);
            }

            dialog.setVisible(true);

            // Read after the modal dialog has closed, so it holds the OK choice or null.
            return ok.getColor();
        }
    }

    private class CustomizedColorExComboBox extends ColorExComboBox {

        private static final long serialVersionUID = 1L;

        @Override
        public PopupPanel createPopupComponent() {
            // Each popup the combo creates gets the panel's dialog provider and named components.
            final ColorChooserPanel popupComponent = (ColorChooserPanel) super.createPopupComponent();
            popupComponent.setColorChooserDialogProvider(new CustomizedColorChooserDialogProvider());
            popupComponent.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_ColorChooser");

            for (final ColorChooserPanel.ColorButton colorButton : popupComponent.getColorButtons()) {
                // Names each preset button by its RGB value as six hex digits with the alpha bits
                // masked off, e.g. opaque red 0xFFFF0000 becomes ff0000 and blue gives 0000ff
                // because %06x pads with zeros.
                colorButton.setName("EqClassStyle_" + objectToEdit.getIdentifier() + "_ColorButton_#" + String.format("%06x",
                        Integer.valueOf(0xffffff & colorButton.getColor().getRGB())));
            }

            return popupComponent;
        }
    }

    /** Mouse over the combo entries should show a preview of the selected icon. */
    public class DisplayPreviewOnMouseOverListCellRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
                                                      final boolean cellHasFocus) {
            // Only the highlighted cell updates the preview; a non-wrapper entry, such as a string
            // name without an image, clears it.
            if (isSelected) {

                if (value instanceof ImageWrapper) {
                    final ImageWrapper imageWrapper = (ImageWrapper) value;
                    final DsImage image = imageWrapper.getObject();
                    displayEQIconPreview(image);
                } else {
                    displayEQIconPreview(null);
                }
            }
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    };

    /**
     * Displays the selected equipment class icon, based on the current combo box selection.
     *
     * @return the name of the selected image, or null if nothing is selected
     */
    private String displayEQIconPreviewForSelection() {
        // Shares the combo's current selection with both the item listener and the popup cancel
        // handler.
        final Object selectedItem = iconComboBox.getSelectedItem();
        String objectName;
        if (selectedItem == null) {
            objectName = null;
            displayEQIconPreview(null);
        } else {
            if (selectedItem instanceof ImageWrapper) {
                final ImageWrapper imageWrapper = (ImageWrapper) selectedItem;
                objectName = imageWrapper.getObjectName();
                final DsImage image = imageWrapper.getObject();
                displayEQIconPreview(image);
            } else {
                // Non-wrapper entries come from initializeProperties, which inserts the raw name
                // when no image is found, so the cast to String holds for entries it adds.
                objectName = (String) selectedItem;
                LOGGER.error("Image " + objectName + " is configured as Equipment class icon for " + objectToEdit.getIdentifier() +
                        ", but does not exist in the database!");
                displayEQIconPreview(null);
            }
        }
        return objectName;
    }

    /**
     * Displays the given image as EQ icon preview.
     *
     * @param image
     *            the image to display, or null to clear the preview
     */
    private void displayEQIconPreview(final DsImage image) {
        if (image != null) {
            // Scales the stored image to 48 by 48; if scaling gives null the previous preview
            // stays shown.
            final ImageIcon g = MDTEditorResources.getScaledImageIcon(image.getImage(), ICON_SIZE, ICON_SIZE);
            if (g != null) {
                iconDisplay.setIcon(g);
            }
        }
        else {
            // clear also the icon if not found
            iconDisplay.setIcon(null);
        }
    }

    @Override
    public void destruct() {

        // Each widget is released from its listener before the field is nulled, since the listener
        // fields are needed for the removal.
        colorComboBox.removeItemListener(colorComboItemListener);
        colorComboBox = null;

        colorComboItemListener = null;

        fontColorRadioButtonBlack.removeActionListener(fontColorRadioActionListener);
        fontColorRadioButtonBlack = null;
        fontColorRadioButtonWhite.removeActionListener(fontColorRadioActionListener);
        fontColorRadioButtonWhite = null;
        fontColorRadioActionListener = null;

        if (withIconSupport) {
            iconComboBox.removeItemListener(iconComboItemListener);
            iconComboBox = null;

            iconComboItemListener = null;

            // Clear the temporary image Cache
            imageCache.clear();
            imageCache = null;
        }

        colorChooser = null;
        // A null edited object is what wasDestructed reports, so this must stay set until the end
        // of destruct.
        objectToEdit = null;
    }

    @Override
    public boolean wasDestructed() {
        return objectToEdit == null;
    }

    @Override
    public String getHelpURL() {
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
    }

    /** This method delegates the enabled state to the sub elements */
    @Override
    public void setEnabled(final boolean enabled) {
        // The combo box is only created with icon support, so it is enabled only under that flag.
        super.setEnabled(enabled);

        if (withIconSupport) {
            iconComboBox.setEnabled(enabled);
        }

        colorComboBox.setEnabled(enabled);
        fontColorRadioButtonBlack.setEnabled(enabled);
        fontColorRadioButtonWhite.setEnabled(enabled);
    }

    public class ResetDisplayPopupMenuListener implements PopupMenuListener {

        /**
         * Restores the preview to the actual selection after the renderer showed previews of other
         * entries.
         */
        @Override
        public void popupMenuCanceled(final PopupMenuEvent e) {
            // cancel never triggers the item listener, so the preview display is reset here
            displayEQIconPreviewForSelection();
        }

        @Override
        public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
            // do nothing
        }

        @Override
        public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
            // do nothing
        }

    }

}
