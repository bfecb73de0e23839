package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.lang3.StringUtils;

/** List cell renderer for formatting the list entries. */
public class IntelliHintsListCellRenderer extends DefaultListCellRenderer {
  private static final long serialVersionUID = 1L;

  /** Width and height of the cell border */
  private static final int BORDER_SIZE = 2;

  /**
   * The empty border is on the bottom and right only, BORDER_SIZE pixels each.
   */
  private final Border border = BorderUtility.createEmptyBorder(0, 0, BORDER_SIZE, BORDER_SIZE);
  
  /** The size of the descriptor header icon. Must not be <= 0. */
  public static final int HEADER_ICON_SIZE = 16;
  
  private final int entryIconSize;

  /**
   * Constructor.
   * 
   * @param size size of the intelli hints list icon; must not be <= 0
   */
  public IntelliHintsListCellRenderer(int size) {
    entryIconSize = size;
  }

  /**
   * Create an intell hints list cell renderer with default icon size (16 pixels)
   */
  public IntelliHintsListCellRenderer() {
    this(HEADER_ICON_SIZE);
  }

  /** Renders the cell as a composed entry. First a generic panel is created containing the text of the descriptor. And then
   * if necessary a panel containing the category name is placed on top of the panel containing the generic panel.
   */
  @Override
  public Component getListCellRendererComponent(final JList list, final Object value, final int index,
      final boolean isSelected, final boolean cellHasFocus) {
    IIntelliHintDescriptor desc = (IIntelliHintDescriptor) value;
    // Entries that are not selectable never render as selected, even when the list reports them
    // selected.
    boolean selected = isSelected && desc.isSelectable();
    // The base renderer gets the display text rather than the descriptor, so its label shows that
    // text.
    Component result = super.getListCellRendererComponent(list, desc.getDisplayText(), index, selected, cellHasFocus);

    IIntelliHintDescriptorsSection section = null;
    
    /* Has the current intelli hint descriptor a different parent section than the parent section of its predecessor? */
    IIntelliHintDescriptorsSection previousSection = (index == 0) ? null : getIntelliHintDescriptorAt(list, index - 1).getSection();
    IIntelliHintDescriptorsSection currentSection = getIntelliHintDescriptorAt(list, index).getSection();
    if (!Objects.equals(previousSection, currentSection) ) {
      section = currentSection;
    } 
    return createListCellRendererComponent(desc, section, result );
  }

  private IIntelliHintDescriptor getIntelliHintDescriptorAt(JList list, int index) {
    return (IIntelliHintDescriptor) list.getModel().getElementAt(index);
  }
  
