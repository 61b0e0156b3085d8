/*
 * Carries new-message callbacks over Android Binder IPC as a hand-written AIDL-style interface. On
 * the sending side, asInterface returns a Proxy, which packs a PollMsg into a Parcel and sends
 * transaction code TRANSACTION_hasNewMsg. On the receiving side, Stub.onTransact unpacks that
 * Parcel and calls the concrete hasNewMsg. Both sides write and read the interface token and a
 * leading int flag in the same order, so a null message survives the trip.
 */
package com.telvario.magic.services.entity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMsgCallback extends IInterface {

    //回调方法，把信息放到一个bean类中
    public void hasNewMsg(PollMsg pollMsg) throws RemoteException;

    public static abstract class Stub extends Binder implements IMsgCallback {

        /**
         * Stub and Proxy must use this token identically, because enforceInterface rejects any
         * Parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.telvario.magic.services.entity.IMsgCallback";
        static final int TRANSACTION_hasNewMsg = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub object itself when the binder lives in this process, so calls
         * skip marshalling, and otherwise wraps the binder in a Proxy; a null binder gives null.
         */
        public static IMsgCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local != null && local instanceof IMsgCallback) {
                return (IMsgCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_hasNewMsg:
                    // Reads the token written by writeInterfaceToken in the Proxy and fails the
                    // transaction if it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    PollMsg pollMsg = null;
                    // The flag is 1 when a message follows and 0 for null, matching the Proxy's
                    // writes; the receiver then gets a null PollMsg.
                    if (0 != data.readInt()) {
                        pollMsg = PollMsg.CREATOR.createFromParcel(data);
                    }
                    this.hasNewMsg(pollMsg);
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query; any other code falls through to
                // Binder's default handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMsgCallback {

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void hasNewMsg(PollMsg msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Both Parcels come from a shared pool, so the finally block returns them even
                // when transact throws.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (null != msg) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_hasNewMsg, data, reply, 0);
                    // Rethrows on this side any exception that the remote hasNewMsg reported
                    // through writeNoException's counterpart.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
