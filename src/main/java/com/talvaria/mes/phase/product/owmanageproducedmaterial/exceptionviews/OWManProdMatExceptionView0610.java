/*
 * Builds the phase's exception panel as a vertical stack of user-triggered exception views (manual
 * identification, annul sublot, replace sublot, override prorate), each followed by a separator.
 * The constructor asks the model for a lazy refresh of sublots and containers and registers a
 * barcode listener proxy whose scans go to a BarcodeScanForwarder. The active sub-view is decided
 * by keyboard focus: getIdentificationContext and busyPainter search the views in list order for
 * the first panel holding the focus owner. refreshGrids refreshes the grid-based views and relays
 * out the panel.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.IOWManProdMatModel0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighView0610;
import com.talvaria.mes.shared.product.wd.BusyPainterPanelDecorator0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang3.ObjectUtils;

public class OWManProdMatExceptionView0610
		extends WDOWAbstractWeighExceptionView0610<IOWManProdMatModel0610> {

	private static final long serialVersionUID = 1L;

	protected final BarcodeListenerSwingProxy barcodeListenerProxy;
	/**
	 * List order sets both the order in which panels are stacked and the search order for the
	 * active view.
	 */
	private final List<AbstractUsertriggeredExceptionView0610> usertriggeredExceptionViews = new ArrayList<>();
	/**
	 * Remembered together with its decorator so that repeated busy calls for the same focused
	 * panel reuse one decorator.
	 */
	private JPanel activeUserTriggeredExceptionPanel;
	private BusyPainterPanelDecorator0610 busyPainterDecoratorUserTriggeredExceptionViewPanel;

	public OWManProdMatExceptionView0610(IDelegate0610 delegate) {
		super(delegate);
		getModel().requestLazyRefreshOfSublotsAndContainers();
		barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
		barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
		// The scan listener is added before registering, so no scan reaches the proxy without a
		// forwarder.
		barcodeListenerProxy.register();
	}

	@Override
	protected void createUI() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Clearing first keeps a repeated createUI from holding each view twice in the list.
		usertriggeredExceptionViews.clear();

		usertriggeredExceptionViews.add(OWManualIdentificationExceptionView0610.createUserTriggeredExceptionView(this));
		usertriggeredExceptionViews.add(OWAnnulSublotExceptionView0610.createUserTriggeredExceptionView(this));
		usertriggeredExceptionViews.add(OWReplaceSublotExceptionView0610.createUserTriggeredExceptionView(this));
		usertriggeredExceptionViews.add(OWOverrideProrateExceptionView0610.createUserTriggeredExceptionView(this));

		populateUserTriggeredExceptionViewsIntoExceptionView();

	}

	private void populateUserTriggeredExceptionViewsIntoExceptionView() {
		// Default focus goes to the first enabled view that offers a focus component; for example,
		// if manual identification is disabled in prepare mode, the annul-sublot view's component
		// is used when it has one.
		boolean focusSet = false;
		for (AbstractUsertriggeredExceptionView0610 view : usertriggeredExceptionViews) {
			JPanel usertriggeredExceptionPanel = view.getUsertriggeredExceptionPanel();
			if (!focusSet && view.isEnabled()) {
				JComponent defaultFocusComponentView = view.getDefaultFocusComponentView();
				if (defaultFocusComponentView != null) {
					setDefaultFocusComponentView(defaultFocusComponentView);
					focusSet = true;
				}
			}
			// Panels are added whether or not their view is enabled; only focus selection skips
			// disabled views.
			add(usertriggeredExceptionPanel);
			add(new PhaseSeparator());
		}
	}

	public void setDefaultFocusComponentView(JComponent defaultFocus) {
		setDefaultFocusComponent(this, defaultFocus);
	}

	public void refreshGrids() {
		for (AbstractUsertriggeredExceptionView0610 view : usertriggeredExceptionViews) {
			if (view instanceof AbstractIdentificationWithGridExceptionView0610) {
				((AbstractIdentificationWithGridExceptionView0610) view).refreshGrid();
			}
		}
		// Validate and repaint make the layout pick up rows added to or removed from the grids.
		validate();
		repaint();
	}

	public OWManProdMatIdentificationContext0610 getIdentificationContext() {
		for (AbstractUsertriggeredExceptionView0610 view : usertriggeredExceptionViews) {
			JPanel usertriggeredExceptionPanel = view.getUsertriggeredExceptionPanel();
			OWManProdMatIdentificationContext0610 identificationContext = view.getIdentificationContext();
			// Returns null when focus lies outside every panel or when the focused view has no
			// identification context.
			if (identificationContext != null && isActive(usertriggeredExceptionPanel)) {
				return identificationContext;
			}
		}
		return null;
	}

	/**
	 * Depth-first search: true if the component or any descendant currently owns the focus.
	 */
	private boolean isActive(Component component) {
		if (component.isFocusOwner()) {
			return true;
		}

		if (component instanceof Container) {
			Component[] components = ((Container) component).getComponents();
			for (Component child : components) {
				if (isActive(child)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A new decorator is made only when busy is true and the focused panel differs from the
	 * remembered one. A call with busy false never replaces it, so the decorator that was set busy
	 * is the one cleared even if focus has moved. Before the first busy call the decorator is null
	 * and nothing happens.
	 */
	public void busyPainter(boolean busy) {

		JPanel activeUserTriggeredExceptionPanel = this.getActiveUserTriggeredExceptionPanel();
		if (busy && ObjectUtils.notEqual(this.activeUserTriggeredExceptionPanel, activeUserTriggeredExceptionPanel)) {
			this.activeUserTriggeredExceptionPanel = activeUserTriggeredExceptionPanel;
			this.busyPainterDecoratorUserTriggeredExceptionViewPanel = new BusyPainterPanelDecorator0610(activeUserTriggeredExceptionPanel);
		}

		if (this.busyPainterDecoratorUserTriggeredExceptionViewPanel != null) {
			this.busyPainterDecoratorUserTriggeredExceptionViewPanel.setBusy(busy);
		}

	}

	/**
	 * First panel in list order that contains the focus owner, or null if none does.
	 */
	private JPanel getActiveUserTriggeredExceptionPanel() {
		for (AbstractUsertriggeredExceptionView0610 view : usertriggeredExceptionViews) {
			JPanel usertriggeredExceptionPanel = view.getUsertriggeredExceptionPanel();
			if (isActive(usertriggeredExceptionPanel)) {
				return usertriggeredExceptionPanel;
			}
		}
		return null;
	}
}
