package com.led.colorful.keyboard.devicespecific;

/**
 * What the keyboard engine does differently per Android version; mApp picks the implementation
 * for the running API level.
 */
public interface DeviceSpecific {
    int getApiLevel();
}
