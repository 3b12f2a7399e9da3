/*
 * Maps one podcast category to its list of shows as an RxJava map step used through INSTANCE.
 * apply casts its argument, so any input that is not a category throws ClassCastException.
 */
package app.dravano.browser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.RadioShow;

final class CategoryShowsMapper<T, R> implements io.reactivex.functions.Function {
    public static final CategoryShowsMapper INSTANCE = new CategoryShowsMapper<>();

    @Override
    public Object apply(Object o) {
        return a((PodcastCategory) o);
    }

    public final List<RadioShow> a(PodcastCategory podcastCategory) {
        Intrinsics.checkParameterIsNotNull(podcastCategory, "it");
        return podcastCategory.getShows();
    }
}
