/*
 * Gives typed access to the views of the activity_bike_search layout, among them the search bar,
 * edit field, result list, result count and a no-result area. An instance is made only by bind,
 * called directly on an existing tree or through inflate, which first builds the tree from the
 * resource. bind looks up eleven ids below the root in a fixed order and throws on the first
 * absent one. As a result, no field of a built instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityBikeSearchBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final ImageView noResultImg;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final TextView searchResultNum;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleContent;

  /**
   * Reachable only from bind, which has already found each argument and cast it to its declared
   * type.
   */
  private ActivityBikeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView leftArrow,
      @NonNull LinearLayout noResult, @NonNull ImageView noResultImg,
      @NonNull RelativeLayout searchBar, @NonNull EditText searchEdit,
      @NonNull RecyclerView searchResultList, @NonNull TextView searchResultNum,
      @NonNull TextView subContent, @NonNull LinearLayout titleBar,
      @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftArrow = leftArrow;
    this.noResult = noResult;
    this.noResultImg = noResultImg;
    this.searchBar = searchBar;
    this.searchEdit = searchEdit;
    this.searchResultList = searchResultList;
    this.searchResultNum = searchResultNum;
    this.subContent = subContent;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBikeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBikeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind always receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bike_search, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBikeSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the
    // missing view. For example, if search_bar is absent, the lookups of content_layout through
    // noResultImg have passed and id equals R.id.search_bar.
    missingId: {
      id = R.id.content_layout;
      // Searches only below the root; a null result means no view under it carries this id.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as no_result and noResultImg. Each must match the layout
      // exactly, or the lookup returns null and bind throws.
      id = R.id.noResultImg;
      ImageView noResultImg = ViewBindings.findChildViewById(rootView, id);
      if (noResultImg == null) {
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
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_num;
      TextView searchResultNum = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNum == null) {
        break missingId;
      }

      id = R.id.sub_content;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityBikeSearchBinding((RelativeLayout) rootView, contentLayout, leftArrow,
          noResult, noResultImg, searchBar, searchEdit, searchResultList, searchResultNum,
          subContent, titleBar, titleContent);
    }
    // getResourceName turns the int id into a readable package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
