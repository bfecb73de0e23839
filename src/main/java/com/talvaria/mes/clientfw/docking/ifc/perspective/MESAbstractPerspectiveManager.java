package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract perspective manager implementation for MES editors.<br />
 * <br />
 * MES editors allow to show and hide layout elements according to a specified
 * perspective.<br />
 * <br />
 * Components implementing {@link IPerspectiveAwareComponent} may be registered
 * with add({@link IPerspectiveAwareComponent}); the current perspective is
 * applied to them when it is active.
 *
 * @see IPerspectiveAwareComponent
 */
public abstract class MESAbstractPerspectiveManager<PerspectiveType extends IMESPerspective> implements IDestructible {

	private static final Log LOGGER = LogFactory.getLog(MESAbstractPerspectiveManager.class);

	/**
	 * User setting key that holds the identifier of the last activated perspective; written on
	 * activation, read by getInitialPerspectiveFromSettings.
	 */
	private static final String USER_SETTINGS_CURRENT_PERSPECTIVE = "currentPerspective";

	/**
	 * Null means no perspective is active and no central component is shown.
	 */
	private PerspectiveType currentPerspective = null;
	private final List<PerspectiveType> allPerspectives;
	private final MESPerspectiveConfiguration<PerspectiveType> perspectiveConfiguration;
	private boolean editModeEnabled;
	private boolean restrictedModeEnabled;

	private final MESAbstractEditorInstance editorInstance;
	private final MESAbstractEditorResources editorResources;
	private final JFrame mainFrame;
	private final IMESDockableContainer dockableContainer;

	private final String prefixProfileKey;

	private boolean destructed = false;

	/**
	 * Constructor.
	 *
	 * @param perspectives the array of all perspectives for this application; must not be <code>null</code> and all of the
	 *            elements must not be null and must not hold the same {@link IMESPerspective#getIdentifier()}
	 *
	 * @param editor the editor instance of the application using this perspective manager (must not be <code>null</code>)
	 *
	 * @param prefixProfileKey
	 *            is prepended to the current configuration property suffix in order to generate the actual profile key to be
	 *            used by the {@link LayoutPersistence} associated with the {@link DockableContainer}. The resulting key
	 *            therefore consists of the following two parts: <code>fixed &lt;prefixProfileKey&gt; + &lt;current active
	 *            IMESPerspective.getConfigurationPropertySuffix()</code>
	 *
	 * @see MESPerspectiveName
	 */
	@SuppressWarnings("unchecked")
	public MESAbstractPerspectiveManager(PerspectiveType[] perspectives, MESAbstractEditorInstance<PerspectiveType> editor, String prefixProfileKey) {
		// Copied into an unmodifiable list so later changes to the caller's array have no effect
		// and the list can be returned directly. Its order decides the fallback in
		// getInitialPerspective.
		this.allPerspectives = Collections.unmodifiableList(new ArrayList<PerspectiveType>(Arrays.asList(perspectives)));

		this.perspectiveConfiguration = new MESPerspectiveConfiguration<PerspectiveType>();

		this.editorInstance = editor;
		// Editor must be non-null; its resources, frame and dockable container are taken once here
		// and used for the manager's lifetime.
		this.editorResources = editor.getResources();

		this.mainFrame = editor.getFrame();
		this.dockableContainer = editor.getDockableContainer();

		this.prefixProfileKey = prefixProfileKey;
	}

	/**
	 * @return the allPerspectives
	 */
	public List<PerspectiveType> getAllPerspectives() {
		return allPerspectives;
	}

	/**
	 * @return the currentPerspective
	 */
	public PerspectiveType getCurrentPerspective() {
		return currentPerspective;
	}

	/**
	 * @return the {@link MESPerspectiveConfiguration} of this {@link MESAbstractPerspectiveManager}
	 */
	public MESPerspectiveConfiguration getPerspectiveConfiguration() {
		return perspectiveConfiguration;
	}


	/**
	 * @return whether the user may edit in the current perspective
	 */
	public boolean isEditModeEnabledForCurrentPerspective() {
		return editModeEnabled;
	}

	/**
	 * @return whether the user has restricted access in the current perspective
	 */
	public boolean isRestrictedModeEnabledForCurrentPerspective() {
		return restrictedModeEnabled;
	}

	/**
	 * Activates the initial perspective according to {@link #getInitialPerspective()}.
	 */
	public void initialize() {
		activatePerspective(getInitialPerspective());
	}

