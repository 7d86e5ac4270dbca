/*
 * Ties the activity_viroute_plan_search layout to typed references. inflate builds the view tree,
 * bind finds nine required child views by id, and the private constructor stores them with the
 * root in final fields. Callers either inflate through this class or hand an already inflated root
 * to bind. Both paths end in bind, so every returned instance holds non-null views. A root missing
 * any listed id makes bind throw instead of returning a partial object, and a root that is not a
 * ConstraintLayout fails on the cast when the instance is built.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityViroutePlanSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RelativeLayout emptyResultLayout;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityViroutePlanSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout backBtn,
      @NonNull RelativeLayout emptyResultLayout, @NonNull ImageView home,
      @NonNull LinearLayout homeBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchResultText, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.emptyResultLayout = emptyResultLayout;
    this.home = home;
    this.homeBtn = homeBtn;
    this.recyclerView = recyclerView;
    this.searchResultText = searchResultText;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViroutePlanSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViroutePlanSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot stays
    // false. With true, the inflater would return the parent rather than the new root, and bind
    // would search the wrong view. A true attachToParent therefore needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_viroute_plan_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViroutePlanSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Views are checked in a fixed order, and the first missing one breaks out with id still
    // holding its value. For example, if back exists but backBtn does not, the error names backBtn
    // and later ids are never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.empty_result_layout;
      RelativeLayout emptyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_text;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityViroutePlanSearchBinding((ConstraintLayout) rootView, back, backBtn,
          emptyResultLayout, home, homeBtn, recyclerView, searchResultText, title, titleLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
