/*
 * Wraps the activity_system_info layout so callers reach its children through typed fields instead
 * of repeated id lookups. Either inflate method inflates the layout and hands the root to bind.
 * bind looks up five children in a fixed order and wraps the three included ones (owner, version,
 * title) in their own binding classes. It builds the object only when all five are found; the
 * first absent id ends the lookup with a NullPointerException naming that resource.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivitySystemInfoBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * owner and version are separate instances of the same item binding, each bound from its own
   * included view.
   */
  @NonNull
  public final SystemInfoItemBinding owner;

  @NonNull
  public final LinearLayout softInfoView;

  @NonNull
  public final TitleLayoutBinding title;

  @NonNull
  public final SystemInfoItemBinding version;

  @NonNull
  public final TextView versionCodeTxt;

  private ActivitySystemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SystemInfoItemBinding owner, @NonNull LinearLayout softInfoView,
      @NonNull TitleLayoutBinding title, @NonNull SystemInfoItemBinding version,
      @NonNull TextView versionCodeTxt) {
    this.rootView = rootView;
    this.owner = owner;
    this.softInfoView = softInfoView;
    this.title = title;
    this.version = version;
    this.versionCodeTxt = versionCodeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters; the root is added by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one in this
      // sequence is reported.
      id = R.id.owner;
      View owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }
      SystemInfoItemBinding binding_owner = SystemInfoItemBinding.bind(owner);

      id = R.id.soft_info_view;
      LinearLayout softInfoView = ViewBindings.findChildViewById(rootView, id);
      if (softInfoView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.version;
      View version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      SystemInfoItemBinding binding_version = SystemInfoItemBinding.bind(version);

      id = R.id.versionCodeTxt;
      TextView versionCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeTxt == null) {
        break missingId;
      }

      return new ActivitySystemInfoBinding((ConstraintLayout) rootView, binding_owner, softInfoView,
          binding_title, binding_version, versionCodeTxt);
    }
    // Example: if owner and soft_info_view are found but title is not, id still holds R.id.title
    // and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
