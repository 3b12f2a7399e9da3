package app.dravano.browser;

import java.util.List;

import k.t.c.i_2;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.RadioShow;

/**
 * Replaces each category with its list of shows, to be flattened by the next step.
 */
final class CategoryShowsMapper<T, R> implements i.b.v.e_2 {
    public static final CategoryShowsMapper INSTANCE = new CategoryShowsMapper<>();

    @Override
    public Object a(Object o) {
        return a((PodcastCategory) o);
    }

    public final List<RadioShow> a(PodcastCategory podcastCategory) {
        i_2.b(podcastCategory, "it");
        return podcastCategory.getShows();
    }
}
