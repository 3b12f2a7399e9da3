package app.dravano.browser;

import i.b.i_2;

import java.util.List;

import ma.dravano.model.PodcastCategory;

/**
 * Turns a list of categories into a stream that emits each category on its own.
 */
final class CategoryListFlattener<T, R> implements i.b.v.e_2 {
	public static final CategoryListFlattener INSTANCE = new CategoryListFlattener<>();

	public final i_2<PodcastCategory> flattenCategories(List<PodcastCategory> list) {
		k.t.c.i_2.b(list, "it");
		return i_2.c(list);
	}

	@Override
	public Object a(Object o) {
		return flattenCategories((List) o);
	}
}
