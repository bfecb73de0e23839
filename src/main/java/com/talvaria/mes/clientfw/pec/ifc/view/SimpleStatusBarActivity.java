package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.PictureBox;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.model.StatusBarModel;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class displays the status bar activity with title lines, customer logo,
 * notification bar and an optional ticker panel.
 */
public class SimpleStatusBarActivity extends DefaultActivityControl implements PropertyChangeListener {

	/**
	 * Field LOGGER
	 */
	private static final Log LOGGER = LogFactory.getLog(SimpleStatusBarActivity.class);
	
	/**
	 *  Width of the control.
	 */
	protected static final int CONTROL_WIDTH = 1016;
	/** The height of the status bar in case of one or two title lines.
	 * 
	 * The single line title height is defined with {@link #TITLE_HEIGHT}
	 */
	protected static final int CONTROL_HEIGHT = 77;
	
	/** 
	 * In case of 3 title lines the activity will be extended to the following height.
	 * The title will have a height of {@link #EXTENDED_TITLE_HEIGHT}
	 */
	private static final int EXTENDED_CONTROL_HEIGHT = 114;
	
	/** Input that provides the status bar model. */
	public static final String INPUT_STATUS_BAR_MODEL = "StatusBarModel";

	/** Name of the status info panel. */
	protected static final String PANEL_STATUS_INFO = "StatusInfo";

	/** Name of the status bar title label. */
	public static final String LABEL_STATUS_BAR_TITLE = "StatusBarTitle";
	
	/** Name of the second status bar title label. 
	 * Dependent on the title one, two or three title labels are used.
	 * The title in detail consists of
	 * <ul>
	 * <li>the label <code>StatusBarTitle</code> (singleLine, doubleLine line 1, threeLines line 1)
	 * <li>the label <code>StatusBarTitle2</code> (doubleLine line 2, threeLines line 2)
	 * <li>the label <code>StatusBarTitle3</code> (threeLines line 3)
	 * 
	 * </ul>
	 * The difference between the different cases is to calculate the given width and height normal or extended.
	 *  
	 * */
	public static final String LABEL_STATUS_BAR_TITLE2 = "StatusBarTitle2";

	/** Name of a third status title label.
	 * for the description see {@code LABEL_STATUS_BAR_TITLE2}
	 * */
	public static final String LABEL_STATUS_BAR_TITLE3 = "StatusBarTitle3";

	/** Name of the ticker panel that is displayed if enabled. */
	private static final String PANEL_TICKER_NAME = "tickerPanel";
	/**
	 * Name of the notification bar Control. 
	 */
	private static final String NOTIFICATION_BAR_NAME = "NotificationBar";
	
	/** Name of the PictureBox logo on the left hand side. */
	private static final String LOGO_NAME = "CustomerLogo";

	//--------- UI configuration attributes.

	/** The width to the ticker panel. */
	protected static final int WIDTH_TO_TICKER_PANEL = 700;

	/** The distance between ticker panel and logo. */
	protected static final int DISTANCE_TO_LOGO = 10;
	/** The left distance of the first element. */
	protected static final int LEFT_GAP = 10;
	/** The vertical distance between the status bar title and the ticker panel. */
	protected static final int VGAP = 5;

	/** The height of the status bar title.  */
	protected static final int TITLE_HEIGHT = 67;
	
	/** The extended height of the status bar title. */
	private static final int EXTENDED_TITLE_HEIGHT = 104;
	
	/** The maximum number of title lines. */
	private static final int MAX_NUM_OF_TITLE_LINES = 3;

	/** The height of the ticker panel. */
	protected static final int TICKER_HEIGHT = 67;
	/** This value defines the maximum width of a logo.  */
	protected static final int MAX_LOGO_WIDTH = 132;
	
	/** Flag indicating if ticker panel is to be displayed in status bar. */
	protected boolean showTickerPanel;
	
	/** Width of the first status bar title line */
	protected int extendedStatusBarWidth;
	
	/** This size represents the status bar size without ticker space  */
	protected static final int STATUS_BAR_WIDTH = 558;
	/** This is the size of the ticker panel  */
	protected static final int TICKER_PANEL_WIDTH = 298;

	//--------- Attributes.

	/** Model containing states and transitions. */
	protected StatusBarModel statusBarModel;
	/** Subcontrol displaying the status bar title. */
	protected FlatLabel statusBarTitleLine1;
	/** Subcontrol displaying the status bar title. */
	protected FlatLabel statusBarTitleLine2;

