package app.dravano.main;

/**
 * This provider supplies the secondary HTTP data source. It routes through
 * createOkHttpDataSourceAlt so that it stays a separate binding from the primary one.
 */
public final class SecondaryHttpDataSourceProvider implements g.c.d_2<f.b.a.b.n1.w.b> {
    private final DataSourceModule module;

    private final j.a.a<n.x> clientProvider;

    private final j.a.a<String> stringProvider;

    public SecondaryHttpDataSourceProvider(DataSourceModule module, j.a.a<n.x> clientProvider, j.a.a<String> provider) {
        this.module = module;
        this.clientProvider = clientProvider;
        stringProvider = provider;
    }

    public static SecondaryHttpDataSourceProvider create(DataSourceModule module, j.a.a<n.x> clientProvider, j.a.a<String> provider) {
        return new SecondaryHttpDataSourceProvider(module, clientProvider, provider);
    }

    /**
     * The null check matches the primary provider. Only the module method called differs.
     */
    public static f.b.a.b.n1.w.b provideOkHttpDataSourceAlt(DataSourceModule instance, n.x client, String appName) {
        return g.c.g_2.a(
                instance.createOkHttpDataSourceAlt(client, appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f.b.a.b.n1.w.b get() {
        return provideOkHttpDataSourceAlt(module, clientProvider.get(), stringProvider.get());
    }
}
