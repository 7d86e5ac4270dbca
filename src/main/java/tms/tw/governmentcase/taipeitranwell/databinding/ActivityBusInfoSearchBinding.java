/*
 * Binds the activity_bus_info_search layout and its included keyboard layout, which is wrapped in
 * its own binding. Among its views are a search bar and edit field, a grouped result list, a
 * result count and a no-result area. inflate creates the tree from the resource and passes it to
 * bind, which also works on a tree built elsewhere. bind finds fifteen views below the root in a
 * fixed order, wrapping the keyboard include first, and throws on the first absent id. As a
 * result, a built instance has every field set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityBusInfoSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included keyboard layout; the views inside it are reached through this object.
   */
  @NonNull
  public final BusInfoKeyboardLayoutBinding busLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView hintTv1;

  @NonNull
  public final ImageView inputSwBtn;

  @NonNull
  public final RelativeLayout keyboardRelativelayout;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RelativeLayout menuBt;

  /**
   * The no-result area is a RelativeLayout under R.id.no_result, and its image uses
   * R.id.no_result_img.
   */
  @NonNull
  public final RelativeLayout noResult;

  @NonNull
  public final ImageView noResultImg;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final EditText searchEdit;

  /**
   * Typed as FloatingGroupList; a view of another type under this id fails the cast in bind.
   */
  @NonNull
  public final FloatingGroupList searchResultList;

  @NonNull
  public final TextView searchResultNum;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Private, so instances come only from bind once all fifteen lookups have succeeded.
   */
  private ActivityBusInfoSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull BusInfoKeyboardLayoutBinding busLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView hintTv1, @NonNull ImageView inputSwBtn,
      @NonNull RelativeLayout keyboardRelativelayout, @NonNull ImageView leftArrow,
      @NonNull RelativeLayout menuBt, @NonNull RelativeLayout noResult,
      @NonNull ImageView noResultImg, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout searchBar, @NonNull EditText searchEdit,
      @NonNull FloatingGroupList searchResultList, @NonNull TextView searchResultNum,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.busLayout = busLayout;
    this.contentLayout = contentLayout;
    this.hintTv1 = hintTv1;
    this.inputSwBtn = inputSwBtn;
    this.keyboardRelativelayout = keyboardRelativelayout;
    this.leftArrow = leftArrow;
    this.menuBt = menuBt;
    this.noResult = noResult;
    this.noResultImg = noResultImg;
    this.rightArrow = rightArrow;
    this.searchBar = searchBar;
    this.searchEdit = searchEdit;
    this.searchResultList = searchResultList;
    this.searchResultNum = searchResultNum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusInfoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusInfoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value passed to bind is always this layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_bus_info_search, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusInfoSearchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that was not found; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.busLayout;
      // The include root is fetched as a plain View because only its nested binding is stored.
      View busLayout = ViewBindings.findChildViewById(rootView, id);
      if (busLayout == null) {
        break missingId;
      }
      // Bound before the other views, so a view missing inside the keyboard layout throws from the
      // nested bind even if later ids here are also missing.
      BusInfoKeyboardLayoutBinding binding_busLayout = BusInfoKeyboardLayoutBinding.bind(busLayout);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hintTv1;
      TextView hintTv1 = ViewBindings.findChildViewById(rootView, id);
      if (hintTv1 == null) {
        break missingId;
      }

      id = R.id.inputSwBtn;
      ImageView inputSwBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSwBtn == null) {
        break missingId;
      }

      id = R.id.keyboard_relativelayout;
      RelativeLayout keyboardRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRelativelayout == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.menu_bt;
      RelativeLayout menuBt = ViewBindings.findChildViewById(rootView, id);
      if (menuBt == null) {
        break missingId;
      }

      id = R.id.no_result;
      RelativeLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.no_result_img;
      ImageView noResultImg = ViewBindings.findChildViewById(rootView, id);
      if (noResultImg == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      // The result is cast to FloatingGroupList; null means no view below the root has this id.
      FloatingGroupList searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_num;
      TextView searchResultNum = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityBusInfoSearchBinding((RelativeLayout) rootView, binding_busLayout,
          contentLayout, hintTv1, inputSwBtn, keyboardRelativelayout, leftArrow, menuBt, noResult,
          noResultImg, rightArrow, searchBar, searchEdit, searchResultList, searchResultNum,
          titleBar);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
