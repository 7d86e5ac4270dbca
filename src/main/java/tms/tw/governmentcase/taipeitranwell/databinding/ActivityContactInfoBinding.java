/*
 * Binds the activity_contact_info layout under a ConstraintLayout root. It holds three
 * LinearLayout containers, one TextView, two views of the app's CustomTextView type and an
 * included title area wrapped by TitleLayoutBinding. bind looks up the seven ids in a fixed order,
 * wraps title as soon as it is found, and throws a NullPointerException naming the first absent
 * id. Otherwise all references go to the private constructor. inflate creates the layout and
 * delegates to bind.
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
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addr;

  @NonNull
  public final LinearLayout softInfoView;

  /**
   * tel is a LinearLayout container, separate from the telText view found under R.id.telText; both
   * must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout tel;

  @NonNull
  public final TextView tel1999Text;

  /**
   * Typed as CustomTextView, so the view under R.id.telText must be that class or a subclass.
   * findChildViewById returns it through a generic cast, so a view of another class there would
   * fail in bind with a ClassCastException.
   */
  @NonNull
  public final CustomTextView telText;

  @NonNull
  public final TitleLayoutBinding title;

  @NonNull
  public final CustomTextView webText;

  private ActivityContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addr, @NonNull LinearLayout softInfoView, @NonNull LinearLayout tel,
      @NonNull TextView tel1999Text, @NonNull CustomTextView telText,
      @NonNull TitleLayoutBinding title, @NonNull CustomTextView webText) {
    this.rootView = rootView;
    this.addr = addr;
    this.softInfoView = softInfoView;
    this.tel = tel;
    this.tel1999Text = tel1999Text;
    this.telText = telText;
    this.title = title;
    this.webText = webText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.addr;
      LinearLayout addr = ViewBindings.findChildViewById(rootView, id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.soft_info_view;
      LinearLayout softInfoView = ViewBindings.findChildViewById(rootView, id);
      if (softInfoView == null) {
        break missingId;
      }

      id = R.id.tel;
      LinearLayout tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.tel1999Text;
      TextView tel1999Text = ViewBindings.findChildViewById(rootView, id);
      if (tel1999Text == null) {
        break missingId;
      }

      id = R.id.telText;
      CustomTextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is created between the telText and webText lookups, so a failure inside
      // TitleLayoutBinding.bind comes before webText is checked.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.webText;
      CustomTextView webText = ViewBindings.findChildViewById(rootView, id);
      if (webText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. addr, softInfoView and tel share the
      // LinearLayout type, so swapping them would still compile.
      return new ActivityContactInfoBinding((ConstraintLayout) rootView, addr, softInfoView, tel,
          tel1999Text, telText, binding_title, webText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
