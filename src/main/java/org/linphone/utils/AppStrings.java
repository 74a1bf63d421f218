package org.linphone.utils;

public class AppStrings {
    /**
     * Apps the share rows hand off to, by package name.
     */
    public enum AppsIntall {
        Facebook("com.facebook.orca"),
        WhatApp("com.whatsapp");

        public final String packageName;

        AppsIntall(String packageName) {
            this.packageName = packageName;
        }
    }
}