	/**
	 * Determine the initial perspective to be used for the current editor. This may be an actual perspective or
	 * <code>null</code> for showing no central editor component, preferable in conjunction with a dashboard.<br />
	 * <br />
	 * <b>Evaluation order:</b>
	 * <ol>
	 * <li>Initial perspective from the perspective settings of the current user</li>
	 * <li>Default initial perspective according to {@link #getDefaultInitialPerspective()}</li>
	 * <li>The first perspective with full edit, read-only or restricted access for the current user</li>
	 * <li>If no perspective at all is available, <code>null</code> is returned.</li>
	 * </ol>
	 *
	 * @return the initial perspective
	 */
	public final PerspectiveType getInitialPerspective() {

		final IMESPerspective perspectiveFromSettings = getInitialPerspectiveFromSettings();

		// A stored identifier that matches no known perspective yields null, so the default is
		// used instead.
		final IMESPerspective initialPerspective = perspectiveFromSettings != null ? perspectiveFromSettings : getDefaultInitialPerspective();
		// The access check calls methods on the candidate, so the default must not be null when
		// the settings give no perspective.
		if (hasUserAccessRightForEntering((PerspectiveType) initialPerspective))
			return (PerspectiveType) initialPerspective;

		// Fallback: the first perspective, in constructor order, with read-only, edit or
		// restricted access.
		for (final IMESPerspective perspective : getAllPerspectives()) {
			if (hasUserAccessRightForEntering((PerspectiveType) perspective))
				return (PerspectiveType) perspective;
		}

		// Null makes initialize activate the empty layout with no central component.
		return null;
	}

	/**
	 * @return the perspective that was active last time from user settings<br />
	 *         <br />
	 *         No default initial perspective if the property is missing.
	 */
	protected PerspectiveType getInitialPerspectiveFromSettings() {
		// A missing setting gives a null identifier, which matches only a perspective whose
		// identifier is null.
		return getPerspectiveByIdentifier(editorInstance.getUserSetting(USER_SETTINGS_CURRENT_PERSPECTIVE));
	}

	private PerspectiveType getPerspectiveByIdentifier(String identifier) {
		for (final IMESPerspective perspective : getAllPerspectives()) {
			// Exact, case-sensitive comparison.
			if (Objects.equals(perspective.getIdentifier(), identifier))
				return (PerspectiveType) perspective;
		}
		return null;

	}

	/**
	 * Stores the perspective as initial one.
	 */
	private void storeAsInitialPerspectiveInSettings(PerspectiveType perspective) {
		editorInstance.setUserSetting(USER_SETTINGS_CURRENT_PERSPECTIVE, perspective.getIdentifier());
	}

	/**
	 * @return the default perspective used as fallback if no perspective has been stored in the user settings before<br />
	 *         <br />
	 *         This is the initial perspective, usually Dashboard if available to the user.
	 */
	public abstract PerspectiveType getDefaultInitialPerspective();


	/**
	 * Activates <code>perspective</code> (which must be one of {@link #getAllPerspectives()}). If <code>perspective</code> is
	 * <code>null</code>, then no central component will be displayed, preferable in conjunction with the dashboard
	 * perspective.
	 *
	 * @param perspective the perspective to activate.
	 */
	private void activatePerspective(PerspectiveType perspective) {

		final LayoutPersistence layoutPersistence = dockableContainer.getLayoutPersistence();

		// Special handling for empty perspective => show no central component
		if (perspective == null) {
			// The empty layout gets its own profile key; with prefix "Editor" the key is
			// "Editor_None".
			layoutPersistence.setProfileKey(prefixProfileKey + "_None");

			// Cleared before the title and configuration so both see no perspective; the edit and
			// restricted flags keep their previous values.
			setCurrentPerspective(null);
			setApplicationTitle();

			try {
				perspectiveConfiguration.applyConfiguration(null, dockableContainer);
			} finally {
				// The layout is reset to default even if applying the configuration throws.
				layoutPersistence.resetToDefault();
			}
			return;
		}

		// check that the perspective changes and the user may enter it
		if (perspective.equals(currentPerspective)
				|| !hasUserAccessRightForEntering(perspective))
			return;

		// Stored only after the change and access checks pass, so an unchanged or denied
		// perspective is never persisted.
		storeAsInitialPerspectiveInSettings(perspective);

		// Key is prefix plus suffix; prefix "Editor" with suffix "_Edit" gives "Editor_Edit".
		layoutPersistence.setProfileKey(prefixProfileKey + perspective.getConfigurationPropertySuffix());

		// Must come before updateEditMode, which reads the current perspective, and before the
		// title, which reads the mode flags.
		setCurrentPerspective(perspective);
		// Throws only if none of the three rights hold; by then the perspective is already stored
		// in the settings and set as current.
		updateEditMode();
		setApplicationTitle();

		try {
			perspectiveConfiguration.applyConfiguration(perspective, dockableContainer);
		} finally {
			// The saved layout for the perspective is loaded even if applying the configuration
			// throws.
			editorResources.loadLastDockingLayoutSettings(layoutPersistence, perspective);
		}
	}

