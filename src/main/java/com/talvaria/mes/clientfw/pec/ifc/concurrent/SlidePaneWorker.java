package com.talvaria.mes.clientfw.pec.ifc.concurrent;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLayeredPane;

/**
 * Helper class to show or hide a CControl in the parent form with a
 * sliding animation. Use setToShow to choose whether to show or hide.
 */
public class SlidePaneWorker extends SwingWorkerWithProgress {

	/** Main control containing the slide control */
	private CControl mainControl;
	/** The slide panel */
	private CControl slideCControl;
	
	/** Parent JLayeredPane */
	private JLayeredPane jLayeredPane;
	/** Iterations to show slide panel */
	private int slideSteps;
	
	/** Target position to slide to */
	private Point progressLocation;
	/** Dimension of the slide control while sliding */
	private Dimension progressSlideDimension;

	/** Slide value to show or hide */
	private int progressValue;

	private ISlidePaneWorkerCallback slideControl;
	
	private boolean isShowWorker = false;
	private Dimension prefTargetSize;

	/**
	 * Constructor
	 * @param mainControl The main control
	 * @param slideCControl The slide control
	 * @param jLayeredPane parent JLayeredPane
	 * @param slideSteps iterations for the slide animation
	 * @param slideControl callback of the slide control
	 */
	public SlidePaneWorker(CControl mainControl, CControl slideCControl, JLayeredPane jLayeredPane, int slideSteps, ISlidePaneWorkerCallback slideControl) {
		super();
		this.mainControl = mainControl;
		this.slideCControl = slideCControl;
		this.jLayeredPane = jLayeredPane;
		this.slideSteps = slideSteps;
		this.slideControl = slideControl;
	}

	public void setToShow(boolean show) {
		this.isShowWorker = show;
	}
	
	/**
	 * 
	 * @see com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingWorkerWithProgress#construct()
	 */
	@Override
	public Object construct() {
		// finished() clears slideCControl after a hide, so running construct again afterwards does
		// nothing.
		if (slideCControl != null) {
			// Workers sharing one slide control run their animations one after another.
			synchronized (slideCControl) {				
				if (isShowWorker) {
					show();
				} else {
					hide();
				}
			}
		}
		return null;
	}

	private void show() {		
		slideCControl.setVisible(true);	
			
		// Forces at least one step, so the control still reaches full size for 0 or negative
		// input.
		if (slideSteps < 1) {
			slideSteps = 1;
		}
		int x, y, width, height, etalonSize;
		x = slideCControl.getLocation().x;
		y = slideCControl.getLocation().y;
		// Width and height are read swapped and swapped back when progressSlideDimension is built.
		// It ends up as (preferred width, preferred height).
		width = slideCControl.getPreferredSize().height;
		height = slideCControl.getPreferredSize().width;
		// Read without a null check. A show needs prefTargetSize set first, either through
		// setPrefTargetSize or by an earlier hide on this worker.
		etalonSize = prefTargetSize.width;
		// dock 2: slides vertically
		if (slideCControl.getDock() == 2) {
			etalonSize = prefTargetSize.height;			
		}
		progressLocation = new Point(x, y);
		progressSlideDimension = new Dimension(height, width);
		
		for (int i = 1; i <= slideSteps; i++) {
			// Eased fraction 0.5 - 0.5*cos(pi*t) of the full size. With slideSteps 4 and
			// etalonSize 200 the steps give 29, 100, 170, 200; the last step always equals
			// etalonSize.
			progressValue = (int) (etalonSize * getCurveValue(i / (double) (slideSteps)));
			doProgress();
			try {
				// About 40 ms per step, so 10 steps take roughly 400 ms. An interrupt goes to the
				// exception handler and the animation continues.
				Thread.sleep(40);
			} catch (InterruptedException e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
		}
		
		slideControl.setSliding(false); 
		slideControl.toggleButtonBar(true);		
		slideControl.setVisible(true);
	}

	private void hide() {	
		// Hide the button bar before the slide control is hidden
		slideControl.toggleButtonBar(false);
		
		int maxX = slideCControl.getLocation().x;
		if (slideCControl.getDock() == 4) {
			maxX = mainControl.getPreferredSize().width;
		}
		int prevSlideX = maxX;
		int width = slideCControl.getPreferredSize().width;				
		int height = slideCControl.getPreferredSize().height;			
		int y = slideCControl.getLocation().y;
		if (slideCControl.getDock() == 2) {
			// The vertical hide is anchored at the bottom edge, because progress() subtracts the
			// size from y.
			y += height;
		}	
		
		// Hide the divider
		slideControl.setDividerVisible(false);
		prefTargetSize = slideCControl.getPreferredSize();
		
		int etalonSize = prefTargetSize.width;
		if (slideCControl.getDock() == 2) {
			etalonSize = prefTargetSize.height;
		}
		progressLocation = new Point(prevSlideX, y);
		progressSlideDimension = new Dimension(width, height);		
				
		for (int i = slideSteps; i >= 0; i--) {
			// Runs slideSteps+1 steps, down to t = 0. The floor of 1 makes the last size 1 pixel,
			// not 0. With slideSteps 0, the single step computes 0/0.0 = NaN, which casts to 0 and
			// is then lifted to 1.
			progressValue = Math.max((int) (etalonSize * getCurveValue(i / (double) (slideSteps))), 1);
			doProgress();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
		}
		jLayeredPane.setLayer(slideCControl.getJComponent(), JLayeredPane.DEFAULT_LAYER.intValue());
		
		slideControl.setSliding(false); 
		slideControl.setVisible(false);
		slideCControl.setVisible(false);
	}
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingWorkerWithProgress#progress()
	 */
	@Override
	public void progress() {
		if (slideCControl.getDock() == 3) {
			slideCControl.setPreferredSize(new Dimension(progressValue, progressSlideDimension.height));	
		} else if (slideCControl.getDock() == 4) {
			slideCControl.setPreferredSize(new Dimension(progressValue, progressSlideDimension.height));
			int x = progressLocation.x - progressValue - 1;
			slideCControl.setLocation(x, progressLocation.y);
		} else if (slideCControl.getDock() == 2) {
			slideCControl.setPreferredSize(new Dimension(progressSlideDimension.width, progressValue));	
			int y = progressLocation.y - progressValue;
			slideCControl.setLocation(progressLocation.x, y);
		}
	}

	/**
	 * Curve algorithm to slide slow in and out 
	 * @param direction progress of the slide between 0 and 1
	 * @return the eased progress between 0 and 1
	 */
	private double getCurveValue(double direction) {
		return -0.5 *  Math.cos(direction * Math.PI)  +0.5;
	}
	
	public void setPrefTargetSize(Dimension prefSize) {
		prefTargetSize = prefSize;
	}
	
	/**
	 * Called when SwingWorker has finished
	 * 
	 * @see com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingWorkerWithProgress#finished()
	 */
	public void finished() {
		if (isShowWorker) {
			slideControl.showButtonBarAndDeviderPanel();
			slideCControl.focus();
		} else {
			mainControl.focus();
			slideCControl = null;			
		}
	}
}
