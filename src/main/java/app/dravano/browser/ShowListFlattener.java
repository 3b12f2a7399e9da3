/*
 * Turns a list of shows into an Observable that emits each show in order. It is used through
 * INSTANCE as the flatMap step after categories are mapped to their shows.
 */
package app.dravano.browser;

import io.reactivex.Observable;

import java.util.List;

import ma.dravano.model.RadioShow;

final class ShowListFlattener<T, R> implements io.reactivex.functions.Function {
	public static final ShowListFlattener INSTANCE = new ShowListFlattener<>();

	public final Observable<RadioShow> flattenShows(List<RadioShow> list) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "it");
		return Observable.fromIterable(list);
	}

	@Override
	public Object apply(Object o) {
		return flattenShows((List) o);
	}
}
