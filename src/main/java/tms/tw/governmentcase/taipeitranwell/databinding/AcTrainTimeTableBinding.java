/*
 * Holds typed references to the views of the ac_train_time_table layout so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout from the
 * resource and then delegates to bind, or from bind called directly on a tree built elsewhere.
 * bind looks up each required id below the root in a fixed order and stops at the first one that
 * is absent. Because of that check, every field of a constructed instance is set, and getRoot
 * returns the LinearLayout at the top of the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.lite.ui.ListLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AcTrainTimeTableBinding implements ViewBinding {
  /**
   * The top view of the bound tree, cast from the view passed to bind, so it is the same object
   * the caller handed in or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backTrainTimeTable;

  @NonNull
  public final ConstraintLayout backTrainTimeTableClickable;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * The empty view and recycler view below are not read from this widget; bind finds each by its
   * own id.
   */
  @NonNull
  public final ListLayout listLayout;

  @NonNull
  public final TextView listLayoutEmptyView;

  @NonNull
  public final RecyclerView listLayoutRecyclerView;

  @NonNull
  public final TextView tableTitle1;

  @NonNull
  public final TextView tableTitle2;

  @NonNull
  public final TextView tableTitle3;

  @NonNull
  public final TextView tableTitle4;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view; each final
   * field is set once here.
   */
  private AcTrainTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTrainTimeTable,
      @NonNull ConstraintLayout backTrainTimeTableClickable,
      @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull ListLayout listLayout, @NonNull TextView listLayoutEmptyView,
      @NonNull RecyclerView listLayoutRecyclerView, @NonNull TextView tableTitle1,
      @NonNull TextView tableTitle2, @NonNull TextView tableTitle3, @NonNull TextView tableTitle4,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backTrainTimeTable = backTrainTimeTable;
    this.backTrainTimeTableClickable = backTrainTimeTableClickable;
    this.constraintLayout4 = constraintLayout4;
    this.linearLayout5 = linearLayout5;
    this.listLayout = listLayout;
    this.listLayoutEmptyView = listLayoutEmptyView;
    this.listLayoutRecyclerView = listLayoutRecyclerView;
    this.tableTitle1 = tableTitle1;
    this.tableTitle2 = tableTitle2;
    this.tableTitle3 = tableTitle3;
    this.tableTitle4 = tableTitle4;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTrainTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTrainTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the result is this layout's own root and not
    // the parent. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.ac_train_time_table, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTrainTimeTableBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Labeled block: any missing view breaks out to the error path after it. Reaching the return
    // means all thirteen lookups succeeded.
    missingId: {
      id = R.id.backTrainTimeTable;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // result is cast to the declared type, so a view of another type under this id fails with a
      // ClassCastException rather than a null.
      ImageView backTrainTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (backTrainTimeTable == null) {
        break missingId;
      }

      id = R.id.backTrainTimeTableClickable;
      ConstraintLayout backTrainTimeTableClickable = ViewBindings.findChildViewById(rootView, id);
      if (backTrainTimeTableClickable == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ListLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_layout_empty_view;
      TextView listLayoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutEmptyView == null) {
        break missingId;
      }

      id = R.id.list_layout_recycler_view;
      RecyclerView listLayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.tableTitle1;
      TextView tableTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle1 == null) {
        break missingId;
      }

      id = R.id.tableTitle2;
      TextView tableTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle2 == null) {
        break missingId;
      }

      id = R.id.tableTitle3;
      TextView tableTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle3 == null) {
        break missingId;
      }

      id = R.id.tableTitle4;
      TextView tableTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle4 == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type fails
      // here with a ClassCastException.
      return new AcTrainTimeTableBinding((LinearLayout) rootView, backTrainTimeTable,
          backTrainTimeTableClickable, constraintLayout4, linearLayout5, listLayout,
          listLayoutEmptyView, listLayoutRecyclerView, tableTitle1, tableTitle2, tableTitle3,
          tableTitle4, tvInfo, tvTitle);
    }
    // Turns the numeric id left by the break into its resource name. For example, an absent tvInfo
    // gives a message ending in its package-qualified name with the form package:id/tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
