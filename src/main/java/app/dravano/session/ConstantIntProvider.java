/*
 * Exposes UserModule.getMaxItems, which returns 10, as a boxed Integer for injection.
 */
package app.dravano.session;

import dagger.internal.Factory;

public final class ConstantIntProvider implements Factory<Integer> {

    private final UserModule module;

    public ConstantIntProvider(UserModule module) {

        this.module = module;
    }

    @Override
    public Integer get() {
        return Integer.valueOf(provideInt(this.module));
    }

    /**
     * Static path returning the unboxed int; get() wraps this result with Integer.valueOf.
     */
    public static int provideInt(UserModule module) {
        return module.getMaxItems();
    }

    public static ConstantIntProvider create(UserModule module) {
        return new ConstantIntProvider(module);
    }

}
