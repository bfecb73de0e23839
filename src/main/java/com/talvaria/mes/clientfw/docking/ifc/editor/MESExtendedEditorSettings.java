package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * <p>A viewer settings subclass adds the concept of layout and explicitly defined
 * image prefix.</p>
 *
 */
public class MESExtendedEditorSettings extends MESEditorSettings {
    private MESAbstractEditorResources editorResources;

    /** Create a settings container for the viewer.
     *
     * @param configPrefix the prefix for a XDD configuration element.
     * @param clientType the client type for loading the resources.
     * @param prefixForImages the prefix for images that will be used to the editor GUI element.
     */
    public MESExtendedEditorSettings(final String configPrefix, final PharmaSuiteClientType clientType, final String prefixForImages) {
        super();
        // For example, config prefix "Batch" gives "Form/Batch/".
        final String editorName = "Form/" + configPrefix + "/";
        editorResources = new MESExtendedEditorResources(editorName, clientType, prefixForImages);
        // Runs during construction; init is final, so a subclass cannot override it before its own
        // fields are set.
        init();
    }

    public final void init() {
        // A null stream means no layout was stored, so empty settings are added instead.
        // Try-with-resources skips closing a null resource and closes a real one even if adding
        // fails.
        try (final InputStream nestedInputStream = editorResources.loadLastLayoutSettings()) {
            if (nestedInputStream == null) {
                addLastLayoutSetting(MESAbstractEditorResources.createEmptySettings());
            } else {
                addLastLayoutSetting(nestedInputStream);
            }
        } catch (final IOException e) {
            throw new MESRuntimeException("Error when reading user settings", e);
        }
    }



	public void save() {
		Properties settings = getUserSettings();
		editorResources.saveLastLayoutSettings(settings);
	}

    @Override
    public void destruct() {
        // After this, save and init would throw NullPointerException.
        editorResources = null;
        super.destruct();
    }

    private static final class MESExtendedEditorResources extends MESAbstractEditorResources {
        private final String prefixForImages;

        private MESExtendedEditorResources(final String editorName, final PharmaSuiteClientType clientType, final String prefixForImages) {
            super(editorName, clientType);
            this.prefixForImages = prefixForImages;
        }

        @Override
        public ImageIcon getImageIcon(final String netImageName, final boolean mustExist) {
            // For example, prefix "ord" and name "save" request "ord_save".
            return PCContext.getFunctions().getImage(prefixForImages + "_" + netImageName, mustExist);
        }

    }
}
