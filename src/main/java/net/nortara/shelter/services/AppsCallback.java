/*
 * Carries a list of ApplicationInfoWrapper objects between processes over Binder as a one-method
 * callback. asInterface turns an IBinder into an AppsCallback. It returns the local stub when the
 * binder lives in this process and an AppsCallbackProxy otherwise. The proxy writes the interface
 * token and the list into a Parcel and makes a blocking transact call. The receiving stub's
 * onTransact checks the token, rebuilds the list and calls the concrete onAppsLoaded.
 */
package net.nortara.shelter.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import net.nortara.shelter.util.ApplicationInfoWrapper;

public interface AppsCallback extends IInterface {
    public void onAppsLoaded(List<ApplicationInfoWrapper> apps) throws RemoteException;

    static public abstract class AppsCallbackStub extends Binder implements AppsCallback {
        public AppsCallbackStub() {
            // Attaching this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it, so same-process callers skip the proxy.
            attachInterface(this, "net.nortara.shelter.services.IGetAppsCallback");
        }
        public static AppsCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface i = obj.queryLocalInterface("net.nortara.shelter.services.IGetAppsCallback");
            if (i != null && i instanceof AppsCallback)
                return (AppsCallback) i;
            else
                return new AppsCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("net.nortara.shelter.services.IGetAppsCallback");
                    return true;
                }
                case TRANSACTION_onAppsLoaded: {
                    // Throws if the sender's token differs from the descriptor, so the parcel is
                    // never read as the wrong interface.
                    data.enforceInterface("net.nortara.shelter.services.IGetAppsCallback");
                    // A list written as null by writeTypedList comes back here as null, so
                    // onAppsLoaded must accept a null argument.
                    List<ApplicationInfoWrapper> _arg0 = data.createTypedArrayList(ApplicationInfoWrapper.CREATOR);
                    onAppsLoaded(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder handles unknown codes here and returns false for ones it cannot answer, which
            // is the result the proxy checks.
            return super.onTransact(code, data, reply, flag);
        }

        public static class AppsCallbackProxy implements AppsCallback {
            public IBinder mRemote;

            public AppsCallbackProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAppsLoaded(List<ApplicationInfoWrapper> apps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IGetAppsCallback");
                    data.writeTypedList(apps);
                    boolean status = mRemote.transact(TRANSACTION_onAppsLoaded, data, reply, 0);
                    // The call goes to sDefaultImpl only when the remote side left the code
                    // unhandled and a fallback is stored. Otherwise readException rethrows any
                    // exception the stub side wrote.
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onAppsLoaded(apps);
                        return;
                    }
                    reply.readException();
                } finally {
                    // The finally returns both pooled parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public static AppsCallback sDefaultImpl;
        }

        public static AppsCallback getDefaultImpl() {
            return AppsCallbackProxy.sDefaultImpl;
        }

        static final int TRANSACTION_onAppsLoaded = (FIRST_CALL_TRANSACTION + 0);
    }
}
