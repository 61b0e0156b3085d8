package com.telvario.magic.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telvario.magic.services.entity.IMsgCallback;

/**
 * Binder contract of PollService (its AIDL interface is not in the tree): a bound client registers
 * and unregisters the IMsgCallback that hears new poll messages. PollServiceStub runs in the
 * service, Proxy sends the calls from another process.
 */
public interface PollServiceInterface extends IInterface {

    void registerCallback(IMsgCallback cb) throws RemoteException;

    void unregisterCallback(IMsgCallback cb) throws RemoteException;

    abstract class PollServiceStub extends Binder implements PollServiceInterface {

        private static final String DESCRIPTOR = "com.telvario.magic.services.PollServiceInterface";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public PollServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PollServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PollServiceInterface) {
                return (PollServiceInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_registerCallback:
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    IMsgCallback cb = IMsgCallback.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_registerCallback) {
                        registerCallback(cb);
                    } else {
                        unregisterCallback(cb);
                    }
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PollServiceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(IMsgCallback cb) throws RemoteException {
                send(TRANSACTION_registerCallback, cb);
            }

            @Override
            public void unregisterCallback(IMsgCallback cb) throws RemoteException {
                send(TRANSACTION_unregisterCallback, cb);
            }

            private void send(int code, IMsgCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
