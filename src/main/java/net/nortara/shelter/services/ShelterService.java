/*
 * Carries calls on a service interface across process boundaries using Android Binder
 * transactions, covering operations on apps, a list of hidden apps, listener registration and
 * several status queries. Callers turn an IBinder into a ShelterService with
 * ShelterStub.asInterface. In the same process they get the service object itself. Otherwise they
 * get a ShelterProxy, which writes an interface token and the arguments into a Parcel and calls
 * transact with a numeric code. On the receiving side, ShelterStub.onTransact checks the token and
 * reads the arguments back in the same order. It then calls the abstract method a concrete
 * subclass supplies, and writes a no-exception marker followed by any return value.
 */
package net.nortara.shelter.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import net.nortara.shelter.util.ApplicationInfoWrapper;
import net.nortara.shelter.util.UriForwardProxy;

/**
 * Every method throws RemoteException because, when reached through ShelterProxy, the call crosses
 * a Binder transaction that can fail, for example when the receiving process has died.
 */
public interface ShelterService extends IInterface {
    void start() throws RemoteException;
    void setEnabled(boolean enabled) throws RemoteException;
    /**
     * The setup flag travels as an int (1 or 0) and the callback as a binder, so the receiver gets
     * a reference to the caller's callback object rather than a copy of it.
     */
    void registerListener(AppsCallback callback, boolean setup) throws RemoteException;
    void fetchIcon(ApplicationInfoWrapper app, LoadIconCallback callback) throws RemoteException;
    void launchApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException;
    void forwardUri(UriForwardProxy proxy, AppInstallCallback callback) throws RemoteException;
    void queryApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException;
    void freezeApp(ApplicationInfoWrapper app) throws RemoteException;
    void unfreezeApp(ApplicationInfoWrapper app) throws RemoteException;
    boolean isSetupDone() throws RemoteException;
    boolean isProfileRunning() throws RemoteException;
    boolean isRunning() throws RemoteException;
    List<String> getHiddenApps() throws RemoteException;
    /**
     * This is the only call taking a package name as a plain String, and one of the few with a
     * result; the boolean comes back as an int in the reply.
     */
    boolean setAppFrozen(String pkg, boolean frozen) throws RemoteException;
    void setStartActivityProxy(StartActivityService proxy) throws RemoteException;
    void installApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException;
    void uninstallApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException;
    void setHiddenApps(List<String> tags) throws RemoteException;

    /**
     * This is the receiving side of the contract. A concrete subclass implements the
     * ShelterService methods and is handed out as an IBinder, and onTransact routes each incoming
     * transaction code to the matching method.
     */
    abstract class ShelterStub extends Binder implements ShelterService {
        public ShelterStub() {
            // Registering the descriptor on this object lets queryLocalInterface in the same
            // process find it, which is what allows asInterface to skip marshaling for in-process
            // callers.
            this.attachInterface(this, "net.nortara.shelter.services.IShelterService");
        }

