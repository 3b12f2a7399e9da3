package app.dravano.main;

import android.content.Context;

public class DataSourceModule {

    public f.b.a.b.n1.w.b createFileDataSource(String appName) {
        return new f.b.a.b.n1.q_2(appName);
    }

    public f.b.a.b.n1.w.b createOkHttpDataSource(n.x client, String appName){
        return new f.b.a.b.e1.a.b(client, appName);
    }

    /**
     * This builds exactly the same kind of source as createOkHttpDataSource. Two methods exist so
     * that two bindings can be provided separately.
     */
    public f.b.a.b.n1.w.b createOkHttpDataSourceAlt(n.x client, String appName){
        return new f.b.a.b.e1.a.b(client, appName);
    }

    public String provideAppName(Context context) {
        // The app name string resource is combined with the context into the value used by the
        // data sources.
        return f.b.a.b.o1.k0.a(context, context.getString(R.string.app_name));
    }

}