	/** Subcontrol displaying the third status bar title line. 
	 * The third line is only necessary if the scenario consists of three title lines.*/
	private FlatLabel statusBarTitleLine3;
	/** Subcontrol displaying the status bar info panel. */
	protected Panel statusPanel;
	
	/** Subcontrol displaying the ticker time. */
	private TimeDisplay timeDisplay;

	/** Notification panel for notification icon and messages */
	private NotificationBar notificationBar;

	/**
	 * Creates all the elements of this FlowContainer.
	 */
	public SimpleStatusBarActivity() {
		initUIAttributes();
		add(createStatusPanelSimple());
	}

	/**
	 * Initialize UI attributes.
	 */
	private void initUIAttributes() {
		setLayoutStyle(0);
		setVgap(0);
		// The control starts at the extended height of 114 so all three title lines fit. The
		// StatusBar parent is resized later in activityExecute and setTitle.
		setControlSize(this, CONTROL_WIDTH, EXTENDED_CONTROL_HEIGHT);
		getJComponent().setOpaque(false);
		this.setDock(5);
	}



	/**
	 * Constructor for derived activity.
	 * @param createPanel Panel is only created if flag set to true. 
	 * If derived class uses a different panel, this parameter needs to be set to false.
	 */
	protected SimpleStatusBarActivity(boolean createPanel) {
		initUIAttributes();
		if(createPanel) {
			add(createStatusPanelSimple());
		}
	}

	/**
	 * Creates the panel providing title, logo and ticker panel.
	 * @return A status info panel.
	 */
	protected final Panel createStatusPanelSimple() {
		this.showTickerPanel = MESConfiguration.getMESConfiguration().getBoolean(
				"ProductionExecutionClient/ShowTickerPanel", 
				false, "Flag indicating if ticker panel is shown in the status bar of the pec.");
		// Without a ticker, title line 1 takes the ticker's space as well: 558 + 298 = 856. With a
		// ticker it is 558.
		this.extendedStatusBarWidth = (this.showTickerPanel) ?
				STATUS_BAR_WIDTH
			: STATUS_BAR_WIDTH + TICKER_PANEL_WIDTH;
		// The status panel must exist before anything is added to it. The title must come before
		// the ticker, because the ticker's x position is title line 1's right edge. For example,
		// 152 + 558 = 710.
		createStatusPanel();
		createAndAddLogo();
		createAndAddStatusBarTitle();
		// create and add notification bar
		createAndAddNotificationBar();
		if (this.showTickerPanel) {
			createAndAddTickerPanel(statusBarTitleLine1.getRight());
		}
		return statusPanel;
	}

	/**
	 * Creates the panel for the status info.
	 */
	protected final void createStatusPanel() {

		statusPanel = createOrGetActivityControl(Panel.class, PANEL_STATUS_INFO);
		statusPanel.setBorderStyle(0);
		statusPanel.setDock(5);
		statusPanel.getJComponent().setOpaque(false);
		setControlSize(statusPanel, CONTROL_WIDTH, EXTENDED_CONTROL_HEIGHT);
	}

	/**
	 * Creates the ticker panel.
	 * @param xPosition the horizontal position of the ticker panel
	 */
	protected final void createAndAddTickerPanel(final int xPosition) {
		final Panel tickerPanel = createTickerPanel();
		// 1) use a border layout for the native panel of the ticker panel
		final JPanel tickerNativePanel = (JPanel) tickerPanel.getNativeComponent();
		tickerNativePanel.setLayout(new BorderLayout());
		
		// 2) add time display
		timeDisplay = new TimeDisplay(tickerPanel);
		timeDisplay.setTextAlign(36);
		final JLabel timeAndDateNative = (JLabel) timeDisplay.getNativeComponent();
		tickerPanel.add(timeDisplay);
		
		// 3) put the native time label alone into the border layout
		tickerNativePanel.removeAll();
		tickerNativePanel.add(timeAndDateNative, BorderLayout.AFTER_LINE_ENDS);
		
		tickerPanel.setLocation(xPosition, VGAP);
		tickerPanel.setAnchor(9);
		statusPanel.add(tickerPanel);
	}

