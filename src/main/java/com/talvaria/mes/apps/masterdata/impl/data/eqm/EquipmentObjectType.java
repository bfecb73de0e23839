/*
 * Defines the five kinds of equipment master data as enum constants. Each constant supplies its
 * data dictionary facade interface, a sort key, a type category, identifier validation, the
 * factory for its data handler and the object types it lists as referencing it. Labels, title,
 * term and icon name are derived from the camel-cased constant name when each constant is built.
 * Callers reach the handler through getDataHandler, which creates it on the first request and
 * keeps it on the constant. The enum-wide defaults make instances editable and not archivable, and
 * constants override these where they differ.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public enum EquipmentObjectType implements IEquipmentObjectType {

    /**
     * Property types are the only constant whose identifiers are checked and whose instances are
     * not editable; they list no referencing types and keep the default of not archivable.
     */
    EQM_PROPERTY_TYPE {

        @Override
        public Class getFacadeOfDataDictClass() {
            return IMESEquipmentPropertyType.class;
        }

        @Override
        public String getSortID() {
            // The zero-padded prefixes give class 010, template entity 015, entity 020, status
            // graph 030 and property type 040, so property types come last when these strings are
            // compared.
            return "040_";
        }

        @Override
        public Type getType() {
            return Type.PROPERTY_TYPE;
        }

        @Override
        public String validateIdentifier(String identifier) {
            // Only the exact, case-sensitive identifier ExpiryDate is rejected, so "expiryDate"
            // passes. A null identifier makes equals throw NullPointerException. Any other
            // identifier gets null back, which here means there is no error.
            if (identifier.equals("ExpiryDate")) { //$NON-NLS-1$
                return "ObjectIdentifierIsKeyword_ErrorMsg"; //$NON-NLS-1$
            }
            return null;
        }

        @Override
        public IDataHandler createDataHandler() {
            return new EquipmentPropertyTypeDataHandler();
        }

        @Override
        public boolean areInstancesEditable() {
            return false;
        }

        @Override
        public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
            return Collections.emptyList();
        }
    },
    EQM_STATUS_GRAPH {

        @Override
        public Class getFacadeOfDataDictClass() {
            return IMESS88StatusGraph.class;
        }

        @Override
        public String getSortID() {
            return "030_";
        }

        @Override
        public Type getType() {
            return Type.STATUS_GRAPH;
        }

        @Override
        public String validateIdentifier(String identifier) { // NOSONAR we want to override this method here, but we don't need to
            return null;
        }

        @Override
        public IDataHandler createDataHandler() {
            return new EquipmentStatusGraphDataHandler();
        }

        @Override
        public boolean areInstancesArchivable() {
            return true;
        }

        @Override
        public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
            // Constants declared later can be named here because the method runs only after the
            // enum is initialised.
            return Arrays.asList(EQM_CLASS, EQM_ENTITY, EQM_TEMPLATE_ENTITY);
        }
    },
    EQM_CLASS {

        @Override
        public Class getFacadeOfDataDictClass() {
            return IMESS88EquipmentClass.class;
        }

        @Override
        public String getSortID() {
            return "010_";
        }

        @Override
        public Type getType() {
            return Type.CLASS;
        }

        @Override
        public String validateIdentifier(String identifier) { // NOSONAR we want to override this method here, but we don't need to
            return null;
        }

        @Override
        public IDataHandler createDataHandler() {
            return new EquipmentClassDataHandler();
        }

        @Override
        public boolean areInstancesArchivable() {
            return true;
        }

        @Override
        public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
            return Arrays.asList(EQM_ENTITY, EQM_TEMPLATE_ENTITY);
        }
    },
    EQM_TEMPLATE_ENTITY {

        @Override
        public Class getFacadeOfDataDictClass() {
            return IS88TemplateEntity.class;
        }

        @Override
        public String getSortID() {
            return "015_";// after class but before entity
        }

        @Override
        public Type getType() {
            return Type.TEMPLATE_ENTITY;
        }

        @Override
        public String validateIdentifier(String identifier) { // NOSONAR we want to override this method here, but we don't need to
            return null;
        }

        @Override
        public IDataHandler createDataHandler() {
            return new EquipmentTemplateEntityDataHandler();
        }

        @Override
        public boolean areInstancesArchivable() {
            return true;
        }

        @Override
        public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
            // The template entity names only the class type as referencing it.
            return Arrays.asList(EQM_CLASS);
        }
    },
    EQM_ENTITY {

        @Override
        public Class getFacadeOfDataDictClass() {
            return IMESS88Equipment.class;
        }

        @Override
        public String getSortID() {
            return "020_";
        }

        @Override
        public Type getType() {
            return Type.ENTITY;
        }

        @Override
        public String validateIdentifier(String identifier) { // NOSONAR we want to override this method here, but we don't need to
            return null;
        }

        @Override
        public IDataHandler createDataHandler() {
            return new EquipmentEntityDataHandler();
        }

        @Override
        public boolean areInstancesArchivable() {
            return true;
        }

        @Override
        public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
            // EQM_ENTITY lists itself, so entities appear among the types that reference entities.
            return Arrays.asList(EQM_CLASS, EQM_ENTITY);
        }
    };

    /**
     * Each constant implements this factory. Within this enum, only getDataHandler calls it, and
     * only while no handler is cached yet.
     */
    public abstract IDataHandler createDataHandler();

    /**
     * These initialisers run in each constant's constructor, so the message lookups happen once
     * per constant when the enum class is initialised. The final fields keep those strings
     * afterwards, and a later change in message resolution does not reach them.
     */
    private final String localizedLabel = MDTEditorMessages.getMessage(nameCamelCase() + "_Label"); //$NON-NLS-1$
    private final String localizedShortLabel = MDTEditorMessages.getMessage(nameCamelCase() + "_ShortLabel"); //$NON-NLS-1$
    private final String localizedTitle = MDTEditorMessages.getMessage(nameCamelCase() + "_Title"); //$NON-NLS-1$
    private final String localizedTerm = MDTEditorMessages.getMessage(nameCamelCase() + "_Name"); //$NON-NLS-1$
    /**
     * Only a key string is built here; no icon lookup takes place.
     */
    private final String iconName = "mdt_ObjectType_" + nameCamelCase() + "_Icon"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * A lazily filled cache, one per constant. Because enum constants are singletons, every caller
     * of a given constant shares the same handler.
     */
    private IDataHandler dataHandler;

    @Override
    public IDataHandler getDataHandler() {
        // The handler is created on the first call only, and later calls return that same
        // instance.
        if (dataHandler == null) {
            dataHandler = createDataHandler();
        }
        return dataHandler;
    }

    @Override
    public String getName() {
        // The camel-cased name is recomputed on each call instead of being cached.
        return nameCamelCase();
    }

    @Override
    public String getLocalizedLabel() {
        return localizedLabel;
    }

    @Override
    public String getLocalizedShortLabel() {
        return localizedShortLabel;
    }

    @Override
    public String getLocalizedTitle() {
        return localizedTitle;
    }

    @Override
    public String getLocalizedTerm() {
        return localizedTerm;
    }

    @Override
    public String nameCamelCase() {
        // The upper-case constant name is converted through StringUtilsEx. The result also serves
        // as the prefix for the message keys and for the icon name.
        return StringUtilsEx.toCamelCase(name());
    }

    @Override
    public boolean areInstancesEditable() {
        // This default applies to every constant; only EQM_PROPERTY_TYPE overrides it, to false.
        return true;
    }

    @Override
    public boolean areInstancesArchivable() {
        // Every constant except EQM_PROPERTY_TYPE overrides this to true, so only property types
        // end up not archivable.
        return false;
    }

    @Override
    public String getIcon() {
        return iconName;
    }
}
