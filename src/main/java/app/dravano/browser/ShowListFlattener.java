package app.dravano.browser;

import i.b.i_2;

import java.util.List;

import ma.dravano.model.RadioShow;

/**
 * Turns a list of shows into a stream that emits each show on its own.
 */
final class ShowListFlattener<T, R> implements i.b.v.e_2 {
	public static final ShowListFlattener INSTANCE = new ShowListFlattener<>();

	public final i_2<RadioShow> flattenShows(List<RadioShow> list) {
		k.t.c.i_2.b(list, "it");
		return i_2.c(list);
	}

	@Override
	public Object a(Object o) {
		return flattenShows((List) o);
	}
}