	/**
	 * only activatePerspective may set the current perspective
	 * @param perspective
	 *
	 */
	private final void setCurrentPerspective(PerspectiveType perspective) {
		this.currentPerspective = perspective;
	}

	private void updateEditMode() {
		// Rights are captured at activation time; later changes are seen only on the next
		// activation.
		editModeEnabled = getCurrentPerspective().hasUserEditAccessRight();
		restrictedModeEnabled = getCurrentPerspective().hasUserRestrictedAccessRight();

		final boolean readOnlyModeEnabled = getCurrentPerspective().hasUserReadOnlyAccessRight();

		// check that one of the flags isEditMode, isRestrictedMode or isReadOnlyMode is always true
		if (!(editModeEnabled || restrictedModeEnabled || readOnlyModeEnabled)) {
			// Entering was allowed by the same three rights, so this triggers only if they changed
			// between the two checks.
			throw new MESRuntimeException("Perspective does neither have Edit nor Read access rights!");
		}
	}

	/**
	 * Switches application to given <code>perspective</code> which must be one of {@link #getAllPerspectives()}.<br />
	 * <br />
	 * <b><span style="color:red">Note: This must only be called from dedicated <i>SwitchEditorPerspective</i> actions that
	 * may react in a specific way on the switching, e.g. switch the repository system to online or offline, may update some
	 * sample counts or settings, etc.</span></b><br />
	 * <br />
	 *
	 * @param perspective the perspective to switch to
	 */
	public void switchPerspective(PerspectiveType perspective) {

		// Checked before preparePerspectiveSwitch so a no-op switch does not run closeAll.
		if (perspective.equals(currentPerspective)
				|| !hasUserAccessRightForEntering(perspective))
			return;

		if (LOGGER.isDebugEnabled())
			LOGGER.debug("Switching perspective: " + perspective);

		// A false result aborts the switch with nothing changed, not even the saved layout.
		if (!preparePerspectiveSwitch(perspective))
			return;

		final LayoutPersistence layoutPersistence = dockableContainer.getLayoutPersistence();

		// Store current docking layout settings for the current perspective
		if (currentPerspective != null)
			editorResources.saveLastDockingLayoutSettings(layoutPersistence, currentPerspective);

		// Keep frame bounds and state while the layout of the new perspective is loaded
		layoutPersistence.setUseFrameBounds(false);
		// Frame bounds and state are switched back on in the finally block below.
		layoutPersistence.setUseFrameState(false);

		layoutPersistence.beginLoadLayoutData();
		try {

			activatePerspective(perspective);

		} finally {
			// Show the initial dockable bars
			dockableContainer.getDockableBarManager().showInitial();

			// Re-enabled even if activation throws, so later layout loads use frame bounds and
			// state again.
			layoutPersistence.setUseFrameBounds(true);
			layoutPersistence.setUseFrameState(true);
		}

	}

	/**
	 * Do something if perspective is changing (only through the dedicated <i>SwitchEditorPerspective</i> actions!).<br />
	 * <br />
	 * The default implementation invokes the editor's "closeAll" action.
	 *
	 * @param newPerspective the new perspective
	 *
	 * @return <code>true</code> if the processing succeeded or <code>false</code> if it has been aborted.
	 */
	protected boolean preparePerspectiveSwitch(PerspectiveType newPerspective) {

		// A false result from the action aborts the perspective switch.
		return MESAbstractEditorAction.invokeActionWithBooleanResult(getEditor(), "closeAll");
	}

