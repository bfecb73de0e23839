// Stand-in for com.jidesoft.docking.DockableFrame (commercial UI library, not in jide-oss): a JPanel holding a content pane, only the members the project calls.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JPanel;

public class DockableFrame extends JPanel {
	private static final long serialVersionUID = 1L;

	public static final int BUTTON_CLOSE = 1;
	public static final int BUTTON_AUTOHIDE = 2;
	public static final int BUTTON_FLOATING = 4;
	public static final int BUTTON_MAXIMIZE = 8;

	private final String key;
	private final Icon frameIcon;
	private final JPanel contentPane = new JPanel(new BorderLayout());
	private String title;
	private String tabTitle;
	private int availableButtons;
	private boolean transientFrame;
	private boolean hidden;
	private int initIndex;
	private int initMode;
	private int initSide;
	private DockingManager dockingManager;
	private AbstractAction autohideAction;
	private AbstractAction closeAction;
	private AbstractAction dockableAction;
	private AbstractAction floatingAction;
	private AbstractAction hideAutohideAction;
	private AbstractAction maximizeAction;

	public DockableFrame(String key) {
		this(key, null);
	}

	private DockContext context;

	public void setContext(DockContext context) {
		this.context = context;
	}

	public DockableFrame(String key, Icon frameIcon) {
		super(new BorderLayout());
		this.key = key;
		this.frameIcon = frameIcon;
		setName(key);
		add(contentPane, BorderLayout.CENTER);
	}

	public String getKey() {
		return key;
	}

	public Container getContentPane() {
		return contentPane;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTabTitle(String tabTitle) {
		this.tabTitle = tabTitle;
	}

	public int getAvailableButtons() {
		return availableButtons;
	}

	/**
	 * Only stores the BUTTON_ bit mask (for example 1 | 4 = 5 for close and floating); no
	 * title-bar buttons appear, unlike JIDE.
	 */
	public void setAvailableButtons(int availableButtons) {
		this.availableButtons = availableButtons;
	}

	public boolean isTransient() {
		return transientFrame;
	}

	public boolean isHidden() {
		return hidden;
	}

	void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setInitIndex(int initIndex) {
		this.initIndex = initIndex;
	}

	public void setInitMode(int initMode) {
		this.initMode = initMode;
	}

	public void setInitSide(int initSide) {
		this.initSide = initSide;
	}

	public int getInitIndex() {
		return initIndex;
	}

	public int getInitMode() {
		return initMode;
	}

	public int getInitSide() {
		return initSide;
	}

	public void setTransient(boolean transientFrame) {
		this.transientFrame = transientFrame;
	}

	private int defaultCloseAction;

	public void setDefaultCloseAction(int defaultCloseAction) {
		this.defaultCloseAction = defaultCloseAction;
	}

	private boolean active;

	public boolean isActive() {
		return active;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	public DockingManager getDockingManager() {
		return dockingManager;
	}

	void setDockingManager(DockingManager dockingManager) {
		this.dockingManager = dockingManager;
	}

	public void addDockableFrameListener(DockableFrameListener listener) {
		listenerList.add(DockableFrameListener.class, listener);
	}

	public void removeDockableFrameListener(DockableFrameListener listener) {
		listenerList.remove(DockableFrameListener.class, listener);
	}

	public DockableFrameListener[] getDockableFrameListeners() {
		return listenerList.getListeners(DockableFrameListener.class);
	}

	/**
	 * Notifies no listeners in this stub, whereas JIDE's version dispatches the event to every
	 * registered DockableFrameListener.
	 */
	protected void fireDockableFrameEvent(int id) {
	}

	public void dispose() {
		removeAll();
	}

	public void setAutohideAction(AbstractAction action) {
		autohideAction = action;
	}

	public void setCloseAction(AbstractAction action) {
		closeAction = action;
	}

	public void setDockableAction(AbstractAction action) {
		dockableAction = action;
	}

	public void setFloatingAction(AbstractAction action) {
		floatingAction = action;
	}

	public void setHideAutohideAction(AbstractAction action) {
		hideAutohideAction = action;
	}

	public void setMaximizeAction(AbstractAction action) {
		maximizeAction = action;
	}

	public static class FrameAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		protected final DockableFrame frame;

		public FrameAction(DockableFrame frame) {
			this.frame = frame;
		}

		/**
		 * Does nothing in this stub, so none of the subclasses below act on their frame when
		 * triggered, whereas JIDE's actions close, float, autohide or maximize it.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
		}
	}

	public static class AutohideAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public AutohideAction(DockableFrame frame) {
			super(frame);
		}
	}

	public static class CloseAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public CloseAction(DockableFrame frame) {
			super(frame);
		}
	}

	public static class DockableAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public DockableAction(DockableFrame frame) {
			super(frame);
		}
	}

	public static class FloatingAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public FloatingAction(DockableFrame frame) {
			super(frame);
		}

		public FloatingAction(DockableFrame frame, boolean checkBox) {
			super(frame);
		}
	}

	public static class HideAutohideAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public HideAutohideAction(DockableFrame frame) {
			super(frame);
		}
	}

	public static class MaximizeAction extends FrameAction {
		private static final long serialVersionUID = 1L;

		public MaximizeAction(DockableFrame frame) {
			super(frame);
		}
	}

	private int dockedWidth;
	private int dockedHeight;

	public void setDockedWidth(int dockedWidth) {
		this.dockedWidth = dockedWidth;
	}

	public void setDockedHeight(int dockedHeight) {
		this.dockedHeight = dockedHeight;
	}
}
