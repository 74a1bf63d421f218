/*
 * Finds the views of the support layout once by id and exposes them as public final fields;
 * DataBindingUtil.inflate builds it through its View constructor.
 */
package org.linphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.linphone.R;

/**
 * What the data binding compiler generates for fragment_service_support.xml, written by hand.
 */
public class FragmentServiceSupportBinding {
    private final View root;
    public final ImageView cancel;
    public final LinearLayout serviceSupportWhatApp;
    public final TextView serviceSupport1, serviceSupport2;

    /**
     * An id absent from the layout leaves its field null.
     */
    public FragmentServiceSupportBinding(View root) {
        this.root = root;
        cancel = root.findViewById(R.id.cancel);
        serviceSupportWhatApp = root.findViewById(R.id.service_support_what_app);
        serviceSupport1 = root.findViewById(R.id.service_support1);
        serviceSupport2 = root.findViewById(R.id.service_support2);
    }

    public View getRoot() {
        return root;
    }
}
