/*
 * Wraps one inflated item view and keeps direct references to its five required child views, so
 * callers reach them without repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which finds each child by id and builds the instance through the private
 * constructor; bind also accepts a view that is already inflated. If any child id is absent, bind
 * throws before any instance exists, so a returned binding always has all five fields set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterBusFavoriteCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView sortHandle;

  private AdapterBusFavoriteCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull CustomTextView description,
      @NonNull LinearLayout itemLayout, @NonNull ImageView selectImg,
      @NonNull ImageView sortHandle) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.description = description;
    this.itemLayout = itemLayout;
    this.selectImg = selectImg;
    this.sortHandle = sortHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBusFavoriteCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no parent layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusFavoriteCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so the root gets the parent's layout
    // params but is added by hand only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_bus_favorite_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusFavoriteCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so on break the variable holds the first absent
    // id: with delete_icon found but description absent, the message names description.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AdapterBusFavoriteCategoryItemBinding((ConstraintLayout) rootView, deleteIcon,
          description, itemLayout, selectImg, sortHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
