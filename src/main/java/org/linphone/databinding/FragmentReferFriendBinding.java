/*
 * Finds each view of the refer-a-friend layout once by id and exposes it as a public final field,
 * so callers use the fields instead of calling findViewById again. DataBindingUtil.inflate builds
 * it through its one View constructor, and getRoot returns the view it was built from. The icons
 * and text views are the ones the tests check for installed or missing apps.
 */
package org.linphone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.linphone.R;

/**
 * What the data binding compiler generates for fragment_refer_friend.xml, written by hand.
 */
public class FragmentReferFriendBinding {
    private final View root;
    public final ImageView cancel, referFbIv, referFbIv1, referWhatsappIv, referWhatsappIv1;
    public final RelativeLayout referEmailRl, referFbRl, referWhatsappRl, referMsgRl, referMoreRl;
    public final TextView referFbTv, referWhatsappTv;

    /**
     * An id missing from the layout leaves its field null, since findViewById returns null,
     * instead of failing here.
     */
    public FragmentReferFriendBinding(View root) {
        this.root = root;
        cancel = root.findViewById(R.id.cancel);
        referFbIv = root.findViewById(R.id.refer_fb_iv);
        referFbIv1 = root.findViewById(R.id.refer_fb_iv1);
        referWhatsappIv = root.findViewById(R.id.refer_whatsapp_iv);
        referWhatsappIv1 = root.findViewById(R.id.refer_whatsapp_iv1);
        referEmailRl = root.findViewById(R.id.refer_email_rl);
        referFbRl = root.findViewById(R.id.refer_fb_rl);
        referWhatsappRl = root.findViewById(R.id.refer_whatsapp_rl);
        referMsgRl = root.findViewById(R.id.refer_msg_rl);
        referMoreRl = root.findViewById(R.id.refer_more_rl);
        referFbTv = root.findViewById(R.id.refer_fb_tv);
        referWhatsappTv = root.findViewById(R.id.refer_whatsapp_tv);
    }

    public View getRoot() {
        return root;
    }
}