	/**
	 * Creates the three title lines and adds them to the statusPanel.
	 */
	protected final void createAndAddStatusBarTitle() {
		createStatusBarTitle();
		statusPanel.add(statusBarTitleLine1);
		// Title lines start at x = 10 + 142 = 152. The logo spans x 10 to at most 142 (10 +
		// MAX_LOGO_WIDTH of 132), leaving a 10 pixel gap.
		statusBarTitleLine1.setLocation(LEFT_GAP + 142, VGAP);
		statusBarTitleLine1.setAnchor(13);
		
		
		createStatusBarTitle2();
		statusPanel.add(statusBarTitleLine2);
		// Each line is 34 high, so line 2 starts at y = 5 + 34 = 39.
		statusBarTitleLine2.setLocation(LEFT_GAP + 142,
				VGAP + statusBarTitleLine1.getHeight() );
		statusBarTitleLine2.setAnchor(13);
		
		createStatusBarTitle3();
		statusPanel.add(statusBarTitleLine3);
		// Line 3 starts at y = 5 + 34 + 34 = 73 and ends at 107. That fits inside 114 but not
		// inside 77, so line 3 is only fully visible at the extended height.
		statusBarTitleLine3.setLocation(LEFT_GAP + 142,
				VGAP + statusBarTitleLine1.getHeight() + statusBarTitleLine2.getHeight());
		statusBarTitleLine3.setAnchor(13);
	}

	/**
	 * Creates the logo and adds it the statusPanel
	 */
	protected final void createAndAddLogo() {
		CControl logoPicture = createCustomerLogo();
		logoPicture.setLocation(DISTANCE_TO_LOGO,
				(CONTROL_HEIGHT - logoPicture.getPreferredSize().height) / 2);
		statusPanel.add(logoPicture);
	}

	/**
	 * Creates the status bar title line 1.
	 */
	private void createStatusBarTitle() {
		statusBarTitleLine1 = createOrGetActivityControl(FlatLabel.class, LABEL_STATUS_BAR_TITLE);
		statusBarTitleLine1.getJComponent().setOpaque(false);
		statusBarTitleLine1.setStyle(2);
		setControlSize(statusBarTitleLine1, extendedStatusBarWidth, calculateLineHeight());
	}

	/**
	 * @return the height of a single title line.
	 */
	private int calculateLineHeight() {
		return 34;
	}

	/**
	 * Creates the status bar title line 2.
	 */
	private void createStatusBarTitle2() {
		statusBarTitleLine2 = createOrGetActivityControl(FlatLabel.class, LABEL_STATUS_BAR_TITLE2);
		statusBarTitleLine2.getJComponent().setOpaque(false);
		statusBarTitleLine2.setStyle(2);
		setControlSize(statusBarTitleLine2, STATUS_BAR_WIDTH, calculateLineHeight());
	}

	/**
	 * Creates the status bar title line 3.
	 */
	private void createStatusBarTitle3() {
		
		statusBarTitleLine3 = createOrGetActivityControl(FlatLabel.class, LABEL_STATUS_BAR_TITLE3);
		statusBarTitleLine3.getJComponent().setOpaque(false);
		statusBarTitleLine3.setStyle(2);
		// Line 3 is always 856 wide, whether or not the ticker is shown. The ticker spans y 5 to
		// 72, so line 3 at y 73 lies below it.
		setControlSize(statusBarTitleLine3, STATUS_BAR_WIDTH + TICKER_PANEL_WIDTH, calculateLineHeight());
	}

	
	
	
	/**
	 * Returns a logo. Loads this as a PictureBox with adjustment size.
	 * @return The logo-picturebox.
	 */
	protected final CControl createCustomerLogo()  {
		PictureBox picture = createOrGetActivityControl(PictureBox.class, LOGO_NAME);
		final String logoNameKeyConstant = "Form/ApplicationStart_ProductionExecutionClient/NameOfCustomerLogo";
		final MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
		final String nameOfCustomerImage = mesConfiguration.getString(logoNameKeyConstant,"ra_CustomerLogo", "Image name of customer logo to be displayed in the left corner of the status bar");
		final ImageIcon logoImage = PCContext.getFunctions().getImage(nameOfCustomerImage);
		picture.setSizeMode(2);
		picture.setImage(logoImage);
		
		picture.setBorderStyle(0);
		return picture;
	}

	/**
	 * Creates a new <code>Panel</code>.
	 * @return The ticker panel.
	 */
	protected final Panel createTickerPanel() {
		final Panel panel = createOrGetActivityControl(Panel.class, PANEL_TICKER_NAME);
		panel.setBorderStyle(0);
		panel.setTabStop(false);
		setControlSize(panel, TICKER_PANEL_WIDTH, TICKER_HEIGHT);
		return panel;
	}

