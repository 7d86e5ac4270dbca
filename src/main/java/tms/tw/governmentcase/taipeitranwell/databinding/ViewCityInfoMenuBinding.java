/*
 * Binds view_city_info_menu: a ConstraintLayout root holding a cancel ImageView, a divider View, a
 * RelativeLayout title and five entries that each get their own ViewCityInfoMenuItemBinding. bind
 * finds each child by id in declaration order. For the five entries it hands the found subtree to
 * ViewCityInfoMenuItemBinding.bind, so each entry must itself contain img and title. The first
 * missing view at either level stops binding with a NullPointerException naming it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewCityInfoMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBt;

  @NonNull
  public final View divider1;

  /**
   * Each item field is a nested binding, so a caller reaches an entry's views as item1.img or
   * item1.title and the entry's own root through item1.getRoot().
   */
  @NonNull
  public final ViewCityInfoMenuItemBinding item1;

  @NonNull
  public final ViewCityInfoMenuItemBinding item2;

  @NonNull
  public final ViewCityInfoMenuItemBinding item3;

  @NonNull
  public final ViewCityInfoMenuItemBinding item4;

  @NonNull
  public final ViewCityInfoMenuItemBinding item5;

  @NonNull
  public final RelativeLayout menuTitle;

  private ViewCityInfoMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelBt,
      @NonNull View divider1, @NonNull ViewCityInfoMenuItemBinding item1,
      @NonNull ViewCityInfoMenuItemBinding item2, @NonNull ViewCityInfoMenuItemBinding item3,
      @NonNull ViewCityInfoMenuItemBinding item4, @NonNull ViewCityInfoMenuItemBinding item5,
      @NonNull RelativeLayout menuTitle) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.divider1 = divider1;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the root is added to it only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_city_info_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityInfoMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_bt;
      ImageView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.item1;
      // The entry is kept as a plain View because its concrete type is not needed; only its
      // subtree is passed on for binding.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The entry is bound right after it is found, so an entry lacking img or title throws from
      // ViewCityInfoMenuItemBinding.bind, naming the inner id, before item2 through item5 or
      // menu_title are examined.
      ViewCityInfoMenuItemBinding binding_item1 = ViewCityInfoMenuItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_item2 = ViewCityInfoMenuItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_item3 = ViewCityInfoMenuItemBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_item4 = ViewCityInfoMenuItemBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_item5 = ViewCityInfoMenuItemBinding.bind(item5);

      // menu_title is checked last, so if item3 and menu_title are both absent, the error names
      // item3 only.
      id = R.id.menu_title;
      RelativeLayout menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and the five nested bindings are passed in item
      // order.
      return new ViewCityInfoMenuBinding((ConstraintLayout) rootView, cancelBt, divider1,
          binding_item1, binding_item2, binding_item3, binding_item4, binding_item5, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
