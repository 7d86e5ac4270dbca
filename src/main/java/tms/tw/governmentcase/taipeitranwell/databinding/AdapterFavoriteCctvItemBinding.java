/*
 * Wraps the favourite CCTV row layout, giving adapter code direct references to its name text,
 * info area and delete and sort icons. Both inflate overloads end in bind, which finds each child
 * by id, uses the root itself as nearBusLayout, and either builds the holder or throws naming the
 * first absent view. Once built, the fields never change, so one binding serves one row view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterFavoriteCctvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView name;

  /**
   * Identical to rootView; no separate child with this id is looked up.
   */
  @NonNull
  public final ConstraintLayout nearBusLayout;

  @NonNull
  public final ImageView sortHandle;

  private AdapterFavoriteCctvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull LinearLayout infoLayout, @NonNull TextView name,
      @NonNull ConstraintLayout nearBusLayout, @NonNull ImageView sortHandle) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.infoLayout = infoLayout;
    this.name = name;
    this.nearBusLayout = nearBusLayout;
    this.sortHandle = sortHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFavoriteCctvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFavoriteCctvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields the row root with the parent's layout
    // params, and then addView attaches it only on request.
    View root = inflater.inflate(R.layout.adapter_favorite_cctv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFavoriteCctvItemBinding bind(@NonNull View rootView) {
    // Records the id being checked. For example, if info_layout is missing, the break leaves id as
    // R.id.info_layout for the message below.
    int id;
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Done before sort_handle is checked, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than through the missing-id path.
      ConstraintLayout nearBusLayout = (ConstraintLayout) rootView;

      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      return new AdapterFavoriteCctvItemBinding((ConstraintLayout) rootView, deleteBtn, infoLayout,
          name, nearBusLayout, sortHandle);
    }
    // Turns the recorded id into its resource name and throws, so the caller never gets a binding
    // with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
