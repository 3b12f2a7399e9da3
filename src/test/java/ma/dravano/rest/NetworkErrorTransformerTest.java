/*
 * Feeds a failing Observable through NetworkErrorTransformer and checks how each kind of error
 * reaches the subscriber. setUp swaps both the IO and Android main schedulers for trampoline, so
 * any thread switching in the transformer runs inline and test() sees the final outcome. setUp
 * also installs the transformer with the application context, whose strings are the expected
 * messages in the last test. tearDown resets both scheduler hooks.
 */
package ma.dravano.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTransformerTest {
    private Context context;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        NetworkErrorTransformer.Companion.install(context);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private TestObserver<String> failWith(Throwable error) {
        return Observable.<String>error(error)
                .compose(NetworkErrorTransformer.<String>getTransformer())
                .test();
    }

    private static HttpException http(int code) {
        // A Retrofit error response with the given code and a "{}" body.
        return new HttpException(Response.error(code, ResponseBody.create(null, "{}")));
    }

    @Test
    public void sessionAndUpdateCodesCompleteWithoutItemsOrError() {
        // Each of these four codes is swallowed: the stream completes with no items and no error.
        for (int code : new int[] {401, 424, 425, 504}) {
            failWith(http(code)).assertNoValues().assertNoErrors().assertComplete();
        }
    }

    @Test
    public void validationErrorReachesTheSubscriberUnwrapped() {
        HttpException error = http(422);
        // A 422 passes through as the very same exception instance.
        TestObserver<String> observer = failWith(error);
        observer.assertNoValues();
        assertSame(error, observer.errors().get(0));
    }

    @Test
    public void otherFailuresBecomeUserFacingMessages() {
        // A 500 maps to the generic message and a plain IOException to the no-internet message.
        assertEquals(context.getString(app.dravano.main.R.string.error_something_went_wrong),
                failWith(http(500)).errors().get(0).getMessage());
        assertEquals(context.getString(app.dravano.main.R.string.error_no_internet),
                failWith(new IOException("down")).errors().get(0).getMessage());
        SSLException ssl = new SSLException("handshake");
        // SSLException is a subclass of IOException, yet it gets its own message, and the original
        // exception is kept as the cause.
        Throwable wrapped = failWith(ssl).errors().get(0);
        assertEquals(context.getString(app.dravano.main.R.string.no_internet_ssl), wrapped.getMessage());
        assertSame(ssl, wrapped.getCause());
    }
}
