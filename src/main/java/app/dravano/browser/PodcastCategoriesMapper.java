package app.dravano.browser;

import java.util.List;

import k.t.c.i_2;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.PodcastInfo;

/**
 * Pulls the category list out of the podcast info, the first step of flattening categories into
 * shows.
 */
final class PodcastCategoriesMapper<T, R> implements i.b.v.e_2 {
    public static final PodcastCategoriesMapper INSTANCE = new PodcastCategoriesMapper<>();

    @Override
    public Object a(Object o) {
        return a((PodcastInfo) o);
    }

    public final List<PodcastCategory> a(PodcastInfo podcastInfo) {
        i_2.b(podcastInfo, "it");
        return podcastInfo.getCategories();
    }
}
