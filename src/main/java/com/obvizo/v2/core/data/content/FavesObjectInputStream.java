/*
 * Deserializes Java objects while tolerating class changes. For each class descriptor read from
 * the stream, it looks up the local class. If their serialVersionUIDs differ, it substitutes the
 * local descriptor so reading can continue instead of stopping on the mismatch.
 */
package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * @deprecated used by the old serialization system for the Fave Items
 */
@Deprecated
public class FavesObjectInputStream extends ObjectInputStream {

    private static String TAG = FavesObjectInputStream.class.getSimpleName();


    protected FavesObjectInputStream() throws IOException {
        super();
    }

    public FavesObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException,
            ClassNotFoundException {
        // Logs each class name read. When the class cannot be loaded locally, it returns the
        // stream's own descriptor and leaves resolution to later steps.
        ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

        Class<?> localClass = null;
        try {
            GBLog.d(TAG, resultClassDescriptor.getName());

            localClass = Class.forName(resultClassDescriptor.getName());
        } catch (ClassNotFoundException e) {
            GBLog.e(TAG, "ClassNotFoundException");
            return resultClassDescriptor;
        }
        ObjectStreamClass localClassDescriptor = ObjectStreamClass
                .lookup(localClass);
        if (localClassDescriptor != null) {
            // For example, stream UID 1 against local UID 2 returns the local descriptor, while
            // equal UIDs keep the stream's descriptor.
            final long localSUID = localClassDescriptor.getSerialVersionUID();
            final long streamSUID = resultClassDescriptor.getSerialVersionUID();
            if (streamSUID != localSUID) {
                GBLog.e(TAG, "UIUD mismatch, usin local class descriptor");
                resultClassDescriptor = localClassDescriptor;
            }
        }

        return resultClassDescriptor;
    }
}
