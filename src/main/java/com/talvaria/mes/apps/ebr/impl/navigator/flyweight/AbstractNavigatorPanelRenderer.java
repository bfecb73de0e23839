package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.INavigatorFlyweightRendererModel;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * This abstract renderer panel is the basis for GUI components which act as
 * renderers in the flyweight navigator. It must be configured via
 * {@link #configureCellRenderer(INavigatorFlyweightRendererModel, boolean, boolean)}
 * or a more specific configuration method of the concrete renderer.
 *
 * @param <ModelType> the concrete type of the model that is used to configure
 * this cell renderer
 */
abstract class AbstractNavigatorPanelRenderer<ModelType extends INavigatorFlyweightRendererModel> extends MarathonSupportPanel<ModelType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each panel contained in the navigator consists of a button or more
	 * buttons. This is the preferred size of the first button. Any other
	 * optional buttons on the panel can have different sizes, though.
	 */
	protected static final Dimension PREFERRED_BUTTON_SIZE = new Dimension(249, 42);

	private final Dimension preferredSize;

	/**
	 * By default the panel reports the size of one first-column button, 249 x 42.
	 */
	AbstractNavigatorPanelRenderer() {
		this(PREFERRED_BUTTON_SIZE);
	}
	
	AbstractNavigatorPanelRenderer(final Dimension prefSize) {
		preferredSize = prefSize;
		
		// Children are laid out in one row, left to right, in the order they are added.
		setLayout( new BoxLayout(this, BoxLayout.LINE_AXIS) );
		// Not opaque, so whatever lies behind the panel shows around its buttons.
		setOpaque(false);
	}

	// always returns the fixed preferred size given at construction
	@Override
	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	// the renderer is always treated as showing on its container, even if it
	// is not placed on a showing parent component
	@Override
	public final boolean isShowing() {
		return true;
	}

	abstract void configureCellRenderer(ModelType model, boolean active, boolean pressed);

	/**
	 * @param jbutton the button
	 * @param rollover a flag indicating if this button shows the rollover state
	 * @param pressed a flag indicating if this button is pressed
	 */
	protected void decorate(final JButton jbutton, final boolean rollover, final boolean pressed) {
		// Rollover is set on the button and on its model so both agree with the flag.
		jbutton.setRolloverEnabled(rollover);
		jbutton.getModel().setRollover(rollover);
		// Pressed drives pressed, armed and selected together, so the button paints as pushed
		// without a real mouse press.
		jbutton.getModel().setPressed(pressed);
		jbutton.getModel().setArmed(pressed);
		jbutton.setSelected(pressed);
	}
}
