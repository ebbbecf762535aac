/*
 * Holds one SafeToast and, when run, passes it to a static SafeToast method.
 */
package io.fabric.sdk.android.services.common;

import io.fabric.sdk.android.services.b.o;

class SafeToastRunnable extends o {
    final SafeToast toast;

    SafeToastRunnable(SafeToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        SafeToast.access$1500(this.toast);
    }
}
