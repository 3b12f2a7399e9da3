/*
 * Contract for every search list row: a stable id and a view type code from the ViewType set.
 */
package app.dravano.ui.searching;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SearchItem {

  int getId();
  int getType();

  /**
   * The codes are not contiguous (1, 2, 3, 5, 7). Source retention means the IntDef only guides
   * lint checks and is not kept at runtime.
   */
  @Retention(RetentionPolicy.SOURCE) @IntDef({
          ViewType.TYPE_EDITABLE_TRACK, ViewType.TYPE_TRACK, ViewType.TYPE_EDITABLE_COVERPLAYLIST, ViewType.TYPE_COVERPLAYLIST,
          ViewType.TYPE_HEADER}) @interface ViewType{
    int TYPE_EDITABLE_TRACK = 1;
    int TYPE_TRACK = 2;
    int TYPE_EDITABLE_COVERPLAYLIST = 7;
    int TYPE_COVERPLAYLIST = 3;
    int TYPE_HEADER = 5;
  }
}
