/*
 * Holds typed references to the views of the fg_near_by_carrier layout so callers reach each one
 * through a field rather than by ID. Callers get an instance either from inflate, which builds
 * R.layout.fg_near_by_carrier and passes its root to bind, or by calling bind directly on a root
 * that is already inflated. bind finds every required child and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it passes them all to the private constructor, so
 * every public field is set once and is non-null afterwards. The root must be a ConstraintLayout,
 * since both bind and getRoot treat it as one.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class FgNearByCarrierBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout annFilter;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView bikeBt;

  @NonNull
  public final ConstraintLayout busSearchLayout;

  @NonNull
  public final ConstraintLayout carrierFilter;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout favBt;

  /**
   * The four guidelines are required like any other view, so removing one from the layout makes
   * bind throw even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView mainFunBt;

  @NonNull
  public final TextView marquee;

  @NonNull
  public final TextView marqueeBt;

  @NonNull
  public final ImageView naviImg;

  /**
   * Found under R.id.no_data_txt; snake_case IDs such as sc_01 and search_bar likewise become
   * camelCase field names.
   */
  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final TextView playTaipeiBt;

  @NonNull
  public final TextView pushInformBt;

  @NonNull
  public final HorizontalScrollView sc01;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView switchWheelChair;

  @NonNull
  public final CustomTextView textvw;

  @NonNull
  public final ConstraintLayout topFunLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Unlike the other fields this holds a nested binding built by DividerBinding.bind from the view
   * with ID transit_divider, not the view itself, so callers reach that divider's views through
   * it.
   */
  @NonNull
  public final DividerBinding transitDivider;

  @NonNull
  public final ImageView transitDot;

  @NonNull
  public final LinearLayout transitDotSec;

  @NonNull
  public final CustomTextView transitFrom;

  @NonNull
  public final ImageView transitFromImg;

  @NonNull
  public final LinearLayout transitFromSec;

  @NonNull
  public final ConstraintLayout transitInput;

  @NonNull
  public final CustomTextView transitTo;

  @NonNull
  public final ImageView transitToImg;

  @NonNull
  public final LinearLayout transitToSec;

  @NonNull
  public final ImageView transitionSearch;

  @NonNull
  public final ImageView transitionSwitch;

  /**
   * Private, so instances come only from bind, which has already checked every argument; each
   * reference is stored as given, with no further checks.
   */
  private FgNearByCarrierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout annFilter, @NonNull Banner banner, @NonNull TextView bikeBt,
      @NonNull ConstraintLayout busSearchLayout, @NonNull ConstraintLayout carrierFilter,
      @NonNull View divider, @NonNull RelativeLayout favBt, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull RecyclerView list, @NonNull TextView mainFunBt, @NonNull TextView marquee,
      @NonNull TextView marqueeBt, @NonNull ImageView naviImg, @NonNull TextView noDataTxt,
      @NonNull TextView playTaipeiBt, @NonNull TextView pushInformBt,
      @NonNull HorizontalScrollView sc01, @NonNull ConstraintLayout searchBar,
      @NonNull ImageView searchIcon, @NonNull ImageView switchWheelChair,
      @NonNull CustomTextView textvw, @NonNull ConstraintLayout topFunLayout,
      @NonNull ConstraintLayout topLayout, @NonNull DividerBinding transitDivider,
      @NonNull ImageView transitDot, @NonNull LinearLayout transitDotSec,
      @NonNull CustomTextView transitFrom, @NonNull ImageView transitFromImg,
      @NonNull LinearLayout transitFromSec, @NonNull ConstraintLayout transitInput,
      @NonNull CustomTextView transitTo, @NonNull ImageView transitToImg,
      @NonNull LinearLayout transitToSec, @NonNull ImageView transitionSearch,
      @NonNull ImageView transitionSwitch) {
    this.rootView = rootView;
    this.annFilter = annFilter;
    this.banner = banner;
    this.bikeBt = bikeBt;
    this.busSearchLayout = busSearchLayout;
    this.carrierFilter = carrierFilter;
    this.divider = divider;
    this.favBt = favBt;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.list = list;
    this.mainFunBt = mainFunBt;
    this.marquee = marquee;
    this.marqueeBt = marqueeBt;
    this.naviImg = naviImg;
    this.noDataTxt = noDataTxt;
    this.playTaipeiBt = playTaipeiBt;
    this.pushInformBt = pushInformBt;
    this.sc01 = sc01;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.switchWheelChair = switchWheelChair;
    this.textvw = textvw;
    this.topFunLayout = topFunLayout;
    this.topLayout = topLayout;
    this.transitDivider = transitDivider;
    this.transitDot = transitDot;
    this.transitDotSec = transitDotSec;
    this.transitFrom = transitFrom;
    this.transitFromImg = transitFromImg;
    this.transitFromSec = transitFromSec;
    this.transitInput = transitInput;
    this.transitTo = transitTo;
    this.transitToImg = transitToImg;
    this.transitToSec = transitToSec;
    this.transitionSearch = transitionSearch;
    this.transitionSwitch = transitionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: with a null parent the inflated root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FgNearByCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgNearByCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the new layout root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fg_near_by_carrier, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNearByCarrierBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, and only the
    // return inside it ends the method normally, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup so that at a break it still holds the ID just found missing;
      // if annFilter is found but banner is not, id equals R.id.banner when the message is built.
      id = R.id.annFilter;
      ConstraintLayout annFilter = ViewBindings.findChildViewById(rootView, id);
      if (annFilter == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bikeBt;
      TextView bikeBt = ViewBindings.findChildViewById(rootView, id);
      if (bikeBt == null) {
        break missingId;
      }

      id = R.id.busSearchLayout;
      ConstraintLayout busSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (busSearchLayout == null) {
        break missingId;
      }

      id = R.id.carrierFilter;
      ConstraintLayout carrierFilter = ViewBindings.findChildViewById(rootView, id);
      if (carrierFilter == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favBt;
      RelativeLayout favBt = ViewBindings.findChildViewById(rootView, id);
      if (favBt == null) {
        break missingId;
      }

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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mainFunBt;
      TextView mainFunBt = ViewBindings.findChildViewById(rootView, id);
      if (mainFunBt == null) {
        break missingId;
      }

      id = R.id.marquee;
      TextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.marqueeBt;
      TextView marqueeBt = ViewBindings.findChildViewById(rootView, id);
      if (marqueeBt == null) {
        break missingId;
      }

      id = R.id.naviImg;
      ImageView naviImg = ViewBindings.findChildViewById(rootView, id);
      if (naviImg == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.playTaipeiBt;
      TextView playTaipeiBt = ViewBindings.findChildViewById(rootView, id);
      if (playTaipeiBt == null) {
        break missingId;
      }

      id = R.id.pushInformBt;
      TextView pushInformBt = ViewBindings.findChildViewById(rootView, id);
      if (pushInformBt == null) {
        break missingId;
      }

      id = R.id.sc_01;
      HorizontalScrollView sc01 = ViewBindings.findChildViewById(rootView, id);
      if (sc01 == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.switchWheelChair;
      ImageView switchWheelChair = ViewBindings.findChildViewById(rootView, id);
      if (switchWheelChair == null) {
        break missingId;
      }

      id = R.id.textvw;
      CustomTextView textvw = ViewBindings.findChildViewById(rootView, id);
      if (textvw == null) {
        break missingId;
      }

      id = R.id.topFunLayout;
      ConstraintLayout topFunLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFunLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transit_divider;
      // Only presence is checked here; the found view is then wrapped by DividerBinding.bind, and
      // that result, not the view, goes into the transitDivider field.
      View transitDivider = ViewBindings.findChildViewById(rootView, id);
      if (transitDivider == null) {
        break missingId;
      }
      // Runs only after the null check above, so it never receives null from here, and anything it
      // throws propagates out of this bind.
      DividerBinding binding_transitDivider = DividerBinding.bind(transitDivider);

      id = R.id.transit_dot;
      ImageView transitDot = ViewBindings.findChildViewById(rootView, id);
      if (transitDot == null) {
        break missingId;
      }

      id = R.id.transit_dot_sec;
      LinearLayout transitDotSec = ViewBindings.findChildViewById(rootView, id);
      if (transitDotSec == null) {
        break missingId;
      }

      id = R.id.transit_from;
      CustomTextView transitFrom = ViewBindings.findChildViewById(rootView, id);
      if (transitFrom == null) {
        break missingId;
      }

      id = R.id.transit_from_img;
      ImageView transitFromImg = ViewBindings.findChildViewById(rootView, id);
      if (transitFromImg == null) {
        break missingId;
      }

      id = R.id.transit_from_sec;
      LinearLayout transitFromSec = ViewBindings.findChildViewById(rootView, id);
      if (transitFromSec == null) {
        break missingId;
      }

      id = R.id.transit_input;
      ConstraintLayout transitInput = ViewBindings.findChildViewById(rootView, id);
      if (transitInput == null) {
        break missingId;
      }

      id = R.id.transit_to;
      CustomTextView transitTo = ViewBindings.findChildViewById(rootView, id);
      if (transitTo == null) {
        break missingId;
      }

      id = R.id.transit_to_img;
      ImageView transitToImg = ViewBindings.findChildViewById(rootView, id);
      if (transitToImg == null) {
        break missingId;
      }

      id = R.id.transit_to_sec;
      LinearLayout transitToSec = ViewBindings.findChildViewById(rootView, id);
      if (transitToSec == null) {
        break missingId;
      }

      id = R.id.transition_search;
      ImageView transitionSearch = ViewBindings.findChildViewById(rootView, id);
      if (transitionSearch == null) {
        break missingId;
      }

      id = R.id.transition_switch;
      ImageView transitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transitionSwitch == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout; any other root
      // type ends in a ClassCastException here, after all the lookups have succeeded.
      return new FgNearByCarrierBinding((ConstraintLayout) rootView, annFilter, banner, bikeBt,
          busSearchLayout, carrierFilter, divider, favBt, guideline1, guideline2, guideline3,
          guideline4, list, mainFunBt, marquee, marqueeBt, naviImg, noDataTxt, playTaipeiBt,
          pushInformBt, sc01, searchBar, searchIcon, switchWheelChair, textvw, topFunLayout,
          topLayout, binding_transitDivider, transitDot, transitDotSec, transitFrom, transitFromImg,
          transitFromSec, transitInput, transitTo, transitToImg, transitToSec, transitionSearch,
          transitionSwitch);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time, rather than later through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