	/**
	 * Creates the NotificationBar and adds it to the statusPanel.
	 */
	protected final void createAndAddNotificationBar() {
		notificationBar = createNotificationBarPanel();
		
		/* Ensure the notification bar has the correct given name */
		notificationBar.setName(NOTIFICATION_BAR_NAME);
		
		// The bar is placed at the bottom of the extended height, 7 + 5 pixels in from the right
		// edge. For example, a bar 200 wide sits at x = 1016 - 200 - 12 = 804.
		final int notificationPanelYPoz = EXTENDED_CONTROL_HEIGHT - notificationBar.getHeight();
		final int margin = 7;
		notificationBar.setLocation(CONTROL_WIDTH - notificationBar.getWidth() - VGAP - margin, 
				notificationPanelYPoz);
		
		notificationBar.setAnchor(10);
		statusPanel.add(notificationBar);
	}

	/**
	 * Returns the existing notification bar or a new one.
	 * @return The panel for the notification.
	 */
	private NotificationBar createNotificationBarPanel() {
		final NotificationBar notificationBarPanel = 
				(NotificationBar) findActivityControl(NOTIFICATION_BAR_NAME);
		// An existing bar found by name is reused; otherwise a new one is created.
		return (notificationBarPanel != null) ? notificationBarPanel : new NotificationBar();
	}

