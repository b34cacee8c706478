package com.obvizo.v2.modules;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * This class is responsible for installing and checking if the Module is installed for a Dynamic Feature Module
 *
 * @param <T> the Bridget implementation definition
 */
public abstract class AbsBaseModuleManager<T> {
    private final static String TAG = AbsBaseModuleManager.class.getSimpleName();
    /**
     * Used to install the module from the PlayStore and to check if it is installed
     */
    private static SplitInstallManager splitInstallManager;
    /**
     * Cache the instance of the Bridget Implementation
     */
    private T mBridgetImplementationInstance;
    private MutableLiveData<Boolean> mIsInstalled;
    private MutableLiveData<Boolean> mIsInstallable;

    protected AbsBaseModuleManager() {
        splitInstallManager = SplitInstallManagerFactory.create(GBApplication.getAppContext());
        mIsInstalled = new MutableLiveData<>();
        mIsInstallable = new MutableLiveData<>();
        // Posting to the main looper defers initializeModule until the constructor, including the
        // subclass's, has finished, so getModuleName runs on a fully built object. It also keeps
        // setValue on the main thread. Until the post runs, both values are null and isInstallable
        // returns false.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initializeModule();
            }
        });
    }

    private void initializeModule() {
        // Starting as not installed but installable lets the first installModule call send a
        // request.
        mIsInstalled.setValue(false);
        mIsInstallable.setValue(true);
        installModule();
    }


    /**
     * Call this method to install this module, firstly it will check if the module is already installed
     * if so will return otherwise will ask PlayStore to precede the installation
     */
    public void installModule() {
        // Re-checked on every call, so an already installed module never triggers a new request.
        mIsInstalled.setValue(isModuleInstalled());
        if (!mIsInstalled.getValue() && isInstallable()) {
            SplitInstallRequest splitInstallRequest = SplitInstallRequest.newBuilder().addModule(getModuleName()).build();
            splitInstallManager.startInstall(splitInstallRequest)
                    .addOnCompleteListener(new OnCompleteListener<Integer>() {
                @Override
                public void onComplete(Task<Integer> task) {
                    mIsInstalled.setValue(isModuleInstalled());
                    // A failed task with the module still absent sets this to false, which blocks
                    // every later installModule request.
                    mIsInstallable.setValue(isModuleInstalled() || task.isSuccessful());
                }
            });
        }
    }


    /**
     * Checks if the module is already installed
     *
     * @return true if installed, otherwise false
     */
    private boolean isModuleInstalled() {
        for (String module : splitInstallManager.getInstalledModules()) {
            // Module names are matched ignoring case.
            if (module.equalsIgnoreCase(getModuleName())) {
                return true;
            }
        }
        // Fall back to checking whether the bridge class can be instantiated
        return getBridgeImplementation() != null;
    }


    /**
     * <p>Returns the implementation of the creator of the Module Manager <T></p>
     *
     * @return The BridgetImplementation
     */
    public T getBridgeImplementation() {
        T instance = null;
        try {
            instance = instantiateBridgetImplementation();
        } catch (Exception e) {
            // The exception is logged and swallowed, so null means the bridge class could not be
            // loaded or created.
            GBLog.e(TAG, e.getMessage(), e);
        }
        return instance;
    }


    /**
     * Lazy creation of the T instance
     *
     * @return The Instance of <T>
     * @throws Exception if the bridge class cannot be loaded or instantiated
     */
    private synchronized T instantiateBridgetImplementation() throws Exception {
        // The instance is cached after the first success. A failed load leaves the field null, so
        // the next call tries again. Synchronized so concurrent callers share one instance.
        if (mBridgetImplementationInstance == null) {
            Class<?> implementationClass = Class.forName(getBridgeClassName());
            mBridgetImplementationInstance = (T) implementationClass.newInstance();
        }
        return mBridgetImplementationInstance;
    }

    public boolean isInstallable() {
        // Null before the main-thread initialization runs, and treated as false.
        return mIsInstallable.getValue() != null ? mIsInstallable.getValue() : false;
    }

    /**
     * Method passed by the Bridget Implementation the returns the Full Name of the Manager implementation
     *
     * @return The Package Name + Manager Implementation Name
     */
    protected abstract String getBridgeClassName();

    /**
     * Method passed by the Bridget Implementation the returns the Module Name
     *
     * @return The Name of the Module
     */
    protected abstract String getModuleName();


    /**
     * Call this method to check if the Module is actually working for any reason or error
     *
     * @return true if everything is working otherwise false
     */
    public boolean isModuleActivated() {
        // Being installed is not enough: the bridge class must also instantiate.
        if (isInstallable() || isModuleInstalled()) {
            try {
                return instantiateBridgetImplementation() != null;
            } catch (Exception e) {
                GBLog.e(TAG, e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

}
