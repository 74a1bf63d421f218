/*
 * Shows the refer-a-friend screen. It inflates a data-bound layout, sets itself as the click
 * listener for five share rows and a cancel button, and greys out the Facebook and WhatsApp rows
 * when AppUtils reports that the matching app is not installed. Taps on the share rows pass the
 * activity to AppUtils redirect helpers, and cancel goes back to the dialer through the
 * LinphoneActivity singleton. On resume it asks that activity to highlight the MYRECHARGE menu
 * entry; the other lifecycle hooks only log.
 */
package org.linphone;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.linphone.databinding.FragmentReferFriendBinding;
import org.linphone.utils.AppStrings;
import org.linphone.utils.AppUtils;

public class ReferFriend extends Fragment implements View.OnClickListener {

    WebView myaccount_wv;
    ProgressDialog progressBar;
    ImageView cancel;
    FragmentReferFriendBinding binding;

    String load_url;
    private final static String TAG = "MyAccount";

    private RelativeLayout refer_fb_rl, refer_whatsapp_rl, refer_msg_rl, refer_email_rl, refer_more_rl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be assigned before init runs, because init reaches every view through
        // it. Passing false leaves attaching the root to the container to the fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refer_friend, container, false);
        init();
        return binding.getRoot();
    }

    public void init() {
        binding.cancel.setOnClickListener(this);
        binding.referEmailRl.setOnClickListener(this);
        binding.referFbRl.setOnClickListener(this);
        binding.referWhatsappRl.setOnClickListener(this);
        binding.referMsgRl.setOnClickListener(this);
        binding.referMoreRl.setOnClickListener(this);

        // If the app is installed, the row gets the enabled icon, the arrow and colorC text;
        // otherwise it gets the disabled variants and colorD. The rows stay clickable either way,
        // so tapping a greyed row still calls its redirect helper.
        if (checkAvailblity(AppStrings.AppsIntall.Facebook)) {
            binding.referFbIv.setImageResource(R.mipmap.messenger);
            binding.referFbIv1.setImageResource(R.mipmap.arrow);
            binding.referFbTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorC));
        } else {
            binding.referFbIv.setImageResource(R.mipmap.messenger_desabled);
            binding.referFbIv1.setImageResource(R.mipmap.arrow_desabled);
            binding.referFbTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorD));
        }

        if (checkAvailblity(AppStrings.AppsIntall.WhatApp)) {
            binding.referWhatsappIv.setImageResource(R.mipmap.whatsapp);
            binding.referWhatsappIv1.setImageResource(R.mipmap.arrow);
            binding.referWhatsappTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorC));
        } else {
            binding.referWhatsappIv.setImageResource(R.mipmap.whatsapp_deabled);
            binding.referWhatsappIv1.setImageResource(R.mipmap.arrow_desabled);
            binding.referWhatsappTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorD));
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG, "redirect: onResume " + LinphoneActivity.isInstanciated());
        // selectMenu is called only when the activity singleton reports that it exists, and it
        // runs before super.onResume.
        if (LinphoneActivity.isInstanciated()) {
            LinphoneActivity.instance().selectMenu(FragmentsAvailable.MYRECHARGE);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Cancel returns to the dialer only while LinphoneActivity exists; otherwise the tap on
        // cancel does nothing.
        if (LinphoneActivity.isInstanciated()) {
            LinphoneManager.getLcIfManagerNotDestroyedOrNull();
            if (v == binding.cancel) {
                LinphoneActivity.instance().displayDialer();
            }
        }

        // Each check below compares the clicked view to one share row by identity, so at most one
        // redirect helper runs per click. These rows work whether or not LinphoneActivity exists.
        if (v == binding.referEmailRl) {
            AppUtils.redirectEmailIntent(getActivity());
        }
        if (v == binding.referFbRl) {
            AppUtils.redirectFBIntent(getActivity());
        }
        if (v == binding.referWhatsappRl) {
            AppUtils.redirectWhatAppIntent(getActivity());
        }
        if (v == binding.referMsgRl) {
            AppUtils.redirectMessageIntent(getActivity());
        }
        if (v == binding.referMoreRl) {
            AppUtils.redirectOtherIntent(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from destroying the web view is printed and swallowed, so super.onDestroy
        // still runs.
        try {
            myaccount_wv.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Log.e(TAG, "redirect : onDestroy ");
    }

    /**
     * Returns the result of AppUtils.appInstalledOrNot for the given app entry unchanged; init
     * uses it to choose enabled or disabled styling.
     */
    public boolean checkAvailblity(AppStrings.AppsIntall intall) {
        if (AppUtils.appInstalledOrNot(getActivity(), intall)) {
            return true;
        } else {
            return false;
        }
    }
}
