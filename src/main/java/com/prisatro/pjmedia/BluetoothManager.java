/*
 * Tracks whether a Bluetooth hands-free or wearable headset is connected and switches SCO audio
 * routing through AudioManager. initialize looks for an already connected bonded headset and
 * registers one receiver for ACL connect and disconnect, adapter state and SCO audio state
 * broadcasts. The receiver updates mConnectedHeadset and mHeadsetConnected and calls the on* hook
 * methods, which here only log. startScoConnection and stopScoConnection act only after a
 * successful initialize and while a headset is tracked. uninitialize stops SCO and unregisters the
 * receiver.
 */
package com.prisatro.pjmedia;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.Set;

public class BluetoothManager {

    private static final String TAG = "BluetoothManager";

    /**
     * Set only when an adapter and audio manager exist and SCO is available off call; otherwise it
     * stays false and initialize can be retried.
     */
    private boolean mInitialized = false;
    private AudioManager mAudioManager;
    private android.bluetooth.BluetoothAdapter mBluetoothAdapter;
    private android.bluetooth.BluetoothDevice mConnectedHeadset;      // default = null
    private boolean mHeadsetConnected = false;
    /**
     * Reflects the last start or stop request, whereas mScoAudioState holds the last state
     * reported by broadcast.
     */
    private boolean mScoConnected = false;
    private int mScoAudioState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;
    private Context mContext;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is tested on its own, so one intent triggers at most one branch.
            String action = intent.getAction();
            
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                // Only one headset is tracked. The latest headset's ACL connection replaces it, and
                // a device that is not a headset leaves the tracked one as it is.
                BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (connectedDevice != null) {
                    Log.d(TAG, connectedDevice.getName() + " connected");
                    if (isBluetoothHeadset(connectedDevice)) {
                        mConnectedHeadset = connectedDevice;
                        mHeadsetConnected = true;
                        onHeadsetConnected();
                    }
                }
            }
            
            if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Log.d(TAG, "Bluetooth device disconnected");
                BluetoothDevice disconnectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (disconnectedDevice != null) {
                    if ((mConnectedHeadset != null) && (mConnectedHeadset.equals(disconnectedDevice))) {
                        // SCO is stopped while the headset still counts as connected, since
                        // stopScoConnection does nothing without one.
                        stopScoConnection();
                        mConnectedHeadset = null;
                        mHeadsetConnected = false;
                        onHeadsetDisconnected();
                    }
                }
            }
            
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra reads as -1. Every state other than STATE_OFF, including turning
                // off, is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    Log.d(TAG, "Bluetooth adapter turned off");
                    if (mConnectedHeadset != null) {
                        stopScoConnection();
                        mConnectedHeadset = null;
                        mHeadsetConnected = false;
                        onHeadsetDisconnected();
                    }
                }
            }
            
            if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                // A missing extra stores -1. Intermediate states such as connecting are stored but
                // call no hook.
                mScoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (mScoAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Log.d(TAG, "Sco connected");
                    onScoAudioConnected();
                } else if (mScoAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Log.d(TAG, "Sco disconnected");
                    onScoAudioDisconnected();
                }
            }
            
        }
    }; 
    
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public synchronized void initialize(Context context) {
        Log.d(TAG, "initialize");

        // Once initialized, repeated calls do nothing until uninitialize.
        if (!mInitialized) {
            mContext = context;
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if ((mBluetoothAdapter != null) && (mAudioManager != null) && mAudioManager.isBluetoothScoAvailableOffCall()) {
                mConnectedHeadset = getBondedHeadset();
                if (mConnectedHeadset != null) {
                    onHeadsetConnected();
                    mHeadsetConnected = true;
                }
                // All four registrations use the same receiver, so the single unregisterReceiver
                // call in uninitialize removes every filter.
                mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
                mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
                mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
                mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));                
                mInitialized = true;
            }
        }
    }
    
    public synchronized void uninitialize() {
        Log.d(TAG, "uninitialize");
        if (mInitialized) {
            // SCO is stopped before mInitialized is cleared, because stopScoConnection does
            // nothing when not initialized.
            stopScoConnection();
            mInitialized = false;
            if (mContext != null) {
                mContext.unregisterReceiver(mBroadcastReceiver);
            }
        }
    }
    
    public void onHeadsetConnected() {
        Log.d(TAG, "onHeadsetConnected()");
    }

    public void onHeadsetDisconnected() {
        Log.d(TAG, "onHeadsetDisconnected()");
    }

    public void onScoAudioConnected() {
        Log.d(TAG, "onScoAudioConnected()");
    }

    public void onScoAudioDisconnected() {
        Log.d(TAG, "onScoAudioDisconnected()");
    }
    
    public synchronized boolean isHeadsetConnected() {
        return mHeadsetConnected;
    }
    
    public synchronized boolean isScoAudioConnected() {
        return mScoConnected;
    }
    
    /**
     * startBluetoothSco is asynchronous: mScoConnected is set when the request is made, and the
     * link itself is reported later through ACTION_SCO_AUDIO_STATE_UPDATED.
     */
    public synchronized void startScoConnection() {
        Log.d(TAG, "startScoConnection()");
        if (mInitialized && mAudioManager != null) {
            if (isHeadsetConnected()) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.startBluetoothSco();
                mScoConnected = true;
            }
        }
    }
    
    public synchronized void stopScoConnection() {
        Log.d(TAG, "stopScoConnection()");
        if (mInitialized && (mAudioManager != null)) {
            if (isHeadsetConnected()) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.stopBluetoothSco();
                mScoConnected = false;
            }
        }
    }
    
    /**
     * Only the hands-free and wearable-headset device classes count; a device without a class, or
     * any other audio class, returns false.
     */
    private boolean isBluetoothHeadset(BluetoothDevice bluetoothDevice) {
        BluetoothClass btDeviceClass = bluetoothDevice.getBluetoothClass();
        if (btDeviceClass != null) {
            int btDeviceId = btDeviceClass.getDeviceClass();
            if ((btDeviceId == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) || (btDeviceId == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)) {
                return true;
            }
        }
        return false;
    }
        
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private BluetoothDevice getBondedHeadset() {
        BluetoothDevice headsetDevice = null;
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            Log.d(TAG, "getBondedHeadset");
            int adapterState = mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
            Log.d(TAG, "adapterState " + adapterState);
            if (adapterState == BluetoothHeadset.STATE_CONNECTED ) {
                Log.d(TAG, "adapterState is STATE_CONNECTED");
                Set<BluetoothDevice> boundDevices = mBluetoothAdapter.getBondedDevices();
                Log.d(TAG, "boundDevices size is " + boundDevices.size());
                if (boundDevices != null && boundDevices.size() > 0) {
                    for (BluetoothDevice device : boundDevices) {
                        if (device != null) {
                            Log.d(TAG, "BluetoothDevice " + device.getName());
                            if (isBluetoothHeadset(device)) {
                                Log.d(TAG, "BluetoothDevice is headset");
                                headsetDevice = device;
                                break;
                            }
                        }
                    }
                }
            }
        }        
        
        return headsetDevice;
    }
}
