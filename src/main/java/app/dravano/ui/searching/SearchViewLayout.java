/*
 * Root layout of the search screen that reacts to the soft keyboard on each layout pass. After
 * super.onLayout, it checks how much of the window the keyboard hides. If the keyboard is open,
 * the search root view is animated upward and the title bar is hidden. Otherwise the root view
 * animates back to zero and the title bar is shown. Child views are looked up through a
 * per-instance id cache.
 */
package app.dravano.ui.searching;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.dravano.main.ViewIds;

import java.util.HashMap;

public final class SearchViewLayout extends FrameLayout {
  /**
   * Maps view ids to views. It is created lazily on the first lookup.
   */
  private HashMap viewCache;

  // The soft keyboard is treated as open when it hides more than 15% of the view.
  private final boolean isKeyboardShown() {
    Rect r = new Rect();
    getWindowVisibleDisplayFrame(r);
    int screenHeight = getBottom();

    // Example: with getBottom() 2000 and a visible frame bottom of 1400, 600 pixels are hidden,
    // which exceeds the 300 threshold, so the keyboard counts as shown.
    double hiddenHeight = (double) (screenHeight - r.bottom);
    double height = (double) screenHeight;

    return hiddenHeight > height * 0.15D;
  }

  public View findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A null result from findViewById is stored too, but it reads back as null, so that id is
    // searched again on the next call.
    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  public SearchViewLayout(Context context) {
    super(context);
  }

  public SearchViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    float translationY = 0.0F;
    if (isKeyboardShown()) {
      // Shifts the root up by the search layout's height minus its top padding, so the padding
      // strip stays on screen.
      translationY = -findCachedViewById(ViewIds.searchView_layout).getHeight()
          + ((FrameLayout) findCachedViewById(ViewIds.searchView_layout)).getPaddingTop();
    }

    // Runs on every layout, so a closed keyboard animates the root back to 0.
    findCachedViewById(ViewIds.searchRootView).animate().translationY(translationY).start();

    RelativeLayout title = (RelativeLayout) findCachedViewById(ViewIds.title_layout);
    title.setVisibility(isKeyboardShown() ? View.GONE : View.VISIBLE);
  }
}
