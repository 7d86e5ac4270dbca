/*
 * Binds the adapter_vi_favorite_group_list layout: a LinearLayout root holding a TextView and
 * three CustomTextViews. The root itself is also exposed as itemLayout01. The inflate overloads
 * load the layout and call bind. bind resolves dynamic_01, title_01, txt_01 and txt_02 in that
 * order, casting the root along the way. It throws naming the first id not found, and otherwise
 * returns a holder whose fields stay fixed.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

@SuppressWarnings("all")
public final class AdapterViFavoriteGroupListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; itemLayout01 holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamic01;

  /**
   * Refers to the root view, not a child, so changes made through it affect the whole row.
   */
  @NonNull
  public final LinearLayout itemLayout01;

  @NonNull
  public final CustomTextView title01;

  @NonNull
  public final CustomTextView txt01;

  @NonNull
  public final CustomTextView txt02;

  private AdapterViFavoriteGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamic01, @NonNull LinearLayout itemLayout01,
      @NonNull CustomTextView title01, @NonNull CustomTextView txt01,
      @NonNull CustomTextView txt02) {
    this.rootView = rootView;
    this.dynamic01 = dynamic01;
    this.itemLayout01 = itemLayout01;
    this.title01 = title01;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViFavoriteGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViFavoriteGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters during inflation; the view is attached below only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_vi_favorite_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViFavoriteGroupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break anywhere in the chain leaves the missing
      // view's id behind.
      id = R.id.dynamic_01;
      TextView dynamic01 = ViewBindings.findChildViewById(rootView, id);
      if (dynamic01 == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the lookup searches children only. The cast
      // cannot break the chain, but a root that is not a LinearLayout throws ClassCastException
      // here, after dynamic_01 has been found.
      LinearLayout itemLayout01 = (LinearLayout) rootView;

      id = R.id.title_01;
      CustomTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      // If dynamic_01 and title_01 are present but txt_01 is absent, the break skips txt_02, so
      // txt_02 is never checked and txt_01 is reported.
      id = R.id.txt_01;
      CustomTextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_02;
      CustomTextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      return new AdapterViFavoriteGroupListBinding((LinearLayout) rootView, dynamic01, itemLayout01,
          title01, txt01, txt02);
    }
    // Turns the failing id into its resource name, for example one ending in "id/title_01", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