	/**
	 * Get the title to be displayed in the application title enhanced with a possible edit mode (e.g. readonly).
	 */
	protected String getApplicationTitle() {
		// With no active perspective only the default title is shown, without a mode marker.
		if (currentPerspective == null) {
			return MESPerspectiveData.getDefaultApplicationTitle(editorResources);
		}

		String editMode;
		// Edit wins over restricted, restricted over read-only; an empty marker means full edit
		// access.
		if (isEditModeEnabledForCurrentPerspective()) {
			editMode = "";
		} else if (isRestrictedModeEnabledForCurrentPerspective()) {
			editMode = MESPerspectiveData.getRestrictedMarkerForApplicationTitle(editorResources);
		} else {
			editMode = MESPerspectiveData.getReadOnlyMarkerForApplicationTitle(editorResources);
		}

		return currentPerspective.getApplicationTitle(editMode);
	}

	protected void setApplicationTitle() {
		GUIHelper.setApplicationTitle(getApplicationTitle(), this.mainFrame);
	}

	/**
	 * Add a <code>perspectiveAwareComponent</code> to the perspective manager. If there is a perspective active, it is applied to the <code>perspectiveAwareComponent</code>
	 * @see IPerspectiveAwareComponent
	 */
	public void add(final IPerspectiveAwareComponent<? super PerspectiveType> perspectiveAwareComponent) {

		perspectiveConfiguration.add(perspectiveAwareComponent);
		// Applied at once so a late registration matches the active perspective; with none active,
		// nothing is applied here.
		if (currentPerspective != null) {
			perspectiveAwareComponent.applyPerspective(currentPerspective);
		}
	}

	/**
	 * Remove a <code>perspectiveAwareComponent</code> from the perspective manager.
	 * @see IPerspectiveAwareComponent
	 */
	public void remove(final IPerspectiveAwareComponent<? super PerspectiveType> perspectiveAwareComponent) {

		// After destruct the configuration is already destructed, so removal is skipped.
		if (!wasDestructed()) {
			perspectiveConfiguration.remove(perspectiveAwareComponent);
		}
	}

	/**
	 * @return true if the user has read-only, edit or restricted access right for the perspective
	 */
	public boolean hasUserAccessRightForEntering(PerspectiveType perspective) {
		// Perspective must not be null; any one of the three rights allows entering.
		return perspective.hasUserReadOnlyAccessRight()
				|| perspective.hasUserEditAccessRight() || perspective.hasUserRestrictedAccessRight();
	}

	/**
	 * @param perspective
	 *            the perspective
	 * @param accessRightNameTemplate
	 *            A string format with one %s placeholder for the perspective identifier. The following string which contains a placeholder for a perspective constant,
	 *            "MESMenu.%s.Execute", might be used when called for "MESEditor", the resulting string to check for access rights would be "MESMenu.MESEditor.Execute".
	 * @return true if the user has the specified access right for the perspective
	 */
	public static final boolean hasUserAccessRight(final IMESPerspective perspective, final String accessRightNameTemplate) {
		// Uses the access control service for the current user; the template rules of
		// getAccessRightName apply.
		return ServiceFactory.getService(IAccessControlService.class).hasAccessRight(getAccessRightName(perspective, accessRightNameTemplate));
	}

	/**
	 * @param perspective
	 *            the perspective
	 * @param accessRightNameTemplate
	 *            A string format with one %s placeholder for the perspective identifier. The following string which contains a placeholder for a perspective constant,
	 *            "MESMenu.%s.Execute", might be used when called for "MESEditor", the resulting string to check for access rights would be "MESMenu.MESEditor.Execute".
	 * @return the name of the access right for the perspective
	 */
	protected static String getAccessRightName(IMESPerspective perspective, final String accessRightNameTemplate) {
		// A template with more than one %s throws MissingFormatArgumentException; a template with
		// none ignores the identifier.
		return String.format(accessRightNameTemplate, perspective.getIdentifier());
	}

	/**
	 * @return the editor instance of the application using this perspective manager.
	 */
	protected final MESAbstractEditorInstance<PerspectiveType> getEditor() {
		return editorInstance;
	}

	/** {@inheritDoc} */
	@Override
	public void destruct() {
		// Guarded so the configuration is destructed only once; later calls do nothing.
		if (!wasDestructed()) {
			perspectiveConfiguration.destruct();
			this.destructed = true;
		}
	}

	/**
	 * @return true if this perspective manager has been destructed
	 */
	public boolean wasDestructed() {
		return this.destructed;
	}
}
