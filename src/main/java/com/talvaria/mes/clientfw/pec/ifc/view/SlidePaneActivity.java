package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.EmbeddedForm;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.concurrent.ISlidePaneWorkerCallback;
import com.talvaria.mes.clientfw.pec.ifc.concurrent.SlidePaneWorker;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * The SlidePaneActivity lets you sliding in a specified panel. All the component you put on this panel
 * will slide out. The slide direction depend on the component.Dock property. 
 * Dock values used here: 1 top, 2 bottom, 3 left, 4 right, 5 fill (main panel).
 */
public class SlidePaneActivity extends MESActivityControl
{
  /**
   * Output item name: Used to return the slide control values.
   */
  static public final String         OUTPUT_SLIDE_CONTROL    = "SlideControl";
  static public final String         OUTPUT_ALL_CCONTROLS    = "AllCControls";  
  /**
   * SlidePaneActivity description: 
   */
  private static final String          DESCRIPTION = "SlidePaneActivity\nLeft-Docked-Panels will slide out. With the OutputItem 'SlideControl' you get the SlideControler.\n" +
                                                     "With this you can call the slide-out function: 'slideOut(\"Panelname\"')\n" +
                                                     "the size they slide out is equal to the preferedSize from the controls";
  /**
   * All CControls of the configured container, keyed by their control name.
   */
  private Hashtable                            allCControls = new Hashtable();
  /**
   * The SlideControlImpl is just initialised the first time this activity is called. 
   */
  private SlideControlImpl                         slideControl = null;
  /**
   * The JLayeredPane from the main panel;
   */
  private JLayeredPane             jLayeredPane;
  /**
   * The button bar on the slide out controls.
   */
  private JPanel         buttonBar;
  /**
   * The size of all the CControlsMap components.
   */
  private Hashtable originalDimensions = new Hashtable();
  /**
   * The CContainer on wich all the CControls are placed. 
   */
  static public final String INPUT_DOCKABLE_PANEL       = "DockablePanel";

  /**
   * The name of the CContainer on wich all the CControls are placed. 
   */
  static public final String CONFIG_DOCKABLE_PANEL_NAME       = "DockablePanelName";
  /**
   * Configuration item which specifies the slide time in ms. 
   */
  static private final String CONFIG_SLIDE_TIME       = "SlideTime";
  /**
   * Configuration item which specifies the visibility of the the pin button. 
   */
  static public final String CONFIG_PIN_BUTTON_VISIBLE       = "IsPinButtonVisible";
  
  /**
   * Configuration item which specifies the visibility of the the close button. 
   */
  static public final String CONFIG_CLOSE_BUTTON_VISIBLE       = "IsCloseButtonVisible";
  
  /**
   * Configuration item which specifies the alignment of the slide controls. 
   */
  static public final String CONFIG_ALIGNMENT       = "Alignment";
  
  /**
   * Configuration item which specifies whether the divider is visible. 
   */
  static private final String  CONFIG_IS_DIVIDER_OPAQUE       = "isDividerVisible";
  
  /**
   * Configuration item which specifies the thickness of the divider. 
   */
  static final public String CONFIG_DEVIDER_THICKNESS       = "DividerWidth";
  
  /**
   * Configuration item which specifies whether the slide controls are resizeable. 
   */
  static final public String CONFIG_RESIZE_ENABLED       = "isResizeEnabled";
  
  /**
   * Possible values of the alignment configuration item.
   */
  public final static String ALIGNMENT_FILL  = "FILL";
  public final static String ALIGNMENT_CENTER  = "CENTER";
  /**
   * NONE is used whenever no alignment is configured.
   */
  public final static String ALIGNMENT_NONE  = "NONE";
  
  /**
   * The name of the main Panel. This component is resized etc.
   */
  private String mainControlName = null;
  
  /**
   * The image name of the pin button 
   */  
  private static final String IMAGE_NAME_PIN = "pec_slidepane_pin";
  /**
   * The image name of the pinned button
   */  
  private static final String IMAGE_NAME_PINNED = "pec_slidepane_pinned";
  
  /**
   * The image name of the close button 
   */  
  private static final String IMAGE_NAME_CLOSE = "pec_slidepane_close";
  /**
   * The default divider thickness.
   */
  private static final int DEFAULT_DEVIDERWIDTH = 15;
  /**
   * The default pin button visibility.
   */
  private Boolean pinButtonVisible = Boolean.TRUE;

  /**
   * The default close button visibility.
   */
  private Boolean closeButtonVisible = Boolean.TRUE;

  /**
   * The the pin button. We need the object here to set the image to it.
   */
  private JButton pinButton;
  
  /**
   * The mouse listener of the divider panel. We need the object here to call the act. pane for the top.
   */
  private SlidePaneResizeListener dividerMouseListener;

