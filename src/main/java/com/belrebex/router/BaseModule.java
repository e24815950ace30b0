/*
 * Base for a module that publishes one ModuleApi under an interface class: register resolves the
 * class and instance once and puts them into ModuleApiRegistry, and recycle removes that entry.
 */
package com.belrebex.router;

public abstract class BaseModule implements ModuleApi {

    private ModuleApi mModuleApi;
    private Class<? extends ModuleApi> clazz;

    public void register() {
        if (clazz == null) {
            clazz = getClazz();
        }

        if (mModuleApi == null) {
            mModuleApi = getModuleApi();
        }
        if (clazz != null && mModuleApi != null) {
            ModuleApiRegistry.put(clazz, mModuleApi);
        }
    }

    public void recycle() {
        if (clazz != null && mModuleApi != null) {
            ModuleApiRegistry.remove(clazz);
        }
    }

    public abstract Class<? extends ModuleApi> getClazz();

    public ModuleApi getModuleApi() {
        // By default the module registers itself, so it has to implement the interface that
        // getClazz returns.
        return this;
    }

}
