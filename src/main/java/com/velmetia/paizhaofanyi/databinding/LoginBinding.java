/*
 * Binds the activity_login layout, rooted at a ConstraintLayout, to thirteen typed views. These
 * are a check box, two divider views, the code and phone input fields, a back icon and seven
 * TextViews. Callers obtain an instance only through inflate or bind, and inflate creates the tree
 * and always finishes in bind. bind searches the tree for each ID in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first absent
 * ID. No listener or text is set here; bind only collects references.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.PhoneEditText;

public final class LoginBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to ConstraintLayout before storing it here.
   */
  private final ConstraintLayout rootView;

  public final CheckBox cbCheck;

  public final View divider1;

  public final View divider2;

  public final EditText etCode;

  /**
   * Typed as PhoneEditText, so the view with ID et_mobile must be that class or a subclass.
   * Otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  public final PhoneEditText etMobile;

  public final ImageView ivBack;

  public final TextView tvLogin;

  public final TextView tvLoginOrRegister;

  public final TextView tvLoginOrRegisterDesc;

  public final TextView tvPrefix86;

  public final TextView tvPrivacy;

  public final TextView tvRequestCode;

  public final TextView tvUserProtocol;

  /**
   * Private; the thirteen views must be passed after the root in the same order as the fields,
   * which bind does.
   */
  private LoginBinding(ConstraintLayout rootView, CheckBox cbCheck, View divider1, View divider2,
      EditText etCode, PhoneEditText etMobile, ImageView ivBack, TextView tvLogin,
      TextView tvLoginOrRegister, TextView tvLoginOrRegisterDesc, TextView tvPrefix86,
      TextView tvPrivacy, TextView tvRequestCode, TextView tvUserProtocol) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvLoginOrRegister = tvLoginOrRegister;
    this.tvLoginOrRegisterDesc = tvLoginOrRegisterDesc;
    this.tvPrefix86 = tvPrefix86;
    this.tvPrivacy = tvPrivacy;
    this.tvRequestCode = tvRequestCode;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view. The optional attach
    // happens via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    int id;
    // Thirteen lookups follow, each writing id first. For example, if cb_check and both dividers
    // exist but et_code does not, the block exits with id set to R.id.et_code and none of the
    // later views are searched.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      PhoneEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_or_register;
      TextView tvLoginOrRegister = rootView.findViewById(id);
      if (tvLoginOrRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_or_register_desc;
      TextView tvLoginOrRegisterDesc = rootView.findViewById(id);
      if (tvLoginOrRegisterDesc == null) {
        break missingId;
      }

      id = R.id.tv_prefix_86;
      TextView tvPrefix86 = rootView.findViewById(id);
      if (tvPrefix86 == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = rootView.findViewById(id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // ClassCastException here if the root passed to bind is not a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, cbCheck, divider1, divider2, etCode,
          etMobile, ivBack, tvLogin, tvLoginOrRegister, tvLoginOrRegisterDesc, tvPrefix86, tvPrivacy,
          tvRequestCode, tvUserProtocol);
    }
    // Looks up the ID's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
