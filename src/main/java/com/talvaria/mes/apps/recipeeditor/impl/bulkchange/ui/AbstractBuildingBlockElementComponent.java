package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.NonTransparentLabel;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Stroke;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;
import org.jgraph.graph.GraphConstants;

/**
 * The base class for all components representing different objects having the visual representation of a step.
 *
 */
abstract class AbstractBuildingBlockElementComponent extends JPanel {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The {@link RenderingQualityHelper}. */
    private final RenderingQualityHelper renderingQualityHelper = new RenderingQualityHelper();

    /** The image to be used as background of this component. */
    private static final ImageIcon BACKGROUND_IMAGE = SFCEditorResources.getImage("StepRegular");

    /** Number of additional horizontal text insets. */
    private static final int ADDITIONAL_HORIZONTAL_TEXT_INSET = 4;

    /** Number of additional vertical text insets (top + bottom). */
    private static final int ADDITIONAL_VERTICAL_TEXT_INSET = 1;

    /** The font used for main text. */
    private static final Font MAIN_FONT = RecipeElementGraphViewConfigurator.STEP_FONT;

    /** The font used for sub text. */
    private static final Font SUB_FONT = MAIN_FONT.deriveFont(16.0F);

    /** The font used for hint text. */
    private static final Font HINT_FONT = GraphConstants.DEFAULTFONT;

    /** Origin/upper left corner point of this component. */
    private static final Point ORIGIN = new Point(0, 0);

    /** The main text. */
    private String mainText = null;

    /** The top-left text (here <code>null</code>). */
    private String topLeftText = null;

    /** The top-right text (here <code>null</code>). */
    private String topRightText = null;

    /** The bottom-left text (here <code>null</code>). */
    private String bottomLeftText = null;

    /** The bottom-right text (here <code>null</code>). */
    private String bottomRightText = null;

    /** The footer left text (here <code>null</code>). */
    private String footerLeftText = null;

    /** The footer right text (here <code>null</code>). */
    private String footerRightText = null;

    /** The hint. */
    private String hintText = null;

    /** The step panel showing the background image. */
    private JComponent buildingBlockPanel;

    /** Indicates whether the UI is currently created. */
    private boolean uiCreated = false;

    /** Indicates whether the graphic element is selected. */
    private boolean isSelected = false;

    /** The arc size for rounded corners. */
    private static final int ROUND_SELECTIONRECT = 7;

    /** The dash for drawing the selection border. */
    private static final float[] DASH = null;

    /** The miter limit for drawing the selection border. */
    private static final float MITERLIMIT = 10.0F;

    /** The dash phase for drawing the selection border. */
    private static final float DASH_PHASE = 0;

    /** The stroke for drawing the selection border */
    private static final Stroke SELECTION_STROKE =
        new BasicStroke(RecipeElementGraphViewConfigurator.SELECTIONBORDER_WIDTH, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            MITERLIMIT, DASH, DASH_PHASE);

    /** The color for drawing the selection border. */
    private static final Color SELECTED_BORDER_COLOR = UIManager.getColor("RA.Graph.SelectedFocusedElement.border.color");

    /**
     * Indicates whether the footer line is enabled. If this flag is <code>false</code> the footer line is not shown.
     */
    private boolean footerEnabled = true;

    /** The name internally used to create marathon names. */
    private final String marathonBaseName;

    /**
     * Creates a new SFC story building block component.
     *
     * @param baseName
     *            the name used for marathon names
     */
    AbstractBuildingBlockElementComponent(String baseName) {

        // Every component name built below uses this as a prefix, and string concatenation turns a
        // null base name into names starting with "null".
        this.marathonBaseName = baseName;

        // Zero gaps, so the single outer panel added by createUI sits flush and is centered
        // horizontally when this component is wider.
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        // Only the background image and the texts are painted, and the area around the building
        // block stays see-through.
        setOpaque(false);

        // By default, the footer is not visible.
        setFooterEnabled(false);
    }

