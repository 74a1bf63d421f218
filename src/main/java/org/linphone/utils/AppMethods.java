/*
 * Builds a new list of the two servers the login spinner offers, in display order.
 */
package org.linphone.utils;

import java.util.ArrayList;
import java.util.List;

import org.linphone.models.SeverModels;

public class AppMethods {
    public static List<SeverModels> getServerSpinnerList() {
        List<SeverModels> list = new ArrayList<>();
        list.add(new SeverModels("Server 1", "sip1.example.org"));
        list.add(new SeverModels("Server 2", "sip2.example.org"));
        return list;
    }
}
