package app.dravano.main;

/**
 * This provider supplies the primary HTTP data source. It pulls a client and an app name from
 * their providers on every get().
 */
public final class PrimaryHttpDataSourceProvider implements g.c.d_2<f.b.a.b.n1.w.b> {
    private final DataSourceModule module;

    private final j.a.a<n.x> clientProvider;

    private final j.a.a<String> stringProvider;

    public PrimaryHttpDataSourceProvider(DataSourceModule module, j.a.a<n.x> clientProvider, j.a.a<String> provider) {
        this.module = module;
        this.clientProvider = clientProvider;
        stringProvider = provider;
    }

    public static PrimaryHttpDataSourceProvider create(DataSourceModule module, j.a.a<n.x> clientProvider, j.a.a<String> provider) {
        return new PrimaryHttpDataSourceProvider(module, clientProvider, provider);
    }

    /**
     * A null from the module is rejected with the given message. Changing this also changes what
     * every consumer of the primary binding receives.
     */
    public static f.b.a.b.n1.w.b provideOkHttpDataSource(DataSourceModule instance, n.x client, String appName) {
        return g.c.g_2.a(
                instance.createOkHttpDataSource(client, appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f.b.a.b.n1.w.b get() {
        return provideOkHttpDataSource(module, clientProvider.get(), stringProvider.get());
    }
}