        /**
         * Turns a raw IBinder into a ShelterService. It returns null for a null binder, and the
         * local object itself when the binder lives in this process under this descriptor.
         * Otherwise it returns a new ShelterProxy that marshals every call.
         */
        public static ShelterService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iface = obj.queryLocalInterface("net.nortara.shelter.services.IShelterService");
            // The instanceof check guards the cast: a local interface registered under this
            // descriptor that does not implement ShelterService falls through to the proxy path
            // instead of failing.
            if (iface != null && iface instanceof ShelterService) return (ShelterService) iface;
            // A new proxy is created on each call for a remote binder; proxies hold no state
            // beyond the binder, so several may wrap the same remote object.
            return new ShelterProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A stub is its own binder, so writing it into a Parcel gives the other process a
            // reference back to this object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor queries are answered without enforceInterface, because the framework
                // sends this code with no interface token in the data.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("net.nortara.shelter.services.IShelterService");
                    return true;
                }
                case TRANSACTION_start: {
                    // enforceInterface reads the token the proxy wrote with writeInterfaceToken
                    // and throws SecurityException if it names another descriptor, so a mismatched
                    // caller never reaches start.
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    this.start();
                    // The no-exception marker is required even for void calls, because the proxy
                    // calls readException on every reply before returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEnabled: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // Booleans travel as ints: the proxy writes 1 or 0, and any nonzero value read
                    // here counts as true.
                    boolean enabled = data.readInt() != 0;
                    this.setEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // The callback binder is read before the setup flag because the proxy wrote it
                    // first; swapping these reads would misread the data. A null binder yields a
                    // null callback.
                    AppsCallback callback = AppsCallback.AppsCallbackStub.asInterface(data.readStrongBinder());
                    boolean setup = data.readInt() != 0;
                    this.registerListener(callback, setup);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fetchIcon: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    // Nullable parcelables are prefixed with a presence flag, where 0 means null
                    // and nothing follows. For a non-null app the data holds the token, 1, the
                    // app's fields, then the callback binder. This block consumes the flag and
                    // fields so the binder read below lines up.
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    // Icon requests take a LoadIconCallback rather than the AppInstallCallback
                    // used by the launch, query, install and uninstall calls.
                    LoadIconCallback callback = LoadIconCallback.LoadIconCallbackStub.asInterface(data
                            .readStrongBinder());
                    this.fetchIcon(app, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_launchApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    // The layout is the same as fetchIcon: presence flag, optional app fields,
                    // then the callback binder.
                    AppInstallCallback callback = AppInstallCallback.AppInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.launchApp(app, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_forwardUri: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    UriForwardProxy proxy;
                    // UriForwardProxy uses the same presence-flag layout as
                    // ApplicationInfoWrapper; a null proxy leaves only the 0 flag before the
                    // callback binder.
                    if (data.readInt() != 0) {
                        proxy = UriForwardProxy.CREATOR.createFromParcel(data);
                    } else {
                        proxy = null;
                    }
                    AppInstallCallback callback = AppInstallCallback.AppInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.forwardUri(proxy, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    AppInstallCallback callback = AppInstallCallback.AppInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.queryApp(app, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_freezeApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    // freezeApp and unfreezeApp carry no callback, so the data ends after the
                    // optional app, and the caller learns of completion only from the empty reply.
                    this.freezeApp(app);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unfreezeApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    this.unfreezeApp(app);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSetupDone: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // The marker must be written before the result. The proxy calls readException
                    // before readInt, so writing the int first would make the result be misread as
                    // an exception code.
                    boolean ret = this.isSetupDone();
                    reply.writeNoException();
                    reply.writeInt((ret ? 1 : 0));
                    return true;
                }
                case TRANSACTION_isProfileRunning: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    boolean ret = this.isProfileRunning();
                    reply.writeNoException();
                    reply.writeInt((ret ? 1 : 0));
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    boolean ret = this.isRunning();
                    reply.writeNoException();
                    reply.writeInt((ret ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getHiddenApps: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    List<String> hidden = this.getHiddenApps();
                    reply.writeNoException();
                    // writeStringList writes the element count and then each string; a null list
                    // is sent as a count of -1.
                    reply.writeStringList(hidden);
                    return true;
                }
                case TRANSACTION_setAppFrozen: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // The package name is read before the frozen flag, matching the proxy's write
                    // order; a null string written by the proxy comes back as null.
                    String pkg = data.readString();
                    boolean frozen = data.readInt() != 0;
                    boolean ret = this.setAppFrozen(pkg, frozen);
                    reply.writeNoException();
                    reply.writeInt((ret ? 1 : 0));
                    return true;
                }
                case TRANSACTION_setStartActivityProxy: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // Calls made through the object returned here reach the process that owns the
                    // binder the caller passed in; a null binder gives a null proxy.
                    StartActivityService proxy = StartActivityService.StartActivityStub.asInterface(data
                            .readStrongBinder());
                    this.setStartActivityProxy(proxy);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_installApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    AppInstallCallback callback = AppInstallCallback.AppInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.installApp(app, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstallApp: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    ApplicationInfoWrapper app;
                    if (data.readInt() != 0) {
                        app = ApplicationInfoWrapper.CREATOR.createFromParcel(data);
                    } else {
                        app = null;
                    }
                    AppInstallCallback callback = AppInstallCallback.AppInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.uninstallApp(app, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setHiddenApps: {
                    data.enforceInterface("net.nortara.shelter.services.IShelterService");
                    // createStringArrayList returns null when the sender wrote a null list, so
                    // setHiddenApps may receive null as well as an empty list.
                    List<String> apps = data.createStringArrayList();
                    this.setHiddenApps(apps);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed above go to Binder.onTransact, which handles the framework's own
            // codes and returns false for the rest, telling the sender the code was not
            // understood.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * This is the sending side, used when the service lives in another process. Each method
         * packs its arguments in the order the matching onTransact case reads them, then blocks in
         * transact until the reply arrives.
         */
        public static class ShelterProxy implements ShelterService {
            /**
             * This is the fallback every proxy method consults when transact returns false,
             * meaning the receiver did not recognise the code. While it is null, the proxy goes on
             * to read the unfilled reply.
             */
            public static ShelterService sDefaultImpl;
            /**
             * Every call is sent through this binder. asBinder returns it, so writing a proxy into
             * a Parcel passes on the remote binder, not the proxy.
             */
            public IBinder mRemote;

            public ShelterProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void start() throws RemoteException {
                // Both Parcels come from a shared pool. The finally block returns them even when
                // transact or readException throws, so neither may be used after the method ends.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // Flags 0 make this a synchronous call, so transact blocks until the
                    // receiver's onTransact has filled the reply. The code selects the start case
                    // in the stub and must equal the stub's constant.
                    boolean _status = this.mRemote.transact(ShelterStub.TRANSACTION_start, data, reply, 0);
                    // A false status means the receiving binder did not handle the code. If a
                    // default implementation is set, the call is forwarded to it locally and the
                    // reply is not read.
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().start();
                        return;
                    }
                    // Rethrows an exception that the receiving side recorded in the reply; on the
                    // no-exception marker it returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // Encoded as 1 or 0 to match the stub's readInt() != 0 test.
                    data.writeInt((enabled ? 1 : 0));
                    boolean _status = this.mRemote.transact(TRANSACTION_setEnabled, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().setEnabled(enabled);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(AppsCallback callback, boolean setup) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null. Otherwise the callback's binder is passed, so the receiver can call
                    // back into the object that owns it.
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    data.writeInt((setup ? 1 : 0));
                    boolean _status = this.mRemote.transact(TRANSACTION_registerListener, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().registerListener(callback, setup);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void fetchIcon(ApplicationInfoWrapper app, LoadIconCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // The presence flag lets the stub tell a null app from a real one;
                    // writeToParcel with flags 0 writes the app's fields straight after the 1.
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The binder must follow the app's fields, because the stub reads it only
                    // after consuming the flag and fields.
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = this.mRemote.transact(TRANSACTION_fetchIcon, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().fetchIcon(app, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void launchApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = this.mRemote.transact(TRANSACTION_launchApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().launchApp(app, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void forwardUri(UriForwardProxy proxy, AppInstallCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // The layout is the same as in the app-based calls, with the UriForwardProxy
                    // fields in place of the app's.
                    if (proxy != null) {
                        data.writeInt(1);
                        proxy.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = this.mRemote.transact(TRANSACTION_forwardUri, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().forwardUri(proxy, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void queryApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = this.mRemote.transact(TRANSACTION_queryApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().queryApp(app, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void freezeApp(ApplicationInfoWrapper app) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The data ends after the optional app; there is no callback binder for the
                    // stub to read.
                    boolean _status = this.mRemote.transact(TRANSACTION_freezeApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().freezeApp(app);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unfreezeApp(ApplicationInfoWrapper app) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(TRANSACTION_unfreezeApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().unfreezeApp(app);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSetupDone() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    boolean _status = mRemote.transact(TRANSACTION_isSetupDone, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        return ShelterStub.getDefaultImpl().isSetupDone();
                    }
                    // readException must come before readInt because the stub writes the marker
                    // first. The result is 1 or 0, and any nonzero value means true.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isProfileRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    boolean _status = mRemote.transact(TRANSACTION_isProfileRunning, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        return ShelterStub.getDefaultImpl().isProfileRunning();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    boolean _status = mRemote.transact(TRANSACTION_isRunning, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        return ShelterStub.getDefaultImpl().isRunning();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getHiddenApps() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    boolean _status = mRemote.transact(TRANSACTION_getHiddenApps, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        return ShelterStub.getDefaultImpl().getHiddenApps();
                    }
                    reply.readException();
                    // The reply list is rebuilt into a new list on this side; a list the receiver
                    // returned as null comes back as null.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setAppFrozen(String pkg, boolean frozen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // The string is written before the flag, in the order the stub reads them; a
                    // null package name is allowed by writeString.
                    data.writeString(pkg);
                    data.writeInt((frozen ? 1 : 0));
                    boolean _status = mRemote.transact(TRANSACTION_setAppFrozen, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        // On the fallback path, the result is the fallback implementation's own
                        // return value, not anything read from the reply.
                        return ShelterStub.getDefaultImpl().setAppFrozen(pkg, frozen);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setStartActivityProxy(StartActivityService proxy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // Passes the binder behind the given StartActivityService, so the receiver can
                    // call startActivity on the object that owns it.
                    data.writeStrongBinder((proxy != null ? proxy.asBinder() : null));
                    boolean _status = mRemote.transact(TRANSACTION_setStartActivityProxy, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().setStartActivityProxy(proxy);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void installApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = mRemote.transact(TRANSACTION_installApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().installApp(app, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uninstallApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    if (app != null) {
                        data.writeInt(1);
                        app.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = mRemote.transact(TRANSACTION_uninstallApp, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().uninstallApp(app, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setHiddenApps(List<String> apps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("net.nortara.shelter.services.IShelterService");
                    // writeStringList accepts null and writes a -1 count, which the stub's
                    // createStringArrayList reads back as a null list.
                    data.writeStringList(apps);
                    boolean _status = mRemote.transact(TRANSACTION_setHiddenApps, data, reply, 0);
                    if (!_status && ShelterStub.getDefaultImpl() != null) {
                        ShelterStub.getDefaultImpl().setHiddenApps(apps);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION. They must match on both
         * ends, so renumbering one breaks calls between processes built with different numbers.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_setEnabled = 2;
        static final int TRANSACTION_registerListener = 3;
        static final int TRANSACTION_fetchIcon = 4;
        static final int TRANSACTION_launchApp = 5;
        static final int TRANSACTION_forwardUri = 6;
        static final int TRANSACTION_queryApp = 7;
        static final int TRANSACTION_freezeApp = 8;
        static final int TRANSACTION_unfreezeApp = 9;
        static final int TRANSACTION_isSetupDone = 10;
        static final int TRANSACTION_isProfileRunning = 11;
        static final int TRANSACTION_isRunning = 12;
        static final int TRANSACTION_getHiddenApps = 13;
        static final int TRANSACTION_setAppFrozen = 14;
        static final int TRANSACTION_setStartActivityProxy = 15;
        static final int TRANSACTION_installApp = 16;
        /**
         * setHiddenApps takes 17 and uninstallApp 18, which differs from the order of the
         * interface declarations. The two sides agree on these codes, not on declaration order.
         */
        static final int TRANSACTION_setHiddenApps = 17;
        static final int TRANSACTION_uninstallApp = 18;

        /**
         * Returns the fallback held in ShelterProxy.sDefaultImpl, which each proxy method consults
         * when transact returns false.
         */
        public static ShelterService getDefaultImpl() {
            return ShelterProxy.sDefaultImpl;
        }
    }
}
