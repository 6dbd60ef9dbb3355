/*
 * Shares one connectivity broadcast registration among many listeners. The receiver registers on
 * the application instance when a listener is added while unregistered, and unregisters when the
 * list becomes empty. Each broadcast then calls every listener in order. The registeredOn field
 * doubles as the registered flag, so adds and removes should be paired.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.st.calculator.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the network comes or goes, while at least one listens.
 */
public class DataObservable extends BroadcastReceiver {

    public interface DataListener {

        void onNetworkStateChanged();
    }

    private final List<DataListener> listeners = new ArrayList<>();
    private Context registeredOn;

    /**
     * @param notifyNow also calls the listener once at once
     */
    public void addListener(DataListener listener, boolean notifyNow) {
        // Only an add made while unregistered registers; later adds reuse the same registration.
        if (registeredOn == null) {
            registeredOn = MainApp.getInstance();
            registeredOn.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Duplicates are kept, so adding a listener twice makes it fire twice until removed twice.
        listeners.add(listener);
        if (notifyNow) {
            listener.onNetworkStateChanged();
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
        // The null check stops a second unregister when removing from an already empty list.
        if (listeners.isEmpty() && registeredOn != null) {
            registeredOn.unregisterReceiver(this);
            registeredOn = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Iterating a copy lets a listener remove itself during the callback without a
        // ConcurrentModificationException.
        for (DataListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkStateChanged();
        }
    }
}