    // ============================================================================
    // TEXT SETTINGS
    // ============================================================================
    /**
     * Sets the main text.
     *
     * @param mainText
     *            the text
     */
    void setMainText(String mainText) {
        // The text setters only store values. They take effect when createUI builds the labels and
        // change nothing once the UI exists.
        this.mainText = mainText;
    }

    /**
     * Sets the top-left text.
     *
     * @param topLeftText
     *            the text
     */
    void setTopLeftText(String topLeftText) {
        this.topLeftText = topLeftText;
    }

    /**
     * Sets the top-right text.
     *
     * @param topRightText
     *            the text
     */
    void setTopRightText(String topRightText) {
        this.topRightText = topRightText;
    }

    /**
     * Sets the top-left text as well as the top-right text.
     *
     * @param topLeftText
     *            the top-left text
     * @param topRightText
     *            the top-right text
     */
    void setTopText(String topLeftText, String topRightText) {
        setTopLeftText(topLeftText);
        setTopRightText(topRightText);
    }

    /**
     * Sets the bottom-left text.
     *
     * @param bottomLeftText
     *            the text
     */
    void setBottomLeftText(String bottomLeftText) {
        this.bottomLeftText = bottomLeftText;
    }

    /**
     * Sets the bottom-right text.
     *
     * @param bottomRightText
     *            the text
     */
    void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
    }

    /**
     * Sets the bottom-left text as well as the bottom-right text.
     *
     * @param bottomLeftText
     *            the bottom-left text
     * @param bottomRightText
     *            the bottom-right text
     */
    void setBottomText(String bottomLeftText, String bottomRightText) {
        setBottomLeftText(bottomLeftText);
        setBottomRightText(bottomRightText);
    }

    /**
     * Sets the footer-left text.
     *
     * @param footerLeftText
     *            the text
     */
    void setFooterLeftText(String footerLeftText) {
        this.footerLeftText = footerLeftText;
    }

    /**
     * Sets the footer-right text.
     *
     * @param footerRightText
     *            the text
     */
    void setFooterRightText(String footerRightText) {
        this.footerRightText = footerRightText;
    }

    /**
     * Sets the footer-left text as well as the footer-right text.
     *
     * @param footerLeftText
     *            the footer-left text
     * @param footerRightText
     *            the footer-right text
     */
    void setFooterText(String footerLeftText, String footerRightText) {
        setFooterLeftText(footerLeftText);
        setFooterRightText(footerRightText);
    }

    /**
     * Returns the hint text.
     *
     * @return Gets the hint text. Returns <code>null</code> to indicate that a hint text was not yet set.
     */
    String getHintText() {
        return hintText;
    }

    /**
     * Sets the hint text.
     *
     * @param hintText
     *            the hint text
     */
    void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * Indicates whether the graphic element is selected.
     *
     * @return is the graphic element selected
     */
    public boolean isSelected() {
        // setSelected only stores the flag, so a repaint is needed before the selection border
        // appears or disappears.
        return isSelected;

    }

    /**
     * Sets whether the graphic element is selected.
     *
     * @param isSelected
     *            is the graphic element selected
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;

    }

    /**
     * Indicates whether the footer line is currently enabled.
     *
     * @return is the footer line is currently enabled
     */
    boolean isFooterEnabled() {
        return footerEnabled;
    }

    /**
     * Indicates whether the footer line shall be shown. If this flag is set to <code>false</code> - as by default - the
     * footer is not visible. It must be enabled explicitly in the derived classes if the footer line is needed.
     *
     * @param enabled
     *            <code>true</code> if enabled
     */
    final void setFooterEnabled(boolean enabled) {
        // Final because the constructor calls it, and an override would run before the subclass
        // fields are initialized.
        this.footerEnabled = enabled;
    }

    /**
     * Creates the instance scope UI part of this component.
     */
    void createUI() {
        // Creation runs once. Later calls, text changes or footer changes leave the built
        // components as they are. Because paint triggers this on first paint, subclasses can set
        // texts and flags after construction.
        if (!uiCreated) {

            // Is just a marker to be able to identify this component as root
            // for the entire step
            setName(marathonBaseName + "_MainPanel");

            JPanel outerMostPanel = new JPanel();
            outerMostPanel.setLayout(new JideBoxLayout(outerMostPanel, JideBoxLayout.Y_AXIS));
            outerMostPanel.setName(marathonBaseName + "_OuterPanel");
            outerMostPanel.setOpaque(false);

            buildingBlockPanel = createBuildingBlockComponent();
            // Wrapping the block lets the hint lie over it without changing the block's size in
            // the layout.
            DefaultOverlayable overlayable = new DefaultOverlayable(buildingBlockPanel);
            overlayable.setOpaque(false);
            overlayable.setName(marathonBaseName + "_BuildingBlockElementPanel");
            // The hint overlay exists only if a non-empty hint was set before creation. A null or
            // "" hint means no overlay.
            if (!StringUtils.isEmpty(this.hintText)) {
                overlayable.addOverlayComponent(createHintComponent(), 0);
                // Zero insets let the hint overlay cover the whole building block area.
                overlayable.setOverlayLocationInsets(new Insets(0, 0, 0, 0));
            }
            outerMostPanel.add(overlayable, JideBoxLayout.FIX);

            // This is read once at creation, so enabling the footer afterwards adds no footer.
            if (footerEnabled) {
                outerMostPanel.add(createFooterComponent(), JideBoxLayout.FIX);
            }

            add(outerMostPanel);
            uiCreated = true;
        }
    }

    /**
     * Returns the background image to be used for the entire building block. This method can be overridden. By default it
     * returns the image of a step with Regular operating mode.
     *
     * @return the background image
     */
    protected ImageIcon getBackgroundImage() {
        return BACKGROUND_IMAGE;
    }

    /**
     * Returns the color of the text in the building block (application of a foreground color). This method can be
     * overridden. By default it returns the black color.
     *
     * @return the text color
     */
    protected Color getTextColor() {
        return Color.BLACK;
    }

    /**
     * Creates the building block.
     *
     * @return the component
     */
    private JComponent createBuildingBlockComponent() {

        // getBackgroundImage and getTextColor are overridable, and they are called here during
        // createUI, not from the constructor.
        buildingBlockPanel = new BackgroundPanel(getBackgroundImage(), BackgroundPanel.ScaleMode.FIXED);
        buildingBlockPanel.setName(marathonBaseName + "_BuildingBlockPanel");
        buildingBlockPanel.setLayout(new JideBoxLayout(buildingBlockPanel, JideBoxLayout.Y_AXIS));

        // Use preferred height from the image
        SwingUtilitiesEx.setFixedSize(buildingBlockPanel, BACKGROUND_IMAGE.getIconWidth(), BACKGROUND_IMAGE.getIconHeight());

        // Create the borders "around" the building block and the text insets for main text.
        buildingBlockPanel.setBorder(BorderFactory.createEmptyBorder(6, 9, 6, 9));

        buildingBlockPanel.add(createSubordinateTextLineComponent(topLeftText, topRightText, "TopTextPanel"),
            JideBoxLayout.FIX);

        // This stretch and the one after the main text share the leftover height, so the main text
        // stays vertically centered between the fixed top and bottom lines.
        buildingBlockPanel.add(SwingUtilitiesEx.createVerticalStretch(), JideBoxLayout.FLEXIBLE);

        buildingBlockPanel.add(createMainTextComponent(mainText), JideBoxLayout.FIX);

        buildingBlockPanel.add(SwingUtilitiesEx.createVerticalStretch(), JideBoxLayout.FLEXIBLE);

        buildingBlockPanel.add(createSubordinateTextLineComponent(bottomLeftText, bottomRightText, "BottomTextPanel"),
            JideBoxLayout.FIX);

        return buildingBlockPanel;
    }

    /**
     * Creates the main text component (usually the step name, attachpoint name or transition condition).
     *
     * @param text
     *            the text shown on this component
     * @return the component of the main text
     */
    private JComponent createMainTextComponent(String text) {
        JLabel label = createTextComponent(text, MAIN_FONT, SwingConstants.CENTER);
        label.setName(marathonBaseName + "_MainLabel");
        return label;
    }

    /**
     * Creates the subordinate text component.
     *
     * @param leftText
     *            the left text
     * @param rightText
     *            the right text
     * @param marathonName
     *            the part of the marathon name to be used for this text line
     * @return the left component
     */
    private JComponent createSubordinateTextLineComponent(String leftText, String rightText, String marathonName) {

        JPanel subTextLine = new JPanel();
        subTextLine.setName(marathonBaseName + "_" + marathonName);
        subTextLine.setLayout(new JideBoxLayout(subTextLine, JideBoxLayout.X_AXIS));
        subTextLine.setOpaque(false);

        JLabel leftTextLabel = createSubordinateTextComponent(leftText, SwingConstants.LEFT);
        leftTextLabel.setName(marathonBaseName + "_" + marathonName + "_LeftLabel");
        leftTextLabel.setBorder(BorderUtility.createEmptyBorder(0, 0, 6, 0));

        // Both labels are flexible and share the line width. The left text is aligned left and the
        // right text aligned right.
        subTextLine.add(leftTextLabel, JideBoxLayout.FLEXIBLE);

        JLabel rightTextLabel = createSubordinateTextComponent(rightText, SwingConstants.RIGHT);
        rightTextLabel.setBorder(BorderUtility.createEmptyBorder(0, 0, 0, 6));
        rightTextLabel.setName(marathonBaseName + "_" + marathonName + "_RightLabel");

        subTextLine.add(rightTextLabel, JideBoxLayout.FLEXIBLE);

        return subTextLine;
    }

    /**
     * Creates a text component taking into account the size requirements of a subordinate text line (attachpoint name,
     * conditiontransition text, etc.). It uses font metrics in order to calculate the appropriate size.
     *
     * @param text
     *            the text shown on this component
     * @param horizontalAlignment
     *            the horizontal alignment (one of the constants defined in {@link SwingConstants})
     * @return the component of the left text
     */
    private JLabel createSubordinateTextComponent(String text, int horizontalAlignment) {
        Font font = SUB_FONT;
        JLabel label = createTextComponent(text, font, horizontalAlignment);
        // The height is fixed to one SUB_FONT line, so a line with null or empty text keeps its
        // height and the main text does not shift.
        SwingUtilitiesEx.setFixedHeight(label, label.getFontMetrics(font).getHeight());
        return label;
    }

    /**
     * Creates the text component.
     *
     * @param text
     *            the text shown on this component
     * @param font
     *            the font
     * @param horizontalAlignment
     *            the horizontal alignment (one of the constants defined in {@link SwingConstants})
     * @return the component of the main text
     */
    private JLabel createTextComponent(String text, Font font, int horizontalAlignment) {
        JLabel componentCreated = new JLabel();
        configureTextComponent(componentCreated, text, font, horizontalAlignment);
        return componentCreated;
    }

    /**
     * Configures the specified text component.
     *
     * @param textLabel
     *            the label to be configured
     * @param text
     *            the text shown on this component
     * @param font
     *            the font
     * @param horizontalAlignment
     *            the horizontal alignment (one of the constants defined in {@link SwingConstants})
     */
    private void configureTextComponent(JLabel textLabel, String text, Font font, int horizontalAlignment) {
        textLabel.setOpaque(false);
        textLabel.setHorizontalAlignment(horizontalAlignment);
        textLabel.setFont(font);
        // The text color is read once per label at creation. A different color later needs a new
        // UI.
        textLabel.setForeground(getTextColor());
        textLabel.setText(text);
    }

    /**
     * Creates the footer for the step element.
     *
     * @return the component
     */
    private JComponent createFooterComponent() {
        JComponent footerPanel = new JPanel(new BorderLayout());
        footerPanel.setName(marathonBaseName + "_FooterPanel");
        footerPanel.setOpaque(false);
        footerPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        footerPanel.add(createSubordinateTextLineComponent(footerLeftText, footerRightText, "FooterTextPanel"),
            BorderLayout.CENTER);
        return footerPanel;
    }

    /**
     * Creates the hint component.
     *
     * @return the component
     */
    private JComponent createHintComponent() {

        // Create the panel with the main interior part
        JPanel interiorPanel = new JPanel();
        interiorPanel.setName(marathonBaseName + "_HintPanel");
        interiorPanel.setLayout(new JideBoxLayout(interiorPanel, JideBoxLayout.Y_AXIS));
        interiorPanel.setOpaque(false);

        // Create the top stretch
        interiorPanel.add(SwingUtilitiesEx.createVerticalStretch(), JideBoxLayout.FLEXIBLE);

        // Create the hint text component
        JLabel hintTextLabel = new NonTransparentLabel();
        hintTextLabel.setName(marathonBaseName + "_HintLabel");
        configureTextComponent(hintTextLabel, hintText, HINT_FONT, SwingConstants.CENTER);
        // This must follow configureTextComponent, which has just set the foreground to
        // getTextColor.
        hintTextLabel.setForeground(RDThirdPartyAdapter.HINT_TEXT_COLOR);
        interiorPanel.add(hintTextLabel, JideBoxLayout.FIX);

        // Create bottom stretch
        interiorPanel.add(SwingUtilitiesEx.createVerticalStretch(), JideBoxLayout.FLEXIBLE);

        return interiorPanel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g) {
        // On first paint the UI is built lazily. validate lays out the newly added children, so
        // super.paint draws them at their computed sizes instead of zero size.
        if (!uiCreated) {
            createUI();
            validate();
            uiCreated = true;
        }

        Graphics2D g2d = (Graphics2D) g;
        // High-quality rendering covers both the children and the selection border. The finally
        // block restores the default rendering even if painting throws.
        renderingQualityHelper.enableHQRendering(g2d);
        try {
            super.paint(g2d);

            // The border is drawn after the children so it lies on top of the building block.
            if (isSelected) {
                paintSelectionBorder(g2d);
            }

        } finally {
            renderingQualityHelper.restoreDefaultRendering();
        }

    }

    /**
     * Drawing selection.
     *
     * @param g
     *            Graphics2D
     */
    private void paintSelectionBorder(Graphics2D g) {

        Stroke oldStroke = g.getStroke();
        g.setStroke(SELECTION_STROKE);
        g.setColor(SELECTED_BORDER_COLOR);

        // buildingBlockPanel is non-null here, because paint creates the UI before this is
        // reached.
        Dimension size = buildingBlockPanel.getSize();
        // The building block is nested inside the overlay and the outer panel, so its origin is
        // converted into this component's coordinates.
        Point point = SwingUtilities.convertPoint(buildingBlockPanel, ORIGIN, this);

        // The inset is 7 - 2 = 5 on each side. A 100x40 block at (0,0) gives x=5, y=5, width
        // 100-10+1=91 and height 40-10+1=31, so the border spans 5 to 96 horizontally.
        int x = point.x + ROUND_SELECTIONRECT - 2;
        int y = point.y + ROUND_SELECTIONRECT - 2;
        int width = size.width - (2 * (ROUND_SELECTIONRECT - 2)) + 1;
        int height = size.height - (2 * (ROUND_SELECTIONRECT - 2)) + 1;

        g.drawRoundRect(x, y, width, height, ROUND_SELECTIONRECT, ROUND_SELECTIONRECT);

        // The caller's stroke is restored so later painting on this Graphics is not drawn with the
        // selection stroke.
        g.setStroke(oldStroke);
    }
}
