package app.dravano.main;

import ma.dravano.player.RadioService;

/**
 * Injector for RadioService, built through its nested Builder.
 */
public interface RadioServiceInjector extends g.b.b<RadioService> {
    public interface Builder extends g.b.b.a<RadioService> { }
}