  /** Factory method for creating a list cell component. Default implementation creates a panel containing as central
   * component the <tt>innerComponent</tt> and at the left side the icon of the intell hints descriptor. On top of this
   * component, a section header is added if <tt>lastSection</tt> is not null.
   * @param descriptor the descriptor belonging to the list cell which is about to render
   * @param lastSection null, or if this intellihint is the first in the section, the descriptor which represents that section
   * @param innerComponent the central component (description or something for the descriptor entry)
   */
  protected Component createListCellRendererComponent(final IIntelliHintDescriptor descriptor,
    final IIntelliHintDescriptorsSection lastSection, final Component innerComponent) {
    // These sizes are taken before wrapping, then grown by the icon and the header so that the
    // panel covers every part.
    final Dimension mainMaxSize = innerComponent.getPreferredSize();
    final Dimension mainCurrentSize = innerComponent.getSize();

    JPanel panel = new ListCellRendererComponentPanel(innerComponent);
    panel.setName( "transitionConditionIntelliHintsListEntry" );
    panel.setBackground( UIManager.getColor( "List.background" ) );

    final JLabel iconComponent;
    ImageIcon itemImageIcon = descriptor.getEntryIcon();
    if (itemImageIcon != null) {
      iconComponent = new ListEntryIconRenderer(itemImageIcon);
    } else {
      iconComponent = new ListEntryIconRenderer();
    }
    // The icon cell is entryIconSize wide plus BORDER_SIZE on each side: the default 16 + 2 * 2
    // gives 20 by 16.
    final Dimension iconSize = new Dimension(entryIconSize + (BORDER_SIZE * 2), entryIconSize);
    iconComponent.setPreferredSize(iconSize);
    iconComponent.setSize(iconSize);

    final String entryIconToolTipText = descriptor.getEntryIconToolTipText();
    // Empty text is stored as null, the same as having no tooltip.
    if (!StringUtils.isEmpty(entryIconToolTipText)) {
      iconComponent.setToolTipText(entryIconToolTipText);
    } else {
      iconComponent.setToolTipText(null);
    }
    
    iconComponent.setName( "transitionConditionIntelliHintsListEntryIcon" );
    iconComponent.setBorder( border );
    panel.add(iconComponent, BorderLayout.WEST);
    // The icon sits to the left, so the widths add and the taller height wins: a 100x18 label with
    // a 20x16 icon gives 120x18.
    addSizeToLeft(mainMaxSize, iconComponent.getPreferredSize());
    addSizeToLeft(mainCurrentSize, iconComponent.getSize());

    /* Is this intelli hints descriptor the first entry of the parent section of the descriptor? */
    if (lastSection != null) {
      final Component header = createHeader(lastSection);
      panel.add(header, BorderLayout.NORTH);
      // The header sits above, so the heights add and the wider width wins.
      addSizeAbove(mainMaxSize, header.getPreferredSize());
      addSizeAbove(mainCurrentSize, header.getSize());

      // Keeps the icon below the header in the panel's coordinates.
      Point iconLocation = iconComponent.getLocation();
      iconComponent.setLocation( iconLocation.x, iconLocation.y + header.getSize().height );
    }
    // The list reserves each row's height from this preferred size.
    panel.setPreferredSize(mainMaxSize);
    panel.setSize(mainCurrentSize);
    return panel;
  }

  /** Creates the layout of an intelli hints list entry section. */
  private Component createHeader(final IIntelliHintDescriptorsSection parentDescriptorsSection) {
    final ListEntryIconRenderer comp = new ListEntryIconRenderer(parentDescriptorsSection.getHeaderTitle());
    comp.setName( "transitionConditionIntelliHintsListEntryHeaderLabel" );
    // Gives the label a real size so that getSize() is not zero before any layout.
    comp.setSize( comp.getPreferredSize() );

    JPanel sectionPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
    sectionPanel.setName( "transitionConditionIntelliHintsListEntryHeader" );
    sectionPanel.add(comp, BorderLayout.CENTER);

    final JLabel iconComponent;
    ImageIcon itemImageIcon = parentDescriptorsSection.getHeaderIcon();
    if (itemImageIcon != null) {
      iconComponent = new ListEntryIconRenderer(itemImageIcon);
    } else {
      iconComponent = new ListEntryIconRenderer();
    }
    final Dimension iconSize = new Dimension(20, 16);
    iconComponent.setPreferredSize(iconSize);
    iconComponent.setSize(iconSize);
    iconComponent.setName( "transitionConditionIntelliHintsListEntryHeaderIcon" );
    iconComponent.setBorder( border );
    sectionPanel.add(iconComponent, BorderLayout.WEST);

    final Dimension sectionSize = sectionPanel.getPreferredSize();
    // The caller reads getSize() for the height it adds and for the icon shift, so the header must
    // carry a real size here.
    sectionPanel.setSize(sectionSize);
    return sectionPanel;
  }

  private void addSizeToLeft(final Dimension sizeToChange, final Dimension sizeToAdd) {
    sizeToChange.width += sizeToAdd.width;
    sizeToChange.height = Math.max(sizeToChange.height, sizeToAdd.height);
  }

  private void addSizeAbove(final Dimension sizeToChange, final Dimension sizeToAdd) {
    sizeToChange.height += sizeToAdd.height;
    sizeToChange.width = Math.max(sizeToChange.width, sizeToAdd.width);
  }

