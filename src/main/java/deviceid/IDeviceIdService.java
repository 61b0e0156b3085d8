/*
 * Binder interface for a remote service with one call, getDeviceId.
 * DeviceIdServiceStub.asInterface turns an IBinder into an IDeviceIdService. It returns the local
 * object when one is attached under the descriptor string and wraps the binder in a proxy
 * otherwise. The proxy sends transaction code 1 with the interface token, then reads the reply's
 * exception status and a string.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface{

    //扩展的方法，默认编号从第1个
    public String getDeviceId() throws RemoteException;

    abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder iBinder){
            if (iBinder == null){
                return null;
            }
            // queryLocalInterface gives a non-null result only for a binder in the same process
            // that was attached with this descriptor.
            IInterface iInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if(iInterface!=null && iInterface instanceof IDeviceIdService){
                return (IDeviceIdService) iInterface;
            }else {
                return new DeviceIdServiceStub.DeviceIdServiceProxy(iBinder);
            }

        }

        public static class DeviceIdServiceProxy implements IDeviceIdService {

            public IBinder remote;

            public DeviceIdServiceProxy(IBinder iBinder){
                remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();


                try {
                    // The token must equal the descriptor the remote side checks, or the call is
                    // refused.
                    _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Code 1 selects the first method; flags 0 makes the call wait for the reply.
                    this.remote.transact(1 , _data,_reply,0);
                    // Rethrows, on this side, an exception the service wrote into the reply,
                    // before the string is read.
                    _reply.readException();
                    return _reply.readString();
                }finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }


    }
}
