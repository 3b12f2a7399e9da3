package app.dravano.main;

import ma.dravano.auto.AutoService;

/**
 * Injector for AutoService, built through its nested Builder.
 */
public interface AutoServiceInjector extends g.b.b<AutoService> {
    public interface Builder extends g.b.b.a<AutoService> { }
}
