/*
 * Binds the adapter_transit_search_his layout: a LinearLayout root holding a TextView between two
 * ImageViews. The inflate overloads load the layout and hand its root to bind. bind resolves the
 * left image, the name and the right image in that order, and throws on the first one missing.
 * When all three are found, it returns the holder, and the holder's fields do not change after
 * that.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

@SuppressWarnings("all")
public final class AdapterTransitSearchHisBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the data_left_img lookup; a view of a type other than ImageView under that id
   * fails at the assignment instead of reaching the missing-view error.
   */
  @NonNull
  public final ImageView dataLeftImg;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final ImageView dataRightImg;

  private AdapterTransitSearchHisBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dataLeftImg, @NonNull TextView dataName,
      @NonNull ImageView dataRightImg) {
    this.rootView = rootView;
    this.dataLeftImg = dataLeftImg;
    this.dataName = dataName;
    this.dataRightImg = dataRightImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransitSearchHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransitSearchHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters only; addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_transit_search_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTransitSearchHisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the code after the labeled block knows which view was
      // not found.
      id = R.id.data_left_img;
      ImageView dataLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (dataLeftImg == null) {
        break missingId;
      }

      id = R.id.data_name;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      // If both images are missing, the check on data_left_img breaks first, so only that id is
      // reported.
      id = R.id.data_right_img;
      ImageView dataRightImg = ViewBindings.findChildViewById(rootView, id);
      if (dataRightImg == null) {
        break missingId;
      }

      return new AdapterTransitSearchHisBinding((LinearLayout) rootView, dataLeftImg, dataName,
          dataRightImg);
    }
    // Turns the id into a resource name, for example one ending in "id/data_right_img", and throws
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
