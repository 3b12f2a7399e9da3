package app.dravano.ma.ui.debugsetting;

/**
 * Dependency-injection subcomponent that supplies ServerSettingFragment's members.
 */
public interface ServerSettingFragmentSubcomponent extends g.b.b<ServerSettingFragment> {

    public interface Builder extends g.b.b.a<ServerSettingFragment> {
    }
}
