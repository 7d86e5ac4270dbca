/*
 * Binds the fragment_other_traffic_info layout: four Guidelines plus five entries that each reuse
 * one included item layout and are exposed as nested OtherTrafficInfoItemBinding instances. bind
 * walks the nine ids in a fixed order and wraps each included entry as soon as it is found. It
 * throws NullPointerException naming the first absent id, and otherwise returns a binding over the
 * ConstraintLayout root. The inflate methods only create the view tree and pass it to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Five fields share the type OtherTrafficInfoItemBinding, so they are told apart only by the id
 * each was found under.
 */
public final class FragmentOtherTrafficInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OtherTrafficInfoItemBinding cityInfo;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final OtherTrafficInfoItemBinding roadInfo;

  @NonNull
  public final OtherTrafficInfoItemBinding taipeiMrtGo;

  @NonNull
  public final OtherTrafficInfoItemBinding taipeiParking;

  @NonNull
  public final OtherTrafficInfoItemBinding taxiInfo;

  private FragmentOtherTrafficInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherTrafficInfoItemBinding cityInfo, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull OtherTrafficInfoItemBinding roadInfo, @NonNull OtherTrafficInfoItemBinding taipeiMrtGo,
      @NonNull OtherTrafficInfoItemBinding taipeiParking,
      @NonNull OtherTrafficInfoItemBinding taxiInfo) {
    this.rootView = rootView;
    this.cityInfo = cityInfo;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.roadInfo = roadInfo;
    this.taipeiMrtGo = taipeiMrtGo;
    this.taipeiParking = taipeiParking;
    this.taxiInfo = taxiInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherTrafficInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherTrafficInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_traffic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherTrafficInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.city_info;
      // Found as a plain View because it is an included layout's root. The typed handle comes from
      // the nested bind on the next line.
      View cityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cityInfo == null) {
        break missingId;
      }
      // Each nested bind is given a different found root, so the five items wrap separate subtrees
      // even though they share one binding class.
      OtherTrafficInfoItemBinding binding_cityInfo = OtherTrafficInfoItemBinding.bind(cityInfo);

      // Guidelines are looked up and required just like visible views, so a layout without one
      // fails here as well.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.road_info;
      View roadInfo = ViewBindings.findChildViewById(rootView, id);
      if (roadInfo == null) {
        break missingId;
      }
      OtherTrafficInfoItemBinding binding_roadInfo = OtherTrafficInfoItemBinding.bind(roadInfo);

      id = R.id.taipei_mrt_go;
      View taipeiMrtGo = ViewBindings.findChildViewById(rootView, id);
      if (taipeiMrtGo == null) {
        break missingId;
      }
      OtherTrafficInfoItemBinding binding_taipeiMrtGo = OtherTrafficInfoItemBinding.bind(taipeiMrtGo);

      id = R.id.taipei_parking;
      View taipeiParking = ViewBindings.findChildViewById(rootView, id);
      if (taipeiParking == null) {
        break missingId;
      }
      OtherTrafficInfoItemBinding binding_taipeiParking = OtherTrafficInfoItemBinding.bind(taipeiParking);

      id = R.id.taxi_info;
      View taxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (taxiInfo == null) {
        break missingId;
      }
      OtherTrafficInfoItemBinding binding_taxiInfo = OtherTrafficInfoItemBinding.bind(taxiInfo);

      // Argument order must match the constructor: item bindings and guidelines are interleaved in
      // lookup order, not grouped by type.
      return new FragmentOtherTrafficInfoBinding((ConstraintLayout) rootView, binding_cityInfo,
          guideline1, guideline2, guideline3, guideline4, binding_roadInfo, binding_taipeiMrtGo,
          binding_taipeiParking, binding_taxiInfo);
    }
    // Example: if taipei_parking is absent, the bindings already made for city_info, road_info and
    // taipei_mrt_go are discarded, and the message names taipei_parking's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
