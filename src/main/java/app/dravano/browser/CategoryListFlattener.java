/*
 * Turns a list of podcast categories into an RxJava Observable that emits each category in list
 * order; it is used through the shared INSTANCE as a flatMap step.
 */
package app.dravano.browser;

import io.reactivex.Observable;

import java.util.List;

import ma.dravano.model.PodcastCategory;

final class CategoryListFlattener<T, R> implements io.reactivex.functions.Function {
	public static final CategoryListFlattener INSTANCE = new CategoryListFlattener<>();

	public final Observable<PodcastCategory> flattenCategories(List<PodcastCategory> list) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "it");
		return Observable.fromIterable(list);
	}

	@Override
	public Object apply(Object o) {
		return flattenCategories((List) o);
	}
}
