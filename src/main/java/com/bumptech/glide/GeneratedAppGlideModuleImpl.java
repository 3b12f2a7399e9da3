package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import ma.dravano.glide_lib.LuxeGlideModule;

/**
 * What Glide's annotation processor generates for LuxeGlideModule, checked in by hand: Glide loads
 * it by name, so the app's module registers its components and GlideRequestManager is the
 * request manager that Glide.with hands out.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final LuxeGlideModule appGlideModule;

    /**
     * The context goes unused, but Glide builds this class reflectively through a constructor
     * taking one.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new LuxeGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether manifest modules are parsed is left to LuxeGlideModule.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on every call.
        return new GeneratedRequestManagerFactory();
    }
}