  /**
   * This is set to 0 when resizing is disabled.
   */
  private int dividerThickness = DEFAULT_DEVIDERWIDTH;
  
  /**
   * An opaque divider takes its own space beside the slide control, while a transparent one
   * straddles the control's edge.
   */
  private boolean isDividerOpaque = false;

  @Override
  public Response activityExecute()
  {
    // The control is created only once and kept across executions, so pin and visibility state
    // persist between runs.
    if (slideControl == null)
      slideControl = new SlideControlImpl();
    // This call writes slideControl.slideSteps, so slideControl must already exist here.
    Response r = updateAllEmbeddedPanels();
    setOutputItem(OUTPUT_SLIDE_CONTROL, slideControl);
    // The table itself is handed out, not a copy, so callers see any later additions.
    setOutputItem(OUTPUT_ALL_CCONTROLS, allCControls);
    return r;
  }

  /**
   * Puts all CControls on a JLayeredPane 
   */
  private Response updateAllEmbeddedPanels()
  {
    if (configurationItems.containsKey(CONFIG_SLIDE_TIME))
    {
      int slideTime = ((Integer)configurationItems.get(CONFIG_SLIDE_TIME)).intValue();
      // The animation step count is the slide time divided by 40. Example: 400 ms gives 10 steps,
      // the same as the default. Times under 40 ms give 0 steps. The cast requires an Integer
      // value.
      slideControl.slideSteps = slideTime / 40;
    }  
    CContainer ccontainer = getConfiguredCContainer();
    // The pane is built once per container; a later execution keeps the existing pane and state.
    if ((jLayeredPane != null) && (jLayeredPane.getParent() == ccontainer.getJComponent()))
      return new Response();
    jLayeredPane = new JLayeredPane(); 
    // The bar starts on DEFAULT_LAYER, under the main panel, and is raised to POPUP_LAYER only
    // when a control is shown.
    jLayeredPane.add(getButtonBar(), JLayeredPane.DEFAULT_LAYER);

    //Loop through all components on the ccontainer panel. Put them in an hashtable with the control.name as key. Set the
    // JLayeredPane.PALETTE_LAYER layer to the main panel JLayeredPane.DEFAULT_LAYER to the slide out panels.
    CComponent[] comp = ccontainer.getControls();
    for (int i = 0; i < comp.length; i++)
    {
      if (comp[i] instanceof CControl)
      {
        CControl ccontrol = (CControl) comp[i]; 
        JComponent jcomp = ccontrol.getJComponent();
        allCControls.put(ccontrol.getName(), ccontrol);
        // A copy is stored, so later preferred-size changes during sliding or dragging do not
        // alter the recorded reference size.
        originalDimensions.put(ccontrol.getName(), new Dimension(jcomp.getPreferredSize()));
        // Dock 5 marks the main panel. If several controls have dock 5, the last one becomes the
        // main control.
        if (ccontrol.getDock() == 5)    //Find the main panel on the Ccontainer. This has dock fill.
        {
          jcomp.setLocation(0,0);
          //we set the preferred size of the mainControl to the whole of CContainer.
          ccontrol.setPreferredSize(ccontainer.getPreferredSize());
          mainControlName = ccontrol.getName();
          // The main panel goes on PALETTE_LAYER, above the hidden slide controls on
          // DEFAULT_LAYER. A shown control goes on MODAL_LAYER, and the button bar and divider on
          // POPUP_LAYER, above both.
          jLayeredPane.add(jcomp, JLayeredPane.PALETTE_LAYER);
        }
        else
        {
          jLayeredPane.add(jcomp, JLayeredPane.DEFAULT_LAYER);
          // Slide controls start hidden. Right and bottom ones are placed just past the
          // container's preferred width or height.
          ccontrol.setVisible(false);
          if (ccontrol.getDock() == 3)
          {
            jcomp.setLocation(0, 0);
          }
          else if (ccontrol.getDock() == 4)
          {
            int locationX = ccontainer.getJComponent().getPreferredSize().width;
            jcomp.setLocation(locationX, 0);  
          }
          else if (ccontrol.getDock() == 2)
          {
            int locationX = jcomp.getLocation().x;
            int locationY = ccontainer.getJComponent().getPreferredSize().height;
            jcomp.setLocation(locationX, locationY);
          }
        }
      }
    }
    makeResizeable(jLayeredPane);
    // JLayeredPane has no layout manager, so every child is placed by explicit setLocation and
    // setSize. BorderLayout.CENTER makes the pane fill the container.
    ccontainer.getJComponent().setLayout(new BorderLayout());
    ccontainer.getJComponent().add(jLayeredPane, BorderLayout.CENTER);
    return new Response();
  }

