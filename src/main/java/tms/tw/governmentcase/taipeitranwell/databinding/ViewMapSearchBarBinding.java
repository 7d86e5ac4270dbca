/*
 * Holds typed references to the navigation icon, the search bar and its text in the map search bar
 * layout. inflate builds the layout and passes it to bind, which looks up each child by id and
 * either returns a binding with all three or throws, naming the first one missing.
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

/**
 * Binds view_map_search_bar, the search bar over the bus and bike maps.
 */
public final class ViewMapSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView naviImg;

  @NonNull
  public final View searchBar;

  @NonNull
  public final TextView textvw;

  private ViewMapSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView naviImg, @NonNull View searchBar, @NonNull TextView textvw) {
    this.rootView = rootView;
    this.naviImg = naviImg;
    this.searchBar = searchBar;
    this.textvw = textvw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but never attached here, so attaching
    // happens once, below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.view_map_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view and the
    // message below can name it. The checks run in the order naviImg, search_bar, textvw.
    missingId: {
      id = R.id.naviImg;
      ImageView naviImg = ViewBindings.findChildViewById(rootView, id);
      if (naviImg == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.textvw;
      TextView textvw = ViewBindings.findChildViewById(rootView, id);
      if (textvw == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewMapSearchBarBinding((LinearLayout) rootView, naviImg, searchBar, textvw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