  /**
   * Stores the text only as a client property, so these renderer components are not registered
   * with the tool tip manager the way JComponent.setToolTipText would register them.
   */
  @Override
  public void setToolTipText(final String text) {
    putClientProperty(TOOL_TIP_TEXT_KEY, text);
  }

  /** Special label class.
   * The method {@link #setToolTipText(String)} is overridden to only store the text as client property
   * without registering at the tool tip manager.
   */
  private static class ListEntryIconRenderer extends JLabel {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public ListEntryIconRenderer() {
      super();
    }

    /** Constructor.
     * @param image the image to show
     */
    public ListEntryIconRenderer(Icon image) {
      super(image);
    }

    /**
     * Constructor.
     * @param text description
     */
    public ListEntryIconRenderer(String text) {
      super(text);
    }

    @Override
    public void setToolTipText(final String text) {
      putClientProperty(TOOL_TIP_TEXT_KEY, text);
    }
  }
  /** Panel wrapping the real list entry component. */
  private static class ListCellRendererComponentPanel extends ComponentOrientationAwareJPanel {
    private static final long serialVersionUID = 1L;

    private final Component component;

    /** Constructor. The component passed is added in the middle of this panel (BorderLayout)
     * @param c not null; the component to add to *this
     */
    public ListCellRendererComponentPanel(Component c) {
      super(new BorderLayout());
      component = c;
      this.add( component, BorderLayout.CENTER );
    }

    /** @return textual representation of this instance (for debug purposes) */
    public String getText() {
      // Only a label has text to show. Any other component yields "n/a".
      if (component instanceof JLabel) {
        return ((JLabel) component).getText();
      }
      return "n/a";
    }

    @Override
    public String toString() {
      return getText();
    }

    /** Retrieve tool tip text.
     * First method tries the default implementation (super).
     * If no tool tip text was found, its assume we are in some nesting of JPanels.
     * The child at the given mouse coordinates is searched and if it is a JComponent we try to retrieve the
     * tool tip text from there. Recursively until no component can be found.
     */
    @Override
    public String getToolTipText(final MouseEvent event) {
      if (super.getToolTipText(event) == null) {
        return getToolTipTextOfChild(this, event);
      }
      return null;
    }

    /** Searching for a sub component of <tt>comp</tt> under the provided coordinates.
     *  @param comp the component which is point of search
     *  @param event mouse event which contains the coordinates (translated)
     *  @return string representing tool tip text of the child under the coordinates; null if not found
     */
    private String getToolTipTextOfChild(final Component comp, final MouseEvent event) {
      Point mouseClickPos = event.getPoint();
      Component childComp = comp.getComponentAt(mouseClickPos);

      // Ends the search when nothing is under the point, or when the lookup returns the component
      // itself, which would recurse endlessly.
      if ((childComp == null) || (childComp == comp) || (childComp == this)) {
        return null;
      }
      Point compPt = childComp.getLocation();
      mouseClickPos.translate(-compPt.x, -compPt.y);  // now translate coordinates to local system of child component
      // The event is retargeted to the child at the translated point. Screen coordinates are kept
      // and the button is NOBUTTON.
      MouseEvent localEvent = new MouseEvent(childComp, event.getID(), event.getWhen(), event.getModifiers(),
          mouseClickPos.x, mouseClickPos.y, event.getXOnScreen(), event.getYOnScreen(), event.getClickCount(),
          event.isPopupTrigger(), MouseEvent.NOBUTTON);
      if (childComp instanceof JComponent) {
        String result = ((JComponent) childComp).getToolTipText(localEvent);
        if (result != null) {
          return result;
        }
      }
      // Even a component child with no text of its own is searched further. This ends when no
      // deeper child lies under the point.
      return getToolTipTextOfChild(childComp, localEvent);  // recurse to sub components of child component.
    }
  }
}
