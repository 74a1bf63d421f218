/*
 * Shows the service and support screen from a data-bound layout, and init wires its rows with
 * anonymous click listeners. Cancel returns to the dialer, and the WhatsApp row hands off to
 * AppUtils.supportWhatAppIntent. Two support rows read a phone number from string resources, strip
 * formatting characters and ask LinphoneActivity to place the call. Each path that uses
 * LinphoneActivity first checks that its singleton exists. On resume it highlights the MYRECHARGE
 * menu entry; the other lifecycle hooks only log.
 */
package org.linphone;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.linphone.databinding.FragmentServiceSupportBinding;
import org.linphone.utils.AppUtils;

public class ServiceAndSupport extends Fragment implements View.OnClickListener {

    ProgressDialog progressBar;
    ImageView cancel;
    FragmentServiceSupportBinding binding;


    LinearLayout service_support_what_app;
    private final static String TAG = "MyAccount";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned before init because every listener in init is attached through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_support, container, false);
        init();
        return binding.getRoot();
    }

    public void init() {
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LinphoneActivity.isInstanciated()) {
                    LinphoneManager.getLcIfManagerNotDestroyedOrNull();
                    LinphoneActivity.instance().displayDialer();
                }
            }
        });
        binding.serviceSupportWhatApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.supportWhatAppIntent(getActivity());
            }
        });
        binding.serviceSupport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LinphoneActivity.isInstanciated()) {
                    // Spaces and both kinds of parenthesis are removed before dialing, so a
                    // resource such as "(11) 2222 3333" becomes "1122223333". The cleaned number
                    // is passed as both of the first two arguments, with null as the third.
                    LinphoneActivity.instance().setAddresGoToDialerAndCall(getString(R.string.sevice_cust_charged_call_no).replace(" ", "").replace("(", "").replace(")", ""), getString(R.string.sevice_cust_charged_call_no).replace(" ", "").replace("(", "").replace(")", ""), null);
                }
            }
        });
        binding.serviceSupport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LinphoneActivity.isInstanciated()) {
                    // Only spaces are removed here, so any parentheses in this resource stay in
                    // the dialed string, unlike the charged-call row above.
                    LinphoneActivity.instance().setAddresGoToDialerAndCall(getString(R.string.sevice_cust_all_over_no).replace(" ", ""), getString(R.string.sevice_cust_all_over_no).replace(" ", ""), null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        Log.e(TAG, "redirect: onResume " + LinphoneActivity.isInstanciated());
        // The menu highlight is requested only when the activity singleton exists, and it happens
        // before super.onResume.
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
        // A click on cancel reaches displayDialer only while LinphoneActivity exists; any other
        // view is ignored here.
        if (LinphoneActivity.isInstanciated()) {
            LinphoneManager.getLcIfManagerNotDestroyedOrNull();
            if (v == binding.cancel) {
                LinphoneActivity.instance().displayDialer();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "redirect : onDestroy ");
    }

}
