/*
 * Binds the activity_cms_list layout, a LinearLayout root holding a RecyclerView and an included
 * title area wrapped by TitleLayoutBinding. bind looks up cms_recycle_view and then title, and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it builds the
 * binding. inflate creates the layout and delegates to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityCmsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmsRecycleView;

  @NonNull
  public final TitleLayoutBinding title;

  private ActivityCmsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmsRecycleView, @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.cmsRecycleView = cmsRecycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView puts the root into parent after inflation, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityCmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cms_recycle_view;
      RecyclerView cmsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (cmsRecycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is made only after the RecyclerView was found, so a missing
      // cms_recycle_view is reported before title is looked at.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      // The cast needs the root passed to bind to be a LinearLayout.
      return new ActivityCmsListBinding((LinearLayout) rootView, cmsRecycleView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