  /**
   * @return the CContainer where the embedded forms should be placed.
   */
  private CContainer getConfiguredCContainer()
  {
    CContainer ccontainer = null;
    // An input item holding a CContainer takes precedence over the configured panel name.
    if (inputItems.containsKey(INPUT_DOCKABLE_PANEL))
    {
      Object inputPanel = getInputItem(INPUT_DOCKABLE_PANEL);
      if (inputPanel instanceof CContainer)
      {
        ccontainer = (CContainer) inputPanel; 
      }
    }
    String panelName = null;
    if ((ccontainer == null) && (configurationItems.containsKey(CONFIG_DOCKABLE_PANEL_NAME)))
    {
      panelName = (String) configurationItems.get(CONFIG_DOCKABLE_PANEL_NAME);
      // The cast fails if the named control is not a CContainer.
      ccontainer = (CContainer) getTopParent().findNamedControl(panelName);
    }
    if (ccontainer == null)
    {
      // This is an explicit throw, so it happens whether or not assertions are enabled. The name
      // is null when no panel name was configured.
      throw new AssertionError("Control " + panelName + " was not found.");
    }
    return ccontainer;
  }

  /**
   * The MouseDragListenr resize the slide control and place a Divder plane to display the divider.
   * 
   * @param layeredPane
   */
  private void makeResizeable(JLayeredPane layeredPane)
  {
    if (configurationItems.containsKey(CONFIG_DEVIDER_THICKNESS))
    {
      dividerThickness = ((Integer)getConfigurationItem(CONFIG_DEVIDER_THICKNESS)).intValue();      
    }
    // Defaults are written back into the configuration items, so the casts below always find a
    // Boolean.
    if (!configurationItems.containsKey(CONFIG_RESIZE_ENABLED))
      setConfigurationItem(CONFIG_RESIZE_ENABLED, Boolean.TRUE);   
    if (!configurationItems.containsKey(CONFIG_IS_DIVIDER_OPAQUE))
      setConfigurationItem(CONFIG_IS_DIVIDER_OPAQUE, Boolean.FALSE);
    isDividerOpaque = ((Boolean)getConfigurationItem(CONFIG_IS_DIVIDER_OPAQUE)).booleanValue();
    boolean isResizeEnabled = ((Boolean)getConfigurationItem(CONFIG_RESIZE_ENABLED)).booleanValue();
    if (isResizeEnabled)
    {
      dividerMouseListener = new SlidePaneResizeListener(layeredPane);
    }
    else
    {
      // With resizing disabled no divider listener exists, so every divider call must check
      // dividerMouseListener for null.
      dividerThickness = 0;
    }
    layeredPane.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        // Keeping the main control's recorded size equal to the pane size makes pinned layout and
        // docking follow window resizes.
        originalDimensions.put(mainControlName, layeredPane.getSize());
        updateSize();
      }
    });

  }
  /**
   * This is a Mouselistener for a resizeable control. Just place it on the Divider between the any Control and put the Divider
   * on top while sliding.
   * 
   */
  public class SlidePaneResizeListener extends MouseAdapter implements MouseMotionListener
  {
    private JLayeredPane layeredPane;
    private boolean isMouseButtonPressed = false;
    private JComponent dividerPanel;
    private Point mousePressedPoint;

    public SlidePaneResizeListener(JLayeredPane pane) 
    {
      layeredPane = pane;
      dividerPanel = new JPanel();
      dividerPanel.setOpaque(isDividerOpaque);
      dividerPanel.addMouseMotionListener(this);
      dividerPanel.addMouseListener(this);
      // The divider starts on DEFAULT_LAYER, hidden under the main panel, until showDivider raises
      // it.
      layeredPane.add(dividerPanel, JLayeredPane.DEFAULT_LAYER);
    }

    /**
     * Sets the Cursor icons.
     */
    public void mouseMoved(MouseEvent e)
    {
      if (slideControl.slideCControl == null)
        return;
      if ((slideControl.slideCControl.getDock() == 3) || (slideControl.slideCControl.getDock() == 4))
      {
        dividerPanel.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
      }
      else
      {
        dividerPanel.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
      }
    }

    /**
     * Resize the slider panel, when the mouse moving with pressed mouse button.
     */
    public void mouseDragged(MouseEvent e) 
    {
      if (slideControl.slideCControl == null)
        return;

      if (isMouseButtonPressed)
      {
        Point p = e.getPoint();
        // The delta is measured in divider coordinates from the press point. showDivider moves the
        // divider with the edge, so each drag event adds only the new movement. Example for dock
        // 3: width 200, press at x=5, drag to x=25 gives width 220. The divider then shifts right
        // by 20, so the mouse is back at x=5 relative to it.
        p.x -= mousePressedPoint.x;
        p.y -= mousePressedPoint.y;
        Dimension slideDimension = slideControl.slideCControl.getPreferredSize();
        Dimension newSlideDimension = new Dimension(slideDimension.width + p.x, slideDimension.height + p.y);
        // For right (4) and bottom (2) docks the free edge faces the opposite way, so moving the
        // mouse left or up must enlarge the control, not shrink it.
        if ((slideControl.slideCControl.getDock() == 2) || (slideControl.slideCControl.getDock() == 4))
        {
          newSlideDimension = new Dimension(slideDimension.width - p.x, slideDimension.height - p.y);
        }
        // Side docks change only the width and top/bottom docks only the height, so the other axis
        // is reset to its old value.
        if ((slideControl.slideCControl.getDock() == 3) || (slideControl.slideCControl.getDock() == 4))
        {
          newSlideDimension.height = slideDimension.height;
        }
        else
        {
          newSlideDimension.width = slideDimension.width;
        }
        // The size is clamped to 1 .. pane size minus 1 on each axis, so a drag can never collapse
        // the control to zero or cover the whole pane.
        newSlideDimension.width = Math.min(layeredPane.getSize().width-1,newSlideDimension.width);
        newSlideDimension.width = Math.max(1,newSlideDimension.width);
        newSlideDimension.height = Math.min(layeredPane.getSize().height-1,newSlideDimension.height);
        newSlideDimension.height = Math.max(1,newSlideDimension.height);
        slideControl.slideCControl.setPreferredSize(newSlideDimension);
        updateSize();
        slideControl.showButtonBarAndDeviderPanel();
      }
    }

    public void mousePressed(MouseEvent e) {
      // mouseDragged uses this point only while the button is down, so it is always set before
      // use.
      mousePressedPoint = e.getPoint();
      isMouseButtonPressed = true;
    }

    public void mouseReleased(MouseEvent e) {
      isMouseButtonPressed = false;
      dividerPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
      if (!isMouseButtonPressed)
        dividerPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Hide the divider plane by changing the layer to DEFAULT_LAYER.
     */
    public void hideDivider()
    {
      // Hiding only lowers the divider's layer. Its size and position are kept.
      layeredPane.setLayer(dividerPanel, JLayeredPane.DEFAULT_LAYER.intValue());
    }

    /**
     * Sets the size of the divider plane. And move it on an suitable position. Shows the divider panel by changing the layer to POPUP_LAYER.
     */
    public void showDivider() 
    {
      if (slideControl.slideCControl == null)
        return;
      Dimension size = slideControl.slideCControl.getPreferredSize();
      Point location = new Point(0,0);
      int dividerCorrection = 0;
      // A transparent divider straddles the control's edge by half its thickness, while an opaque
      // one sits fully outside it. Example for dock 3 with width 200 and thickness 15: transparent
      // gives x=193, covering 193..207; opaque gives x=200.
      if (!isDividerOpaque)
        dividerCorrection = dividerThickness / 2;
        
      if ((slideControl.slideCControl.getDock() == 3) || (slideControl.slideCControl.getDock() == 4))
      {
        if (slideControl.slideCControl.getDock() == 3)
        {
          location.x = size.width - dividerCorrection;
        }
        else
        {
          // Dock 4 example with pane width 800, control width 200 and thickness 15: transparent
          // gives x=800+7-200-15=592, centred on the control's left edge at 600; opaque gives
          // x=585, ending at 600.
          location.x =  layeredPane.getSize().width + dividerCorrection - size.width - dividerThickness;
        }
        location.y = slideControl.slideCControl.getLocation().y;
        size.width = dividerThickness;
      }
      else
      {
        if (slideControl.slideCControl.getDock() == 1)
        {
          location.y = size.height - dividerCorrection;
        }
        else
        {
          location.y = layeredPane.getSize().height + dividerCorrection - size.height - dividerThickness;
        }
        location.x =  slideControl.slideCControl.getLocation().x;
        size.height = dividerThickness;
      }
      dividerPanel.setSize(size);
      dividerPanel.setLocation(location);
      // The divider is painted in the slide control's foreground colour.
      dividerPanel.setBackground(slideControl.slideCControl.getForeColor());
      layeredPane.setLayer(dividerPanel, JLayeredPane.POPUP_LAYER.intValue());
    }
  }

  
  /**
   * This updateSize methid arrange the sizes and the slide Control to any configuration items.
   */
  private void updateSize() 
  {
    Dimension slideDimension = new Dimension(0,0);
    CControl mainControl = (CControl) allCControls.get(mainControlName);
    // The main control's recorded size is replaced with the layered pane size on every pane
    // resize. All pinned and slide layout is derived from it.
    Dimension mainDimension = (Dimension) originalDimensions.get(mainControlName); 
    if (slideControl.slideCControl != null)
    {
      slideDimension = slideControl.slideCControl.getPreferredSize();
      updateSlideControlSizeAndLocation();
    }
    if (slideControl.isPinned)
    {
      if (slideControl != null)
      {
        // Only an opaque divider takes space from the main control; a transparent one overlaps it.
        // Example for dock 3: main 800, slide 200 and opaque thickness 15 give main width 585 at
        // x=215.
        int dividerSpace = 0;
        if (isDividerOpaque)
          dividerSpace = dividerThickness;
        if (slideControl.slideCControl.getDock() == 3)
        {
          mainControl.setPreferredSize(new Dimension(mainDimension.width - dividerSpace - slideDimension.width, mainDimension.height));
          mainControl.setLocation(slideDimension.width + dividerSpace, 0);
        }
        else if (slideControl.slideCControl.getDock() == 4)
        {
          mainControl.setPreferredSize(new Dimension(mainDimension.width - dividerSpace - slideDimension.width, mainDimension.height));
        }
        else if (slideControl.slideCControl.getDock() == 2)
        {
          mainControl.setPreferredSize(new Dimension(mainDimension.width, mainDimension.height - slideDimension.height - dividerSpace));
        }          
      }
    }
    else
    {
      // When unpinned, the slide control overlays the main control, which keeps its full recorded
      // size at the origin.
      mainControl.setPreferredSize(new Dimension(mainDimension.width, mainDimension.height));
      mainControl.setLocation(0, 0);
    }
    if (mainControl instanceof EmbeddedForm)
    {
      EmbeddedForm ef = (EmbeddedForm) mainControl;
      if (ef != null && ef.getDsForm() != null)
      {
        // The inner form gets the same preferred size, so its content follows the main control's
        // new size.
        ef.getDsForm().setPreferredSize(ef.getPreferredSize());
      }
    }   
  }

  /**
   * This updateSlideControlSizeAndLocation methid arrange the sizes and the location of the slider control to any configuration items.
   */
  private void updateSlideControlSizeAndLocation()
  {
    Dimension slideDimension = slideControl.slideCControl.getPreferredSize();
    Dimension mainDimension = (Dimension) originalDimensions.get(mainControlName);
    String dock = (String) getConfigurationItem(CONFIG_ALIGNMENT);
    if (dock == null)
      dock = ALIGNMENT_NONE;
    if (slideControl.slideCControl.getDock() == 3)
    {
      if (dock.equals(ALIGNMENT_FILL))    
      {
        slideControl.slideCControl.setPreferredSize(new Dimension(slideDimension.width, mainDimension.height));
      }
    }
    else if (slideControl.slideCControl.getDock() == 4)    
    {
      // The right edge is kept flush with the main area: x = main width minus slide width.
      slideControl.slideCControl.getJComponent().setLocation(mainDimension.width - slideDimension.width, 0);
      if (dock.equals(ALIGNMENT_FILL))    
      {
        slideControl.slideCControl.setPreferredSize(new Dimension(slideDimension.width, mainDimension.height));
      }
      else 
      {
        slideControl.slideCControl.setPreferredSize(new Dimension(slideDimension.width, slideDimension.height));
      }
    }
    else if (slideControl.slideCControl.getDock() == 2)    
    {
      if (dock.equals(ALIGNMENT_FILL))    
      {
        int locationX = 0;
        // The bottom edge is kept flush with the main area: y = main height minus slide height.
        int locationY = mainDimension.height - slideControl.slideCControl.getPreferredSize().height;
        slideControl.slideCControl.setLocation(locationX, locationY);
        slideControl.slideCControl.setPreferredSize(new Dimension(mainDimension.width, slideDimension.height));
      }
      else 
      {
        // A bottom control that does not fill is centred horizontally. Example: main 800 and slide
        // 300 give x=250.
        int locationX = (mainDimension.width - slideControl.slideCControl.getPreferredSize().width) / 2;
        int locationY = mainDimension.height - slideControl.slideCControl.getPreferredSize().height;
        slideControl.slideCControl.setLocation(locationX, locationY);
        slideControl.slideCControl.setPreferredSize(new Dimension(slideDimension.width, slideDimension.height));
      }
    }
  }

  /**
   * Composes and initializes button bar, which is used as a header of the sliding panels.
   * If the ButtonBar has not been composed yet, then this method reads the configured
   * properties from the configuration section, instantiates and initializes the buttons of
   * the button bar
   * @return The lazy-instantiated button bar.
   */
  private JPanel getButtonBar()
  {
    if (buttonBar == null)
    {
      // Button visibility is read only when the bar is first built. Later configuration changes
      // have no effect on it.
      if ((configurationItems.get(CONFIG_PIN_BUTTON_VISIBLE) != null))
         pinButtonVisible = (Boolean)configurationItems.get(CONFIG_PIN_BUTTON_VISIBLE);
      if ((configurationItems.get(CONFIG_CLOSE_BUTTON_VISIBLE) != null))
         closeButtonVisible = (Boolean)configurationItems.get(CONFIG_CLOSE_BUTTON_VISIBLE);
      buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1,1)); 
      buttonBar.setOpaque(false);
      pinButton = new JButton(createImageImpl(SlidePaneActivity.IMAGE_NAME_PIN));
      pinButton.setVisible(pinButtonVisible);
      pinButton.setMargin(new Insets(0, 0, 0, 0));
      pinButton.setFocusable(false);
      pinButton.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        { slideControl.togglePin();  }
      });
      buttonBar.add(pinButton);
      JButton closeButton = new JButton(createImageImpl(SlidePaneActivity.IMAGE_NAME_CLOSE));
      closeButton.setVisible(closeButtonVisible);
      closeButton.setMargin(new Insets(0, 0, 0, 0));
      closeButton.setFocusable(false);
      closeButton.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        { slideControl.hide(true); }
      });
      buttonBar.add(closeButton);
      // The bar needs an explicit size, because the layered pane does not lay out its children.
      buttonBar.setSize(buttonBar.getPreferredSize());
    }
    return buttonBar;
  }

 
  /**
   * Reads the icon from application modul resources... Used to load pin and close buttons icons.
   */
  private ImageIcon createImageImpl(String imageName)
  {
    return PCContext.getFunctions().getImage(imageName);
  }
  
  

  @Override
  public String[] getActivityEvents()
  {
    return new String[0];
  }

  @Override
  protected void inputItemSet(String key, Object value)
  {
  }

  @Override
  public void startup()
  {
  }

  @Override
  public void shutdown()
  {
  }

  @Override
  protected void updateAfterExecute()
  {
  }

  @Override
  public ItemDescriptor[] inputDescriptors()
  {
    return new ItemDescriptor[0];
  }

  @Override
  public ItemDescriptor[] outputDescriptors()
  {
    return new ItemDescriptor[]  {
        new ItemDescriptor(OUTPUT_SLIDE_CONTROL, this.getClass(), ISlideControl.class),
        new ItemDescriptor(OUTPUT_ALL_CCONTROLS, this.getClass(), Hashtable.class)
    };
  }

  @Override
  public String getActivityDescription()
  {
      return DESCRIPTION;
  }

  @Override
  public ItemDescriptor[] configurationDescriptors()
  {
    return new ItemDescriptor[]
                              {
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_SLIDE_TIME,                     //configName
                                          Integer.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "Slide in time in ms."}),                  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_DOCKABLE_PANEL_NAME,                     //configName
                                          String.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "Name of the panel where sliding capability is applied."}),                  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_PIN_BUTTON_VISIBLE,                     //configName
                                          Boolean.class,                                                     //class
                                          new Object[] {
                                             "customizerClass", JComboBox.class,
                                             "shortDescription", "Enable/Disable the pin button."}),                  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_CLOSE_BUTTON_VISIBLE,                     //configName
                                          Boolean.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "Enable/Disable the close button."}),  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_RESIZE_ENABLED,                     //configName
                                          Boolean.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "Tells if the slide controls are resizeable"}),  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_DEVIDER_THICKNESS,                     //configName
                                          Integer.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "The thickness of the divider"}),  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_IS_DIVIDER_OPAQUE,                     //configName
                                          Boolean.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "tells if the divider is visible"}),  //properties
                                  ItemDescriptor.createItemDescriptor(SlidePaneActivity.class, CONFIG_ALIGNMENT,                     //configName
                                          String.class,                                                     //class
                                          new Object[] {
                                             "shortDescription", "Alignment of the SlidePane",
                                             "enumerationValues", new String[] {ALIGNMENT_NONE,ALIGNMENT_NONE,ALIGNMENT_NONE,
                                                                                ALIGNMENT_FILL,ALIGNMENT_FILL,ALIGNMENT_FILL,
                                                                                ALIGNMENT_CENTER,ALIGNMENT_CENTER,ALIGNMENT_CENTER}}),  //properties

                                  };   
  }

  @Override
  protected void configurationItemSet(String key, Object value)
  {
  }

  @Override
  protected void configurationLoaded()
  {
  }
  

  /**
   * The implementation of the SlideControl. This instance will be placed to the outputItems.
   * Is also used to animate the slide In and Out.
   */
  private class SlideControlImpl implements ISlideControl, ISlidePaneWorkerCallback
  {
    private static final int DEFAULT_SLIDE_STEP_COUNT = 10;
    private int slideSteps  = DEFAULT_SLIDE_STEP_COUNT;
    private CControl slideCControl;
    private boolean visible = false;
    private boolean isSliding = false;
    private boolean isPinned = false;

    /**
     * Shows component and slide in with a specified name.
     * @param componentName The name of the CControl wich should slide in.
     * @param hideIfShown - True if a the componentName is the visible Control. The hide  will performed. False: control stays visible.
     * @return true if the slide in was started, false otherwise
     */
    public boolean show(String componentName, boolean hideIfShown)
    {
      if (isSliding || !allCControls.containsKey(componentName))  //Another sliding is running or the control doesn't exist
        return false;

      if (visible)  //another Control is visible,  reinsert them on the DEFAULT_LAYER
      {
        //If it is the visible Control, use the hideIfShown parameter. At this place, this Control is visible!
        if ((slideCControl != null) && (slideCControl == allCControls.get(componentName) ))
        {
          if (hideIfShown)
            hide(true);
          return false;
        }
        // The previously shown control is dropped below the main panel at once, without a
        // slide-out of its own.
        jLayeredPane.setLayer(slideCControl.getJComponent(), JLayeredPane.DEFAULT_LAYER.intValue());
        jLayeredPane.setLayer(buttonBar, JLayeredPane.DEFAULT_LAYER.intValue());
        if (dividerMouseListener != null)
           dividerMouseListener.hideDivider();
      }
      // A pinned control is unpinned first, so the main control gets its full size back before the
      // new control slides over it.
      if (isPinned)
      {
        togglePin();
      }
      // isSliding is set only after the unpin, because togglePin does nothing while a slide is
      // running. It stays true until setSliding(false) is called. Until then show, hide and
      // togglePin all do nothing.
      isSliding = true;
      slideCControl = (CControl) allCControls.get(componentName);//one of our own children
      if (!originalDimensions.containsKey(componentName))
      {
        originalDimensions.put(componentName, new Dimension(slideCControl.getPreferredSize()));
      }
      // The slide target is the size recorded at setup, not a size later set by dragging the
      // divider.
      Dimension prefTargetSize = (Dimension) originalDimensions.get(componentName);
      // The control must be collapsed at its edge before it is raised to MODAL_LAYER and made
      // visible; otherwise it would flash at full size.
      arrangeSlideComponents();
      jLayeredPane.setLayer(slideCControl.getJComponent(), JLayeredPane.MODAL_LAYER.intValue());
      slideCControl.setVisible(true);
      // A new worker is built for each slide. It receives this instance as its callback and the
      // current slideSteps.
      SlidePaneWorker slidePaneWorker = getSlidePaneWorker();
      slidePaneWorker.setToShow(true);
      slidePaneWorker.setPrefTargetSize(prefTargetSize);
      slidePaneWorker.start();
      return true;
    }

    /**
     * Puts the slideCControl in the correct hide mode
     */
    private void arrangeSlideComponents()
    {
      Dimension mainDimension = (Dimension) originalDimensions.get(mainControlName);
      String dock = (String) getConfigurationItem(CONFIG_ALIGNMENT);
      if (dock == null)
        dock = ALIGNMENT_NONE;  
      if (slideCControl.getDock() == 3)
      {
        // With NONE a side control keeps its current size. Only FILL and CENTER collapse its width
        // to 0 before the slide.
        if (dock.equals(ALIGNMENT_FILL))    
          slideCControl.setPreferredSize(new Dimension(0, mainDimension.height));
        else if (dock.equals(ALIGNMENT_CENTER))    
          slideCControl.setPreferredSize(new Dimension(0, slideCControl.getPreferredSize().height));
      }
      else if (slideCControl.getDock() == 4)
      {
        // Right and bottom controls are parked one pixel past the main area's far edge, so they
        // slide in from outside it.
        slideCControl.setLocation(mainDimension.width + 1, slideCControl.getLocation().y);
        if (dock.equals(ALIGNMENT_FILL))    
          slideCControl.setPreferredSize(new Dimension(0, mainDimension.height));
        else if (dock.equals(ALIGNMENT_CENTER))    
          slideCControl.setPreferredSize(new Dimension(0,slideCControl.getPreferredSize().height));
      }
      else if (slideCControl.getDock() == 2)
      {
        if (dock.equals(ALIGNMENT_FILL))    
        {
          slideCControl.setLocation( 0, mainDimension.height +1);
          slideCControl.setPreferredSize(new Dimension(mainDimension.width, 0));
        }
        else if (dock.equals(ALIGNMENT_CENTER) || dock.equals(ALIGNMENT_NONE))
        {
          int locationX = (mainDimension.width-slideCControl.getPreferredSize().width)/2;
          slideCControl.setLocation( locationX, mainDimension.height +1);
          slideCControl.setPreferredSize(new Dimension(slideCControl.getPreferredSize().width, 0));
        }
        else
        {
          slideCControl.setPreferredSize(new Dimension(slideCControl.getPreferredSize().width, 0));
        }
      }
    }

    /**
     * Pin/unpin container currently displayed on top of the main one.
     */
    public synchronized void togglePin()
    {
      // Pinning is possible only when a control is fully shown and not sliding.
      if (visible && !isSliding)
      {
        isPinned = !isPinned;
        if (isPinned)
        {
          pinButton.setIcon(createImageImpl(IMAGE_NAME_PINNED));
        }
        else
        {
          pinButton.setIcon(createImageImpl(IMAGE_NAME_PIN));
        }
        updateSize();
      }     
    }


    /**
     * Refresh the sizes of the Main and the slide dialog.
     */
    public void refreshSizes()
    {
        updateSize();
    }

    /**
     * Shows the button bar on the top of the sliding control and shows the slide divider.
     */
    public void showButtonBarAndDeviderPanel()
    {
      // The bar is placed on the control's top right for docks 3 and 2, and on its top left for
      // dock 4. For any other dock it keeps its previous position.
      if (slideCControl.getDock() == 3)    
      {
        buttonBar.setLocation(slideCControl.getPreferredSize().width - buttonBar.getSize().width ,0);
      }
      else if (slideCControl.getDock() == 4)
      {
        buttonBar.setLocation(slideCControl.getLocation().x ,0);
      }
      else if (slideCControl.getDock() == 2)
      {
        buttonBar.setLocation(slideCControl.getLocation().x + slideCControl.getPreferredSize().width - buttonBar.getSize().width ,slideCControl.getLocation().y);
      }
      jLayeredPane.setLayer(buttonBar, JLayeredPane.POPUP_LAYER.intValue());
      if (dividerMouseListener != null)
         dividerMouseListener.showDivider();
    }

    /**
     * Shows or hides the button bar on the top of the sliding Control. 
     * @param on
     */
    public void toggleButtonBar(boolean on)
    {
      buttonBar.setVisible(on);
    }

    /**
     * Hide the named component (or the current one if the name is null) - slide out if no other operation is in progress
     */
    public void hide(String controlName, boolean hideIfPinned)
    {
      // A null name means the current control. Any other name that is not the current control does
      // nothing.
      if ((controlName == null) || ((slideCControl != null) && (controlName.equals(slideCControl.getName()))) )
      {
        hide(hideIfPinned);
      }
    }
    /**
     * Hide component if visible
     * @param hideIfPinned - if true, the component is hidden even when pinned; otherwise only when not pinned
     */
    public void hide(boolean hideIfPinned)
    {
      // A pinned control is hidden only when hideIfPinned is true. Calls made during a slide, or
      // with nothing shown, are ignored.
      if (visible 
          && !isSliding 
          && slideCControl != null
          && (hideIfPinned || !isPinned))
      {
        // The control is unpinned before isSliding is set, because togglePin is ignored during a
        // slide.
        if (isPinned)
        {
          togglePin();
        }
        isSliding = true;
        // The button bar is lowered before the slide-out starts, so it does not hang over the
        // shrinking control.
        jLayeredPane.setLayer(buttonBar, JLayeredPane.DEFAULT_LAYER.intValue());
        SlidePaneWorker slidePaneWorker = getSlidePaneWorker();
        slidePaneWorker.setToShow(false);
        slidePaneWorker.start();
      }
    }

    /**
     *  Instantiates a worker used for concurrent processing of sliding in or slide out animation
     */
    private SlidePaneWorker getSlidePaneWorker()
    {
      CControl mainControl = (CControl) allCControls.get(mainControlName);
      return new SlidePaneWorker(mainControl, slideCControl, jLayeredPane, slideSteps, this);
    }

    /**
     * Gets visible or sliding component
     * @return CControl currently shown or being shown on top of main component
     */
    public CControl getVisibleComponent()
    {
      // The control is returned only when exactly one of visible and isSliding is true. It returns
      // null when both are true or both are false.
      if ((visible && !isSliding) || (!visible && isSliding))
      {
        return slideCControl;
      }
      else
      {
        return null;
      }
    }

    /**
     * Show/hide the divider from the divider mouse listener.
     * @param isVisible
     */
    public void setDividerVisible(boolean isVisible)
    {
      if (dividerMouseListener != null)
      {
        if (isVisible)
          dividerMouseListener.showDivider();
        else
          dividerMouseListener.hideDivider();       
      }
    }

    /**
     * @return true if a sliding is in progress
     */
    public boolean isSliding() {
        return isSliding;
    }

    /**
     * @param b true if a sliding is in progress
     */
    public void setSliding(boolean b) {
        isSliding = b;
    }

    /**
     * @param b true if the slide control is visible
     */
    public void setVisible(boolean b) {
        visible = b;
    }

    /**
     * @return true if the slide control is visible
     */
    public boolean isVisible() {
        return visible;
    }
  }
}
