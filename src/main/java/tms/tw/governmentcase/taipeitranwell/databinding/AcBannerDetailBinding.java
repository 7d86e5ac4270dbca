/*
 * Wraps the inflated banner detail layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves each required child by ID, casts the root to ConstraintLayout and hands all
 * views to the private constructor. The first ID that cannot be found stops binding with a
 * NullPointerException naming that resource, so a returned binding never holds a null view.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AcBannerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final ImageView bacKBt;

  @NonNull
  public final TextView content;

  /**
   * Not a separate child: bind fills this with the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private AcBannerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addr,
      @NonNull ImageView bacKBt, @NonNull TextView content, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView img, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.addr = addr;
    this.bacKBt = bacKBt;
    this.content = content;
    this.headerLayout = headerLayout;
    this.img = img;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout's own root rather than the
    // parent, which bind needs. Attaching is done by hand below, so a null parent with
    // attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.ac_banner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBannerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // first missing view's ID. For example, it holds R.id.content when addr and bacKBt were found.
    missingId: {
      id = R.id.addr;
      TextView addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.bacKBt;
      ImageView bacKBt = ViewBindings.findChildViewById(rootView, id);
      if (bacKBt == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reuses the root as headerLayout; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AcBannerDetailBinding((ConstraintLayout) rootView, addr, bacKBt, content,
          headerLayout, img, time, title);
    }
    // getResourceName turns the integer ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
