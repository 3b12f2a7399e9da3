package app.dravano.main;

/**
 * This provider supplies the file data source. The app name is taken from the string provider on
 * each get().
 */
public final class FileDataSourceProvider implements g.c.d_2<f.b.a.b.n1.w.b> {
    private final DataSourceModule module;

    private final j.a.a<String> stringProvider;

    public FileDataSourceProvider(DataSourceModule module, j.a.a<String> provider) {
        this.module = module;
        stringProvider = provider;
    }

    public static FileDataSourceProvider create(DataSourceModule module, j.a.a<String> provider) {
        return new FileDataSourceProvider(module, provider);
    }

    /**
     * A null from the module is rejected with the given message rather than passed on.
     */
    public static f.b.a.b.n1.w.b provideFileDataSource(DataSourceModule instance, String appName) {
        return g.c.g_2.a(
                instance.createFileDataSource(appName),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public f.b.a.b.n1.w.b get() {
        return provideFileDataSource(module, stringProvider.get());
    }
}
