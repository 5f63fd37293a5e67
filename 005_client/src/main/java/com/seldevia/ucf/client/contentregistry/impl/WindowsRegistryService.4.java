package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WindowsRegistryService extends RegistryService {
    private WindowsRegistry m_registry = null;
    private static final JoinPoint.StaticPart ajc$tjp_184;
    private static final JoinPoint.StaticPart ajc$tjp_185;
    private static final JoinPoint.StaticPart ajc$tjp_186;
    private static final JoinPoint.StaticPart ajc$tjp_187;
    private static final JoinPoint.StaticPart ajc$tjp_188;
    private static final JoinPoint.StaticPart ajc$tjp_189;
    private static final JoinPoint.StaticPart ajc$tjp_190;
    private static final JoinPoint.StaticPart ajc$tjp_191;
    private static final JoinPoint.StaticPart ajc$tjp_192;
    private static final JoinPoint.StaticPart ajc$tjp_193;
    private static final JoinPoint.StaticPart ajc$tjp_194;

    /*
     * Walks the category key below the custom registry key, opens each object
     * key beneath it and loads it as a registry item; every opened key is
     * closed again, also when loading fails.
     */
    private void loadCustomRegistryItems(long customRegistrySubKey, String category) throws RegistryException {
        // Works on the registry handle read from the field once at entry; later steps re-read the
        // field, so the field must not be reassigned while loading runs.
        WindowsRegistry m_registry = this.m_registry;
        String subKeyName = category;
        long parentKey = customRegistrySubKey;
        WindowsRegistry windowsRegistry = m_registry;
        JoinPoint isSubKeyPoint = Factory.makeJP(ajc$tjp_184, this, windowsRegistry, Conversions.longObject(parentKey), subKeyName);
        boolean isSubKey = false;
        try {
            // Each registry call is wrapped in before, afterReturning and afterThrowing tracing
            // hooks that share one join point. The afterThrowing hook runs before the throwable is
            // rethrown unchanged, so tracing never swallows or changes errors.
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_184, isSubKeyPoint);
            // A missing category is not an error: the method returns without opening anything, and
            // no items are loaded for that category.
            isSubKey = windowsRegistry.isSubKey(parentKey, subKeyName);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isSubKey), ajc$tjp_184, isSubKeyPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_184, isSubKeyPoint);
            throw throwable;
        }
        if (!isSubKey) {
            return;
        }
        // -1 is the marker for "no key opened yet". Every close below is guarded on it, so a
        // failure in openKey never leads to closing a handle that was not obtained.
        long categoryKey = -1L;
        try {
            WindowsRegistry categoryRegistry = this.m_registry;
            // Open mode 1 is passed unchanged to openKey for both the category key and each object
            // key, so both are opened the same way.
            int openMode = 1;
            String categoryName = category;
            long customKey = customRegistrySubKey;
            windowsRegistry = categoryRegistry;
            JoinPoint openCategoryPoint = Factory.makeJP(ajc$tjp_185, this, windowsRegistry, new Object[]{Conversions.longObject(customKey), categoryName, Conversions.intObject(openMode)});
            long openedCategoryKey = -1L;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_185, openCategoryPoint);
                openedCategoryKey = windowsRegistry.openKey(customKey, categoryName, openMode);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(openedCategoryKey), ajc$tjp_185, openCategoryPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_185, openCategoryPoint);
                throw throwable;
            }
            categoryKey = openedCategoryKey;
            WindowsRegistry subKeysRegistry = this.m_registry;
            long listedKey = categoryKey;
            windowsRegistry = subKeysRegistry;
            JoinPoint getSubKeysPoint = Factory.makeJP(ajc$tjp_186, this, windowsRegistry, Conversions.longObject(listedKey));
            Iterator subKeys = null;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_186, getSubKeysPoint);
                subKeys = windowsRegistry.getSubKeys(listedKey);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(subKeys, ajc$tjp_186, getSubKeysPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_186, getSubKeysPoint);
                throw throwable;
            }
            // Each entry of the iterator is cast to String and used as both the object id and the
            // name of the subkey to open. A non-String entry fails with ClassCastException before
            // any key is opened for it.
            Iterator objectIds = subKeys;
            while (objectIds.hasNext()) {
                // Reset to -1 for each entry, so the error path of one iteration never closes the
                // handle left over from the previous object.
                long objectIdKey = -1L;
                try {
                    String objectId = (String)objectIds.next();
                    WindowsRegistry objectRegistry = this.m_registry;
                    int objectOpenMode = 1;
                    String objectName = objectId;
                    long parentCategoryKey = categoryKey;
                    windowsRegistry = objectRegistry;
                    JoinPoint openObjectPoint = Factory.makeJP(ajc$tjp_187, this, windowsRegistry, new Object[]{Conversions.longObject(parentCategoryKey), objectName, Conversions.intObject(objectOpenMode)});
                    long openedObjectKey = -1L;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_187, openObjectPoint);
                        openedObjectKey = objectRegistry.openKey(parentCategoryKey, objectName, objectOpenMode);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(openedObjectKey), ajc$tjp_187, openObjectPoint);
                    }
                    catch (Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_187, openObjectPoint);
                        throw throwable;
                    }
                    // Recorded before loading the item, so if loadCustomRegistryItem throws, the
                    // catch below still sees the open handle and closes it.
                    objectIdKey = openedObjectKey;
                    long itemKey = objectIdKey;
                    String itemObjectId = objectId;
                    String itemCategory = category;
                    WindowsRegistryService windowsRegistryService = this;
                    JoinPoint loadItemPoint = Factory.makeJP(ajc$tjp_188, this, windowsRegistryService, new Object[]{itemCategory, itemObjectId, Conversions.longObject(itemKey)});
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_188, loadItemPoint);
                        windowsRegistryService.loadCustomRegistryItem(itemCategory, itemObjectId, itemKey);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_188, loadItemPoint);
                    }
                    catch (Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_188, loadItemPoint);
                        throw throwable;
                    }
                }
                catch (Throwable throwable) {
                    // On failure the object key is closed and the original throwable is rethrown.
                    // If closeKey itself throws, that exception replaces the original one.
                    if (objectIdKey != -1L) {
                        windowsRegistry = this.m_registry;
                        long objectKeyToClose = objectIdKey;
                        JoinPoint closeObjectOnErrorPoint = Factory.makeJP(ajc$tjp_190, this, windowsRegistry, Conversions.longObject(objectKeyToClose));
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_190, closeObjectOnErrorPoint);
                            windowsRegistry.closeKey(objectKeyToClose);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_190, closeObjectOnErrorPoint);
                        }
                        catch (Throwable throwable2) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2, ajc$tjp_190, closeObjectOnErrorPoint);
                            throw throwable2;
                        }
                    }
                    throw throwable;
                }
                // Normal path: each object key is closed right after its item is loaded, so at
                // most one object key is open at any moment, alongside the category key.
                if (objectIdKey == -1L) continue;
                windowsRegistry = this.m_registry;
                long objectKeyToClose = objectIdKey;
                JoinPoint closeObjectPoint = Factory.makeJP(ajc$tjp_189, this, windowsRegistry, Conversions.longObject(objectKeyToClose));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_189, closeObjectPoint);
                    windowsRegistry.closeKey(objectKeyToClose);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_189, closeObjectPoint);
                    continue;
                }
                catch (Throwable throwable) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_189, closeObjectPoint);
                    throw throwable;
                }
            }
        }
        catch (Throwable throwable) {
            // Reached by any failure after the isSubKey check, including a rethrow from the
            // per-object error path. The object key has already been closed by then, so only the
            // category key is left to release here.
            if (categoryKey != -1L) {
                windowsRegistry = this.m_registry;
                long categoryKeyToClose = categoryKey;
                JoinPoint closeCategoryOnErrorPoint = Factory.makeJP(ajc$tjp_192, this, windowsRegistry, Conversions.longObject(categoryKeyToClose));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_192, closeCategoryOnErrorPoint);
                    windowsRegistry.closeKey(categoryKeyToClose);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_192, closeCategoryOnErrorPoint);
                }
                catch (Throwable throwable3) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3, ajc$tjp_192, closeCategoryOnErrorPoint);
                    throw throwable3;
                }
            }
            throw throwable;
        }
        // The category key is closed only after every object key has been closed. Object keys are
        // opened beneath it, so child handles are always released before the parent.
        if (categoryKey != -1L) {
            windowsRegistry = this.m_registry;
            long categoryKeyToClose = categoryKey;
            JoinPoint closeCategoryPoint = Factory.makeJP(ajc$tjp_191, this, windowsRegistry, Conversions.longObject(categoryKeyToClose));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_191, closeCategoryPoint);
                windowsRegistry.closeKey(categoryKeyToClose);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_191, closeCategoryPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_191, closeCategoryPoint);
                throw throwable;
            }
        }
    }

    /**
     * Creates the item for the category and object id first, then reads every value under the
     * object key and applies them as attributes. The caller owns objectIdKey and closes it; this
     * method never closes it.
     */
    private void loadCustomRegistryItem(String category, String objectId, long objectIdKey) throws RegistryException {
        // The item is created before the values are read, so a failure in getValues or
        // loadAttributes comes after createRegistryItem has already run.
        IRegistryItem item = super.createRegistryItem(category, objectId);
        WindowsRegistry windowsRegistry = this.m_registry;
        long valuesKey = objectIdKey;
        WindowsRegistry valuesRegistry = windowsRegistry;
        JoinPoint getValuesPoint = Factory.makeJP(ajc$tjp_193, this, valuesRegistry, Conversions.longObject(valuesKey));
        Map values = null;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_193, getValuesPoint);
            // The whole value map of the object key is passed on unfiltered. The attributes the
            // item receives are decided by loadAttributes, not here.
            values = valuesRegistry.getValues(valuesKey);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(values, ajc$tjp_193, getValuesPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_193, getValuesPoint);
            throw throwable;
        }
        Map attrMap = values;
        Map attributes = attrMap;
        IRegistryItem targetItem = item;
        WindowsRegistryService windowsRegistryService = this;
        JoinPoint loadAttributesPoint = Factory.makeJP(ajc$tjp_194, this, windowsRegistryService, targetItem, attrMap);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_194, loadAttributesPoint);
            windowsRegistryService.loadAttributes(targetItem, attributes);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_194, loadAttributesPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_194, loadAttributesPoint);
            throw throwable;
        }
    }
}
