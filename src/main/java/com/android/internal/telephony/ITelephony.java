package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The platform's hidden telephony binder interface, with the one call the app makes: endCall,
 * which hangs up the ringing or active call. Written as the aidl compiler writes an interface,
 * since the host's copy no longer declares endCall. The transaction code follows the old
 * platform declaration order (dial, call, showCallScreen, showCallScreenWithDialpad, endCall).
 */
public interface ITelephony extends IInterface {

    boolean endCall() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {

        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";
        /**
         * FIRST_CALL_TRANSACTION + 4 is the fifth method in the declaration order. The remote side
         * picks the method by this code alone, so any other offset would run a different method.
         */
        static final int TRANSACTION_endCall = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a proxy that marshals each call.
         */
        public static ITelephony asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITelephony) {
                return (ITelephony) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ITelephony {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean endCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The remote side checks this token before it reads anything else, so
                    // DESCRIPTOR must match its interface name exactly.
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_endCall, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
