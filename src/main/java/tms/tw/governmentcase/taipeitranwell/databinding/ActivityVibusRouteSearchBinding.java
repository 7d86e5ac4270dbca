/*
 * Wraps the views of the activity_vibus_route_search layout so callers reach each one through a
 * typed field instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind, which looks up every required child in a fixed order. It then either returns a fully
 * populated instance or throws, naming the first id it could not find. An instance holds only view
 * references fixed at construction, so it stays tied to the one tree it was bound from.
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

public final class ActivityVibusRouteSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the accessor the ViewBinding interface
   * requires.
   */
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
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityVibusRouteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout backBtn,
      @NonNull RelativeLayout emptyResultLayout, @NonNull ImageView home,
      @NonNull LinearLayout homeBtn, @NonNull LinearLayout linearLayout4,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchResultText,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.emptyResultLayout = emptyResultLayout;
    this.home = home;
    this.homeBtn = homeBtn;
    this.linearLayout4 = linearLayout4;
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
  public static ActivityVibusRouteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVibusRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater uses parent only to build layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_vibus_route_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityVibusRouteSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path with id still holding
    // the failing id; reaching the end of the block means all ten lookups succeeded.
    missingId: {
      id = R.id.back;
      // The generic result is cast to ImageView on assignment, so a view of another class at this
      // id throws ClassCastException instead of breaking out.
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

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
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

      // rootView is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type fails with ClassCastException even when all children are present.
      return new ActivityVibusRouteSearchBinding((ConstraintLayout) rootView, back, backBtn,
          emptyResultLayout, home, homeBtn, linearLayout4, recyclerView, searchResultText, title,
          titleLayout);
    }
    // Example: if back, backBtn and empty_result_layout are found but home is not, id still holds
    // R.id.home and the message ends with id/home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
