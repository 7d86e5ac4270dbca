/*
 * Binds the train station layout to typed fields. Its ConstraintLayout root contains an ImageView,
 * three ConstraintLayouts, an EditText, a TextView and a ListLayout, plus a TextView and a
 * RecyclerView found by the list_layout IDs. Callers inflate the layout or pass an existing root
 * to bind, which resolves nine IDs in order and builds the binding only if all are present. The
 * first missing ID raises a NullPointerException with that resource's name, so every field of a
 * returned binding is non-null and fixed for its lifetime.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.lite.ui.ListLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AcTrainStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here backStation is an ImageView, while the time table binding's backStation is a
   * ConstraintLayout. Code shared between the two cannot treat the field as one type.
   */
  @NonNull
  public final ImageView backStation;

  @NonNull
  public final ConstraintLayout backTrainTimeTableClickable;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * The only input widget in this binding; textText is a separate plain TextView.
   */
  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ListLayout listLayout;

  @NonNull
  public final TextView listLayoutEmptyView;

  /**
   * Like listLayoutEmptyView, found by a snake_case ID searched from the root, not from within
   * listLayout.
   */
  @NonNull
  public final RecyclerView listLayoutRecyclerView;

  @NonNull
  public final TextView textText;

  private AcTrainStationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backStation,
      @NonNull ConstraintLayout backTrainTimeTableClickable,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull EditText editTextName, @NonNull ListLayout listLayout,
      @NonNull TextView listLayoutEmptyView, @NonNull RecyclerView listLayoutRecyclerView,
      @NonNull TextView textText) {
    this.rootView = rootView;
    this.backStation = backStation;
    this.backTrainTimeTableClickable = backTrainTimeTableClickable;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.editTextName = editTextName;
    this.listLayout = listLayout;
    this.listLayoutEmptyView = listLayoutEmptyView;
    this.listLayoutRecyclerView = listLayoutRecyclerView;
    this.textText = textText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTrainStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTrainStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind. Manual attachment
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_train_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTrainStationBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so a break leaves the first missing one. For
    // example, it leaves R.id.editTextName when the four lookups before it succeed.
    missingId: {
      id = R.id.backStation;
      ImageView backStation = ViewBindings.findChildViewById(rootView, id);
      if (backStation == null) {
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

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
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

      id = R.id.textText;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcTrainStationBinding((ConstraintLayout) rootView, backStation,
          backTrainTimeTableClickable, constraintLayout4, constraintLayout5, editTextName,
          listLayout, listLayoutEmptyView, listLayoutRecyclerView, textText);
    }
    // Builds the error text from the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
