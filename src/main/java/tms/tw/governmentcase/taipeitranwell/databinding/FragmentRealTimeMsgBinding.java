/*
 * Binds the fragment_real_time_msg layout, exposing an error TextView and a FloatingGroupList of
 * messages under a LinearLayout root. bind requires both ids and checks error_msg first. It throws
 * NullPointerException naming the first one absent. The inflate methods only inflate and delegate
 * to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Instances come only from bind, so both view fields are non-null whenever a binding exists.
 */
public final class FragmentRealTimeMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final FloatingGroupList msgList;

  private FragmentRealTimeMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull FloatingGroupList msgList) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.msgList = msgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_real_time_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealTimeMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.msg_list;
      // The lookup checks only that a view with this id exists; its type is enforced by the cast
      // on assignment to FloatingGroupList.
      FloatingGroupList msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      return new FragmentRealTimeMsgBinding((LinearLayout) rootView, errorMsg, msgList);
    }
    // If both views are missing, only error_msg is reported, since the block breaks at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
