/*
 * Lets one process run file operations against files held by another process, over Binder:
 * listing, properties, opening a file or thumbnail as a descriptor, copying, name lookup and a
 * transfer check. A caller turns a received IBinder into a FileShuttleService with asInterface,
 * which gives a proxy when the service is remote. Each proxy method writes the interface token and
 * its arguments into a parcel and sends one of transaction codes 1 to 8. The serving side extends
 * the stub, whose onTransact reads the same fields in the same order, calls the matching abstract
 * method and writes the result back. Stub and proxy share only the descriptor string, the code
 * numbering and the field order, so a change must be made on both sides together.
 */
package net.nortara.shelter.services;

import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface FileShuttleService extends IInterface {
    void reset() throws RemoteException;

    List listFiles(String path) throws RemoteException;

    Map getProperties(String path) throws RemoteException;

    ParcelFileDescriptor openFile(String path, String mode) throws RemoteException;

    ParcelFileDescriptor openThumbnail(String path, Point size) throws RemoteException;

    String copyToTarget(String source, String targetDir, String displayName) throws RemoteException;

    String resolveName(String path) throws RemoteException;

    boolean canTransfer(String source, String dest) throws RemoteException;

    public static abstract class FileShuttleServiceStub extends Binder implements FileShuttleService {
        public FileShuttleServiceStub() {
            // Attaching the descriptor makes queryLocalInterface return this stub for callers in
            // the same process, so they skip parceling entirely.
            this.attachInterface(this, "net.nortara.shelter.services.IFileShuttleService");
        }

        /**
         * Returns null for a null binder and the stub itself when the binder is local. Otherwise
         * it returns a new proxy, so each call with a remote binder creates a separate proxy
         * instance.
         */
        public static FileShuttleService asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface("net.nortara.shelter.services.IFileShuttleService");
            if (iInterface != null && iInterface instanceof FileShuttleService) {
                return (FileShuttleService) iInterface;
            }
            return new FileShuttleService.FileShuttleServiceStub.FileShuttleServiceProxy(iBinder);
        }

        public static FileShuttleService getDefaultImpl() {
            return FileShuttleService.FileShuttleServiceStub.FileShuttleServiceProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the switch, so it never reaches
            // enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("net.nortara.shelter.services.IFileShuttleService");
                return true;
            }

            switch (code) {
                case 1:
                    // Each case first checks the token the proxy wrote; a mismatched descriptor
                    // makes enforceInterface throw before the method runs.
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    reset();
                    // The no-exception marker must precede any result, because the proxy calls
                    // readException first and only then reads the payload.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    List files = listFiles(data.readString());
                    reply.writeNoException();
                    // The list elements must be types Parcel can write; the proxy reads them back
                    // as an ArrayList using its own class loader.
                    reply.writeList(files);
                    return true;
                case 3:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    Map map = getProperties(data.readString());
                    reply.writeNoException();
                    // The proxy reads this back with readHashMap, so keys and values must likewise
                    // be writable by Parcel.
                    reply.writeMap(map);
                    return true;
                case 4:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    // Java evaluates arguments left to right, so path is read before mode, the
                    // order the proxy wrote them.
                    ParcelFileDescriptor fd = openFile(data.readString(), data.readString());
                    reply.writeNoException();
                    // A leading int says whether a descriptor follows: 1 then the descriptor, or 0
                    // for null. The proxy reads this flag before attempting to create one.
                    if (fd != null) {
                        reply.writeInt(1);
                        // With PARCELABLE_WRITE_RETURN_VALUE the ParcelFileDescriptor closes its
                        // own copy once written, so the service does not keep the file open after
                        // handing it out.
                        fd.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 5:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    String path = data.readString();
                    Point size = null;
                    // The proxy writes 0 when no size is given, leaving size null; a nonzero flag
                    // means the Point's fields follow and are read with Point.CREATOR.
                    if (data.readInt() != 0) {
                        size = Point.CREATOR.createFromParcel(data);
                    }
                    fd = openThumbnail(path, size);
                    reply.writeNoException();
                    if (fd != null) {
                        reply.writeInt(1);
                        fd.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 6:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    // The three reads happen in argument order, giving source, targetDir and
                    // displayName exactly as copyToTarget in the proxy writes them.
                    String filename = copyToTarget(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(filename);
                    return true;
                case 7:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    String name = resolveName(data.readString());
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                case 8:
                    data.enforceInterface("net.nortara.shelter.services.IFileShuttleService");
                    boolean res = canTransfer(data.readString(), data.readString());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(res ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class FileShuttleServiceProxy implements FileShuttleService {
            /**
             * Shared by every proxy instance. When non-null, it receives any call whose transact
             * reports the code was not handled.
             */
            public static FileShuttleService sDefaultImpl;
            /**
             * Every transaction goes to this binder, and asBinder returns it so the proxy can be
             * passed on or compared with the remote object.
             */
            public IBinder mRemote;

            public FileShuttleServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void reset() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only with a default implementation present, does the call run locally
                    // instead.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && FileShuttleServiceStub.getDefaultImpl() != null) {
                        FileShuttleServiceStub.getDefaultImpl().reset();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List listFiles(String src) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(src);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().listFiles(src);
                    }
                    // readException rethrows any exception the stub recorded. On success it
                    // consumes the marker so the payload is read from the right position.
                    obtain2.readException();
                    // The proxy's own class loader resolves element classes; any element type it
                    // cannot load makes the read fail.
                    return obtain2.readArrayList(this.getClass().getClassLoader());
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public Map getProperties(String src) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(src);
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().getProperties(src);
                    }
                    obtain2.readException();
                    return obtain2.readHashMap(this.getClass().getClassLoader());
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor openFile(String path, String mode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                ParcelFileDescriptor createFromParcel;
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(path);
                    obtain.writeString(mode);
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().openFile(path, mode);
                    }
                    obtain2.readException();

                    // This mirrors the flag written in onTransact case 4: 0 means the service
                    // returned null, so no descriptor is read.
                    if (obtain2.readInt() != 0) {
                        createFromParcel = ParcelFileDescriptor.CREATOR.createFromParcel(obtain2);
                    } else {
                        createFromParcel = null;
                    }
                    return createFromParcel;
                } finally {
                    // Both parcels go back to the pool even if transact or a read throws; the
                    // descriptor has already been created from the reply by then.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor openThumbnail(String path, Point size) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                ParcelFileDescriptor createFromParcel;
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(path);
                    // The presence flag lets a null size cross the boundary; onTransact case 5
                    // reads it before deciding whether to unparcel a Point.
                    if (size != null) {
                        obtain.writeInt(1);
                        size.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(5, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().openThumbnail(path, size);
                    }
                    obtain2.readException();

                    if (obtain2.readInt() != 0) {
                        createFromParcel = ParcelFileDescriptor.CREATOR.createFromParcel(obtain2);
                    } else {
                        createFromParcel = null;
                    }
                    return createFromParcel;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String copyToTarget(String src, String targetDir, String displayName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(src);
                    obtain.writeString(targetDir);
                    obtain.writeString(displayName);
                    if (!this.mRemote.transact(6, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().copyToTarget(src, targetDir, displayName);
                    }
                    obtain2.readException();
                    // Returns the string the stub wrote, which may be null if copyToTarget
                    // returned null.
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String resolveName(String src) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(src);
                    if (!this.mRemote.transact(7, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().resolveName(src);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean canTransfer(String src, String dest) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("net.nortara.shelter.services.IFileShuttleService");
                    obtain.writeString(src);
                    obtain.writeString(dest);
                    if (!this.mRemote.transact(8, obtain, obtain2, 0) && FileShuttleService.FileShuttleServiceStub.getDefaultImpl() != null) {
                        return FileShuttleService.FileShuttleServiceStub.getDefaultImpl().canTransfer(src, dest);
                    }
                    obtain2.readException();
                    // Any nonzero int is taken as true, matching the 1 or 0 that onTransact case 8
                    // writes.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

        }
    }
}