	//--------- Interface: PropertyChangeListener.
	@Override
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
		// Only events from the current model's step property update the title. Events left over
		// from a replaced model are ignored.
		if (propertyChangeEvent.getSource() == statusBarModel) {
			if (propertyChangeEvent.getPropertyName().equals(
					"runtimeActivitySetStep")) {
				updateAfterStepChanged(statusBarModel.getRuntimeActivitySetStep());
			}
		}
	}

	// --------- From interface: Activity.

	@Override
	public Response activityExecute() {
		if (statusBarModel == null) {
			// A missing model becomes an error response instead of an exception.
			return createErrorResponse(new AssertionError("Input StatusBarModel was null."));
		} else {
			// Set the control size of the parent.
			CContainer container = getParent();
			if (container instanceof StatusBar) {
				// The parent is first shrunk to the normal height of 77. setTitle grows it back to
				// 114 only when the title has three lines.
				setControlSize(container, CONTROL_WIDTH, CONTROL_HEIGHT);
			}
			updateAfterStepChanged(statusBarModel.getRuntimeActivitySetStep());
		}
		return new Response();
	}

	/**
	 * Sets the status bar title
	 *
	 * @param title
	 *            the current title
	 */
	public void setTitle(final String title) {
		// skip NULL STEP TITLE if mode is <> NORMAL
		if (StatusBarModel.FieldHolder.NULL_STEP_TITLE.equals(title) && isStatusBarModeOtherThanNormal()) {
			return;
		}

		if (title != null) {
			// split takes a regular expression and drops trailing empty parts. A title ending in a
			// line break therefore counts one line fewer, and a title made only of breaks gives an
			// empty array, so both lines become empty.
			String[] number = title.split(StringConstants.LINE_BREAK);
			
			// Only the first three lines are shown; extra lines are dropped after the warning.
			if (number.length > MAX_NUM_OF_TITLE_LINES) {
				LOGGER.warn("setTitle() : wrong configuration: more than 2 linebreaks defined for title. "
						+ "Please adapt message entries for status title in message cat 'ebr_cockpit'"); 
			}
			
			String titleElem1 = (number.length >= 1) ? number[0] : "";
			String titleElem2 = (number.length >= 2) ? number[1] : "";

			// With no second line, line 1 gets the full title height of 67 and line 2 collapses to
			// height 0.
			if (StringUtils.isEmpty(titleElem2)) {
				adaptStatusBarSingleLineTitleLayout();
			} else {
				adaptStatusBarDoubleLineTitleLayout();
			}

			statusBarTitleLine1.setText(titleElem1);
			statusBarTitleLine2.setText(titleElem2);
			statusBarTitleLine1.setToolTipText(titleElem1);
			statusBarTitleLine2.setToolTipText(titleElem2);
			
			if (number.length >= 3)	{
				String titleElem3 = number[2];
				statusBarTitleLine3.setText(titleElem3);
				statusBarTitleLine3.setToolTipText(titleElem3);
				// Three lines need the extended height of 114, because line 3 ends at y=107.
				adaptParentHeight(EXTENDED_CONTROL_HEIGHT);
				
			} else {
				statusBarTitleLine3.setText("");
				statusBarTitleLine3.setToolTipText("");
				adaptParentHeight(CONTROL_HEIGHT);
			}
				
			// The resized title labels can overlap the bar's bottom-right area. Bringing the bar
			// to the front keeps it visible.
			notificationBar.bringToFront();
		}
	}

	/**
	 * Resizes a StatusBar parent, and also its Panel parent if there is one. Any other parent is
	 * left unchanged.
	 */
	private void adaptParentHeight(int parentHeight) {
		CContainer container = getParent();
		if (container instanceof StatusBar)	{
			setControlSize(container, CONTROL_WIDTH, parentHeight);
			CContainer parent = container.getParent();
			if (parent != null && (Object) parent instanceof Panel)	{
				setControlSize(parent, CONTROL_WIDTH, parentHeight);
				}
			}
		}
		
	/*
	 * Returns true if the status bar of the PEC is in a mode other than NORMAL;
	 * in this case the title of the status bar is not updated.
	 */
	private boolean isStatusBarModeOtherThanNormal() {
		final IProductionExecutionClient pec = ServiceFactory.getService(IProductionExecutionClient.class);
		final ActivityControl statusBar = pec.getStatusBar();
		// A status bar that is not a StatusBar is treated as being in normal mode.
		if ((Object) statusBar instanceof StatusBar) {
			return !StatusBar.Mode.NORMAL.equals(((StatusBar)(Object)statusBar).getMode());
		}
		return false;
	}
	
	/**
	 * Adapts the status bar layout in case of a single line title.
	 */
	private void adaptStatusBarSingleLineTitleLayout() {
		setControlSize(statusBarTitleLine1, STATUS_BAR_WIDTH, TITLE_HEIGHT);
		setControlSize(statusBarTitleLine2, STATUS_BAR_WIDTH, 0);
	}
	
	/**
	 * Adapt the status bar layout in case of a double line title.
	 */
	private void adaptStatusBarDoubleLineTitleLayout() {
		final int lineHeight = calculateLineHeight();
		// Line 1 may use the widened width (856 without a ticker), while line 2 always stays 558
		// wide.
		setControlSize(statusBarTitleLine1, extendedStatusBarWidth, lineHeight);
		setControlSize(statusBarTitleLine2, STATUS_BAR_WIDTH, lineHeight);
	}
	
	/**
	 * Updates status bar title according to given step.
	 * @param newStep the current step to be used.
	 */
	protected void updateAfterStepChanged(final RuntimeActivitySetStep newStep) {
		// Do not update the title if the mode is different from normal.
		if (isStatusBarModeOtherThanNormal()) {
			return;
		}
		setTitle(statusBarModel.getActivitySetStepInfo());
	}

	// --------- Implementation of the interface Activity.

	@Override
	public ItemDescriptor[] inputDescriptors() {
		final ItemDescriptor[] inputDescriptors = { ItemDescriptor.createItemDescriptor(getClass(),
				INPUT_STATUS_BAR_MODEL, StatusBarModel.class, new Object[] { "shortDescription", "The model." }), };
		return inputDescriptors;
	}

	// --------- Implementation of the abstract methods of DefaultActivityControl.

	@Override
	protected void inputItemSet(final String inputName, final Object inputItem) {
		if (inputName.equals(INPUT_STATUS_BAR_MODEL)) {
			// A null input detaches the current model. Any other type is ignored silently.
			if (inputItem instanceof StatusBarModel || inputItem == null) {
				setStatusBarModel((StatusBarModel) inputItem);
			}
		}
	}

	// --------- Own methods.

	/**
	 * Sets the status bar model.
	 * @param newStatusBarModel the new model that has to be used as the model of the SimpleStatusBarActivity, may be null.
	 */
	private void setStatusBarModel(final StatusBarModel newStatusBarModel) {
		// The same instance is not registered again, so this control never listens to one model
		// twice.
		if (statusBarModel == newStatusBarModel) {
			return;
		} else {
			if (statusBarModel != null) {
				// The listener is removed from the old model so that model no longer updates this
				// control.
				statusBarModel.removePropertyChangeListener(this);
			}
			this.statusBarModel = newStatusBarModel;
			if (statusBarModel != null) {
				statusBarModel.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * Allow access the NotificationBar element 
	 * @return Notification bar element in status bar. 
	 */
	public NotificationBar getNotificationBar() {
		return notificationBar;
	}
	
	//------------ Own inherited method 
	
	@Override
	protected void shutdown() {
		// timeDisplay exists only when the ticker panel was created.
		if (timeDisplay != null) {
			timeDisplay.shutdown();
		}
			super.shutdown();
	}
}
