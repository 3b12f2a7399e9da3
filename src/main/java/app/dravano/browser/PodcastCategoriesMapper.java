/*
 * Pulls the category list out of a PodcastInfo as an RxJava map step used through INSTANCE. apply
 * casts its argument, and a null input fails the Kotlin parameter check with an exception.
 */
package app.dravano.browser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.PodcastInfo;

final class PodcastCategoriesMapper<T, R> implements io.reactivex.functions.Function {
    public static final PodcastCategoriesMapper INSTANCE = new PodcastCategoriesMapper<>();

    @Override
    public Object apply(Object o) {
        return a((PodcastInfo) o);
    }

    public final List<PodcastCategory> a(PodcastInfo podcastInfo) {
        Intrinsics.checkParameterIsNotNull(podcastInfo, "it");
        return podcastInfo.getCategories();
    }
}
